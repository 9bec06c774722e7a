/*
 * Binds each Topic in a shared list to a card. Binding sets the badge colour, the lock, the quiz
 * or files button state, mastery progress and the certificate icon. It also wires taps to the
 * quiz, the files list, the details page, the backlog dialog and the certificate dialog. The list
 * passed to the constructor is held and refilled in place by setTopics. Animated taps end in
 * AssetsAnimationListener or DetailsAnimationListener, which reach the adapter's context through
 * getContext. The quiz button's tag is written during binding and read only at click time; it
 * decides whether a tap opens the quiz or the files list.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.Certificate3dBinding;
import app.binding.TopicBadgeTooltipBinding;
import app.binding.TopicCardBinding;
import app.model.OrgSettings;
import app.model.Topic;
import app.model.Translation;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.OrgUtils;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.QuizActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TopicAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference, and setTopics clears and refills it. Every element must be a
     * Topic, because bindTopicCard casts each one.
     */
    private final List topics;
    private final Context context;

    public TopicAdapter(List topics, Context context) {
        this.topics = topics;
        this.context = context;
        // Stable ids come from getItemId, which returns the position itself. An id therefore
        // belongs to a slot in the list, not to a particular topic.
        setHasStableIds(true);
    }

    /**
     * This static accessor lets the two animation listeners, which only hold the adapter, use its
     * private context to build and start their intents.
     */
    static Context getContext(TopicAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView pools holders by
        // type, so a holder is only reused at the position it was created for, and each new
        // position inflates its own card.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        final View topicView;

        TopicViewHolder(TopicCardBinding binding) {
            super(binding.getRoot());
            topicView = binding.getRoot();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public TopicAdapter.TopicViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // The card is inflated with the parent but not attached to it, so its layout params come
        // from the RecyclerView. setCardMargins relies on this when it casts them to
        // RecyclerView.LayoutParams.
        TopicCardBinding binding = TopicCardBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new TopicViewHolder(binding);
    }

    public void bindTopicAt(TopicViewHolder holder, int position) {
        // The current list size is passed so setCardMargins can tell whether the first card is one
        // of several.
        bindTopicCard(holder.topicView, position, topics.size());
    }

    /**
     * Redraws the card the same way bindTopicAt does, with holder.getAdapterPosition() as the index and the current
     * list size.
     */
    public void unbindTopic(TopicAdapter.TopicViewHolder holder) {
        // A holder recycled after its topic left the list (a new sync) has no position to redraw.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            bindTopicCard(holder.topicView, holder.getAdapterPosition(), topics.size());
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The cast holds because onCreateViewHolder only creates TopicViewHolder.
        unbindTopic((TopicViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTopicAt((TopicViewHolder) holder, position);
    }

    public void setTopics(List list) {
        // The list is cleared before it is copied, so the argument must not be the same object as
        // topics; passing the same list would leave both empty. notifyDataSetChanged then rebinds
        // every visible card.
        topics.clear();
        topics.addAll(list);
        notifyDataSetChanged();
    }

    private void showBacklogDialog(Topic topic, View view) {
        // The tooltip layout is inflated with no parent, because the AlertDialog below provides
        // its window.
        TopicBadgeTooltipBinding binding = TopicBadgeTooltipBinding.inflate(LayoutInflater.from(context));
        ConstraintLayout layout = binding.getRoot();
        binding.title.setTypeface(FontManager.getFont("worksansSemiBold"));
        TextView questionsLeft = binding.availableQuestion;
        questionsLeft.setTypeface(FontManager.getFont("worksansRegular"));
        // A zero backlog tells the user when the next question arrives. Otherwise the message
        // gives the number of questions waiting.
        if (topic.getBacklogCount() == 0) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // This is the current clock time as zero-padded 24-hour hours and minutes, for example
            // 9:05 gives "09:05". It is only used when the topic has no schedule.
            String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            String stringNext = context.getString(R.string.next);

             Date scheduledAt = topic.getScheduledAt();
                if (scheduledAt != null) {
                    // The schedule is converted to local milliseconds and shown as "<next>, <day
                    // label> @ <time>" inside the no-backlog message.
                    long schedAt = DateHelpersKt.toLocalMillis(scheduledAt);
                    String dayLabel = DateHelpersKt.formatDayLabel(schedAt, context);
                    String timeNext = DateHelpersKt.formatTime(schedAt);
                    String fullLabel = dayLabel + " @ " + timeNext;

                    String messageText = context.getString(R.string.topic_no_backlog_message, stringNext + ", " + fullLabel);
                    questionsLeft.setText(messageText);
                } else {
                    String timeText = formattedTime + " AM/PM";
                    String messageText = context.getString(R.string.topic_no_backlog_message, stringNext + ", " + timeText);
                    questionsLeft.setText(messageText);
                }
        } else {
            String messageText = context.getString(R.string.topic_available_question, topic.getBacklogCount());
            questionsLeft.setText(messageText);
        }
        binding.dailyQuestionTip.setTypeface(FontManager.getFont("worksansRegular"));
        Button closeButton = binding.gotIt;
         closeButton.setTypeface(FontManager.getFont("worksansSemiBold"));

        // The cast requires the adapter's context to be an Activity. No dialog is built for an
        // activity that is already finishing.
        if (!((Activity) context).isFinishing()) {
            AlertDialog infoDialog = new AlertDialog.Builder(context)
                    .setView(layout)
                    .setCancelable(true)
                    .create();
            // The window exists once create has run, so its gravity can be set before show.
            infoDialog.getWindow().setGravity(Gravity.CENTER);
            infoDialog.show();
            // The close button is inside this dialog's own layout, so its listener dismisses
            // exactly this dialog instance.
            closeButton.setOnClickListener(clickedView -> dismissDialog(infoDialog, clickedView));
        }
    }

    /**
     * The dialog shows fixed certificate title and subtitle strings in the app fonts, then passes
     * the layout and builder to DialogHelper.showDialog. It is static, so it needs only a context.
     */
    public static void showCertificateDialog(Context context, int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Certificate3dBinding binding = Certificate3dBinding.inflate(LayoutInflater.from(context));
        ConstraintLayout layout = binding.getRoot();
        Typeface font = FontManager.getFont("worksansRegular");
        Typeface boldFont = FontManager.getFont("worksansSemiBold");
        TextView title = binding.popupTitle;
        TextView subtitle = binding.popupSubtitle;
        title.setText(R.string.certificate);
        subtitle.setText(R.string.topic_certificate);
        title.setTypeface(boldFont);
        subtitle.setTypeface(font);
        DialogHelper.showDialog(context, layout, builder);
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onBacklogClicked(Topic topic, View view) {
        showBacklogDialog(topic, view);
    }

    private void onCertificateClicked(Topic topic, View view) {
        showCertificateDialog(context, topic.getCertificateTemplateCount());
    }

    private void startDetailsAnimation(TextView detailView, Topic topic, View clickedView) {
        // The animation is loaded with the application context and played on the details text
        // itself.
        Animation buttonAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.shrink_grow);
        detailView.startAnimation(buttonAnimation);
        // The listener is attached after startAnimation. The animation runs only on later frames,
        // so its end still reaches DetailsAnimationListener, which logs the event and opens the
        // details page.
        buttonAnimation.setAnimationListener(new DetailsAnimationListener(this, topic));
    }

    private void startAssetsAnimation(Topic topic, View clickedView) {
        Animation buttonAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.shrink_grow);
        clickedView.startAnimation(buttonAnimation);
        // The files link plays the same shrink-grow animation. AssetsAnimationListener opens the
        // files list when it ends.
        buttonAnimation.setAnimationListener(new AssetsAnimationListener(this, topic));
    }

    /**
     * The choice follows the tag bindTopicCard last set. "TAKE QUIZ" opens QuizActivity, but only
     * when the network is available; otherwise the tap has no effect. Any other tag opens
     * AssetsListActivity directly, with no animation.
     */
    private void openQuizOrAssets(RelativeLayout quizButton, Topic topic, Translation translation, View clickedView) {
        if ("TAKE QUIZ".equals(quizButton.getTag())) {
            if (AppHelper.isNetworkAvailable(context)) {
                EventLogger.create(context, EventLogger.EventName.TAKE_QUIZ_CLICKED)
                        .addParam("topic_id", String.valueOf(topic.getId()))
                        .send();
                Intent intent = new Intent(context, QuizActivity.class);
                intent.putExtra("topicId", topic.getId());
                intent.putExtra("topicTitle", translation.getTitle());
                // QuizActivity receives the id, the translated title, the current backlog and the
                // mastery confidence count, all read at tap time from the captured topic.
                intent.putExtra("questionsLeft", topic.getBacklogCount());
                intent.putExtra("masteryConfidenceCount", topic.getMasteryConfidenceCount());
                // With CLEAR_TOP, if a QuizActivity is already in the task, the activities above
                // it are closed instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, AssetsListActivity.class);
            intent.putExtra("TOPIC", topic.getId());
            context.startActivity(intent);
        }
    }

    private void setCardMargins(View card, int position, int itemCount) {
        // The layout params must be RecyclerView.LayoutParams, which holds for views inflated in
        // onCreateViewHolder.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) card.getLayoutParams();

        // Only the first card of a list with two or more cards gets a 30-pixel negative margin. It
        // goes on the right in RTL and on the left otherwise, pulling the card past the list edge.
        // A single card, or any later card, gets zero margins, which also clears an offset left by
        // an earlier bind.
        if (position == 0 && itemCount > 1) {
            if (AppHelper.isRtlLanguage()) {
                params.setMargins(0, 0, -30, 0);
            } else {
                params.setMargins(-30, 0, 0, 0);
            }
        } else {
            params.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Redraws the card at position on every bind and recycle. It first sets the badge and button
     * look by competence, priority and backlog. Then, only when a translation exists, it sets the
     * text, progress, certificate, click listeners and the final enabled state. Later steps
     * overwrite what earlier ones set, so their order must be kept.
     */
    private void bindTopicCard(View view, int position, int itemCount) {
        setCardMargins(view, position, itemCount);
        Typeface worksansSemiBold = FontManager.getFont("worksansSemiBold");
        Topic topic = (Topic) topics.get(position);

        // Quiz card elements
        ImageView lockIcon = view.findViewById(R.id.card_badge_lock);
        ImageView badgeChequeIcon = view.findViewById(R.id.card_badge);
        TextView questionsLeftBadge = view.findViewById(R.id.topic_card_badge_number);
        // The layout's original text colours are saved once, in a tag keyed by the view's id. The
        // priority branches can then restore them after a grey colour set on an earlier bind.
        if (questionsLeftBadge.getTag(R.id.topic_card_badge_number) == null) {
            questionsLeftBadge.setTag(R.id.topic_card_badge_number, questionsLeftBadge.getTextColors());
        }
        RelativeLayout takeQuiz = view.findViewById(R.id.take_quiz);
        View bogEarImage = view.findViewById(R.id.dog_ear);
        TextView details = view.findViewById(R.id.details);
        ImageView certificateImage = view.findViewById(R.id.topic_certificate_img);
        View certificateBg = view.findViewById(R.id.topic_certificate_bg);
        TextView takeQuizTextView = view.findViewById(R.id.take_quiz_tv);
        TextView topictitle = view.findViewById(R.id.topic_title);
        TextView viewFileText = view.findViewById(R.id.quiz_view_file_text);
        questionsLeftBadge.setTypeface(worksansSemiBold);
        details.setTypeface(FontManager.getFont("worksansRegular"));
        viewFileText.setTypeface(FontManager.getFont("worksansRegular"));
        takeQuizTextView.setTypeface(worksansSemiBold);
        takeQuizTextView.setTextColor(ContextCompat.getColor(context, R.color.white));

        // The flag starts true, and only a non-competence topic with files turns it false. It
        // later decides the button tag, the visibility of the files link and whether the button is
        // dimmed.
        boolean showTakeQuizButton = true;
        certificateImage.setOnClickListener(certificateView -> onCertificateClicked(topic, certificateView));
        // A non-competence topic is shown locked, with a navy badge, no backlog count and a
        // shaking lock. If it has files, the main button becomes a view-files button tagged "VIEW
        // FILES". If not, the button shows a grey, inactive quiz style.
        if (!topic.isCompetence()) {
            badgeChequeIcon.setColorFilter(ContextCompat.getColor(context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
            questionsLeftBadge.setVisibility(View.GONE);
            lockIcon.setVisibility(View.VISIBLE);
            if (topic.getFileCount() > 0) {
                viewFileText.setVisibility(View.GONE);
                takeQuiz.setTag("VIEW FILES");
                takeQuizTextView.setText(context.getString(R.string.view_files));
                takeQuizTextView.setTextColor(context.getColor(R.color.white));
                takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_view_files_icon, 0, 0, 0);
                Resources resources = context.getResources();
                takeQuiz.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.start_learning_button_bg, null));
                showTakeQuizButton = false;

            } else {
                takeQuizTextView.setTextColor(ContextCompat.getColor(context, R.color.brownishGray));
                takeQuizTextView.setText(context.getString(R.string.take_quiz));
                takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz_grey, 0, 0, 0);
                takeQuiz.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.not_active_quiz_bg, null));
                showTakeQuizButton = true;
            }
            // The lock's 45-degree tilt is mirrored for right-to-left layouts.
            if (AppHelper.isRtlLanguage()) {
                lockIcon.setRotation(-45f);
            } else {
                lockIcon.setRotation(45f);
            }
            // The previous animation is cleared before starting, so the shake restarts from the
            // beginning on every bind.
            lockIcon.clearAnimation();
            lockIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shaking));
        } else {
            // Competence topics get a badge colour by case: priority 2 is cinnabar, priority 1 is
            // yellow, zero backlog is grey with an inactive button, and any other backlog is
            // green. Priority is tested first, so a priority 1 or 2 topic keeps the active look
            // even with zero backlog.
            if (topic.getPriority() == 2) {
                badgeChequeIcon.setImageResource(R.drawable.ic_badge);
                badgeChequeIcon.setColorFilter(ContextCompat.getColor(context, R.color.cinnabar), PorterDuff.Mode.SRC_IN);
                takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz, 0, 0, 0);
                // This restores the colours cached in the tag, undoing a grey count colour from an
                // earlier bind of this view.
                questionsLeftBadge.setTextColor((ColorStateList) questionsLeftBadge.getTag(R.id.topic_card_badge_number));
                takeQuiz.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.start_learning_button_bg, null));
                takeQuiz.setAlpha(1.0f);
            }

            else if (topic.getPriority() == 1) {
                badgeChequeIcon.setImageResource(R.drawable.ic_badge);
                badgeChequeIcon.setColorFilter(ContextCompat.getColor(context, R.color.badgeYellow), PorterDuff.Mode.SRC_IN);
                takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz, 0, 0, 0);
                questionsLeftBadge.setTextColor((ColorStateList) questionsLeftBadge.getTag(R.id.topic_card_badge_number));
                takeQuiz.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.start_learning_button_bg, null));
                takeQuiz.setAlpha(1.0f);
            }
            else if (topic.getBacklogCount() == 0) {
                badgeChequeIcon.setImageResource(R.drawable.ic_badge);
                badgeChequeIcon.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
                takeQuizTextView.setTextColor(ContextCompat.getColor(context, R.color.brownishGray));
                questionsLeftBadge.setTextColor(context.getColor(R.color.brownishGray));
                takeQuiz.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.not_active_quiz_bg, null));
                takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz_grey, 0, 0, 0);
            } else {
                badgeChequeIcon.setImageResource(R.drawable.ic_badge);
                badgeChequeIcon.setColorFilter(ContextCompat.getColor(context, R.color.pastelGreen), PorterDuff.Mode.SRC_IN);
                takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz, 0, 0, 0);
                takeQuiz.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.start_learning_button_bg, null));
                showTakeQuizButton = true;
            }
        }
        badgeChequeIcon.setVisibility(View.VISIBLE);
        Translation translation = topic.getTranslation(context);
        // Without a translation for the context, only the badge and lock above are updated. Title,
        // progress, tag, certificate and click listeners keep whatever this view held before.
        if (translation != null) {
            topictitle.setText(translation.getTitle());
            topictitle.setTypeface(worksansSemiBold);
            TextView masteryText = view.findViewById(R.id.mastery_info);
            masteryText.setTypeface(FontManager.getFont("worksansRegular"));
            // The string is filled with the mastered count first and the minimum second; for
            // example, 3 and 10 fill the two slots in that order.
            masteryText.setText(String.format(context.getResources().getString(R.string.mastery_info), topic.getMasteredCount(), topic.getMinMasteryQuestions()));
            ProgressBar progressBar = view.findViewById(R.id.topic_progress_bar);
            progressBar.setProgress(AppHelper.calculatePercent(topic.getMinMasteryQuestions(), topic.getMasteredCount()));
            // The tag set here is the one openQuizOrAssets reads at tap time. The certificate is
            // made visible here, but the template and settings check below may hide it again.
            if (showTakeQuizButton) {
                takeQuiz.setTag("TAKE QUIZ");
                certificateImage.setVisibility(View.VISIBLE);
                certificateBg.setVisibility(View.VISIBLE);
            } else {
                takeQuiz.setTag("VIEW FILES");
            }

            // The separate files link appears only when the topic has files and the main button is
            // the quiz. A locked topic with files shows its files on the main button instead.
            if (topic.getFileCount() > 0 && showTakeQuizButton) {
                viewFileText.setVisibility(View.VISIBLE);
            } else {
                viewFileText.setVisibility(View.GONE);
            }
            // The certificate icon needs a template and enabled certificates in the org settings.
            // Otherwise icon and backing are hidden, overriding the VISIBLE set just above.
            if (topic.getCertificateTemplateCount() > 0) {
                certificateImage.setColorFilter(ContextCompat.getColor(context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
                // The organisation is fetched through OrgUtils on each bind of a card with a
                // template. A null settings object hides the certificate the same way as disabled
                // certificates.
                OrgSettings certificate4 = OrgUtils.getOrgOrLogout(context).getSettings();

                if (certificate4 != null && certificate4.getIsCertificatesEnabled()) {
                    certificateBg.setVisibility(View.VISIBLE);
                    certificateImage.setVisibility(View.VISIBLE);
                } else {
                    certificateBg.setVisibility(View.GONE);
                    certificateImage.setVisibility(View.GONE);
                }

            } else {
                certificateBg.setVisibility(View.GONE);
                certificateImage.setVisibility(View.GONE);
            }
            // setOnClickListener also makes the button clickable. Every setClickable(false) below
            // must therefore come after this call, or it would be undone.
            setTakeQuizClick(topic, takeQuiz, translation);

            // Both listeners capture this bind's topic. The files link and the details text each
            // play the shrink-grow animation before navigating.
            viewFileText.setOnClickListener(clickedView -> startAssetsAnimation(topic, clickedView));
            details.setOnClickListener(clickedView -> startDetailsAnimation(details, topic, clickedView));
            Date scheduledAt = topic.getScheduledAt();

            // This sets the final enabled state. A quiz button with questions waiting is fully
            // opaque and clickable.
            if (topic.getBacklogCount() > 0 && showTakeQuizButton) {
                takeQuizTextView.setText(context.getString(R.string.take_quiz));
                takeQuiz.setAlpha(1.0f);
                takeQuiz.setClickable(true);
            } else if (topic.getBacklogCount() == 0 && scheduledAt != null && topic.isCompetence()) {
                if (showTakeQuizButton) {
                    takeQuiz.setClickable(false);

                    long schedAt = DateHelpersKt.toLocalMillis(scheduledAt);
                    Date now = new Date();
                    // While the scheduled time is still ahead, the button shows "<next>, <day> @
                    // <time>" in grey with an alarm icon, and the certificate is greyed.
                    if (now.before(new Date(schedAt))) {
                        String dayLabel = DateHelpersKt.formatDayLabel(schedAt, context);
                        String timeNext = DateHelpersKt.formatTime(schedAt);
                        String fullLabel = dayLabel + " @ " + timeNext;
                        takeQuizTextView.setText(context.getString(R.string.next) + ", " + fullLabel);
                        takeQuizTextView.setTextColor(context.getResources().getColor(R.color.brownishGray, null));
                        takeQuizTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_alarm_grey, 0, 0, 0);
                        questionsLeftBadge.setTextColor(context.getResources().getColor(R.color.brownishGray, null));
                        certificateImage.setColorFilter(ContextCompat.getColor(context, R.color.separationLine), PorterDuff.Mode.SRC_IN);
                        takeQuiz.setAlpha(1.0f);


                        Drawable drawable21 = ContextCompat.getDrawable(context, R.drawable.back_arrow_state_bg);
                        // getDrawable may return null, in which case the certificate backing keeps
                        // its current background.
                        if (drawable21 != null) {
                            certificateBg.setBackground(drawable21);
                        }
                    }

                    else {
                        // If the schedule has already passed while the backlog is still zero, the
                        // button is dimmed to half alpha. The certificate icon gets a white
                        // 100×100-pixel oval with a 3-pixel navy ring.
                        takeQuiz.setAlpha(0.5f);

                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.OVAL);
                        drawable.setSize(100, 100);
                        drawable.setColor(ContextCompat.getColor(context, R.color.white));
                        drawable.setStroke(3, ContextCompat.getColor(context, R.color.navyBlue));

                        certificateImage.setColorFilter(ContextCompat.getColor(context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
                        certificateImage.setBackground(drawable);

                    }

                }
            }

            // For a competence topic, the lock is hidden and stopped, and the backlog count is
            // capped: a backlog of 12 shows "9+", while 7 shows "7". Tapping the dog ear opens the
            // backlog dialog.
            if (topic.isCompetence()) {
                lockIcon.setVisibility(View.GONE);
                lockIcon.clearAnimation();
                if (topic.getBacklogCount() > 9) {
                    questionsLeftBadge.setText("9+");
                } else {
                    questionsLeftBadge.setText(String.valueOf(topic.getBacklogCount()));
                }
                questionsLeftBadge.setVisibility(View.VISIBLE);
                bogEarImage.setOnClickListener(clickedView -> onBacklogClicked(topic, clickedView));
            } else if (showTakeQuizButton) {
                takeQuizTextView.setText(R.string.take_quiz);
                takeQuiz.setClickable(false);
                takeQuiz.setAlpha(0.5f);
            }

        }
    }

    private void setTakeQuizClick(Topic topic, RelativeLayout quizButton, Translation translation) {

        // The listener captures this bind's topic and translation, but reads the button's tag only
        // when tapped. Whatever tag the latest bind left is what decides the destination.
        quizButton.setOnClickListener(clickedView -> openQuizOrAssets(quizButton, topic, translation, clickedView));
    }
}
