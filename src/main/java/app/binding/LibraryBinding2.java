/*
 * Collects the library screen's views: a loader, a swipe refresher, a layout around the vault
 * content, and three included layouts wrapped in NoVaultBinding, NoInternetBinding and
 * VaultItemsBinding. inflate inflates fragment_library detached, adds it on request and calls
 * bind. bind looks up six IDs in order, binding each include before the next lookup, and throws on
 * the first ID it cannot find. The root CoordinatorLayout appears both as root and as
 * coordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LibraryBinding2 implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * NoVaultBinding over the included view with ID empty_vault_view.
   */
  public final NoVaultBinding emptyVaultView;

  /**
   * Built from ID no_internet_connection_container; the field name differs from the ID.
   */
  public final NoInternetBinding noInternetConnection;

  public final RelativeLayout vaultLayout;

  public final ProgressBar vaultLoader;

  /**
   * Same object as root: bind fills both from rootView.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final SwipeRefreshLayout vaultRefresher;

  public final VaultItemsBinding vaultView;

  private LibraryBinding2(CoordinatorLayout root,
      NoVaultBinding emptyVaultView, NoInternetBinding noInternetConnection,
      RelativeLayout vaultLayout, ProgressBar vaultLoader,
      CoordinatorLayout coordinatorLayout, SwipeRefreshLayout vaultRefresher,
      VaultItemsBinding vaultView) {
    this.root = root;
    this.emptyVaultView = emptyVaultView;
    this.noInternetConnection = noInternetConnection;
    this.vaultLayout = vaultLayout;
    this.vaultLoader = vaultLoader;
    this.coordinatorLayout = coordinatorLayout;
    this.vaultRefresher = vaultRefresher;
    this.vaultView = vaultView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static LibraryBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LibraryBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_vault_view;
      View emptyVaultView = ViewBindings.findChildViewById(rootView, R.id.empty_vault_view);
      if (emptyVaultView == null) {
        break missingId;
      }
      NoVaultBinding emptyVaultView2 = NoVaultBinding.bind(emptyVaultView);

      id = R.id.no_internet_connection_container;
      View noInternetConnectionContainer = ViewBindings.findChildViewById(rootView, R.id.no_internet_connection_container);
      if (noInternetConnectionContainer == null) {
        break missingId;
      }
      NoInternetBinding noInternetConnection = NoInternetBinding.bind(noInternetConnectionContainer);

      id = R.id.vault_layout;
      RelativeLayout vaultLayout = ViewBindings.findChildViewById(rootView, R.id.vault_layout);
      if (vaultLayout == null) {
        break missingId;
      }

      id = R.id.vault_loader;
      ProgressBar vaultLoader = ViewBindings.findChildViewById(rootView, R.id.vault_loader);
      if (vaultLoader == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another class fails after the first four IDs
      // are checked and before vault_refresher is looked up; the constructor call casts rootView a
      // second time for root.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.vault_refresher;
      SwipeRefreshLayout vaultRefresher = ViewBindings.findChildViewById(rootView, R.id.vault_refresher);
      if (vaultRefresher == null) {
        break missingId;
      }

      id = R.id.vault_view;
      View vaultView = ViewBindings.findChildViewById(rootView, R.id.vault_view);
      if (vaultView == null) {
        break missingId;
      }
      // vault_view is checked last, so its binding is created only after all other required views
      // were found.
      VaultItemsBinding vaultView2 = VaultItemsBinding.bind(vaultView);

      return new LibraryBinding2((CoordinatorLayout) rootView, emptyVaultView2, noInternetConnection,
          vaultLayout, vaultLoader, coordinatorLayout, vaultRefresher, vaultView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of the ID in id, which after a break is the
    // first of the six lookups that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
