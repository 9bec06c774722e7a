/*
 * Holds typed references to the views of a layout rooted at a ConstraintLayout. Three children are
 * wrapped in their own binding classes rather than exposed as plain views. bind looks up every ID
 * in a fixed order. For those three children it first confirms the view exists, then passes it to
 * BackArrowBinding.bind, NoInternetBinding.bind or NoResultsBinding.bind and keeps the returned
 * binding. The first missing ID stops the process with a NullPointerException naming it; otherwise
 * the private constructor stores everything in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibraryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ConstraintLayout emptyFilterView;

  @NonNull
  public final ConstraintLayout emptyViewsContainer;

  /**
   * Holds a nested binding rather than a view. It is built by BackArrowBinding.bind from the view
   * found under filter_back, so reach its inner views through its own fields.
   */
  @NonNull
  public final BackArrowBinding filterBack;

  @NonNull
  public final ConstraintLayout filterItemsLayout;

  @NonNull
  public final RecyclerView filterListItem;

  @NonNull
  public final LinearLayout filterViews;

  @NonNull
  public final RecyclerView listItemHeading;

  @NonNull
  public final NoInternetBinding noInternetConnectivity;

  @NonNull
  public final ImageView noLibraryImage1;

  @NonNull
  public final TextView noVault1;

  @NonNull
  public final TextView noVaultsSubtitle1;

  @NonNull
  public final TextView noVaultsTitle1;

  @NonNull
  public final ConstraintLayout postCommentsViewsContainer;

  @NonNull
  public final TextView searchFilterTitleTv;

  /**
   * This is the androidx.appcompat SearchView, not the platform one, so the layout must use the
   * matching class. Its ID, search_library_filter_searchView, does not match the field name.
   */
  @NonNull
  public final SearchView searchLibrarySearchView;

  @NonNull
  public final NoResultsBinding searchNoResult;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvFilters;

  /**
   * Receives the nested bindings in place of the raw views they were built from. It stores every
   * argument without further checks.
   */
  private LibraryFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnReset, @NonNull ConstraintLayout emptyFilterView,
      @NonNull ConstraintLayout emptyViewsContainer, @NonNull BackArrowBinding filterBack,
      @NonNull ConstraintLayout filterItemsLayout, @NonNull RecyclerView filterListItem,
      @NonNull LinearLayout filterViews, @NonNull RecyclerView listItemHeading,
      @NonNull NoInternetBinding noInternetConnectivity, @NonNull ImageView noLibraryImage1,
      @NonNull TextView noVault1, @NonNull TextView noVaultsSubtitle1,
      @NonNull TextView noVaultsTitle1, @NonNull ConstraintLayout postCommentsViewsContainer,
      @NonNull TextView searchFilterTitleTv, @NonNull SearchView searchLibrarySearchView,
      @NonNull NoResultsBinding searchNoResult, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView tvFilters) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.emptyFilterView = emptyFilterView;
    this.emptyViewsContainer = emptyViewsContainer;
    this.filterBack = filterBack;
    this.filterItemsLayout = filterItemsLayout;
    this.filterListItem = filterListItem;
    this.filterViews = filterViews;
    this.listItemHeading = listItemHeading;
    this.noInternetConnectivity = noInternetConnectivity;
    this.noLibraryImage1 = noLibraryImage1;
    this.noVault1 = noVault1;
    this.noVaultsSubtitle1 = noVaultsSubtitle1;
    this.noVaultsTitle1 = noVaultsTitle1;
    this.postCommentsViewsContainer = postCommentsViewsContainer;
    this.searchFilterTitleTv = searchFilterTitleTv;
    this.searchLibrarySearchView = searchLibrarySearchView;
    this.searchNoResult = searchNoResult;
    this.toolbarLayout = toolbarLayout;
    this.tvFilters = tvFilters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.empty_filter_view;
      ConstraintLayout emptyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFilterView == null) {
        break missingId;
      }

      id = R.id.empty_views_container;
      ConstraintLayout emptyViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewsContainer == null) {
        break missingId;
      }

      id = R.id.filter_back;
      // Looked up as a plain View and checked for null before delegation, so a missing filter_back
      // is reported under this ID by the error path below.
      View filterBack = ViewBindings.findChildViewById(rootView, id);
      if (filterBack == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates straight out of this method and bypasses the
      // error path below. Order matters: if btnApply were missing, this line would never run,
      // because btnApply is looked up first.
      BackArrowBinding binding_filterBack = BackArrowBinding.bind(filterBack);

      id = R.id.filterItemsLayout;
      ConstraintLayout filterItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsLayout == null) {
        break missingId;
      }

      id = R.id.filter_list_item;
      RecyclerView filterListItem = ViewBindings.findChildViewById(rootView, id);
      if (filterListItem == null) {
        break missingId;
      }

      id = R.id.filterViews;
      LinearLayout filterViews = ViewBindings.findChildViewById(rootView, id);
      if (filterViews == null) {
        break missingId;
      }

      id = R.id.list_item_heading;
      RecyclerView listItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (listItemHeading == null) {
        break missingId;
      }

      id = R.id.no_internet_connectivity;
      View noInternetConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectivity == null) {
        break missingId;
      }
      // Same pattern as filter_back: the presence check comes first, then the found view is handed
      // to the nested binding class.
      NoInternetBinding binding_noInternetConnectivity = NoInternetBinding.bind(noInternetConnectivity);

      id = R.id.no_library_image1;
      ImageView noLibraryImage1 = ViewBindings.findChildViewById(rootView, id);
      if (noLibraryImage1 == null) {
        break missingId;
      }

      id = R.id.no_vault1;
      TextView noVault1 = ViewBindings.findChildViewById(rootView, id);
      if (noVault1 == null) {
        break missingId;
      }

      id = R.id.no_vaults_subtitle1;
      TextView noVaultsSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (noVaultsSubtitle1 == null) {
        break missingId;
      }

      id = R.id.no_vaults_title1;
      TextView noVaultsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (noVaultsTitle1 == null) {
        break missingId;
      }

      id = R.id.post_comments_views_container;
      ConstraintLayout postCommentsViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsViewsContainer == null) {
        break missingId;
      }

      id = R.id.search_filter_title_tv;
      TextView searchFilterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterTitleTv == null) {
        break missingId;
      }

      id = R.id.search_library_filter_searchView;
      SearchView searchLibrarySearchView = ViewBindings.findChildViewById(rootView, id);
      if (searchLibrarySearchView == null) {
        break missingId;
      }

      id = R.id.search_no_result;
      View searchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResult == null) {
        break missingId;
      }
      // The third nested binding. Only the object returned by NoResultsBinding.bind is kept; the
      // raw searchNoResult view is not stored.
      NoResultsBinding binding_searchNoResult = NoResultsBinding.bind(searchNoResult);

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      // Passes the binding_ objects into the nested-binding slots and the plain views everywhere
      // else, matching the constructor's parameter order.
      return new LibraryFilterBinding((ConstraintLayout) rootView, btnApply, btnReset,
          emptyFilterView, emptyViewsContainer, binding_filterBack, filterItemsLayout,
          filterListItem, filterViews, listItemHeading, binding_noInternetConnectivity,
          noLibraryImage1, noVault1, noVaultsSubtitle1, noVaultsTitle1, postCommentsViewsContainer,
          searchFilterTitleTv, searchLibrarySearchView, binding_searchNoResult, toolbarLayout,
          tvFilters);
    }
    // Reached only after a break. It turns the failing ID into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever gets a LibraryFilterBinding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
