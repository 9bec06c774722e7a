package app.home;

import network.ApiResponse;
import org.greenrobot.eventbus.EventBus;
import app.adapters.ReleaseDaysAdapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AssessmentApi;
import app.api.LearningPathApi;
import app.api.LibraryApi;
import app.api.OpinionApi;

import app.model2.Assessment;
import app.model2.AssessmentTranslation;
import app.model2.QuestionProgress;

import app.assessment.AssessmentRepository;

import app.model3.LibraryAsset;

import app.assignment.Assignment;
import app.assignment.AssignmentTranslation;

import app.assignment.AssignmentRepository;

import app.binding.CardPathAssignmentDetailsBinding;
import app.binding.CardPathPollDetailsBinding;
import app.binding.CardPathTestDetailsBinding;
import app.binding.CardPathTopicDetailsBinding;
import app.binding.Certificate3dBinding;
import app.binding.PathAssetDetailsBinding;
import app.binding.PathSurveyCardBinding;

import app.callback.ApiResultCallback;

import vo.CertificateRequest;

import app.content.AssignmentSyncJob;
import app.content.ContentSyncJob;
import app.content.PollsUpdate;

import events.RefreshEvent;

import filters.FileFilter;
import filters.SortOrder;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.ConsumedQuestionsActivity;
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivity;
import in.galrelix.rapl.activities.QuizActivity;
import in.galrelix.rapl.activities.assessment.AssessmentInstructionActivity;
import in.galrelix.rapl.activities.assessment.RevealAnswerActivity;
import in.galrelix.rapl.activities.assignment.AssignmentActivity;
import in.galrelix.rapl.activities.assignment.AssignmentHistoryActivity;
import in.galrelix.rapl.activities.library.AssetDetailActivity;
import in.galrelix.rapl.activities.poll.ConsumePollQuestionActivity;
import in.galrelix.rapl.activities.poll.PollReportActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import learningpath.Certificate;
import learningpath.Criterion;
import learningpath.LearningPath;
import learningpath.LearningPathItem;

import app.filter2.LibraryAssetRepository;

import rapl.models.MediaType;

import app.model.Topic;
import app.model.Translation;

import models.Poll;
import models.PollQuestion;
import models.PollQuestionChoice;
import models.PollTranslation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import learningpath.LearningPathRepository;

import polls.PollRepository;
import polls.SurveyRepository;

import app.repository.HistoryCache;
import app.repository.QuestionRepository;

import app.survey2.SurveyQuestion;

import app.util3.AppHelper;
import app.util3.AssessmentResultUtils;
import app.util3.AssignmentUtils;
import app.util3.DateHelpersKt;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FileUtils;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

/**
 * Extends RecyclerView.Adapter with the base ViewHolder type, so every bind method casts the
 * holder it receives to the card class that onCreateViewHolder built for the same view type. The
 * type strings tested in getItemViewType, onBindViewHolder and bindRelations must therefore agree,
 * or a cast throws ClassCastException.
 */
public class LearningPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Criteria of the last path parsed in bindRelations. Each call clears it, refills it from
     * path.getCriteria() and passes it to saveCriteria, so it only ever holds the criteria of a
     * single relation response.
     */
    private final List cachedItems = new ArrayList<>();
    /**
     * Date set through setCurrentDate and used as the start date of nth-day release criteria
     * texts. While it is null those criteria fall back to the text that names only the day count,
     * with no dates.
     */
    private Date currentDate = null;
    /**
     * The six offsets count binds per content kind. Each bindXRow adds one when its kind's list is
     * non-empty, bindRelations takes one back (never below zero) before inserting a freshly parsed
     * model at that index, and setXItems resets to zero only when the new list has at most one
     * element. Example: after three poll cards bind, pollOffset is 3; a poll response lowers it to
     * 2, inserts at index 2, and the rebind through bindPollRow raises it back to 3.
     */
    private int pollOffset = 0;
    /**
     * Only bindTopicRow raises this and setTopicItems resets it; the TOPIC branch of bindRelations
     * neither reads nor lowers it and inserts nothing into topicItems.
     */
    private int topicOffset = 0;
    private int fileOffset = 0;
    /**
     * Besides counting binds, this gates updateAssessmentRow, which does nothing once the offset
     * reaches assessmentItems.size(). The ASSESSMENT branch of bindRelations lowers it by one but
     * inserts nothing into assessmentItems.
     */
    private int assessmentOffset = 0;
    private int assignmentOffset = 0;
    private int surveyOffset = 0;
    /**
     * True until the first bind of the card whose item id equals currentUserId. That bind starts
     * the card's relation fetch and sets this to false. Nothing sets it back, so the automatic
     * fetch happens once per adapter, whichever card kind gets there first.
     */
    private Boolean pendingExpand = Boolean.TRUE;
    /**
     * Set once the first unreleased card has shown its release criteria. Nothing resets it, so
     * every later unreleased card hides its criteria unless its item id matches criteriaItemId.
     */
    private Boolean headerShown = Boolean.FALSE;
    /**
     * Item id of the topic row that shows the release criteria, if any.
     */
    private Long criteriaItemId = null;
    /**
     * Set by setShowLocked. When false, no bind method touches the certificate block, last-item
     * line or connector, so a recycled holder keeps whatever visibility those views had from its
     * previous row.
     */
    private boolean showLocked = false;
    /**
     * Written by updateTopicRow from the topic's competence flag: true for a competent topic,
     * false otherwise.
     */
    private boolean pollEnabled = true;
    /**
     * Preview mode. Relation requests go to the history endpoint, certificate taps open the stored
     * certificate instead of the placeholder, and criteria views are hidden at the start of each
     * bind. Action labels and the take-button background are never switched on, so in preview they
     * keep whatever state the holder already had.
     */
    private boolean isPreview = false;
    private int selectedIndex = -1;
    /**
     * Master list of LearningPathItem rows, kept as the very list object passed to the
     * constructor. setXItems and onAssessmentClick clear and refill it in place, so the caller's
     * list changes with it.
     */
    private final List items;
    /**
     * The per-kind lists are also held by reference. onBindViewHolder binds a card only while the
     * list for its kind is non-empty, and bindRelations inserts parsed polls, assignments, files
     * and surveys into them at the kind's offset.
     */
    private final List topicItems;
    private final List assessmentItems;
    private final List assignmentItems;
    private final List pollItems;
    private final List fileItems;
    private final List surveyItems;
    /**
     * Path summaries. Only the first element is ever read, cast to LearningPath, for its completed
     * item count (certificate and connector) and its valid-until date (criteria text).
     */
    private final List pathSummaries;
    /**
     * Compared with each item's getItemId(). The matching card is drawn open with its action
     * button visible, and when that card is collapsed its action and status views stay visible.
     */
    private Long currentUserId;
    /**
     * Fixed path id. It replaces the id of every path parsed in bindRelations, selects stored
     * certificates, and goes to launched activities and asset detail requests. The per-card
     * relation fetch uses the item's own getPathId() instead.
     */
    private final Long pathId;
    /**
     * Cast to Activity for runOnUiThread and finish(), and to LearningPathDetailsActivity for
     * assignment detail requests. Any other context makes those code paths throw
     * ClassCastException.
     */
    private final Context context;

    /**
     * Stores every list by reference without copying. isPreview is unboxed into the primitive
     * field, so passing null throws NullPointerException during construction.
     */
    public LearningPathAdapter(
            List items,
            List topicItems,
            List assessmentItemList,
            List itemAssignments,
            List libraryPathItems,
            List pollItems,
            List surveyItems,
            List pathSummaries,
            Long userLongId,
            Long pathId,
            Boolean isPreview,
            Context appContext
    ) {
        this.items = items;
        this.topicItems = topicItems;
        this.assessmentItems = assessmentItemList;
        this.assignmentItems = itemAssignments;
        this.pollItems = pollItems;
        this.fileItems = libraryPathItems;
        this.surveyItems = surveyItems;
        this.pathSummaries = pathSummaries;
        this.currentUserId = userLongId;
        this.pathId = pathId;
        this.isPreview = isPreview;
        this.context = appContext;
    }

    /**
     * Opens stored history for a poll or survey. A POLL needs its locally saved question to open
     * PollReportActivity; a SURVEY opens the survey screen in history mode; any other type does
     * nothing. Reached after loadRelationList has saved fetched questions, or directly from
     * fetchResponses when offline.
     */
    private void openOpinionHistory(Poll poll) {
        PollRepository poll2 = new PollRepository();
        if ("POLL".equals(poll.getType())) {

            // Without a locally saved question nothing opens and nothing is shown, so offline
            // review of a poll works only if its questions were saved on an earlier online review.
            PollQuestion question = poll2.findQuestionByPollId(poll.getId());
            if (question != null) {
                Intent report = new Intent(context, PollReportActivity.class);
                report.putExtra("poll_id", poll.getId());
                report.putExtra("question_id", question.getQuestionId());
                // Each stored colour is prefixed with '#' before parsing. A value Color.parseColor
                // cannot read makes it throw IllegalArgumentException, which nothing in this
                // method catches.
                report.putExtra("primary", Color.parseColor("#" + poll.getPrimaryColor()));
                report.putExtra("secondary", Color.parseColor("#" + poll.getSecondaryColor()));
                report.putExtra("tertiary", Color.parseColor("#" + poll.getTertiaryColor()));
                report.putExtra("response", poll.getResponseTotal());
                report.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(report);
            }

        } else if ("SURVEY".equals(poll.getType())) {
            Intent intent = new Intent(context, ConsumeSurveyQuestionsActivity.class);
            intent.putExtra("survey_id", poll.getId());
            // A survey with no translation for the context passes a null title rather than
            // failing.
            PollTranslation surveyTranslation = poll.getTranslation(context);
            intent.putExtra("title", surveyTranslation == null ? null : surveyTranslation.getTitle());
            intent.putExtra("history", true);
            context.startActivity(intent);
        }
    }

    /**
     * Turns an assessment attempt history response into the reveal-answer screen. Each entry of
     * 'attempt_questions' becomes a QuestionProgress, the whole object is cached as a test result,
     * and openRevealAnswer receives both. A parse failure logs the stack trace, toasts the message
     * and opens nothing.
     */
    private void showAttemptHistory(JSONObject jsonObject) {
        try {
            EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_REVIEW)
                    .send();

            JSONArray response = jsonObject.getJSONArray("attempt_questions");
            SparseArray<QuestionProgress> questions = new SparseArray<>();
            for (int i = 0; i < response.length(); i++) {
                QuestionProgress question = QuestionProgress.fromJson(response.getJSONObject(i));
                // Keyed by the question's position, so two entries with the same position keep
                // only the later one.
                questions.put(question.getPosition(), question);
            }
            // The 'history' flag is written into the response object before that same object is
            // handed to cacheTestResultFromJson.
            jsonObject.put("history", true);
            openRevealAnswer(questions, AssessmentResultUtils.cacheTestResultFromJson(jsonObject, false, null));
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(context, e.getMessage());
        }
    }

    /**
     * Inflates the certificate layout and gives it its localized title, subtitle and fonts. The
     * certificate taps use it outside preview, and in preview when no certificate is stored for
     * the path.
     */
    public static void showCertificatePlaceholder(Context context) {
        new AlertDialog.Builder(context);

        Certificate3dBinding binding = Certificate3dBinding.inflate(LayoutInflater.from(context));
        binding.getRoot();

        // Both fonts are looked up by name through FontManager; the card holders use the same two
        // names.
        Typeface regularFont = FontManager.getFont("worksansRegular");
        Typeface semiBoldFont = FontManager.getFont("worksansSemiBold");

        TextView popupTitle = binding.popupTitle;
        TextView popupSubtitle = binding.popupSubtitle;

        popupSubtitle.setText(R.string.test_certificate);
        popupTitle.setText(R.string.certificate);

        popupTitle.setTypeface(semiBoldFont);
        popupSubtitle.setTypeface(regularFont);
    }

    /**
     * Posts addAssetItem with the asset JSON to the UI thread; the context must be an Activity for
     * the cast.
     */
    private void onAssetDetailLoaded(JSONObject jsonObject, Long itemId, Long pathId) {
        ((Activity) context).runOnUiThread(() -> addAssetItem(jsonObject));
    }

    /**
     * Saves each question of a poll history response. 'poll_id' is written into the element before
     * parsing so the model carries its poll; then the question is saved, its assets deleted, the
     * assets of all its choices deleted and the choices' translations saved. A failing element
     * toasts and logs, and the loop moves on to the next one.
     */
    private void savePollQuestions(JSONArray r, Long pollId) {
        PollRepository repository = new PollRepository();
        for (int i = 0; i < r.length(); i++) {
            try {
                // Writing into the element changes the array passed in, so the caller's JSON gains
                // poll_id as well.
                r.getJSONObject(i).put("poll_id", pollId);
                PollQuestion question = PollQuestion.fromJson(r.getJSONObject(i));
                repository.saveQuestion(question);
                List choices = question.getChoices();

                repository.deleteAssets(question.getAssets());
                List translations = new ArrayList();
                List assets = new ArrayList();
                // choices is a raw list; each entry must be a PollQuestionChoice or the cast
                // throws ClassCastException, which the catch does not cover.
                for (Object object : choices) {
                    PollQuestionChoice choice = (PollQuestionChoice) object;
                    translations.addAll(choice.getTranslations());
                    assets.addAll(choice.getAssets());
                }
                repository.deleteChoiceAssets(assets);
                repository.saveChoices(translations);
            } catch (JSONException | ModelCastException e) {
                // requireNonNull throws NullPointerException out of the loop when the caught
                // exception has no message, so the remaining elements are not saved.
                AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                LogUtils.logMessage(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Hands the assignment JSON to openAssignment on the UI thread; it is called from
     * fetchAssignmentDetail's callback.
     */
    private void onAssignmentLoaded(JSONObject jsonObject) {
        ((Activity) context).runOnUiThread(() -> openAssignment(jsonObject));
    }

    /**
     * Builds one growing question list for a survey and saves the whole list so far after each
     * parsed element. Example: with three elements saveSurvey runs three times, with one, two and
     * then three questions. A failing element is skipped with a toast, and later saves still
     * include the questions parsed before it.
     */
    private void saveSurveyQuestions(JSONArray r, Long surveyId) {
        List<SurveyQuestion> questionList = new ArrayList<>();
        for (int i = 0; i < r.length(); i++) {
            try {
                JSONObject object = r.getJSONObject(i);
                // survey_id is written into the element before parsing, as savePollQuestions does
                // with poll_id.
                object.put("survey_id", surveyId);

                SurveyQuestion question = SurveyQuestion.fromJson(object);
                questionList.add(question);

                // A new repository is created for every element; each call receives the list
                // accumulated up to and including this element.
                SurveyRepository surveyRepository = new SurveyRepository();
                surveyRepository.saveSurvey(questionList, surveyId);

            } catch (JSONException | ModelCastException e) {
                AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                LogUtils.logMessage(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Failure handler used by fetchResponses. A 404 shows the poll-not-found toast and posts
     * RefreshEvent(false) on the default EventBus. Any other code, including null, goes to
     * ErrorHandler wrapped in a ToastEvent.
     */
    private void handleError(Integer code, String message) {
        int _404 = 404;
        if (code != null && code == _404) {
            AppHelper.showToast(context, context.getString(R.string.poll_not_found));
            EventBus.getDefault().post(new RefreshEvent(false));
        } else {
            ErrorHandler.handleError(
                    new ToastEvent(context, code, null,
                            true, message, null));
        }
    }

    /**
     * Posts bindRelations to the UI thread with the holder and position captured when the request
     * started. The context parameter is the adapter's own context passed back in by
     * fetchRelationStatus.
     */
    private void onRelationLoaded(JSONObject jsonObject, Context context, int position, RecyclerView.ViewHolder relationHolder) {
        ((Activity) context).runOnUiThread(() -> bindRelations(jsonObject,
                relationHolder, position, context));
    }

    /**
     * Posts loadRelationList to the UI thread, so the question saves and the history launch that
     * follows both run there.
     */
    private void onResponsesLoaded(JSONObject jsonObject, Poll poll) {
        ((Activity) context).runOnUiThread(() -> loadRelationList(jsonObject, poll));
    }

    /**
     * Parses a library asset detail response and marks it as a path asset. Its downloaded flag is
     * read from the local repository when it has a file id and set to false otherwise. A
     * ContentSyncJob then runs on the asset synchronously. A parse failure logs and toasts.
     */
    private void addAssetItem(JSONObject jsonObject) {
        LibraryAssetRepository repository = new LibraryAssetRepository();
        List pathItems = new ArrayList();
        LibraryAsset asset;
        try {
            asset = LibraryAsset.fromJson(jsonObject);
            asset.setPath(true);
            if (asset.getFileId() != null) {
                asset.setDownloaded(repository.isAssetEnabled(asset.getFileId()));
            } else {
                asset.setDownloaded(Boolean.FALSE);
            }
            pathItems.add(asset);
            // run() executes the job on the calling thread, which here is the UI thread posted by
            // onAssetDetailLoaded.
            ContentSyncJob job = new ContentSyncJob(pathItems, false, 0L, 0L, "");
            job.run();
        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * Parses and saves the assignment, then opens AssignmentActivity for it. When parsing yields
     * null, no event is logged and nothing opens.
     */
    private void openAssignment(JSONObject jsonObject) {
        Assignment assignment = AssignmentUtils.parseAndSaveAssignment(context, jsonObject);
        if (assignment != null) {
            EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_ASSIGNMENT)
                    .send();
            Intent ready = new Intent(context, AssignmentActivity.class);
            ready.putExtra("assignment_id", assignment.getAssignmentId());
            ready.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(ready);
        }
    }

    /**
     * Applies one relation response to an opened card. The path is parsed, given the adapter's
     * pathId, and its criteria collected. The branch for the path's type then parses the
     * 'relation' object, saves it locally, adjusts that kind's offset and rebinds the holder.
     * Finally the path, its translations and its criteria are saved. Because the branch follows
     * the response's type, the holder must be that type's card class, or the cast throws
     * ClassCastException, which no catch here handles.
     */
    private void bindRelations(JSONObject jsonObject, RecyclerView.ViewHolder relationHolder, int position, Context context) {
        try {
            List paths = new ArrayList();
            // Cleared first so criteria from an earlier response are not saved again with this
            // path.
            cachedItems.clear();

            LearningPath path = LearningPath.fromJson(jsonObject);
            // The parsed id is replaced by the adapter's pathId before anything is saved.
            path.setId(pathId);
            paths.add(path);

            List translations = new ArrayList(path.getTranslations());
            cachedItems.addAll(path.getCriteria());

            // paths holds exactly the one parsed path, so this loop runs once.
            for (int i = 0; i < paths.size(); i++) {
                switch (((LearningPath) paths.get(i)).getType()) {
                    case "POLL":

                        List polls = new ArrayList();
                        try {
                            Poll poll = Poll.fromJson(jsonObject.getJSONObject("relation"), false);
                            poll.setPath(true);
                            polls.add(poll);
                            List pollTranslations = new ArrayList(poll.getTranslations());

                            if (!polls.isEmpty()) {
                                // The poll and its translations are saved before bindPollRow runs,
                                // and bindPollRow reads the poll from PollRepository by the item's
                                // content id.
                                PollsUpdate poll2 = new PollsUpdate(polls, pollTranslations, false);
                                poll2.savePolls();

                                // Takes back one count so the insert lands at the index of the
                                // last bound poll; the guard keeps the offset from going negative.
                                // Example: an offset of 0 stays 0, the poll is inserted at the
                                // front, and the rebind raises the offset to 1.
                                if (pollOffset >= 1) {
                                    pollOffset--;
                                }
                                // List.add(index, element) accepts any index up to size, where it
                                // appends. A larger offset skips the insert and also the rebind,
                                // so the card stays collapsed.
                                if (pollOffset <= pollItems.size()) {
                                    pollItems.add(pollOffset, poll);

                                    // The details become visible only now, after the data has
                                    // arrived; the tap only started the request.
                                    PollViewHolder pendingRowH = (PollViewHolder) relationHolder;

                                    pendingRowH.detailsLayout.setVisibility(View.VISIBLE);
                                    // bindPollRow raises pollOffset again, so a response that
                                    // starts above zero leaves the offset where it was.
                                    bindPollRow(pendingRowH, position);
                                    pendingRowH.actionButton.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (ModelCastException | JSONException e) {
                            // A parse failure logs, toasts and finishes the hosting activity.
                            // Execution still continues to the path save after the switch.
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                            ((Activity) context).finish();
                        }
                        break;
                    case "TOPIC":
                        List topics = new ArrayList();
                        try {
                            Topic topic = Topic.fromJson(jsonObject.getJSONObject("relation"));

                            topic.setPath(true);
                            topics.add(topic);

                            // The topic, with its hour, is saved under "CURRENT" inside a
                            // clearState and flushState pair.
                            HistoryCache topicRepository = new HistoryCache();
                            topicRepository.clearState();
                            topicRepository.saveTopics(topics, "CURRENT");
                            topicRepository.flushState();

                            // The TOPIC branch neither touches topicOffset nor inserts into
                            // topicItems; it only opens and refills the card's details through
                            // updateTopicRow.
                            TopicViewHolder pendingRowH = (TopicViewHolder) relationHolder;

                            pendingRowH.detailsLayout.setVisibility(View.VISIBLE);
                            // updateTopicRow draws from the parsed topic object, reading only its
                            // translations from HistoryCache.
                            updateTopicRow(pendingRowH, topic, position);
                            pendingRowH.actionButton.setVisibility(View.VISIBLE);

                        } catch (JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                            ((Activity) context).finish();
                        }
                        break;
                    case "ASSESSMENT":
                        List assessments = new ArrayList();
                        try {
                            Assessment assessment = Assessment.fromJson(jsonObject.getJSONObject("relation"));
                            assessment.setPath(true);
                            assessments.add(assessment);
                            // Unlike the other kinds, the parsed assessment is only cached, not
                            // inserted into assessmentItems.
                            AssessmentResultUtils.cacheTestResult(assessment, false, "CURRENT");

                            if (assessmentOffset >= 1) {
                                assessmentOffset--;
                            }
                            // This check allows an offset equal to assessmentItems.size(), but
                            // updateAssessmentRow needs it strictly below. Example: with two
                            // assessments and an offset of 3, the offset drops to 2, the details
                            // open, and updateAssessmentRow fills nothing.
                            if (assessmentOffset <= assessmentItems.size()) {

                                AssessmentViewHolder assessmentRow = (AssessmentViewHolder) relationHolder;

                                assessmentRow.detailsLayout.setVisibility(View.VISIBLE);
                                // Draws from the parsed assessment object rather than the
                                // repository copy that bindAssessmentRow would read.
                                updateAssessmentRow(assessmentRow, assessment, position);
                                assessmentRow.actionButton.setVisibility(View.VISIBLE);
                            }

                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                            ((Activity) context).finish();
                        }
                        break;
                    case "ASSIGNMENT":
                        List assignmentList = new ArrayList();
                        try {
                            Assignment assignment = Assignment.fromJson(jsonObject.getJSONObject("relation"));
                            assignment.setPath(true);
                            assignmentList.add(assignment);
                            List assignmentTr = new ArrayList(assignment.getTranslations());
                            if (!assignmentList.isEmpty()) {
                                // The assignment and its translations are saved synchronously
                                // under 'CURRENT' before bindAssignmentRow reads the assignment
                                // back from AssignmentRepository by content id.
                                AssignmentSyncJob assignmentUpdate = new AssignmentSyncJob(assignmentList, assignmentTr, false, "CURRENT");
                                assignmentUpdate.run();

                                if (assignmentOffset >= 1) {
                                    assignmentOffset--;
                                }
                                if (assignmentOffset <= assignmentItems.size()) {
                                    assignmentItems.add(assignmentOffset, assignment);

                                    AssignmentViewHolder assignmentRow = (AssignmentViewHolder) relationHolder;

                                    assignmentRow.detailsLayout.setVisibility(View.VISIBLE);
                                    // bindAssignmentRow looks the assignment up again by the
                                    // item's content id and raises assignmentOffset.
                                    bindAssignmentRow(assignmentRow, position);
                                    assignmentRow.actionButton.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                            ((Activity) context).finish();
                        }
                        break;
                    case "FILE":
                        List pathFiles = new ArrayList();

                        LibraryAssetRepository repository = new LibraryAssetRepository();

                        try {
                            LibraryAsset asset = LibraryAsset.fromJson(jsonObject.getJSONObject("relation"));
                            asset.setPath(true);
                            // Unlike addAssetItem, an asset without a file id keeps whatever
                            // downloaded value fromJson gave it.
                            if (asset.getFileId() != null) {
                                asset.setDownloaded(repository.isAssetEnabled(asset.getFileId()));
                            }

                            pathFiles.add(asset);

                            // Starts a second request for the full asset detail. Its response goes
                            // through addAssetItem and another ContentSyncJob, independently of
                            // this rebind.
                            fetchAssetDetail(asset.getFileId(), pathId);

                            // Saves the asset synchronously before bindFileRow reads it back by
                            // the item's content id.
                            ContentSyncJob job = new ContentSyncJob(pathFiles, false, 0L, 0L, "");
                            job.run();

                            if (fileOffset >= 1) {
                                fileOffset--;
                            }
                            if (fileOffset <= fileItems.size()) {
                                fileItems.add(fileOffset, asset);

                                FileViewHolder fileRow = (FileViewHolder) relationHolder;

                                fileRow.detailsLayout.setVisibility(View.VISIBLE);
                                bindFileRow(fileRow, position);
                                fileRow.actionButton.setVisibility(View.VISIBLE);
                            }

                        } catch (ModelCastException | JSONException e) {
                            // File parse errors finish the activity without a toast, unlike the
                            // other branches.
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            ((Activity) context).finish();
                        }
                        break;
                    case "SURVEY":

                        List opinions = new ArrayList();

                        try {
                            // Surveys share the Poll model and PollsUpdate with polls; only the
                            // target list, the offset and the holder class differ.
                            Poll opinion = Poll.fromJson(jsonObject.getJSONObject("relation"), false);
                            opinion.setPath(true);
                            opinions.add(opinion);
                            List pollTranslations = new ArrayList(opinion.getTranslations());

                            if (!opinions.isEmpty()) {
                                PollsUpdate poll3 = new PollsUpdate(opinions, pollTranslations, false);
                                poll3.savePolls();

                                if (surveyOffset >= 1) {
                                    surveyOffset--;
                                }
                                if (surveyOffset <= surveyItems.size()) {
                                    surveyItems.add(surveyOffset, opinion);

                                    SurveyViewHolder surveyRow = (SurveyViewHolder) relationHolder;

                                    surveyRow.detailsLayout.setVisibility(View.VISIBLE);
                                    bindSurveyRow(surveyRow, position);
                                    surveyRow.actionButton.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (ModelCastException | JSONException e) {
                            LogUtils.logMessage(Log.getStackTraceString(e));
                            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
                            ((Activity) context).finish();
                        }
                        break;
                    // An unrecognised path type still saves the path data below but leaves the
                    // card unchanged.
                    default:
                        break;
                }
            }

            LearningPathRepository repository = new LearningPathRepository();
            // The path, its translations and its criteria are written between clearState() and
            // flushState(), in that order. Any further saves that belong with them go before
            // flushState().
            repository.clearState();
            repository.savePaths(paths, false);
            repository.saveTranslations(translations);
            repository.saveCriteria(cachedItems);
            repository.flushState();

        } catch (ModelCastException e) {
            // A ModelCastException outside the inner branches, such as from LearningPath.fromJson,
            // finishes the activity. When it comes before the save block, nothing at all is saved.
            LogUtils.logMessage(Log.getStackTraceString(e));
            ((Activity) context).finish();
        }
    }

    /**
     * Saves the fetched 'list' of questions for a poll or a survey, then opens its history. For
     * any other type nothing is saved, and openOpinionHistory then does nothing either. A missing
     * 'list' toasts, logs and opens nothing.
     */
    private void loadRelationList(JSONObject jsonObject, Poll poll) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if ("POLL".equals(poll.getType())) {
                savePollQuestions(jsonArray, poll.getId());
            } else if ("SURVEY".equals(poll.getType())) {
                saveSurveyQuestions(jsonArray, poll.getId());
            }
            openOpinionHistory(poll);
        } catch (JSONException e) {
            AppHelper.showLongToast(context, Objects.requireNonNull(e.getMessage()));
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    /**
     * The tapped assessment's own competence decides. When it is not competent, the tap plays the
     * shrink and grow animation and hands its end to PathAnimationEndListener.
     */
    private void onAssessmentClick(Assessment assessment, View view) {
        if (assessment.isCompetent()) {
            // Offline, a tap on a competent assessment does nothing at all: no toast, no
            // animation.
            if (AppHelper.isOnline(context)) {
                EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_ASSESSMENT)
                        .send();
                Intent assessmentInstructions = new Intent(context, AssessmentInstructionActivity.class);
                assessmentInstructions.putExtra("assessment_id", assessment.getId());
                assessmentInstructions.putExtra("is_path", true);
                assessmentInstructions.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(assessmentInstructions);
                // Both lists are emptied and the adapter notified right after the launch. The list
                // then stays empty until the setXItems methods refill it; because items is the
                // caller's list object, that list is emptied too.
                assessmentItems.clear();
                items.clear();
                notifyDataSetChanged();
            }
        } else {
            // The animation is loaded with the application context, and the listener receives this
            // adapter and the assessment for the moment the animation ends.
            Animation scale = AnimationUtils.loadAnimation(context.getApplicationContext(),
                    R.anim.shrink_grow);
            view.startAnimation(scale);
            scale.setAnimationListener(new PathAnimationEndListener(this, assessment));
        }
    }

    /**
     * A competent topic opens QuizActivity only when online, passing its title, backlog and
     * mastery counts. A non-competent topic opens its asset list with the path id, online or not.
     */
    private void onQuizClick(Topic topic, View view) {
        if (topic.isCompetence()) {
            if (AppHelper.isOnline(context)) {
                EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_TAKE_QUIZ)
                        .send();
                Intent confidenceBooster = new Intent(context, QuizActivity.class);
                confidenceBooster.putExtra("IS_PATH", true);
                confidenceBooster.putExtra("topicId", topic.getId());
                // getTranslation(context) must return a translation, since getTitle() is called on
                // it directly.
                confidenceBooster.putExtra("topicTitle", topic.getTranslation(context).getTitle());
                confidenceBooster.putExtra("questionsLeft", topic.getBacklogCount());
                confidenceBooster.putExtra("masteryConfidenceCount", topic.getMasteryConfidenceCount());
                confidenceBooster.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(confidenceBooster);
            }
        } else {
            Intent assets = new Intent(context, AssetsListActivity.class);
            assets.putExtra("TOPIC", topic.getId());
            assets.putExtra("pathId", pathId);
            assets.putExtra("isPath", true);
            context.startActivity(assets);
        }
    }

    /**
     * Logs the review, then opens the consumed-questions history. Online it always opens; offline
     * it opens only when questions for the topic are stored locally. Both events are sent even
     * when nothing opens.
     */
    private void onTopicReviewClick(Topic topic, View view) {
        EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_REVIEW)
                .send();
        QuestionRepository repository = new QuestionRepository();
        // Fetched before the network check because the offline branch depends on it; online, only
        // the launch matters and the list is not read.
        List questions = repository.getQuestionsByTopic(topic.getId(), 15);

        Intent contextIntent = new Intent(context, ConsumedQuestionsActivity.class);
        contextIntent.putExtra("topicId", topic.getId());
        contextIntent.putExtra("topicTitle", topic.getTranslation(context).getTitle());
        contextIntent.putExtra("isHistory", true);
        contextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        EventLogger.create(context, EventLogger.EventName.COMPLETED_QUIZ_REVIEW_SCENARIO_CLICKED)
                .addParam("topic_id", String.valueOf(topic.getId()))
                .send();

        if (AppHelper.isOnline(context)) {
            context.startActivity(contextIntent);
        } else {
            // Offline review only makes sense when questions are cached locally
            if (!questions.isEmpty()) {
                context.startActivity(contextIntent);
            }
        }
    }

    /**
     * Certificate tap for assessment cards. Outside preview it shows the placeholder. In preview
     * it opens the first certificate stored for the path, or the placeholder when none is stored.
     * The handlers for the other five card kinds repeat these steps.
     */
    private void onCertificateClick(View view) {
        if (!isPreview) {
            showCertificatePlaceholder(context);
        } else {
            // Only the first stored certificate is opened when several exist for the path.
            List certificates = new LearningPathRepository().findCertificates(pathId);
            if (!certificates.isEmpty()) {
                showCertificate(context, ((Certificate) certificates.get(0)).getCertificateId(),
                        ((Certificate) certificates.get(0)).getPdfUrl(),
                        ((Certificate) certificates.get(0)).getName(),
                        ((Certificate) certificates.get(0)).getImageUrl());
            } else {
                showCertificatePlaceholder(context);
            }
        }
    }

    /**
     * Toggles an assessment card. An open card is collapsed, and unless it is the current item its
     * action button and status text are hidden too. A collapsed card flips its arrow up and,
     * online, fetches the relation so bindRelations can fill and open it. Offline, the card does
     * not open; a toast says why.
     */
    private void onAssessmentExpandClick(AssessmentViewHolder pendingRowH, int position, View view) {
        // isShown() is true only while the view and all of its ancestors are visible, so a card
        // inside a hidden parent counts as collapsed.
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            // position is the value captured at bind time and indexes items directly, so it must
            // still be in range when the tap arrives.
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                // The fetch uses the holder's current adapter position, which is
                // RecyclerView.NO_POSITION (-1) while the holder has none. updateAssessmentRow's
                // position check skips that value. The path and item ids come from the position
                // captured at bind time.
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        // The spacer becomes invisible on both collapse and open, keeping its space in the layout.
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Header taps run the same toggle as the arrow, so either control opens or collapses the
     * assessment card.
     */
    private void onAssessmentHeaderClick(AssessmentViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches the attempt history without a connectivity check; failures are reported through
     * ErrorHandler.
     */
    private void onAssessmentDetailClick(Assessment assessment, View view) {
        fetchAssessmentDetail(assessment.getId());
    }

    /**
     * Certificate tap for assignment cards, with the same preview rules as onCertificateClick.
     */
    private void onCertificateTap(View view) {
        if (!isPreview) {
            showCertificatePlaceholder(context);
        } else {
            List certificates = new LearningPathRepository().findCertificates(pathId);
            if (!certificates.isEmpty()) {
                showCertificate(context, ((Certificate) certificates.get(0)).getCertificateId(),
                        ((Certificate) certificates.get(0)).getPdfUrl(),
                        ((Certificate) certificates.get(0)).getName(),
                        ((Certificate) certificates.get(0)).getImageUrl());
            } else {
                showCertificatePlaceholder(context);
            }
        }
    }

    /**
     * Arrow toggle for assignment cards, step for step the same as onAssessmentExpandClick,
     * including the fetch on open.
     */
    private void onAssignmentExpandClick(AssignmentViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Header toggle for assignment cards, matching the arrow so either control works.
     */
    private void onAssignmentHeaderClick(AssignmentViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Offline taps on an assignment's action button do nothing and show no message.
     */
    private void onAssignmentDetailClick(Assignment assignment, View view) {
        if (AppHelper.isOnline(context)) {
            fetchAssignmentDetail(assignment);
        }
    }

    /**
     * Opens the assignment's submission history without a network check.
     */
    private void onAssignmentHistoryClick(Assignment assignment, View view) {
        EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_REVIEW)
                .send();
        Intent history = new Intent(context, AssignmentHistoryActivity.class);
        history.putExtra("assignment_id", assignment.getAssignmentId());
        history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(history);
    }

    /**
     * Certificate tap for file cards, with the same preview rules as onCertificateClick.
     */
    private void onFileCertificateClick(View view) {
        if (!isPreview) {
            showCertificatePlaceholder(context);
        } else {
            List certificates = new LearningPathRepository().findCertificates(pathId);
            if (!certificates.isEmpty()) {
                showCertificate(context, ((Certificate) certificates.get(0)).getCertificateId(),
                        ((Certificate) certificates.get(0)).getPdfUrl(),
                        ((Certificate) certificates.get(0)).getName(),
                        ((Certificate) certificates.get(0)).getImageUrl());
            } else {
                showCertificatePlaceholder(context);
            }
        }
    }

    /**
     * Arrow toggle for file cards. The open card's details are refilled by bindRelations' FILE
     * branch, which also starts an asset detail request.
     */
    private void onFileExpandClick(FileViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Header toggle for file cards, identical to the arrow toggle.
     */
    private void onFileHeaderClick(FileViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the asset detail screen for a supported media type. Fixed sort and filter values go in
     * a serializable map under 'filterParams'. An unsupported type shows the update-asset toast
     * instead of opening.
     */
    private void onFileClick(LibraryAsset asset, View view) {
        if (MediaType.isValidType(asset.getType())) {
            EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_LIBRARY)
                    .send();
            Intent itemDetails = new Intent(context, AssetDetailActivity.class);
            itemDetails.putExtra("asset_id", asset.getFileId());
            itemDetails.putExtra("award_points", asset.getAwardPoints());
            itemDetails.putExtra("is_path", true);

            Bundle bundle = new Bundle();
            HashMap<String, Object> filterParams = new HashMap<>();
            // The map keys are 'sort_by' and 'filter_by', holding the enum values returned by
            // getValue().
            filterParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
            filterParams.put("filter_by", FileFilter.NOT_VIEWED_FILES.getValue());

            bundle.putSerializable("filterParams", filterParams);

            itemDetails.putExtras(bundle);
            itemDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(itemDetails);

        } else {
            AppHelper.showToast(context, context.getString(R.string.update_asset));
        }
    }

    /**
     * Same launch as onFileClick for a completed file, logged as a review event instead of a
     * library event.
     */
    private void onFileReviewClick(LibraryAsset asset, View view) {

        if (MediaType.isValidType(asset.getType())) {
            EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_REVIEW)
                    .send();
            Intent contentAction = new Intent(context, AssetDetailActivity.class);
            contentAction.putExtra("asset_id", asset.getFileId());
            contentAction.putExtra("is_path", true);
            contentAction.putExtra("award_points", asset.getAwardPoints());

            Bundle bundle = new Bundle();
            HashMap<String, Object> filterParams = new HashMap<>();
            filterParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
            filterParams.put("filter_by", FileFilter.NOT_VIEWED_FILES.getValue());

            bundle.putSerializable("filterParams", filterParams);

            contentAction.putExtras(bundle);
            contentAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(contentAction);

        } else {
            AppHelper.showToast(context, context.getString(R.string.update_asset));
        }
    }

    /**
     * Certificate tap for poll cards, with the same preview rules as onCertificateClick.
     */
    private void onPollCertificateClick(View view) {
        if (!isPreview) {
            showCertificatePlaceholder(context);
        } else {
            List certificates = new LearningPathRepository().findCertificates(pathId);
            if (!certificates.isEmpty()) {
                showCertificate(context, ((Certificate) certificates.get(0)).getCertificateId(),
                        ((Certificate) certificates.get(0)).getPdfUrl(),
                        ((Certificate) certificates.get(0)).getName(),
                        ((Certificate) certificates.get(0)).getImageUrl());
            } else {
                showCertificatePlaceholder(context);
            }
        }
    }

    /**
     * Arrow toggle for poll cards; on open, bindRelations' POLL branch inserts the parsed poll and
     * rebinds the card.
     */
    private void onPollExpandClick(PollViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Header toggle for poll cards, identical to the arrow toggle.
     */
    private void onPollHeaderClick(PollViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the poll with history off, its award points and the path id, then re-enables the
     * holder's action text.
     */
    private void onPollClick(Poll poll, PollViewHolder pendingRowH, View view) {
        EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_POLL)
                .send();
        Intent intent = new Intent(context, ConsumePollQuestionActivity.class);
        intent.putExtra("poll_id", poll.getId());
        intent.putExtra("history", false);
        intent.putExtra("award_points", poll.getAwardPoints());
        intent.putExtra("isPath", true);
        intent.putExtra("pathId", pathId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        pendingRowH.actionText.setEnabled(true);
    }

    /**
     * A completed poll fetches its responses, or opens stored history when offline. An uncompleted
     * POLL opens in history mode and sends a review event carrying its id and type. An uncompleted
     * item of any other type does nothing here beyond the first event.
     */
    private void onPollReviewClick(Poll poll, View view) {
        EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_REVIEW)
                .send();
        if (poll.isCompleted()) {
            fetchResponses(poll);
        } else {
            // Only the POLL type opens here; a survey passed to this handler while uncompleted
            // opens nothing.
            if ("POLL".equals(poll.getType())) {

                EventLogger.create(context, EventLogger.EventName.COMPLETED_OPINION_REVIEW_CLICKED)
                        .addParam("insight_id", String.valueOf(poll.getId()))
                        .addParam("type", String.valueOf(poll.getType()))
                        .send();

                Intent within = new Intent(context, ConsumePollQuestionActivity.class);
                within.putExtra("poll_id", poll.getId());
                within.putExtra("history", true);
                within.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                within.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(within);
            }
        }
    }

    /**
     * Certificate tap for survey cards, with the same preview rules as onCertificateClick.
     */
    private void onSurveyCertificateClick(View view) {
        if (!isPreview) {
            showCertificatePlaceholder(context);
        } else {
            List certificates = new LearningPathRepository().findCertificates(pathId);
            if (!certificates.isEmpty()) {
                showCertificate(context, ((Certificate) certificates.get(0)).getCertificateId(),
                        ((Certificate) certificates.get(0)).getPdfUrl(),
                        ((Certificate) certificates.get(0)).getName(),
                        ((Certificate) certificates.get(0)).getImageUrl());
            } else {
                showCertificatePlaceholder(context);
            }
        }
    }

    /**
     * Arrow toggle for survey cards; on open, bindRelations' SURVEY branch inserts the parsed
     * survey and rebinds the card.
     */
    private void onSurveyExpandClick(SurveyViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Header toggle for survey cards, identical to the arrow toggle.
     */
    private void onSurveyHeaderClick(SurveyViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the survey only when online, with history off, its translated title (or null) and its
     * award points.
     */
    private void onSurveyClick(Poll poll, View view) {
        if (AppHelper.isOnline(context)) {

            EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_SURVEY)
                    .send();
            Intent surveyQuestion = new Intent(context, ConsumeSurveyQuestionsActivity.class);
            surveyQuestion.putExtra("survey_id", poll.getId());
            PollTranslation surveyTranslation = poll.getTranslation(context);
            surveyQuestion.putExtra("title", surveyTranslation == null ? null : surveyTranslation.getTitle());
            surveyQuestion.putExtra("history", false);
            surveyQuestion.putExtra("award_points", poll.getAwardPoints());
            context.startActivity(surveyQuestion);
        }
    }

    /**
     * Mirror of onPollReviewClick for surveys. A completed survey fetches its responses; an
     * uncompleted SURVEY opens in history mode.
     */
    private void onSurveyReviewClick(Poll poll, View view) {

        EventLogger.create(context, EventLogger.EventName.PATH_DETAIL_REVIEW)
                .send();
        if (poll.isCompleted()) {
            fetchResponses(poll);
        } else {
            if ("SURVEY".equals(poll.getType())) {

                EventLogger.create(context, EventLogger.EventName.COMPLETED_OPINION_REVIEW_CLICKED)
                        .addParam("insight_id", String.valueOf(poll.getId()))
                        .addParam("type", String.valueOf(poll.getType()))
                        .send();

                Intent surveyQuestion = new Intent(context, ConsumeSurveyQuestionsActivity.class);
                surveyQuestion.putExtra("survey_id", poll.getId());
                PollTranslation surveyTranslation = poll.getTranslation(context);
                surveyQuestion.putExtra("title", surveyTranslation == null ? null : surveyTranslation.getTitle());
                surveyQuestion.putExtra("history", true);
                context.startActivity(surveyQuestion);
            }
        }
    }

    /**
     * Certificate tap for topic cards, with the same preview rules as onCertificateClick.
     */
    private void onTopicCertificateClick(View view) {
        if (!isPreview) {
            showCertificatePlaceholder(context);
        } else {
            List certificates = new LearningPathRepository().findCertificates(pathId);
            if (!certificates.isEmpty()) {
                showCertificate(context, ((Certificate) certificates.get(0)).getCertificateId(),
                        ((Certificate) certificates.get(0)).getPdfUrl(),
                        ((Certificate) certificates.get(0)).getName(),
                        ((Certificate) certificates.get(0)).getImageUrl());
            } else {
                showCertificatePlaceholder(context);
            }
        }
    }

    /**
     * Arrow toggle for topic cards; on open, bindRelations' TOPIC branch saves the topic and
     * refills the card through updateTopicRow.
     */
    private void onTopicExpandClick(TopicViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Header toggle for topic cards, identical to the arrow toggle.
     */
    private void onTopicHeaderClick(TopicViewHolder pendingRowH, int position, View view) {
        if (pendingRowH.detailsLayout.isShown()) {
            pendingRowH.detailsLayout.setVisibility(View.GONE);
            if (!((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
                pendingRowH.actionButton.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.GONE);
            }
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_more));
        } else {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            if (AppHelper.isOnline(context)) {
                fetchRelationStatus(pendingRowH.getAdapterPosition(), ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                        ((LearningPathItem) items.get(position)).getItemId());
            } else {
                AppHelper.showLongToast(context, context.getString(R.string.network_offline));
            }
        }
        pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens a certificate PDF already on the device, otherwise requests its download. The file is
     * looked up as the id plus '.pdf' under '/Certificates/'; for example, id 42 looks for
     * '42.pdf'. The local file path is set only when the file is found, and the target directory
     * only when downloading.
     */
    private void showCertificate(Context context, long certificateId, String pdfUrl, String name, String imagePath) {
        // The result is used without a null check, so the helper must return a File object even
        // when no file exists.
        File localStorage = FileUtils.findDocumentFileInSubDirectory(context, certificateId + ".pdf", "/Certificates/");
        if (localStorage.exists()) {
            CertificateRequest certificate = new CertificateRequest();
            certificate.setTitle(name);
            certificate.setDownloaded(true);
            certificate.setFilePath(localStorage.getAbsolutePath());
            certificate.setPdfUrl(pdfUrl);
            certificate.setCertificateId(certificateId);
            certificate.setImageUrl(imagePath);
            AppHelper.openPdfViewer(context, certificate);
        } else {
            CertificateRequest certificate = new CertificateRequest();
            certificate.setCertificateId(certificateId);
            certificate.setPdfUrl(pdfUrl);
            certificate.setTitle(name);
            certificate.setDirectory("Certificates");
            certificate.setImageUrl(imagePath);
            AppHelper.downloadCertificate(context, certificate);
        }
    }

    /**
     * Picks the type badge from the asset type; any unlisted type gets the unknown badge. A null
     * requestType makes the string switch throw NullPointerException.
     */
    private void setAssetIcon(FileViewHolder row, String requestType, String videoType) {
        switch (requestType) {
            case "PDF":
                row.typeIcon.setImageResource(R.drawable.type_pdf);
                break;
            case "VIDEO":
                row.typeIcon.setImageResource(R.drawable.type_video);
                break;
            case "URL":
                // A URL asset whose URL type is 'VIDEO' gets the video badge, and every other URL
                // gets the link badge.
                if ("VIDEO".equals(videoType)) {
                    row.typeIcon.setImageResource(R.drawable.type_video);
                } else {
                    row.typeIcon.setImageResource(R.drawable.link_filter);
                }
                break;
            case "IMAGE":
                row.typeIcon.setImageResource(R.drawable.type_image);
                break;
            case "AUDIO":
                row.typeIcon.setImageResource(R.drawable.type_audio);
                break;
            case "TEXT":
                row.typeIcon.setImageResource(R.drawable.type_text);
                break;
            case "SCORM":
                row.typeIcon.setImageResource(R.drawable.scorm_type);
                break;
            default:
                row.typeIcon.setImageResource(R.drawable.type_unknown);
                break;
        }
    }

    /**
     * Blinks the status dot. Alpha goes from opaque to transparent in 500 ms and back in reverse
     * mode, forever, so one full blink takes one second. The view reports transient state while
     * the animation runs, which keeps RecyclerView from recycling it mid-animation.
     */
    private void startBlinkAnimation(ImageView imageView) {
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marked when the animation starts, so the flag is set only once the view actually
                // draws the animation.
                imageView.setHasTransientState(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Because the animation repeats forever, this runs only once the animation is
                // stopped, which lets RecyclerView recycle the view again.
                imageView.setHasTransientState(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(animation);
    }

    /**
     * Requests an assessment's attempt history. Success is posted to the UI thread before parsing,
     * and a non-null result goes to showAttemptHistory. A failure is reported through ErrorHandler
     * on the UI thread. Parse errors are only logged.
     */
    private void fetchAssessmentDetail(Long assessmentId) {
        final ApiResultCallback callback = new ApiResultCallback() {
            // Runs on the UI thread, posted from onFailure.
            private void reportError(Integer statusCode, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(context, statusCode, null, true, message, null));
            }

            // Runs on the UI thread; a null parse result is ignored, so nothing opens.
            private void processResponse(ApiResponse response) {
                JSONObject jsonObject;
                try {
                    jsonObject = ResponseParser.parseResponse(response);
                    if (jsonObject != null) {
                        showAttemptHistory(jsonObject);
                    }
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            // The callback result is cast to ApiResponse unchecked. Any other result type throws
            // ClassCastException here.
            @Override
            public void onSuccess(Object p) {
                postResponse((ApiResponse) p);
            }

            // Failures are posted to the UI thread before ErrorHandler handles them.
            @Override
            public void onFailure(Integer statusCode, String message) {
                ((Activity) context).runOnUiThread(() -> reportError(statusCode, message));
            }

            // Unlike the other callbacks, both parsing and the follow-up run on the UI thread.
            public void postResponse(ApiResponse response) {
                ((Activity) context).runOnUiThread(() -> processResponse(response));
            }
        };
        AssessmentApi api = new AssessmentApi(context);
        api.getAssessmentHistoryDetails(assessmentId, callback);
    }

    /**
     * Requests an assignment's details through the hosting activity's assignment API, so the
     * context must be a LearningPathDetailsActivity. The response is parsed on the callback's
     * thread, and onAssignmentLoaded then moves to the UI thread.
     */
    private void fetchAssignmentDetail(Assignment assignment) {
        final ApiResultCallback callback = new ApiResultCallback() {
            private void reportError(Integer statusCode, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(context, statusCode, null, true, message, null));
            }

            @Override
            public void onSuccess(Object p) {
                // The callback result is cast to ApiResponse without a check; any other result
                // type throws ClassCastException.
                processResponse((ApiResponse) p);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                ((Activity) context).runOnUiThread(() -> reportError(statusCode, message));
            }

            // Parse failures are logged only; the user sees nothing and no screen opens.
            public void processResponse(ApiResponse response) {
                JSONObject jsonObject;
                try {
                    jsonObject = ResponseParser.parseResponse(response);
                    onAssignmentLoaded(jsonObject);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        ((LearningPathDetailsActivity) context).getAssignmentApi().getAssignmentDetails(assignment.getAssignmentId(), callback);
    }

    /**
     * Builds a filter that removes all colour, giving a gray image. A new filter object is built
     * on every call.
     */
    private ColorFilter grayscaleFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Requests one path item's relation: the live item outside preview, its history in preview.
     * The position and holder given here are exactly what bindRelations receives, even if the
     * holder has since been rebound to another row. Failures are reported through ErrorHandler on
     * the UI thread.
     */
    private void fetchRelationStatus(int position, long pathId, RecyclerView.ViewHolder relationHolder, long itemId) {
        final ApiResultCallback callback = new ApiResultCallback() {
            private void reportError(Integer statusCode, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(context, statusCode, null, true, message, null));
            }

            @Override
            public void onSuccess(Object p) {
                processResponse((ApiResponse) p);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                ((Activity) context).runOnUiThread(() -> reportError(statusCode, message));
            }

            public void processResponse(ApiResponse response) {
                JSONObject jsonObject;
                try {
                    jsonObject = ResponseParser.parseResponse(response);
                    // The parse runs on the callback's thread; onRelationLoaded then moves the
                    // binding to the UI thread.
                    onRelationLoaded(jsonObject, context, position, relationHolder);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        LearningPathApi api = new LearningPathApi(context);
        // Preview switches to the history endpoint for the same path and item ids.
        if (!isPreview) {
            api.loadPathItem(pathId, itemId, callback);
        } else {
            api.loadPathItemHistory(pathId, itemId, callback);
        }
    }

    /**
     * Requests the full detail of a library asset. The parsed response is forwarded to
     * onAssetDetailLoaded, and failures go to ErrorHandler on the UI thread.
     */
    private void fetchAssetDetail(Long itemId, Long pathId) {
        final ApiResultCallback callback = new ApiResultCallback() {
            private void reportError(Integer statusCode, String message) {
                ErrorHandler.handleError(
                        new ToastEvent(context, statusCode, null, true, message, null));
            }

            @Override
            public void onSuccess(Object p) {
                processResponse((ApiResponse) p);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                ((Activity) context).runOnUiThread(() -> reportError(statusCode, message));
            }

            public void processResponse(ApiResponse response) {
                JSONObject jsonObject;
                try {
                    jsonObject = ResponseParser.parseResponse(response);
                    onAssetDetailLoaded(jsonObject, itemId, pathId);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };
        LibraryApi api = new LibraryApi(context);
        api.loadAssetDetail(itemId, callback);
    }

    /**
     * Fills the release-days strip with all seven weekday codes, marking those that
     * splitReleaseDays finds in the topic's days string. A new adapter and horizontal layout
     * manager are set on every bind.
     */
    private void bindScheduleDays(Topic topic, TopicViewHolder holder) {
        String activeDays = topic.getDays();
        // A null days string leaves the strip with whatever adapter a recycled holder already had.
        if (activeDays != null) {
            List availableDays = new ArrayList();
            availableDays.addAll(AppHelper.splitReleaseDays(activeDays));
            // The full week is given in Sunday-first order; the days adapter receives both the
            // available days and this list.
            List allDays = new ArrayList(Arrays.asList(new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"}));
            ReleaseDaysAdapter2 adapter = new ReleaseDaysAdapter2(availableDays, allDays, Boolean.TRUE, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.daysRecycler.setLayoutManager(linearLayoutManager);
            holder.daysRecycler.setAdapter(adapter);
        }
    }

    /**
     * Fetches poll or survey question history when online and passes it to onResponsesLoaded.
     * Offline it opens whatever history is stored. Failures go through handleError, so a 404 shows
     * the poll-not-found toast and posts the refresh event.
     */
    private void fetchResponses(Poll poll) {
        final ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object p) {
                processResponse((ApiResponse) p);
            }

            // Routed to handleError rather than ErrorHandler directly, so the 404 case is handled
            // specially.
            @Override
            public void onFailure(Integer statusCode, String message) {
                ((Activity) context).runOnUiThread(() -> handleError(statusCode, message));
            }

            public void processResponse(ApiResponse response) {
                JSONObject jsonObject;
                try {
                    jsonObject = ResponseParser.parseResponse(response);
                    onResponsesLoaded(jsonObject, poll);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }
        };

        // Online, a type other than POLL or SURVEY sends no request, so nothing follows.
        if (AppHelper.isOnline(context)) {
            if ("POLL".equals(poll.getType())) {
                OpinionApi api = new OpinionApi(context);
                api.getOpinionQuestionHistory(poll.getId(), callback);
            } else if ("SURVEY".equals(poll.getType())) {
                OpinionApi opinionApi = new OpinionApi(context);
                opinionApi.loadOpinionQuestionHistory(poll.getId(), callback);
            }
        } else {
            // Offline review skips the fetch and relies on questions saved earlier.
            openOpinionHistory(poll);
        }
    }

    /**
     * Records the assessment as selected in AssessmentRepository, sends the view-response event
     * with its id, and opens RevealAnswerActivity. The bundle carries the assessment id and the
     * question progress array.
     */
    private void openRevealAnswer(SparseArray questionProgress, Assessment assessment) {
        EventLogger.create(context, EventLogger.EventName.TEST_VIEW_RESPONSE_CLICKED)
                .addParam("test_id", String.valueOf(assessment.getId()))
                .send();
        new AssessmentRepository().setSelectedId(assessment.getId());
        Intent intent = new Intent(context, RevealAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putLong("assessment_id", assessment.getId());
        // The SparseArray holds QuestionProgress values keyed by question position, as built in
        // showAttemptHistory.
        bundle.putSparseParcelableArray("attempt_questions", questionProgress);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Binds a topic card from its LearningPathItem and the topic stored in HistoryCache. Later
     * steps override earlier ones. The completion check overrides the background chosen for
     * released items, and the details check at the end makes the final choice on the action
     * button's visibility.
     */
    public void bindTopicRow(TopicViewHolder holder, int position) {
        holder.titleText.setText(context.getString(R.string.quiz_title));
        // An unreleased item, one with a null release time, is drawn locked: disabled header, half
        // alpha, grayscale icon on grey, lock status icon, and no status text or arrow.
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null) {
            holder.headerRow.setEnabled(false);
            holder.contentLayout.setAlpha(0.5F);
            holder.itemIcon.setColorFilter(grayscaleFilter());
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_grey_bg));
            holder.statusText.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.path_item_lock));
        } else {
            holder.headerRow.setEnabled(true);
            holder.contentLayout.setAlpha(1.0F);
            // A zero colour filter replaces the grayscale filter a recycled holder may still carry
            // from a locked row.
            holder.itemIcon.setColorFilter(0);
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            holder.expandIcon.setVisibility(View.VISIBLE);
            // The release time is converted to local milliseconds and shown in the 'active from'
            // text with an ordinal date and time.
            Date date = new Date(DateHelpersKt.toLocalMillis(((LearningPathItem) items.get(position)).getReleasedAt()));
            holder.statusText.setText(String.format(context.getString(R.string.active_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.vacation_blinking_dot_tv));
            // The blink starts on every bind of a released card; completed cards stop it later
            // with clearAnimation().
            startBlinkAnimation(holder.statusIcon);
        }
        // Background for released items: plain when completed, in progress otherwise. Unreleased
        // items keep the grey background.
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null && !((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        // FROZEN overrides both backgrounds; for released items getStatus() must not be null.
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
        }
        // The faded, gray certificate block appears only under the last row, and only once at
        // least one item is completed. Example: with 8 items and 2 completed, position 7 shows it
        // and position 6 hides it.
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateLayout.setVisibility(View.VISIBLE);
                holder.certificateLayout.setAlpha(0.5F);
                holder.certificateIcon.setColorFilter(grayscaleFilter());
            } else {
                holder.certificateLayout.setVisibility(View.GONE);
            }
        }
        if (showLocked) {
            // The closing line is drawn only under the last row.
            if (position == items.size() - 1) {
                holder.lastItemLine.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemLine.setVisibility(View.GONE);
            }
        }
        // The connector is hidden only on the last row of a path with no completed items; every
        // other row shows it.
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            } else if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() == 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.GONE);
            } else {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            }
        }
        holder.certificateText.setOnClickListener(this::onTopicCertificateClick);
        // Preview hides the criteria first, but the criteria block below can still show them on
        // the first unreleased card.
        if (isPreview) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        holder.expandIcon.setOnClickListener(v -> onTopicExpandClick(holder, position, v));
        holder.headerRow.setOnClickListener(v -> onTopicHeaderClick(holder, position, v));
        // The topic must exist in HistoryCache; it is used below without a null check.
        HistoryCache topicRepository = new HistoryCache();
        Topic topic = topicRepository.getTopic(((LearningPathItem) items.get(position)).getContentId());
        // Release criteria are explained only once, on the first locked item
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null && !headerShown) {
            // Only the first criterion of the item is described; a null first entry leaves the
            // text unchanged.
            List criteria = ((LearningPathItem) items.get(position)).getCriteria();
            if (!criteria.isEmpty()) {
                Criterion criterion = (Criterion) criteria.get(0);
                if (criterion != null) {
                    // Each criterion code maps to its own text; a null code makes the switch throw
                    // NullPointerException.
                    switch (criterion.getCriterion()) {
                        // All nth-day codes share one text, chosen by the data available. With a
                        // current date and a valid-until date, it names the start date and the
                        // date 'value' days later. With only a current date, it names the start
                        // date. Without a current date, it gives just the day count. With no path
                        // summaries, it leaves the text unchanged. Example: value '3' gives an end
                        // date three calendar days after the start and the word 'days'; value '1'
                        // gives 'day'.
                        case "ON_NTH_DAY_AFTER_RELEASE":
                        case "ON_FILE_NTH_DAY_AFTER_RELEASE":
                        case "ON_POLL_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSESSMENT_NTH_DAY_AFTER_RELEASE":
                        case "ON_SURVEY_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSIGNMENT_NTH_DAY_AFTER_RELEASE":
                            if (!pathSummaries.isEmpty()) {
                                if (currentDate != null) {
                                    Date date = new Date(DateHelpersKt.toLocalMillis(currentDate));
                                    if (((LearningPath) pathSummaries.get(0)).getValidUntil() != null) {
                                        // Integer.parseInt throws NumberFormatException for a
                                        // non-numeric value, and nothing here catches it.
                                        int days = Integer.parseInt(criterion.getValue());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendar.add(Calendar.DATE, days);
                                        Date endDate = calendar.getTime();
                                        holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria), criterion.getValue(),
                                                Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true),
                                                DateHelpersKt.formatOrdinalDate(endDate, true)));
                                        // break leaves the switch, skipping the shorter texts
                                        // below.
                                        break;
                                    }
                                    holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_after_release),
                                            criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true)));
                                    break;
                                }
                                holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_nth_day_after_release),
                                        criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days"));
                            }
                            break;
                        // Each remaining code sets a fixed string, some with the criterion value
                        // inserted; an unknown code leaves the text from the holder's previous
                        // bind.
                        case "ON_POLL_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_poll_response);
                            break;
                        case "ON_NTH_ITERATION":
                        case "ON_ASSESSMENT_NTH_ITERATION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_iteration_release), criterion.getValue()));
                            break;
                        case "ON_FILE_VIEW":
                            holder.criteriaText.setText(R.string.on_file_view);
                            break;
                        case "ON_SURVEY_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_survey_response);
                            break;
                        case "ON_MASTERING_NTH_QUESTION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_questions_mastery), criterion.getValue()));
                            break;
                        case "ON_ASSESSMENT_PASS":
                            holder.criteriaText.setText(R.string.on_test_pass);
                            break;
                        case "ON_ASSIGNMENT_FIRST_SUBMISSION":
                            holder.criteriaText.setText(R.string.on_assignment_submission);
                            break;
                        case "ON_TOPIC_MASTERY":
                            holder.criteriaText.setText(context.getString(R.string.on_quiz_mastery));
                            break;
                        default:
                            break;
                    }
                }
            }
            // The criteria become visible even when the item has no criteria, showing whatever
            // text the holder already had.
            holder.criteriaText.setVisibility(View.VISIBLE);
            holder.criteriaDivider.setVisibility(View.VISIBLE);
            headerShown = Boolean.TRUE;
            // Remembering the item id lets this card keep its criteria on later binds, after
            // headerShown has turned true.
            criteriaItemId = ((LearningPathItem) items.get(position)).getItemId();
        } else if (!((LearningPathItem) items.get(position)).getItemId().equals(criteriaItemId)) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        // The current item's card opens with its arrow up and its action button visible; its
        // relation is fetched automatically only on the first such bind.
        if (((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
            holder.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (pendingExpand) {
                if (AppHelper.isOnline(context)) {
                    fetchRelationStatus(position, ((LearningPathItem) items.get(position)).getPathId(), holder,
                            ((LearningPathItem) items.get(position)).getItemId());
                } else {
                    AppHelper.showLongToast(context, context.getString(R.string.network_offline));
                }
                pendingExpand = Boolean.FALSE;
            }
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.bottomSpacer.setVisibility(View.GONE);
        } else {
            holder.bottomSpacer.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        }
        // A topic card counts as completed only when the completed flag is set and the status is
        // 'COMPLETED'. It then shows the tick, stops the blink, and offers review instead of the
        // action.
        if (((LearningPathItem) items.get(position)).isCompleted() && ((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.reviewText.setVisibility(View.VISIBLE);
            holder.actionButton.setBackground(null);
            holder.actionText.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        } else {
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
            }
            // Outside preview the action label, arrow and take-button background are shown; in
            // preview they keep the holder's previous state.
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
                holder.actionIcon.setVisibility(View.VISIBLE);
            }
            holder.reviewText.setVisibility(View.GONE);
            // The status text becomes visible here even on unreleased cards whose locked branch
            // hid it.
            holder.statusText.setVisibility(View.VISIBLE);
        }
        holder.itemIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.insight_topic_progress_img));
        // The first cached translation gives the title; when there is none, the holder keeps its
        // previous title.
        List translations = topicRepository.getTranslations(topic.getId());
        if (!translations.isEmpty()) {
            holder.nameText.setText(((Translation) translations.get(0)).getTitle());
        }
        bindScheduleDays(topic, holder);
        // A competent, uncompleted topic with no questions left gets a disabled grey action and,
        // when one is scheduled, the next release time. Otherwise the action is enabled with white
        // text and arrow.
        if (topic.getBacklogCount() == 0 && !((LearningPathItem) items.get(position)).isCompleted() && topic.isCompetence()) {
            holder.nextReleaseText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_grey_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            holder.actionButton.setEnabled(false);
            holder.actionIcon.setColorFilter(context.getColor(R.color.suvaGray));
            holder.actionText.setTextColor(context.getColor(R.color.suvaGray));
            // Without a scheduled time the next-release text stays visible with its old content.
            if (topic.getScheduledAt() != null) {
                Date date = new Date(DateHelpersKt.toLocalMillis(topic.getScheduledAt()));
                holder.nextReleaseText.setText(String.format(context.getString(R.string.next_release), DateHelpersKt.formatOrdinalDateTime(date, true)));
            }
        } else {
            holder.actionButton.setEnabled(true);
            holder.nextReleaseText.setVisibility(View.GONE);
            holder.actionIcon.setColorFilter(context.getColor(R.color.white));
            holder.actionText.setTextColor(context.getColor(R.color.white));
        }
        // The action button is shown exactly when the details block is visible, overriding the
        // earlier steps.
        if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
        setTopicClickListeners(holder, topic);
        // Counts this bind in topicOffset; with an empty topicItems list the count stays as it
        // was.
        if (!topicItems.isEmpty()) {
            topicOffset++;
        }
    }

    /**
     * Does nothing unless assessmentOffset is below the list size and position is not negative.
     */
    public void updateAssessmentRow(AssessmentViewHolder holder, Assessment assessment, int position) {
        // Called from bindRelations with the parsed assessment; the position may be -1 when the
        // holder had no adapter position at fetch time.
        if (assessmentOffset < assessmentItems.size() && position >= 0) {
            setAssessmentClickListener(holder, assessment);
            // Label for a competent assessment: resume when a start time exists, retake from the
            // second iteration on, take otherwise. Example: iteration 2 with no start time reads
            // as retake. A non-competent assessment reads as view files.
            if (assessment.isCompetent()) {
                if (assessment.getStartTime() != null) {
                    holder.actionText.setText(context.getString(R.string.resume_assessment));
                } else if (assessment.getIteration() > 1) {
                    holder.actionText.setText(context.getString(R.string.retake_test));
                } else {
                    holder.actionText.setText(context.getString(R.string.take_assessment));
                }
            } else {
                holder.actionText.setText(context.getString(R.string.view_files));
            }
            // A non-zero time limit is shown in minutes through a plural string unless the item is
            // FROZEN; a zero limit hides both duration views.
            if (assessment.getTimeLimit() != 0 && !((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationIcon.setVisibility(View.VISIBLE);
                holder.durationText.setText(String.format(context.getResources()
                        .getQuantityString(R.plurals.total_minutes, assessment.getTimeLimit(), assessment.getTimeLimit())));
            } else {
                holder.durationText.setVisibility(View.GONE);
                holder.durationIcon.setVisibility(View.GONE);
            }
            // Points show only when positive; zero or less hides the points text and star.
            if (assessment.getTotalPoints() > 0) {
                holder.pointsText.setText(String.valueOf(assessment.getTotalPoints()));
                holder.pointsText.setVisibility(View.VISIBLE);
                holder.pointsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.pointsText.setVisibility(View.GONE);
                holder.pointsIcon.setVisibility(View.GONE);
            }
            // The last row never shows criteria text.
            if (position == items.size() - 1) {
                holder.criteriaText.setVisibility(View.GONE);
                holder.criteriaDivider.setVisibility(View.GONE);
            }
            // The question count is passed both as the plural quantity and as the formatted
            // number.
            holder.questionCountText.setText(context.getResources().getQuantityString(R.plurals.question_count,
                    assessment.getQuestionCount(), assessment.getQuestionCount()));
        }
    }

    /**
     * Replaces items and assessmentItems in place and sends no change notification. items is
     * cleared before copying, so the argument must not be items itself, or the new list ends up
     * empty. assessmentOffset resets only when the new list has at most one element; with five
     * assessments it keeps its old count.
     */
    public void setAssessmentItems(List items, List assessments) {
        assessmentItems.clear();
        this.items.clear();
        this.items.addAll(items);
        assessmentItems.addAll(assessments);
        if (assessmentItems.size() <= 1) {
            assessmentOffset = 0;
        }
    }

    /**
     * Same replacement rules as setAssessmentItems, for assignments and assignmentOffset.
     */
    public void setAssignmentItems(List items, List assignments) {
        assignmentItems.clear();
        this.items.clear();
        this.items.addAll(items);
        assignmentItems.addAll(assignments);
        if (assignmentItems.size() <= 1) {
            assignmentOffset = 0;
        }
    }

    /**
     * Changes which card opens as current. pendingExpand is not reset, so no new automatic fetch
     * follows for the new card.
     */
    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Takes effect on the next bind; nothing is notified here.
     */
    public void setShowLocked(Boolean showLocked) {
        this.showLocked = showLocked;
    }

    /**
     * Replaces the row list and signals a change only for the 15-item block that holds the new
     * end, starting earlier when the old list ended before that block. Example: growing from 20 to
     * 28 items removes 5 rows and inserts 13 from position 15. The count parameter is not read.
     */
    public void updateItems(List list, int count) {
        // The old size is read before clearing; the removal ranges below are computed from it.
        int size = items.size();
        items.clear();
        items.addAll(list);
        // Items are loaded in pages of 15, so only the latest page range is refreshed
        if (items.size() <= 15) {
            // Up to 15 rows, every old row is removed and every new row inserted. Example: growing
            // from 10 to 12 removes 10 and inserts 12.
            notifyItemRangeRemoved(0, size);
            notifyItemRangeInserted(0, items.size());
        } else if (items.size() <= 30) {
            // Each fixed page start equals (size - 1) / 15 * 15 in integer arithmetic; for 16 to
            // 30 rows that is 15.
            notifyPageChanged(15, size);
        } else if (items.size() <= 45) {
            notifyPageChanged(30, size);
        } else if (items.size() <= 60) {
            notifyPageChanged(45, size);
        } else if (items.size() <= 75) {
            notifyPageChanged(60, size);
        } else if (items.size() <= 90) {
            notifyPageChanged(75, size);
        } else if (items.size() <= 105) {
            notifyPageChanged(90, size);
        } else if (items.size() <= 120) {
            notifyPageChanged(105, size);
        } else {
            // Beyond 120 rows the page start is computed directly: 130 rows give 129 / 15 = 8,
            // times 15 = 120.
            notifyPageChanged((items.size() - 1) / 15 * 15, size);
        }
    }

    /**
     * Signals the rows from pageStart, or from the old end when that comes first, as replaced.
     */
    private void notifyPageChanged(int pageStart, int oldSize) {
        // Example of a shrink: from 40 rows to 20, pageStart is 15 and start is 15, so 25 rows are
        // removed and 5 inserted.
        int start = Math.min(pageStart, oldSize);
        notifyItemRangeRemoved(start, oldSize - start);
        notifyItemRangeInserted(start, items.size() - start);
    }

    /**
     * Unlike the other setters this notifies a full data change, so every visible card rebinds
     * with the new summary.
     */
    public void setPathSummaries(List list) {
        pathSummaries.clear();
        pathSummaries.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same replacement rules as setAssessmentItems, for files and fileOffset.
     */
    public void setFileItems(List items, List files) {
        fileItems.clear();
        this.items.clear();
        this.items.addAll(items);
        fileItems.addAll(files);
        if (fileItems.size() <= 1) {
            fileOffset = 0;
        }
    }

    /**
     * Same replacement rules as setAssessmentItems, for polls and pollOffset.
     */
    public void setPollItems(List items, List polls) {
        pollItems.clear();
        this.items.clear();
        this.items.addAll(items);
        pollItems.addAll(polls);
        if (pollItems.size() <= 1) {
            pollOffset = 0;
        }
    }

    /**
     * Same replacement rules as setAssessmentItems, for surveys and surveyOffset.
     */
    public void setSurveyItems(List items, List surveys) {
        surveyItems.clear();
        this.items.clear();
        this.items.addAll(items);
        surveyItems.addAll(surveys);
        if (surveyItems.size() <= 1) {
            surveyOffset = 0;
        }
    }

    /**
     * Same replacement rules as setAssessmentItems, for topics and topicOffset.
     */
    public void setTopicItems(List items, List topics) {
        topicItems.clear();
        this.items.clear();
        this.items.addAll(items);
        topicItems.addAll(topics);
        if (topicItems.size() <= 1) {
            topicOffset = 0;
        }
    }

    /**
     * Refills a topic card's details from a parsed topic: title from cached translations, points,
     * mastery progress, action label and completion styling. Called from bindRelations; it does
     * not change topicOffset.
     */
    public void updateTopicRow(TopicViewHolder holder, Topic topic, int position) {
        List translations = new HistoryCache().getTranslations(topic.getId());
        if (!translations.isEmpty()) {
            holder.nameText.setText(((Translation) translations.get(0)).getTitle());
        }
        // Points show only when positive; otherwise the points text and star are hidden.
        if (topic.getPoints() > 0) {
            holder.pointsText.setVisibility(View.VISIBLE);
            holder.pointsIcon.setVisibility(View.VISIBLE);
            holder.pointsText.setText(String.valueOf(topic.getPoints()));
        } else {
            holder.pointsText.setVisibility(View.GONE);
            holder.pointsIcon.setVisibility(View.GONE);
        }
        // ProgressBar.setProgress(int, boolean) exists only from Android N, so older versions skip
        // the bar entirely and keep its previous width and progress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Two-digit counts need a slightly wider progress bar
            if (topic.getMasteredCount() >= 10 && topic.getMinMasteryQuestions() >= 10) {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.masteryProgress.getLayoutParams();
                layoutParams.width = AppHelper.dpToPx(125.0F, context);
                holder.masteryProgress.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.masteryProgress.getLayoutParams();
                layoutParams.width = AppHelper.dpToPx(120.0F, context);
                holder.masteryProgress.setLayoutParams(layoutParams);
            }
            // The percentage from calculateProgressPercent is truncated by the int cast and drawn
            // without animation. Example: 7 of 12 gives 58.33, drawn as 58.
            holder.masteryProgress.setProgress((int) calculateProgressPercent(topic.getMasteredCount(), topic.getMinMasteryQuestions()), false);
        }
        // A competent topic offers the quiz; any other offers its files, matching the two branches
        // of onQuizClick.
        if (topic.isCompetence()) {
            pollEnabled = true;
            holder.actionText.setText(context.getString(R.string.take_quiz));
        } else {
            pollEnabled = false;
            holder.actionText.setText(context.getString(R.string.view_files));
        }
        // Here mastery of the topic decides completion styling, whereas bindTopicRow uses the
        // item's completed flag and status.
        if (topic.isMastered()) {
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.reviewText.setVisibility(View.VISIBLE);
            holder.actionButton.setBackground(null);
            holder.actionText.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        } else {
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
            }
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
        }
        // Same no-backlog rule as in bindTopicRow: disabled grey action plus the next release time
        // when scheduled.
        if (topic.getBacklogCount() == 0 && !((LearningPathItem) items.get(position)).isCompleted() && topic.isCompetence()) {
            holder.nextReleaseText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_grey_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            holder.actionButton.setEnabled(false);
            holder.actionIcon.setColorFilter(context.getColor(R.color.suvaGray));
            holder.actionText.setTextColor(context.getColor(R.color.suvaGray));
            if (topic.getScheduledAt() != null) {
                Date date = new Date(DateHelpersKt.toLocalMillis(topic.getScheduledAt()));
                holder.nextReleaseText.setText(String.format(context.getString(R.string.next_release), DateHelpersKt.formatOrdinalDateTime(date, true)));
            }
        } else {
            holder.actionButton.setEnabled(true);
            holder.nextReleaseText.setVisibility(View.GONE);
            holder.actionIcon.setColorFilter(context.getColor(R.color.white));
            holder.actionText.setTextColor(context.getColor(R.color.white));
        }
        // Shows the mastered count over the minimum mastery questions.
        holder.masteryText.setText(String.format(context.getResources().getString(R.string.mastery_info),
                topic.getMasteredCount(), topic.getMinMasteryQuestions()));
        setTopicClickListeners(holder, topic);
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes whenever rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the type to view types 0 to 5, matching the cases in onCreateViewHolder. A null
        // type makes the switch throw NullPointerException.
        String type = ((LearningPathItem) items.get(position)).getType();
        switch (type) {
            case "SURVEY":
                position = 4;
                break;
            case "ASSESSMENT":
                position = 2;
                break;
            case "FILE":
                position = 1;
                break;
            case "POLL":
                position = 5;
                break;
            case "TOPIC":
                position = 0;
                break;
            case "ASSIGNMENT":
                position = 3;
                break;
            // The parameter is reused as the result, so an unknown type returns the row's own
            // position. Positions 0 to 5 would then build a card of that kind; any other position
            // gets a null holder.
            default:
                break;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A card binds only while its kind's list is non-empty; otherwise the holder is left as it
        // was, with the content of the row it last showed.
        if (((LearningPathItem) items.get(position)).getType().equals("TOPIC") && !topicItems.isEmpty()) {
            bindTopicRow((TopicViewHolder) holder, position);
        } else if (((LearningPathItem) items.get(position)).getType().equals("FILE") && !fileItems.isEmpty()) {
            bindFileRow((FileViewHolder) holder, position);
        } else if (((LearningPathItem) items.get(position)).getType().equals("ASSIGNMENT") && !assignmentItems.isEmpty()) {
            bindAssignmentRow((AssignmentViewHolder) holder, position);
        } else if (((LearningPathItem) items.get(position)).getType().equals("ASSESSMENT") && !assessmentItems.isEmpty()) {
            bindAssessmentRow((AssessmentViewHolder) holder, position);
        } else if (((LearningPathItem) items.get(position)).getType().equals("POLL") && !pollItems.isEmpty()) {
            bindPollRow((PollViewHolder) holder, position);
        } else if (((LearningPathItem) items.get(position)).getType().equals("SURVEY") && !surveyItems.isEmpty()) {
            bindSurveyRow((SurveyViewHolder) holder, position);
        }
    }

    public void setAssessmentClickListener(AssessmentViewHolder holder, Assessment assessment) {
        // Replaces any earlier click listener, so the button acts on the assessment most recently
        // bound into this holder.
        holder.actionButton.setOnClickListener(view -> onAssessmentClick(assessment, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                // Each binding is inflated with attachToRoot false; RecyclerView attaches the view
                // itself.
                holder = new TopicViewHolder(CardPathTopicDetailsBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
                break;
            case 1:
                holder = new FileViewHolder(PathAssetDetailsBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
                break;
            case 2:
                holder = new AssessmentViewHolder(CardPathTestDetailsBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
                break;
            case 3:
                holder = new AssignmentViewHolder(CardPathAssignmentDetailsBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
                break;
            case 4:
                holder = new SurveyViewHolder(PathSurveyCardBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
                break;
            case 5:
                holder = new PollViewHolder(CardPathPollDetailsBinding.inflate(LayoutInflater.from(group.getContext()), group, false));
                break;
            default:
                // Only the view types that getItemViewType maps from the six known types get a
                // holder.
                holder = null;
                break;
        }
        return holder;
    }

    public void setTopicClickListeners(TopicViewHolder holder, Topic topic) {
        // The action goes to the quiz or the asset list; review goes to the question history.
        holder.actionButton.setOnClickListener(view -> onQuizClick(topic, view));
        holder.reviewText.setOnClickListener(view -> onTopicReviewClick(topic, view));
    }

    /**
     * Binds an assessment card from its LearningPathItem and the assessment in
     * AssessmentRepository. It follows the same locked, released, certificate, criteria and
     * opening steps as bindTopicRow, and adds a frozen state, a time limit, points and a question
     * count.
     */
    public void bindAssessmentRow(AssessmentViewHolder pendingRowH, int position) {
        pendingRowH.titleText.setText(context.getString(R.string.test));

        if (((LearningPathItem) items.get(position)).getReleasedAt() == null) {
            pendingRowH.headerRow.setEnabled(false);
            pendingRowH.contentLayout.setAlpha(0.5F);
            pendingRowH.itemIcon.setColorFilter(grayscaleFilter());
            pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_grey_bg));
            pendingRowH.statusText.setVisibility(View.GONE);
            pendingRowH.expandIcon.setVisibility(View.GONE);
            pendingRowH.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.path_item_lock));
        } else {
            pendingRowH.headerRow.setEnabled(true);
            pendingRowH.contentLayout.setAlpha(1.0F);
            pendingRowH.itemIcon.setColorFilter(0);
            pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            pendingRowH.expandIcon.setVisibility(View.VISIBLE);

            Date date = new Date(DateHelpersKt.toLocalMillis(((LearningPathItem) items.get(position)).getReleasedAt()));
            pendingRowH.statusText.setText(String.format(context.getString(R.string.active_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            pendingRowH.statusIcon.setVisibility(View.VISIBLE);
            pendingRowH.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.vacation_blinking_dot_tv));
            startBlinkAnimation(pendingRowH.statusIcon);
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).isCompleted()) {
            pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null && !((LearningPathItem) items.get(position)).isCompleted()) {
            pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
        }
        // Same certificate rule as the topic card: only the last row, and only once something is
        // completed.
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                pendingRowH.certificateLayout.setVisibility(View.VISIBLE);
                pendingRowH.certificateLayout.setAlpha(0.5F);
                pendingRowH.certificateIcon.setColorFilter(grayscaleFilter());
            } else {
                pendingRowH.certificateLayout.setVisibility(View.GONE);
            }
        }
        if (showLocked) {
            if (position == items.size() - 1) {
                pendingRowH.lastItemLine.setVisibility(View.VISIBLE);
            } else {
                pendingRowH.lastItemLine.setVisibility(View.GONE);
            }
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                pendingRowH.certificateConnector.setVisibility(View.VISIBLE);
            } else if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() == 0 && position == items.size() - 1) {
                pendingRowH.certificateConnector.setVisibility(View.GONE);
            } else {
                pendingRowH.certificateConnector.setVisibility(View.VISIBLE);
            }
        }
        // Certificate taps on assessment cards go to onCertificateClick.
        pendingRowH.certificateText.setOnClickListener(this::onCertificateClick);
        pendingRowH.expandIcon.setOnClickListener(v -> onAssessmentExpandClick(pendingRowH, position, v));
        pendingRowH.headerRow.setOnClickListener(v -> onAssessmentHeaderClick(pendingRowH, position, v));
        if (isPreview) {
            pendingRowH.criteriaText.setVisibility(View.GONE);
            pendingRowH.criteriaDivider.setVisibility(View.GONE);
        }
        AssessmentRepository repository = new AssessmentRepository();
        // The assessment must be stored locally; its fields are read below without a null check.
        Assessment assessment = repository.getAssessment(((LearningPathItem) items.get(position)).getContentId());
        // headerShown is shared by all card kinds, so whichever unreleased card binds first, of
        // any kind, gets the criteria text.
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null && !headerShown) {
            List criteria = ((LearningPathItem) items.get(position)).getCriteria();
            if (!criteria.isEmpty()) {
                Criterion criterion = (Criterion) criteria.get(0);
                if (criterion != null) {
                    switch (criterion.getCriterion()) {
                        case "ON_NTH_DAY_AFTER_RELEASE":
                        case "ON_FILE_NTH_DAY_AFTER_RELEASE":
                        case "ON_POLL_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSESSMENT_NTH_DAY_AFTER_RELEASE":
                        case "ON_SURVEY_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSIGNMENT_NTH_DAY_AFTER_RELEASE":
                            if (!pathSummaries.isEmpty()) {
                                if (currentDate != null) {
                                    Date date = new Date(DateHelpersKt.toLocalMillis(currentDate));
                                    if (((LearningPath) pathSummaries.get(0)).getValidUntil() != null) {
                                        int days = Integer.parseInt(criterion.getValue());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendar.add(Calendar.DATE, days);
                                        Date endDate = calendar.getTime();
                                        pendingRowH.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria), criterion.getValue(),
                                                Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true),
                                                DateHelpersKt.formatOrdinalDate(endDate, true)));
                                        break;
                                    }
                                    pendingRowH.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_after_release),
                                            criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true)));
                                    break;
                                }
                                pendingRowH.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_nth_day_after_release),
                                        criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days"));
                            }
                            break;
                        case "ON_POLL_ATTEMPT":
                            pendingRowH.criteriaText.setText(R.string.on_poll_response);
                            break;
                        case "ON_NTH_ITERATION":
                        case "ON_ASSESSMENT_NTH_ITERATION":
                            pendingRowH.criteriaText.setText(String.format(context.getString(R.string.on_iteration_release), criterion.getValue()));
                            break;
                        case "ON_FILE_VIEW":
                            pendingRowH.criteriaText.setText(R.string.on_file_view);
                            break;
                        case "ON_SURVEY_ATTEMPT":
                            pendingRowH.criteriaText.setText(R.string.on_survey_response);
                            break;
                        case "ON_MASTERING_NTH_QUESTION":
                            pendingRowH.criteriaText.setText(String.format(context.getString(R.string.on_questions_mastery), criterion.getValue()));
                            break;
                        case "ON_ASSESSMENT_PASS":
                            pendingRowH.criteriaText.setText(R.string.on_test_pass);
                            break;
                        case "ON_ASSIGNMENT_FIRST_SUBMISSION":
                            pendingRowH.criteriaText.setText(R.string.on_assignment_submission);
                            break;
                        case "ON_TOPIC_MASTERY":
                            pendingRowH.criteriaText.setText(context.getString(R.string.on_quiz_mastery));
                            break;
                        default:
                            break;
                    }
                }
            }
            pendingRowH.criteriaText.setVisibility(View.VISIBLE);
            pendingRowH.criteriaDivider.setVisibility(View.VISIBLE);
            headerShown = Boolean.TRUE;
            criteriaItemId = ((LearningPathItem) items.get(position)).getItemId();
        } else if (!((LearningPathItem) items.get(position)).getItemId().equals(criteriaItemId)) {
            pendingRowH.criteriaText.setVisibility(View.GONE);
            pendingRowH.criteriaDivider.setVisibility(View.GONE);
        }
        if (((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
            pendingRowH.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            pendingRowH.statusIcon.setVisibility(View.VISIBLE);
            // pendingExpand is shared with every other card kind, so only the first current card
            // bound triggers the automatic fetch.
            if (pendingExpand) {
                if (AppHelper.isOnline(context)) {
                    fetchRelationStatus(position, ((LearningPathItem) items.get(position)).getPathId(), pendingRowH,
                            ((LearningPathItem) items.get(position)).getItemId());
                } else {
                    AppHelper.showLongToast(context, context.getString(R.string.network_offline));
                }
                pendingExpand = Boolean.FALSE;
            }
            pendingRowH.detailsLayout.setVisibility(View.VISIBLE);
            pendingRowH.actionButton.setVisibility(View.VISIBLE);
            pendingRowH.bottomSpacer.setVisibility(View.GONE);
        } else {
            // Non-current assessment cards also hide the duration icon and status text.
            pendingRowH.bottomSpacer.setVisibility(View.INVISIBLE);
            pendingRowH.durationIcon.setVisibility(View.GONE);
            pendingRowH.actionButton.setVisibility(View.GONE);
            pendingRowH.statusText.setVisibility(View.GONE);
        }
        // There is no else here, so a collapsed current card keeps its action button from the
        // branch above.
        if (pendingRowH.detailsLayout.getVisibility() == View.VISIBLE) {
            pendingRowH.actionButton.setVisibility(View.VISIBLE);
        }
        // Here either the completed flag or status 'COMPLETED' counts as done, whereas the topic
        // card needs both.
        if (!((LearningPathItem) items.get(position)).isCompleted() && !((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            // A FROZEN, uncompleted item shows the warning icon, the frozen background and the
            // maximum-attempts message, with review offered instead of the action.
            if (((LearningPathItem) items.get(position)).getStatus().equals("FROZEN") && !((LearningPathItem) items.get(position)).isCompleted()) {
                pendingRowH.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_warning_black));
                if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                    pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
                }
                pendingRowH.statusIcon.clearAnimation();
                pendingRowH.frozenText.setVisibility(View.VISIBLE);
                pendingRowH.frozenText.setText(R.string.maximum_attempts_reached);
                pendingRowH.durationText.setVisibility(View.GONE);
                pendingRowH.statusIcon.setVisibility(View.VISIBLE);
                pendingRowH.reviewText.setVisibility(View.VISIBLE);
                pendingRowH.actionText.setVisibility(View.GONE);
                pendingRowH.actionIcon.setVisibility(View.GONE);
                pendingRowH.actionButton.setBackground(null);
                pendingRowH.statusText.setVisibility(View.GONE);
            } else {
                // The released in-progress background is set again, since the frozen and completed
                // cases above may have set another.
                if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                    pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
                }
                pendingRowH.frozenText.setVisibility(View.GONE);
                if (!isPreview) {
                    pendingRowH.actionText.setVisibility(View.VISIBLE);
                    pendingRowH.actionIcon.setVisibility(View.VISIBLE);
                    pendingRowH.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
                }
                pendingRowH.reviewText.setVisibility(View.GONE);
                pendingRowH.statusText.setVisibility(View.VISIBLE);
            }
        } else {
            // Completed assessments show the tick, stop the blink, hide the frozen message and
            // offer review.
            pendingRowH.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                pendingRowH.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
            pendingRowH.statusIcon.clearAnimation();
            pendingRowH.statusIcon.setVisibility(View.VISIBLE);
            pendingRowH.reviewText.setVisibility(View.VISIBLE);
            pendingRowH.actionText.setVisibility(View.GONE);
            pendingRowH.actionIcon.setVisibility(View.GONE);
            pendingRowH.frozenText.setVisibility(View.GONE);
            pendingRowH.actionButton.setBackground(null);
            pendingRowH.statusText.setVisibility(View.GONE);
        }
        // Runs after the state branches, so a time limit shows the duration views again even where
        // the non-current branch hid them, except on FROZEN items.
        if (assessment.getTimeLimit() != 0 && !((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            pendingRowH.durationText.setVisibility(View.VISIBLE);
            pendingRowH.durationIcon.setVisibility(View.VISIBLE);
            pendingRowH.durationText.setText(String.format(context.getResources()
                    .getQuantityString(R.plurals.total_minutes, assessment.getTimeLimit(), assessment.getTimeLimit())));
        } else {
            pendingRowH.durationText.setVisibility(View.GONE);
            pendingRowH.durationIcon.setVisibility(View.GONE);
        }
        // Points show only when positive.
        if (assessment.getTotalPoints() > 0) {
            pendingRowH.pointsText.setText(String.valueOf(assessment.getTotalPoints()));
            pendingRowH.pointsText.setVisibility(View.VISIBLE);
            pendingRowH.pointsIcon.setVisibility(View.VISIBLE);
        } else {
            pendingRowH.pointsText.setVisibility(View.GONE);
            pendingRowH.pointsIcon.setVisibility(View.GONE);
        }
        pendingRowH.questionCountText.setText(context.getResources().getQuantityString(R.plurals.question_count,
                assessment.getQuestionCount(), assessment.getQuestionCount()));
        // The item icon is set after the state styling; only its background depends on the state.
        pendingRowH.itemIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.insight_test_img));
        // The first stored translation gives the title; when there is none, the holder keeps its
        // old title.
        List translations = repository.findTranslations(assessment.getId());
        if (!translations.isEmpty()) {
            pendingRowH.nameText.setText(((AssessmentTranslation) translations.get(0)).getTitle());
        }
        // Review fetches the attempt history; the action button goes through onAssessmentClick.
        pendingRowH.reviewText.setOnClickListener(view -> onAssessmentDetailClick(assessment, view));
        setAssessmentClickListener(pendingRowH, assessment);
        // Counts this bind in assessmentOffset, which updateAssessmentRow compares with the list
        // size.
        if (!assessmentItems.isEmpty()) {
            assessmentOffset++;
        }
    }

    /**
     * Binds an assignment card from its LearningPathItem and the assignment in
     * AssignmentRepository, with the shared locked, certificate, criteria and opening steps, plus
     * due date and grade text.
     */
    public void bindAssignmentRow(AssignmentViewHolder holder, int position) {
        holder.titleText.setText(context.getString(R.string.assignment));
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null) {
            holder.headerRow.setEnabled(false);
            holder.contentLayout.setAlpha(0.5F);
            holder.itemIcon.setColorFilter(grayscaleFilter());
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_grey_bg));
            holder.statusText.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.path_item_lock));
        } else {
            holder.headerRow.setEnabled(true);
            holder.contentLayout.setAlpha(1.0F);
            holder.itemIcon.setColorFilter(0);
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            holder.expandIcon.setVisibility(View.VISIBLE);
            Date date = new Date(DateHelpersKt.toLocalMillis(((LearningPathItem) items.get(position)).getReleasedAt()));
            holder.statusText.setText(String.format(context.getString(R.string.active_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.vacation_blinking_dot_tv));
            startBlinkAnimation(holder.statusIcon);
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null && !((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateLayout.setVisibility(View.VISIBLE);
                holder.certificateLayout.setAlpha(0.5F);
                holder.certificateIcon.setColorFilter(grayscaleFilter());
            } else {
                holder.certificateLayout.setVisibility(View.GONE);
            }
        }
        if (showLocked) {
            if (position == items.size() - 1) {
                holder.lastItemLine.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemLine.setVisibility(View.GONE);
            }
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            } else if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() == 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.GONE);
            } else {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            }
        }
        // Certificate taps on assignment cards go to onCertificateTap.
        holder.certificateText.setOnClickListener(this::onCertificateTap);
        if (isPreview) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        holder.expandIcon.setOnClickListener(v -> onAssignmentExpandClick(holder, position, v));
        holder.headerRow.setOnClickListener(v -> onAssignmentHeaderClick(holder, position, v));
        AssignmentRepository repository = new AssignmentRepository();
        // The assignment must be stored locally; it is used below without a null check.
        Assignment assignment = repository.findById(((LearningPathItem) items.get(position)).getContentId());
        // The same shared criteria header applies as on the other cards; the first unreleased card
        // of any kind claims it.
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null && !headerShown) {
            List criteria = ((LearningPathItem) items.get(position)).getCriteria();
            if (!criteria.isEmpty()) {
                Criterion criterion = (Criterion) criteria.get(0);
                if (criterion != null) {
                    switch (criterion.getCriterion()) {
                        case "ON_NTH_DAY_AFTER_RELEASE":
                        case "ON_FILE_NTH_DAY_AFTER_RELEASE":
                        case "ON_POLL_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSESSMENT_NTH_DAY_AFTER_RELEASE":
                        case "ON_SURVEY_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSIGNMENT_NTH_DAY_AFTER_RELEASE":
                            if (!pathSummaries.isEmpty()) {
                                if (currentDate != null) {
                                    Date date = new Date(DateHelpersKt.toLocalMillis(currentDate));
                                    if (((LearningPath) pathSummaries.get(0)).getValidUntil() != null) {
                                        int days = Integer.parseInt(criterion.getValue());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendar.add(Calendar.DATE, days);
                                        Date endDate = calendar.getTime();
                                        holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria), criterion.getValue(),
                                                Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true),
                                                DateHelpersKt.formatOrdinalDate(endDate, true)));
                                        break;
                                    }
                                    holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_after_release),
                                            criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true)));
                                    break;
                                }
                                holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_nth_day_after_release),
                                        criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days"));
                            }
                            break;
                        case "ON_POLL_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_poll_response);
                            break;
                        case "ON_NTH_ITERATION":
                        case "ON_ASSESSMENT_NTH_ITERATION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_iteration_release), criterion.getValue()));
                            break;
                        case "ON_FILE_VIEW":
                            holder.criteriaText.setText(R.string.on_file_view);
                            break;
                        case "ON_SURVEY_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_survey_response);
                            break;
                        case "ON_MASTERING_NTH_QUESTION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_questions_mastery), criterion.getValue()));
                            break;
                        case "ON_ASSESSMENT_PASS":
                            holder.criteriaText.setText(R.string.on_test_pass);
                            break;
                        case "ON_ASSIGNMENT_FIRST_SUBMISSION":
                            holder.criteriaText.setText(R.string.on_assignment_submission);
                            break;
                        case "ON_TOPIC_MASTERY":
                            holder.criteriaText.setText(context.getString(R.string.on_quiz_mastery));
                            break;
                        default:
                            break;
                    }
                }
            }
            holder.criteriaText.setVisibility(View.VISIBLE);
            holder.criteriaDivider.setVisibility(View.VISIBLE);
            headerShown = Boolean.TRUE;
            criteriaItemId = ((LearningPathItem) items.get(position)).getItemId();
        } else if (!((LearningPathItem) items.get(position)).getItemId().equals(criteriaItemId)) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        // The current assignment card opens and, on the first such bind anywhere, fetches its
        // relation.
        if (((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
            holder.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (pendingExpand) {
                if (AppHelper.isOnline(context)) {
                    fetchRelationStatus(position, ((LearningPathItem) items.get(position)).getPathId(), holder,
                            ((LearningPathItem) items.get(position)).getItemId());
                } else {
                    AppHelper.showLongToast(context, context.getString(R.string.network_offline));
                }
                pendingExpand = Boolean.FALSE;
            }
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.bottomSpacer.setVisibility(View.GONE);
        } else {
            holder.bottomSpacer.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        }
        // The action button follows an open details block; a collapsed one keeps its earlier
        // state.
        if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // The due-date text is filled whenever a due date exists, but made visible only outside
        // preview.
        if (assignment.getDueDate() != null) {
            if (!isPreview) {
                holder.dueDateText.setVisibility(View.VISIBLE);
            }
            Date date = new Date(DateHelpersKt.toLocalMillis(assignment.getDueDate()));
            holder.dueDateText.setText(String.format(context.getString(R.string.due_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            holder.dueDateText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_grey_assignment_calender), null, null,
                    null);
        } else {
            holder.dueDateText.setVisibility(View.GONE);
        }
        // Grading text: a 'COMPLETED' status on an assignment that needs grading reads 'to be
        // graded' until the item's completed flag is set, and then shows the latest grade against
        // the maximum grade. Both cases hide the due date; everything else hides the grade text.
        if (((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED") && assignment.isNeedsGrading() && !((LearningPathItem) items.get(position)).isCompleted()) {
            holder.dueDateText.setVisibility(View.GONE);
            holder.gradeText.setVisibility(View.VISIBLE);
            holder.gradeText.setText(context.getString(R.string.to_be_graded));
        } else if (((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED") && assignment.isNeedsGrading() && ((LearningPathItem) items.get(position)).isCompleted()) {
            holder.gradeText.setVisibility(View.VISIBLE);
            holder.gradeText.setText(String.format(context.getString(R.string.graded_count), assignment.getLatestGrade(), assignment.getMaxGrade()));
            holder.dueDateText.setVisibility(View.GONE);
        } else {
            holder.gradeText.setVisibility(View.GONE);
        }
        // Either the flag or the status counts as done for the action and review views, but the
        // tick below needs both.
        if (!((LearningPathItem) items.get(position)).isCompleted() && !((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.reviewText.setVisibility(View.VISIBLE);
            holder.actionText.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.actionButton.setBackground(null);
            holder.statusText.setVisibility(View.GONE);
        }
        // The tick requires both the completed flag and 'COMPLETED' status; a released card
        // missing either gets the in-progress background.
        if (((LearningPathItem) items.get(position)).isCompleted() && ((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        holder.itemIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.assignment_manage));
        // Translations are looked up by the assignment id, and the first one gives the title.
        List translations = repository.findTranslations(assignment.getAssignmentId());
        if (!translations.isEmpty()) {
            holder.nameText.setText(((AssignmentTranslation) translations.get(0)).getTitle());
        }
        // The action fetches details when online; review opens the submission history.
        holder.actionButton.setOnClickListener(view -> onAssignmentDetailClick(assignment, view));
        holder.reviewText.setOnClickListener(view -> onAssignmentHistoryClick(assignment, view));
        // Counts this bind in assignmentOffset, which bindRelations lowers before inserting.
        if (!assignmentItems.isEmpty()) {
            assignmentOffset++;
        }
    }

    /**
     * Binds a file card from its LearningPathItem and the LibraryAsset in LibraryAssetRepository,
     * with the shared steps plus points, type badge and type label.
     */
    public void bindFileRow(FileViewHolder holder, int position) {
        holder.titleText.setText(context.getString(R.string.file));
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null) {
            holder.headerRow.setEnabled(false);
            holder.contentLayout.setAlpha(0.5F);
            holder.itemIcon.setColorFilter(grayscaleFilter());
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_grey_bg));
            holder.statusText.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.path_item_lock));
        } else {
            holder.headerRow.setEnabled(true);
            holder.contentLayout.setAlpha(1.0F);
            holder.itemIcon.setColorFilter(0);
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            holder.expandIcon.setVisibility(View.VISIBLE);
            Date date = new Date(DateHelpersKt.toLocalMillis(((LearningPathItem) items.get(position)).getReleasedAt()));
            holder.statusText.setText(String.format(context.getString(R.string.active_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.vacation_blinking_dot_tv));
            startBlinkAnimation(holder.statusIcon);
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null && !((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateLayout.setVisibility(View.VISIBLE);
                holder.certificateLayout.setAlpha(0.5F);
                holder.certificateIcon.setColorFilter(grayscaleFilter());
            } else {
                holder.certificateLayout.setVisibility(View.GONE);
            }
        }
        if (showLocked) {
            if (position == items.size() - 1) {
                holder.lastItemLine.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemLine.setVisibility(View.GONE);
            }
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            } else if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() == 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.GONE);
            } else {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            }
        }
        // Certificate taps on file cards go to onFileCertificateClick.
        holder.certificateText.setOnClickListener(this::onFileCertificateClick);
        if (isPreview) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        holder.expandIcon.setOnClickListener(v -> onFileExpandClick(holder, position, v));
        holder.headerRow.setOnClickListener(v -> onFileHeaderClick(holder, position, v));
        // The asset must exist locally; getAsset's result is used below without a null check.
        LibraryAsset asset = new LibraryAssetRepository().getAsset(context, ((LearningPathItem) items.get(position)).getContentId());
        // File cards share the criteria header with every other card kind.
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null && !headerShown) {
            List criteria = ((LearningPathItem) items.get(position)).getCriteria();
            if (!criteria.isEmpty()) {
                Criterion criterion = (Criterion) criteria.get(0);
                if (criterion != null) {
                    switch (criterion.getCriterion()) {
                        case "ON_NTH_DAY_AFTER_RELEASE":
                        case "ON_FILE_NTH_DAY_AFTER_RELEASE":
                        case "ON_POLL_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSESSMENT_NTH_DAY_AFTER_RELEASE":
                        case "ON_SURVEY_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSIGNMENT_NTH_DAY_AFTER_RELEASE":
                            if (!pathSummaries.isEmpty()) {
                                if (currentDate != null) {
                                    Date date = new Date(DateHelpersKt.toLocalMillis(currentDate));
                                    if (((LearningPath) pathSummaries.get(0)).getValidUntil() != null) {
                                        int days = Integer.parseInt(criterion.getValue());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendar.add(Calendar.DATE, days);
                                        Date endDate = calendar.getTime();
                                        holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria), criterion.getValue(),
                                                Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true),
                                                DateHelpersKt.formatOrdinalDate(endDate, true)));
                                        break;
                                    }
                                    holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_after_release),
                                            criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true)));
                                    break;
                                }
                                holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_nth_day_after_release),
                                        criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days"));
                            }
                            break;
                        case "ON_POLL_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_poll_response);
                            break;
                        case "ON_NTH_ITERATION":
                        case "ON_ASSESSMENT_NTH_ITERATION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_iteration_release), criterion.getValue()));
                            break;
                        case "ON_FILE_VIEW":
                            holder.criteriaText.setText(R.string.on_file_view);
                            break;
                        case "ON_SURVEY_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_survey_response);
                            break;
                        case "ON_MASTERING_NTH_QUESTION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_questions_mastery), criterion.getValue()));
                            break;
                        case "ON_ASSESSMENT_PASS":
                            holder.criteriaText.setText(R.string.on_test_pass);
                            break;
                        case "ON_ASSIGNMENT_FIRST_SUBMISSION":
                            holder.criteriaText.setText(R.string.on_assignment_submission);
                            break;
                        case "ON_TOPIC_MASTERY":
                            holder.criteriaText.setText(context.getString(R.string.on_quiz_mastery));
                            break;
                        default:
                            break;
                    }
                }
            }
            holder.criteriaText.setVisibility(View.VISIBLE);
            holder.criteriaDivider.setVisibility(View.VISIBLE);
            headerShown = Boolean.TRUE;
            criteriaItemId = ((LearningPathItem) items.get(position)).getItemId();
        } else if (!((LearningPathItem) items.get(position)).getItemId().equals(criteriaItemId)) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        if (((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
            holder.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (pendingExpand) {
                // For the current file card the asset detail is requested before the connectivity
                // check, so the request goes out even offline and its failure is reported through
                // ErrorHandler.
                fetchAssetDetail(asset.getFileId(), pathId);
                if (AppHelper.isOnline(context)) {
                    fetchRelationStatus(position, ((LearningPathItem) items.get(position)).getPathId(), holder,
                            ((LearningPathItem) items.get(position)).getItemId());
                } else {
                    AppHelper.showLongToast(context, context.getString(R.string.network_offline));
                }
                pendingExpand = Boolean.FALSE;
            }
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.bottomSpacer.setVisibility(View.GONE);
        } else {
            holder.bottomSpacer.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        }
        if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // Either the completed flag or 'COMPLETED' status marks the file done.
        if (!((LearningPathItem) items.get(position)).isCompleted() && !((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
            }
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            // Uncompleted file cards hide the status text, whereas the other kinds show it.
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.reviewText.setVisibility(View.VISIBLE);
            holder.actionText.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.actionButton.setBackground(null);
            holder.statusText.setVisibility(View.GONE);
        }
        // Points show only when positive.
        if (asset.getTotalPoints() > 0) {
            holder.pointsText.setVisibility(View.VISIBLE);
            holder.pointsIcon.setVisibility(View.VISIBLE);
            holder.pointsText.setText(String.valueOf(asset.getTotalPoints()));
        } else {
            holder.pointsText.setVisibility(View.GONE);
            holder.pointsIcon.setVisibility(View.GONE);
        }
        // The badge depends on both the asset type and its URL type.
        setAssetIcon(holder, asset.getType(), asset.getUrlType());
        holder.itemIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.not_viewed_files));
        // The name comes from the asset's own translation for the context, which must not be null.
        holder.nameText.setText(asset.getTranslation(context).getTitle());
        // URL assets whose URL type is 'VIDEO' are labelled VIDEO; every other asset shows its
        // type string.
        holder.typeText.setText(!"VIDEO".equals(asset.getUrlType()) ? asset.getType() : "VIDEO");
        holder.actionButton.setOnClickListener(view -> onFileClick(asset, view));
        holder.reviewText.setOnClickListener(view -> onFileReviewClick(asset, view));
        // Counts this bind in fileOffset.
        if (!fileItems.isEmpty()) {
            fileOffset++;
        }
    }

    /**
     * Float division times 100. Example: 3 of 12 gives 25.0. A zero total gives NaN for 0 of 0 and
     * Infinity otherwise, which the int cast in updateTopicRow turns into 0 and Integer.MAX_VALUE.
     */
    public float calculateProgressPercent(int completed, int total) {
        return ((float) completed / total) * 100.0F;
    }

    /**
     * Binds a poll card from its LearningPathItem and the poll in PollRepository, with the shared
     * steps plus points and a response count.
     */
    public void bindPollRow(PollViewHolder holder, int position) {
        holder.titleText.setText(context.getString(R.string.poll_title));
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null) {
            holder.headerRow.setEnabled(false);
            holder.contentLayout.setAlpha(0.5F);
            holder.itemIcon.setColorFilter(grayscaleFilter());
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_grey_bg));
            holder.statusText.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.path_item_lock));
        } else {
            holder.headerRow.setEnabled(true);
            holder.contentLayout.setAlpha(1.0F);
            holder.itemIcon.setColorFilter(0);
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            holder.expandIcon.setVisibility(View.VISIBLE);
            Date date = new Date(DateHelpersKt.toLocalMillis(((LearningPathItem) items.get(position)).getReleasedAt()));
            holder.statusText.setText(String.format(context.getString(R.string.active_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.vacation_blinking_dot_tv));
            startBlinkAnimation(holder.statusIcon);
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null && !((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateLayout.setVisibility(View.VISIBLE);
                holder.certificateLayout.setAlpha(0.5F);
                holder.certificateIcon.setColorFilter(grayscaleFilter());
            } else {
                holder.certificateLayout.setVisibility(View.GONE);
            }
        }
        if (showLocked) {
            if (position == items.size() - 1) {
                holder.lastItemLine.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemLine.setVisibility(View.GONE);
            }
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            } else if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() == 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.GONE);
            } else {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            }
        }
        // Certificate taps on poll cards go to onPollCertificateClick.
        holder.certificateText.setOnClickListener(this::onPollCertificateClick);
        if (isPreview) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        holder.expandIcon.setOnClickListener(v -> onPollExpandClick(holder, position, v));
        holder.headerRow.setOnClickListener(v -> onPollHeaderClick(holder, position, v));
        PollRepository repository = new PollRepository();
        // The poll must be stored locally; it is used below without a null check.
        Poll poll = repository.findPollById(((LearningPathItem) items.get(position)).getContentId());
        // Poll cards share the criteria header with every other card kind.
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null && !headerShown) {
            List criteria = ((LearningPathItem) items.get(position)).getCriteria();
            if (!criteria.isEmpty()) {
                Criterion criterion = (Criterion) criteria.get(0);
                if (criterion != null) {
                    switch (criterion.getCriterion()) {
                        case "ON_NTH_DAY_AFTER_RELEASE":
                        case "ON_FILE_NTH_DAY_AFTER_RELEASE":
                        case "ON_POLL_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSESSMENT_NTH_DAY_AFTER_RELEASE":
                        case "ON_SURVEY_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSIGNMENT_NTH_DAY_AFTER_RELEASE":
                            if (!pathSummaries.isEmpty()) {
                                if (currentDate != null) {
                                    Date date = new Date(DateHelpersKt.toLocalMillis(currentDate));
                                    if (((LearningPath) pathSummaries.get(0)).getValidUntil() != null) {
                                        int days = Integer.parseInt(criterion.getValue());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendar.add(Calendar.DATE, days);
                                        Date endDate = calendar.getTime();
                                        holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria), criterion.getValue(),
                                                Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true),
                                                DateHelpersKt.formatOrdinalDate(endDate, true)));
                                        break;
                                    }
                                    holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_after_release),
                                            criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true)));
                                    break;
                                }
                                holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_nth_day_after_release),
                                        criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days"));
                            }
                            break;
                        case "ON_POLL_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_poll_response);
                            break;
                        case "ON_NTH_ITERATION":
                        case "ON_ASSESSMENT_NTH_ITERATION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_iteration_release), criterion.getValue()));
                            break;
                        case "ON_FILE_VIEW":
                            holder.criteriaText.setText(R.string.on_file_view);
                            break;
                        case "ON_SURVEY_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_survey_response);
                            break;
                        case "ON_MASTERING_NTH_QUESTION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_questions_mastery), criterion.getValue()));
                            break;
                        case "ON_ASSESSMENT_PASS":
                            holder.criteriaText.setText(R.string.on_test_pass);
                            break;
                        case "ON_ASSIGNMENT_FIRST_SUBMISSION":
                            holder.criteriaText.setText(R.string.on_assignment_submission);
                            break;
                        case "ON_TOPIC_MASTERY":
                            holder.criteriaText.setText(context.getString(R.string.on_quiz_mastery));
                            break;
                        default:
                            break;
                    }
                }
            }
            holder.criteriaText.setVisibility(View.VISIBLE);
            holder.criteriaDivider.setVisibility(View.VISIBLE);
            headerShown = Boolean.TRUE;
            criteriaItemId = ((LearningPathItem) items.get(position)).getItemId();
        } else if (!((LearningPathItem) items.get(position)).getItemId().equals(criteriaItemId)) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        // The current poll card opens and, on the first such bind anywhere, fetches its relation.
        if (((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
            holder.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (pendingExpand) {
                if (AppHelper.isOnline(context)) {
                    fetchRelationStatus(position, ((LearningPathItem) items.get(position)).getPathId(), holder,
                            ((LearningPathItem) items.get(position)).getItemId());
                } else {
                    AppHelper.showLongToast(context, context.getString(R.string.network_offline));
                }
                pendingExpand = Boolean.FALSE;
            }
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.bottomSpacer.setVisibility(View.GONE);
        } else {
            holder.bottomSpacer.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        }
        if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // Either the completed flag or 'COMPLETED' status marks the poll done and swaps the action
        // for review.
        if (!((LearningPathItem) items.get(position)).isCompleted() && !((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
            }
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.reviewText.setVisibility(View.VISIBLE);
            holder.actionText.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.actionButton.setBackground(null);
            holder.statusText.setVisibility(View.GONE);
        }
        // Points are compared as a long and shown only when positive.
        if (poll.getTotalPoints() > 0L) {
            holder.pointsText.setText(String.valueOf(poll.getTotalPoints()));
            holder.pointsText.setVisibility(View.VISIBLE);
            holder.pointsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.pointsText.setVisibility(View.GONE);
            holder.pointsIcon.setVisibility(View.GONE);
        }
        // The response total is unboxed with intValue() to choose the plural form, so it must not
        // be null.
        holder.responseCountText.setText(context.getResources().getQuantityString(R.plurals.response,
                poll.getResponseTotal().intValue(), poll.getResponseTotal()));
        holder.itemIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.poll_img));
        List translations = repository.findPollTranslations(poll.getId());
        if (!translations.isEmpty()) {
            holder.nameText.setText(((PollTranslation) translations.get(0)).getTitle());
            // The translation list is emptied after its first title is used.
            translations.clear();
        }
        // The holder is passed along so the tap can re-enable its action text after launching.
        holder.actionButton.setOnClickListener(view -> onPollClick(poll, holder, view));
        holder.reviewText.setOnClickListener(view -> onPollReviewClick(poll, view));
        // Counts this bind in pollOffset, which bindRelations lowers before inserting a fetched
        // poll.
        if (!pollItems.isEmpty()) {
            pollOffset++;
        }
    }

    /**
     * Binds a survey card like bindPollRow, reading the survey from PollRepository and using the
     * survey holder, its listeners and surveyOffset.
     */
    public void bindSurveyRow(SurveyViewHolder holder, int position) {
        holder.titleText.setText(context.getString(R.string.survey));
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null) {
            holder.headerRow.setEnabled(false);
            holder.contentLayout.setAlpha(0.5F);
            holder.itemIcon.setColorFilter(grayscaleFilter());
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_grey_bg));
            holder.statusText.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.GONE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.path_item_lock));
        } else {
            holder.headerRow.setEnabled(true);
            holder.contentLayout.setAlpha(1.0F);
            holder.itemIcon.setColorFilter(0);
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            holder.expandIcon.setVisibility(View.VISIBLE);
            Date date = new Date(DateHelpersKt.toLocalMillis(((LearningPathItem) items.get(position)).getReleasedAt()));
            holder.statusText.setText(String.format(context.getString(R.string.active_from), DateHelpersKt.formatOrdinalDateTime(date, true)));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.vacation_blinking_dot_tv));
            startBlinkAnimation(holder.statusIcon);
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
        } else if (((LearningPathItem) items.get(position)).getReleasedAt() != null && !((LearningPathItem) items.get(position)).isCompleted()) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
        }
        if (((LearningPathItem) items.get(position)).getReleasedAt() != null && ((LearningPathItem) items.get(position)).getStatus().equals("FROZEN")) {
            holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_frozen_bg));
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateLayout.setVisibility(View.VISIBLE);
                holder.certificateLayout.setAlpha(0.5F);
                holder.certificateIcon.setColorFilter(grayscaleFilter());
            } else {
                holder.certificateLayout.setVisibility(View.GONE);
            }
        }
        if (showLocked) {
            if (position == items.size() - 1) {
                holder.lastItemLine.setVisibility(View.VISIBLE);
            } else {
                holder.lastItemLine.setVisibility(View.GONE);
            }
        }
        if (!pathSummaries.isEmpty() && showLocked) {
            if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() > 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            } else if (((LearningPath) pathSummaries.get(0)).getCompletedItemsCount() == 0 && position == items.size() - 1) {
                holder.certificateConnector.setVisibility(View.GONE);
            } else {
                holder.certificateConnector.setVisibility(View.VISIBLE);
            }
        }
        // Certificate taps on survey cards go to onSurveyCertificateClick.
        holder.certificateText.setOnClickListener(this::onSurveyCertificateClick);
        holder.expandIcon.setOnClickListener(v -> onSurveyExpandClick(holder, position, v));
        holder.headerRow.setOnClickListener(v -> onSurveyHeaderClick(holder, position, v));
        if (isPreview) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        PollRepository repository = new PollRepository();
        // The survey must be stored locally; it is used below without a null check.
        Poll survey = repository.findPollById(((LearningPathItem) items.get(position)).getContentId());
        // Survey cards share the criteria header with every other card kind.
        if (((LearningPathItem) items.get(position)).getReleasedAt() == null && !headerShown) {
            List criteria = ((LearningPathItem) items.get(position)).getCriteria();
            if (!criteria.isEmpty()) {
                Criterion criterion = (Criterion) criteria.get(0);
                if (criterion != null) {
                    switch (criterion.getCriterion()) {
                        case "ON_NTH_DAY_AFTER_RELEASE":
                        case "ON_FILE_NTH_DAY_AFTER_RELEASE":
                        case "ON_POLL_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSESSMENT_NTH_DAY_AFTER_RELEASE":
                        case "ON_SURVEY_NTH_DAY_AFTER_RELEASE":
                        case "ON_ASSIGNMENT_NTH_DAY_AFTER_RELEASE":
                            if (!pathSummaries.isEmpty()) {
                                if (currentDate != null) {
                                    Date date = new Date(DateHelpersKt.toLocalMillis(currentDate));
                                    if (((LearningPath) pathSummaries.get(0)).getValidUntil() != null) {
                                        int days = Integer.parseInt(criterion.getValue());
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        calendar.add(Calendar.DATE, days);
                                        Date endDate = calendar.getTime();
                                        holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria), criterion.getValue(),
                                                Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true),
                                                DateHelpersKt.formatOrdinalDate(endDate, true)));
                                        break;
                                    }
                                    holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_after_release),
                                            criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days", DateHelpersKt.formatOrdinalDate(date, true)));
                                    break;
                                }
                                holder.criteriaText.setText(String.format(context.getString(R.string.on_path_criteria_nth_day_after_release),
                                        criterion.getValue(), Integer.parseInt(criterion.getValue()) == 1 ? "day" : "days"));
                            }
                            break;
                        case "ON_POLL_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_poll_response);
                            break;
                        case "ON_NTH_ITERATION":
                        case "ON_ASSESSMENT_NTH_ITERATION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_iteration_release), criterion.getValue()));
                            break;
                        case "ON_FILE_VIEW":
                            holder.criteriaText.setText(R.string.on_file_view);
                            break;
                        case "ON_SURVEY_ATTEMPT":
                            holder.criteriaText.setText(R.string.on_survey_response);
                            break;
                        case "ON_MASTERING_NTH_QUESTION":
                            holder.criteriaText.setText(String.format(context.getString(R.string.on_questions_mastery), criterion.getValue()));
                            break;
                        case "ON_ASSESSMENT_PASS":
                            holder.criteriaText.setText(R.string.on_test_pass);
                            break;
                        case "ON_ASSIGNMENT_FIRST_SUBMISSION":
                            holder.criteriaText.setText(R.string.on_assignment_submission);
                            break;
                        case "ON_TOPIC_MASTERY":
                            holder.criteriaText.setText(context.getString(R.string.on_quiz_mastery));
                            break;
                        default:
                            break;
                    }
                }
            }
            holder.criteriaText.setVisibility(View.VISIBLE);
            holder.criteriaDivider.setVisibility(View.VISIBLE);
            headerShown = Boolean.TRUE;
            criteriaItemId = ((LearningPathItem) items.get(position)).getItemId();
        } else if (!((LearningPathItem) items.get(position)).getItemId().equals(criteriaItemId)) {
            holder.criteriaText.setVisibility(View.GONE);
            holder.criteriaDivider.setVisibility(View.GONE);
        }
        // The current survey card opens and, on the first such bind anywhere, fetches its
        // relation.
        if (((LearningPathItem) items.get(position)).getItemId().equals(currentUserId)) {
            holder.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_expand_up));
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (pendingExpand) {
                if (AppHelper.isOnline(context)) {
                    fetchRelationStatus(position, ((LearningPathItem) items.get(position)).getPathId(), holder,
                            ((LearningPathItem) items.get(position)).getItemId());
                } else {
                    AppHelper.showLongToast(context, context.getString(R.string.network_offline));
                }
                pendingExpand = Boolean.FALSE;
            }
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.bottomSpacer.setVisibility(View.GONE);
        } else {
            holder.bottomSpacer.setVisibility(View.INVISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
        }
        if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // Either the completed flag or 'COMPLETED' status marks the survey done.
        if (!((LearningPathItem) items.get(position)).isCompleted() && !((LearningPathItem) items.get(position)).getStatus().equals("COMPLETED")) {
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_in_progress_bg));
            }
            if (!isPreview) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionButton.setBackground(AppCompatResources.getDrawable(context, R.drawable.take_test_btn_bg));
            }
            holder.reviewText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_version_tick_mark));
            if (((LearningPathItem) items.get(position)).getReleasedAt() != null) {
                holder.itemIcon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_path_item_bg));
            }
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.reviewText.setVisibility(View.VISIBLE);
            holder.actionText.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.actionButton.setBackground(null);
            holder.statusText.setVisibility(View.GONE);
        }
        // Points are compared as a long and shown only when positive.
        if (survey.getTotalPoints() > 0L) {
            holder.pointsText.setVisibility(View.VISIBLE);
            holder.pointsIcon.setVisibility(View.VISIBLE);
            holder.pointsText.setText(String.valueOf(survey.getTotalPoints()));
        } else {
            holder.pointsText.setVisibility(View.GONE);
            holder.pointsIcon.setVisibility(View.GONE);
        }
        // As for polls, the response total must not be null for intValue().
        holder.responseCountText.setText(context.getResources().getQuantityString(R.plurals.response,
                survey.getResponseTotal().intValue(), survey.getResponseTotal()));
        holder.itemIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.poll_img));
        List translations = repository.findPollTranslations(survey.getId());
        if (!translations.isEmpty()) {
            holder.nameText.setText(((PollTranslation) translations.get(0)).getTitle());
            translations.clear();
        }
        // The action starts the survey when online; review fetches or opens its history.
        holder.actionButton.setOnClickListener(view -> onSurveyClick(survey, view));
        holder.reviewText.setOnClickListener(view -> onSurveyReviewClick(survey, view));
        // Counts this bind in surveyOffset.
        if (!surveyItems.isEmpty()) {
            surveyOffset++;
        }
    }

    /**
     * Static accessors used by the listener classes.
     */
    static Context getContext(LearningPathAdapter adapter) {
        return adapter.context;
    }

    static Long getPathId(LearningPathAdapter adapter) {
        return adapter.pathId;
    }

    /**
     * Holder for topic cards. The constructor maps binding views to the role names that every
     * holder uses (itemIcon, statusIcon, expandIcon, detailsLayout, actionButton and others) and
     * applies the semi-bold and regular fonts.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView titleText;
        ImageView statusIcon;
        ImageView expandIcon;
        TextView nameText;
        TextView statusText;
        ConstraintLayout detailsLayout;
        RecyclerView daysRecycler;
        ConstraintLayout contentLayout;
        TextView criteriaText;
        ImageView pointsIcon;
        TextView pointsText;
        ProgressBar masteryProgress;
        ImageView certificateIcon;
        TextView certificateText;
        ConstraintLayout certificateLayout;
        View lastItemLine;
        View certificateConnector;
        View bottomSpacer;
        ConstraintLayout headerRow;
        TextView masteryText;
        ImageView actionIcon;
        /**
         * actionButton is the clickable container; actionText and actionIcon are its label and
         * arrow.
         */
        ConstraintLayout actionButton;
        TextView nextReleaseText;
        TextView actionText;
        TextView reviewText;
        View criteriaDivider;

        /**
         * Both fonts are fetched once per holder creation, not per bind.
         */
        TopicViewHolder(CardPathTopicDetailsBinding binding) {
            super(binding.getRoot());
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");
            itemIcon = binding.imagePathItem;
            titleText = binding.itemType;
            titleText.setTypeface(regular);
            statusIcon = binding.completedItem;
            expandIcon = binding.expandCard;
            nameText = binding.itemTitle;
            nameText.setTypeface(semiBold);
            statusText = binding.itemCompletionDate;
            statusText.setTypeface(regular);
            detailsLayout = binding.itemDetailsContainer;
            daysRecycler = binding.releaseDays;
            contentLayout = binding.pathDetailsRoot;
            criteriaText = binding.pathCriteria;
            criteriaText.setTypeface(regular);
            pointsIcon = binding.topicImageStar;
            pointsText = binding.topicTotalStars;
            masteryProgress = binding.progressBar;
            certificateIcon = binding.certificateView;
            certificateText = binding.certificateText;
            certificateText.setTypeface(semiBold);
            certificateLayout = binding.certificateDetailsContainer;
            lastItemLine = binding.bottomView;
            certificateConnector = binding.verticalLineCriteria;
            bottomSpacer = binding.bottomSpace;
            headerRow = binding.topicItemContainer;
            masteryText = binding.pathCompletedStatus;
            actionIcon = binding.quizArrow;
            masteryText.setTypeface(regular);
            actionButton = binding.takeItem;
            nextReleaseText = binding.topicScheduledStatus;
            nextReleaseText.setTypeface(regular);
            actionText = binding.takeQuizButton;
            actionText.setTypeface(semiBold);
            reviewText = binding.reviewText;
            reviewText.setTypeface(semiBold);
            criteriaDivider = binding.bottomSheetUnderlineView;
        }
    }

    /**
     * Holder for file cards; it adds the type badge and type label views.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView titleText;
        ImageView statusIcon;
        ImageView expandIcon;
        TextView nameText;
        TextView statusText;
        ConstraintLayout actionButton;
        ConstraintLayout contentLayout;
        TextView actionText;
        ImageView actionIcon;
        TextView reviewText;
        TextView criteriaText;
        ImageView typeIcon;
        TextView typeText;
        TextView pointsText;
        ImageView pointsIcon;
        View criteriaDivider;
        View bottomSpacer;
        ConstraintLayout headerRow;
        ImageView certificateIcon;
        TextView certificateText;
        ConstraintLayout certificateLayout;
        View lastItemLine;
        View certificateConnector;
        ConstraintLayout detailsLayout;

        /**
         * Maps the asset layout's views to the shared role names; viewFileItem serves as the
         * action container.
         */
        FileViewHolder(PathAssetDetailsBinding binding) {
            super(binding.getRoot());
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");
            itemIcon = binding.imagePathItem;
            titleText = binding.itemType;
            titleText.setTypeface(regular);
            statusIcon = binding.completedItem;
            expandIcon = binding.expandCard;
            nameText = binding.itemTitle;
            nameText.setTypeface(semiBold);
            statusText = binding.itemCompletionDate;
            statusText.setTypeface(regular);
            actionButton = binding.viewFileItem;
            contentLayout = binding.pathDetailsRoot;
            actionText = binding.viewFilesText;
            actionIcon = binding.fileArrow;
            actionText.setTypeface(semiBold);
            reviewText = binding.reviewFileText;
            reviewText.setTypeface(semiBold);
            criteriaText = binding.pathCriteria;
            criteriaText.setTypeface(regular);
            typeIcon = binding.itemTypeIcon;
            typeText = binding.itemTypeText;
            typeText.setTypeface(regular);
            pointsText = binding.fileTotalStars;
            pointsText.setTypeface(regular);
            pointsIcon = binding.fileImageStar;
            criteriaDivider = binding.bottomSheetUnderlineView;
            bottomSpacer = binding.bottomSpace;
            headerRow = binding.fileItemContainer;
            certificateIcon = binding.certificateView;
            certificateText = binding.certificateText;
            certificateText.setTypeface(semiBold);
            certificateLayout = binding.certificateDetailsContainer;
            lastItemLine = binding.bottomView;
            certificateConnector = binding.verticalLineCriteria;
            detailsLayout = binding.itemDetailsContainer;
        }
    }

    /**
     * Holder for assessment cards; it adds frozen text, question count and duration views.
     */
    public static class AssessmentViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView titleText;
        ImageView statusIcon;
        ImageView expandIcon;
        TextView nameText;
        TextView statusText;
        ConstraintLayout contentLayout;
        ConstraintLayout headerRow;
        TextView criteriaText;
        View criteriaDivider;
        View bottomSpacer;
        ImageView certificateIcon;
        TextView certificateText;
        ConstraintLayout certificateLayout;
        View lastItemLine;
        View certificateConnector;
        ConstraintLayout detailsLayout;
        TextView pointsText;
        ImageView pointsIcon;
        ConstraintLayout actionButton;
        TextView actionText;
        ImageView actionIcon;
        TextView reviewText;
        TextView frozenText;
        TextView questionCountText;
        TextView durationText;
        ImageView durationIcon;

        /**
         * Maps the test layout's views; the take-assessment container serves as the action button.
         */
        AssessmentViewHolder(CardPathTestDetailsBinding binding) {
            super(binding.getRoot());
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");
            itemIcon = binding.imagePathItem;
            titleText = binding.itemType;
            titleText.setTypeface(regular);
            statusIcon = binding.completedItem;
            expandIcon = binding.expandCard;
            nameText = binding.itemTitle;
            nameText.setTypeface(semiBold);
            statusText = binding.itemCompletionDate;
            statusText.setTypeface(regular);
            contentLayout = binding.pathDetailsRoot;
            headerRow = binding.assessmentItemContainer;
            criteriaText = binding.pathCriteria;
            criteriaText.setTypeface(regular);
            criteriaDivider = binding.bottomSheetUnderlineView;
            bottomSpacer = binding.bottomSpace;
            certificateIcon = binding.certificateView;
            certificateText = binding.certificateText;
            certificateText.setTypeface(semiBold);
            certificateLayout = binding.certificateDetailsContainer;
            lastItemLine = binding.bottomView;
            certificateConnector = binding.verticalLineCriteria;
            detailsLayout = binding.itemDetailsContainer;
            pointsText = binding.assessmentTotalStars;
            pointsIcon = binding.assessmentStarImage;
            actionButton = binding.takeAssessmentItem;
            actionText = binding.takeTest;
            actionIcon = binding.testArrow;
            actionText.setTypeface(semiBold);
            reviewText = binding.reviewTest;
            reviewText.setTypeface(semiBold);
            frozenText = binding.testMaxAttempts;
            frozenText.setTypeface(regular);
            questionCountText = binding.totalQuestions;
            questionCountText.setTypeface(regular);
            durationText = binding.totalTime;
            durationText.setTypeface(regular);
            durationIcon = binding.testTimerIcon;
            criteriaDivider = binding.bottomSheetUnderlineView;
        }
    }

    /**
     * Holder for assignment cards; it adds due-date and grade text.
     */
    public static class AssignmentViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView titleText;
        ImageView statusIcon;
        ImageView expandIcon;
        TextView nameText;
        TextView statusText;
        ConstraintLayout contentLayout;
        ConstraintLayout headerRow;
        TextView criteriaText;
        View criteriaDivider;
        View bottomSpacer;
        ImageView certificateIcon;
        TextView certificateText;
        ConstraintLayout certificateLayout;
        View lastItemLine;
        View certificateConnector;
        ConstraintLayout actionButton;
        ConstraintLayout detailsLayout;
        TextView actionText;
        ImageView actionIcon;
        TextView reviewText;
        TextView dueDateText;
        TextView gradeText;

        /**
         * Maps the assignment layout's views; here the criteria divider is the
         * bottomSheetUnderline view.
         */
        AssignmentViewHolder(CardPathAssignmentDetailsBinding binding) {
            super(binding.getRoot());
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");
            itemIcon = binding.imagePathItem;
            titleText = binding.itemType;
            titleText.setTypeface(regular);
            statusIcon = binding.completedItem;
            expandIcon = binding.expandCard;
            nameText = binding.itemTitle;
            nameText.setTypeface(semiBold);
            statusText = binding.itemCompletionDate;
            statusText.setTypeface(regular);
            contentLayout = binding.pathDetailsRoot;
            headerRow = binding.assignmentItemContainer;
            criteriaText = binding.pathCriteria;
            criteriaText.setTypeface(regular);
            criteriaDivider = binding.bottomSheetUnderline;
            bottomSpacer = binding.bottomSpace;
            certificateIcon = binding.certificateView;
            certificateText = binding.certificateText;
            certificateText.setTypeface(semiBold);
            certificateLayout = binding.certificateDetailsContainer;
            lastItemLine = binding.bottomView;
            certificateConnector = binding.verticalLineCriteria;
            actionButton = binding.takeAssignmentItem;
            detailsLayout = binding.itemDetailsContainer;
            actionText = binding.takeAssignment;
            actionIcon = binding.assignmentArrow;
            actionText.setTypeface(semiBold);
            reviewText = binding.reviewAssignment;
            reviewText.setTypeface(semiBold);
            dueDateText = binding.assignmentDueDate;
            dueDateText.setTypeface(regular);
            criteriaDivider = binding.bottomSheetUnderline;
            gradeText = binding.assignmentGrade;
            gradeText.setTypeface(regular);
        }
    }

    /**
     * Holder for survey cards; it adds the response count.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView titleText;
        ImageView statusIcon;
        ImageView expandIcon;
        TextView nameText;
        TextView statusText;
        ConstraintLayout detailsLayout;
        TextView criteriaText;
        View criteriaDivider;
        View bottomSpacer;
        ConstraintLayout headerRow;
        ConstraintLayout contentLayout;
        ImageView certificateIcon;
        TextView certificateText;
        ConstraintLayout certificateLayout;
        View lastItemLine;
        View certificateConnector;
        ImageView pointsIcon;
        TextView pointsText;
        ConstraintLayout actionButton;
        TextView actionText;
        ImageView actionIcon;
        TextView reviewText;
        TextView responseCountText;

        /**
         * The survey layout's icon views carry image-suffixed names; they fill the same roles as
         * in the other holders.
         */
        SurveyViewHolder(PathSurveyCardBinding binding) {
            super(binding.getRoot());
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");
            itemIcon = binding.pathItemImage;
            titleText = binding.itemType;
            titleText.setTypeface(regular);
            statusIcon = binding.completedItemImage;
            expandIcon = binding.expandCardImage;
            nameText = binding.itemTitle;
            nameText.setTypeface(semiBold);
            statusText = binding.itemCompletionDate;
            statusText.setTypeface(regular);
            detailsLayout = binding.itemDetailsContainer;
            criteriaText = binding.pathCriteria;
            criteriaText.setTypeface(regular);
            criteriaDivider = binding.bottomSheetUnderline;
            bottomSpacer = binding.bottomSpace;
            headerRow = binding.surveyItemContainer;
            contentLayout = binding.pathDetailsRoot;
            certificateIcon = binding.certificateImage;
            certificateText = binding.certificateText;
            certificateText.setTypeface(semiBold);
            certificateLayout = binding.certificateDetailsContainer;
            lastItemLine = binding.bottomView;
            certificateConnector = binding.verticalLineCriteria;
            pointsIcon = binding.surveyStarImage;
            pointsText = binding.surveyTotalStars;
            actionButton = binding.takeSurveyItem;
            actionText = binding.takeSurvey;
            actionIcon = binding.surveyArrow;
            actionText.setTypeface(semiBold);
            reviewText = binding.reviewSurvey;
            reviewText.setTypeface(semiBold);
            responseCountText = binding.totalResponses;
            responseCountText.setTypeface(regular);
        }
    }

    /**
     * Holder for poll cards, with the same role fields as the survey holder, bound from the poll
     * layout.
     */
    public static class PollViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView titleText;
        ImageView statusIcon;
        ImageView expandIcon;
        TextView nameText;
        TextView statusText;
        TextView criteriaText;
        View criteriaDivider;
        View bottomSpacer;
        ConstraintLayout contentLayout;
        ConstraintLayout headerRow;
        ImageView certificateIcon;
        TextView certificateText;
        ConstraintLayout certificateLayout;
        View lastItemLine;
        View certificateConnector;
        ImageView pointsIcon;
        TextView pointsText;
        ConstraintLayout actionButton;
        TextView actionText;
        ImageView actionIcon;
        TextView reviewText;
        ConstraintLayout detailsLayout;
        TextView responseCountText;

        /**
         * Maps the poll layout's views; takePollItem serves as the action container and
         * totalPollResponses as the response count.
         */
        PollViewHolder(CardPathPollDetailsBinding binding) {
            super(binding.getRoot());
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");
            itemIcon = binding.imagePathItem;
            titleText = binding.itemType;
            titleText.setTypeface(regular);
            statusIcon = binding.completedItem;
            expandIcon = binding.expandCard;
            nameText = binding.itemTitle;
            nameText.setTypeface(semiBold);
            statusText = binding.itemCompletionDate;
            statusText.setTypeface(regular);
            criteriaText = binding.pathCriteria;
            criteriaText.setTypeface(regular);
            criteriaDivider = binding.bottomSheetUnderlineView;
            bottomSpacer = binding.bottomSpace;
            contentLayout = binding.pathDetailsRoot;
            headerRow = binding.pollItemContainer;
            certificateIcon = binding.certificateView;
            certificateText = binding.certificateText;
            certificateText.setTypeface(semiBold);
            certificateLayout = binding.certificateDetailsContainer;
            lastItemLine = binding.bottomView;
            certificateConnector = binding.verticalLineCriteria;
            pointsIcon = binding.pollImageStar;
            pointsText = binding.pollTotalStars;
            actionButton = binding.takePollItem;
            actionText = binding.takePoll;
            actionIcon = binding.pollArrow;
            actionText.setTypeface(semiBold);
            reviewText = binding.reviewPoll;
            reviewText.setTypeface(semiBold);
            detailsLayout = binding.itemDetailsContainer;
            responseCountText = binding.totalPollResponses;
            responseCountText.setTypeface(regular);
        }
    }
}
