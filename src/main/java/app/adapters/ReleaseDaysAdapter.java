/*
 * Shows one cell per day label and highlights the cells whose position appears in the selected
 * list. bindDay sets each cell's text, font and size, then picks a filled or plain background by
 * checking selection by index. Both lists are copied in the constructor, so later changes to the
 * caller's lists do not reach the adapter.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrequencyDaysBinding;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDaysAdapter extends RecyclerView.Adapter {
    private final ArrayList selectedDays, days;
    private final Context context;

    public ReleaseDaysAdapter(List selectedDays, List days, Context context) {
        this.selectedDays = new ArrayList<>(selectedDays);
        this.days = new ArrayList<>(days);
        this.context = context;
    }

    /**
     * Selection is matched by position as a string, not by the day label: with "2" among the
     * selected entries, the third cell is highlighted whatever its text says.
     */
    public void bindDay(DayViewHolder holder, int position) {
        TextView textView  = holder.root.findViewById(R.id.release_day);
        textView.setTypeface(FontManager.getFont("worksansRegular"));
        textView.setText(String.valueOf(days.get(position)));
        // The 10sp size is reapplied on every bind along with the font and text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        // Both branches set background and text colour, so a recycled cell never keeps another
        // day's highlight.
        if(selectedDays.contains(String.valueOf(position))) {
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.release_day_bg));
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.nonrelease_day_bg));
            textView.setTextColor(ContextCompat.getColor(context, R.color.blueWhale));
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrequencyDaysBinding binding = FrequencyDaysBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DayViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((DayViewHolder) holder, position);
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final View root;

        DayViewHolder(FrequencyDaysBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
        }
    }
}
