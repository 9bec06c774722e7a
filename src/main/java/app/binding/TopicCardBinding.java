/*
 * Builds typed references to the cardview_topic_fragment layout: badge images, texts, a progress
 * bar and several containers. The three-argument inflate inflates the layout and passes its root
 * to bind. bind finds thirteen required descendants in a fixed order, casts the root once for
 * rootLayout, and constructs the binding or throws a NullPointerException naming the first missing
 * id. No one-argument inflate exists, so callers always supply a parent and the attach choice.
 * Fields are final and assigned once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class TopicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView badgeLockImage;

  /**
   * The same object as rootView and as getRoot(), exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView details;

  /**
   * Bound from R.id.dog_ear and typed as a ConstraintLayout, so it is a container, not an image.
   */
  @NonNull
  public final ConstraintLayout dogEar;

  @NonNull
  public final TextView masteryInfo;

  @NonNull
  public final TextView quizViewFileText;

  /**
   * A RelativeLayout under R.id.take_quiz; the text inside it is bound separately as takeQuizText
   * from R.id.take_quiz_tv.
   */
  @NonNull
  public final RelativeLayout takeQuizLayout;

  @NonNull
  public final TextView takeQuizText;

  @NonNull
  public final TextView topicBadgeNumber;

  @NonNull
  public final ConstraintLayout topicCertificateBg;

  @NonNull
  public final ImageView topicCertificateImage;

  @NonNull
  public final ProgressBar topicProgressBar;

  @NonNull
  public final TextView topicTitle;

  /**
   * Parameter order must match the positional arguments in bind, where rootView is passed twice:
   * once as rootView and once as rootLayout.
   */
  private TopicCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeImage,
      @NonNull ImageView badgeLockImage, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView details, @NonNull ConstraintLayout dogEar, @NonNull TextView masteryInfo,
      @NonNull TextView quizViewFileText, @NonNull RelativeLayout takeQuizLayout,
      @NonNull TextView takeQuizText, @NonNull TextView topicBadgeNumber,
      @NonNull ConstraintLayout topicCertificateBg, @NonNull ImageView topicCertificateImage,
      @NonNull ProgressBar topicProgressBar, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeLockImage = badgeLockImage;
    this.rootLayout = rootLayout;
    this.details = details;
    this.dogEar = dogEar;
    this.masteryInfo = masteryInfo;
    this.quizViewFileText = quizViewFileText;
    this.takeQuizLayout = takeQuizLayout;
    this.takeQuizText = takeQuizText;
    this.topicBadgeNumber = topicBadgeNumber;
    this.topicCertificateBg = topicCertificateBg;
    this.topicCertificateImage = topicCertificateImage;
    this.topicProgressBar = topicProgressBar;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the card's own root comes back; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.cardview_topic_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicCardBinding bind(@NonNull View rootView) {
    // Finds each required child; on the first missing one, reports its resource name.
    int id;
    // Each failed check breaks out of this block; only a block that finds every view reaches its
    // return.
    missingId: {
      id = R.id.card_badge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.card_badge_lock;
      ImageView badgeLockImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeLockImage == null) {
        break missingId;
      }

      // This cast sits between lookups: a wrong root type is only detected after card_badge and
      // card_badge_lock were found, and before details is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.details;
      TextView details = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dog_ear;
      ConstraintLayout dogEar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dogEar == null) {
        break missingId;
      }

      id = R.id.mastery_info;
      TextView masteryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masteryInfo == null) {
        break missingId;
      }

      id = R.id.quiz_view_file_text;
      TextView quizViewFileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizViewFileText == null) {
        break missingId;
      }

      id = R.id.take_quiz;
      // The cast assumes a RelativeLayout under this id; any other type fails with
      // ClassCastException, not the missing-view exception.
      RelativeLayout takeQuizLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeQuizLayout == null) {
        break missingId;
      }

      id = R.id.take_quiz_tv;
      TextView takeQuizText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeQuizText == null) {
        break missingId;
      }

      id = R.id.topic_card_badge_number;
      TextView topicBadgeNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicBadgeNumber == null) {
        break missingId;
      }

      id = R.id.topic_certificate_bg;
      ConstraintLayout topicCertificateBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicCertificateBg == null) {
        break missingId;
      }

      id = R.id.topic_certificate_img;
      ImageView topicCertificateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicCertificateImage == null) {
        break missingId;
      }

      id = R.id.topic_progress_bar;
      // Cast to ProgressBar; the progress range and value are left as the layout defines them.
      ProgressBar topicProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (topicProgressBar == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The root is cast again here; it cannot fail at this point because the same cast already
      // succeeded for rootLayout.
      return new TopicCardBinding((ConstraintLayout) rootView, badgeImage, badgeLockImage,
          rootLayout, details, dogEar, masteryInfo, quizViewFileText, takeQuizLayout, takeQuizText,
          topicBadgeNumber, topicCertificateBg, topicCertificateImage, topicProgressBar, topicTitle);
    }
    // For example, with topic_title absent, id still holds R.id.topic_title and the message ends
    // with :id/topic_title, from the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
