/*
 * Shows badge groups as a checkbox list for filtering. bindRow tags each row with an IdNamePair of
 * the badge's assessment id and localized title. A row is checked when that id is in the selected
 * list, or, when the locked list is non-empty, when it is locked. A tap on the row or the checkbox
 * reports the row view to the FilterListener as added or removed, decided by whether the id is
 * currently selected. The selected list is kept by reference, so setSelectedIds clears and refills
 * the caller's list.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.CheckboxItemBinding;

import app.model3.BadgeGroup;
import app.model3.IdNamePair;

import app.util3.FontManager;

import app.listener.FilterListener;

public class CheckableItemAdapter extends RecyclerView.Adapter<CheckableItemAdapter.CheckableViewHolder> {

    private final Context context;
    private final FilterListener callback;
    private final ArrayList items;
    private final List selectedIds;
    private final List lockedIds;
    /**
     * Gate for the checkbox listener; onRowClicked turns it off while it sets the checkbox itself.
     */
    private boolean listenerEnabled = true;

    /**
     * Items are copied into a new list, while the selected and locked lists are stored as given.
     */
    public CheckableItemAdapter(Context context, List<BadgeGroup> items, FilterListener listener, List<IdNamePair> selectedIds, List<IdNamePair> lockedIds) {
        this.items = new ArrayList<>(items);
        this.context = context;
        this.callback = listener;
        this.selectedIds = selectedIds;
        this.lockedIds = lockedIds;
    }

    /**
     * Linear scan of the selected pairs by id.
     */
    private boolean isSelected(Long id) {
        for (IdNamePair item : (List<IdNamePair>) selectedIds) {
            if (item.getId() == id) return true;
        }
        return false;
    }

    private boolean isLocked(Long id) {
        for (Object obj : lockedIds) {
            IdNamePair item = (IdNamePair) obj;
            if (item.getId() == id) return true;
        }
        return false;
    }

    /**
     * Add or remove is decided from the selected list, not from the checkbox's new state. The
     * callback is expected to update that list.
     */
    private void onCheckChanged(BadgeGroup badge, CheckableViewHolder holder, CompoundButton isChecked, boolean checked) {
        if (listenerEnabled) {
            if (!isSelected(badge.getAssessmentId())) {
                callback.onFilterAdded(holder.root);
                holder.checkBox.setChecked(true);
            } else {
                callback.onFilterRemoved(holder.root);
                holder.checkBox.setChecked(false);
            }
        }
    }

    /**
     * Turning the gate off keeps setChecked below from re-entering onCheckChanged and reporting
     * the same tap twice.
     */
    private void onRowClicked(BadgeGroup badge, CheckableViewHolder holder, View v) {
        listenerEnabled = false;
        if (!isSelected(badge.getAssessmentId())) {
            callback.onFilterAdded(holder.root);
            holder.checkBox.setChecked(true);
        } else {
            callback.onFilterRemoved(holder.root);
            holder.checkBox.setChecked(false);
        }
        listenerEnabled = true;
    }

    public void bindRow(@NonNull CheckableViewHolder holder, int position) {
        BadgeGroup badge = (BadgeGroup) items.get(position);
        // Holders are not recycled, so each row keeps its own listeners and checkbox state.
        holder.setIsRecyclable(false);
        holder.label.setTypeface(FontManager.getFont("worksansRegular"));
        holder.label.setText(badge.getTranslationForLocale(context).getTitle());

        IdNamePair item = new IdNamePair();
        item.setId(badge.getAssessmentId());
        item.setName(badge.getTranslationForLocale(context).getTitle());
        holder.root.setTag(item);

        if (isSelected(badge.getAssessmentId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // When locked ids exist, lock status replaces the selection result. Example: a selected
        // but unlocked badge shows unchecked.
        if (!lockedIds.isEmpty()) {
            if (isLocked(badge.getAssessmentId())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        // Listeners are attached after the initial checked state is set.
        holder.checkBox.setOnCheckedChangeListener((icb, checked) -> onCheckChanged(badge, holder, icb, checked));
        holder.container.setOnClickListener(v -> onRowClicked(badge, holder, v));

        // The divider view is shown only under the last row.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CheckableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckboxItemBinding binding =
                CheckboxItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
        return new CheckableViewHolder(binding);
    }

    public void setSelectedIds(List<IdNamePair> itemList) {
        selectedIds.clear();
        selectedIds.addAll(itemList);
        notifyDataSetChanged();
    }

    public void setItems(List<BadgeGroup> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Reopens the gate in case a caller needs to restore checkbox reporting.
     */
    public void enableListener() {
        listenerEnabled = true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableViewHolder holder, int position) {
        bindRow(holder, position);
    }

    static class CheckableViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final TextView label;
        final CheckBox checkBox;
        final View divider;
        final ConstraintLayout container;

        CheckableViewHolder(CheckboxItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.label = binding.name;
            this.checkBox = binding.selectedIndicator;
            this.divider = binding.dumpView;
            this.container = binding.itemViewsContainer;
        }
    }
}
