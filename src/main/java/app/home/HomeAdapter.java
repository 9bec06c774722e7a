/*
 * Binds learning path rows to cards in a RecyclerView, one card layout per item type, and turns
 * card taps into screen launches. getItemViewType maps each row's itemType to a view type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then recomputes the per-kind
 * indexes and hands the row to the bind method for its kind. The set* methods and updateItems
 * refill the shared lists in place, and of these only updateItems sends change notifications. Most
 * tap handlers check the network, log an event and start an activity, while assignment taps first
 * fetch details through the hosting activity and open the assignment on the UI thread.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Assessment;
import app.assignment.Assignment;

import app.callback.ApiResultCallback;

import app.binding.AssignmentCardBinding;
import app.binding.CardViewAssessmentListBinding;
import app.binding.CardViewSurveyBinding;
import app.binding.CardviewLearningpathAssetBinding;
import app.binding.CardviewLearningpathItemBinding;
import app.binding.CardviewLearningpathPollBinding;
import app.binding.CardviewLearningpathTopicBinding;
import app.binding.Certificate3dBinding;
import app.binding.LearningPathAssessmentCardBinding;
import app.binding.LearningPathAssignmentBinding;
import app.binding.LearningPathSurveyCardBinding;
import app.binding.PollCardBinding;
import app.binding.TopicBadgeTooltipBinding;
import app.binding.TopicCardBinding;
import app.binding.VaultLibraryItemBinding;

import filters.FileFilter;
import filters.SortOrder;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivity;
import in.galrelix.rapl.activities.LearningPathActivity;
import in.galrelix.rapl.activities.QuizActivity;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.assessment.AssessmentInstructionActivity;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.activities.library.AssetDetailActivity;
import in.galrelix.rapl.activities.poll.ConsumePollQuestionActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import learningpath.LearningPath;

import app.model3.LibraryAsset;

import rapl.models.MediaType;

import app.model.OrgSettings;
import app.model.Topic;
import app.model.Translation;

import network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import models.Poll;
import models.PollTranslation;

import app.repository.HistoryCache;

import app.util3.TextStyler;

import app.util3.AppHelper;
import app.util3.AssessmentResultUtils;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;
import app.util3.TypefaceSpan;

/**
 * Adapter for learning path rows. Each entry in items is a LearningPath whose itemType picks the
 * card kind. The card's content comes from a separate list for that kind (topics, files,
 * assessments, assignments, polls, surveys), taken in order through an index per kind. So the
 * n-th TOPIC row shows topics.get(n), whatever order the rows are bound in.
 */
public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * View type numbers returned by getItemViewType and switched on in onCreateViewHolder. A row
     * with a null or unrecognized itemType gets 6, which has no constant here and so falls through
     * to a PathViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_TOPIC = 0;
    private static final int ITEM_VIEW_TYPE_FILE = 1;
    private static final int ITEM_VIEW_TYPE_ASSESSMENT = 2;
    private static final int ITEM_VIEW_TYPE_ASSIGNMENT = 3;
    private static final int ITEM_VIEW_TYPE_SURVEY = 4;
    private static final int ITEM_VIEW_TYPE_POLL = 5;
    /**
     * Per-kind content lists shared with the caller. The set* methods clear and refill them in
     * place, and each is read in order through its own index.
     */
    private final List surveys;
    private final List assessments;
    /**
     * Indexes into the per-kind lists. onBindViewHolder sets each one to the number of rows of its
     * kind above the row it binds.
     */
    private int assessmentIndex = 0;
    private int assignmentIndex = 0;
    private final List assignments;
    /**
     * Used to inflate dialogs, start activities and read resources. Several methods cast it to
     * Activity, UserLandActivity or LearningPathActivity, and those casts throw ClassCastException
     * when it is not of that type.
     */
    private final Context context;
    private final List files;
    private final List topics;
    /**
     * Rows in display order, each cast to LearningPath. getItemViewType, onBindViewHolder, the
     * bind methods and the path tap handlers all index it by adapter position.
     */
    private final List items;
    private final List polls;
    /**
     * Rows that the latest updateItems reported, which the next one reports as the old rows. It is
     * not read from items, because the set* methods replace items without a notification.
     */
    int lastCount = 0;
    private int pollIndex = 0;
    private int topicIndex = 0;
    private int fileIndex = 0;
    /**
     * Compared with "home" in several places, so it must be non-null. In "home" mode getItemCount
     * caps the rows at spanCount and updateItems reports all of those rows. fetchAssignment also
     * picks its activity cast by this value.
     */
    private final String source;
    /**
     * When true, each bind method shows the bottom spacer on the last row and hides it on the
     * others. When false, they leave the spacer's visibility as the layout or an earlier bind set
     * it.
     */
    private boolean showLastMarker = false;
    private int surveyIndex = 0;
    /**
     * Row cap in home mode: with 5 items and source "home", getItemCount returns 3, so only the
     * first three rows are created and bound.
     */
    private final int spanCount = 3;

    /**
     * Holds the views of an assignment row: the path header (title, completed status, progress
     * bar, view-path arrow) and the nested assignment card. Fonts are applied once here, so the
     * bind methods only set text, colors, icons and visibility.
     */
    public static class AssignmentViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout cardRoot;
        final ImageView viewPath;
        final ConstraintLayout takeTestLayout;
        final ConstraintLayout innerAssignmentLayout;
        final TextView assignmentTitle;
        final TextView takeAssignmentLabel;
        final ConstraintLayout takeTestInnerLayout;
        final ConstraintLayout dueDateContainer;
        final TextView dueDateLabel;
        final ConstraintLayout draftDateContainer;
        final TextView draftDateLabel;
        final TextView pathTitle;
        final TextView pathCompletedStatus;
        final View rootView;
        ProgressBar progressBar;
        View bottomSpaceView;
        ProgressBar loadMore;

        AssignmentViewHolder(LearningPathAssignmentBinding learningPathAssignmentBinding) {
            super(learningPathAssignmentBinding.getRoot());
            // Semibold goes on titles and button labels, regular on the status and date labels.
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = learningPathAssignmentBinding.getRoot();
            this.bottomSpaceView = learningPathAssignmentBinding.bottomSpaceView;
            this.pathTitle = learningPathAssignmentBinding.pathTitle;
            this.pathCompletedStatus = learningPathAssignmentBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            this.viewPath = learningPathAssignmentBinding.viewPath;
            this.progressBar = learningPathAssignmentBinding.progressBar;
            this.loadMore = learningPathAssignmentBinding.loadMore;
            // The assignment card is a nested binding. Its views are copied into fields so the
            // bind code can reach them without going through the binding.
            AssignmentCardBinding assignmentCardBinding = learningPathAssignmentBinding.assignmentCard;
            this.takeTestLayout = assignmentCardBinding.takeTestLayout;
            this.innerAssignmentLayout = assignmentCardBinding.innerAssignmentLayout;
            this.assignmentTitle = assignmentCardBinding.assignmentTitle;
            this.takeAssignmentLabel = assignmentCardBinding.takeAssignmentLabel;
            this.dueDateContainer = assignmentCardBinding.dueDateContainer;
            this.dueDateLabel = assignmentCardBinding.dueDateLabel;
            this.draftDateContainer = assignmentCardBinding.draftDateContainer;
            this.draftDateLabel = assignmentCardBinding.draftDateLabel;
            this.takeTestInnerLayout = assignmentCardBinding.takeTestInnerLayout;
            this.cardRoot = assignmentCardBinding.cardRoot;
            draftDateLabel.setTypeface(font2);
            takeAssignmentLabel.setTypeface(font);
            dueDateLabel.setTypeface(font2);
            assignmentTitle.setTypeface(font);
        }
    }

    /**
     * Holds a file row: the path header plus a library card whose asset is stored in libraryAsset
     * at bind time.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout itemContainer;
        final ConstraintLayout cardContainer;
        final ImageView libraryTypeIcon;
        final View rootView;
        final TextView vaultTitle;
        final ImageView thumbnailImage;
        final TextView pathTitle;
        final TextView pathCompletedStatus;
        final ImageView viewPath;
        ProgressBar progressBar;
        View bottomSpaceView;
        ProgressBar loadMore;
        /**
         * Set by bindFileItem before the icon, thumbnail and tap listener use it. onFileClick
         * reads it when tapped, so a recycled holder opens the asset of its latest bind.
         */
        LibraryAsset libraryAsset;

        FileViewHolder(CardviewLearningpathAssetBinding cardviewLearningpathAssetBinding) {
            super(cardviewLearningpathAssetBinding.getRoot());
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = cardviewLearningpathAssetBinding.getRoot();
            this.bottomSpaceView = cardviewLearningpathAssetBinding.bottomSpaceView;
            this.pathTitle = cardviewLearningpathAssetBinding.pathTitle;
            this.pathCompletedStatus = cardviewLearningpathAssetBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            this.viewPath = cardviewLearningpathAssetBinding.viewPath;
            this.progressBar = cardviewLearningpathAssetBinding.progressBar;
            this.loadMore = cardviewLearningpathAssetBinding.loadMore;
            VaultLibraryItemBinding vaultLibraryItemBinding = cardviewLearningpathAssetBinding.itemAssetsCard;
            this.vaultTitle = vaultLibraryItemBinding.vaultTitle;
            this.thumbnailImage = vaultLibraryItemBinding.thumbnailImage;
            this.itemContainer = vaultLibraryItemBinding.itemContainer;
            this.libraryTypeIcon = vaultLibraryItemBinding.libraryTypeIcon;
            // cardContainer is the same view as itemContainer. bindFileItem makes it visible
            // through one name and sets the tap listener through the other.
            this.cardContainer = this.itemContainer;
        }
    }

    /**
     * Holds an assessment row. The badge, lock, certificate and dog-ear views are not kept here;
     * bindAssessmentCard finds them by id on each bind.
     */
    public static class AssessmentViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout assessmentRoot;
        final TextView assessmentTitle;
        final View rootView;
        final ConstraintLayout dueDateContainer;
        final TextView dueDate;
        final TextView dueDateLabel;
        final TextView questionCount;
        final ConstraintLayout takeTest;
        final ImageView viewPath;
        final TextView pathTitle;
        final TextView pathCompletedStatus;
        final TextView dueIcon;
        final TextView viewFileText;
        final TextView takeAssessmentText;
        ProgressBar pathProgressBar;
        View bottomSpaceView;
        ProgressBar loadMore;

        AssessmentViewHolder(LearningPathAssessmentCardBinding learningPathAssessmentCardBinding) {
            super(learningPathAssessmentCardBinding.getRoot());
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = learningPathAssessmentCardBinding.getRoot();
            this.bottomSpaceView = learningPathAssessmentCardBinding.bottomSpaceView;
            this.pathTitle = learningPathAssessmentCardBinding.pathTitle;
            this.pathCompletedStatus = learningPathAssessmentCardBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            this.viewPath = learningPathAssessmentCardBinding.viewPath;
            this.pathProgressBar = learningPathAssessmentCardBinding.pathProgressBar;
            this.loadMore = learningPathAssessmentCardBinding.loadMore;
            CardViewAssessmentListBinding cardViewAssessmentListBinding = learningPathAssessmentCardBinding.testCardItem;
            this.assessmentTitle = cardViewAssessmentListBinding.assessmentTitle;
            this.questionCount = cardViewAssessmentListBinding.questionCount;
            this.takeTest = cardViewAssessmentListBinding.takeTest;
            this.takeAssessmentText = cardViewAssessmentListBinding.takeAssessmentTv;
            this.dueDate = cardViewAssessmentListBinding.assessmentDueDate;
            this.dueDateContainer = cardViewAssessmentListBinding.assessmentDueDateContainer;
            this.assessmentRoot = cardViewAssessmentListBinding.assessmentRoot;
            this.dueDateLabel = cardViewAssessmentListBinding.assessmentDueDateLabel;
            this.viewFileText = cardViewAssessmentListBinding.viewFileText;
            this.dueIcon = cardViewAssessmentListBinding.assessmentDueIcon;
            assessmentTitle.setTypeface(font);
            dueDateLabel.setTypeface(font);
            dueDate.setTypeface(font);
            questionCount.setTypeface(font);
            takeAssessmentText.setTypeface(font);
            viewFileText.setTypeface(font2);
        }
    }

    /**
     * Holds a poll row. Only the header fonts are set here. stylePollCard sets the card fonts and
     * colors on each bind, and rootView carries the bound Poll as its tag for onPollClick.
     */
    public static class PollViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout takePoll;
        final View rootView;
        final ConstraintLayout pollCardInnerLayout;
        final ConstraintLayout pollCard;
        final TextView takePollText;
        final TextView pollLeft;
        final TextView pollQuestion;
        final ImageView viewPath;
        final TextView pathTitle;
        final TextView pathCompletedStatus;
        ProgressBar progressBar;
        View bottomSpaceView;
        ProgressBar loadMore;

        PollViewHolder(CardviewLearningpathPollBinding cardviewLearningpathPollBinding) {
            super(cardviewLearningpathPollBinding.getRoot());
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = cardviewLearningpathPollBinding.getRoot();
            this.bottomSpaceView = cardviewLearningpathPollBinding.bottomSpaceView;
            this.pathTitle = cardviewLearningpathPollBinding.pathTitle;
            this.pathCompletedStatus = cardviewLearningpathPollBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            this.viewPath = cardviewLearningpathPollBinding.viewPath;
            this.progressBar = cardviewLearningpathPollBinding.progressBar;
            this.loadMore = cardviewLearningpathPollBinding.loadMore;
            PollCardBinding pollCardBinding = cardviewLearningpathPollBinding.itemPollCard;
            this.takePoll = pollCardBinding.takePoll;
            this.takePollText = pollCardBinding.takePollTv;
            this.pollLeft = pollCardBinding.pollLeft;
            this.pollQuestion = pollCardBinding.pollQuestion;
            this.pollCardInnerLayout = pollCardBinding.pollCardInnerLyt;
            this.pollCard = pollCardBinding.pollCard;
        }
    }

    /**
     * Holder for rows whose view type is 6, that is, a null or unlisted itemType. It shows only
     * the path header, progress and spacer.
     */
    public static class PathViewHolder extends RecyclerView.ViewHolder {
        final ImageView viewPath;
        final View rootView;
        final TextView pathTitle;
        final TextView pathCompletedStatus;
        ProgressBar progressBar;
        View bottomSpaceView;
        ProgressBar loadMoreProgress;

        PathViewHolder(CardviewLearningpathItemBinding cardviewLearningpathItemBinding) {
            super(cardviewLearningpathItemBinding.getRoot());
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = cardviewLearningpathItemBinding.getRoot();
            this.bottomSpaceView = cardviewLearningpathItemBinding.bottomSpaceView;
            this.pathTitle = cardviewLearningpathItemBinding.pathTitle;
            this.pathCompletedStatus = cardviewLearningpathItemBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            this.viewPath = cardviewLearningpathItemBinding.viewPath;
            this.progressBar = cardviewLearningpathItemBinding.progressBar;
            this.loadMoreProgress = cardviewLearningpathItemBinding.loadMoreProgress;
        }
    }

    /**
     * Holds a survey row. Its spacer field is named bottomSpace rather than bottomSpaceView as in
     * the other holders, and bindSurveyCard uses that name.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        final ConstraintLayout surveyDueDateContainer;
        final View rootView;
        final TextView surveyDueDate;
        final ConstraintLayout surveyCardRoot;
        final ConstraintLayout takeSurvey;
        final TextView surveyDueDateLabel;
        final ImageView viewPath;
        final TextView surveyTitle;
        final TextView surveyQuestionCount;
        final TextView takeSurveyText;
        final TextView pathTitle;
        final TextView pathCompletedStatus;
        ProgressBar progressBar;
        View bottomSpace;
        ProgressBar loadMore;

        SurveyViewHolder(LearningPathSurveyCardBinding learningPathSurveyCardBinding) {
            super(learningPathSurveyCardBinding.getRoot());
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = learningPathSurveyCardBinding.getRoot();
            this.bottomSpace = learningPathSurveyCardBinding.bottomSpace;
            this.pathTitle = learningPathSurveyCardBinding.pathTitle;
            this.pathCompletedStatus = learningPathSurveyCardBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            CardViewSurveyBinding cardViewSurveyBinding = learningPathSurveyCardBinding.itemSurveyCard;
            this.surveyTitle = cardViewSurveyBinding.surveyTitle;
            this.surveyQuestionCount = cardViewSurveyBinding.surveyQuestionCount;
            this.takeSurvey = cardViewSurveyBinding.takeSurvey;
            this.takeSurveyText = cardViewSurveyBinding.takeSurveyTv;
            this.surveyDueDate = cardViewSurveyBinding.surveyDueDate;
            this.surveyDueDateContainer = cardViewSurveyBinding.surveyDueDateContainer;
            this.surveyDueDateLabel = cardViewSurveyBinding.surveyDueDateLabel;
            this.surveyCardRoot = cardViewSurveyBinding.getRoot();
            this.viewPath = learningPathSurveyCardBinding.viewPath;
            this.progressBar = learningPathSurveyCardBinding.progressBar;
            this.loadMore = learningPathSurveyCardBinding.loadMore;
            surveyTitle.setTypeface(font2);
            surveyDueDateLabel.setTypeface(font2);
            surveyDueDate.setTypeface(font);
            takeSurveyText.setTypeface(font);
        }
    }

    /**
     * Holds a topic row. Several fields are not final. The quiz button, badge, certificate and
     * mastery views are styled on each bind by bindTopicCard, which also looks up mastery_info by
     * id.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout takeQuizLayout;
        TextView takeQuizText;
        TextView topicTitle;
        final TextView topicBadgeNumber;
        ImageView badgeImage;
        ImageView badgeLockImage;
        ConstraintLayout topicRootLayout;
        ConstraintLayout dogEar;
        ConstraintLayout topicCertificateBg;
        TextView details;
        final TextView pathTitle;
        final View rootView;
        final TextView pathCompletedStatus;
        final ImageView viewPathImage;
        ProgressBar progressBar;
        View bottomSpaceView;
        ProgressBar loadMore;
        TextView quizViewFileText;
        ImageView topicCertificateImage;
        ProgressBar topicProgressBar;

        TopicViewHolder(CardviewLearningpathTopicBinding cardviewLearningpathTopicBinding) {
            super(cardviewLearningpathTopicBinding.getRoot());
            Typeface font = FontManager.getFont("worksansSemiBold");
            Typeface font2 = FontManager.getFont("worksansRegular");
            this.rootView = cardviewLearningpathTopicBinding.getRoot();
            this.bottomSpaceView = cardviewLearningpathTopicBinding.bottomSpaceView;
            this.pathTitle = cardviewLearningpathTopicBinding.pathTitle;
            this.pathCompletedStatus = cardviewLearningpathTopicBinding.pathCompletedStatus;
            pathTitle.setTypeface(font);
            pathCompletedStatus.setTypeface(font2);
            this.viewPathImage = cardviewLearningpathTopicBinding.viewPath;
            this.progressBar = cardviewLearningpathTopicBinding.progressBar;
            this.loadMore = cardviewLearningpathTopicBinding.loadMore;
            TopicCardBinding topicCardBinding = cardviewLearningpathTopicBinding.itemTopicCard;
            this.topicRootLayout = topicCardBinding.rootLayout;
            this.badgeLockImage = topicCardBinding.badgeLockImage;
            this.badgeImage = topicCardBinding.badgeImage;
            this.topicBadgeNumber = topicCardBinding.topicBadgeNumber;
            this.takeQuizLayout = topicCardBinding.takeQuizLayout;
            this.dogEar = topicCardBinding.dogEar;
            this.details = topicCardBinding.details;
            this.topicCertificateImage = topicCardBinding.topicCertificateImage;
            this.topicCertificateBg = topicCardBinding.topicCertificateBg;
            this.takeQuizText = topicCardBinding.takeQuizText;
            this.topicTitle = topicCardBinding.topicTitle;
            this.quizViewFileText = topicCardBinding.quizViewFileText;
            this.topicProgressBar = topicCardBinding.topicProgressBar;
            topicBadgeNumber.setTypeface(font);
            details.setTypeface(font2);
            quizViewFileText.setTypeface(font2);
            takeQuizText.setTypeface(font);
        }
    }

    /**
     * Argument order differs from field order: files comes before polls. The
     * lists are stored as given. The set* methods clear and refill them in place, so they must be
     * mutable and callers see every change.
     */
    public HomeAdapter(List items, List topics, List assessments, List assignments, List files, List polls, List surveys, String source, Context context) {
        this.items = items;
        this.topics = topics;
        this.assessments = assessments;
        this.assignments = assignments;
        this.polls = polls;
        this.files = files;
        this.surveys = surveys;
        this.context = context;
        this.source = source;
    }

    /**
     * Styles a poll card from the poll's own colors. The question text is set only when a
     * translation exists, so a recycled card without one keeps its earlier question. Each color
     * getter must return six or eight hex digits without the leading '#', because Color.parseColor
     * throws IllegalArgumentException otherwise.
     */
    private void stylePollCard(final PollViewHolder pollViewHolder, Poll poll) {
        PollTranslation pollTranslation = poll.getTranslation(this.context);
        Typeface font = FontManager.getFont("worksansSemiBold");
        pollViewHolder.pollLeft.setTypeface(FontManager.getFont("worksansRegular"));
        pollViewHolder.takePollText.setTypeface(font);
        if (pollTranslation != null) {
            pollViewHolder.pollQuestion.setTypeface(font);
            TextStyler.setStyledText(pollViewHolder.pollQuestion, pollTranslation.getTitle());
        }
        // The tertiary color fills the take-poll button, and the inner layout gets a gradient
        // built from the primary, secondary and tertiary colors in that order.
        pollViewHolder.takePoll.setBackgroundColor(
                Color.parseColor("#" + poll.getTertiaryColor())
        );

        pollViewHolder.pollCardInnerLayout.setBackground(
                AppHelper.createGradientDrawable(
                        Color.parseColor("#" + poll.getPrimaryColor()),
                        Color.parseColor("#" + poll.getSecondaryColor()),
                        Color.parseColor("#" + poll.getTertiaryColor())
                )
        );
    }

    /**
     * Sets the file card's title, title color and type icon from holder.libraryAsset, which
     * bindFileItem must set first.
     */
    private void bindFileTypeIcon(final FileViewHolder fileViewHolder) {
        fileViewHolder.vaultTitle.setText(fileViewHolder.libraryAsset.getTranslation(this.context).getTitle());
        fileViewHolder.vaultTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        // A non-null viewedAt marks the file as opened. Its title turns raplBlack, while files not
        // yet opened get navyBlue.
        if (fileViewHolder.libraryAsset.getViewedAt() != null) {
            TextView textView = fileViewHolder.vaultTitle;
            textView.setTextColor(this.context.getResources().getColor(R.color.raplBlack, null));
        } else {
            TextView textView = fileViewHolder.vaultTitle;
            textView.setTextColor(this.context.getResources().getColor(R.color.navyBlue, null));
        }
        String type = fileViewHolder.libraryAsset.getType();
        // A switch on a String throws NullPointerException when getType returns null, so the asset
        // must have a type. A URL asset shows the video icon only when its urlType is "VIDEO" and
        // the link icon otherwise. Types not listed get the unknown icon.
        switch (type) {
            case "URL":
                if ("VIDEO".equals(fileViewHolder.libraryAsset.getUrlType())) {
                    fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_video);
                    return;
                } else {
                    fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.link_filter);
                    return;
                }
            case "VIDEO":
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_video);
                return;
            case "IMAGE":
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_image);
                return;
            case "AUDIO":
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_audio);
                return;
            case "TEXT":
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_text);
                return;
            case "PDF":
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_pdf);
                return;
            case "SCORM":
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.scorm_type);
                return;
            default:
                fileViewHolder.libraryTypeIcon.setImageResource(R.drawable.type_unknown);
                return;
        }
    }

    private void bindFileThumbnail(FileViewHolder fileViewHolder) {
        loadThumbnail(fileViewHolder);
    }

    /**
     * canTake is true when the assignment can be taken now. In that case the due icon reflects the
     * time left; otherwise it is grey. A missing due date hides the due row, and a missing save
     * point hides the draft row.
     */
    private void bindAssignmentDates(Assignment assignment, AssignmentViewHolder assignmentViewHolder, boolean canTake) {
        String dueText;
        // Day and month only; used for the draft label further down.
        DateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
        if (assignment.getDueDate() != null) {
            assignmentViewHolder.dueDateContainer.setVisibility(View.VISIBLE);
            // Holds the due time in local milliseconds. It feeds both the current-year check and
            // hoursUntil below.
            long currentTime = DateHelpersKt.toLocalMillis(assignment.getDueDate());
            Date date = new Date(DateHelpersKt.toLocalMillis(assignment.getDueDate()));
            // The due date's year picks the flag passed to formatOrdinalDateTime: false when it
            // falls in the current year, true for any other year.
            if (DateHelpersKt.isSameYear(currentTime)) {
                dueText = DateHelpersKt.formatOrdinalDateTime(date, false);
            } else {
                dueText = DateHelpersKt.formatOrdinalDateTime(date, true);
            }
            String string = this.context.getString(R.string.assignment_due_text);

            String label = string + " " + dueText;
            SpannableString spannableString = new SpannableString(label);
            // The span starts one past the label's length, which skips the label and its space, so
            // only the date is semibold. With a 3-character label the span runs from index 4 to
            // the end.
            spannableString.setSpan(new TypefaceSpan(FontManager.getFont("worksansSemiBold")), string.length() + 1, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            assignmentViewHolder.dueDateLabel.setText(spannableString);
            // Hours from now to the due time. Above 24 shows the black calendar, below 0 the red
            // one, and 0 to 24 the plain one, so exactly 24 hours left falls in the last case.
            long diff = AssignmentUtils.hoursUntil(currentTime);
            if (canTake) {
                if (diff > 24) {
                    assignmentViewHolder.dueDateLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_calender_black, 0, 0, 0);
                } else if (diff < 0) {
                    assignmentViewHolder.dueDateLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_red_assignment_calender, 0, 0, 0);
                } else {
                    assignmentViewHolder.dueDateLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_calender, 0, 0, 0);
                }
            } else {
                // When the assignment cannot be taken yet, the icon is grey whatever the time
                // left.
                assignmentViewHolder.dueDateLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_assignment_calender, 0, 0, 0);
            }
        } else {
            assignmentViewHolder.dueDateContainer.setVisibility(View.GONE);
        }
        // The draft row shows the day and month of the last save point, converted to local time
        // first.
        Date savePoint = assignment.getSavePoint();
        if (savePoint != null) {
            long draftSaveTime = DateHelpersKt.toLocalMillis(savePoint);
            assignmentViewHolder.draftDateContainer.setVisibility(View.VISIBLE);
            assignmentViewHolder.draftDateLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_draft, 0, 0, 0);
            String string2 = this.context.getString(R.string.assignment_draft);
            String format = sdf.format(new Date(draftSaveTime));

            SpannableString spannableString = new SpannableString(string2 + " " + format);
            // Same span rule as the due label: only the text after the label and its space is
            // semibold.
            spannableString.setSpan(new TypefaceSpan(FontManager.getFont("worksansSemiBold")), string2.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            assignmentViewHolder.draftDateLabel.setText(spannableString);
        } else {
            assignmentViewHolder.draftDateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the shrink_grow animation on the tapped view, and AssessmentAssetsListener opens the
     * assessment's asset list when it ends. Both calls run in the same tap handler on the UI
     * thread, so the listener is in place before the animation can end.
     */
    private void animateAssessmentOpen(final Assessment assessment, View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context.getApplicationContext(), R.anim.shrink_grow);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new AssessmentAssetsListener(this, assessment));
    }

    /**
     * Shows the end date and picks the calendar icon by hours left. Due in 30 hours gives the
     * black icon, and due in 5 hours the assignment calendar icon. A negative value sets no icon,
     * so the view keeps whichever icon it had.
     */
    private void bindDateLabel(AssessmentViewHolder holder, Date date, DateFormat sdf) {
        long expiryTime = DateHelpersKt.toLocalMillis(date);
        long diff = AssignmentUtils.hoursUntil(expiryTime);
        String formatted = sdf.format(new Date(expiryTime));
        holder.dueDate.setText(formatted);
        if (diff > 24) {
            holder.dueIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_calender_black, 0, 0, 0);
        } else if (diff >= 0) {
            holder.dueIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_assignment_calender, 0, 0, 0);
        }
    }

    /**
     * Opens the details screen of the row's path, or shows the offline toast. position is captured
     * when the listener is set at bind time. The same logic appears in onPathCardClick,
     * onPathProgressClick, onPathFooterClick, onPathBadgeClick, onPathTitleClick,
     * onPathActionClick and onPathItemClick, one per card kind.
     */
    private void onPathHeaderClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    /**
     * Shows a tooltip dialog about a topic's question backlog. With no backlog it says when the
     * next question comes; otherwise it shows how many questions are waiting.
     */
    private void showBacklogDialog(Topic topic, View view) {
        String nextAt;
        TopicBadgeTooltipBinding inflate = TopicBadgeTooltipBinding.inflate(LayoutInflater.from(this.context));
        ConstraintLayout root = inflate.getRoot();
        inflate.title.setTypeface(FontManager.getFont("worksansSemiBold"));
        TextView textView = inflate.availableQuestion;
        textView.setTypeface(FontManager.getFont("worksansRegular"));
        if (topic.getBacklogCount() == 0) {
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            // The current hour (0 to 23) and minute, two digits each, so 9:05 becomes "09:05". It
            // is used only when the topic has no scheduled time.
            String format = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            String string = this.context.getString(R.string.next);
            Date scheduledAt = topic.getScheduledAt();
            if (scheduledAt != null) {
                long scheduledTimeMs = DateHelpersKt.toLocalMillis(scheduledAt);
                // With a scheduled time, the message joins its day label and time with " @ ",
                // placed after the "next" string and a comma.
                nextAt = DateHelpersKt.formatDayLabel(scheduledTimeMs, this.context) + " @ " + DateHelpersKt.formatTime(scheduledTimeMs);
                textView.setText(this.context.getString(R.string.topic_no_backlog_message, string + ", " + nextAt));
            } else {
                String timeText = format + " AM/PM";
                textView.setText(this.context.getString(R.string.topic_no_backlog_message, string + ", " + timeText));
            }
        } else {
            textView.setText(this.context.getString(R.string.topic_available_question, topic.getBacklogCount()));
        }
        inflate.dailyQuestionTip.setTypeface(FontManager.getFont("worksansRegular"));
        Button button = inflate.gotIt;
        button.setTypeface(FontManager.getFont("worksansSemiBold"));
        // The context is cast to Activity. The dialog is built and shown only while that activity
        // is not finishing, and the gotIt button dismisses it.
        if (!((Activity) this.context).isFinishing()) {
            AlertDialog create = new AlertDialog.Builder(this.context).setView(root).setCancelable(true).create();
            create.getWindow().setGravity(Gravity.CENTER);
            create.show();
            button.setOnClickListener(v -> dismissDialog(create, v));
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Public and static, so it can be shown without an adapter. It fills the certificate popup's
     * title and subtitle from fixed strings, sets their fonts, and hands the view and builder to
     * DialogHelper.showDialog.
     */
    public static void showCertificateDialog(Context context, int certificateTemplateCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Certificate3dBinding inflate = Certificate3dBinding.inflate(LayoutInflater.from(context));
        ConstraintLayout root = inflate.getRoot();
        Typeface regularFont = FontManager.getFont("worksansRegular");
        Typeface semiBoldFont = FontManager.getFont("worksansSemiBold");
        TextView textView = inflate.popupTitle;
        TextView textView2 = inflate.popupSubtitle;
        textView.setText(R.string.certificate);
        textView2.setText(R.string.topic_certificate);
        textView.setTypeface(semiBoldFont);
        textView2.setTypeface(regularFont);
        DialogHelper.showDialog(context, root, builder);
    }

    /**
     * Topic certificate taps and assessment certificate taps both end in showCertificateDialog.
     */
    private void onTopicCertificateClick(Topic topic, View view) {
        showCertificateDialog(this.context, topic.getCertificateTemplateCount());
    }

    /**
     * The listener reads the layout's tag only when tapped. A later bind that changes the tag
     * between "TAKE QUIZ" and "VIEW FILES" therefore also changes where this listener goes.
     */
    private void setQuizClickListener(Topic topic, RelativeLayout relativeLayout, Translation translation) {
        relativeLayout.setOnClickListener(v -> onQuizClick(relativeLayout, topic, translation, v));
    }

    /**
     * Replaces both the row list and the assessment list. The index resets only when the new list
     * has at most one entry; otherwise it keeps its value until the next bind sets it. No
     * change notification is sent here. Passing this adapter's own items list as items would leave
     * it empty, because it is cleared before addAll.
     */
    public void setAssessments(List items, List assessments) {
        this.assessments.clear();
        this.items.clear();
        this.items.addAll(items);
        this.assessments.addAll(assessments);
        if (this.assessments.size() <= 1) {
            this.assessmentIndex = 0;
        }
    }

    /**
     * Same replace rule as setAssessments, for the assignment list and assignmentIndex.
     */
    public void setAssignments(List items, List assignments) {
        this.assignments.clear();
        this.items.clear();
        this.items.addAll(items);
        this.assignments.addAll(assignments);
        if (this.assignments.size() <= 1) {
            this.assignmentIndex = 0;
        }
    }

    /**
     * Takes a Boolean, so passing null throws NullPointerException when it is unboxed into the
     * field.
     */
    public void setShowLastMarker(Boolean showLastMarker) {
        this.showLastMarker = showLastMarker;
    }

    /**
     * Replaces items and files the same way. fileIndex resets only when one file or none is left.
     */
    public void setFiles(List items, List files) {
        this.files.clear();
        this.items.clear();
        this.items.addAll(items);
        this.files.addAll(files);
        if (this.files.size() <= 1) {
            this.fileIndex = 0;
        }
    }

    /**
     * Replaces items and reports the change in blocks of 15. In "home" mode, or with up to 15
     * items, all the old rows are reported removed and all the new ones inserted. Otherwise the
     * block start is the largest multiple of 15 below the new size, or the old row count when that
     * is smaller: growing from 14 to 28 items inserts 14 rows at 14, and growing from 20 to 27
     * removes 5 rows at 15 and inserts 12 there.
     */
    public void updateItems(List list, int count) {
        // The set* methods may have replaced items already, so the old rows are those last reported.
        int oldCount = this.lastCount;
        this.items.clear();
        this.items.addAll(list);
        // lastCount is taken after the refill and through getItemCount. In home mode it is capped
        // at 3, so the next call removes at most 3 rows.
        this.lastCount = getItemCount();
        // source is tested before any size, so home mode always replaces every shown row. Going
        // from 3 shown rows to 2 removes 3 at 0 and inserts 2 at 0.
        if (this.source.equals("home")) {
            notifyItemRangeRemoved(0, oldCount);
            notifyItemRangeInserted(0, this.lastCount);
        } else if (this.items.size() <= 15) {
            notifyPageChanged(0, oldCount);
        } else if (this.items.size() <= 30) {
            notifyPageChanged(15, oldCount);
        } else if (this.items.size() <= 45) {
            notifyPageChanged(30, oldCount);
        } else if (this.items.size() <= 60) {
            notifyPageChanged(45, oldCount);
        } else if (this.items.size() <= 75) {
            notifyPageChanged(60, oldCount);
        } else if (this.items.size() <= 90) {
            notifyPageChanged(75, oldCount);
        } else if (this.items.size() <= 105) {
            notifyPageChanged(90, oldCount);
        } else {
            // Above 105 items the start is computed directly: 121 items give (120 / 15) * 15 =
            // 120, and 106 items give 105. The same formula also reproduces each fixed branch
            // above, for example 100 items give 90.
            notifyPageChanged((this.items.size() - 1) / 15 * 15, oldCount);
        }
    }

    /**
     * Reports the rows from pageStart, or from the old end when that comes first, as replaced.
     */
    private void notifyPageChanged(int pageStart, int oldCount) {
        // Taking the minimum keeps the range within the rows RecyclerView knows about. pageStart
        // 15 with oldCount 10 starts at 10, removes 0 rows and inserts every row from 10 on.
        int start = Math.min(pageStart, oldCount);
        // Removal is reported before insertion, and both counts are measured from the same start.
        // With oldCount 40, 44 items and start 30, 10 rows are removed at 30 and 14 inserted
        // there.
        notifyItemRangeRemoved(start, oldCount - start);
        notifyItemRangeInserted(start, this.items.size() - start);
    }

    /**
     * Replaces items and polls. pollIndex resets only when one poll or none is left.
     */
    public void setPolls(List items, List polls) {
        this.polls.clear();
        this.items.clear();
        this.items.addAll(items);
        this.polls.addAll(polls);
        if (this.polls.size() <= 1) {
            this.pollIndex = 0;
        }
    }

    /**
     * Replaces items and surveys. surveyIndex resets only when one survey or none is left.
     */
    public void setSurveys(List items, List surveys) {
        this.surveys.clear();
        this.items.clear();
        this.items.addAll(items);
        this.surveys.addAll(surveys);
        if (this.surveys.size() <= 1) {
            this.surveyIndex = 0;
        }
    }

    @Override
    public int getItemCount() {
        // Outside home mode every item is a row. In home mode the count is the smaller of the size
        // and 3, so 2 items give 2 and 7 give 3.
        if (this.items.size() > spanCount && this.source.equals("home")) {
            return spanCount;
        }
        return this.items.size();
    }

    /**
     * Replaces items and topics. topicIndex resets only when one topic or none is left.
     */
    public void setTopics(List items, List topics) {
        this.topics.clear();
        this.items.clear();
        this.items.addAll(items);
        this.topics.addAll(topics);
        if (this.topics.size() <= 1) {
            this.topicIndex = 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows before it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry of items must be a LearningPath, or this cast throws ClassCastException.
        LearningPath learningPath = (LearningPath) this.items.get(position);
        if (learningPath.getItemType() != null) {
            String itemType = learningPath.getItemType();
            // 65535 is the value left when no case matches. The second switch has no case for it,
            // so the method returns 6.
            char c = 65535;
            // The string switch matches with equals, so it is case-sensitive: "topic" does not
            // match "TOPIC".
            switch (itemType) {
                case "ASSIGNMENT":
                    c = 0;
                    break;
                case "FILE":
                    c = 1;
                    break;
                case "SURVEY":
                    c = 2;
                    break;
                case "TOPIC":
                    c = 3;
                    break;
                case "POLL":
                    c = 4;
                    break;
                case "ASSESSMENT":
                    c = 5;
                    break;
            }

            // The intermediate codes 0 to 5 differ from the view type constants, and this switch
            // maps each one to its constant. For example "TOPIC" gets code 3 and returns
            // ITEM_VIEW_TYPE_TOPIC, which is 0.
            switch (c) {
                case 0:
                    return ITEM_VIEW_TYPE_ASSIGNMENT;
                case 1:
                    return ITEM_VIEW_TYPE_FILE;
                case 2:
                    return ITEM_VIEW_TYPE_SURVEY;
                case 3:
                    return ITEM_VIEW_TYPE_TOPIC;
                case 4:
                    return ITEM_VIEW_TYPE_POLL;
                case 5:
                    return ITEM_VIEW_TYPE_ASSESSMENT;
            }
        }
        // A null itemType, or one not listed, ends here with 6, which onCreateViewHolder turns
        // into a PathViewHolder.
        return 6;
    }

    /**
     * Percentage of done out of total: 3 of 8 gives 37.5, which callers truncate to 37. With total
     * of 0, the float division gives NaN when done is 0 and Infinity when done is positive; the int
     * cast turns these into 0 and Integer.MAX_VALUE.
     */
    public float computeProgress(int done, int total) {
        return (float) done / total * 100.0f;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guard for an empty list. With items present, position is in range because RecyclerView
        // asks only for positions below getItemCount.
        if (this.items.isEmpty()) {
            return;
        }
        // Each item type takes its cards from its own list in order, so a row's card is the one
        // after those of the rows of its type above it, whatever order the rows are bound in.
        this.topicIndex = countRowsBefore(position, "TOPIC");
        this.pollIndex = countRowsBefore(position, "POLL");
        this.assessmentIndex = countRowsBefore(position, "ASSESSMENT");
        this.assignmentIndex = countRowsBefore(position, "ASSIGNMENT");
        this.fileIndex = countRowsBefore(position, "FILE");
        this.surveyIndex = countRowsBefore(position, "SURVEY");
        // Each kind is bound only when its list has content, so a TOPIC row with an empty topics
        // list keeps what it showed when inflated or last bound. A non-null itemType that matches
        // no kind binds nothing either.
        if (((LearningPath) this.items.get(position)).getItemType() != null) {
            if (((LearningPath) this.items.get(position)).getItemType().equals("TOPIC") && !this.topics.isEmpty()) {
                // The casts rely on getItemViewType having chosen the holder for this same
                // itemType. The strings compared here are the ones it switches on.
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                bindTopicCard(topicViewHolder.rootView, position, this.topics.size(), topicViewHolder);
            }
            if (((LearningPath) this.items.get(position)).getItemType().equals("FILE") && !this.files.isEmpty()) {
                bindFileItem((FileViewHolder) holder, position, this.files.size());
            }
            if (((LearningPath) this.items.get(position)).getItemType().equals("ASSIGNMENT") && !this.assignments.isEmpty()) {
                bindAssignmentCard((AssignmentViewHolder) holder, position);
            }
            if (((LearningPath) this.items.get(position)).getItemType().equals("ASSESSMENT") && !this.assessments.isEmpty()) {
                bindAssessmentCard((AssessmentViewHolder) holder, position, this.assessments.size());
            }
            if (((LearningPath) this.items.get(position)).getItemType().equals("POLL") && !this.polls.isEmpty()) {
                bindPollCard((PollViewHolder) holder, position, this.polls.size());
            }
            if (((LearningPath) this.items.get(position)).getItemType().equals("SURVEY") && !this.surveys.isEmpty()) {
                bindSurveyCard((SurveyViewHolder) holder, position, this.surveys.size());
            }
        } else {
            // A null itemType gets view type 6 and therefore a PathViewHolder, which this cast
            // expects.
            bindPathViewHolder((PathViewHolder) holder, position);
        }
    }

    /**
     * Number of rows above position whose itemType is the given one.
     */
    private int countRowsBefore(int position, String itemType) {
        // One pass over the rows above position, run six times per bind, so binding row n reads 6n
        // entries: row 100 reads 600. Rows with a null itemType never match, because the given
        // type is the receiver of equals.
        int count = 0;
        for (int i = 0; i < position; i++) {
            if (itemType.equals(((LearningPath) this.items.get(i)).getItemType())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Routes by the layout's tag. "TAKE QUIZ" opens the quiz for the topic with its title, backlog
     * and mastery counts, and any other tag opens the topic's asset list. Both routes need the
     * network; without it only the offline toast shows.
     */
    private void onQuizClick(RelativeLayout viewObj, Topic topic, Translation translation, View view) {
        if ("TAKE QUIZ".equals(viewObj.getTag())) {
            if (AppHelper.isNetworkAvailable(this.context)) {
                EventLogger.create(this.context, EventLogger.EventName.PATH_HOME_TAKE_QUIZ).send();
                Intent intent = new Intent(this.context, QuizActivity.class);
                intent.putExtra("IS_PATH", true);
                intent.putExtra("topicId", topic.getId());
                intent.putExtra("topicTitle", translation.getTitle());
                intent.putExtra("questionsLeft", topic.getBacklogCount());
                intent.putExtra("masteryConfidenceCount", topic.getMasteryConfidenceCount());
                // FLAG_ACTIVITY_CLEAR_TOP reuses a quiz activity already in the task and closes
                // those above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(intent);
                return;
            }
            AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
            return;
        }
        if (AppHelper.isNetworkAvailable(this.context)) {
            Intent intent2 = new Intent(this.context, AssetsListActivity.class);
            intent2.putExtra("TOPIC", topic.getId());
            this.context.startActivity(intent2);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void bindAssessmentCard(AssessmentViewHolder holder, int position, int itemCount) {
        // The path header is bound for every assessment row, even when no assessment card content
        // remains for it.
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation = learningPath.getTranslation(this.context);
        if (translation != null) {
            holder.pathTitle.setText(translation.getTitle());
        }
        // Frozen items count as done. 3 completed and 1 frozen out of 8 items show "4" of "8" and
        // a progress of 50.
        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));
        ConstraintLayout testRootLayout = holder.assessmentRoot;

        testRootLayout.setVisibility(View.VISIBLE);
        // setProgress with an animate flag exists only from API 24 (N). Below that level this bind
        // does not update the bar at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.pathProgressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) this.items.get(position)).getItems()), true);
        }
        holder.viewPath.setOnClickListener(v -> onPathCardClick(position, v));
        if (this.showLastMarker) {
            // The last row is the one at items.size() - 1. In home mode with more than 3 items
            // that row is never bound, so no row shows the spacer.
            if (position == this.items.size() - 1) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }
        }
        // A row past the last assessment leaves the card content untouched.
        if (this.assessmentIndex >= this.assessments.size() || position < this.assessmentIndex) {
            return;
        }
        // Short day-month pattern used by the due date label.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
        Assessment assessment = (Assessment) this.assessments.get(this.assessmentIndex);
        // This tag is overwritten further down with the view-files text or an empty string, and
        // onAssessmentClick compares that later value.
        holder.takeTest.setTag(assessment.getId());

        holder.assessmentTitle.setText(assessment.getDefaultTranslation(this.context).getTitle());
        // The question count both picks the plural form and fills the format argument, so 1
        // question selects the singular string.
        holder.questionCount.setText(this.context.getResources().getQuantityString(R.plurals.question_count, assessment.getQuestionCount(), assessment.getQuestionCount()));

        bindAssessmentDueDate(holder, sdf, assessment);
        // These views are not held by AssessmentViewHolder, so they are looked up by id on every
        // bind. They must exist in the card layout, or the calls below throw NullPointerException.
        ImageView badgeLock = (ImageView) holder.rootView.findViewById(R.id.test_card_badge_lock);
        ImageView competencyBadgeImage = (ImageView) holder.rootView.findViewById(R.id.test_card_badge);
        ImageView certificateImage = (ImageView) holder.rootView.findViewById(R.id.assessment_certificate_img);
        View certificateBg = (ConstraintLayout) holder.rootView.findViewById(R.id.assessment_certificate_bg);
        View dogEar = (ConstraintLayout) holder.rootView.findViewById(R.id.test_dog_ear);
        certificateImage.setOnClickListener(view -> onCertificateClick(assessment, view));

        String viewFilesTag = "";
        String assessmentLabel;
        int buttonBackground;
        int labelColor;
        boolean isClickable;
        // An assessment that has not opened yet gets a locked, greyed card. Its button shows when
        // the assessment opens and cannot be tapped.
        if (AssessmentResultUtils.isDeadlineInFuture(assessment.getValidFrom())) {
            holder.viewFileText.setVisibility(View.GONE);
            badgeLock.setColorFilter(ContextCompat.getColor(this.context, R.color.brownishGray), PorterDuff.Mode.SRC_IN);
            competencyBadgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.gray), PorterDuff.Mode.SRC_IN);
            long fromTime = DateHelpersKt.toLocalMillis(assessment.getValidFrom());
            // 168 hours is 7 days. A start within a week shows a day label, " @ " and the onwards
            // text with the time; a later start shows the onwards text with the full date and
            // time.
            if (AssignmentUtils.hoursUntil(fromTime) < 168) {
                DateFormat shortFormat = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
                String dayLabel = DateHelpersKt.formatDayLabel(fromTime, this.context);
                assessmentLabel = dayLabel + " @ " + this.context.getString(
                        R.string.onwards,
                        shortFormat.format(new Date(fromTime))
                );
            } else {
                DateFormat fullFormat = new SimpleDateFormat("dd MMM yyyy @ hh:mm aaa", Locale.getDefault());
                assessmentLabel = this.context.getString(
                        R.string.onwards,
                        fullFormat.format(new Date(fromTime))
                );
            }

            if (assessment.getCertificateTemplateCount() > 0) {
                // An 85-pixel white circle with a 4-pixel stroke sits behind a greyed certificate
                // icon. In this branch it is shown whenever templates exist, without reading the
                // organization settings.
                GradientDrawable iconBackground = new GradientDrawable();
                iconBackground.setShape(GradientDrawable.OVAL);
                iconBackground.setSize(85, 85);
                iconBackground.setColor(ContextCompat.getColor(this.context, R.color.white));
                iconBackground.setStroke(4, ContextCompat.getColor(this.context, R.color.separationLine));

                certificateImage.setColorFilter(ContextCompat.getColor(this.context, R.color.separationLine), PorterDuff.Mode.SRC_IN);
                certificateImage.setBackground(iconBackground);
                certificateImage.setVisibility(View.VISIBLE);
                certificateBg.setVisibility(View.VISIBLE);
            } else {
                certificateImage.setVisibility(View.GONE);
                certificateBg.setVisibility(View.GONE);
            }
            // A learner who is competent sees no badge, lock or dog-ear. Otherwise the grey badge,
            // dog-ear and shaking lock show and the view-files tag is set, though the button stays
            // disabled in this branch.
            if (assessment.hasCompetence()) {
                if (assessment.isCompetent()) {
                    competencyBadgeImage.setVisibility(View.GONE);
                    badgeLock.setVisibility(View.GONE);
                    dogEar.setVisibility(View.GONE);
                } else {
                    competencyBadgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.gray), PorterDuff.Mode.SRC_IN);
                    competencyBadgeImage.setVisibility(View.VISIBLE);
                    dogEar.setVisibility(View.VISIBLE);
                    shakeView(badgeLock);
                    viewFilesTag = this.context.getResources().getString(R.string.view_files);
                }
            } else {
                badgeLock.setVisibility(View.GONE);
                competencyBadgeImage.setVisibility(View.GONE);
                dogEar.setVisibility(View.GONE);
            }
            buttonBackground = R.drawable.not_active_quiz_bg;
            labelColor = R.color.suvaGray;
            isClickable = false;
        } else {
            // Open assessment: the lock and badge icons are recolored for the active card.
            holder.takeAssessmentText.setPadding(4, 0, 4, 0);
            badgeLock.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.SRC_IN);
            competencyBadgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
            if (assessment.getCertificateTemplateCount() > 0) {
                certificateImage.setColorFilter(ContextCompat.getColor(this.context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
                // getOrgOrLogout is called only when the assessment has certificate templates. The
                // icon then shows only when the settings exist and enable certificates.
                OrgSettings certificateSettings = OrgUtils.getOrgOrLogout(this.context).getSettings();
                if (certificateSettings != null && certificateSettings.getIsCertificatesEnabled()) {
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
            // With files attached, competence decides the button. A competent learner gets the
            // take, resume or retake label plus a separate view-files link; otherwise the main
            // button becomes "view files" and opens the asset list.
            if (assessment.getFilesCount() > 0) {
                if (assessment.isCompetent()) {
                    // A start time wins over the iteration, so an attempt in progress shows
                    // resume. Otherwise iteration 2 or more shows retake, and iteration 1 shows
                    // take.
                    if (assessment.getStartTime() != null) {
                        assessmentLabel = this.context.getString(R.string.resume_assessment);
                    } else if (assessment.getIteration() > 1) {
                        assessmentLabel = this.context.getString(R.string.retake_test);
                    } else {
                        assessmentLabel = this.context.getString(R.string.take_assessment);
                    }
                    badgeLock.setVisibility(View.GONE);
                    competencyBadgeImage.setVisibility(View.GONE);
                    dogEar.setVisibility(View.GONE);
                    setAssessmentAction(holder.viewFileText, assessment);
                    holder.takeAssessmentText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_test, 0, 0, 0);
                } else {
                    holder.takeAssessmentText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_view_files_icon, 0, 0, 0);
                    holder.viewFileText.setVisibility(View.GONE);
                    dogEar.setVisibility(View.VISIBLE);
                    competencyBadgeImage.setVisibility(View.VISIBLE);
                    shakeView(badgeLock);
                    assessmentLabel = this.context.getResources().getString(R.string.view_files);
                    viewFilesTag = this.context.getResources().getString(R.string.view_files);
                }
            } else {
                // Without files there is no view-files link, lock or badge. Only the label remains
                // to choose, by the same start time and iteration rule.
                holder.takeAssessmentText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_test, 0, 0, 0);
                holder.viewFileText.setVisibility(View.GONE);
                dogEar.setVisibility(View.GONE);
                badgeLock.setVisibility(View.GONE);
                competencyBadgeImage.setVisibility(View.GONE);
                if (assessment.getStartTime() != null) {
                    assessmentLabel = this.context.getString(R.string.resume_assessment);
                } else if (assessment.getIteration() > 1) {
                    assessmentLabel = this.context.getString(R.string.retake_test);
                } else {
                    assessmentLabel = this.context.getString(R.string.take_assessment);
                }
            }
            buttonBackground = R.drawable.start_learning_button_bg;
            labelColor = R.color.white;
            isClickable = true;
        }
        // The values picked by the two branches are applied together here, so each branch only has
        // to choose them.
        holder.takeTest.setEnabled(isClickable);
        holder.takeAssessmentText.setText(assessmentLabel);
        holder.takeTest.setBackground(ContextCompat.getDrawable(this.context, buttonBackground));
        // An empty tag makes onAssessmentClick open the instructions, and the view-files text
        // makes it open the asset list.
        holder.takeTest.setTag(viewFilesTag);
        holder.takeAssessmentText.setTextColor(this.context.getColor(labelColor));
        // The listener captures this assessment, so taps act on the assessment from this holder's
        // latest bind.
        setAssessmentClickListener(holder, assessment);
        if (!this.assessments.isEmpty()) {
            this.assessmentIndex++;
        } else {
            this.assessmentIndex = 0;
        }
    }

    private void bindAssignmentCard(AssignmentViewHolder holder, int position) {
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation1 = learningPath.getTranslation(this.context);
        if (translation1 != null) {
            holder.pathTitle.setText(translation1.getTitle());
        }

        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) this.items.get(position)).getItems()), true);
        }

        holder.viewPath.setOnClickListener(v -> onPathProgressClick(position, v));
        if (this.showLastMarker) {
            if (position == this.items.size() - 1) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }
        }

        holder.cardRoot.setVisibility(View.VISIBLE);
        // A row past the end of the assignments keeps its header, but the card content is not set.
        if (this.assignmentIndex >= this.assignments.size() || position < this.assignmentIndex) {
            return;
        }

        Assignment assignment = (Assignment) this.assignments.get(this.assignmentIndex);

        // The id goes on the take button as its tag, while the tap listener captures the
        // assignment object itself.
        holder.takeTestLayout.setTag(assignment.getAssignmentId());
        holder.assignmentTitle.setText(assignment.getTranslation(this.context).getTitle());
        bindAssignmentViewHolder(assignment, this.context, holder);
        // validFrom is read once here and captured by the listener. onAssignmentClick fetches
        // details only when it is null or the assignment is not editable.
        Date validFrom = assignment.getValidFrom();

        holder.takeTestLayout.setOnClickListener(v -> onAssignmentClick(validFrom, assignment, v));
        if (!this.assignments.isEmpty()) {
            this.assignmentIndex++;
        } else {
            this.assignmentIndex = 0;
        }
    }

    private void bindFileItem(FileViewHolder holder, int position, int itemCount) {
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation = learningPath.getTranslation(this.context);
        if (translation != null) {
            holder.pathTitle.setText(translation.getTitle());
        }

        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));
        // cardContainer is itemContainer, and it is shown before the index check.
        ConstraintLayout constraintLayout = holder.cardContainer;
        constraintLayout.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) this.items.get(position)).getItems()), true);
        }
        holder.viewPath.setOnClickListener(view -> onPathFooterClick(position, view));
        if (this.showLastMarker) {
            if (position == this.items.size() - 1) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }
        }
        // A row past the end of the files keeps its header, and its card shows what it showed when
        // last bound.
        if (this.fileIndex >= this.files.size() || position < this.fileIndex) {
            return;
        }
        // The asset is stored on the holder first, because bindFileTypeIcon, the tap listener and
        // the thumbnail code all read it from there.
        holder.libraryAsset = (LibraryAsset) this.files.get(this.fileIndex);
        holder.vaultTitle.setText(holder.libraryAsset.getTranslation(this.context).getTitle());
        bindFileTypeIcon(holder);
        holder.itemContainer.setOnClickListener(createFileClickListener(holder));
        bindFileThumbnail(holder);
        if (!this.files.isEmpty()) {
            this.fileIndex++;
        } else {
            this.fileIndex = 0;
        }
    }

    /**
     * Shows the lock image tilted 45 degrees, or -45 for right-to-left languages, and restarts the
     * shaking animation. clearAnimation first stops any animation left from an earlier bind of a
     * recycled view.
     */
    private void shakeView(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        if (AppHelper.isRtlLanguage()) {
            imageView.setRotation(-45.0f);
        } else {
            imageView.setRotation(45.0f);
        }
        imageView.clearAnimation();
        imageView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.shaking));
    }

    private void bindPollCard(PollViewHolder holder, int position, int itemCount) {
        // Binds the path header, progress and spacer, then styles the card with the next poll from
        // polls if one remains for this row.
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation = learningPath.getTranslation(this.context);
        if (translation != null) {
            holder.pathTitle.setText(translation.getTitle());
        }
        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));
        ConstraintLayout pollRootLayout = holder.pollCard;
        pollRootLayout.setVisibility(View.VISIBLE);
        holder.viewPath.setOnClickListener(v -> onPathBadgeClick(position, v));
        if (this.showLastMarker) {
            if (position == this.items.size() - 1) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) this.items.get(position)).getItems()), true);
        }
        holder.viewPath.setOnClickListener(v -> onPathTitleClick(position, v));
        if (this.showLastMarker) {
            if (position == this.items.size() - 1) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }
        }
        // Poll rows past the end of polls keep the header only, and the card content stays as last
        // bound.
        if (this.pollIndex >= this.polls.size() || position < this.pollIndex) {
            return;
        }
        Poll poll = (Poll) this.polls.get(this.pollIndex);
        // The poll is stored as the root view's tag, and onPollClick reads it back on tap.
        holder.rootView.setTag(poll);
        stylePollCard(holder, poll);
        setPollClickListener(holder);
        if (!this.polls.isEmpty()) {
            this.pollIndex++;
        } else {
            this.pollIndex = 0;
        }
    }

    private void bindSurveyCard(SurveyViewHolder holder, int position, int size) {
        // Surveys are Poll objects taken from the surveys list. The card shows the title, question
        // count, an optional end date, and a button in the survey's tertiary color.
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation = learningPath.getTranslation(this.context);
        if (translation != null) {
            holder.pathTitle.setText(translation.getTitle());
        }
        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) this.items.get(position)).getItems()), true);
        }
        holder.viewPath.setOnClickListener(v -> onPathActionClick(position, v));
        if (this.showLastMarker) {
            if (position == this.items.size() - 1) {
                holder.bottomSpace.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpace.setVisibility(View.GONE);
            }
        }
        holder.surveyCardRoot.setVisibility(View.VISIBLE);
        if (this.surveyIndex >= this.surveys.size() || position < this.surveyIndex) {
            return;
        }
        Poll poll = (Poll) this.surveys.get(this.surveyIndex);
        // Without a translation in the user's language or a default one, the title is left empty.
        PollTranslation surveyTranslation = poll.getTranslation(this.context);
        TextStyler.setStyledText(holder.surveyTitle, surveyTranslation == null ? null : surveyTranslation.getTitle());
        // getQuestionCount returns a boxed number. intValue picks the plural form, and it throws
        // NullPointerException if the count is null.
        holder.surveyQuestionCount.setText(this.context.getResources().getQuantityString(R.plurals.question_count, poll.getQuestionCount().intValue(), poll.getQuestionCount()));
        // Without an end date the due row is hidden. With one, the local end time is shown in the
        // "dd MMM" pattern.
        if (poll.getEndDate() != null) {
            DateFormat sdf = new SimpleDateFormat("dd MMM", Locale.getDefault());
            long endTime = DateHelpersKt.toLocalMillis(poll.getEndDate());
            String format = sdf.format(new Date(endTime));
            holder.surveyDueDateContainer.setVisibility(View.VISIBLE);
            holder.surveyDueDate.setText(format);
        } else {
            holder.surveyDueDateContainer.setVisibility(View.GONE);
        }
        // The tertiary color must be six or eight hex digits without '#', as Color.parseColor
        // requires.
        holder.takeSurvey.setBackgroundColor(Color.parseColor("#" + poll.getTertiaryColor()));
        holder.takeSurvey.setOnClickListener(view -> onSurveyClick(poll, view));
        if (!this.surveys.isEmpty()) {
            this.surveyIndex++;
        } else {
            this.surveyIndex = 0;
        }
    }

    private void bindTopicCard(View view, int position, int size, TopicViewHolder holder) {
        // Binds the path header, then the topic card if a topic remains for this row. The card
        // gets a badge color by priority, a title and mastery from the cached translation, a quiz
        // or view-files button, a certificate and a backlog badge.
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation = learningPath.getTranslation(this.context);
        if (translation != null) {
            holder.pathTitle.setText(translation.getTitle());
        }
        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));
        ConstraintLayout pathLayout = holder.topicRootLayout;
        pathLayout.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) this.items.get(position)).getItems()), true);
        }
        holder.viewPathImage.setOnClickListener(v -> onPathItemClick(position, v));
        if (this.showLastMarker) {
            if (position == this.items.size() - 1) {
                holder.bottomSpaceView.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpaceView.setVisibility(View.GONE);
            }
        }
        if (this.topicIndex >= this.topics.size() || position < this.topicIndex) {
            return;
        }
        // A new HistoryCache is created on each bind, and only its getTranslations is used.
        HistoryCache historyCache = new HistoryCache();
        Typeface font = FontManager.getFont("worksansSemiBold");
        ConstraintLayout topicRootLayout = holder.topicRootLayout;
        topicRootLayout.setVisibility(View.VISIBLE);
        Topic topic = (Topic) this.topics.get(this.topicIndex);
        TextView takeQuizText = holder.takeQuizText;
        takeQuizText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        holder.topicCertificateImage.setOnClickListener(certificateView -> onTopicCertificateClick(topic, certificateView));
        boolean isCompetenceAcquired;
        // A topic without competence gets the view-files button and a shaking lock, with no
        // backlog number.
        if (!topic.isCompetence()) {
            holder.badgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
            holder.topicBadgeNumber.setVisibility(View.GONE);
            holder.badgeLockImage.setVisibility(View.VISIBLE);
            holder.quizViewFileText.setVisibility(View.GONE);
            holder.takeQuizLayout.setTag("VIEW FILES");
            holder.takeQuizText.setText(this.context.getString(R.string.view_files));
            takeQuizText.setTextColor(this.context.getColor(R.color.white));
            takeQuizText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_view_files_icon, 0, 0, 0);
            holder.takeQuizLayout.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.start_learning_button_bg, null));
            holder.badgeLockImage.clearAnimation();
            Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.shaking);
            holder.badgeLockImage.startAnimation(loadAnimation);
            isCompetenceAcquired = false;
        } else {
            // Priority sets the badge tint: cinnabar for 2, badgeYellow for 1 and pastelGreen for
            // any other value, always over ic_badge.
            if (topic.getPriority() == 2) {
                holder.badgeImage.setImageResource(R.drawable.ic_badge);
                holder.badgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.cinnabar), PorterDuff.Mode.SRC_IN);
                holder.takeQuizText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz, 0, 0, 0);
            } else if (topic.getPriority() == 1) {
                holder.badgeImage.setImageResource(R.drawable.ic_badge);
                holder.badgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.badgeYellow), PorterDuff.Mode.SRC_IN);
                holder.takeQuizText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz, 0, 0, 0);
            } else {
                holder.badgeImage.setImageResource(R.drawable.ic_badge);
                holder.badgeImage.setColorFilter(ContextCompat.getColor(this.context, R.color.pastelGreen), PorterDuff.Mode.SRC_IN);
                holder.takeQuizText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_take_quiz, 0, 0, 0);
                holder.takeQuizLayout.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.start_learning_button_bg, null));
            }
            isCompetenceAcquired = true;
        }
        holder.badgeImage.setVisibility(View.VISIBLE);
        // The first cached translation supplies the title. When the cache has none, the title,
        // mastery line, tags and listeners below are all left as they were.
        List translations = historyCache.getTranslations(((Topic) this.topics.get(this.topicIndex)).getId());
        if (!translations.isEmpty()) {
            Translation translation2 = (Translation) translations.get(0);
            if (translation2 != null) {
                holder.topicTitle.setText(translation2.getTitle());
                holder.topicTitle.setTypeface(font);
                // mastery_info is not in the holder, so it is found by id inside the view passed
                // in, which is the holder's root.
                TextView masteryInfo = (TextView) view.findViewById(R.id.mastery_info);
                masteryInfo.setTypeface(FontManager.getFont("worksansRegular"));
                masteryInfo.setText(String.format(this.context.getResources().getString(R.string.mastery_info), topic.getMasteredCount(), topic.getMinMasteryQuestions()));
                // AppHelper.calculatePercent gets the minimum mastery questions first and the
                // mastered count second, and its result drives the topic progress bar.
                int masteryPercent = AppHelper.calculatePercent(topic.getMinMasteryQuestions(), topic.getMasteredCount());
                holder.topicProgressBar.setProgress(masteryPercent);
                // This tag decides onQuizClick's route: "TAKE QUIZ" for competence topics and
                // "VIEW FILES" otherwise.
                if (isCompetenceAcquired) {
                    holder.takeQuizLayout.setTag("TAKE QUIZ");
                    holder.topicCertificateImage.setVisibility(View.VISIBLE);
                    holder.topicCertificateBg.setVisibility(View.VISIBLE);
                } else {
                    holder.takeQuizLayout.setTag("VIEW FILES");
                }
                if (topic.getFileCount() > 0 && isCompetenceAcquired) {
                    holder.quizViewFileText.setVisibility(View.VISIBLE);
                } else {
                    holder.quizViewFileText.setVisibility(View.GONE);
                }
                // As with assessments, the certificate shows only when the topic has templates and
                // the organization settings exist and enable certificates.
                if (topic.getCertificateTemplateCount() > 0) {
                    holder.topicCertificateImage.setColorFilter(ContextCompat.getColor(this.context, R.color.navyBlue), PorterDuff.Mode.SRC_IN);
                    OrgSettings certificateSettings = OrgUtils.getOrgOrLogout(this.context).getSettings();
                    if (certificateSettings != null && certificateSettings.getIsCertificatesEnabled()) {
                        holder.topicCertificateBg.setVisibility(View.VISIBLE);
                        holder.topicCertificateImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.topicCertificateBg.setVisibility(View.GONE);
                        holder.topicCertificateImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.topicCertificateBg.setVisibility(View.GONE);
                    holder.topicCertificateImage.setVisibility(View.GONE);
                }
                setQuizClickListener(topic, holder.takeQuizLayout, translation2);
                holder.quizViewFileText.setOnClickListener(filesView -> onTopicFilesClick(topic, filesView));
                holder.details.setOnClickListener(detailsView -> onTopicDetailsClick(holder, topic, detailsView));
                if (topic.isCompetence()) {
                    holder.takeQuizText.setText(this.context.getString(R.string.take_quiz));
                    holder.badgeLockImage.setVisibility(View.GONE);
                    holder.badgeLockImage.clearAnimation();
                    // The badge shows at most two characters: a backlog of 12 shows "9+", and 7
                    // shows "7".
                    if (topic.getBacklogCount() > 9) {
                        holder.topicBadgeNumber.setText("9+");
                    } else {
                        holder.topicBadgeNumber.setText(String.valueOf(topic.getBacklogCount()));
                    }
                    holder.topicBadgeNumber.setVisibility(View.VISIBLE);
                    // Only competence topics get the dog-ear listener that opens the backlog
                    // dialog.
                    holder.dogEar.setOnClickListener(dogEarView -> onBacklogClick(topic, dogEarView));
                }
            }
        }
        if (!this.topics.isEmpty()) {
            this.topicIndex++;
        } else {
            this.topicIndex = 0;
        }
    }

    /**
     * Shows the view-files link and wires it to animate, after which AssessmentAssetsListener
     * opens the assessment's asset list.
     */
    private void setAssessmentAction(TextView viewFileText, final Assessment assessment) {
        viewFileText.setVisibility(View.VISIBLE);
        viewFileText.setOnClickListener(view -> animateAssessmentOpen(assessment, view));
    }

    /**
     * No validUntil hides the due row. When validFrom lies in the future, the icon is grey and the
     * end date is shown as is; otherwise bindDateLabel picks the icon from the hours left.
     */
    private void bindAssessmentDueDate(AssessmentViewHolder holder, DateFormat sdf, Assessment assessment) {
        Date validUntil = assessment.getValidUntil();
        if (validUntil != null) {
            Date validFrom = assessment.getValidFrom();
            if (validFrom != null) {
                long start = DateHelpersKt.toLocalMillis(validFrom);
                // new Date() is the current time, compared here with the start converted to local
                // milliseconds.
                if (new Date().before(new Date(start))) {
                    holder.dueIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_grey_assignment_calender, 0, 0, 0);

                    long validUntilTime = DateHelpersKt.toLocalMillis(validUntil);
                    String formatted = sdf.format(new Date(validUntilTime));
                    holder.dueDate.setText(formatted);
                } else {
                    bindDateLabel(holder, validUntil, sdf);
                }
            } else {
                bindDateLabel(holder, validUntil, sdf);
            }
            holder.dueDateContainer.setVisibility(View.VISIBLE);
        } else {
            holder.dueDateContainer.setVisibility(View.GONE);
        }
    }

    private void onBacklogClick(Topic topic, View view) {
        showBacklogDialog(topic, view);
    }

    /**
     * Public, and called by onBindViewHolder for rows with no itemType. It binds only the header,
     * progress, arrow listener and spacer.
     */
    public void bindPathViewHolder(PathViewHolder holder, final int position) {
        LearningPath learningPath = (LearningPath) this.items.get(position);
        learningpath.Translation translation = learningPath.getTranslation(this.context);
        if (translation != null) {
            holder.pathTitle.setText(translation.getTitle());
        }
        int completedCount = learningPath.getCompletedItemsCount() + learningPath.getFrozenItemsCount();
        holder.pathCompletedStatus.setText(String.format(this.context.getString(R.string.completed_path), String.valueOf(completedCount), String.valueOf(learningPath.getItems())));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress((int) computeProgress(completedCount, ((LearningPath) items.get(position)).getItems()), true);
        }

        holder.viewPath.setOnClickListener(view -> onPathHeaderClick(position, view));
        // This early return skips only the spacer; everything else is already bound.
        if (!this.showLastMarker) {
            return;
        }
        if (position == this.items.size() - 1) {
            holder.bottomSpaceView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomSpaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the take button's state and label from validFrom. It then passes to bindAssignmentDates
     * whether the assignment can be taken now, for the due and draft labels.
     */
    public void bindAssignmentViewHolder(Assignment assignment, Context context, AssignmentViewHolder holder) {
        // This icon stays only when the assignment has no due date, because bindAssignmentDates
        // replaces it otherwise.
        holder.dueDateLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_calender, 0, 0, 0);
        // A null start, or one whose local time is 0, counts as open at once.
        if (assignment.getValidFrom() == null || DateHelpersKt.toLocalMillis(assignment.getValidFrom()) == 0) {
            holder.takeTestLayout.setEnabled(true);
            holder.takeTestLayout.setClickable(true);
            ConstraintLayout constraintLayout = holder.takeTestInnerLayout;
            constraintLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.navyBlue));
            holder.takeAssignmentLabel.setText(R.string.path_take_assignment);
            holder.takeAssignmentLabel.setTextColor(context.getColor(R.color.white));
            holder.takeAssignmentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_take, 0, 0, 0);
            bindAssignmentDates(assignment, holder, true);
            return;
        }
        long time = DateHelpersKt.toLocalMillis(assignment.getValidFrom());
        Date date = new Date();
        // A future start keeps the button enabled and clickable but greyed, with the opening time
        // as its label.
        if (date.before(new Date(time))) {
            holder.takeTestLayout.setEnabled(true);
            holder.takeTestLayout.setClickable(true);
            holder.takeTestInnerLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gray));
            holder.takeAssignmentLabel.setTextColor(context.getColor(R.color.brownishGray));
            // Under 168 hours (7 days) the label is a day label and time joined by " @ ". From a
            // week out it is the onwards text with the full date and time.
            if (AssignmentUtils.hoursUntil(time) < 168) {
                String dayLabel = DateHelpersKt.formatDayLabel(time, context);
                String timeStr = DateHelpersKt.formatTime(time);
                holder.takeAssignmentLabel.setText(dayLabel + " @ " + timeStr);
            } else {
                DateFormat sdf = new SimpleDateFormat(
                        "dd MMM yyyy @ hh:mm aaa", Locale.getDefault()
                );

                holder.takeAssignmentLabel.setText(context.getString(R.string.onwards, sdf.format(new Date(time))));
            }
            holder.takeAssignmentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_take_assignment, 0, 0, 0);
            bindAssignmentDates(assignment, holder, false);
        } else if (date.equals(new Date(time)) || date.after(new Date(time))) {
            holder.takeTestLayout.setEnabled(true);
            holder.takeTestLayout.setClickable(true);
            holder.takeTestInnerLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.navyBlue));
            holder.takeAssignmentLabel.setText(R.string.path_take_assignment);
            holder.takeAssignmentLabel.setTextColor(context.getColor(R.color.white));
            holder.takeAssignmentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assignment_take, 0, 0, 0);
            bindAssignmentDates(assignment, holder, true);
        } else {
            holder.takeTestLayout.setEnabled(false);
            holder.takeTestInnerLayout.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gray));
            holder.takeAssignmentLabel.setTextColor(context.getColor(R.color.brownishGray));
            holder.takeAssignmentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_take_assignment, 0, 0, 0);
            bindAssignmentDates(assignment, holder, false);
        }
    }

    /**
     * Static accessor through which the animation listener classes in this package reach the
     * adapter's private context.
     */
    static Context getContext(HomeAdapter homeAdapter) {
        return homeAdapter.context;
    }

    /**
     * Called from the anonymous callback in fetchAssignment with the parsed response. It moves the
     * work on to the UI thread.
     */
    static void handleAssignmentResponse(HomeAdapter homeAdapter, JSONObject jSONObject) {
        homeAdapter.runAssignmentOnUiThread(jSONObject);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each check peels off one view type, and anything else, including the 6 from
        // getItemViewType, falls through to a PathViewHolder. Layouts are inflated with
        // attachToRoot false, because RecyclerView attaches them itself.
        if (viewType != ITEM_VIEW_TYPE_TOPIC) {
            if (viewType != ITEM_VIEW_TYPE_FILE) {
                if (viewType != ITEM_VIEW_TYPE_ASSESSMENT) {
                    if (viewType != ITEM_VIEW_TYPE_ASSIGNMENT) {
                        if (viewType != ITEM_VIEW_TYPE_SURVEY) {
                            if (viewType != ITEM_VIEW_TYPE_POLL) {
                                return new PathViewHolder(CardviewLearningpathItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                            }
                            return new PollViewHolder(CardviewLearningpathPollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                        }
                        return new SurveyViewHolder(LearningPathSurveyCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                    }
                    return new AssignmentViewHolder(LearningPathAssignmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                }
                return new AssessmentViewHolder(LearningPathAssessmentCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            return new FileViewHolder(CardviewLearningpathAssetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new TopicViewHolder(CardviewLearningpathTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private void setDefaultThumbnail(FileViewHolder fileViewHolder) {
        // FIT_XY stretches the placeholder to the image bounds. The resource is chosen from the
        // asset's type and urlType.
        fileViewHolder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);
        fileViewHolder.thumbnailImage.setImageResource(AppHelper.getFileThumbnailRes(fileViewHolder.libraryAsset.getType(), fileViewHolder.libraryAsset.getUrlType()));
    }

    private void loadThumbnail(FileViewHolder holder) {
        // With thumbnails present, AppHelper loads them into the image under CENTER scaling, with
        // the type placeholder as fallback. With null or empty thumbnails, the placeholder is set
        // directly with FIT_XY.
        List thumbnails = holder.libraryAsset.getThumbnails(this.context);

        holder.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER);
        if (thumbnails != null && !thumbnails.isEmpty()) {
            AppHelper.loadThumbnailImage(this.context, thumbnails, holder.thumbnailImage, AppHelper.getFileThumbnailRes(holder.libraryAsset.getType(), holder.libraryAsset.getUrlType()));
        } else {
            setDefaultThumbnail(holder);
        }
    }

    private void fetchAssignment(Assignment assignment) {
        // On success the response is parsed and handed on to openAssignment on the UI thread. On
        // failure the error goes to ErrorHandler as a toast event on the UI thread.
        ApiResultCallback callback = new ApiResultCallback() {
            private void postError(Integer errorCode, String message) {
                ErrorHandler.handleError(new ToastEvent(HomeAdapter.getContext(HomeAdapter.this), errorCode, null, true, message, null));
            }

            @Override
            public void onSuccess(Object obj) {
                processResponse((ApiResponse) obj);
            }

            // runOnUiThread runs the action at once when already on the UI thread and posts it
            // otherwise.
            @Override
            public void onFailure(Integer errorCode, String message) {
                ((Activity) HomeAdapter.getContext(HomeAdapter.this)).runOnUiThread(() -> postError(errorCode, message));
            }

            public void processResponse(ApiResponse apiResponse) {
                try {
                    JSONObject parseResponse = ResponseParser.parseResponse(apiResponse);
                    HomeAdapter.handleAssignmentResponse(HomeAdapter.this, parseResponse);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        // The source picks the hosting activity: "home" casts the context to UserLandActivity, and
        // any other value casts it to LearningPathActivity.
        if (this.source.equals("home")) {
            ((UserLandActivity) this.context).getAssignmentApi().getAssignmentDetails(assignment.getAssignmentId(), callback);
        } else {
            ((LearningPathActivity) this.context).getListRequester().getAssignmentDetails(assignment.getAssignmentId(), callback);
        }
    }

    /**
     * openAssignment starts an activity, so it is run on the UI thread.
     */
    private void runAssignmentOnUiThread(final JSONObject jSONObject) {
        ((Activity) this.context).runOnUiThread(() -> openAssignment(jSONObject));
    }

    private void onFileClick(final FileViewHolder viewObj, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            // Types that MediaType does not accept show the update_asset toast instead of opening.
            if (MediaType.isValidType(viewObj.libraryAsset.getType())) {
                EventLogger.create(this.context, EventLogger.EventName.PATH_HOME_LIBRARY).send();
                Intent intent = new Intent(this.context, AssetDetailActivity.class);
                intent.putExtra("asset_id", viewObj.libraryAsset.getFileId());
                intent.putExtra("award_points", viewObj.libraryAsset.getAwardPoints());
                intent.putExtra("is_path", true);
                Bundle bundle = new Bundle();
                // The filter parameters go into a Bundle as a Serializable HashMap under
                // "filterParams": sort by newly added, filter to files not yet viewed.
                HashMap hashMap = new HashMap();
                hashMap.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
                hashMap.put("filter_by", FileFilter.NOT_VIEWED_FILES.getValue());
                bundle.putSerializable("filterParams", hashMap);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(intent);
                return;
            }
            AppHelper.showToast(this.context, this.context.getString(R.string.update_asset));
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onPollClick(final PollViewHolder viewObj, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            // The button is disabled while the intent is built and enabled again as soon as
            // startActivity returns.
            viewObj.takePoll.setEnabled(false);

            // The poll comes from the root view's tag set by bindPollCard, so it matches the
            // latest bind of this holder.
            Poll poll = (Poll) viewObj.rootView.getTag();

            EventLogger.create(this.context, EventLogger.EventName.PATH_HOME_POLL).send();
            Intent intent = new Intent(this.context, ConsumePollQuestionActivity.class);
            intent.putExtra("poll_id", poll.getId());
            intent.putExtra("history", false);
            intent.putExtra("award_points", poll.getAwardPoints());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.context.startActivity(intent);
            viewObj.takePoll.setEnabled(true);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void setPollClickListener(final PollViewHolder viewObj) {
        viewObj.takePoll.setOnClickListener(v -> onPollClick(viewObj, v));
    }

    private void onAssessmentClick(AssessmentViewHolder viewObj, Assessment assessment, View v) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            // The tag was set in bindAssessmentCard. The view-files text opens the asset list
            // without logging an event; any other tag logs an event and opens the instructions.
            if (this.context.getString(R.string.view_files).equals(viewObj.takeTest.getTag())) {
                Intent intent = new Intent(this.context, AssetsListActivity.class);
                intent.putExtra("ASSESSMENT", assessment.getId());
                this.context.startActivity(intent);
                return;
            }
            EventLogger.create(this.context, EventLogger.EventName.PATH_HOME_ASSESSMENT).send();
            Intent intent2 = new Intent(this.context, AssessmentInstructionActivity.class);
            intent2.putExtra("assessment_id", assessment.getId());
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent2);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void setAssessmentClickListener(AssessmentViewHolder holder, Assessment assessment) {
        holder.takeTest.setOnClickListener(view -> onAssessmentClick(holder, assessment, view));
    }

    private void openAssignment(JSONObject jSONObject) {
        // AssignmentUtils parses and saves the assignment before it is opened. A null result opens
        // nothing and logs no event.
        Assignment parseAndSaveAssignment = AssignmentUtils.parseAndSaveAssignment(this.context, jSONObject);
        if (parseAndSaveAssignment != null) {
            EventLogger.create(this.context, EventLogger.EventName.TAKE_ASSIGNMENT_CLICKED).addParam("assignment_id", String.valueOf(parseAndSaveAssignment.getAssignmentId())).send();
            Intent intent = new Intent(this.context, AssignmentActivity.class);
            intent.putExtra("assignment_id", parseAndSaveAssignment.getAssignmentId());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent);
        }
    }

    private View.OnClickListener createFileClickListener(final FileViewHolder holder) {
        return (View view) -> onFileClick(holder, view);
    }

    private void onPathActionClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onCertificateClick(final Assessment assessment, View view) {
        showCertificateDialog(this.context, assessment.getCertificateTemplateCount());
    }

    private void onPathCardClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onAssignmentClick(Date date, final Assignment assignment, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.PATH_HOME_ASSIGNMENT).send();
            // The event is logged on any tap while online. Details are fetched only when there is
            // no start date or AssignmentUtils.isEditable returns false; otherwise the tap does
            // nothing more.
            if (date == null || !AssignmentUtils.isEditable(assignment)) {
                fetchAssignment(assignment);
                return;
            }
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onPathFooterClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onPathBadgeClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onPathTitleClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onPathProgressClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onSurveyClick(final Poll poll, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.PATH_HOME_SURVEY).send();
            Intent intent = new Intent(this.context, ConsumeSurveyQuestionsActivity.class);
            intent.putExtra("survey_id", poll.getId());
            // The title extra is null when the survey has no translation to show.
            PollTranslation surveyTranslation = poll.getTranslation(this.context);
            intent.putExtra("title", surveyTranslation == null ? null : surveyTranslation.getTitle());
            intent.putExtra("history", false);
            intent.putExtra("award_points", poll.getAwardPoints());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onPathItemClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(this.context)) {
            EventLogger.create(this.context, EventLogger.EventName.VIEW_LEARNING_PATH_ITEMS).send();
            Intent intent = new Intent(this.context, LearningPathDetailsActivity.class);
            intent.putExtra("pathId", ((LearningPath) this.items.get(position)).getId());
            this.context.startActivity(intent);
            return;
        }
        AppHelper.showLongToast(this.context, this.context.getString(R.string.network_offline));
    }

    private void onTopicFilesClick(final Topic topic, View view) {
        // The animation runs on the tapped link, and TopicAssetsListener opens the topic's asset
        // list when it ends.
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context.getApplicationContext(), R.anim.shrink_grow);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new TopicAssetsListener(this, topic));
    }

    private void onTopicDetailsClick(TopicViewHolder holder, final Topic topic, View view) {
        // The animation runs on holder.details whatever view was tapped, and TopicDetailsListener
        // opens the topic details when it ends.
        Animation loadAnimation = AnimationUtils.loadAnimation(this.context.getApplicationContext(), R.anim.shrink_grow);
        holder.details.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new TopicDetailsListener(this, topic));
    }
}
