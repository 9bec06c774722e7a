/*
 * Binds the cardview_history_topic_fragment layout to typed fields, so callers can set the texts,
 * images and containers of one history card without calling findViewById themselves. inflate
 * builds the tree and hands its root to bind. bind looks up each of the eleven child ids in a
 * fixed order, then either passes all of them to the private constructor or throws on the first
 * one it cannot find. The root must be a ConstraintLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class CardviewHistoryTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id calender_img, whose spelling differs from the field name; renaming one does
   * not rename the other.
   */
  @NonNull
  public final ImageView calendarImg;

  @NonNull
  public final ImageView certificateImg;

  @NonNull
  public final ConstraintLayout historyCertificateBg;

  @NonNull
  public final TextView historyQuizCompletedDateTv;

  @NonNull
  public final TextView historyQuizDetails;

  @NonNull
  public final ConstraintLayout historyQuizInfoContainer;

  @NonNull
  public final ConstraintLayout historyQuizViewFileContainer;

  @NonNull
  public final TextView quizViewFileText;

  @NonNull
  public final ConstraintLayout reviewQuiz;

  @NonNull
  public final TextView reviewQuizTv;

  @NonNull
  public final TextView topicTitle;

  private CardviewHistoryTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarImg, @NonNull ImageView certificateImg,
      @NonNull ConstraintLayout historyCertificateBg,
      @NonNull TextView historyQuizCompletedDateTv, @NonNull TextView historyQuizDetails,
      @NonNull ConstraintLayout historyQuizInfoContainer,
      @NonNull ConstraintLayout historyQuizViewFileContainer,
      @NonNull TextView quizViewFileText, @NonNull ConstraintLayout reviewQuiz,
      @NonNull TextView reviewQuizTv, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.calendarImg = calendarImg;
    this.certificateImg = certificateImg;
    this.historyCertificateBg = historyCertificateBg;
    this.historyQuizCompletedDateTv = historyQuizCompletedDateTv;
    this.historyQuizDetails = historyQuizDetails;
    this.historyQuizInfoContainer = historyQuizInfoContainer;
    this.historyQuizViewFileContainer = historyQuizViewFileContainer;
    this.quizViewFileText = quizViewFileText;
    this.reviewQuiz = reviewQuiz;
    this.reviewQuizTv = reviewQuizTv;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewHistoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which
    // keeps the cast in bind on the right view; parent is still passed so the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.cardview_history_topic_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewHistoryTopicBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported;
      // for example, if certificate_img and topic_title are both absent, id still holds
      // R.id.certificate_img when the block is left.
      id = R.id.calender_img;
      // The generic return type is cast at this assignment, so a view with this id that is not an
      // ImageView raises ClassCastException instead of the missing-view error.
      ImageView calendarImg = ViewBindings.findChildViewById(rootView, id);
      if (calendarImg == null) {
        break missingId;
      }

      id = R.id.certificate_img;
      ImageView certificateImg = ViewBindings.findChildViewById(rootView, id);
      if (certificateImg == null) {
        break missingId;
      }

      id = R.id.history_certificate_bg;
      ConstraintLayout historyCertificateBg = ViewBindings.findChildViewById(rootView, id);
      if (historyCertificateBg == null) {
        break missingId;
      }

      id = R.id.history_quiz_completed_date_tv;
      TextView historyQuizCompletedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (historyQuizCompletedDateTv == null) {
        break missingId;
      }

      id = R.id.history_quiz_details;
      TextView historyQuizDetails = ViewBindings.findChildViewById(rootView, id);
      if (historyQuizDetails == null) {
        break missingId;
      }

      id = R.id.history_quiz_info_container;
      ConstraintLayout historyQuizInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyQuizInfoContainer == null) {
        break missingId;
      }

      id = R.id.history_quiz_view_file_container;
      ConstraintLayout historyQuizViewFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyQuizViewFileContainer == null) {
        break missingId;
      }

      id = R.id.quiz_view_file_text;
      TextView quizViewFileText = ViewBindings.findChildViewById(rootView, id);
      if (quizViewFileText == null) {
        break missingId;
      }

      id = R.id.review_quiz;
      ConstraintLayout reviewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (reviewQuiz == null) {
        break missingId;
      }

      id = R.id.review_quiz_tv;
      TextView reviewQuizTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewQuizTv == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after every lookup has passed.
      return new CardviewHistoryTopicBinding((ConstraintLayout) rootView, calendarImg, certificateImg,
          historyCertificateBg, historyQuizCompletedDateTv, historyQuizDetails,
          historyQuizInfoContainer, historyQuizViewFileContainer, quizViewFileText, reviewQuiz,
          reviewQuizTv, topicTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
