/*
 * Turns an inflated feedback_details view tree into one object that holds a typed, non-null
 * reference to each view the screen code uses. The inflate overloads create the tree and pass it
 * to bind. bind looks each view up by id in a fixed order and wraps three sub-trees (backArrow,
 * emptyState, noInternet) in their own binding types. Only then does it call the private
 * constructor, so an instance exists only when every lookup succeeded. The first id that cannot be
 * found ends the lookups and is reported by its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import in.galrelix.rapl.R;

/**
 * Every field is final and assigned once in the constructor, so a newly inflated tree needs a new
 * bind call rather than an update to an existing instance.
 */
public final class FeedbackDetailsBinding implements ViewBinding {
  /**
   * The top view that bind received, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the nested BackArrowBinding built from the view at R.id.Id_back_arrow rather than as a
   * raw View, so callers go through that binding type.
   */
  @NonNull
  public final BackArrowBinding backArrow;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView acknowledgeText;

  /**
   * Typed only as View, so callers get plain View methods without a cast; the same holds for the
   * other fields declared as View below.
   */
  @NonNull
  public final View acknowledgeView;

  @NonNull
  public final TextView addedOnText;

  @NonNull
  public final View addedOnView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final Button denyButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View descriptionView;

  /**
   * Like backArrow, stored as a nested binding, here an EmptyMessageBinding made from the view
   * found at R.id.IdFBDetailsEmptyV.
   */
  @NonNull
  public final EmptyMessageBinding emptyState;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout headerSubLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View nameView;

  /**
   * Also a nested binding, a NoInternetBinding made from the view found at
   * R.id.IdFBDetailsNoInternetTv.
   */
  @NonNull
  public final NoInternetBinding noInternet;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final View personImageView;

  @NonNull
  public final EditText remarkEditText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final NestedScrollView topScrollView;

  @NonNull
  public final LinearLayout feedbackAckLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each option layout, like every other field, appears in five matching places: the field
   * declaration, the constructor parameter, the assignment, the lookup in bind and the argument
   * list of the final constructor call. Adding or removing one means touching all five.
   */
  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final ConstraintLayout optionLayout1;

  @NonNull
  public final ConstraintLayout optionLayout2;

  @NonNull
  public final ConstraintLayout optionLayout3;

  @NonNull
  public final ConstraintLayout optionLayout4;

  @NonNull
  public final ConstraintLayout optionLayout6;

  @NonNull
  public final ConstraintLayout optionLayout7;

  @NonNull
  public final ConstraintLayout optionLayout8;

  @NonNull
  public final LinearLayout questionAnswerLayout;

  /**
   * The shimmer fields are looked up like any other view, so bind requires each of these ids to
   * exist in the layout whatever their visibility.
   */
  @NonNull
  public final View shimmerOption1;

  @NonNull
  public final View shimmerOption11;

  @NonNull
  public final View shimmerOption12;

  @NonNull
  public final View shimmerOption13;

  @NonNull
  public final View shimmerOption2;

  @NonNull
  public final View shimmerOption3;

  @NonNull
  public final View shimmerOption7;

  @NonNull
  public final View shimmerOption8;

  @NonNull
  public final View shimmerQuestion;

  @NonNull
  public final View shimmerQuestion2;

  @NonNull
  public final ConstraintLayout shimmerQuestionLayout1;

  @NonNull
  public final ConstraintLayout shimmerQuestionLayout2;

  private FeedbackDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackArrowBinding backArrow, @NonNull Button acceptButton,
      @NonNull TextView acknowledgeText, @NonNull View acknowledgeView,
      @NonNull TextView addedOnText, @NonNull View addedOnView,
      @NonNull LinearLayout contentLayout, @NonNull TextView daysText,
      @NonNull Button denyButton, @NonNull TextView descriptionText,
      @NonNull View descriptionView, @NonNull EmptyMessageBinding emptyState,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout headerSubLayout,
      @NonNull TextView nameText, @NonNull View nameView, @NonNull NoInternetBinding noInternet,
      @NonNull ImageView personImage, @NonNull View personImageView,
      @NonNull EditText remarkEditText, @NonNull TextView remarkText,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull NestedScrollView topScrollView,
      @NonNull LinearLayout feedbackAckLayout, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout optionLayout, @NonNull ConstraintLayout optionLayout1,
      @NonNull ConstraintLayout optionLayout2, @NonNull ConstraintLayout optionLayout3,
      @NonNull ConstraintLayout optionLayout4, @NonNull ConstraintLayout optionLayout6,
      @NonNull ConstraintLayout optionLayout7, @NonNull ConstraintLayout optionLayout8,
      @NonNull LinearLayout questionAnswerLayout, @NonNull View shimmerOption1,
      @NonNull View shimmerOption11, @NonNull View shimmerOption12, @NonNull View shimmerOption13,
      @NonNull View shimmerOption2, @NonNull View shimmerOption3, @NonNull View shimmerOption7,
      @NonNull View shimmerOption8, @NonNull View shimmerQuestion, @NonNull View shimmerQuestion2,
      @NonNull ConstraintLayout shimmerQuestionLayout1,
      @NonNull ConstraintLayout shimmerQuestionLayout2) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.acceptButton = acceptButton;
    this.acknowledgeText = acknowledgeText;
    this.acknowledgeView = acknowledgeView;
    this.addedOnText = addedOnText;
    this.addedOnView = addedOnView;
    this.contentLayout = contentLayout;
    this.daysText = daysText;
    this.denyButton = denyButton;
    this.descriptionText = descriptionText;
    this.descriptionView = descriptionView;
    this.emptyState = emptyState;
    this.headerLayout = headerLayout;
    this.headerSubLayout = headerSubLayout;
    this.nameText = nameText;
    this.nameView = nameView;
    this.noInternet = noInternet;
    this.personImage = personImage;
    this.personImageView = personImageView;
    this.remarkEditText = remarkEditText;
    this.remarkText = remarkText;
    this.shimmerLayout = shimmerLayout;
    this.topScrollView = topScrollView;
    this.feedbackAckLayout = feedbackAckLayout;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.optionLayout = optionLayout;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout6 = optionLayout6;
    this.optionLayout7 = optionLayout7;
    this.optionLayout8 = optionLayout8;
    this.questionAnswerLayout = questionAnswerLayout;
    this.shimmerOption1 = shimmerOption1;
    this.shimmerOption11 = shimmerOption11;
    this.shimmerOption12 = shimmerOption12;
    this.shimmerOption13 = shimmerOption13;
    this.shimmerOption2 = shimmerOption2;
    this.shimmerOption3 = shimmerOption3;
    this.shimmerOption7 = shimmerOption7;
    this.shimmerOption8 = shimmerOption8;
    this.shimmerQuestion = shimmerQuestion;
    this.shimmerQuestion2 = shimmerQuestion2;
    this.shimmerQuestionLayout1 = shimmerQuestionLayout1;
    this.shimmerQuestionLayout2 = shimmerQuestionLayout2;
  }

  /**
   * Satisfies ViewBinding by returning the top view passed to bind, already typed as
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params generated from a
   * container.
   */
  @NonNull
  public static FeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.feedback_details and binds the result; when attachToParent is true, parent
   * must be non-null because it is used for addView.
   */
  @NonNull
  public static FeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it. Attachment
    // is always false here and done explicitly below, so root is the layout's own top view and not
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.feedback_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws even though, when attachToParent was true, the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks a view tree that already exists and inflates nothing. The lookups only read the tree,
   * so a bind that throws leaves the tree as it was.
   */
  @NonNull
  public static FeedbackDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the constructor call at its
    // end and falling through to the error path with id still holding the id that failed.
    missingId: {
      // findChildViewById searches through the children of rootView, so rootView's own id is never
      // matched. Lookups run in this fixed order and the first miss is the one reported, even if
      // later ids are also missing.
      id = R.id.Id_back_arrow;
      View backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // Converted right away to the nested binding type that the constructor expects; the raw View
      // is not kept.
      BackArrowBinding binding_backArrow = BackArrowBinding.bind(backArrow);

      // findChildViewById is generic, so its result is cast to Button on assignment. If the view
      // with this id has another class, a ClassCastException is thrown here instead of the
      // missing-view error.
      id = R.id.IdFBDetailsAcceptBtn;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsAcknowledgeTV;
      TextView acknowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeText == null) {
        break missingId;
      }

      // Example: if IdFBDetailsAcknowledgeTV is present but IdFBDetailsAcknowledgeTV1 is absent,
      // the previous check passes, id is set to IdFBDetailsAcknowledgeTV1, this lookup returns
      // null, and the exception message ends in id/IdFBDetailsAcknowledgeTV1.
      id = R.id.IdFBDetailsAcknowledgeTV1;
      View acknowledgeView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeView == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsAddedOnTv;
      TextView addedOnText = ViewBindings.findChildViewById(rootView, id);
      if (addedOnText == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsAddedOnTv1;
      View addedOnView = ViewBindings.findChildViewById(rootView, id);
      if (addedOnView == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsContentLyt;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsDaysTV;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsDenyBtn;
      Button denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsDescriptionTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsDescriptionTv1;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsEmptyV;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Same wrapping as for backArrow; only the EmptyMessageBinding reaches the constructor.
      EmptyMessageBinding binding_emptyState = EmptyMessageBinding.bind(emptyState);

      id = R.id.IdFBDetailsHeader;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsHeader1;
      ConstraintLayout headerSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerSubLayout == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsNameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsNameTv1;
      View nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsNoInternetTv;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // Same wrapping again, this time into a NoInternetBinding.
      NoInternetBinding binding_noInternet = NoInternetBinding.bind(noInternet);

      id = R.id.IdFBDetailsPersonImg;
      ImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsPersonImg1;
      View personImageView = ViewBindings.findChildViewById(rootView, id);
      if (personImageView == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsRemarkETV;
      EditText remarkEditText = ViewBindings.findChildViewById(rootView, id);
      if (remarkEditText == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsRemarkTv;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsShimmerLyt;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.IdFBDetailsTopNestedSV;
      NestedScrollView topScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topScrollView == null) {
        break missingId;
      }

      id = R.id.IdFeedbackAckView;
      LinearLayout feedbackAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAckLayout == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDetailsAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDetailsProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDetailsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.IdFeedbackDetailsToolBar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt1;
      ConstraintLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt2;
      ConstraintLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt3;
      ConstraintLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt4;
      ConstraintLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt6;
      ConstraintLayout optionLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout6 == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt7;
      ConstraintLayout optionLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout7 == null) {
        break missingId;
      }

      id = R.id.IdOptionLyt8;
      ConstraintLayout optionLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout8 == null) {
        break missingId;
      }

      id = R.id.IdQuesAndAnsLyt;
      LinearLayout questionAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswerLayout == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV1;
      View shimmerOption1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption1 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV11;
      View shimmerOption11 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption11 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV12;
      View shimmerOption12 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption12 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV13;
      View shimmerOption13 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption13 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV2;
      View shimmerOption2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption2 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV3;
      View shimmerOption3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption3 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV7;
      View shimmerOption7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption7 == null) {
        break missingId;
      }

      id = R.id.IdShimmerOptionV8;
      View shimmerOption8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOption8 == null) {
        break missingId;
      }

      id = R.id.IdShimmerQuesTv;
      View shimmerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (shimmerQuestion == null) {
        break missingId;
      }

      id = R.id.IdShimmerQuesTv2;
      View shimmerQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerQuestion2 == null) {
        break missingId;
      }

      id = R.id.IdShimmerQuestionLyt1;
      ConstraintLayout shimmerQuestionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerQuestionLayout1 == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means every preceding id resolved to a
      // non-null view.
      id = R.id.IdShimmerQuestionLyt2;
      ConstraintLayout shimmerQuestionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerQuestionLayout2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws
      // ClassCastException, not the missing-view error, if the top view passed in is not a
      // ConstraintLayout. The arguments must stay in the constructor's parameter order.
      return new FeedbackDetailsBinding((ConstraintLayout) rootView, binding_backArrow, acceptButton,
          acknowledgeText, acknowledgeView, addedOnText, addedOnView, contentLayout, daysText,
          denyButton, descriptionText, descriptionView, binding_emptyState, headerLayout,
          headerSubLayout, nameText, nameView, binding_noInternet, personImage, personImageView,
          remarkEditText, remarkText, shimmerLayout, topScrollView, feedbackAckLayout, appBar,
          progressBar, titleText, toolbar, optionLayout, optionLayout1, optionLayout2, optionLayout3,
          optionLayout4, optionLayout6, optionLayout7, optionLayout8, questionAnswerLayout,
          shimmerOption1, shimmerOption11, shimmerOption12, shimmerOption13, shimmerOption2,
          shimmerOption3, shimmerOption7, shimmerOption8, shimmerQuestion, shimmerQuestion2,
          shimmerQuestionLayout1, shimmerQuestionLayout2);
    }
    // getResourceName turns the int id into its package:type/entry form; for example, when the
    // deny button lookup failed the name ends in id/IdFBDetailsDenyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, the same type as for any other null; callers
    // that want to recover from a layout without these views must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
