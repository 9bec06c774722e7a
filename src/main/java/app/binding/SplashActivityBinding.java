/*
 * Builds typed references to the activity_splash layout, whose root is a CoordinatorLayout holding
 * a logo, a text view and a progress bar. inflate passes the new root to bind, which casts the
 * root, finds the three required children and constructs the binding, or throws naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, cast once at the start of bind and exposed publicly.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView authProgress;

  @NonNull
  public final ProgressBar splashProgress;

  private SplashActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull ImageView appLogo,
      @NonNull TextView authProgress, @NonNull ProgressBar splashProgress) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.appLogo = appLogo;
    this.authProgress = authProgress;
    this.splashProgress = splashProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned; attaching, when
    // requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Finds each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.app_logo;
      ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.auth_progress;
      TextView authProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authProgress == null) {
        break missingId;
      }

      id = R.id.splash_progress;
      ProgressBar splashProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new SplashActivityBinding((CoordinatorLayout) rootView, rootLayout, appLogo,
          authProgress, splashProgress);
    }
    // id holds the failed lookup; for example, without splash_progress the message ends with
    // :id/splash_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
