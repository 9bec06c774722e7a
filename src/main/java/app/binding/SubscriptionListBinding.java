/*
 * Holds typed references to the views of one subscription list entry, whose root is a CardView.
 * inflate builds the entry from R.layout.subscription_list, adds it to parent only when asked, and
 * hands the root to bind. bind checks eight child ids in order and throws, naming the first that
 * is missing. Only after all eight are found does the private constructor run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class SubscriptionListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * line1, underlineView and verticalLineTv are kept as plain View, so any view class under those
   * ids is accepted; verticalLineTv is not required to be a TextView.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView subscribeActionTxt;

  @NonNull
  public final TextView subscribedTxt;

  @NonNull
  public final TextView subscriptionDateTxt;

  @NonNull
  public final TextView subscriptionDescriptionTxt;

  @NonNull
  public final TextView subscriptionNameTxt;

  @NonNull
  public final View underlineView;

  @NonNull
  public final View verticalLineTv;

  private SubscriptionListBinding(@NonNull CardView rootView, @NonNull View line1,
      @NonNull TextView subscribeActionTxt, @NonNull TextView subscribedTxt,
      @NonNull TextView subscriptionDateTxt, @NonNull TextView subscriptionDescriptionTxt,
      @NonNull TextView subscriptionNameTxt, @NonNull View underlineView,
      @NonNull View verticalLineTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.subscribeActionTxt = subscribeActionTxt;
    this.subscribedTxt = subscribedTxt;
    this.subscriptionDateTxt = subscriptionDateTxt;
    this.subscriptionDescriptionTxt = subscriptionDescriptionTxt;
    this.subscriptionNameTxt = subscriptionNameTxt;
    this.underlineView = underlineView;
    this.verticalLineTv = verticalLineTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent is always given to the inflater, so the root gets layout params from it. attachToParent
   * decides only whether addView is called, so the root is never added twice.
   */
  @NonNull
  public static SubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case, as with subscribeActionTxt,
      // subscribed_txt and verticalLine_tv, so each lookup must use the exact id from the layout,
      // not the field name.
      id = R.id.subscribeActionTxt;
      TextView subscribeActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscribeActionTxt == null) {
        break missingId;
      }

      id = R.id.subscribed_txt;
      TextView subscribedTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTxt == null) {
        break missingId;
      }

      id = R.id.subscription_date_txt;
      TextView subscriptionDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDateTxt == null) {
        break missingId;
      }

      id = R.id.subscription_description_txt;
      TextView subscriptionDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.subscription_name_txt;
      TextView subscriptionNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameTxt == null) {
        break missingId;
      }

      // Lookups run in field order. Example: if only underline_view and verticalLine_tv are
      // missing, the exception names underline_view, because it is searched first.
      id = R.id.underline_view;
      View underlineView = ViewBindings.findChildViewById(rootView, id);
      if (underlineView == null) {
        break missingId;
      }

      id = R.id.verticalLine_tv;
      View verticalLineTv = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineTv == null) {
        break missingId;
      }

      // The cast means the layout's root must be a CardView; otherwise this throws
      // ClassCastException after all eight lookups have already passed.
      return new SubscriptionListBinding((CardView) rootView, line1, subscribeActionTxt,
          subscribedTxt, subscriptionDateTxt, subscriptionDescriptionTxt, subscriptionNameTxt,
          underlineView, verticalLineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
