/*
 * Holds typed references to the quiz help layout: a toolbar, a title text and two nested bindings.
 * inflate creates the layout and passes its root to bind. bind resolves toolbar, title_text,
 * hint_content and close_bar in that order and wraps the last two in StatusBadgeBinding and
 * BackArrowBinding. It throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

/**
 * Typed references to the views of the quiz help screen (activity_quiz_help).
 */
public final class QuizHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StatusBadgeBinding hintContent;

  /**
   * Built from the view at close_bar with the same BackArrowBinding type that the feedback and
   * sign-up bindings use for Id_back_arrow.
   */
  @NonNull
  public final BackArrowBinding closeBar;

  private QuizHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull StatusBadgeBinding hintContent, @NonNull BackArrowBinding closeBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.hintContent = hintContent;
    this.closeBar = closeBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, comes back for bind;
    // attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quiz_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hint_content;
      View hintContentView = ViewBindings.findChildViewById(rootView, id);
      if (hintContentView == null) {
        break missingId;
      }
      // The nested binding is built before close_bar is looked up, so a failure inside
      // StatusBadgeBinding.bind ends the method first.
      StatusBadgeBinding hintContent = StatusBadgeBinding.bind(hintContentView);

      id = R.id.close_bar;
      View closeBarView = ViewBindings.findChildViewById(rootView, id);
      if (closeBarView == null) {
        break missingId;
      }
      BackArrowBinding closeBar = BackArrowBinding.bind(closeBarView);

      // The root is cast only after all four children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new QuizHelpBinding((ConstraintLayout) rootView, toolbar, titleText, hintContent, closeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
