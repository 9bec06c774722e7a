/*
 * Shows the library of assets and lets the user narrow it with filters, a sort order and a search.
 * Assets are fetched from the server a page at a time, or read from the local store when offline.
 * Each page is saved by AssetListSaver, which posts an AssetsRetrievedEvent, and the list is then
 * drawn from the store. Filter choices move through three parallel list sets: selected (checked
 * now), pending (checked since the sheet last opened) and applied (committed by the last apply and
 * rebuilt into queryParams). The fragment listens on EventBus only between onStart and onStop,
 * which is when download and store events reach it. onAttach must supply the activity, and
 * onCreateView must bind the views before setupLibrary runs, because every setup step reads those
 * fields.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.api.LibraryApi;
import app.binding.LibraryBinding;
import app.binding.LibraryFilterBinding;
import app.binding.NoResultsBinding;
import app.binding.NoVaultBinding;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.AssetsRetrievedEvent;
import app.events.VaultAssetRetrievedEvent;
import app.events.ViewedEvent;
import app.filter.AssetFilterAdapter;
import app.filter.AssetListAdapter;
import app.filter.CheckableItemAdapter;
import app.filter.FilterTypeAdapter;
import app.filter.FilterHeaderAdapter;
import app.filter.FilterHeadingAdapter;
import app.filter.RadioFilterAdapter;
import app.filter.SelectableStringAdapter;
import app.filter.TagFilterAdapter;
import app.filter.TypeFilterAdapter;
import app.filter2.AssessmentFilterRepository;
import app.filter2.CategoryFilterRepository;
import app.filter2.LibraryAssetRepository;
import app.filter2.TagFilterService;
import app.filter2.TopicFilterService;
import rapl.models.FileFilter;
import rapl.models.MediaType;
import kotlinx.coroutines.Job;
import app.listener.FilterListener;
import app.model.Pagination;
import app.model.SearchEntry;
import app.model.User;
import app.model3.BadgeGroup;
import app.model3.Category;
import app.model3.IdNamePair;
import app.model3.LibraryAsset;
import app.model3.Label;
import app.model3.TopicFilter;
import network.ApiResponse;
import filters.SortOrder;
import app.prefs.PrefsStore;
import app.repository.RecentSearchRepository;
import app.util3.ToastEvent;
import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.vault.DownloadCancelledEvent;
import app.vault.DownloadFailedEvent;
import app.vault.DownloadProgressEvent;
import app.vault.DownloadedEvent;
import app.vault.FileCachedEvent;
import app.vault.FilterEvent;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also the listener for the sort list: SelectableStringAdapter calls
 * onItemSelected with the chosen label, and that maps the label to a SortOrder and reloads the
 * list.
 */
public class LibraryFragment extends Fragment implements SelectableStringAdapter.OnItemSelectedListener {
    /**
     * Page length used as the starting itemLimit and restored whenever a searchable filter kind is
     * opened. Once a kind has paging data, its show method replaces itemLimit with perPage times
     * currentPage.
     */
    private static final int PAGE_SIZE = 15;
    private LibraryApi libraryApi;
    ProgressBar progressBar;
    TextView searchPromptView;
    /**
     * Read from the arguments. When it is false, entering the library for a topic or a test first
     * shows an unlock dialog.
     */
    private boolean competence;
    SwipeRefreshLayout mainRefreshLayout;
    /**
     * Read from the arguments. When it is true and no topic or test id is given, the library opens
     * with the not-viewed view filter already applied.
     */
    private boolean shouldPerformFilter;
    LinearLayout contentLayout;
    AppBarLayout appBarLayout;
    ConstraintLayout bottomSheetContainer;
    View emptyView;
    /**
     * Set in onAttach only when the host is a UserLandActivity. Nearly every method dereferences
     * it, so the fragment works only inside that host.
     */
    private UserLandActivity activity;
    View vaultListView;
    private CheckableItemAdapter assessmentAdapter;
    Toolbar toolbar;
    private TypeFilterAdapter topicAdapter;
    RecyclerView headerRecycler;
    private AssetFilterAdapter categoryAdapter;
    RecyclerView typeRecycler;
    private TagFilterAdapter tagAdapter;
    RecyclerView sortRecycler;
    private FilterTypeAdapter fileTypeAdapter;
    RecyclerView listRecycler;
    private RadioFilterAdapter viewAdapter;
    ConstraintLayout filterBar;
    private FilterHeaderAdapter headerAdapter;
    TextView filterCountView;
    private FilterHeadingAdapter filterTypeAdapter;
    ImageView navIcon;
    /**
     * Counts filter kinds that have at least one choice, not single choices. Add handlers raise it
     * only when a kind's selected list reaches size one, and remove handlers lower it only when
     * the list becomes empty. Example: checking three tags gives 1, and adding one topic makes it
     * 2. At zero or below, the filter bar is hidden.
     */
    private int selectedFiltersCount;
    SearchView searchView;
    /**
     * Paging state for each filter kind's list. Null means nothing has been loaded, so the next
     * fetch asks for page 1. clearPaginations nulls the topic, test and category ones and leaves
     * tagPagination as it is.
     */
    private Pagination topicPagination;
    TextView noSearchResultText;
    private Pagination categoryPagination;
    View emptyStateView;
    private Pagination assessmentPagination;
    View noSearchResultView;
    private Pagination tagPagination;
    View emptyListView;
    private EndlessScrollListener categoryLoadMoreListener;
    View emptyFilterView;
    private EndlessScrollListener assessmentLoadMoreListener;
    TextView emptyFilterTitle;
    private EndlessScrollListener topicLoadMoreListener;
    TextView emptyFilterSubtitle;
    private EndlessScrollListener tagLoadMoreListener;
    Button searchTriggerButton;
    /**
     * Shared by the filter list and the sort list. Each call to setupFilterRecycler or
     * setupSortRecycler replaces it, and the scroll-to-top and load-more listeners read whichever
     * manager was set last.
     */
    private LinearLayoutManager filterLayoutManager;
    TextView sortTitle;
    SwipeRefreshLayout refreshLayout;
    ImageButton scrollTopButton;
    /**
     * Key of the filter kind now shown: "ALL_FILES", "FILE_TYPE", "TOPIC", "ASSESSMENT",
     * "CATEGORY", "tags" or "sort_by". It picks the fetcher in searchFilters and onSearchClosed,
     * the empty-state subtitle, the search visibility on reopen, and the bucket that recent filter
     * searches are saved under.
     */
    private String filterType;
    View dimView;
    /**
     * Label of the current sort, passed to the sort list to mark its row. clearAllFilters maps it
     * back to a SortOrder when the sort is kept.
     */
    private String sortText;
    ConstraintLayout filterContentLayout;
    private SearchView.SearchAutoComplete filterSearchText;
    CoordinatorLayout coordinatorLayout;
    private RecyclerView.OnScrollListener filterScrollListener;
    Button applyButton;
    private boolean sheetExpanded;
    Button clearAllButton;
    ConstraintLayout filterSheetLayout;
    private BottomSheetBehavior mainSheetBehavior;
    private LibraryBinding binding;
    private BottomSheetBehavior filterSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback filterSheetCallback;
    private BottomSheetBehavior.BottomSheetCallback mainSheetCallback;
    private AssetListAdapter fileListAdapter;
    private SearchView.SearchAutoComplete menuSearchText;
    private EndlessScrollListener loadMoreListener;
    /**
     * Paging of the main asset list. It is null before the first response and after resetPaging or
     * clearAllFilters, and fetchFiles asks for page 1 whenever it is null.
     */
    private Pagination pagination;
    private LinearLayout searchResultLayout;
    /**
     * Local stores used when offline or to redraw. fileCache holds the assets that AssetListSaver
     * writes, and the four filter caches hold each kind's fetched rows.
     */
    private final RecentSearchRepository searchCache = new RecentSearchRepository();
    private final LibraryAssetRepository fileCache = new LibraryAssetRepository();
    private final AssessmentFilterRepository assessmentCache = new AssessmentFilterRepository();
    private final TopicFilterService topicCache = new TopicFilterService();
    private final CategoryFilterRepository categoryCache = new CategoryFilterRepository();
    private final TagFilterService tagCache = new TagFilterService();
    /**
     * The two header chips, Filters and the sort label, in that order.
     */
    private final ArrayList<String> headerTitles = new ArrayList<>(2);
    /**
     * The six filter kinds in the order Views, Type, Quiz, Test, Category, Tag. Their index is the
     * kind index passed to updateHighlight and used as the key in filterCounts.
     */
    private final ArrayList<String> typeTitles = new ArrayList<>(6);
    /**
     * Each kind keeps three lists. Selected holds the choices checked now. Pending holds the
     * choices checked since the sheet was last opened or applied, which back removes again.
     * Applied holds what the last rebuildQueryParams committed, which back restores.
     */
    private final List<IdNamePair> selectedAssessments = new ArrayList<>();
    private final List<IdNamePair> pendingAssessments = new ArrayList<>();
    private final List<IdNamePair> selectedCategories = new ArrayList<>();
    private final List<IdNamePair> pendingCategories = new ArrayList<>();
    private final ArrayList<IdNamePair> selectedTags = new ArrayList<>();
    private final List<IdNamePair> pendingTags = new ArrayList<>();
    private final List<IdNamePair> selectedTopics = new ArrayList<>();
    private final List<IdNamePair> pendingTopics = new ArrayList<>();
    /**
     * File type choices. fileTypeNames runs alongside it as the names sent in the query, with
     * "Link" written as "URL".
     */
    private final List<IdNamePair> selectedFileTypes = new ArrayList<>(6);
    /**
     * View choice (all, viewed or not viewed). The view handler clears it on each pick, so it
     * holds one entry after any pick.
     */
    private final List<IdNamePair> selectedViews = new ArrayList<>(3);
    private final List<IdNamePair> pendingViews = new ArrayList<>(1);
    private final List<IdNamePair> appliedViews = new ArrayList<>(1);
    private final List<IdNamePair> appliedFileTypes = new ArrayList<>(6);
    private final List<IdNamePair> appliedTopics = new ArrayList<>();
    private final List<IdNamePair> appliedAssessments = new ArrayList<>();
    private final List<IdNamePair> appliedCategories = new ArrayList<>();
    private final List<IdNamePair> appliedTags = new ArrayList<>();
    /**
     * Tag names that run alongside selectedTags. The query sends these names joined by commas, and
     * back uses them to test membership.
     */
    private final List<String> tagNames = new ArrayList<>();
    private final String emptyQuery = null;
    private final long emptyId;
    /**
     * Holds a "TOPIC" or "ASSESSMENT" key with a single id, set only in the one-choice cases the
     * add and remove handlers check. It is handed to the list adapter through updateDetails and
     * updateItems.
     */
    private final Map<String, Long> fileFilterMap;
    /**
     * Request parameters for loadAssets, with the keys "sort_by", "search", "ALL_FILES",
     * "categories", "FILE_TYPE", "topics", "ASSESSMENT_LIST" and "tags". rebuildQueryParams and
     * clearAllFilters replace the whole map, so a map returned earlier by getQueryParams does not
     * see later changes.
     */
    private Map<String, String> queryParams;
    /**
     * Ids and names that run alongside the selected lists for categories, topics and file types.
     * They are joined into the query strings.
     */
    private List<Long> categoryIds;
    private List<Long> topicIds;
    private List<String> fileTypeNames;
    private List<IdNamePair> pendingFileTypes;
    private List<String> viewNames;
    private List<LibraryAsset> currentFiles;
    /**
     * Entry ids from the arguments, where 0 means none. A positive topicId or assessmentId puts
     * the screen in topic or test mode. Local reads are then limited to assets linked to that id,
     * and AssetListSaver stores links to it.
     */
    private Long topicId;
    private Long assessmentId;
    private String topicName;
    private String screenName;
    private List<Long> assessmentIds;
    /**
     * Upper bound of rows read from a filter cache. See PAGE_SIZE for how it changes.
     */
    private int itemLimit;
    /**
     * Search text for the filter lists, sent by the fetchers when it is not empty. It starts as a
     * single space. Opening any searchable kind sets it to "", so the first fetch of each kind is
     * unfiltered.
     */
    private String searchKeyword;
    private long assessmentFilterId;
    private IdNamePair selectedView;
    /**
     * True while the view choice is All files. The view handler reads it so that leaving All files
     * raises selectedFiltersCount once.
     */
    private Boolean allFilesSelected;
    private Boolean keepSortOnClear;
    /**
     * Guard used during back handling. It is set false after a kind's first count change, so each
     * kind moves selectedFiltersCount at most once per loop, and it is set true again after each
     * kind.
     */
    private Boolean countable;
    /**
     * Applied-choice count per kind index, filled by updateFilterCounts and handed to the kinds
     * column adapter.
     */
    private HashMap<Integer, Integer> filterCounts;
    /**
     * Lets the back handler raise the count once when an applied non-All view is restored over All
     * files.
     */
    private boolean viewCountPending;

    /**
     * Sets starting values. Entry ids are 0, view filtering is on All files, the count guard is
     * enabled, and itemLimit is one page.
     */
    public LibraryFragment() {
        Long zero = 0L;
        emptyId = 0L;
        fileFilterMap = new HashMap<>();
        queryParams = new HashMap<>();
        categoryIds = new ArrayList<>();
        topicIds = new ArrayList<>();
        fileTypeNames = new ArrayList<>();
        pendingFileTypes = new ArrayList<>();
        viewNames = new ArrayList<>(1);
        currentFiles = new ArrayList<>();
        topicId = zero;
        assessmentId = zero;
        topicName = "";
        screenName = "";
        assessmentIds = new ArrayList<>();
        itemLimit = PAGE_SIZE;
        searchKeyword = " ";
        assessmentFilterId = 0L;
        selectedView = null;
        // The same TRUE value seeds both allFilesSelected and countable.
        Boolean enabled = allFilesSelected = Boolean.TRUE;
        keepSortOnClear = Boolean.FALSE;
        countable = enabled;
        filterCounts = new HashMap<>();
        viewCountPending = true;
    }

    /**
     * Uses the window token of the filter search view. It is called when the filter sheet hides
     * and when the sort sheet's close icon is tapped.
     */
    private void hideKeyboard() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * Builds a fragment whose Bundle keys are read back in onCreate. putLong takes a primitive, so
     * both ids must be non-null; pass 0 for none.
     */
    public static LibraryFragment newInstance(Long topicId, Long assessmentId, boolean competence, String topicName,
                                              boolean shouldPerformFilter) {
        LibraryFragment fragment = new LibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("topicID", topicId);
        bundle.putLong("assessmentID", assessmentId);
        bundle.putBoolean("competence", competence);
        bundle.putString("topicName", topicName);
        bundle.putBoolean("shouldPerformFilter", shouldPerformFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the whole screen once the views are bound. Order matters: setupFilterTypes creates
     * filterTypeAdapter, which the entry branches of setupFileList use through addFilter, so it
     * must come first. A user who is not logged in gets only a toast, and the screen is left
     * unset.
     */
    private void setupLibrary() {
        if (!activity.isUserLoggedIn()) {
            AppHelper.showLongToast(activity, getString(R.string.hacker_message));
            return;
        }
        // Every fetch goes through this client, so it must exist before setupFileList, which can
        // start a request.
        libraryApi = new LibraryApi(activity);
        setupFilterSheet();
        setupHeader();
        setupFilterTypes();
        setupFileList();
        setupEmptyState();
        setupButtons();
        sortText = activity.getString(R.string.newly_added);
        searchTriggerButton.setOnClickListener(view -> onSearchClicked(view));
        setupDimClick();
        // Shows the app bar, since showFiles can hide it for an empty unfiltered library.
        appBarLayout.setVisibility(View.VISIBLE);
        coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.gray, null));
    }

    /**
     * Updates the rows for one file in response to download events. The position counter starts at
     * 0 and goes up once per asset in currentFiles, and is used as the adapter position. There is
     * no break, so every asset carrying that file id is updated.
     */
    private void updateFileProgress(Long fileId, int progress, boolean downloaded, String source) {
        int position = 0;
        for (LibraryAsset asset : currentFiles) {
            if (fileId.equals(asset.getFileId())) {
                if (downloaded) {
                    // The ready toast appears only for downloads started from this screen, which
                    // are tagged with the source "Library_fragment".
                    if (source != null && source.equals("Library_fragment")) {
                        Context context = activity;
                        AppHelper.showToast(context,
                                String.format(context.getString(R.string.view_ready), asset.getTranslation(activity).getTitle()));
                    }
                    fileListAdapter.notifyItemChanged(position);
                } else {
                    // A holder exists only for a row that is laid out. Offscreen rows are simply
                    // rebound later.
                    AssetListAdapter.AssetViewHolder holder = (AssetListAdapter.AssetViewHolder) ((RecyclerView) activity
                            .findViewById(R.id.vault_items_holder)).findViewHolderForAdapterPosition(position);
                    // The running download job for this file, looked up by file id in the app's
                    // storage helper.
                    Job job = activity.getBaseApplication().getStorageHelper().findJobById(asset.getFileId());
                    // With a live row and an active job, the bar is moved in place, which avoids
                    // rebinding on every tick. At 100 the row is rebound to show its finished
                    // state. In any other case, such as a reset after cancel or failure, the row
                    // is rebound.
                    if (holder != null && job != null && job.isActive()) {
                        holder.updateProgress(progress);
                        if (progress == 100) {
                            fileListAdapter.notifyItemChanged(position);
                        }
                    } else {
                        fileListAdapter.notifyItemChanged(position);
                    }
                }
            }
            position++;
        }
    }

    /**
     * Sets up the Test list (kind index 3) with check handlers, one-page cache reads and endless
     * paging. The handlers keep assessmentIds, selectedAssessments and pendingAssessments in step
     * and adjust the single-id key in fileFilterMap.
     */
    private void setupAssessmentList() {
        assessmentAdapter = new CheckableItemAdapter(activity, new ArrayList<>(), new FilterListener() {
            @Override
            public void onFilterRemoved(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                // Long.valueOf forces remove(Object), so the id value is removed rather than an
                // index.
                assessmentIds.remove(Long.valueOf(tag.getId()));
                removeById(tag, selectedAssessments);
                removeById(tag, pendingAssessments);
                if (assessmentIds.size() == 1) {
                    fileFilterMap.remove("ASSESSMENT");
                } else if (topicIds.size() == 1) {
                    fileFilterMap.put("TOPIC", topicIds.get(0));
                }
                // The kind stops counting only when its last choice is removed.
                if (selectedAssessments.size() == 0) {
                    selectedFiltersCount--;
                }
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
                // Kind index 3 is the Test row in typeTitles.
                filterTypeAdapter.updateHighlight(assessmentIds.size(), 3);
            }

            @Override
            public void onFilterAdded(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                assessmentIds.add(Long.valueOf(tag.getId()));
                selectedAssessments.add(tag);
                pendingAssessments.add(tag);
                // Example: with no topics chosen, the first test gives assessmentIds size 1 and
                // stores ASSESSMENT=id. A second test makes the size 2 and the key is removed. If
                // exactly one topic is chosen, the TOPIC key is dropped instead.
                if (topicIds.size() == 1) {
                    fileFilterMap.remove("TOPIC");
                } else if (assessmentIds.size() == 1) {
                    fileFilterMap.put("ASSESSMENT", assessmentIds.get(0));
                } else {
                    fileFilterMap.remove("ASSESSMENT");
                }
                if (!assessmentIds.isEmpty() && selectedAssessments.size() == 1) {
                    selectedFiltersCount++;
                }
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                filterTypeAdapter.updateHighlight(assessmentIds.size(), 3);
            }
        }, selectedAssessments, appliedAssessments);
        setupFilterRecycler().setAdapter(assessmentAdapter);
        // Load more at the end of the list fetches the next page when one exists. With no next
        // page, or offline, it redraws from the cache with the current itemLimit.
        assessmentLoadMoreListener = new EndlessScrollListener(filterLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItems, RecyclerView view) {
                if (AppHelper.isConnected(activity)) {
                    if (assessmentPagination != null && assessmentPagination.getNextPage() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        fetchAssessments(false, "load more");
                    } else {
                        showAssessments();
                    }
                } else {
                    showCachedAssessments();
                }
            }
        };
        // refreshLayout is shared by every kind, so each setup replaces the handler with its own
        // refresh.
        refreshLayout.setOnRefreshListener(() -> onAssessmentsRefresh());
        // setupFilterRecycler has just cleared the old listeners, so only this kind's loader and
        // the scroll-to-top listener stay attached.
        listRecycler.addOnScrollListener(assessmentLoadMoreListener);
    }

    private void resetFileProgress(Long fileId, String source) {
        updateFileProgress(fileId, 0, false, source);
    }

    /**
     * Sets up the Category list (kind index 4) like the test list. Categories never touch
     * fileFilterMap, and each change updates the filter bar directly.
     */
    private void setupCategoryList() {
        categoryAdapter = new AssetFilterAdapter(new ArrayList<>(), new FilterListener() {
            @Override
            public void onFilterRemoved(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                // Long.valueOf makes this remove the id value, not an index.
                categoryIds.remove(Long.valueOf(tag.getId()));
                removeById(tag, pendingCategories);
                removeById(tag, selectedCategories);
                if (selectedCategories.size() == 0) {
                    selectedFiltersCount--;
                }
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterBar.setVisibility(View.VISIBLE);
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
                filterTypeAdapter.updateHighlight(categoryIds.size(), 4);
            }

            @Override
            public void onFilterAdded(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                categoryIds.add(Long.valueOf(tag.getId()));
                selectedCategories.add(tag);
                pendingCategories.add(tag);
                // Only the first category of the kind raises the count.
                if (!categoryIds.isEmpty() && selectedCategories.size() == 1) {
                    selectedFiltersCount++;
                }
                filterTypeAdapter.updateHighlight(categoryIds.size(), 4);
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterBar.setVisibility(View.VISIBLE);
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
            }
        }, selectedCategories, appliedCategories);
        setupFilterRecycler().setAdapter(categoryAdapter);
        // Same paging rules as the test list, with the source "categoryLoadMore" forcing the
        // next-page branch in fetchCategories.
        categoryLoadMoreListener = new EndlessScrollListener(filterLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItems, RecyclerView view) {
                if (AppHelper.isConnected(activity)) {
                    if (categoryPagination != null && categoryPagination.getNextPage() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        fetchCategories(false, "categoryLoadMore");
                    } else {
                        showCategories();
                    }
                } else {
                    showCachedCategories();
                }
            }
        };
        refreshLayout.setOnRefreshListener(() -> onCategoriesRefresh());
        listRecycler.addOnScrollListener(categoryLoadMoreListener);
    }

    /**
     * Fills the toolbar search dropdown with recent searches saved under the "ASSET" bucket. The
     * repository list is raw, so each entry is cast to SearchEntry.
     */
    private void setupAssetSuggestions() {
        List list = searchCache.getRecentSearches("ASSET");
        int size = list.size();
        String[] queries = new String[size];
        for (int i = 0; i < size; i++) {
            queries[i] = ((SearchEntry) list.get(i)).getQuery();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, queries);
        menuSearchText.setAdapter(adapter);
    }

    /**
     * Texts for the empty library, which are replaced later by setupNoFilterResult or
     * setupNoSearchResult when a filter or search finds nothing.
     */
    private void setupEmptyState() {
        TextView emptyTitle = (TextView) emptyView.findViewById(R.id.no_vaults_title);
        TextView emptySubtitle = (TextView) emptyView.findViewById(R.id.no_vaults_subtitle);
        emptyTitle.setText(activity.getString(R.string.no_asset_msg1));
        emptySubtitle.setText(activity.getString(R.string.no_asset_msg2));
        emptySubtitle.setTypeface(FontManager.getFont("worksansRegular"));
        emptySubtitle.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the asset suggestions, but the bucket is filterType, so each filter kind keeps its
     * own recent searches.
     */
    private void setupSearchSuggestions() {
        List list = searchCache.getRecentSearches(filterType);
        int size = list.size();
        String[] queries = new String[size];
        for (int i = 0; i < size; i++) {
            queries[i] = ((SearchEntry) list.get(i)).getQuery();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, queries);
        filterSearchText.setAdapter(adapter);
    }

    /**
     * File type filter list, type row 1. It has no paging: all MediaType values are shown at once.
     */
    private void setupFileTypeList() {
        // The query names "Link" as "URL", so both handlers translate that one label and pass
        // every other name through unchanged.
        fileTypeAdapter = new FilterTypeAdapter(activity, new ArrayList<>(), new ArrayList<>(), new FilterListener() {
            @Override
            public void onFilterRemoved(View view) {
                IdNamePair fileType = (IdNamePair) view.getTag();
                if (fileType.getName().equals("Link")) {
                    fileTypeNames.remove("URL");
                } else {
                    fileTypeNames.remove(fileType.getName());
                }
                // The selected entry is removed by name, while pending is removed with equals on
                // the pair.
                removeFileType(fileType);
                pendingFileTypes.remove(fileType);
                if (selectedFileTypes.size() == 0) {
                    selectedFiltersCount--;
                }
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterBar.setVisibility(View.VISIBLE);
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
                // Kind index 1 is the Type row.
                filterTypeAdapter.updateHighlight(fileTypeNames.size(), 1);
            }

            @Override
            public void onFilterAdded(View view) {
                IdNamePair fileType = (IdNamePair) view.getTag();
                if (fileType.getName().equals("Link")) {
                    fileTypeNames.add("URL");
                } else {
                    fileTypeNames.add(fileType.getName());
                }
                selectedFileTypes.add(fileType);
                pendingFileTypes.add(fileType);
                if (!fileTypeNames.isEmpty() && selectedFileTypes.size() == 1) {
                    selectedFiltersCount++;
                }
                // Example: checking Video and then Link gives selectedFileTypes size 2,
                // fileTypeNames ["Video", "URL"] and a count of 1 for the kind.
                filterTypeAdapter.updateHighlight(selectedFileTypes.size(), 1);
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterBar.setVisibility(View.VISIBLE);
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
            }
        }, selectedFileTypes, appliedFileTypes);
        setupFilterRecycler().setAdapter(fileTypeAdapter);
        // File types are local, so a pull just redraws them.
        refreshLayout.setOnRefreshListener(() -> onFileTypeRefresh());
    }

    /**
     * The filter sheet always opens on the Views kind. It is hideable, since back hides it.
     */
    private void setupFilterSheet() {
        // Matches position 0 in onTypeSelected.
        filterType = "ALL_FILES";
        filterSheetBehavior = BottomSheetBehavior.from(filterSheetLayout);
        filterSheetBehavior.setHideable(true);
        filterSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float offset) {
            }

            @Override
            public void onStateChanged(View view, int state) {
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    // Keep touches on the open sheet from reaching the views behind it
                    filterSheetLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            return true;
                        }
                    });
                } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    // Drops the touch blocker once hidden so the views behind receive touches
                    // again. It also closes a keyboard that the filter search may have opened.
                    filterSheetLayout.setOnTouchListener(null);
                    hideKeyboard();
                }
            }
        };
        filterSheetBehavior.addBottomSheetCallback(filterSheetCallback);
        // The sheet's back arrow discards unapplied choices; see onFilterBackClicked.
        binding.filterBottomsheetLayout.filterBack.backArrow.setOnClickListener(view -> onFilterBackClicked(view));
    }

    /**
     * Rebuilds the kinds column each time the filter sheet opens or filters are cleared. It also
     * shows the Views list first and syncs the filter bar with selectedFiltersCount. The counts
     * list passed in is six zeros, and the applied counts arrive through filterCounts.
     */
    private void setupFilterTypes() {
        Resources resources = activity.getResources();
        searchPromptView.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        setupViewList();
        showViewOptions();
        Integer zero = 0;
        if (selectedFiltersCount <= 0) {
            filterBar.setVisibility(View.GONE);
        } else {
            filterBar.setVisibility(View.VISIBLE);
            filterCountView.setText(String.valueOf(selectedFiltersCount));
        }
        // Clearing first keeps exactly six titles on repeated calls. Positions 0 to 5 must match
        // the branches in onTypeSelected.
        if (typeTitles.size() > 0) {
            typeTitles.clear();
        }
        typeTitles.add(resources.getString(R.string.views));
        typeTitles.add(resources.getString(R.string.type));
        typeTitles.add(resources.getString(R.string.quiz));
        typeTitles.add(activity.getResources().getString(R.string.test));
        typeTitles.add(resources.getString(R.string.category));
        typeTitles.add(resources.getString(R.string.tag));
        ArrayList<Integer> counts = new ArrayList<>(6);
        counts.add(zero);
        counts.add(zero);
        counts.add(zero);
        counts.add(zero);
        counts.add(zero);
        counts.add(zero);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        typeRecycler.setLayoutManager(manager);
        filterTypeAdapter = new FilterHeadingAdapter(activity, typeTitles, counts,
                (parent, view, position, id) -> onTypeSelected(parent, view, position, id), filterCounts);
        // Positions the sort list at its top.
        sortRecycler.scrollToPosition(0);
        typeRecycler.setAdapter(filterTypeAdapter);
        // Replaces the filter bar listener set in setupHeader. Both open the clear dialog with the
        // sort reset.
        filterBar.setOnClickListener(view -> onFilterCountClicked(view));
    }

    /**
     * Builds the main asset list, its paging and the scroll-to-top button, then runs one of four
     * entry modes: topic, test, not-viewed, or plain library. Each mode sets the sort, the view
     * and queryParams before the first load.
     */
    private void setupFileList() {
        setupFonts();
        sortTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        filterCountView.setTypeface(FontManager.getFont("worksansSemiBold"));
        searchResultLayout = binding.searchClear;
        mainRefreshLayout.setColorSchemeResources(R.color.navyBlue);
        RecyclerView vaultItemsHolder = binding.vaultItemsHolder;
        // The fragment is passed in, and the adapter can reach the public getters below through
        // it.
        fileListAdapter = new AssetListAdapter(new ArrayList<>(), activity, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        vaultItemsHolder.setLayoutManager(layoutManager);
        vaultItemsHolder.setAdapter(fileListAdapter);
        // A short 100 ms layout animation for the app bar and the content, applied when chips or
        // views appear and disappear.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(100L);
        appBarLayout.setLayoutTransition(transition);
        ViewGroup group = contentLayout;
        if (group != null) {
            group.setLayoutTransition(transition);
        }
        ImageButton goUp = binding.goUp;
        goUp.setVisibility(View.GONE);
        goUp.setOnClickListener(view -> scrollToTop(vaultItemsHolder, goUp, view));
        // Fires near the end of the list. It asks fetchFiles for the next page with refresh and
        // reset false, and only when the last response reported a next page.
        loadMoreListener = new EndlessScrollListener(layoutManager, 2) {
            @Override
            public void onLoadMore(int page, int totalItems, RecyclerView view) {
                if (AppHelper.isConnected(activity)) {
                    if (pagination != null && pagination.getNextPage() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        fetchFiles(false, false, "");
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        vaultItemsHolder.addOnScrollListener(loadMoreListener);
        // The button appears on any downward scroll and hides once the first row is fully visible
        // again.
        vaultItemsHolder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    goUp.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    goUp.setVisibility(View.GONE);
                }
            }
        });
        mainRefreshLayout.setOnRefreshListener(() -> onLibraryRefresh());
        setupMainSheet();
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        EventLogger eventLogger;
        // Topic entry. topicId goes into topicIds before addFilter, so the rebuild inside
        // addFilter writes "topics" and commits the entry topic as applied. That rebuild also
        // starts the first load.
        if (topicId > 0L) {
            sortText = getResources().getString(R.string.ascending);
            viewNames.add(activity.getString(R.string.all_files));
            selectedViews.add(new IdNamePair(0L, activity.getString(R.string.all_files)));
            queryParams.put("topics", String.valueOf(topicId));
            queryParams.put("sort_by", SortOrder.ASCENDING.getValue());
            topicIds.add(topicId);
            // Users without competence see the unlock hint first.
            if (!competence) {
                Context context = activity;
                DialogHelper.showInfoDialog(context, context.getString(R.string.unlock_quiz),
                        activity.getString(R.string.unlock_quiz_hint), null);
            }
            eventLogger = EventLogger.create(activity, EventLogger.EventName.QUIZ_LIBRARY_CLICKED);
            addFilter(topicId, topicName, "TOPIC");
            fileFilterMap.put("TOPIC", topicId);
            fileListAdapter.updateDetails(fileFilterMap);
        } else if (assessmentId > 0L) {
            assessmentFilterId = assessmentId;
            sortText = activity.getResources().getString(R.string.ascending);
            queryParams.put("ASSESSMENT_LIST", String.valueOf(assessmentId));
            viewNames.add(activity.getString(R.string.all_files));
            selectedViews.add(new IdNamePair(0L, activity.getString(R.string.all_files)));
            queryParams.put("sort_by", SortOrder.ASCENDING.getValue());
            assessmentIds.add(assessmentId);
            if (!competence) {
                Context context = activity;
                DialogHelper.showInfoDialog(context, context.getString(R.string.unlock_test),
                        activity.getString(R.string.unlock_test_hint), null);
            }
            addFilter(assessmentId, topicName, "ASSESSMENT");
            fileFilterMap.put("ASSESSMENT", assessmentId);
            fileListAdapter.updateDetails(fileFilterMap);
            eventLogger = EventLogger.create(activity, EventLogger.EventName.TAKE_TEST_LIBRARY_CLICKED);
            eventLogger.addParam("assessment_id", String.valueOf(assessmentId));
        } else if (shouldPerformFilter) {
            sortText = activity.getResources().getString(R.string.newly_added);
            queryParams.put("ALL_FILES", "true");
            queryParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
            eventLogger = EventLogger.create(activity, EventLogger.EventName.LIBRARY_FILTER_BY_VIEWED_CLICKED);
            viewNames.add(activity.getResources().getString(R.string.not_viewed_files));
            addFilter(0L, activity.getResources().getString(R.string.not_viewed_files), "true");
            fileListAdapter.updateDetails(fileFilterMap);
            progressBar.setVisibility(View.GONE);
        } else {
            queryParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
            viewNames.add(activity.getString(R.string.all_files));
            selectedViews.add(new IdNamePair(0L, activity.getString(R.string.all_files)));
            pendingViews.addAll(selectedViews);
            appliedViews.addAll(selectedViews);
            eventLogger = EventLogger.create(activity, EventLogger.EventName.LIBRARY_TAB_CLICKED);
            progressBar.setVisibility(View.VISIBLE);
            loadLocalFiles("");
            if (AppHelper.isConnected(activity)) {
                fetchFiles(true, true, "");
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
        // Exactly one event is built by the branches above, and it is sent here.
        eventLogger.send();
    }

    /**
     * Two header chips: Filters at position 0 and the sort title at position 1 (see
     * onHeaderClicked). Old titles are cleared before the two are added.
     */
    private void setupHeader() {
        Resources resources = activity.getResources();
        headerTitles.clear();
        headerTitles.add(resources.getString(R.string.filters));
        headerTitles.add(resources.getString(R.string.newly_added));
        ArrayList<Integer> counts = new ArrayList<>(7);
        Integer zero = 0;
        counts.add(zero);
        counts.add(zero);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        headerRecycler.setLayoutManager(manager);
        headerAdapter = new FilterHeaderAdapter(activity, headerTitles, counts,
                (parent, view, position, id) -> onHeaderClicked(parent, view, position, id));
        headerRecycler.setAdapter(headerAdapter);
        // This listener is replaced again in setupFilterTypes.
        filterBar.setOnClickListener(view -> onFilterBarClicked(view));
    }

    /**
     * Removes only the first entry with the same name and stops. Names are compared because the
     * pair in the listener may be a different object from the stored one.
     */
    private void removeFileType(IdNamePair fileType) {
        for (int i = 0; i < selectedFileTypes.size(); i++) {
            if (selectedFileTypes.get(i).getName().equals(fileType.getName())) {
                selectedFileTypes.remove(i);
                return;
            }
        }
    }

    /**
     * Opens the sort sheet with the options rebuilt so the current sort is marked. Pull to refresh
     * there only stops the spinner.
     */
    private void openSortSheet() {
        setupSortOptions();
        dimView.setVisibility(View.VISIBLE);
        emptyListView.setVisibility(View.GONE);
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        refreshLayout.setOnRefreshListener(() -> onSortRefresh());
    }

    /**
     * Removes the first entry with the same non-zero id. Entries with id 0, such as the view
     * pairs, never match. The break right after removal keeps the for-each iterator from advancing
     * over a changed list, which would throw ConcurrentModificationException.
     */
    private void removeById(IdNamePair item, List<IdNamePair> list) {
        for (IdNamePair pair : list) {
            if (pair.getId() != 0L && pair.getId() == item.getId()) {
                list.remove(pair);
                break;
            }
        }
    }

    /**
     * The four sorts offered, with sortText marking the chosen one and this fragment receiving the
     * pick.
     */
    private void setupSortOptions() {
        ArrayList<String> items = new ArrayList<>();
        Resources resources = getResources();
        items.add(resources.getString(R.string.ascending));
        items.add(resources.getString(R.string.descending));
        items.add(resources.getString(R.string.newly_added));
        items.add(resources.getString(R.string.most_popular));
        SelectableStringAdapter adapter = new SelectableStringAdapter(items, sortText, this, null);
        setupSortRecycler().setAdapter(adapter);
    }

    /**
     * Removes the first entry with the same non-null name, and also drops that entry from
     * pendingTags. The break after removal avoids ConcurrentModificationException.
     */
    private void removeByName(IdNamePair item, List<IdNamePair> list) {
        for (IdNamePair pair : list) {
            if (pair.getName() != null && pair.getName().equals(item.getName())) {
                list.remove(pair);
                pendingTags.remove(pair);
                break;
            }
        }
    }

    /**
     * Sets up the Tag list (kind index 5). Tags are tracked by name in tagNames, and removal goes
     * through removeByName.
     */
    private void setupTagList() {
        tagAdapter = new TagFilterAdapter(new ArrayList<>(), new FilterListener() {
            @Override
            public void onFilterRemoved(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                tagNames.remove(tag.getName());
                pendingTags.remove(tag);
                removeByName(tag, selectedTags);
                if (selectedTags.size() == 0) {
                    selectedFiltersCount--;
                }
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
                filterTypeAdapter.updateHighlight(tagNames.size(), 5);
            }

            @Override
            public void onFilterAdded(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                tagNames.add(tag.getName());
                selectedTags.add(tag);
                pendingTags.add(tag);
                if (!tagNames.isEmpty() && selectedTags.size() == 1) {
                    selectedFiltersCount++;
                }
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                filterTypeAdapter.updateHighlight(tagNames.size(), 5);
            }
        }, selectedTags, appliedTags);
        setupFilterRecycler().setAdapter(tagAdapter);
        // Same paging rules as the other kinds, with "tagLoadMore" forcing the next-page branch in
        // fetchTags.
        tagLoadMoreListener = new EndlessScrollListener(filterLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItems, RecyclerView view) {
                if (AppHelper.isConnected(activity)) {
                    if (tagPagination != null && tagPagination.getNextPage() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        fetchTags(false, "tagLoadMore");
                    } else {
                        showTags();
                    }
                } else {
                    showCachedTags();
                }
            }
        };
        refreshLayout.setOnRefreshListener(() -> onTagsRefresh());
        listRecycler.addOnScrollListener(tagLoadMoreListener);
    }

    /**
     * A null pagination makes the next fetchFiles ask for page 1, and resetState lets the endless
     * listener fire again from the top.
     */
    private void resetPaging() {
        pagination = null;
        loadMoreListener.resetState();
    }

    /**
     * Sets up the Topic list (kind index 2), the mirror of the test list with the TOPIC and
     * ASSESSMENT keys swapped.
     */
    private void setupTopicList() {
        topicAdapter = new TypeFilterAdapter(activity, new ArrayList<>(), new FilterListener() {
            @Override
            public void onFilterRemoved(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                topicIds.remove(Long.valueOf(tag.getId()));
                removeById(tag, selectedTopics);
                removeById(tag, pendingTopics);
                if (topicIds.size() == 1) {
                    fileFilterMap.remove("TOPIC");
                } else if (assessmentIds.size() == 1) {
                    fileFilterMap.put("ASSESSMENT", assessmentIds.get(0));
                }
                if (selectedTopics.size() == 0) {
                    selectedFiltersCount--;
                }
                if (selectedFiltersCount <= 0) {
                    filterBar.setVisibility(View.GONE);
                } else {
                    filterCountView.setText(String.valueOf(selectedFiltersCount));
                }
                filterTypeAdapter.updateHighlight(topicIds.size(), 2);
            }

            @Override
            public void onFilterAdded(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                topicIds.add(Long.valueOf(tag.getId()));
                selectedTopics.add(tag);
                pendingTopics.add(tag);
                // Example: with no test chosen, the first topic stores TOPIC=id. A second topic
                // removes the key. One chosen test causes its ASSESSMENT key to be dropped
                // instead.
                if (assessmentIds.size() == 1) {
                    fileFilterMap.remove("ASSESSMENT");
                } else if (topicIds.size() == 1) {
                    fileFilterMap.put("TOPIC", topicIds.get(0));
                } else {
                    fileFilterMap.remove("TOPIC");
                }
                if (!topicIds.isEmpty() && selectedTopics.size() == 1) {
                    selectedFiltersCount++;
                }
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                filterTypeAdapter.updateHighlight(topicIds.size(), 2);
            }
        }, selectedTopics, appliedTopics);
        setupFilterRecycler().setAdapter(topicAdapter);
        topicLoadMoreListener = new EndlessScrollListener(filterLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItems, RecyclerView view) {
                if (AppHelper.isConnected(activity)) {
                    if (topicPagination != null && topicPagination.getNextPage() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        fetchTopics(false, "topicLoadMore");
                    } else {
                        showTopics();
                    }
                } else {
                    showCachedTopics();
                }
            }
        };
        refreshLayout.setOnRefreshListener(() -> onTopicsRefresh());
        listRecycler.addOnScrollListener(topicLoadMoreListener);
    }

    /**
     * Runs a toolbar search. The query is stored in queryParams so that fetchFiles labels the load
     * "search" and showFiles keeps the app bar on an empty result. Online, the list is cleared and
     * page 1 fetched. Offline, the store is searched with the same sort and view.
     */
    private void submitLibrarySearch(String query) {
        setupNoSearchResult(query);
        queryParams.put("search", query);
        progressBar.setVisibility(View.VISIBLE);
        if (AppHelper.isConnected(activity)) {
            currentFiles.clear();
            fetchFiles(true, true, "search");
        } else {
            // Null ids means no topic or test restriction.
            currentFiles = fileCache.getAssetsByViewState(activity, null, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), queryParams.get("search"));
            showFiles(currentFiles, "search");
        }
    }

    /**
     * Sets up the Views list (kind index 0) as a single choice. Removal does nothing, so a view is
     * changed only by picking another.
     */
    private void setupViewList() {
        viewAdapter = new RadioFilterAdapter(activity, new ArrayList<>(), new ArrayList<>(), new FilterListener() {
            @Override
            public void onFilterRemoved(View view) {
            }

            @Override
            public void onFilterAdded(View view) {
                IdNamePair tag = (IdNamePair) view.getTag();
                // Leaving All files for another view while at most one view is checked raises the
                // count once. Example: on All files with count 0, picking Viewed gives count 1.
                // Picking All files afterwards returns it to 0.
                if (!tag.getName().equals(activity.getString(R.string.all_files))
                        && viewAdapter.getFilterCount() <= 1) {
                    if (allFilesSelected && viewNames.get(0).equalsIgnoreCase(FileFilter.ALL_FILES.getLabel())) {
                        selectedFiltersCount++;
                    }
                    allFilesSelected = Boolean.FALSE;
                } else if ((tag.getName().equals(activity.getString(R.string.all_files))
                        || viewAdapter.getFilterCount() == 1) && viewNames.size() > 0 && selectedFiltersCount > 0) {
                    selectedFiltersCount--;
                    allFilesSelected = Boolean.TRUE;
                }
                // Viewed sets "ALL_FILES" to "false" and Not viewed sets it to "true". All files
                // only resets the sort here; rebuildQueryParams later removes the key.
                if (tag.getName().equals(FileFilter.VIEWED_FILES.getLabel())) {
                    queryParams.put("ALL_FILES", "false");
                } else if (tag.getName().equals(FileFilter.NOT_VIEWED_FILES.getLabel())) {
                    queryParams.put("ALL_FILES", "true");
                } else {
                    queryParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
                }
                selectedView = tag;
                // viewNames and selectedViews are cleared first so they hold exactly the new view,
                // while pendingViews gathers every pick for back.
                viewNames.clear();
                selectedViews.clear();
                viewNames.add(tag.getName());
                pendingViews.add(tag);
                selectedViews.add(tag);
                if (!viewNames.isEmpty()) {
                    if (selectedFiltersCount <= 0) {
                        filterBar.setVisibility(View.GONE);
                    } else {
                        filterBar.setVisibility(View.VISIBLE);
                        filterCountView.setText(String.valueOf(selectedFiltersCount));
                    }
                }
            }
        }, selectedViews, appliedViews);
        setupFilterRecycler().setAdapter(viewAdapter);
        refreshLayout.setOnRefreshListener(() -> onViewsRefresh());
    }

    /**
     * Stores the keyword that the fetchers send, then reloads the current kind from page 1.
     */
    private void applySearchQuery(String query) {
        this.searchKeyword = query;
        progressBar.setVisibility(View.VISIBLE);
        searchFilters();
    }

    /**
     * Used only by the entry modes to pre-apply one filter. Each case records the choice, raises
     * the count, shows the bar and calls rebuildQueryParams, which commits it as applied and
     * starts a load. The type "true" means the not-viewed view.
     */
    private void addFilter(Long id, String name, String type) {
        switch (type) {
            case "ASSESSMENT":
                selectedAssessments.add(new IdNamePair(id.longValue(), name));
                selectedFiltersCount++;
                filterBar.setVisibility(View.VISIBLE);
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                rebuildQueryParams(activity.getResources().getString(R.string.filter));
                // Marks the Test row as having one choice.
                filterTypeAdapter.setHighlight(1, 3);
                headerRecycler.smoothScrollToPosition(2);
                break;
            case "true":
                selectedViews.add(new IdNamePair(id.longValue(),
                        activity.getResources().getString(R.string.not_viewed_files)));
                pendingViews.addAll(selectedViews);
                selectedFiltersCount++;
                allFilesSelected = Boolean.FALSE;
                filterBar.setVisibility(View.VISIBLE);
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                rebuildQueryParams(activity.getResources().getString(R.string.filter));
                headerRecycler.smoothScrollToPosition(3);
                break;
            case "TOPIC":
                selectedTopics.add(new IdNamePair(id.longValue(), name));
                selectedFiltersCount++;
                filterBar.setVisibility(View.VISIBLE);
                filterCountView.setText(String.valueOf(selectedFiltersCount));
                rebuildQueryParams(activity.getResources().getString(R.string.filter));
                // Marks the Quiz row (topics) as having one choice.
                filterTypeAdapter.setHighlight(1, 2);
                headerRecycler.smoothScrollToPosition(1);
                break;
            default:
                break;
        }
    }

    /**
     * The sort sheet is capped by computeSheetHeight and cannot hide, so it only collapses.
     * Collapsing clears the filter paginations so the next filter list starts again from page 1.
     */
    private void setupMainSheet() {
        bottomSheetContainer.setMaxHeight(computeSheetHeight());
        mainSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
        mainSheetBehavior.setHideable(false);
        mainSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float offset) {
            }

            @Override
            public void onStateChanged(View view, int state) {
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    clearPaginations();
                    sheetExpanded = false;
                }
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetExpanded = true;
                }
            }
        };
        mainSheetBehavior.addBottomSheetCallback(mainSheetCallback);
        navIcon.setOnClickListener(view -> onNavIconClicked(view));
    }

    /**
     * The six source keys that name a kind whose adapter listeners were turned off before a load.
     * showFiles uses this to keep the app bar and turn the listeners back on.
     */
    private boolean isDisabledKey(String key) {
        switch (key) {
            case "assessment_disabled":
            case "category_disabled":
            case "topic_disabled":
            case "filetype_disabled":
            case "tag_disabled":
            case "view_disabled":
                return true;
            default:
                return false;
        }
    }

    /**
     * Fills filterCounts with applied counts, not selected ones, so the kinds column shows what is
     * committed when the sheet reopens.
     */
    private void updateFilterCounts() {
        filterCounts.put(5, appliedTags.size());
        filterCounts.put(1, appliedFileTypes.size());
        filterCounts.put(4, appliedCategories.size());
        filterCounts.put(2, appliedTopics.size());
        filterCounts.put(3, appliedAssessments.size());
        filterCounts.put(0, appliedViews.size());
        if (selectedFiltersCount <= 0) {
            filterBar.setVisibility(View.GONE);
        } else {
            filterBar.setVisibility(View.VISIBLE);
            filterCountView.setText(String.valueOf(selectedFiltersCount));
        }
    }

    /**
     * Clearing pending first means a later back keeps these choices. The source "view_disabled"
     * makes showFiles turn the views adapter listeners back on when the list is shown.
     */
    private void onApplyFiltersClicked(View view) {
        pendingAssessments.clear();
        pendingFileTypes.clear();
        pendingViews.clear();
        pendingTags.clear();
        pendingTopics.clear();
        pendingCategories.clear();
        // Brings back the host content and app bars that onHeaderClicked hid when the sheet
        // opened.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.appBarLayout.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (!viewNames.isEmpty()) {
            if (selectedFiltersCount <= 0) {
                filterBar.setVisibility(View.GONE);
            } else {
                filterBar.setVisibility(View.VISIBLE);
            }
        }
        rebuildQueryParams("view_disabled");
    }

    /**
     * Styles the toolbar search, widens its dropdown and wires the suggestions. A submitted query
     * is saved under "ASSET" only when it is new, and the suggestions are refreshed before the
     * search runs.
     */
    private void setupMenuSearch(SearchView menuSearchView) {
        menuSearchText = (SearchView.SearchAutoComplete) menuSearchView.findViewById(R.id.search_src_text);
        menuSearchText.setTypeface(FontManager.getFont("worksansRegular"));
        menuSearchText.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        menuSearchText.setTextColor(ContextCompat.getColor(activity, R.color.blueWhale));
        menuSearchText.setHintTextColor(ContextCompat.getColor(activity, R.color.blueWhale));
        ImageView closeButton = (ImageView) menuSearchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);
        closeButton.setColorFilter(ContextCompat.getColor(activity, R.color.blueWhale), PorterDuff.Mode.SRC_ATOP);
        menuSearchText.setDropDownBackgroundResource(android.R.color.white);
        menuSearchText.setCursorVisible(true);
        // The dropdown anchor may not be found, hence the null check before tracking its layout.
        View anchor = menuSearchView.findViewById(menuSearchText.getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onMenuDropDownLayout(anchor, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
        setupAssetSuggestions();
        menuSearchText.setOnItemClickListener((parent, view, position, id) ->
                onMenuSuggestionClicked(menuSearchView, parent, view, position, id));
        menuSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false leaves typing to SearchView's own handling, so nothing is
                // fetched per keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (searchCache.isNewSearch(query, "ASSET")) {
                    saveAssetSearch(query);
                    setupAssetSuggestions();
                }
                submitLibrarySearch(query);
                menuSearchView.clearFocus();
                return false;
            }
        });
    }

    /**
     * The sheet's clear button keeps the current sort.
     */
    private void onClearAllClicked(View view) {
        showClearFilterDialog(Boolean.TRUE);
    }

    private void setupDimClick() {
        dimView.setOnClickListener(view -> onDimClicked(view));
    }

    /**
     * Stopping first keeps an ongoing fling from moving the list again after the jump.
     */
    private void onScrollTopClicked(View view) {
        listRecycler.stopScroll();
        scrollTopButton.setVisibility(View.GONE);
        listRecycler.scrollToPosition(0);
    }

    /**
     * Reuses the empty library view with filter texts and a clear-all action. rebuildQueryParams
     * calls this before every filtered load, so an empty filtered result shows these texts.
     */
    private void setupNoFilterResult() {
        NoVaultBinding noResults = binding.emptyVaultView;
        TextView title = noResults.noVaultsTitle;
        TextView subtitle = noResults.noVaultsSubtitle;
        TextView action = noResults.noVault;
        ImageView image = noResults.noLibraryImage;
        title.setText(R.string.oops);
        title.setVisibility(View.VISIBLE);
        subtitle.setText(R.string.no_filter_result);
        action.setVisibility(View.VISIBLE);
        action.setText(R.string.clear_all_filter);
        action.setAllCaps(true);
        image.setImageResource(R.drawable.search);
        action.setOnClickListener(view -> onClearFilterResultClicked(view));
    }

    private void onSortScrollTopClicked(View view) {
        sortRecycler.stopScroll();
        scrollTopButton.setVisibility(View.GONE);
        sortRecycler.scrollToPosition(0);
    }

    /**
     * Prepares the filter search for a searchable kind. It sets the hint, styling, dropdown width
     * and suggestions under the filterType bucket. It ends hidden but not iconified, and
     * searchPromptView is shown in its place until it is tapped.
     */
    private void setupFilterSearch(String hint) {
        searchView.setQueryHint(hint);
        filterSearchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        filterSearchText.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        filterSearchText.setTypeface(FontManager.getFont("worksansRegular"));
        filterSearchText.setTextColor(ContextCompat.getColor(activity, R.color.blueWhale));
        filterSearchText.setHintTextColor(ContextCompat.getColor(activity, R.color.blueWhale));
        filterSearchText.setTextSize(12.0F);
        // In right-to-left layouts the text starts at the view's start edge.
        if (AppHelper.isRtl()) {
            filterSearchText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close);
        View anchor = searchView.findViewById(filterSearchText.getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onFilterDropDownLayout(anchor, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
        filterSearchText.setDropDownBackgroundResource(android.R.color.white);
        filterSearchText.setCursorVisible(true);
        setupSearchSuggestions();
        filterSearchText.setOnItemClickListener((parent, view, position, id) ->
                onFilterSuggestionClicked(parent, view, position, id));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // New queries are saved under the current kind before the suggestions reload.
                if (searchCache.isNewSearch(query, filterType)) {
                    saveFilterSearch(query);
                    setupSearchSuggestions();
                }
                // Filter searches need the server. Offline, only the empty list is shown.
                if (AppHelper.isConnected(activity)) {
                    applySearchQuery(query);
                } else {
                    showEmptyList();
                }
                searchView.clearFocus();
                searchView.setFocusable(false);
                return false;
            }
        });
        searchView.setOnCloseListener(() -> onSearchClosed());
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread via deliverAssessments. Each group adds its translations, and refresh
     * is passed to the cache so a refresh can replace rows rather than add to them. A parse error
     * is logged and toasted, and the list is still redrawn from the cache.
     */
    private void onAssessmentsLoaded(JSONObject object, boolean refresh) {
        ArrayList<BadgeGroup> groups = new ArrayList<>();
        ArrayList assessments = new ArrayList<>();
        try {
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                BadgeGroup group = BadgeGroup.fromJson(array.getJSONObject(i));
                groups.add(group);
                assessments.addAll(group.getTranslations());
            }
            assessmentPagination = Pagination.fromJson(object.getJSONObject("pagination"));
            assessmentCache.replaceFilters(groups, refresh);
            assessmentCache.replaceAllTranslations(assessments, refresh);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppHelper.showLongToast(activity, e.getMessage());
        }
        showAssessments();
    }

    /**
     * Sets up the empty and result texts for a toolbar search. The query is HTML-escaped before it
     * is wrapped in a font tag, so its characters show as typed instead of being read as markup by
     * Html.fromHtml.
     */
    private void setupNoSearchResult(String query) {
        LibraryBinding binding = this.binding;
        NoVaultBinding noResults = binding.emptyVaultView;
        TextView title = noResults.noVaultsTitle;
        TextView subtitle = noResults.noVaultsSubtitle;
        TextView action = noResults.noVault;
        ImageView image = noResults.noLibraryImage;
        TextView resultText = binding.searchCancel;
        View clearSearch = binding.closeSearch;
        title.setText(R.string.oops);
        title.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.VISIBLE);
        resultText.setTypeface(FontManager.getFont("worksansRegular"));
        subtitle.setText(String.format(activity.getString(R.string.no_lib_search), query));
        action.setVisibility(View.VISIBLE);
        action.setAllCaps(false);
        action.setText(R.string.try_search);
        image.setImageResource(R.drawable.search);
        String highlighted = "<font color=\"" + ContextCompat.getColor(activity, R.color.navyBlue) + "\">"
                + TextUtils.htmlEncode(query) + "</font>";
        resultText.setText(Html.fromHtml(String.format(activity.getString(R.string.lib_search_res), highlighted)));
        clearSearch.setOnClickListener(view -> onClearSearchClicked(view));
    }

    /**
     * Runs on the UI thread via deliverCategories. It stores the page and its paging, then redraws
     * from the cache even after a parse error.
     */
    private void onCategoriesLoaded(JSONObject object, boolean refresh) {
        ArrayList<Category> categories = new ArrayList<>();
        try {
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                categories.add(Category.fromJson(array.getJSONObject(i)));
            }
            categoryPagination = Pagination.fromJson(object.getJSONObject("pagination"));
            categoryCache.replaceCategories(categories, refresh);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppHelper.showLongToast(activity, e.getMessage());
        }
        showCategories();
    }

    /**
     * Installs the toolbar with title and home hidden. invalidateOptionsMenu makes
     * onPrepareOptionsMenu run again and re-wire the toolbar search.
     */
    private void setupToolbar() {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(activity, R.drawable.ic_close));
            actionBar.setElevation(2.0F);
        }
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Copies the binding's views into fields. onCreateView calls it only when it inflates a new
     * binding.
     */
    private void bindViews() {
        LibraryBinding binding = this.binding;
        progressBar = binding.vaultLoader;
        mainRefreshLayout = binding.vaultRefresher;
        appBarLayout = binding.appBarLayout;
        bottomSheetContainer = binding.bottomSheet;
        emptyView = binding.emptyVaultView.container;
        vaultListView = binding.vaultItemsHolder;
        toolbar = binding.vaultToolbar;
        headerRecycler = binding.libraryFilterTypeContainer;
        sortRecycler = binding.listItem;
        filterBar = binding.libraryFilterBtnContainer;
        filterCountView = binding.filterCountTv;
        navIcon = binding.btnBottomSheetClose;
        LibraryFilterBinding filterBinding = binding.filterBottomsheetLayout;
        searchView = filterBinding.searchLibrarySearchView;
        NoResultsBinding noSearchBinding = filterBinding.searchNoResult;
        noSearchResultText = noSearchBinding.noResultsSubtitle;
        emptyStateView = binding.searchNoResult.container;
        noSearchResultView = noSearchBinding.container;
        emptyListView = filterBinding.emptyViewsContainer;
        emptyFilterView = filterBinding.emptyFilterView;
        emptyFilterTitle = filterBinding.noVaultsTitle1;
        emptyFilterSubtitle = filterBinding.noVaultsSubtitle1;
        searchTriggerButton = binding.btnTriggerSearchView;
        sortTitle = binding.filterTitleTv;
        refreshLayout = binding.bottomSheetSwipeRefresh;
        scrollTopButton = binding.bottomSheetGoUp;
        dimView = binding.bgFilterSheet;
        filterContentLayout = filterBinding.filterItemsLayout;
        coordinatorLayout = binding.coordinatorLayout;
        typeRecycler = filterBinding.listItemHeading;
        listRecycler = filterBinding.filterListItem;
        applyButton = filterBinding.btnApply;
        clearAllButton = filterBinding.btnReset;
        filterSheetLayout = filterBinding.getRoot();
        searchPromptView = this.binding.filterBottomsheetLayout.searchFilterTitleTv;
    }

    /**
     * Runs on the UI thread via deliverFiles. Each asset takes its downloaded flag from the store.
     * The paging is replaced and the loader reset, then AssetListSaver stores the page and posts
     * AssetsRetrievedEvent. The list is drawn in onAssetsRetrievedEvent, not here.
     */
    private void onFilesLoaded(JSONObject object, boolean refresh, boolean reset, String source) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONArray array = object.getJSONArray("list");
            ArrayList<LibraryAsset> assets = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                LibraryAsset asset = LibraryAsset.fromJson(array.getJSONObject(i));
                if (asset.getFileId() != null) {
                    asset.setDownloaded(fileCache.isAssetEnabled(asset.getFileId()));
                }
                assets.add(asset);
            }
            // A refresh rebuilds the options menu, which re-wires the toolbar search.
            if (refresh && getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
            pagination = Pagination.fromJson(object.getJSONObject("pagination"));
            loadMoreListener.resetState();
            new AssetListSaver(assets, reset, topicId, assessmentId, source).save();
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppHelper.showLongToast(activity, e.getMessage());
        }
    }

    private void setupFonts() {
        binding.emptyVaultView.noVaultsTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        binding.emptyVaultView.noVaultsSubtitle.setTypeface(FontManager.getFont("worksansRegular"));
        binding.emptyVaultView.noVault.setTypeface(FontManager.getFont("worksansRegular"));
    }

    /**
     * Offline Test list. Cached rows are drawn if any exist. Otherwise the empty list is shown and
     * the search trigger hidden, since offline search cannot run.
     */
    private void showCachedAssessments() {
        List list = assessmentCache.loadFilters(itemLimit);
        if (list != null && !list.isEmpty()) {
            showAssessments();
        } else {
            showEmptyList();
            searchTriggerButton.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread via deliverTags, with the same store-then-redraw flow as the other
     * kinds.
     */
    private void onTagsLoaded(JSONObject object, boolean refresh) {
        ArrayList<Label> tags = new ArrayList<>();
        try {
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                tags.add(Label.fromJson(array.getJSONObject(i)));
            }
            tagPagination = Pagination.fromJson(object.getJSONObject("pagination"));
            tagCache.replaceTags(tags, refresh);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            UserLandActivity activity = this.activity;
            String message = e.getMessage();
            Objects.requireNonNull(message);
            AppHelper.showLongToast(activity, message);
        }
        showTags();
    }

    /**
     * Tapping the "Search" text opens the real search view; see onSearchPromptClicked.
     */
    private void setupSearchPrompt() {
        searchPromptView.setOnClickListener(view -> onSearchPromptClicked(view));
    }

    /**
     * Offline Category list; see showCachedAssessments.
     */
    private void showCachedCategories() {
        List list = categoryCache.loadCategories(itemLimit);
        if (list != null && !list.isEmpty()) {
            showCategories();
        } else {
            showEmptyList();
            progressBar.setVisibility(View.GONE);
            searchTriggerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the UI thread via deliverTopics, with the same flow as onAssessmentsLoaded.
     */
    private void onTopicsLoaded(JSONObject object, boolean refresh) {
        ArrayList<TopicFilter> groups = new ArrayList<>();
        ArrayList topics = new ArrayList<>();
        try {
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                TopicFilter group = TopicFilter.fromJson(array.getJSONObject(i));
                groups.add(group);
                topics.addAll(group.getTranslations());
            }
            topicPagination = Pagination.fromJson(object.getJSONObject("pagination"));
            topicCache.replaceTopics(groups, refresh);
            topicCache.replaceTranslations(topics, refresh);
        } catch (ModelCastException | JSONException e) {
            LogUtils.logError(Log.getStackTraceString(e));
            AppHelper.showLongToast(activity, e.getMessage());
        }
        showTopics();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the clear-filters dialog. keepSort is passed through to clearAllFilters: TRUE from
     * the sheet's clear button, FALSE from the filter bar.
     */
    private void showClearFilterDialog(Boolean keepSort) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.sub_view_warning_dialog, null);
        Typeface typeface = FontManager.getFont("worksansSemiBold");
        TextView title = (TextView) view.findViewById(R.id.popup_title);
        TextView subtitle = (TextView) view.findViewById(R.id.popup_subtitle);
        title.setText(R.string.clear_all_filter);
        title.setTypeface(typeface);
        subtitle.setTypeface(FontManager.getFont("worksansRegular"));
        subtitle.setText(R.string.reset_filter_alert_msg);
        Button okButton = (Button) view.findViewById(R.id.ok);
        Button cancelButton = (Button) view.findViewById(R.id.not_ok);
        cancelButton.setText(activity.getResources().getString(R.string.cancel));
        okButton.setText(activity.getResources().getString(R.string.alert_dialog_ok));
        cancelButton.setTypeface(typeface);
        okButton.setTypeface(typeface);
        AlertDialog dialog = DialogHelper.createDialog(activity, view, builder);
        okButton.setOnClickListener(button -> onClearConfirmed(keepSort, dialog, button));
        cancelButton.setOnClickListener(button -> dismissDialog(dialog, button));
    }

    /**
     * Offline Tag list. When the cache is empty it also dims the screen and expands the sort
     * sheet.
     */
    private void showCachedTags() {
        List list = tagCache.loadTagNames(itemLimit);
        if (list != null && !list.isEmpty()) {
            showTags();
        } else {
            showEmptyList();
            dimView.setVisibility(View.VISIBLE);
            mainSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            progressBar.setVisibility(View.GONE);
            searchTriggerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the sort sheet header into search mode. The close icon becomes a back arrow, turned
     * around in right-to-left layouts, and the search field opens empty and focused.
     */
    private void onSearchClicked(View view) {
        searchTriggerButton.setVisibility(View.GONE);
        sortTitle.setVisibility(View.GONE);
        navIcon.setImageResource(R.drawable.back_arrow);
        if (AppHelper.isRtl()) {
            navIcon.setRotation(-180.0F);
        }
        searchView.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setQuery("", false);
        searchView.requestFocusFromTouch();
    }

    /**
     * Empty state for a filter kind with no rows. The negative top margin lifts the content by 150
     * px. Only category, test, topic and tag kinds get a subtitle; for any other kind the empty
     * view is hidden again.
     */
    private void showEmptyFilter() {
        emptyFilterView.setVisibility(View.VISIBLE);
        ((ConstraintLayout.LayoutParams) filterContentLayout.getLayoutParams()).setMargins(0, -150, 0, 0);
        emptyFilterTitle.setText(activity.getResources().getString(R.string.filter_empty_title));
        searchPromptView.setVisibility(View.GONE);
        if ("CATEGORY".equals(filterType)) {
            emptyFilterSubtitle.setText(activity.getResources().getString(R.string.empty_categories));
        } else if ("ASSESSMENT".equals(filterType)) {
            emptyFilterSubtitle.setText(activity.getResources().getString(R.string.empty_tests));
        } else if ("TOPIC".equals(filterType)) {
            emptyFilterSubtitle.setText(activity.getResources().getString(R.string.empty_topics));
        } else if ("tags".equals(filterType)) {
            emptyFilterSubtitle.setText(activity.getResources().getString(R.string.empty_tag));
        } else {
            emptyFilterView.setVisibility(View.GONE);
        }
        emptyListView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        noSearchResultView.setVisibility(View.GONE);
        listRecycler.setVisibility(View.GONE);
    }

    /**
     * Offline Topic list. The search trigger is hidden in both cases.
     */
    private void showCachedTopics() {
        List list = topicCache.loadTopicsWithTranslations(itemLimit);
        if (list != null && !list.isEmpty()) {
            showTopics();
        } else {
            showEmptyList();
        }
        progressBar.setVisibility(View.GONE);
        searchTriggerButton.setVisibility(View.GONE);
    }

    /**
     * Pull on the Test list. The loader is reset so paging restarts; online it fetches page 1,
     * offline it redraws from the cache.
     */
    private void onAssessmentsRefresh() {
        assessmentLoadMoreListener.resetState();
        if (AppHelper.isConnected(activity)) {
            fetchAssessments(true, "");
        } else {
            refreshLayout.setRefreshing(false);
            showCachedAssessments();
        }
    }

    /**
     * Shows the filter list and hides every empty or no-result view.
     */
    private void showFilterList() {
        emptyFilterView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        noSearchResultView.setVisibility(View.GONE);
        emptyListView.setVisibility(View.GONE);
        listRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Pull on the Category list; see onAssessmentsRefresh.
     */
    private void onCategoriesRefresh() {
        categoryLoadMoreListener.resetState();
        if (AppHelper.isConnected(activity)) {
            fetchCategories(true, "");
        } else {
            refreshLayout.setRefreshing(false);
            showCachedCategories();
        }
    }

    /**
     * Shows the library hint once per user. The pref key embeds the user id, so user 42 uses
     * "user42LibraryToolTipShown", and the flag is written right after the dialog is requested.
     */
    private void showLibraryTooltip() {
        User user = ((BaseApplication) activity.getApplicationContext()).getUserSession().getUserProfile();
        if (!PrefsStore.getBoolean("user" + user.getId() + "LibraryToolTipShown", false)) {
            AppCompatActivity appCompatActivity = activity;
            DialogHelper.showInfoDialog(appCompatActivity,
                    appCompatActivity.getResources().getString(R.string.library),
                    getResources().getString(R.string.library_home_hint), R.string.got_it);
            PrefsStore.putBoolean("user" + user.getId() + "LibraryToolTipShown", true);
        }
    }

    /**
     * Makes the next topic, test or category fetch start at page 1.
     */
    private void clearPaginations() {
        topicPagination = null;
        assessmentPagination = null;
        categoryPagination = null;
    }

    /**
     * File types need no fetch, so a pull just redraws them.
     */
    private void onFileTypeRefresh() {
        showFileTypes();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows the no-result view with the current filter keyword.
     */
    private void showNoSearchResult() {
        noSearchResultText.setText(String.format(activity.getString(R.string.no_lib_search), searchKeyword));
        noSearchResultView.setVisibility(View.VISIBLE);
        emptyListView.setVisibility(View.GONE);
        emptyFilterView.setVisibility(View.GONE);
    }

    /**
     * Turns the listeners back on for the adapter named by a source key. Any key not listed, such
     * as "" or "search", does nothing.
     */
    private void clearFilterAdapter(String key) {
        switch (key) {
            case "assessment_disabled":
                assessmentAdapter.enableListener();
                break;
            case "category_disabled":
                categoryAdapter.enableListeners();
                break;
            case "topic_disabled":
                topicAdapter.enableListeners();
                break;
            case "filetype_disabled":
                fileTypeAdapter.enableListener();
                break;
            case "tag_disabled":
                tagAdapter.enableListeners();
                break;
            case "view_disabled":
                viewAdapter.enableListeners();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the filter sheet to the kind at the tapped position, in the same order as
     * typeTitles. Views and Type are local and have no search. Quiz, Test, Category and Tag reset
     * the keyword and the row limit, prepare their search, and load from the server, or from the
     * cache when offline.
     */
    private void onTypeSelected(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            filterType = "ALL_FILES";
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            searchPromptView.setVisibility(View.GONE);
            clearPaginations();
            setupViewList();
            showViewOptions();
            searchTriggerButton.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            emptyFilterView.setVisibility(View.GONE);
            emptyListView.setVisibility(View.GONE);
            if (noSearchResultView.getVisibility() == View.VISIBLE) {
                noSearchResultView.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            filterType = "FILE_TYPE";
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            searchPromptView.setVisibility(View.GONE);
            clearPaginations();
            setupFileTypeList();
            showFileTypes();
            searchTriggerButton.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            emptyFilterView.setVisibility(View.GONE);
            if (noSearchResultView.getVisibility() == View.VISIBLE) {
                noSearchResultView.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            // Paging is cleared before setup so the fetch below asks for page 1.
            clearPaginations();
            filterType = "TOPIC";
            setupTopicList();
            setupFilterSearch(activity.getString(R.string.search_quiz));
            searchPromptView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
            searchKeyword = "";
            searchPromptView.setText(activity.getString(R.string.search));
            setupSearchPrompt();
            searchTriggerButton.setVisibility(View.VISIBLE);
            itemLimit = PAGE_SIZE;
            if (noSearchResultView.getVisibility() == View.VISIBLE) {
                noSearchResultView.setVisibility(View.GONE);
            }
            // With refresh false and paging just cleared, fetchTopics asks for page 1.
            if (AppHelper.isConnected(activity)) {
                fetchTopics(false, "");
            } else {
                showCachedTopics();
            }
        } else if (position == 3) {
            clearPaginations();
            filterType = "ASSESSMENT";
            setupAssessmentList();
            setupFilterSearch(activity.getString(R.string.search_test));
            searchKeyword = "";
            searchPromptView.setText(activity.getString(R.string.search));
            searchPromptView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
            setupSearchPrompt();
            searchTriggerButton.setVisibility(View.VISIBLE);
            itemLimit = PAGE_SIZE;
            if (noSearchResultView.getVisibility() == View.VISIBLE) {
                noSearchResultView.setVisibility(View.GONE);
            }
            if (AppHelper.isConnected(activity)) {
                fetchAssessments(false, "");
            } else {
                showCachedAssessments();
            }
        } else if (position == 4) {
            clearPaginations();
            filterType = "CATEGORY";
            setupCategoryList();
            setupFilterSearch(activity.getString(R.string.search_category));
            searchKeyword = "";
            searchPromptView.setText(activity.getString(R.string.search));
            searchPromptView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
            setupSearchPrompt();
            searchTriggerButton.setVisibility(View.VISIBLE);
            itemLimit = PAGE_SIZE;
            if (noSearchResultView.getVisibility() == View.VISIBLE) {
                noSearchResultView.setVisibility(View.GONE);
            }
            if (AppHelper.isConnected(activity)) {
                fetchCategories(false, "");
            } else {
                showCachedCategories();
            }
        } else if (position == 5) {
            clearPaginations();
            filterType = "tags";
            setupTagList();
            setupFilterSearch(activity.getString(R.string.search_tag));
            searchKeyword = "";
            searchPromptView.setText(activity.getString(R.string.search));
            searchPromptView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
            setupSearchPrompt();
            searchTriggerButton.setVisibility(View.VISIBLE);
            itemLimit = PAGE_SIZE;
            if (noSearchResultView.getVisibility() == View.VISIBLE) {
                noSearchResultView.setVisibility(View.GONE);
            }
            if (AppHelper.isConnected(activity)) {
                // Tags are fetched with refresh true, so the cache is replaced from page 1 each
                // time the kind is opened.
                fetchTags(true, "");
            } else {
                showCachedTags();
            }
        }
    }

    /**
     * Shows the empty list view and hides the list and the other empty views.
     */
    private void showEmptyList() {
        emptyListView.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        noSearchResultView.setVisibility(View.GONE);
        listRecycler.setVisibility(View.GONE);
        emptyFilterView.setVisibility(View.GONE);
    }

    /**
     * Loads the main list from page 1, because reset is true. Offline, the store is read for the
     * entry topic or test when one is set, or for all assets otherwise.
     */
    private void loadFiles(boolean refresh, String source) {
        if (AppHelper.isConnected(activity)) {
            fetchFiles(refresh, true, source);
        } else {
            if (topicId.longValue() != 0L) {
                loadFilesForEvent(new AssetsRetrievedEvent(source, topicId, "TOPIC"));
            } else if (assessmentId.longValue() != 0L) {
                loadFilesForEvent(new AssetsRetrievedEvent(source, assessmentId, "ASSESSMENT"));
            } else {
                loadLocalFiles(source);
            }
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both filter bar taps reset the sort when clearing.
     */
    private void onFilterCountClicked(View view) {
        showClearFilterDialog(Boolean.FALSE);
    }

    /**
     * Empty queries are not saved. The entry has no id, and the repository assigns one.
     */
    private void saveAssetSearch(String query) {
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> entries = new ArrayList<>();
            entries.add(new SearchEntry(null, query, "ASSET"));
            searchCache.saveRecentSearches(entries, false);
        }
    }

    /**
     * Apply commits the sheet; clear opens the keep-sort dialog.
     */
    private void setupButtons() {
        applyButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        clearAllButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        applyButton.setOnClickListener(view -> onApplyFiltersClicked(view));
        clearAllButton.setOnClickListener(view -> onClearAllClicked(view));
    }

    /**
     * Header chip taps: position 1 opens the sort sheet and position 0 opens the filter sheet.
     * Both need a connection, and offline taps do nothing.
     */
    private void onHeaderClicked(AdapterView parent, View view, int position, long id) {
        if (position != 0) {
            if (position == 1 && AppHelper.isConnected(activity)) {
                filterSheetLayout.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.VISIBLE);
                typeRecycler.setVisibility(View.GONE);
                clearPaginations();
                openSortSheet();
                filterType = "sort_by";
                sortTitle.setText(activity.getString(R.string.sort_by));
                sortTitle.setVisibility(View.VISIBLE);
                navIcon.setImageResource(R.drawable.close);
                searchTriggerButton.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                sortRecycler.setVisibility(View.VISIBLE);
                emptyFilterView.setVisibility(View.GONE);
                if (emptyStateView.getVisibility() == View.VISIBLE) {
                    emptyStateView.setVisibility(View.GONE);
                }
            }
        } else if (AppHelper.isConnected(activity)) {
            // The filter sheet covers the screen, so the host content and both app bars are hidden
            // while it is open.
            activity.contentLayout.setVisibility(View.GONE);
            activity.appBarLayout.setVisibility(View.GONE);
            filterSheetLayout.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
            typeRecycler.setVisibility(View.VISIBLE);
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            // Views, Type and sort have no search, so both the prompt and the field are hidden.
            // Searchable kinds show the prompt.
            if (Objects.equals(filterType, "ALL_FILES")) {
                searchPromptView.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
            } else if (Objects.equals(filterType, "FILE_TYPE")) {
                searchPromptView.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
            } else if (Objects.equals(filterType, "sort_by")) {
                searchPromptView.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
            } else {
                searchPromptView.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.INVISIBLE);
            }
            clearPaginations();
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            navIcon.setImageResource(R.drawable.close);
            searchTriggerButton.setVisibility(View.GONE);
            sortRecycler.setVisibility(View.VISIBLE);
            emptyFilterView.setVisibility(View.GONE);
            emptyListView.setVisibility(View.GONE);
            // Applied counts are refreshed before the kinds column is rebuilt with them.
            updateFilterCounts();
            setupFilterTypes();
            if (emptyStateView.getVisibility() == View.VISIBLE) {
                emptyStateView.setVisibility(View.GONE);
            }
        }
    }

    private void saveFilterSearch(String query) {
        if (!TextUtils.isEmpty(query)) {
            List<SearchEntry> entries = new ArrayList<>();
            entries.add(new SearchEntry(null, query, filterType));
            searchCache.saveRecentSearches(entries, false);
        }
    }

    private void onFilterBarClicked(View view) {
        showClearFilterDialog(Boolean.FALSE);
    }

    /**
     * Draws the Test list from the cache, covering every page loaded so far. With perPage 15 and
     * currentPage 3, itemLimit is 45. An empty result during a search shows the no-result view;
     * otherwise an empty result shows the empty-kind view.
     */
    private void showAssessments() {
        Pagination pagination = assessmentPagination;
        if (pagination != null) {
            itemLimit = pagination.getPerPage() * assessmentPagination.getCurrentPage();
        }
        List list = assessmentCache.loadFilters(itemLimit);
        assessmentAdapter.setItems(list);
        if (!TextUtils.isEmpty(searchKeyword) && list.isEmpty()) {
            showNoSearchResult();
        } else if (list.isEmpty()) {
            showEmptyFilter();
        } else {
            showFilterList();
        }
        refreshLayout.setRefreshing(false);
        searchTriggerButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Requests one page of tests. It asks for page 1 unless a next page is wanted, and it skips
     * the request when none are left.
     */
    private void fetchAssessments(boolean refresh, String source) {
        ApiResultCallback callback = new ApiResultCallback() {
            // Redraws from the cache on failure so the list does not stay in a loading state.
            private void showError(Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                showAssessments();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                // showError touches views, so it is posted to the UI thread.
                activity.runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject object = ResponseParser.parse(response);
                    deliverAssessments(object, refresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                }
            }
        };
        // && binds tighter than ||, so "load more" always takes the next-page branch. The loader
        // passes it only after checking that assessmentPagination is set. Otherwise a known paging
        // with refresh false and no "close search" also asks for the next page. Example:
        // currentPage 2 with 5 remaining gives page 3.
        boolean closeSearch = "close search".equals(source);
        int page = 1;
        if (!closeSearch && assessmentPagination != null && !refresh || source.equalsIgnoreCase("load more")) {
            if (assessmentPagination.getRemaining() <= 0) {
                return;
            }
            page = 1 + assessmentPagination.getCurrentPage();
        }
        // An empty keyword lists all tests; otherwise the list is filtered by title.
        if (TextUtils.isEmpty(searchKeyword)) {
            libraryApi.loadAssessmentFilter(page, callback);
        } else {
            libraryApi.loadAssessmentFilterByTitle(page, searchKeyword, callback);
        }
    }

    /**
     * Sort options are local, so a pull only stops the spinner.
     */
    private void onSortRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Draws the Category list from the cache; see showAssessments for the row limit.
     */
    private void showCategories() {
        Pagination pagination = categoryPagination;
        if (pagination != null) {
            itemLimit = pagination.getPerPage() * categoryPagination.getCurrentPage();
        }
        List list = categoryCache.loadCategories(itemLimit);
        categoryAdapter.setItems(list);
        if (!TextUtils.isEmpty(searchKeyword) && list.isEmpty()) {
            showNoSearchResult();
        } else if (list.isEmpty()) {
            showEmptyFilter();
        } else {
            showFilterList();
        }
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Two thirds of the screen height less 67 dp, about 200 px on a 1920 px phone (xxhdpi):
     * 1920 − 640 − 201 = 1079 px. A 470 px screen (mdpi) gives 470 − 156 − 67 = 247 px, room for
     * the title and the four sorts below the library's bar.
     */
    private int computeSheetHeight() {
        // System display metrics give the full screen height.
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        return heightPixels - heightPixels / 3 - AppHelper.dpToPx(activity, 67);
    }

    /**
     * Pull on the Tag list; see onAssessmentsRefresh.
     */
    private void onTagsRefresh() {
        tagLoadMoreListener.resetState();
        if (AppHelper.isConnected(activity)) {
            fetchTags(true, "");
        } else {
            refreshLayout.setRefreshing(false);
            showCachedTags();
        }
    }

    /**
     * Reads the store with the current sort and view. In topic or test mode, only assets linked to
     * that id are read. Example: "ALL_FILES" "false" reads viewed files, and an absent key reads
     * with no view filter.
     */
    private void loadLocalFiles(String source) {
        if (topicId > 0L) {
            List ids = fileCache.getTopicIds(topicId);
            currentFiles = fileCache.getAssetsByViewState(activity, ids, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), null);
        } else if (assessmentId > 0L) {
            List ids = fileCache.getAssessmentIds(assessmentId);
            currentFiles = fileCache.getAssetsByViewState(activity, ids, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), null);
        } else {
            currentFiles = fileCache.getAssetsByViewState(activity, null, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), null);
        }
        showFiles(currentFiles, source);
    }

    /**
     * Requests one page of categories, with the same page rules as fetchAssessments and
     * "categoryLoadMore" as the forcing source.
     */
    private void fetchCategories(boolean refresh, String source) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                showCategories();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject object = ResponseParser.parse(response);
                    deliverCategories(object, refresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                }
            }
        };
        boolean closeSearch = "close search".equals(source);
        int page = 1;
        if (!closeSearch && categoryPagination != null && !refresh || source.equalsIgnoreCase("categoryLoadMore")) {
            if (categoryPagination.getRemaining() <= 0) {
                return;
            }
            page = 1 + categoryPagination.getCurrentPage();
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            libraryApi.loadCategoryFilter(page, callback);
        } else {
            libraryApi.loadCategoryFilterByName(page, searchKeyword, callback);
        }
    }

    /**
     * Pull on the Topic list. Offline, it redraws with showTopics.
     */
    private void onTopicsRefresh() {
        topicLoadMoreListener.resetState();
        if (AppHelper.isConnected(activity)) {
            fetchTopics(true, "");
        } else {
            refreshLayout.setRefreshing(false);
            showTopics();
        }
    }

    /**
     * Handles the stored-page event. The event's type and id only pick the branch, and the lookup
     * uses this fragment's own topicId or assessmentId. The event's source reaches showFiles.
     */
    private void loadFilesForEvent(AssetsRetrievedEvent event) {
        if (event.getType().equals("TOPIC") && event.getId() > 0L) {
            List ids = fileCache.getTopicIds(topicId);
            currentFiles = fileCache.getAssetsByViewState(activity, ids, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), null);
        } else if (event.getType().equals("ASSESSMENT") && event.getId() > 0L) {
            List ids = fileCache.getAssessmentIds(assessmentId);
            currentFiles = fileCache.getAssetsByViewState(activity, ids, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), null);
        } else {
            currentFiles = fileCache.getAssetsByViewState(activity, null, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter(queryParams.get("ALL_FILES")), null);
        }
        showFiles(currentFiles, event.getSource());
    }

    /**
     * Every MediaType value is offered. fileTypeNames marks the checked ones.
     */
    private void showFileTypes() {
        // EnumSet.allOf lists the values in declaration order.
        ArrayList<MediaType> fileTypes = new ArrayList<>(EnumSet.allOf(MediaType.class));
        fileTypeAdapter.setTypes(fileTypes, fileTypeNames);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Views are local, so a pull just redraws them.
     */
    private void onViewsRefresh() {
        showViewOptions();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Draws the Tag list from the cache; see showAssessments for the row limit.
     */
    private void showTags() {
        Pagination pagination = this.tagPagination;
        if (pagination != null) {
            itemLimit = pagination.getPerPage() * this.tagPagination.getCurrentPage();
        }
        List list = tagCache.loadTagNames(itemLimit);
        tagAdapter.setFilterTags(list);
        if (!TextUtils.isEmpty(searchKeyword) && list.isEmpty()) {
            showNoSearchResult();
        } else if (list.isEmpty()) {
            showEmptyFilter();
        } else {
            showFilterList();
        }
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Maps the "ALL_FILES" query value to a view filter for local reads: "true" means not viewed,
     * "false" means viewed, "ALL_FILES" means all, and null or any other value means NONE.
     */
    private filters.FileFilter getViewFilter(String value) {
        if (value != null) {
            switch (value) {
                case "ALL_FILES":
                    return filters.FileFilter.ALL_FILES;
                case "true":
                    return filters.FileFilter.NOT_VIEWED_FILES;
                case "false":
                    return filters.FileFilter.VIEWED_FILES;
                default:
                    return filters.FileFilter.NONE;
            }
        }
        return filters.FileFilter.NONE;
    }

    // Discards the selections made since the filters were last applied and restores the applied ones
    private void onFilterBackClicked(View view) {
        // Unapplied file types are removed from the selected list and the names. Example: nothing
        // applied, Video and Link checked, count 1. The first pass drops the count to 0 and turns
        // countable off, the second pass changes nothing, and the bar hides.
        if (!pendingFileTypes.isEmpty()) {
            for (int i = 0; i < pendingFileTypes.size(); i++) {
                selectedFileTypes.remove(pendingFileTypes.get(i));
                if (pendingFileTypes.get(i).getName().equals("Link")) {
                    fileTypeNames.remove("URL");
                } else {
                    fileTypeNames.remove(pendingFileTypes.get(i).getName());
                }
                if (this.countable && appliedFileTypes.size() == 0) {
                    selectedFiltersCount--;
                }
                this.countable = Boolean.FALSE;
            }
            fileTypeAdapter.setSelectedTypes(appliedFileTypes, fileTypeNames);
            filterTypeAdapter.updateHighlight(appliedFileTypes.size(), 1);
            this.countable = Boolean.TRUE;
        } else if (!appliedFileTypes.isEmpty()) {
            for (int i = 0; i < appliedFileTypes.size(); i++) {
                if (!fileTypeNames.contains(appliedFileTypes.get(i).getName())) {
                    if (this.countable && selectedFileTypes.size() == 0) {
                        selectedFiltersCount++;
                    }
                    this.countable = Boolean.FALSE;
                    selectedFileTypes.add(appliedFileTypes.get(i));
                    if (appliedFileTypes.get(i).getName().equals("Link")) {
                        fileTypeNames.add("URL");
                    } else {
                        fileTypeNames.add(appliedFileTypes.get(i).getName());
                    }
                }
            }
            fileTypeAdapter.setSelectedTypes(appliedFileTypes, fileTypeNames);
            filterTypeAdapter.updateHighlight(appliedFileTypes.size(), 1);
            this.countable = Boolean.TRUE;
        }
        // Same undo for topics, by id.
        if (!pendingTopics.isEmpty()) {
            for (int i = 0; i < pendingTopics.size(); i++) {
                selectedTopics.remove(pendingTopics.get(i));
                topicIds.remove(Long.valueOf(pendingTopics.get(i).getId()));
                if (this.countable && appliedTopics.size() == 0) {
                    selectedFiltersCount--;
                }
                this.countable = Boolean.FALSE;
            }
            topicAdapter.setTypes(appliedTopics);
            filterTypeAdapter.updateHighlight(appliedTopics.size(), 2);
            this.countable = Boolean.TRUE;
        } else if (!appliedTopics.isEmpty()) {
            for (int i = 0; i < appliedTopics.size(); i++) {
                if (!topicIds.contains(appliedTopics.get(i).getId())) {
                    if (this.countable) {
                        if (topicId > 0L && selectedTopics.size() == 1) {
                            selectedFiltersCount++;
                        } else if (selectedTopics.size() == 0) {
                            selectedFiltersCount++;
                        }
                    }
                    this.countable = Boolean.FALSE;
                    selectedTopics.add(appliedTopics.get(i));
                    topicIds.add(Long.valueOf(appliedTopics.get(i).getId()));
                }
            }
            topicAdapter.setTypes(appliedTopics);
            filterTypeAdapter.updateHighlight(appliedTopics.size(), 2);
            this.countable = Boolean.TRUE;
        }
        // The entry test is never undone, because its id is skipped.
        if (!pendingAssessments.isEmpty()) {
            for (int i = 0; i < pendingAssessments.size(); i++) {
                if (pendingAssessments.get(i).getId() != assessmentId.longValue()) {
                    selectedAssessments.remove(pendingAssessments.get(i));
                    assessmentIds.remove(Long.valueOf(pendingAssessments.get(i).getId()));
                    if (this.countable && appliedAssessments.size() == 0) {
                        selectedFiltersCount--;
                    }
                    this.countable = Boolean.FALSE;
                }
            }
            assessmentAdapter.setSelectedIds(appliedAssessments);
            filterTypeAdapter.updateHighlight(appliedAssessments.size(), 3);
            this.countable = Boolean.TRUE;
        } else if (!appliedAssessments.isEmpty()) {
            for (int i = 0; i < appliedAssessments.size(); i++) {
                if (!assessmentIds.contains(appliedAssessments.get(i).getId())) {
                    if (assessmentId > 0L && selectedAssessments.size() == 1) {
                        selectedFiltersCount++;
                    } else if (selectedAssessments.size() == 0) {
                        selectedFiltersCount++;
                    }
                    this.countable = Boolean.FALSE;
                    selectedAssessments.add(appliedAssessments.get(i));
                    assessmentIds.add(Long.valueOf(appliedAssessments.get(i).getId()));
                }
            }
            assessmentAdapter.setSelectedIds(appliedAssessments);
            filterTypeAdapter.updateHighlight(appliedAssessments.size(), 3);
            this.countable = Boolean.TRUE;
        }
        // Same undo for tags, by name.
        if (!pendingTags.isEmpty()) {
            for (int i = 0; i < pendingTags.size(); i++) {
                selectedTags.remove(pendingTags.get(i));
                tagNames.remove(pendingTags.get(i).getName());
                if (this.countable && appliedTags.size() == 0) {
                    selectedFiltersCount--;
                }
                this.countable = Boolean.FALSE;
            }
            tagAdapter.setFilteredAssets(appliedTags);
            filterTypeAdapter.updateHighlight(appliedTags.size(), 5);
            this.countable = Boolean.TRUE;
        } else if (!appliedTags.isEmpty()) {
            for (int i = 0; i < appliedTags.size(); i++) {
                if (!tagNames.contains(appliedTags.get(i).getName())) {
                    if (this.countable && selectedTags.size() == 0) {
                        selectedFiltersCount++;
                    }
                    this.countable = Boolean.FALSE;
                    selectedTags.add(appliedTags.get(i));
                    tagNames.add(appliedTags.get(i).getName());
                }
            }
            tagAdapter.setFilteredAssets(appliedTags);
            filterTypeAdapter.updateHighlight(appliedTags.size(), 5);
            this.countable = Boolean.TRUE;
        }
        // Same undo for categories, by id.
        if (!pendingCategories.isEmpty()) {
            for (int i = 0; i < pendingCategories.size(); i++) {
                selectedCategories.remove(pendingCategories.get(i));
                categoryIds.remove(Long.valueOf(pendingCategories.get(i).getId()));
                if (this.countable && appliedCategories.size() == 0) {
                    selectedFiltersCount--;
                }
                this.countable = Boolean.FALSE;
            }
            categoryAdapter.setAssets(appliedCategories);
            filterTypeAdapter.updateHighlight(appliedCategories.size(), 4);
            this.countable = Boolean.TRUE;
        } else if (!appliedCategories.isEmpty()) {
            for (int i = 0; i < appliedCategories.size(); i++) {
                if (!categoryIds.contains(appliedCategories.get(i).getId())) {
                    if (this.countable && selectedCategories.size() == 0) {
                        selectedFiltersCount++;
                    }
                    this.countable = Boolean.FALSE;
                    selectedCategories.add(appliedCategories.get(i));
                    categoryIds.add(Long.valueOf(appliedCategories.get(i).getId()));
                }
            }
            categoryAdapter.setAssets(appliedCategories);
            filterTypeAdapter.updateHighlight(appliedCategories.size(), 4);
            this.countable = Boolean.TRUE;
        }
        // If the pending pick left Viewed or Not viewed while All files is applied, the count
        // drops by one, never below zero.
        if (!pendingViews.isEmpty()) {
            if ((viewNames.get(0).equalsIgnoreCase(FileFilter.NOT_VIEWED_FILES.getLabel())
                    || viewNames.get(0).equalsIgnoreCase(FileFilter.VIEWED_FILES.getLabel()))
                    && appliedViews.get(0).getName().equalsIgnoreCase(FileFilter.ALL_FILES.getLabel()) && this.countable) {
                int count = selectedFiltersCount;
                if (count > 0) {
                    selectedFiltersCount = count - 1;
                }
            }
            viewCountPending = true;
        }
        // Puts back the applied view, raising the count once when the current view is All files
        // and the applied one is not.
        if (!appliedViews.isEmpty()) {
            for (int i = 0; i < appliedViews.size(); i++) {
                String currentView = viewNames.get(0);
                FileFilter allFiles = FileFilter.ALL_FILES;
                if (currentView.equalsIgnoreCase(allFiles.getLabel())
                        && !appliedViews.get(0).getName().equalsIgnoreCase(allFiles.getLabel()) && viewCountPending) {
                    selectedFiltersCount++;
                }
                viewCountPending = false;
                viewNames.clear();
                selectedViews.clear();
                viewNames.add(appliedViews.get(i).getName());
                selectedViews.add(appliedViews.get(i));
            }
            viewAdapter.setFilters(appliedViews);
            filterTypeAdapter.updateHighlight(appliedViews.size(), 0);
            this.countable = Boolean.TRUE;
        }
        filterCountView.setText(String.valueOf(selectedFiltersCount));
        if (selectedFiltersCount <= 0) {
            filterBar.setVisibility(View.GONE);
        } else {
            filterBar.setVisibility(View.VISIBLE);
        }
        // Closes the sheet and brings back the screen, then empties every pending list so the next
        // opening starts clean.
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.appBarLayout.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        filterSheetLayout.setVisibility(View.GONE);
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        noSearchResultView.setVisibility(View.GONE);
        emptyListView.setVisibility(View.GONE);
        pendingAssessments.clear();
        pendingFileTypes.clear();
        pendingViews.clear();
        pendingTags.clear();
        pendingTopics.clear();
        pendingCategories.clear();
        allFilesSelected = this.countable = Boolean.TRUE;
    }

    /**
     * Draws the Topic list from the cache; see showAssessments for the row limit.
     */
    private void showTopics() {
        Pagination pagination = topicPagination;
        if (pagination != null) {
            itemLimit = pagination.getPerPage() * topicPagination.getCurrentPage();
        }
        List list = topicCache.loadTopicsWithTranslations(itemLimit);
        topicAdapter.setItems(list);
        if (!TextUtils.isEmpty(searchKeyword) && list.isEmpty()) {
            showNoSearchResult();
        } else if (list.isEmpty()) {
            showEmptyFilter();
        } else {
            showFilterList();
        }
        refreshLayout.setRefreshing(false);
        searchTriggerButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reruns the current kind's fetch from page 1 with the new keyword. For kinds without a server
     * search, the file types are redrawn.
     */
    private void searchFilters() {
        String filterType = this.filterType;
        switch (filterType) {
            case "ASSESSMENT":
                fetchAssessments(true, "search filtering");
                break;
            case "tags":
                fetchTags(true, "");
                break;
            case "TOPIC":
                fetchTopics(true, "");
                break;
            case "CATEGORY":
                fetchCategories(true, "");
                break;
            default:
                showFileTypes();
                break;
        }
    }

    /**
     * Static so the lambda needs no fragment state. Stopping first keeps an ongoing fling from
     * moving the list after the jump.
     */
    private static void scrollToTop(RecyclerView recyclerView, ImageButton button, View view) {
        recyclerView.stopScroll();
        button.setVisibility(View.GONE);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Draws the main list. An empty result hides the list. The app bar is hidden only for a plain
     * empty library: not a search, not a listener key, and no filters. In every other case it
     * stays so the user can change the filter or search, and listeners named by the source are
     * turned back on.
     */
    private void showFiles(List files, String source) {
        if (files.isEmpty()) {
            vaultListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBackgroundColor(getResources().getColor(R.color.gray, null));
            if (!source.equals("search") && !isDisabledKey(source) && selectedFiltersCount <= 0) {
                appBarLayout.setVisibility(View.GONE);
            } else {
                clearFilterAdapter(source);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            vaultListView.setVisibility(View.VISIBLE);
            clearFilterAdapter(source);
            // After clearing, the adapter gets no topic or test details.
            if (source.equals("clearFilter")) {
                fileListAdapter.updateItems(files, null);
            } else {
                fileListAdapter.updateItems(files, fileFilterMap);
            }
            // The hint appears only once the list has rows.
            showLibraryTooltip();
        }
        progressBar.setVisibility(View.GONE);
        mainRefreshLayout.setRefreshing(false);
    }

    /**
     * Pull on the main list fetches page 1 again online. Offline, only the spinners stop.
     */
    private void onLibraryRefresh() {
        if (AppHelper.isConnected(activity)) {
            resetPaging();
            fetchFiles(true, true, "");
        } else {
            progressBar.setVisibility(View.GONE);
            mainRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Commits the current selections. The sort, search and view keys are carried into a new map.
     * Each kind's ids or names are joined with commas, for example categoryIds [3, 7] gives "3,7",
     * and selected is copied into applied. Then page 1 loads, since loadFiles passes reset true.
     */
    private void rebuildQueryParams(String source) {
        String sortBy = queryParams.get("sort_by");
        String allFiles = queryParams.get("ALL_FILES");
        String search = queryParams.get("search");
        queryParams = new HashMap<>();
        queryParams.put("sort_by", sortBy);
        // A null search is stored as null, and fetchFiles treats a null value as no search.
        queryParams.put("search", search);
        queryParams.put("ALL_FILES", allFiles);
        setupNoFilterResult();
        // The applied check makes a kind cleared since the last apply write an empty string and
        // empty its applied list.
        if (!categoryIds.isEmpty() || !appliedCategories.isEmpty()) {
            queryParams.put("categories", TextUtils.join(",", categoryIds));
            appliedCategories.clear();
            appliedCategories.addAll(selectedCategories);
        }
        if (!fileTypeNames.isEmpty() || !appliedFileTypes.isEmpty()) {
            queryParams.put("FILE_TYPE", TextUtils.join(",", fileTypeNames));
            appliedFileTypes.clear();
            appliedFileTypes.addAll(selectedFileTypes);
        }
        if (!topicIds.isEmpty() || !appliedTopics.isEmpty()) {
            queryParams.put("topics", TextUtils.join(",", topicIds));
            appliedTopics.clear();
            appliedTopics.addAll(selectedTopics);
        }
        if (!assessmentIds.isEmpty() || !appliedAssessments.isEmpty()) {
            queryParams.put("ASSESSMENT_LIST", TextUtils.join(",", assessmentIds));
            appliedAssessments.clear();
            appliedAssessments.addAll(selectedAssessments);
        }
        if (!tagNames.isEmpty() || !appliedTags.isEmpty()) {
            queryParams.put("tags", TextUtils.join(",", tagNames));
            appliedTags.clear();
            appliedTags.addAll(selectedTags);
        }
        if (!viewNames.isEmpty() || !appliedViews.isEmpty()) {
            appliedViews.clear();
            // Each view name sets "ALL_FILES" the same way as the view handler, and All files
            // removes the key. applied is refilled with fresh id-0 pairs.
            for (int i = 0; i < viewNames.size(); i++) {
                if (viewNames.get(i).equals(FileFilter.VIEWED_FILES.getLabel())) {
                    queryParams.put("ALL_FILES", "false");
                    appliedViews.add(new IdNamePair(0L, activity.getResources().getString(R.string.viewed_files)));
                } else if (viewNames.get(i).equals(FileFilter.NOT_VIEWED_FILES.getLabel())) {
                    queryParams.put("ALL_FILES", "true");
                    appliedViews.add(new IdNamePair(0L, activity.getResources().getString(R.string.not_viewed_files)));
                } else {
                    queryParams.remove("ALL_FILES");
                    appliedViews.add(new IdNamePair(0L, activity.getResources().getString(R.string.all_files)));
                }
            }
        }
        if (selectedFiltersCount <= 0) {
            filterBar.setVisibility(View.GONE);
        } else {
            filterBar.setVisibility(View.VISIBLE);
        }
        filterCountView.setText(String.valueOf(selectedFiltersCount));
        loadFiles(false, source);
    }

    /**
     * Posted from the nav icon handler.
     */
    private void collapseMainSheet() {
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Requests one page of assets with the current queryParams. Any active search labels the load
     * "search". The next page is asked for only when paging is known and neither refresh nor reset
     * is set, so currentPage 2 with 10 remaining gives page 3. Nothing is sent when none remain.
     */
    private void fetchFiles(boolean refresh, boolean reset, String source) {
        String type = queryParams.get("search") != null ? "search" : source;
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message, String type) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                progressBar.setVisibility(View.INVISIBLE);
                mainRefreshLayout.setRefreshing(false);
                // The failure path also turns listeners back on for the source key, so the adapter
                // is not left inert.
                clearFilterAdapter(type);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject object = ResponseParser.parse(response);
                    deliverFiles(object, refresh, reset, type);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> showError(code, message, type));
            }
        };
        Pagination pagination = this.pagination;
        int page = 1;
        if (pagination != null && !refresh && !reset) {
            if (pagination.getRemaining() <= 0) {
                return;
            }
            page = 1 + this.pagination.getCurrentPage();
        }
        libraryApi.loadAssets(page, queryParams, callback);
    }

    /**
     * Closes the keyboard and the dim at once, and collapses the sort sheet 200 ms later on a new
     * Handler.
     */
    private void onNavIconClicked(View view) {
        hideKeyboard();
        dimView.setVisibility(View.GONE);
        new Handler().postDelayed(() -> collapseMainSheet(), 200L);
    }

    /**
     * Widens the toolbar search dropdown to the display width plus twice the left offset. An
     * anchor at x 48 with offset 0 on a 1080 px display gives 1176.
     */
    private void onMenuDropDownLayout(View anchor, View view, int left, int top, int right, int bottom, int oldLeft,
                                      int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int offset = location[0] + menuSearchText.getDropDownHorizontalOffset();
        Rect rect = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        int width = rect.width();
        menuSearchText.setDropDownWidth(width + offset * 2);
    }

    /**
     * Gives the filter list a new vertical manager and removes every scroll listener of the
     * previous kind. Only the scroll-to-top listener is attached here; each kind then adds its own
     * loader.
     */
    private RecyclerView setupFilterRecycler() {
        LinearLayoutManager manager = filterLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listRecycler.setLayoutManager(manager);
        listRecycler.clearOnScrollListeners();
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
        scrollTopButton.setOnClickListener(view -> onScrollTopClicked(view));
        filterScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        };
        listRecycler.addOnScrollListener(filterScrollListener);
        return listRecycler;
    }

    /**
     * A picked suggestion fills the field and runs the search at once.
     */
    private void onMenuSuggestionClicked(SearchView menuSearchView, AdapterView parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        menuSearchText.setText(item);
        submitLibrarySearch(item);
        menuSearchView.clearFocus();
    }

    /**
     * Prepares the sort list's manager and scroll-to-top button. Its listeners are not cleared
     * first, unlike the filter list.
     */
    private RecyclerView setupSortRecycler() {
        LinearLayoutManager manager = filterLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        sortRecycler.setLayoutManager(manager);
        refreshLayout.setColorSchemeResources(R.color.navyBlue);
        scrollTopButton.setOnClickListener(view -> onSortScrollTopClicked(view));
        filterScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        };
        sortRecycler.addOnScrollListener(filterScrollListener);
        return sortRecycler;
    }

    /**
     * Tapping the dim closes the sort sheet.
     */
    private void onDimClicked(View view) {
        dimView.setVisibility(View.GONE);
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Requests one page of tags, with the same page rules as fetchAssessments and "tagLoadMore" as
     * the forcing source.
     */
    private void fetchTags(boolean refresh, String source) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                showTags();
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject object = ResponseParser.parse(response);
                    deliverTags(object, refresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                }
            }
        };
        boolean closeSearch = "close search".equals(source);
        int page = 1;
        if (!closeSearch && tagPagination != null && !refresh || source.equalsIgnoreCase("tagLoadMore")) {
            if (tagPagination.getRemaining() <= 0) {
                return;
            }
            page = 1 + tagPagination.getCurrentPage();
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            libraryApi.loadTagFilter(page, callback);
        } else {
            libraryApi.loadTagFilterByText(page, searchKeyword, callback);
        }
    }

    /**
     * The empty-result action opens the clear dialog and hides the search result bar.
     */
    private void onClearFilterResultClicked(View view) {
        showClearFilterDialog(keepSortOnClear);
        View layout = this.searchResultLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one page of topics, with the same page rules as fetchAssessments and
     * "topicLoadMore" as the forcing source.
     */
    private void fetchTopics(boolean refresh, String source) {
        ApiResultCallback callback = new ApiResultCallback() {
            private void showError(Integer code, String message) {
                ErrorHandler.handle(new ToastEvent(activity, code, null, true, message, null));
                showTopics();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer code, String message) {
                activity.runOnUiThread(() -> showError(code, message));
            }

            public void handleResponse(ApiResponse response) {
                try {
                    JSONObject object = ResponseParser.parse(response);
                    deliverTopics(object, refresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logError(Log.getStackTraceString(e));
                }
            }
        };
        boolean closeSearch = "close search".equals(source);
        int page = 1;
        if (!closeSearch && topicPagination != null && !refresh || source.equalsIgnoreCase("topicLoadMore")) {
            if (topicPagination.getRemaining() <= 0) {
                return;
            }
            page = 1 + topicPagination.getCurrentPage();
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            libraryApi.loadTopicFilter(page, callback);
        } else {
            libraryApi.loadTopicFilterByTitle(page, searchKeyword, callback);
        }
    }

    /**
     * Same dropdown widening as onMenuDropDownLayout, applied to the filter search.
     */
    private void onFilterDropDownLayout(View anchor, View view, int left, int top, int right, int bottom, int oldLeft,
                                        int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int offset = location[0] + filterSearchText.getDropDownHorizontalOffset();
        Rect rect = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        int width = rect.width();
        filterSearchText.setDropDownWidth(width + offset * 2);
    }

    /**
     * Lists every FileFilter value, with viewNames marking the chosen one.
     */
    private void showViewOptions() {
        ArrayList<FileFilter> views = new ArrayList<>(EnumSet.allOf(FileFilter.class));
        viewAdapter.setItems(views, viewNames);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A picked suggestion fills the field and reloads the current kind.
     */
    private void onFilterSuggestionClicked(AdapterView parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        filterSearchText.setText(item);
        applySearchQuery(item);
        searchView.clearFocus();
    }

    /**
     * The API callback may arrive off the main thread, so loading is posted to the UI thread.
     */
    private void deliverAssessments(JSONObject object, boolean refresh) {
        activity.runOnUiThread(() -> onAssessmentsLoaded(object, refresh));
    }

    /**
     * Restores the sort header after a filter search. Returning false lets SearchView also run its
     * own close handling. When no keyword was set, nothing is fetched. Otherwise the keyword is
     * cleared and the kind is fetched with "close search", which asks for page 1.
     */
    private boolean onSearchClosed() {
        navIcon.setImageResource(R.drawable.close);
        searchTriggerButton.setVisibility(View.VISIBLE);
        sortTitle.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.INVISIBLE);
        searchPromptView.setVisibility(View.VISIBLE);
        noSearchResultView.setVisibility(View.GONE);
        emptyListView.setVisibility(View.GONE);
        listRecycler.setVisibility(View.VISIBLE);
        if (searchKeyword.isEmpty()) {
            return false;
        }
        searchKeyword = "";
        String filterType = this.filterType;
        switch (filterType) {
            case "ASSESSMENT":
                fetchAssessments(false, "close search");
                break;
            case "tags":
                fetchTags(false, "close search");
                break;
            case "TOPIC":
                fetchTopics(false, "close search");
                break;
            case "CATEGORY":
                fetchCategories(false, "close search");
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The category callback is posted to the UI thread the same way.
     */
    private void deliverCategories(JSONObject object, boolean refresh) {
        activity.runOnUiThread(() -> onCategoriesLoaded(object, refresh));
    }

    /**
     * Drops the search and reloads the list from page 1.
     */
    private void onClearSearchClicked(View view) {
        queryParams.remove("search");
        resetPaging();
        progressBar.setVisibility(View.VISIBLE);
        if (AppHelper.isConnected(activity)) {
            loadFiles(true, "");
        } else {
            loadLocalFiles("");
        }
        View layout = this.searchResultLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * The files callback is posted to the UI thread before the page is stored and the list drawn.
     */
    private void deliverFiles(JSONObject object, boolean refresh, boolean reset, String source) {
        activity.runOnUiThread(() -> onFilesLoaded(object, refresh, reset, source));
    }

    /**
     * Replaces the prompt text with an empty, focused search field.
     */
    private void onSearchPromptClicked(View view) {
        searchPromptView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setQuery("", false);
        searchView.requestFocusFromTouch();
    }

    /**
     * The tags callback is posted to the UI thread the same way.
     */
    private void deliverTags(JSONObject object, boolean refresh) {
        activity.runOnUiThread(() -> onTagsLoaded(object, refresh));
    }

    /**
     * Clears everything, closes the dialog and sheet, restores the screen, and rebuilds the kinds
     * column with zero counts.
     */
    private void onClearConfirmed(Boolean keepSort, AlertDialog dialog, View view) {
        clearAllFilters(keepSort);
        dialog.dismiss();
        dimView.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.appBarLayout.setVisibility(View.VISIBLE);
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        appBarLayout.setVisibility(View.VISIBLE);
        setupFilterTypes();
    }

    /**
     * The topics callback is posted to the UI thread the same way.
     */
    private void deliverTopics(JSONObject object, boolean refresh) {
        activity.runOnUiThread(() -> onTopicsLoaded(object, refresh));
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed and does nothing.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each invalidateOptionsMenu and wires the toolbar search again each time.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView actionView = (SearchView) item.getActionView();
        if (AppHelper.isRtl()) {
            ((EditText) actionView.findViewById(R.id.search_src_text)).setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        // Integer.MAX_VALUE lets the expanded search fill the toolbar.
        actionView.setMaxWidth(Integer.MAX_VALUE);
        actionView.setQueryHint(activity.getString(R.string.search));
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the toolbar search drops the query and reloads from page 1. Offline it
                // reads the store and rebuilds the menu.
                queryParams.remove("search");
                resetPaging();
                progressBar.setVisibility(View.VISIBLE);
                if (AppHelper.isConnected(activity)) {
                    loadFiles(true, "");
                } else {
                    loadLocalFiles("");
                    requireActivity().invalidateOptionsMenu();
                }
                if (searchResultLayout != null) {
                    searchResultLayout.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Opening the search collapses the sort sheet. Returning true lets the item
                // expand.
                mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                dimView.setVisibility(View.GONE);
                return true;
            }
        });
        setupMenuSearch(actionView);
    }

    /**
     * Rebinds the rows so download states that changed while the screen was away are drawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (fileListAdapter != null) {
            fileListAdapter.notifyDataSetChanged();
        }
        setupToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering twice makes EventBus throw, hence the check. Events stop reaching the
        // fragment once it is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies a sort picked in the sort sheet. The label maps to a SortOrder, the second header
     * chip shows it, and the list reloads from page 1. Offline, the store is read with the
     * "ALL_FILES" key value, which is the all-files view whatever the view choice is, plus the
     * current search. The options are then rebuilt and the sheet closed.
     */
    @Override
    public void onItemSelected(String selectedSort) {
        SortOrder sortOrder;
        if (selectedSort.equals(activity.getString(R.string.newly_added))) {
            sortOrder = SortOrder.NEWLY_ADDED;
            this.sortText = activity.getString(R.string.newly_added);
            headerAdapter.updateCount(activity.getResources().getString(R.string.newly_added), 1, 1);
        } else if (selectedSort.equals(activity.getString(R.string.recently_viewed))) {
            headerAdapter.updateCount(activity.getResources().getString(R.string.recently_viewed), 1, 1);
            sortOrder = SortOrder.RECENTLY_VIEWED;
            this.sortText = activity.getString(R.string.recently_viewed);
        } else if (selectedSort.equals(activity.getString(R.string.ascending))) {
            headerAdapter.updateCount(activity.getResources().getString(R.string.ascending), 1, 1);
            sortOrder = SortOrder.ASCENDING;
            this.sortText = activity.getString(R.string.ascending);
        } else if (selectedSort.equals(activity.getString(R.string.descending))) {
            headerAdapter.updateCount(activity.getResources().getString(R.string.descending), 1, 1);
            sortOrder = SortOrder.DESCENDING;
            this.sortText = activity.getString(R.string.descending);
        } else {
            headerAdapter.updateCount(activity.getResources().getString(R.string.most_popular), 1, 1);
            sortOrder = SortOrder.MOST_POPULAR;
            this.sortText = activity.getString(R.string.most_popular);
        }
        headerRecycler.smoothScrollToPosition(6);
        progressBar.setVisibility(View.VISIBLE);
        queryParams.put("sort_by", sortOrder.getValue());
        if (AppHelper.isConnected(activity)) {
            loadFiles(false, "");
        } else {
            currentFiles = fileCache.getAssetsByViewState(activity, null, SortOrder.fromValue(queryParams.get("sort_by")),
                    getViewFilter("ALL_FILES"), queryParams.get("search"));
            showFiles(currentFiles, "");
        }
        // The raw label marks the picked row when the options are rebuilt.
        this.sortText = selectedSort;
        setupSortOptions();
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dimView.setVisibility(View.GONE);
    }

    /**
     * Resets every selected, pending and applied list, the ids and names, all paging and
     * fileFilterMap, leaving All files as the only view. With keepSort true, the sort label is
     * mapped back to its SortOrder, and the filter bar stays shown for ascending, descending and
     * most popular. The list is then fetched, or read offline, with the source "clearFilter".
     */
    public void clearAllFilters(Boolean keepSort) {
        selectedFiltersCount = 0;
        selectedAssessments.clear();
        selectedCategories.clear();
        selectedTags.clear();
        selectedTopics.clear();
        selectedFileTypes.clear();
        fileTypeNames.clear();
        selectedViews.clear();
        viewNames.clear();
        categoryIds.clear();
        topicIds.clear();
        assessmentIds.clear();
        tagNames.clear();
        pendingAssessments.clear();
        pendingFileTypes.clear();
        pendingViews.clear();
        pendingTags.clear();
        pendingTopics.clear();
        pendingCategories.clear();
        appliedViews.clear();
        appliedFileTypes.clear();
        appliedCategories.clear();
        appliedTopics.clear();
        appliedAssessments.clear();
        appliedTags.clear();
        clearPaginations();
        pagination = null;
        viewNames.add(activity.getString(R.string.all_files));
        selectedViews.add(new IdNamePair(0L, activity.getString(R.string.all_files)));
        if (!keepSort) {
            sortText = activity.getString(R.string.newly_added);
        }
        screenName = "library_all_assets";
        filterBar.setVisibility(View.GONE);
        noSearchResultView.setVisibility(View.GONE);
        emptyListView.setVisibility(View.GONE);
        if (!keepSort) {
            // Resetting the sort also resets the header chips. Keeping it resets only the kind
            // highlights.
            headerAdapter.resetCounts();
        } else {
            filterTypeAdapter.resetFilters();
        }
        queryParams = new HashMap<>();
        if (!keepSort) {
            queryParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
        } else {
            SortOrder sortOrder;
            if (sortText.equals(activity.getString(R.string.newly_added))) {
                sortOrder = SortOrder.NEWLY_ADDED;
            } else if (sortText.equals(activity.getString(R.string.recently_viewed))) {
                sortOrder = SortOrder.RECENTLY_VIEWED;
            } else if (sortText.equals(activity.getString(R.string.ascending))) {
                sortOrder = SortOrder.ASCENDING;
                filterBar.setVisibility(View.VISIBLE);
            } else if (sortText.equals(activity.getString(R.string.descending))) {
                sortOrder = SortOrder.DESCENDING;
                filterBar.setVisibility(View.VISIBLE);
            } else {
                sortOrder = SortOrder.MOST_POPULAR;
                filterBar.setVisibility(View.VISIBLE);
            }
            queryParams.put("sort_by", sortOrder.getValue());
        }
        dimView.setVisibility(View.VISIBLE);
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        headerRecycler.smoothScrollToPosition(0);
        requireActivity().invalidateOptionsMenu();
        progressBar.setVisibility(View.VISIBLE);
        fileFilterMap.clear();
        if (AppHelper.isConnected(activity)) {
            // Paging is null here, so this asks for page 1.
            fetchFiles(false, false, "clearFilter");
        } else {
            loadLocalFiles("clearFilter");
            progressBar.setVisibility(View.GONE);
        }
        keepSortOnClear = Boolean.FALSE;
        filterType = "ALL_FILES";
        allFilesSelected = Boolean.TRUE;
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    /**
     * Returns the current map; see the field for how it is replaced.
     */
    public Map getQueryParams() {
        return queryParams;
    }

    /**
     * A typed event comes from a topic or test save and reads only assets linked to that id. An
     * untyped one reads every stored asset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsRetrievedEvent(AssetsRetrievedEvent event) {
        if (event.getType() != null) {
            loadFilesForEvent(event);
        } else {
            loadLocalFiles(event.getSource());
        }
    }

    /**
     * Online, the files are fetched again from page 1 with the current filters, as a refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(FilterEvent event) {
        if (AppHelper.isConnected(activity)) {
            resetPaging();
            fetchFiles(true, true, "");
        }
    }

    /**
     * A cached file rebinds its row. The null source means no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileCached(FileCachedEvent event) {
        resetFileProgress(event.getFileId(), null);
    }

    /**
     * Only downloads started from this screen are reset and announced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloadCancelled(DownloadCancelledEvent event) {
        if (event.getSource() != null && Objects.equals(event.getSource(), "Library_fragment")) {
            resetFileProgress(event.getFileId(), null);
            AppCompatActivity appCompatActivity = activity;
            AppHelper.showToast(appCompatActivity, appCompatActivity.getResources().getString(R.string.cancel_download));
        }
    }

    /**
     * The row is always reset; the toast appears only for this screen's downloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloadFailed(DownloadFailedEvent event) {
        resetFileProgress(event.getFileId(), null);
        if (event.getSource() != null && Objects.equals(event.getSource(), "Library_fragment")) {
            AppCompatActivity appCompatActivity = activity;
            AppHelper.showToast(appCompatActivity, appCompatActivity.getResources().getString(R.string.cant_download));
        }
    }

    /**
     * Progress is cast to an int before the row's bar is moved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloadProgressChanged(DownloadProgressEvent event) {
        updateFileProgress(event.getFileId(), (int) event.getProgress(), false, null);
    }

    /**
     * 100 with downloaded true rebinds the row, and the event's source decides the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloaded(DownloadedEvent event) {
        updateFileProgress(event.getFileId(), 100, true, event.getSource());
    }

    /**
     * Redraws the list from the store with the current sort and view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVaultAssetRetrieved(VaultAssetRetrievedEvent event) {
        List list = fileCache.getAssetsByViewState(activity, null, SortOrder.fromValue(queryParams.get("sort_by")),
                getViewFilter(queryParams.get("ALL_FILES")), null);
        // Each stored asset takes the downloaded flag of its stored row, as a loaded page does.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LibraryAsset asset = (LibraryAsset) iterator.next();
            asset.setDownloaded(fileCache.isAssetEnabled(asset.getFileId()));
        }
        // An empty store goes through loadLocalFiles so the empty state is shown.
        if (list.isEmpty()) {
            loadLocalFiles("");
        } else {
            fileListAdapter.updateItems(list, fileFilterMap);
            fileListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A viewed file can move between the view filters, so the list is reread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewedEvent(ViewedEvent event) {
        loadLocalFiles("");
    }

    public Pagination getPagination() {
        return pagination;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a UserLandActivity host is kept.
        if (context instanceof UserLandActivity) {
            activity = (UserLandActivity) context;
        }
    }

    /**
     * Reads the entry arguments. Without a bundle, the ids stay 0 and the flags false, which is
     * the plain library.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            topicId = getArguments().getLong("topicID");
            assessmentId = getArguments().getLong("assessmentID");
            competence = getArguments().getBoolean("competence");
            topicName = getArguments().getString("topicName");
            shouldPerformFilter = getArguments().getBoolean("shouldPerformFilter");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.vault_menu, menu);
        menu.findItem(R.id.action_search);
    }

    /**
     * The binding is kept across view recreation and bound once, while setupLibrary runs on every
     * call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (binding == null) {
            binding = LibraryBinding.inflate(inflater, container, false);
            bindViews();
        }
        setupLibrary();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the sort sheet callback so it no longer runs against this fragment.
        BottomSheetBehavior behavior = this.mainSheetBehavior;
        if (behavior != null) {
            behavior.removeBottomSheetCallback(mainSheetCallback);
        }
    }

    /**
     * Stores a loaded page of assets (with their translations, categories and their links to the
     * entry topic or test), then posts an AssetsRetrievedEvent so the list is drawn from the store.
     * A reset replaces what was stored before.
     */
    private static class AssetListSaver {
        /**
         * The page of assets to store, with the entry ids whose links are written and the source
         * carried into the event.
         */
        private final List<LibraryAsset> assets;
        private final boolean reset;
        private final Long topicId;
        private final Long assessmentId;
        private final String source;

        AssetListSaver(List<LibraryAsset> assets, boolean reset, Long topicId, Long assessmentId, String source) {
            this.assets = assets;
            this.reset = reset;
            this.topicId = topicId;
            this.assessmentId = assessmentId;
            this.source = source;
        }

        /**
         * Runs on the calling thread, which is the UI thread when called from onFilesLoaded.
         * Categories and translations are gathered per asset and written in batches. Category
         * links are written per asset as the loop goes.
         */
        void save() {
            LibraryAssetRepository repository = new LibraryAssetRepository();
            List<Category> categories = new ArrayList<>();
            List translations = new ArrayList<>();
            List<app.model3.UserLink> topicLinks = new ArrayList<>();
            List<app.model3.AssetLink> assessmentLinks = new ArrayList<>();
            for (LibraryAsset asset : assets) {
                categories.addAll(asset.getCategories());
                translations.addAll(asset.getTranslations());
                List<app.model3.CommentLink> categoryLinks = new ArrayList<>();
                for (Category category : asset.getCategories()) {
                    // Each link pairs the asset's file id with one category id. The null first
                    // argument leaves the row id to the store.
                    categoryLinks.add(new app.model3.CommentLink(null, asset.getFileId(), category.getId()));
                }
                repository.saveCategoryJoins(categoryLinks, asset.getFileId());
                // A link to the entry topic or test is added per asset only when that id is set
                // and non-zero.
                if (topicId != null && topicId != 0L) {
                    topicLinks.add(new app.model3.UserLink(null, asset.getFileId(), topicId));
                }
                if (assessmentId != null && assessmentId != 0L) {
                    assessmentLinks.add(new app.model3.AssetLink(null, asset.getFileId(), assessmentId));
                }
            }
            // reset is passed to each batch write, so a reset page replaces what was stored
            // before.
            repository.saveAssets(assets, reset);
            repository.saveTranslations(translations, reset);
            repository.saveCategories(categories, reset);
            String type = null;
            Long id = null;
            // A topic takes priority over a test when both are set, and the event's type and id
            // follow that choice.
            if (topicId != null && topicId != 0L) {
                repository.saveTopicJoins(topicLinks, topicId, reset);
                type = "TOPIC";
                id = topicId;
            } else if (assessmentId != null && assessmentId != 0L) {
                repository.saveAssessments(assessmentLinks, assessmentId, reset);
                type = "ASSESSMENT";
                id = assessmentId;
            }
            // With no entry id, the event carries null type and id, and onAssetsRetrievedEvent
            // reads every stored asset.
            EventBus.getDefault().post(new AssetsRetrievedEvent(source, id, type));
        }
    }
}
