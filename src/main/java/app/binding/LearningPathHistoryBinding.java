/*
 * Wraps an inflated learning_path_history_layout tree in an object that holds typed references to
 * its views, so callers reach children through fields instead of repeated lookups. inflate builds
 * the tree from the layout resource and passes its root to bind. bind finds each child by resource
 * id and stops at the first id that is not found; it then either returns the filled holder or
 * throws. All fields are final and set once in the private constructor, so every instance comes
 * from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class LearningPathHistoryBinding implements ViewBinding {

  /**
   * The same object as rootContainer: bind casts the one root view for both, and getRoot returns
   * it.
   */
  private final ConstraintLayout root;

  public final View bottomSpaceView;

  public final ConstraintLayout rootContainer;

  public final ConstraintLayout constraintLayout;

  public final TextView masteryInfo;

  public final ConstraintLayout pathCertificateBg;

  public final ImageView pathCertificateImg;

  public final TextView pathTitle;

  public final ProgressBar progressBar;

  public final ImageView reviewIcon;

  public final ConstraintLayout reviewPath;

  public final TextView reviewTv;

  /**
   * Private, so bind is the only way to create an instance; bind checks that each child view is
   * non-null before calling here.
   */
  private LearningPathHistoryBinding(ConstraintLayout root, View bottomSpaceView,
      ConstraintLayout rootContainer, ConstraintLayout constraintLayout, TextView masteryInfo,
      ConstraintLayout pathCertificateBg, ImageView pathCertificateImg, TextView pathTitle,
      ProgressBar progressBar, ImageView reviewIcon, ConstraintLayout reviewPath, TextView reviewTv) {
    this.root = root;
    this.bottomSpaceView = bottomSpaceView;
    this.rootContainer = rootContainer;
    this.constraintLayout = constraintLayout;
    this.masteryInfo = masteryInfo;
    this.pathCertificateBg = pathCertificateBg;
    this.pathCertificateImg = pathCertificateImg;
    this.pathTitle = pathTitle;
    this.progressBar = progressBar;
    this.reviewIcon = reviewIcon;
    this.reviewPath = reviewPath;
    this.reviewTv = reviewTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The tree is inflated with attachToRoot false so that the call returns the new root rather than
   * parent, while parent still supplies its layout parameters. When attachToParent is true the
   * root is added to parent by hand, so parent must then be non-null.
   */
  public static LearningPathHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.learning_path_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LearningPathHistoryBinding bind(View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.bottomSpaceView;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout, and it runs only after bottomSpaceView was found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.mastery_info;
      TextView masteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (masteryInfo == null) {
        break missingId;
      }

      id = R.id.path_certificate_bg;
      ConstraintLayout pathCertificateBg = ViewBindings.findChildViewById(rootView, id);
      if (pathCertificateBg == null) {
        break missingId;
      }

      id = R.id.path_certificate_img;
      ImageView pathCertificateImg = ViewBindings.findChildViewById(rootView, id);
      if (pathCertificateImg == null) {
        break missingId;
      }

      id = R.id.path_title;
      TextView pathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pathTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.review_icon;
      ImageView reviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewIcon == null) {
        break missingId;
      }

      id = R.id.review_path;
      ConstraintLayout reviewPath = ViewBindings.findChildViewById(rootView, id);
      if (reviewPath == null) {
        break missingId;
      }

      id = R.id.review_tv;
      TextView reviewTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTv == null) {
        break missingId;
      }

      return new LearningPathHistoryBinding((ConstraintLayout) rootView, bottomSpaceView,
          rootContainer, constraintLayout, masteryInfo, pathCertificateBg, pathCertificateImg,
          pathTitle, progressBar, reviewIcon, reviewPath, reviewTv);
    }
    // For example, if only mastery_info is absent, every earlier lookup succeeds and id equals
    // R.id.mastery_info. The message then ends with that id's full resource name, of the form
    // package:id/mastery_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
