/*
 * Gives typed access to a splash layout that holds one image, built either by inflating the layout
 * resource or by binding an existing root view. Both inflate overloads end in bind. bind requires
 * the image child by id and casts the root to ConstraintLayout. If the image is absent, it throws
 * a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * This class provides access to the views of the custom_splash_screen.xml layout file.
 */
public final class CustomSplashScreenBinding implements ViewBinding {
  /**
   * The root layout of the screen. It is a constraint layout type instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image displayed on the screen.
   */
  @NonNull
  public final ImageView customSplashScreenImage;

  /**
   * Same object as the root view; bind takes it from the cast root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout container;

  private CustomSplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView customSplashScreenImage, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.customSplashScreenImage = customSplashScreenImage;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customSplashScreenImage;
      ImageView customSplashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (customSplashScreenImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException before the
      // constructor runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CustomSplashScreenBinding((ConstraintLayout) rootView, customSplashScreenImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
