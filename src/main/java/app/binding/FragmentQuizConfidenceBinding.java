/*
 * Gives typed access to the views of the fragment_quiz_confidence layout: eleven child views under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The private
 * constructor runs only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * View-binding wrapper for layout/fragment_quiz_confidence.xml
 */
public final class FragmentQuizConfidenceBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and typed as ConstraintLayout because bind casts
   * rootView to that class.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView indifferentImage;

  /**
   * Typed as ConstraintLayout, like somewhatSure and verySure. A view of another class under this
   * id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout notSure;

  @NonNull
  public final ImageView notSureImage;

  @NonNull
  public final ImageView quizConfidenceClose;

  @NonNull
  public final TextView quizConfidenceIndifferent;

  @NonNull
  public final TextView quizConfidenceNotSure;

  @NonNull
  public final TextView quizConfidenceSure;

  @NonNull
  public final TextView quizConfidenceText;

  @NonNull
  public final ConstraintLayout somewhatSure;

  @NonNull
  public final ImageView sureImage;

  @NonNull
  public final ConstraintLayout verySure;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * of bind's final call.
   */
  private FragmentQuizConfidenceBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView indifferentImage, @NonNull ConstraintLayout notSure,
      @NonNull ImageView notSureImage, @NonNull ImageView quizConfidenceClose,
      @NonNull TextView quizConfidenceIndifferent, @NonNull TextView quizConfidenceNotSure,
      @NonNull TextView quizConfidenceSure, @NonNull TextView quizConfidenceText,
      @NonNull ConstraintLayout somewhatSure, @NonNull ImageView sureImage,
      @NonNull ConstraintLayout verySure) {
    this.root = root;
    this.indifferentImage = indifferentImage;
    this.notSure = notSure;
    this.notSureImage = notSureImage;
    this.quizConfidenceClose = quizConfidenceClose;
    this.quizConfidenceIndifferent = quizConfidenceIndifferent;
    this.quizConfidenceNotSure = quizConfidenceNotSure;
    this.quizConfidenceSure = quizConfidenceSure;
    this.quizConfidenceText = quizConfidenceText;
    this.somewhatSure = somewhatSure;
    this.sureImage = sureImage;
    this.verySure = verySure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the view is returned unattached, and no parent supplies its
   * layout parameters.
   */
  @NonNull
  public static FragmentQuizConfidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizConfidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false. Attaching, when requested, is done only by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_quiz_confidence, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, because it is
      // dereferenced here.
      parent.addView(root);
    }
    // The view is already attached by this point, so a bind failure leaves it in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentQuizConfidenceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // A break from any lookup below jumps past the return to the report, carrying the id that
    // failed. Only the first missing id in this order is reported, even if several are absent.
    missingId: {
      id = R.id.indifferent_image;
      ImageView indifferentImage = ViewBindings.findChildViewById(rootView, id);
      if (indifferentImage == null) {
        break missingId;
      }

      id = R.id.not_sure;
      ConstraintLayout notSure = ViewBindings.findChildViewById(rootView, id);
      if (notSure == null) {
        break missingId;
      }

      id = R.id.not_sure_image;
      ImageView notSureImage = ViewBindings.findChildViewById(rootView, id);
      if (notSureImage == null) {
        break missingId;
      }

      id = R.id.quiz_confidence_close;
      ImageView quizConfidenceClose = ViewBindings.findChildViewById(rootView, id);
      if (quizConfidenceClose == null) {
        break missingId;
      }

      id = R.id.quiz_confidence_indifferent;
      TextView quizConfidenceIndifferent = ViewBindings.findChildViewById(rootView, id);
      if (quizConfidenceIndifferent == null) {
        break missingId;
      }

      id = R.id.quiz_confidence_not_sure;
      TextView quizConfidenceNotSure = ViewBindings.findChildViewById(rootView, id);
      if (quizConfidenceNotSure == null) {
        break missingId;
      }

      id = R.id.quiz_confidence_sure;
      TextView quizConfidenceSure = ViewBindings.findChildViewById(rootView, id);
      if (quizConfidenceSure == null) {
        break missingId;
      }

      id = R.id.quiz_confidence_text;
      TextView quizConfidenceText = ViewBindings.findChildViewById(rootView, id);
      if (quizConfidenceText == null) {
        break missingId;
      }

      id = R.id.somewhat_sure;
      ConstraintLayout somewhatSure = ViewBindings.findChildViewById(rootView, id);
      if (somewhatSure == null) {
        break missingId;
      }

      id = R.id.sure_image;
      ImageView sureImage = ViewBindings.findChildViewById(rootView, id);
      if (sureImage == null) {
        break missingId;
      }

      id = R.id.very_sure;
      ConstraintLayout verySure = ViewBindings.findChildViewById(rootView, id);
      if (verySure == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned views. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentQuizConfidenceBinding((ConstraintLayout) rootView, indifferentImage,
          notSure, notSureImage, quizConfidenceClose, quizConfidenceIndifferent,
          quizConfidenceNotSure, quizConfidenceSure, quizConfidenceText, somewhatSure, sureImage,
          verySure);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
