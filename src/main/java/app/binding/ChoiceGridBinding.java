/*
 * Wraps the choice_gridview layout so its one ExpandableHeightGridView child can be reached as a
 * field. inflate builds the tree and optionally attaches it, then bind finds the grid by id and,
 * if it is absent, throws with the id's name.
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
import in.galrelix.rapl.viewgroups.ExpandableHeightGridView;

/**
 * Binding for choice_gridview with a single required view; the FrameLayout root is returned by
 * getRoot().
 */
public final class ChoiceGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableHeightGridView choiceGridView;

  private ChoiceGridBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableHeightGridView choiceGridView) {
    this.rootView = rootView;
    this.choiceGridView = choiceGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_gridview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceGridBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choice_grid_view;
      ExpandableHeightGridView choiceGridView = ViewBindings.findChildViewById(rootView, id);
      if (choiceGridView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Any other root type throws ClassCastException here, even
      // though the grid was found.
      return new ChoiceGridBinding((FrameLayout) rootView, choiceGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
