/*
 * Binds the widgets of the activity_badge_dialog layout to typed fields so callers can reach each
 * widget without looking it up again. inflate builds the view tree from the layout and passes it
 * to bind. bind looks up each required child by ID in a fixed order and builds the instance only
 * when all twelve are present. If any child is absent, bind throws instead, so a half-filled
 * binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class BadgeDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers get the top-level layout without
     * being able to replace it.
     */
    private final ConstraintLayout rootView;
    public final TextView badgeOwnDate;
    public final CardView card;
    public final CardView cardLayout;
    public final ConstraintLayout constraintLayout;
    public final NestedScrollView descriptionLayout;
    public final TextView lockedText;
    public final NestedScrollView nestedScrollView;
    public final TextView popupBadgeDescription;
    public final ImageView popupBadgeImage;
    public final TextView popupBadgeTitle;
    public final TextView popupPoints;
    public final TextView unlockText;

    /**
     * Private, so bind is the only way to create an instance, and every field is known to be
     * non-null.
     */
    private BadgeDialogBinding(ConstraintLayout rootView, TextView badgeOwnDate, CardView card, CardView cardLayout,
            ConstraintLayout constraintLayout, NestedScrollView descriptionLayout, TextView lockedText,
            NestedScrollView nestedScrollView, TextView popupBadgeDescription, ImageView popupBadgeImage,
            TextView popupBadgeTitle, TextView popupPoints, TextView unlockText) {
        this.rootView = rootView;
        this.badgeOwnDate = badgeOwnDate;
        this.card = card;
        this.cardLayout = cardLayout;
        this.constraintLayout = constraintLayout;
        this.descriptionLayout = descriptionLayout;
        this.lockedText = lockedText;
        this.nestedScrollView = nestedScrollView;
        this.popupBadgeDescription = popupBadgeDescription;
        this.popupBadgeImage = popupBadgeImage;
        this.popupBadgeTitle = popupBadgeTitle;
        this.popupPoints = popupPoints;
        this.unlockText = unlockText;
    }

    /**
     * Returns the ConstraintLayout that bind was given, which is the view a dialog or activity
     * should use as its content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly. When it is false, parent may be null.
     */
    public static BadgeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while still letting a non-null
        // parent supply layout parameters; attaching is then done by hand on the next lines, so
        // the same root is what gets bound.
        View root = inflater.inflate(R.layout.activity_badge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may come from inflate or from any view already built from this layout, but it must
     * be a ConstraintLayout or the cast at construction fails.
     */
    public static BadgeDialogBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a check fails it still names the lookup
        // that failed and the error below can report it.
        int id = R.id.badge_own_date;
        TextView badgeOwnDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (badgeOwnDate != null) {
            id = R.id.card;
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.cardLayout;
                CardView cardLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (cardLayout != null) {
                    // Field names and layout IDs differ in places: this field reads
                    // constraintLayout5, and lockedText and unlockText read lockedTv and unlockTv,
                    // so renaming an ID in the layout means editing it here.
                    id = R.id.constraintLayout5;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout != null) {
                        id = R.id.description_layout;
                        NestedScrollView descriptionLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionLayout != null) {
                            id = R.id.lockedTv;
                            TextView lockedText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (lockedText != null) {
                                id = R.id.nestedScrollView;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (nestedScrollView != null) {
                                    id = R.id.popup_badge_description;
                                    TextView popupBadgeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (popupBadgeDescription != null) {
                                        id = R.id.popup_badge_image;
                                        ImageView popupBadgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (popupBadgeImage != null) {
                                            id = R.id.popup_badge_title;
                                            TextView popupBadgeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (popupBadgeTitle != null) {
                                                id = R.id.popup_points;
                                                TextView popupPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (popupPoints != null) {
                                                    id = R.id.unlockTv;
                                                    TextView unlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (unlockText != null) {
                                                        // This point is reached only when all twelve lookups
                                                        // returned non-null; failing any check falls through
                                                        // to the throw below.
                                                        return new BadgeDialogBinding((ConstraintLayout) rootView,
                                                                badgeOwnDate, card, cardLayout, constraintLayout, descriptionLayout,
                                                                lockedText, nestedScrollView, popupBadgeDescription,
                                                                popupBadgeImage, popupBadgeTitle, popupPoints, unlockText);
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
        // id holds the first child view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, if popup_points is the first view missing, id is still R.id.popup_points
        // and the message ends with its full resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
