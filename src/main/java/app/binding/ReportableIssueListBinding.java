/*
 * Binds the activity_reportable_issue_list layout, which has a CoordinatorLayout root, to typed
 * fields. Two of those fields are bindings of included sub-layouts rather than plain views.
 * inflate inflates the layout unattached, adds it to a parent if asked, and always ends in bind.
 * bind checks each id through nested if statements. For the back arrow and the no-internet view,
 * it wraps the found view with BackArrowBinding.bind or NoInternetBinding2.bind before going on.
 * The object is built only when all twelve lookups succeed; otherwise bind throws with the first
 * id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class ReportableIssueListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds a NoInternetBinding2 built from the view with id no_internet_connectivity, so that
     * part's children are reached through this object rather than through a raw View.
     */
    @NonNull
    public final NoInternetBinding2 noInternetConnectivity;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView reportAnIssueListView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Built by BackArrowBinding.bind from the view whose id is Id_back_arrow. That id starts with
     * a capitalised prefix, unlike the other ids here.
     */
    @NonNull
    public final BackArrowBinding backArrow;

    @NonNull
    public final AppBarLayout appBarLayout;


    @NonNull
    public final CardView otherIssueLayout;

    @NonNull
    public final TextView issueNotListedText;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView writeToUsBtn;

    /**
     * The parameter order differs from the field order: backArrow comes first and
     * noInternetConnectivity fifth, so the call in bind must follow this list. issueNotListedText,
     * toolbarTitle and writeToUsBtn are all TextView, so swapping two of them would still compile.
     */
    private ReportableIssueListBinding(@NonNull CoordinatorLayout rootView, @NonNull BackArrowBinding backArrow,
                                       @NonNull AppBarLayout appBarLayout, @NonNull TextView issueNotListedText, @NonNull ProgressBar loader,
                                       @NonNull NoInternetBinding2 noInternetConnectivity, @NonNull CardView otherIssueLayout, @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView reportAnIssueListView,
                                       @NonNull NestedScrollView scrollView,   @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
                                       @NonNull TextView writeToUsBtn) {
        this.rootView = rootView;
        this.noInternetConnectivity = noInternetConnectivity;
        this.refresher = refresher;
        this.reportAnIssueListView = reportAnIssueListView;
        this.scrollView = scrollView;
        this.backArrow = backArrow;
        this.appBarLayout = appBarLayout;
        this.otherIssueLayout = otherIssueLayout;
        this.issueNotListedText = issueNotListedText;
        this.loader = loader;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.writeToUsBtn = writeToUsBtn;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportableIssueListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportableIssueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's own root, which bind casts
        // to CoordinatorLayout. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_reportable_issue_list, parent, false);
        // A true attachToParent with a null parent throws at addView, because parent is used with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportableIssueListBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id = R.id.Id_back_arrow;
        // Each level of nesting runs only if the view before it was found. A null falls through
        // every closing brace to the throw, with id still holding the lookup that failed.
        View back_arrow = ViewBindings.findChildViewById(rootView, id);
        if (back_arrow != null) {
            // The included layout is bound at once, before the remaining ids are checked. The
            // binding it produces, not the raw view, is what reaches the constructor.
            BackArrowBinding backArrowBinding = BackArrowBinding.bind(back_arrow);

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {

                id = R.id.issue_not_listed_text;
                TextView issueNotListedText = ViewBindings.findChildViewById(rootView, id);
                if (issueNotListedText != null) {

                    id = R.id.loader;
                    ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {

                        id = R.id.no_internet_connectivity;
                        View no_internet_connectivity = ViewBindings.findChildViewById(rootView, id);
                        if (no_internet_connectivity != null) {
                            // As with the back arrow, the view found for no_internet_connectivity
                            // is wrapped in its own binding before the next lookup.
                            NoInternetBinding2 noInternetBinding = NoInternetBinding2.bind(no_internet_connectivity);

                            id = R.id.other_issue_layout;
                            CardView otherIssueLayout = ViewBindings.findChildViewById(rootView, id);
                            if (otherIssueLayout != null) {

                                id = R.id.refresher;
                                SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
                                if (refresher != null) {
                                    id = R.id.report_an_issue_list_view;
                                    RecyclerView reportAnIssueListView = ViewBindings.findChildViewById(rootView, id);
                                    if (reportAnIssueListView != null) {

                                        id = R.id.scroll_view;
                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (scrollView != null) {

                                            id = R.id.toolbar;
                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {

                                                id = R.id.toolbar_title;
                                                TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbarTitle != null) {
                                                    id = R.id.write_to_us_btn;
                                                    TextView writeToUsBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if(writeToUsBtn != null){
                                                    // The cast needs a CoordinatorLayout root. It runs
                                                    // only after every child has been found and both
                                                    // included bindings have been created.
                                                    return new ReportableIssueListBinding((CoordinatorLayout) rootView, backArrowBinding, appBarLayout,issueNotListedText,loader, noInternetBinding, otherIssueLayout,
                                                            refresher, reportAnIssueListView, scrollView, toolbar, toolbarTitle, writeToUsBtn);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if refresher is absent, the first six lookups succeed and id is R.id.refresher
        // when the nesting unwinds. The message therefore names refresher, and
        // report_an_issue_list_view and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }




}
