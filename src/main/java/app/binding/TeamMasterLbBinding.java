package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * View binding for the {@code layout/sub_view_team_master_lb} layout resource.
 * <p>
 * It inflates a {@link LinearLayout} containing a single {@link TextView}.
 *
 * @see LinearLayout
 */
public final class TeamMasterLbBinding implements ViewBinding {

    /** Root view for this binding, the outermost container of the layout. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The name text shown in the layout.
     */
    @NonNull
    public final TextView lbName;

    /**
     * This constructor is private, so instances come only from bind once lbName has been found.
     */
    private TeamMasterLbBinding(@NonNull LinearLayout rootView, @NonNull TextView lbName) {
        this.rootView = rootView;
        this.lbName = lbName;
    }

    /**
     * Returns the root view of the sub_view_team_master_lb layout.
     *
     * @return the root {@link LinearLayout}.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the sub_view_team_master_lb layout with optional parent attachment.
     *
     * @param inflater    the {@link LayoutInflater} to use.
     * @param parent      parent to attach to.
     * @param attachToRoot whether to attach to the parent.
     * @return a new inflated {@link TeamMasterLbBinding}.
     */
    @NonNull
    public static TeamMasterLbBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToRoot) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params without
        // attaching. Attaching happens below only on request.
        View root = inflater.inflate(R.layout.sub_view_team_master_lb, parent, false);
        // When attachToRoot is true, parent must be non-null, because addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given view to a {@link TeamMasterLbBinding}.
     *
     * @param rootView the inflated root view to bind from.
     * @return a bound instance of {@link TeamMasterLbBinding}.
     * @throws NullPointerException if the required view is missing.
     */
    @NonNull
    public static TeamMasterLbBinding bind(@NonNull View rootView) {
        int id = R.id.lbName;
        // Only descendants of rootView are searched, so the root itself never satisfies this id.
        TextView lbName = ViewBindings.findChildViewById(rootView, id);
        if (lbName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // A root that is not a LinearLayout throws ClassCastException here, after lbName was
        // found.
        return new TeamMasterLbBinding((LinearLayout) rootView, lbName);
    }
}
