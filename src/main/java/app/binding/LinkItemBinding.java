/*
 * Binds a RelativeLayout root that holds a required image button (link_open) and a thumbnail image
 * (link_thumbnail). bind finds both by id and throws an error naming the missing id if either is
 * absent. No inflate is offered, so callers pass an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class LinkItemBinding implements ViewBinding {
    /**
     * The same object as rootView, because bind passes the cast root in both places; it is not
     * found by an id.
     */
    public final RelativeLayout container;
    private final RelativeLayout rootView;
    public final ImageButton linkOpen;
    public final ImageView linkThumbnail;

    private LinkItemBinding(RelativeLayout rootView, ImageButton linkOpen, ImageView linkThumbnail, RelativeLayout container) {
        this.rootView = rootView;
        this.linkOpen = linkOpen;
        this.linkThumbnail = linkThumbnail;
        this.container = container;
    }

    public static LinkItemBinding bind(View view) {
        int id = R.id.link_open;
        ImageButton linkOpen = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (linkOpen != null) {
            id = R.id.link_thumbnail;
            ImageView linkThumbnail = (ImageView) ViewBindings.findChildViewById(view, id);
            if (linkThumbnail != null) {
                // The root is cast only after both children are found, so a root that is not a
                // RelativeLayout throws ClassCastException here.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                return new LinkItemBinding(relativeLayout, linkOpen, linkThumbnail, relativeLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
