/*
 * Binds the fragment_user_history layout to its app bar, tab strip and ViewPager under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind finds the
 * three children by id or throws an error naming the first missing id. The binding only holds
 * references and does not connect the tabs to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class FragmentUserHistoryBinding implements ViewBinding {
    public final AppBarLayout historyAppBarLayout;
    public final TabLayout historyTabs;
    /**
     * A ViewPager from the androidx.viewpager library, so the layout must use that class for
     * history_tabs_container, or the cast in bind throws ClassCastException.
     */
    public final ViewPager historyTabsContainer;
    private final ConstraintLayout rootView;

    private FragmentUserHistoryBinding(ConstraintLayout rootView, AppBarLayout historyAppBarLayout, TabLayout historyTabs, ViewPager historyTabsContainer) {
        this.rootView = rootView;
        this.historyAppBarLayout = historyAppBarLayout;
        this.historyTabs = historyTabs;
        this.historyTabsContainer = historyTabsContainer;
    }

    /**
     * Looks up history_app_bar_layout, then history_tabs, then history_tabs_container. If the app
     * bar is found but the tab layout is not, id is left at R.id.history_tabs and the error names
     * that id.
     */
    public static FragmentUserHistoryBinding bind(View view) {
        int id = R.id.history_app_bar_layout;
        AppBarLayout historyAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (historyAppBarLayout != null) {
            id = R.id.history_tabs;
            TabLayout historyTabs = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (historyTabs != null) {
                id = R.id.history_tabs_container;
                ViewPager historyTabsContainer = (ViewPager) ViewBindings.findChildViewById(view, id);
                if (historyTabsContainer != null) {
                    // The root cast happens only after all three children are found.
                    return new FragmentUserHistoryBinding((ConstraintLayout) view, historyAppBarLayout, historyTabs, historyTabsContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only a three-argument inflate exists. With attachToParent true, viewGroup must be non-null,
     * and bind runs after the root has already been added.
     */
    public static FragmentUserHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_user_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
