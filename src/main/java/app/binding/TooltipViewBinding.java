/*
 * Binds the sub_view_tooltip_view layout to its title, description, got_it button and underline
 * view under a ConstraintLayout root. Either inflate overload builds the layout and passes its
 * root to bind. bind finds the four children by id in a fixed order and throws an error naming the
 * first missing one. The binding only holds references and attaches no listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class TooltipViewBinding implements ViewBinding {
    public final TextView description;
    public final Button gotIt;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final View underlineView;

    private TooltipViewBinding(ConstraintLayout rootView, TextView description, Button gotIt, TextView title, View underlineView) {
        this.rootView = rootView;
        this.description = description;
        this.gotIt = gotIt;
        this.title = title;
        this.underlineView = underlineView;
    }

    /**
     * Looks up description, got_it, title and underline_view in that order. For example, a missing
     * got_it leaves id at R.id.got_it, so the error names it even when title and underline_view
     * are also absent.
     */
    public static TooltipViewBinding bind(View view) {
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, id);
        if (description != null) {
            id = R.id.got_it;
            // got_it must be a Button or a subclass of it, or this cast throws ClassCastException
            // before the null check.
            Button gotIt = (Button) ViewBindings.findChildViewById(view, id);
            if (gotIt != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.underline_view;
                    View underlineView = ViewBindings.findChildViewById(view, id);
                    if (underlineView != null) {
                        return new TooltipViewBinding((ConstraintLayout) view, description, gotIt, title, underlineView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so LayoutInflater creates no layout params from the layout root's
     * attributes. The caller must supply them when it adds the view.
     */
    public static TooltipViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the root by hand when attachToParent is true, so bind receives
     * the layout root. viewGroup must be non-null in that case.
     */
    public static TooltipViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.sub_view_tooltip_view, viewGroup, false);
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
