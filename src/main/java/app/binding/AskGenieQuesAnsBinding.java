/*
 * Wraps the question-and-answer layout. inflate builds the view tree from
 * R.layout.ask_genie_ques_ans and hands its root to bind, which looks up thirty-three required
 * child views by id and stores them in public final fields for callers to use directly. bind
 * checks the children in a fixed order and stops at the first one that is absent, turning its id
 * into a resource name for the exception message. The root must be a ConstraintLayout, because
 * bind casts it to that type when it builds the instance. No state changes after construction;
 * each instance only holds references into one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.galrelix.rapl.R;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * final and set once there, so a binding never mixes views from two different trees.
 */
public final class AskGenieQuesAnsBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot. It is the same object bind received, cast to
   * ConstraintLayout, and its subtree contains every view held by the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five answer shimmer children are declared as plain View. bind therefore accepts any view
   * type under those ids, and callers need a cast for widget-specific calls.
   */
  @NonNull
  public final View answerTvShimmerFive;

  @NonNull
  public final View answerTvShimmerFour;

  @NonNull
  public final View answerTvShimmerOne;

  @NonNull
  public final View answerTvShimmerThree;

  @NonNull
  public final View answerTvShimmerTwo;

  @NonNull
  public final EditText askGenieFeedbackETV;

  /**
   * Most containers are typed as ConstraintLayout. A layout change that gives one of these ids to
   * another ViewGroup type makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout askGenieLogoViewsContainer;

  @NonNull
  public final ConstraintLayout askGenieResponseViewsOuterContainer;

  @NonNull
  public final ConstraintLayout askGenieUserProfileViewsContainer;

  @NonNull
  public final ConstraintLayout askGenieUserViewsContainer;

  /**
   * Its id in the layout is the snake_case genie_answer_text_view_shimmer, unlike the camelCase
   * ids of the five answer shimmer views, so layout ids cannot be inferred from field names alone.
   */
  @NonNull
  public final ShimmerFrameLayout genieAnswerTextViewShimmer;

  @NonNull
  public final ImageView genieCopyImg;

  @NonNull
  public final ConstraintLayout genieCopyImgContainer;

  @NonNull
  public final ImageView genieDisLikeImg;

  @NonNull
  public final ConstraintLayout genieDislikeImgContainer;

  @NonNull
  public final Button genieFeedBackDenyBtn;

  @NonNull
  public final ConstraintLayout genieFeedbackAckViewsContainer;

  @NonNull
  public final ConstraintLayout genieFeedbackCancelBtnContainer;

  @NonNull
  public final Button genieFeedbackSubmitBtn;

  @NonNull
  public final ConstraintLayout genieFeedbackSubmitBtnContainer;

  @NonNull
  public final ImageView genieImg;

  @NonNull
  public final ImageView genieLikeImg;

  @NonNull
  public final ConstraintLayout genieLikeImgContainer;

  @NonNull
  public final TextView genieNameTv;

  @NonNull
  public final ConstraintLayout genieReactionViewsContainer;

  /**
   * Declared as CardView rather than ConstraintLayout like the other containers, so the lookup
   * throws ClassCastException if the layout puts that id on any view that is not a CardView.
   */
  @NonNull
  public final CardView genieResponseBtnContainer;

  @NonNull
  public final Button genieResponseRetryBtn;

  @NonNull
  public final TextView genieResponseTv;

  @NonNull
  public final ConstraintLayout genieResponseViewsInnerContainer;

  @NonNull
  public final ImageView genieUserImg;

  @NonNull
  public final TextView genieUserInitialTv;

  @NonNull
  public final TextView genieUserQuestion;

  /**
   * Typed as View like the answer shimmer fields. It is checked last in bind, so it is only
   * reported missing when every other child is present.
   */
  @NonNull
  public final View profileImgViewShimmer;

  /**
   * Only bind calls this. It stores the arguments without checks, relying on bind having already
   * rejected any null lookup. The argument order must match bind's call exactly: many neighbouring
   * parameters share a type, so a swap would still compile.
   */
  private AskGenieQuesAnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View answerTvShimmerFive, @NonNull View answerTvShimmerFour,
      @NonNull View answerTvShimmerOne, @NonNull View answerTvShimmerThree,
      @NonNull View answerTvShimmerTwo, @NonNull EditText askGenieFeedbackETV,
      @NonNull ConstraintLayout askGenieLogoViewsContainer,
      @NonNull ConstraintLayout askGenieResponseViewsOuterContainer,
      @NonNull ConstraintLayout askGenieUserProfileViewsContainer,
      @NonNull ConstraintLayout askGenieUserViewsContainer,
      @NonNull ShimmerFrameLayout genieAnswerTextViewShimmer, @NonNull ImageView genieCopyImg,
      @NonNull ConstraintLayout genieCopyImgContainer, @NonNull ImageView genieDisLikeImg,
      @NonNull ConstraintLayout genieDislikeImgContainer, @NonNull Button genieFeedBackDenyBtn,
      @NonNull ConstraintLayout genieFeedbackAckViewsContainer,
      @NonNull ConstraintLayout genieFeedbackCancelBtnContainer,
      @NonNull Button genieFeedbackSubmitBtn,
      @NonNull ConstraintLayout genieFeedbackSubmitBtnContainer, @NonNull ImageView genieImg,
      @NonNull ImageView genieLikeImg, @NonNull ConstraintLayout genieLikeImgContainer,
      @NonNull TextView genieNameTv, @NonNull ConstraintLayout genieReactionViewsContainer,
      @NonNull CardView genieResponseBtnContainer, @NonNull Button genieResponseRetryBtn,
      @NonNull TextView genieResponseTv,
      @NonNull ConstraintLayout genieResponseViewsInnerContainer, @NonNull ImageView genieUserImg,
      @NonNull TextView genieUserInitialTv, @NonNull TextView genieUserQuestion,
      @NonNull View profileImgViewShimmer) {
    // Plain one-to-one assignments. The binding adds no listeners or state of its own, so wiring
    // behaviour to these views is left to the caller.
    this.rootView = rootView;
    this.answerTvShimmerFive = answerTvShimmerFive;
    this.answerTvShimmerFour = answerTvShimmerFour;
    this.answerTvShimmerOne = answerTvShimmerOne;
    this.answerTvShimmerThree = answerTvShimmerThree;
    this.answerTvShimmerTwo = answerTvShimmerTwo;
    this.askGenieFeedbackETV = askGenieFeedbackETV;
    this.askGenieLogoViewsContainer = askGenieLogoViewsContainer;
    this.askGenieResponseViewsOuterContainer = askGenieResponseViewsOuterContainer;
    this.askGenieUserProfileViewsContainer = askGenieUserProfileViewsContainer;
    this.askGenieUserViewsContainer = askGenieUserViewsContainer;
    this.genieAnswerTextViewShimmer = genieAnswerTextViewShimmer;
    this.genieCopyImg = genieCopyImg;
    this.genieCopyImgContainer = genieCopyImgContainer;
    this.genieDisLikeImg = genieDisLikeImg;
    this.genieDislikeImgContainer = genieDislikeImgContainer;
    this.genieFeedBackDenyBtn = genieFeedBackDenyBtn;
    this.genieFeedbackAckViewsContainer = genieFeedbackAckViewsContainer;
    this.genieFeedbackCancelBtnContainer = genieFeedbackCancelBtnContainer;
    this.genieFeedbackSubmitBtn = genieFeedbackSubmitBtn;
    this.genieFeedbackSubmitBtnContainer = genieFeedbackSubmitBtnContainer;
    this.genieImg = genieImg;
    this.genieLikeImg = genieLikeImg;
    this.genieLikeImgContainer = genieLikeImgContainer;
    this.genieNameTv = genieNameTv;
    this.genieReactionViewsContainer = genieReactionViewsContainer;
    this.genieResponseBtnContainer = genieResponseBtnContainer;
    this.genieResponseRetryBtn = genieResponseRetryBtn;
    this.genieResponseTv = genieResponseTv;
    this.genieResponseViewsInnerContainer = genieResponseViewsInnerContainer;
    this.genieUserImg = genieUserImg;
    this.genieUserInitialTv = genieUserInitialTv;
    this.genieUserQuestion = genieUserQuestion;
    this.profileImgViewShimmer = profileImgViewShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy, so changes made through it
    // show in every view held here.
    return rootView;
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is called on it.
   * With a null parent, the root gets no layout params from a parent.
   */
  @NonNull
  public static AskGenieQuesAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the view detached. LayoutInflater returns parent instead of the new
    // root when attaching, so attachment is done separately to make sure bind gets this layout's
    // root.
    View root = inflater.inflate(R.layout.ask_genie_ques_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Serves already inflated trees as well as inflate. rootView must be a ConstraintLayout holding
   * all the children below it; otherwise bind throws NullPointerException for a missing id or
   * ClassCastException for a wrong type.
   */
  @NonNull
  public static AskGenieQuesAnsBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block and is reported by id.
    int id;
    // id always holds the most recent lookup, so after a break it names exactly the child that was
    // absent. For example, if genie_copy_img and genie_img are both absent, the break comes at
    // genie_copy_img because it is checked first, and that is the name reported.
    missingId: {
      id = R.id.answerTvShimmerFive;
      View answerTvShimmerFive = ViewBindings.findChildViewById(rootView, id);
      if (answerTvShimmerFive == null) {
        break missingId;
      }

      id = R.id.answerTvShimmerFour;
      View answerTvShimmerFour = ViewBindings.findChildViewById(rootView, id);
      if (answerTvShimmerFour == null) {
        break missingId;
      }

      id = R.id.answerTvShimmerOne;
      View answerTvShimmerOne = ViewBindings.findChildViewById(rootView, id);
      if (answerTvShimmerOne == null) {
        break missingId;
      }

      id = R.id.answerTvShimmerThree;
      View answerTvShimmerThree = ViewBindings.findChildViewById(rootView, id);
      if (answerTvShimmerThree == null) {
        break missingId;
      }

      id = R.id.answerTvShimmerTwo;
      View answerTvShimmerTwo = ViewBindings.findChildViewById(rootView, id);
      if (answerTvShimmerTwo == null) {
        break missingId;
      }

      id = R.id.askGenieFeedbackETV;
      // Assigning the result to EditText adds a runtime cast. A view of another type under this id
      // therefore throws ClassCastException here instead of taking the missing-id path.
      EditText askGenieFeedbackETV = ViewBindings.findChildViewById(rootView, id);
      if (askGenieFeedbackETV == null) {
        break missingId;
      }

      id = R.id.askGenieLogoViewsContainer;
      ConstraintLayout askGenieLogoViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (askGenieLogoViewsContainer == null) {
        break missingId;
      }

      id = R.id.askGenieResponseViewsOuterContainer;
      ConstraintLayout askGenieResponseViewsOuterContainer = ViewBindings.findChildViewById(rootView, id);
      if (askGenieResponseViewsOuterContainer == null) {
        break missingId;
      }

      id = R.id.askGenieUserProfileViewsContainer;
      ConstraintLayout askGenieUserProfileViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (askGenieUserProfileViewsContainer == null) {
        break missingId;
      }

      id = R.id.askGenieUserViewsContainer;
      ConstraintLayout askGenieUserViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (askGenieUserViewsContainer == null) {
        break missingId;
      }

      id = R.id.genie_answer_text_view_shimmer;
      ShimmerFrameLayout genieAnswerTextViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (genieAnswerTextViewShimmer == null) {
        break missingId;
      }

      id = R.id.genie_copy_img;
      ImageView genieCopyImg = ViewBindings.findChildViewById(rootView, id);
      if (genieCopyImg == null) {
        break missingId;
      }

      id = R.id.genieCopyImgContainer;
      ConstraintLayout genieCopyImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieCopyImgContainer == null) {
        break missingId;
      }

      id = R.id.genie_dis_like_img;
      ImageView genieDisLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (genieDisLikeImg == null) {
        break missingId;
      }

      id = R.id.genieDislikeImgContainer;
      ConstraintLayout genieDislikeImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieDislikeImgContainer == null) {
        break missingId;
      }

      id = R.id.genie_feed_back_deny_btn;
      Button genieFeedBackDenyBtn = ViewBindings.findChildViewById(rootView, id);
      if (genieFeedBackDenyBtn == null) {
        break missingId;
      }

      id = R.id.genie_feedback_ack_views_container;
      ConstraintLayout genieFeedbackAckViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieFeedbackAckViewsContainer == null) {
        break missingId;
      }

      id = R.id.genieFeedbackCancelBtnContainer;
      ConstraintLayout genieFeedbackCancelBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieFeedbackCancelBtnContainer == null) {
        break missingId;
      }

      id = R.id.genie_feedback_submit_btn;
      Button genieFeedbackSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (genieFeedbackSubmitBtn == null) {
        break missingId;
      }

      id = R.id.genieFeedbackSubmitBtnContainer;
      ConstraintLayout genieFeedbackSubmitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieFeedbackSubmitBtnContainer == null) {
        break missingId;
      }

      id = R.id.genie_img;
      ImageView genieImg = ViewBindings.findChildViewById(rootView, id);
      if (genieImg == null) {
        break missingId;
      }

      id = R.id.genie_like_img;
      ImageView genieLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (genieLikeImg == null) {
        break missingId;
      }

      id = R.id.genieLikeImgContainer;
      ConstraintLayout genieLikeImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieLikeImgContainer == null) {
        break missingId;
      }

      id = R.id.genie_name_tv;
      TextView genieNameTv = ViewBindings.findChildViewById(rootView, id);
      if (genieNameTv == null) {
        break missingId;
      }

      id = R.id.genieReactionViewsContainer;
      ConstraintLayout genieReactionViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieReactionViewsContainer == null) {
        break missingId;
      }

      id = R.id.genieResponseBtnContainer;
      CardView genieResponseBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieResponseBtnContainer == null) {
        break missingId;
      }

      id = R.id.genieResponseRetryBtn;
      Button genieResponseRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (genieResponseRetryBtn == null) {
        break missingId;
      }

      id = R.id.genie_response_tv;
      TextView genieResponseTv = ViewBindings.findChildViewById(rootView, id);
      if (genieResponseTv == null) {
        break missingId;
      }

      id = R.id.genieResponseViewsInnerContainer;
      ConstraintLayout genieResponseViewsInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (genieResponseViewsInnerContainer == null) {
        break missingId;
      }

      id = R.id.genie_user_img;
      ImageView genieUserImg = ViewBindings.findChildViewById(rootView, id);
      if (genieUserImg == null) {
        break missingId;
      }

      id = R.id.genie_user_initial_tv;
      TextView genieUserInitialTv = ViewBindings.findChildViewById(rootView, id);
      if (genieUserInitialTv == null) {
        break missingId;
      }

      id = R.id.genie_user_question;
      TextView genieUserQuestion = ViewBindings.findChildViewById(rootView, id);
      if (genieUserQuestion == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup above found a view.
      id = R.id.profileImgViewShimmer;
      View profileImgViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (profileImgViewShimmer == null) {
        break missingId;
      }

      // The root is cast only now, so a root of the wrong type is reported as ClassCastException
      // only after all children have been found.
      return new AskGenieQuesAnsBinding((ConstraintLayout) rootView, answerTvShimmerFive,
          answerTvShimmerFour, answerTvShimmerOne, answerTvShimmerThree, answerTvShimmerTwo,
          askGenieFeedbackETV, askGenieLogoViewsContainer, askGenieResponseViewsOuterContainer,
          askGenieUserProfileViewsContainer, askGenieUserViewsContainer,
          genieAnswerTextViewShimmer, genieCopyImg, genieCopyImgContainer, genieDisLikeImg,
          genieDislikeImgContainer, genieFeedBackDenyBtn, genieFeedbackAckViewsContainer,
          genieFeedbackCancelBtnContainer, genieFeedbackSubmitBtn,
          genieFeedbackSubmitBtnContainer, genieImg, genieLikeImg, genieLikeImgContainer,
          genieNameTv, genieReactionViewsContainer, genieResponseBtnContainer,
          genieResponseRetryBtn, genieResponseTv, genieResponseViewsInnerContainer, genieUserImg,
          genieUserInitialTv, genieUserQuestion, profileImgViewShimmer);
    }
    // The failing id is resolved through rootView's own Resources, giving a readable
    // package:id/entry name instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
