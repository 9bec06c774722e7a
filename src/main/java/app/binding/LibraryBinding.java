/*
 * Gives typed access to every view of the activity_library layout, so callers read fields instead
 * of repeating id lookups. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from bind called directly on a tree that is already inflated. bind finds each
 * view by id under the root and wraps four included sub-layouts in their own binding classes. Only
 * after all of that succeeds does it call the private constructor, so a returned object has every
 * field set. The fields are final, so one instance stays tied to the one view tree it was bound
 * to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.galrelix.rapl.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout. The
 * constructor is private, so bind and inflate are the only ways to get an instance.
 */
public final class LibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view to CoordinatorLayout, so a root
   * of any other type cannot be stored here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View bgFilterSheet;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageButton bottomSheetGoUp;

  @NonNull
  public final SwipeRefreshLayout bottomSheetSwipeRefresh;

  @NonNull
  public final View bottomSheetUnderlineView;

  @NonNull
  public final ImageView btnBottomSheetClose;

  @NonNull
  public final Button btnTriggerSearchView;

  @NonNull
  public final ImageView closeSearch;

  /**
   * Holds a binding for an included layout, not a raw view: bind finds the include by id and
   * passes it to NoVaultBinding.bind, and the children inside it are reached through this object.
   */
  @NonNull
  public final NoVaultBinding emptyVaultView;

  /**
   * Also a nested binding: the view with id filter_bottomsheet_layout is wrapped by
   * LibraryFilterBinding.bind before it is stored.
   */
  @NonNull
  public final LibraryFilterBinding filterBottomsheetLayout;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterTitleTv;

  @NonNull
  public final ImageButton goUp;

  @NonNull
  public final LinearLayout goUpLayout;

  @NonNull
  public final CollapsingToolbarLayout libraryAppbar;

  @NonNull
  public final ConstraintLayout libraryEmptyFilterView;

  @NonNull
  public final ConstraintLayout libraryEmptyViewsContainer;

  @NonNull
  public final ConstraintLayout libraryFilterBtnContainer;

  @NonNull
  public final SearchView libraryFilterSearchView;

  @NonNull
  public final RecyclerView libraryFilterTypeContainer;

  @NonNull
  public final TextView libraryNoVault;

  @NonNull
  public final TextView libraryNoVaultsSubtitle;

  @NonNull
  public final TextView libraryNoVaultsTitle;

  @NonNull
  public final RecyclerView listItem;

  /**
   * Nested binding built by NoInternetBinding2.bind from the view with id
   * no_internet_connectivity.
   */
  @NonNull
  public final NoInternetBinding2 noInternetConnectivity;

  @NonNull
  public final ImageView noLibraryImg;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final LinearLayout searchClear;

  /**
   * Nested binding built by NoResultsBinding.bind from the view with id search_no_result.
   */
  @NonNull
  public final NoResultsBinding searchNoResult;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  @NonNull
  public final RecyclerView vaultItemsHolder;

  @NonNull
  public final ProgressBar vaultLoader;

  /**
   * The same object as rootView. bind assigns the cast root here instead of looking up a child, so
   * this field can never be the one reported as missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout vaultRefresher;

  @NonNull
  public final Toolbar vaultToolbar;

  /**
   * Only stores its arguments, because every null check has already happened in bind. Many
   * parameters share a type (five ConstraintLayouts, seven TextViews, three RecyclerViews), so two
   * swapped arguments would still compile and leave the wrong views in the fields. Keep the call
   * in bind in the same order as this list.
   */
  private LibraryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull View bgFilterSheet, @NonNull ConstraintLayout bottomSheet,
      @NonNull ImageButton bottomSheetGoUp, @NonNull SwipeRefreshLayout bottomSheetSwipeRefresh,
      @NonNull View bottomSheetUnderlineView, @NonNull ImageView btnBottomSheetClose,
      @NonNull Button btnTriggerSearchView, @NonNull ImageView closeSearch,
      @NonNull NoVaultBinding emptyVaultView, @NonNull LibraryFilterBinding filterBottomsheetLayout,
      @NonNull TextView filterCountTv, @NonNull ImageView filterIcon,
      @NonNull TextView filterTitleTv, @NonNull ImageButton goUp, @NonNull LinearLayout goUpLayout,
      @NonNull CollapsingToolbarLayout libraryAppbar,
      @NonNull ConstraintLayout libraryEmptyFilterView,
      @NonNull ConstraintLayout libraryEmptyViewsContainer,
      @NonNull ConstraintLayout libraryFilterBtnContainer,
      @NonNull SearchView libraryFilterSearchView,
      @NonNull RecyclerView libraryFilterTypeContainer, @NonNull TextView libraryNoVault,
      @NonNull TextView libraryNoVaultsSubtitle, @NonNull TextView libraryNoVaultsTitle,
      @NonNull RecyclerView listItem, @NonNull NoInternetBinding2 noInternetConnectivity,
      @NonNull ImageView noLibraryImg, @NonNull TextView searchCancel,
      @NonNull LinearLayout searchClear, @NonNull NoResultsBinding searchNoResult,
      @NonNull ConstraintLayout searchViewContainer, @NonNull RecyclerView vaultItemsHolder,
      @NonNull ProgressBar vaultLoader, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SwipeRefreshLayout vaultRefresher, @NonNull Toolbar vaultToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgFilterSheet = bgFilterSheet;
    this.bottomSheet = bottomSheet;
    this.bottomSheetGoUp = bottomSheetGoUp;
    this.bottomSheetSwipeRefresh = bottomSheetSwipeRefresh;
    this.bottomSheetUnderlineView = bottomSheetUnderlineView;
    this.btnBottomSheetClose = btnBottomSheetClose;
    this.btnTriggerSearchView = btnTriggerSearchView;
    this.closeSearch = closeSearch;
    this.emptyVaultView = emptyVaultView;
    this.filterBottomsheetLayout = filterBottomsheetLayout;
    this.filterCountTv = filterCountTv;
    this.filterIcon = filterIcon;
    this.filterTitleTv = filterTitleTv;
    this.goUp = goUp;
    this.goUpLayout = goUpLayout;
    this.libraryAppbar = libraryAppbar;
    this.libraryEmptyFilterView = libraryEmptyFilterView;
    this.libraryEmptyViewsContainer = libraryEmptyViewsContainer;
    this.libraryFilterBtnContainer = libraryFilterBtnContainer;
    this.libraryFilterSearchView = libraryFilterSearchView;
    this.libraryFilterTypeContainer = libraryFilterTypeContainer;
    this.libraryNoVault = libraryNoVault;
    this.libraryNoVaultsSubtitle = libraryNoVaultsSubtitle;
    this.libraryNoVaultsTitle = libraryNoVaultsTitle;
    this.listItem = listItem;
    this.noInternetConnectivity = noInternetConnectivity;
    this.noLibraryImg = noLibraryImg;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchNoResult = searchNoResult;
    this.searchViewContainer = searchViewContainer;
    this.vaultItemsHolder = vaultItemsHolder;
    this.vaultLoader = vaultLoader;
    this.coordinatorLayout = coordinatorLayout;
    this.vaultRefresher = vaultRefresher;
    this.vaultToolbar = vaultToolbar;
  }

  /**
   * Covariant override of the ViewBinding method, so callers get a CoordinatorLayout without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are resolved against it;
   * attachment is forced off there and decided here instead. When attachToParent is true, parent
   * must be non-null, because addView is called on it. The root is added before bind runs, so a
   * layout that lacks a required id throws from bind after the view is already in parent.
   */
  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing; it works on any tree whose root is a CoordinatorLayout and which contains
   * every id below. Each step writes id just before its lookup, so after a break the variable
   * still holds the id of the view that was absent. That is how the shared failure path after the
   * block knows which view to name.
   */
  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The block ends in a return, so code after it runs only when some break left the block.
    missingId: {
      id = R.id.app_bar_layout;
      // ViewBindings.findChildViewById searches the views beneath rootView. Its result is assigned
      // to the declared type without a check, so a view with the right id but a different class
      // would fail on this assignment rather than with the missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_filter_sheet;
      View bgFilterSheet = ViewBindings.findChildViewById(rootView, id);
      if (bgFilterSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_go_up;
      ImageButton bottomSheetGoUp = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetGoUp == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_swipeRefresh;
      SwipeRefreshLayout bottomSheetSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_underline_view;
      View bottomSheetUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetUnderlineView == null) {
        break missingId;
      }

      id = R.id.btn_bottom_sheet_close;
      ImageView btnBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.btn_trigger_searchView;
      Button btnTriggerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnTriggerSearchView == null) {
        break missingId;
      }

      id = R.id.close_search;
      ImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.empty_vault_view;
      View emptyVaultView = ViewBindings.findChildViewById(rootView, id);
      if (emptyVaultView == null) {
        break missingId;
      }
      // The raw included view is wrapped in its binding at once, and only that wrapper is passed
      // to the constructor. The same pattern repeats for the other three includes.
      NoVaultBinding binding_emptyVaultView = NoVaultBinding.bind(emptyVaultView);

      id = R.id.filter_bottomsheet_layout;
      View filterBottomsheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterBottomsheetLayout == null) {
        break missingId;
      }
      LibraryFilterBinding binding_filterBottomsheetLayout = LibraryFilterBinding.bind(filterBottomsheetLayout);

      id = R.id.filter_count_tv;
      TextView filterCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filterCountTv == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_title_tv;
      TextView filterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleTv == null) {
        break missingId;
      }

      id = R.id.go_up;
      ImageButton goUp = ViewBindings.findChildViewById(rootView, id);
      if (goUp == null) {
        break missingId;
      }

      id = R.id.go_up_layout;
      LinearLayout goUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (goUpLayout == null) {
        break missingId;
      }

      id = R.id.library_appbar;
      CollapsingToolbarLayout libraryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (libraryAppbar == null) {
        break missingId;
      }

      id = R.id.library_empty_filter_view;
      ConstraintLayout libraryEmptyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (libraryEmptyFilterView == null) {
        break missingId;
      }

      id = R.id.library_empty_views_container;
      ConstraintLayout libraryEmptyViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryEmptyViewsContainer == null) {
        break missingId;
      }

      id = R.id.library_filter_btn_container;
      ConstraintLayout libraryFilterBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryFilterBtnContainer == null) {
        break missingId;
      }

      id = R.id.library_filter_searchView;
      SearchView libraryFilterSearchView = ViewBindings.findChildViewById(rootView, id);
      if (libraryFilterSearchView == null) {
        break missingId;
      }

      id = R.id.library_filter_type_container;
      RecyclerView libraryFilterTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryFilterTypeContainer == null) {
        break missingId;
      }

      id = R.id.library_no_vault;
      TextView libraryNoVault = ViewBindings.findChildViewById(rootView, id);
      if (libraryNoVault == null) {
        break missingId;
      }

      id = R.id.library_no_vaults_subtitle;
      TextView libraryNoVaultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryNoVaultsSubtitle == null) {
        break missingId;
      }

      id = R.id.library_no_vaults_title;
      TextView libraryNoVaultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryNoVaultsTitle == null) {
        break missingId;
      }

      id = R.id.list_item;
      RecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.no_internet_connectivity;
      View noInternetConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectivity == null) {
        break missingId;
      }
      NoInternetBinding2 binding_noInternetConnectivity = NoInternetBinding2.bind(noInternetConnectivity);

      id = R.id.no_library_img;
      ImageView noLibraryImg = ViewBindings.findChildViewById(rootView, id);
      if (noLibraryImg == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      LinearLayout searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_no_result;
      View searchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResult == null) {
        break missingId;
      }
      NoResultsBinding binding_searchNoResult = NoResultsBinding.bind(searchNoResult);

      id = R.id.searchView_container;
      ConstraintLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.vault_items_holder;
      RecyclerView vaultItemsHolder = ViewBindings.findChildViewById(rootView, id);
      if (vaultItemsHolder == null) {
        break missingId;
      }

      id = R.id.vault_loader;
      ProgressBar vaultLoader = ViewBindings.findChildViewById(rootView, id);
      if (vaultLoader == null) {
        break missingId;
      }

      // The root has no lookup of its own. This cast requires rootView to be a CoordinatorLayout,
      // and it is reached only if every lookup above succeeded; otherwise it throws
      // ClassCastException rather than the missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.vault_refresher;
      SwipeRefreshLayout vaultRefresher = ViewBindings.findChildViewById(rootView, id);
      if (vaultRefresher == null) {
        break missingId;
      }

      id = R.id.vault_toolbar;
      Toolbar vaultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vaultToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the NonNull marks on
      // all fields hold. The root is cast a second time here for the rootView argument.
      return new LibraryBinding((CoordinatorLayout) rootView, appBarLayout, bgFilterSheet,
          bottomSheet, bottomSheetGoUp, bottomSheetSwipeRefresh, bottomSheetUnderlineView,
          btnBottomSheetClose, btnTriggerSearchView, closeSearch, binding_emptyVaultView,
          binding_filterBottomsheetLayout, filterCountTv, filterIcon, filterTitleTv, goUp,
          goUpLayout, libraryAppbar, libraryEmptyFilterView, libraryEmptyViewsContainer,
          libraryFilterBtnContainer, libraryFilterSearchView, libraryFilterTypeContainer,
          libraryNoVault, libraryNoVaultsSubtitle, libraryNoVaultsTitle, listItem,
          binding_noInternetConnectivity, noLibraryImg, searchCancel, searchClear,
          binding_searchNoResult, searchViewContainer, vaultItemsHolder, vaultLoader,
          coordinatorLayout, vaultRefresher, vaultToolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it passes out of bind and, through it, out of
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
