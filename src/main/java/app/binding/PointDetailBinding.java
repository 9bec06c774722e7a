/*
 * Binds the activity_point_detail screen layout, rooted at a CoordinatorLayout, to public fields
 * for its toolbar, app bar, loader, star images, point layouts, timer texts and mastery tip texts,
 * plus a nested binding for the included back arrow. The one-argument inflate delegates to the
 * three-argument form without a parent. That form inflates detached, optionally adds the root to
 * parent, and hands it to bind. bind checks every required id in declaration order, builds the
 * nested back-arrow binding from its container, and either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

public final class PointDetailBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to CoordinatorLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the included container by Id_back_arrow and
   * passes it to BackArrowBinding.bind, so the arrow's own children are reached through this
   * object.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final TextView attemptPointWrapper;

  @NonNull
  public final TextView attemptTipWrapper;

  @NonNull
  public final ConstraintLayout fivePointLayout;

  @NonNull
  public final LinearLayout fiveTextImgContainer;

  /**
   * imgFiveStar through imgFiveStar3 are four separate ids, not an array; code that updates them
   * must touch each field.
   */
  @NonNull
  public final ImageView imgFiveStar;

  @NonNull
  public final ImageView imgFiveStar1;

  @NonNull
  public final ImageView imgFiveStar2;

  @NonNull
  public final ImageView imgFiveStar3;

  @NonNull
  public final ImageView imgOneStar;

  @NonNull
  public final ImageView imgThreeStar;

  /**
   * line15 and line16 are declared as plain View, so any view class in the layout satisfies them,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View line15;

  @NonNull
  public final View line16;

  /**
   * Typed ConstraintLayout, so the view with id linearLayoutPoints must be one, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayoutPoints;

  /**
   * The only ProgressBar in the binding; like every field it is required, so the layout must
   * contain it even when it is hidden, since lookups also find invisible or gone views.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView masteryPointImg;

  /**
   * masteryPointTv and the mastery tip texts with and without Wrapper are separate TextViews; each
   * needs its own id in the layout.
   */
  @NonNull
  public final TextView masteryPointTv;

  @NonNull
  public final TextView masteryTipOne;

  @NonNull
  public final TextView masteryTipOneWrapper;

  @NonNull
  public final TextView masteryTipThree;

  @NonNull
  public final TextView masteryTipThreeWrapper;

  @NonNull
  public final TextView masteryTipTwo;

  @NonNull
  public final TextView masteryTipTwoWrapper;

  /**
   * Required like the others, so a layout that drops this text makes bind fail even if the screen
   * never shows it.
   */
  @NonNull
  public final TextView noPointsAwardedTv;

  @NonNull
  public final ConstraintLayout onePointLayout;

  @NonNull
  public final LinearLayout oneTxtImgContainer;

  /**
   * Typed with the AndroidX CardView, so a platform or other card class under this id fails the
   * cast in bind.
   */
  @NonNull
  public final CardView performanceDetailCardView;

  /**
   * The Material AppBarLayout class; the lookup fails at the cast if the layout uses another bar
   * container under this id.
   */
  @NonNull
  public final AppBarLayout pointAppBarLayout;

  @NonNull
  public final RelativeLayout pointLayout;

  /**
   * The AndroidX appcompat Toolbar, not android.widget.Toolbar; the view in the layout must be
   * that class for the lookup to succeed.
   */
  @NonNull
  public final Toolbar pointToolbar;

  @NonNull
  public final TextView pointToolbarTitle;

  @NonNull
  public final TextView questionMasteryPoints;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textViewOneTimer;

  @NonNull
  public final TextView textViewTimerThree;

  @NonNull
  public final TextView textViewTwoTimer;

  @NonNull
  public final ConstraintLayout threePointLayout;

  @NonNull
  public final LinearLayout threeTxtImgContainer;

  @NonNull
  public final TextView topicMasteryPoints;

  @NonNull
  public final TextView topicMasteryTipWrapper;

  /**
   * Private: instances come only from bind, which passes a non-null value for every argument, so
   * no field of a returned binding is null.
   */
  private PointDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull BackArrowBinding backArrow,
      @NonNull TextView attemptPointWrapper, @NonNull TextView attemptTipWrapper,
      @NonNull ConstraintLayout fivePointLayout, @NonNull LinearLayout fiveTextImgContainer,
      @NonNull ImageView imgFiveStar, @NonNull ImageView imgFiveStar1,
      @NonNull ImageView imgFiveStar2, @NonNull ImageView imgFiveStar3,
      @NonNull ImageView imgOneStar, @NonNull ImageView imgThreeStar, @NonNull View line15,
      @NonNull View line16, @NonNull ConstraintLayout linearLayoutPoints,
      @NonNull ProgressBar loader, @NonNull ImageView masteryPointImg,
      @NonNull TextView masteryPointTv, @NonNull TextView masteryTipOne,
      @NonNull TextView masteryTipOneWrapper, @NonNull TextView masteryTipThree,
      @NonNull TextView masteryTipThreeWrapper, @NonNull TextView masteryTipTwo,
      @NonNull TextView masteryTipTwoWrapper, @NonNull TextView noPointsAwardedTv,
      @NonNull ConstraintLayout onePointLayout, @NonNull LinearLayout oneTxtImgContainer,
      @NonNull CardView performanceDetailCardView, @NonNull AppBarLayout pointAppBarLayout,
      @NonNull RelativeLayout pointLayout, @NonNull Toolbar pointToolbar,
      @NonNull TextView pointToolbarTitle, @NonNull TextView questionMasteryPoints,
      @NonNull TextView textFive, @NonNull TextView textOne, @NonNull TextView textThree,
      @NonNull TextView textViewOneTimer, @NonNull TextView textViewTimerThree,
      @NonNull TextView textViewTwoTimer, @NonNull ConstraintLayout threePointLayout,
      @NonNull LinearLayout threeTxtImgContainer, @NonNull TextView topicMasteryPoints,
      @NonNull TextView topicMasteryTipWrapper) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.attemptPointWrapper = attemptPointWrapper;
    this.attemptTipWrapper = attemptTipWrapper;
    this.fivePointLayout = fivePointLayout;
    this.fiveTextImgContainer = fiveTextImgContainer;
    this.imgFiveStar = imgFiveStar;
    this.imgFiveStar1 = imgFiveStar1;
    this.imgFiveStar2 = imgFiveStar2;
    this.imgFiveStar3 = imgFiveStar3;
    this.imgOneStar = imgOneStar;
    this.imgThreeStar = imgThreeStar;
    this.line15 = line15;
    this.line16 = line16;
    this.linearLayoutPoints = linearLayoutPoints;
    this.loader = loader;
    this.masteryPointImg = masteryPointImg;
    this.masteryPointTv = masteryPointTv;
    this.masteryTipOne = masteryTipOne;
    this.masteryTipOneWrapper = masteryTipOneWrapper;
    this.masteryTipThree = masteryTipThree;
    this.masteryTipThreeWrapper = masteryTipThreeWrapper;
    this.masteryTipTwo = masteryTipTwo;
    this.masteryTipTwoWrapper = masteryTipTwoWrapper;
    this.noPointsAwardedTv = noPointsAwardedTv;
    this.onePointLayout = onePointLayout;
    this.oneTxtImgContainer = oneTxtImgContainer;
    this.performanceDetailCardView = performanceDetailCardView;
    this.pointAppBarLayout = pointAppBarLayout;
    this.pointLayout = pointLayout;
    this.pointToolbar = pointToolbar;
    this.pointToolbarTitle = pointToolbarTitle;
    this.questionMasteryPoints = questionMasteryPoints;
    this.textFive = textFive;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textViewOneTimer = textViewOneTimer;
    this.textViewTimerThree = textViewTimerThree;
    this.textViewTwoTimer = textViewTwoTimer;
    this.threePointLayout = threePointLayout;
    this.threeTxtImgContainer = threeTxtImgContainer;
    this.topicMasteryPoints = topicMasteryPoints;
    this.topicMasteryTipWrapper = topicMasteryTipWrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout_ attributes from the XML have no
   * parent to turn them into layout params.
   */
  @NonNull
  public static PointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the CoordinatorLayout itself; with
    // true it would return parent, and the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_point_detail, parent, false);
    // The caller must supply a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The container is fetched as a plain View; only its presence is checked here, and its
      // children are handled by BackArrowBinding.bind.
      id = R.id.Id_back_arrow;
      View Id_back_arrow = ViewBindings.findChildViewById(rootView, id);
      if (Id_back_arrow == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before a later missing id in this layout is checked.
      BackArrowBinding backArrow = BackArrowBinding.bind(Id_back_arrow);

      // Each step sets id before searching, so a break leaves id naming the absent view; for
      // instance, if only loader is missing, the steps through linearLayoutPoints pass and the
      // message names R.id.loader.
      id = R.id.attempt_point_wrapper;
      // findChildViewById is generic and its result is cast at this assignment, so a view with
      // this id that is not a TextView throws ClassCastException, not the missing-view
      // NullPointerException.
      TextView attemptPointWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attemptPointWrapper == null) {
        break missingId;
      }

      id = R.id.attempt_tip_wrapper;
      TextView attemptTipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attemptTipWrapper == null) {
        break missingId;
      }

      id = R.id.five_point_layout;
      ConstraintLayout fivePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (fivePointLayout == null) {
        break missingId;
      }

      id = R.id.five_text_img_container;
      LinearLayout fiveTextImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiveTextImgContainer == null) {
        break missingId;
      }

      // The four five-star ids are checked one by one in this order, so a layout missing only
      // imgFiveStar2 is reported under that id after imgFiveStar and imgFiveStar1 have passed.
      id = R.id.imgFiveStar;
      ImageView imgFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (imgFiveStar == null) {
        break missingId;
      }

      id = R.id.imgFiveStar1;
      ImageView imgFiveStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFiveStar1 == null) {
        break missingId;
      }

      id = R.id.imgFiveStar2;
      ImageView imgFiveStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgFiveStar2 == null) {
        break missingId;
      }

      id = R.id.imgFiveStar3;
      ImageView imgFiveStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgFiveStar3 == null) {
        break missingId;
      }

      id = R.id.imgOneStar;
      ImageView imgOneStar = ViewBindings.findChildViewById(rootView, id);
      if (imgOneStar == null) {
        break missingId;
      }

      id = R.id.imgThreeStar;
      ImageView imgThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (imgThreeStar == null) {
        break missingId;
      }

      id = R.id.line_15;
      // Declared as View, so this lookup accepts any view class and cannot fail on type.
      View line15 = ViewBindings.findChildViewById(rootView, id);
      if (line15 == null) {
        break missingId;
      }

      id = R.id.line_16;
      View line16 = ViewBindings.findChildViewById(rootView, id);
      if (line16 == null) {
        break missingId;
      }

      id = R.id.linearLayoutPoints;
      ConstraintLayout linearLayoutPoints = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPoints == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mastery_point_img;
      ImageView masteryPointImg = ViewBindings.findChildViewById(rootView, id);
      if (masteryPointImg == null) {
        break missingId;
      }

      id = R.id.mastery_point_tv;
      TextView masteryPointTv = ViewBindings.findChildViewById(rootView, id);
      if (masteryPointTv == null) {
        break missingId;
      }

      id = R.id.mastery_tip_one;
      TextView masteryTipOne = ViewBindings.findChildViewById(rootView, id);
      if (masteryTipOne == null) {
        break missingId;
      }

      id = R.id.mastery_tip_one_wrapper;
      TextView masteryTipOneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (masteryTipOneWrapper == null) {
        break missingId;
      }

      id = R.id.mastery_tip_three;
      TextView masteryTipThree = ViewBindings.findChildViewById(rootView, id);
      if (masteryTipThree == null) {
        break missingId;
      }

      id = R.id.mastery_tip_three_wrapper;
      TextView masteryTipThreeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (masteryTipThreeWrapper == null) {
        break missingId;
      }

      id = R.id.mastery_tip_two;
      TextView masteryTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (masteryTipTwo == null) {
        break missingId;
      }

      id = R.id.mastery_tip_two_wrapper;
      TextView masteryTipTwoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (masteryTipTwoWrapper == null) {
        break missingId;
      }

      id = R.id.no_points_awarded_tv;
      TextView noPointsAwardedTv = ViewBindings.findChildViewById(rootView, id);
      if (noPointsAwardedTv == null) {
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

      id = R.id.performanceDetailCardView;
      // findChildViewById searches the descendants of rootView, so nesting depth does not matter
      // as long as the card sits somewhere under the root.
      CardView performanceDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (performanceDetailCardView == null) {
        break missingId;
      }

      id = R.id.point_app_bar_layout;
      AppBarLayout pointAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointAppBarLayout == null) {
        break missingId;
      }

      id = R.id.point_layout;
      // Typed RelativeLayout; changing this container to another class in the layout also requires
      // this local, the field and the constructor parameter to change together.
      RelativeLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_toolbar;
      Toolbar pointToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pointToolbar == null) {
        break missingId;
      }

      id = R.id.point_toolbar_title;
      // Looked up from the root, not from pointToolbar, so it is found wherever it sits under the
      // root.
      TextView pointToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointToolbarTitle == null) {
        break missingId;
      }

      id = R.id.question_mastery_points;
      TextView questionMasteryPoints = ViewBindings.findChildViewById(rootView, id);
      if (questionMasteryPoints == null) {
        break missingId;
      }

      // textFive, textOne and textThree are checked in the order Five, One, Three, which only
      // decides which id a failure reports when more than one is missing.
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

      // textViewTimerThree does not follow the pattern of textViewOneTimer and textViewTwoTimer;
      // the field matches the id exactly, so search for the id as written.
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

      id = R.id.topic_mastery_points;
      TextView topicMasteryPoints = ViewBindings.findChildViewById(rootView, id);
      if (topicMasteryPoints == null) {
        break missingId;
      }

      id = R.id.topic_mastery_tip_wrapper;
      TextView topicMasteryTipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topicMasteryTipWrapper == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a CoordinatorLayout; with another root
      // type it throws ClassCastException after all lookups have passed.
      return new PointDetailBinding((CoordinatorLayout) rootView, backArrow, attemptPointWrapper,
          attemptTipWrapper, fivePointLayout, fiveTextImgContainer, imgFiveStar, imgFiveStar1,
          imgFiveStar2, imgFiveStar3, imgOneStar, imgThreeStar, line15, line16, linearLayoutPoints,
          loader, masteryPointImg, masteryPointTv, masteryTipOne, masteryTipOneWrapper,
          masteryTipThree, masteryTipThreeWrapper, masteryTipTwo, masteryTipTwoWrapper,
          noPointsAwardedTv, onePointLayout, oneTxtImgContainer, performanceDetailCardView,
          pointAppBarLayout, pointLayout, pointToolbar, pointToolbarTitle, questionMasteryPoints,
          textFive, textOne, textThree, textViewOneTimer, textViewTimerThree, textViewTwoTimer,
          threePointLayout, threeTxtImgContainer, topicMasteryPoints, topicMasteryTipWrapper);
    }
    // Reached only by a break from the block above; getResourceName converts id to its
    // package:type/entry name, so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
