/*
 * Binds the views of the layout_assignment_attachment layout, whose root is a ConstraintLayout, to
 * typed fields. inflate creates the layout and passes its root to bind. bind checks seven child
 * ids in order and either builds the holder or throws with the name of the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class AssignmentAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentClose;

  /**
   * Typed as a plain View, so bind accepts whatever view class the layout places under
   * bottom_space_view.
   */
  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final LinearLayout fileDetailHolder;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView imageAttachment;

  private AssignmentAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentClose, @NonNull View bottomSpaceView,
      @NonNull ConstraintLayout cardView, @NonNull LinearLayout fileDetailHolder,
      @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull ImageView imageAttachment) {
    this.rootView = rootView;
    this.attachmentClose = attachmentClose;
    this.bottomSpaceView = bottomSpaceView;
    this.cardView = cardView;
    this.fileDetailHolder = fileDetailHolder;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.imageAttachment = imageAttachment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static AssignmentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_assignment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id before searching, and a null result leaves the labelled block at
   * once, so later views are never looked up.
   */
  @NonNull
  public static AssignmentAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if only file_size is absent, the five checks before it pass, the break leaves
      // id equal to R.id.file_size, and image_attachment is never searched for.
      id = R.id.attachment_close;
      ImageView attachmentClose = ViewBindings.findChildViewById(rootView, id);
      if (attachmentClose == null) {
        break missingId;
      }

      id = R.id.bottom_space_view;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.file_detail_holder;
      LinearLayout fileDetailHolder = ViewBindings.findChildViewById(rootView, id);
      if (fileDetailHolder == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.image_attachment;
      ImageView imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AssignmentAttachmentBinding((ConstraintLayout) rootView, attachmentClose,
          bottomSpaceView, cardView, fileDetailHolder, fileName, fileSize, imageAttachment);
    }
    // The message carries the full resource name of the id recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
