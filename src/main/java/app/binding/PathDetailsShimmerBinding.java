/*
 * Wraps an already-inflated loading-placeholder layout whose root is a ShimmerFrameLayout, giving
 * typed access to its child views. The static bind method looks up fifty-one children by resource
 * id in a fixed order and passes them, with the root, to the private constructor, which stores
 * each in a final field. Callers then read views through the public fields and the root through
 * getRoot. The children come in five numbered sets of ten, plus one bottom space view. If any
 * lookup fails, bind throws before an instance exists, so it never returns a binding with a
 * missing child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

/**
 * View binding for a layout whose root is a {@link com.facebook.shimmer.ShimmerFrameLayout}
 * holding the placeholder views shown while path details load.
 * <p>
 * This binding provides null-checked access to each view of the layout.
 */
public final class PathDetailsShimmerBinding implements ViewBinding {

    /**
     * Holds the exact view that was passed to bind, after the cast to ShimmerFrameLayout; getRoot
     * hands back this reference.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Declared as plain View, so any view class carrying the matching id is accepted: five
     * underline views, one bottom space and five bottom views.
     */
    @NonNull
    public final View bottomSheetUnderlineView, bottomSheetUnderlineView2,
            bottomSheetUnderlineView3, bottomSheetUnderlineView4, bottomSheetUnderlineView5,
            bottomSpace, bottomView, bottomView2, bottomView3, bottomView4, bottomView5;

    /**
     * Five sets of three image views. Because findChildViewById is generic, the declared type here
     * drives a cast in bind, so a view with the right id but another class fails with
     * ClassCastException rather than NullPointerException.
     */
    @NonNull
    public final ImageView completedItem, completedItem2, completedItem3, completedItem4, completedItem5,
            expandCard, expandCard2, expandCard3, expandCard4, expandCard5,
            imagePathItem, imagePathItem2, imagePathItem3, imagePathItem4, imagePathItem5;

    /**
     * Five sets each of completion date, title and type text views, bound by the same
     * id-then-null-check pattern as every other field.
     */
    @NonNull
    public final TextView itemCompletionDate, itemCompletionDate2, itemCompletionDate3,
            itemCompletionDate4, itemCompletionDate5,
            itemTitle, itemTitle2, itemTitle3, itemTitle4, itemTitle5,
            itemType, itemType2, itemType3, itemType4, itemType5;

    /**
     * Five item details containers and five path details roots. These are layouts found inside the
     * shimmer root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout itemDetailsContainer, itemDetailsContainer2, itemDetailsContainer3,
            itemDetailsContainer4, itemDetailsContainer5,
            pathDetailsRoot, pathDetailsRoot2, pathDetailsRoot3, pathDetailsRoot4, pathDetailsRoot5;

    /**
     * The shimmer container; the same view as the root.
     */
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerRoot;

    /**
     * Only bind calls this constructor, and the argument order must match that call position by
     * position. Many neighbouring parameters share a type, so swapping two of them still compiles
     * and silently wires the wrong view into a field.
     */
    private PathDetailsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
                                      @NonNull View bottomSheetUnderlineView,
                                      @NonNull View bottomSheetUnderlineView2,
                                      @NonNull View bottomSheetUnderlineView3,
                                      @NonNull View bottomSheetUnderlineView4,
                                      @NonNull View bottomSheetUnderlineView5,
                                      @NonNull View bottomSpace,
                                      @NonNull View bottomView,
                                      @NonNull View bottomView2,
                                      @NonNull View bottomView3,
                                      @NonNull View bottomView4,
                                      @NonNull View bottomView5,
                                      @NonNull ImageView completedItem,
                                      @NonNull ImageView completedItem2,
                                      @NonNull ImageView completedItem3,
                                      @NonNull ImageView completedItem4,
                                      @NonNull ImageView completedItem5,
                                      @NonNull ImageView expandCard,
                                      @NonNull ImageView expandCard2,
                                      @NonNull ImageView expandCard3,
                                      @NonNull ImageView expandCard4,
                                      @NonNull ImageView expandCard5,
                                      @NonNull ImageView imagePathItem,
                                      @NonNull ImageView imagePathItem2,
                                      @NonNull ImageView imagePathItem3,
                                      @NonNull ImageView imagePathItem4,
                                      ImageView imagePathItem5,
                                      @NonNull TextView itemCompletionDate,
                                      @NonNull TextView itemCompletionDate2,
                                      @NonNull TextView itemCompletionDate3,
                                      @NonNull TextView itemCompletionDate4,
                                      @NonNull TextView itemCompletionDate5,
                                      @NonNull ConstraintLayout itemDetailsContainer,
                                      @NonNull ConstraintLayout itemDetailsContainer2,
                                      @NonNull ConstraintLayout itemDetailsContainer3,
                                      @NonNull ConstraintLayout itemDetailsContainer4,
                                      @NonNull ConstraintLayout itemDetailsContainer5,
                                      @NonNull TextView itemTitle,
                                      @NonNull TextView itemTitle2,
                                      @NonNull TextView itemTitle3,
                                      @NonNull TextView itemTitle4,
                                      @NonNull TextView itemTitle5,
                                      @NonNull TextView itemType,
                                      @NonNull TextView itemType2,
                                      @NonNull TextView itemType3,
                                      @NonNull TextView itemType4,
                                      @NonNull TextView itemType5,
                                      @NonNull ConstraintLayout pathDetailsRoot,
                                      @NonNull ConstraintLayout pathDetailsRoot2,
                                      @NonNull ConstraintLayout pathDetailsRoot3,
                                      @NonNull ConstraintLayout pathDetailsRoot4,
                                      @NonNull ConstraintLayout pathDetailsRoot5,
                                      ShimmerFrameLayout shimmerRoot) {
        // Assignments copy references only; the fields point at the live views inside the
        // hierarchy, so changes made through them show on screen.
        this.rootView = rootView;
        this.bottomSheetUnderlineView = bottomSheetUnderlineView;
        this.bottomSheetUnderlineView2 = bottomSheetUnderlineView2;
        this.bottomSheetUnderlineView3 = bottomSheetUnderlineView3;
        this.bottomSheetUnderlineView4 = bottomSheetUnderlineView4;
        this.bottomSheetUnderlineView5 = bottomSheetUnderlineView5;
        this.bottomSpace = bottomSpace;
        this.bottomView = bottomView;
        this.bottomView2 = bottomView2;
        this.bottomView3 = bottomView3;
        this.bottomView4 = bottomView4;
        this.bottomView5 = bottomView5;
        this.completedItem = completedItem;
        this.completedItem2 = completedItem2;
        this.completedItem3 = completedItem3;
        this.completedItem4 = completedItem4;
        this.completedItem5 = completedItem5;
        this.expandCard = expandCard;
        this.expandCard2 = expandCard2;
        this.expandCard3 = expandCard3;
        this.expandCard4 = expandCard4;
        this.expandCard5 = expandCard5;
        this.imagePathItem = imagePathItem;
        this.imagePathItem2 = imagePathItem2;
        this.imagePathItem3 = imagePathItem3;
        this.imagePathItem4 = imagePathItem4;
        this.imagePathItem5 = imagePathItem5;
        this.itemCompletionDate = itemCompletionDate;
        this.itemCompletionDate2 = itemCompletionDate2;
        this.itemCompletionDate3 = itemCompletionDate3;
        this.itemCompletionDate4 = itemCompletionDate4;
        this.itemCompletionDate5 = itemCompletionDate5;
        this.itemDetailsContainer = itemDetailsContainer;
        this.itemDetailsContainer2 = itemDetailsContainer2;
        this.itemDetailsContainer3 = itemDetailsContainer3;
        this.itemDetailsContainer4 = itemDetailsContainer4;
        this.itemDetailsContainer5 = itemDetailsContainer5;
        this.itemTitle = itemTitle;
        this.itemTitle2 = itemTitle2;
        this.itemTitle3 = itemTitle3;
        this.itemTitle4 = itemTitle4;
        this.itemTitle5 = itemTitle5;
        this.itemType = itemType;
        this.itemType2 = itemType2;
        this.itemType3 = itemType3;
        this.itemType4 = itemType4;
        this.itemType5 = itemType5;
        this.pathDetailsRoot = pathDetailsRoot;
        this.pathDetailsRoot2 = pathDetailsRoot2;
        this.pathDetailsRoot3 = pathDetailsRoot3;
        this.pathDetailsRoot4 = pathDetailsRoot4;
        this.pathDetailsRoot5 = pathDetailsRoot5;
        // Gets the same object as rootView, since bind passes the root cast twice. Both fields
        // therefore alias one view.
        this.shimmerRoot = shimmerRoot;
    }

    /**
     * Returns the root view of this binding (the shimmer container).
     *
     * @return the {@link ShimmerFrameLayout} root view.
     */
    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        // Returns the same reference on every call; no lookup or inflation happens here.
        return rootView;
    }

    /**
     * Binds the views from a given root view.
     *
     * @param rootView the inflated root view to bind from.
     * @return a new instance of {@link PathDetailsShimmerBinding}.
     * @throws NullPointerException if any required view is missing.
     */
    @NonNull
    public static PathDetailsShimmerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // Each failed lookup does a break out of this labeled block, which skips the return and
        // falls through to the throw below. At that point id still holds the id that failed. For
        // example, if the five underline views are found but bottom_space is not, id equals
        // R.id.bottom_space when the break runs, and the message names that resource.
        missingId:
        {
            // findChildViewById searches below rootView but skips rootView itself, so an id set
            // only on the root would not match. Lookups run in this order, and when several views
            // are missing only the first one is reported.
            id = R.id.bottom_sheet_underline_view;
            View bottomSheetUnderlineView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetUnderlineView == null) {
                break missingId;
            }

            // The numbered copies each need their own distinct id; a layout that reused one id for
            // two rows would bind both fields to whichever view the search finds first.
            id = R.id.bottom_sheet_underline_view2;
            View bottomSheetUnderlineView2 = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetUnderlineView2 == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_underline_view3;
            View bottomSheetUnderlineView3 = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetUnderlineView3 == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_underline_view4;
            View bottomSheetUnderlineView4 = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetUnderlineView4 == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_underline_view5;
            View bottomSheetUnderlineView5 = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetUnderlineView5 == null) {
                break missingId;
            }

            // bottom_space is the single id with no numbered siblings, so its lookup breaks the
            // five-step rhythm of the groups around it.
            id = R.id.bottom_space;
            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            // These ids are written in camel case, unlike the underscored ids above. Lookups go
            // through the R constants exactly as named, so a renamed layout id breaks compilation
            // here rather than at runtime.
            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.bottomView2;
            View bottomView2 = ViewBindings.findChildViewById(rootView, id);
            if (bottomView2 == null) {
                break missingId;
            }

            id = R.id.bottomView3;
            View bottomView3 = ViewBindings.findChildViewById(rootView, id);
            if (bottomView3 == null) {
                break missingId;
            }

            id = R.id.bottomView4;
            View bottomView4 = ViewBindings.findChildViewById(rootView, id);
            if (bottomView4 == null) {
                break missingId;
            }

            id = R.id.bottomView5;
            View bottomView5 = ViewBindings.findChildViewById(rootView, id);
            if (bottomView5 == null) {
                break missingId;
            }

            // The assignment to ImageView inserts a cast on the generic result. A null result
            // passes that cast and reaches the null check, while a view of the wrong class throws
            // at this line.
            id = R.id.completedItem;
            ImageView completedItem = ViewBindings.findChildViewById(rootView, id);
            if (completedItem == null) {
                break missingId;
            }

            id = R.id.completedItem2;
            ImageView completedItem2 = ViewBindings.findChildViewById(rootView, id);
            if (completedItem2 == null) {
                break missingId;
            }

            id = R.id.completedItem3;
            ImageView completedItem3 = ViewBindings.findChildViewById(rootView, id);
            if (completedItem3 == null) {
                break missingId;
            }

            id = R.id.completedItem4;
            ImageView completedItem4 = ViewBindings.findChildViewById(rootView, id);
            if (completedItem4 == null) {
                break missingId;
            }

            id = R.id.completedItem5;
            ImageView completedItem5 = ViewBindings.findChildViewById(rootView, id);
            if (completedItem5 == null) {
                break missingId;
            }

            id = R.id.expand_card;
            ImageView expandCard = ViewBindings.findChildViewById(rootView, id);
            if (expandCard == null) {
                break missingId;
            }

            id = R.id.expand_card2;
            ImageView expandCard2 = ViewBindings.findChildViewById(rootView, id);
            if (expandCard2 == null) {
                break missingId;
            }

            id = R.id.expand_card3;
            ImageView expandCard3 = ViewBindings.findChildViewById(rootView, id);
            if (expandCard3 == null) {
                break missingId;
            }

            id = R.id.expand_card4;
            ImageView expandCard4 = ViewBindings.findChildViewById(rootView, id);
            if (expandCard4 == null) {
                break missingId;
            }

            id = R.id.expand_card5;
            ImageView expandCard5 = ViewBindings.findChildViewById(rootView, id);
            if (expandCard5 == null) {
                break missingId;
            }

            // This group follows the same pattern for the path item images. The fifth one is
            // null-checked like the rest, so every image field is filled when bind returns.
            id = R.id.image_path_item;
            ImageView imagePathItem = ViewBindings.findChildViewById(rootView, id);
            if (imagePathItem == null) {
                break missingId;
            }

            id = R.id.image_path_item2;
            ImageView imagePathItem2 = ViewBindings.findChildViewById(rootView, id);
            if (imagePathItem2 == null) {
                break missingId;
            }

            id = R.id.image_path_item3;
            ImageView imagePathItem3 = ViewBindings.findChildViewById(rootView, id);
            if (imagePathItem3 == null) {
                break missingId;
            }

            id = R.id.image_path_item4;
            ImageView imagePathItem4 = ViewBindings.findChildViewById(rootView, id);
            if (imagePathItem4 == null) {
                break missingId;
            }

            id = R.id.image_path_item5;
            ImageView imagePathItem5 = ViewBindings.findChildViewById(rootView, id);
            if (imagePathItem5 == null) {
                break missingId;
            }

            // The text view groups begin here. Only presence and type are checked; the text
            // content is left as the layout defines it.
            id = R.id.itemCompletionDate;
            TextView itemCompletionDate = ViewBindings.findChildViewById(rootView, id);
            if (itemCompletionDate == null) {
                break missingId;
            }

            id = R.id.itemCompletionDate2;
            TextView itemCompletionDate2 = ViewBindings.findChildViewById(rootView, id);
            if (itemCompletionDate2 == null) {
                break missingId;
            }

            id = R.id.itemCompletionDate3;
            TextView itemCompletionDate3 = ViewBindings.findChildViewById(rootView, id);
            if (itemCompletionDate3 == null) {
                break missingId;
            }

            id = R.id.itemCompletionDate4;
            TextView itemCompletionDate4 = ViewBindings.findChildViewById(rootView, id);
            if (itemCompletionDate4 == null) {
                break missingId;
            }

            id = R.id.itemCompletionDate5;
            TextView itemCompletionDate5 = ViewBindings.findChildViewById(rootView, id);
            if (itemCompletionDate5 == null) {
                break missingId;
            }

            // ConstraintLayout lookups may find views that contain other bound children. Each
            // child is still looked up from rootView directly, not from its container.
            id = R.id.item_details_container;
            ConstraintLayout itemDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsContainer == null) {
                break missingId;
            }

            id = R.id.item_details_container2;
            ConstraintLayout itemDetailsContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsContainer2 == null) {
                break missingId;
            }

            id = R.id.item_details_container3;
            ConstraintLayout itemDetailsContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsContainer3 == null) {
                break missingId;
            }

            id = R.id.item_details_container4;
            ConstraintLayout itemDetailsContainer4 = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsContainer4 == null) {
                break missingId;
            }

            id = R.id.item_details_container5;
            ConstraintLayout itemDetailsContainer5 = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsContainer5 == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.itemTitle2;
            TextView itemTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle2 == null) {
                break missingId;
            }

            id = R.id.itemTitle3;
            TextView itemTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle3 == null) {
                break missingId;
            }

            id = R.id.itemTitle4;
            TextView itemTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle4 == null) {
                break missingId;
            }

            id = R.id.itemTitle5;
            TextView itemTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle5 == null) {
                break missingId;
            }

            id = R.id.itemType;
            TextView itemType = ViewBindings.findChildViewById(rootView, id);
            if (itemType == null) {
                break missingId;
            }

            id = R.id.itemType2;
            TextView itemType2 = ViewBindings.findChildViewById(rootView, id);
            if (itemType2 == null) {
                break missingId;
            }

            id = R.id.itemType3;
            TextView itemType3 = ViewBindings.findChildViewById(rootView, id);
            if (itemType3 == null) {
                break missingId;
            }

            id = R.id.itemType4;
            TextView itemType4 = ViewBindings.findChildViewById(rootView, id);
            if (itemType4 == null) {
                break missingId;
            }

            id = R.id.itemType5;
            TextView itemType5 = ViewBindings.findChildViewById(rootView, id);
            if (itemType5 == null) {
                break missingId;
            }

            // The last five lookups; after path_details_root5 succeeds, every child field has a
            // non-null view.
            id = R.id.path_details_root;
            ConstraintLayout pathDetailsRoot = ViewBindings.findChildViewById(rootView, id);
            if (pathDetailsRoot == null) {
                break missingId;
            }

            id = R.id.path_details_root2;
            ConstraintLayout pathDetailsRoot2 = ViewBindings.findChildViewById(rootView, id);
            if (pathDetailsRoot2 == null) {
                break missingId;
            }

            id = R.id.path_details_root3;
            ConstraintLayout pathDetailsRoot3 = ViewBindings.findChildViewById(rootView, id);
            if (pathDetailsRoot3 == null) {
                break missingId;
            }

            id = R.id.path_details_root4;
            ConstraintLayout pathDetailsRoot4 = ViewBindings.findChildViewById(rootView, id);
            if (pathDetailsRoot4 == null) {
                break missingId;
            }

            id = R.id.path_details_root5;
            ConstraintLayout pathDetailsRoot5 = ViewBindings.findChildViewById(rootView, id);
            if (pathDetailsRoot5 == null) {
                break missingId;
            }

            // Runs only after all fifty-one lookups succeed. If the root is not a
            // ShimmerFrameLayout, this cast throws ClassCastException, not the missing-view
            // NullPointerException.
            ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) rootView;

            // Passes the root cast again as the first argument, so rootView and shimmerRoot end up
            // as one object. The argument list mirrors the constructor's parameter order.
            return new PathDetailsShimmerBinding((ShimmerFrameLayout) rootView, bottomSheetUnderlineView,
                    bottomSheetUnderlineView2, bottomSheetUnderlineView3, bottomSheetUnderlineView4,
                    bottomSheetUnderlineView5, bottomSpace, bottomView, bottomView2, bottomView3, bottomView4, bottomView5,
                    completedItem, completedItem2, completedItem3, completedItem4, completedItem5,
                    expandCard, expandCard2, expandCard3, expandCard4, expandCard5,
                    imagePathItem, imagePathItem2, imagePathItem3, imagePathItem4, imagePathItem5,
                    itemCompletionDate, itemCompletionDate2, itemCompletionDate3, itemCompletionDate4, itemCompletionDate5,
                    itemDetailsContainer, itemDetailsContainer2, itemDetailsContainer3, itemDetailsContainer4, itemDetailsContainer5,
                    itemTitle, itemTitle2, itemTitle3, itemTitle4, itemTitle5,
                    itemType, itemType2, itemType3, itemType4, itemType5,
                    pathDetailsRoot, pathDetailsRoot2, pathDetailsRoot3, pathDetailsRoot4, pathDetailsRoot5,
                    shimmerRoot);
        }
        // Reached only through a break from the labeled block, with id set to the failing lookup.
        // getResourceName turns the int id into its package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException whose message ends with the resource
        // name, so the failing id can be read from the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
