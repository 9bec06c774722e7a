/*
 * Builds typed references to the sub_view_test_completion_dialog layout, whose root is a CardView
 * holding a message, a MaterialButton and an image. inflate passes the new root to bind, which
 * finds the three children in order and builds the binding, or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

public final class TestCompletionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView testCompletionMsg;

  /**
   * Typed as MaterialButton, so the layout must declare that class or a subclass under
   * R.id.testToHome.
   */
  @NonNull
  public final MaterialButton testToHome;

  @NonNull
  public final ImageView thumbsUpImage;

  private TestCompletionDialogBinding(@NonNull CardView rootView,
      @NonNull TextView testCompletionMsg, @NonNull MaterialButton testToHome,
      @NonNull ImageView thumbsUpImage) {
    this.rootView = rootView;
    this.testCompletionMsg = testCompletionMsg;
    this.testToHome = testToHome;
    this.thumbsUpImage = thumbsUpImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCompletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCompletionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned; when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.sub_view_test_completion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCompletionDialogBinding bind(@NonNull View rootView) {
    // Finds each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.testCompletionMsgTv;
      TextView testCompletionMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testCompletionMsg == null) {
        break missingId;
      }

      id = R.id.testToHome;
      // Cast directly to MaterialButton; a plain Button under this id would fail with
      // ClassCastException.
      MaterialButton testToHome = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (testToHome == null) {
        break missingId;
      }

      id = R.id.thumbsUpImageView;
      ImageView thumbsUpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpImage == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three lookups succeed.
      return new TestCompletionDialogBinding((CardView) rootView, testCompletionMsg, testToHome,
          thumbsUpImage);
    }
    // For example, with thumbsUpImageView absent, id still holds that id and the message ends with
    // :id/thumbsUpImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
