/*
 * Binds a progress-tracker layout whose root is a ShimmerFrameLayout, exposing twelve label texts,
 * twelve completed-date views, twelve row containers and twelve separators. bind looks up all 48
 * children by resource id, one at a time, and the first lookup that returns null aborts the bind
 * with an exception naming that id. When every lookup succeeds, the views go to the private
 * constructor together with the root. The root is passed twice: once as the private root returned
 * by getRoot and once as the public shimmerRoot field. No field is reassigned after construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

/**
 * Every public field is final and set once by the constructor, so a binding never changes which
 * views it points at; binding another view tree takes a new call to bind.
 */
public final class ProgressTrackerBinding implements ViewBinding {
    /**
     * Holds the same object as shimmerRoot; getRoot returns it with its ShimmerFrameLayout type,
     * so callers can reach the shimmer layout either way.
     */
    @NonNull
    private final ShimmerFrameLayout root;

    /**
     * Found through R.id.labelForProgressEleven. Field names drop the ForProgress or
     * ForProgressItem part of their ids, so labelEight comes from labelForProgressItemEight while
     * labelNine comes from labelForProgressNine.
     */
    @NonNull
    public final TextView labelEleven;

    /**
     * Bound to labelForProgressItem, the one label id with neither a number word nor Last after
     * it.
     */
    @NonNull
    public final TextView labelItem;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelLast;

    @NonNull
    public final TextView labelNine;

    @NonNull
    public final TextView labelTen;

    /**
     * Bound to progressItemCompletedDateTv, the unsuffixed date id; like the other date fields it
     * is searched only after all twelve labels.
     */
    @NonNull
    public final TextView completedDate;

    @NonNull
    public final TextView completedDateEight;

    @NonNull
    public final TextView completedDateEleven;

    @NonNull
    public final TextView completedDateFive;

    @NonNull
    public final TextView completedDateFour;

    @NonNull
    public final TextView completedDateLast;

    @NonNull
    public final TextView completedDateNine;

    @NonNull
    public final TextView completedDateOne;

    @NonNull
    public final TextView completedDateSeven;

    @NonNull
    public final TextView completedDateSix;

    @NonNull
    public final TextView completedDateTen;

    /**
     * Typed as View rather than TextView, so callers must cast before using text methods on it.
     */
    @NonNull
    public final View completedDateTwo;

    /**
     * Seven row containers (Eight, Eleven, Five, Four, Last, Nine, One) are looked up before the
     * separators and the other five (Seven, Six, Ten, Three, Two) after them. This matches the
     * alphabetical order of the resource names, which bind follows throughout.
     */
    @NonNull
    public final ConstraintLayout progressItemEight;

    @NonNull
    public final ConstraintLayout progressItemEleven;

    @NonNull
    public final ConstraintLayout progressItemFive;

    @NonNull
    public final ConstraintLayout progressItemFour;

    @NonNull
    public final ConstraintLayout progressItemLast;

    @NonNull
    public final ConstraintLayout progressItemNine;

    @NonNull
    public final ConstraintLayout progressItemOne;

    /**
     * Bound to progressItemSeparator, the unsuffixed separator id; all twelve separators are plain
     * Views, so no type narrowing applies to them.
     */
    @NonNull
    public final View separatorItem;

    @NonNull
    public final View separatorEight;

    @NonNull
    public final View separatorEleven;

    @NonNull
    public final View separatorFive;

    @NonNull
    public final View separatorFour;

    @NonNull
    public final View separatorLast;

    @NonNull
    public final View separatorNine;

    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorSeven;

    @NonNull
    public final View separatorSix;

    @NonNull
    public final View separatorTen;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final ConstraintLayout progressItemSeven;

    @NonNull
    public final ConstraintLayout progressItemSix;

    @NonNull
    public final ConstraintLayout progressItemTen;

    @NonNull
    public final ConstraintLayout progressItemThree;

    @NonNull
    public final ConstraintLayout progressItemTwo;

    /**
     * Set from rootView itself rather than from a child lookup, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerRoot;

    /**
     * Parameter order must match the argument order in bind exactly. After the root come 23
     * TextViews in a row, then runs of View and ConstraintLayout, so swapping two neighbours would
     * still compile and silently bind the wrong view.
     */
    private ProgressTrackerBinding(ShimmerFrameLayout root,TextView labelEleven,
            TextView labelItem,TextView labelEight,TextView labelFive,TextView labelFour,TextView labelOne,
            TextView labelSeven,TextView labelSix,TextView labelTwo,TextView labelLast,TextView labelNine,
            TextView labelTen,TextView completedDate,TextView completedDateEight,TextView completedDateEleven,
            TextView completedDateFive,TextView completedDateFour,TextView completedDateLast,TextView completedDateNine,
            TextView completedDateOne,TextView completedDateSeven,TextView completedDateSix,TextView completedDateTen,
            View completedDateTwo,ConstraintLayout progressItemEight,ConstraintLayout progressItemEleven,
            ConstraintLayout progressItemFive,ConstraintLayout progressItemFour,ConstraintLayout progressItemLast,
            ConstraintLayout progressItemNine,ConstraintLayout progressItemOne,View separatorItem,View separatorEight,
            View separatorEleven,View separatorFive,View separatorFour,View separatorLast,View separatorNine,
            View separatorOne,View separatorSeven,View separatorSix,View separatorTen,View separatorTwo,
            ConstraintLayout progressItemSeven,ConstraintLayout progressItemSix,ConstraintLayout progressItemTen,
            ConstraintLayout progressItemThree,ConstraintLayout progressItemTwo,
            ShimmerFrameLayout shimmerRoot) {
        // The constructor only copies references and does no lookup or null check; it relies on
        // bind to have rejected missing views.
        this.root = root;
        this.labelEleven = labelEleven;
        this.labelItem = labelItem;
        this.labelEight = labelEight;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSeven = labelSeven;
        this.labelSix = labelSix;
        this.labelTwo = labelTwo;
        this.labelLast = labelLast;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.completedDate = completedDate;
        this.completedDateEight = completedDateEight;
        this.completedDateEleven = completedDateEleven;
        this.completedDateFive = completedDateFive;
        this.completedDateFour = completedDateFour;
        this.completedDateLast = completedDateLast;
        this.completedDateNine = completedDateNine;
        this.completedDateOne = completedDateOne;
        this.completedDateSeven = completedDateSeven;
        this.completedDateSix = completedDateSix;
        this.completedDateTen = completedDateTen;
        this.completedDateTwo = completedDateTwo;
        this.progressItemEight = progressItemEight;
        this.progressItemEleven = progressItemEleven;
        this.progressItemFive = progressItemFive;
        this.progressItemFour = progressItemFour;
        this.progressItemLast = progressItemLast;
        this.progressItemNine = progressItemNine;
        this.progressItemOne = progressItemOne;
        this.separatorItem = separatorItem;
        this.separatorEight = separatorEight;
        this.separatorEleven = separatorEleven;
        this.separatorFive = separatorFive;
        this.separatorFour = separatorFour;
        this.separatorLast = separatorLast;
        this.separatorNine = separatorNine;
        this.separatorOne = separatorOne;
        this.separatorSeven = separatorSeven;
        this.separatorSix = separatorSix;
        this.separatorTen = separatorTen;
        this.separatorTwo = separatorTwo;
        this.progressItemSeven = progressItemSeven;
        this.progressItemSix = progressItemSix;
        this.progressItemTen = progressItemTen;
        this.progressItemThree = progressItemThree;
        this.progressItemTwo = progressItemTwo;
        this.shimmerRoot = shimmerRoot;
    }

    /**
     * Returns the ShimmerFrameLayout that bind received, narrowing the ViewBinding return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup stores its id in id before searching, so after a break id still names the view
     * that was not found. Only the first missing id in lookup order is reported, even when several
     * are absent.
     */
    @NonNull
    public static ProgressTrackerBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so it stays in scope for the error message after the
        // break.
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the resource names, not the field order.
            // Example: if labelForProgressItemSix and progressItemTen are both absent, only
            // labelForProgressItemSix is reported, because it is searched first.
            id = R.id.labelForProgressEleven;
            TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }

            id = R.id.labelForProgressItem;
            TextView labelItem = ViewBindings.findChildViewById(rootView, id);
            if (labelItem == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemEight;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemFive;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemSeven;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemSix;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.labelForProgressItemTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.labelForProgressLast;
            TextView labelLast = ViewBindings.findChildViewById(rootView, id);
            if (labelLast == null) {
                break missingId;
            }

            id = R.id.labelForProgressNine;
            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            id = R.id.labelForProgressTen;
            TextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTv;
            // Date views are searched only after every label is found, so a missing date never
            // hides a missing label from the message.
            TextView completedDate = ViewBindings.findChildViewById(rootView, id);
            if (completedDate == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvEight;
            TextView completedDateEight = ViewBindings.findChildViewById(rootView, id);
            if (completedDateEight == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvEleven;
            TextView completedDateEleven = ViewBindings.findChildViewById(rootView, id);
            if (completedDateEleven == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvFive;
            TextView completedDateFive = ViewBindings.findChildViewById(rootView, id);
            if (completedDateFive == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvFour;
            TextView completedDateFour = ViewBindings.findChildViewById(rootView, id);
            if (completedDateFour == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvLast;
            TextView completedDateLast = ViewBindings.findChildViewById(rootView, id);
            if (completedDateLast == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvNine;
            TextView completedDateNine = ViewBindings.findChildViewById(rootView, id);
            if (completedDateNine == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvOne;
            TextView completedDateOne = ViewBindings.findChildViewById(rootView, id);
            if (completedDateOne == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvSeven;
            TextView completedDateSeven = ViewBindings.findChildViewById(rootView, id);
            if (completedDateSeven == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvSix;
            TextView completedDateSix = ViewBindings.findChildViewById(rootView, id);
            if (completedDateSix == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvTen;
            TextView completedDateTen = ViewBindings.findChildViewById(rootView, id);
            if (completedDateTen == null) {
                break missingId;
            }

            id = R.id.progressItemCompletedDateTvTwo;
            // Found into a View local, so unlike its TextView neighbours any view type under this
            // id passes; only its presence is checked.
            View completedDateTwo = ViewBindings.findChildViewById(rootView, id);
            if (completedDateTwo == null) {
                break missingId;
            }

            id = R.id.progressItemEight;
            // These lookups assign the result to a ConstraintLayout local, so a view of another
            // type under one of these ids throws ClassCastException instead of taking the
            // missing-view path.
            ConstraintLayout progressItemEight = ViewBindings.findChildViewById(rootView, id);
            if (progressItemEight == null) {
                break missingId;
            }

            id = R.id.progressItemEleven;
            ConstraintLayout progressItemEleven = ViewBindings.findChildViewById(rootView, id);
            if (progressItemEleven == null) {
                break missingId;
            }

            id = R.id.progressItemFive;
            ConstraintLayout progressItemFive = ViewBindings.findChildViewById(rootView, id);
            if (progressItemFive == null) {
                break missingId;
            }

            id = R.id.progressItemFour;
            ConstraintLayout progressItemFour = ViewBindings.findChildViewById(rootView, id);
            if (progressItemFour == null) {
                break missingId;
            }

            id = R.id.progressItemLast;
            ConstraintLayout progressItemLast = ViewBindings.findChildViewById(rootView, id);
            if (progressItemLast == null) {
                break missingId;
            }

            id = R.id.progressItemNine;
            ConstraintLayout progressItemNine = ViewBindings.findChildViewById(rootView, id);
            if (progressItemNine == null) {
                break missingId;
            }

            id = R.id.progressItemOne;
            ConstraintLayout progressItemOne = ViewBindings.findChildViewById(rootView, id);
            if (progressItemOne == null) {
                break missingId;
            }

            id = R.id.progressItemSeparator;
            // Separators are fetched as plain View, so only their presence is checked, not their
            // type.
            View separatorItem = ViewBindings.findChildViewById(rootView, id);
            if (separatorItem == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorEight;
            View separatorEight = ViewBindings.findChildViewById(rootView, id);
            if (separatorEight == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorEleven;
            View separatorEleven = ViewBindings.findChildViewById(rootView, id);
            if (separatorEleven == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorFive;
            View separatorFive = ViewBindings.findChildViewById(rootView, id);
            if (separatorFive == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorFour;
            View separatorFour = ViewBindings.findChildViewById(rootView, id);
            if (separatorFour == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorLast;
            View separatorLast = ViewBindings.findChildViewById(rootView, id);
            if (separatorLast == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorNine;
            View separatorNine = ViewBindings.findChildViewById(rootView, id);
            if (separatorNine == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorOne;
            View separatorOne = ViewBindings.findChildViewById(rootView, id);
            if (separatorOne == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorSeven;
            View separatorSeven = ViewBindings.findChildViewById(rootView, id);
            if (separatorSeven == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorSix;
            View separatorSix = ViewBindings.findChildViewById(rootView, id);
            if (separatorSix == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorTen;
            View separatorTen = ViewBindings.findChildViewById(rootView, id);
            if (separatorTen == null) {
                break missingId;
            }

            id = R.id.progressItemSeparatorTwo;
            View separatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (separatorTwo == null) {
                break missingId;
            }

            id = R.id.progressItemSeven;
            // The remaining five row containers sort after the separator ids, which is why they
            // are searched here rather than with the first seven.
            ConstraintLayout progressItemSeven = ViewBindings.findChildViewById(rootView, id);
            if (progressItemSeven == null) {
                break missingId;
            }

            id = R.id.progressItemSix;
            ConstraintLayout progressItemSix = ViewBindings.findChildViewById(rootView, id);
            if (progressItemSix == null) {
                break missingId;
            }

            id = R.id.progressItemTen;
            ConstraintLayout progressItemTen = ViewBindings.findChildViewById(rootView, id);
            if (progressItemTen == null) {
                break missingId;
            }

            id = R.id.progressItemThree;
            ConstraintLayout progressItemThree = ViewBindings.findChildViewById(rootView, id);
            if (progressItemThree == null) {
                break missingId;
            }

            id = R.id.progressItemTwo;
            ConstraintLayout progressItemTwo = ViewBindings.findChildViewById(rootView, id);
            if (progressItemTwo == null) {
                break missingId;
            }

            // The shimmer layout is the root view itself
            ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) rootView;

            // shimmerRoot fills both the first and the last parameter. The cast just above runs
            // only after all 48 lookups succeed, so a wrong root type surfaces as
            // ClassCastException rather than as the missing-view message.
            return new  ProgressTrackerBinding(shimmerRoot,
                    labelEleven, labelItem, labelEight, labelFive,
                    labelFour, labelOne, labelSeven, labelSix,
                    labelTwo, labelLast, labelNine, labelTen,
                    completedDate, completedDateEight, completedDateEleven, completedDateFive,
                    completedDateFour, completedDateLast, completedDateNine, completedDateOne,
                    completedDateSeven, completedDateSix, completedDateTen, completedDateTwo,
                    progressItemEight, progressItemEleven, progressItemFive, progressItemFour,
                    progressItemLast, progressItemNine, progressItemOne,
                    separatorItem, separatorEight, separatorEleven, separatorFive,
                    separatorFour, separatorLast, separatorNine, separatorOne,
                    separatorSeven, separatorSix, separatorTen, separatorTwo,
                    progressItemSeven, progressItemSix, progressItemTen, progressItemThree,
                    progressItemTwo, shimmerRoot);
        }
        // Example: if every lookup through progressItemSeparatorFive succeeds and
        // progressItemSeparatorFour is absent, id equals R.id.progressItemSeparatorFour. The
        // message then carries that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child gives NullPointerException, while a child or root of the wrong type
        // gives ClassCastException from the casts instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
