package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * View binding for the {@code layout/sub_view_language_update_warning} layout resource.
 * <p>
 * This class provides safe access to the views of that layout,
 * including the root layout and elements such as warning message, OK button, and title.
 */
public final class LanguageUpdateWarningBinding implements ViewBinding {

    /**
     * The root view of the inflated layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * TextView displaying the warning message.
     */
    @NonNull
    public final TextView warningMsg;

    /**
     * Button to dismiss or confirm the warning.
     */
    @NonNull
    public final Button warningOk;

    /**
     * TextView for the warning title.
     */
    @NonNull
    public final TextView warningTitle;

    /**
     * This constructor is private, so instances are built only by bind after each view has been
     * found.
     */
    private LanguageUpdateWarningBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView warningMsg,
                                         @NonNull Button warningOk,
                                         @NonNull TextView warningTitle) {
        this.rootView = rootView;
        this.warningMsg = warningMsg;
        this.warningOk = warningOk;
        this.warningTitle = warningTitle;
    }

    /**
     * Returns the root layout as the implementation of {@link ViewBinding}.
     *
     * @return The root {@link LinearLayout}.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds views from the sub_view_language_update_warning layout.
     *
     * @param inflater LayoutInflater to use.
     * @param parent   Parent to attach the layout to.
     * @param attachToParent Whether to attach the layout to the parent.
     * @return A new {@link LanguageUpdateWarningBinding} instance.
     */
    @NonNull
    public static LanguageUpdateWarningBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root. Attaching is then done explicitly below.
        View view = inflater.inflate(R.layout.sub_view_language_update_warning, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the given view hierarchy to the generated binding.
     *
     * @param rootView Root view for binding.
     * @return A new {@link LanguageUpdateWarningBinding} instance.
     * @throws NullPointerException if any required view is missing.
     */
    @NonNull
    public static LanguageUpdateWarningBinding bind(@NonNull View rootView) {
        int id;

        // Attempt to bind each view by its ID
        id = R.id.warning_msg;
        // Lookups run in order and throw at the first missing view, so only that id is named in
        // the message.
        TextView warningMsg = ViewBindings.findChildViewById(rootView, id);
        if (warningMsg == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.warning_ok;
        // This must be a Button. A view with this id of another type throws ClassCastException
        // here, not the missing-view error.
        Button warningOk = ViewBindings.findChildViewById(rootView, id);
        if (warningOk == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.warning_title;
        TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
        if (warningTitle == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after all
        // three children were found.
        return new LanguageUpdateWarningBinding((LinearLayout) rootView, warningMsg, warningOk, warningTitle);
    }
}
