/*
 * Lists Leaderboard periods as formatted date ranges, colors the selected one navy and the rest
 * blueWhale, and reports selections to SelectionListener. When nothing is selected, binding
 * position 0 selects it automatically and notifies the listener. When setItems enabled showMore,
 * the last row also shows a load-more text that calls RefreshListener.onRefresh.
 */
package app.monitor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.List;

import app.engagement.Leaderboard;
import app.ui.binding.LeaderboardLoadMoreBinding;
import app.util3.AppHelper;
import app.util3.FontManager;

import app.listeners.RefreshListener;
import listeners.SelectionListener;

public class SelectionAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;
    private final SelectionListener listener;
    /**
     * A null value means no selection. It is set by a tap or by the auto-selection at position 0,
     * and reset by clearSelection.
     */
    private Long selectedId;
    private final RefreshListener reloadListener;
    private boolean showMore;

    public SelectionAdapter(List items, Long selectedId, SelectionListener listener, Context context, RefreshListener reloadListener) {
        this.items = items;
        this.selectedId = selectedId;
        this.listener = listener;
        this.context = context;
        this.reloadListener = reloadListener;
    }

    private void onMasterClick(Leaderboard leaderboard, ViewHolder viewHolder, int position, View v) {
        // Only the id is stored. Other rows recolor when they are next bound, since no refresh is
        // requested here.
        selectedId = leaderboard.getLeaderboardId();
        listener.onSelected(viewHolder.titleView, position, leaderboard);
    }

    private void onMoreClick(View v) {
        reloadListener.onRefresh();
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        Leaderboard leaderboard = (Leaderboard) items.get(position);
        viewHolder.titleView.setTag(leaderboard.getLeaderboardId());
        viewHolder.titleView.setOnClickListener(v-> onMasterClick(leaderboard, viewHolder, position, v));
        // The listener fires from inside binding. Once selectedId is set this branch is skipped
        // until clearSelection resets it.
        if (selectedId == null && position == 0) {
            selectedId = leaderboard.getLeaderboardId();
            listener.onSelected(viewHolder.titleView, position, leaderboard);
        }

        // The id is compared with equals, so a selected id with the same value matches even when
        // it is a different Long object.
        if (leaderboard.getLeaderboardId().equals(selectedId)) {
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.navyBlue));
        } else {
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.blueWhale));
        }
        Typeface semiBold = FontManager.getFont("worksansSemiBold");
        viewHolder.titleView.setTypeface(semiBold);
        viewHolder.titleView.setText(AppHelper.formatDateRange(leaderboard.getStartTime(), leaderboard.getEndTime(), leaderboard.getFrequency()));
        // The condition is checked per bind, and the else branch hides the text again on recycled
        // holders.
        if (position == items.size() - 1 && showMore) {
            Typeface extraBold = FontManager.getFont("worksansSemiBold");
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.moreView.setTypeface(extraBold);
            viewHolder.moreView.setOnClickListener(v ->onMoreClick(v));
        } else {
            viewHolder.moreView.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeaderboardLoadMoreBinding binding = LeaderboardLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public void clearSelection() {
        this.selectedId = null;
    }

    /**
     * showMore is stored before the refresh so the new last row sees it when bound.
     */
    public void setItems(List items, boolean showMore) {
        this.items.clear();
        this.showMore = showMore;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, moreView;
        final View rootView;

        ViewHolder(LeaderboardLoadMoreBinding viewBinding) {
            super(viewBinding.getRoot());
            rootView = viewBinding.getRoot();
            titleView = viewBinding.lbName;
            moreView = viewBinding.loadMoreText;
        }


    }
}
