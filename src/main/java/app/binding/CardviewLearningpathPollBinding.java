/*
 * Binds the cardview_learningpath_poll layout, which has a title and status text, two progress
 * bars, an image, spacing and inner layout views, and an included poll card. The three-argument
 * inflate inflates without attaching, optionally adds the view to a parent, and calls bind. bind
 * finds each child in declared order and binds the included card through PollCardBinding. It
 * throws as soon as an id is missing; otherwise it passes all parts to the private constructor
 * under a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CardviewLearningpathPollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomSpaceView;

    /**
     * A child ConstraintLayout with its own id, distinct from rootView even though both share the
     * type.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A nested binding for the included poll card, so its inner views are reached through this
     * object rather than as fields here.
     */
    @NonNull
    public final PollCardBinding itemPollCard;

    @NonNull
    public final ProgressBar loadMore;

    @NonNull
    public final TextView pathCompletedStatus;

    @NonNull
    public final TextView pathTitle;

    /**
     * loadMore and progressBar are separate ProgressBar views looked up under different ids; keep
     * them apart when changing visibility.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView viewPath;

    private CardviewLearningpathPollBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSpaceView, @NonNull ConstraintLayout constraintLayout,
            @NonNull PollCardBinding itemPollCard, @NonNull ProgressBar loadMore,
            @NonNull TextView pathCompletedStatus, @NonNull TextView pathTitle,
            @NonNull ProgressBar progressBar, @NonNull ImageView viewPath) {
        this.rootView = rootView;
        this.bottomSpaceView = bottomSpaceView;
        this.constraintLayout = constraintLayout;
        this.itemPollCard = itemPollCard;
        this.loadMore = loadMore;
        this.pathCompletedStatus = pathCompletedStatus;
        this.pathTitle = pathTitle;
        this.progressBar = progressBar;
        this.viewPath = viewPath;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewLearningpathPollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching below means the returned view is always the card
        // root, which bind needs, even when attachToParent is true; a true value requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.cardview_learningpath_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewLearningpathPollBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id tracks the current lookup so that the error after the block names the missing view.
        missingId: {
            id = R.id.bottomSpaceView;
            View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpaceView == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.item_poll_card;
            View itemPollCard = ViewBindings.findChildViewById(rootView, id);
            if (itemPollCard == null) {
                break missingId;
            }
            // The card is bound from the found view before load_more and the later views are
            // looked up, so a failure inside it stops the remaining checks.
            PollCardBinding binditemPollCard = PollCardBinding.bind(itemPollCard);

            id = R.id.load_more;
            ProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.path_completed_status;
            TextView pathCompletedStatus = ViewBindings.findChildViewById(rootView, id);
            if (pathCompletedStatus == null) {
                break missingId;
            }

            id = R.id.path_title;
            TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
            if (pathTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.viewPath;
            ImageView viewPath = ViewBindings.findChildViewById(rootView, id);
            if (viewPath == null) {
                break missingId;
            }

            // Only reached once all eight children are found; the cast throws if the root is not a
            // ConstraintLayout.
            return new CardviewLearningpathPollBinding((ConstraintLayout) rootView, bottomSpaceView,
                    constraintLayout, binditemPollCard, loadMore, pathCompletedStatus, pathTitle,
                    progressBar, viewPath);
        }
        // For example, with path_title absent, id still holds R.id.path_title at the break, so the
        // message ends in :id/path_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
