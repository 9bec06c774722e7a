/*
 * Shows a paged list of vacations, fetching pages through VacationApi, caching them via
 * VacationsUpdate, and falling back to VacationRepository when a request fails or the helper
 * reports the activity not alive. fetchVacations picks the page number from the stored pagination,
 * and the callback parses the JSON into vacationsList and pagination. updateContentState then
 * chooses between the list, an empty-state layout and a no-connection layout. Swipe-to-refresh, an
 * event-set flag checked in onResume, and the scroll listener's load-more all lead into
 * fetchVacations. The create button appears only when the organization's settings allow self
 * vacation requests.
 */
package in.galrelix.rapl.activities;

import app.adapters.VacationAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.model.Vacation;
import app.model.Organization;
import app.model.Pagination;

import app.content.VacationsUpdate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.binding.VacationsActivityBinding;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.Category;

import network.ApiResponse;

import app.util3.FontManager;
import app.util3.ResponseParser;
import app.util3.AppHelper;
import app.util3.OrgUtils;
import app.util3.ToastEvent;
import app.util3.ErrorHandler;

import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;

import app.repository.VacationRepository;

import app.api.VacationApi;

import org.greenrobot.eventbus.Subscribe;

public final class VacationsActivity extends BaseActivity {
    private VacationsActivityBinding vacationsBinding;
    /**
     * Items from the latest response page or from the repository cache; it is replaced, not
     * appended, on each load, and updateContentState reads it.
     */
    private List vacationsList;
    private VacationRepository vacationRepository;
    private VacationAdapter vacationsAdapter;
    private EndlessScrollListener vacationInfiniteScrollListener;
    /**
     * Last pagination parsed from a response; null until the first success, and used to pick the
     * next page number.
     */
    private Pagination pagination;
    /**
     * Set by onVacationEvent and cleared in onResume, so the list reloads from page 1 once when
     * the screen comes back.
     */
    private boolean needsRefresh;
    
    private RecyclerView recyclerView;
    private SwipeRefreshLayout vacationSwipeRefLyt;
    private ShimmerFrameLayout vacationShimmer;
    private ConstraintLayout noVacationLyt;
    private ProgressBar vacationProgressBar;
    private ConstraintLayout backArrow;
    private ConstraintLayout noInternetConnectionLyt;
    private ImageView createVacationImageView;
    
    private TextView vacationWorkingTitleTv;
    private TextView oopsTv;
    private TextView instructionTv1;
    private TextView instructionTv2;
    private TextView instructionTv3;
    private TextView instructionTv4;
    private TextView titleTv;
    private TextView noInternetConnectionTv;
    private TextView checkInternetConnectionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vacationsBinding = VacationsActivityBinding.inflate(getLayoutInflater());
        setContentView(vacationsBinding.getRoot());

        // The order matters: initViews starts a fetch that touches the shimmer, list and adapter,
        // which bindViews and setupRecyclerView assign first.
        bindViews();
        setupRecyclerView();
        initViews();
    }

    private void bindViews() {
        recyclerView = vacationsBinding.vacationRecyclerview;
        vacationSwipeRefLyt = vacationsBinding.vacationsSwipeRefreshLyt;
        vacationShimmer = vacationsBinding.vacationShimmerLyt;
        noVacationLyt = vacationsBinding.noVacationLyt.contentLayout;
        vacationProgressBar = vacationsBinding.vacationProgressbar;
        backArrow = vacationsBinding.vacationsBackArrow.rootLayout;
        noInternetConnectionLyt = vacationsBinding.noInternetConnection.container;
        createVacationImageView = vacationsBinding.createVacationImg;
        
        vacationWorkingTitleTv = vacationsBinding.noVacationLyt.emptyTitleText;
        oopsTv = vacationsBinding.noInternetConnection.oopsText;
        instructionTv1 = vacationsBinding.noVacationLyt.instructionTitle1;
        instructionTv2 = vacationsBinding.noVacationLyt.instructionMessage2;
        instructionTv3 = vacationsBinding.noVacationLyt.instructionMessage3;
        instructionTv4 = vacationsBinding.noVacationLyt.instructionMessage4;
        titleTv = vacationsBinding.vacationsTitleTv;
        noInternetConnectionTv = vacationsBinding.noInternetConnection.noInternetText;
        checkInternetConnectionTv = vacationsBinding.noInternetConnection.checkInternetText;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            fetchVacations(true);
        }
    }

    /**
     * An EventBus handler that only sets a flag, leaving the reload to onResume.
     */
    @Subscribe
    public final void onVacationEvent(Category event) {
        needsRefresh = true;
    }

    private void initViews() {
        vacationRepository = new VacationRepository();

        noInternetConnectionTv.setTypeface(FontManager.Companion.getTypeface("worksansSemiBold"));
        checkInternetConnectionTv.setTypeface(FontManager.Companion.getTypeface("worksansRegular"));
        oopsTv.setTypeface(FontManager.Companion.getTypeface("worksansSemiBold"));
        titleTv.setTypeface(FontManager.Companion.getTypeface("worksansSemiBold"));
        instructionTv1.setTypeface(FontManager.Companion.getTypeface("worksansRegular"));
        instructionTv2.setTypeface(FontManager.Companion.getTypeface("worksansRegular"));
        instructionTv3.setTypeface(FontManager.Companion.getTypeface("worksansRegular"));
        instructionTv4.setTypeface(FontManager.Companion.getTypeface("worksansRegular"));
        vacationWorkingTitleTv.setTypeface(FontManager.Companion.getTypeface("worksansSemiBold"));

        backArrow.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        vacationSwipeRefLyt.setOnRefreshListener(this::refreshVacations);

        AppHelper.Utils helper = AppHelper.helper;

        // The first load goes to the network when the helper reports the activity alive; otherwise
        // the cached repository list is shown directly.
        if (helper.isActivityAlive(this)) {
            fetchVacations(true);
        } else {
            loadFromRepository();
        }

        Organization organization = OrgUtils.getOrgOrLogout(this);

        // Each step of the settings chain is null-checked, so a missing organization or missing
        // settings hides the create button just as a false flag does.
        if (organization != null && organization.getSettings() != null && organization.getSettings().getAllowSelfVacationRequest()) {
            createVacationImageView.setVisibility(View.VISIBLE);
            createVacationImageView.setOnClickListener(v -> {
                if (helper.isActivityAlive(this)) {
                    Intent i = new Intent(this, VacationDetails.class);
                    Bundle b = new Bundle();
                    // VacationDetails receives a nested Bundle under "bundle" with isFrom set to
                    // CREATE.
                    b.putString("isFrom", "CREATE");
                    i.putExtra("bundle", b);
                    startActivity(i);
                }
            });
        } else {
            createVacationImageView.setVisibility(View.GONE);
        }
    }

    private void refreshVacations() {
        AppHelper.Utils helper = AppHelper.helper;

        if (helper.isActivityAlive(this)) {
            noVacationLyt.setVisibility(View.GONE);
            vacationShimmer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            // The swipe spinner stops at once; the shimmer stands in as the loading indicator.
            vacationSwipeRefLyt.setRefreshing(false);

            // isRefresh true forces page 1 whatever the stored pagination says.
            fetchVacations(true);
            vacationInfiniteScrollListener.resetState();
        } else {
            vacationSwipeRefLyt.setRefreshing(false);
        }
    }

    private void setupRecyclerView() {
        recyclerView = vacationsBinding.vacationRecyclerview;

        vacationsAdapter = new VacationAdapter(this, new ArrayList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The same layout manager goes to both the RecyclerView and the scroll listener, which
        // gets this activity so it can reach the pagination and fetch helpers.
        vacationInfiniteScrollListener = new VacationInfiniteScrollListener(layoutManager, this);
        recyclerView.addOnScrollListener(vacationInfiniteScrollListener);
        recyclerView.setAdapter(vacationsAdapter);
    }

    private void fetchVacations(boolean isRefresh) {

        // The shimmer replaces the list before every request, next-page fetches included; success
        // or onFailure hides it again.
        vacationShimmer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        
        ApiResultCallback callback = new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // A parse error from ResponseParser or from parseVacationResponse, whose
                    // JSONException is rethrown unchecked but keeps its type, lands here and is
                    // handled like a request failure with no error code.
                    JSONObject response = ResponseParser.parseResponse(((ApiResponse) result));
                    parseVacationResponse(response, isRefresh);
                } catch (IOException | JSONException e) {
                    onFailure(null, e.getMessage());
                }
            }

            @Override
            public void onFailure(Integer errorCode, String errorMessage) {
                // Failure handling runs on the main thread: the cached repository list is loaded
                // and updateContentState(true) decides which layout to show.
                runOnUiThread(() -> {
                    vacationShimmer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    ErrorHandler.handleError(new ToastEvent(VacationsActivity.this, errorCode, null, true, errorMessage, null));
                    vacationsList = vacationRepository.getVacations();
                    updateContentState(true);
                });
            }
        };

        // A refresh or a first load requests page 1. Otherwise it requests current + 1, e.g. page
        // 2 after currentPage 1. A pagination with zero or fewer total pages returns here without
        // sending a request.
        int p = 1;
        if (pagination != null && !isRefresh) {
            if (pagination.getTotalPages() <= 0) {
                return;
            }
            p = pagination.getCurrentPage() + 1;
        }

        VacationApi api = new VacationApi(this);
        api.getVacations(p, callback);
    }

    public final void parseVacationResponse(JSONObject response, boolean isRefresh) {
        try {
            ArrayList list = new ArrayList();
            // A null response changes nothing: the list, the pagination and the UI all stay as
            // they were.
            if (response != null) {
                // pagination is replaced before the list is read, so a malformed "list" still
                // leaves the new pagination in place.
                pagination = Pagination.fromJson(response.getJSONObject("pagination"));
                JSONArray jsonArray = response.getJSONArray("list");
                int i = 0;
                for (int last = jsonArray.length() - 1; i <= last; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(Vacation.fromJson(jsonObject));
                }
                // The list holds only this page's items; isRefresh is passed on to the cache and
                // the adapter.
                vacationsList = list;
                
                // runOnUiThread lets the UI update run correctly whichever thread delivered the
                // callback.
                runOnUiThread(() -> onVacationsLoaded(VacationsActivity.this, isRefresh));
            }
        } catch (JSONException e) {
            // sneakyThrow keeps the JSONException type, so the callback's catch still sends it to
            // onFailure.
            throw sneakyThrow(e);
        }
    }

    private void loadFromRepository() {
        // Used when the helper reports the activity not alive; the adapter receives isRefresh
        // false.
        vacationsList = vacationRepository.getVacations();
        updateContentState(false);
    }

    private void updateContentState(boolean isRefresh) {
        vacationShimmer.setVisibility(View.GONE);
        hideProgressBarOnUiThread();
        // When there are items, the adapter gets the list and only the list is visible. When there
        // are none, the adapter is left as it was, and the empty-state layout shows if the helper
        // reports the activity alive, or the no-connection layout if not.
        if (!vacationsList.isEmpty()) {
            vacationsAdapter.updateVacations(vacationsList, isRefresh);
            noInternetConnectionLyt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noVacationLyt.setVisibility(View.GONE);
        } else {
            if (AppHelper.helper.isActivityAlive(this)) {
                 noInternetConnectionLyt.setVisibility(View.GONE);
                 recyclerView.setVisibility(View.GONE);
                 noVacationLyt.setVisibility(View.VISIBLE);
            } else {
                 noVacationLyt.setVisibility(View.GONE);
                 recyclerView.setVisibility(View.GONE);
                 noInternetConnectionLyt.setVisibility(View.VISIBLE);
            }
        }
    }

    private static final void onVacationsLoaded(VacationsActivity activity, boolean isRefresh) {
        // Empty pages are not saved, so an empty response does not overwrite the cache; the UI
        // update runs either way.
        if (!activity.vacationsList.isEmpty()) {
            new VacationsUpdate(activity.vacationsList, isRefresh).saveVacations();
        }
        activity.updateContentState(isRefresh);
    }

    private void hideProgressBarOnUiThread() {
        VacationsActivity activity = this;
        // Posting through runOnUiThread lets any thread hide the bar; updateContentState calls
        // this on every load.
        runOnUiThread(() -> {
            hideProgressBarDirect(activity);
        });
    }

    private static final void hideProgressBarDirect(VacationsActivity activity) {
        activity.hideProgressBar(activity.vacationProgressBar);
    }

    /**
     * The scroll listener calls this to request another page; with isRefresh false the page
     * becomes currentPage + 1.
     */
    public static final void fetchNextPage(VacationsActivity activity, boolean isRefresh) {
        activity.fetchVacations(isRefresh);
    }

    public static final void reloadFromRepository(VacationsActivity activity) {
        activity.loadFromRepository();
    }

    /**
     * The scroll listener calls this before a next-page fetch; the bar stays until
     * updateContentState hides it.
     */
    public final void showProgressBarOnUiThread() {
        VacationsActivity activity = this;
        runOnUiThread(() -> {
            showProgressBarDirect(activity);
        });
    }

    private static final void showProgressBarDirect(VacationsActivity activity) {
        activity.showProgressAndKeepScreenOn(activity.vacationProgressBar);
    }

    public static final RecyclerView getRecyclerView(VacationsActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Returns null until the first successful response has been parsed.
     */
    public static final Pagination getPagination(VacationsActivity activity) {
        return activity.pagination;
    }

    public static final ShimmerFrameLayout getVacationShimmer(VacationsActivity activity) {
        return activity.vacationShimmer;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and so never fails: the original exception is thrown unchanged,
        // and the declared return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
