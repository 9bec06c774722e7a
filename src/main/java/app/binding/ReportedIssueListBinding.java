/*
 * Binds the reported-issue list item layout, which has a single TextView. inflate creates the view
 * from its layout resource, and bind locates that one TextView by ID under the root. A missing
 * text view stops binding with an exception that names the absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.R;

public final class ReportedIssueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView issueText;

  /**
   * Holds only the root and its text view; bind checks both before the constructor runs.
   */
  private ReportedIssueListBinding(@NonNull LinearLayout rootView, @NonNull TextView issueText) {
    this.rootView = rootView;
    this.issueText = issueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportedIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_view_reported_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportedIssueListBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.issue_text;
      TextView issueText = ViewBindings.findChildViewById(rootView, id);
      if (issueText == null) {
        break missingId;
      }

      // Reached only if issue_text exists; the cast throws ClassCastException for a root that is
      // not a LinearLayout.
      return new ReportedIssueListBinding((LinearLayout) rootView, issueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
