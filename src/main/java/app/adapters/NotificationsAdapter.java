package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import app.api.NotificationStatusUpdater;
import app.binding.NotificationCardBinding;
import app.model.OrgSettings;
import app.model.Notification;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FontManager;
import app.util3.Navigator;
import app.util3.OrgUtils;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.MyBadgesActivity;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.feedback.FeedbackDetailsActivity;

import java.util.List;

import rapl.models.ApiPath;
import enums.NotificationDestination;

/**
 * Adapter that lists the user's notifications and routes their clicks.
 */
public class NotificationsAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, shared with the caller and never copied. setItems clears and refills it in
     * place, so it must be a modifiable list.
     */
    private final List items;
    private final Context context;
    private final NotificationStatusUpdater tracker;

    /**
     * Most click handlers cast context to UserLandActivity, so it must be that activity whenever
     * those notification types can be tapped.
     */
    public NotificationsAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        this.tracker = new NotificationStatusUpdater(context);
    }

    /**
     * Callback for activation and usage alerts.
     *
     * @param notification the notification
     * @param v            the v
     */
    private void onAlertClick(Notification notification, View v) {
        // No row refresh is requested here, so the row keeps its unread colours until it is next
        // bound.
        tracker.markNotificationRead(notification);
        Navigator.openMonitor(context);
    }

    /**
     * Callback for notification with rank changes  1. LEARNER_RANK 2. TOP_LEARNER
     *
     * @param notification - notification
     * @param v            -view
     */
    private void onRankClick(Notification notification, int pos, View v) {
        // Both ids are passed on together. If either is null, the tap only shows an error toast
        // and the notification is not marked read.
        if (notification.getPayloadId() == null || notification.getLbId() == null) {
            AppHelper.showToast(context, context.getString(R.string.notification_error_message));
        } else {
            // notifyItemChanged rebinds this row, which reapplies the read or unread colours from
            // isRead().
            tracker.markNotificationRead(notification);
            notifyItemChanged(pos);
            ((UserLandActivity) context).loadLeaderboardRank(notification.getPayloadId(), notification.getLbId());
        }

    }

    private void onTestClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        ((UserLandActivity) context).fetchAssessment(notification.getPayloadId());
    }

    private void onAnswersClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        ((UserLandActivity) context).loadTestAnswers(notification.getPayloadId());
    }

    private void onTestReminderClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        ((UserLandActivity) context).loadTestReminder();
    }

    private void onAssignmentClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        ((UserLandActivity) context).loadAssignment(notification.getPayloadId(), false);
    }

    private void onAssignmentGradedClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        ((UserLandActivity) context).loadAssignment(notification.getPayloadId(), true);
    }

    private void onFeedbackClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        // The scenario is parsed again from its string rather than reusing the value computed at
        // bind time.
        NotificationDestination notificationType = NotificationDestination.fromValue(notification.getScenario());
        ((UserLandActivity) context).logQuizNotificationClick(notificationType);
        Intent intent = new Intent(context, FeedbackDetailsActivity.class);
        intent.putExtra("feedbackId", notification.getPayloadId());
        context.startActivity(intent);
    }

    private void onDisagreeClick(Notification notification, View v) {
        // The message format takes the API base URL as its only argument.
        AppHelper.showToast(context, String.format(context.getString(R.string.notification_disagree_msg), ApiPath.getBaseUrl()));
        tracker.markNotificationRead(notification);
    }

    /**
     * Unlike the rank and certificate handlers, this marks the notification read even though it
     * only shows an error.
     */
    private void onUnknownClick(Notification notification, int pos, View v) {
        AppHelper.showToast(context, context.getString(R.string.notification_error_message));
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
    }

    private void onTopicPendingClick(Notification notification, View v) {
        tracker.markNotificationRead(notification);
        final Intent intent = new Intent(context, AssetsListActivity.class);
        intent.putExtra("TOPIC", notification.getPayloadId());
        context.startActivity(intent);

    }

    private void onTestPendingClick(Notification notification, View v) {
        tracker.markNotificationRead(notification);
        final Intent intent = new Intent(context, AssetsListActivity.class);
        intent.putExtra("ASSESSMENT", notification.getPayloadId());
        context.startActivity(intent);
    }

    private void onMasteredClick(Notification notification, View v) {
        tracker.markNotificationRead(notification);
        Navigator.openQuizReview(context, notification);
    }

    private void onDefaultClick(Notification notification, int pos, View v) {
        AppHelper.showToast(context, context.getString(R.string.notification_error_message));
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
    }

    /**
     * Callback for new badge notifications.
     *
     * @param notification the notification
     * @param v            the v
     */
    private void onBadgeClick(Notification notification, View v) {
        tracker.markNotificationRead(notification);
        final Intent intent = new Intent(context, MyBadgesActivity.class);
        context.startActivity(intent);
    }

    /**
     * certificate is the snapshot taken at bind time, not re-read on tap. When it is null or
     * inactive, the tap shows an error and leaves the notification unread.
     */
    private void onCertificateClick(OrgSettings certificate, Notification notification, int pos, View v) {
        if (certificate != null && certificate.getIsCertificatesEnabled()) {
            tracker.markNotificationRead(notification);
            notifyItemChanged(pos);
            ((UserLandActivity) context).loadCertificate(notification.getPayloadId());
        } else {
            AppHelper.showToast(context, context.getString(R.string.notification_error_message));
        }
    }

    private void onAwardClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        ((UserLandActivity) context).loadInsight(notification.getPayloadId());
    }

    /**
     * The payload id must be non-null for these scenarios, because intValue() unboxes it.
     */
    private void onQuestionClick(Notification notification, int pos, View v) {
        tracker.markNotificationRead(notification);
        notifyItemChanged(pos);
        NotificationDestination notificationType = NotificationDestination.fromValue(notification.getScenario());
        ((UserLandActivity) context).logQuizNotificationClick(notificationType);
        ((UserLandActivity) context).loadTopicInsights(notification.getPayloadId().intValue());
    }

    /**
     * Without a valid config the tap does nothing, not even marking the notification read. A null
     * payload id takes the no-argument branch.
     */
    private void onOpinionReminderClick(Notification notification, View v) {
        if (AppHelper.hasValidConfig(context)) {
            tracker.markNotificationRead(notification);
            if (notification.getPayloadId() != null) {
                ((UserLandActivity) context).loadInsight(notification.getPayloadId());
            } else {
                ((UserLandActivity) context).loadPendingFeed();
            }
        }
    }

    private void onGroupRankClick(Notification notification, int pos, View v) {
        if (notification.getPayloadId() == null || notification.getLbId() == null) {
            AppHelper.showToast(context, context.getString(R.string.notification_error_message));
        } else {
            tracker.markNotificationRead(notification);
            notifyItemChanged(pos);
            ((UserLandActivity) context).loadGroupRank(notification.getPayloadId(), notification.getLbId());
        }
    }

    /**
     * The payload id is not used; the call always receives the same fixed arguments.
     */
    private void onFileClick(Notification notification, View v) {
        tracker.markNotificationRead(notification);
        ((UserLandActivity) context).openFeedTab(0L, 0L, false, "", true);
    }

    /**
     * Styles one row from its notification and attaches the click handler for its scenario. Every
     * property is set on each bind so a rebind of the same view fully overwrites it.
     */
    private void bindNotification(@NonNull View destinationView, int position) {
        Notification notification = (Notification) items.get(position);
        // Only the first row gets a top gap, AppHelper.dpToPx(context, 8). Every other row resets
        // its top padding to 0.
        destinationView.setPadding(0, position == 0 ? AppHelper.dpToPx(context, 8) : 0, 0, 0);
        TextView title = destinationView.findViewById(R.id.notification_title);
        ImageView icon = destinationView.findViewById(R.id.notification_icon);
        // Semi-bold is the unread look; read rows switch the title back to regular just below.
        title.setTypeface(FontManager.getFont("worksansSemiBold"));
        title.setText(notification.getLocalizedTranslation(context).getTitle());
        NotificationDestination notificationType = NotificationDestination.fromValue(notification.getScenario());
        icon.setImageResource(notificationType.getIconRes());

        TextView healthTip = destinationView.findViewById(R.id.health_tip);
        healthTip.setTypeface(FontManager.getFont("worksansRegular"));
        healthTip.setText(notification.getLocalizedTranslation(context).getBody());

        RelativeTimeTextView timestamp = destinationView.findViewById(R.id.timestamp);
        timestamp.setTypeface(FontManager.getFont("worksansRegular"));

        ConstraintLayout contentView = destinationView.findViewById(R.id.notification_view);
        View bottomSpaceDumbView = destinationView.findViewById(R.id.bottom_space_dumb_view);
        int backgroundColor;
        int textColor;
        // Read rows use white background and brownishGray text. Unread rows use paleGrey
        // background, blueWhale text and a navyBlue timestamp.
        if (notification.isRead()) {
            title.setTypeface(FontManager.getFont("worksansRegular"));
            backgroundColor = ContextCompat.getColor(context, R.color.white);
            textColor = ContextCompat.getColor(context, R.color.brownishGray);
            timestamp.setTextColor(textColor);
        } else {
            backgroundColor = ContextCompat.getColor(context, R.color.paleGrey);
            textColor = ContextCompat.getColor(context, R.color.blueWhale);
            timestamp.setTextColor(ContextCompat.getColor(context, R.color.navyBlue));
        }

        contentView.setBackgroundColor(backgroundColor);
        title.setTextColor(textColor);
        healthTip.setTextColor(textColor);
        // Non-actionable notifications still get a listener, which shows an error toast and marks
        // the item read.
        if (notification.isActionable()) {
            switch (notificationType) {
                case NEW_BADGE:
                    contentView.setOnClickListener(v -> onBadgeClick(notification, v));
                    break;
                case NEW_CERTIFICATE:
                    // When hasValidConfig fails, no listener is attached in this bind. The same
                    // applies to every config-gated case below.
                    if (AppHelper.hasValidConfig(context)) {
                        // The certificate is fetched once per bind and captured by the listener.
                        OrgSettings certificate = OrgUtils.getOrgOrLogout(context).getSettings();
                        contentView.setOnClickListener(v -> onCertificateClick(certificate, notification, position, v));
                    }
                    break;
                case TOP_LEARNER:
                case LEARNER_RANK:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onRankClick(notification, position, v));
                    }
                    break;
                case TOP_LEARNER_ROLE:
                case TOP_LEARNER_GROUP:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onGroupRankClick(notification, position, v));
                    }
                    break;
                case NEW_OPINION:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onAwardClick(notification, position, v));
                    }
                    break;
                case OPINION_REMINDER:
                    contentView.setOnClickListener(v -> onOpinionReminderClick(notification, v));
                    break;
                case RED_ALERT:
                case NEW_QUESTION:
                case ORANGE_ALERT:
                case WELL_DONE:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onQuestionClick(notification, position, v));
                    }
                    break;
                case USAGE_ALERT:
                case ACTIVATION_ALERT:
                    contentView.setOnClickListener(v -> onAlertClick(notification, v));
                    break;
                case TEST_UNLOCKED:
                case NEW_TEST:
                case RETAKE_TEST:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onTestClick(notification, position, v));
                    }
                    break;
                case TEST_ANSWERS_REVEALED:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onAnswersClick(notification, position, v));
                    }
                    break;
                case TEST_REMINDER:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onTestReminderClick(notification, position, v));
                    }
                    break;
                case NEW_ASSIGNMENT:
                case ASSIGNMENT_RESUBMISSION_REQUEST:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onAssignmentClick(notification, position, v));
                    }
                    break;
                case ASSIGNMENT_GRADED:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onAssignmentGradedClick(notification, position, v));
                    }
                    break;
                case FEEDBACK_SUBMITTED:
                    if (AppHelper.hasValidConfig(context)) {
                        contentView.setOnClickListener(v -> onFeedbackClick(notification, position, v));
                    }
                    break;
                case FEEDBACK_DISAGREED:
                    contentView.setOnClickListener(v -> onDisagreeClick(notification, v));
                    break;
                case NEW_FILE:
                case UNSEEN_FILES:
                    contentView.setOnClickListener(v -> onFileClick(notification, v));
                    break;
                case UNKNOWN:
                    contentView.setOnClickListener(v -> onUnknownClick(notification, position, v));
                    break;
                case TOPIC_PENDING_PRELIM:
                    contentView.setOnClickListener(v -> onTopicPendingClick(notification, v));
                    break;
                case TEST_PENDING_PRELIM:
                    contentView.setOnClickListener(v -> onTestPendingClick(notification, v));
                    break;
                case MASTERED_TOPIC:
                    contentView.setOnClickListener(v -> onMasteredClick(notification, v));
                    break;
                // Scenarios not listed here get no listener in this bind.
                default:
                    /**
                     * Do nothing
                     */
                    break;
            }
        } else {
            // position is captured at bind time. It stays correct only because setItems rebinds
            // every row.
            contentView.setOnClickListener(v -> onDefaultClick(notification, position, v));
        }

        // createdAt is converted to local millis before the view renders it as relative time.
        timestamp.setReferenceTime(DateHelpersKt.toLocalMillis(notification.getCreatedAt()));

        // The spacer shows only under the last row, e.g. position 9 of a 10-item list.
        if (position == items.size() - 1) {
            bottomSpaceDumbView.setVisibility(View.VISIBLE);
        } else {
            bottomSpaceDumbView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever the list is reordered or replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so holders are only ever reused for the same position.
     * A 50-item list yields 50 view types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    public void bindHolder(@NonNull NotificationViewHolder holder, int position) {
        bindNotification(holder.rootView, position);
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final NotificationCardBinding binding = NotificationCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NotificationViewHolder(binding);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final View rootView;

        NotificationViewHolder(@NonNull NotificationCardBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
        }
    }

    /**
     * notifications must not be this adapter's own list; clear() would empty it before addAll().
     * The full rebind recomputes positional listeners and the last-row spacer.
     */
    public void setItems(List notifications) {
        items.clear();
        items.addAll(notifications);
        notifyDataSetChanged();
    }
}
