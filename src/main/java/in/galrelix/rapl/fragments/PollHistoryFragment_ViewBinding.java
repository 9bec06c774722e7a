/*
 * Looks up the four ButterKnife-annotated views of a PollHistoryFragment by id in an inflated view
 * tree and writes them into its fields. unbind clears those fields again.
 */
package in.galrelix.rapl.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.galrelix.rapl.R;

public class PollHistoryFragment_ViewBinding implements Unbinder {
  private PollHistoryFragment target;

  public PollHistoryFragment_ViewBinding(PollHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.poll_loader, "field 'mProgressBar'", ProgressBar.class);
    target.pollRefresher = Utils.findRequiredViewAsType(source, R.id.poll_refresher, "field 'pollRefresher'", SwipeRefreshLayout.class);
    target.mNoPollLayout = Utils.findRequiredViewAsType(source, R.id.no_poll, "field 'mNoPollLayout'", LinearLayout.class);
    target.mPollLayout = Utils.findRequiredViewAsType(source, R.id.poll, "field 'mPollLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PollHistoryFragment target = this.target;
    // A second unbind call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.pollRefresher = null;
    target.mNoPollLayout = null;
    target.mPollLayout = null;
  }
}
