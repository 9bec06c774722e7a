/*
 * Shows library assets as cards in a RecyclerView, with at most ten asset cards followed by one
 * "view all" card when more than ten assets exist. onCreateViewHolder picks the layout from the
 * view type, and onBindViewHolder passes each holder to bindItem or to bindMoreButton. bindItem
 * sets the margins, title, text colour, type icon, click listener and thumbnail. The adapter keeps
 * the asset list, which setItems refills in place, and an optional Pagination. Tapping an asset
 * opens AssetDetailActivity only when the device is online and the asset type is valid.
 */
package app.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardviewLibraryItemBinding;
import app.binding.ViewAllCardBinding;
import rapl.models.MediaType;
import app.model.Pagination;
import app.model3.LibraryAsset;
import app.model3.Thumbnail;
import app.util3.AppHelper;
import app.util3.FontManager;

import filters.FileFilter;
import filters.SortOrder;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.library.AssetDetailActivity;

import java.util.HashMap;
import java.util.List;

public class AssetAdapter extends RecyclerView.Adapter {

    /**
     * The list must be mutable, because setItems clears and refills this same object instead of
     * replacing the reference.
     */
    private final List<LibraryAsset> items;
    private final Context context;
    /**
     * Stays null until setPagination is called; openAsset puts whatever is held here into the
     * detail screen's extras.
     */
    private Pagination pagination;

    public AssetAdapter(List<LibraryAsset> items, Context context) {

        this.items = items;
        this.context = context;

    }

    // region LISTENERS

    private View.OnClickListener createClickListener(AssetViewHolder holder) {
        // The lambda reads the item from the holder when the tap happens, so a recycled holder
        // opens the asset it shows now.
        return view -> openAsset(holder, view);
    }


    // endregion

    // region UTILS

    private void applyItemMargins(View view, int position, int assetsCount) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Only the first card gets a negative leading margin of 22, and only when there is more
        // than one asset. With 5 assets, position 0 gets left -22 in left-to-right layouts and
        // right -22 in right-to-left ones. A lone asset gets no offset.
        if (position == 0 && assetsCount > 1) {
            if (AppHelper.isRtlLanguage()) {
                layoutParams.setMargins(0, 0, -22, 0);
            } else {
                layoutParams.setMargins(-22, 0, 0, 0);
            }
        } else {
            // The reset is needed because a recycled view may still carry the negative margin from
            // an earlier bind at position 0.
            layoutParams.setMargins(0, 0, 0, 0);
        }

    }

    /**
     * The fallback drawable is chosen from the asset type and URL type and is stretched with
     * FIT_XY, which replaces the CENTER scale set in bindThumbnail.
     */
    private void bindDefaultThumbnail(AssetViewHolder holder) {
        AssetViewHolder.getThumbnailView(holder).setScaleType(ImageView.ScaleType.FIT_XY);
        AssetViewHolder.getThumbnailView(holder).setImageResource(
                AppHelper.getFileThumbnailRes(AssetViewHolder.getItem(holder).getType(),
                        (AssetViewHolder.getItem(holder).getUrlType())));
    }

    private void bindImage(RecyclerView.ViewHolder holder) {
        if (holder instanceof AssetViewHolder) {
            bindThumbnail((AssetViewHolder) holder);
        }
    }

    private void bindItem(AssetViewHolder holder, int position, int assetsCount) {

        // The margin rule receives the full list size, not getItemCount, so 15 assets pass 15
        // here.
        applyItemMargins(AssetViewHolder.getItemView(holder), position, assetsCount);

        // The item must be stored before the steps below, since each of them reads the asset back
        // from the holder.
        AssetViewHolder.setItem(holder, items.get(position));
        FontManager.getFont("worksansSemiBold");
        AssetViewHolder.getTitleView(holder).setText(AssetViewHolder.getItem(holder).getTranslation(context).getTitle());
        bindTitleAndIcon(holder);

        // The listener is set again on every bind, so a recycled card does not keep an older
        // listener.
        AssetViewHolder.getContainer(holder).setOnClickListener(createClickListener(holder));
        bindImage(holder);
    }

    private void bindMoreButton(MoreViewHolder holder) {
        MoreViewHolder.getContainer(holder).setOnClickListener(view -> onViewAllClick(view));
    }

    private void bindThumbnail(AssetViewHolder holder) {

        List<Thumbnail> thumbnails = AssetViewHolder.getItem(holder).getThumbnails(context);
        AssetViewHolder.getThumbnailView(holder).setScaleType(ImageView.ScaleType.CENTER);

        // A null or empty list uses the bundled drawable. Otherwise the loader gets the thumbnails
        // together with that same drawable as its fallback.
        if (thumbnails == null || thumbnails.isEmpty()) {
            bindDefaultThumbnail(holder);
        } else {

            AppHelper.loadThumbnailImage(context, thumbnails, AssetViewHolder.getThumbnailView(holder), AppHelper.getFileThumbnailRes((AssetViewHolder.getItem(holder).getType()), AssetViewHolder.getItem(holder).getUrlType()));
        }

    }

    private void bindTitleAndIcon(AssetViewHolder holder) {

        AssetViewHolder.getTitleView(holder).setText(AssetViewHolder.getItem(holder).getTranslation(context).getTitle());
        AssetViewHolder.getTitleView(holder).setTypeface(FontManager.getFont("worksansSemiBold"));

        // Assets with a viewedAt value get black titles and assets without one get navy titles,
        // which sets viewed items apart from unviewed ones.
        if (AssetViewHolder.getItem(holder).getViewedAt() != null) {
            AssetViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.raplBlack, null));
        } else {
            AssetViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.navyBlue, null));
        }


        String type = AssetViewHolder.getItem(holder).getType();
        // A switch on a String throws NullPointerException for null, so every bound asset must
        // have a non-null type.
        switch (type) {
            case "TEXT":
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_text);
                break;
            case "PDF":
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_pdf);
                break;
            case "IMAGE":
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_image);
                break;
            case "AUDIO":
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_audio);
                break;
            case "VIDEO":
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_video);
                break;
            // URL assets whose URL type is VIDEO show the video icon, and any other URL type shows
            // the link icon.
            case "URL":
                if ("VIDEO".equals(AssetViewHolder.getItem(holder).getUrlType())) {
                    AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_video);
                } else {
                    AssetViewHolder.getIconView(holder).setImageResource(R.drawable.link_filter);
                }
                break;
            case "SCORM":
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.scorm_type);
                break;
            // Any type not listed above, including a differently cased name, falls back to the
            // unknown icon.
            default:
                AssetViewHolder.getIconView(holder).setImageResource(R.drawable.type_unknown);
                break;
        }
    }

    /**
     * The context must be a UserLandActivity, or this cast throws ClassCastException.
     */
    private void onViewAllClick(View view) {
        ((UserLandActivity) context).openFeedTab(0L, 0L, false, "", true);
    }

    private void openAsset(AssetViewHolder holder, View view) {
        // If the device is offline, the user gets a long toast. If it is online but MediaType
        // rejects the type, the user gets a short toast with the update message and nothing opens.
        if (AppHelper.isOnline(context)) {
            if (MediaType.isValidType(AssetViewHolder.getItem(holder).getType())) {
                Intent intent = new Intent(context, AssetDetailActivity.class);
                intent.putExtra("asset_id", AssetViewHolder.getItem(holder).getFileId());
                // The asset id comes from the holder's bound item, but the award points are read
                // from the list at the holder's current adapter position.
                intent.putExtra("award_points", items.get(holder.getAdapterPosition()).getAwardPoints());
                Bundle bundle = new Bundle();
                bundle.putSerializable("assetPagination", pagination);
                HashMap<String, String> filterParams = new HashMap<>();
                // The filter extras are always newest-first and not-viewed files, whatever the
                // adapter is showing.
                filterParams.put("sort_by", SortOrder.NEWLY_ADDED.getValue());
                filterParams.put("filter_by", FileFilter.NOT_VIEWED_FILES.getValue());
                bundle.putSerializable("filterParams", filterParams);
                intent.putExtras(bundle);
                // CLEAR_TOP means that if an AssetDetailActivity is already in the task, the
                // activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                AppHelper.showToast(context, context.getString(R.string.update_asset));
            }

        } else {
            AppHelper.showLongToast(context, context.getString(R.string.network_offline));
        }

    }


    // endregion

    // region EXTERNAL API

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Replaces the contents and redraws every row, because no per-item change information is sent.
     */
    public void setItems(List<LibraryAsset> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // endregion

    // region ADAPTER OVERRIDES

    @Override
    public int getItemCount() {
        // Ten assets at most plus one extra slot. For example, 25 assets give 11 rows, 10 assets
        // give 10 rows with no card, and 0 assets give 0 rows.
        return items.size() > 10 ? 11 : items.size();
    }

    // 0: "view all" card at position 10, 2: regular asset item
    @Override
    public int getItemViewType(int position) {
        // Position 10 exists only when there are more than ten assets, so the "view all" card
        // appears only then.
        return position == 10 ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AssetViewHolder) {
            bindItem((AssetViewHolder) holder, position, items.size());
        } else if (holder instanceof MoreViewHolder) {
            bindMoreButton((MoreViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than 2 gets the "view all" card layout.
        if (viewType == 2) {

            CardviewLibraryItemBinding binding = CardviewLibraryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AssetViewHolder(binding);

        } else {

            ViewAllCardBinding binding = ViewAllCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MoreViewHolder(binding);
        }
    }

    // endregion

    // region INNER CLASSES

    static class AssetViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView thumbnailView;
        private final ImageView iconView;
        private final ConstraintLayout container;
        private final View itemView;
        /**
         * Not final because every bind replaces it with the asset at the new position.
         */
        private LibraryAsset item;

        AssetViewHolder(CardviewLibraryItemBinding binding) {
            super(binding.getRoot());
            // Both itemView and container point to the binding root, so the root must be a
            // ConstraintLayout.
            this.itemView = binding.getRoot();
            this.titleView = binding.vaultTitle;
            this.thumbnailView = binding.libraryThumbnail;
            this.container = binding.getRoot();
            this.iconView = binding.assetTypeSmallIcon;

        }

        static ConstraintLayout getContainer(AssetViewHolder holder) {
            return holder.container;
        }

        static ImageView getIconView(AssetViewHolder holder) {
            return holder.iconView;
        }

        static TextView getTitleView(AssetViewHolder holder) {
            return holder.titleView;
        }

        static LibraryAsset getItem(AssetViewHolder holder) {
            return holder.item;
        }

        static View getItemView(AssetViewHolder holder) {
            return holder.itemView;
        }

        static ImageView getThumbnailView(AssetViewHolder holder) {
            return holder.thumbnailView;
        }

        static void setItem(AssetViewHolder holder, LibraryAsset item) {
            holder.item = item;
        }

        @Override
        public String toString() {
            // Adds the current title text to the holder's default description.
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final ConstraintLayout container;

        MoreViewHolder(ViewAllCardBinding binding) {
            super(binding.getRoot());
            this.label = binding.viewAllButton;
            // The click target is the viewAllCard view from the binding, which bindMoreButton
            // wires to open the feed tab.
            this.container = binding.viewAllCard;
            // The typeface is set once at creation, since bindMoreButton never changes the label.
            this.label.setTypeface(FontManager.getFont("worksansSemiBold"));
        }

        static ConstraintLayout getContainer(MoreViewHolder holder) {
            return holder.container;
        }
    }

    // endregion
}
