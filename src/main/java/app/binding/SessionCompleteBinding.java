/*
 * Binds the sub_view_session_complete layout, whose root must be a LinearLayout, to typed final
 * fields. bind casts the root, then looks up four children in order, and either builds the object
 * or throws a NullPointerException naming the first missing id. Both inflate overloads end in
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class SessionCompleteBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * The same object as root, because bind passes the cast root view for both fields.
     */
    public final LinearLayout container;
    public final Button goToTopics;
    public final TextView sessionCompleteMessage;
    public final TextView sessionCompleteTip;
    public final TextView sessionCompleteTitle;

    private SessionCompleteBinding(LinearLayout root, LinearLayout container, Button goToTopics,
            TextView sessionCompleteMessage, TextView sessionCompleteTip, TextView sessionCompleteTitle) {
        this.root = root;
        this.container = container;
        this.goToTopics = goToTopics;
        this.sessionCompleteMessage = sessionCompleteMessage;
        this.sessionCompleteTip = sessionCompleteTip;
        this.sessionCompleteTitle = sessionCompleteTitle;
    }

    public static SessionCompleteBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even when all four children are present.
        LinearLayout container = (LinearLayout) view;
        int id = R.id.go_to_topics;
        Button goToTopics = (Button) ViewBindings.findChildViewById(view, R.id.go_to_topics);
        if (goToTopics != null) {
            id = R.id.session_complete_message;
            TextView sessionCompleteMessage = (TextView) ViewBindings.findChildViewById(view, R.id.session_complete_message);
            if (sessionCompleteMessage != null) {
                id = R.id.session_complete_tip;
                TextView sessionCompleteTip = (TextView) ViewBindings.findChildViewById(view, R.id.session_complete_tip);
                if (sessionCompleteTip != null) {
                    id = R.id.session_complete_title;
                    TextView sessionCompleteTitle = (TextView) ViewBindings.findChildViewById(view, R.id.session_complete_title);
                    if (sessionCompleteTitle != null) {
                        return new SessionCompleteBinding(container, container, goToTopics, sessionCompleteMessage,
                                sessionCompleteTip, sessionCompleteTitle);
                    }
                }
            }
        }
        // If go_to_topics exists but session_complete_message does not, id holds
        // R.id.session_complete_message and the message ends with id/session_complete_message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SessionCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SessionCompleteBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // attachToRoot stays false, so the inflated view comes back for binding instead of group.
        // Attaching happens below only when asked, and then group must be non-null.
        View view = inflater.inflate(R.layout.sub_view_session_complete, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
