/*
 * Gives callers typed, final references to the 28 required child views of the
 * card_path_test_details layout and to its ConstraintLayout root, so they do not need repeated id
 * lookups. inflate builds the layout from that resource, adds it to a parent if asked, and hands
 * the root to bind. bind searches the root's descendants for each id in a fixed order. It either
 * returns a binding that holds every reference or throws an error naming the first id it could not
 * find. A built binding never changes, and getRoot returns the view that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * Every field is final and set once by the private constructor, so bind and inflate are the only
 * ways to get an instance, and its references cannot be swapped afterwards.
 */
public final class CardPathTestDetailsBinding implements ViewBinding {
    /**
     * Filled from the id assessmentImageStar, whose word order differs from this field's name, so
     * search the layout XML by that id rather than by the field name.
     */
    public final ImageView assessmentStarImage;
    public final ConstraintLayout assessmentItemContainer;
    public final TextView assessmentTotalStars;
    /**
     * This field, bottomSpace, bottomView, itemSpacing and verticalLineCriteria are typed as plain
     * View and are looked up without a cast, so the layout may use any view class for them without
     * breaking bind.
     */
    public final View bottomSheetUnderlineView;
    public final View bottomSpace;
    public final View bottomView;
    /**
     * Containers such as this are found by the same descendant search as leaf views, so a child
     * nested inside a container is still found from the root rather than from the container.
     */
    public final ConstraintLayout certificateDetailsContainer;
    public final TextView certificateText;
    public final ImageView certificateView;
    public final ImageView completedItem;
    public final ImageView expandCard;
    public final ImageView imagePathItem;
    public final TextView itemCompletionDate;
    public final ConstraintLayout itemDetailsContainer;
    public final View itemSpacing;
    public final TextView itemTitle;
    public final TextView itemType;
    public final TextView pathCriteria;
    /**
     * Despite its name, this is a descendant found by the id path_details_root. It is not the view
     * passed to bind, which getRoot returns instead.
     */
    public final ConstraintLayout pathDetailsRoot;
    public final TextView reviewTest;
    /**
     * Kept private and exposed only through getRoot(). It is the view passed to bind itself, not a child
     * found by id.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout takeAssessmentItem;
    public final TextView takeTest;
    public final ImageView testArrow;
    public final TextView testMaxAttempts;
    public final ImageView testTimerIcon;
    public final TextView totalQuestions;
    public final TextView totalTime;
    public final View verticalLineCriteria;

    /**
     * Private so that instances come only from bind, which passes only references it has already
     * checked against null; the constructor itself checks nothing and just stores them.
     */
    private CardPathTestDetailsBinding(ConstraintLayout rootView, ImageView assessmentStarImage, ConstraintLayout assessmentItemContainer, TextView assessmentTotalStars, View bottomSheetUnderlineView, View bottomSpace, View bottomView, ConstraintLayout certificateDetailsContainer, TextView certificateText, ImageView certificateView, ImageView completedItem, ImageView expandCard, ImageView imagePathItem, TextView itemCompletionDate, ConstraintLayout itemDetailsContainer, View itemSpacing, TextView itemTitle, TextView itemType, TextView pathCriteria, ConstraintLayout pathDetailsRoot, TextView reviewTest, ConstraintLayout takeAssessmentItem, TextView takeTest, ImageView testArrow, TextView testMaxAttempts, ImageView testTimerIcon, TextView totalQuestions, TextView totalTime, View verticalLineCriteria) {
        this.rootView = rootView;
        this.assessmentStarImage = assessmentStarImage;
        this.assessmentItemContainer = assessmentItemContainer;
        this.assessmentTotalStars = assessmentTotalStars;
        this.bottomSheetUnderlineView = bottomSheetUnderlineView;
        this.bottomSpace = bottomSpace;
        this.bottomView = bottomView;
        this.certificateDetailsContainer = certificateDetailsContainer;
        this.certificateText = certificateText;
        this.certificateView = certificateView;
        this.completedItem = completedItem;
        this.expandCard = expandCard;
        this.imagePathItem = imagePathItem;
        this.itemCompletionDate = itemCompletionDate;
        this.itemDetailsContainer = itemDetailsContainer;
        this.itemSpacing = itemSpacing;
        this.itemTitle = itemTitle;
        this.itemType = itemType;
        this.pathCriteria = pathCriteria;
        this.pathDetailsRoot = pathDetailsRoot;
        this.reviewTest = reviewTest;
        this.takeAssessmentItem = takeAssessmentItem;
        this.takeTest = takeTest;
        this.testArrow = testArrow;
        this.testMaxAttempts = testMaxAttempts;
        this.testTimerIcon = testTimerIcon;
        this.totalQuestions = totalQuestions;
        this.totalTime = totalTime;
        this.verticalLineCriteria = verticalLineCriteria;
    }

    /**
     * view must be the root of a layout whose descendants carry all 28 ids. The lookups are nested
     * so each one runs only after the previous one returned a view, which means the first missing
     * id stops the search.
     */
    public static CardPathTestDetailsBinding bind(View view) {
        // id is overwritten before every lookup and never reset. When a lookup returns null, the
        // value left in id is exactly the missing one, so the single throw at the end can report
        // it without a separate branch per view.
        int id = R.id.assessmentImageStar;
        // The cast runs before the null check. A null result casts without error, but a found view
        // of another class throws ClassCastException here instead of the missing-view error.
        ImageView assessmentStarImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (assessmentStarImage != null) {
            id = R.id.assessment_item_container;
            // Changing a view's class in the layout means changing both this cast and the field
            // type. Otherwise bind fails at runtime with ClassCastException even though the id is
            // present.
            ConstraintLayout assessmentItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (assessmentItemContainer != null) {
                id = R.id.assessmentTotalStars;
                TextView assessmentTotalStars = (TextView) ViewBindings.findChildViewById(view, id);
                if (assessmentTotalStars != null) {
                    id = R.id.bottom_sheet_underline_view;
                    View bottomSheetUnderlineView = ViewBindings.findChildViewById(view, id);
                    if (bottomSheetUnderlineView != null) {
                        id = R.id.bottom_space;
                        View bottomSpace = ViewBindings.findChildViewById(view, id);
                        if (bottomSpace != null) {
                            id = R.id.bottomView;
                            View bottomView = ViewBindings.findChildViewById(view, id);
                            if (bottomView != null) {
                                id = R.id.certificate_details_container;
                                ConstraintLayout certificateDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (certificateDetailsContainer != null) {
                                    id = R.id.certificateText;
                                    TextView certificateText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (certificateText != null) {
                                        id = R.id.certificateView;
                                        ImageView certificateView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (certificateView != null) {
                                            id = R.id.completedItem;
                                            ImageView completedItem = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (completedItem != null) {
                                                id = R.id.expand_card;
                                                ImageView expandCard = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (expandCard != null) {
                                                    id = R.id.image_path_item;
                                                    ImageView imagePathItem = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imagePathItem != null) {
                                                        id = R.id.itemCompletionDate;
                                                        TextView itemCompletionDate = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (itemCompletionDate != null) {
                                                            id = R.id.item_details_container;
                                                            ConstraintLayout itemDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (itemDetailsContainer != null) {
                                                                id = R.id.item_spacing;
                                                                View itemSpacing = ViewBindings.findChildViewById(view, id);
                                                                if (itemSpacing != null) {
                                                                    id = R.id.itemTitle;
                                                                    TextView itemTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (itemTitle != null) {
                                                                        id = R.id.itemType;
                                                                        TextView itemType = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (itemType != null) {
                                                                            id = R.id.pathCriteria;
                                                                            TextView pathCriteria = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (pathCriteria != null) {
                                                                                id = R.id.path_details_root;
                                                                                ConstraintLayout pathDetailsRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                // Finding path_details_root only means a descendant
                                                                                // carries that id; the view bind was given still
                                                                                // becomes the root through the cast when the binding
                                                                                // is built.
                                                                                if (pathDetailsRoot != null) {
                                                                                    id = R.id.reviewTest;
                                                                                    TextView reviewTest = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (reviewTest != null) {
                                                                                        id = R.id.takeAssessmentItem;
                                                                                        ConstraintLayout takeAssessmentItem = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (takeAssessmentItem != null) {
                                                                                            id = R.id.takeTest;
                                                                                            TextView takeTest = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (takeTest != null) {
                                                                                                id = R.id.test_arrow;
                                                                                                ImageView testArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                if (testArrow != null) {
                                                                                                    id = R.id.test_max_attempts;
                                                                                                    TextView testMaxAttempts = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (testMaxAttempts != null) {
                                                                                                        id = R.id.test_timer_icon;
                                                                                                        ImageView testTimerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (testTimerIcon != null) {
                                                                                                            id = R.id.totalQuestions;
                                                                                                            TextView totalQuestions = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (totalQuestions != null) {
                                                                                                                id = R.id.total_time;
                                                                                                                TextView totalTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (totalTime != null) {
                                                                                                                    id = R.id.vertical_line_criteria;
                                                                                                                    // Last of the 28 lookups; the binding is built only
                                                                                                                    // when this one also succeeds.
                                                                                                                    View verticalLineCriteria = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (verticalLineCriteria != null) {
                                                                                                                        // The root is cast, not looked up. If view is not a
                                                                                                                        // ConstraintLayout, this throws ClassCastException
                                                                                                                        // even though every child was found, and the
                                                                                                                        // missing-view error is not reached.
                                                                                                                        return new CardPathTestDetailsBinding((ConstraintLayout) view, assessmentStarImage, assessmentItemContainer, assessmentTotalStars, bottomSheetUnderlineView, bottomSpace, bottomView, certificateDetailsContainer, certificateText, certificateView, completedItem, expandCard, imagePathItem, itemCompletionDate, itemDetailsContainer, itemSpacing, itemTitle, itemType, pathCriteria, pathDetailsRoot, reviewTest, takeAssessmentItem, takeTest, testArrow, testMaxAttempts, testTimerIcon, totalQuestions, totalTime, verticalLineCriteria);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if every view up to itemTitle
        // is found but itemType is absent, id still equals R.id.itemType. The message is then
        // "Missing required view with ID: " followed by the resource name that getResourceName
        // gives for it, in the package:id/itemType form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only this three-argument inflate exists here, so callers must always pass a parent, which
     * may be null, and the attach flag.
     */
    public static CardPathTestDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false. With true, LayoutInflater would return the parent
        // rather than the layout's own root, and bind needs that root. Passing viewGroup still
        // lets the inflater build layout params suited to that parent.
        View root = layoutInflater.inflate(R.layout.card_path_test_details, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any addView. If a required id is missing, the root has already been
        // added to viewGroup when the exception is thrown.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the very view bind received, typed as ConstraintLayout because bind cast it when
        // building the binding.
        return this.rootView;
    }
}
