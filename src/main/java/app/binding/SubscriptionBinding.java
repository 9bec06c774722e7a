/*
 * Maps the activity_subscription layout onto a typed object whose public final fields point at the
 * screen's named views, including two nested bindings for included layouts. inflate builds the
 * tree, optionally adds it to a parent, and then calls bind. bind looks up each id in a fixed
 * order and stops at the first one missing, reporting its resource name in a NullPointerException.
 * Two of the found views are not kept raw but passed to BackArrowBinding.bind and
 * NoInternetBinding.bind. The root is stored twice, as rootView and as swipeRefresh, because the
 * outermost SwipeRefreshLayout has no lookup of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * Holds one reference per id-bearing view of the activity_subscription layout, with the root kept
 * private and returned by getRoot(). Every reference is set once in the constructor and never changes,
 * and none is null once bind returns.
 */
public final class SubscriptionBinding implements ViewBinding {
  /**
   * Same object as swipeRefresh, since both come from casting the view passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds a binding object rather than a view. The view found under Id_back_arrow is handed to
   * BackArrowBinding.bind, and only the result of that call is kept.
   */
  @NonNull
  public final BackArrowBinding backArrowInclude;

  @NonNull
  public final View line1;

  @NonNull
  public final View line11;

  @NonNull
  public final View line13;

  @NonNull
  public final ImageView scannerImage;

  /**
   * Declared as plain View, so any view with this id is accepted. Callers that need a narrower
   * type must cast it themselves. The same holds for every other View-typed field.
   */
  @NonNull
  public final View subscribeActionTxt;

  @NonNull
  public final ConstraintLayout subscribeShimmerItem1;

  @NonNull
  public final ConstraintLayout subscribeShimmerItem2;

  @NonNull
  public final ConstraintLayout subscribeShimmerItem3;

  @NonNull
  public final View subscribedTxt;

  @NonNull
  public final View subscribedTxt1;

  @NonNull
  public final View subscribedTxt3;

  @NonNull
  public final AppBarLayout subscriptionAppBarLayout;

  @NonNull
  public final CardView subscriptionCv1;

  @NonNull
  public final CardView subscriptionCv2;

  @NonNull
  public final CardView subscriptionCv3;

  @NonNull
  public final View subscriptionDateTxt;

  @NonNull
  public final View subscriptionDateTxt1;

  @NonNull
  public final View subscriptionDateTxt3;

  @NonNull
  public final View subscriptionDescriptionTxt;

  @NonNull
  public final View subscriptionDescriptionTxt1;

  @NonNull
  public final View subscriptionDescriptionTxt3;

  @NonNull
  public final ConstraintLayout subscriptionEmptyMessageCv;

  @NonNull
  public final TextView subscriptionEmptyMsg;

  @NonNull
  public final TextView subscriptionEmptyMsg1;

  @NonNull
  public final ImageView subscriptionEmptyView;

  @NonNull
  public final View subscriptionNameTxt;

  @NonNull
  public final View subscriptionNameTxt1;

  @NonNull
  public final View subscriptionNameTxt3;

  /**
   * Like backArrowInclude, this is a nested binding, built by NoInternetBinding.bind from the view
   * found under subscription_no_internet_view.
   */
  @NonNull
  public final NoInternetBinding subscriptionNoInternetView;

  /**
   * No id lookup backs this field. It is the root itself, cast in bind, and so it is the same
   * instance that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only the reference to the shimmer container is stored. Starting or stopping its effect is left
   * to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout subscriptionShimmerLayout;

  @NonNull
  public final Toolbar subscriptionToolbar;

  /**
   * Only the reference is stored. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView subscriptionsRecycler;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View unsubscribeTxt1;

  @NonNull
  public final View unsubscribeTxt33;

  @NonNull
  public final ProgressBar vaultLoader;

  @NonNull
  public final View verticalLineTv;

  @NonNull
  public final View verticalLineTv1;

  @NonNull
  public final View verticalLineTv3;

  /**
   * Reached only from bind, after every lookup and both nested binds have succeeded. Arguments are
   * positional and many share the type View. Reordering these parameters without reordering the
   * call in bind would still compile but would assign views to the wrong fields.
   */
  private SubscriptionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BackArrowBinding backArrowInclude, @NonNull View line1, @NonNull View line11,
      @NonNull View line13, @NonNull ImageView scannerImage, @NonNull View subscribeActionTxt,
      @NonNull ConstraintLayout subscribeShimmerItem1, @NonNull ConstraintLayout subscribeShimmerItem2,
      @NonNull ConstraintLayout subscribeShimmerItem3, @NonNull View subscribedTxt,
      @NonNull View subscribedTxt1, @NonNull View subscribedTxt3,
      @NonNull AppBarLayout subscriptionAppBarLayout, @NonNull CardView subscriptionCv1,
      @NonNull CardView subscriptionCv2, @NonNull CardView subscriptionCv3,
      @NonNull View subscriptionDateTxt, @NonNull View subscriptionDateTxt1,
      @NonNull View subscriptionDateTxt3, @NonNull View subscriptionDescriptionTxt,
      @NonNull View subscriptionDescriptionTxt1, @NonNull View subscriptionDescriptionTxt3,
      @NonNull ConstraintLayout subscriptionEmptyMessageCv, @NonNull TextView subscriptionEmptyMsg,
      @NonNull TextView subscriptionEmptyMsg1, @NonNull ImageView subscriptionEmptyView,
      @NonNull View subscriptionNameTxt, @NonNull View subscriptionNameTxt1,
      @NonNull View subscriptionNameTxt3, @NonNull NoInternetBinding subscriptionNoInternetView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ShimmerFrameLayout subscriptionShimmerLayout,
      @NonNull Toolbar subscriptionToolbar, @NonNull RecyclerView subscriptionsRecycler,
      @NonNull TextView toolbarTitle, @NonNull View unsubscribeTxt1, @NonNull View unsubscribeTxt33,
      @NonNull ProgressBar vaultLoader, @NonNull View verticalLineTv, @NonNull View verticalLineTv1,
      @NonNull View verticalLineTv3) {
    // rootView and swipeRefresh receive the same object, because bind passes the cast root for
    // both.
    this.rootView = rootView;
    this.backArrowInclude = backArrowInclude;
    this.line1 = line1;
    this.line11 = line11;
    this.line13 = line13;
    this.scannerImage = scannerImage;
    this.subscribeActionTxt = subscribeActionTxt;
    this.subscribeShimmerItem1 = subscribeShimmerItem1;
    this.subscribeShimmerItem2 = subscribeShimmerItem2;
    this.subscribeShimmerItem3 = subscribeShimmerItem3;
    this.subscribedTxt = subscribedTxt;
    this.subscribedTxt1 = subscribedTxt1;
    this.subscribedTxt3 = subscribedTxt3;
    this.subscriptionAppBarLayout = subscriptionAppBarLayout;
    this.subscriptionCv1 = subscriptionCv1;
    this.subscriptionCv2 = subscriptionCv2;
    this.subscriptionCv3 = subscriptionCv3;
    this.subscriptionDateTxt = subscriptionDateTxt;
    this.subscriptionDateTxt1 = subscriptionDateTxt1;
    this.subscriptionDateTxt3 = subscriptionDateTxt3;
    this.subscriptionDescriptionTxt = subscriptionDescriptionTxt;
    this.subscriptionDescriptionTxt1 = subscriptionDescriptionTxt1;
    this.subscriptionDescriptionTxt3 = subscriptionDescriptionTxt3;
    this.subscriptionEmptyMessageCv = subscriptionEmptyMessageCv;
    this.subscriptionEmptyMsg = subscriptionEmptyMsg;
    this.subscriptionEmptyMsg1 = subscriptionEmptyMsg1;
    this.subscriptionEmptyView = subscriptionEmptyView;
    this.subscriptionNameTxt = subscriptionNameTxt;
    this.subscriptionNameTxt1 = subscriptionNameTxt1;
    this.subscriptionNameTxt3 = subscriptionNameTxt3;
    this.subscriptionNoInternetView = subscriptionNoInternetView;
    this.swipeRefresh = swipeRefresh;
    this.subscriptionShimmerLayout = subscriptionShimmerLayout;
    this.subscriptionToolbar = subscriptionToolbar;
    this.subscriptionsRecycler = subscriptionsRecycler;
    this.toolbarTitle = toolbarTitle;
    this.unsubscribeTxt1 = unsubscribeTxt1;
    this.unsubscribeTxt33 = unsubscribeTxt33;
    this.vaultLoader = vaultLoader;
    this.verticalLineTv = verticalLineTv;
    this.verticalLineTv1 = verticalLineTv1;
    this.verticalLineTv3 = verticalLineTv3;
  }

  /**
   * Declared to return SwipeRefreshLayout rather than View, so callers get the refresh methods
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-derived layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view rather than the parent, which is what
    // bind needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If bind then throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold all the ids below, and whose own class is
   * SwipeRefreshLayout for the root casts. Lookups stop at the first null, so only that id is
   * reported, and the order here decides which name appears when several views are missing.
   */
  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup. Each break skips the return and
    // lands on the error code after the block, and the block is left normally only through the
    // return.
    missingId: {
      id = R.id.Id_back_arrow;
      // The include is found by its id like any other view. Anything that BackArrowBinding.bind
      // throws on the next step propagates straight out of this method, bypassing the missing-id
      // report at the end.
      View backArrowInclude = ViewBindings.findChildViewById(rootView, id);
      if (backArrowInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, later ids here are never
      // checked.
      BackArrowBinding binding_backArrowInclude = BackArrowBinding.bind(backArrowInclude);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line13;
      View line13 = ViewBindings.findChildViewById(rootView, id);
      if (line13 == null) {
        break missingId;
      }

      id = R.id.scannerImage;
      ImageView scannerImage = ViewBindings.findChildViewById(rootView, id);
      if (scannerImage == null) {
        break missingId;
      }

      id = R.id.subscribeActionTxt;
      View subscribeActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscribeActionTxt == null) {
        break missingId;
      }

      id = R.id.subscribe_shimmer_item1;
      // The generic lookup casts at this assignment. A view with this id but a different class
      // throws ClassCastException here instead of being reported as missing.
      ConstraintLayout subscribeShimmerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeShimmerItem1 == null) {
        break missingId;
      }

      id = R.id.subscribe_shimmer_item2;
      ConstraintLayout subscribeShimmerItem2 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeShimmerItem2 == null) {
        break missingId;
      }

      id = R.id.subscribe_shimmer_item3;
      ConstraintLayout subscribeShimmerItem3 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeShimmerItem3 == null) {
        break missingId;
      }

      id = R.id.subscribed_txt;
      View subscribedTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTxt == null) {
        break missingId;
      }

      id = R.id.subscribed_txt1;
      View subscribedTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTxt1 == null) {
        break missingId;
      }

      id = R.id.subscribed_txt3;
      View subscribedTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTxt3 == null) {
        break missingId;
      }

      id = R.id.subscription_app_bar_layout;
      // The same class check applies here. The view must be an AppBarLayout from the material
      // components library or a subclass of it.
      AppBarLayout subscriptionAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAppBarLayout == null) {
        break missingId;
      }

      id = R.id.subscription_cv1;
      CardView subscriptionCv1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCv1 == null) {
        break missingId;
      }

      id = R.id.subscription_cv2;
      CardView subscriptionCv2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCv2 == null) {
        break missingId;
      }

      id = R.id.subscription_cv3;
      CardView subscriptionCv3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCv3 == null) {
        break missingId;
      }

      id = R.id.subscription_date_txt;
      View subscriptionDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateTxt == null) {
        break missingId;
      }

      id = R.id.subscription_date_txt1;
      View subscriptionDateTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateTxt1 == null) {
        break missingId;
      }

      id = R.id.subscription_date_txt3;
      View subscriptionDateTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateTxt3 == null) {
        break missingId;
      }

      id = R.id.subscription_description_txt;
      View subscriptionDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.subscription_description_txt1;
      View subscriptionDescriptionTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionTxt1 == null) {
        break missingId;
      }

      id = R.id.subscription_description_txt3;
      View subscriptionDescriptionTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionTxt3 == null) {
        break missingId;
      }

      id = R.id.subscription_empty_message_cv;
      ConstraintLayout subscriptionEmptyMessageCv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEmptyMessageCv == null) {
        break missingId;
      }

      id = R.id.subscription_empty_msg;
      TextView subscriptionEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEmptyMsg == null) {
        break missingId;
      }

      id = R.id.subscription_empty_msg1;
      TextView subscriptionEmptyMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEmptyMsg1 == null) {
        break missingId;
      }

      id = R.id.subscription_empty_view;
      ImageView subscriptionEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEmptyView == null) {
        break missingId;
      }

      id = R.id.subscription_name_txt;
      View subscriptionNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameTxt == null) {
        break missingId;
      }

      id = R.id.subscription_name_txt1;
      View subscriptionNameTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameTxt1 == null) {
        break missingId;
      }

      id = R.id.subscription_name_txt3;
      View subscriptionNameTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameTxt3 == null) {
        break missingId;
      }

      id = R.id.subscription_no_internet_view;
      View subscriptionNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNoInternetView == null) {
        break missingId;
      }
      // As with the back-arrow include, the raw view is replaced by its nested binding, and any
      // exception from NoInternetBinding.bind escapes directly.
      NoInternetBinding binding_subscriptionNoInternetView = NoInternetBinding.bind(subscriptionNoInternetView);

      // There is no id or null check here. If the root is not a SwipeRefreshLayout, this cast
      // throws ClassCastException after all earlier lookups have already succeeded.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.subscription_shimmer_layout;
      // The view under this id must be a ShimmerFrameLayout, or the assignment throws
      // ClassCastException.
      ShimmerFrameLayout subscriptionShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionShimmerLayout == null) {
        break missingId;
      }

      id = R.id.subscription_toolbar;
      Toolbar subscriptionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionToolbar == null) {
        break missingId;
      }

      id = R.id.subscriptions_recycler;
      RecyclerView subscriptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.unsubscribe_txt1;
      View unsubscribeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTxt1 == null) {
        break missingId;
      }

      id = R.id.unsubscribe_txt33;
      View unsubscribeTxt33 = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTxt33 == null) {
        break missingId;
      }

      id = R.id.vault_loader;
      ProgressBar vaultLoader = ViewBindings.findChildViewById(rootView, id);
      if (vaultLoader == null) {
        break missingId;
      }

      id = R.id.verticalLine_tv;
      View verticalLineTv = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineTv == null) {
        break missingId;
      }

      id = R.id.verticalLine_tv1;
      View verticalLineTv1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineTv1 == null) {
        break missingId;
      }

      id = R.id.verticalLine_tv3;
      View verticalLineTv3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineTv3 == null) {
        break missingId;
      }

      // The two binding_ values go in place of the raw include views, and swipeRefresh repeats the
      // cast root. Every argument is non-null here.
      return new SubscriptionBinding((SwipeRefreshLayout) rootView, binding_backArrowInclude, line1,
          line11, line13, scannerImage, subscribeActionTxt, subscribeShimmerItem1,
          subscribeShimmerItem2, subscribeShimmerItem3, subscribedTxt, subscribedTxt1,
          subscribedTxt3, subscriptionAppBarLayout, subscriptionCv1, subscriptionCv2,
          subscriptionCv3, subscriptionDateTxt, subscriptionDateTxt1, subscriptionDateTxt3,
          subscriptionDescriptionTxt, subscriptionDescriptionTxt1, subscriptionDescriptionTxt3,
          subscriptionEmptyMessageCv, subscriptionEmptyMsg, subscriptionEmptyMsg1,
          subscriptionEmptyView, subscriptionNameTxt, subscriptionNameTxt1, subscriptionNameTxt3,
          binding_subscriptionNoInternetView, swipeRefresh, subscriptionShimmerLayout,
          subscriptionToolbar, subscriptionsRecycler, toolbarTitle, unsubscribeTxt1, unsubscribeTxt33,
          vaultLoader, verticalLineTv, verticalLineTv1, verticalLineTv3);
    }
    // id still holds the value from the lookup that failed. getResourceName returns a name of the
    // form package:id/entry, so a missing vault_loader yields a message ending in id/vault_loader.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for lookups in this method. Failures inside the two nested bind calls never
    // reach this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
