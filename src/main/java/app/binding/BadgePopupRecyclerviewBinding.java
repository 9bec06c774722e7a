/*
 * Wraps the views of the badge_popup_recyclerview layout in one object with a field for each view:
 * a RecyclerView, a close image, a LinearLayout and seven indicator images. inflate inflates the
 * layout and always ends by calling bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up every child by id and passes them all to the private
 * constructor, so an instance exists only when every listed view was found. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class BadgePopupRecyclerviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView badgePopupRecyclerview;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout dotIndicator;

    /**
     * The seven indicator fields are declared, and taken by the constructor, in alphabetical order
     * of name rather than first-to-seventh order. All of them are ImageView, so passing two in the
     * wrong order in bind would still compile.
     */
    @NonNull
    public final ImageView firstIndicator;

    /**
     * Filled from the view with id five_indicator, not fifth_indicator, so searching the layout
     * for this field's name will not find it.
     */
    @NonNull
    public final ImageView fifthIndicator;

    @NonNull
    public final ImageView fourthIndicator;

    @NonNull
    public final ImageView secondIndicator;

    @NonNull
    public final ImageView seventhIndicator;

    @NonNull
    public final ImageView sixthIndicator;

    @NonNull
    public final ImageView thirdIndicator;

    private BadgePopupRecyclerviewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView badgePopupRecyclerview,
                                          @NonNull ImageView closeImage, @NonNull LinearLayout dotIndicator,
                                          @NonNull ImageView firstIndicator, @NonNull ImageView fifthIndicator,
                                          @NonNull ImageView fourthIndicator, @NonNull ImageView secondIndicator,
                                          @NonNull ImageView seventhIndicator, @NonNull ImageView sixthIndicator,
                                          @NonNull ImageView thirdIndicator) {
        this.rootView = rootView;
        this.badgePopupRecyclerview = badgePopupRecyclerview;
        this.closeImage = closeImage;
        this.dotIndicator = dotIndicator;
        this.firstIndicator = firstIndicator;
        this.fifthIndicator = fifthIndicator;
        this.fourthIndicator = fourthIndicator;
        this.secondIndicator = secondIndicator;
        this.seventhIndicator = seventhIndicator;
        this.sixthIndicator = sixthIndicator;
        this.thirdIndicator = thirdIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgePopupRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgePopupRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. If parent is given, it only supplies layout params, and the addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.badge_popup_recyclerview, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgePopupRecyclerviewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks straight to the throw below, and id still holds the id that
        // failed. The return is reached only after all ten lookups succeed. Example: if close_img
        // is absent, the break fires on the second lookup and the message names close_img.
        // dot_indicator and the later ids are then never searched.
        missingId: {
        id = R.id.badge_popup_recyclerview;
        RecyclerView badgePopupRecyclerview = ViewBindings.findChildViewById(rootView, id);
        if (badgePopupRecyclerview == null) {
            break missingId;
        }

        id = R.id.close_img;
        ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            break missingId;
        }

        id = R.id.dot_indicator;
        LinearLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
        if (dotIndicator == null) {
            break missingId;
        }

        id = R.id.first_indicator;
        ImageView firstIndicator = ViewBindings.findChildViewById(rootView, id);
        if (firstIndicator == null) {
            break missingId;
        }

        id = R.id.five_indicator;
        ImageView fifthIndicator = ViewBindings.findChildViewById(rootView, id);
        if (fifthIndicator == null) {
            break missingId;
        }

        id = R.id.fourth_indicator;
        ImageView fourthIndicator = ViewBindings.findChildViewById(rootView, id);
        if (fourthIndicator == null) {
            break missingId;
        }

        id = R.id.second_indicator;
        ImageView secondIndicator = ViewBindings.findChildViewById(rootView, id);
        if (secondIndicator == null) {
            break missingId;
        }

        id = R.id.seventh_indicator;
        ImageView seventhIndicator = ViewBindings.findChildViewById(rootView, id);
        if (seventhIndicator == null) {
            break missingId;
        }

        id = R.id.sixth_indicator;
        ImageView sixthIndicator = ViewBindings.findChildViewById(rootView, id);
        if (sixthIndicator == null) {
            break missingId;
        }

        id = R.id.third_indicator;
        ImageView thirdIndicator = ViewBindings.findChildViewById(rootView, id);
        if (thirdIndicator == null) {
            break missingId;
        }

        // Throws ClassCastException if rootView is not a ConstraintLayout. The cast runs only
        // after every child has been found.
        return new BadgePopupRecyclerviewBinding((ConstraintLayout) rootView, badgePopupRecyclerview,
                closeImage, dotIndicator, firstIndicator, fifthIndicator, fourthIndicator,
                secondIndicator, seventhIndicator, sixthIndicator, thirdIndicator);
        }

        // getResourceName returns the full package:id/entry name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
