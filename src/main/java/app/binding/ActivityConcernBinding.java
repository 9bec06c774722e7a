/*
 * Holds typed references to the views of the activity_concern layout, so callers reach each child
 * as a field instead of looking it up by id. Both inflate overloads inflate the layout without
 * attaching it, attach it themselves if asked, and then hand the root to bind. bind finds every
 * required child under the root, binds the included back-arrow layout through BackArrowBinding,
 * and passes everything to the private constructor. If any child is missing, bind throws before an
 * instance exists, so a binding either has every field set or is never created. The root must be a
 * CoordinatorLayout, because bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

/**
 * Instances are immutable after construction: every field is final and set once, by the private
 * constructor, from views that bind has already checked for null.
 */
public final class ActivityConcernBinding implements ViewBinding {
    /**
     * The inflated or supplied root itself, cast to CoordinatorLayout; it is exposed only through
     * getRoot, not as a public field.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding for an included layout rather than a plain view; its own child views are
     * reached through this object.
     */
    @NonNull
    public final BackArrowBinding backArrow;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Toolbar concernToolbar;

    /**
     * The three numbered image slots are declared, passed and assigned in the order One, Three,
     * Two, not One, Two, Three, so match them by name when adding or reordering parameters.
     */
    @NonNull
    public final ImageView errorImageOne;

    @NonNull
    public final ImageView errorImageThree;

    @NonNull
    public final ImageView errorImageTwo;

    @NonNull
    public final RelativeLayout imageLayoutOne;

    @NonNull
    public final RelativeLayout imageLayoutThree;

    @NonNull
    public final RelativeLayout imageLayoutTwo;

    @NonNull
    public final LinearLayout imageUploadLayout;

    @NonNull
    public final TextView imageUploadTitle;

    @NonNull
    public final TextInputLayout infoLayout;

    @NonNull
    public final TextInputEditText infoText;

    @NonNull
    public final TextView issueSubTitle;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageButton removeImageOne;

    @NonNull
    public final ImageButton removeImageThree;

    @NonNull
    public final ImageButton removeImageTwo;

    @NonNull
    public final ImageButton selectImageOne;

    @NonNull
    public final ImageButton selectImageThree;

    @NonNull
    public final ImageButton selectImageTwo;

    @NonNull
    public final Button submit;

    @NonNull
    public final ConstraintLayout submitContainer;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private so that bind is the only way to build an instance, which guarantees none of the
     * arguments is null. The argument order must match the call in bind exactly; several arguments
     * share a type, so a swap would still compile and silently wire the wrong view.
     */
    private ActivityConcernBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BackArrowBinding backArrow, @NonNull AppBarLayout appBarLayout,
            @NonNull Toolbar concernToolbar, @NonNull ImageView errorImageOne,
            @NonNull ImageView errorImageThree, @NonNull ImageView errorImageTwo,
            @NonNull RelativeLayout imageLayoutOne, @NonNull RelativeLayout imageLayoutThree,
            @NonNull RelativeLayout imageLayoutTwo, @NonNull LinearLayout imageUploadLayout,
            @NonNull TextView imageUploadTitle, @NonNull TextInputLayout infoLayout,
            @NonNull TextInputEditText infoText, @NonNull TextView issueSubTitle,
            @NonNull ProgressBar loader, @NonNull ImageButton removeImageOne,
            @NonNull ImageButton removeImageThree, @NonNull ImageButton removeImageTwo,
            @NonNull ImageButton selectImageOne, @NonNull ImageButton selectImageThree,
            @NonNull ImageButton selectImageTwo, @NonNull Button submit,
            @NonNull ConstraintLayout submitContainer, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.appBarLayout = appBarLayout;
        this.concernToolbar = concernToolbar;
        this.errorImageOne = errorImageOne;
        this.errorImageThree = errorImageThree;
        this.errorImageTwo = errorImageTwo;
        this.imageLayoutOne = imageLayoutOne;
        this.imageLayoutThree = imageLayoutThree;
        this.imageLayoutTwo = imageLayoutTwo;
        this.imageUploadLayout = imageUploadLayout;
        this.imageUploadTitle = imageUploadTitle;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.issueSubTitle = issueSubTitle;
        this.loader = loader;
        this.removeImageOne = removeImageOne;
        this.removeImageThree = removeImageThree;
        this.removeImageTwo = removeImageTwo;
        this.selectImageOne = selectImageOne;
        this.selectImageThree = selectImageThree;
        this.selectImageTwo = selectImageTwo;
        this.submit = submit;
        this.submitContainer = submitContainer;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the same root object that was passed to bind, typed as CoordinatorLayout so callers
     * need no cast, for example when passing it to setContentView.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so any layout_
     * attributes on the root element are not applied; use the three-argument form when a parent is
     * known.
     */
    @NonNull
    public static ActivityConcernBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConcernBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed, so the parent only supplies layout params and inflate returns
        // the layout's own root rather than the parent; that root is what bind expects.
        View root = inflater.inflate(R.layout.activity_concern, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains the required ids, so it can also bind a layout
     * inflated elsewhere, such as in a fragment or adapter.
     */
    @NonNull
    public static ActivityConcernBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id always holds the id of the lookup in progress, so after a break it still names the
        // view that was not found; assign it before each lookup when adding a new view.
        missingId: {
            id = R.id.Id_back_arrow;
            // findChildViewById searches the root's descendants only, so an id placed on the root
            // element itself would not be found here.
            View IdbackArrow = ViewBindings.findChildViewById(rootView, id);
            if (IdbackArrow == null) {
                break missingId;
            }
            // The included layout is bound as soon as it is found, before the remaining lookups
            // run; if its own bind fails, none of the later views are checked.
            BackArrowBinding bindbackArrow = BackArrowBinding.bind(IdbackArrow);

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.concern_toolbar;
            Toolbar concernToolbar = ViewBindings.findChildViewById(rootView, id);
            if (concernToolbar == null) {
                break missingId;
            }

            id = R.id.error_image_one;
            ImageView errorImageOne = ViewBindings.findChildViewById(rootView, id);
            if (errorImageOne == null) {
                break missingId;
            }

            id = R.id.error_image_three;
            ImageView errorImageThree = ViewBindings.findChildViewById(rootView, id);
            if (errorImageThree == null) {
                break missingId;
            }

            id = R.id.error_image_two;
            ImageView errorImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (errorImageTwo == null) {
                break missingId;
            }

            id = R.id.image_layout_one;
            RelativeLayout imageLayoutOne = ViewBindings.findChildViewById(rootView, id);
            if (imageLayoutOne == null) {
                break missingId;
            }

            id = R.id.image_layout_three;
            RelativeLayout imageLayoutThree = ViewBindings.findChildViewById(rootView, id);
            if (imageLayoutThree == null) {
                break missingId;
            }

            id = R.id.image_layout_two;
            RelativeLayout imageLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageLayoutTwo == null) {
                break missingId;
            }

            id = R.id.image_upload_layout;
            LinearLayout imageUploadLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageUploadLayout == null) {
                break missingId;
            }

            id = R.id.imageUploadTitle;
            TextView imageUploadTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageUploadTitle == null) {
                break missingId;
            }

            id = R.id.info_layout;
            TextInputLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextInputEditText infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.issueSubTitle;
            TextView issueSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (issueSubTitle == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.remove_image_one;
            ImageButton removeImageOne = ViewBindings.findChildViewById(rootView, id);
            if (removeImageOne == null) {
                break missingId;
            }

            id = R.id.remove_image_three;
            ImageButton removeImageThree = ViewBindings.findChildViewById(rootView, id);
            if (removeImageThree == null) {
                break missingId;
            }

            id = R.id.remove_image_two;
            ImageButton removeImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (removeImageTwo == null) {
                break missingId;
            }

            id = R.id.select_image_one;
            ImageButton selectImageOne = ViewBindings.findChildViewById(rootView, id);
            if (selectImageOne == null) {
                break missingId;
            }

            id = R.id.select_image_three;
            ImageButton selectImageThree = ViewBindings.findChildViewById(rootView, id);
            if (selectImageThree == null) {
                break missingId;
            }

            id = R.id.select_image_two;
            ImageButton selectImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (selectImageTwo == null) {
                break missingId;
            }

            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.submit_container;
            ConstraintLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
            if (submitContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // root is not a CoordinatorLayout, even though all the children were found.
            return new ActivityConcernBinding((CoordinatorLayout) rootView, bindbackArrow,
                    appBarLayout, concernToolbar, errorImageOne, errorImageThree, errorImageTwo,
                    imageLayoutOne, imageLayoutThree, imageLayoutTwo, imageUploadLayout,
                    imageUploadTitle, infoLayout, infoText, issueSubTitle, loader, removeImageOne,
                    removeImageThree, removeImageTwo, selectImageOne, selectImageThree,
                    selectImageTwo, submit, submitContainer, toolbarTitle);
        }
        // getResourceName turns the int id into the package:type/entry form. For example, if the
        // submit button is absent the message ends in :id/submit, which points straight to the
        // missing view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
