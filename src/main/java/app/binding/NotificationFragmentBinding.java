/*
 * Gives typed access to the fragment_notification layout: a list, a loader, a swipe refresher and
 * an empty-state group, each looked up beneath the root and stored in final fields. inflate
 * creates the tree and delegates to bind. bind checks all nine ids in order and either returns a
 * fully populated binding or throws naming the first missing id, so no field is null once
 * construction completes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.galrelix.rapl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field lies beneath it, not on
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout noNotificationsContainer;

  @NonNull
  public final TextView noNotificationsMessage;

  @NonNull
  public final TextView noNotificationsTitle;

  @NonNull
  public final RecyclerView notificationHolder;

  @NonNull
  public final ProgressBar notificationLoader;

  @NonNull
  public final SwipeRefreshLayout notificationRefresher;

  /**
   * Found by id as a descendant, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout notifications;

  @NonNull
  public final TextView upToDate;

  private NotificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout noNotificationsContainer,
      @NonNull TextView noNotificationsMessage, @NonNull TextView noNotificationsTitle,
      @NonNull RecyclerView notificationHolder, @NonNull ProgressBar notificationLoader,
      @NonNull SwipeRefreshLayout notificationRefresher, @NonNull ConstraintLayout notifications,
      @NonNull TextView upToDate) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.noNotificationsContainer = noNotificationsContainer;
    this.noNotificationsMessage = noNotificationsMessage;
    this.noNotificationsTitle = noNotificationsTitle;
    this.notificationHolder = notificationHolder;
    this.notificationLoader = notificationLoader;
    this.notificationRefresher = notificationRefresher;
    this.notifications = notifications;
    this.upToDate = upToDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent so the root receives layout params from it, but attaches manually afterwards.
   * Asking to attach while parent is null fails at addView with NullPointerException.
   */
  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning a partial binding. When several ids are
   * absent, only the first in this order is reported, from imageView2 first to up_to_date last.
   */
  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Every lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_notifications;
      ConstraintLayout noNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.no_notifications_message;
      TextView noNotificationsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsMessage == null) {
        break missingId;
      }

      id = R.id.no_notifications_title;
      TextView noNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsTitle == null) {
        break missingId;
      }

      // The list, loader and refresher are resolved in the same pass, so a layout lacking any one
      // of them cannot be bound by this class.
      id = R.id.notification_holder;
      RecyclerView notificationHolder = ViewBindings.findChildViewById(rootView, id);
      if (notificationHolder == null) {
        break missingId;
      }

      id = R.id.notification_loader;
      ProgressBar notificationLoader = ViewBindings.findChildViewById(rootView, id);
      if (notificationLoader == null) {
        break missingId;
      }

      id = R.id.notification_refresher;
      SwipeRefreshLayout notificationRefresher = ViewBindings.findChildViewById(rootView, id);
      if (notificationRefresher == null) {
        break missingId;
      }

      id = R.id.notifications;
      ConstraintLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.up_to_date;
      TextView upToDate = ViewBindings.findChildViewById(rootView, id);
      if (upToDate == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root with all nine children present
      // fails here with ClassCastException.
      return new NotificationFragmentBinding((ConstraintLayout) rootView, imageView,
          noNotificationsContainer, noNotificationsMessage, noNotificationsTitle,
          notificationHolder, notificationLoader, notificationRefresher, notifications, upToDate);
    }
    // Reached only via break; id is the failing lookup's id, which getResourceName renders for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
