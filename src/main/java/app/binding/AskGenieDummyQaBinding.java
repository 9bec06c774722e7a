/*
 * Wraps an inflated question-and-answer layout whose root is a ConstraintLayout and exposes its
 * single TextView. inflate builds the view tree and hands it to bind, which resolves the TextView
 * by ID or throws an exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class AskGenieDummyQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView askGenieDumpQaTv;

  private AskGenieDummyQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView askGenieDumpQaTv) {
    this.rootView = rootView;
    this.askGenieDumpQaTv = askGenieDumpQaTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskGenieDummyQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters.
    // Attaching is then done separately, so the returned root is the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.ask_genie_dummy_ques_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskGenieDummyQaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.askGenieDumpQATv;
      TextView askGenieDumpQaTv = ViewBindings.findChildViewById(rootView, id);
      if (askGenieDumpQaTv == null) {
        break missingId;
      }

      return new AskGenieDummyQaBinding((ConstraintLayout) rootView, askGenieDumpQaTv);
    }
    // id still holds the ID of the lookup that failed, so getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
