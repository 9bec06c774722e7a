/*
 * Gives typed access to the poll screen built from the fragment_poll layout, whose root is a
 * SwipeRefreshLayout. The static inflate method creates the view tree and hands it to bind, which
 * resolves each child by id in a fixed order. The no-internet container is wrapped in a nested
 * NoInternetBinding instead of being kept as a raw view. A missing child stops binding with an
 * exception that names it; otherwise the instance just exposes the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class PollFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Nested binding for the no-internet block, so callers reach its children through
   * NoInternetBinding rather than through the container view.
   */
  @NonNull
  public final NoInternetBinding noInternetConnection;

  @NonNull
  public final LinearLayout noPoll;

  @NonNull
  public final TextView noPollSubTitle;

  @NonNull
  public final TextView noPollTitle;

  @NonNull
  public final RelativeLayout poll;

  @NonNull
  public final RecyclerView pollHolder;

  @NonNull
  public final ProgressBar pollLoader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private PollFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NoInternetBinding noInternetConnection, @NonNull LinearLayout noPoll,
      @NonNull TextView noPollSubTitle, @NonNull TextView noPollTitle,
      @NonNull RelativeLayout poll, @NonNull RecyclerView pollHolder,
      @NonNull ProgressBar pollLoader, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noInternetConnection = noInternetConnection;
    this.noPoll = noPoll;
    this.noPollSubTitle = noPollSubTitle;
    this.noPollTitle = noPollTitle;
    this.poll = poll;
    this.pollHolder = pollHolder;
    this.pollLoader = pollLoader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request; attachToParent true
    // requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing child view for the error message.
    int id;
    // id is updated before every lookup, so breaking out leaves it on the first absent view in
    // written order; for example, a missing no_poll_title is reported even if poll_holder is also
    // absent.
    missingId: {
      id = R.id.no_internet_connection_container;
      View noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }
      // The found container is passed to NoInternetBinding.bind before the remaining lookups, and
      // only that wrapper is kept.
      NoInternetBinding binding_noInternetConnection = NoInternetBinding.bind(noInternetConnection);

      id = R.id.no_poll;
      LinearLayout noPoll = ViewBindings.findChildViewById(rootView, id);
      if (noPoll == null) {
        break missingId;
      }

      id = R.id.no_poll_sub_title;
      TextView noPollSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPollSubTitle == null) {
        break missingId;
      }

      id = R.id.no_poll_title;
      TextView noPollTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPollTitle == null) {
        break missingId;
      }

      id = R.id.poll;
      RelativeLayout poll = ViewBindings.findChildViewById(rootView, id);
      if (poll == null) {
        break missingId;
      }

      id = R.id.poll_holder;
      RecyclerView pollHolder = ViewBindings.findChildViewById(rootView, id);
      if (pollHolder == null) {
        break missingId;
      }

      id = R.id.poll_loader;
      ProgressBar pollLoader = ViewBindings.findChildViewById(rootView, id);
      if (pollLoader == null) {
        break missingId;
      }

      // The root itself serves as swipeRefresh, so the root must be a SwipeRefreshLayout; this
      // cast is reached only after all six child lookups succeed.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new PollFragmentBinding((SwipeRefreshLayout) rootView, binding_noInternetConnection,
          noPoll, noPollSubTitle, noPollTitle, poll, pollHolder, pollLoader, swipeRefresh);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
