/*
 * Binds the views of the activity_consume_poll_question layout to typed final fields, so callers
 * reach each widget without their own id lookups. A caller either inflates the layout through one
 * of the inflate methods or passes an inflated root to bind. Both paths end in bind, which looks
 * up each required child by id in a fixed order and casts it to its widget type. It hands two
 * sub-layouts to BackArrowBinding.bind and TestCompletionBinding.bind. When every lookup succeeds,
 * bind constructs the object once and the final fields never change. When any lookup returns null,
 * bind throws a NullPointerException naming the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.galrelix.rapl.R;

/**
 * Instances come only from bind, since the constructor is private, and bind checks each looked-up
 * view against null before it constructs the object.
 */
public final class ConsumePollQuestionBinding implements ViewBinding {
    /**
     * The root view cast to ConstraintLayout; bind passes the same object here and as
     * pollRootLayout, so both fields refer to one view.
     */
    private final ConstraintLayout root;
    /**
     * A nested binding built by BackArrowBinding.bind from the child with id Id_back_arrow, not
     * the raw child view itself.
     */
    public final BackArrowBinding backArrow;
    /**
     * Typed as plain View, so bind performs no cast for blur_view and accepts any widget class
     * under that id.
     */
    public final View blurView;
    public final Button btnSubmitResponse;
    public final ConstraintLayout btnSubmitResponseContainer;
    public final ConstraintLayout cardTitleLayout;
    public final ConstraintLayout consumePollHeader;
    public final ProgressBar consumePollQuestionLoader;
    public final TextView daysLeft;
    public final TextView dotTv;
    public final TextView errorMsg;
    public final ImageView imgPoll;
    /**
     * Filled from the id R.id.option, not options, so a rename of either the field or the layout
     * id must be matched in the lookup in bind.
     */
    public final RadioGroup options;
    public final TextInputLayout optionInputLayout;
    /**
     * Cast to TextInputEditText, so a plain EditText under option_text_input would fail with a
     * ClassCastException in bind even though the id is present.
     */
    public final TextInputEditText optionTextInput;
    public final LinearLayout optionsContainer;
    public final ConstraintLayout pointsContainer;
    /**
     * A nested binding built by TestCompletionBinding.bind from the child with id
     * points_container_layout.
     */
    public final TestCompletionBinding pointsContainerLayout;
    public final ConstraintLayout pointsDetailsContainer;
    public final ConstraintLayout pollCardView;
    public final TextView pollQuestionText;
    /**
     * The root view itself, not a child found by id; it is cast in the middle of the lookup chain
     * in bind.
     */
    public final ConstraintLayout pollRootLayout;
    /**
     * Looked up after the root cast, so a missing poll_scroll_view is reported only once the root
     * has passed as a ConstraintLayout.
     */
    public final NestedScrollView pollScrollView;
    public final TextView response;
    public final TextView toolbarTitle;

    /**
     * Arguments are positional and many share a type, such as ConstraintLayout and TextView. A
     * swapped pair in the call in bind would therefore compile and wire a field to the wrong
     * widget, so the call must stay in this parameter order.
     */
    private ConsumePollQuestionBinding(ConstraintLayout root, BackArrowBinding backArrow, View blurView, Button btnSubmitResponse,
            ConstraintLayout btnSubmitResponseContainer, ConstraintLayout cardTitleLayout,
            ConstraintLayout consumePollHeader, ProgressBar consumePollQuestionLoader, TextView daysLeft,
            TextView dotTv, TextView errorMsg, ImageView imgPoll, RadioGroup options,
            TextInputLayout optionInputLayout, TextInputEditText optionTextInput, LinearLayout optionsContainer,
            ConstraintLayout pointsContainer, TestCompletionBinding pointsContainerLayout,
            ConstraintLayout pointsDetailsContainer, ConstraintLayout pollCardView, TextView pollQuestionText,
            ConstraintLayout pollRootLayout, NestedScrollView pollScrollView, TextView response, TextView toolbarTitle) {
        this.root = root;
        this.backArrow = backArrow;
        this.blurView = blurView;
        this.btnSubmitResponse = btnSubmitResponse;
        this.btnSubmitResponseContainer = btnSubmitResponseContainer;
        this.cardTitleLayout = cardTitleLayout;
        this.consumePollHeader = consumePollHeader;
        this.consumePollQuestionLoader = consumePollQuestionLoader;
        this.daysLeft = daysLeft;
        this.dotTv = dotTv;
        this.errorMsg = errorMsg;
        this.imgPoll = imgPoll;
        this.options = options;
        this.optionInputLayout = optionInputLayout;
        this.optionTextInput = optionTextInput;
        this.optionsContainer = optionsContainer;
        this.pointsContainer = pointsContainer;
        this.pointsContainerLayout = pointsContainerLayout;
        this.pointsDetailsContainer = pointsDetailsContainer;
        this.pollCardView = pollCardView;
        this.pollQuestionText = pollQuestionText;
        this.pollRootLayout = pollRootLayout;
        this.pollScrollView = pollScrollView;
        this.response = response;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Walks the required ids as one nested chain of null checks. Each step stores the id it is
     * about to look up in id, fetches the child, and continues only when the child exists.
     * Reaching the innermost check means all twenty-three lookups succeeded. Falling out at any
     * level leaves id naming the failed lookup for the exception at the end. A child that has the
     * right id but the wrong widget class fails earlier, with a ClassCastException from its cast.
     */
    public static ConsumePollQuestionBinding bind(View view) {
        // Seeded with the first id so that the error message is correct even when the very first
        // lookup fails.
        int id = R.id.Id_back_arrow;
        View backArrowView = ViewBindings.findChildViewById(view, R.id.Id_back_arrow);
        if (backArrowView != null) {
            // Runs before blur_view is looked up. Any exception from the nested bind leaves this
            // method at once, without the missing-view message at the end.
            BackArrowBinding backArrow = BackArrowBinding.bind(backArrowView);
            id = R.id.blur_view;
            View blurView = ViewBindings.findChildViewById(view, R.id.blur_view);
            if (blurView != null) {
                id = R.id.btn_submit_response;
                Button btnSubmitResponse = (Button) ViewBindings.findChildViewById(view, R.id.btn_submit_response);
                if (btnSubmitResponse != null) {
                    id = R.id.btn_submit_response_container;
                    ConstraintLayout btnSubmitResponseContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_submit_response_container);
                    if (btnSubmitResponseContainer != null) {
                        id = R.id.card_title_layout;
                        ConstraintLayout cardTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.card_title_layout);
                        if (cardTitleLayout != null) {
                            id = R.id.consume_poll_header;
                            ConstraintLayout consumePollHeader = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.consume_poll_header);
                            if (consumePollHeader != null) {
                                id = R.id.consume_poll_question_loader;
                                ProgressBar consumePollQuestionLoader = (ProgressBar) ViewBindings.findChildViewById(view, R.id.consume_poll_question_loader);
                                if (consumePollQuestionLoader != null) {
                                    id = R.id.days_left;
                                    TextView daysLeft = (TextView) ViewBindings.findChildViewById(view, R.id.days_left);
                                    if (daysLeft != null) {
                                        id = R.id.dot_tv;
                                        TextView dotTv = (TextView) ViewBindings.findChildViewById(view, R.id.dot_tv);
                                        if (dotTv != null) {
                                            id = R.id.error_msg;
                                            TextView errorMsg = (TextView) ViewBindings.findChildViewById(view, R.id.error_msg);
                                            if (errorMsg != null) {
                                                id = R.id.img_poll;
                                                ImageView imgPoll = (ImageView) ViewBindings.findChildViewById(view, R.id.img_poll);
                                                if (imgPoll != null) {
                                                    // The RadioGroup is fetched by the singular id
                                                    // option and stored in the options field.
                                                    id = R.id.option;
                                                    RadioGroup options = (RadioGroup) ViewBindings.findChildViewById(view, R.id.option);
                                                    if (options != null) {
                                                        id = R.id.option_input_layout;
                                                        TextInputLayout optionInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                                R.id.option_input_layout);
                                                        if (optionInputLayout != null) {
                                                            id = R.id.option_text_input;
                                                            TextInputEditText optionTextInput = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                                    R.id.option_text_input);
                                                            if (optionTextInput != null) {
                                                                id = R.id.options_container;
                                                                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.options_container);
                                                                if (optionsContainer != null) {
                                                                    id = R.id.points_container;
                                                                    ConstraintLayout pointsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.points_container);
                                                                    if (pointsContainer != null) {
                                                                        id = R.id.points_container_layout;
                                                                        View pointsContainerLayoutView = ViewBindings.findChildViewById(view,
                                                                                R.id.points_container_layout);
                                                                        if (pointsContainerLayoutView != null) {
                                                                            // The nested bind runs before
                                                                            // points_details_container is checked, so a fault
                                                                            // inside the points layout surfaces ahead of any
                                                                            // later missing id.
                                                                            TestCompletionBinding pointsContainerLayout = TestCompletionBinding.bind(pointsContainerLayoutView);
                                                                            id = R.id.points_details_container;
                                                                            ConstraintLayout pointsDetailsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.points_details_container);
                                                                            if (pointsDetailsContainer != null) {
                                                                                id = R.id.poll_card_view;
                                                                                ConstraintLayout pollCardView = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                                        R.id.poll_card_view);
                                                                                if (pollCardView != null) {
                                                                                    id = R.id.poll_question_text;
                                                                                    TextView pollQuestionText = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.poll_question_text);
                                                                                    if (pollQuestionText != null) {
                                                                                        // The root is cast, not searched for, and id is not
                                                                                        // updated here. If view is not a ConstraintLayout,
                                                                                        // the ClassCastException comes only after the first
                                                                                        // twenty lookups have succeeded, and the
                                                                                        // missing-view path is never taken.
                                                                                        ConstraintLayout pollRootLayout = (ConstraintLayout) view;
                                                                                        id = R.id.poll_scroll_view;
                                                                                        NestedScrollView pollScrollView = (NestedScrollView) ViewBindings.findChildViewById(view,
                                                                                                R.id.poll_scroll_view);
                                                                                        if (pollScrollView != null) {
                                                                                            id = R.id.response;
                                                                                            TextView response = (TextView) ViewBindings.findChildViewById(view,
                                                                                                    R.id.response);
                                                                                            if (response != null) {
                                                                                                id = R.id.toolbar_title;
                                                                                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.toolbar_title);
                                                                                                if (toolbarTitle != null) {
                                                                                                // Reached only when every check passed;
                                                                                                // pollRootLayout is passed twice, once as root and
                                                                                                // once as its own field.
                                                                                                return new ConsumePollQuestionBinding(pollRootLayout, backArrow, blurView,
                                                                                                        btnSubmitResponse, btnSubmitResponseContainer, cardTitleLayout,
                                                                                                        consumePollHeader, consumePollQuestionLoader, daysLeft,
                                                                                                        dotTv, errorMsg, imgPoll, options, optionInputLayout,
                                                                                                        optionTextInput, optionsContainer, pointsContainer, pointsContainerLayout,
                                                                                                        pointsDetailsContainer, pollCardView, pollQuestionText,
                                                                                                        pollRootLayout, pollScrollView, response, toolbarTitle);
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
        // Reached from any failed null check. getResourceName turns the numeric id into its full
        // resource name. For example, if the back arrow is found but blur_view is missing, id
        // still holds R.id.blur_view and the message ends with id/blur_view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the layout's root are not
     * resolved against any container. The three-argument form is the one to use when the view will
     * be placed into a parent.
     */
    public static ConsumePollQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConsumePollQuestionBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses group only to build layout
        // parameters and returns the inflated layout root, which is what bind needs, rather than
        // group.
        View view = inflater.inflate(R.layout.activity_consume_poll_question, group, false);
        // Attaching is done by hand after inflation; with attachToParent true, group must be
        // non-null or addView throws.
        if (attachToParent) {
            group.addView(view);
        }
        // bind runs after any attach, so a failed lookup throws while the new view is already a
        // child of group.
        return bind(view);
    }

    /**
     * Returns the view that was given to bind, which for the inflate methods is the freshly
     * inflated layout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
