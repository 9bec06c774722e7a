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

import f4.a_2;
import f4.b_2;
import in.galrelix.rapl.R;

/**
 * Binding for activity_issue_category, rooted at a CoordinatorLayout. backArrow, noInternet and
 * noSearch are nested bindings of included layouts rather than views.
 */
public final class IssueCategoryBinding implements a_2 {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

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

  @NonNull
  public final NoInternetBinding2 noInternet;

  @NonNull
  public final NoResultsBinding noSearch;

  @NonNull
  public final CardView otherIssueLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView writeToUsBtn;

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
  public CoordinatorLayout a() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout params are then not derived from any container.
   */
  @NonNull
  public static IssueCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. The parent only supplies layout params here. Attaching is done
    // separately because inflate returns the parent, not the inflated root, when it attaches, and
    // bind must receive the inflated root.
    View root = inflater.inflate(R.layout.activity_issue_category, parent, false);
    // attachToParent set to true requires a non-null parent. Otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order differs from both the field order and the constructor order, and the first
   * missing id in this order is the one reported. Several fields differ from their ids: backArrow
   * comes from Id_back_arrow, appBar from app_bar_layout, searchButton from
   * btn_trigger_issue_searchView, noSearch from lyt_no_search, and noInternet from
   * no_internet_connectivity.
   */
  @NonNull
  public static IssueCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.ViewIds.Id_back_arrow;
      View Id_back_arrow = b_2.a(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      // The back-arrow include is bound before any other view is checked.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(Id_back_arrow);

      id = R.ViewIds.app_bar_layout;
      AppBarLayout appBar = (AppBarLayout) b_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.btn_trigger_issue_searchView;
      Button searchButton = (Button) b_2.a(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.ViewIds.category_list;
      RecyclerView categoryList = (RecyclerView) b_2.a(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.ViewIds.category_refresh;
      SwipeRefreshLayout categoryRefresh = (SwipeRefreshLayout) b_2.a(rootView, id);
      if (categoryRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.issue_close_search;
      ImageView issueCloseSearch = (ImageView) b_2.a(rootView, id);
      if (issueCloseSearch == null) {
        break missingId;
      }

      id = R.ViewIds.issue_not_listed_text;
      TextView issueNotListedText = (TextView) b_2.a(rootView, id);
      if (issueNotListedText == null) {
        break missingId;
      }

      id = R.ViewIds.issue_search_clear;
      ConstraintLayout issueSearchClear = (ConstraintLayout) b_2.a(rootView, id);
      if (issueSearchClear == null) {
        break missingId;
      }

      id = R.ViewIds.issue_search_text;
      TextView issueSearchText = (TextView) b_2.a(rootView, id);
      if (issueSearchText == null) {
        break missingId;
      }

      id = R.ViewIds.issue_searchView;
      SearchView issueSearchView = (SearchView) b_2.a(rootView, id);
      if (issueSearchView == null) {
        break missingId;
      }

      id = R.ViewIds.issue_searchView_close_icon;
      ImageView issueSearchViewCloseIcon = (ImageView) b_2.a(rootView, id);
      if (issueSearchViewCloseIcon == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      ProgressBar loader = (ProgressBar) b_2.a(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.lyt_no_search;
      View lyt_no_search = b_2.a(rootView, id);
      if (lyt_no_search == null) {
        break missingId;
      }
      NoResultsBinding binding_noSearch = NoResultsBinding.bind(lyt_no_search);

      id = R.ViewIds.no_internet_connectivity;
      View no_internet_connectivity = b_2.a(rootView, id);
      if (no_internet_connectivity == null) {
        break missingId;
      }
      // noSearch is bound before noInternet, the reverse of their constructor order.
      NoInternetBinding2 binding_noInternet = NoInternetBinding2.bind(no_internet_connectivity);

      id = R.ViewIds.other_issue_layout;
      CardView otherIssueLayout = (CardView) b_2.a(rootView, id);
      if (otherIssueLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar_title;
      TextView toolbarTitle = (TextView) b_2.a(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.ViewIds.write_to_us_btn;
      TextView writeToUsBtn = (TextView) b_2.a(rootView, id);
      if (writeToUsBtn == null) {
        break missingId;
      }

      // noInternet and noSearch have distinct binding types, so swapping them would not compile.
      // The adjacent TextView and ImageView arguments share types, though, and need care when
      // reordering.
      return new IssueCategoryBinding((CoordinatorLayout) rootView, appBar, binding_backArrow,
          categoryList, categoryRefresh, issueCloseSearch, issueNotListedText, issueSearchClear,
          issueSearchText, issueSearchView, issueSearchViewCloseIcon, loader, binding_noInternet,
          binding_noSearch, otherIssueLayout, scrollView, searchButton, toolbar, toolbarTitle,
          writeToUsBtn);
    }
    // id still holds the failing lookup, so the message names the layout id, such as
    // lyt_no_search, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
