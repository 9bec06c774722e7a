/*
 * Binds the details popup layout. inflate builds R.layout.sub_view_details, and bind finds four
 * required children below a LinearLayout root, naming the first missing id in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class SubViewDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closePopup;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only caller. Three TextView parameters sit side by side, so their
   * order must match bind's call or the values would swap silently.
   */
  private SubViewDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closePopup,
      @NonNull TextView descTitle, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.closePopup = closePopup;
    this.descTitle = descTitle;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: it passes a null parent and false, so the root gets no layout
   * params from any parent and nothing is attached.
   */
  @NonNull
  public static SubViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a non-null parent, attachment is deferred to addView, so bind always receives this
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.sub_view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubViewDetailsBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      id = R.id.close_popup;
      ImageButton closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException last.
      return new SubViewDetailsBinding((LinearLayout) rootView, closePopup, descTitle, description,
          title);
    }
    // For example, with desc_title and title both absent, desc_title is reported because it is
    // checked before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
