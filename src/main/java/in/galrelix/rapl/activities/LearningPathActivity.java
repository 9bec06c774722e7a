/*
 * Shows the learning paths in a scrolling list that is always read from local storage, while the
 * server is used only to refresh that storage page by page. onCreate binds the views, creates the
 * API clients and then either requests the first page or, when offline, builds the list from what
 * is already stored. Each page response is parsed on the UI thread; each path's current item is
 * stored through a save job chosen by its type, and then the paths and their items are saved.
 * EventBus subscribers each clear one of seven pending flags and call rebuildList, which reloads
 * the stored paths but rebuilds the adapter only once no flag is set. A downward drag near the end
 * of the list requests the next page through the same route.
 */
package in.galrelix.rapl.activities;

import app.api.AssessmentApi;
import app.api.AssignmentApi;
import app.api.LearningPathApi;
import app.api.LibraryApi;
import app.api.OpinionApi;
import app.api.TopicApi;
import base.BaseActivity;
import app.binding.LearningPathBinding;
import app.callback.ApiResultCallback;
import app.content.AssignmentSyncJob;
import app.content.ContentSyncJob;
import app.content.DataSyncJob;
import app.content.LearningPathSave;
import app.content.LearningPathSaver;
import app.content.PollsUpdate;
import app.content.TopicsUpdate;
import app.filter2.LibraryAssetRepository;
import app.home.HomeAdapter;
import app.model.Pagination;
import app.model.Topic;
import app.model2.Assessment;
import app.model3.Category;
import app.model3.CommentLink;
import app.model3.LibraryAsset;
import app.assignment.Assignment;
import app.repository.HistoryCache;
import filters.FileFilter;
import filters.SortOrder;
import learningpath.LearningPath;
import learningpath.LearningPathItem;
import models.Poll;
import polls.PollRepository;
import paths.DataCache;
import app.assessment.AssessmentRepository;
import app.assignment.AssignmentRepository;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.helpers.LinearLayoutManagerWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.PollsRefreshEvent;
import events.CurrentTopicsRetrievedEvent;
import events.AssetsPersistedEvent;
import events.NetworkAvailableEvent;
import events.NetworkConnectionFailedEvent;
import events.NetworkLostEvent;
import events.PathDetailsUpdatedEvent;
import events.PathsUpdatedEvent;
import app.assignmentevents.AssignmentsUpdatedEvent;
import app.ids.AssessmentExitEvent;

import network.ApiResponse;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import androidx.fragment.app.FragmentActivity;

public class LearningPathActivity extends BaseActivity {

    /**
     * Replaced by a new instance each time setupRecycler runs; parsePage and loadNextPage switch
     * on its end-of-list marker.
     */
    private   HomeAdapter         adapter;

    private  RecyclerView        recyclerView;

    private  ShimmerFrameLayout    shimmerLayout;

    private  LearningPathBinding binding;
    /**
     * Created in initLoaders; fetchPage reaches it through getDataRequester for every page
     * request.
     */
    private  LearningPathApi dataRequester;
    private  AssignmentApi listRequester;
    private  AssessmentApi itemRequester;
    private   TopicApi         surveyRequester;
    private  OpinionApi        fileRequester;
    private RecyclerView        sectionRecycler;
    /**
     * Source of the stored paths and sections that rebuildList reads, and of the per-path
     * remaining counts that buildList uses as query limits.
     */
    private final DataCache cache = new DataCache();

    private final HistoryCache topicRepository = new HistoryCache();
    private final AssessmentRepository assessmentRepository = new AssessmentRepository();

    private final AssignmentRepository assignmentRepository = new AssignmentRepository();
    private final LibraryAssetRepository fileRepository = new LibraryAssetRepository();
    private final PollRepository pollRepository = new PollRepository();
    /**
     * Metadata of the last parsed page. Null means no page has arrived since the last reset, so
     * fetchPage asks for page 1.
     */
    private Pagination            pagination;
    /**
     * Paths as read from storage; rebuildList replaces the whole content on each call instead of
     * appending pages.
     */
    private final List<LearningPath> items = new ArrayList<>();
    private final List<Category> cachedSections = new ArrayList<>();
    /**
     * buildList appends to this list and the five after it, so rebuildList empties all six before
     * each build to avoid showing rows twice.
     */
    private final List<Topic>         topics = new ArrayList<>();
    private final List<Assessment>    assessments = new ArrayList<>();
    private final List<Poll>          polls = new ArrayList<>();
    private final List<Poll>          surveys = new ArrayList<>();
    private final List<Assignment> assignments = new ArrayList<>();
    private final List<LibraryAsset> files = new ArrayList<>();
    /**
     * Size of items at the last buildList. Together with listBuilt, it lets rebuildList skip a
     * rebuild when a save event leaves the number of stored paths unchanged.
     */
    int lastCount = 0;
    /**
     * Set on each drag and cleared as soon as a next-page load is scheduled, so one drag starts at
     * most one request.
     */
    private boolean               canLoadMore = false;
    boolean listBuilt = false;
    /**
     * The server's total path count, copied from the last parsed page.
     */
    int totalCount = 0;
    private  ProgressBar progressBar;
    /**
     * These seven flags are each true while a save of that kind is outstanding. rebuildList waits
     * until all of them are false, so the list is never drawn from a half-written page.
     */
    private boolean pathsPending = false;
    private boolean topicsPending = false;
    private boolean assessmentsPending = false;
    private boolean assignmentsPending = false;
    private boolean pollsPending = false;
    private boolean filesPending = false;
    private boolean pathDetailsPending = false;

    /**
     * Scroll metrics written by the scroll listener. visibleItemCount keeps its previous value
     * when items is empty.
     */
    private int   firstVisibleItem;
    private int   visibleItemCount;
    private int   totalItemCount;


    /**
     * The order matters: setupRecycler, run from loadInitialData, needs the views from bindViews,
     * and fetchPage needs the clients that initLoaders creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LearningPathBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        initLoaders();
        loadInitialData();

    }

    /**
     * sectionRecycler and shimmerLayout are loading placeholders that stay visible until buildList
     * or an empty rebuildList hides them.
     */
    private void bindViews() {
        recyclerView = binding.learningPathItems;
        sectionRecycler = binding.pathListShimmerView;
        shimmerLayout = binding.learningPathHeaderShimmer.shimmerContainer;

        View ivBack = binding.filterBack.rootLayout;
        TextView tvTitle = binding.tvTitle;
        progressBar = binding.learningPathProgressBar;


        tvTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        ivBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * Restarts paging from the first page: pagination becomes null so fetchPage requests page 1,
     * and listBuilt is cleared so the next complete rebuild always runs, even if the path count
     * matches the old one. Both path flags are set before the request, so events from unrelated
     * saves cannot rebuild the list until this page's paths and items are stored. When offline,
     * the list is built straight from storage.
     */
    private void reloadData() {
        listBuilt = false;
        lastCount = 0;
        items.clear();
        pagination = null;
        setupRecycler();

        if (AppHelper.isNetworkAvailable(this)) {
            pathsPending = true;
            pathDetailsPending = true;
            fetchPage(true);
        } else {
            rebuildList(false);
        }
    }

    private List<LearningPath> getCachedItems() {
        return cache.getCachedItems();
    }

    private List<Category> getCachedSections() {
        return cache.getCachedSections();
    }

    /**
     * Picks the page number from pagination: 1 when nothing has loaded yet, otherwise the current
     * page plus one, so current page 2 requests page 3. A known total of zero or less sends
     * nothing and leaves every flag unchanged.
     */
    private void fetchPage(boolean refreshList) {
        ApiResultCallback callback = new ApiResultCallback() {

            // Runs on the API client's callback thread; parsing happens here, and only the model
            // and storage work is moved to the UI thread by onPageParsed.
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            // The failure is reported on the UI thread because it shows a toast and touches views
            // through rebuildList.
            @Override
            public void onFailure(Integer statusCode, String message) {
                runOnUiThread(() -> reportFailure(statusCode, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    onPageParsed(json, LearningPathActivity.this, (Boolean) refreshList);
                } catch (IOException | JSONException e) {
                    pathsPending = false;
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            // After a failed request the list is rebuilt from storage. That rebuild still waits
            // for any other flag that is set, such as pathDetailsPending after reloadData.
            private void reportFailure(Integer statusCode, String message) {
                pathsPending = false;
                ErrorHandler.handleError(new ToastEvent(LearningPathActivity.this, statusCode, null, true, message, null));
                rebuildList(false);
            }
        };
        int    pageNumber = 1;
        if (null != pagination) {
            if (pagination.getTotalCount() <= 0) {
                return;
            }
            pageNumber = 1 + pagination.getCurrentPage();
        }

        getDataRequester().loadPaths(pageNumber, callback);
    }

    /**
     * Requests the detail of a FILE item's asset by its file id. The reply is stored through
     * parseItem, and a failed request only shows a toast without touching any pending flag.
     */
    private void fetchRelations(LibraryAsset asset, Long learningPathId) {
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer statusCode, String message) {
                runOnUiThread(() -> reportFailure(statusCode, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    onItemParsed(json, asset, learningPathId);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            private void reportFailure(Integer statusCode, String message) {
                ErrorHandler.handleError(new ToastEvent(LearningPathActivity.this, statusCode, null, true, message, null));
            }
        };

        new LibraryApi(this).loadAssetDetail(asset.getFileId(), callback);
    }

    private void initLoaders() {
        itemRequester   = new AssessmentApi(this);
        listRequester   = new AssignmentApi(this);
        surveyRequester = new TopicApi(this);
        fileRequester   = new OpinionApi(this);
        dataRequester = new LearningPathApi(this);
    }

    /**
     * Unlike reloadData, this leaves pathDetailsPending false, so on first entry the list can be
     * built once the paths and each per-type save have reported.
     */
    private void loadInitialData() {

        adapter = null;
        setupRecycler();

        if (AppHelper.isNetworkAvailable(this)) {
            // Set first, as in reloadData: the sticky events of earlier saves, delivered on
            // registration, would otherwise build the list from the paths stored before this page.
            pathsPending = true;
            fetchPage(true);
        } else {
            rebuildList(false);
        }

    }

    /**
     * Goes through the back-press dispatcher so that any registered back callbacks run before the
     * activity closes.
     */
    private void onBackClicked(View view) {
        super.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Hands the parsed asset detail to parseItem on the UI thread.
     */
    private void onItemParsed( JSONObject json, LibraryAsset asset, Long learningPathId) {
        runOnUiThread(() -> parseItem(json));
    }


    /**
     * Moves page handling to the UI thread, because parsePage changes adapter state and may show
     * toasts or finish the activity.
     */
    private void onPageParsed(JSONObject json, FragmentActivity activity,
                              Boolean refreshList) {
        runOnUiThread(() -> parsePage(json, activity, refreshList));

    }

    /**
     * Rebuilds one asset from its detail response, marks it as belonging to a path, takes its
     * downloaded state from the repository when it has a file id, and stores it through a
     * ContentSyncJob holding just that asset.
     */
    private void parseItem (JSONObject json) {

        ArrayList<LibraryAsset> assets = new ArrayList<>();
        ArrayList<Category> categories = new ArrayList<>();
        ArrayList<CommentLink> commentLinks = new ArrayList<>();
        Boolean downloaded = Boolean.FALSE;

        try {

            LibraryAsset libraryAsset = LibraryAsset.fromJson(json);
            libraryAsset.setPath(true);
            if (libraryAsset.getFileId() != null) {
                downloaded = fileRepository.isAssetEnabled(libraryAsset.getFileId());
                libraryAsset.setDownloaded(downloaded);
            }
            categories.addAll(libraryAsset.getCategories());
            for (Category category : categories) {
                CommentLink commentLink = new CommentLink(null, libraryAsset.getFileId(), category.getId());
                commentLinks.add(commentLink);
            }

            assets.add(libraryAsset);

            ContentSyncJob   job = new ContentSyncJob(assets, false, 0L, 0L, "");
            job.run();

        } catch (ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            // Objects.requireNonNull throws NullPointerException if the exception carries no
            // message.
            AppHelper.showLongToast(this, Objects.requireNonNull(e.getMessage()));
        }
    }




    /**
     * Turns one page into stored records. The first loop collects every path with its translations
     * and criteria. The second loop reads each typed path's "current_item", parses its "relation"
     * twice (as the content model and as a LearningPathItem) and links both to the path through
     * the content id. It then saves the content with the job for that type. The paths and their
     * items are saved last.
     */
    private void parsePage(JSONObject json, FragmentActivity activity, Boolean refreshList) {
        ArrayList<LearningPath> paths = new ArrayList<>();
        ArrayList categories = new ArrayList<>();
        ArrayList commentLinks = new ArrayList<>();
        ArrayList answers = new ArrayList<>();
        ArrayList<LearningPathItem> learningPathItems = new ArrayList<>();
        ArrayList learningPathSettings = new ArrayList<>();


        try {
            JSONArray jsonArray = json.getJSONArray("list");
            // getJSONObject throws JSONException when "list" or "pagination" is missing, and the
            // outer catch then closes the activity.
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));

            if (pagination != null) {

                totalCount = pagination.getTotalCount();

                // The page count is rounded up: 30 paths at 14 per page gives ceil(2.14) = 3, so
                // the end marker appears when page 3 arrives.
                int lastPageNumber = (int) Math.ceil((float) pagination.getTotalCount() / pagination.getPerPage());

                if (pagination.getCurrentPage() == lastPageNumber) {
                    adapter.setShowLastMarker(true);
                }
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                LearningPath learningPath = LearningPath.fromJson(jsonArray.getJSONObject(i));
                paths.add(learningPath);
                categories.addAll(learningPath.getTranslations());
                commentLinks.addAll(learningPath.getCriteria());
            }
            // Set here as well, so a page loaded by scrolling also holds back rebuilds until its
            // path and item saves have reported.
            pathsPending = true;
            pathDetailsPending = true;

            for (int i = 0; i < paths.size(); i++) {

                if (paths.get(i).getType() != null) {


                    switch (Objects.requireNonNull(paths.get(i).getType())) {
                        case "TOPIC":
                            // Each type's flag is raised before its save job starts, so the
                            // completion event for that type is what allows the list to rebuild.
                            topicsPending = true;
                            ArrayList<Topic> updatedTopics = new ArrayList<>();
                            try {
                                JSONObject currentItem = jsonArray.getJSONObject(i).getJSONObject("current_item");
                                Topic topic = Topic.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                LearningPathItem pathItem = LearningPathItem.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                // A missing item_id becomes 0, and the type string comes from
                                // current_item rather than from the relation.
                                pathItem.setItemId(currentItem.optLong("item_id", 0L));
                                pathItem.setType(currentItem.optString("type"));
                                pathItem.setContentId(topic.getId());
                                pathItem.setPathId(paths.get(i).getId());
                                learningPathItems.add(pathItem);

                                paths.get(i).setContentId(topic.getId());
                                topic.setPath(true);
                                updatedTopics.add(topic);

                                TopicsUpdate job = new TopicsUpdate(updatedTopics, topic.getTranslations(), topic.getCertificates(), false, "CURRENT");
                                job.saveTopics();
                            } catch (JSONException e) {
                                // A failure clears only this type's flag. finish() does not stop
                                // the loop, so later paths and the final saves still run.
                                topicsPending = false;
                                LogUtils.logMessage(Log.getStackTraceString(e));
                                AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
                                activity.finish();
                            }
                            break;

                        case "ASSESSMENT":
                            // The ASSESSMENT case has no break and falls into default, which only
                            // breaks.
                            assessmentsPending = true;
                            ArrayList<Assessment> updatedAssessments = new ArrayList<>();
                            try {

                                JSONObject currentItem = jsonArray.getJSONObject(i).getJSONObject("current_item");
                                Assessment assessment = Assessment.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                LearningPathItem pathItem = LearningPathItem.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                pathItem.setItemId(currentItem.optLong("item_id", 0L));
                                pathItem.setType(currentItem.optString("type"));
                                pathItem.setContentId(assessment.getId());
                                pathItem.setPathId(paths.get(i).getId());
                                learningPathItems.add(pathItem);


                                paths.get(i).setContentId(assessment.getId());
                                assessment.setPath(true);
                                updatedAssessments.add(assessment);

                                if (updatedAssessments.size() > 0) {
                                    DataSyncJob job = new DataSyncJob(updatedAssessments, new ArrayList<>(assessment.getTranslations()), new ArrayList<>(assessment.getCertificates()), false, "CURRENT");
                                    job.run();
                                }


                            } catch (ModelCastException | JSONException e) {
                                assessmentsPending = false;
                                LogUtils.logMessage(Log.getStackTraceString(e));
                                AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
                                activity.finish();
                            }
                            break;
                        case "POLL":
                            pollsPending = true;
                            ArrayList<Poll> updatedPolls = new ArrayList<>();
                            try {
                                JSONObject currentItem = jsonArray.getJSONObject(i).getJSONObject("current_item");
                                JSONObject relation = jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation");
                                Poll poll = Poll.fromJson(relation, false);

                                LearningPathItem pathItem = LearningPathItem.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                pathItem.setItemId(currentItem.optLong("item_id", 0L));
                                pathItem.setType(currentItem.optString("type"));
                                pathItem.setContentId(poll.getId());
                                pathItem.setPathId(paths.get(i).getId());
                                learningPathItems.add(pathItem);

                                paths.get(i).setContentId(poll.getId());

                                poll.setAvailable(true);
                                updatedPolls.add(poll);

                                PollsUpdate updatePolls = new PollsUpdate(updatedPolls, new ArrayList<>(poll.getTranslations()), false);

                                if (updatedPolls.size() > 0) {
                                    updatePolls.savePolls();
                                }

                            } catch (ModelCastException | JSONException e) {
                                pollsPending = false;
                                LogUtils.logMessage(Log.getStackTraceString(e));
                                AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
                                activity.finish();
                            }

                            break;
                        case "ASSIGNMENT":
                            assignmentsPending = true;
                            ArrayList<Assignment> updatedAssignments = new ArrayList<>();
                            try {
                                JSONObject currentItem = jsonArray.getJSONObject(i).getJSONObject("current_item");
                                Assignment survey = Assignment.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));

                                LearningPathItem pathItem = LearningPathItem.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                pathItem.setItemId(currentItem.optLong("item_id", 0L));
                                pathItem.setType(currentItem.optString("type"));
                                pathItem.setContentId(survey.getAssignmentId());
                                pathItem.setPathId(paths.get(i).getId());
                                learningPathItems.add(pathItem);

                                paths.get(i).setContentId(survey.getAssignmentId());
                                survey.setPath(true);
                                updatedAssignments.add(survey);

                                AssignmentSyncJob updateAssignments = new AssignmentSyncJob(updatedAssignments, new ArrayList<>(survey.getTranslations()), false, "CURRENT");

                                if (updatedAssignments.size() > 0) {
                                    updateAssignments.run();
                                }

                            } catch (ModelCastException | JSONException e) {
                                assignmentsPending = false;
                                LogUtils.logMessage(Log.getStackTraceString(e));
                                AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
                                activity.finish();
                            }
                            break;

                        // Surveys are stored as Poll through PollsUpdate and share pollsPending
                        // with POLL, so one PollsRefreshEvent (posted once PollsUpdate has stored them) clears both.
                        case "SURVEY":
                            ArrayList<Poll> currentPolls = new ArrayList<>();
                            pollsPending = true;
                            try {
                                JSONObject currentItem = jsonArray.getJSONObject(i).getJSONObject("current_item");
                                JSONObject relation = jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation");
                                Poll survey = Poll.fromJson(relation, false);

                                LearningPathItem pathItem = LearningPathItem.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                pathItem.setItemId(currentItem.optLong("item_id", 0L));
                                pathItem.setType(currentItem.optString("type"));
                                pathItem.setContentId(survey.getId());
                                pathItem.setPathId(paths.get(i).getId());
                                learningPathItems.add(pathItem);

                                paths.get(i).setContentId(survey.getId());

                                survey.setAvailable(true);

                                currentPolls.add(survey);

                                PollsUpdate update = new PollsUpdate(currentPolls, new ArrayList<>(survey.getTranslations()), false);

                                if (currentPolls.size() > 0) {
                                    update.savePolls();
                                }

                            } catch (ModelCastException | JSONException e) {
                                pollsPending = false;
                                LogUtils.logMessage(Log.getStackTraceString(e));
                                AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
                                activity.finish();

                            }
                            break;
                        case "FILE":
                            ArrayList<LibraryAsset> updatedAssets = new ArrayList<>();
                            filesPending = true;
                            try {
                                LibraryAsset firstFile = null;

                                JSONObject currentItem = jsonArray.getJSONObject(i).getJSONObject("current_item");
                                // A file whose relation has no file id is still stored and linked,
                                // but the path's content id is not set and the download state is
                                // not read.
                                firstFile = LibraryAsset.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));


                                LearningPathItem pathItem = LearningPathItem.fromJson(jsonArray.getJSONObject(i).getJSONObject("current_item").getJSONObject("relation"));
                                pathItem.setItemId(currentItem.optLong("item_id", 0L));
                                pathItem.setType(currentItem.optString("type"));
                                pathItem.setContentId(firstFile.getFileId());
                                pathItem.setPathId(paths.get(i).getId());


                                learningPathItems.add(pathItem);

                                firstFile.setPath(true);
                                if (firstFile.getFileId() != null) {
                                    paths.get(i).setContentId(firstFile.getFileId());
                                    firstFile.setDownloaded(fileRepository.isAssetEnabled(firstFile.getFileId()));
                                }
                                updatedAssets.add(firstFile);
                                // Starts a separate detail request for every FILE item on the
                                // page, and its reply is stored through parseItem on its own
                                // schedule.
                                fetchRelations(firstFile, paths.get(i).getId());
                                ContentSyncJob job = new ContentSyncJob(updatedAssets, false, 0L, 0L, "");
                                job.run();
                            } catch (ModelCastException | JSONException e) {
                                filesPending = false;
                                LogUtils.logMessage(Log.getStackTraceString(e));
                                AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
                                activity.finish();
                            }

                            break;

                        default:
                            break;
                    }
                }
            }
            // refreshList is passed to both saves. It is true for a first page loaded by
            // loadInitialData or reloadData and false for pages loaded by scrolling. The answers
            // and settings lists are always empty here.
            LearningPathSave job       = new LearningPathSave(paths, categories, commentLinks, answers, true);
            job.saveLearningPath(refreshList);
            LearningPathSaver updateLearningPaths = new LearningPathSaver(learningPathItems, learningPathSettings, refreshList);

            updateLearningPaths.save(refreshList);


        } catch (ModelCastException | JSONException e) {
            // Flags already raised at 363 or in the switch stay set, but the activity is finishing
            // anyway.
            LogUtils.logMessage(Log.getStackTraceString(e));

            AppHelper.showLongToast(activity, Objects.requireNonNull(e.getMessage()));
            activity.finish();
        }

    }


    /**
     * Shows the shimmer and installs a fresh adapter built from seven empty lists and the "view
     * all" label. buildList fills it only after every pending save has reported.
     */
    private void setupRecycler() {

        String viewAll = getString(R.string.view_all);
        shimmerLayout.setVisibility(View.VISIBLE);
        adapter = new HomeAdapter(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), viewAll, this);
        LinearLayoutManager layoutManager  = new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Only a user drag arms loading, so scrolls triggered by layout changes or code cannot
            // request pages by themselves.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canLoadMore = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fourteen matches the page size used to count loaded pages from items.
                int itemsPerPage   = 14;
                int itemsSize = items.size();
                int pages = (int) Math.ceil((float) itemsSize / itemsPerPage);
                if (dy > 0) {

                    // Widen the threshold by one page per loaded block of items
                    for (int i = 1; i <= pages; i++) {

                        // The last pass always matches, because items fit in 14 times the page
                        // count, so the final value is child count plus 14 times the number of
                        // pages. For example, 20 items gives 2 pages, 20 > 15 but 20 ≤ 30, so with
                        // 10 children the value is 38.
                        if (items.size() <= 15 * i) {
                            visibleItemCount = layoutManager.getChildCount() + 14 * i;
                        }
                    }

                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Using the 38 from above with the first visible row at 3, 38 + 3 ≥ 28 rows is
                    // true, so the next page is requested.
                    if ((canLoadMore) && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                        canLoadMore = false;
                        progressBar.setVisibility(View.VISIBLE);
                        // The zero-delay post runs the load after the current scroll callback
                        // returns, on the thread that created the Handler, which is the main
                        // thread here.
                        new Handler().postDelayed(this::loadNextPage, 0);

                    }
                }
            }
            // Nothing is requested once the last page reports no next page. When offline, the end
            // marker is shown instead of a request.
            private void loadNextPage() {
                if (pagination != null && pagination.getNextPage() != null) {
                    if (AppHelper.isNetworkAvailable(LearningPathActivity.this)) {
                        fetchPage(false);
                    } else {
                        adapter.setShowLastMarker(true);
                    }
                }
            }
        });
    }

    /**
     * Hides the placeholders and records the path count. For each typed path it asks the matching
     * repository for up to that path's remaining count of items, using the path id. Each non-empty
     * result list is handed to the adapter together with the paths, and then updateItems redraws
     * the list.
     */
    private void buildList() {

        sectionRecycler.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);

        lastCount = items.size();
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() != null) {
                    // A null or zero remaining count adds nothing for that path, so its row has no
                    // content attached.
                    Long remainingCount = cache.getRemainingCount(items.get(i).getId());

                    switch (Objects.requireNonNull(items.get(i).getType())) {
                        case "TOPIC":

                            if (remainingCount != null) {
                                if (remainingCount > 0) {
                                    topics.addAll(topicRepository.findActiveTopics(items.get(i).getId(), remainingCount, true));
                                }
                            }
                            break;

                        case "FILE":
                            if (remainingCount != null) {
                                if (remainingCount > 0) {
                                    files.addAll(fileRepository.getFilteredAssets(this, null, SortOrder.NEWLY_ADDED, FileFilter.NOT_VIEWED_FILES, null, items.get(i).getId(), remainingCount, false));
                                }
                            }
                            break;
                        case "POLL":

                            if (remainingCount != null) {
                                if (remainingCount > 0) {
                                    polls.addAll(pollRepository.findActivePolls(items.get(i).getId(), remainingCount, false));
                                }
                            }
                            break;
                        case "SURVEY":
                            if (remainingCount != null) {
                                if (remainingCount > 0) {
                                    surveys.addAll(pollRepository.findActiveSurveys(items.get(i).getId(), remainingCount, false));
                                }
                            }
                            break;
                        case "ASSIGNMENT":
                            if (remainingCount != null) {
                                if (remainingCount > 0) {
                                    assignments.addAll(assignmentRepository.findActiveAssignments(items.get(i).getId(), remainingCount, true));
                                }
                            }
                            break;
                        case "ASSESSMENT":
                            if (remainingCount != null) {
                                if (remainingCount > 0) {
                                    assessments.addAll(assessmentRepository.findActiveAssessments(items.get(i).getId(), remainingCount, true));
                                }
                            }


                        default:
                            break;
                    }
                }
            }
            if (!topics.isEmpty()) {
                adapter.setTopics(items, topics);
            }
            if (!polls.isEmpty()) {
                adapter.setPolls(items, polls);
            }

            if (!assessments.isEmpty()) {
                adapter.setAssessments(items, assessments);
            }

            if (!assignments.isEmpty()) {
                adapter.setAssignments(items, assignments);
            }

            if (!files.isEmpty()) {
                adapter.setFiles(items, files);
            }
            if (!surveys.isEmpty()) {
                adapter.setSurveys(items, surveys);
            }
            adapter.updateItems(items, 0);

        }
    }



    /**
     * Called after every save event and on failures. Passing true clears the DAO identity scopes
     * first, so the cache reads the rows just written instead of entity instances held from
     * earlier reads. The path list is then reloaded from storage, and the adapter is rebuilt only
     * when all seven flags are clear and either the path count changed or nothing has been built
     * since the last reset. For example, going from 14 to 28 stored paths after page 2 triggers a
     * rebuild.
     */
    private void rebuildList(boolean isDataChanged) {
        if (isDataChanged) {
            BaseApplication.getDaoSession().clearIdentityScopes();
        }
        items.clear();
        cachedSections.clear();
        items.addAll(getCachedItems());
        cachedSections.addAll(getCachedSections());

        if (items.size() > 0) {
            if (!filesPending) {
                if (!pollsPending) {
                    if (!topicsPending) {
                        if (!pathDetailsPending) {
                            if (!assignmentsPending) {
                                if (!pathsPending) {
                                    if (!assessmentsPending) {
                                        if (lastCount != items.size() || !listBuilt) {

                                            topics.clear();
                                            surveys.clear();
                                            files.clear();
                                            assignments.clear();
                                            assessments.clear();
                                            polls.clear();

                                            buildList();
                                            listBuilt = true;

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {

            // With no stored paths, only the placeholders are hidden and the list keeps its
            // current visibility.
            sectionRecycler.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
        }

    }



    public AssignmentApi getListRequester() {
        return listRequester;
    }

    public LearningPathApi getDataRequester() {
        return dataRequester;
    }

    /**
     * Re-enables the list and restarts from page 1. The sticky event is removed so it is not
     * delivered again when the activity registers next time.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnected(NetworkAvailableEvent event) {
        recyclerView.setEnabled(true);
        reloadData();
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Reloading before super.onRestart means every return to this screen refetches page 1 or, when
     * offline, redraws from storage.
     */
    @Override
    protected void onRestart() {
        reloadData();
        super.onRestart();
    }

    /**
     * Disables the list while the connection is unusable; reloadData runs when onNetworkConnected
     * reports it back.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionFailed(NetworkConnectionFailedEvent event) {
        recyclerView.setEnabled(false);
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkDisconnected(NetworkLostEvent event) {
        recyclerView.setEnabled(false);
        EventBus.getDefault().removeStickyEvent(event);

    }




    /**
     * EventBus throws if the same subscriber registers twice, hence the check. Registration also
     * delivers any stored sticky events to the sticky subscribers below, and since unregistering
     * happens only in onDestroy, the activity keeps receiving events while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Sticky, so a topics save completed before registration still clears the flag. The event is
     * not removed here and stays stored for later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCurrentTopicsRetrieved(CurrentTopicsRetrievedEvent event) {
        topicsPending = false;
        rebuildList(true);

    }

    /**
     * Clears the assessment flag that parsePage raises. Like the topics handler, it leaves the
     * sticky event in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAssessmentsUpdated(AssessmentExitEvent event) {
        assessmentsPending = false;
        rebuildList(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAssignmentsUpdated(AssignmentsUpdatedEvent event) {
        assignmentsPending = false;
        rebuildList(true);

    }

    /**
     * Not sticky, so a polls or surveys save that finishes while the activity is not registered
     * does not clear pollsPending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentPollsRetrievedEvent(PollsRefreshEvent event) {
        pollsPending = false;
        rebuildList(true);
    }

    /**
     * Clears filesPending, which parsePage raises for each FILE item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsRetrievedEvent(AssetsPersistedEvent event) {
        filesPending = false;
        rebuildList(true);



    }

    /**
     * Removing the stored copy stops a later getStickyEvent call or sticky subscriber from
     * treating this completion as a new one. This subscriber itself is not sticky, so registering
     * would not redeliver it anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathDetailsUpdated(PathDetailsUpdatedEvent event) {
        pathDetailsPending = false;
        rebuildList(true);
        PathDetailsUpdatedEvent pathDetailsUpdatedEvent = EventBus.getDefault().getStickyEvent(PathDetailsUpdatedEvent.class);


        if (null != pathDetailsUpdatedEvent) {
            EventBus.getDefault().removeStickyEvent(pathDetailsUpdatedEvent);
        }

    }

    /**
     * Clears the flag raised before each page request and at parsePage, then removes any stored
     * sticky copy for the same reason as above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPathsUpdated(PathsUpdatedEvent event) {
        pathsPending = false;

        rebuildList(true);
        PathsUpdatedEvent pathsUpdatedEvent = EventBus.getDefault().getStickyEvent(PathsUpdatedEvent.class);

        if (null != pathsUpdatedEvent) {
            EventBus.getDefault().removeStickyEvent(pathsUpdatedEvent);
        }

    }
}
