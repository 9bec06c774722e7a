/*
 * Binds the sub_view_lb_user_row layout, whose root is a TableRow, to typed fields for ten child
 * views. inflate creates the row from the layout and passes it to bind. bind looks up each child
 * in a fixed order, stops at the first one missing and throws with its resource name; otherwise it
 * hands every view to the private constructor. The root is exposed twice, through getRoot and
 * through the tableRow field, and both refer to the same TableRow object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LeaderboardUserRowBinding implements ViewBinding {
    /**
     * This is the same object as tableRow; getRoot returns it already typed as TableRow, so
     * callers need no cast.
     */
    @NonNull
    private final TableRow rootView;

    /**
     * Looked up as R.id.img_rank_badge. The three layout fields below come from the IDs
     * lb_rank_lyt, lb_user_name_lyt and lb_user_points_lyt.
     */
    @NonNull
    public final ImageView rankBadge;

    @NonNull
    public final ConstraintLayout lbRankLayout;

    @NonNull
    public final ConstraintLayout lbUserNameLayout;

    @NonNull
    public final ConstraintLayout lbUserPointsLayout;

    /**
     * Declared as plain View, so any widget class registered under team_lb_bottom_line satisfies
     * the lookup.
     */
    @NonNull
    public final View teamLbBottomLine;

    @NonNull
    public final ConstraintLayout userContainer;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userPoints;

    @NonNull
    public final TextView userRank;

    /**
     * Not found by a child lookup: bind sets it by casting the root, so it is identical to
     * rootView.
     */
    @NonNull
    public final TableRow tableRow;

    /**
     * Reached only from bind, once all ten lookups have returned non-null; same-typed arguments
     * are positional, so their order must match the fields.
     */
    private LeaderboardUserRowBinding(@NonNull TableRow rootView, @NonNull ImageView rankBadge,
                             @NonNull ConstraintLayout lbRankLayout,
                             @NonNull ConstraintLayout lbUserNameLayout,
                             @NonNull ConstraintLayout lbUserPointsLayout,
                             @NonNull View teamLbBottomLine,
                             @NonNull ConstraintLayout userContainer,
                             @NonNull ImageView userImage, @NonNull TextView userName,
                             @NonNull TextView userPoints, @NonNull TextView userRank,
                             @NonNull TableRow tableRow) {
        this.rootView = rootView;
        this.rankBadge = rankBadge;
        this.lbRankLayout = lbRankLayout;
        this.lbUserNameLayout = lbUserNameLayout;
        this.lbUserPointsLayout = lbUserPointsLayout;
        this.teamLbBottomLine = teamLbBottomLine;
        this.userContainer = userContainer;
        this.userImage = userImage;
        this.userName = userName;
        this.userPoints = userPoints;
        this.userRank = userRank;
        this.tableRow = tableRow;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaderboardUserRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent, so no parent-derived layout params are applied
        // and the row is added nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardUserRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the addView below, not by the inflater. Passing true with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.sub_view_lb_user_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardUserRowBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.img_rank_badge;
            // Lookups run in this order and stop at the first null, so once one ID is missing the
            // later IDs are never checked.
            ImageView rankBadge = ViewBindings.findChildViewById(rootView, id);
            if (rankBadge == null) {
                break missingId;
            }

            id = R.id.lb_rank_lyt;
            // Assigning the generic result to ConstraintLayout casts it, so a different view class
            // under lb_rank_lyt throws ClassCastException rather than returning null.
            ConstraintLayout lbRankLayout = ViewBindings.findChildViewById(rootView, id);
            if (lbRankLayout == null) {
                break missingId;
            }

            id = R.id.lb_user_name_lyt;
            ConstraintLayout lbUserNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lbUserNameLayout == null) {
                break missingId;
            }

            id = R.id.lb_user_points_lyt;
            ConstraintLayout lbUserPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (lbUserPointsLayout == null) {
                break missingId;
            }

            id = R.id.team_lb_bottom_line;
            View teamLbBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (teamLbBottomLine == null) {
                break missingId;
            }

            id = R.id.user_container;
            ConstraintLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            id = R.id.user_image;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_points;
            TextView userPoints = ViewBindings.findChildViewById(rootView, id);
            if (userPoints == null) {
                break missingId;
            }

            id = R.id.user_rank;
            TextView userRank = ViewBindings.findChildViewById(rootView, id);
            if (userRank == null) {
                break missingId;
            }

            // This cast runs only after all ten lookups succeed, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            TableRow tableRow = (TableRow) rootView;

            return new LeaderboardUserRowBinding((TableRow) rootView, rankBadge, lbRankLayout,
                    lbUserNameLayout, lbUserPointsLayout, teamLbBottomLine, userContainer, userImage,
                    userName, userPoints, userRank, tableRow);
        }
        // id was last set to the failing ID. For example, with user_points absent the message ends
        // in id/user_points, and user_rank is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
