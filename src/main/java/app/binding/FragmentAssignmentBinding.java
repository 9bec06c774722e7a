/*
 * Binds the assignment screen, whose root is a SwipeRefreshLayout. inflate builds
 * R.layout.fragment_assignment, and bind gathers the history list views, the empty-state views and
 * an included no-internet layout wrapped in NoInternetBinding. The root doubles as the
 * swipeRefreshLayout field, so that field and getRoot refer to one object. bind checks ids in a
 * fixed order and names the first missing one in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentAssignmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout assignmentHistory;

  @NonNull
  public final ProgressBar assignmentHistoryLoader;

  @NonNull
  public final RecyclerView historyAssignmentHolder;

  /**
   * Same object as the private rootView; it has no id lookup of its own.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout noAssignmentHistory;

  /**
   * A nested binding for the included layout, so its children are reached through this field
   * rather than directly.
   */
  @NonNull
  public final NoInternetBinding noInternetConnectionContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentAssignmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout assignmentHistory, @NonNull ProgressBar assignmentHistoryLoader,
      @NonNull RecyclerView historyAssignmentHolder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView image,
      @NonNull LinearLayout noAssignmentHistory,
      @NonNull NoInternetBinding noInternetConnectionContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.assignmentHistory = assignmentHistory;
    this.assignmentHistoryLoader = assignmentHistoryLoader;
    this.historyAssignmentHolder = historyAssignmentHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.image = image;
    this.noAssignmentHistory = noAssignmentHistory;
    this.noInternetConnectionContainer = noInternetConnectionContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns this layout's own root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      id = R.id.assignment_history;
      RelativeLayout assignmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (assignmentHistory == null) {
        break missingId;
      }

      id = R.id.assignment_history_loader;
      ProgressBar assignmentHistoryLoader = ViewBindings.findChildViewById(rootView, id);
      if (assignmentHistoryLoader == null) {
        break missingId;
      }

      id = R.id.history_assignment_holder;
      RecyclerView historyAssignmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyAssignmentHolder == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a SwipeRefreshLayout therefore
      // throws ClassCastException only after the first three children were found, and before image
      // is looked up.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_assignment_history;
      LinearLayout noAssignmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (noAssignmentHistory == null) {
        break missingId;
      }

      id = R.id.no_internet_connection_container;
      View noInternetConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionContainer == null) {
        break missingId;
      }
      // Binding the include right away means a child missing inside it throws from
      // NoInternetBinding.bind before subtitle and title are checked.
      NoInternetBinding bindnoInternetConnectionContainer = NoInternetBinding.bind(noInternetConnectionContainer);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as swipeRefreshLayout, so both
      // constructor arguments refer to one view.
      return new FragmentAssignmentBinding((SwipeRefreshLayout) rootView, assignmentHistory,
          assignmentHistoryLoader, historyAssignmentHolder, swipeRefreshLayout, image,
          noAssignmentHistory, bindnoInternetConnectionContainer, subtitle, title);
    }
    // For example, if only title is absent, id is R.id.title at the break and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
