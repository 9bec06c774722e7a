/*
 * Binds the views of an inflated assessment-submit dialog layout to typed public fields, so
 * callers can reach each child without their own findViewById calls. Both inflate overloads
 * inflate R.layout.sub_view_assessment_submit_dialog, optionally add the result to a parent, and
 * pass it to bind. Within this class, bind is the only code that calls the private constructor. It
 * looks up twenty-seven children by resource id in a fixed order. It either returns a binding with
 * all of them set or throws an exception naming the first id it could not find. Once built, the
 * object holds only final references and has no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import in.galrelix.rapl.R;
import in.galrelix.rapl.viewgroups.CustomAnimatedProgressBar;

/**
 * Every public field except contentLayout is a descendant of the root, found by id. None of them
 * is null once bind returns, so callers need no null checks. Each field stays tied to the view
 * tree it was bound from, so a fresh inflation of the layout needs a fresh binding.
 */
public final class AssessmentSubmitDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This is the view returned by getRoot(). It is the same object as contentLayout, because bind
     * passes the root view for both.
     */
    private final LinearLayout rootLayout;
    /**
     * This is the root LinearLayout again, not a child of it. Changing its children also changes
     * what getRoot() returns.
     */
    public final LinearLayout contentLayout;
    /**
     * certificateCard, certificateContainer, certificateIcon, certificateTitle and viewCertificate
     * are all required by bind. A layout variant without these ids cannot be bound, even if the
     * screen would only hide them.
     */
    public final CardView certificateCard;
    public final ConstraintLayout certificateContainer;
    public final ImageView certificateIcon;
    public final TextView certificateTitle;
    public final TextView correctAnswer;
    public final TextView correctCount;
    /**
     * This is distinct from progressBar below: two progress views are bound under separate ids,
     * one of this custom class and one plain ProgressBar.
     */
    public final CustomAnimatedProgressBar customProgressBar;
    /**
     * goToHome, retakeTest and viewAnswers are only exposed here. Click listeners must be attached
     * by whatever code uses this binding.
     */
    public final MaterialButton goToHome;
    public final TextView inCorrectAnswer;
    public final ImageView infoIcon;
    public final ConstraintLayout pointsDetailsContainer;
    public final TextView popupTitle;
    public final ConstraintLayout progressBarLayout;
    /**
     * It is looked up under R.id.progressbar, which has no underscore, unlike the field name.
     * Renaming the id in the layout or the constant used in bind must be done together, or bind
     * throws.
     */
    public final ProgressBar progressBar;
    public final TextView questionCount;
    public final MaterialButton retakeTest;
    public final TextView revealAnswerHint;
    /**
     * revealAnswerHint is a TextView and revealAnswerLayout is a RelativeLayout. The casts in bind
     * fix those classes, so changing the layout element for either id also means changing the
     * field type.
     */
    public final RelativeLayout revealAnswerLayout;
    public final ImageView statusIndicator;
    public final ConstraintLayout statusIndicatorLayout;
    public final TextView statusIndicatorText;
    public final TextView testPointsEarnedTv;
    public final ImageView testPointsIcon;
    public final TextView testResultPointTv;
    public final TextView unAnswer;
    public final MaterialButton viewAnswers;
    public final ImageView viewCertificate;
    /**
     * The constructor is private, so bind is the only way to get an instance, and every argument
     * has already passed the null checks there. The constructor itself only stores the references
     * it receives and checks nothing.
     */
    private AssessmentSubmitDialogBinding(LinearLayout rootLayout,
                                          LinearLayout contentLayout,
                                          CardView certificateCard,
                                          ConstraintLayout certificateContainer,
                                          ImageView certificateIcon,
                                          TextView certificateTitle,
                                          TextView correctAnswer,
                                          TextView correctCount,
                                          CustomAnimatedProgressBar customProgressBar,
                                          MaterialButton goToHome,
                                          TextView inCorrectAnswer,
                                          ImageView infoIcon,
                                          ConstraintLayout pointsDetailsContainer,
                                          TextView popupTitle,
                                          ConstraintLayout progressBarLayout,
                                          ProgressBar progressBar,
                                          TextView questionCount,
                                          MaterialButton retakeTest,
                                          TextView revealAnswerHint,
                                          RelativeLayout revealAnswerLayout,
                                          ImageView statusIndicator,
                                          ConstraintLayout statusIndicatorLayout,
                                          TextView statusIndicatorText,
                                          TextView testPointsEarnedTv,
                                          ImageView testPointsIcon,
                                          TextView testResultPointTv,
                                          TextView unAnswer,
                                          MaterialButton viewAnswers,
                                          ImageView viewCertificate) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.certificateCard = certificateCard;
        this.certificateContainer = certificateContainer;
        this.certificateIcon = certificateIcon;
        this.certificateTitle = certificateTitle;
        this.correctAnswer = correctAnswer;
        this.correctCount = correctCount;
        this.customProgressBar = customProgressBar;
        this.goToHome = goToHome;
        this.inCorrectAnswer = inCorrectAnswer;
        this.infoIcon = infoIcon;
        this.pointsDetailsContainer = pointsDetailsContainer;
        this.popupTitle = popupTitle;
        this.progressBarLayout = progressBarLayout;
        this.progressBar = progressBar;
        this.questionCount = questionCount;
        this.retakeTest = retakeTest;
        this.revealAnswerHint = revealAnswerHint;
        this.revealAnswerLayout = revealAnswerLayout;
        this.statusIndicator = statusIndicator;
        this.statusIndicatorLayout = statusIndicatorLayout;
        this.statusIndicatorText = statusIndicatorText;
        this.testPointsEarnedTv = testPointsEarnedTv;
        this.testPointsIcon = testPointsIcon;
        this.testResultPointTv = testResultPointTv;
        this.unAnswer = unAnswer;
        this.viewAnswers = viewAnswers;
        this.viewCertificate = viewCertificate;
    }
    /**
     * Walks the expected ids one at a time, with each lookup nested inside the success of the one
     * before. It constructs the binding only when all twenty-seven are found. The root is taken as
     * given: it is not searched for by id, and it must already be a LinearLayout. The view may
     * come from inflate or from any other inflation of the same layout, as long as the ids and
     * view classes match.
     */
    public static AssessmentSubmitDialogBinding bind(View rootView) {
        // This cast runs before any child lookup. A root of another type therefore fails with
        // ClassCastException even when every child is present, and that failure never reaches the
        // missing-view message below.
        final LinearLayout linearLayoutRootView = (LinearLayout) rootView;
        // viewId is overwritten just before each lookup and read only in the throw at the end.
        // Whichever lookup returned null leaves its own id here, which is how the error names the
        // right view.
        int viewId = R.id.certificate_card;
        // ViewBindings.findChildViewById searches the root's children and their descendants but
        // not the root itself, and returns null when nothing matches. A match of the wrong class
        // gets past the null check; the cast throws ClassCastException instead.
        final CardView certificateCardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        // Each check guards the next lookup, so the first missing id stops the search. Later ids
        // are never looked up, and only that first id is reported, even if several are absent.
        if (certificateCardView != null) {
            viewId = R.id.certificate_container;
            final ConstraintLayout certificateContainerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (certificateContainerLayout != null) {
                viewId = R.id.certificate_icon;
                final ImageView certificateIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (certificateIconView != null) {
                    viewId = R.id.certificate_title;
                    final TextView certificateTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (certificateTitleView != null) {
                        viewId = R.id.correct_answer;
                        final TextView correctAnswerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (correctAnswerView != null) {
                            viewId = R.id.correct_count;
                            final TextView correctCountView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (correctCountView != null) {
                                viewId = R.id.custom_progress_bar;
                                // The cast targets the app's own progress class. If the element
                                // under custom_progress_bar is some other view class, this line
                                // throws ClassCastException instead of yielding null.
                                final CustomAnimatedProgressBar customProgressBarView = (CustomAnimatedProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (customProgressBarView != null) {
                                    viewId = R.id.go_to_home;
                                    final MaterialButton goToHomeButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (goToHomeButton != null) {
                                        viewId = R.id.in_correct_answer;
                                        final TextView inCorrectAnswerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                        if (inCorrectAnswerView != null) {
                                            viewId = R.id.info_icon;
                                            final ImageView infoIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                            if (infoIconView != null) {
                                                viewId = R.id.points_details_container;
                                                final ConstraintLayout pointsDetailsContainerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                if (pointsDetailsContainerLayout != null) {
                                                    viewId = R.id.popup_title;
                                                    final TextView popupTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                    if (popupTitleView != null) {
                                                        viewId = R.id.progress_bar_layout;
                                                        final ConstraintLayout progressBarLayoutLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                        if (progressBarLayoutLayout != null) {
                                                            viewId = R.id.progressbar;
                                                            final ProgressBar progressBarView = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                            if (progressBarView != null) {
                                                                viewId = R.id.question_count;
                                                                final TextView questionCountView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                if (questionCountView != null) {
                                                                    viewId = R.id.retake_test;
                                                                    final MaterialButton retakeTestButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (retakeTestButton != null) {
                                                                        viewId = R.id.reveal_answer_hint;
                                                                        final TextView revealAnswerHintView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (revealAnswerHintView != null) {
                                                                            viewId = R.id.reveal_answer_layout;
                                                                            final RelativeLayout revealAnswerLayoutLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (revealAnswerLayoutLayout != null) {
                                                                                viewId = R.id.status_indicator;
                                                                                final ImageView statusIndicatorView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (statusIndicatorView != null) {
                                                                                    viewId = R.id.status_indicator_layout;
                                                                                    final ConstraintLayout statusIndicatorLayoutLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (statusIndicatorLayoutLayout != null) {
                                                                                        viewId = R.id.status_indicator_text;
                                                                                        final TextView statusIndicatorTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (statusIndicatorTextView != null) {
                                                                                            // The earned-points text, its icon and the
                                                                                            // result-point text are looked up back to back, and
                                                                                            // all three are required. Hiding one of them in the
                                                                                            // layout still lets bind succeed, because a hidden
                                                                                            // view is still found by id; removing it from the
                                                                                            // layout does not.
                                                                                            viewId = R.id.test_points_earned_tv;
                                                                                            final TextView testPointsEarnedTvView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (testPointsEarnedTvView != null) {
                                                                                                viewId = R.id.test_points_icon;
                                                                                                final ImageView testPointsIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (testPointsIconView != null) {
                                                                                                    viewId = R.id.test_result_point_tv;
                                                                                                    final TextView testResultPointTvView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (testResultPointTvView != null) {
                                                                                                        viewId = R.id.un_answer;
                                                                                                        final TextView unAnswerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (unAnswerView != null) {
                                                                                                            viewId = R.id.view_answers;
                                                                                                            final MaterialButton viewAnswersButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (viewAnswersButton != null) {
                                                                                                                viewId = R.id.view_certificate;
                                                                                                                final ImageView viewCertificateView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                // This is the last of the twenty-seven checks, and
                                                                                                                // only when it passes does control reach the
                                                                                                                // constructor. Adding a required view means
                                                                                                                // inserting another nested lookup and passing its
                                                                                                                // result at the matching constructor position.
                                                                                                                if (viewCertificateView != null) {
                                                                                                                    // The root is passed twice, once for rootLayout and
                                                                                                                    // once for contentLayout. The remaining arguments
                                                                                                                    // follow the constructor's parameter order. Many of
                                                                                                                    // them share a type (TextView, ImageView,
                                                                                                                    // ConstraintLayout), so swapping two would still
                                                                                                                    // compile but would bind the wrong views.
                                                                                                                    return new AssessmentSubmitDialogBinding(
                                                                                                                            linearLayoutRootView,
                                                                                                                            linearLayoutRootView,
                                                                                                                            certificateCardView,
                                                                                                                            certificateContainerLayout,
                                                                                                                            certificateIconView,
                                                                                                                            certificateTitleView,
                                                                                                                            correctAnswerView,
                                                                                                                            correctCountView,
                                                                                                                            customProgressBarView,
                                                                                                                            goToHomeButton,
                                                                                                                            inCorrectAnswerView,
                                                                                                                            infoIconView,
                                                                                                                            pointsDetailsContainerLayout,
                                                                                                                            popupTitleView,
                                                                                                                            progressBarLayoutLayout,
                                                                                                                            progressBarView,
                                                                                                                            questionCountView,
                                                                                                                            retakeTestButton,
                                                                                                                            revealAnswerHintView,
                                                                                                                            revealAnswerLayoutLayout,
                                                                                                                            statusIndicatorView,
                                                                                                                            statusIndicatorLayoutLayout,
                                                                                                                            statusIndicatorTextView,
                                                                                                                            testPointsEarnedTvView,
                                                                                                                            testPointsIconView,
                                                                                                                            testResultPointTvView,
                                                                                                                            unAnswerView,
                                                                                                                            viewAnswersButton,
                                                                                                                            viewCertificateView
                                                                                                                    );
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
        // Reached only by falling out of the nested checks, after some lookup returned null.
        // getResourceName turns the remembered id into its full name. For example, if
        // correct_answer is absent, viewId still holds R.id.correct_answer and the message ends in
        // id/correct_answer. If the id has no resource entry, getResourceName throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(viewId)));
    }
    /**
     * Inflates with no parent and attaches nothing. With a null parent the inflater cannot build
     * layout params for the root, so layout_width, layout_height and margins declared on the root
     * element are dropped. The three-argument form with a parent keeps them.
     */
    public static AssessmentSubmitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * parent may be null only when attachToParent is false. With true and a null parent, addView
     * below throws NullPointerException.
     */
    public static AssessmentSubmitDialogBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is false here even when the caller asks to attach, so the parent is used
        // only to build layout params for the root, and attaching is done by hand below. This
        // keeps rootView pointing at the inflated layout rather than at the parent, which is what
        // inflate returns when it attaches the view itself.
        final View rootView = inflater.inflate(R.layout.sub_view_assessment_submit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after addView. If a required child is missing, the view has already been added
        // to the parent by the time the exception propagates.
        return bind(rootView);
    }
    /**
     * Returns the same LinearLayout as contentLayout; this is the view to hand to a dialog or
     * container as its content.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
