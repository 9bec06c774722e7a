/*
 * Binds the sub_view_home_tooltip layout: a title, a subtitle and an ok button inside a
 * LinearLayout root, which is also exposed as container. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and call bind. bind casts the root, finds the three
 * children in order, and throws, naming the id, at the first missing one.
 */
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

public final class SubViewHomeTooltipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, since bind casts the root for this field instead of looking it
     * up.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button ok;

    @NonNull
    public final TextView popupSubtitle;

    @NonNull
    public final TextView popupTitle;

    private SubViewHomeTooltipBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull Button ok, @NonNull TextView popupSubtitle,
            @NonNull TextView popupTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ok = ok;
        this.popupSubtitle = popupSubtitle;
        this.popupTitle = popupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubViewHomeTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubViewHomeTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the tooltip root; when attachToParent is true,
        // parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.sub_view_home_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast first, so a root that is not a LinearLayout fails with ClassCastException
     * before any child lookup.
     */
    @NonNull
    public static SubViewHomeTooltipBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        LinearLayout container = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.ok;
            Button ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.popup_subtitle;
            TextView popupSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (popupSubtitle == null) {
                break missingId;
            }

            id = R.id.popup_title;
            TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupTitle == null) {
                break missingId;
            }

            // Only reached when ok, popup_subtitle and popup_title are all found; the root is
            // passed twice, as rootView and as container.
            return new SubViewHomeTooltipBinding((LinearLayout) rootView, container, ok,
                    popupSubtitle, popupTitle);
        }
        // For example, with popup_title absent, the message ends in :id/popup_title, because id
        // still holds that value at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
