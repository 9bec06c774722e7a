/*
 * Binds the insights_progress_items layout, a ConstraintLayout root holding a CheckedTextView
 * label, a TextView and a plain View, each found by ID. inflate builds the tree and passes it to
 * bind. bind checks the three IDs in order and throws a NullPointerException naming the first
 * absent one; otherwise it builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class InsightsProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView labelForProgressItem;

  @NonNull
  public final TextView progressItemCompletedDateTv;

  /**
   * Typed only as View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View progressItemSeparatorOne;

  private InsightsProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView labelForProgressItem,
      @NonNull TextView progressItemCompletedDateTv, @NonNull View progressItemSeparatorOne) {
    this.rootView = rootView;
    this.labelForProgressItem = labelForProgressItem;
    this.progressItemCompletedDateTv = progressItemCompletedDateTv;
    this.progressItemSeparatorOne = progressItemSeparatorOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the inflater returns the new
    // root rather than the parent. The root is added by hand below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.insights_progress_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsProgressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelForProgressItem;
      CheckedTextView labelForProgressItem = ViewBindings.findChildViewById(rootView, id);
      if (labelForProgressItem == null) {
        break missingId;
      }

      id = R.id.progressItemCompletedDateTv;
      TextView progressItemCompletedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (progressItemCompletedDateTv == null) {
        break missingId;
      }

      id = R.id.progressItemSeparatorOne;
      View progressItemSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (progressItemSeparatorOne == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. A root that is not a ConstraintLayout
      // therefore throws ClassCastException rather than the missing-view error.
      return new InsightsProgressItemBinding((ConstraintLayout) rootView, labelForProgressItem,
          progressItemCompletedDateTv, progressItemSeparatorOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
