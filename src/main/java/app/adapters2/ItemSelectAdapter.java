/*
 * Shows a selectable list of IndividualMaster items, each as a single label showing its translated
 * title, and keeps one selection by item id rather than by position. Binding a row resets its
 * label style, selects the first row when nothing is selected yet, and reports and highlights the
 * row whose id matches the selection. A click reports the row, stores the id taken from the
 * clicked label's tag, and rebinds every row so only that row stays highlighted.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.List;

import app.binding.IndividualMasterLbBinding;
import app.leaderboard.IndividualMaster;
import app.listeners.OnItemSelectedListener;
import app.util3.AppHelper;
import app.util3.FontManager;

public class ItemSelectAdapter extends RecyclerView.Adapter {
    private final OnItemSelectedListener listener;
    private final List items;
    private final Context context;


    /**
     * Id of the selected item; null means no selection, in which case the row at position 0 is
     * chosen on its next bind.
     */
    private Long selectedId;

    public ItemSelectAdapter(List items, Long selectedId, Context context, OnItemSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    /**
     * The listener is called here and again when the rebind reaches the selected row, so one click
     * reports the selection twice.
     */
    private void onItemClick(int position, View view) {
        this.listener.onItemSelected(view, position);
        // The tag holds the item id that bindItem set on the label.
        this.selectedId = (Long) view.getTag();
        this.notifyDataSetChanged();
    }

    private void highlightItem(ItemHolder holder) {
        holder.label.setTextColor(context.getResources().getColor(R.color.navyBlue, null));
    }

    private void bindItem(ItemHolder holder, int position) {
        IndividualMaster node = (IndividualMaster) this.items.get(position);
        if (node != null) {
            holder.label.setText(node.localTranslation(this.context).getTitle());
            // Resets the color and background first because holders are recycled; otherwise a
            // label highlighted for an earlier item would stay highlighted.
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.blueWhale));
            AppHelper.setBackgroundDrawable(this.context, holder.label, R.drawable.list_out_line);
            holder.label.setTag(node.getId());
            // Without a prior selection the first item becomes the selected one
            if (this.selectedId == null && position == 0) {
                this.selectedId = node.getId();
            }
            if (selectedId != null && selectedId.equals(node.getId())) {
                this.listener.onItemSelected(holder.label, position);
                this.highlightItem(holder);
            }
            // The captured position is refreshed because every selection change calls
            // notifyDataSetChanged, which rebinds all rows.
            holder.label.setOnClickListener((v) -> {
                this.onItemClick(position, v);
            });
        }
    }

    public void bindHolder(ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ItemSelectAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IndividualMasterLbBinding binding = IndividualMasterLbBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemHolder(binding);
    }



    /**
     * Does not notify the adapter; the change shows on the next bind, which then selects the item
     * at position 0.
     */
    public void clearSelection() {
        selectedId = null;
    }

    /**
     * Copies into the list held since construction, so that list must accept clear and addAll.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final View root;

        ItemHolder(IndividualMasterLbBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            label = binding.lbName;
            label.setTypeface(FontManager.getFont("worksansSemiBold"));
        }
    }
}
