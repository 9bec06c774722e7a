/*
 * Binds the path_frequency_days layout. Its ConstraintLayout root is held twice, as root and as
 * container, together with one TextView found by id. bind throws a NullPointerException naming
 * release_day when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * View-binding wrapper for layout/path_frequency_days.xml
 */
public final class PathFrequencyDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView releaseDay;

  private PathFrequencyDaysBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextView releaseDay) {
    this.root = root;
    this.container = container;
    this.releaseDay = releaseDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PathFrequencyDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.path_frequency_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathFrequencyDaysBinding bind(@NonNull View rootView) {
    // The root itself is the container, so it is cast rather than searched for among children. A
    // root of another class throws ClassCastException here, before the lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // With a single lookup there is no labelled block; the check below reports this id directly.
    TextView releaseDay = ViewBindings.findChildViewById(rootView, R.id.release_day);
    if (releaseDay == null) {
      String missingId = rootView.getResources().getResourceName(R.id.release_day);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // container is passed for both parameters, so getRoot() and the container field return the
    // same object.
    return new PathFrequencyDaysBinding(container, container, releaseDay);
  }
}
