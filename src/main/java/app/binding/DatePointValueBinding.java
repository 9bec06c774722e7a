/*
 * Wraps a ConstraintLayout root that holds three required children, dateOne, pointPercentageOne
 * and valueOne. All three are typed as plain View, so bind looks them up with no casts. Only bind
 * is offered, with no inflate, so callers must already have the view inflated.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class DatePointValueBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the cast root in both positions;
     * changing one means changing the other.
     */
    public final ConstraintLayout container;
    public final View dateOne;
    public final View pointPercentageOne;
    private final ConstraintLayout rootView;
    public final View valueOne;

    private DatePointValueBinding(ConstraintLayout rootView, View dateOne, ConstraintLayout container, View pointPercentageOne, View valueOne) {
        this.rootView = rootView;
        this.dateOne = dateOne;
        this.container = container;
        this.pointPercentageOne = pointPercentageOne;
        this.valueOne = valueOne;
    }

    public static DatePointValueBinding bind(View view) {
        int id = R.id.dateOne;
        View dateOne = ViewBindings.findChildViewById(view, id);
        if (dateOne != null) {
            // The root is cast right after the first lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException before pointPercentageOne and valueOne
            // are looked up.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.pointPercentageOne;
            View pointPercentageOne = ViewBindings.findChildViewById(view, id);
            if (pointPercentageOne != null) {
                id = R.id.valueOne;
                View valueOne = ViewBindings.findChildViewById(view, id);
                if (valueOne != null) {
                    // constraintLayout fills both the rootView and the container parameters.
                    return new DatePointValueBinding(constraintLayout, dateOne, constraintLayout, pointPercentageOne, valueOne);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
