/*
 * Binds one poll row inflated from layout_history_poll_item to typed fields for its text views,
 * its two ConstraintLayouts and its image. inflate creates the row and calls bind, which looks up
 * the six child ids in order and builds the object only when all of them are found; otherwise it
 * throws, naming the first missing id.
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

public final class HistoryPollItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pollLeftText;

  @NonNull
  public final TextView pollQuestionText;

  @NonNull
  public final ConstraintLayout takePollLayout;

  @NonNull
  public final TextView takePollText;

  @NonNull
  public final ImageView pollImage;

  @NonNull
  public final ConstraintLayout innerPollLayout;

  /**
   * Private, so bind is the only way to build an instance and each field holds a view that was
   * found.
   */
  private HistoryPollItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pollLeftText, @NonNull TextView pollQuestionText,
      @NonNull ConstraintLayout takePollLayout, @NonNull TextView takePollText,
      @NonNull ImageView pollImage, @NonNull ConstraintLayout innerPollLayout) {
    this.rootView = rootView;
    this.pollLeftText = pollLeftText;
    this.pollQuestionText = pollQuestionText;
    this.takePollLayout = takePollLayout;
    this.takePollText = takePollText;
    this.pollImage = pollImage;
    this.innerPollLayout = innerPollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here. The parent supplies layout params for the row's
   * root and must be non-null when attachToParent is true.
   */
  @NonNull
  public static HistoryPollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_history_poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPollItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // The same scheme as the larger binding: id is updated before each lookup and the first null
      // breaks to the error path, so a row missing both history_poll_left and img_poll reports
      // history_poll_left.
      id = R.id.history_poll_left;
      TextView pollLeftText = ViewBindings.findChildViewById(rootView, id);
      if (pollLeftText == null) {
        break missingId;
      }

      id = R.id.history_poll_question;
      TextView pollQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestionText == null) {
        break missingId;
      }

      id = R.id.history_take_poll;
      ConstraintLayout takePollLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePollLayout == null) {
        break missingId;
      }

      id = R.id.history_take_poll_tv;
      TextView takePollText = ViewBindings.findChildViewById(rootView, id);
      if (takePollText == null) {
        break missingId;
      }

      id = R.id.img_poll;
      ImageView pollImage = ViewBindings.findChildViewById(rootView, id);
      if (pollImage == null) {
        break missingId;
      }

      id = R.id.lyt_inner_poll;
      ConstraintLayout innerPollLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerPollLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is returned.
      return new HistoryPollItemBinding((ConstraintLayout) rootView, pollLeftText, pollQuestionText,
          takePollLayout, takePollText, pollImage, innerPollLayout);
    }
    // Resolves the failed id to its resource name, so the message names the id instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
