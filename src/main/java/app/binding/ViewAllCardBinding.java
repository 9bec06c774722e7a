/*
 * Binds a view-all card layout, holding its root ConstraintLayout plus a TextView, an ImageView
 * and a nested ConstraintLayout, each looked up by id. inflate inflates the layout resource and
 * delegates to bind. bind returns a populated binding or throws, naming the first required id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAllCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewAllButton;

  @NonNull
  public final ImageView icon;

  /**
   * Obtained by an id lookup in bind rather than from the root cast, so it is held separately from
   * the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout viewAllCard;

  private ViewAllCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewAllButton,
      @NonNull ImageView icon, @NonNull ConstraintLayout viewAllCard) {
    this.rootView = rootView;
    this.viewAllButton = viewAllButton;
    this.icon = icon;
    this.viewAllCard = viewAllCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params during inflation. Attachment is done by addView
    // afterwards, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_all_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllCardBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so that a break from the labeled block leaves the
    // missing view's id for the exception message.
    int id;
    missingId: {
      id = R.id.btn_view_all;
      TextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      id = R.id.ic_img;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.view_all_card;
      ConstraintLayout viewAllCard = ViewBindings.findChildViewById(rootView, id);
      if (viewAllCard == null) {
        break missingId;
      }

      // The unchecked cast of the root runs only after all three lookups succeed. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new ViewAllCardBinding((ConstraintLayout) rootView, viewAllButton, icon, viewAllCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
