/*
 * Binds a ConstraintLayout row holding a name text and a load-more text, and can also inflate that
 * row itself. inflate creates the view from its layout resource and passes it to bind. bind checks
 * both children by id and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galrelix.rapl.monitor.R;

public final class LeaderboardLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lbName;

  @NonNull
  public final TextView loadMoreText;

  private LeaderboardLoadMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lbName,
      @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.lbName = lbName;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the new row. With attaching, inflate
    // returns the parent, and bind would then search from the wrong root. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sub_view_monitor_leaderboard_list, parent, false);
    if (attachToParent) {
      // The row is added before bind runs, so if bind then throws, the row stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lbName;
      TextView lbName = ViewBindings.findChildViewById(rootView, id);
      if (lbName == null) {
        break missingId;
      }

      id = R.id.monitor_lb_loadMore_tv;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A non-ConstraintLayout root therefore
      // fails with ClassCastException, not the missing-id message.
      return new LeaderboardLoadMoreBinding((ConstraintLayout) rootView, lbName, loadMoreText);
    }
    // For example, if lbName is found but monitor_lb_loadMore_tv is not, id holds the second id
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
