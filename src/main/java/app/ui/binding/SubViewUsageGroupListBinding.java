/*
 * Binds the sub_view_usage_group_list layout: a ConstraintLayout root with twenty-three id'd
 * descendants, grouped by their names into in_/usage_in_ and under_/usage_under_ sets plus a group
 * name, a headline and a separator. inflate inflates the layout with the given parent for
 * LayoutParams but unattached, then hands the root to bind. bind looks up all twenty-three views
 * in the alphabetical order of their ids and stops at the first one missing with a
 * NullPointerException naming it. Otherwise it passes them all to the private constructor, so
 * every public field of a returned instance is non-null. No nested bindings are involved; each
 * field is a direct view reference.
 */
package app.ui.binding;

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
import in.galrelix.rapl.monitor.R;

public final class SubViewUsageGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView. If the layout gives in_button another class, change this field, the
   * constructor parameter and the lookup together, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView inButton;

  @NonNull
  public final ImageView inPie;

  /**
   * inUserCount and usageInUserCount are separate TextViews with distinct ids, and each is looked
   * up on its own.
   */
  @NonNull
  public final TextView inUserCount;

  @NonNull
  public final ImageView inUserCountImage;

  @NonNull
  public final ImageView underButton;

  @NonNull
  public final ImageView underPie;

  @NonNull
  public final TextView underUserCount;

  @NonNull
  public final TextView usageGroupName;

  /**
   * Declared as a plain View, so any view class the layout uses for usage_head_line passes the
   * lookup; only View methods are available on it.
   */
  @NonNull
  public final View usageHeadLine;

  /**
   * usageInLayout, usageInViewsContainer, usageUnderInLayoutContainer, usageUnderLayout and
   * usageUnderViewContainer are five distinct ConstraintLayouts. bind finds each by id, so their
   * nesting in the layout is not reflected in these fields.
   */
  @NonNull
  public final ConstraintLayout usageInLayout;

  @NonNull
  public final TextView usageInNotUsingWrapper;

  @NonNull
  public final TextView usageInUserCount;

  @NonNull
  public final ConstraintLayout usageInViewsContainer;

  @NonNull
  public final TextView usageInWrapper;

  /**
   * Also a plain View, with the same freedom of class as usageHeadLine.
   */
  @NonNull
  public final View usageSeparateLineView1;

  @NonNull
  public final TextView usageUnderAggUserCount;

  /**
   * This is the only CardView here; it is found by the usage_under_card_view id like the rest.
   */
  @NonNull
  public final CardView usageUnderCardView;

  @NonNull
  public final ConstraintLayout usageUnderInLayoutContainer;

  @NonNull
  public final ConstraintLayout usageUnderLayout;

  @NonNull
  public final TextView usageUnderNotUsingWrapper;

  @NonNull
  public final ImageView usageUnderUserCountImage;

  @NonNull
  public final ConstraintLayout usageUnderViewContainer;

  @NonNull
  public final TextView usageUnderWrapper;

  /**
   * Private, with bind as the only caller. Because many parameters share a type, the argument
   * order in bind must match this list exactly.
   */
  private SubViewUsageGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inButton, @NonNull ImageView inPie, @NonNull TextView inUserCount,
      @NonNull ImageView inUserCountImage, @NonNull ImageView underButton,
      @NonNull ImageView underPie, @NonNull TextView underUserCount,
      @NonNull TextView usageGroupName, @NonNull View usageHeadLine,
      @NonNull ConstraintLayout usageInLayout, @NonNull TextView usageInNotUsingWrapper,
      @NonNull TextView usageInUserCount, @NonNull ConstraintLayout usageInViewsContainer,
      @NonNull TextView usageInWrapper, @NonNull View usageSeparateLineView1,
      @NonNull TextView usageUnderAggUserCount, @NonNull CardView usageUnderCardView,
      @NonNull ConstraintLayout usageUnderInLayoutContainer,
      @NonNull ConstraintLayout usageUnderLayout, @NonNull TextView usageUnderNotUsingWrapper,
      @NonNull ImageView usageUnderUserCountImage,
      @NonNull ConstraintLayout usageUnderViewContainer, @NonNull TextView usageUnderWrapper) {
    this.rootView = rootView;
    this.inButton = inButton;
    this.inPie = inPie;
    this.inUserCount = inUserCount;
    this.inUserCountImage = inUserCountImage;
    this.underButton = underButton;
    this.underPie = underPie;
    this.underUserCount = underUserCount;
    this.usageGroupName = usageGroupName;
    this.usageHeadLine = usageHeadLine;
    this.usageInLayout = usageInLayout;
    this.usageInNotUsingWrapper = usageInNotUsingWrapper;
    this.usageInUserCount = usageInUserCount;
    this.usageInViewsContainer = usageInViewsContainer;
    this.usageInWrapper = usageInWrapper;
    this.usageSeparateLineView1 = usageSeparateLineView1;
    this.usageUnderAggUserCount = usageUnderAggUserCount;
    this.usageUnderCardView = usageUnderCardView;
    this.usageUnderInLayoutContainer = usageUnderInLayoutContainer;
    this.usageUnderLayout = usageUnderLayout;
    this.usageUnderNotUsingWrapper = usageUnderNotUsingWrapper;
    this.usageUnderUserCountImage = usageUnderUserCountImage;
    this.usageUnderViewContainer = usageUnderViewContainer;
    this.usageUnderWrapper = usageUnderWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always state a parent, which may be null,
   * and the attach choice.
   */
  @NonNull
  public static SubViewUsageGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which is what bind expects; with true the
    // inflater would return the parent.
    View root = inflater.inflate(R.layout.sub_view_usage_group_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewUsageGroupListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the ids, so if in_pie and under_pie are both
      // absent, the message names in_pie.
      id = R.id.in_button;
      ImageView inButton = ViewBindings.findChildViewById(rootView, id);
      if (inButton == null) {
        break missingId;
      }

      id = R.id.in_pie;
      ImageView inPie = ViewBindings.findChildViewById(rootView, id);
      if (inPie == null) {
        break missingId;
      }

      id = R.id.in_user_count;
      TextView inUserCount = ViewBindings.findChildViewById(rootView, id);
      if (inUserCount == null) {
        break missingId;
      }

      id = R.id.in_user_count_image;
      ImageView inUserCountImage = ViewBindings.findChildViewById(rootView, id);
      if (inUserCountImage == null) {
        break missingId;
      }

      id = R.id.under_button;
      // As with every typed lookup here, the cast happens at the assignment: an under_button of
      // another class throws ClassCastException rather than the missing-view error.
      ImageView underButton = ViewBindings.findChildViewById(rootView, id);
      if (underButton == null) {
        break missingId;
      }

      id = R.id.under_pie;
      ImageView underPie = ViewBindings.findChildViewById(rootView, id);
      if (underPie == null) {
        break missingId;
      }

      id = R.id.under_user_count;
      TextView underUserCount = ViewBindings.findChildViewById(rootView, id);
      if (underUserCount == null) {
        break missingId;
      }

      id = R.id.usage_group_name;
      TextView usageGroupName = ViewBindings.findChildViewById(rootView, id);
      if (usageGroupName == null) {
        break missingId;
      }

      // The View target type accepts whatever class the layout gives usage_head_line, so this
      // lookup fails only when the id is absent.
      id = R.id.usage_head_line;
      View usageHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (usageHeadLine == null) {
        break missingId;
      }

      id = R.id.usage_in_layout;
      ConstraintLayout usageInLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageInLayout == null) {
        break missingId;
      }

      id = R.id.usage_in_not_using_wrapper;
      TextView usageInNotUsingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usageInNotUsingWrapper == null) {
        break missingId;
      }

      id = R.id.usage_in_user_count;
      TextView usageInUserCount = ViewBindings.findChildViewById(rootView, id);
      if (usageInUserCount == null) {
        break missingId;
      }

      id = R.id.usage_in_views_container;
      ConstraintLayout usageInViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageInViewsContainer == null) {
        break missingId;
      }

      id = R.id.usage_in_wrapper;
      TextView usageInWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usageInWrapper == null) {
        break missingId;
      }

      id = R.id.usage_separate_line_view1;
      View usageSeparateLineView1 = ViewBindings.findChildViewById(rootView, id);
      if (usageSeparateLineView1 == null) {
        break missingId;
      }

      id = R.id.usage_under_agg_user_count;
      TextView usageUnderAggUserCount = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderAggUserCount == null) {
        break missingId;
      }

      id = R.id.usage_under_card_view;
      CardView usageUnderCardView = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderCardView == null) {
        break missingId;
      }

      id = R.id.usage_under_in_layout_container;
      ConstraintLayout usageUnderInLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderInLayoutContainer == null) {
        break missingId;
      }

      id = R.id.usage_under_layout;
      ConstraintLayout usageUnderLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderLayout == null) {
        break missingId;
      }

      id = R.id.usage_under_not_using_wrapper;
      TextView usageUnderNotUsingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderNotUsingWrapper == null) {
        break missingId;
      }

      id = R.id.usage_under_user_count_image;
      ImageView usageUnderUserCountImage = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderUserCountImage == null) {
        break missingId;
      }

      id = R.id.usage_under_view_container;
      ConstraintLayout usageUnderViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderViewContainer == null) {
        break missingId;
      }

      id = R.id.usage_under_wrapper;
      TextView usageUnderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (usageUnderWrapper == null) {
        break missingId;
      }

      // Several arguments are TextView or ConstraintLayout, so a swap would compile but bind
      // fields to the wrong views. The cast also requires a ConstraintLayout root, or it throws
      // ClassCastException.
      return new SubViewUsageGroupListBinding((ConstraintLayout) rootView, inButton, inPie,
          inUserCount, inUserCountImage, underButton, underPie, underUserCount, usageGroupName,
          usageHeadLine, usageInLayout, usageInNotUsingWrapper, usageInUserCount,
          usageInViewsContainer, usageInWrapper, usageSeparateLineView1, usageUnderAggUserCount,
          usageUnderCardView, usageUnderInLayoutContainer, usageUnderLayout,
          usageUnderNotUsingWrapper, usageUnderUserCountImage, usageUnderViewContainer,
          usageUnderWrapper);
    }
    // id still holds the lookup that failed; getResourceName gives its package:type/entry name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
