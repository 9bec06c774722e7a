/*
 * Gives typed access to the three child views of the feedback-file layout: a download progress
 * bar, an image and a title text. inflate creates the tree from its layout resource and passes the
 * root to bind. bind looks up each child under the root and builds the instance. If a child is
 * missing, it throws a NullPointerException that names the resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class FeedbackFileBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar FBFileDownloadProgress;

  @NonNull
  public final ImageView FBFileImage;

  @NonNull
  public final TextView FBFileTitleTv;

  private FeedbackFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar FBFileDownloadProgress, @NonNull ImageView FBFileImage,
      @NonNull TextView FBFileTitleTv) {
    this.rootView = rootView;
    this.FBFileDownloadProgress = FBFileDownloadProgress;
    this.FBFileImage = FBFileImage;
    this.FBFileTitleTv = FBFileTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added below, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A break jumps past the return with id holding the child ID that was not found, and the
    // checks after it are skipped.
    missingId: {
      id = R.id.IdFBFileDownloadProgress;
      ProgressBar FBFileDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (FBFileDownloadProgress == null) {
        break missingId;
      }

      id = R.id.IdFBFileImage;
      ImageView FBFileImage = ViewBindings.findChildViewById(rootView, id);
      if (FBFileImage == null) {
        break missingId;
      }

      id = R.id.IdFBFileTitleTv;
      TextView FBFileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (FBFileTitleTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: progress bar, image, then title.
      return new FeedbackFileBinding((ConstraintLayout) rootView, FBFileDownloadProgress, FBFileImage,
          FBFileTitleTv);
    }
    // Reached only through a break. Example: a layout without IdFBFileImage produces a message
    // ending in id/IdFBFileImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
