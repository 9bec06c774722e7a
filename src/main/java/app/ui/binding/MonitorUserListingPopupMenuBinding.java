/*
 * Binds the monitor_user_listing_popup_menu layout, which has a LinearLayout root and nine id'd
 * descendants: three layouts, four TextViews, a CardView and an ImageView. Either inflate overload
 * inflates the layout detached and passes the root to bind. bind looks the nine up in a fixed
 * order and builds the instance only if all are found. A missing id throws NullPointerException
 * naming it, and a root that is not a LinearLayout throws ClassCastException at the constructor
 * call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.monitor.R;

public final class MonitorUserListingPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCall;

  /**
   * btnFlag is a RelativeLayout while btnCall and btnRemind are LinearLayouts. If the layout
   * changes any of these classes, this field, the constructor parameter and the lookup must change
   * with it.
   */
  @NonNull
  public final RelativeLayout btnFlag;

  @NonNull
  public final LinearLayout btnRemind;

  @NonNull
  public final TextView callWrapper;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView flagWrapper;

  @NonNull
  public final TextView remindWrapper;

  @NonNull
  public final TextView selectedFlagWrapper;

  private MonitorUserListingPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCall, @NonNull RelativeLayout btnFlag,
      @NonNull LinearLayout btnRemind, @NonNull TextView callWrapper, @NonNull CardView cardView,
      @NonNull ImageView flagImage, @NonNull TextView flagWrapper, @NonNull TextView remindWrapper,
      @NonNull TextView selectedFlagWrapper) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnFlag = btnFlag;
    this.btnRemind = btnRemind;
    this.callWrapper = callWrapper;
    this.cardView = cardView;
    this.flagImage = flagImage;
    this.flagWrapper = flagWrapper;
    this.remindWrapper = remindWrapper;
    this.selectedFlagWrapper = selectedFlagWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are not turned into LayoutParams and the
   * view stays unattached.
   */
  @NonNull
  public static MonitorUserListingPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorUserListingPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; attaching, if asked for, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.monitor_user_listing_popup_menu, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorUserListingPopupMenuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides the reported id: if card_view and flag_image are both absent, the
      // message names card_view.
      id = R.id.btn_call;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_flag;
      // findChildViewById is generic, so the cast to RelativeLayout happens at this assignment. A
      // view with id btn_flag of another class throws ClassCastException, not the missing-view
      // error.
      RelativeLayout btnFlag = ViewBindings.findChildViewById(rootView, id);
      if (btnFlag == null) {
        break missingId;
      }

      id = R.id.btn_remind;
      LinearLayout btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.call_wrapper;
      TextView callWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callWrapper == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flag_image;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.flag_wrapper;
      TextView flagWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flagWrapper == null) {
        break missingId;
      }

      id = R.id.remind_wrapper;
      TextView remindWrapper = ViewBindings.findChildViewById(rootView, id);
      if (remindWrapper == null) {
        break missingId;
      }

      id = R.id.selected_flag_wrapper;
      TextView selectedFlagWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlagWrapper == null) {
        break missingId;
      }

      // Four of these arguments are TextViews, so they must stay in the constructor's parameter
      // order; a swap would compile and bind the wrong labels.
      return new MonitorUserListingPopupMenuBinding((LinearLayout) rootView, btnCall, btnFlag,
          btnRemind, callWrapper, cardView, flagImage, flagWrapper, remindWrapper,
          selectedFlagWrapper);
    }
    // id holds the failed lookup, turned into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
