/*
 * Binds the certificate_3d layout to typed references: one ImageView, two TextViews and the
 * ConstraintLayout root. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each child by id and returns the binding, or throws an error naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class Certificate3dBinding implements ViewBinding {
    public final ImageView certificateImage3d;
    public final TextView popupSubtitle;
    public final TextView popupTitle;
    private final ConstraintLayout rootView;

    private Certificate3dBinding(ConstraintLayout rootView, ImageView certificateImage3d, TextView popupSubtitle, TextView popupTitle) {
        this.rootView = rootView;
        this.certificateImage3d = certificateImage3d;
        this.popupSubtitle = popupSubtitle;
        this.popupTitle = popupTitle;
    }

    /**
     * Looks up certificate_image_3d, popup_subtitle and popup_title in that order. id always holds
     * the id of the lookup that last ran, so a missing popup_title leaves id at R.id.popup_title
     * for the error message.
     */
    public static Certificate3dBinding bind(View view) {
        int id = R.id.certificate_image_3d;
        ImageView certificateImage3d = (ImageView) ViewBindings.findChildViewById(view, id);
        if (certificateImage3d != null) {
            id = R.id.popup_subtitle;
            TextView popupSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (popupSubtitle != null) {
                id = R.id.popup_title;
                TextView popupTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (popupTitle != null) {
                    // Casts the given view to ConstraintLayout only after all three children are
                    // found, so a root of another class fails with ClassCastException at this
                    // point.
                    return new Certificate3dBinding((ConstraintLayout) view, certificateImage3d, popupSubtitle, popupTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent. Without a parent, LayoutInflater does not create layout params from
     * the layout root's attributes, so the caller must supply params when it later adds the view
     * somewhere.
     */
    public static Certificate3dBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the root by hand when attachToParent is true, so the layout root,
     * not the parent, reaches bind. viewGroup must then be non-null.
     */
    public static Certificate3dBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.certificate_3d, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
