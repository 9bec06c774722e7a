/*
 * Binds the activity_my_badges layout, whose ConstraintLayout root must hold one FrameLayout under
 * badge_fragment_container. inflate builds the layout and delegates to bind, which looks up that
 * child and throws a NullPointerException naming the id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeFragmentContainer;

  private MyBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeFragmentContainer) {
    this.rootView = rootView;
    this.badgeFragmentContainer = badgeFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBadgesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the root's layout parameters, while attaching is left to the next step, so
    // inflate returns the root itself.
    View root = inflater.inflate(R.layout.activity_my_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBadgesBinding bind(@NonNull View rootView) {
    int id = R.id.badge_fragment_container;
    FrameLayout badgeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (badgeFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new MyBadgesBinding((ConstraintLayout) rootView, badgeFragmentContainer);
  }
}
