/*
 * Gives typed access to the twenty-four child views of the points slide layout and to its
 * ConstraintLayout root. inflate builds R.layout.points_slide_layout and hands the root to bind.
 * bind looks up each child ID in the same order as the fields are declared, stops at the first one
 * that is absent and throws a NullPointerException naming it. Otherwise it passes all twenty-four
 * views to the private constructor, so every field of a returned instance is non-null. Instances
 * are immutable; getRoot returns the root given to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class PointsSlideBinding implements ViewBinding {
  /**
   * The root passed to bind; private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled by bind from the ID of matching name, in snake or camel case
   * (attemptTv from attempt_tv, line15 from line_15).
   */
  @NonNull
  public final ConstraintLayout attemptCountLayout;

  @NonNull
  public final TextView attemptTv;

  @NonNull
  public final TextView fivePointHoursWrapper;

  /**
   * This is a ConstraintLayout while onePointLayout and threePointLayout are LinearLayouts, so
   * code that treats the three alike must use a shared supertype such as ViewGroup.
   */
  @NonNull
  public final ConstraintLayout fivePointLayout;

  @NonNull
  public final TextView fivePointWrapper;

  /**
   * The three star images differ only by the ID they were bound from.
   */
  @NonNull
  public final ImageView imgFiveStar;

  @NonNull
  public final ImageView imgOneStar;

  @NonNull
  public final ImageView imgThreeStar;

  /**
   * line15 and line16 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View line15;

  @NonNull
  public final View line16;

  /**
   * Four LinearLayouts bound from linearLayout through linearLayout3, each looked up separately.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView onePointHoursWrapper;

  @NonNull
  public final LinearLayout onePointLayout;

  @NonNull
  public final TextView onePointWrapper;

  @NonNull
  public final ConstraintLayout performanceDetailCardView;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final ImageView starImg;

  @NonNull
  public final TextView textCountWrapper;

  @NonNull
  public final TextView threePointHoursWrapper;

  @NonNull
  public final LinearLayout threePointLayout;

  @NonNull
  public final TextView threePointWrapper;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the ten
   * TextViews, so a swapped pair in bind's call would still compile but attach a view to the wrong
   * field; the argument order must match the parameter order exactly.
   */
  private PointsSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attemptCountLayout, @NonNull TextView attemptTv,
      @NonNull TextView fivePointHoursWrapper, @NonNull ConstraintLayout fivePointLayout,
      @NonNull TextView fivePointWrapper, @NonNull ImageView imgFiveStar,
      @NonNull ImageView imgOneStar, @NonNull ImageView imgThreeStar, @NonNull View line15,
      @NonNull View line16, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull TextView onePointHoursWrapper, @NonNull LinearLayout onePointLayout,
      @NonNull TextView onePointWrapper, @NonNull ConstraintLayout performanceDetailCardView,
      @NonNull ConstraintLayout pointsLayout, @NonNull ImageView starImg,
      @NonNull TextView textCountWrapper, @NonNull TextView threePointHoursWrapper,
      @NonNull LinearLayout threePointLayout, @NonNull TextView threePointWrapper) {
    this.rootView = rootView;
    this.attemptCountLayout = attemptCountLayout;
    this.attemptTv = attemptTv;
    this.fivePointHoursWrapper = fivePointHoursWrapper;
    this.fivePointLayout = fivePointLayout;
    this.fivePointWrapper = fivePointWrapper;
    this.imgFiveStar = imgFiveStar;
    this.imgOneStar = imgOneStar;
    this.imgThreeStar = imgThreeStar;
    this.line15 = line15;
    this.line16 = line16;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.onePointHoursWrapper = onePointHoursWrapper;
    this.onePointLayout = onePointLayout;
    this.onePointWrapper = onePointWrapper;
    this.performanceDetailCardView = performanceDetailCardView;
    this.pointsLayout = pointsLayout;
    this.starImg = starImg;
    this.textCountWrapper = textCountWrapper;
    this.threePointHoursWrapper = threePointHoursWrapper;
    this.threePointLayout = threePointLayout;
    this.threePointWrapper = threePointWrapper;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout with all twenty-four IDs among its descendants;
   * ViewBindings.findChildViewById does not match the root itself.
   */
  @NonNull
  public static PointsSlideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // id is set before every lookup so that breaking out of the block leaves it naming the view
      // that was not found.
      id = R.id.attemptCountLayout;
      ConstraintLayout attemptCountLayout = ViewBindings.findChildViewById(rootView, R.id.attemptCountLayout);
      if (attemptCountLayout == null) {
        break missingId;
      }

      id = R.id.attempt_tv;
      TextView attemptTv = ViewBindings.findChildViewById(rootView, R.id.attempt_tv);
      if (attemptTv == null) {
        break missingId;
      }

      id = R.id.five_point_hours_wrapper;
      TextView fivePointHoursWrapper = ViewBindings.findChildViewById(rootView, R.id.five_point_hours_wrapper);
      if (fivePointHoursWrapper == null) {
        break missingId;
      }

      id = R.id.five_point_layout;
      ConstraintLayout fivePointLayout = ViewBindings.findChildViewById(rootView, R.id.five_point_layout);
      if (fivePointLayout == null) {
        break missingId;
      }

      id = R.id.five_point_wrapper;
      TextView fivePointWrapper = ViewBindings.findChildViewById(rootView, R.id.five_point_wrapper);
      if (fivePointWrapper == null) {
        break missingId;
      }

      id = R.id.imgFiveStar;
      // Each typed lookup casts its result at the assignment, so a view of another class under
      // this ID fails with ClassCastException rather than the missing-ID message.
      ImageView imgFiveStar = ViewBindings.findChildViewById(rootView, R.id.imgFiveStar);
      if (imgFiveStar == null) {
        break missingId;
      }

      id = R.id.imgOneStar;
      ImageView imgOneStar = ViewBindings.findChildViewById(rootView, R.id.imgOneStar);
      if (imgOneStar == null) {
        break missingId;
      }

      id = R.id.imgThreeStar;
      ImageView imgThreeStar = ViewBindings.findChildViewById(rootView, R.id.imgThreeStar);
      if (imgThreeStar == null) {
        break missingId;
      }

      id = R.id.line_15;
      // Assigned to plain View, so a view of any class with ID line_15 is accepted.
      View line15 = ViewBindings.findChildViewById(rootView, R.id.line_15);
      if (line15 == null) {
        break missingId;
      }

      id = R.id.line_16;
      View line16 = ViewBindings.findChildViewById(rootView, R.id.line_16);
      if (line16 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.linearLayout1);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.one_point_hours_wrapper;
      TextView onePointHoursWrapper = ViewBindings.findChildViewById(rootView, R.id.one_point_hours_wrapper);
      if (onePointHoursWrapper == null) {
        break missingId;
      }

      id = R.id.one_point_layout;
      LinearLayout onePointLayout = ViewBindings.findChildViewById(rootView, R.id.one_point_layout);
      if (onePointLayout == null) {
        break missingId;
      }

      id = R.id.one_point_wrapper;
      TextView onePointWrapper = ViewBindings.findChildViewById(rootView, R.id.one_point_wrapper);
      if (onePointWrapper == null) {
        break missingId;
      }

      id = R.id.performanceDetailCardView;
      // performanceDetailCardView is a ConstraintLayout, so its children can be laid out with
      // constraints.
      ConstraintLayout performanceDetailCardView = ViewBindings.findChildViewById(rootView, R.id.performanceDetailCardView);
      if (performanceDetailCardView == null) {
        break missingId;
      }

      id = R.id.pointsLayout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, R.id.pointsLayout);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.star_img;
      ImageView starImg = ViewBindings.findChildViewById(rootView, R.id.star_img);
      if (starImg == null) {
        break missingId;
      }

      id = R.id.text_count_wrapper;
      TextView textCountWrapper = ViewBindings.findChildViewById(rootView, R.id.text_count_wrapper);
      if (textCountWrapper == null) {
        break missingId;
      }

      id = R.id.three_point_hours_wrapper;
      TextView threePointHoursWrapper = ViewBindings.findChildViewById(rootView, R.id.three_point_hours_wrapper);
      if (threePointHoursWrapper == null) {
        break missingId;
      }

      id = R.id.three_point_layout;
      LinearLayout threePointLayout = ViewBindings.findChildViewById(rootView, R.id.three_point_layout);
      if (threePointLayout == null) {
        break missingId;
      }

      id = R.id.three_point_wrapper;
      TextView threePointWrapper = ViewBindings.findChildViewById(rootView, R.id.three_point_wrapper);
      if (threePointWrapper == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null; the root is cast here, so a
      // root of the wrong class fails only at this point.
      return new PointsSlideBinding((ConstraintLayout) rootView, attemptCountLayout, attemptTv,
          fivePointHoursWrapper, fivePointLayout, fivePointWrapper, imgFiveStar, imgOneStar,
          imgThreeStar, line15, line16, linearLayout, linearLayout1, linearLayout2, linearLayout3,
          onePointHoursWrapper, onePointLayout, onePointWrapper, performanceDetailCardView,
          pointsLayout, starImg, textCountWrapper, threePointHoursWrapper, threePointLayout,
          threePointWrapper);
    }
    // Example: if imgThreeStar is the only missing view, the first seven lookups pass, id holds
    // R.id.imgThreeStar, and the message names it; line_15 and every later ID are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PointsSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters, then adds the view
    // by hand; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.points_slide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
