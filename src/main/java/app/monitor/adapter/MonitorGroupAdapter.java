/*
 * A RecyclerView adapter that shows one row per group node. Each row has an "in" half and an
 * "under" half, and each half shows plural-formatted user counts, a percentage and colours.
 * bindItem tags both half-layouts with the node, fills the texts, styles each half and wires
 * clicks. The click handlers read the node back from the view tag and open a usage activity with
 * the group's id and name. The EngagementSummary supplies the threshold that decides green or red
 * percentages, and updateItems can swap it together with the list contents.
 */
package app.monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.monitor.R;
import in.galrelix.rapl.monitor.activities.UsageInActivity;
import in.galrelix.rapl.monitor.activities.UsageUnderActivity;

import java.util.List;

import app.engagement.EngagementSummary;
import app.engagement.UsageStatsNode;

import app.ui.binding.SubViewUsageGroupListBinding;

import app.util3.AppHelper;
import app.util3.FontManager;

public class MonitorGroupAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List items;
    /**
     * Read only through getThreshold, and only for rows whose counts are positive. It must be
     * non-null when such rows bind. updateItems replaces it, so it is not final.
     */
    private EngagementSummary listener;

    public MonitorGroupAdapter(List items, EngagementSummary listener, Context context) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Refills the list instance given to the constructor, so the caller's list changes too. If
     * `newItems` is that same list, clear empties it before addAll and the adapter ends up with no
     * rows.
     */
    public void updateItems(List newItems, EngagementSummary newListener) {
        items.clear();
        items.addAll(newItems);
        listener = newListener;
        notifyDataSetChanged();
    }

    @Override
    public MonitorGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubViewUsageGroupListBinding binding = SubViewUsageGroupListBinding
                .inflate(LayoutInflater.from(parent.getContext()) , parent,false);
        return new MonitorGroupViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MonitorGroupViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tags both layouts first so that the click lambdas, which read the tag at tap time, always
     * see the node bound most recently. The "in" half uses the direct counts and the "under" half
     * uses the aggregated ones: userCount goes to countText and gates the "in" percentage,
     * aggUserCount goes to memberCountText and gates the "under" percentage, and the two
     * engagement-using counts go to activeText and countLabel.
     */
    public void bindItem(MonitorGroupViewHolder holder, int position) {
        UsageStatsNode item = (UsageStatsNode) items.get(position);
        holder.rowLayout.setTag(item);
        holder.actionLayout.setTag(item);
        holder.nameText.setText(item.getName());

        int userCount = item.getUserCount();
        int memberCount = item.getAggUserCount();
        int monitoredCount = item.getTopicEngagementUsingCount();
        int activeCount = item.getAggTopicEngagementUsingCount();

        bindUserCount(holder, userCount);
        bindActiveCount(holder, memberCount);
        bindUsagePercentage(holder, item, userCount);
        bindUnderPercentage(holder, item, memberCount);
        bindMonitorUserCount(holder, monitoredCount);
        bindMonitorActiveCount(holder, activeCount);
        applyGroupStyle(holder, item);
        bindUnderClick(holder);
    }

    /**
     * getQuantityString picks the plural form from `count` and also passes `count` as the format
     * argument, so 1 and 5 can use different wording. RTL languages use a separate plural
     * resource.
     */
    private void bindUserCount(MonitorGroupViewHolder holder, int count) {
        if (AppHelper.isRtlLanguage()) {
            holder.countText.setText(context.getResources().getQuantityString(R.plurals.user_count_rtl, count, count));
        } else {
            holder.countText.setText(context.getResources().getQuantityString(R.plurals.user_count, count, count));
        }
    }

    private void bindActiveCount(MonitorGroupViewHolder holder, int count) {
        if (AppHelper.isRtlLanguage()) {
            holder.memberCountText.setText(context.getResources().getQuantityString(R.plurals.user_count_rtl, count, count));
        } else {
            holder.memberCountText.setText(context.getResources().getQuantityString(R.plurals.user_count, count, count));
        }
    }

    private void bindMonitorUserCount(MonitorGroupViewHolder holder, int count) {
        if (AppHelper.isRtlLanguage()) {
            holder.activeText.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count_rtl, count, count));
        } else {
            holder.activeText.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count, count, count));
        }
    }

    private void bindMonitorActiveCount(MonitorGroupViewHolder holder, int count) {
        if (AppHelper.isRtlLanguage()) {
            holder.countLabel.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count_rtl, count, count));
        } else {
            holder.countLabel.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count, count, count));
        }
    }

    /**
     * A group with no users shows the not-applicable text instead of a percentage, e.g. userCount
     * 0 gives the not-applicable string, while 12 formats the node's using percentage.
     */
    private void bindUsagePercentage(MonitorGroupViewHolder holder, UsageStatsNode item, int userCount) {
        if (userCount > 0) {
            holder.percentText.setText(String.format(context.getResources().getString(R.string.using_percentage), item.getTopicEngagementUsingPercentage()));
        } else {
            holder.percentText.setText(R.string.not_applicable);
        }
    }

    private void bindUnderPercentage(MonitorGroupViewHolder holder, UsageStatsNode item, int memberCount) {
        if (memberCount > 0) {
            holder.percentSubText.setText(String.format(context.getResources().getString(R.string.using_percentage), item.getAggTopicEngagementUsingPercentage()));
        } else {
            holder.percentSubText.setText(R.string.not_applicable);
        }
    }

    /**
     * Replaces any listener left from an earlier bind of this recycled holder.
     */
    private void bindOpenUsageClick(MonitorGroupViewHolder holder) {
        holder.rowLayout.setOnClickListener((view) -> {
            openUsage(view);
        });
    }

    /**
     * Greys all four "in" texts, removes the ripple and the arrow, and detaches the click
     * listener. Without this, a recycled row could still open a group the user may not view.
     */
    private void clearRowClick(MonitorGroupViewHolder holder, int textColor) {
        applyRowStyle(holder, false, false, textColor, textColor, textColor, textColor, null);
        holder.rowLayout.setOnClickListener(null);
    }

    /**
     * Always bound, whatever the counts or view permission, so the "under" half can always be
     * tapped.
     */
    private void bindUnderClick(MonitorGroupViewHolder holder) {
        holder.actionLayout.setOnClickListener((view) -> {
            openUsageUnder(view);
        });
    }

    /**
     * Styles the "in" half in four cases. With users and view permission, it uses dark text, a
     * threshold-coloured percentage, navy icons, an arrow and a working click. With users but no
     * permission, everything is grey and the row does not respond. With no users but permission,
     * the row is grey yet still clickable with an arrow. With neither, the row is grey and does
     * not respond.
     */
    private void applyStatusStyle(MonitorGroupViewHolder holder, UsageStatsNode item, int blueWhale, int separationLine) {
        Drawable arrowDrawable = ContextCompat.getDrawable(context, R.drawable.monitor_right_arrow);
        // getUserCount returns a boxed Integer here and is unboxed.
        boolean hasUsers = item.getUserCount().intValue() > 0;

        if (hasUsers) {
            if (item.canViewUsers()) {
                // The percentage is green when the listener's threshold is at least the group's
                // not-using percentage. For example, 50 against 40 is green and 30 against 40 is red.
                int percentageColor = listener.getThreshold().intValue() >= item.getEngagementNotUsing().intValue()
                        ? ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen)
                        : ContextCompat.getColor(context, in.galrelix.rapl.R.color.red);

                // Passing blueWhale for three of the colours and percentageColor for the third
                // slot colours only the percentage text green or red.
                applyRowStyle(holder, true, true, blueWhale, blueWhale, percentageColor, blueWhale, arrowDrawable);
                bindOpenUsageClick(holder);
                holder.chevronIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
                holder.flagIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
            } else {
                clearRowClick(holder, separationLine);
                holder.chevronIcon.setColorFilter(separationLine);
                holder.flagIcon.setColorFilter(separationLine);
            }
        } else {
            if (item.canViewUsers()) {
                applyRowStyle(holder, true, true, separationLine, separationLine, separationLine, separationLine, arrowDrawable);
                bindOpenUsageClick(holder);
            } else {
                clearRowClick(holder, separationLine);
            }
            // Icons are greyed in both no-user branches, including the one that stays clickable.
            holder.chevronIcon.setColorFilter(separationLine);
            holder.flagIcon.setColorFilter(separationLine);
        }
    }

    /**
     * Styles the "under" half from the aggregated user count alone; view permission is not checked
     * here. It only touches views that applyStatusStyle leaves alone, so the two calls do not
     * overwrite each other.
     */
    private void applyTextColors(MonitorGroupViewHolder holder, UsageStatsNode item, int blueWhale, int separationLine) {
        if (item.getAggUserCount().intValue() > 0) {
            // This uses the same green/red rule as the "in" percentage, but compares against the
            // aggregated not-using percentage. For example, 50 against 60 is red.
            int memberColor = listener.getThreshold().intValue() >= item.getAggEngagementNotUsing().intValue()
                    ? ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen)
                    : ContextCompat.getColor(context, in.galrelix.rapl.R.color.red);

            holder.percentSubText.setTextColor(memberColor);
            holder.memberCountText.setTextColor(blueWhale);
            holder.countLabel.setTextColor(blueWhale);
            holder.statusText.setTextColor(blueWhale);
            holder.barIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
            holder.flagIconAlt.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
        } else {
            holder.percentSubText.setTextColor(separationLine);
            holder.memberCountText.setTextColor(separationLine);
            holder.countLabel.setTextColor(separationLine);
            holder.statusText.setTextColor(separationLine);
            holder.barIcon.setColorFilter(separationLine);
            holder.flagIconAlt.setColorFilter(separationLine);
        }
    }

    /**
     * The node comes from the tag set in bindItem, so the extras always match the row as it was
     * last bound.
     */
    private void openUsage(View view) {
        UsageStatsNode item = (UsageStatsNode) view.getTag();
        Intent intent = new Intent(context, UsageInActivity.class);
        intent.putExtra("groupId", item.getId());
        intent.putExtra("groupName", item.getName());
        context.startActivity(intent);
    }

    private void openUsageUnder(View view) {
        UsageStatsNode item = (UsageStatsNode) view.getTag();
        Intent intent = new Intent(context, UsageUnderActivity.class);
        intent.putExtra("groupId", item.getId());
        intent.putExtra("groupName", item.getName());
        context.startActivity(intent);
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a resource id and uses it as the
     * background, which gives the platform's press feedback.
     */
    private void applyRipple(ConstraintLayout layout) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground, value, true
        );
        layout.setBackgroundResource(value.resourceId);
    }

    /**
     * The ripple is applied only when both flags are true; otherwise the background is cleared.
     * Clickable follows `usePressEffect` and focusable follows `isClickable`. The four colours go
     * to labelText, countText, percentText and activeText in that order. A null drawable removes
     * the arrow icon.
     */
    private void applyRowStyle(MonitorGroupViewHolder holder, boolean usePressEffect, boolean isClickable, int activeTextColor, int memberTextColor, int percentTextColor, int barTextColor, Drawable arrowDrawable) {
        if (usePressEffect && isClickable) {
            applyRipple(holder.rowLayout);
        } else {
            holder.rowLayout.setBackground(null);
        }
        holder.rowLayout.setClickable(usePressEffect);
        holder.rowLayout.setFocusable(isClickable);
        holder.labelText.setTextColor(activeTextColor);
        holder.countText.setTextColor(memberTextColor);
        holder.percentText.setTextColor(percentTextColor);
        holder.activeText.setTextColor(barTextColor);
        holder.iconView.setImageDrawable(arrowDrawable);
    }

    /**
     * Resolves the two shared colours once per bind and passes them to both halves.
     */
    private void applyGroupStyle(MonitorGroupViewHolder holder, UsageStatsNode item) {
        int blueWhale = ContextCompat.getColor(context, in.galrelix.rapl.R.color.blueWhale);
        int separationLine = ContextCompat.getColor(context, in.galrelix.rapl.R.color.separationLine);

        applyStatusStyle(holder, item, blueWhale, separationLine);
        applyTextColors(holder, item, blueWhale, separationLine);
    }

    /**
     * Static, so it holds only view references. It maps binding fields to shorter names and sets
     * the fonts once, when the holder is created, rather than on every bind.
     */
    static class MonitorGroupViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView nameText;
        final TextView labelText;
        final TextView countText;
        final TextView percentText;
        final TextView statusText;
        final TextView memberCountText;
        final TextView percentSubText;
        final ConstraintLayout rowLayout;
        final ConstraintLayout actionLayout;
        final TextView activeText;
        final ImageView iconView;
        final TextView countLabel;
        final ImageView arrowIcon;
        final ImageView flagIcon;
        final ImageView flagIconAlt;
        final ImageView chevronIcon;
        final ImageView barIcon;

        MonitorGroupViewHolder(SubViewUsageGroupListBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            nameText = binding.usageGroupName;
            labelText = binding.usageInWrapper;
            countText = binding.usageInUserCount;
            percentText = binding.usageInNotUsingWrapper;
            statusText = binding.usageUnderWrapper;
            memberCountText = binding.usageUnderAggUserCount;
            percentSubText = binding.usageUnderNotUsingWrapper;
            rowLayout = binding.usageInLayout;
            actionLayout = binding.usageUnderLayout;
            activeText = binding.inUserCount;
            iconView = binding.inButton;
            countLabel = binding.underUserCount;
            arrowIcon = binding.underButton;
            flagIcon = binding.inUserCountImage;
            flagIconAlt = binding.usageUnderUserCountImage;
            chevronIcon = binding.inPie;
            barIcon = binding.underPie;
            applyTypefaces();
        }

        /**
         * Semi-bold is used for the group name and the two section headings, and regular for the
         * counts and percentages.
         */
        private void applyTypefaces() {
            Typeface regularFont = FontManager.getFont("worksansRegular");
            Typeface boldFont = FontManager.getFont("worksansSemiBold");
            nameText.setTypeface(boldFont);
            labelText.setTypeface(boldFont);
            countText.setTypeface(regularFont);
            percentText.setTypeface(regularFont);
            statusText.setTypeface(boldFont);
            memberCountText.setTypeface(regularFont);
            percentSubText.setTypeface(regularFont);
            activeText.setTypeface(regularFont);
            countLabel.setTypeface(regularFont);
        }
    }
}
