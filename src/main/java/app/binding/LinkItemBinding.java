package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import f4.a_2;
import f4.b_2;
import in.galrelix.rapl.R;

/**
 * As in DatePointValueBinding, container is the root view itself.
 */
public final class LinkItemBinding implements a_2 {
    public final RelativeLayout container;
    private final RelativeLayout rootView;
    public final ImageButton linkOpen;
    public final ImageView linkThumbnail;

    /**
     * The parameter order (linkOpen, linkThumbnail, container) differs from the field declaration
     * order; match bind's call, not the field list.
     */
    private LinkItemBinding(RelativeLayout rootView, ImageButton linkOpen, ImageView linkThumbnail, RelativeLayout container) {
        this.rootView = rootView;
        this.linkOpen = linkOpen;
        this.linkThumbnail = linkThumbnail;
        this.container = container;
    }

    public static LinkItemBinding bind(View view) {
        int id = R.ViewIds.link_open;
        ImageButton linkOpen = (ImageButton) b_2.a(view, id);
        if (linkOpen != null) {
            id = R.ViewIds.link_thumbnail;
            ImageView linkThumbnail = (ImageView) b_2.a(view, id);
            if (linkThumbnail != null) {
                // The root cast comes after both lookups, so a root that is not a RelativeLayout
                // fails only once both children exist.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                return new LinkItemBinding(relativeLayout, linkOpen, linkThumbnail, relativeLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout a() {
        return this.rootView;
    }
}
