/*
 * Binds one row built from R.layout.sub_view_view_types_checkbox_list: a ConstraintLayout root
 * containing a plain View, an inner ConstraintLayout, a TextView and a RadioButton. inflate
 * creates the row and optionally attaches it. bind then finds the four children by id and wraps
 * them, throwing with the missing id's name if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

public final class CheckboxListItemBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootLayout;
    public final View dumpView;
    public final ConstraintLayout itemViewsContainer;
    public final TextView itemName;
    public final RadioButton radioButton;
    private CheckboxListItemBinding(ConstraintLayout rootLayout, View dumpView, ConstraintLayout itemViewsContainer,
                                    TextView itemName, RadioButton radioButton) {
        this.rootLayout = rootLayout;
        this.dumpView = dumpView;
        this.itemViewsContainer = itemViewsContainer;
        this.itemName = itemName;
        this.radioButton = radioButton;
    }
    public static CheckboxListItemBinding bind(View rootView) {
        // vId follows each lookup, so the final exception names the first id that returned null.
        // dump_View keeps its mixed case exactly as declared in R.
        int vId = R.id.dump_View;
        View dumpViewView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, vId);
        if (dumpViewView != null) {
            vId = R.id.item_views_container;
            ConstraintLayout itemViewsContainerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vId);
            if (itemViewsContainerLayout != null) {
                vId = R.id.name;
                TextView itemNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vId);
                if (itemNameView != null) {
                    vId = R.id.radio_button;
                    RadioButton radioButtonView = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, vId);
                    if (radioButtonView != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found. A root of another type therefore throws ClassCastException here,
                        // while a missing child is reported first.
                        return new CheckboxListItemBinding((ConstraintLayout) rootView, dumpViewView,
                                itemViewsContainerLayout, itemNameView, radioButtonView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(vId)));
    }
    public static CheckboxListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // There is no parentless overload. A null parent with attachToParent true makes addView
        // throw NullPointerException.
        final View rootView =
                inflater.inflate(R.layout.sub_view_view_types_checkbox_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
