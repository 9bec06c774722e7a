/*
 * Binds the learning_pause layout: an image, two dot images and a text under a ConstraintLayout
 * root, exposed both as the root and as rootContainer. Only bind is offered, so the caller
 * supplies an already-inflated view; bind looks up each child in turn and throws, naming the id,
 * if one is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LearningPauseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; the root is exposed under this name as a public field as well
     * as through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ImageView learningPauseImg;

    @NonNull
    public final ImageView learningPauseSquareDot1;

    @NonNull
    public final ImageView learningPauseSquareDot2;

    @NonNull
    public final TextView learningPauseTv;

    private LearningPauseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootContainer, @NonNull ImageView learningPauseImg,
            @NonNull ImageView learningPauseSquareDot1, @NonNull ImageView learningPauseSquareDot2,
            @NonNull TextView learningPauseTv) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.learningPauseImg = learningPauseImg;
        this.learningPauseSquareDot1 = learningPauseSquareDot1;
        this.learningPauseSquareDot2 = learningPauseSquareDot2;
        this.learningPauseTv = learningPauseTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast before any lookup, so a root of the wrong type fails with
     * ClassCastException before missing children are checked. The cast is used because
     * findChildViewById does not search the root itself.
     */
    @NonNull
    public static LearningPauseBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        ConstraintLayout rootContainer = (ConstraintLayout) rootView;

        // Holds the id of the current lookup so that, after a break, the error names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.learning_pause_img;
            ImageView learningPauseImg = ViewBindings.findChildViewById(rootView, id);
            if (learningPauseImg == null) {
                break missingId;
            }

            id = R.id.learning_pause_square_dot1;
            ImageView learningPauseSquareDot1 = ViewBindings.findChildViewById(rootView, id);
            if (learningPauseSquareDot1 == null) {
                break missingId;
            }

            id = R.id.learning_pause_square_dot2;
            ImageView learningPauseSquareDot2 = ViewBindings.findChildViewById(rootView, id);
            if (learningPauseSquareDot2 == null) {
                break missingId;
            }

            id = R.id.learning_pause_tv;
            TextView learningPauseTv = ViewBindings.findChildViewById(rootView, id);
            if (learningPauseTv == null) {
                break missingId;
            }

            // Both the first and second arguments are the same root view; the constructor stores
            // it twice, once private and once public.
            return new LearningPauseBinding((ConstraintLayout) rootView, rootContainer,
                    learningPauseImg, learningPauseSquareDot1, learningPauseSquareDot2,
                    learningPauseTv);
        }
        // For example, with the text view absent, the message ends in :id/learning_pause_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
