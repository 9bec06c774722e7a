/*
 * Collects the twenty-eight child views of the fragment_my_account layout, which has a
 * CoordinatorLayout root, into public final fields. inflate inflates the layout unattached, adds
 * it to the given parent if asked, and then calls bind. bind can also be given a root that was
 * inflated elsewhere. bind searches for each id in a fixed order and builds the object only when
 * every one is present; otherwise it throws and names the first id it could not find. Instances
 * share no state, and each call returns a new binding tied to the root it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and set once in the constructor, so code holding a binding sees the same
 * view objects for as long as it keeps that binding.
 */
public final class FragmentMyAccountBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot, which returns it as CoordinatorLayout so callers can
     * use CoordinatorLayout methods without a cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView aboutRaplArrow;

    @NonNull
    public final ConstraintLayout aboutRaplCard;

    @NonNull
    public final TextView aboutRaplWrapper;

    /**
     * Named after its id, constraintLayout, which is also the name of its type. Among the several
     * ConstraintLayout fields, only that id tells this one apart.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Filled from id expand_collapse_btn. The field spells out Button while the id shortens it.
     */
    @NonNull
    public final Button expandCollapseButton;

    @NonNull
    public final ConstraintLayout logoutCard;

    @NonNull
    public final TextView logoutWrapper;

    @NonNull
    public final TextView myAccInitialsTv;

    @NonNull
    public final ConstraintLayout myAccountImageProfileContainer;

    /**
     * Like the card and wrapper pairs for about, logout and report, myAccountNotification and
     * myAccountNotificationWrapper are two separate lookups by id. Neither is found through the
     * other.
     */
    @NonNull
    public final ConstraintLayout myAccountNotification;

    @NonNull
    public final TextView myAccountNotificationWrapper;

    @NonNull
    public final RecyclerView myAccountRecyclerview;

    /**
     * Found by id below rootView like every other field, so the reference does not depend on where
     * the view sits in the hierarchy.
     */
    @NonNull
    public final SwipeRefreshLayout myAccountRefresher;

    @NonNull
    public final TextView myAccountUserNameTv;

    @NonNull
    public final TextView myAccountUserPhoneTv;

    @NonNull
    public final ImageView myAccountUserProfileImage;

    @NonNull
    public final TextView pastRankUnder;

    /**
     * pastRankUnderLine, pastRankUnderLine1 and pastRankUnderLine2 are TextView fields whose ids
     * differ only by suffix. Because they share a type, mixing them up in the constructor call
     * would still compile.
     */
    @NonNull
    public final TextView pastRankUnderLine;

    @NonNull
    public final TextView pastRankUnderLine1;

    @NonNull
    public final TextView pastRankUnderLine2;

    @NonNull
    public final ConstraintLayout raplZoneContainer;

    @NonNull
    public final ImageView reportArrow;

    @NonNull
    public final ConstraintLayout reportIssue;

    @NonNull
    public final TextView reportIssueWrapper;

    @NonNull
    public final ConstraintLayout separateContainer;

    @NonNull
    public final ImageView signOutArrow;

    /**
     * signOutArrow, troubleshootArrow, reportArrow and aboutRaplArrow are ImageView fields that
     * are each found by their own id. Nothing in this class links an arrow to its card.
     */
    @NonNull
    public final ImageView troubleshootArrow;

    @NonNull
    public final ConstraintLayout userInfoHolder;

    /**
     * Parameters run in the same order as the field declarations, and bind passes its locals in
     * that order. Adding a view means changing the field, this list, its assignment, the lookup in
     * bind and the constructor call together.
     */
    private FragmentMyAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView aboutRaplArrow,
                                     @NonNull ConstraintLayout aboutRaplCard, @NonNull TextView aboutRaplWrapper,
                                     @NonNull ConstraintLayout constraintLayout, @NonNull Button expandCollapseButton,
                                     @NonNull ConstraintLayout logoutCard, @NonNull TextView logoutWrapper,
                                     @NonNull TextView myAccInitialsTv, @NonNull ConstraintLayout myAccountImageProfileContainer,
                                     @NonNull ConstraintLayout myAccountNotification,
                                     @NonNull TextView myAccountNotificationWrapper,
                                     @NonNull RecyclerView myAccountRecyclerview,
                                     @NonNull SwipeRefreshLayout myAccountRefresher,
                                     @NonNull TextView myAccountUserNameTv, @NonNull TextView myAccountUserPhoneTv,
                                     @NonNull ImageView myAccountUserProfileImage,
                                     @NonNull TextView pastRankUnder, @NonNull TextView pastRankUnderLine,
                                     @NonNull TextView pastRankUnderLine1, @NonNull TextView pastRankUnderLine2,
                                     @NonNull ConstraintLayout raplZoneContainer,
                                     @NonNull ImageView reportArrow, @NonNull ConstraintLayout reportIssue,
                                     @NonNull TextView reportIssueWrapper, @NonNull ConstraintLayout separateContainer,
                                     @NonNull ImageView signOutArrow, @NonNull ImageView troubleshootArrow,
                                     @NonNull ConstraintLayout userInfoHolder) {
        this.rootView = rootView;
        this.aboutRaplArrow = aboutRaplArrow;
        this.aboutRaplCard = aboutRaplCard;
        this.aboutRaplWrapper = aboutRaplWrapper;
        this.constraintLayout = constraintLayout;
        this.expandCollapseButton = expandCollapseButton;
        this.logoutCard = logoutCard;
        this.logoutWrapper = logoutWrapper;
        this.myAccInitialsTv = myAccInitialsTv;
        this.myAccountImageProfileContainer = myAccountImageProfileContainer;
        this.myAccountNotification = myAccountNotification;
        this.myAccountNotificationWrapper = myAccountNotificationWrapper;
        this.myAccountRecyclerview = myAccountRecyclerview;
        this.myAccountRefresher = myAccountRefresher;
        this.myAccountUserNameTv = myAccountUserNameTv;
        this.myAccountUserPhoneTv = myAccountUserPhoneTv;
        this.myAccountUserProfileImage = myAccountUserProfileImage;
        this.pastRankUnder = pastRankUnder;
        this.pastRankUnderLine = pastRankUnderLine;
        this.pastRankUnderLine1 = pastRankUnderLine1;
        this.pastRankUnderLine2 = pastRankUnderLine2;
        this.raplZoneContainer = raplZoneContainer;
        this.reportArrow = reportArrow;
        this.reportIssue = reportIssue;
        this.reportIssueWrapper = reportIssueWrapper;
        this.separateContainer = separateContainer;
        this.signOutArrow = signOutArrow;
        this.troubleshootArrow = troubleshootArrow;
        this.userInfoHolder = userInfoHolder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Callers without a parent pass null with attachToParent false. The root is then returned
     * unattached and without layout params from a container.
     */
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false, so inflate returns the CoordinatorLayout itself. If it were true,
        // inflate would return parent, and bind would then search and cast the parent instead of
        // this layout's root.
        View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyAccountBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks to the throw after this block, and id still holds the failing
        // id. The return inside is reached only after all twenty-eight lookups succeed. Example:
        // if both logout_card and report_issue are absent, the break happens at logout_card, the
        // sixth lookup, so only logout_card is named. The absence of report_issue shows up only
        // once logout_card is restored.
        missingId: {
        id = R.id.about_rapl_arrow;
        ImageView aboutRaplArrow = ViewBindings.findChildViewById(rootView, id);
        if (aboutRaplArrow == null) {
            break missingId;
        }

        id = R.id.about_rapl_card;
        ConstraintLayout aboutRaplCard = ViewBindings.findChildViewById(rootView, id);
        if (aboutRaplCard == null) {
            break missingId;
        }

        id = R.id.about_rapl_wrapper;
        TextView aboutRaplWrapper = ViewBindings.findChildViewById(rootView, id);
        if (aboutRaplWrapper == null) {
            break missingId;
        }

        id = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout == null) {
            break missingId;
        }

        id = R.id.expand_collapse_btn;
        Button expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
        if (expandCollapseButton == null) {
            break missingId;
        }

        id = R.id.logout_card;
        ConstraintLayout logoutCard = ViewBindings.findChildViewById(rootView, id);
        if (logoutCard == null) {
            break missingId;
        }

        id = R.id.logout_wrapper;
        TextView logoutWrapper = ViewBindings.findChildViewById(rootView, id);
        if (logoutWrapper == null) {
            break missingId;
        }

        id = R.id.my_acc_initials_tv;
        TextView myAccInitialsTv = ViewBindings.findChildViewById(rootView, id);
        if (myAccInitialsTv == null) {
            break missingId;
        }

        id = R.id.my_account_image_profile_container;
        ConstraintLayout myAccountImageProfileContainer = ViewBindings.findChildViewById(rootView, id);
        if (myAccountImageProfileContainer == null) {
            break missingId;
        }

        id = R.id.my_account_notification;
        ConstraintLayout myAccountNotification = ViewBindings.findChildViewById(rootView, id);
        if (myAccountNotification == null) {
            break missingId;
        }

        id = R.id.my_account_notification_wrapper;
        TextView myAccountNotificationWrapper = ViewBindings.findChildViewById(rootView, id);
        if (myAccountNotificationWrapper == null) {
            break missingId;
        }

        id = R.id.my_account_recyclerview;
        RecyclerView myAccountRecyclerview = ViewBindings.findChildViewById(rootView, id);
        if (myAccountRecyclerview == null) {
            break missingId;
        }

        // The refresher is looked up after the RecyclerView, following the alphabetical order of
        // the ids. The failure reported when several views are missing therefore depends on id
        // names, not on the screen layout.
        id = R.id.my_account_refresher;
        SwipeRefreshLayout myAccountRefresher = ViewBindings.findChildViewById(rootView, id);
        if (myAccountRefresher == null) {
            break missingId;
        }

        id = R.id.my_account_user_name_tv;
        TextView myAccountUserNameTv = ViewBindings.findChildViewById(rootView, id);
        if (myAccountUserNameTv == null) {
            break missingId;
        }

        id = R.id.my_account_user_phone_tv;
        TextView myAccountUserPhoneTv = ViewBindings.findChildViewById(rootView, id);
        if (myAccountUserPhoneTv == null) {
            break missingId;
        }

        id = R.id.my_account_user_profile_image;
        ImageView myAccountUserProfileImage = ViewBindings.findChildViewById(rootView, id);
        if (myAccountUserProfileImage == null) {
            break missingId;
        }

        id = R.id.past_rank_under;
        TextView pastRankUnder = ViewBindings.findChildViewById(rootView, id);
        if (pastRankUnder == null) {
            break missingId;
        }

        id = R.id.past_rank_under_line;
        TextView pastRankUnderLine = ViewBindings.findChildViewById(rootView, id);
        if (pastRankUnderLine == null) {
            break missingId;
        }

        id = R.id.past_rank_under_line1;
        TextView pastRankUnderLine1 = ViewBindings.findChildViewById(rootView, id);
        if (pastRankUnderLine1 == null) {
            break missingId;
        }

        id = R.id.past_rank_under_line2;
        TextView pastRankUnderLine2 = ViewBindings.findChildViewById(rootView, id);
        if (pastRankUnderLine2 == null) {
            break missingId;
        }

        id = R.id.rapl_zone_container;
        ConstraintLayout raplZoneContainer = ViewBindings.findChildViewById(rootView, id);
        if (raplZoneContainer == null) {
            break missingId;
        }

        id = R.id.report_arrow;
        ImageView reportArrow = ViewBindings.findChildViewById(rootView, id);
        if (reportArrow == null) {
            break missingId;
        }

        id = R.id.report_issue;
        ConstraintLayout reportIssue = ViewBindings.findChildViewById(rootView, id);
        if (reportIssue == null) {
            break missingId;
        }

        id = R.id.report_issue_wrapper;
        TextView reportIssueWrapper = ViewBindings.findChildViewById(rootView, id);
        if (reportIssueWrapper == null) {
            break missingId;
        }

        id = R.id.separate_container;
        ConstraintLayout separateContainer = ViewBindings.findChildViewById(rootView, id);
        if (separateContainer == null) {
            break missingId;
        }

        id = R.id.sign_out_arrow;
        ImageView signOutArrow = ViewBindings.findChildViewById(rootView, id);
        if (signOutArrow == null) {
            break missingId;
        }

        id = R.id.troubleshoot_arrow;
        ImageView troubleshootArrow = ViewBindings.findChildViewById(rootView, id);
        if (troubleshootArrow == null) {
            break missingId;
        }

        id = R.id.user_info_holder;
        ConstraintLayout userInfoHolder = ViewBindings.findChildViewById(rootView, id);
        if (userInfoHolder == null) {
            break missingId;
        }

        // Casts the root to CoordinatorLayout and throws ClassCastException if the layout's top
        // view has another type. This runs only after every child was found.
        return new FragmentMyAccountBinding((CoordinatorLayout) rootView, aboutRaplArrow, aboutRaplCard,
                aboutRaplWrapper, constraintLayout, expandCollapseButton, logoutCard, logoutWrapper,
                myAccInitialsTv, myAccountImageProfileContainer, myAccountNotification,
                myAccountNotificationWrapper, myAccountRecyclerview, myAccountRefresher,
                myAccountUserNameTv, myAccountUserPhoneTv, myAccountUserProfileImage, pastRankUnder,
                pastRankUnderLine, pastRankUnderLine1, pastRankUnderLine2, raplZoneContainer,
                reportArrow, reportIssue, reportIssueWrapper, separateContainer, signOutArrow,
                troubleshootArrow, userInfoHolder);
        }

        // Reached only through a break. id is assigned before every lookup, so it always names the
        // one that returned null, and getResourceName turns it into its package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}
}
