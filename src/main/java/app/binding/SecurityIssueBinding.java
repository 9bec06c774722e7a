/*
 * Holds typed references to the secure-connection alert layout: a progress bar, a title, three
 * message texts and a retry button. inflate creates the layout and passes the root to bind. bind
 * looks up the six children in declaration order and builds a holder whose fields are set once, or
 * throws NullPointerException with the resource name of the first child not found. Unlike the
 * other bindings here, it nests no sub-binding, so every field is a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import in.galrelix.rapl.R;

/**
 * Typed references to the views of the secure-connection alert screen (activity_security_issue).
 */
public final class SecurityIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under secure_conn_failed_progressbar, so the field name and the layout id differ;
   * searching the layout for the field name finds nothing.
   */
  @NonNull
  public final ProgressBar secureConnectionProgressbar;

  @NonNull
  public final TextView secureConnectionMsg;

  @NonNull
  public final TextView secureConnectionMsg1;

  @NonNull
  public final TextView secureConnectionMsg2;

  @NonNull
  public final TextView secureConnectionTitleTv;

  /**
   * The lookup result is assigned to a MaterialButton, so a view of another class at this id
   * throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final MaterialButton secureConnectionTryAgainBtn;

  /**
   * Called only by bind after every lookup succeeded, so all fields stay non-null for the
   * binding's lifetime.
   */
  private SecurityIssueBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar secureConnectionProgressbar, @NonNull TextView secureConnectionMsg, @NonNull TextView secureConnectionMsg1, @NonNull TextView secureConnectionMsg2, @NonNull TextView secureConnectionTitleTv, @NonNull MaterialButton secureConnectionTryAgainBtn) {
    this.rootView = rootView;
    this.secureConnectionProgressbar = secureConnectionProgressbar;
    this.secureConnectionMsg = secureConnectionMsg;
    this.secureConnectionMsg1 = secureConnectionMsg1;
    this.secureConnectionMsg2 = secureConnectionMsg2;
    this.secureConnectionTitleTv = secureConnectionTitleTv;
    this.secureConnectionTryAgainBtn = secureConnectionTryAgainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; attaching
    // happens by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_security_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityIssueBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup. If secure_connection_msg1 is absent, the
    // progress bar and secure_connection_msg pass, the break leaves id at secure_connection_msg1,
    // and the message names it.
    int id;
    missingId: {
      id = R.id.secure_conn_failed_progressbar;
      ProgressBar secureConnectionProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (secureConnectionProgressbar == null) {
        break missingId;
      }

      id = R.id.secure_connection_msg;
      TextView secureConnectionMsg = ViewBindings.findChildViewById(rootView, id);
      if (secureConnectionMsg == null) {
        break missingId;
      }

      id = R.id.secure_connection_msg1;
      TextView secureConnectionMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (secureConnectionMsg1 == null) {
        break missingId;
      }

      id = R.id.secure_connection_msg2;
      TextView secureConnectionMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (secureConnectionMsg2 == null) {
        break missingId;
      }

      id = R.id.secure_connection_title_tv;
      TextView secureConnectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (secureConnectionTitleTv == null) {
        break missingId;
      }

      id = R.id.secure_connection_try_again_btn;
      MaterialButton secureConnectionTryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (secureConnectionTryAgainBtn == null) {
        break missingId;
      }

      // The root cast runs only after all six children exist, so a root of another type fails with
      // ClassCastException only in that case.
      return new SecurityIssueBinding((ConstraintLayout) rootView, secureConnectionProgressbar, secureConnectionMsg, secureConnectionMsg1, secureConnectionMsg2, secureConnectionTitleTv, secureConnectionTryAgainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
