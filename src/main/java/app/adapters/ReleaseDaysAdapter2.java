/*
 * Shows a row of day labels in a RecyclerView, one item per label, keeping only the days listed in
 * releasedDays visible. The constructor copies both lists, so later changes to the caller's lists
 * do not reach the adapter. Each bind matches a day by its position converted to a string, so
 * releasedDays must hold strings such as "0" or "3"; Integer entries never equal a String and
 * would hide every day.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.PathFrequencyDaysBinding;
import app.util3.FontManager;

/**
 * Shows the day labels; only the release days are visible.
 */
public class ReleaseDaysAdapter2 extends RecyclerView.Adapter {

    /**
     * Position indices as strings; an entry "2" makes the third label visible.
     */
    private final ArrayList releasedDays;
    private final ArrayList dayLabels;
    private Boolean highlight = false;
    private final Context context;

    public ReleaseDaysAdapter2(List releasedDays, List dayLabels, Boolean highlightReleaseDays, Context context) {
        this.releasedDays = new ArrayList<>(releasedDays);
        this.dayLabels = new ArrayList<>(dayLabels);
        this.highlight = highlightReleaseDays;
        this.context = context;
    }

    public void bindDay(@NonNull ReleaseDayViewHolder holder, int pos) {
        View rootView = holder.rootView;
        TextView textView = rootView.findViewById(R.id.release_day);
        textView.setTypeface(FontManager.getFont("worksansRegular"));
        textView.setText(String.valueOf(dayLabels.get(pos)));
        // An 8sp size is applied on every bind, overriding any size set in the layout.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);

        // Example: with dayLabels M, T, W and releasedDays ["1"], only T is shown with
        // release_day_bg and white text, while M and W are GONE and take no space.
        if (releasedDays.contains(String.valueOf(pos))) {
            textView.setVisibility(View.VISIBLE);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.release_day_bg));
            textView.setTextColor(Color.WHITE);
        } else {
            // The background and blueWhale colour are still set while the view is hidden, so a
            // recycled holder that switches state is fully reset.
            textView.setVisibility(View.GONE);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.nonrelease_day_bg));
            textView.setTextColor(ContextCompat.getColor(context, R.color.blueWhale));
        }
    }

    @Override
    public ReleaseDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PathFrequencyDaysBinding binding = PathFrequencyDaysBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReleaseDayViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The count follows dayLabels, so releasedDays entries at or beyond its size never match
        // any position.
        return this.dayLabels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReleaseDayViewHolder viewHolder = (ReleaseDayViewHolder) holder;
        bindDay(viewHolder, position);
    }

    static class ReleaseDayViewHolder extends RecyclerView.ViewHolder {
        final View rootView;

        ReleaseDayViewHolder(@NonNull PathFrequencyDaysBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
        }
    }
}
