/*
 * Binds the account grid cell: an image, a text view and a CardView under a ConstraintLayout root.
 * Field names differ from the ids: gridImg comes from my_account_grid_img and gridText from
 * my_account_grid_tv. A search by id name will not match the field. bind checks those two and then
 * performanceDetailCardView in that order, and throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class MyAccountGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final TextView gridText;

  /**
   * Found by id below the root, so it is a descendant of the root ConstraintLayout and not the
   * root itself.
   */
  @NonNull
  public final CardView performanceDetailCardView;

  private MyAccountGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gridImg,
      @NonNull TextView gridText, @NonNull CardView performanceDetailCardView) {
    this.rootView = rootView;
    this.gridImg = gridImg;
    this.gridText = gridText;
    this.performanceDetailCardView = performanceDetailCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.myaccount_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.my_account_grid_img;
      ImageView gridImg = ViewBindings.findChildViewById(rootView, id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.my_account_grid_tv;
      TextView gridText = ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      id = R.id.performanceDetailCardView;
      CardView performanceDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (performanceDetailCardView == null) {
        break missingId;
      }

      // Example: if my_account_grid_tv is absent, the image check passes and the block exits at
      // the text check, so the card view is never looked up.
      return new MyAccountGridBinding((ConstraintLayout) rootView, gridImg, gridText,
          performanceDetailCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
