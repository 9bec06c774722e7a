/*
 * Wraps an inflated attachment card layout and exposes its children as final fields, so callers
 * need no repeated id lookups. inflate builds the view tree from the layout resource and hands the
 * root to bind. bind finds each required child by id, casts the root to ConstraintLayout and
 * builds the instance through the private constructor. It stops at the first child it cannot find
 * and throws a NullPointerException naming that id, so a binding is returned only when every
 * lookup has succeeded.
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

/**
 * This class provides access to the views of the card_view_attachment_list.xml layout file.
 */
public final class CardViewAttachmentBinding implements ViewBinding {
  /**
   * The root layout. It is a constraint layout type instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentClose;

  /**
   * Same object as the root view, since bind fills it from the cast root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout fileDetailHolder;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView imageAttachment;

  private CardViewAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attachmentClose, @NonNull ConstraintLayout container, @NonNull LinearLayout fileDetailHolder, @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull ImageView imageAttachment) {
    this.rootView = rootView;
    this.attachmentClose = attachmentClose;
    this.container = container;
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

  @NonNull
  public static CardViewAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so the inflated root, not the parent, comes back, and attaching is done below.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.card_view_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block reports the first
    // missing child. If file_name and file_size are both absent, id is R.id.file_name at the break
    // and only that name appears in the message.
    missingId: {
      id = R.id.attachment_close;
      ImageView attachmentClose = ViewBindings.findChildViewById(rootView, id);
      if (attachmentClose == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new CardViewAttachmentBinding((ConstraintLayout) rootView, attachmentClose, container, fileDetailHolder, fileName, fileSize, imageAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
