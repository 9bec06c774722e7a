/*
 * Shows TopicFilter items as checkbox rows titled by the translation each item returns for the
 * context, and reports each toggle to a FilterListener as an add or a remove of the row's root
 * view. Whether a row is checked comes from the types list by id, or from the filters list
 * whenever that is non-empty. Clicks and checkbox changes share one add/remove decision based on
 * types. The listening flag keeps the change made during a click from being reported twice.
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

import org.jetbrains.annotations.NotNull;

import app.binding.CheckboxItemBinding;

import app.model3.IdNamePair;
import app.model3.TopicFilter;

import app.util3.FontManager;

import app.listener.FilterListener;

public class TypeFilterAdapter extends RecyclerView.Adapter<TypeFilterAdapter.TypeViewHolder> {

    /**
     * Copied from the constructor argument so setItems can refill it without touching the caller's
     * list.
     */
    private final ArrayList items;

    public TypeFilterAdapter(Context context, List items, FilterListener listener, List types, List filters)
    {
        this.items=new ArrayList(items);
        this.context=context;
        this.listener=listener;
        // types and filters are kept by reference; setTypes clears and refills the caller's types
        // list.
        this.types = types;
        this.filters = filters;
    }

    private boolean listening=true;

    private final Context context;

    private final FilterListener listener;

    private final List types;

    private final List filters;

    /**
     * Linear scan by id; an empty types list gives false.
     */
    private boolean isTypeFiltered(Long id)
    {
        for (Object element : types) {
            IdNamePair it = (IdNamePair)element;
            if (it.getId() == id) return true;
        }
        return false;
    }

    private boolean isFilterSelected(Long id)
    {

        for (Object element : filters) {
            IdNamePair it = (IdNamePair)element;
            if (it.getId() == id) return true;
        }
        return false;
    }

    /**
     * Add or remove follows whether the id is already in types, not the isChecked value.
     */
    private void onCheckedChanged(TopicFilter item, TypeViewHolder holder, CompoundButton view, boolean isChecked) {
        if(listening){
            if (!this.isTypeFiltered(item.getId())) {
                this.listener.onFilterAdded(holder.root);
                holder.checkBox.setChecked(true);
            } else {
                this.listener.onFilterRemoved(holder.root);
                holder.checkBox.setChecked(false);
            }
        }
    }

    private void onItemClicked(TopicFilter item, TypeViewHolder holder, View v)
    {
        // Ignore checked-change callbacks while the click updates the check state
        listening=false;
        if (!this.isTypeFiltered(item.getId())) {
            this.listener.onFilterAdded(holder.root);
            holder.checkBox.setChecked(true);
        } else {
            this.listener.onFilterRemoved(holder.root);
            holder.checkBox.setChecked(false);
        }
        listening=true;
    }
    public void enableListeners()
    {
        this.listening = true;
    }

    public void bindItem(TypeViewHolder holder, int position)
    {
        TopicFilter item = (TopicFilter) items.get(position);
        // The holder is marked non-recyclable, so it is not reused for another position with this
        // item's listeners.
        holder.setIsRecyclable(false);
        holder.nameView.setTypeface(FontManager.getFont("worksansRegular"));
        holder.nameView.setText(item.getTranslation(context).getTitle());
        holder.root.setTag( item.getId());

        // The root ends up tagged with an IdNamePair of the item's id and translated title.
        IdNamePair idNamePair = new IdNamePair();
        idNamePair.setId(item.getId());
        idNamePair.setName(item.getTranslation(context).getTitle());
        holder.root.setTag( idNamePair);

        if (this.isTypeFiltered(item.getId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A non-empty filters list overrides the state from types; listening is false meanwhile,
        // so a listener left from an earlier bind of this holder does not report these changes.
        if (!this.filters.isEmpty()) {
            this.listening=false;

            if (this.isFilterSelected(item.getId())) {
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            this.listening=true;
        }

        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.onCheckedChanged(item,holder, buttonView, isChecked));

        holder.container.setOnClickListener((view) -> this.onItemClicked(item,holder,view));

        // The dump view is shown only after the last item
        if (position == this.items.size() - 1) {
            holder.dumpView.setVisibility(View.VISIBLE);
        } else {
            holder.dumpView.setVisibility(View.GONE);
        }

    }

    /**
     * Refills the shared types list in place, then rebinds every row so check states and the
     * add/remove decision follow the new contents.
     */
    public void setTypes(List data) {
        types.clear();
        types.addAll(data);
        notifyDataSetChanged();
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TypeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckboxItemBinding binding = CheckboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TypeViewHolder(binding);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder
    {

         final View root;

         final TextView nameView;

         final CheckBox checkBox;

         final View dumpView;

         final ConstraintLayout container;

        /**
         * Reads the views from the CheckboxItemBinding; selectedIndicator is the checkbox driven
         * by this adapter.
         */
        TypeViewHolder(CheckboxItemBinding binding)
        {
            super(binding.getRoot());

            root=binding.getRoot();

            nameView=binding.name;
            checkBox =binding.selectedIndicator;

            dumpView=binding.dumpView;
            container=binding.itemViewsContainer;
        }
    }



}
