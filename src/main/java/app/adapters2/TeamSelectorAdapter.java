/*
 * Shows leaderboard masters as tappable labels and tracks one selected master by id. Each bind
 * resets the label's text, color and outline, tags it with the master id, and, when that id is the
 * selection, reports it to the listener and tints it navy. With no selection, binding position 0
 * selects the first master. A tap reports the item, reads the new id from the label's tag and
 * rebinds all items, so the listener is told again when the selected item is bound.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.List;

import app.binding.TeamMasterLbBinding;

import app.leaderboard.model.LeaderboardMaster;

import app.util3.AppHelper;
import app.util3.FontManager;

import app.listeners.OnItemSelectedListener;

public class TeamSelectorAdapter extends RecyclerView.Adapter<TeamSelectorAdapter.ItemHolder> {

    private final Context context;
    private final OnItemSelectedListener listener;
    private final List<LeaderboardMaster> items;
    /**
     * Null means no selection; bindItem then fills it from position 0.
     */
    private Long selectedId;

    public TeamSelectorAdapter(
            List<LeaderboardMaster> items,
            Long selectedId,
            Context context,
            OnItemSelectedListener listener
    ) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    /**
     * Item View Holder
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        final View itemView;
        final TextView label;

        /**
         * The font is set once when the holder is created, since holders are reused across binds.
         */
        ItemHolder(TeamMasterLbBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();
            label = binding.lbName;
            label.setTypeface(FontManager.getFont("worksansSemiBold"));
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {

        TeamMasterLbBinding binding = TeamMasterLbBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemHolder(binding);

    }

    @Override
    public void onBindViewHolder(
            @NonNull ItemHolder holder,
            int position
    ) {
        bindItemAt(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private void onItemClick(
            int position,
            View v
    ) {
        // The listener fires before the selection changes. The rebind then calls it again from
        // bindItem for the new selection.
        listener.onItemSelected(v, position);

        selectedId = (Long) v.getTag();
        notifyDataSetChanged();
    }


    private void highlightSelected(ItemHolder holder) {

        holder.label.setTextColor(
                context.getResources()
                        .getColor(R.color.navyBlue, null)
        );
    }

    private void bindItem(
            ItemHolder holder,
            int position
    ) {

        LeaderboardMaster item = items.get(position);
        // A null item returns early, so the holder keeps its earlier text, tag and click listener.
        if (item == null) return;
        holder.label.setText(item.getTranslationForLocale(context).getTitle());
        // Color and background are reset first so a recycled holder loses any earlier highlight.
        holder.label.setTextColor(ContextCompat.getColor(context,R.color.blueWhale));
        AppHelper.setBackgroundDrawable(context,holder.label,R.drawable.list_out_line);

        holder.label.setTag(item.getMasterId());

        // Only position 0 can seed the selection, and only when it is bound while selectedId is
        // null.
        if (selectedId == null && position == 0) {
            selectedId = item.getMasterId();
        }

        if (selectedId != null && selectedId.equals(item.getMasterId())) {
            listener.onItemSelected(holder.label, position);
            highlightSelected(holder);
        }

        holder.label.setOnClickListener(v -> onItemClick(position, v)
        );

    }


    public void bindItemAt(
            ItemHolder holder,
            int position
    ) {
        bindItem(holder, position);
    }

    /**
     * Doesn't rebind; the next bind of position 0 selects the first master again.
     */
    public void clearSelection() {
        selectedId = null;
    }

    /**
     * Refills the list passed to the constructor in place. selectedId is kept, so a master with
     * the same id stays selected.
     */
    public void setItems(List<LeaderboardMaster> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }
}
