/*
 * Gives typed access to the views of the card_view_poll_list layout, either by inflating that
 * layout or by binding a root that has already been inflated. bind checks each required id under
 * the root and builds an instance only when all of them are found; the first missing id aborts
 * with an exception that names it. The root is stored twice: once as rootView for getRoot, and
 * once as the public pollCard field.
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

public final class PollCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPoll;

  @NonNull
  public final ConstraintLayout pollCardInnerLyt;

  @NonNull
  public final TextView pollLeft;

  @NonNull
  public final TextView pollQuestion;

  /**
   * The same object as the root; bind fills it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout pollCard;

  @NonNull
  public final ConstraintLayout takePoll;

  @NonNull
  public final TextView takePollTv;

  /**
   * Only assigns its arguments. Three of them are ConstraintLayouts and three are TextViews, so
   * the argument order in bind must match this list, or the wrong views would end up in these
   * fields without a compile error.
   */
  private PollCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPoll,
      @NonNull ConstraintLayout pollCardInnerLyt, @NonNull TextView pollLeft,
      @NonNull TextView pollQuestion, @NonNull ConstraintLayout pollCard,
      @NonNull ConstraintLayout takePoll, @NonNull TextView takePollTv) {
    this.rootView = rootView;
    this.imgPoll = imgPoll;
    this.pollCardInnerLyt = pollCardInnerLyt;
    this.pollLeft = pollLeft;
    this.pollQuestion = pollQuestion;
    this.pollCard = pollCard;
    this.takePoll = takePoll;
    this.takePollTv = takePollTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to this method: when attachToParent is true, parent must be non-null
    // because addView is called on it. Binding happens after the add.
    View root = inflater.inflate(R.layout.card_view_poll_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_poll;
      ImageView imgPoll = ViewBindings.findChildViewById(rootView, id);
      if (imgPoll == null) {
        break missingId;
      }

      id = R.id.poll_card_inner_lyt;
      ConstraintLayout pollCardInnerLyt = ViewBindings.findChildViewById(rootView, id);
      if (pollCardInnerLyt == null) {
        break missingId;
      }

      id = R.id.poll_left;
      TextView pollLeft = ViewBindings.findChildViewById(rootView, id);
      if (pollLeft == null) {
        break missingId;
      }

      id = R.id.poll_question;
      TextView pollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestion == null) {
        break missingId;
      }

      // This cast needs the card's root to be a ConstraintLayout. It runs only after the four
      // lookups above have succeeded.
      ConstraintLayout pollCard = (ConstraintLayout) rootView;

      id = R.id.take_poll;
      ConstraintLayout takePoll = ViewBindings.findChildViewById(rootView, id);
      if (takePoll == null) {
        break missingId;
      }

      id = R.id.take_poll_tv;
      TextView takePollTv = ViewBindings.findChildViewById(rootView, id);
      if (takePollTv == null) {
        break missingId;
      }

      return new PollCardBinding((ConstraintLayout) rootView, imgPoll, pollCardInnerLyt, pollLeft,
          pollQuestion, pollCard, takePoll, takePollTv);
    }
    // Reached only through a break. id holds the last id tried, which is the missing one, and it
    // is shown by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
