/*
 * Wraps the choice_listview layout, whose FrameLayout root holds one ExpandableHeightListView, and
 * exposes that list as choiceListView. inflate builds the layout and hands its root to bind, which
 * finds the list by ID or throws with the missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;
import in.galrelix.rapl.viewgroups.ExpandableHeightListView;

public final class ChoiceListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableHeightListView choiceListView;

  private ChoiceListviewBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableHeightListView choiceListView) {
    this.rootView = rootView;
    this.choiceListView = choiceListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the FrameLayout, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.choice_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceListviewBinding bind(@NonNull View rootView) {
    // The single required child is looked up; if missing it is reported by its resource name.
    int id = R.id.choice_list_view;
    // id is set once before the block because there is only one lookup, and the break path reuses
    // it for the message.
    missingId: {
      ExpandableHeightListView choiceListView = ViewBindings.findChildViewById(rootView, id);
      if (choiceListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ChoiceListviewBinding((FrameLayout) rootView, choiceListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
