/*
 * Binds each Leaderboard in the list into one expandable card, with a ranked row per shown entry
 * and the logged-in user's figures copied into the card header. onBindViewHolder passes through
 * onBindItem to populateHolder, which fills the header texts, the info button and the load-more
 * footer, then chooses the expanded or collapsed layout from the static expandedStates map.
 * populateRows then rebuilds the entry rows, and bindRankRow writes the logged-in user's data into
 * the card-level views. A tap on a card or its button goes through ExpandClickListener, which
 * animates, stores the flipped state for that position and rebinds the item. A tap on a user row
 * requests that user's status from LeaderboardApi and shows it in a popup on the UI thread, with
 * the loader's progress shown while it waits.
 */
package app.adapters2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LeaderboardApi;
import app.badges.UserLandListFragment;
import app.binding.IndividualLbListingBinding;
import app.binding.LeaderboardUserRowBinding;
import app.binding.SubViewDetailsBinding;
import app.callback.ApiResultCallback;
import app.leaderboard.IndividualMaster;
import app.leaderboard.LeaderboardEntry;
import app.listeners.RefreshListener;
import app.repository.LeaderboardRepository;
import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.helpers.OkHttpGlideModule;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import leaderboard.Leaderboard;
import leaderboard.LeaderboardUser;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

public class LeaderboardAdapter extends RecyclerView.Adapter {
  // Expanded/collapsed state per position, shared across adapter instances
  private static final SparseBooleanArray expandedStates = new SparseBooleanArray();
  /**
   * The backing list: setData clears and refills this same list object in place rather than
   * swapping in a new one.
   */
  private final List items;
  private final Context context;
  private final UserLandListFragment loader;
  private final RefreshListener loadMoreCallback;
  /**
   * Combined with the position check in populateHolder, this decides whether the last card shows
   * the load-more footer; setData replaces it.
   */
  private boolean hasMore = true;
  /**
   * Read by bindInfoButton to look up the info record and sent with the details-clicked event;
   * setData replaces it.
   */
  private Long masterId;
  /**
   * The most recent user-details popup, kept so that showUserDetails can dismiss it before opening
   * a new one.
   */
  private androidx.appcompat.app.AlertDialog dialog = null;

  public LeaderboardAdapter(
      Context context,
      List items,
      UserLandListFragment loader,
      Long masterId,
      RefreshListener loadMoreCallback) {
    this.items = items;
    this.context = context;
    // Seeds the first card as expanded; because the map is static, this writes into the state that
    // every instance reads.
    expandedStates.put(0, true);
    this.loader = loader;
    this.masterId = masterId;
    this.loadMoreCallback = loadMoreCallback;
  }
  private void bindClickListeners(
      RankViewHolder holder,
      int position,
      TableLayout liveTemplate,
      ConstraintLayout pastTemplate,
      Button button) {
    // Each of the three targets gets a listener bound to the card root, whose tag holds the
    // Leaderboard set in populateHolder; the position captured here is the key written back into
    // expandedStates.
    liveTemplate.setOnClickListener(new ExpandClickListener(position, holder.root));
    pastTemplate.setOnClickListener(new ExpandClickListener(position, holder.root));
    button.setOnClickListener(new ExpandClickListener(position, holder.root));
  }

  /**
   * Both callback paths switch to the UI thread through runOnUiThread before touching views, so
   * context must be an Activity or the cast throws ClassCastException.
   */
  private void fetchUserDetails(final Long userId, Long masterId) {
    final ApiResultCallback callback =
        new ApiResultCallback() {
          @Override
          public void onSuccess(Object data) {
            handleResponse((ApiResponse) data);
          }

          @Override
          public void onFailure(final Integer code, final String message) {
            ((Activity) context)
                .runOnUiThread(
                    () -> {
                      ErrorHandler.handleError(
                          new ToastEvent(context, code, null, true, message, null));
                      loader.hideProgress();
                    });
          }

          // Parsed JSON is passed on to postUserDetails; an IOException or JSONException is only
          // logged, and no popup appears.
          public void handleResponse(ApiResponse response) {
            try {
              JSONObject userDetails = ResponseParser.parseResponse(response);
              postUserDetails(userDetails);
            } catch (IOException | JSONException e) {
              LogUtils.logMessage(Log.getStackTraceString(e));
            }
          }
        };
    final LeaderboardApi lb_api = new LeaderboardApi(context);
    lb_api.loadIndividualUserStatus(userId, masterId, callback);
  }

  private void setRowClickListener(final TableRow tableRow) {
    // The row's tag holds the LeaderboardEntry that populateRows sets just before attaching this
    // listener, and onRowClicked reads it back.
    tableRow.setOnClickListener(view -> onRowClicked(view));
  }

  private void postUserDetails(JSONObject object) {
    ((Activity) context).runOnUiThread(() -> showUserDetails(object));
  }

  /**
   * An INACTIVE user gets a toast and no request is made. Otherwise progress is shown; when no
   * network is available it is hidden again without a request. The entry's own leaderboard id, not
   * the adapter's masterId, is logged and sent to the API.
   */
  private void onRowClicked(View view) {
    LeaderboardEntry user = (LeaderboardEntry) view.getTag();
    if (!"INACTIVE".equalsIgnoreCase(user.getStatus())) {
      loader.showProgress();

      if (AppHelper.isNetworkAvailable(context)) {
        final Long custom_leaderboard_id = user.getLeaderboardId();
        EventLogger.create(context, EventLogger.EventName.USER_LB_CANDIDATE_DETAILS_CLICKED)
            .addParam("master_id", String.valueOf(custom_leaderboard_id))
            .send();
        fetchUserDetails(user.getUserId(), custom_leaderboard_id);
      } else {
        loader.hideProgress();
      }
    } else {
      AppHelper.showToast(context, context.getString(R.string.lb_invalid_user));
    }
  }

  /**
   * Closes any popup still open so that only one is visible at a time. A ModelCastException from
   * fromJson shows its message as a long toast, and progress is hidden in both cases.
   */
  private void showUserDetails(JSONObject response) {

    try {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
      LeaderboardUser user = LeaderboardUser.fromJson(response);
      dialog = DialogHelper.showLeaderboardPopup(context, user);
    } catch (ModelCastException e) {
      LogUtils.logMessage(Log.getStackTraceString(e));
      AppHelper.showLongToast(context, e.getMessage());
    }
    loader.hideProgress();
  }

  /**
   * Builds a fresh SubViewDetailsBinding on each call, fills the title and description from the
   * record's localTranslation for this context, and makes the description scroll inside the
   * dialog. The close button dismisses this local dialog, not the dialog field.
   */
  private void showInfoDialog(IndividualMaster individualMasterRecord, View v) {
    this.trackDetailsClicked();
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

    // Inflate the layout once
    LayoutInflater inflater = LayoutInflater.from(context);
    SubViewDetailsBinding binding = SubViewDetailsBinding.inflate(inflater);

    LinearLayout dialogView = binding.getRoot();
    TextView titleTextView = binding.title;
    TextView descTitleTextView = binding.descTitle;
    TextView descriptionTextView = binding.description;

    titleTextView.setTypeface(FontManager.getFont("worksansSemiBold"));
    titleTextView.setText(individualMasterRecord.localTranslation(context).getTitle());

    descTitleTextView.setTypeface(FontManager.getFont("worksansSemiBold"));
    descriptionTextView.setTypeface(FontManager.getFont("worksansRegular"));
    descriptionTextView.setText(individualMasterRecord.localTranslation(context).getDescription());
    descriptionTextView.setMovementMethod(new ScrollingMovementMethod());
    View btnClosePopup = binding.closePopup;

    final androidx.appcompat.app.AlertDialog dialog = DialogHelper.showDialog(context, dialogView, builder);
    btnClosePopup.setOnClickListener(view -> dialog.dismiss());
  }

  /**
   * Asks the listener for the next page and replaces the label with the spinner. populateHolder
   * hides the spinner on a later bind once this card is no longer last or hasMore is false.
   */
  private void onLoadMoreClicked(ProgressBar progressBar, TextView loadMoreText, View view) {
    loadMoreCallback.onRefresh();
    progressBar.setVisibility(View.VISIBLE);
    loadMoreText.setVisibility(View.GONE);
  }
  /**
   * In expanded mode the row container is shown and the compact rank-and-points row is hidden.
   * Live boards also show the live header and the last-computed text. For frozen boards the view
   * passed as liveTemplateContainer is hidden; populateHolder passes the info button container
   * here, so a frozen expanded card hides its info button even after bindInfoButton showed it.
   */
  private void showExpandedLayout(
      Leaderboard leaderboard,
      TableLayout liveTemplate,
      ConstraintLayout pastTemplate,
      TableLayout expandedContainer,
      ConstraintLayout expandedLayout,
      TableRow liveTemplateRank,
      TextView lastComputed,
      ConstraintLayout liveTemplateContainer) {
    liveTemplate.setVisibility(View.VISIBLE);
    expandedContainer.setVisibility(View.VISIBLE);
    liveTemplateRank.setVisibility(View.GONE);

    if (!leaderboard.isFrozen()) {
      expandedLayout.setVisibility(View.VISIBLE);
      pastTemplate.setVisibility(View.GONE);
      lastComputed.setVisibility(View.VISIBLE);
    } else {
      liveTemplateContainer.setVisibility(View.GONE);
      pastTemplate.setVisibility(View.GONE);
      expandedLayout.setVisibility(View.GONE);
      lastComputed.setVisibility(View.GONE);
    }
  }

  /**
   * In collapsed mode a live board shows its live table with the compact rank-and-points row,
   * while a frozen board shows only the past template; the caller hides the row container.
   */
  private void showCollapsedLayout(
      Leaderboard leaderboard,
      TableLayout liveTemplate,
      ConstraintLayout pastTemplate,
      ConstraintLayout expandedLayout,
      TableRow liveTemplateRank) {
    if (!leaderboard.isFrozen()) {
      liveTemplate.setVisibility(View.VISIBLE);
      liveTemplateRank.setVisibility(View.VISIBLE);
      expandedLayout.setVisibility(View.VISIBLE);
      pastTemplate.setVisibility(View.GONE);
    } else {
      pastTemplate.setVisibility(View.VISIBLE);
      liveTemplate.setVisibility(View.GONE);
      liveTemplateRank.setVisibility(View.GONE);
      expandedLayout.setVisibility(View.GONE);
    }
  }
  private void trackDetailsClicked() {
    EventLogger.create(context, EventLogger.EventName.USER_LB_DETAILS_CLICKED)
        .addParam("master_id", String.valueOf(masterId))
        .send();
  }

  /**
   * Fades alpha from 1 to 0 over 500 ms, then back, repeating forever, which gives one full blink
   * per second; it restarts on every bind.
   */
  private void startBlinkAnimation(TextView view) {
    AlphaAnimation blinkAnimation = new AlphaAnimation(1, 0);
    blinkAnimation.setDuration(500);
    blinkAnimation.setInterpolator(new LinearInterpolator());
    blinkAnimation.setRepeatCount(Animation.INFINITE);
    blinkAnimation.setRepeatMode(Animation.REVERSE);

    view.startAnimation(blinkAnimation);
  }

  /**
   * The info button is shown only when masterId is non-null and the repository holds an
   * IndividualMaster whose localized description is non-empty; in every other case it is GONE. The
   * repository lookup runs on each bind.
   */
  private void bindInfoButton(ConstraintLayout individualLbInfoBtnContainer) {
    if (masterId != null) {
      final IndividualMaster individualMasterRecord =
          new LeaderboardRepository().getIndividualMasterLb(masterId);
      if (individualMasterRecord != null
          && individualMasterRecord.localTranslation(context).getDescription() != null
          && !individualMasterRecord.localTranslation(context).getDescription().isEmpty()) {
        individualLbInfoBtnContainer.setOnClickListener(
            view -> showInfoDialog(individualMasterRecord, view));
        individualLbInfoBtnContainer.setVisibility(View.VISIBLE);
      } else {
        individualLbInfoBtnContainer.setVisibility(View.GONE);
      }
    } else {
      individualLbInfoBtnContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Points of 10000 or more are capped: 12345 displays "9999+", while 9999 displays "9999".
   */
  private void setPointsText(LeaderboardEntry row, TextView userPoints) {
    if (row.getPoints() >= 10000) {
      userPoints.setText("9999+");
    } else {
      userPoints.setText(String.valueOf(row.getPoints()));
    }
  }
  /**
   * Ranks of 10000 or more display "999+"; for example, 10500 shows "999+", while 9999 shows
   * "9999".
   */
  private void setRankText(LeaderboardEntry row, TextView userRank) {
    if (row.getRank() >= 10000) {
      userRank.setText("999+");
    } else {
      userRank.setText(String.valueOf(row.getRank()));
    }
  }
  private void populateHolder(RankViewHolder holder, int position) {

    final Leaderboard leaderboard = (Leaderboard) items.get(position);
    // ExpandClickListener reads this tag in onAnimationEnd to learn which board the tapped card
    // shows.
    holder.root.setTag(leaderboard);
    TableLayout liveTemplate = holder.root.findViewById(R.id.live_template);
    ConstraintLayout pastTemplate = holder.root.findViewById(R.id.past_template);
    ConstraintLayout expandedLayout = holder.root.findViewById(R.id.live_template_container);
    TableLayout expandedcontainer = holder.root.findViewById(R.id.expand_view_content);
    TableRow liveTemplateRank = holder.root.findViewById(R.id.live_template_rank_and_points);
    TextView rankWrapper = holder.root.findViewById(R.id.rank_period_wrapper);
    rankWrapper.setText(
        AppHelper.formatDateRange(
            leaderboard.getStartTime(), leaderboard.getEndTime(), leaderboard.getFrequency()));
    ConstraintLayout individualLbInfoBtnContainer =
        holder.root.findViewById(R.id.individualLB_details_container);
    this.bindInfoButton(individualLbInfoBtnContainer);
    TextView individualsHelpBtn = holder.root.findViewById(R.id.individuals_help_btn);
    TextView individualLbGreenDotView =
        holder.root.findViewById(R.id.individual_lb_green_dot_view);
    this.startBlinkAnimation(individualLbGreenDotView);
    TextView lastComputed = holder.root.findViewById(R.id.last_computed);
    TextView lastChangeDateTxt = holder.root.findViewById(R.id.last_change_date_txt);
    // With an English default locale this pattern formats as, for example, "March 05 - 02:30 PM";
    // month names follow the default locale.
    String pattern = "MMMM dd - hh:mm aa";
    String lastComputedText =
        new SimpleDateFormat(pattern, Locale.getDefault())
            .format(leaderboard.getLastComputedAtLocal());
    lastChangeDateTxt.setText(lastComputedText);
    TextView live = holder.root.findViewById(R.id.live);
    TextView pastRankWrapper = holder.root.findViewById(R.id.past_rank_period_wrapper);
    pastRankWrapper.setText(
        AppHelper.formatDateRange(
            leaderboard.getStartTime(), leaderboard.getEndTime(), leaderboard.getFrequency()));
    TextView pastRank = holder.root.findViewById(R.id.past_rank_period);
    pastRank.setVisibility(View.GONE);
    Button expandBtn = holder.root.findViewById(R.id.expand_collapse_btn);
    ConstraintLayout individualLbLoadMoreBtnContainer =
        holder.root.findViewById(R.id.learner_individual_lb_load_more_btn_container);
    TextView individualLbLoadMoreTv = holder.root.findViewById(R.id.individual_lb_load_more_tv);
    ProgressBar learnerIndividualLbProgressbar =
        holder.root.findViewById(R.id.learner_individual_lb_progressbar);
    lastChangeDateTxt.setTypeface(FontManager.getFont("worksansSemiBold"));
    lastComputed.setTypeface(FontManager.getFont("worksansRegular"));
    expandBtn.setTypeface(FontManager.getFont("worksansSemiBold"));
    live.setTypeface(FontManager.getFont("worksansSemiBold"));
    rankWrapper.setTypeface(FontManager.getFont("worksansSemiBold"));
    pastRankWrapper.setTypeface(FontManager.getFont("worksansSemiBold"));
    individualsHelpBtn.setTypeface(FontManager.getFont("worksansRegular"));
    individualLbLoadMoreTv.setTypeface(FontManager.getFont("worksansSemiBold"));
    // The footer appears only on the last card while more pages are expected; with 5 items and
    // hasMore true, only position 4 shows it.
    if (position == items.size() - 1 && hasMore) {
      individualLbLoadMoreBtnContainer.setVisibility(View.VISIBLE);
      individualLbLoadMoreTv.setVisibility(View.VISIBLE);
      individualLbLoadMoreBtnContainer.setOnClickListener(
          view -> onLoadMoreClicked(learnerIndividualLbProgressbar, individualLbLoadMoreTv, view));
    } else {
      individualLbLoadMoreBtnContainer.setVisibility(View.GONE);
      learnerIndividualLbProgressbar.setVisibility(View.GONE);
    }
    // Rows are rebuilt on every bind, so clearing first stops a recycled holder from piling new
    // rows onto those from its previous bind.
    expandedcontainer.removeAllViews();
    List winners = leaderboard.getUserToppers();
    boolean isExpanded = expandedStates.get(position);
    if (isExpanded) {
      expandedcontainer.setVisibility(View.VISIBLE);
      expandBtn.setText(context.getResources().getString(R.string.view_less));
      showExpandedLayout(
          leaderboard,
          liveTemplate,
          pastTemplate,
          expandedcontainer,
          expandedLayout,
          liveTemplateRank,
          lastComputed,
          individualLbInfoBtnContainer);

    } else {
      showCollapsedLayout(
          leaderboard, liveTemplate, pastTemplate, expandedLayout, liveTemplateRank);
      expandedcontainer.setVisibility(View.GONE);
      expandBtn.setText(context.getResources().getString(R.string.view_more));
    }

    // Runs in both states so the card-level header that bindRankRow fills stays current even while
    // the row container is hidden.
    this.populateRows(leaderboard, expandedcontainer, winners, holder.root);
    this.bindClickListeners(holder, position, liveTemplate, pastTemplate, expandBtn);
  }

  private void populateRows(
      Leaderboard leaderboard, TableLayout container, List winners, View holder) {

    Typeface semiBold = FontManager.getFont("worksansSemiBold");
    Typeface regular = FontManager.getFont("worksansRegular");
    // Move the logged-in user's entry to the top of the list
    int index = -1;
    for (int i = 0; i < winners.size(); i++) {
      if (((LeaderboardEntry) winners.get(i)).isSelf()) {
        index = i;
        break;
      }
    }
    // remove and then add(0) reorder the list returned by getUserToppers itself; for example, [A,
    // B, C, S] with S as self becomes [S, A, B, C]. Only the first self entry found moves.
    if (index != -1) {
      LeaderboardEntry loggedInUser = (LeaderboardEntry) winners.remove(index);
      winners.add(0, loggedInUser);
    }
    for (int i = 0; i < winners.size(); i++) {

      LeaderboardUserRowBinding binding =
          LeaderboardUserRowBinding.inflate(LayoutInflater.from(context));

      TableRow tableRow = binding.tableRow;
      View teamLbBottomLine = binding.teamLbBottomLine;
      // A row hides its bottom divider when the next row is the logged-in user's; the last row
      // always keeps it, and bindRankRow hides the self row's own divider.
      if (i + 1 < winners.size()) {
        if (((LeaderboardEntry) winners.get(i + 1)).isSelf()) {
          teamLbBottomLine.setVisibility(View.GONE);
        } else {
          teamLbBottomLine.setVisibility(View.VISIBLE);
        }
      } else {
        teamLbBottomLine.setVisibility(View.VISIBLE);
      }
      LeaderboardEntry row = (LeaderboardEntry) winners.get(i);
      final boolean isLoggedInUser = row.isSelf();
      // The index is taken after reordering, and the comparison is <=, so a toppers limit of 3
      // admits indexes 0 to 3, four rows; the self row is always admitted.
      if (i <= leaderboard.getToppersLimit() || isLoggedInUser) {
        this.bindRankRow(tableRow, row, isLoggedInUser, teamLbBottomLine, holder);
        TextView userRank = binding.userRank;
        ImageView rankBadge = binding.rankBadge;
        ConstraintLayout.LayoutParams badgeParam =
            (ConstraintLayout.LayoutParams) rankBadge.getLayoutParams();
        ConstraintLayout.LayoutParams rankParam =
            (ConstraintLayout.LayoutParams) userRank.getLayoutParams();
        // An entry with zero points shows a hyphen image in the badge slot instead of a rank
        // number and trend icon.
        if (row.getPoints() == 0) {
          badgeParam.setMargins(15, 10, 15, 10);
          rankBadge.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
          rankBadge.setImageResource(R.drawable.hyphen_img);
          rankBadge.setVisibility(View.VISIBLE);
          userRank.setVisibility(View.GONE);
        } else {
          // The left and right margins differ between RTL and LTR so the badge and the rank keep
          // their spacing in either direction.
          if (AppHelper.isRtl()) {
            badgeParam.setMargins(10, 6, 20, 6);
            rankParam.setMargins(20, 0, 15, 0);
          } else {
            badgeParam.setMargins(20, 6, 15, 6);
            rankParam.setMargins(5, 0, 20, 0);
          }
          rankBadge.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
          this.setRankText(row, userRank);
          this.setTrendIcon(leaderboard, row.getRank(), rankBadge,
              AppHelper.getRankTrendIcon(row.getTrend()));
          userRank.setVisibility(View.VISIBLE);
        }
        // The margin changes above are made on the existing params objects; setting them back
        // makes the views pick the changes up.
        rankBadge.setLayoutParams(badgeParam);
        userRank.setLayoutParams(rankParam);
        TextView userPoints = binding.userPoints;
        TextView userName = binding.userName;
        ImageView userImage = binding.userImage;
        this.setPointsText(row, userPoints);
        userName.setText(row.getName());
        if (isLoggedInUser) {

          userRank.setTypeface(semiBold);
          userPoints.setTypeface(semiBold);
          userName.setTypeface(semiBold);
        } else {

          userRank.setTypeface(regular);
          userPoints.setTypeface(regular);
          userName.setTypeface(regular);
        }

        this.loadAvatar(userImage, row.getAvatar());
        tableRow.setTag(row);
        this.setRowClickListener(tableRow);
        container.addView(tableRow);
      }
    }
  }

  /**
   * Glide shows the default icon while loading and on error, wraps the URL through
   * OkHttpGlideModule.buildGlideUrl, and circle-crops the image. A null URL, or image loading
   * turned off, sets the default icon directly.
   */
  private void loadAvatar(final ImageView userImage, final String avatarUrl) {
    if (avatarUrl != null && AppHelper.shouldLoadImages(context)) {
      RequestOptions options =
          (RequestOptions) ((RequestOptions) new RequestOptions()
              .placeholder(R.drawable.ic_account_circle))
              .error(R.drawable.ic_account_circle);
      Glide.with(context)
          .load(OkHttpGlideModule.buildGlideUrl(context, avatarUrl))
          .apply(options)
          .apply(RequestOptions.circleCropTransform())
          .into(userImage);
    } else {
      userImage.setImageResource(R.drawable.ic_account_circle);
    }
  }

  /**
   * A live board shows the given trend icon. For a frozen board the image is left unchanged and
   * shown only when the rank is within the winners limit; INVISIBLE rather than GONE keeps its
   * space so the columns stay aligned.
   */
  private void setTrendIcon(
      Leaderboard leaderboard, int userRank, ImageView imgRankIcon, int resId) {
    if (!leaderboard.isFrozen()) {
      imgRankIcon.setImageResource(resId);
      imgRankIcon.setVisibility(View.VISIBLE);
      return;
    }
    if (userRank <= leaderboard.getWinnersLimit()) {
      imgRankIcon.setVisibility(View.VISIBLE);
    } else {
      imgRankIcon.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Acts only for the logged-in user's row: it tints that row blue, hides its divider, and copies
   * rank, points, name and avatar into the live header and past-template views found on the card
   * root passed as holder. Calls for other rows do nothing.
   */
  private void bindRankRow(
      TableRow tableRow, LeaderboardEntry row, boolean isLoggedInUser, View teamLbBottomLine,
      View holder) {
    TextView rank = holder.findViewById(R.id.rank);
    ImageView rankTrendIcon = holder.findViewById(R.id.rankTrendIcon);
    TextView points = holder.findViewById(R.id.points);
    TextView pastRank = holder.findViewById(R.id.past_rank);
    ImageView imgPastRankBadge = holder.findViewById(R.id.img_past_rank_badge);
    TextView pastPoints = holder.findViewById(R.id.past_points);
    TextView pastRankUserName = holder.findViewById(R.id.past_rank_user_name);
    ImageView pastRankUserImage = holder.findViewById(R.id.past_rank_user_image);
    TextView currentRankUserName = holder.findViewById(R.id.current_rank_user_name);
    ImageView currentRankUserImage = holder.findViewById(R.id.current_rank_user_image);
    Typeface semiBold = FontManager.getFont("worksansSemiBold");

    if (isLoggedInUser) {
      teamLbBottomLine.setVisibility(View.GONE);
      tableRow.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.square_blue));
      ConstraintLayout.LayoutParams rankTrendIconParams =
          (ConstraintLayout.LayoutParams) rankTrendIcon.getLayoutParams();
      ConstraintLayout.LayoutParams rankParams =
          (ConstraintLayout.LayoutParams) rank.getLayoutParams();
      ConstraintLayout.LayoutParams imgPastRankBadgeParams =
          (ConstraintLayout.LayoutParams) imgPastRankBadge.getLayoutParams();
      ConstraintLayout.LayoutParams pastRankParams =
          (ConstraintLayout.LayoutParams) pastRank.getLayoutParams();
      // With zero points, both the live and past rank slots show a hyphen image instead of a
      // number, and the past badge is tinted with a multiply filter.
      if (row.getPoints() == 0) {
        rankTrendIconParams.setMargins(15, 10, 15, 10);
        imgPastRankBadgeParams.setMargins(15, 10, 15, 10);
        rankTrendIcon.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        imgPastRankBadge.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        rankTrendIcon.setImageResource(R.drawable.hyphen_img);
        imgPastRankBadge.setImageResource(R.drawable.hyphen_img);
        rank.setVisibility(View.GONE);
        pastRank.setVisibility(View.GONE);
        imgPastRankBadge.setColorFilter(
            androidx.core.content.ContextCompat.getColor(context, R.color.blueWhale), PorterDuff.Mode.MULTIPLY);
        imgPastRankBadge.setVisibility(View.VISIBLE);
      } else {
        if (AppHelper.isRtl()) {
          rankTrendIconParams.setMargins(20, 6, 10, 6);
          rankParams.setMargins(5, 0, 20, 0);
          imgPastRankBadgeParams.setMargins(10, 6, 15, 6);
          pastRankParams.setMargins(20, 0, 10, 0);
        } else {
          rankTrendIconParams.setMargins(20, 6, 20, 6);
          rankParams.setMargins(5, 0, 20, 0);
          imgPastRankBadgeParams.setMargins(20, 6, 30, 6);
          pastRankParams.setMargins(5, 0, 20, 0);
        }
        this.setRankText(row, rank);
        this.setRankText(row, pastRank);
        rank.setVisibility(View.VISIBLE);
        rankTrendIcon.setImageResource(AppHelper.getRankTrendIcon(row.getTrend()));
        // In the past template a medal marks a winner; the badge is removed for anyone else.
        if (row.isWinner()) {
          imgPastRankBadge.setImageResource(R.drawable.medal);
          imgPastRankBadge.setVisibility(View.VISIBLE);
        } else {
          imgPastRankBadge.setVisibility(View.GONE);
        }
        pastRank.setVisibility(View.VISIBLE);
      }
      rankTrendIcon.setLayoutParams(rankTrendIconParams);
      rank.setLayoutParams(rankParams);
      pastRank.setLayoutParams(pastRankParams);
      imgPastRankBadge.setLayoutParams(imgPastRankBadgeParams);
      this.setPointsText(row, points);
      this.setPointsText(row, pastPoints);
      pastRankUserName.setText(row.getName());
      currentRankUserName.setText(row.getName());
      this.loadAvatar(pastRankUserImage, row.getAvatar());
      this.loadAvatar(currentRankUserImage, row.getAvatar());
      // The relative end slot places the star after the points in both LTR and RTL layouts.
      pastPoints.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null, null, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_star_point), null);
      rank.setTypeface(semiBold);
      points.setTypeface(semiBold);
      pastRank.setTypeface(semiBold);
      pastPoints.setTypeface(semiBold);
      pastRankUserName.setTypeface(semiBold);
      currentRankUserName.setTypeface(semiBold);
    }
  }

  /**
   * Public bind entry point that onBindViewHolder delegates to.
   */
  public void onBindItem(RankViewHolder holder, int position) {
    this.populateHolder(holder, position);
  }

  @Override
  public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToParent is false because RecyclerView attaches item views itself.
    IndividualLbListingBinding binding = IndividualLbListingBinding.inflate(inflater,
        parent, false);
    return new RankViewHolder(binding);
  }

  /**
   * Restores the initial state with only position 0 expanded; because the map is static this
   * applies to every instance, and it takes effect on the next bind.
   */
  public void resetExpandedStates() {
    expandedStates.clear();
    expandedStates.put(0, true);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Replaces the list contents in place and rebinds every card, which rebuilds the rows and
   * re-checks the footer against the new hasMore; expanded states are kept.
   */
  public void setData(List data, Long masterId, boolean hasMore) {
    this.masterId = masterId;
    items.clear();
    items.addAll(data);
    this.hasMore = hasMore;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    this.onBindItem((RankViewHolder) holder, position);
  }

  /**
   * Keeps the card root so populateHolder can look up its child views by id.
   */
  static class RankViewHolder extends RecyclerView.ViewHolder {
    final View root;

    RankViewHolder(IndividualLbListingBinding binding) {
      super(binding.getRoot());
      this.root = binding.getRoot();
    }
  }

  /**
   * The view field is the card root given at creation, separate from the tapped view that onClick
   * receives.
   */
  private class ExpandClickListener implements View.OnClickListener {
    private final int position;
    private final View view;

    ExpandClickListener(int pos, View lineView) {
      this.position = pos;
      this.view = lineView;
    }

    @Override
    public void onClick(View view) {
      // The animation plays on the tapped view, and the state change waits for onAnimationEnd so
      // the rebind does not cut it short.
      final Animation zoomin =
          AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.shrink_grow);
      view.startAnimation(zoomin);
      zoomin.setAnimationListener(
          new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation p1) {}

            @Override
            public void onAnimationStart(Animation p1) {}

            @Override
            public void onAnimationEnd(Animation p1) {
              final Leaderboard leaderboard = (Leaderboard) ExpandClickListener.this.view.getTag();
              TableLayout subtemplate =
                  ExpandClickListener.this.view.findViewById(R.id.expand_view_content);
              // The current visibility of the row container sets the direction: GONE means this
              // tap expands the card.
              boolean isExpanding = subtemplate.getVisibility() == View.GONE;
              EventLogger.EventName eventName =
                  isExpanding ? EventLogger.EventName.LB_EXPANDED : EventLogger.EventName.LB_COLLAPSED;
              // The event sends the board's getUserId() value as master_id, along with whether the
              // board is live.
              EventLogger.create(context, eventName)
                  .addParam("master_id", String.valueOf(leaderboard.getUserId()))
                  .addParam("is_live", String.valueOf(!leaderboard.isFrozen()))
                  .send();
              // Stores the new state for this position and rebinds the card, where populateHolder
              // reads it to choose a layout.
              expandedStates.put(position, isExpanding);
              LeaderboardAdapter.this.notifyItemChanged(position);
            }
          });
    }
  }
}
