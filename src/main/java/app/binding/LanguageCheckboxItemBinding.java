/*
 * Wraps the sub_view_language_checkbox_list layout so callers reach its six child views through
 * typed final fields. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by id, stops at the first absent one and throws, and otherwise constructs the binding,
 * whose fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageCheckboxItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field is a descendant found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetUnderlineView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ConstraintLayout itemViewsContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subName;

  private LanguageCheckboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetUnderlineView, @NonNull View bottomSpaceView,
      @NonNull ConstraintLayout itemViewsContainer, @NonNull TextView name,
      @NonNull RadioButton radioButton, @NonNull TextView subName) {
    this.rootView = rootView;
    this.bottomSheetUnderlineView = bottomSheetUnderlineView;
    this.bottomSpaceView = bottomSpaceView;
    this.itemViewsContainer = itemViewsContainer;
    this.name = name;
    this.radioButton = radioButton;
    this.subName = subName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed while attachment stays off, so the root takes layout params from parent
   * without being added to it. It is added afterwards only when attachToParent is true, and then
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static LanguageCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_language_checkbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only that id is named in the
   * exception even if several are absent.
   */
  @NonNull
  public static LanguageCheckboxItemBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_sheet_underline_view;
      View bottomSheetUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetUnderlineView == null) {
        break missingId;
      }

      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.item_views_container;
      ConstraintLayout itemViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewsContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.subName;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view exception.
      return new LanguageCheckboxItemBinding((ConstraintLayout) rootView, bottomSheetUnderlineView,
          bottomSpaceView, itemViewsContainer, name, radioButton, subName);
    }
    // Reached only via break, so id holds the id that failed; getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
