/*
 * Lists LeaderboardTemplate rows, each with a title, a frequency label on a colored pill, and a
 * count whose number is bold. A tap opens LeaderboardListActivity with the master id, the title
 * and a leaderboard type. In groupMode the type comes from the template's primitive data;
 * otherwise it is the USER participant type.
 */
package app.monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.monitor.activities.LeaderboardListActivity;

import java.util.List;

import rapl.models.ParticipantType;

import app.engagement.LeaderboardTemplate;
import app.ui.binding.MasterLeaderboardListItemBinding;
import app.util3.FontManager;

public class LeaderboardMasterAdapter extends RecyclerView.Adapter {
    private final List items;
    private final Context context;
    /**
     * Fixed at construction. It only affects the type extra sent on click, not how rows are drawn.
     */
    private final boolean groupMode;

    public LeaderboardMasterAdapter(List items, final boolean groupMode, Context context) {
        this.items = items;
        this.groupMode = groupMode;
        this.context = context;
    }

    private void onMasterClick(LeaderboardTemplate master, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("masterId", master.getMasterId());
        bundle.putString("masterLBTitle", master.getTitle());
        if (!groupMode)
            bundle.putString("leaderboardType", ParticipantType.USER.getValue());
        else
            bundle.putString("leaderboardType", master.getPrimitiveData());
        Intent intent = new Intent(context, LeaderboardListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        LeaderboardTemplate master = (LeaderboardTemplate) items.get(position);
        viewHolder.rootView.setOnClickListener(v -> onMasterClick(master, v));
        // The timePeriod background must be a GradientDrawable for this cast to succeed. Its fill
        // color is taken from the template's frequency value.
        GradientDrawable dr = (GradientDrawable) viewHolder.colorView.getBackground();
        dr.setColor(master.getFrequencyValue());
        viewHolder.nameView.setText(master.getTitle());
        viewHolder.colorView.setText(master.getFrequency());
        // The bundle count labeled "Roles" is the default. A primitive data of "GROUP", in any
        // case, switches the text and counter to the node count.
        String countText = master.getBundleCount() + " Roles";
        int counter = master.getBundleCount();
        if (master.getPrimitiveData().equalsIgnoreCase("GROUP")) {
            countText = master.getNodeCount() + " Groups";
            counter = master.getNodeCount();
        }
        SpannableString countSpannableText = new SpannableString(countText);
        // The span ends at the counter's digit count, so only the number is bold. For example, 12
        // Groups spans characters 0 to 2, covering "12".
        countSpannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, Integer.toString(counter).length(), 0);
        viewHolder.countView.setText(countSpannableText);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MasterLeaderboardListItemBinding binding = MasterLeaderboardListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * The stored list is cleared and refilled in place, then all rows are redrawn.
     */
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }


    /**
     * Maps title, timePeriod and attachmentInfo to the name, pill and count views, and sets fonts
     * once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, colorView, countView;
        final View rootView;

        ViewHolder(MasterLeaderboardListItemBinding viewBinding) {
            super(viewBinding.getRoot());
            rootView = viewBinding.getRoot();
            nameView = viewBinding.title;
            colorView = viewBinding.timePeriod;
            countView = viewBinding.attachmentInfo;
            applyTypefaces();
        }

        private void applyTypefaces() {
            Typeface regular = FontManager.getFont("worksansRegular");
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            nameView.setTypeface(semiBold);
            colorView.setTypeface(regular);
            countView.setTypeface(regular);
        }
    }
}
