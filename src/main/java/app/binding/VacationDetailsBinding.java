/*
 * Holds typed references to the views of the vacation details screen layout
 * (R.layout.activity_vacation_details), so callers reach them through fields instead of repeated
 * lookups. A caller gets an instance from inflate, which builds the view tree and passes it to
 * bind, or calls bind directly on an existing tree. bind resolves each required child ID under the
 * root and stops at the first absent one, throwing with that ID's resource name. Only when every
 * lookup succeeds does it call the private constructor, which copies each reference into a final
 * field. The two included sub-layouts are stored as their own binding objects, and the root is
 * exposed through getRoot.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class VacationDetailsBinding implements ViewBinding {
    /**
     * The layout's root, typed as CoordinatorLayout because bind casts the view it receives to
     * that class. It is private and reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every field here is set once in the constructor and never reassigned. Each is non-null
     * because bind throws instead of constructing when any lookup returns null.
     */
    @NonNull
    public final View bgBottomSheet;

    @NonNull
    public final Button cancelEditBtn;

    @NonNull
    public final ImageView cancelVacationImg;

    /**
     * Typed as MaterialCardView, so card-specific setters such as setStrokeColor are available
     * without a cast.
     */
    @NonNull
    public final MaterialCardView cardViewVacationCancelledContainer;

    @NonNull
    public final MaterialCardView cardViewVacationCancelledReasonContainer;

    @NonNull
    public final ImageView editVacationImg;

    @NonNull
    public final TextView endDateLabel;

    @NonNull
    public final ConstraintLayout endDateOuterContainer;

    @NonNull
    public final TextView endDateText;

    @NonNull
    public final ImageView endDateVacationCalenderImg;

    /**
     * Named reasonTitle but bound in bind from R.id.reason_title_tv, so a search by either name
     * must allow for the other.
     */
    @NonNull
    public final TextView reasonTitle;

    /**
     * Named reasonToResume but bound from R.id.reason_to_resume_tv, which ends in _tv while the
     * field name does not.
     */
    @NonNull
    public final TextView reasonToResume;

    @NonNull
    public final TextView resumeToReasonRequiredTv;

    @NonNull
    public final TextView startDateLabel;

    @NonNull
    public final ConstraintLayout startDateOuterContainer;

    @NonNull
    public final TextView startDateRequiredMsgTv;

    @NonNull
    public final TextView startDateText;

    @NonNull
    public final TextView titleTvForVacationCancelledReason;

    @NonNull
    public final TextView tvForCancelReasonTxt;

    @NonNull
    public final TextView tvForVacationCancelledTime;

    @NonNull
    public final ConstraintLayout vacationCancelledContainerViews;

    @NonNull
    public final ConstraintLayout vacationCancelledReasonViewsContainer;

    @NonNull
    public final Button vacationCreateBtn;

    @NonNull
    public final ConstraintLayout vacationCreationViewsContainer;

    @NonNull
    public final TextView vacationDaysTv;

    /**
     * Holds the NestedScrollView found under vacation_detail_nested_scroll_listener, not a
     * listener object, so scroll listeners are set on it by the caller.
     */
    @NonNull
    public final NestedScrollView vacationDetailNestedScrollListener;

    /**
     * Holds a BackArrowBinding that wraps the included view rather than a raw View. That view's
     * own children are reached through this object.
     */
    @NonNull
    public final BackArrowBinding vacationDetailsBackArrow;

    @NonNull
    public final ConstraintLayout vacationDetailsToolbarContainer;

    /**
     * The seven vacationDot fields are plain View references, each from its own ID, vacation_dot1
     * through vacation_dot7. Only View methods are available on them without a cast.
     */
    @NonNull
    public final View vacationDot1;

    @NonNull
    public final View vacationDot2;

    @NonNull
    public final View vacationDot3;

    @NonNull
    public final View vacationDot4;

    @NonNull
    public final View vacationDot5;

    @NonNull
    public final View vacationDot6;

    @NonNull
    public final View vacationDot7;

    @NonNull
    public final ConstraintLayout vacationDotsContainer;

    @NonNull
    public final ImageView vacationEndDateClearIcon;

    @NonNull
    public final TextView vacationEndDateWarningMsgTv;

    @NonNull
    public final TextInputLayout vacationReasonToResumeContainer;

    /**
     * A TextInputLayout, kept separate from vacationResponseText, which holds the
     * TextInputEditText. Layout-level features such as setError belong to this type.
     */
    @NonNull
    public final TextInputLayout vacationResponseContainer;

    @NonNull
    public final TextInputEditText vacationResponseText;

    @NonNull
    public final ConstraintLayout vacationResumeBottomSheet;

    @NonNull
    public final ImageView vacationResumeBottomSheetClose;

    @NonNull
    public final Button vacationResumeToReasonConfirmBtn;

    @NonNull
    public final TextInputEditText vacationResumeToReasonText;

    @NonNull
    public final ImageView vacationStartDateCalenderImg;

    @NonNull
    public final ImageView vacationStartDateClearIcon;

    @NonNull
    public final TextView vacationStatusTv;

    @NonNull
    public final TextView vacationTitleTv;

    /**
     * Like vacationDetailsBackArrow, this stores the binding object made from an included layout,
     * not the included root view.
     */
    @NonNull
    public final VacationInstructionsBinding vacationWorkingInstructionLyt;

    /**
     * Takes the root and then each resolved child in the same order as the field declarations. The
     * list must stay in step with the call in bind. Many parameters share a type, so two swapped
     * arguments would still compile and silently bind the wrong views.
     */
    private VacationDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgBottomSheet,
            @NonNull Button cancelEditBtn, @NonNull ImageView cancelVacationImg,
            @NonNull MaterialCardView cardViewVacationCancelledContainer,
            @NonNull MaterialCardView cardViewVacationCancelledReasonContainer,
            @NonNull ImageView editVacationImg,
            @NonNull TextView endDateLabel, @NonNull ConstraintLayout endDateOuterContainer,
            @NonNull TextView endDateText, @NonNull ImageView endDateVacationCalenderImg,
            @NonNull TextView reasonTitle, @NonNull TextView reasonToResume,
            @NonNull TextView resumeToReasonRequiredTv, @NonNull TextView startDateLabel,
            @NonNull ConstraintLayout startDateOuterContainer, @NonNull TextView startDateRequiredMsgTv,
            @NonNull TextView startDateText, @NonNull TextView titleTvForVacationCancelledReason,
            @NonNull TextView tvForCancelReasonTxt, @NonNull TextView tvForVacationCancelledTime,
            @NonNull ConstraintLayout vacationCancelledContainerViews,
            @NonNull ConstraintLayout vacationCancelledReasonViewsContainer,
            @NonNull Button vacationCreateBtn,
            @NonNull ConstraintLayout vacationCreationViewsContainer,
            @NonNull TextView vacationDaysTv, @NonNull NestedScrollView vacationDetailNestedScrollListener,
            @NonNull BackArrowBinding vacationDetailsBackArrow,
            @NonNull ConstraintLayout vacationDetailsToolbarContainer, @NonNull View vacationDot1,
            @NonNull View vacationDot2, @NonNull View vacationDot3, @NonNull View vacationDot4,
            @NonNull View vacationDot5, @NonNull View vacationDot6, @NonNull View vacationDot7,
            @NonNull ConstraintLayout vacationDotsContainer, @NonNull ImageView vacationEndDateClearIcon,
            @NonNull TextView vacationEndDateWarningMsgTv,
            @NonNull TextInputLayout vacationReasonToResumeContainer,
            @NonNull TextInputLayout vacationResponseContainer,
            @NonNull TextInputEditText vacationResponseText,
            @NonNull ConstraintLayout vacationResumeBottomSheet,
            @NonNull ImageView vacationResumeBottomSheetClose,
            @NonNull Button vacationResumeToReasonConfirmBtn,
            @NonNull TextInputEditText vacationResumeToReasonText,
            @NonNull ImageView vacationStartDateCalenderImg,
            @NonNull ImageView vacationStartDateClearIcon, @NonNull TextView vacationStatusTv,
            @NonNull TextView vacationTitleTv,
            @NonNull VacationInstructionsBinding vacationWorkingInstructionLyt) {
        // Only stores references: no view is read, changed or checked here, so the non-null
        // contract rests wholly on the lookups in bind.
        this.rootView = rootView;
        this.bgBottomSheet = bgBottomSheet;
        this.cancelEditBtn = cancelEditBtn;
        this.cancelVacationImg = cancelVacationImg;
        this.cardViewVacationCancelledContainer = cardViewVacationCancelledContainer;
        this.cardViewVacationCancelledReasonContainer = cardViewVacationCancelledReasonContainer;
        this.editVacationImg = editVacationImg;
        this.endDateLabel = endDateLabel;
        this.endDateOuterContainer = endDateOuterContainer;
        this.endDateText = endDateText;
        this.endDateVacationCalenderImg = endDateVacationCalenderImg;
        this.reasonTitle = reasonTitle;
        this.reasonToResume = reasonToResume;
        this.resumeToReasonRequiredTv = resumeToReasonRequiredTv;
        this.startDateLabel = startDateLabel;
        this.startDateOuterContainer = startDateOuterContainer;
        this.startDateRequiredMsgTv = startDateRequiredMsgTv;
        this.startDateText = startDateText;
        this.titleTvForVacationCancelledReason = titleTvForVacationCancelledReason;
        this.tvForCancelReasonTxt = tvForCancelReasonTxt;
        this.tvForVacationCancelledTime = tvForVacationCancelledTime;
        this.vacationCancelledContainerViews = vacationCancelledContainerViews;
        this.vacationCancelledReasonViewsContainer = vacationCancelledReasonViewsContainer;
        this.vacationCreateBtn = vacationCreateBtn;
        this.vacationCreationViewsContainer = vacationCreationViewsContainer;
        this.vacationDaysTv = vacationDaysTv;
        this.vacationDetailNestedScrollListener = vacationDetailNestedScrollListener;
        this.vacationDetailsBackArrow = vacationDetailsBackArrow;
        this.vacationDetailsToolbarContainer = vacationDetailsToolbarContainer;
        this.vacationDot1 = vacationDot1;
        this.vacationDot2 = vacationDot2;
        this.vacationDot3 = vacationDot3;
        this.vacationDot4 = vacationDot4;
        this.vacationDot5 = vacationDot5;
        this.vacationDot6 = vacationDot6;
        this.vacationDot7 = vacationDot7;
        this.vacationDotsContainer = vacationDotsContainer;
        this.vacationEndDateClearIcon = vacationEndDateClearIcon;
        this.vacationEndDateWarningMsgTv = vacationEndDateWarningMsgTv;
        this.vacationReasonToResumeContainer = vacationReasonToResumeContainer;
        this.vacationResponseContainer = vacationResponseContainer;
        this.vacationResponseText = vacationResponseText;
        this.vacationResumeBottomSheet = vacationResumeBottomSheet;
        this.vacationResumeBottomSheetClose = vacationResumeBottomSheetClose;
        this.vacationResumeToReasonConfirmBtn = vacationResumeToReasonConfirmBtn;
        this.vacationResumeToReasonText = vacationResumeToReasonText;
        this.vacationStartDateCalenderImg = vacationStartDateCalenderImg;
        this.vacationStartDateClearIcon = vacationStartDateClearIcon;
        this.vacationStatusTv = vacationStatusTv;
        this.vacationTitleTv = vacationTitleTv;
        this.vacationWorkingInstructionLyt = vacationWorkingInstructionLyt;
    }

    /**
     * Returns the same root instance on every call. When inflate ran with attachToParent false,
     * this view has no parent yet.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * For use with no parent: the root is inflated unattached. Its XML layout attributes are not
     * resolved against any parent's LayoutParams, because LayoutInflater has no parent to build
     * them from.
     */
    @NonNull
    public static VacationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the addView branch in the three-argument form is
        // never taken.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is then called on it. A
     * null parent with false is accepted.
     */
    @NonNull
    public static VacationDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own top view rather
        // than parent. A non-null parent still supplies the LayoutParams for that view.
        View root = inflater.inflate(R.layout.activity_vacation_details, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflating keeps root pointing at the layout's top
            // view, which bind must receive. addView with no index places it after the parent's
            // existing children.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child ID throws only once the view has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Expects rootView to be a CoordinatorLayout that contains every required ID. An absent child
     * fails with NullPointerException and a child of the wrong class fails with ClassCastException
     * at its cast. A root of another class fails with ClassCastException at the final constructor
     * call.
     */
    @NonNull
    public static VacationDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        // Labelled block: each failed lookup breaks out to the code after it, which skips the
        // return, and id still holds the ID that failed. For example, if cancel_edit_btn is
        // absent, id equals R.id.cancel_edit_btn when the block is left. The label shares its name
        // with the String variable below, which Java allows because labels have their own
        // namespace.
        missingId:
        {
            // id is reassigned before every lookup, so at any break it names the lookup that was
            // just attempted.
            id = R.id.bg_bottom_sheet;
            // ViewBindings.findChildViewById searches the views under rootView, not rootView
            // itself, and returns null when no view carries the ID.
            View bgBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bgBottomSheet == null) {
                break missingId;
            }

            id = R.id.cancel_edit_btn;
            // The cast runs before the null check, so a view of another class under this ID throws
            // ClassCastException here and never reaches the missing-ID message.
            Button cancelEditBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelEditBtn == null) {
                break missingId;
            }

            id = R.id.cancel_vacation_img;
            ImageView cancelVacationImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancelVacationImg == null) {
                break missingId;
            }

            id = R.id.card_view_vacation_cancelled_container;
            MaterialCardView cardViewVacationCancelledContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewVacationCancelledContainer == null) {
                break missingId;
            }

            id = R.id.card_view_vacation_cancelled_reason_container;
            MaterialCardView cardViewVacationCancelledReasonContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewVacationCancelledReasonContainer == null) {
                break missingId;
            }

            id = R.id.edit_vacation_img;
            ImageView editVacationImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editVacationImg == null) {
                break missingId;
            }

            id = R.id.end_date_label;
            TextView endDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endDateLabel == null) {
                break missingId;
            }

            id = R.id.end_date_outer_container;
            ConstraintLayout endDateOuterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (endDateOuterContainer == null) {
                break missingId;
            }

            id = R.id.end_date_text;
            TextView endDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endDateText == null) {
                break missingId;
            }

            id = R.id.end_date_vacation_calender_img;
            ImageView endDateVacationCalenderImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endDateVacationCalenderImg == null) {
                break missingId;
            }

            // The ID reason_title_tv feeds the field reasonTitle, so renaming the XML ID breaks
            // this lookup even though the field name stays the same.
            id = R.id.reason_title_tv;
            TextView reasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reasonTitle == null) {
                break missingId;
            }

            // The same mismatch applies here: reason_to_resume_tv feeds reasonToResume.
            id = R.id.reason_to_resume_tv;
            TextView reasonToResume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reasonToResume == null) {
                break missingId;
            }

            id = R.id.resume_to_reason_required_tv;
            TextView resumeToReasonRequiredTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resumeToReasonRequiredTv == null) {
                break missingId;
            }

            id = R.id.start_date_label;
            TextView startDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startDateLabel == null) {
                break missingId;
            }

            id = R.id.start_date_outer_container;
            ConstraintLayout startDateOuterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (startDateOuterContainer == null) {
                break missingId;
            }

            id = R.id.start_date_required_msg_tv;
            TextView startDateRequiredMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startDateRequiredMsgTv == null) {
                break missingId;
            }

            id = R.id.start_date_text;
            TextView startDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }

            id = R.id.title_tv_for_vacation_cancelled_reason;
            TextView titleTvForVacationCancelledReason = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTvForVacationCancelledReason == null) {
                break missingId;
            }

            id = R.id.tv_for_cancel_reason_txt;
            TextView tvForCancelReasonTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForCancelReasonTxt == null) {
                break missingId;
            }

            id = R.id.tv_for_vacation_cancelled_time;
            TextView tvForVacationCancelledTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForVacationCancelledTime == null) {
                break missingId;
            }

            id = R.id.vacation_cancelled_container_views;
            ConstraintLayout vacationCancelledContainerViews = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationCancelledContainerViews == null) {
                break missingId;
            }

            id = R.id.vacation_cancelled_reason_views_container;
            ConstraintLayout vacationCancelledReasonViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationCancelledReasonViewsContainer == null) {
                break missingId;
            }

            id = R.id.vacation_create_btn;
            Button vacationCreateBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (vacationCreateBtn == null) {
                break missingId;
            }

            id = R.id.vacation_creation_views_container;
            ConstraintLayout vacationCreationViewsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationCreationViewsContainer == null) {
                break missingId;
            }

            id = R.id.vacation_days_tv;
            TextView vacationDaysTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vacationDaysTv == null) {
                break missingId;
            }

            id = R.id.vacation_detail_nested_scroll_listener;
            NestedScrollView vacationDetailNestedScrollListener = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (vacationDetailNestedScrollListener == null) {
                break missingId;
            }

            id = R.id.vacation_details_back_arrow;
            // Looked up as a plain View because it is the root of an included layout. The null
            // check must come before BackArrowBinding.bind, which receives this view.
            View vacationDetailsBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (vacationDetailsBackArrow == null) {
                break missingId;
            }
            // The wrapper binding, not the raw view, is what goes to the constructor. Nothing here
            // catches exceptions, so anything BackArrowBinding.bind throws passes straight out of
            // this method.
            BackArrowBinding binding_vacationDetailsBackArrow = BackArrowBinding.bind(vacationDetailsBackArrow);

            id = R.id.vacation_details_toolbar_container;
            ConstraintLayout vacationDetailsToolbarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationDetailsToolbarContainer == null) {
                break missingId;
            }

            id = R.id.vacation_dot1;
            // No cast is needed because the field type is View, so only the null check can fail
            // for the dot views.
            View vacationDot1 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot1 == null) {
                break missingId;
            }

            id = R.id.vacation_dot2;
            View vacationDot2 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot2 == null) {
                break missingId;
            }

            id = R.id.vacation_dot3;
            View vacationDot3 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot3 == null) {
                break missingId;
            }

            id = R.id.vacation_dot4;
            View vacationDot4 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot4 == null) {
                break missingId;
            }

            id = R.id.vacation_dot5;
            View vacationDot5 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot5 == null) {
                break missingId;
            }

            id = R.id.vacation_dot6;
            View vacationDot6 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot6 == null) {
                break missingId;
            }

            id = R.id.vacation_dot7;
            View vacationDot7 = ViewBindings.findChildViewById(rootView, id);
            if (vacationDot7 == null) {
                break missingId;
            }

            id = R.id.vacation_dots_container;
            // Found from the root like every other view, so this lookup does not depend on whether
            // the dot views sit inside this container.
            ConstraintLayout vacationDotsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationDotsContainer == null) {
                break missingId;
            }

            id = R.id.vacation_end_date_clear_icon;
            ImageView vacationEndDateClearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vacationEndDateClearIcon == null) {
                break missingId;
            }

            id = R.id.vacation_end_date_warning_msg_tv;
            TextView vacationEndDateWarningMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vacationEndDateWarningMsgTv == null) {
                break missingId;
            }

            id = R.id.vacation_reason_to_resume_container;
            TextInputLayout vacationReasonToResumeContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationReasonToResumeContainer == null) {
                break missingId;
            }

            id = R.id.vacation_response_container;
            TextInputLayout vacationResponseContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationResponseContainer == null) {
                break missingId;
            }

            id = R.id.vacation_response_text;
            TextInputEditText vacationResponseText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (vacationResponseText == null) {
                break missingId;
            }

            id = R.id.vacation_resume_bottom_sheet;
            ConstraintLayout vacationResumeBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (vacationResumeBottomSheet == null) {
                break missingId;
            }

            id = R.id.vacation_resume_bottom_sheet_close;
            ImageView vacationResumeBottomSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vacationResumeBottomSheetClose == null) {
                break missingId;
            }

            id = R.id.vacation_resume_to_reason_confirm_btn;
            Button vacationResumeToReasonConfirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (vacationResumeToReasonConfirmBtn == null) {
                break missingId;
            }

            id = R.id.vacation_resume_to_reason_text;
            TextInputEditText vacationResumeToReasonText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (vacationResumeToReasonText == null) {
                break missingId;
            }

            id = R.id.vacation_start_date_calender_img;
            ImageView vacationStartDateCalenderImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vacationStartDateCalenderImg == null) {
                break missingId;
            }

            id = R.id.vacation_start_date_clear_icon;
            ImageView vacationStartDateClearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vacationStartDateClearIcon == null) {
                break missingId;
            }

            id = R.id.vacation_status_tv;
            TextView vacationStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vacationStatusTv == null) {
                break missingId;
            }

            id = R.id.vacation_title_tv;
            TextView vacationTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vacationTitleTv == null) {
                break missingId;
            }

            id = R.id.vacation_working_instruction_lyt;
            // Same pattern as the back arrow: the included root is fetched as a View and checked
            // for null before it is wrapped.
            View vacationWorkingInstructionLyt = ViewBindings.findChildViewById(rootView, id);
            if (vacationWorkingInstructionLyt == null) {
                break missingId;
            }
            // Wrapped only after every other lookup has succeeded, as the last step before
            // construction.
            VacationInstructionsBinding binding_vacationWorkingInstructionLyt = VacationInstructionsBinding.bind(vacationWorkingInstructionLyt);

            // Reached only when no lookup broke out of the block. The argument order mirrors the
            // constructor's parameters, and the two included layouts go in as their binding
            // objects.
            return new VacationDetailsBinding((CoordinatorLayout) rootView, bgBottomSheet,
                cancelEditBtn, cancelVacationImg, cardViewVacationCancelledContainer,
                cardViewVacationCancelledReasonContainer,
                editVacationImg, endDateLabel, endDateOuterContainer, endDateText,
                endDateVacationCalenderImg, reasonTitle, reasonToResume, resumeToReasonRequiredTv,
                startDateLabel, startDateOuterContainer, startDateRequiredMsgTv, startDateText,
                titleTvForVacationCancelledReason, tvForCancelReasonTxt, tvForVacationCancelledTime,
                vacationCancelledContainerViews, vacationCancelledReasonViewsContainer,
                vacationCreateBtn, vacationCreationViewsContainer, vacationDaysTv,
                vacationDetailNestedScrollListener, binding_vacationDetailsBackArrow,
                vacationDetailsToolbarContainer, vacationDot1, vacationDot2, vacationDot3,
                vacationDot4, vacationDot5, vacationDot6, vacationDot7, vacationDotsContainer,
                vacationEndDateClearIcon, vacationEndDateWarningMsgTv,
                vacationReasonToResumeContainer, vacationResponseContainer, vacationResponseText,
                vacationResumeBottomSheet, vacationResumeBottomSheetClose,
                vacationResumeToReasonConfirmBtn, vacationResumeToReasonText,
                vacationStartDateCalenderImg, vacationStartDateClearIcon, vacationStatusTv,
                vacationTitleTv, binding_vacationWorkingInstructionLyt);
        }
        // Runs only after a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message, so a missing vacation_dot3 yields a name ending
        // in id/vacation_dot3.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException naming only the first absent view, so later missing views
        // show up only after this one is fixed. No partly built binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
