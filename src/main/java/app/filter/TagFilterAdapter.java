/*
 * Shows Label tags as checkbox rows and reports each toggle to a FilterListener as an add or a
 * remove of the row's root view. Tags are matched by name rather than by id. The check state comes
 * from filteredAssets, or from tagFilteredTypeAssets whenever that list is non-empty. Clicks and
 * checkbox changes share one add/remove decision, and the listening flag keeps the checkbox change
 * made during a click from being reported twice. The handlers are static and reach all adapter
 * state through their adapter argument.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import app.binding.CheckboxItemBinding;

import app.model3.IdNamePair;
import app.model3.Label;

import app.util3.FontManager;

import app.listener.FilterListener;

public final class TagFilterAdapter extends RecyclerView.Adapter<TagFilterAdapter.TagViewHolder> {

    /**
     * Held by reference: setFilterTags clears and refills the list the caller passed in.
     */
    private final java.util.ArrayList filterTags;

    public TagFilterAdapter(@NotNull java.util.ArrayList filterTags, @NotNull FilterListener mOnItemCheckListener, @NotNull java.util.ArrayList filteredAssets, @NotNull List tagFilteredTypeAssets) {
        super();
        this.filterTags = filterTags;
        this.listener = mOnItemCheckListener;
        this.filteredAssets = filteredAssets;
        this.tagFilteredTypeAssets = tagFilteredTypeAssets;
        this.listening = true;
    }

    private boolean listening;

    @NotNull
    private final FilterListener listener;

    @NotNull
    private final java.util.ArrayList filteredAssets;

    @NotNull
    private final List tagFilteredTypeAssets;

    /**
     * Uses Objects.equals, so a null tag name matches an entry whose name is null instead of
     * throwing.
     */
    private final boolean isAssetFiltered(String name) {
        Iterator iterator = this.filteredAssets.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            IdNamePair it = (IdNamePair)element;
            if (Objects.equals(it.getName(), name)) {
                return true;
            }
        }

        return false;
    }

    private final boolean isTypeFiltered(String name) {

        for (Object element : this.tagFilteredTypeAssets) {
            IdNamePair it = (IdNamePair)element;
            if (Objects.equals(it.getName(), name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The add/remove choice follows whether the tag name is already in filteredAssets, not the
     * isChecked value.
     */
    private static final void onCheckedChanged(TagFilterAdapter adapter, Label filterTag, TagFilterAdapter.TagViewHolder holder, CompoundButton buttonView, boolean isChecked) {

        if (adapter.listening) {
            String name = filterTag.getName();
            if (!adapter.isAssetFiltered(name)) {
                adapter.listener.onFilterAdded(holder.getBinding().getRoot());
                holder.getCheckBox().setChecked(true);
            } else {
                adapter.listener.onFilterRemoved(holder.getBinding().getRoot());
                holder.getCheckBox().setChecked(false);
            }
        }
    }

    private static final void onItemClicked(TagFilterAdapter adapter, Label filterTag, TagFilterAdapter.TagViewHolder holder, View it) {

        // Ignore checked-change callbacks while the click updates the check state
        adapter.listening = false;

        // Same decision as onCheckedChanged; since listening is false here, the setChecked below
        // is not reported a second time.
        String name = filterTag.getName();
        if (!adapter.isAssetFiltered(name)) {
            adapter.listener.onFilterAdded(holder.getBinding().getRoot());
            holder.getCheckBox().setChecked(true);
        } else {
            adapter.listener.onFilterRemoved(holder.getBinding().getRoot());
            holder.getCheckBox().setChecked(false);
        }

        adapter.listening = true;
    }

    public void bindItem(@NotNull TagFilterAdapter.TagViewHolder holder, int position) {

        Object item = this.filterTags.get(position);
        Label filterTag = (Label)item;
        // The holder is marked non-recyclable, so it keeps this tag's listeners and is not reused
        // for another position.
        holder.setIsRecyclable(false);
        holder.getNameView().setText(filterTag.getName());
        holder.getNameView().setTypeface(FontManager.Companion.getFont("worksansRegular"));
        String name = filterTag.getName();
        if (this.isAssetFiltered(name)) {
            holder.getCheckBox().setChecked(true);
        } else {
            holder.getCheckBox().setChecked(false);
        }

        // A non-empty tagFilteredTypeAssets overrides the state from filteredAssets; a tag in
        // filteredAssets but absent from that list ends up unchecked.
        if (!this.tagFilteredTypeAssets.isEmpty()) {
            String typeName = filterTag.getName();
            if (this.isTypeFiltered(typeName)) {
                holder.getCheckBox().setChecked(true);
            } else {
                holder.getCheckBox().setChecked(false);
            }
        }

        // Only the name goes into the tag's IdNamePair; the binding root carrying it is the same
        // view handed to the listener.
        IdNamePair idNamePair = new IdNamePair();
        idNamePair.setName(filterTag.getName());
        holder.getBinding().getRoot().setTag((Object)idNamePair);
        // On a first bind no listener exists yet when the check state is set above, so that change
        // is not reported.
        holder.getCheckBox().setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)((view, isChecked) -> onCheckedChanged(this,filterTag,holder,view, isChecked)));
        holder.getContainer().setOnClickListener((it) -> onItemClicked(this,filterTag,holder,it));
        // With 3 tags only position 2 shows the dump view.
        if (position == this.filterTags.size() - 1) {
            holder.getDumpView().setVisibility(View.VISIBLE);
        } else {
            holder.getDumpView().setVisibility(View.GONE);
        }

    }

    @NotNull
    @Override
    public TagFilterAdapter.TagViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        CheckboxItemBinding binding = CheckboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TagFilterAdapter.TagViewHolder(binding);
    }

    /**
     * Refills the shared filteredAssets list in place, then rebinds every row so check states
     * follow.
     */
    public final void setFilteredAssets(@NotNull List tagFilteredAssets) {
        this.filteredAssets.clear();
        this.filteredAssets.addAll(tagFilteredAssets);
        this.notifyDataSetChanged();
    }

    /**
     * Refills the caller's tag list in place and rebinds all rows.
     */
    public final void setFilterTags(@NotNull List tagFilter) {

        this.filterTags.clear();
        this.filterTags.addAll(tagFilter);

        this.notifyDataSetChanged();
    }

    public final void enableListeners() {
        this.listening = true;
    }

    @Override
    public int getItemCount() {
        return filterTags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TagViewHolder holder, int position) {
        bindItem(holder,position);

    }

    /**
     * Keeps the binding and the four views read from it, exposed through getters that the static
     * handlers call.
     */
    public static final class TagViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final CheckboxItemBinding binding;

        @NotNull
        private final ConstraintLayout container;

        @NotNull
        private final View dumpView;

        @NotNull
        private final CheckBox checkBox;

        @NotNull
        private final TextView nameView;

        /**
         * Reads name, dumpView, selectedIndicator and itemViewsContainer from the
         * CheckboxItemBinding; selectedIndicator is the checkbox this adapter drives.
         */
        public TagViewHolder(@NotNull CheckboxItemBinding subViewCheckboxListBinding) {
            super(subViewCheckboxListBinding.getRoot());

            this.binding = subViewCheckboxListBinding;
            TextView nameText = subViewCheckboxListBinding.name;
            this.nameView = nameText;
            View dump = subViewCheckboxListBinding.dumpView;
            this.dumpView = dump;
            CheckBox indicator = subViewCheckboxListBinding.selectedIndicator;
            this.checkBox = indicator;
            ConstraintLayout itemContainer = subViewCheckboxListBinding.itemViewsContainer;
            this.container = itemContainer;
        }

        @NotNull
        public final ConstraintLayout getContainer() {
            return this.container;
        }

        @NotNull
        public final View getDumpView() {
            return this.dumpView;
        }

        @NotNull
        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        @NotNull
        public final TextView getNameView() {
            return this.nameView;
        }

        @NotNull
        public final CheckboxItemBinding getBinding() {
            return this.binding;
        }
    }
}
