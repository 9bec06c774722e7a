/*
 * Wraps a ConstraintLayout view with a single TextView, release_day, and gives typed access to it.
 * inflate builds the view from R.layout.frequency_days and passes it to bind. bind casts the root,
 * finds the text view and throws a NullPointerException naming the ID if the text view is absent.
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

public final class FrequencyDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView releaseDay;

  private FrequencyDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView releaseDay) {
    this.rootView = rootView;
    this.layout = layout;
    this.releaseDay = releaseDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequencyDaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as layout, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.release_day;
      TextView releaseDay = ViewBindings.findChildViewById(rootView, id);
      if (releaseDay == null) {
        break missingId;
      }

      return new FrequencyDaysBinding((ConstraintLayout) rootView, layout, releaseDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrequencyDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters, then adds the
    // view by hand; when attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.frequency_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
