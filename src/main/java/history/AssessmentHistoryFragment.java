/*
 * Shows the user's past assessments in a paged, pull-to-refresh list and opens the answer review
 * screen for a tapped entry. Each load first draws what the repository already holds. Then, when
 * online, it requests a history page through the host MyLearningActivity, builds the models on the
 * UI thread, writes items, translations and certificates to the repository and redraws from the
 * repository. The pagination field carries the last page's position between loads: scrolling asks
 * for the next page, while a swipe or an EventBus event resets it and starts again at page 1.
 * Tapping an item fetches its attempt details and passes them to RevealAnswerActivity.
 */
package history;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.AssessmentApi;
import app.assessment.AssessmentAdapter;
import app.assessment.AssessmentRepository;
import app.binding.FragmentAssessmentBinding;
import app.binding.NoInternetBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import app.ids.AssessmentCompletedEvent;
import app.ids.IdWrapper;
import app.listeners.OnItemSelectedListener;
import app.model.Pagination;
import app.model2.Assessment;
import app.model2.QuestionProgress;
import app.util3.AppUtils;
import app.util3.AssessmentResultUtils;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.EventLogger.EventName;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.assessment.RevealAnswerActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

/**
 * The host must be both a FragmentActivity and a MyLearningActivity, because loadPage casts the
 * stored activity to each of them before its first request.
 */
public class AssessmentHistoryFragment extends Fragment {

    /**
     * Holds history entries between loads. updateVisibility draws from getAssessments here rather
     * than from the last response, so the screen shows whatever has been saved.
     */
    private final AssessmentRepository store = new AssessmentRepository();

    private AssessmentAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Null until a page has been parsed, and null again after onRefresh. While it is null,
     * loadPage asks for page 1 and onLoadMore sends no request.
     */
    private Pagination pagination;
    /**
     * Set in onAttach, and only when the context is an Activity. Network calls, connectivity
     * checks and UI-thread posts all go through it.
     */
    private Activity activity;
    private FragmentAssessmentBinding binding;

    ProgressBar progressBar;
    ImageView headerImage;
    LinearLayout emptyLayout;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    /**
     * Holds the no-internet container, whereas emptyLayout is the separate no-history layout;
     * updateVisibility toggles the two independently.
     */
    View emptyView;
    TextView titleView;
    TextView subtitleView;
    RelativeLayout listLayout;

    private TextView sectionTitle;
    private TextView sectionSubtitle;
    private TextView sectionLabel;

    /**
     * Copies the binding's views into fields. It runs right after inflation because setupViews and
     * setupRecycler read these fields. The three section text views come from the included
     * no-internet layout.
     */
    private void bindViews() {
        progressBar = binding.assessmentHistoryLoader;
        recyclerView = binding.historyAssessmentHolder;
        listLayout = binding.assessmentHistory;
        titleView = binding.title;
        subtitleView = binding.subtitle;
        headerImage = binding.image;
        emptyLayout = binding.noAssessmentHistory;
        swipeRefresh = binding.refreshLayout;
        NoInternetBinding noInternetBinding = binding.noInternetContainer;
        emptyView = noInternetBinding.container;
        sectionTitle = noInternetBinding.oopsText;
        sectionSubtitle = noInternetBinding.checkInternetText;
        sectionLabel = noInternetBinding.noInternetText;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; for any other context the field stays null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssessmentBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        bindViews();

        // Setup and the first load run on every creation. setupRecycler must come before
        // refresh, because refresh can reach showList, which uses the adapter and the scroll
        // listener.
        setupViews();
        setupRecycler();
        setupRefresh();
        refresh();
        return view;
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Requests one history page. With b true, the request is a full reload and parseHistory later
     * passes b on to saveAssessments. With b false, it continues after the current page.
     * ResponseParser runs on the callback's thread, and dispatchHistory posts the model and view
     * work to the UI thread.
     */
    private void loadPage(boolean b) {
        FragmentActivity activity = (FragmentActivity) this.activity;
        ApiResultCallback callback = new ApiResultCallback() {
            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    dispatchHistory(json, activity, b);
                } catch (IOException | JSONException e) {
                    // A parse failure here is only logged, with no toast and no change to the
                    // visible views.
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String error) {
                // The failure can arrive off the UI thread, so the toast and view changes are
                // posted to it.
                AssessmentHistoryFragment.this.activity.runOnUiThread(
                        () -> showError(code, error));
            }

            private void showError(Integer code, String error) {
                // After the error toast, the stored history is redrawn, so a failed request keeps
                // the cached list on screen.
                ErrorHandler.handleError(new ToastEvent(activity, code, null, true, error, null));
                updateVisibility(false);
                progressBar.setVisibility(View.GONE);
            }
        };
        // A full reload starts at page 1; otherwise the page after the current one is requested.
        int page = 1;
        if (pagination != null && !b) {
            // Once pagination exists, a scroll-triggered load with zero or fewer total pages stops
            // here without a request. Example: currentPage 2 with totalPages 5 gives page 1 + 2 =
            // 3.
            if (pagination.getTotalPages() <= 0) {
                return;
            } else {
                page += pagination.getCurrentPage();
            }
        }
        ((MyLearningActivity) this.activity)
                .getAssessmentService()
                .getAssessmentHistory(page, callback);
    }

    private void dispatchHistory(JSONObject json, FragmentActivity activity, boolean b) {
        // parseHistory writes to views, so it runs on the UI thread.
        this.activity.runOnUiThread(() -> parseHistory(json, b, activity));
    }

    private void refresh() {
        // Cached history is drawn before the network answers. When offline, no request is sent and
        // the cached view stays.
        updateVisibility(false);
        if (AppUtils.isOnline(activity)) {
            progressBar.setVisibility(View.VISIBLE);
            loadPage(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from onResume until here, so events posted while the fragment is
        // paused still reach the handlers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on each visibility-hint change. The adapter is null until onCreateView has run
     * setupRecycler, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean hidden) {
        super.setUserVisibleHint(hidden);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume repeats while the subscriber stays registered, and EventBus rejects a second
        // registration of the same object, hence the isRegistered check. Registering also delivers
        // any pending sticky event at once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    // Sticky events are removed once handled so they are not delivered again.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAssessmentAttemptedEvent(IdWrapper event) {
        // The event's contents are not read; any attempt triggers a cached redraw followed by a
        // page-1 reload.
        refreshAfterEvent();
        event = EventBus.getDefault().getStickyEvent(IdWrapper.class);
        if (event != null) EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAssessmentCompleted(AssessmentCompletedEvent event) {
        refreshAfterEvent();
        event = EventBus.getDefault().getStickyEvent(AssessmentCompletedEvent.class);
        if (event != null) EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Fetches the details of one past attempt through a new AssessmentApi. On success, both
     * parsing and handleAttempts are posted to the UI thread. On failure, the error toast is shown
     * and the progress bar that onItemClick showed is hidden.
     */
    private void loadAttempt(Long id) {
        ApiResultCallback callback = new ApiResultCallback() {

            private void handleResponse(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    handleAttempts(json);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onSuccess(Object result) {
                onResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String error) {
                activity.runOnUiThread(() -> showError(code, error));
            }

            private void showError(Integer code, String error) {
                ErrorHandler.handleError(new ToastEvent(activity, code, null, true, error, null));
                progressBar.setVisibility(View.GONE);
            }

            public void onResponse(ApiResponse response) {
                activity.runOnUiThread(() -> handleResponse(response));
            }
        };
        new AssessmentApi(activity).getAssessmentHistoryDetails(id, callback);
    }

    /**
     * Records a view-response analytics event and marks the assessment as selected in the
     * repository. It then starts RevealAnswerActivity with the id under assessment_id and the
     * position-keyed questions under attempt_questions.
     */
    private void openRevealAnswer(SparseArray attemptQuestions, Assessment assessment) {
        EventLogger.create(activity, EventName.TEST_VIEW_RESPONSE_CLICKED)
                .addParam("test_id", String.valueOf(assessment.getId()))
                .send();
        store.setSelectedId(assessment.getId());
        Intent intent = new Intent(activity, RevealAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putLong("assessment_id", assessment.getId());
        bundle.putSparseParcelableArray("attempt_questions", attemptQuestions);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a position-to-question map from attempt_questions, caches the attempt as a history
     * result and opens the review screen. Two questions with the same position keep the later one,
     * since SparseArray.put replaces the earlier value. The progress bar is hidden whether this
     * succeeds or throws.
     */
    private void handleAttempts(JSONObject tmp01) {
        try {
            JSONArray array = tmp01.getJSONArray("attempt_questions");
            SparseArray questions = new SparseArray();
            for (int position = 0; position < array.length(); position += 1) {
                JSONObject json = array.getJSONObject(position);
                QuestionProgress question = QuestionProgress.fromJson(json);
                questions.put(question.getPosition(), question);
            }
            // The history flag is added to the response before cacheTestResultFromJson reads it,
            // in the same way parseHistory tags each list entry.
            tmp01.put("history", true);

            Assessment assessment = AssessmentResultUtils.cacheTestResultFromJson(
                    tmp01, false, null);
            openRevealAnswer(questions, assessment);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(activity, e.getMessage());
        } finally {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the list array of one page into Assessment models, gathers their translations and
     * certificates, records pagination and saves everything before redrawing. Any JSON or model
     * error shows a toast and finishes the host activity, so one malformed entry closes the
     * screen. The progress bar is hidden in every case.
     */
    private void parseHistory(JSONObject json, boolean b, FragmentActivity activity) {
        try {
            JSONArray array = json.getJSONArray("list");
            List items = new ArrayList();

            List assessments = new ArrayList();
            List certificates = new ArrayList();
            for (int position = 0; position < array.length(); position += 1) {
                JSONObject itemJson = array.getJSONObject(position);
                // The flag is written into each entry's JSON before Assessment.fromJson reads it.
                itemJson.put("history", true);
                Assessment item = Assessment.fromJson(itemJson);

                items.add(item);
                assessments.addAll(item.getTranslations());
                certificates.addAll(item.getCertificates());
            }
            pagination = Pagination.fromJson(json.getJSONObject("pagination"));
            // b tells saveAssessments whether this page came from a page-1 reload or from
            // scrolling, alongside the HISTORY tag.
            store.saveAssessments(items, b, "HISTORY");
            store.saveTranslations(assessments);
            store.saveCertificates(certificates);
            // Passing false here means the DAO identity scopes are not cleared before the list is
            // read back.
            updateVisibility(false);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppUtils.showLongToast(activity, e.getMessage());
            activity.finish();
        } finally {
            progressBar.setVisibility(View.GONE);
        }
    }

    public static AssessmentHistoryFragment newInstance() {
        return new AssessmentHistoryFragment();
    }

    private void setupRecycler() {
        // The adapter starts empty and receives items later through updateItems in showList. A tap
        // reads the Assessment stored as the row view's tag, and does nothing while offline.
        adapter = new AssessmentAdapter(new ArrayList(), activity, new OnItemSelectedListener() {
            @Override
            public void onItemClick(View view) {
                Assessment assessment = ((Assessment) view.getTag());
                if (AppUtils.isOnline(activity)) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadAttempt(assessment.getId());
                }
            }

            @Override
            public void onItemSelected(View view, int position) {
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        setupLayoutTransition();

        // The listener's page and count arguments are ignored; the page number is derived from
        // pagination inside loadPage. Without a next page or a connection, the spinner is simply
        // hidden.
        scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (AppUtils.isOnline(activity)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        AssessmentHistoryFragment.this.loadPage(false);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupViews() {
        applyTypefaces();
        swipeRefresh.setColorSchemeResources(in.galrelix.rapl.R.color.navyBlue);
        if (AppUtils.isRtlLanguage()) {
            // Mirrors the list horizontally for right-to-left languages.
            recyclerView.setRotationY(180);
        }
    }

    /**
     * Clearing pagination and the scroll listener's state makes loadPage start from page 1 and
     * lets endless scrolling trigger again. When offline, both spinners stop and the cached list
     * stays.
     */
    private void onRefresh() {
        if (AppUtils.isOnline(activity)) {
            pagination = null;
            scrollListener.resetState();
            loadPage(true);
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    private void applyTypefaces() {
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleView.setTypeface(FontManager.getFont("worksansRegular"));
        sectionTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        sectionSubtitle.setTypeface(FontManager.getFont("worksansRegular"));
        sectionLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    private void setupLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        // Changes among listLayout's children animate over 100 ms.
        transition.setDuration(100);
        listLayout.setLayoutTransition(transition);
    }

    /**
     * Redraws from the repository and picks one of four states. Offline with items shows the list;
     * offline without items shows the no-internet view. Online without items shows the no-history
     * layout; online with items shows the list. When b is true, the DAO session's identity scopes
     * are cleared before the read.
     */
    private void updateVisibility(boolean b) {
        if (b) BaseApplication.getDaoSession().clearIdentityScopes();
        List items = store.getAssessments();
        if (!(AppUtils.isOnline(activity))) {
            if (!items.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showList(items);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else if (items.isEmpty()) {
            // This branch does not reach showList, so it stops the swipe spinner itself.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            showList(items);
        }
    }

    /**
     * Used by both event handlers. It draws cached data, then reloads page 1 when online;
     * resetState runs again inside onRefresh.
     */
    private void refreshAfterEvent() {
        scrollListener.resetState();
        updateVisibility(false);
        onRefresh();
    }

    /**
     * Chooses list or empty-layout visibility and hands the items to the adapter. It then resets
     * the endless-scroll state so the next scroll to the end can trigger another load, and stops
     * both spinners.
     */
    private void showList(List assessmentList) {
        if (assessmentList.isEmpty()) {
            listLayout.setVisibility(View.GONE);
            if (AppUtils.isRtlLanguage()) {
                emptyLayout.setRotationY(180);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter.updateItems(assessmentList);
        }
        scrollListener.resetState();
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }
}
