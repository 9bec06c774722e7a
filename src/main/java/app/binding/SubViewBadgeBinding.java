/*
 * Binds the badge sub-view layout, whose root is a LinearLayout, to typed fields. The fields cover
 * the badge image, its card and container, the name and points text, a notification image and a
 * performance card. inflate creates the tree with the caller's parent and attach choice. bind then
 * resolves each child below the root and constructs the instance. It throws a NullPointerException
 * with the resource name if any child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class SubViewBadgeBinding implements ViewBinding {
  /**
   * LinearLayout root. bind's cast fails with ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CardView badgeImageCardview;

  @NonNull
  public final ConstraintLayout badgeImageLayout;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final ImageView badgeNotification;

  /**
   * Found by the camel-case ID performanceDetailCardView, unlike the snake-case IDs of the other
   * children.
   */
  @NonNull
  public final CardView performanceDetailCardView;

  @NonNull
  public final TextView points;

  /**
   * Private, so only bind creates instances, and each argument has passed a null check first.
   */
  private SubViewBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull CardView badgeImageCardview, @NonNull ConstraintLayout badgeImageLayout,
      @NonNull TextView badgeName, @NonNull ImageView badgeNotification,
      @NonNull CardView performanceDetailCardView, @NonNull TextView points) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeImageCardview = badgeImageCardview;
    this.badgeImageLayout = badgeImageLayout;
    this.badgeName = badgeName;
    this.badgeNotification = badgeNotification;
    this.performanceDetailCardView = performanceDetailCardView;
    this.points = points;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubViewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when given, supplies layout params for the root.
    View root = inflater.inflate(R.layout.sub_view_badge, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewBadgeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field-name order. The first null breaks out with id set to that view's ID.
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_image_cardview;
      CardView badgeImageCardview = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageCardview == null) {
        break missingId;
      }

      id = R.id.badge_image_layout;
      ConstraintLayout badgeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageLayout == null) {
        break missingId;
      }

      id = R.id.badge_name;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      id = R.id.badge_notification;
      ImageView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.performanceDetailCardView;
      CardView performanceDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (performanceDetailCardView == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. badgeImage and badgeNotification are both
      // ImageView, and the two CardView fields share a type too, so a swap would compile and bind
      // the wrong views.
      return new SubViewBadgeBinding((LinearLayout) rootView, badgeImage, badgeImageCardview,
          badgeImageLayout, badgeName, badgeNotification, performanceDetailCardView, points);
    }
    // Example: without badge_name, the three earlier lookups succeed and the message ends with
    // id/badge_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
