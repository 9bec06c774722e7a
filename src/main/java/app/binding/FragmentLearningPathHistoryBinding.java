/*
 * Binds the fragment_learning_path_history layout, whose root is a SwipeRefreshLayout holding a
 * list, a loader, empty-state views and an included no-internet layout. inflate inflates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required child in declared order and reuses the root itself as the refresh layout field. It
 * binds the included layout through NoInternetBinding and throws, naming the id, at the first
 * child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FragmentLearningPathHistoryBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView emptyHistory;

    @NonNull
    public final ConstraintLayout history;

    @NonNull
    public final ProgressBar historyLoader;

    @NonNull
    public final RecyclerView historyPathHolder;

    /**
     * The same object as rootView: the refresh layout is the layout root, so both getRoot and this
     * field return it.
     */
    @NonNull
    public final SwipeRefreshLayout historyRefreshLayout;

    @NonNull
    public final TextView makeHistory;

    @NonNull
    public final LinearLayout noHistory;

    /**
     * A nested binding for an included layout, bound from the view found under
     * no_internet_connection_container.
     */
    @NonNull
    public final NoInternetBinding noInternetConnectionContainer;

    /**
     * The argument order must match the call in bind; the two TextViews and the two
     * SwipeRefreshLayout arguments share types, so a swap would still compile.
     */
    private FragmentLearningPathHistoryBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull TextView emptyHistory, @NonNull ConstraintLayout history,
            @NonNull ProgressBar historyLoader, @NonNull RecyclerView historyPathHolder,
            @NonNull SwipeRefreshLayout historyRefreshLayout, @NonNull TextView makeHistory,
            @NonNull LinearLayout noHistory, @NonNull NoInternetBinding noInternetConnectionContainer) {
        this.rootView = rootView;
        this.emptyHistory = emptyHistory;
        this.history = history;
        this.historyLoader = historyLoader;
        this.historyPathHolder = historyPathHolder;
        this.historyRefreshLayout = historyRefreshLayout;
        this.makeHistory = makeHistory;
        this.noHistory = noHistory;
        this.noInternetConnectionContainer = noInternetConnectionContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearningPathHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; when attachToParent is true, the view is
        // added below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_learning_path_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearningPathHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // If several ids are missing, only the first in this order is reported, because the first
        // break leaves the block.
        missingId: {
            id = R.id.empty_history;
            TextView emptyHistory = ViewBindings.findChildViewById(rootView, id);
            if (emptyHistory == null) {
                break missingId;
            }

            id = R.id.history;
            ConstraintLayout history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.history_loader;
            ProgressBar historyLoader = ViewBindings.findChildViewById(rootView, id);
            if (historyLoader == null) {
                break missingId;
            }

            id = R.id.history_path_holder;
            RecyclerView historyPathHolder = ViewBindings.findChildViewById(rootView, id);
            if (historyPathHolder == null) {
                break missingId;
            }

            // Cast from the root instead of being looked up, because findChildViewById searches
            // only below the root and would not find an id placed on the root itself. The cast
            // throws ClassCastException if the root is not a SwipeRefreshLayout.
            SwipeRefreshLayout historyRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.make_history;
            TextView makeHistory = ViewBindings.findChildViewById(rootView, id);
            if (makeHistory == null) {
                break missingId;
            }

            id = R.id.no_history;
            LinearLayout noHistory = ViewBindings.findChildViewById(rootView, id);
            if (noHistory == null) {
                break missingId;
            }

            id = R.id.no_internet_connection_container;
            View noInternetConnectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (noInternetConnectionContainer == null) {
                break missingId;
            }
            // Delegates the included layout's own views to NoInternetBinding.bind on the found
            // container view.
            NoInternetBinding bindnoInternetConnectionContainer = NoInternetBinding.bind(noInternetConnectionContainer);

            // Reached only when every lookup has succeeded, so every constructor argument is
            // non-null.
            return new FragmentLearningPathHistoryBinding((SwipeRefreshLayout) rootView,
                    emptyHistory, history, historyLoader, historyPathHolder, historyRefreshLayout,
                    makeHistory, noHistory, bindnoInternetConnectionContainer);
        }
        // Converts the int id held at the break into its resource name, for example ending in
        // :id/no_history, and throws rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
