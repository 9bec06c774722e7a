/*
 * Shows a paginated list of library assets, with the local repository as the list's data source.
 * fetchPage asks the host's library service for one page. On success the JSON is parsed on the UI
 * thread: its assets, categories, renditions, category links and translations are saved to the
 * repository, and updateVisibility re-reads the cache to choose between the list, the empty view
 * and the no-internet view. The pagination field is replaced on each successful parse and cleared
 * by a pull-to-refresh, and it decides which page the endless-scroll listener fetches next.
 * EventBus events about downloads and retrieved assets update single rows or reload the whole list
 * while the fragment is registered.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;
import app.binding.LibraryBinding2;
import app.callback.ApiResultCallback;
import app.callback.EndlessScrollListener;
import kotlinx.coroutines.Job;
import events.AssetsRetrievedEvent;
import app.events.VaultAssetRetrievedEvent;
import app.filter.AssetListAdapter;
import app.filter2.LibraryAssetRepository;
import app.model.Pagination;
import app.model3.AssetSourceRendition;
import app.model3.Category;
import app.model3.CommentLink;
import app.model3.LibraryAsset;
import app.vault.DownloadCancelledEvent;
import app.vault.DownloadedEvent;
import app.vault.DownloadFailedEvent;
import app.vault.FileCachedEvent;
import app.vault.DownloadProgressEvent;
import network.ApiResponse;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LibraryListFragment extends Fragment {

    /**
     * Taken from the binding in bindViews; null until onCreateView has run.
     */
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    View emptyStateView;
    View listContainer;
    View noVaultsView;



    private LibraryBinding2 binding;
    private AssetListAdapter adapter;
    private EndlessScrollListener scrollListener;
    private Pagination pagination;
    /**
     * activity and context are set in onAttach. activity stays null when the context is not an
     * Activity, yet fetching, parsing and failure handling all use it.
     */
    private Activity activity;
    private Context context;
    private TextView titleText;
    private TextView messageText;
    private TextView footerText;

    /**
     * Raw list of LibraryAsset last read from the repository. It is refreshed by updateVisibility
     * and the retrieval events, and updateAssetStatus uses it to map a file id to an adapter
     * position.
     */
    private List assets;

    private final LibraryAssetRepository assetRepository = new LibraryAssetRepository();


    /**
     * Must run before styleViews and setupList, which read these fields.
     */
    private void bindViews() {
        progressBar = binding.vaultLoader;
        swipeRefresh = binding.vaultRefresher;
        emptyStateView = binding.emptyVaultView.container;
        listContainer = binding.vaultView.container;
        // The no-internet container stands in as the "no vaults" view, and the three text views
        // are its labels.
        noVaultsView = binding.noInternetConnection.container;
        titleText = binding.noInternetConnection.oopsText;
        messageText = binding.noInternetConnection.checkInternetText;
        footerText = binding.noInternetConnection.noInternetText;

    }

    /**
     * Requests one page and handles the reply. The failure path posts its UI work to the main
     * thread. The success path parses the response on the callback's thread and then posts the
     * JSON handling to the main thread.
     */
    private void fetchPage(final boolean isPageRefresh) {
        // The host must be a FragmentActivity and, further down, a MyLearningActivity; any other host fails
        // with a ClassCastException.
        final FragmentActivity androidXActivity = (FragmentActivity) activity;

        ApiResultCallback apiResultCallback = new ApiResultCallback() {

            @Override
            public void onSuccess(Object response) {
                handleSuccess((ApiResponse) response);
            }

            @Override
            public void onFailure(Integer statusCode, String responseMessage) {
                //Handle failure in UI thread
                activity.runOnUiThread(() -> showFailure(statusCode, responseMessage));
            }


            private void showFailure(Integer statusCode, String responseMessage) {
                ErrorHandler.handleError(new ToastEvent(activity, statusCode,
                        null, true, responseMessage, null));
                progressBar.setVisibility(View.INVISIBLE);
                swipeRefresh.setRefreshing(false);
            }

            // Read or JSON errors while extracting the response are only logged; no further
            // handling follows.
            public void handleSuccess(ApiResponse response) {
                try {
                    final JSONObject mainObject = ResponseParser.parseResponse(response);
                    parseAssetsOnUiThread(mainObject, androidXActivity, isPageRefresh);
                } catch (IOException | JSONException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
            }


        };

        // Example: with currentPage 2 and no refresh, page 3 is requested. With pagination null,
        // either before the first reply or after resetPagination, page 1 is requested.
        int pageToRetrieve = 1;

        // a refresh or the first load starts from page 1, otherwise continue after the current page
        if (pagination != null && !isPageRefresh) {
            // no pages left to load
            if (pagination.getTotalPages() <= 0) return;
            pageToRetrieve = pagination.getCurrentPage() + 1;
        }

        ((MyLearningActivity) activity).getLibraryService().loadAssetsHistory(pageToRetrieve, apiResultCallback);
    }

    /**
     * Returns whatever the repository holds as recently viewed assets for this context. Every list
     * display is based on this, not on the parsed page.
     */
    private List loadCachedAssets() {
        return assetRepository.getRecentlyViewedAssets(context);
    }

    // invokes parse method on UI thread
    private void parseAssetsOnUiThread(final JSONObject mainObject,
                                       final FragmentActivity androidXActivity,
                                       final boolean isPageRefresh) {
        // parseAssets touches views, so it is always run through runOnUiThread, which runs it at
        // once when already on the UI thread.
        activity.runOnUiThread(() -> parseAssets(mainObject, isPageRefresh,
                androidXActivity));
    }


    /**
     * Requires bindViews first, since it styles titleText, messageText and footerText.
     */
    private void styleViews() {
        styleEmptyView(binding.getRoot());
        binding.vaultRefresher.setColorSchemeResources(R.color.navyBlue);
        titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
        messageText.setTypeface(FontManager.getFont("worksansRegular"));
        footerText.setTypeface(FontManager.getFont("worksansSemiBold"));

    }

    /**
     * First collects every asset and its related rows in memory, then saves them all. Any parse or
     * cast error therefore stops before anything is stored or pagination changes.
     */
    private void parseAssets(JSONObject mainObject,
                             boolean isPageRefresh, FragmentActivity androidXActivity) {
        List<LibraryAsset> libraryAssets = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<AssetSourceRendition> renditions = new ArrayList<>();
        List<CommentLink> links = new ArrayList<>();
        List translations = new ArrayList<>();

        try {
            JSONArray assetArray = mainObject.getJSONArray("list");

            for (int i = 0; i < assetArray.length(); i++) {
                LibraryAsset libraryAsset = LibraryAsset.fromJson(
                        assetArray.getJSONObject(i));
                // The downloaded flag is only set for assets with a file id; others keep whatever
                // LibraryAsset.fromJson gave them.
                if (libraryAsset.getFileId() != null) {
                    libraryAsset.setDownloaded(assetRepository.isAssetEnabled(libraryAsset.getFileId()));
                }

                libraryAssets.add(libraryAsset);
                categories.addAll(libraryAsset.getCategories());
                List<AssetSourceRendition> assetRenditions = libraryAsset.getPreviewRenditions(context);
                // Null rendition lists are skipped. Categories and translations are added without
                // a null check.
                if (assetRenditions != null) renditions.addAll(assetRenditions);
                translations.addAll(libraryAsset.getTranslations());


                // Adds one CommentLink per asset and category pair, so an asset with three
                // categories adds three links and one with none adds nothing.
                for (Category category : (List<Category>) libraryAsset.getCategories()) {
                    links.add(new CommentLink(
                            null,
                            libraryAsset.getFileId(),
                            category.getId()));
                }
            }

            // Replaces the previous pagination only after the whole list has parsed; it then
            // drives the next fetchPage and onLoadMore.
            pagination = Pagination.fromJson(mainObject.getJSONObject("pagination"));


            // The refresh flag is passed to every save except the category joins, which always get
            // null.
            assetRepository.saveAssets(libraryAssets, isPageRefresh);
            assetRepository.saveCategories(categories, isPageRefresh);

            for (int i = 0; i < renditions.size(); i++) {
                assetRepository.saveRendition(renditions.get(i), isPageRefresh);
            }
            // Empty link and translation lists are not saved at all.
            if(!links.isEmpty()){
                assetRepository.saveCategoryJoins(links, null);
            }



            if(!translations.isEmpty()){
                assetRepository.saveTranslations(translations, isPageRefresh);
            }




            // The list is redrawn from the repository cache, not from libraryAssets, so it shows
            // whatever the saves left stored.
            updateVisibility();

        } catch (ModelCastException | JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(androidXActivity, e.getMessage());
            androidXActivity.finish();
        }
    }

    /**
     * When offline, only the loaders are stopped; pagination is kept so scrolling continues from
     * where it was.
     */
    private void onRefresh() {
        if (AppHelper.isNetworkAvailable(context)) {
            resetPagination();
            fetchPage(true);
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

        }

    }


    public static LibraryListFragment newInstance() {
        return new LibraryListFragment();
    }






    /**
     * Progress 0 and not downloaded always reach the not-downloaded branch of updateAssetStatus.
     * That branch redraws the row unless a visible row still has an active download job.
     */
    private void markAssetChanged(Long entryId) {
        updateAssetStatus(entryId, 0, false ,null);
    }


    /**
     * It deals with the status of the assets.
     * @param assetId Asset id.
     * @param progress Progress of the downloading.
     * @param isDownloaded To know if the asset is downloaded.
     */
    private void updateAssetStatus(Long assetId, int progress, boolean isDownloaded, String iType) {
        // pos counts through assets and is used as the adapter position, so it relies on the
        // adapter holding the same items in the same order.
        int pos = 0;
        for (LibraryAsset asset : (List<LibraryAsset>) assets) {
            // Every entry with a matching file id is handled, so duplicates each get updated.
            if (assetId.equals(asset.getFileId())) {
                if (isDownloaded) {
                    // A finished download shows the ready toast and redraws the row only when it
                    // came from the "Viewed_asset_fragment" source; otherwise the row is left as
                    // is.
                    if (iType != null && iType.equals("Viewed_asset_fragment")) {
                        String strTitle = String.format(getString(R.string.view_ready), asset.getTranslation(context).getTitle());
                        AppHelper.showToast(context, strTitle);
                        adapter.notifyItemChanged(pos);
                    }
                } else {
                    // Null when the row is scrolled off screen.
                    AssetListAdapter.AssetViewHolder vaultViewHolder = (AssetListAdapter.AssetViewHolder)
                            binding.vaultView.vaultItemsHolder.findViewHolderForAdapterPosition(pos);

                    // Requires the context to be a BaseActivity; the job lookup uses the asset's
                    // file id.
                    Job downloadJob = ((BaseActivity) context).getBaseApplication()
                            .getStorageHelper().findJobById(asset.getFileId());

                    // While the job is active and the row is on screen, only its progress view is
                    // updated, and the row is rebound once progress reaches 100. In every other
                    // case the row is rebound in full.
                    if (vaultViewHolder != null && downloadJob != null && downloadJob.isActive()) {
                        vaultViewHolder.updateProgress(progress);
                        if (progress == 100) adapter.notifyItemChanged(pos);
                    } else {
                        adapter.notifyItemChanged(pos);
                    }
                }
            }
            pos++;
        }
    }

    /**
     * Needs setupList to have run, since scrollListener is created there.
     */
    private void resetPagination() {
        this.pagination = null;
        this.scrollListener.resetState();
    }

    /**
     * The adapter starts empty. updateVisibility first shows whatever is cached, and a network
     * fetch of page 1 follows when a connection is available.
     */
    private void setupList() {
        RecyclerView vaultView = binding.vaultView.vaultItemsHolder;

        if (AppHelper.isRtlLanguage()) {
            // The whole list is mirrored for right-to-left languages; showAssets mirrors the empty
            // view the same way.
            vaultView.setRotationY(180f);
        }

        adapter = new AssetListAdapter(new ArrayList<>(), context, this);
        adapter.setFragment(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        vaultView.setLayoutManager(linearLayoutManager);
        vaultView.setAdapter(adapter);

        // setup pagination and infinite scrolling
        scrollListener = new EndlessScrollListener(linearLayoutManager) {

            @Override

            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (AppHelper.isNetworkAvailable(context)) {

                    // Before the first reply pagination is null, so scrolling fetches nothing
                    // until page 1 has been parsed.
                    if (pagination != null && pagination.getNextPage() != null) {
                        // if has next page, fetch it
                        fetchPage(false);
                    } else {
                        // else, hide progress bar (we are on last page)
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };

        vaultView.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(() -> onRefresh());
        emptyStateView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        updateVisibility();

        // load from API
        if (AppHelper.isNetworkAvailable(context))
            fetchPage(true);

        else {
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Looks up the empty-state labels anywhere under the root view.
     */
    private void styleEmptyView(View view) {
        TextView titleTextView;
        TextView subtitleTextView;
        titleTextView = view.findViewById(R.id.no_vault);
        subtitleTextView = view.findViewById(R.id.no_vaults_title);
        titleTextView.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleTextView.setTypeface(FontManager.getFont("worksansRegular"));
    }

    /**
     * The loaders are hidden at the end in every case. An empty list leaves the adapter's previous
     * items in place but hidden.
     */
    private void showAssets(List assets) {

        if (assets.isEmpty()) {
            listContainer.setVisibility(View.GONE);
            if(AppHelper.isRtlLanguage()){
                emptyStateView.setRotationY(180f);
            }
            emptyStateView.setBackgroundColor(getResources().getColor(R.color.gray, null));
            emptyStateView.setVisibility(View.VISIBLE);
            // Padding values are in pixels.
            emptyStateView.setPadding(0, 100, 0, 0);
        } else {
            emptyStateView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            adapter.updateItems(assets, null);
        }

        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * There are four outcomes. Offline with cached assets shows them. Offline with none shows the
     * no-internet view. Online with none shows the empty state. Online with assets shows the list.
     */
    private void updateVisibility() {
        assets = loadCachedAssets();

        if(!AppHelper.isNetworkAvailable(context)){

            //check if cache has any assets

            if (!assets.isEmpty()) {
                //hide placeholders
                noVaultsView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                //show assets

                showAssets(assets);
            } else {
                noVaultsView.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else{
            if (assets.isEmpty()) {
                emptyStateView.setVisibility(View.VISIBLE);
                noVaultsView.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            } else {
                listContainer.setVisibility(View.VISIBLE);
                noVaultsView.setVisibility(View.GONE);
                emptyStateView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                showAssets(assets);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is guarded; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Null before the first successful parse and after each refresh.
     */
    public Pagination getPagination() {
        return pagination;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsRetrievedEvent(AssetsRetrievedEvent event) {
        // When the cache is empty, updateVisibility picks the right placeholder. Otherwise the
        // adapter gets the new items and the whole list is redrawn.
        assets = loadCachedAssets();

        if (assets.isEmpty())
            updateVisibility();

        else {
            adapter.updateItems(assets, null);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Receives the asset ID when it is downloaded.
     *
     * @param event Asset ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileCached(FileCachedEvent event) {
        // Marks the matching row as changed so it is redrawn.
        markAssetChanged(event.getFileId());
    }

    /**
     * Receives the asset Id if the download is cancelled of the particular asset.
     *
     * @param event asset Id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloadCancelled(DownloadCancelledEvent event) {
        // Cancellations from any other source, or with no source, are ignored entirely.
        if (event.getSource() != null && event.getSource().equals("Viewed_asset_fragment")) {
            markAssetChanged(event.getFileId());
            AppHelper.showToast(context, context.getResources().getString(R.string.cancel_download));
        }
    }
    /**
     * Receives the asset Id if the particular download fails of the asset.
     *
     * @param event asset Id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloadFailed(DownloadFailedEvent event) {
        // The toast is limited to that source, but the row is refreshed for every failure.
        if (event.getSource() != null && event.getSource().equals("Viewed_asset_fragment")) {
            AppHelper.showToast(context, context.getResources().getString(R.string.cant_download));
        }
        markAssetChanged(event.getFileId());
    }



    /**
     * The event receives the progress in number format to give an idea to the user
     * about the downloading status.
     *
     * @param event asset Id and download progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloadProgressChanged(DownloadProgressEvent event) {
        // The progress value is truncated to a whole number before being passed on.
        int progress = (int) event.getProgress();
        updateAssetStatus(event.getFileId(), progress, false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryFileDownloaded(DownloadedEvent event) {
        // A completed download is passed as progress 100 together with its source, which decides
        // whether the ready toast appears.
        updateAssetStatus(event.getFileId(), 100, true, event.getSource());
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVaultAssetRetrieved(VaultAssetRetrievedEvent event) {
        // Same handling as onAssetsRetrievedEvent.
        assets = loadCachedAssets();

        if (assets.isEmpty())
            updateVisibility();

        else {
            adapter.updateItems(assets, null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        this.context = context;

        if (context instanceof Activity)
            this.activity = (Activity) context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so binding, styling and list setup run once
        // per fragment instance and the same root view is returned afterwards.
        if (binding == null) {
            binding = LibraryBinding2.inflate(inflater, container, false);
            bindViews();
            styleViews();
            setupList();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays registered from its first onStart until destruction, including while stopped.
        EventBus.getDefault().unregister(this);
    }

}
