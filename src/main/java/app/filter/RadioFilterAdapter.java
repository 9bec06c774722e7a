/*
 * Shows FileFilter choices as radio rows and reports a selection to a FilterListener as an add or
 * a remove of the row's root view. Each item's toString() is resolved with FileFilter.valueOf. Its
 * label is both the displayed text and the name matched, ignoring case, against the shared filters
 * list. Bound radio buttons are collected in radioButtons, so a handler can uncheck them all
 * before checking the chosen row, and setFilters can check one by index. listening must be true
 * for any add or remove to be reported, and suppressCallbacks keeps the setChecked calls made
 * inside a handler from re-entering onCheckedChanged.
 */
package app.filter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.binding.CheckboxListItemBinding;

import app.model3.IdNamePair;

import rapl.models.FileFilter;

import app.util3.FontManager;

import app.listener.FilterListener;

public class RadioFilterAdapter extends RecyclerView.Adapter<RadioFilterAdapter.RadioViewHolder> {

    /**
     * Raw items whose toString() must name a FileFilter constant; FileFilter.valueOf throws
     * IllegalArgumentException otherwise.
     */
    private final ArrayList items;

    public RadioFilterAdapter(Context context, List items, List names, FilterListener listener, List filters, List allFilters)
    {
        this.context=context;
        this.items=new ArrayList(items);
        // filterNames is read only by getFilterCount and replaced only by setItems.
        this.filterNames=new ArrayList(names);
        this.listener=listener;
        this.filters=filters;
        this.allFilters=allFilters;
        // Replaces the field's initial list with one of initial capacity 3, matching the three
        // indexes setFilters reads.
        radioButtons= new ArrayList(3);

    }

    private boolean listening=true;

    /**
     * True lets onCheckedChanged run; each handler sets it false while it changes buttons, so the
     * resulting check-change events return early instead of re-entering.
     */
    private boolean suppressCallbacks=true;

    /**
     * Radio buttons in the order they were bound; bindItem appends one on each bind.
     */
    private ArrayList radioButtons= new ArrayList<>();

    private final Context context;

    private final ArrayList filterNames;

    private final FilterListener listener;

    private final List filters;

    private final List allFilters;

    /**
     * Matches by name ignoring case, so "viewed" and "VIEWED" count as the same filter.
     */
    private boolean isFilterSelected(String filterName)
    {

        for (Object element : filters) {
            IdNamePair it = (IdNamePair)element;
            if (it.getName().equalsIgnoreCase(filterName)) return true;
        }
        return false;

    }

    /**
     * When allowed through, it unchecks every collected button, then adds or removes based on
     * whether the row's label is already in filters, regardless of isChecked.
     */
    private void onCheckedChanged(String filter,RadioViewHolder holder, CompoundButton view, boolean isChecked) {

        if (!this.suppressCallbacks)
            return;
        // Cleared before the loop so the uncheck events raised by these setChecked calls stop at
        // the guard above; restored at the end.
        this.suppressCallbacks = false;

        for (int i = 0; i < this.radioButtons.size(); ++i) {
            ((RadioButton)this.radioButtons.get(i)).setChecked(false);
        }

            if(listening){
            if (!this.isFilterSelected(FileFilter.valueOf(filter).getLabel())) {
                this.listener.onFilterAdded(holder.root);
                holder.radioButton.setChecked(true);
            } else {
                this.listener.onFilterRemoved(holder.root);
                holder.radioButton.setChecked(false);
            }
        }
        this.suppressCallbacks = true;




    }

    /**
     * Follows the same sequence as onCheckedChanged but starts from a row click and has no early
     * return.
     */
    private void onItemClicked(String filter,RadioViewHolder holder, View view)
    {
        // Ignore checked-change callbacks while the click updates the radio buttons
        suppressCallbacks = false;
        for (int i = 0; i < this.radioButtons.size(); ++i) {
            ((RadioButton)this.radioButtons.get(i)).setChecked(false);
        }

        if (listening){
            if (!this.isFilterSelected(FileFilter.valueOf(filter).getLabel())) {
                this.listener.onFilterAdded(holder.root);
                holder.radioButton.setChecked(true);
            } else {
                this.listener.onFilterRemoved(holder.root);
                holder.radioButton.setChecked(true);
            }
        }

        suppressCallbacks = true;

    }

    public void enableListeners()
    {
        this.listening = true;
    }

    /**
     * Counts names, leaving out an "All files" entry if present: three names including it give 2,
     * three names without it give 3.
     */
    public int getFilterCount()
    {
        return this.filterNames.contains("All files") ? this.filterNames.size() - 1 : this.filterNames.size();
    }

    public void bindItem( RadioViewHolder holder, int position)
    {
        // Appends on every bind, so a row bound twice appears twice; setFilters reads indexes 0, 1
        // and 2 of this list.
        radioButtons.add(holder.radioButton);

        String filter = this.items.get(position).toString();
        holder.setIsRecyclable(false);
        holder.nameView.setTypeface(FontManager.getFont("worksansRegular"));
        holder.nameView.setText(FileFilter.valueOf(filter).getLabel());
        holder.nameView.setGravity(Gravity.START);
        holder.nameView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        if (this.isFilterSelected(FileFilter.valueOf(filter).getLabel())) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked( false);
        }

        // The tag's IdNamePair carries only the label as its name; no id is set.
        IdNamePair id_name = new IdNamePair();
        id_name.setName(FileFilter.valueOf(filter).getLabel());
        holder.root.setTag(id_name);

        // Listeners are attached after the check state is set above, so on a first bind that
        // setChecked is not reported.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> this.onCheckedChanged(filter,holder, buttonView, isChecked));

        holder.container.setOnClickListener((view) -> this.onItemClicked(filter,holder, view));

        if (position == this.items.size() - 1) {
            holder.dumpView.setVisibility(View.VISIBLE);
        } else {
            holder.dumpView.setVisibility(View.GONE);
        }

    }

    /**
     * Refills the shared filters list in place. If it is non-empty, the first entry's name picks a
     * collected button: "ALL_FILES" picks index 0, the not-viewed label picks 1, the viewed label
     * picks 2, and anything else picks none.
     */
    public void setFilters(List data) {

        this.filters.clear();
        this.filters.addAll(data);

        if (!this.filters.isEmpty()) {

            // These setChecked calls pass through the row listeners, so a state change here can
            // reach onCheckedChanged and, while listening is true, the FilterListener.
            if(((IdNamePair)this.filters.get(0)).getName().equals("ALL_FILES")) {
               ((RadioButton) radioButtons.get(0)).setChecked(true);
            } else if (((IdNamePair)this.filters.get(0)).getName().equals(FileFilter.NOT_VIEWED_FILES.getLabel()) ) {
                ((RadioButton) radioButtons.get(1)).setChecked(true);
            } else if (((IdNamePair)this.filters.get(0)).getName().equals(FileFilter.VIEWED_FILES.getLabel()) ) {
                ((RadioButton) radioButtons.get(2)).setChecked(true);
            }

        }

        notifyDataSetChanged();

    }

    /**
     * filterNames is replaced before items, then all rows are rebound.
     */
    public void setItems(List items,List names)
    {
        this.items.clear();
        this.filterNames.clear();
        this.filterNames.addAll(names);
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RadioViewHolder holder, int position) {
        bindItem(holder,position);

    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckboxListItemBinding binding = CheckboxListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RadioFilterAdapter.RadioViewHolder(binding);
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {

         final View root;

         final TextView nameView;

         final RadioButton radioButton;

         final View dumpView;

         final ConstraintLayout container;

        RadioViewHolder (CheckboxListItemBinding binding)
        {
            super(binding.getRoot());
            root=binding.getRoot();
            nameView=binding.itemName;
            radioButton=binding.radioButton;
            dumpView=binding.dumpView;
            container=binding.itemViewsContainer;
        }
    }

}
