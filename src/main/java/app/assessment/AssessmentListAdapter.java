/*
 * Binds assessments to RecyclerView cards. onBindViewHolder goes through bindItem, which sets the
 * margins, title, question count and due date. It then picks one of two states by whether
 * validFrom is still ahead. In the locked state the action button is disabled and grey and shows
 * when the assessment opens. In the open state it reads resume, retake or take, or view files when
 * there are files and no competence. The tag left on the action button is what onButtonClicked
 * tests to choose between animating into the files and opening the test instructions. The list
 * object comes from the caller and is refilled in place by updateItems.
 */
package app.assessment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.assessment.AssessmentInstructionActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.Certificate3dBinding;
import app.binding.CardViewAssessmentListBinding;

import app.model.Certificate;
import app.model.OrgSettings;
import app.model2.Assessment;

import app.util3.AppHelper;
import app.util3.AssessmentResultUtils;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.OrgUtils;

public class AssessmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;

  /**
   * Held by reference, not copied. updateItems clears and refills this same object, so the
   * caller's list changes too and must be mutable.
   */
  private final List<Assessment> assessments;

  public AssessmentListAdapter(List<Assessment> assessments, Context context) {
    this.context = context;
    this.assessments = assessments;
  }

  // Gives the animation listener access to the adapter's context.
  static Context getContext(AssessmentListAdapter adapter) {
    return adapter.context;
  }

  private void setupButtonClick(
      AssessmentViewHolder holder,
      Assessment assessment
  ) {
    // Set again on every bind, so a recycled card's listener always captures the assessment now at
    // its position rather than an earlier one.
    holder.actionLayout.setOnClickListener(view ->
        onButtonClicked(holder, assessment, view)
    );
  }

  private void onButtonClicked(
      AssessmentViewHolder holder,
      Assessment assessment,
      View view
  ) {
    // The tag equals the view-files string only when bindItem found files and no competence. Any
    // other tag falls through to the take-test path.
    if (context.getString(R.string.view_files).equals(
        holder.actionLayout.getTag())
    ) {
      AssessmentResultUtils.animateAndNavigate(context, view, assessment);
    } else if (AppHelper.isNetworkAvailable(context)) {
      EventLogger.create(context, EventLogger.EventName.TAKE_TEST_CLICKED)
          .addParam("test_id", String.valueOf(assessment.getId()))
          .send();
      Intent intent = new Intent(context, AssessmentInstructionActivity.class);
      intent.putExtra("assessment_id", assessment.getId());
      // If an instructions screen is already in the task, the activities above it are closed
      // instead of a second copy being stacked on top.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
    }
  }

  private void onCertificateClicked(Assessment assessment, View view) {
    showCertificateDialog(context, assessment.getCertificateTemplateCount());
  }

  private void onAssetsClicked(Assessment assessment, View view) {
    Animation animation = AnimationUtils.loadAnimation(
        context.getApplicationContext(),
        R.anim.shrink_grow
    );
    view.startAnimation(animation);
    // The listener is set just after the animation starts. Only its end callback does anything,
    // and that fires when the shrink-grow finishes.
    animation.setAnimationListener(
        new AssessmentAnimationListener(this, assessment)
    );
  }

  private void bindDate(
      AssessmentViewHolder holder,
      Date date,
      DateFormat dateFormat
  ) {
    // Converts once and uses the same millis for both the shown text and the hours-left check, so
    // the two agree.
    long dateMillis = DateHelpersKt.toLocalMillis(date);
    long hoursUntil = AssignmentUtils.hoursUntil(dateMillis);
    String formattedDate = dateFormat.format(new Date(dateMillis));
    holder.dateText.setText(formattedDate);
    // More than 24 hours left keeps the plain black calendar. 0 to 24 hours, e.g. 5, switches to
    // the assignment calendar. A negative result sets no icon and leaves the current one.
    if (hoursUntil > 24) {
      holder.dateIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(
          R.drawable.ic_calender_black, 0, 0, 0
      );
    } else if (hoursUntil >= 0) {
      holder.dateIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(
          R.drawable.ic_assignment_calender, 0, 0, 0
      );
    }
  }

  private void applyCardMargin(View rootView, int position, int size) {
    RecyclerView.LayoutParams layoutParams =
        (RecyclerView.LayoutParams) rootView.getLayoutParams();
    // Only the first card of a list with at least two items gets a -30 px margin on its leading
    // edge: the right edge in RTL, the left otherwise. A single card and every other card get zero
    // margins, which also resets a recycled view.
    if (position == 0 && size > 1) {
      if (AppHelper.isRtlLanguage()) {
        layoutParams.setMargins(0, 0, -30, 0);

      } else {
        layoutParams.setMargins(-30, 0, 0, 0);
      }
    } else {
      layoutParams.setMargins(0, 0, 0, 0);
    }
  }

  private void bindItem(
      AssessmentViewHolder holder,
      int position,
      int size
  ) {
    applyCardMargin(holder.rootView, position, size);
    // Day plus short month in the device locale, built per bind and handed to bindDueDate.
    SimpleDateFormat dateFormat = new SimpleDateFormat(
        "dd MMM",
        Locale.getDefault()
    );
    Assessment assessment = assessments.get(position);
    holder.actionLayout.setTag(assessment.getId());
    String title = assessment.getDefaultTranslation(context).getTitle();
    holder.titleText.setText(title);
    // The plural resource picks its form from the count and also formats the count into the text,
    // so 1 and 12 get different wordings.
    String questionCountText = context
        .getResources().getQuantityString(
            R.plurals.question_count, assessment.getQuestionCount(),
            assessment.getQuestionCount()
        );
    holder.subtitleText.setText(questionCountText);
    bindDueDate(holder, dateFormat, assessment);
    ImageView lock = holder.rootView.findViewById(R.id.test_card_badge_lock
    );
    ImageView assetIcon =
        holder.rootView.findViewById(R.id.test_card_badge);
    ImageView certificateImage =
        holder.rootView.findViewById(R.id.assessment_certificate_img);
    ConstraintLayout certificateBg =
        holder.rootView.findViewById(R.id.assessment_certificate_bg);
    ConstraintLayout dogEar =
        holder.rootView.findViewById(R.id.test_dog_ear);
    // Wired on every bind even when the badge ends up hidden below.
    certificateImage.setOnClickListener(view -> {
      onCertificateClicked(assessment, view);
    });
    String subtitle = "";
    // Tag on the action button; "view files" makes a click open the files instead of the test
    String actionTag = "";
    int background = 0;
    int textColor = 0;
    boolean isButtonEnable = false;
    // A start time still in the future means the locked state. Otherwise the open state applies.
    if (AssessmentResultUtils.isDeadlineInFuture(assessment.getValidFrom())) {
      holder.viewFilesText.setVisibility(View.GONE);
      lock.setColorFilter(
          ContextCompat.getColor(context, R.color.brownishGray),
          PorterDuff.Mode.SRC_IN
      );
      assetIcon.setColorFilter(
          ContextCompat.getColor(context, R.color.gray),
          PorterDuff.Mode.SRC_IN
      );
      long fromDate = DateHelpersKt.toLocalMillis(assessment.getValidFrom());
      // 168 hours is seven days. A start within a week is shown as the day label, " @ ", then the
      // onwards string with the hh:mm aaa time. A later start puts the full day, month, year and
      // time inside the onwards string.
      if (AssignmentUtils.hoursUntil(fromDate) < 168L) {
        SimpleDateFormat convertedDate = new SimpleDateFormat(
            "hh:mm aaa",
            Locale.getDefault()
        );
        subtitle = DateHelpersKt.formatDayLabel(fromDate, context)
            + " @ "
            + context.getString(
            R.string.onwards,
            convertedDate.format(new Date(fromDate))
        );
      } else {
        SimpleDateFormat convertedDate = new SimpleDateFormat(
            "dd MMM yyyy @ hh:mm aaa",
            Locale.getDefault()
        );
        subtitle = context.getString(
            R.string.onwards,
            convertedDate.format(new Date(fromDate))
        );
      }
      if (assessment.getCertificateTemplateCount() > 0) {
        // Locked certificate badge: an 85×85 white oval with a 4 px ring in the separator colour,
        // and the icon tinted the same. It shows whenever templates exist, without the
        // organisation setting check the open state makes.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(85, 85);
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.white));
        gradientDrawable.setStroke(4, ContextCompat
            .getColor(context, R.color.separationLine));
        certificateImage.setColorFilter(
            ContextCompat.getColor(context, R.color.separationLine),
            PorterDuff.Mode.SRC_IN
        );
        certificateImage.setBackground(gradientDrawable);
        certificateImage.setVisibility(View.VISIBLE);
        certificateBg.setVisibility(View.VISIBLE);
      } else {
        certificateImage.setVisibility(View.GONE);
        certificateBg.setVisibility(View.GONE);
      }
      // Files and no competence: show the grey asset badge, the dog-ear and the shaking lock, and
      // tag the button for view files. In every other case all three are hidden.
      if (assessment.getFilesCount() > 0) {
        if (!assessment.isCompetent()) {
          assetIcon.setColorFilter(
              ContextCompat.getColor(context, R.color.gray),
              PorterDuff.Mode.SRC_IN
          );
          assetIcon.setVisibility(View.VISIBLE);
          dogEar.setVisibility(View.VISIBLE);
          startShakeAnimation(lock);
          actionTag = context.getResources().getString(R.string.view_files);
        } else {
          assetIcon.setVisibility(View.GONE);
          lock.setVisibility(View.GONE);
          dogEar.setVisibility(View.GONE);
        }
      } else {
        lock.setVisibility(View.GONE);
        assetIcon.setVisibility(View.GONE);
        dogEar.setVisibility(View.GONE);
      }
      // Locked cards always get a disabled button with the inactive background and grey text.
      isButtonEnable = false;
      background = R.drawable.not_active_quiz_bg;
      textColor = R.color.suvaGray;

    } else {
      holder.actionText.setPadding(4, 0, 4, 0);
      lock.setColorFilter(
          ContextCompat.getColor(context, R.color.white),
          PorterDuff.Mode.SRC_IN
      );
      assetIcon.setColorFilter(
          ContextCompat.getColor(context, R.color.navyBlue),
          PorterDuff.Mode.SRC_IN
      );
      if (assessment.getCertificateTemplateCount() > 0) {
        certificateImage.setColorFilter(
            ContextCompat.getColor(context, R.color.navyBlue),
            PorterDuff.Mode.SRC_IN
        );
        // In the open state the badge shows only if the organisation settings exist and enable
        // certificates. The settings are fetched on every such bind.
        OrgSettings certificate = OrgUtils.getOrgOrLogout(context).getSettings();
        if (certificate != null && certificate.getIsCertificatesEnabled()) {
          certificateImage.setVisibility(View.VISIBLE);
          certificateBg.setVisibility(View.VISIBLE);
        } else {
          certificateImage.setVisibility(View.GONE);
          certificateBg.setVisibility(View.GONE);
        }
      } else {
        certificateImage.setVisibility(View.GONE);
        certificateBg.setVisibility(View.GONE);
      }
      // Files and no competence: the button itself becomes the view-files button (icon, label and
      // tag), and the separate view-files text is hidden.
      if (assessment.getFilesCount() > 0) {
        if (!assessment.isCompetent()) {
          holder.actionText
              .setCompoundDrawablesRelativeWithIntrinsicBounds(
                  R.drawable.ic_view_files_icon, 0, 0, 0
              );
          holder.viewFilesText.setVisibility(View.GONE);
          dogEar.setVisibility(View.VISIBLE);
          assetIcon.setVisibility(View.VISIBLE);
          startShakeAnimation(lock);
          subtitle = context.getResources().getString(R.string.view_files);
          actionTag = context.getResources().getString(R.string.view_files);
        } else {
          // The label follows progress. A start time means resume, an iteration above 1 (e.g. 2)
          // means retake, and anything else means take. With files present, the separate
          // view-files text stays available.
          if (assessment.getStartTime() != null) {
            subtitle = context.getString(R.string.resume_assessment);
          } else if (assessment.getIteration() > 1) {
            subtitle = context.getString(R.string.retake_test);
          } else {
            subtitle = context.getString(R.string.take_assessment);
          }
          lock.setVisibility(View.GONE);
          assetIcon.setVisibility(View.GONE);
          dogEar.setVisibility(View.GONE);
          showViewFilesAction(holder.viewFilesText, assessment);
          holder.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_take_test, 0, 0, 0
          );
        }
      } else {
        holder.actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_take_test, 0, 0, 0
        );
        holder.viewFilesText.setVisibility(View.GONE);
        dogEar.setVisibility(View.GONE);
        lock.setVisibility(View.GONE);
        assetIcon.setVisibility(View.GONE);
        if (assessment.getStartTime() != null) {
          subtitle = context.getString(R.string.resume_assessment);
        } else if (assessment.getIteration() > 1) {
          subtitle = context.getString(R.string.retake_test);
        } else {
          subtitle = context.getString(R.string.take_assessment);
        }
      }
      isButtonEnable = true;
      background = R.drawable.start_learning_button_bg;
      textColor = R.color.white;
    }
    // Applied after both branches so every recycled card gets each of these reset. The tag written
    // here replaces the id set at the start of bindItem.
    holder.actionLayout.setEnabled(isButtonEnable);
    holder.actionText.setText(subtitle);
    holder.actionLayout.setBackground(
        ContextCompat.getDrawable(context, background)
    );
    holder.actionLayout.setTag(actionTag);
    holder.actionText.setTextColor(context.getColor(textColor));
    setupButtonClick(holder, assessment);
  }

  /**
   * Makes the lock visible and tilts it 45° toward the reading direction (negative in RTL). It
   * clears any running animation so the shake restarts, then marks transient state so RecyclerView
   * keeps the view while it animates.
   */
  private void startShakeAnimation(ImageView lock) {
    lock.setVisibility(View.VISIBLE);
    if (AppHelper.isRtlLanguage()) {
      lock.setRotation(-45F);
    } else {
      lock.setRotation(45F);
    }
    lock.clearAnimation();
    lock.startAnimation(
        AnimationUtils.loadAnimation(context, R.anim.shaking)
    );
    lock.setHasTransientState(true);
  }

  /**
   * Shows the view-files text and routes its click to onAssetsClicked, which animates it and then
   * opens the assets screen.
   */
  private void showViewFilesAction(
      TextView viewFilesText,
      Assessment assessment
  ) {
    viewFilesText.setVisibility(View.VISIBLE);
    viewFilesText.setOnClickListener(view -> {
      onAssetsClicked(assessment, view);
    });
  }

  /**
   * The due date shows only when validUntil exists. Before validFrom, the grey calendar icon and
   * the end date are set directly. Once started, or with no start date, bindDate picks the icon by
   * hours left.
   */
  private void bindDueDate(
      AssessmentViewHolder holder,
      DateFormat dateFormat,
      Assessment assessment
  ) {
    Date validUntilDate = assessment.getValidUntil();
    if (validUntilDate != null) {
      Date validFromDate = assessment.getValidFrom();
      if (validFromDate != null) {
        long validFrom = DateHelpersKt.toLocalMillis(validFromDate);
        if (new Date().before(new Date(validFrom))) {
          holder.dateIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(
              R.drawable.ic_grey_assignment_calender, 0, 0,
              0
          );
          long dateMillis = DateHelpersKt.toLocalMillis(validUntilDate);
          String formattedDate = dateFormat.format(new Date(dateMillis));
          holder.dateText.setText(formattedDate);
        } else {
          bindDate(holder, validUntilDate, dateFormat);
        }
      } else {
        bindDate(holder, validUntilDate, dateFormat);
      }
      holder.dateContainer.setVisibility(View.VISIBLE);
    } else {
      holder.dateContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the certificate popup with fixed title and subtitle strings in the app fonts, and hands
   * it to DialogHelper to show.
   */
  public static void showCertificateDialog(Context context, int certificateTemplateCount) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
    Certificate3dBinding binding = Certificate3dBinding.inflate(LayoutInflater.from(context));
    ConstraintLayout rootView = binding.getRoot();
    Typeface worksansRegular = FontManager.getFont("worksansRegular");
    Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
    TextView title = binding.popupTitle;
    TextView subTitle = binding.popupSubtitle;
    subTitle.setText(R.string.test_certificate);
    title.setText(R.string.certificate);
    title.setTypeface(worksansSemiBold);
    subTitle.setTypeface(worksansRegular);
    DialogHelper.showDialog(context, rootView, alertDialogBuilder);
  }

  /**
   * Refills the held list and redraws every card. If the argument is this adapter's own list,
   * clear empties it first and the list ends up empty.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void updateItems(List<Assessment> assessments) {
    this.assessments.clear();
    this.assessments.addAll(assessments);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position
  ) {
    // The cast holds because onCreateViewHolder only creates AssessmentViewHolder.
    AssessmentViewHolder lessonViewHolder = (AssessmentViewHolder) holder;
    bindViewHolder(lessonViewHolder, position);
  }

  public void bindViewHolder(
      AssessmentViewHolder holder,
      int position
  ) {
    // The current size is passed so applyCardMargin can tell whether a first card has neighbours.
    bindItem(holder, position, assessments.size());
  }

  @NonNull
  @Override
  public AssessmentViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent,
      int viewType
  ) {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    CardViewAssessmentListBinding binding =
        CardViewAssessmentListBinding
            .inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new AssessmentViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return assessments.size();
  }

  /**
   * Looks up the card's views and sets their fonts once per holder, so each bind only changes
   * content.
   */
  static class AssessmentViewHolder
      extends RecyclerView.ViewHolder {

    final View rootView;
    final TextView titleText;
    final TextView subtitleText;
    final ConstraintLayout actionLayout;
    final TextView actionText;
    final TextView dateText;
    final ConstraintLayout dateContainer;
    final TextView statusText;
    final TextView viewFilesText;
    final TextView dateIconView;


    AssessmentViewHolder(CardViewAssessmentListBinding binding) {
      super(binding.getRoot());
      rootView = binding.getRoot();
      titleText = binding.assessmentTitle;
      subtitleText = binding.questionCount;
      actionLayout = binding.takeTest;
      actionText = binding.takeAssessmentTv;
      dateText = binding.assessmentDueDate;
      dateContainer = binding.assessmentDueDateContainer;
      statusText = binding.assessmentDueDateLabel;
      viewFilesText = binding.viewFileText;
      dateIconView = binding.assessmentDueIcon;
      Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
      Typeface worksansRegular = FontManager.getFont("worksansRegular");
      titleText.setTypeface(worksansSemiBold);
      statusText.setTypeface(worksansSemiBold);
      dateText.setTypeface(worksansSemiBold);
      subtitleText.setTypeface(worksansSemiBold);
      actionText.setTypeface(worksansSemiBold);
      viewFilesText.setTypeface(worksansRegular);
    }
  }
}
