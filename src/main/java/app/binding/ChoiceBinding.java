/*
 * Gives typed access to the six child views of a ConstraintLayout-rooted choice row. The static
 * bind method looks each child up by resource id in a fixed order and stops at the first one it
 * cannot find. Otherwise it hands all six, plus the root, to the private constructor. Because the
 * constructor is private and bind is the only caller, every public field is set and non-null once
 * a binding exists.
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

public final class ChoiceBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot; bind fills it with the same rootView it
     * searched, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView choiceImage;

    @NonNull
    public final TextView choiceImageRetry;

    @NonNull
    public final ProgressBar choiceLoader;

    @NonNull
    public final TextView choiceText;

    @NonNull
    public final ImageView selectChoiceIndicatorImage;

    @NonNull
    public final ImageView viewChoiceImage;

    private ChoiceBinding(ConstraintLayout root,ImageView choiceImage,TextView choiceImageRetry,
            ProgressBar choiceLoader,TextView choiceText,ImageView selectChoiceIndicatorImage,
            ImageView viewChoiceImage) {
        this.root = root;
        this.choiceImage = choiceImage;
        this.choiceImageRetry = choiceImageRetry;
        this.choiceLoader = choiceLoader;
        this.choiceText = choiceText;
        this.selectChoiceIndicatorImage = selectChoiceIndicatorImage;
        this.viewChoiceImage = viewChoiceImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookups run inside the labeled block missingId. Each failed lookup breaks out of the
     * block and skips the return, so control reaches the throw with id still holding the id that
     * failed.
     */
    @NonNull
    public static ChoiceBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives the break and can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.choice_image;
            ImageView choiceImage = ViewBindings.findChildViewById(rootView, id);
            if (choiceImage == null) {
                break missingId;
            }

            id = R.id.choice_image_retry;
            TextView choiceImageRetry = ViewBindings.findChildViewById(rootView, id);
            if (choiceImageRetry == null) {
                break missingId;
            }

            id = R.id.choice_loader;
            ProgressBar choiceLoader = ViewBindings.findChildViewById(rootView, id);
            if (choiceLoader == null) {
                break missingId;
            }

            id = R.id.choice_text;
            TextView choiceText = ViewBindings.findChildViewById(rootView, id);
            if (choiceText == null) {
                break missingId;
            }

            id = R.id.select_choice_indicator_image;
            ImageView selectChoiceIndicatorImage = ViewBindings.findChildViewById(rootView, id);
            if (selectChoiceIndicatorImage == null) {
                break missingId;
            }

            id = R.id.view_choice_image;
            ImageView viewChoiceImage = ViewBindings.findChildViewById(rootView, id);
            if (viewChoiceImage == null) {
                break missingId;
            }

            // The cast assumes rootView is a ConstraintLayout; any other root type fails here with
            // ClassCastException even when all six children were found.
            return new ChoiceBinding((ConstraintLayout) rootView, choiceImage, choiceImageRetry,
                    choiceLoader, choiceText, selectChoiceIndicatorImage, viewChoiceImage);
        }
        // Example: if choice_text is absent, the first three lookups succeed and id equals
        // R.id.choice_text. The message then ends with that id's full resource name in
        // package:id/choice_text form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
