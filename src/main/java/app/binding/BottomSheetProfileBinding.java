/*
 * Wraps the bottom-sheet layout and its four buttons in typed fields, so callers avoid repeated
 * view lookups. Either inflate overload builds the view tree and passes it to bind. bind can also
 * wrap a tree that already exists. An instance is built only when all four buttons are found;
 * otherwise bind throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class BottomSheetProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton cameraButton;

  @NonNull
  public final AppCompatButton galleryButton;

  @NonNull
  public final AppCompatButton removeImageButton;

  @NonNull
  public final AppCompatButton cancelButton;

  private BottomSheetProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatButton cameraButton,
      @NonNull AppCompatButton galleryButton, @NonNull AppCompatButton removeImageButton,
      @NonNull AppCompatButton cancelButton) {
    this.rootView = rootView;
    this.container = container;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.removeImageButton = removeImageButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching is requested, so parent only supplies layout params
    // and the add happens below. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.sub_view_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, and the first null one leaves the block with id still set to
    // that view's id. For example, if both the gallery and cancel buttons are absent, only the
    // gallery id is reported.
    missingId: {
      // The root must itself be a LinearLayout, or this cast throws ClassCastException before any
      // button lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.btn_camera;
      AppCompatButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      AppCompatButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.btn_image_remove;
      AppCompatButton removeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (removeImageButton == null) {
        break missingId;
      }

      id = R.id.btn_view_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new BottomSheetProfileBinding((LinearLayout) rootView, container, cameraButton,
          galleryButton, removeImageButton, cancelButton);
    }
    // Turns the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
