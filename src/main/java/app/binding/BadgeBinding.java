/*
 * Holds typed references to the views of the activity_badge layout, so callers reach them through
 * fields instead of repeated id lookups. A caller either inflates the layout with inflate, which
 * passes the new tree to bind, or passes an existing tree straight to bind. bind looks up each
 * required child in a fixed order and builds an instance only when all of them are present. The
 * first absent id ends the search and is reported by its resource name in a NullPointerException.
 * Every field is final and set once in the private constructor, so the references stay fixed for
 * the life of the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * Implements ViewBinding so generic code can get the layout's top view through getRoot without
 * knowing this layout's structure.
 */
public final class BadgeBinding implements ViewBinding {
  /**
   * The top view of the tree that bind received, cast to ConstraintLayout; it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrowBadges;

  @NonNull
  public final RecyclerView badgeGridView;

  @NonNull
  public final LinearLayout badgeInactive;

  @NonNull
  public final TextView badgeInactiveMessage;

  @NonNull
  public final ProgressBar badgeLoader;

  @NonNull
  public final TextView badgesHeading;

  @NonNull
  public final TextView badgesValueTv;

  @NonNull
  public final SwipeRefreshLayout creditInsightsSwipeRefreshLayout;

  @NonNull
  public final ConstraintLayout insightsBadgeListContainer;

  @NonNull
  public final LinearLayout noBadgeDashboard;

  @NonNull
  public final TextView noBadgeData;

  @NonNull
  public final TextView noInternetText;

  @NonNull
  public final TextView oops;

  @NonNull
  public final ConstraintLayout pathDetailsContainer;

  @NonNull
  public final CardView rootContainerView;

  @NonNull
  public final ConstraintLayout showBadgeDashboard;

  @NonNull
  public final TextView totalBadgesTv;

  /**
   * Private, so instances come only from bind, which calls it once every argument has been found
   * under the root.
   */
  private BadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrowBadges,
      @NonNull RecyclerView badgeGridView, @NonNull LinearLayout badgeInactive,
      @NonNull TextView badgeInactiveMessage, @NonNull ProgressBar badgeLoader,
      @NonNull TextView badgesHeading, @NonNull TextView badgesValueTv,
      @NonNull SwipeRefreshLayout creditInsightsSwipeRefreshLayout,
      @NonNull ConstraintLayout insightsBadgeListContainer, @NonNull LinearLayout noBadgeDashboard,
      @NonNull TextView noBadgeData, @NonNull TextView noInternetText, @NonNull TextView oops,
      @NonNull ConstraintLayout pathDetailsContainer, @NonNull CardView rootContainerView,
      @NonNull ConstraintLayout showBadgeDashboard, @NonNull TextView totalBadgesTv) {
    this.rootView = rootView;
    this.backArrowBadges = backArrowBadges;
    this.badgeGridView = badgeGridView;
    this.badgeInactive = badgeInactive;
    this.badgeInactiveMessage = badgeInactiveMessage;
    this.badgeLoader = badgeLoader;
    this.badgesHeading = badgesHeading;
    this.badgesValueTv = badgesValueTv;
    this.creditInsightsSwipeRefreshLayout = creditInsightsSwipeRefreshLayout;
    this.insightsBadgeListContainer = insightsBadgeListContainer;
    this.noBadgeDashboard = noBadgeDashboard;
    this.noBadgeData = noBadgeData;
    this.noInternetText = noInternetText;
    this.oops = oops;
    this.pathDetailsContainer = pathDetailsContainer;
    this.rootContainerView = rootContainerView;
    this.showBadgeDashboard = showBadgeDashboard;
    this.totalBadgesTv = totalBadgesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can give the new root layout params that fit that
    // parent, but attaching is always deferred (false) and done with addView below; when
    // attachToParent is false the parent serves only for those params and may be null.
    View root = inflater.inflate(R.layout.activity_badge, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind throws on any missing child, a layout that lacks one of these ids fails here at
    // inflation rather than later on field access.
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block id still holds the
    // view that was not found. The found views are locals of the block and are used only when
    // every lookup succeeds. Example: if back_arrow_badges and badge_grid_view are found but
    // badge_inactive is not, id is left at R.id.badge_inactive and the exception names that id.
    missingId: {
      id = R.id.back_arrow_badges;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its result is cast to the declared type, so a view with the right id but another
      // class fails with ClassCastException, not with the missing-id exception.
      ImageView backArrowBadges = ViewBindings.findChildViewById(rootView, id);
      if (backArrowBadges == null) {
        break missingId;
      }

      id = R.id.badge_grid_view;
      RecyclerView badgeGridView = ViewBindings.findChildViewById(rootView, id);
      if (badgeGridView == null) {
        break missingId;
      }

      id = R.id.badge_inactive;
      LinearLayout badgeInactive = ViewBindings.findChildViewById(rootView, id);
      if (badgeInactive == null) {
        break missingId;
      }

      id = R.id.badge_inactive_message;
      TextView badgeInactiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (badgeInactiveMessage == null) {
        break missingId;
      }

      id = R.id.badge_loader;
      ProgressBar badgeLoader = ViewBindings.findChildViewById(rootView, id);
      if (badgeLoader == null) {
        break missingId;
      }

      id = R.id.badges_heading;
      TextView badgesHeading = ViewBindings.findChildViewById(rootView, id);
      if (badgesHeading == null) {
        break missingId;
      }

      id = R.id.badgesValueTv;
      TextView badgesValueTv = ViewBindings.findChildViewById(rootView, id);
      if (badgesValueTv == null) {
        break missingId;
      }

      id = R.id.creditInsightsSwipeRefreshLayout;
      SwipeRefreshLayout creditInsightsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditInsightsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.insightsBadgeListContainer;
      ConstraintLayout insightsBadgeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightsBadgeListContainer == null) {
        break missingId;
      }

      id = R.id.no_badge_dashboard;
      LinearLayout noBadgeDashboard = ViewBindings.findChildViewById(rootView, id);
      if (noBadgeDashboard == null) {
        break missingId;
      }

      id = R.id.no_badge_data;
      TextView noBadgeData = ViewBindings.findChildViewById(rootView, id);
      if (noBadgeData == null) {
        break missingId;
      }

      id = R.id.no_internet_text;
      TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.oops;
      TextView oops = ViewBindings.findChildViewById(rootView, id);
      if (oops == null) {
        break missingId;
      }

      id = R.id.path_details_container;
      ConstraintLayout pathDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pathDetailsContainer == null) {
        break missingId;
      }

      id = R.id.rootContainerView;
      CardView rootContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rootContainerView == null) {
        break missingId;
      }

      id = R.id.show_badge_dashboard;
      ConstraintLayout showBadgeDashboard = ViewBindings.findChildViewById(rootView, id);
      if (showBadgeDashboard == null) {
        break missingId;
      }

      id = R.id.total_badges_tv;
      TextView totalBadgesTv = ViewBindings.findChildViewById(rootView, id);
      if (totalBadgesTv == null) {
        break missingId;
      }

      // No lookup checks the root, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new BadgeBinding((ConstraintLayout) rootView, backArrowBadges, badgeGridView,
          badgeInactive, badgeInactiveMessage, badgeLoader, badgesHeading, badgesValueTv,
          creditInsightsSwipeRefreshLayout, insightsBadgeListContainer, noBadgeDashboard,
          noBadgeData, noInternetText, oops, pathDetailsContainer, rootContainerView,
          showBadgeDashboard, totalBadgesTv);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
