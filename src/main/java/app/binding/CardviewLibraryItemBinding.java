/*
 * Holds direct references to the sixteen child views of the cardview_library_item layout. These
 * are a RelativeTimeTextView, ImageView, TextView and ConstraintLayout children, a ProgressBar, a
 * FrameLayout, a CardView and two plain Views. inflate creates the layout and hands its root to
 * bind. bind finds each child by id in a fixed order and passes them all to the private
 * constructor. If a child is missing, bind throws and names the first id it could not find.
 * Because no instance is built partway, every public field is non-null once a binding exists, and
 * the root is always a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import in.galrelix.rapl.R;

public final class CardviewLibraryItemBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
     * rather than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the ago library's RelativeTimeTextView. If the layout declared another view type
     * under asset_assigned_at, the assignment in bind would throw ClassCastException.
     */
    @NonNull
    public final RelativeTimeTextView assetAssignedAt;

    @NonNull
    public final ConstraintLayout assetIconContainer;

    @NonNull
    public final ImageView assetTypeSmallIcon;

    @NonNull
    public final ConstraintLayout dataDurationContainer;

    @NonNull
    public final ImageView downloadLibrary;

    @NonNull
    public final ProgressBar downloadLoader;

    @NonNull
    public final ImageView downloadPause;

    @NonNull
    public final TextView fileViewCount;

    @NonNull
    public final FrameLayout libraryActionLayout;

    @NonNull
    public final ConstraintLayout libraryActionsContainer;

    @NonNull
    public final TextView libraryCategory;

    /**
     * Typed as plain View, like separator, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View libraryItemBottomSpaceDumbView;

    @NonNull
    public final ImageView libraryThumbnail;

    @NonNull
    public final View separator;

    /**
     * Filled from id thumbnail_containers1. The field name drops the trailing 1, so search the
     * layout for the id rather than for this name.
     */
    @NonNull
    public final CardView thumbnailContainers;

    @NonNull
    public final TextView vaultTitle;

    private CardviewLibraryItemBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeTimeTextView assetAssignedAt,
                                       @NonNull ConstraintLayout assetIconContainer, @NonNull ImageView assetTypeSmallIcon,
                                       @NonNull ConstraintLayout dataDurationContainer, @NonNull ImageView downloadLibrary,
                                       @NonNull ProgressBar downloadLoader, @NonNull ImageView downloadPause,
                                       @NonNull TextView fileViewCount, @NonNull FrameLayout libraryActionLayout,
                                       @NonNull ConstraintLayout libraryActionsContainer, @NonNull TextView libraryCategory,
                                       @NonNull View libraryItemBottomSpaceDumbView, @NonNull ImageView libraryThumbnail,
                                       @NonNull View separator, @NonNull CardView thumbnailContainers,
                                       @NonNull TextView vaultTitle) {
        this.rootView = rootView;
        this.assetAssignedAt = assetAssignedAt;
        this.assetIconContainer = assetIconContainer;
        this.assetTypeSmallIcon = assetTypeSmallIcon;
        this.dataDurationContainer = dataDurationContainer;
        this.downloadLibrary = downloadLibrary;
        this.downloadLoader = downloadLoader;
        this.downloadPause = downloadPause;
        this.fileViewCount = fileViewCount;
        this.libraryActionLayout = libraryActionLayout;
        this.libraryActionsContainer = libraryActionsContainer;
        this.libraryCategory = libraryCategory;
        this.libraryItemBottomSpaceDumbView = libraryItemBottomSpaceDumbView;
        this.libraryThumbnail = libraryThumbnail;
        this.separator = separator;
        this.thumbnailContainers = thumbnailContainers;
        this.vaultTitle = vaultTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewLibraryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false, so inflate returns the card's own ConstraintLayout, which bind
        // then casts. If parent is given, it only supplies layout params, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.cardview_library_item, parent, false);
        // A true attachToParent with a null parent throws at addView, because parent is used with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewLibraryItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any null lookup breaks out of this block to the throw, and id still holds the last id
        // tried. The return is reached only when all sixteen views were found. Example: if
        // download_loader is absent, five lookups succeed and the sixth breaks. The message then
        // names download_loader, and the ten later ids are never searched.
        missingId: {
        id = R.id.asset_assigned_at;
        RelativeTimeTextView assetAssignedAt = ViewBindings.findChildViewById(rootView, id);
        if (assetAssignedAt == null) {
            break missingId;
        }

        id = R.id.asset_icon_container;
        ConstraintLayout assetIconContainer = ViewBindings.findChildViewById(rootView, id);
        if (assetIconContainer == null) {
            break missingId;
        }

        id = R.id.asset_type_small_icon;
        ImageView assetTypeSmallIcon = ViewBindings.findChildViewById(rootView, id);
        if (assetTypeSmallIcon == null) {
            break missingId;
        }

        id = R.id.data_duration_container;
        ConstraintLayout dataDurationContainer = ViewBindings.findChildViewById(rootView, id);
        if (dataDurationContainer == null) {
            break missingId;
        }

        id = R.id.download_library;
        ImageView downloadLibrary = ViewBindings.findChildViewById(rootView, id);
        if (downloadLibrary == null) {
            break missingId;
        }

        id = R.id.download_loader;
        ProgressBar downloadLoader = ViewBindings.findChildViewById(rootView, id);
        if (downloadLoader == null) {
            break missingId;
        }

        id = R.id.download_pause;
        ImageView downloadPause = ViewBindings.findChildViewById(rootView, id);
        if (downloadPause == null) {
            break missingId;
        }

        id = R.id.file_view_count;
        TextView fileViewCount = ViewBindings.findChildViewById(rootView, id);
        if (fileViewCount == null) {
            break missingId;
        }

        // This id is camel case while the others use underscores. It must match the layout's id
        // exactly, or the lookup returns null and bind throws here.
        id = R.id.libraryActionLayout;
        FrameLayout libraryActionLayout = ViewBindings.findChildViewById(rootView, id);
        if (libraryActionLayout == null) {
            break missingId;
        }

        id = R.id.library_actions_container;
        ConstraintLayout libraryActionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (libraryActionsContainer == null) {
            break missingId;
        }

        id = R.id.library_category;
        TextView libraryCategory = ViewBindings.findChildViewById(rootView, id);
        if (libraryCategory == null) {
            break missingId;
        }

        id = R.id.library_item_bottom_space_dumb_view;
        View libraryItemBottomSpaceDumbView = ViewBindings.findChildViewById(rootView, id);
        if (libraryItemBottomSpaceDumbView == null) {
            break missingId;
        }

        id = R.id.library_thumbnail;
        ImageView libraryThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (libraryThumbnail == null) {
            break missingId;
        }

        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            break missingId;
        }

        id = R.id.thumbnail_containers1;
        CardView thumbnailContainers = ViewBindings.findChildViewById(rootView, id);
        if (thumbnailContainers == null) {
            break missingId;
        }

        id = R.id.vault_title;
        TextView vaultTitle = ViewBindings.findChildViewById(rootView, id);
        if (vaultTitle == null) {
            break missingId;
        }

        // The arguments follow the constructor's parameter order, which matches the field order.
        // Several neighbours share a type, such as the ConstraintLayout, ImageView and TextView
        // ones. Swapping two of them would compile and quietly bind the wrong view to a field.
        return new CardviewLibraryItemBinding((ConstraintLayout) rootView, assetAssignedAt, assetIconContainer,
                assetTypeSmallIcon, dataDurationContainer, downloadLibrary, downloadLoader, downloadPause,
                fileViewCount, libraryActionLayout, libraryActionsContainer, libraryCategory,
                libraryItemBottomSpaceDumbView, libraryThumbnail, separator, thumbnailContainers,
                vaultTitle);
        }

        // Reached only through a break, so the cast and constructor above never run with a null
        // child. id is set before each lookup, so the message names the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
