/*
 * Binds the warning dialog layout: a LinearLayout root holding a title, a subtitle and two
 * buttons. inflate builds the tree and calls bind. bind casts the root, looks up the four children
 * below it, and constructs the binding. If a child is absent, it throws a NullPointerException
 * naming the first one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class WarningDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button notOk;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView popupSubtitle;

  @NonNull
  public final TextView popupTitle;

  private WarningDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull Button notOk, @NonNull Button ok, @NonNull TextView popupSubtitle,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.container = container;
    this.notOk = notOk;
    this.ok = ok;
    this.popupSubtitle = popupSubtitle;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.sub_view_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.not_ok;
      Button notOk = ViewBindings.findChildViewById(rootView, id);
      if (notOk == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.popup_subtitle;
      TextView popupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (popupSubtitle == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The root is passed as both rootView and container, so those two fields share one object.
      return new WarningDialogBinding((LinearLayout) rootView, container, notOk, ok, popupSubtitle,
          popupTitle);
    }
    // Example: without popup_subtitle, both buttons are found and the message ends with
    // id/popup_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
