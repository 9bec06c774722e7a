/*
 * Gives typed access to the views of a notification card built from the
 * cardview_notification_fragment layout: its icon, title, health tip, timestamp, separator, spacer
 * and details container. The static inflate method creates the view tree and passes it to bind,
 * which looks up every child by id once and either returns a populated instance or throws. After
 * construction the instance only hands out those references, and getRoot returns the outer
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import in.galrelix.rapl.R;

public final class NotificationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceDumbView;

  @NonNull
  public final TextView healthTip;

  @NonNull
  public final View itemSeparator;

  @NonNull
  public final RelativeLayout notificationDetailsContainer;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Not a child view: bind sets it from the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final RelativeTimeTextView timestamp;

  private NotificationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceDumbView, @NonNull TextView healthTip,
      @NonNull View itemSeparator, @NonNull RelativeLayout notificationDetailsContainer,
      @NonNull ImageView notificationIcon, @NonNull TextView notificationTitle,
      @NonNull ConstraintLayout cardLayout, @NonNull RelativeTimeTextView timestamp) {
    this.rootView = rootView;
    this.bottomSpaceDumbView = bottomSpaceDumbView;
    this.healthTip = healthTip;
    this.itemSeparator = itemSeparator;
    this.notificationDetailsContainer = notificationDetailsContainer;
    this.notificationIcon = notificationIcon;
    this.notificationTitle = notificationTitle;
    this.cardLayout = cardLayout;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters and the explicit addView below does any attaching; attachToParent true with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.cardview_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCardBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing child view for the error message.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the first view that is
    // missing, checked in the order written; if both health_tip and timestamp are absent, the
    // error names health_tip.
    missingId: {
      id = R.id.bottom_space_dumb_view;
      View bottomSpaceDumbView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceDumbView == null) {
        break missingId;
      }

      id = R.id.health_tip;
      TextView healthTip = ViewBindings.findChildViewById(rootView, id);
      if (healthTip == null) {
        break missingId;
      }

      id = R.id.item_separator;
      View itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      id = R.id.notification_details_container;
      RelativeLayout notificationDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsContainer == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or a ClassCastException is thrown here before
      // the timestamp check runs.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.timestamp;
      RelativeTimeTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new NotificationCardBinding((ConstraintLayout) rootView, bottomSpaceDumbView,
          healthTip, itemSeparator, notificationDetailsContainer, notificationIcon,
          notificationTitle, cardLayout, timestamp);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
