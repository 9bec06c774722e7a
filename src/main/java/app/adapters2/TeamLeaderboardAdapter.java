/*
 * Renders a list of team leaderboards, one card per Leaderboard, each with a header and a table of
 * team standings. fillRow drives every bind. It fills dates and fonts, decides whether the last
 * card shows the load-more footer, and then picks the expanded or collapsed layout from the static
 * expandedState map; both layouts are further split on whether the board is frozen.
 * populateMembers then builds the table rows. Tapping the card or its button runs
 * ExpandClickListener, which flips the stored state and rebinds that position. Tapping a standing
 * opens the team's users screen, and the footer calls RefreshListener.onRefresh. updateData
 * replaces the list and the footer flag.
 */
package app.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.LeaderboardRepository;

import app.binding.SubViewLbNodeRowBinding;
import app.binding.TeamLbListingBinding;

import app.leaderboard.IndividualMaster;
import app.leaderboard.model.TeamStanding;

import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.EventLogger;
import app.util3.FontManager;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.leaderboard.TeamLBUsersActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import leaderboard.Leaderboard;

import app.listeners.RefreshListener;

/**
 * Items are Leaderboard cards. lbId selects the individual master whose description feeds the
 * details link, and showLoadMore controls the footer on the last card.
 */
public class TeamLeaderboardAdapter extends RecyclerView.Adapter<TeamLeaderboardAdapter.RowHolder> {

    private final Context context;
    private final List<Leaderboard> items;
    /**
     * Expanded flag per adapter position. Being static, it is shared by every instance of this
     * adapter and kept when the adapter is recreated. Positions never put read as false, which
     * means collapsed.
     */
    private static final SparseBooleanArray expandedState = new SparseBooleanArray();
    /**
     * May be null, which hides the details link in bindDetailsLink. Replaced by updateData.
     */
    private Long lbId;
    private final RefreshListener listener;
    /**
     * Starts true, so the last card shows the load-more footer until updateData passes false.
     */
    private boolean showLoadMore = true;

    public TeamLeaderboardAdapter(
            Context context,
            List<Leaderboard> items,
            Long lbId,
            RefreshListener listener
    ) {
        this.context = context;
        // Kept by reference; updateData clears and refills this same list object.
        this.items = items;
        // Card 0 starts expanded. Because expandedState is static, this runs for every new adapter
        // while the flags for other positions carry over.
        expandedState.put(0, true);
        this.lbId = lbId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        TeamLbListingBinding binding = TeamLbListingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        bindRow(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row View holder
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the root view; fillRow looks up each child by id on every bind.
         */
        final View rowView;


        RowHolder(TeamLbListingBinding binding) {
            super(binding.getRoot());
            this.rowView = binding.getRoot();

        }
    }

    public void bindRow(RowHolder holder, int position) {

        fillRow(holder, position);
    }

    private void fillRow(RowHolder holder, int position) {
        Leaderboard leaderboard = items.get(position);
        // The Leaderboard is stored as the root's tag so ExpandClickListener can read it back when
        // its animation ends.
        holder.rowView.setTag(leaderboard);
        Typeface fontSemiBold = FontManager.getFont("worksansSemiBold");
        TableLayout expandedLayoutTable = holder.rowView.findViewById(R.id.live_template);
        ConstraintLayout expandedLayoutList = holder.rowView.findViewById(R.id.past_template);
        ConstraintLayout collapsedLayout = holder.rowView.findViewById(R.id.team_live_template_container);
        TableLayout expandedContent = holder.rowView.findViewById(R.id.expand_view_content);
        TableRow rankBasicAverage = holder.rowView.findViewById(R.id.live_template_rank_and_average);
        TextView tvLive = holder.rowView.findViewById(R.id.team_lb_green_dot_view);
        // The blink animation is restarted on every bind of the card.
        startBlink(tvLive);


        TextView historyDateTextView = holder.rowView.findViewById(R.id.rank_period_wrapper);
        // The same period text also fills pastPeriodLabel below, so the live and past layouts show
        // matching ranges.
        String dateText = AppHelper.formatDateRange(leaderboard.getStartTime(), leaderboard.getEndTime(), leaderboard.getFrequency());
        historyDateTextView.setText(dateText);
        TextView lastComputed = holder.rowView.findViewById(R.id.last_computed);
        TextView tvLastComputedTime = holder.rowView.findViewById(R.id.team_last_change_date_txt);
        // The pattern gives the full month name, a two-digit day, then 12-hour time with an AM/PM
        // marker, in the device's default locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd - hh:mm aa", Locale.getDefault());

        tvLastComputedTime.setText(sdf.format(leaderboard.getLastComputedAtLocal()));
        TextView liveLabel = holder.rowView.findViewById(R.id.live);
        TextView pastPeriodLabel = holder.rowView.findViewById(R.id.past_rank_period_wrapper);
        pastPeriodLabel.setText(AppHelper.formatDateRange(leaderboard.getStartTime(), leaderboard.getEndTime(), leaderboard.getFrequency()));
        ConstraintLayout detailsContainer = holder.rowView.findViewById(R.id.team_lb_details_container);
        TextView btnViewMoreDetails = holder.rowView.findViewById(R.id.individuals_help_btn);
        // Details visibility is decided here, before the expanded or collapsed branch; the frozen
        // expanded branch later hides it again.
        bindDetailsLink(detailsContainer);
        Button viewMoreButton = holder.rowView.findViewById(R.id.expand_collapse_btn);
        ConstraintLayout teamLbLoadMoreBtnContainer = holder.rowView.findViewById(R.id.learner_team_lb_load_more_btn_container);
        TextView teamLbLoadMoreBtn = holder.rowView.findViewById(R.id.team_lb_load_more_btn);
        ProgressBar teamLbLoadMoreProgressbar = holder.rowView.findViewById(R.id.team_lb_load_more_progressbar);


        // The footer appears only on the final card and only while showLoadMore is true; with 3
        // cards it appears at position 2. The else branch also hides the progress bar that
        // loadMore left showing.
        if (position == (items.size() - 1) && showLoadMore) {
            teamLbLoadMoreBtnContainer.setVisibility(View.VISIBLE);
            teamLbLoadMoreBtn.setVisibility(View.VISIBLE);
            teamLbLoadMoreBtnContainer.setOnClickListener(view -> loadMore(teamLbLoadMoreBtn, teamLbLoadMoreProgressbar, view));
        } else {
            teamLbLoadMoreProgressbar.setVisibility(View.GONE);
            teamLbLoadMoreBtnContainer.setVisibility(View.GONE);
        }

        liveLabel.setTypeface(fontSemiBold);
        pastPeriodLabel.setTypeface(fontSemiBold);
        viewMoreButton.setTypeface(fontSemiBold);
        tvLastComputedTime.setTypeface(fontSemiBold);
        historyDateTextView.setTypeface(fontSemiBold);
        btnViewMoreDetails.setTypeface(FontManager.getFont("worksansRegular"));
        lastComputed.setTypeface(FontManager.getFont("worksansRegular"));
        teamLbLoadMoreBtn.setTypeface(FontManager.getFont("worksansSemiBold"));
        // Removes rows from a previous bind of this recycled holder; populateMembers appends fresh
        // ones after this.
        expandedContent.removeAllViews();

        List<TeamStanding> individualsList = leaderboard.getTeamToppers();
        // Unset positions read false, so every card except 0 (set in the constructor and in
        // resetExpanded) starts collapsed.
        if (expandedState.get(position)) {
            expandedContent.setVisibility(View.VISIBLE);

            viewMoreButton.setText(context.getResources().getString(R.string.view_less));
            applyExpandedVisibility(
                    leaderboard,
                    expandedLayoutTable,
                    expandedLayoutList,
                    expandedContent,
                    collapsedLayout,
                    rankBasicAverage,
                    lastComputed,
                    detailsContainer
            );

        } else {

            applyCollapsedVisibility(
                    leaderboard,
                    expandedLayoutTable,
                    expandedLayoutList,
                    collapsedLayout,
                    rankBasicAverage
            );
            expandedContent.setVisibility(View.GONE);
            viewMoreButton.setText(context.getResources().getString(R.string.view_more));

        }

        // Rows are built in both states; only the content's visibility differs between them.
        populateMembers(leaderboard, expandedContent, individualsList, holder.rowView);


        // The listeners capture this bind's position and are replaced on every bind.
        bindExpandClicks(holder, position, expandedLayoutTable, expandedLayoutList, viewMoreButton);
    }

    /**
     * Builds the standings table. It moves the user's own team to the front, then adds one row per
     * standing up to the toppers limit, always keeping the user's row. It fills the card header
     * through bindHighlightedRow when it reaches the user's row.
     */
    @SuppressLint("SetTextI18n")
    private void populateMembers(
            Leaderboard board,
            TableLayout container,
            List<TeamStanding> members,
            View rootView
    ) {
        Typeface fontSemiBold = FontManager.getFont("worksansSemiBold");
        Typeface fontRegular = FontManager.getFont("worksansRegular");

        // -1 means no standing belongs to the user; only the first match is used.
        int selfPosition = -1;

        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isSelf()) {
                selfPosition = i;
                break;
            }
        }

        // The user's own team is always listed first
        if (selfPosition != -1) {
            // Reorders members itself, the same list object passed in from getTeamToppers. On a
            // rebind the user's entry is already at index 0, so the remove and add leave the order
            // unchanged.
            TeamStanding self = members.remove(selfPosition);
            members.add(0, self);
        }

        for (int i = 0; i < members.size(); i++) {

            // A new row binding is inflated for each standing without a parent, then appended to
            // the container at the end of the loop.
            SubViewLbNodeRowBinding rowBinding = SubViewLbNodeRowBinding.inflate(LayoutInflater.from(this.context));

            TableRow row = rowBinding.row;
            View view = rowBinding.teamLbBottomLine;
            // The divider under a row is hidden when the next standing is the user's, and shown
            // otherwise, including on the last row. bindHighlightedRow hides it on the user's own
            // row.
            view.setVisibility(View.VISIBLE);
            if ((i + 1) < members.size()) {
                if (members.get(i + 1).isSelf()) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.VISIBLE);
            }

            TextView tvUserName = rowBinding.nodeName;
            TeamStanding standing = members.get(i);
            boolean highlightSelf = standing.isSelf();

            // Indexes 0 through getToppersLimit() are shown, which is limit + 1 rows plus the
            // user's row if it lies beyond. For example, limit 3 with 6 standings shows indexes 0
            // to 3 and skips 4 and 5 unless one is the user's. Skipped rows were inflated but are
            // never added.
            if (i > board.getToppersLimit() && !highlightSelf) continue;
            TextView tvNodeRank = rowBinding.nodeRank;
            TextView tvRankPoint = rowBinding.nodeAverage;
            ImageView img = rowBinding.teamRankBadge;


            // Acts only on the user's row, where it also writes the card-level header views.
            bindHighlightedRow(row, standing, highlightSelf, view, tvUserName, rootView);


            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) img.getLayoutParams();
            ViewGroup.MarginLayoutParams tvNodeRankParams = (ConstraintLayout.LayoutParams) tvNodeRank.getLayoutParams();
            // Zero points shows a hyphen image in place of the rank number and trend icon. It also
            // sets the card's past-rank badge width to wrap content.
            if (standing.getPoints() == 0) {
                params.setMargins(15, 10, 15, 10);
                img.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootView.findViewById(R.id.img_team_past_rank_badge).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                img.setImageResource(R.drawable.hyphen_img);
                img.setVisibility(View.VISIBLE);
                tvNodeRank.setVisibility(View.GONE);
            } else {
                // setMargins takes raw pixels. RTL uses a smaller end margin on the badge and a
                // different start margin on the rank text.
                if (AppHelper.isRtlLanguage()) {
                    params.setMargins(15, 6, 5, 6);
                    tvNodeRankParams.setMargins(10, 0, 5, 0);

                } else {
                    params.setMargins(20, 6, 20, 6);
                    tvNodeRankParams.setMargins(5, 0, 20, 0);


                }

                img.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Rank text is capped at 999+ from 10000 up.
                bindCount(standing, tvNodeRank);

                bindTrendIcon(
                        board,
                        standing.getRank(),
                        img,
                        AppHelper.getRankIconRes(standing.getTrend())
                );
                tvNodeRank.setVisibility(View.VISIBLE);
            }

            // Layout params are reassigned so the margin changes take effect.
            img.setLayoutParams(params);
            tvNodeRank.setLayoutParams(tvNodeRankParams);
            bindRank(standing, tvRankPoint);
            tvUserName.setText(standing.getName());

            // The user's own row is semi-bold; all other rows use the regular font.
            if (highlightSelf) {
                tvNodeRank.setTypeface(fontSemiBold);
                tvRankPoint.setTypeface(fontSemiBold);
                tvUserName.setTypeface(fontSemiBold);
            } else {
                tvUserName.setTypeface(fontRegular);
                tvRankPoint.setTypeface(fontRegular);
                tvNodeRank.setTypeface(fontRegular);
            }

            // The tag lets openTeamUsers read the standing back from the clicked view.
            row.setTag(standing);
            setRowClick(row, board);

            container.addView(row);
        }
    }


    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows a dialog with the master leaderboard's localized title and description. The
     * description scrolls inside its TextView, and the close_popup button, held in share,
     * dismisses the dialog.
     */
    @SuppressLint("SetTextI18n")
    private void showDetailsPopup(IndividualMaster leaderboard, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.sub_view_details, null);
        TextView dialogTitle = dialogView.findViewById(R.id.title);
        TextView dialogDescriptionTitle = dialogView.findViewById(R.id.desc_title);
        TextView dialogDescription = dialogView.findViewById(R.id.description);
        dialogTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        dialogTitle.setText(leaderboard.localTranslation(context).getTitle());
        dialogDescriptionTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        dialogDescription.setTypeface(FontManager.getFont("worksansRegular"));
        dialogDescription.setText(leaderboard.localTranslation(context).getDescription());
        dialogDescription.setMovementMethod(new ScrollingMovementMethod());
        ImageButton share = dialogView.findViewById(R.id.close_popup);
        // DialogHelper returns the dialog, so the close listener can only be attached after this
        // call.
        AlertDialog dialog = DialogHelper.showDialog(context, dialogView, builder);
        share.setOnClickListener(b -> dismissDialog(dialog, b));


    }


    /**
     * The standing comes from the tapped row's tag, set in populateMembers. The leaderboard id
     * sent is the standing's own getLbId(), not the adapter's lbId field, which this local
     * variable shadows.
     */
    private void openTeamUsers(Leaderboard leaderboard, View v) {
        TeamStanding row = (TeamStanding) v.getTag();
        Long teamId = row.getTeamId();
        Long lbId = row.getLbId();
        String type = leaderboard.getType();
        // The event is logged before navigation, keyed by the same ids that are passed as extras.
        EventLogger.create(context, EventLogger.EventName.TEAM_LB_TEAM_DRILL_DOWN_CLICKED)
                .addParam("master_id", String.valueOf(lbId))
                .addParam("node_id", String.valueOf(teamId))
                .send();
        Intent intent = new Intent(context, TeamLBUsersActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtra("lb_id", lbId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Toggles one card. It plays shrink_grow on the tapped view; when the animation ends, it flips
     * expandedState for the position captured at bind time and rebinds that position, so fillRow
     * redraws the card in the new state.
     */
    private class ExpandClickListener implements View.OnClickListener {
        private final int position;
        private final View rowView;

        ExpandClickListener(int position, View rowView) {
            this.position = position;
            this.rowView = rowView;
        }

        @Override
        public void onClick(View view) {
            Animation shrinkGrow = AnimationUtils.loadAnimation(
                    context.getApplicationContext(),
                    R.anim.shrink_grow
            );

            view.startAnimation(shrinkGrow);
            // The toggle waits for the animation's end, so the card redraws only after the
            // shrink-grow finishes.
            shrinkGrow.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Leaderboard tag = (Leaderboard) rowView.getTag();
                    // The content's current visibility decides the direction. GONE means the card
                    // is collapsed now, so this tap logs LB_EXPANDED and stores true; visible
                    // content logs LB_COLLAPSED and stores false.
                    boolean isCollapsing = rowView.findViewById(R.id.expand_view_content).getVisibility() == View.GONE;
                    EventLogger.EventName eventName = isCollapsing ? EventLogger.EventName.LB_EXPANDED : EventLogger.EventName.LB_COLLAPSED;
                    EventLogger
                            .create(context, eventName)
                            .addParam("master_id", String.valueOf(tag.getId()))
                            .addParam("is_live", String.valueOf(tag.isFrozenToppers()))
                            .send();
                    expandedState.put(position, isCollapsing);

                    // The rebind reads the new state back from expandedState.
                    notifyItemChanged(position);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The live table, the past list and the view-more button each get their own listener for the
     * same position, so tapping any of them toggles the card.
     */
    private void bindExpandClicks(RowHolder holder, int position, TableLayout expandedLayoutTable, ConstraintLayout expandedLayoutList, Button viewMoreButton) {


        expandedLayoutTable.setOnClickListener(new ExpandClickListener(position, holder.rowView));
        expandedLayoutList.setOnClickListener(new ExpandClickListener(position, holder.rowView));

        viewMoreButton.setOnClickListener(new ExpandClickListener(position, holder.rowView));
    }

    private void setRowClick(TableRow row, Leaderboard leaderboard) {
        row.setOnClickListener(v -> {
            openTeamUsers(leaderboard, v);
        });

    }


    /**
     * Fades alpha from 1 to 0 over 500 ms and back in reverse, repeating forever, so one full
     * blink takes 1 s.
     */
    private void startBlink(TextView view) {
        Animation anim = new AlphaAnimation(1, 0);
        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);

    }


    /**
     * Values of 10000 points or more show 9999+; 9999 shows as 9999.
     */
    private void bindRank(TeamStanding standing, TextView tvRankPoint) {
        if (standing.getPoints() >= 10000) {
            tvRankPoint.setText("9999+");
        } else {

            tvRankPoint.setText(String.valueOf(standing.getPoints()));
        }
    }

    /**
     * Writes standing.getRank(). Values of 10000 or more show 999+; anything lower, such as 4521,
     * shows as is.
     */
    private void bindCount(TeamStanding standing, TextView tvNodeRank) {
        if (standing.getRank() >= 10000) {
            tvNodeRank.setText("999+");
        } else {
            tvNodeRank.setText(String.valueOf(standing.getRank()));
        }
    }

    /**
     * Replaces the contents of the list passed to the constructor rather than the reference, then
     * rebinds everything. expandedState keeps its per-position flags; resetExpanded is what clears
     * them.
     */
    public void updateData(List<Leaderboard> newItems, Long lbId, boolean showLoadMore) {
        this.lbId = lbId;
        this.items.clear();
        this.items.addAll(newItems);
        this.showLoadMore = showLoadMore;
        notifyDataSetChanged();
        this.lbId = lbId;
    }

    /**
     * Swaps the footer text for a progress bar after asking the listener for more data. A later
     * bind of the last card with the footer makes the text visible again. The bar is hidden only
     * when a card is bound without the footer.
     */
    private void loadMore(TextView view, ProgressBar progressBar, View v) {
        listener.onRefresh();
        view.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Expanded live boards show the live table, the content, the container and the last-computed
     * text, and hide the rank summary row and the past list. Expanded frozen boards show the live
     * table and content but hide the container, the last-computed text and the details link.
     */
    private void applyExpandedVisibility(
            Leaderboard leaderboard,
            TableLayout liveTable,
            ConstraintLayout pastList,
            TableLayout content,
            ConstraintLayout collapsedLayout,
            TableRow rankRow,
            TextView lastComputed,
            ConstraintLayout detailsContainer
    ) {

        // The live branch leaves detailsContainer alone, so the choice made in bindDetailsLink
        // stands.
        if (!leaderboard.isFrozen()) {
            liveTable.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            collapsedLayout.setVisibility(View.VISIBLE);
            rankRow.setVisibility(View.GONE);
            pastList.setVisibility(View.GONE);
            lastComputed.setVisibility(View.VISIBLE);
        } else {
            liveTable.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            rankRow.setVisibility(View.GONE);
            pastList.setVisibility(View.GONE);
            collapsedLayout.setVisibility(View.GONE);
            lastComputed.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Collapsed live boards show the live table with the rank summary row and the container;
     * collapsed frozen boards show only the past list.
     */
    private void applyCollapsedVisibility(
            Leaderboard leaderboard,
            TableLayout liveTable,
            ConstraintLayout pastList,
            ConstraintLayout collapsedLayout,
            TableRow rankRow
    ) {

        if (!leaderboard.isFrozen()) {
            liveTable.setVisibility(View.VISIBLE);
            rankRow.setVisibility(View.VISIBLE);
            collapsedLayout.setVisibility(View.VISIBLE);
            pastList.setVisibility(View.GONE);
        } else {
            pastList.setVisibility(View.VISIBLE);
            liveTable.setVisibility(View.GONE);
            rankRow.setVisibility(View.GONE);
            collapsedLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs for every standing but acts only on the user's own. It fills the card header from that
     * standing: the live part (rank, trend icon, average, name) and the past part (rank, badge,
     * average, name). Header fonts are set on each call either way, and a card with no own
     * standing keeps whatever the layout or an earlier bind left in the header.
     */
    private void bindHighlightedRow(
            TableRow row,
            TeamStanding standing,
            boolean highlightSelf,
            View view,
            TextView tvUserName,
            View rootView
    ) {
        TextView individualNodeRankHistory = rootView.findViewById(R.id.rank);
        ImageView img = rootView.findViewById(R.id.team_lb_rankTrendIcon);
        TextView individualRankHistoryAverage = rootView.findViewById(R.id.average);
        TextView tvPastRankCount = rootView.findViewById(R.id.past_rank);
        ImageView img2 = rootView.findViewById(R.id.img_team_past_rank_badge);
        TextView tvPastRankAverage = rootView.findViewById(R.id.past_average);
        TextView tvPastRankUserName = rootView.findViewById(R.id.past_rank_user_name);
        TextView tvRankUserName = rootView.findViewById(R.id.current_rank_user_name);

        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        individualNodeRankHistory.setTypeface(semiBold);
        individualRankHistoryAverage.setTypeface(semiBold);
        tvPastRankCount.setTypeface(semiBold);
        tvPastRankAverage.setTypeface(semiBold);
        tvPastRankUserName.setTypeface(semiBold);
        tvRankUserName.setTypeface(semiBold);

        if (highlightSelf) {
            view.setVisibility(View.GONE);
            // The blue background marks the user's row in the table.
            row.setBackground(ContextCompat.getDrawable(context, R.drawable.square_blue));
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) img.getLayoutParams();
            ViewGroup.MarginLayoutParams tvNodeRankParams = (ConstraintLayout.LayoutParams) individualNodeRankHistory.getLayoutParams();
            ViewGroup.MarginLayoutParams image2 = (ConstraintLayout.LayoutParams) img2.getLayoutParams();
            ViewGroup.MarginLayoutParams tvPastRankParams = (ConstraintLayout.LayoutParams) tvPastRankCount.getLayoutParams();

            // Zero points shows hyphens in both header badges and hides both header rank texts.
            if (standing.getPoints() == 0) {
                params.setMargins(15, 10, 15, 10);
                image2.setMargins(15, 10, 15, 10);
                img.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                img2.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                img.setImageResource(R.drawable.hyphen_img);
                img2.setImageResource(R.drawable.hyphen_img);
                individualNodeRankHistory.setVisibility(View.GONE);
                tvPastRankCount.setVisibility(View.GONE);
                img2.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
            } else {

                // RTL changes only the end margins of the past rank and past badge, to 10 px; the
                // live margins match LTR.
                if (AppHelper.isRtlLanguage()) {
                    params.setMargins(20, 6, 20, 6);
                    tvNodeRankParams.setMargins(5, 0, 20, 0);
                    tvPastRankParams.setMargins(5, 0, 10, 0);
                    image2.setMargins(20, 6, 10, 6);
                } else {

                    params.setMargins(20, 6, 20, 6);
                    tvNodeRankParams.setMargins(5, 0, 20, 0);
                    tvPastRankParams.setMargins(5, 0, 20, 0);
                    image2.setMargins(20, 6, 20, 6);
                }
                bindCount(standing, individualNodeRankHistory);
                bindCount(standing, tvPastRankCount);
                // The live trend icon comes from the standing's trend. The past badge is shown
                // only for winners, and its image isn't set in this branch.
                img.setImageResource(AppHelper.getRankIconRes(standing.getTrend()));
                individualNodeRankHistory.setVisibility(View.VISIBLE);
                if (standing.isWinner()) {
                    img2.setVisibility(View.VISIBLE);
                } else {
                    img2.setVisibility(View.GONE);
                }
                tvPastRankCount.setVisibility(View.VISIBLE);
            }


            img.setLayoutParams(params);
            individualNodeRankHistory.setLayoutParams(tvNodeRankParams);
            tvPastRankCount.setLayoutParams(tvPastRankParams);
            img2.setLayoutParams(image2);
            bindRank(standing, individualRankHistoryAverage);
            bindRank(standing, tvPastRankAverage);
            tvPastRankUserName.setText(standing.getName());
            tvRankUserName.setText(standing.getName());

            // Relative placement puts the star on the end side, so it flips in RTL layouts.
            tvPastRankAverage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.ic_star_point),
                    null
            );

            individualRankHistoryAverage.setTypeface(semiBold);
            individualNodeRankHistory.setTypeface(semiBold);
            tvUserName.setTypeface(semiBold);
            tvPastRankUserName.setTypeface(semiBold);
            tvPastRankAverage.setTypeface(semiBold);
            tvPastRankCount.setTypeface(semiBold);

        }

    }


    /**
     * Live boards always show the trend icon. Frozen boards show the icon view only for ranks
     * within getWinnersLimit(): with limit 3, ranks 1 to 3 are visible and rank 4 is INVISIBLE,
     * which still takes its space. The frozen branch doesn't set the image.
     */
    private void bindTrendIcon(
            Leaderboard leaderboard,
            int userRank,
            ImageView img,
            int rankIconRes
    ) {
        if (!leaderboard.isFrozen()) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(rankIconRes);
        } else {
            if (userRank <= leaderboard.getWinnersLimit()) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the details link only when lbId is set and the repository returns a master whose
     * localized description is non-null and non-empty; tapping the link opens showDetailsPopup. A
     * new LeaderboardRepository is made and queried on every bind.
     */
    private void bindDetailsLink(ConstraintLayout detailsContainer) {
        if (lbId != null) {
            LeaderboardRepository leaderboardRepository = new LeaderboardRepository();

            IndividualMaster leaderboard = leaderboardRepository.getIndividualMasterLb(lbId);
            if (leaderboard != null && leaderboard.localTranslation(context).getDescription() != null && !leaderboard.localTranslation(context).getDescription().isEmpty()) {
                detailsContainer.setVisibility(View.VISIBLE);
                detailsContainer.setOnClickListener(view -> showDetailsPopup(leaderboard, view));
            } else {
                detailsContainer.setVisibility(View.GONE);
            }

        } else {
            detailsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves only card 0 expanded. It doesn't notify, so visible rows change on their next bind.
     */
    public void resetExpanded() {
        expandedState.clear();
        expandedState.put(0, true);
    }

}
