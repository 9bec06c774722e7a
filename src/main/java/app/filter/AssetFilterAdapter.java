/*
 * Shows Category items as checkbox rows and reports each toggle to a FilterListener as an add or a
 * remove of the row's root view. Whether a row shows checked comes from the shared assets list,
 * matched by id. When the types list is non-empty, that list decides instead. Row clicks and
 * direct checkbox changes share the same add/remove decision. The listening flag stops the
 * checkbox change made during a click from being reported a second time.
 */
package app.filter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.binding.CheckboxItemBinding;

import app.model3.Category;
import app.model3.IdNamePair;

import app.util3.FontManager;

import app.listener.FilterListener;

public class AssetFilterAdapter extends RecyclerView.Adapter<AssetFilterAdapter.AssetViewHolder> {

    /**
     * Category rows, copied from the constructor argument so setItems can clear and refill them
     * without touching the caller's list.
     */
    private final ArrayList items;

    /**
     * assets and types are kept by reference, not copied, so setAssets clears and refills the very
     * list the caller passed in.
     */
    public AssetFilterAdapter(List items, FilterListener listener, List assets, List types)
    {
        this.items = new ArrayList(items);
        this.listener=listener;
        this.assets = assets;
        this.types = types;
    }

    /**
     * While false, onCheckedChanged does nothing; onItemClicked clears it around its own
     * setChecked call.
     */
    private boolean listening = true;

    private final FilterListener listener;

    private final List assets;

    private final List types;

    /**
     * Linear scan of assets for an IdNamePair whose id matches; an empty assets list gives false.
     */
    private boolean isAssetFiltered(Long id)
    {
        for (Object element : this.assets) {
            IdNamePair it = (IdNamePair)element;
            if (it.getId() == id) return true;
        }
        return false;
    }

    private boolean isTypeFiltered(Long id)
    {
        for (Object element : this.types) {
            IdNamePair it = (IdNamePair)element;
            if (it.getId() == id) return true;
        }
        return false;
    }

    /**
     * The decision ignores isChecked and follows assets: a category not yet in assets is added and
     * checked, one already present is removed and unchecked.
     */
    private void onCheckedChanged(Category item, AssetViewHolder holder, CompoundButton view, boolean isChecked)
    {
        if(listening){
            if (!this.isAssetFiltered(item.getId())) {
                this.listener.onFilterAdded(holder.root);
                holder.selectedCheckBox.setChecked(true);
            } else {
                this.listener.onFilterRemoved(holder.root);
                holder.selectedCheckBox.setChecked(false);
            }
        }
    }

    private void onItemClicked(Category item, AssetViewHolder holder, View view)
    {
        // Ignore checked-change callbacks while the click updates the check state
        listening = false;

        if (!this.isAssetFiltered(item.getId())) {
            this.listener.onFilterAdded(holder.root);
            holder.selectedCheckBox.setChecked(true);
        } else {
            this.listener.onFilterRemoved(holder.root);
            holder.selectedCheckBox.setChecked(false);
        }

        listening = true;

    }

    public void bindItem(AssetViewHolder holder, int position)
    {
        Category item = (Category) items.get(position);
        // The holder is marked non-recyclable, so RecyclerView does not hand it to another
        // position along with the listeners set below.
        holder.setIsRecyclable(false);
        holder.nameView.setText(item.getName());
        holder.nameView.setTypeface(FontManager.getFont("worksansRegular"));
        holder.nameView.setGravity(Gravity.START);
        holder.nameView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        if (this.isAssetFiltered(item.getId())) {
            holder.selectedCheckBox.setChecked(true);
        } else {
            holder.selectedCheckBox.setChecked(false);
        }

        // A non-empty types list overrides the state taken from assets; for example, a category in
        // assets but absent from types ends up unchecked.
        if (!this.types.isEmpty()) {
            if (this.isTypeFiltered(item.getId())) {
                holder.selectedCheckBox.setChecked(true);
            } else {
                holder.selectedCheckBox.setChecked(false);
            }
        }

        // The tag is an IdNamePair of the category's id and name, set on holder.root, which is
        // also the view passed to the listener.
        IdNamePair idNamePair = new IdNamePair();
        idNamePair.setId(item.getId());
        idNamePair.setName(item.getName());
        holder.root.setTag(idNamePair);

        // For a holder bound the first time, no listener is attached yet when the check state is
        // set above, so that setChecked is not reported.
        holder.selectedCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> this.onCheckedChanged(item,holder,buttonView,isChecked));
        holder.container.setOnClickListener((view) -> this.onItemClicked(item,holder,view));

        // With 5 items only position 4 shows dumpView; positions 0 to 3 hide it.
        if (position == this.items.size() - 1) {
            holder.dumpView.setVisibility(View.VISIBLE);
        } else {
            holder.dumpView.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckboxItemBinding binding = CheckboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AssetFilterAdapter.AssetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull AssetViewHolder holder, int position) {
        bindItem(holder,position);
    }

    static class AssetViewHolder extends RecyclerView.ViewHolder
    {

        final View root;
        final TextView nameView;
        final CheckBox checkBox;

        final CheckBox selectedCheckBox;
        final View dumpView;

        final ConstraintLayout container;

        AssetViewHolder(CheckboxItemBinding binding)
        {
            super(binding.getRoot());

            root=binding.getRoot();
            nameView=binding.name;
            // checkBox is looked up by id from the root, while the state this adapter drives is on
            // selectedCheckBox.
            checkBox=root.findViewById(R.id.checkbox);
            selectedCheckBox=binding.selectedIndicator;

            dumpView=binding.dumpView;
            container=binding.itemViewsContainer;
        }

    }

    /**
     * Refills the shared assets list in place, so the constructor's list changes too, then rebinds
     * all rows so their check states follow.
     */
    public void setAssets(List data) {
        assets.clear();
        assets.addAll(data);
        notifyDataSetChanged();
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void enableListeners()
    {
        listening = true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
