/*
 * Binds a completion dialog layout rooted in a RelativeLayout: a card, a star image, a badge
 * image, three text views and a MaterialButton. bind checks the seven ids in a fixed order and
 * builds the instance only when all of them resolve. Otherwise it throws with the resource name of
 * the first one missing. The one-argument inflate creates the tree with no parent, and the
 * three-argument form lets a parent supply layout params.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class SurveyCompletionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so it is a descendant of the RelativeLayout root and not the root
   * itself.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView popupBadgeImage;

  @NonNull
  public final TextView testCompletionMsgTv;

  /**
   * Distinct from testCompletionMsgTv: each comes from its own id, testCompletionPointsMsgTv and
   * testCompletionMsgTv.
   */
  @NonNull
  public final TextView testCompletionPointsMsgTv;

  /**
   * Typed as MaterialButton, so its Material-specific methods are available without a cast.
   */
  @NonNull
  public final MaterialButton testToHome;

  @NonNull
  public final TextView textEarned;

  private SurveyCompletionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView card, @NonNull ImageView imgStar, @NonNull ImageView popupBadgeImage,
      @NonNull TextView testCompletionMsgTv, @NonNull TextView testCompletionPointsMsgTv,
      @NonNull MaterialButton testToHome, @NonNull TextView textEarned) {
    this.rootView = rootView;
    this.card = card;
    this.imgStar = imgStar;
    this.popupBadgeImage = popupBadgeImage;
    this.testCompletionMsgTv = testCompletionMsgTv;
    this.testCompletionPointsMsgTv = testCompletionPointsMsgTv;
    this.testToHome = testToHome;
    this.textEarned = textEarned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyCompletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_ attributes are then not
    // applied as layout params, and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyCompletionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false. The addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sub_view_survey_completion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyCompletionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run card, imgStar, popup_badge_image, testCompletionMsgTv,
      // testCompletionPointsMsgTv, testToHome, textEarned. This order decides which id is named
      // when several are missing.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.popup_badge_image;
      ImageView popupBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (popupBadgeImage == null) {
        break missingId;
      }

      id = R.id.testCompletionMsgTv;
      TextView testCompletionMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (testCompletionMsgTv == null) {
        break missingId;
      }

      id = R.id.testCompletionPointsMsgTv;
      TextView testCompletionPointsMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (testCompletionPointsMsgTv == null) {
        break missingId;
      }

      id = R.id.testToHome;
      MaterialButton testToHome = ViewBindings.findChildViewById(rootView, id);
      if (testToHome == null) {
        break missingId;
      }

      id = R.id.textEarned;
      TextView textEarned = ViewBindings.findChildViewById(rootView, id);
      if (textEarned == null) {
        break missingId;
      }

      // Reached only when all seven views were found. A root that is not a RelativeLayout makes
      // this cast throw a ClassCastException.
      return new SurveyCompletionDialogBinding((RelativeLayout) rootView, card, imgStar,
          popupBadgeImage, testCompletionMsgTv, testCompletionPointsMsgTv, testToHome, textEarned);
    }
    // Example: if popup_badge_image and textEarned are both absent, the block exits at the badge
    // check, so only popup_badge_image is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
