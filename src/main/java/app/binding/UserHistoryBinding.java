/*
 * Gives typed access to the views of the activity_user_history layout, through inflate or through
 * bind on an already inflated root. The back-arrow include is wrapped in its own binding class.
 * Every other required view is looked up by id, and the first id not found aborts with an
 * exception naming it. An instance exists only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class UserHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id userHistoryBackArrow, wrapped by BackArrowBinding.bind. The field
   * name and the id differ, so searching for one will not find the other.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final FragmentContainerView userHistoryContainer;

  @NonNull
  public final TextView userHistoryTitle;

  @NonNull
  public final AppBarLayout userHistoryToolbar;

  /**
   * Filled from the id vacations_toolbar_container under this layout's root.
   */
  @NonNull
  public final ConstraintLayout vacationsToolbarContainer;

  private UserHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding backArrow,
      @NonNull FragmentContainerView userHistoryContainer,
      @NonNull TextView userHistoryTitle,
      @NonNull AppBarLayout userHistoryToolbar,
      @NonNull ConstraintLayout vacationsToolbarContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.userHistoryContainer = userHistoryContainer;
    this.userHistoryTitle = userHistoryTitle;
    this.userHistoryToolbar = userHistoryToolbar;
    this.vacationsToolbarContainer = vacationsToolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root then gets no layout
    // params resolved from a parent, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided here, not by the inflater: when attachToParent is true, parent must be
    // non-null because addView is called on it, and this happens before bind checks the ids.
    View root = inflater.inflate(R.layout.activity_user_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.userHistoryBackArrow;
      View userHistoryBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryBackArrow == null) {
        break missingId;
      }
      // Only the wrapped binding is passed on to the constructor.
      BackArrowBinding binding_userHistoryBackArrow = BackArrowBinding.bind(userHistoryBackArrow);

      id = R.id.userHistoryContainer;
      FragmentContainerView userHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryContainer == null) {
        break missingId;
      }

      id = R.id.userHistoryTitle;
      TextView userHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryTitle == null) {
        break missingId;
      }

      id = R.id.userHistoryToolbar;
      AppBarLayout userHistoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userHistoryToolbar == null) {
        break missingId;
      }

      id = R.id.vacations_toolbar_container;
      ConstraintLayout vacationsToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (vacationsToolbarContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new UserHistoryBinding((ConstraintLayout) rootView,
          binding_userHistoryBackArrow, userHistoryContainer, userHistoryTitle, userHistoryToolbar,
          vacationsToolbarContainer);
    }
    // getResourceName turns the numeric id left in id into its readable name for the message. The
    // exception passes out of bind and out of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
