/*
 * Builds the home tab's lists from local repositories and keeps them current through a loop of
 * fetch, save and redraw. onCreateView wires the lists, draws what is already stored and calls
 * refresh. refresh fires five first-page requests, and each PageCallback parses its page on the UI
 * thread and passes the list to a save method, which hands the items to an update or sync job. The
 * events those jobs post reach the @Subscribe handlers, which reread the repositories and redraw.
 * pendingRequests is the only state the requests share. The fragment listens on EventBus from
 * onStart until onDestroy.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AssignmentAdapter;

import app.adapters.TopicAdapter;
import app.api.AssessmentApi;
import app.api.AssignmentApi;
import app.api.LearningPathApi;
import app.api.OpinionApi;
import app.api.TopicApi;
import app.assessment.AssessmentListAdapter;
import app.assessment.AssessmentRepository;
import app.assignment.Assignment;
import app.assignment.AssignmentRepository;
import app.assignmentevents.AssignmentsUpdatedEvent;
import app.binding.FragmentNewHomeBinding;
import app.callback.ApiResultCallback;
import app.content.AssignmentSyncJob;
import app.content.ContentSyncJob;
import app.content.DataSyncJob;
import app.content.LearningPathSave;
import app.content.PollsUpdate;
import app.content.TopicsUpdate;
import app.events.AssignmentSubmittedEvent;
import app.filter2.LibraryAssetRepository;
import app.home.HomeAdapter;
import app.ids.AssessmentExitEvent;
import app.ids.IdWrapper;
import app.model.Topic;
import app.model2.Assessment;
import app.model3.LibraryAsset;
import app.repository.HistoryCache;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import consume.adapter.ConsumeAdapter;

import events.AllTopicsEvent;
import events.AssetsPersistedEvent;
import events.PollsRefreshEvent;
import events.QuizSubmittedEvent;
import events.RefreshEvent;

import filters.FileFilter;
import filters.SortOrder;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.LearningPathActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.ArrayList;
import java.util.List;

import learningevents.LearningPathRefreshEvent;

import learningpath.LearningPath;

import models.Poll;

import network.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paths.DataCache;

import polls.PollRepository;

/**
 * The home tab. Lists the current topics, learning paths, assessments, assignments and polls from
 * the local store, one section each, and refreshes them from the server when the view is created,
 * on pull to refresh and on the events the other screens post. Every fetched page is saved
 * through the content's update job, whose event redraws the sections from the store.
 */
public class HomeFragment extends Fragment {

    /**
     * At most this many items of one kind are read for a section; the path list shows at most
     * three rows in HomeAdapter's "home" mode.
     */
    private static final long HOME_LIMIT = 10L;

    /**
     * Set in onAttach only when the context is an Activity. Every list, API call and runOnUiThread
     * below uses it, so they all run while the fragment is attached.
     */
    private Activity activity;
    /**
     * Inflated once in onCreateView and kept afterwards, so a later onCreateView returns the same
     * root instead of rebuilding.
     */
    private FragmentNewHomeBinding binding;
    private TopicAdapter topicAdapter;
    private HomeAdapter pathAdapter;
    private AssessmentListAdapter assessmentAdapter;
    private AssignmentAdapter assignmentAdapter;
    private ConsumeAdapter pollAdapter;
    /**
     * The repositories are created with the fragment and are only read here; writes go through the
     * update and sync jobs in the save methods.
     */
    private final HistoryCache topicRepository = new HistoryCache();
    private final AssessmentRepository assessmentRepository = new AssessmentRepository();
    private final AssignmentRepository assignmentRepository = new AssignmentRepository();
    private final PollRepository pollRepository = new PollRepository();
    private final LibraryAssetRepository fileRepository = new LibraryAssetRepository();
    /**
     * Holds the stored learning paths that showPaths lists and that savePaths deletes when a
     * fetched page comes back empty.
     */
    private final DataCache pathCache = new DataCache();
    /**
     * Requests still running; the refresh spinner stops when it comes back to 0.
     */
    private int pendingRequests;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Gives the list a non-reversed LinearLayoutManager in the given orientation and attaches the
     * adapter; callers ignore the returned list.
     */
    private RecyclerView setupList(RecyclerView list, RecyclerView.Adapter adapter, int orientation) {
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Every adapter starts empty so the lists exist before showStoredContent fills them. The
     * shimmer placeholders are hidden at once, since stored content is drawn right after this.
     */
    private void setupSections() {
        topicAdapter = new TopicAdapter(new ArrayList<>(), activity);
        // All seven lists start empty; showPaths later passes the paths and each kind's current
        // items through the set methods.
        pathAdapter = new HomeAdapter(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), "home", activity);
        assessmentAdapter = new AssessmentListAdapter(new ArrayList<>(), activity);
        assignmentAdapter = new AssignmentAdapter(new ArrayList<>(), activity);
        pollAdapter = new ConsumeAdapter(new ArrayList<>(), activity);
        setupList(binding.quizListView, topicAdapter, RecyclerView.HORIZONTAL);
        setupList(binding.pathListView, pathAdapter, RecyclerView.VERTICAL);
        setupList(binding.assessmentRecyclerView, assessmentAdapter, RecyclerView.HORIZONTAL);
        setupList(binding.assignmentRecyclerView, assignmentAdapter, RecyclerView.HORIZONTAL);
        setupList(binding.pollListView, pollAdapter, RecyclerView.HORIZONTAL);
        binding.quizListShimmerView.setVisibility(View.GONE);
        binding.pathListShimmerView.setVisibility(View.GONE);
        binding.assessmentShimmerRecyclerView.setVisibility(View.GONE);
        binding.assignmentShimmerRecyclerView.setVisibility(View.GONE);
        binding.pollListShimmerView.setVisibility(View.GONE);
        // A pull calls refresh, which stops the spinner itself, either at once when offline or
        // after all five requests have answered.
        binding.homePageRefresher.setOnRefreshListener(this::refresh);
        binding.viewAllButton.setOnClickListener(this::openPaths);
        binding.viewAllTv.setOnClickListener(this::openPaths);
    }

    /**
     * Takes a View so one method can serve as the click listener of both view-all controls; it
     * opens the full learning path list.
     */
    private void openPaths(View view) {
        startActivity(new Intent(activity, LearningPathActivity.class));
    }

    /**
     * A section with nothing stored is hidden; otherwise its count shows the number of items.
     */
    private void showSection(View container, TextView count, int size) {
        // Example: a size of 0 hides the whole container but still sets its count to "0", while a
        // size of 4 shows the container with "4".
        container.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        count.setText(String.valueOf(size));
    }

    private void showTopics() {
        // null stands where showPaths passes a path id. Here the limit is HOME_LIMIT, where
        // showPaths asks for one item per path.
        List topics = topicRepository.findActiveTopics(null, HOME_LIMIT, false);
        topicAdapter.setTopics(topics);
        showSection(binding.topicItemContainer, binding.quizItemCount, topics.size());
    }

    private void showAssessments() {
        List assessments = assessmentRepository.findActiveAssessments(null, HOME_LIMIT, false);
        assessmentAdapter.updateItems(assessments);
        showSection(binding.assessmentItemContainer, binding.assessmentItemCount, assessments.size());
    }

    private void showAssignments() {
        List assignments = assignmentRepository.findActiveAssignments(null, HOME_LIMIT, false);
        assignmentAdapter.setAssignments(assignments);
        showSection(binding.assignmentItemContainer, binding.assignmentItemCount, assignments.size());
    }

    private void showPolls() {
        // Polls are read through findCurrentPolls without HOME_LIMIT, so this method does not cap
        // this section.
        List polls = pollRepository.findCurrentPolls();
        pollAdapter.updateItems(polls);
        showSection(binding.pollItemContainer, binding.pollItemCount, polls.size());
    }

    /**
     * Each stored path shows its current item: the content of that item is read from the store of
     * its kind, as in the learning path list, and handed to HomeAdapter with the path rows.
     */
    private void showPaths() {
        // Every cached path is listed, not capped at HOME_LIMIT here. Each content lookup below
        // passes a limit of 1, so a path adds at most one item.
        List<LearningPath> paths = pathCache.getCachedItems();
        List topics = new ArrayList<>();
        List assessments = new ArrayList<>();
        List assignments = new ArrayList<>();
        List polls = new ArrayList<>();
        List surveys = new ArrayList<>();
        List files = new ArrayList<>();
        for (LearningPath path : paths) {
            // A path with no item type gets no content lookup, but it still reaches the adapter as
            // a row.
            if (path.getItemType() == null) {
                continue;
            }
            // Example: path A of type TOPIC and path B of type FILE add A's current topic to
            // topics and B's file to files. Any other type string adds nothing.
            switch (path.getItemType()) {
                case "TOPIC":
                    topics.addAll(topicRepository.findActiveTopics(path.getId(), 1L, true));
                    break;
                case "ASSESSMENT":
                    assessments.addAll(assessmentRepository.findActiveAssessments(path.getId(), 1L, true));
                    break;
                case "ASSIGNMENT":
                    assignments.addAll(assignmentRepository.findActiveAssignments(path.getId(), 1L, true));
                    break;
                case "POLL":
                    polls.addAll(pollRepository.findActivePolls(path.getId(), 1L, false));
                    break;
                case "SURVEY":
                    surveys.addAll(pollRepository.findActiveSurveys(path.getId(), 1L, false));
                    break;
                case "FILE":
                    // File cards take from the library store the newest not-viewed file for this
                    // path, one at most.
                    files.addAll(fileRepository.getFilteredAssets(activity, null, SortOrder.NEWLY_ADDED, FileFilter.NOT_VIEWED_FILES, null, path.getId(), 1L, false));
                    break;
                default:
                    break;
            }
        }
        // Each setter receives the full path list together with one kind's items, so pairing items
        // with paths is left to HomeAdapter. The single notifyDataSetChanged afterwards redraws
        // once.
        pathAdapter.setTopics(paths, topics);
        pathAdapter.setAssessments(paths, assessments);
        pathAdapter.setAssignments(paths, assignments);
        pathAdapter.setPolls(paths, polls);
        pathAdapter.setSurveys(paths, surveys);
        pathAdapter.setFiles(paths, files);
        pathAdapter.notifyDataSetChanged();
        // The header and the list hide together when no path is stored; the count is still set and
        // shows "0".
        binding.learningPathHeaderLayout.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
        binding.pathListView.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
        binding.pathItemCount.setText(String.valueOf(paths.size()));
    }

    /**
     * Reads every section from the local store only and sends no request, so the screen shows
     * saved data even when offline.
     */
    private void showStoredContent() {
        showTopics();
        showPaths();
        showAssessments();
        showAssignments();
        showPolls();
    }

    /**
     * Offline, the stored content stays as it is and only the spinner stops.
     */
    private void refresh() {
        if (!AppHelper.isNetworkAvailable(activity)) {
            binding.homePageRefresher.setRefreshing(false);
            return;
        }
        // Set, not added: a refresh that starts while another runs restarts the count at 5. Each
        // PageCallback calls requestDone exactly once, on success or failure.
        pendingRequests = 5;
        // Only page 1 of each kind is fetched.
        new TopicApi(activity).getTopics(1, true, new PageCallback(this::saveTopics));
        new LearningPathApi(activity).loadPaths(1, new PageCallback(this::savePaths));
        new AssessmentApi(activity).getAssessments(1, true, new PageCallback(this::saveAssessments));
        new AssignmentApi(activity).getAssignments(1, true, new PageCallback(this::saveAssignments));
        new OpinionApi(activity).getPolls(1, true, new PageCallback(this::savePolls));
    }

    private void requestDone() {
        // Pre-decrement, so the fifth call takes 5 to 0 and stops the spinner. <= 0 also covers
        // any calls beyond the count, and the binding check skips the view when none exists.
        if (--pendingRequests <= 0 && binding != null) {
            binding.homePageRefresher.setRefreshing(false);
        }
    }

    /**
     * Each JSON object becomes one Topic, and its translations and certificates are gathered into
     * flat lists so one update saves the whole page. Page saves pass true; saveCurrentItem's
     * single-item saves pass false.
     */
    private void saveTopics(JSONArray list) throws JSONException, ModelCastException {
        List topics = new ArrayList<>();
        List translations = new ArrayList<>();
        List certificates = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Topic topic = Topic.fromJson(list.getJSONObject(i));
            topics.add(topic);
            translations.addAll(topic.getTranslations());
            certificates.addAll(topic.getCertificates());
        }
        new TopicsUpdate(topics, translations, certificates, true, "CURRENT").saveTopics();
    }

    /**
     * Each path object yields the path plus its translations, criteria and certificates, flattened
     * into page-wide lists for one save.
     */
    private void savePaths(JSONArray list) throws JSONException, ModelCastException {
        List paths = new ArrayList<>();
        List translations = new ArrayList<>();
        List criteria = new ArrayList<>();
        List certificates = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            LearningPath path = LearningPath.fromJson(list.getJSONObject(i));
            paths.add(path);
            translations.addAll(path.getTranslations());
            criteria.addAll(path.getCriteria());
            certificates.addAll(path.getCertificates());
            // Each path's current item is stored as the path is parsed, before the page save below
            // runs. A path with no "current_item" object stops early inside saveCurrentItem.
            saveCurrentItem(path, list.getJSONObject(i).optJSONObject("current_item"));
        }
        if (paths.isEmpty()) {
            // The clean save below drops the stored current paths only for a page that holds one
            // (its first path tells the kind): with none left, the last one completed, they go here.
            BaseApplication.getDaoSession().getLearningPathDao().deleteInTx(pathCache.getCachedItems());
        }
        new LearningPathSave(paths, translations, criteria, certificates, true).saveLearningPath(true);
    }

    /**
     * Stores the content of a path's current item (its "relation"), marked as path content, as the
     * learning path list does: showPaths reads it from there for the path's card.
     */
    private void saveCurrentItem(LearningPath path, JSONObject currentItem) throws JSONException, ModelCastException {
        // optJSONObject returns null for a key that is missing or not an object, so an absent
        // "current_item" or "relation" ends the method here without an exception.
        JSONObject relation = currentItem == null ? null : currentItem.optJSONObject("relation");
        if (relation == null || path.getItemType() == null) {
            return;
        }
        // The path's item type, not the relation's content, picks the parser; a "SURVEY" path
        // parses its relation as a Poll, just like "POLL".
        switch (path.getItemType()) {
            case "TOPIC":
                Topic topic = Topic.fromJson(relation);
                topic.setPath(true);
                // A one-item mutable list is passed with false, where the page save in saveTopics
                // passes true.
                new TopicsUpdate(new ArrayList<>(List.of(topic)), topic.getTranslations(), topic.getCertificates(), false, "CURRENT").saveTopics();
                break;
            case "ASSESSMENT":
                Assessment assessment = Assessment.fromJson(relation);
                assessment.setPath(true);
                new DataSyncJob(new ArrayList<>(List.of(assessment)), new ArrayList<>(assessment.getTranslations()),
                        new ArrayList<>(assessment.getCertificates()), false, "CURRENT").run();
                break;
            case "ASSIGNMENT":
                Assignment assignment = Assignment.fromJson(relation);
                assignment.setPath(true);
                new AssignmentSyncJob(new ArrayList<>(List.of(assignment)), new ArrayList<>(assignment.getTranslations()), false, "CURRENT").run();
                break;
            case "POLL":
            case "SURVEY":
                Poll poll = Poll.fromJson(relation, false);
                poll.setPath(true);
                new PollsUpdate(new ArrayList<>(List.of(poll)), new ArrayList<>(poll.getTranslations()), false).savePolls();
                break;
            case "FILE":
                LibraryAsset file = LibraryAsset.fromJson(relation);
                file.setPath(true);
                // Before it is stored, the file's downloaded flag is copied from the library
                // store's isAssetEnabled for its file id.
                file.setDownloaded(fileRepository.isAssetEnabled(file.getFileId()));
                new ContentSyncJob(new ArrayList<>(List.of(file)), false, 0L, 0L, "").run();
                break;
            default:
                break;
        }
    }

    /**
     * Same shape as saveTopics: one DataSyncJob for the whole page, run with the true flag.
     */
    private void saveAssessments(JSONArray list) throws JSONException, ModelCastException {
        List assessments = new ArrayList<>();
        List translations = new ArrayList<>();
        List certificates = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Assessment assessment = Assessment.fromJson(list.getJSONObject(i));
            assessments.add(assessment);
            translations.addAll(assessment.getTranslations());
            certificates.addAll(assessment.getCertificates());
        }
        new DataSyncJob(assessments, translations, certificates, true, "CURRENT").run();
    }

    /**
     * Assignments carry translations but no certificates, so their sync job takes two lists.
     */
    private void saveAssignments(JSONArray list) throws JSONException, ModelCastException {
        List assignments = new ArrayList<>();
        List translations = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Assignment assignment = Assignment.fromJson(list.getJSONObject(i));
            assignments.add(assignment);
            translations.addAll(assignment.getTranslations());
        }
        new AssignmentSyncJob(assignments, translations, true, "CURRENT").run();
    }

    /**
     * The false passed to Poll.fromJson matches the single-poll parse in saveCurrentItem.
     */
    private void savePolls(JSONArray list) throws JSONException, ModelCastException {
        List polls = new ArrayList<>();
        List translations = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Poll poll = Poll.fromJson(list.getJSONObject(i), false);
            polls.add(poll);
            translations.addAll(poll.getTranslations());
        }
        new PollsUpdate(polls, translations, true).savePolls();
    }

    /**
     * Saves the "list" array of one fetched page.
     */
    private interface PageSaver {
        void save(JSONArray list) throws JSONException, ModelCastException;
    }

    /**
     * Parses a page and hands its list to the saver on the UI thread; a failure shows the server's
     * error. Either way the request counts as done.
     */
    private class PageCallback implements ApiResultCallback {
        private final PageSaver saver;

        PageCallback(PageSaver saver) {
            this.saver = saver;
        }

        @Override
        public void onSuccess(Object result) {
            // Parsing, saving and counting all run inside runOnUiThread, so pendingRequests and
            // the views change only on the UI thread.
            activity.runOnUiThread(() -> {
                try {
                    // A null parse result saves nothing but still counts as done. A page without
                    // "list" throws JSONException, which is logged like any other parse or cast
                    // failure.
                    JSONObject json = ResponseParser.parseResponse((ApiResponse) result);
                    if (json != null) {
                        saver.save(json.getJSONArray("list"));
                    }
                } catch (Exception e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
                // This call sits outside the try, so a failed save still releases its share of the
                // spinner count.
                requestDone();
            });
        }

        @Override
        public void onFailure(Integer statusCode, String message) {
            activity.runOnUiThread(() -> {
                // The server's message is passed in as the error body, with no error view, so it
                // shows as a toast; the token flag is set and there is no plain message.
                ErrorHandler.handleError(new ToastEvent(activity, statusCode, null, true, message, null));
                requestDone();
            });
        }
    }

    /**
     * Each save event redraws its own section and also the path cards, because a path card shows a
     * current item read from that same store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicsSaved(AllTopicsEvent event) {
        showTopics();
        showPaths();
    }

    /**
     * A path save changes only the path cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathsSaved(LearningPathRefreshEvent event) {
        showPaths();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssessmentsSaved(AssessmentExitEvent event) {
        showAssessments();
        showPaths();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignmentsSaved(AssignmentsUpdatedEvent event) {
        showAssignments();
        showPaths();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollsSaved(PollsRefreshEvent event) {
        showPolls();
        showPaths();
    }

    /**
     * Files have no home section of their own, so only the path cards redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesSaved(AssetsPersistedEvent event) {
        showPaths();
    }

    /**
     * A poll or survey answered (or gone from the server) or a file viewed reloads the feed, as do
     * a mastered quiz, a submitted assignment and a test's final result below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // This goes back to the server instead of rereading the store; the saves that follow post
        // the events above, and those redraw the screen.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuizSubmitted(QuizSubmittedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignmentSubmitted(AssignmentSubmittedEvent event) {
        refresh();
    }

    /**
     * The assessment's id, posted (sticky) once a submitted attempt passed or used the last one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssessmentResult(IdWrapper event) {
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; for any other context the field keeps its previous
        // value.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard: a view created again after onDestroyView reuses the kept binding, so setup, the
        // stored-content draw and the first refresh run once per fragment instance.
        if (binding == null) {
            binding = FragmentNewHomeBinding.inflate(inflater, container, false);
            setupSections();
            showStoredContent();
            refresh();
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen returns, but the registration lasts until onDestroy.
        // The check skips a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Registered until the fragment goes, so that what the screens above it post while it is
     * stopped still reaches it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
