/*
 * Lists media types as rows with a check box, so the user can tick which types to filter by.
 * bindItem draws each type's label and icon and decides the initial tick from presetTypes or
 * selectedTypes. It also tags the row with an IdNamePair holding the label and hooks two paths:
 * toggling the check box and tapping the row. Both paths report to the FilterListener with the row
 * view and then set the check box, while the listenerEnabled flag stops a row tap from being
 * reported twice. setTypes and setSelectedTypes replace the data and redraw every row.
 */
package app.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CheckboxItemBinding;

import app.model3.IdNamePair;

import app.util3.FontManager;

import rapl.models.MediaType;

import app.listener.FilterListener;

public class FilterTypeAdapter extends RecyclerView.Adapter {

    /**
     * Copied in the constructor, so later changes to the caller's list do not reach the adapter;
     * setTypes replaces the contents.
     */
    private final ArrayList types;
    private final ArrayList filteredTypes;
    private final FilterListener listener;
    /**
     * Unlike the other lists, this one is kept as passed, so setSelectedTypes clears and refills
     * the caller's own list.
     */
    private final List selectedTypes;
    private final List presetTypes;
    private final Context context;
    /**
     * Each bind appends one check box, so the list grows with every redraw.
     */
    private final List checkBoxes = new ArrayList();
    // off while a row click updates the check box itself
    private boolean listenerEnabled = true;


    public FilterTypeAdapter(Context context, List types, List filteredTypes, FilterListener listener, List selectedTypes, List presetTypes) {
        this.context = context;
        this.types = new ArrayList(types);
        this.filteredTypes = new ArrayList(filteredTypes);
        this.listener = listener;
        this.selectedTypes = selectedTypes;
        this.presetTypes = new ArrayList(presetTypes);
    }

    /**
     * Keyed by the type's string name; any other name returns null, and bindItem then sets no
     * icon.
     */
    private Drawable iconFor(String typeName) {
        switch (typeName) {
            case "PDF":
                return ContextCompat.getDrawable(context, R.drawable.type_pdf);
            case "SCORM":
                return ContextCompat.getDrawable(context, R.drawable.scorm_type);
            case "URL":
                return ContextCompat.getDrawable(context, R.drawable.link_filter);
            case "AUDIO":
                return ContextCompat.getDrawable(context, R.drawable.type_audio);
            case "VIDEO":
                return ContextCompat.getDrawable(context, R.drawable.type_video);
            case "IMAGE":
                return ContextCompat.getDrawable(context, R.drawable.type_image);
            case "TEXT":
                return ContextCompat.getDrawable(context, R.drawable.type_text);
            default:
                return null;
        }
    }

    // checks whether the name belongs to one of the preset types
    private boolean isPreset(String itemName) {

        // Matches by label, the same string that bindItem shows and puts in the row's tag.
        for (IdNamePair filter : (List<IdNamePair>) presetTypes) {
            if (filter.getName().equals(itemName)) {

                return true;
            }
        }

        return false;
    }

    // checks whether the name belongs to one of the selected types
    private boolean isSelected(String itemName) {

        for (IdNamePair filter : (List<IdNamePair>) selectedTypes) {
            if (filter.getName().equals(itemName)) {

                return true;
            }
        }

        return false;
    }
    /**
     * The branch follows isChecked, the state the check box now shows, and then forces the check
     * box to match. It does nothing while a row click is running.
     */
    private void onCheckChanged(String typeName, FilterTypeViewHolder holder, CompoundButton button, boolean isChecked) {
        if (!listenerEnabled) return;
        // The shown state may come from presetTypes rather than selectedTypes.
        if (isChecked) {
            // not present, add it
            listener.onFilterAdded(holder.itemView);
            // Setting the state the box already has does not fire the change listener again, since
            // CompoundButton reports only real changes.
            holder.checkBox.setChecked(true);
        } else {
            // present, we need to remove it
            listener.onFilterRemoved(holder.itemView);
            holder.checkBox.setChecked(false);
        }
    }

    private void onRowClicked(String typeName, FilterTypeViewHolder holder, View view) {
        // Cleared before setChecked so the check box listener skips the change this method already
        // reports; without it, the FilterListener would get onFilterAdded or onFilterRemoved
        // twice. If a listener call throws, the flag stays false until enableListener is called.
        listenerEnabled = false;
        if (!holder.checkBox.isChecked()) {
            // not present, add it
            listener.onFilterAdded(holder.itemView);
            holder.checkBox.setChecked(true);
        } else {
            // present, we need to remove it
            listener.onFilterRemoved(holder.itemView);
            holder.checkBox.setChecked(false);
        }
        listenerEnabled = true;
    }

    /**
     * Turns the check box path back on; onRowClicked already does this when it returns normally.
     */
    public void enableListener() {
        listenerEnabled = true;
    }

    public void bindItem(FilterTypeViewHolder holder, int position) {

        checkBoxes.add(holder.checkBox);
        MediaType mediaType = (MediaType) types.get(position);

        String typeName = mediaType.toString();
        // Keeps this holder out of RecyclerView's recycle pool, so its listeners and checked state
        // stay with the row they were bound for.
        holder.setIsRecyclable(false);

        holder.titleView.setTypeface(FontManager.getFont("worksansRegular"));
        // typeName goes through MediaType.valueOf, so it must be a name that valueOf accepts. The
        // label taken from it is what the row shows and what both selection lists are matched
        // against.
        holder.titleView.setText(MediaType.valueOf(typeName).getLabel());
        holder.titleView.setGravity(Gravity.START);
        holder.titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        Drawable icon = iconFor(typeName);
        if (icon != null) {
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            holder.titleView.setCompoundDrawablePadding(16);
        }

        // selectedTypes decides the tick first, and a non-empty presetTypes then overrides that
        // result completely. For example, with PDF's label in selectedTypes and a non-empty
        // presetTypes that lacks it, the box ends up unchecked.
        if (isSelected(MediaType.valueOf(typeName).getLabel())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


        if (!presetTypes.isEmpty()) {
            if (isPreset(MediaType.valueOf(typeName).getLabel())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        // The tag carries only the label; this is the view passed to onFilterAdded and
        // onFilterRemoved.
        IdNamePair idNamePair = new IdNamePair();
        idNamePair.setName(MediaType.valueOf(typeName).getLabel());
        holder.itemView.setTag(idNamePair);

        // Attached after the state is set above, so those setChecked calls reach only a listener
        // left on this holder by an earlier bind, if there is one.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(typeName, holder, buttonView, isChecked));
        holder.rowLayout.setOnClickListener(v -> onRowClicked(typeName, holder, v));
        // Only the last row shows the divider view.
        if (position == types.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public FilterTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckboxItemBinding binding = CheckboxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterTypeViewHolder(binding);
    }

    /**
     * Empties filteredTypes and swaps the contents of selectedTypes for selectedType, then rebinds
     * every row so the ticks follow the new list unless presetTypes overrides them.
     */
    public void setSelectedTypes(List selectedType, List allType) {

        filteredTypes.clear();
        selectedTypes.clear();
        selectedTypes.addAll(selectedType);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of both lists; types sets the row count and the order in which rows
     * are drawn.
     */
    public void setTypes(List types, List filteredTypes) {
        this.types.clear();
        this.filteredTypes.clear();
        this.filteredTypes.addAll(filteredTypes);
        this.types.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class FilterTypeViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final CheckBox checkBox;
        final View divider;

        FilterTypeViewHolder(CheckboxItemBinding binding) {
            super(binding.getRoot());
            // This class declares its own itemView, which hides the inherited one; both hold the
            // binding root.
            itemView = binding.getRoot();
            titleView = binding.name;
            checkBox = binding.selectedIndicator;
            divider = binding.dumpView;
            rowLayout = binding.itemViewsContainer;
        }

        final ConstraintLayout rowLayout;
        final View itemView;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterTypeViewHolder) holder, position);
    }
}
