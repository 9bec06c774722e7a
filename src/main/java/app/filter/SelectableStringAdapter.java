/*
 * Single-choice list of strings in which the row equal to the selected string shows a check icon.
 * A row click makes that row's value the selection and redraws every row. If a listener is set, it
 * also hides the optional indicator view and passes the value to the listener.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BottomSheetItemBinding;

import app.util3.FontManager;

public class SelectableStringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> items;
    private final OnItemSelectedListener listener;
    private final View indicator;
    /**
     * Compared with equals against each bound row; changed by a row click.
     */
    private String selected;

    public SelectableStringAdapter(List<String> items, String selected, OnItemSelectedListener listener, View viewById) {

        this.items = items;
        this.selected = selected;
        this.listener = listener;
        this.indicator = viewById;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BottomSheetItemBinding binding = BottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StringViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StringViewHolder) holder).bind(items.get(position));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    private class StringViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView label;
        String value;
        final ImageView checkIcon;

        StringViewHolder(@NonNull BottomSheetItemBinding itemView) {
            super(itemView.getRoot());
            this.itemView.setOnClickListener(this);
            this.label = itemView.sortItem;
            this.checkIcon = itemView.imgSortBySelectedIndicator;
            this.label.setTypeface(FontManager.getFont("worksansSemiBold"));
        }

        void bind(String item) {
            this.value = item;

            // Exact string match, so only rows equal to the selection show the check.
            if (selected.equals(item)) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
            label.setText(item);
        }

        @Override
        public void onClick(View v) {

            // The selection is updated and rows are redrawn even when no listener is set; the
            // indicator is hidden only when a listener exists.
            selected = value;

            notifyDataSetChanged();

            if (listener != null) {
                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
                listener.onItemSelected(value);
            }
        }
    }
}
