/*
 * Shows the questions of one topic in a paged list backed by local storage, either the user's
 * bookmarked questions or those already read. Setup reads the topic id, title and bookmark flag
 * from the intent extras, fills the list from stored questions, and then requests page 1 when the
 * network is up. Each API response is parsed on the UI thread and written to the repositories. A
 * QuestionsRetrievedEvent is then posted, and its handler reloads the list from storage. Scrolling
 * near the end and pull-to-refresh start further requests, and the shared pagination field decides
 * which page comes next and how many stored rows are read back.
 */
package in.galrelix.rapl.activities;

import app.adapters.QuestionAdapter;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.repository.QuestionRepository;
import app.repository.AssetRepository;

import app.model.Question;
import app.model.Choice;
import app.model.Pagination;
import app.model.Asset;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.TopicApi;

import app.binding.ConsumedQuestionsBinding;

import base.BaseActivity;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

import events.QuestionsRetrievedEvent;

public class ConsumedQuestionsActivity extends BaseActivity {

    /**
     * Taken from the "topicId" extra. It tags parsed questions, filters the stored queries and,
     * narrowed to int, is sent as the API topic parameter.
     */
    private Long topicId;

    /**
     * Read from the "bookmarked" extra, default false. It picks the bookmark endpoint and stored
     * query over the history ones, and marks every parsed question as bookmarked.
     */
    private boolean bookmarked;

    /**
     * Null until the first response is parsed. Afterwards it holds the latest page info, which
     * sets both the next page number and the stored row limit.
     */
    private Pagination pagination;

    private final QuestionRepository listCache = new QuestionRepository();

    /**
     * Per-choice assets are deleted here before each page's assets are saved again.
     */
    private final AssetRepository questionStore = new AssetRepository();

    private ConsumedQuestionsBinding binding;

    /**
     * Row limit for stored reads: 15 before any response, then perPage times currentPage.
     */
    private int pageSize = 15;

    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout emptyView;
    RelativeLayout contentLayout;
    ConstraintLayout bottomLayout;
    ImageButton scrollToTopButton;
    TextView titleView;
    RecyclerView recyclerView;
    TextView headerLabel;
    TextView subLabel;
    TextView footerLabel;

    /**
     * Must run after the binding is inflated and before setUpViews, which uses these views.
     */
    private void bindViews() {
        progressBar = binding.consumedQuestionsLoader;
        swipeRefresh = binding.consumedQuestionsRefresher;
        emptyView = binding.subviewContainer.bookmarksContainer;
        contentLayout = binding.consumedQuestionsLayout;
        bottomLayout = binding.backArrowContainer.rootLayout;
        scrollToTopButton = binding.goUp;
        titleView = binding.toolbarTitle;
        recyclerView = binding.consumedQuestionsRecyclerView;
        headerLabel = binding.subviewContainer.noBookmarks;
        subLabel = binding.subviewContainer.noBookmarksMessage;
        footerLabel = binding.subviewContainer.nothingToRead;
    }

    private QuestionAdapter adapter;

    private EndlessScrollListener paginationListener;

    private TopicApi apiClient;

    /**
     * API callbacks may arrive off the main thread, so parsing and storing move to the UI thread,
     * where the posted event is also handled.
     */
    private void onResponse(final boolean isRefresh, final JSONObject jsonObject) {
        runOnUiThread(() -> parseQuestions(jsonObject, isRefresh));
    }

    private void setUpViews() {
        // Without a logged-in user the activity closes and returns before any setup, so the
        // adapter, API client and listeners stay unset.
        if (!isUserLoggedIn()) {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
            return;
        }

        apiClient = new TopicApi(this);
        Bundle bundle = this.getIntent().getExtras();
        topicId = bundle.getLong("topicId");
        String topicTitle = bundle.getString("topicTitle");
        bookmarked = bundle.getBoolean("bookmarked", false);
        titleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        titleView.setText(topicTitle);

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QuestionAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(100L);
        contentLayout.setLayoutTransition(layoutTransition);
        scrollToTopButton.setVisibility(View.GONE);
        scrollToTopButton.setOnClickListener(this::scrollToTop);

        // Requests the next page only with network and only after a response has set pagination
        // with a next page. requestQuestions checks the next page again.
        paginationListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (AppHelper.isNetworkAvailable(ConsumedQuestionsActivity.this)) {
                    if (pagination != null && pagination.getNextPage() != null)
                        requestQuestions(false);
                }
            }
        };

        recyclerView.addOnScrollListener(paginationListener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward movement shows the button. It hides again only when the first row
                // is visible during a scroll that is not downward.
                if (dy > 0) {
                    scrollToTopButton.setVisibility(View.VISIBLE);
                } else if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }
        });

        swipeRefresh.setOnRefreshListener(this::onRefresh);
        applyTypefaces();
        // Stored questions are shown first so the list can appear offline. The network request
        // then replaces them through the retrieved event.
        loadQuestions(false);
        if (AppHelper.isNetworkAvailable(this)) {
            requestQuestions(false);
        }
        bottomLayout.setOnClickListener(this::onBackClicked);
    }

    private void parseQuestions(JSONObject jsonObject, final boolean isRefresh) {
        try {
            List<Question> questions = new ArrayList<>();
            List questionTranslations = new ArrayList<>();
            List<Choice> choices = new ArrayList<>();
            List choiceTranslations = new ArrayList<>();
            List<Asset> assets = new ArrayList<>();
            JSONArray questionArr = jsonObject.getJSONArray("list");
            for (int i = 0; i < questionArr.length(); i++) {
                // Response items are changed in place before parsing, so every Question carries
                // this topic id and, in the bookmark view, the bookmarked flag.
                if (bookmarked) {
                    questionArr.getJSONObject(i).put("bookmarked", true);
                }
                questionArr.getJSONObject(i).put("topic_id", topicId);
                Question question = Question.fromJson(questionArr.getJSONObject(i));
                choices.addAll(question.getChoices());
                assets.addAll(question.getAssets());

                for (Choice choice : question.getChoices()) {
                    // Before a choice's new assets are saved, any asset already linked to the
                    // choice and the rows keyed by its choice id are removed, so repeated fetches
                    // do not pile up old assets.
                    Asset existingAsset = questionStore.getAssetForChoice(choice.getId());
                    if (existingAsset != null) {
                        questionStore.deleteAsset(existingAsset.getId());
                    }

                    questionStore.deleteByChoiceId(choice.getId());

                    choiceTranslations.addAll(choice.getTranslations());
                    assets.addAll(choice.getAssets());
                    assets.addAll(choice.getRationaleAssets());
                }

                questions.add(question);
                questionTranslations.addAll(question.getTranslations());
            }
            // Pagination is updated before the event is posted, so the reload that follows uses
            // the new page count for its row limit.
            pagination = Pagination.fromJson(jsonObject.getJSONObject("pagination"));
            // Questions, question translations and choice translations receive isRefresh, choices
            // get no flag, and assets always pass true.
            listCache.saveQuestions(questions, isRefresh);
            listCache.saveQuestionTranslations(questionTranslations, isRefresh);
            listCache.saveChoices(choices);
            listCache.saveChoiceTranslations(choiceTranslations, isRefresh);
            questionStore.saveAssets(assets, true);
            // Delivered on this thread to onQuestionsRetrieved, which rereads the stored list.
            EventBus.getDefault().post(new QuestionsRetrievedEvent());
        } catch (JSONException | ModelCastException exception) {
            AppHelper.showLongToast(this, exception.getMessage());
            finish();
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }

    private void scrollToTop(View view) {
        // Stops any fling first so the jump to position 0 is not carried on by momentum, then
        // hides the button because the top is now shown.
        recyclerView.stopScroll();
        scrollToTopButton.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
    }

    private void onRefresh() {

        if (AppHelper.isNetworkAvailable(this)) {
            requestQuestions(true);
            // A total count of zero in the previous response shows the empty state at once instead
            // of waiting for the reply.
            if (pagination != null && pagination.getTotalCount() == 0) {
                this.showQuestions(new ArrayList<>());
            }
        } else {
            // Offline, only the spinner stops and the list stays as it is.
            swipeRefresh.setRefreshing(false);
        }
    }

    private OnBackPressedCallback backCallback;

    private void onBackClicked(View view) {
        // Routes the bottom bar click through the callback that onCreate registers with the back
        // dispatcher, which finishes the activity.
        backCallback.handleOnBackPressed();
    }

    private void applyTypefaces() {
        headerLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        subLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
        footerLabel.setTypeface(FontManager.getFont("worksansRegular"));
    }


    private void loadQuestions(boolean isRefresh) {
        if (isRefresh) {
            // greenDAO identity scopes keep loaded entities. Clearing them makes the following
            // queries return the rows just written by parseQuestions.
            BaseApplication.getDaoSession().clearIdentityScopes();
        }

        // Load as many cached questions as pages fetched so far
        if (pagination != null) {
            // For example, perPage 15 and currentPage 3 give 45, so every page loaded so far is
            // read back, not only the newest.
            pageSize = pagination.getPerPage() * pagination.getCurrentPage();
        }

        List<Question> questions;
        if (bookmarked) {
            questions = listCache.getBookmarkedQuestions(topicId, pageSize);
        } else {
            questions = listCache.getQuestionsByTopic(topicId, pageSize);
        }

        // On first load an empty result is not shown, so the empty view waits for the server.
        // After a refresh, an empty result shows the empty view.
        if (!questions.isEmpty() || isRefresh) {
            showQuestions(questions);
        }
    }

    private void requestQuestions(final boolean isRefresh) {

        ApiResultCallback callback = new ApiResultCallback() {

            @Override
            public void onSuccess(Object result) {
                ApiResponse response = (ApiResponse) result;

                try {
                    JSONObject jsonObject = ResponseParser.parseResponse(response);
                    onResponse(isRefresh, jsonObject);
                } catch (IOException | JSONException exception) {
                    LogUtils.logMessage(Log.getStackTraceString(exception));
                }
            }

            @Override
            public void onFailure(Integer code, final String response) {
                runOnUiThread(() -> {
                    ErrorHandler.handleError(new ToastEvent(ConsumedQuestionsActivity.this, code, null, true, response, null));
                    progressBar.setVisibility(View.INVISIBLE);
                    swipeRefresh.setRefreshing(false);
                });
            }
        };

        // Page 1 is used for the first request and for refreshes. Otherwise the page after
        // currentPage is requested, so currentPage 2 gives 3, and without a next page nothing is
        // sent.
        int page = 1;

        if (pagination != null && !isRefresh) {
            if (pagination.getNextPage() != null) {
                page += pagination.getCurrentPage();
            } else {
                return;
            }
        }

        if (bookmarked) {
            apiClient.getBookmarkedQuestions(page, topicId.intValue(), callback);
        } else {
            apiClient.getHistoryQuestions(page, topicId.intValue(), callback);
        }
    }

    /**
     * Switches between the list and the empty view, and in both cases hides the loader and stops
     * the refresh spinner.
     */
    public void showQuestions(List questionList) {
        if (questionList.isEmpty()) {
            contentLayout.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            adapter.setItems(questionList);
        }

        progressBar.setVisibility(View.INVISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConsumedQuestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setUpViews();

        // Created after setUpViews. The bottom bar listener reads it only when clicked, by which
        // time it is set.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }

        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, whose isRegistered check avoids registering
        // twice when the activity restarts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar home button goes through the dispatcher, so it reaches the same callback
            // as the system back action.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * POSTING runs the handler on the posting thread, which is the UI thread used by
     * parseQuestions.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onQuestionsRetrieved(QuestionsRetrievedEvent event) {
        loadQuestions(true);
        adapter.notifyDataSetChanged();
        // Resetting the endless listener lets it call onLoadMore again for the reloaded list.
        paginationListener.resetState();
    }
}
