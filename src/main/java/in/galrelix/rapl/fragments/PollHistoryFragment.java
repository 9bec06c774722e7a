/*
 * Lists the user's past polls, always drawn from the local PollRepository and refreshed page by
 * page from the server. Requests go through the host's poll service, so the host must be a
 * MyLearningActivity. Each page's response is parsed on the UI thread and saved to the store.
 * After that, refreshPolls posts PollsRefreshEvent and redraws from
 * pollStore.findHistoricalPolls(). The pagination field holds paging state: the scroll listener
 * loads the next page, while pull-to-refresh and PollsAttemptedEvent clear it and reload page 1.
 * For each poll of type "POLL", the poll's answered questions are fetched and stored separately.
 */
package in.galrelix.rapl.fragments;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util3.ResponseParser;
import app.util3.AppUtils;
import app.util3.ErrorHandler;
import app.util3.ToastEvent;
import app.util3.FontManager;
import app.util3.AppLogger;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.EndlessScrollListener;
import app.callback.ApiResultCallback;

import app.model.Pagination;

import polls.PollRepository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import adapters.PollAdapter;

import network.ApiResponse;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import models.Poll;
import models.PollQuestion;
import models.PollQuestionChoice;
import models.PollTranslation;

import events.PollsAttemptedEvent;
import events.PollsRefreshEvent;

public class PollHistoryFragment extends Fragment {

    /**
     * These four fields are filled by PollHistoryFragment_ViewBinding through ButterKnife.bind in
     * onCreateView and stay null until then.
     */
    @BindView(R.id.poll_refresher)
    SwipeRefreshLayout pollRefresher;
    @BindView(R.id.poll_loader)
    ProgressBar mProgressBar;
    @BindView(R.id.no_poll)
    LinearLayout mNoPollLayout;
    @BindView(R.id.poll)
    RelativeLayout mPollLayout;

    private View rootView;
    /**
     * Set in onAttach only when the context is an Activity; fetchPage casts it to FragmentActivity
     * and MyLearningActivity.
     */
    private Activity hostActivity;
    /**
     * Null before the first page arrives and after a reset; fetchPage then asks for page 1.
     */
    private Pagination pagination;
    private PollAdapter pollAdapter;
    private EndlessScrollListener scrollListener;
    /**
     * The single source for what is displayed: responses are saved here first, and the list is
     * always redrawn from here.
     */
    private final PollRepository pollStore = new PollRepository();

    private void fetchPage(final boolean refresh) {
        final FragmentActivity activity = (FragmentActivity) hostActivity;
        final ApiResultCallback callback = new ApiResultCallback<ApiResponse>() {
            @Override
            public void onFailure(Integer errorCode, final String errorMessage) {
                // The view updates are posted to the main thread because views may only be touched
                // there.
                hostActivity.runOnUiThread(() -> {
                    scrollListener.resetState();
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // false redraws the stored polls without posting PollsRefreshEvent.
                    refreshPolls(false);
                    ToastEvent ok = new ToastEvent(hostActivity, errorCode, null, true, errorMessage, null);
                    ErrorHandler.handleError(ok);
                });
            }

            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    // A response that fails to parse is only logged, and nothing is saved or
                    // redrawn.
                    JSONObject body = ResponseParser.parseResponse(response);
                    postParsePolls(body, activity, refresh);
                } catch (IOException | JSONException e) {

                    AppLogger.log(Log.getStackTraceString(e));
                }
            }
        };

        // A refresh starts over at the first page, otherwise the page after the current one is loaded
        int currentPage = 1;
        // A non-refresh load continues from the stored page. For example, with current page 2 the
        // request asks for page 3. A refresh ignores pagination and asks for page 1, and a
        // pagination with zero or fewer total pages sends no request at all.
        if (pagination != null && !refresh) {
            if (pagination.getTotalPages() <= 0) return;
            currentPage = pagination.getCurrentPage() + 1;
        }

        ((MyLearningActivity) hostActivity).getPollService().getPollsHistory(currentPage, callback);
    }

    private void postParsePolls(final JSONObject response, final FragmentActivity activity, final boolean refresh) {
        // Parsing is moved to the UI thread because parsePolls ends by changing views.
        hostActivity.runOnUiThread(() -> parsePolls(response, refresh, activity));
    }

    private void parsePolls(final JSONObject response, final boolean refresh, final FragmentActivity activity) {
        final List<Poll> polls = new ArrayList<>();
        final List<PollTranslation> options = new ArrayList<>();

        try {
            // The body must hold a "list" array and a "pagination" object. A missing key throws
            // JSONException, which shows the message and finishes the host activity.
            final JSONArray rawPolls = response.getJSONArray("list");
            JSONObject json;
            for (int i = 0; i < rawPolls.length(); ++i) {
                json = rawPolls.getJSONObject(i);
                final Poll poll = Poll.fromJson(json, true);
                polls.add(poll);
                options.addAll(poll.getTranslations());
                // Only polls typed "POLL" start an extra question request, one per poll. These
                // requests are not awaited before the list is saved and drawn.
                if ("POLL".equals(poll.getType())) {
                    fetchQuestions(poll.getId());
                }
            }

            // Replacing pagination here is what lets the next fetchPage(false) compute currentPage
            // + 1.
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));

            // The refresh flag is passed through unchanged to savePolls.
            pollStore.savePolls(polls, refresh);
            pollStore.savePollTranslations(options);
            mProgressBar.setVisibility(View.INVISIBLE);
            refreshPolls(true);
        } catch (ModelCastException | JSONException e) {
            AppLogger.log(Log.getStackTraceString(e));
            AppUtils.showMessage(activity, e.getMessage());
            activity.finish();
        }

    }

    /**
     * Stores the answered questions of a poll, with their choices' texts and counts, for the
     * report that PollAdapter opens from the history.
     */
    private void fetchQuestions(final Long pollId) {
        ((MyLearningActivity) hostActivity).getPollService().getOpinionQuestionHistory(pollId, new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    JSONArray questions = ResponseParser.parseResponse(response).getJSONArray("list");
                    for (int i = 0; i < questions.length(); i++) {
                        // JSONObject.put returns the same object, so each question is parsed with
                        // a "poll_id" entry linking it to this poll.
                        PollQuestion question = PollQuestion.fromJson(questions.getJSONObject(i).put("poll_id", pollId));
                        pollStore.saveQuestion(question);
                        for (PollQuestionChoice choice : question.getChoices()) {
                            pollStore.saveChoiceTranslations(choice.getTranslations());
                        }
                    }
                } catch (IOException | JSONException | ModelCastException e) {
                    AppLogger.log(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer errorCode, String errorMessage) {
                // A failed question request is only logged; the poll still appears in the list.
                AppLogger.log(errorMessage);
            }
        });
    }

    private void onRefresh() {
        // Without a network connection, only the spinner and the pull-to-refresh indicator are
        // stopped, and the shown list stays as it is. With one, pagination is cleared so the
        // reload starts at page 1.
        if (AppUtils.isNetworkAvailable(hostActivity)) {
            pagination = null;
            scrollListener.resetState();
            fetchPage(true);
        } else {
            mProgressBar.setVisibility(ProgressBar.INVISIBLE);
            pollRefresher.setRefreshing(false);
        }
    }

    public static PollHistoryFragment newInstance() {
        return new PollHistoryFragment();
    }

    private void setUpEmptyViews(View rootView) {
        TextView noPollTitle = (TextView) rootView.findViewById(R.id.no_poll_title);
        TextView noPollSubTitle = (TextView) rootView.findViewById(R.id.no_poll_sub_title);

        // The title gets the "worksansSemiBold" face and the subtitle the "worksansRegular" one.
        Typeface bufferRegular = FontManager.getFont("worksansSemiBold");
        Typeface bufferMedium = FontManager.getFont("worksansRegular");

        noPollTitle.setTypeface(bufferRegular);
        noPollSubTitle.setTypeface(bufferMedium);

    }

    private void refreshPolls(boolean refresh) {
        if (refresh) {
            // Only a true flag announces that the stored polls changed (PollsRefreshEvent).
            EventBus.getDefault().post(new PollsRefreshEvent());
        }
        showPolls(pollStore.findHistoricalPolls());
    }

    private void showPolls(final List<Poll> polls) {
        // An empty store shows the empty-state layout instead of the list. Setting the rotation to
        // 180 is absolute, so repeating it on each empty redraw keeps the same mirrored result.
        if (polls.isEmpty()) {
            mPollLayout.setVisibility(RelativeLayout.INVISIBLE);
            if (AppUtils.isRtl())
                mNoPollLayout.setRotationY(180);
            mNoPollLayout.setVisibility(LinearLayout.VISIBLE);
        } else {
            mPollLayout.setVisibility(View.VISIBLE);
            mNoPollLayout.setVisibility(LinearLayout.INVISIBLE);
            pollAdapter.setPolls(polls);
        }
        // Every redraw ends the loading indicators, whether or not any polls were found.
        mProgressBar.setVisibility(ProgressBar.INVISIBLE);
        pollRefresher.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The adapter exists only after onCreateView, so a visibility change before that does
        // nothing.
        if (pollAdapter != null)
            pollAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, hence the check. Registration
        // lasts until onDestroy, so events also arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so views can be changed directly. The
     * stored polls are redrawn at once, and page 1 is then reloaded when a network is available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollsAttempted(PollsAttemptedEvent event) {
        refreshPolls(true);
        if (AppUtils.isNetworkAvailable(hostActivity)) {
            pagination = null;
            scrollListener.resetState();
            fetchPage(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per fragment instance. Later calls return the cached
        // rootView, so binding, adapter setup and the first fetch are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_poll, container, false);
            ButterKnife.bind(this, rootView);
            setUpEmptyViews(rootView);
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
            pollRefresher.setColorSchemeResources(R.color.darkSkyBlue);
            final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.poll_holder);
            if (AppUtils.isRtl()) {
                recyclerView.setRotationY(180);
            }
            // The adapter starts empty and receives the stored polls through showPolls.
            pollAdapter = new PollAdapter(new ArrayList<Poll>(), hostActivity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(pollAdapter);
            final LayoutTransition transition = new LayoutTransition();
            // A 100 ms layout transition animates changes inside the list container.
            transition.setDuration(100L);
            mPollLayout.setLayoutTransition(transition);

            scrollListener = new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                    if (AppUtils.isNetworkAvailable(hostActivity)) {
                        // No request is made when no page has loaded yet or the server gave no
                        // next page; the spinner is hidden instead.
                        if (pagination == null || pagination.getNextPage() == null) {
                            mProgressBar.setVisibility(ProgressBar.GONE);
                            return;
                        }
                        fetchPage(false);
                    } else {
                        mProgressBar.setVisibility(ProgressBar.GONE);
                    }
                }
            };

            recyclerView.addOnScrollListener(scrollListener);

            // Pull-to-refresh goes through onRefresh, which checks the network before resetting
            // paging.
            pollRefresher.setOnRefreshListener(() -> PollHistoryFragment.this.onRefresh());

            // Stored polls are shown right away, without posting PollsRefreshEvent, before any
            // network reply. showPolls also hides the spinner made visible above.
            refreshPolls(false);

            // Offline, the fragment shows only what is already stored.
            if (AppUtils.isNetworkAvailable(hostActivity)) {
                fetchPage(true);
            }
        }

        return rootView;
    }
}
