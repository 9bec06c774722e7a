/*
 * Shows library assets as cards in a RecyclerView and handles each card's open, download and
 * cancel taps. updateItems refills the shared item list and stores the details map, and topicId
 * and assessmentId are read from that map. openAsset later sends those ids, the details and the
 * filters map to AssetDetailActivity. bindItem fills one card by calling the timestamp,
 * download-state, thumbnail and type-icon binders in turn. Download state comes from two sources:
 * a local file in external document storage, and a Job tracked by the application's storage
 * helper, which is reached only when the context is a BaseActivity.
 */
package app.adapters;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.library.AssetDetailActivity;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import base.BaseActivity;
import app.binding.CardviewLibraryItemBinding;
import app.model3.AssetTranslation;
import app.model3.Category;
import app.model3.LibraryAsset;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.EventLogger;
import app.util3.FileUtils;
import app.util3.FontManager;

import kotlinx.coroutines.Job;

import filters.SortOrder;

import vo.DownloadRequest;

import rapl.models.MediaType;

public class LibraryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference: updateItems clears and refills this same list, so it must be mutable, and
     * the caller that passed it in sees every change.
     */
    private final List items;
    private final Context context;
    private Activity activity = null;
    /**
     * Extra parameters for AssetDetailActivity. openAsset adds keys to it on every tap and nothing
     * here removes them, so entries from an earlier tap stay in the map.
     */
    private Map filters = new HashMap<>();
    /**
     * Set from details by updateItems and sent as intent extras. Each stays null until a details
     * map with the matching key arrives.
     */
    private Long topicId;
    private Long assessmentId;
    /**
     * Keyed by "TOPIC" or "ASSESSMENT". Its keys decide the is_path extra and which filter
     * openAsset adds, and it is passed on whole as learningItemsDetail.
     */
    private Map details;


    public LibraryAdapter(List items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Caches the card's views from the binding and carries the asset bound to it. Holders are
     * recycled, so item is reassigned on every bind, and the fields that bindItem sets only
     * conditionally can keep values from an earlier row.
     */
    public static class LibraryViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final TextView title;
        private final RelativeTimeTextView timestamp;
        private final ImageView downloadButton;
        private final ProgressBar progressBar;
        private final ImageView cancelButton;
        private final FrameLayout overlay;
        private final ImageView thumbnail;
        private final ImageView typeIcon;
        private final View divider;
        private final TextView subtitle;
        private final TextView viewCount;
        private String parentName;
        private LibraryAsset item;
        private long previousId;

        LibraryViewHolder(CardviewLibraryItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.title = binding.vaultTitle;
            this.timestamp = binding.assetAssignedAt;
            this.downloadButton = binding.downloadLibrary;
            this.progressBar = binding.downloadLoader;
            this.cancelButton = binding.downloadPause;
            this.overlay = binding.libraryActionLayout;
            this.thumbnail = binding.libraryThumbnail;
            this.typeIcon = binding.assetTypeSmallIcon;
            this.divider = binding.libraryItemBottomSpaceDumbView;
            this.subtitle = binding.libraryCategory;
            this.viewCount = binding.fileViewCount;

            // Fonts are applied once per holder here. bindItem sets the title font again on each
            // bind.
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            Typeface regular = FontManager.getFont("worksansRegular");

            title.setTypeface(semiBold);
            viewCount.setTypeface(regular);
            subtitle.setTypeface(regular);

        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + title.getText() + "'";
        }
    }

    private View.OnClickListener createClickListener(LibraryViewHolder holder) {
        return view -> openAsset(holder, view);
    }

    /**
     * Hides the timestamp when the asset has no assignedAt. Otherwise the value is converted to
     * local epoch millis and shown as time elapsed since then.
     */
    private void bindTimestamp(LibraryViewHolder holder) {
        if (holder.item.getAssignedAt() != null) {
            holder.timestamp.setTypeface(FontManager.getFont("worksansRegular"));
            holder.timestamp.setText(DateHelpersKt.formatElapsedTime(context, DateHelpersKt.toLocalMillis(holder.item.getAssignedAt())));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setVisibility(View.GONE);
        }
    }

    /**
     * Picks bundled artwork from the type string. A URL asset whose urlType is "VIDEO" shares the
     * video artwork, and any unlisted type gets the unknown artwork.
     */
    private void bindDefaultThumbnail(LibraryViewHolder holder) {
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        switch (holder.item.getType()) {
            case "AUDIO": {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_audio);
                break;
            }
            case "VIDEO": {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_video);
                break;
            }
            case "URL": {
                if ("VIDEO".equals(holder.item.getUrlType())) {
                    holder.thumbnail.setImageResource(R.drawable.thumbnail_video);
                } else {
                    holder.thumbnail.setImageResource(R.drawable.thumbnail_link);
                }
                break;
            }
            case "PDF": {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_pdf);
                break;
            }
            case "IMAGE": {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_image);
                break;
            }
            case "TEXT": {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_text);
                break;
            }
            case "SCORM": {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_scorm);
                break;
            }
            default: {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_unknown);
                break;
            }
        }
    }

    /**
     * Clears the background, then loads the remote thumbnails and passes AppHelper's per-type
     * drawable as the fallback image. When the list is null or empty, that drawable is shown
     * directly.
     */
    private void bindFileThumbnail(LibraryViewHolder holder, List thumbnails) {
        holder.thumbnail.setBackgroundColor(Color.TRANSPARENT);

        if (thumbnails != null && !thumbnails.isEmpty()) {
            AppHelper.loadThumbnailImage(context, thumbnails, holder.thumbnail, AppHelper.getFileThumbnailRes(holder.item.getType(), holder.item.getUrlType()));
        } else {
            holder.thumbnail.setImageResource(AppHelper.getFileThumbnailRes(holder.item.getType(), holder.item.getUrlType()));
        }
    }

    /**
     * When offline the tap does nothing further and shows no message.
     */
    private void tryDownload(LibraryViewHolder holder) {
        if (AppHelper.isOnline(context)) {
            startDownload(holder);
        }
    }

    /**
     * Switches the card to its in-progress look: progress reset to 0, cancel visible, download
     * button hidden but still taking up space. If the asset has a source and the context is a
     * BaseActivity, it then hands a DownloadRequest to the storage helper.
     */
    private void startDownload(LibraryViewHolder holder) {

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(0);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.downloadButton.setVisibility(View.INVISIBLE);


        if ((TextUtils.isEmpty(holder.item.getSource(context))) || !(context instanceof BaseActivity)) {
            AppHelper.showToast(context, context.getString(R.string.cant_download));
            return;
        }

        DownloadRequest newJob = new DownloadRequest();

        newJob.setFileId(holder.item.getFileId());
        newJob.setTitle(holder.item.getTranslation(context).getTitle());
        newJob.setFileExtension(holder.item.getFileExtension());
        newJob.setSource(holder.item.getSource(context));
        // Uses the first translation's transId, the same one that bindDownloadState and
        // onDownloadClick put into the local file name.
        newJob.setTransId(((AssetTranslation) holder.item.translations.get(0)).getTransId());

        ((BaseActivity) context).getBaseApplication().getStorageHelper().startDownload(
                newJob,
                true,
                null, null);
    }

    /**
     * Looks the job up by file id and returns it only while it is active. A finished or cancelled
     * job, a missing job, or a context that is not a BaseActivity all yield null.
     */
    private Job findActiveDownload(Long fileId) {
        if (context instanceof BaseActivity) {
            Job job = ((BaseActivity) context)
                    .getBaseApplication()
                    .getStorageHelper()
                    .findJobById(fileId);
            return (job != null && job.isActive()) ? job : null;
        }

        return null;
    }

    /**
     * The asset comes from the view's tag, which bindDownloadState sets only when the file is not
     * yet on disk. The click is logged with the file id before the download is attempted.
     */
    private void trackDownloadClick(LibraryViewHolder holder, View view) {
        LibraryAsset asset = (LibraryAsset) view.getTag();
        EventLogger.create(context, EventLogger.EventName.LIBRARY_DOWNLOAD_CLICKED)
                .addParam("f_id", String.valueOf(asset.getFileId()))
                .send();
        tryDownload(holder);
    }

    /**
     * Hides the view-count view for zero and returns an empty string. Below 1000 it returns the
     * plain count with the pluralised label and a trailing " • ". Larger counts are scaled by
     * powers of 1000. For example, 1500 gives exp 1, 1500/1000 = 1.5, and so "1.5K". The decimal
     * separator follows the default locale.
     */
    public static String formatViewCount(int count, Context context, TextView viewCount) {
        if (count == 0) {
            viewCount.setVisibility(View.GONE);
            return "";
        } else if (count < 1000) {
            viewCount.setVisibility(View.VISIBLE);
            return count + " " + context.getResources().getQuantityString(R.plurals.views_count, count) + " • ";
        } else {
            viewCount.setVisibility(View.VISIBLE);
            // exp counts the thousands groups: 1000–999999 give 1 ('K') and 1000000 and up give 2
            // ('M'). Subtracting 1 turns this into an index into "KMBT".
            int exp = (int) (Math.log(count) / Math.log(1000));
            char suffix = "KMBT".charAt(exp - 1);

            String formatted = String.format(Locale.getDefault(), "%.1f%c", count / Math.pow(1000, exp), suffix);
            return formatted + " " + context.getResources().getQuantityString(R.plurals.views_count, count) + " • ";
        }
    }

    /**
     * Offline taps get a long toast, and types that MediaType rejects get a short "update" toast.
     * Otherwise the asset id, award points, topicId and assessmentId go to AssetDetailActivity,
     * along with the details and filters maps as serializable extras.
     */
    private void openAsset(LibraryViewHolder holder, View view) {
        if (AppHelper.isOnline(context)) {
            // Ascending sort is put on every open, overwriting any earlier sort_by value.
            filters.put("sort_by", SortOrder.ASCENDING.getValue());

            if(MediaType.isValidType(holder.item.getType())) {
                Bundle bundle = new Bundle();
                Intent i = new Intent(context, AssetDetailActivity.class);
                i.putExtra("award_points", holder.item.getAwardPoints());
                i.putExtra("assessmentId", assessmentId);
                i.putExtra("topicId", topicId);

                i.putExtra("asset_id", holder.item.getFileId());
                i.putExtra("viewHistoryAssetsFlg", false);
                // An asset is opened as a path item when details has neither a TOPIC nor an
                // ASSESSMENT key, or when details is not set.
                i.putExtra("is_path", details == null || (!details.containsKey("TOPIC") && !details.containsKey("ASSESSMENT")));

                // TOPIC wins when details holds both keys, so only one of "topics" or
                // "ASSESSMENT_LIST" is added per tap.
                if (details != null && details.containsKey("TOPIC")) filters.put("topics", String.valueOf(topicId));
                else if (details != null && details.containsKey("ASSESSMENT"))
                    filters.put("ASSESSMENT_LIST", String.valueOf(assessmentId));

                bundle.putSerializable("learningItemsDetail", (Serializable) details);
                bundle.putSerializable("filterParams", (Serializable) filters);


                i.putExtras(bundle);
                // CLEAR_TOP brings an AssetDetailActivity already in the task to the top,
                // finishing the activities above it, instead of stacking a second one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(i);
            }
            else{
                AppHelper.showToast(context, context.getString(R.string.update_asset));
            }
        } else {
            AppHelper.showLongToast(context, context.getString(R.string.network_offline));
        }
    }

    /**
     * The local file is named by joining the file id, the first transId and the extension. For
     * example, id 12, transId 3 and ".pdf" give "123.pdf". If that file exists, a toast names the
     * asset. Otherwise a download starts only when no active job is already registered for the
     * asset's source.
     */
    private void onDownloadClick(LibraryViewHolder holder, View view) {

        File file = FileUtils.getExternalDocumentFile(context,
                "" + holder.item.getFileId() + ((AssetTranslation) holder.item.translations.get(0)).getTransId() + holder.item.getFileExtension());
        if (file.exists()) {
            AppHelper.showToast(context, String.format(context.getString(R.string.library_file_already_downloaded), holder.item.getTranslation(context).getTitle()));
        } else {
            if (context instanceof BaseActivity) {
                Job activeJob = ((BaseActivity) context)
                        .getBaseApplication()
                        .getStorageHelper()
                        .findJob(holder.item.getSource(context));
                if (activeJob == null || !activeJob.isActive()) trackDownloadClick(holder, view);
            }
        }
    }

    /**
     * Does nothing on purpose. Registering it makes the overlay clickable, so taps on the overlay
     * are consumed there instead of reaching the card root's openAsset listener.
     */
    private static void consumeClick(View view) {
    }

    /**
     * Cancels by source URL rather than file id. Outside a BaseActivity it does nothing.
     */
    private void cancelDownload(final LibraryViewHolder holder, View view) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getBaseApplication()
                    .getStorageHelper()
                    .cancel(holder.item.getSource(context));
        }
    }

    /**
     * Follows the same type-to-artwork mapping as bindDefaultThumbnail, using the small icon set.
     */
    private void bindTypeIcon(LibraryViewHolder holder) {
        switch (holder.item.getType()) {
            case "AUDIO": {
                holder.typeIcon.setImageResource(R.drawable.type_audio);
                break;
            }
            case "VIDEO": {
                holder.typeIcon.setImageResource(R.drawable.type_video);
                break;
            }
            case "URL": {
                if ("VIDEO".equals(holder.item.getUrlType())) {
                    holder.typeIcon.setImageResource(R.drawable.type_video);
                } else {
                    holder.typeIcon.setImageResource(R.drawable.link_filter);
                }
                break;
            }
            case "PDF": {
                holder.typeIcon.setImageResource(R.drawable.type_pdf);
                break;
            }
            case "IMAGE": {
                holder.typeIcon.setImageResource(R.drawable.type_image);
                break;
            }
            case "TEXT": {
                holder.typeIcon.setImageResource(R.drawable.type_text);
                break;
            }
            case "SCORM": {
                holder.typeIcon.setImageResource(R.drawable.scorm_type);
                break;
            }
            default: {
                holder.typeIcon.setImageResource(R.drawable.type_unknown);
                break;
            }
        }
    }

    /**
     * Resolves the download controls in two passes. The first pass uses the local file to pick the
     * downloaded or download icon and hides the button for assets that cannot be downloaded. The
     * second pass overrides the visibility: an active job on a file not yet on disk shows progress
     * and cancel. Otherwise those two are made invisible and the button returns to the first
     * pass's visibility.
     */
    private void bindDownloadState(LibraryViewHolder holder) {

        boolean isDownloaded = false;
        if (holder.item.isDownloadable()) {
            File file = FileUtils.getExternalDocumentFile(context,
                    "" + holder.item.getFileId() + ((AssetTranslation) holder.item.translations.get(0)).getTransId() + holder.item.getFileExtension());
            if (file.exists()) {
                holder.downloadButton.setImageResource(R.drawable.ic_lib_downloaded);
                isDownloaded = true;
            } else {
                holder.downloadButton.setImageResource(R.drawable.ic_lib_download);
                // The tag is set only in this branch, and trackDownloadClick later reads it back
                // from the clicked view.
                holder.downloadButton.setTag(holder.item);
            }

            // The listener is attached in both branches, and onDownloadClick re-checks the file,
            // so a tap on a downloaded card only shows the toast.
            holder.downloadButton.setOnClickListener(view -> onDownloadClick(holder, view));
            holder.downloadButton.setVisibility(VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.GONE);
        }

        if (findActiveDownload(holder.item.getFileId()) != null && !isDownloaded) {
            holder.progressBar.setVisibility(VISIBLE);
            holder.cancelButton.setVisibility(VISIBLE);
            holder.downloadButton.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(INVISIBLE);
            holder.cancelButton.setVisibility(INVISIBLE);
            if (holder.item.isDownloadable()) {
                holder.downloadButton.setVisibility(VISIBLE);
            } else {
                holder.downloadButton.setVisibility(GONE);
            }
        }

        // Listeners are reattached on every bind, because the holder may now carry a different
        // asset.
        holder.overlay.setOnClickListener(LibraryAdapter::consumeClick);
        holder.cancelButton.setOnClickListener(v -> cancelDownload(holder, v));
    }

    /**
     * Remote thumbnails are loaded only while the context's activity is alive. In every other case
     * the bundled artwork is used.
     */
    private void bindThumbnail(LibraryViewHolder holder) {
        List thumbnails = holder.item.getThumbnails(context);
        if (AppHelper.isActivityAlive(context) && thumbnails != null && !thumbnails.isEmpty()) {
            bindFileThumbnail(holder, thumbnails);
        } else {
            bindDefaultThumbnail(holder);
        }
    }

    /**
     * Sets the holder's asset first, because every helper below reads holder.item. The other
     * fields and views of the recycled holder are then overwritten for this position.
     */
    public void bindItem(LibraryViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.item = (LibraryAsset) items.get(position);

        // The first row never sets previousId, so a recycled holder keeps whatever value it had
        // before.
        if (position >= 1) {
            holder.previousId = ((LibraryAsset) items.get(position - 1)).getFileId();
        }


        // parentName is set only when a file size exists. Otherwise it keeps the recycled holder's
        // earlier value.
        if (holder.item.getFileSize(context) != null) {
            holder.parentName = AppHelper.formatFileSize(holder.item.getFileSize(context));
        }

        holder.title.setText(holder.item.getTranslation(context).getTitle() != null ? holder.item.getTranslation(context).getTitle() : "");
        bindTimestamp(holder);
        bindDownloadState(holder);
        bindThumbnail(holder);
        bindTypeIcon(holder);

        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        holder.title.setTypeface(semiBold);
        holder.title.setTypeface(FontManager.getFont("worksansSemiBold"));

        // Assets with a viewedAt time show a black title, and assets never viewed show a navy blue
        // one.
        if(holder.item.getViewedAt() != null) {
            holder.title.setTextColor(context.getResources().getColor(R.color.raplBlack, null));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.navyBlue, null));
        }

        // Only the first category's name is shown, and an empty list clears the subtitle.
        if (!(holder.item.getCategories().isEmpty())) {
            holder.subtitle.setText(((Category) holder.item.getCategories().get(0)).getName());
        } else {
            holder.subtitle.setText("");
        }
        // formatViewCount also shows or hides the view itself, so it must receive this row's
        // viewCount view.
        holder.viewCount.setText(formatViewCount(holder.item.getViewCount(), context, holder.viewCount));

        // The bottom spacer shows only under the last row.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(VISIBLE);
        } else {
            holder.divider.setVisibility(GONE);
        }

        holder.root.setOnClickListener(createClickListener(holder));

    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardviewLibraryItemBinding binding = CardviewLibraryItemBinding.inflate(inflater, parent, false);
        return new LibraryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LibraryViewHolder) holder, position);
    }

    /**
     * Replaces the contents in place and re-reads both ids from details. A null details leaves the
     * earlier topicId and assessmentId unchanged, while openAsset then treats the asset as a path
     * item.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(List newItems, Map details) {
        items.clear();
        items.addAll(newItems);
        this.details = details;

        if (details != null) {
            topicId = (Long) details.get("TOPIC");
            assessmentId = (Long) details.get("ASSESSMENT");
        }

        // Redraws every row, since no per-item diff is computed.
        notifyDataSetChanged();
    }
}
