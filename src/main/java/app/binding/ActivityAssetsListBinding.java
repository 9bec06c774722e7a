/*
 * Keeps typed references to the views of the assets-list activity layout so callers never repeat
 * ID lookups. inflate builds the view tree from the layout resource and hands the root to bind.
 * bind finds each required child and wraps the four included sub-layouts in their own binding
 * classes. It then passes everything to the private constructor. An instance comes only from bind,
 * so every public field is non-null once it exists; if a view is missing, bind throws a
 * NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ActivityAssetsListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that vaultParent holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for an included sub-layout, built by NoVaultBinding.bind from the child found under
   * the empty_vault_view ID. filterBack, noInternetConnectionContainer and vaultView are built the
   * same way.
   */
  @NonNull
  public final NoVaultBinding emptyVaultView;

  @NonNull
  public final BackArrowBinding filterBack;

  @NonNull
  public final NoInternetBinding noInternetConnectionContainer;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vaultLayout;

  @NonNull
  public final ProgressBar vaultLoader;

  /**
   * Not found by ID. bind sets this to the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout vaultParent;

  @NonNull
  public final SwipeRefreshLayout vaultRefresher;

  @NonNull
  public final VaultItemsBinding vaultView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityAssetsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoVaultBinding emptyVaultView, @NonNull BackArrowBinding filterBack,
      @NonNull NoInternetBinding noInternetConnectionContainer,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vaultLayout, @NonNull ProgressBar vaultLoader,
      @NonNull ConstraintLayout vaultParent, @NonNull SwipeRefreshLayout vaultRefresher,
      @NonNull VaultItemsBinding vaultView) {
    this.rootView = rootView;
    this.emptyVaultView = emptyVaultView;
    this.filterBack = filterBack;
    this.noInternetConnectionContainer = noInternetConnectionContainer;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.vaultLayout = vaultLayout;
    this.vaultLoader = vaultLoader;
    this.vaultParent = vaultParent;
    this.vaultRefresher = vaultRefresher;
    this.vaultView = vaultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root therefore gets no layout params from a
    // container, and any layout_* attributes on it are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root gets layout
    // params for that container, and attachment is done below by hand.
    View root = inflater.inflate(R.layout.activity_assets_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. parent must then be non-null, or this call throws a
      // NullPointerException; the root is added as the last child.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout that lacks a required view is reported only after its
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAssetsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, which
    // leads to the throw below. A full pass returns from inside the block.
    missingId: {
      id = R.id.empty_vault_view;
      View emptyVaultView = ViewBindings.findChildViewById(rootView, id);
      if (emptyVaultView == null) {
        break missingId;
      }
      NoVaultBinding binding_emptyVaultView = NoVaultBinding.bind(emptyVaultView);

      id = R.id.filter_back;
      View filterBack = ViewBindings.findChildViewById(rootView, id);
      if (filterBack == null) {
        break missingId;
      }
      BackArrowBinding binding_filterBack = BackArrowBinding.bind(filterBack);

      id = R.id.no_internet_connection_container;
      View noInternetConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionContainer == null) {
        break missingId;
      }
      NoInternetBinding binding_noInternetConnectionContainer = NoInternetBinding.bind(noInternetConnectionContainer);

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vault_layout;
      RelativeLayout vaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaultLayout == null) {
        break missingId;
      }

      id = R.id.vault_loader;
      ProgressBar vaultLoader = ViewBindings.findChildViewById(rootView, id);
      if (vaultLoader == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the root is not a ConstraintLayout.
      // The child search covers only views below the root, so it could not return the root anyway.
      ConstraintLayout vaultParent = (ConstraintLayout) rootView;

      id = R.id.vault_refresher;
      SwipeRefreshLayout vaultRefresher = ViewBindings.findChildViewById(rootView, id);
      if (vaultRefresher == null) {
        break missingId;
      }

      id = R.id.vault_view;
      View vaultView = ViewBindings.findChildViewById(rootView, id);
      if (vaultView == null) {
        break missingId;
      }
      VaultItemsBinding binding_vaultView = VaultItemsBinding.bind(vaultView);

      // The root is passed twice, as rootView and as vaultParent, so both fields share one object.
      return new ActivityAssetsListBinding((ConstraintLayout) rootView, binding_emptyVaultView,
          binding_filterBack, binding_noInternetConnectionContainer, toolbarLayout, tvTitle,
          vaultLayout, vaultLoader, vaultParent, vaultRefresher, binding_vaultView);
    }
    // Example: if vault_loader is absent, id still equals R.id.vault_loader here, and the message
    // ends with that ID's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
