/*
 * Binds an already inflated placeholder tree into typed fields. bind casts the root first, finds
 * two plain child views, then finds fifteen item views one by one and passes each to
 * DatePointValueBinding.bind, keeping the nested binding rather than the view. The first lookup
 * that returns null breaks out of the labelled block, and the shared id variable names that view
 * in a NullPointerException. Only when every lookup succeeds does the private constructor store
 * all values in final fields. The root is held twice, as the private rootView returned by getRoot
 * and as the public shimmerLayout, both the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a shimmer placeholder. shimmerLayout is the root itself, and fifteen included
 * items are each wrapped in a nested DatePointValueBinding. This class offers only bind, so the
 * caller must pass an already inflated ShimmerFrameLayout.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {
  /**
   * Same reference as shimmerLayout; bind passes the root in both constructor slots.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed as a plain View, so any view class carrying periodShimmerView satisfies bind; the same
   * holds for pointsShimmer.
   */
  @NonNull
  public final View periodShimmer;

  @NonNull
  public final View pointsShimmer;

  /**
   * These fifteen fields hold nested bindings, not views. The View locals found in bind are only
   * passed to DatePointValueBinding.bind and are not kept by this class.
   */
  @NonNull
  public final DatePointValueBinding shimmerItem11;

  @NonNull
  public final DatePointValueBinding shimmerItem12;

  @NonNull
  public final DatePointValueBinding shimmerItem13;

  @NonNull
  public final DatePointValueBinding shimmerItem14;

  @NonNull
  public final DatePointValueBinding shimmerItem15;

  /**
   * Declaration order continues with the word-named items in alphabetical order, matching both the
   * constructor parameters and the lookup order in bind.
   */
  @NonNull
  public final DatePointValueBinding shimmerItemEight;

  @NonNull
  public final DatePointValueBinding shimmerItemFive;

  @NonNull
  public final DatePointValueBinding shimmerItemFour;

  @NonNull
  public final DatePointValueBinding shimmerItemNine;

  @NonNull
  public final DatePointValueBinding shimmerItemOne;

  @NonNull
  public final DatePointValueBinding shimmerItemSeven;

  @NonNull
  public final DatePointValueBinding shimmerItemSix;

  @NonNull
  public final DatePointValueBinding shimmerItemTen;

  @NonNull
  public final DatePointValueBinding shimmerItemThree;

  @NonNull
  public final DatePointValueBinding shimmerItemTwo;

  /**
   * Arguments are positional and fourteen of them share one type. Any change to this order must be
   * matched in the bind call, or fields silently swap.
   */
  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View periodShimmer,
      @NonNull View pointsShimmer, @NonNull DatePointValueBinding shimmerItem11,
      @NonNull DatePointValueBinding shimmerItem12, @NonNull DatePointValueBinding shimmerItem13,
      @NonNull DatePointValueBinding shimmerItem14, @NonNull DatePointValueBinding shimmerItem15,
      @NonNull DatePointValueBinding shimmerItemEight,
      @NonNull DatePointValueBinding shimmerItemFive,
      @NonNull DatePointValueBinding shimmerItemFour, @NonNull DatePointValueBinding shimmerItemNine,
      @NonNull DatePointValueBinding shimmerItemOne, @NonNull DatePointValueBinding shimmerItemSeven,
      @NonNull DatePointValueBinding shimmerItemSix, @NonNull DatePointValueBinding shimmerItemTen,
      @NonNull DatePointValueBinding shimmerItemThree,
      @NonNull DatePointValueBinding shimmerItemTwo) {
    // Plain assignments with no checks. The @NonNull annotations are not enforced at runtime, and
    // bind passes views it has already null-checked along with the results of
    // DatePointValueBinding.bind.
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.periodShimmer = periodShimmer;
    this.pointsShimmer = pointsShimmer;
    this.shimmerItem11 = shimmerItem11;
    this.shimmerItem12 = shimmerItem12;
    this.shimmerItem13 = shimmerItem13;
    this.shimmerItem14 = shimmerItem14;
    this.shimmerItem15 = shimmerItem15;
    this.shimmerItemEight = shimmerItemEight;
    this.shimmerItemFive = shimmerItemFive;
    this.shimmerItemFour = shimmerItemFour;
    this.shimmerItemNine = shimmerItemNine;
    this.shimmerItemOne = shimmerItemOne;
    this.shimmerItemSeven = shimmerItemSeven;
    this.shimmerItemSix = shimmerItemSix;
    this.shimmerItemTen = shimmerItemTen;
    this.shimmerItemThree = shimmerItemThree;
    this.shimmerItemTwo = shimmerItemTwo;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Declared without a value. Every break follows an assignment to id, which is what lets the
    // compiler accept the read of id after the block.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another type throws a ClassCastException
      // before any missing id can be reported.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      // The two plain views are checked before any item, so if periodShimmerView is absent it is
      // the one reported even when items are missing too.
      id = R.id.periodShimmerView;
      View periodShimmer = ViewBindings.findChildViewById(rootView, id);
      if (periodShimmer == null) {
        break missingId;
      }

      id = R.id.pointsShimmerView;
      View pointsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (pointsShimmer == null) {
        break missingId;
      }

      // Items are looked up as 11 to 15, then the word-named ones in alphabetical order: Eight,
      // Five, Four, Nine, One, Seven, Six, Ten, Three, Two. The first absent one stops the search.
      id = R.id.shimmerItem11;
      View shimmerItem11 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem11 == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found. Anything thrown while binding
      // item 11 therefore surfaces before item 12 is even looked up.
      DatePointValueBinding binding_shimmerItem11 = DatePointValueBinding.bind(shimmerItem11);

      id = R.id.shimmerItem12;
      View shimmerItem12 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem12 == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItem12 = DatePointValueBinding.bind(shimmerItem12);

      id = R.id.shimmerItem13;
      View shimmerItem13 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem13 == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItem13 = DatePointValueBinding.bind(shimmerItem13);

      id = R.id.shimmerItem14;
      View shimmerItem14 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem14 == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItem14 = DatePointValueBinding.bind(shimmerItem14);

      id = R.id.shimmerItem15;
      View shimmerItem15 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem15 == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItem15 = DatePointValueBinding.bind(shimmerItem15);

      id = R.id.shimmerItemEight;
      View shimmerItemEight = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemEight == null) {
        break missingId;
      }
      // Because word-named items are searched alphabetically, if both shimmerItemFive and
      // shimmerItemTwo are absent, the message names shimmerItemFive, though Two is the smaller
      // number.
      DatePointValueBinding binding_shimmerItemEight = DatePointValueBinding.bind(shimmerItemEight);

      id = R.id.shimmerItemFive;
      View shimmerItemFive = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemFive == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemFive = DatePointValueBinding.bind(shimmerItemFive);

      id = R.id.shimmerItemFour;
      View shimmerItemFour = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemFour == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemFour = DatePointValueBinding.bind(shimmerItemFour);

      id = R.id.shimmerItemNine;
      View shimmerItemNine = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemNine == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemNine = DatePointValueBinding.bind(shimmerItemNine);

      id = R.id.shimmerItemOne;
      View shimmerItemOne = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemOne == null) {
        break missingId;
      }
      // If only shimmerItemOne is missing, eleven lookups succeed before this one. Nine nested
      // bindings (11 to 15, Eight, Five, Four, Nine) have already been built and are dropped when
      // the exception is thrown.
      DatePointValueBinding binding_shimmerItemOne = DatePointValueBinding.bind(shimmerItemOne);

      id = R.id.shimmerItemSeven;
      View shimmerItemSeven = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemSeven == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemSeven = DatePointValueBinding.bind(shimmerItemSeven);

      id = R.id.shimmerItemSix;
      View shimmerItemSix = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemSix == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemSix = DatePointValueBinding.bind(shimmerItemSix);

      id = R.id.shimmerItemTen;
      View shimmerItemTen = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemTen == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemTen = DatePointValueBinding.bind(shimmerItemTen);

      id = R.id.shimmerItemThree;
      View shimmerItemThree = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemThree == null) {
        break missingId;
      }
      DatePointValueBinding binding_shimmerItemThree = DatePointValueBinding.bind(shimmerItemThree);

      id = R.id.shimmerItemTwo;
      View shimmerItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemTwo == null) {
        break missingId;
      }
      // This is the last step that can fail by a missing id; from here the block always returns,
      // and the code after it is skipped.
      DatePointValueBinding binding_shimmerItemTwo = DatePointValueBinding.bind(shimmerItemTwo);

      // The compiler cannot catch a swapped argument here. Passing binding_shimmerItemTwo in the
      // shimmerItemThree slot would build cleanly and quietly exchange the two fields.
      return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, shimmerLayout,
          periodShimmer, pointsShimmer, binding_shimmerItem11, binding_shimmerItem12,
          binding_shimmerItem13, binding_shimmerItem14, binding_shimmerItem15,
          binding_shimmerItemEight, binding_shimmerItemFive, binding_shimmerItemFour,
          binding_shimmerItemNine, binding_shimmerItemOne, binding_shimmerItemSeven,
          binding_shimmerItemSix, binding_shimmerItemTen, binding_shimmerItemThree,
          binding_shimmerItemTwo);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null;
    // getResourceName turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the resource name, for example
    // that of shimmerItemTen when it is the first absent item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
