/*
 * Shows a paged list of polls, and always draws them from the local PollRepository, never straight
 * from the network response. setupList creates the adapter and the endless-scroll listener, draws
 * whatever is already stored, and asks for page 1 if the device is online. requestPolls picks a
 * page and calls the host activity's poll service. A successful response is parsed and moved to
 * the UI thread, where the polls and their translations are saved and the views are redrawn. The
 * pagination field is shared state: null means nothing has loaded yet or the list was reset. A
 * swipe refresh or a PollsAttemptedEvent sets it back to null and reloads page 1.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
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

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import app.model.Pagination;

import consume.adapter.ConsumeAdapter;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import polls.PollRepository;

import app.binding.NoInternetBinding;
import app.binding.PollFragmentBinding;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.PollsAttemptedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import network.ApiResponse;

import models.Poll;

import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

public class PollsFragment extends Fragment {

    /**
     * The store each page is written into, and the only source refreshViews reads to draw the
     * list.
     */
    private final PollRepository pollsList = new PollRepository();
    private PollFragmentBinding binding;
    private ConsumeAdapter pollsAdapter;
    /**
     * Pagination from the last page handled. requestPolls reads it to find the next page, and
     * onLoadMore reads it to see whether a next page exists.
     */
    private Pagination pagination;
    private EndlessScrollListener scrollListener;
    /**
     * Set only when the attached context is an Activity. requestPolls casts it to both
     * FragmentActivity and MyLearningActivity, so the host must be both.
     */
    private Activity activity;
    private View noPollsView;
    private TextView noPollsTitleView;
    private TextView noPollsSubTitleView;
    private TextView noPollsActionView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout noPollsLayout;
    RelativeLayout listLayout;

    public PollsFragment() {
    }

    public static PollsFragment newInstance() {
        return new PollsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // No code in this class clears the binding. A later onCreateView therefore returns the
        // same root and skips setup and the first request.
        if (binding == null) {
            binding = PollFragmentBinding.inflate(inflater, container, false);
            bindViews();
            // Must follow bindViews, because applyNoPollsFonts uses the no-internet TextViews that
            // bindViews assigns.
            setupEmptyState();
            setupList();
        }

        return binding.getRoot();
    }

	private void bindViews() {
		progressBar = binding.pollLoader;
		swipeRefresh = binding.swipeRefresh;
		noPollsLayout = binding.noPoll;
		listLayout = binding.poll;

		NoInternetBinding noInternetBinding = binding.noInternetConnection;
		noPollsView = noInternetBinding.container;
		noPollsTitleView = noInternetBinding.oopsText;
		noPollsSubTitleView = noInternetBinding.checkInternetText;
		noPollsActionView = noInternetBinding.noInternetText;
	}

	private void setupEmptyState() {
        applyNoPollsFonts(binding.getRoot());
        binding.pollLoader.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setColorSchemeResources(R.color.navyBlue);
    }

    /**
     * The no-poll title and sub-title are looked up by id under the root, while the three
     * no-internet views come from the included binding.
     */
    private void applyNoPollsFonts(View v) {
        TextView noPollsTitle = v.findViewById(R.id.no_poll_title);
        TextView noPollsSubTitle = v.findViewById(R.id.no_poll_sub_title);
        noPollsTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        noPollsSubTitle.setTypeface(FontManager.getFont("worksansRegular"));
        noPollsTitleView.setTypeface(FontManager.getFont("worksansSemiBold"));
        noPollsSubTitleView.setTypeface(FontManager.getFont("worksansRegular"));
        noPollsActionView.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    private void setupList() {
        RecyclerView pollsHolder = binding.pollHolder;

        // For right-to-left languages the whole list is mirrored around its vertical axis.
        if (AppHelper.isRtlLanguage()) {
            pollsHolder.setRotationY(180f);
        }

        // The adapter starts empty. showPolls fills it later with polls read back from the
        // repository.
        pollsAdapter = new ConsumeAdapter(new ArrayList<>(), activity);
        LinearLayoutManager pollsLayoutManager = new LinearLayoutManager(activity);
        pollsHolder.setLayoutManager(pollsLayoutManager);
        pollsHolder.setAdapter(pollsAdapter);
		// Visibility changes inside the list layout animate over 100 ms.
		LayoutTransition layoutTransition = new LayoutTransition();
		layoutTransition.setDuration(100);
		listLayout.setLayoutTransition(layoutTransition);
        scrollListener = new EndlessScrollListener(pollsLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // A next page is requested only when the device is online and the last pagination
                // reports a next page. In every other case the loader is just hidden.
                if (AppHelper.isNetworkAvailable(activity)) {
                    if (pagination == null || pagination.getNextPage() == null) {
                        progressBar.setVisibility(View.GONE);
                    } else requestPolls(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        pollsHolder.addOnScrollListener(scrollListener);
		swipeRefresh.setOnRefreshListener(this::refreshPolls);
        // Stored polls are drawn first, so cached content, the empty state or the no-internet view
        // appears before any response arrives.
        refreshViews(false);
        if (AppHelper.isNetworkAvailable(activity)) {
            requestPolls(true);
        }
    }

    private void requestPolls(boolean isRefresh) {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        ApiResultCallback<ApiResponse> pollResultCallback = new ApiResultCallback<ApiResponse>() {
			@Override
			public void onSuccess(ApiResponse data) {
				try {
					// A parse error is only logged, and the views are not updated for that
					// response.
					JSONObject response = ResponseParser.parseResponse(data);
					postPollsPage(response, fragmentActivity, isRefresh);
				} catch (IOException | JSONException e) {
					LogUtils.logMessage(Log.getStackTraceString(e));
				}
			}

			@Override
			public void onFailure(Integer status, String message) {
				activity.runOnUiThread(() -> handleFailure(status, message));
			}

			private void handleFailure(Integer status, String message) {
				// Resetting the scroll listener lets a later scroll ask for the same page again.
				// refreshViews(false) then redraws from stored data.
				scrollListener.resetState();
				progressBar.setVisibility(View.INVISIBLE);
				refreshViews(false);
				ErrorHandler.handleError(new ToastEvent(activity, status, null, true, message, null));
			}
		};

        // A refresh or the first load asks for page 1; otherwise the page after the current one
        int page = 1;
        // Example for a scroll load: with currentPage 2 and totalCount 30 the request is for page
        // 3. A scroll load with totalCount 0 or less sends no request.
        if (pagination != null) {
            long totalCount = pagination.getTotalCount();
            if (isRefresh) {
                page = 1;
            } else {
                if (totalCount <= 0)
                    return;
                page = pagination.getCurrentPage() + 1;
            }
        }
        ((MyLearningActivity) activity).getPollService().getPolls(page, true, pollResultCallback);
    }

    private void postPollsPage(final JSONObject response, final FragmentActivity fragmentActivity, final boolean isFresh) {
        activity.runOnUiThread(() -> handlePollsPage(response, isFresh, fragmentActivity));
    }

    /**
     * Expects a "list" array of polls and a "pagination" object. The translations of every poll
     * are collected and saved in one call. isFresh is passed to saveSurveys. A JSON or model error
     * shows a toast and finishes the hosting activity.
     */
    private void handlePollsPage(JSONObject response, boolean isFresh, FragmentActivity fragmentActivity) {
        // This local list shadows the repository field, which is why the repository is reached
        // through this.pollsList below.
        List<Poll> pollsList = new ArrayList<>();
        List translationsList = new ArrayList<>();
        try {
            JSONArray polls = response.getJSONArray("list");
            for (int index = 0; index < polls.length(); index++) {
                Poll poll = Poll.fromJson(polls.getJSONObject(index), false);
                pollsList.add(poll);
                translationsList.addAll(poll.getTranslations());
            }
            // Pagination is replaced before saving, so the next onLoadMore works from this page's
            // numbers.
            pagination = Pagination.fromJson(response.getJSONObject("pagination"));
            this.pollsList.saveSurveys(pollsList, isFresh);
            this.pollsList.savePollTranslations(translationsList);
            progressBar.setVisibility(View.INVISIBLE);
            // Passing true clears the DAO identity scopes, so the reread in refreshViews loads the
            // rows just saved instead of cached entity instances.
            refreshViews(true);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(fragmentActivity, e.getMessage());
            fragmentActivity.finish();
        }
    }

    /**
     * A refresh clears pagination and scroll state, then reloads page 1. When offline it only
     * stops the loader and the swipe spinner.
     */
    private void refreshPolls() {
        if (AppHelper.isNetworkAvailable(activity)) {
            pagination = null;
            scrollListener.resetState();
            requestPolls(true);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * An empty list hides the list and shows the empty-poll layout, mirrored for right-to-left
     * languages. Otherwise the adapter gets the polls. In both cases the loader and the refresh
     * spinner stop.
     */
    private void showPolls(List<Poll> polls) {
        if (polls.isEmpty()) {
            listLayout.setVisibility(View.INVISIBLE);
            if (AppHelper.isRtlLanguage()) {
                noPollsLayout.setRotationY(180f);
            }
            noPollsLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            noPollsLayout.setVisibility(View.INVISIBLE);
            pollsAdapter.updateItems(polls);
        }
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * The argument controls only the identity-scope clearing; connectivity is checked again below.
     * Four outcomes: offline with stored polls shows the list, offline with none shows the
     * no-internet view, online with none shows the empty-poll layout, and online with stored polls
     * shows the list.
     */
    private void refreshViews(boolean hasInternet) {
		if (hasInternet) {
			BaseApplication.getDaoSession().clearIdentityScopes();
		}
		List<Poll> polls = pollsList.findCurrentPolls();

        if (!AppHelper.isNetworkAvailable(activity)) {
            if (!polls.isEmpty()) {
                noPollsView.setVisibility(View.GONE);
                noPollsLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showPolls(polls);
            } else {
                noPollsView.setVisibility(View.VISIBLE);
                noPollsLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

        } else {
            if (polls.isEmpty()) {
                noPollsLayout.setVisibility(View.VISIBLE);
                noPollsView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
				progressBar.setVisibility(View.GONE);
            } else {
                noPollsView.setVisibility(View.GONE);
                noPollsLayout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				showPolls(polls);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pollsAdapter != null)
            pollsAdapter.notifyDataSetChanged();
    }

	@Override
	public void onStart() {
		super.onStart();
		// The isRegistered check stops a second registration from throwing if onStart runs while
		// the fragment is still registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onStop() {
		// Unregistering in onStop pairs with onStart, so events arrive only while the fragment is
		// started.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollsAttempted(PollsAttemptedEvent event) {
        refreshViews(true);
        if (AppHelper.isNetworkAvailable(activity)) {
            pagination = null;
            scrollListener.resetState();
            requestPolls(true);
        }
    }

}
