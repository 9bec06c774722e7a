/*
 * Binds an already-inflated thumbnail layout: an image button and an image under a RelativeLayout
 * root, which is also exposed as rootContainer. bind finds the two children in order and throws,
 * naming the id, if either is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ScormThumbnailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton scormOpen;

    @NonNull
    public final ImageView scormThumbnail;

    /**
     * The same object as rootView, made public under this name.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    private ScormThumbnailBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton scormOpen,
            @NonNull ImageView scormThumbnail, @NonNull RelativeLayout rootContainer) {
        this.rootView = rootView;
        this.scormOpen = scormOpen;
        this.scormThumbnail = scormThumbnail;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScormThumbnailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.scorm_open;
            ImageButton scormOpen = ViewBindings.findChildViewById(rootView, id);
            if (scormOpen == null) {
                break missingId;
            }

            id = R.id.scorm_thumbnail;
            ImageView scormThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (scormThumbnail == null) {
                break missingId;
            }

            // Taken by casting because findChildViewById does not look at the root itself; it runs
            // only after both children are found, so a wrong root type fails here with
            // ClassCastException.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            return new ScormThumbnailBinding((RelativeLayout) rootView, scormOpen, scormThumbnail,
                    rootContainer);
        }
        // The message names whichever of the two ids was being looked up at the break, for example
        // ending in :id/scorm_thumbnail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
