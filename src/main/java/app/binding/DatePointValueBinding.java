package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import f4.a_2;
import f4.b_2;
import in.galrelix.rapl.R;

/**
 * container and rootView hold the same object. The root itself serves as container; it is not a
 * child looked up by id.
 */
public final class DatePointValueBinding implements a_2 {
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
        int id = R.ViewIds.dateOne;
        View dateOne = b_2.a(view, id);
        if (dateOne != null) {
            // The root is cast only after dateOne is found, so a missing dateOne is reported
            // before any wrong root type would surface.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.ViewIds.pointPercentageOne;
            View pointPercentageOne = b_2.a(view, id);
            if (pointPercentageOne != null) {
                id = R.ViewIds.valueOne;
                View valueOne = b_2.a(view, id);
                if (valueOne != null) {
                    // The root is passed twice, filling both rootView and container.
                    return new DatePointValueBinding(constraintLayout, dateOne, constraintLayout, pointPercentageOne, valueOne);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout a() {
        return this.rootView;
    }
}
