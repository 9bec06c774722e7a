/*
 * Shows library assets as cards in a RecyclerView. Each card gets a title, a category, a view
 * count, an assigned-time label, a preview image, a type icon and a download control.
 * onBindViewHolder passes each row to bindItem, which calls the bind helpers that set those views
 * from the row's LibraryAsset. Download work goes through the storage helper reached via the
 * BaseActivity context, and a row shows progress while that helper holds an active Job for its
 * file id. Tapping a card opens AssetDetailActivity with extras that depend on which fragment
 * hosts the list. updateItems replaces the list and the details map that is sent with every opened
 * asset.
 */
package app.filter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import kotlinx.coroutines.Job;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.library.AssetDetailActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import vo.DownloadRequest;

import app.binding.CardviewLibraryItemBinding;
import base.BaseActivity;
import app.model3.AssetTranslation;
import app.model3.LibraryAsset;
import app.ui.LibraryFragment;
import app.ui.LibraryListFragment;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.EventLogger;
import app.util3.FileUtils;
import app.util3.FontManager;
import rapl.models.MediaType;
import filters.FileFilter;
import filters.SortOrder;

public class AssetListAdapter extends RecyclerView.Adapter<AssetListAdapter.AssetViewHolder> {

    /**
     * Backing list; updateItems clears and refills this same list object rather than replacing it.
     */
    private final List<LibraryAsset> items;
    private final Context context;
    /**
     * Host fragment; its type (LibraryFragment or LibraryListFragment) decides download origin
     * labels and the extras built in openAsset.
     */
    private Fragment fragment;
    /**
     * Raw map given by updateItems or updateDetails; it is read only when a card is opened, so a
     * replacement affects every later tap without rebinding rows.
     */
    private Map detailsMap;


    public AssetListAdapter(List<LibraryAsset> items, Context context,Fragment fragment) {
        this.items = items;
        this.context = context;
        this.fragment=fragment;

    }


    /**
     * The holder is captured rather than a position, so the click acts on whatever asset the
     * holder was last bound to.
     */
    private View.OnClickListener createClickListener(AssetViewHolder holder) {
        return v -> openAsset(holder, v);
    }


    /**
     * The elapsed-time label is shown only when the asset has an assignment time, and is removed
     * from layout (GONE) otherwise.
     */
    private void bindSubtitle(AssetViewHolder holder) {
        if (holder.item.getAssignedAt() != null) {
            holder.timeText.setTypeface(FontManager.getFont("worksansRegular"));
            holder.timeText.setText(DateHelpersKt.formatElapsedTime(context, DateHelpersKt.toLocalMillis(holder.item.getAssignedAt())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Static placeholder used when no remote preview can be loaded; a URL asset whose url type is
     * "VIDEO" gets the video image, and any type not listed falls to the unknown image.
     */
    private void bindTypeThumbnail(AssetViewHolder holder) {
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (holder.item.getType()) {
            case "VIDEO":
                holder.thumbnail.setImageResource(R.drawable.thumbnail_video);
                break;
            case "URL":
                if ("VIDEO".equals(holder.item.getUrlType())) {
                    holder.thumbnail.setImageResource(R.drawable.thumbnail_video);
                } else {
                    holder.thumbnail.setImageResource(R.drawable.thumbnail_link);
                }
                break;
            case "PDF":
                holder.thumbnail.setImageResource(R.drawable.thumbnail_pdf);
                break;
            case "SCORM":
                holder.thumbnail.setImageResource(R.drawable.thumbnail_scorm);
                break;
            case "IMAGE":
                holder.thumbnail.setImageResource(R.drawable.thumbnail_image);
                break;
            case "TEXT":
                holder.thumbnail.setImageResource(R.drawable.thumbnail_text);
                break;
            case "AUDIO":
                holder.thumbnail.setImageResource(R.drawable.thumbnail_audio);
                break;
            default:
                holder.thumbnail.setImageResource(R.drawable.thumbnail_unknown);
        }
    }

    /**
     * Clears the background, then either sets the type-based resource directly or hands the
     * thumbnail list to AppHelper along with that same resource.
     */
    private void loadThumbnail(@NonNull AssetViewHolder holder, List thumbnails) {
        holder.thumbnail.setBackgroundColor(0);
        if (thumbnails == null || thumbnails.isEmpty()) {
            holder.thumbnail.setImageResource(AppHelper.getFileThumbnailRes(holder.item.getType(), holder.item.getUrlType()));
        } else {
            AppHelper.loadThumbnailImage(context, thumbnails, holder.thumbnail, AppHelper.getFileThumbnailRes(holder.item.getType(), holder.item.getUrlType()));
        }
    }

    /**
     * Without a network the request is dropped silently, and the row keeps its download icon.
     */
    private void tryStartDownload(AssetViewHolder holder) {
        if (AppHelper.isNetworkAvailable(context)) {
            startDownload(holder);
        }
    }

    /**
     * The row switches to the in-progress look (bar at 0, cancel visible, download icon hidden)
     * before the source is checked. A request is built only when the asset has a non-empty source
     * and the context is a BaseActivity; otherwise a "can't download" toast is shown.
     */
    private void startDownload(AssetViewHolder holder) {

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.downloadIcon.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(holder.item.getSource(context)) && context instanceof BaseActivity) {

            DownloadRequest downloadRequest = new DownloadRequest();
            downloadRequest.setFileId(holder.item.getFileId());
            downloadRequest.setTitle(holder.item.getTranslation(context).getTitle());
            if (fragment instanceof LibraryFragment) {
                downloadRequest.setOrigin("Library_fragment");
            } else {
                downloadRequest.setOrigin("Viewed_asset_fragment");
            }
            downloadRequest.setFileExtension(holder.item.getFileExtension());
            downloadRequest.setSource(holder.item.getSource(context));
            // The translation id always comes from the first translation, matching the file name
            // used to detect a finished download in bindDownloadState.
            downloadRequest.setTransId(((AssetTranslation) holder.item.translations.get(0)).getTransId());

            ((BaseActivity) context).getBaseApplication().getStorageHelper().startDownload(downloadRequest, true, null, null);

        } else {
            AppHelper.showToast(context, context.getString(R.string.cant_download));
        }
    }

    /**
     * Returns a Job only when the storage helper has one for this file id and it is still active,
     * so finished or cancelled jobs count as no download.
     */
    private Job findDownload(Long fileId) {
        if (context instanceof BaseActivity) {
            Job download = ((BaseActivity) context).getBaseApplication().getStorageHelper().findJobById(fileId);
            if (download != null && download.isActive()) {
                return download;
            }
        }
        return null;
    }

    /**
     * The asset is read from the view tag that bindDownloadState sets on a not-yet-downloaded
     * icon. The click is logged before the network check in tryStartDownload, so offline taps are
     * still recorded.
     */
    private void onDownloadTapped(AssetViewHolder holder, View v) {
        LibraryAsset asset = (LibraryAsset) v.getTag();
        EventLogger.create(context, EventLogger.EventName.LIBRARY_DOWNLOAD_CLICKED)
                .addParam("f_id", String.valueOf(asset.getFileId()))
                .send();
        tryStartDownload(holder);
    }


    /**
     * Returns the text for the count and also sets the TextView's visibility as a side effect: a
     * count of 0 hides it and returns an empty string. Counts under 1000 are written in full with
     * a plural label and a trailing bullet.
     */
    public static String formatViewCount(int count, Context context, TextView tv) {
        if (count == 0) {
            tv.setVisibility(View.GONE);
            return "";
        }
        if (count < 1000) {
            tv.setVisibility(View.VISIBLE);
            return count + " " + context.getResources().getQuantityString(R.plurals.views_count, count) + " • ";
        }
        tv.setVisibility(View.VISIBLE);
        // Abbreviate large counts with a K/M/B/T suffix
        int exp = (int) (Math.log(count) / Math.log(1000));
        char suffix = "KMBT".charAt(exp - 1);
        String shortNumber = String.format(Locale.getDefault(), "%.1f%c", count / Math.pow(1000, exp), suffix);
        return shortNumber + " " + context.getResources().getQuantityString(R.plurals.views_count, count) + " • ";
    }

    /**
     * Opens only when a network is available and MediaType accepts the asset type; otherwise a
     * toast explains which check failed.
     */
    private void openAsset(AssetViewHolder holder, View v) {
        if (AppHelper.isNetworkAvailable(context)) {
            if (MediaType.isValidType(holder.item.getType())) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, AssetDetailActivity.class);
                if (fragment instanceof LibraryFragment) {
                    // For the library screen, the assessment id, filter params and pagination are
                    // read from tab index 1 of the UserLandActivity rather than from the field.
                    // This requires the context to be that activity.
                    LibraryFragment fragment = (LibraryFragment) ((UserLandActivity) context).tabFragments.get(1);
                    intent.putExtra("assessmentId",fragment.getAssessmentId());
                    intent.putExtra("viewHistoryAssetsFlg", false);
                    intent.putExtra("award_points", items.get(holder.getAdapterPosition()).getAwardPoints());
                    bundle.putSerializable("filterParams", (Serializable) fragment.getQueryParams());
                    bundle.putSerializable("assetPagination", fragment.getPagination());
                } else if (fragment instanceof LibraryListFragment) {
                    // This map is filled but not put into the intent; the recently-viewed case
                    // only sends the history flag and the pagination.
                    Map<String, String> filterParams = new HashMap<>();
                    filterParams.put("sort_by", SortOrder.RECENTLY_VIEWED.getValue());
                    filterParams.put("filter_by", FileFilter.VIEWED_FILES.getValue());
                    intent.putExtra("viewHistoryAssetsFlg", true);
                    LibraryListFragment fragment = (LibraryListFragment) this.fragment;
                    bundle.putSerializable("assetPagination", fragment.getPagination());
                }
                intent.putExtra("asset_id", holder.item.getFileId());
                bundle.putSerializable("learningItemsDetail", (Serializable) detailsMap);
                intent.putExtras(bundle);
                // CLEAR_TOP removes activities above an existing AssetDetailActivity in the task,
                // so the detail screen is reused instead of stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                AppHelper.showToast(context, context.getString(R.string.update_asset));
            }
        } else {
            AppHelper.showLongToast(context, context.getString(R.string.network_offline));
        }
    }

    /**
     * The local file is named from the file id, the first translation's id and the extension
     * joined with no separator, e.g. id 12, trans id 3 and ".pdf" give "123.pdf". An existing file
     * produces an "already downloaded" toast. Otherwise a new download starts only if no active
     * Job exists for the asset's source.
     */
    private void onDownloadRequested(AssetViewHolder holder, View v) {

        //This starts download
        if (FileUtils.getExternalDocumentFile(context, "" + holder.item.getFileId() + ((AssetTranslation) holder.item.translations.get(0)).getTransId() + holder.item.getFileExtension()).exists()) {
            AppHelper.showToast(context, String.format(context.getString(R.string.library_file_already_downloaded), holder.item.getTranslation(context).getTitle()));
        } else if (context instanceof BaseActivity) {
            Job existingDownload = ((BaseActivity) context).getBaseApplication().getStorageHelper().findJob(holder.item.getSource(context));

            if (existingDownload == null || !existingDownload.isActive()) {
                onDownloadTapped(holder, v);
            }
        }
    }

    private static void onMenuClicked(View v) {
    }

    /**
     * Cancels by the asset's source string, the same key that onDownloadRequested uses to look for
     * a running job.
     */
    private void cancelDownload(AssetViewHolder holder, View v) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getBaseApplication().getStorageHelper().cancel(holder.item.getSource(context));
        }
    }

    /**
     * Small type badge using the same type rules as bindTypeThumbnail, including URL-with-VIDEO
     * treated as video.
     */
    private void bindTypeIcon(AssetViewHolder holder) {
        switch (holder.item.getType()) {
            case "VIDEO":
                holder.typeIcon.setImageResource(R.drawable.type_video);
                break;
            case "URL":
                if ("VIDEO".equals(holder.item.getUrlType())) {
                    holder.typeIcon.setImageResource(R.drawable.type_video);
                } else {
                    holder.typeIcon.setImageResource(R.drawable.link_filter);
                }
                break;
            case "PDF":
                holder.typeIcon.setImageResource(R.drawable.type_pdf);
                break;
            case "SCORM":
                holder.typeIcon.setImageResource(R.drawable.scorm_type);
                break;
            case "IMAGE":
                holder.typeIcon.setImageResource(R.drawable.type_image);
                break;
            case "TEXT":
                holder.typeIcon.setImageResource(R.drawable.type_text);
                break;
            case "AUDIO":
                holder.typeIcon.setImageResource(R.drawable.type_audio);
                break;
            default:
                holder.typeIcon.setImageResource(R.drawable.type_unknown);
                break;
        }
    }

    /**
     * First picks the icon from whether the downloaded file exists. It then overrides visibility
     * if an active Job exists for the file id and the file is not yet present, showing progress
     * and cancel in place of the icon. Listeners are reattached on every bind so they act on the
     * current holder state.
     */
    private void bindDownloadState(AssetViewHolder holder) {

        boolean fileExists = false;
        if (holder.item.isDownloadable()) {
            if (FileUtils.getExternalDocumentFile(context, "" + holder.item.getFileId() + ((AssetTranslation) holder.item.translations.get(0)).getTransId() + holder.item.getFileExtension()).exists()) {
                holder.downloadIcon.setImageResource(R.drawable.ic_lib_downloaded);
                fileExists = true;
            } else {
                holder.downloadIcon.setImageResource(R.drawable.ic_lib_download);
                // The tag is set only here, on the not-downloaded branch; onDownloadTapped reads
                // it back.
                holder.downloadIcon.setTag(holder.item);
                fileExists = false;
            }

            holder.downloadIcon.setOnClickListener(v -> onDownloadRequested(holder, v));

            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
        }
        Job download = findDownload(holder.item.getFileId());
        if (download != null && !fileExists) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.cancelButton.setVisibility(View.INVISIBLE);
            if (holder.item.isDownloadable()) {
                holder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                holder.downloadIcon.setVisibility(View.GONE);
            }
        }

        holder.menuButton.setOnClickListener(AssetListAdapter::onMenuClicked);
        holder.cancelButton.setOnClickListener(v -> cancelDownload(holder, v));

    }

    /**
     * A remote preview is used only while the activity is alive and the asset has thumbnails;
     * otherwise the type placeholder is shown.
     */
    private void bindPreview(AssetViewHolder holder) {
        List thumbnails = holder.item.getThumbnails(context);
        if (AppHelper.isActivityAlive(context) && thumbnails != null && !thumbnails.isEmpty()) {
            loadThumbnail(holder, thumbnails);
        } else {
            bindTypeThumbnail(holder);
        }

    }

    /**
     * Sets holder.item first, because every bind helper below reads it. The order matters:
     * bindDownloadState runs before bindPreview and bindTypeIcon, and the title font set here
     * overrides the one set in the holder constructor.
     */
    public void bindItem(AssetViewHolder holder, int position) {
        holder.item = items.get(position);

        // itemId holds the previous row's file id, and is left unchanged for the first row.
        if (position >= 1) {
            holder.itemId = items.get(position - 1).getFileId();
        }
        if (holder.item.getFileSize(context) != null)
            holder.filePath = AppHelper.formatFileSize(holder.item.getFileSize(context));
        holder.title.setText(holder.item.getTranslation(context).getTitle() != null
                ? holder.item.getTranslation(context).getTitle()
                : "");

        bindSubtitle(holder);
        bindDownloadState(holder);
        bindPreview(holder);
        bindTypeIcon(holder);

        Typeface font = FontManager.getFont("worksansSemiBold");
        holder.title.setTypeface(font);
        holder.title.setTypeface(FontManager.getFont("worksansSemiBold"));
        // Viewed assets get the black title colour and unviewed ones navy.
        if (holder.item.getViewedAt() != null) {
            holder.title.setTextColor(context.getResources().getColor(R.color.raplBlack, null));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.navyBlue, null));
        }

        // Only the first category name is shown; an empty category list clears the subtitle.
        if (!holder.item.getCategories().isEmpty()) {
            holder.subtitle.setText((holder.item.getCategories().get(0)).getName());
        } else {
            holder.subtitle.setText("");
        }
        holder.viewCount.setText(formatViewCount(holder.item.getViewCount(), context, holder.viewCount));
        // The bottom spacer view is shown only on the last row.
        if (position == items.size() - 1) {
            holder.footer.setVisibility(View.VISIBLE);
        } else {
            holder.footer.setVisibility(View.GONE);
        }
        holder.root.setOnClickListener(createClickListener(holder));
    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardviewLibraryItemBinding binding =
                CardviewLibraryItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
        return new AssetViewHolder(binding);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the rows and the details map together, then redraws everything.
     */
    public void updateItems(List<LibraryAsset> newItems, Map detailsMap) {
        this.items.clear();
        this.items.addAll(newItems);
        this.detailsMap = detailsMap;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only row 0, but openAsset reads the map at click time, so every row uses the new
     * map.
     */
    public void updateDetails(Map detailsMap) {
        this.detailsMap = detailsMap;
        notifyItemChanged(0);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AssetViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Holds the card's views from the binding plus per-row state: the bound asset, the previous
     * row's file id and the formatted file size.
     */
    public static class AssetViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView title;
        private final RelativeTimeTextView timeText;
        private final ImageView downloadIcon;
        private final ProgressBar progressBar;
        private final ImageView cancelButton;
        private final FrameLayout menuButton;
        private final ImageView thumbnail;
        private final ImageView typeIcon;
        private final View footer;
        private final TextView subtitle;
        private final TextView viewCount;
        private LibraryAsset item;
        private long itemId;
        private String filePath;

        AssetViewHolder(CardviewLibraryItemBinding binding) {

            super(binding.getRoot());
            this.root = binding.getRoot();
            this.title = binding.vaultTitle;
            this.timeText = binding.assetAssignedAt;
            this.downloadIcon = binding.downloadLibrary;
            this.progressBar = binding.downloadLoader;
            this.cancelButton = binding.downloadPause;
            this.menuButton = binding.libraryActionLayout;
            this.thumbnail = binding.libraryThumbnail;
            this.typeIcon = binding.assetTypeSmallIcon;
            this.footer = binding.libraryItemBottomSpaceDumbView;
            this.subtitle = binding.libraryCategory;
            this.viewCount = binding.fileViewCount;


            // Default fonts: semi-bold for the title, regular for the view count and category.
            Typeface regular = FontManager.getFont("worksansSemiBold");
            Typeface medium = FontManager.getFont("worksansRegular");
            title.setTypeface(regular);
            viewCount.setTypeface(medium);
            subtitle.setTypeface(medium);


        }

        /**
         * Sets the bar directly; bind code only resets it to 0 when a download starts.
         */
        public void updateProgress(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        @NonNull
        public String toString() {
            return super.toString() + " '" + title.getText() + "'";
        }


    }
}
