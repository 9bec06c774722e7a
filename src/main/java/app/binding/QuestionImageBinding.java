/*
 * Binds a question-image layout under a ConstraintLayout root. bind finds the image, its loader
 * and its retry text, then passes them with that root to the private constructor. The container
 * field is not looked up; it is the root itself, so root and questionContainer always refer to the
 * same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class QuestionImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView questionImage;

    @NonNull
    public final ConstraintLayout questionContainer;

    @NonNull
    public final ProgressBar questionImageLoader;

    @NonNull
    public final TextView questionImageRetry;

    private QuestionImageBinding(ConstraintLayout root,ImageView questionImage,
            ConstraintLayout questionContainer,ProgressBar questionImageLoader,
            TextView questionImageRetry) {
        this.root = root;
        this.questionImage = questionImage;
        this.questionContainer = questionContainer;
        this.questionImageLoader = questionImageLoader;
        this.questionImageRetry = questionImageRetry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestionImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.question_image;
            ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
            if (questionImage == null) {
                break missingId;
            }

            // There is no id lookup or null check here, so the container can never trigger the
            // error path; the cast throws ClassCastException if rootView is not a
            // ConstraintLayout.
            ConstraintLayout questionContainer = (ConstraintLayout) rootView;

            id = R.id.question_image_loader;
            ProgressBar questionImageLoader = ViewBindings.findChildViewById(rootView, id);
            if (questionImageLoader == null) {
                break missingId;
            }

            id = R.id.question_image_retry;
            TextView questionImageRetry = ViewBindings.findChildViewById(rootView, id);
            if (questionImageRetry == null) {
                break missingId;
            }

            return new QuestionImageBinding((ConstraintLayout) rootView, questionImage,
                    questionContainer, questionImageLoader, questionImageRetry);
        }
        // Reached only through a break. id then names the first of question_image,
        // question_image_loader or question_image_retry, in that order, that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
