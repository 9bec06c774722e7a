/*
 * Binds the points-insights detail screen, rooted at a CoordinatorLayout, to twenty typed fields.
 * These include a back arrow, title text, a SwipeRefreshLayout, a RecyclerView, interval and
 * total-points TextViews, separators, empty-state views, and two included layouts wrapped in
 * NoInternetBinding and ShimmerPlaceholderBinding. inflate builds the tree from
 * R.layout.activity_points_insights_detail, and bind resolves every field by ID in one pass. bind
 * throws a NullPointerException naming the first ID not found.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class PointsInsightsDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backArrowPointsInsights;

  @NonNull
  public final View bgBottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetCreditDetails;

  /**
   * Wraps the view with ID creditInsightNoInternetLyt, so searching by field name and by ID gives
   * different names.
   */
  @NonNull
  public final NoInternetBinding creditInsightNoInternet;

  /**
   * Resolved from R.id.creditInsightsDetailsTittleTv, whose name differs from this field's name.
   */
  @NonNull
  public final TextView creditInsightsDetailsTitle;

  @NonNull
  public final SwipeRefreshLayout creditInsightsSwipeRefresh;

  @NonNull
  public final TextView emptyPointsMsg;

  @NonNull
  public final ConstraintLayout emptyPointsScreen;

  @NonNull
  public final ImageView emptyPointsStarImg;

  @NonNull
  public final ConstraintLayout insightsPointsListContainer;

  @NonNull
  public final TextView intervalTv;

  @NonNull
  public final TextView lifetimeIntervalTv;

  @NonNull
  public final View lineSeparatorOne;

  @NonNull
  public final View lineSeparatorTwo;

  /**
   * Wraps the included placeholder found under pointsDataSetShimmerLayout in
   * ShimmerPlaceholderBinding.
   */
  @NonNull
  public final ShimmerPlaceholderBinding pointsDataSetShimmer;

  /**
   * Resolved from R.id.pointsDrillDownDetailTopBarContainer, which carries an extra word compared
   * with this field name.
   */
  @NonNull
  public final ConstraintLayout pointsDrillDownTopBarContainer;

  @NonNull
  public final RecyclerView recyclerViewCreditDetails;

  @NonNull
  public final TextView thisMonthIntervalTv;

  @NonNull
  public final TextView totalPointsLabelTv;

  @NonNull
  public final TextView totalPointsValueTv;

  /**
   * Parameters follow field order and bind passes them by position. Reordering either side would
   * mismatch same-typed arguments, such as the many TextViews, without a compile error.
   */
  private PointsInsightsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backArrowPointsInsights, @NonNull View bgBottomSheet,
      @NonNull ConstraintLayout bottomSheetCreditDetails,
      @NonNull NoInternetBinding creditInsightNoInternet,
      @NonNull TextView creditInsightsDetailsTitle,
      @NonNull SwipeRefreshLayout creditInsightsSwipeRefresh, @NonNull TextView emptyPointsMsg,
      @NonNull ConstraintLayout emptyPointsScreen, @NonNull ImageView emptyPointsStarImg,
      @NonNull ConstraintLayout insightsPointsListContainer, @NonNull TextView intervalTv,
      @NonNull TextView lifetimeIntervalTv, @NonNull View lineSeparatorOne,
      @NonNull View lineSeparatorTwo, @NonNull ShimmerPlaceholderBinding pointsDataSetShimmer,
      @NonNull ConstraintLayout pointsDrillDownTopBarContainer,
      @NonNull RecyclerView recyclerViewCreditDetails, @NonNull TextView thisMonthIntervalTv,
      @NonNull TextView totalPointsLabelTv, @NonNull TextView totalPointsValueTv) {
    this.rootView = rootView;
    this.backArrowPointsInsights = backArrowPointsInsights;
    this.bgBottomSheet = bgBottomSheet;
    this.bottomSheetCreditDetails = bottomSheetCreditDetails;
    this.creditInsightNoInternet = creditInsightNoInternet;
    this.creditInsightsDetailsTitle = creditInsightsDetailsTitle;
    this.creditInsightsSwipeRefresh = creditInsightsSwipeRefresh;
    this.emptyPointsMsg = emptyPointsMsg;
    this.emptyPointsScreen = emptyPointsScreen;
    this.emptyPointsStarImg = emptyPointsStarImg;
    this.insightsPointsListContainer = insightsPointsListContainer;
    this.intervalTv = intervalTv;
    this.lifetimeIntervalTv = lifetimeIntervalTv;
    this.lineSeparatorOne = lineSeparatorOne;
    this.lineSeparatorTwo = lineSeparatorTwo;
    this.pointsDataSetShimmer = pointsDataSetShimmer;
    this.pointsDrillDownTopBarContainer = pointsDrillDownTopBarContainer;
    this.recyclerViewCreditDetails = recyclerViewCreditDetails;
    this.thisMonthIntervalTv = thisMonthIntervalTv;
    this.totalPointsLabelTv = totalPointsLabelTv;
    this.totalPointsValueTv = totalPointsValueTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsInsightsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout parameters declared on the inflated root are not applied by
    // this inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsInsightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the layout root and not the parent.
    // Attaching, when requested, is a separate addView call.
    View root = inflater.inflate(R.layout.activity_points_insights_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsInsightsDetailBinding bind(@NonNull View rootView) {
    int id;
    // All twenty lookups share the single id variable and this label. Each assigns id before
    // searching, so at the throw it always matches the last attempted lookup.
    missingId: {
      id = R.id.backArrowPointsInsights;
      ImageView backArrowPointsInsights = ViewBindings.findChildViewById(rootView, id);
      if (backArrowPointsInsights == null) {
        break missingId;
      }

      // Typed as plain View, so any view class in the layout satisfies it; only its presence is
      // checked.
      id = R.id.bg_bottom_sheet;
      View bgBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetCreditDetails;
      ConstraintLayout bottomSheetCreditDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCreditDetails == null) {
        break missingId;
      }

      id = R.id.creditInsightNoInternetLyt;
      View creditInsightNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (creditInsightNoInternet == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding right after the null check. An exception
      // from that call leaves the remaining lookups undone.
      NoInternetBinding binding_creditInsightNoInternet = NoInternetBinding.bind(creditInsightNoInternet);

      id = R.id.creditInsightsDetailsTittleTv;
      TextView creditInsightsDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditInsightsDetailsTitle == null) {
        break missingId;
      }

      // Found by lookup beneath the root rather than taken from it, since the root here is cast to
      // CoordinatorLayout.
      id = R.id.creditInsightsSwipeRefreshLayout;
      SwipeRefreshLayout creditInsightsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (creditInsightsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.emptyPointsMsg;
      TextView emptyPointsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyPointsMsg == null) {
        break missingId;
      }

      id = R.id.emptyPointsScreen;
      ConstraintLayout emptyPointsScreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyPointsScreen == null) {
        break missingId;
      }

      id = R.id.emptyPointsStarImgView;
      ImageView emptyPointsStarImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyPointsStarImg == null) {
        break missingId;
      }

      id = R.id.insightsPointsListContainer;
      ConstraintLayout insightsPointsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightsPointsListContainer == null) {
        break missingId;
      }

      // intervalTv, lifetimeIntervalTv and thisMonthIntervalTv are three separate TextViews
      // resolved independently. A missing one fails bind even if the others exist.
      id = R.id.intervalTv;
      TextView intervalTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalTv == null) {
        break missingId;
      }

      id = R.id.lifetimeIntervalTv;
      TextView lifetimeIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeIntervalTv == null) {
        break missingId;
      }

      id = R.id.lineSeparatorOne;
      View lineSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorOne == null) {
        break missingId;
      }

      id = R.id.lineSeparatorTwo;
      View lineSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparatorTwo == null) {
        break missingId;
      }

      id = R.id.pointsDataSetShimmerLayout;
      View pointsDataSetShimmer = ViewBindings.findChildViewById(rootView, id);
      if (pointsDataSetShimmer == null) {
        break missingId;
      }
      // Same pattern as the no-internet include: the raw View is checked for null, then wrapped.
      ShimmerPlaceholderBinding binding_pointsDataSetShimmer = ShimmerPlaceholderBinding.bind(pointsDataSetShimmer);

      id = R.id.pointsDrillDownDetailTopBarContainer;
      ConstraintLayout pointsDrillDownTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsDrillDownTopBarContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewCreditDetails;
      RecyclerView recyclerViewCreditDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCreditDetails == null) {
        break missingId;
      }

      id = R.id.this_month_interval_tv;
      TextView thisMonthIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthIntervalTv == null) {
        break missingId;
      }

      id = R.id.totalPointsLabelTv;
      TextView totalPointsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsLabelTv == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, the return below runs and the throw after the
      // block is never reached.
      id = R.id.totalPointsValueTv;
      TextView totalPointsValueTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsValueTv == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new PointsInsightsDetailBinding((CoordinatorLayout) rootView, backArrowPointsInsights,
          bgBottomSheet, bottomSheetCreditDetails, binding_creditInsightNoInternet,
          creditInsightsDetailsTitle, creditInsightsSwipeRefresh, emptyPointsMsg, emptyPointsScreen,
          emptyPointsStarImg, insightsPointsListContainer, intervalTv, lifetimeIntervalTv,
          lineSeparatorOne, lineSeparatorTwo, binding_pointsDataSetShimmer,
          pointsDrillDownTopBarContainer, recyclerViewCreditDetails, thisMonthIntervalTv,
          totalPointsLabelTv, totalPointsValueTv);
    }
    // Example: if lineSeparatorTwo is absent, every earlier lookup passed and id equals
    // R.id.lineSeparatorTwo, so the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
