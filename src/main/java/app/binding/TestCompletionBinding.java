/*
 * Wraps an already inflated test-completion layout in typed fields for its point tiers, star
 * images, timer and message texts, and nested containers. Only bind is offered, so the caller
 * inflates the layout and passes the root in. bind looks up twenty-five children below the root in
 * a fixed order and takes the root itself as rootContainerView. It then calls the private
 * constructor. The first child not found ends it with a NullPointerException carrying that child's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class TestCompletionBinding implements ViewBinding {
  /**
   * The same object as rootContainerView; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fivePointLayout;

  @NonNull
  public final LinearLayout fiveTxtImgContainer;

  /**
   * imgStar carries no count in its name, unlike the one, three and five star images. Each is
   * found by an ID spelled like its field.
   */
  @NonNull
  public final ImageView imgFiveStar;

  @NonNull
  public final ImageView imgOneStar;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgThreeStar;

  /**
   * Held as a plain View, so any view type with the line_15 ID satisfies the lookup.
   */
  @NonNull
  public final View line15;

  @NonNull
  public final ConstraintLayout linearLayoutPoints;

  @NonNull
  public final ConstraintLayout linearLayoutPoints1;

  @NonNull
  public final ConstraintLayout onePointLayout;

  @NonNull
  public final LinearLayout oneTxtImgContainer;

  @NonNull
  public final ConstraintLayout pointsEarnedLayout;

  /**
   * Set to the root view passed to bind, not found by ID.
   */
  @NonNull
  public final ConstraintLayout rootContainerView;

  /**
   * A descendant whose ID is rootContainerView. The suffix 1 tells it apart from the root field of
   * the same name.
   */
  @NonNull
  public final ConstraintLayout rootContainerView1;

  @NonNull
  public final TextView testCompletionMsgTv;

  @NonNull
  public final TextView testCompletionPointsMsgTv;

  @NonNull
  public final TextView textEarned;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  /**
   * The three timer fields follow two name patterns (OneTimer, TwoTimer, TimerThree). Each matches
   * an ID spelled the same way, so a rename must change both.
   */
  @NonNull
  public final TextView textViewOneTimer;

  @NonNull
  public final TextView textViewPointsHeading;

  @NonNull
  public final TextView textViewTimerThree;

  @NonNull
  public final TextView textViewTwoTimer;

  @NonNull
  public final ConstraintLayout threePointLayout;

  @NonNull
  public final LinearLayout threeTxtImgContainer;

  /**
   * Private: only bind creates instances, so each argument has passed its null check. The root
   * arrives twice, as rootView and as rootContainerView.
   */
  private TestCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fivePointLayout, @NonNull LinearLayout fiveTxtImgContainer,
      @NonNull ImageView imgFiveStar, @NonNull ImageView imgOneStar, @NonNull ImageView imgStar,
      @NonNull ImageView imgThreeStar, @NonNull View line15,
      @NonNull ConstraintLayout linearLayoutPoints,
      @NonNull ConstraintLayout linearLayoutPoints1, @NonNull ConstraintLayout onePointLayout,
      @NonNull LinearLayout oneTxtImgContainer, @NonNull ConstraintLayout pointsEarnedLayout,
      @NonNull ConstraintLayout rootContainerView, @NonNull ConstraintLayout rootContainerView1,
      @NonNull TextView testCompletionMsgTv,
      @NonNull TextView testCompletionPointsMsgTv, @NonNull TextView textEarned,
      @NonNull TextView textFive, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull TextView textViewOneTimer, @NonNull TextView textViewPointsHeading,
      @NonNull TextView textViewTimerThree, @NonNull TextView textViewTwoTimer,
      @NonNull ConstraintLayout threePointLayout, @NonNull LinearLayout threeTxtImgContainer) {
    this.rootView = rootView;
    this.fivePointLayout = fivePointLayout;
    this.fiveTxtImgContainer = fiveTxtImgContainer;
    this.imgFiveStar = imgFiveStar;
    this.imgOneStar = imgOneStar;
    this.imgStar = imgStar;
    this.imgThreeStar = imgThreeStar;
    this.line15 = line15;
    this.linearLayoutPoints = linearLayoutPoints;
    this.linearLayoutPoints1 = linearLayoutPoints1;
    this.onePointLayout = onePointLayout;
    this.oneTxtImgContainer = oneTxtImgContainer;
    this.pointsEarnedLayout = pointsEarnedLayout;
    this.rootContainerView = rootContainerView;
    this.rootContainerView1 = rootContainerView1;
    this.testCompletionMsgTv = testCompletionMsgTv;
    this.testCompletionPointsMsgTv = testCompletionPointsMsgTv;
    this.textEarned = textEarned;
    this.textFive = textFive;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textViewOneTimer = textViewOneTimer;
    this.textViewPointsHeading = textViewPointsHeading;
    this.textViewTimerThree = textViewTimerThree;
    this.textViewTwoTimer = textViewTwoTimer;
    this.threePointLayout = threePointLayout;
    this.threeTxtImgContainer = threeTxtImgContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that rootContainerView holds.
    return rootView;
  }

  @NonNull
  public static TestCompletionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Every lookup sets id first. A null result breaks to the throw with id naming the failed
    // view, and the lookups after it are not attempted.
    missingId: {
      id = R.id.five_point_layout;
      ConstraintLayout fivePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (fivePointLayout == null) {
        break missingId;
      }

      // The ID here is spelled five_text_img_container, while the one and three containers use
      // txt. The field name follows the field pattern, not the ID.
      id = R.id.five_text_img_container;
      LinearLayout fiveTxtImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiveTxtImgContainer == null) {
        break missingId;
      }

      id = R.id.imgFiveStar;
      ImageView imgFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (imgFiveStar == null) {
        break missingId;
      }

      id = R.id.imgOneStar;
      ImageView imgOneStar = ViewBindings.findChildViewById(rootView, id);
      if (imgOneStar == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgThreeStar;
      ImageView imgThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (imgThreeStar == null) {
        break missingId;
      }

      // No narrower type is required, so any View subtype with this ID is accepted.
      id = R.id.line_15;
      View line15 = ViewBindings.findChildViewById(rootView, id);
      if (line15 == null) {
        break missingId;
      }

      id = R.id.linearLayoutPoints;
      ConstraintLayout linearLayoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPoints == null) {
        break missingId;
      }

      id = R.id.linearLayoutPoints1;
      ConstraintLayout linearLayoutPoints1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPoints1 == null) {
        break missingId;
      }

      id = R.id.one_point_layout;
      ConstraintLayout onePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (onePointLayout == null) {
        break missingId;
      }

      id = R.id.one_txt_img_container;
      LinearLayout oneTxtImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneTxtImgContainer == null) {
        break missingId;
      }

      id = R.id.pointsEarnedLayout;
      ConstraintLayout pointsEarnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarnedLayout == null) {
        break missingId;
      }

      // The root is cast here, in field order, only after the eleven lookups before it succeed. If
      // the root is not a ConstraintLayout, ClassCastException is thrown and the remaining lookups
      // never run.
      ConstraintLayout rootContainerView = (ConstraintLayout) rootView;

      // The lookup searches only the root's descendants, so it returns an inner view with the
      // rootContainerView ID, never the root itself.
      id = R.id.rootContainerView;
      ConstraintLayout rootContainerView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootContainerView1 == null) {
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

      id = R.id.textEarned;
      TextView textEarned = ViewBindings.findChildViewById(rootView, id);
      if (textEarned == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textViewOneTimer;
      TextView textViewOneTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneTimer == null) {
        break missingId;
      }

      id = R.id.textViewPointsHeading;
      TextView textViewPointsHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewPointsHeading == null) {
        break missingId;
      }

      id = R.id.textViewTimerThree;
      TextView textViewTimerThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimerThree == null) {
        break missingId;
      }

      id = R.id.textViewTwoTimer;
      TextView textViewTwoTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwoTimer == null) {
        break missingId;
      }

      id = R.id.three_point_layout;
      ConstraintLayout threePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (threePointLayout == null) {
        break missingId;
      }

      id = R.id.three_txt_img_container;
      LinearLayout threeTxtImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (threeTxtImgContainer == null) {
        break missingId;
      }

      // rootContainerView is passed twice: first as the binding's root, then as its own field.
      return new TestCompletionBinding(rootContainerView, fivePointLayout, fiveTxtImgContainer,
          imgFiveStar, imgOneStar, imgStar, imgThreeStar, line15, linearLayoutPoints,
          linearLayoutPoints1, onePointLayout, oneTxtImgContainer, pointsEarnedLayout,
          rootContainerView, rootContainerView1, testCompletionMsgTv, testCompletionPointsMsgTv,
          textEarned, textFive, textOne, textThree, textViewOneTimer, textViewPointsHeading,
          textViewTimerThree, textViewTwoTimer, threePointLayout, threeTxtImgContainer);
    }
    // Example: if the layout lacks textEarned, the lookups through testCompletionPointsMsgTv
    // succeed and the root cast has already run. id then holds R.id.textEarned, so the message
    // ends with id/textEarned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
