/*
 * Binds the issue-category screen's views to typed fields, including three nested layouts wrapped
 * in their own binding classes. Callers either pass an existing root to bind or call inflate.
 * inflate inflates R.layout.activity_issue_category, optionally adds it to a parent, and then runs
 * bind on the result. bind searches for each required id in order and stops at the first absent
 * one, throwing with its resource name. Otherwise it casts the root to CoordinatorLayout and
 * builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class IssueCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding, not a view. It is built by BackArrowBinding.bind from the view at
   * R.id.Id_back_arrow, and its children are reached through its own fields.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final SwipeRefreshLayout categoryRefresh;

  @NonNull
  public final ImageView issueCloseSearch;

  @NonNull
  public final TextView issueNotListedText;

  @NonNull
  public final ConstraintLayout issueSearchClear;

  @NonNull
  public final TextView issueSearchText;

  @NonNull
  public final SearchView issueSearchView;

  @NonNull
  public final ImageView issueSearchViewCloseIcon;

  @NonNull
  public final ProgressBar loader;

  /**
   * Built by NoInternetBinding2.bind from the view at R.id.no_internet_connectivity. The field
   * name and the id name differ.
   */
  @NonNull
  public final NoInternetBinding2 noInternet;

  /**
   * Built by NoResultsBinding.bind from the view at R.id.lyt_no_search.
   */
  @NonNull
  public final NoResultsBinding noSearch;

  @NonNull
  public final CardView otherIssueLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found under R.id.btn_trigger_issue_searchView, so searching the layout for a name like
   * search_button will not find it.
   */
  @NonNull
  public final Button searchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView writeToUsBtn;

  /**
   * Parameters are ordered by field name, which differs from the lookup order in bind. The call at
   * the end of bind must keep the arguments aligned with this list.
   */
  private IssueCategoryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BackArrowBinding backArrow, @NonNull RecyclerView categoryList,
      @NonNull SwipeRefreshLayout categoryRefresh, @NonNull ImageView issueCloseSearch,
      @NonNull TextView issueNotListedText, @NonNull ConstraintLayout issueSearchClear,
      @NonNull TextView issueSearchText, @NonNull SearchView issueSearchView,
      @NonNull ImageView issueSearchViewCloseIcon, @NonNull ProgressBar loader,
      @NonNull NoInternetBinding2 noInternet, @NonNull NoResultsBinding noSearch,
      @NonNull CardView otherIssueLayout, @NonNull NestedScrollView scrollView,
      @NonNull Button searchButton, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView writeToUsBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backArrow = backArrow;
    this.categoryList = categoryList;
    this.categoryRefresh = categoryRefresh;
    this.issueCloseSearch = issueCloseSearch;
    this.issueNotListedText = issueNotListedText;
    this.issueSearchClear = issueSearchClear;
    this.issueSearchText = issueSearchText;
    this.issueSearchView = issueSearchView;
    this.issueSearchViewCloseIcon = issueSearchViewCloseIcon;
    this.loader = loader;
    this.noInternet = noInternet;
    this.noSearch = noSearch;
    this.otherIssueLayout = otherIssueLayout;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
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
  public static IssueCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container. Use the
    // three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. The returned
    // view is therefore the layout's own root rather than the parent, while passing parent still
    // lets the root's layout params be generated for it.
    View root = inflater.inflate(R.layout.activity_issue_category, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException. With false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind. If a view is then found missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any already inflated view. The first null lookup ends the search, so only the earliest
   * missing id in this order is reported.
   */
  @NonNull
  public static IssueCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.Id_back_arrow;
      // Found as a plain View because the field keeps the BackArrowBinding built from it. An
      // exception from BackArrowBinding.bind is not caught here and escapes before any later id is
      // checked.
      View Id_back_arrow = ViewBindings.findChildViewById(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(Id_back_arrow);

      id = R.id.app_bar_layout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_trigger_issue_searchView;
      // The field is searchButton, but the id is btn_trigger_issue_searchView.
      Button searchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_refresh;
      SwipeRefreshLayout categoryRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryRefresh == null) {
        break missingId;
      }

      id = R.id.issue_close_search;
      ImageView issueCloseSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (issueCloseSearch == null) {
        break missingId;
      }

      id = R.id.issue_not_listed_text;
      TextView issueNotListedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (issueNotListedText == null) {
        break missingId;
      }

      id = R.id.issue_search_clear;
      ConstraintLayout issueSearchClear = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (issueSearchClear == null) {
        break missingId;
      }

      id = R.id.issue_search_text;
      TextView issueSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (issueSearchText == null) {
        break missingId;
      }

      id = R.id.issue_searchView;
      SearchView issueSearchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (issueSearchView == null) {
        break missingId;
      }

      id = R.id.issue_searchView_close_icon;
      ImageView issueSearchViewCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (issueSearchViewCloseIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lyt_no_search;
      View lyt_no_search = ViewBindings.findChildViewById(rootView, id);
      if (lyt_no_search == null) {
        break missingId;
      }
      // As with the back arrow, an exception from NoResultsBinding.bind escapes before the
      // remaining ids are checked.
      NoResultsBinding binding_noSearch = NoResultsBinding.bind(lyt_no_search);

      id = R.id.no_internet_connectivity;
      View no_internet_connectivity = ViewBindings.findChildViewById(rootView, id);
      if (no_internet_connectivity == null) {
        break missingId;
      }
      NoInternetBinding2 binding_noInternet = NoInternetBinding2.bind(no_internet_connectivity);

      id = R.id.other_issue_layout;
      CardView otherIssueLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (otherIssueLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.write_to_us_btn;
      TextView writeToUsBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (writeToUsBtn == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. Arguments follow the constructor's order,
      // not the lookup sequence above; for example, binding_backArrow is found first but passed
      // second.
      return new IssueCategoryBinding((CoordinatorLayout) rootView, appBar, binding_backArrow,
          categoryList, categoryRefresh, issueCloseSearch, issueNotListedText, issueSearchClear,
          issueSearchText, issueSearchView, issueSearchViewCloseIcon, loader, binding_noInternet,
          binding_noSearch, otherIssueLayout, scrollView, searchButton, toolbar, toolbarTitle,
          writeToUsBtn);
    }
    // For a missing toolbar, id still holds R.id.toolbar here, and the message ends with
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
