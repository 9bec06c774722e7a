/*
 * Renders each NodeSummary as a row with two tappable halves. The upper "in" half shows the node's
 * own user count, its active percentage and its monitored count. The lower "under" half shows the
 * same figures aggregated. bindItem fills the texts first, then bindRow sets colors and
 * clickability: bindActions styles the upper half and bindTextColors the lower half. Percentage
 * colors compare the listener's threshold with a non-activation percentage. Both click handlers
 * read the NodeSummary back from the view tag that bindItem sets.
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
import in.galrelix.rapl.monitor.activities.ActivationInActivity;
import in.galrelix.rapl.monitor.activities.ActivationUnderActivity;

import java.util.List;

import app.engagement.AssignedActivationStats;
import app.engagement.NodeSummary;
import app.ui.binding.ActivationGroupListBinding;
import app.util3.AppHelper;
import app.util3.FontManager;

public class ActivationAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference and refilled in place by updateItems, so every list read goes through
     * this one object.
     */
    private final List items;
    private final Context context;
    /**
     * Not final because updateItems swaps it. Only getThreshold is read from it, when coloring
     * percentages.
     */
    private AssignedActivationStats listener;

    public ActivationAdapter(List items,AssignedActivationStats listener,Context context) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The count serves both as the plural quantity selector and as the format argument. RTL
     * languages get a separate plural resource.
     */
    private void bindUserCount(ViewHolder viewHolder, int userCount) {
        if (AppHelper.isRtlLanguage())
            viewHolder.userCountView.setText(context.getResources().getQuantityString(R.plurals.user_count_rtl, userCount, userCount));
        else
            viewHolder.userCountView.setText(context.getResources().getQuantityString(R.plurals.user_count, userCount, userCount));
    }
    /**
     * A count of zero or less shows not_applicable instead of a percentage, so a node with no
     * users never displays a figure.
     */
    private void bindActivePercentage(ViewHolder viewHolder,NodeSummary node, int userCount) {
        if (userCount > 0)
            viewHolder.percentView.setText(String.format(context.getResources().getString(R.string.active_percentage), node.getActivationPercentage()));
        else viewHolder.percentView.setText(R.string.not_applicable);
    }
    private void bindMonitorUserCount(ViewHolder viewHolder, int userCount) {
        if (AppHelper.isRtlLanguage())
            viewHolder.monitorUserCountView.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count_rtl, userCount, userCount));
        else
            viewHolder.monitorUserCountView.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count, userCount, userCount));
    }


    /**
     * Uses the same plural resources as bindUserCount but writes the aggregated count into the
     * lower half.
     */
    private void bindRoleCount(ViewHolder viewHolder, int userCount) {
        if (AppHelper.isRtlLanguage())
            viewHolder.roleCountView.setText(context.getResources().getQuantityString(R.plurals.user_count_rtl, userCount, userCount));
        else
            viewHolder.roleCountView.setText(context.getResources().getQuantityString(R.plurals.user_count, userCount, userCount));
    }
    /**
     * Gated by the aggregated count that bindItem passes in, so the percentage and the count shown
     * next to it agree on emptiness.
     */
    private void bindGroupPercentage(ViewHolder viewHolder,NodeSummary node, int userCount) {
        if (userCount > 0)
            viewHolder.rolePercentView.setText(String.format(context.getResources().getString(R.string.active_percentage), node.getAggActivationPercentage()));
        else viewHolder.rolePercentView.setText(R.string.not_applicable);
    }
    private void bindMonitorRoleCount(ViewHolder viewHolder, int userCount) {
        if (AppHelper.isRtlLanguage())
            viewHolder.monitorRoleCountView.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count_rtl, userCount, userCount));
        else
            viewHolder.monitorRoleCountView.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count, userCount, userCount));
    }
    /**
     * Also removes the click listener, so a recycled holder that was clickable for an earlier node
     * stops responding. applyState with false clears the background and the arrow icon.
     */
    private void hideActions(ViewHolder viewHolder,int textColor){
        applyState(viewHolder,false,false,textColor,textColor,textColor,textColor,null);
        viewHolder.activationLayout.setOnClickListener(null);
    }
    /**
     * Four cases by user count and permission. With users and permission, the row is clickable
     * with an arrow and a threshold-colored percentage. With users but no permission, it is
     * disabled and gray. With no users but permission, it is clickable with an arrow, but all of
     * it is gray. With neither, it is disabled and gray.
     */
    private void bindActions(ViewHolder viewHolder,NodeSummary node,int defaultColor,int textColor, Drawable arrowIcon){
        if (node.getUserCount() > 0){
            if (node.isCanViewUsers()) {
                // Green when the threshold is at least the non-activation percentage, red
                // otherwise. With threshold 30, a value of 25 gives green and 40 gives red; 30
                // itself gives green.
                int topIconColor = listener.getThreshold() >= node.getNonActivationPercentage() ? ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen) : ContextCompat.getColor(context, in.galrelix.rapl.R.color.red);
                applyState(viewHolder,true,true,textColor,textColor, topIconColor ,textColor, arrowIcon);
                bindActionClick(viewHolder);
                // The navy tint on both icons is applied only in this branch, marking the half as
                // active.
                viewHolder.statusIconView.setColorFilter(ContextCompat.getColor(context,in.galrelix.rapl.R.color.navyBlue));
                viewHolder.topIconView.setColorFilter(ContextCompat.getColor(context,in.galrelix.rapl.R.color.navyBlue));
            }
            else {
                hideActions(viewHolder,defaultColor);
                viewHolder.statusIconView.setColorFilter(defaultColor);
                viewHolder.topIconView.setColorFilter(defaultColor);
            }
        }
        else {
            if (node.isCanViewUsers()) {
                applyState(viewHolder,true,true,defaultColor,defaultColor,defaultColor,defaultColor,arrowIcon);
                bindActionClick(viewHolder);
            }
            else hideActions(viewHolder,defaultColor);
            // Without users, the icons stay gray even when the half is clickable.
            viewHolder.statusIconView.setColorFilter(defaultColor);
            viewHolder.topIconView.setColorFilter(defaultColor);
        }
    }
    /**
     * Styles only lower-half views, none of which bindActions touches, so the two calls in bindRow
     * can run in either order. The branch keys on the aggregated user count, not the node's own
     * count.
     */
    private void bindTextColors(ViewHolder viewHolder,NodeSummary node,int defaultColor,int textColor) {

        if (node.getAggUserCount() > 0) {
            // Same rule as the upper half, applied to the aggregated non-activation percentage: at
            // or under the threshold gives green.
            int pieColor = listener.getThreshold() >= node.getAggNonActivationPercentage() ? ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen) : ContextCompat.getColor(context, in.galrelix.rapl.R.color.red);
            viewHolder.rolePercentView.setTextColor(pieColor);
            viewHolder.roleCountView.setTextColor(textColor);
            viewHolder.monitorRoleCountView.setTextColor(textColor);
            viewHolder.statusView.setTextColor(textColor);
            viewHolder.rankIconView.setColorFilter(ContextCompat.getColor(context,in.galrelix.rapl.R.color.navyBlue));
            viewHolder.bottomIconView.setColorFilter(ContextCompat.getColor(context,in.galrelix.rapl.R.color.navyBlue));
        } else {
            viewHolder.rolePercentView.setTextColor(defaultColor);
            viewHolder.roleCountView.setTextColor(defaultColor);
            viewHolder.statusView.setTextColor(defaultColor);
            viewHolder.monitorRoleCountView.setTextColor(defaultColor);
            viewHolder.rankIconView.setColorFilter(defaultColor);
            viewHolder.bottomIconView.setColorFilter(defaultColor);
        }
    }
    /**
     * The handler takes its node from the view tag rather than capturing it, so the listener stays
     * correct after the holder is rebound.
     */
    private void bindActionClick(ViewHolder viewHolder) {
        viewHolder.activationLayout.setOnClickListener(this::onActivationClick);
    }
    /**
     * Bound on every bind with no count or permission check, so the lower half is always tappable.
     */
    private void bindHeaderClick(ViewHolder viewHolder) {
        viewHolder.underLayout.setOnClickListener(this::onUnderClick);
    }
    /**
     * Checks the permission again even though the listener is only attached when isCanViewUsers
     * holds.
     */
    private void onActivationClick(View v) {
        NodeSummary group = (NodeSummary) v.getTag();
        if (group.isCanViewUsers()){
            Intent intent = new Intent(context, ActivationInActivity.class);
            intent.putExtra("groupId", group.getNodeId());
            intent.putExtra("groupName", group.getName());
            context.startActivity(intent);
        }
    }
    /**
     * Passes the same groupId and groupName extras as onActivationClick, but opens the aggregated
     * screen without any permission check.
     */
    private void onUnderClick(View v) {
        NodeSummary group = (NodeSummary) v.getTag();
        Intent intent = new Intent(context, ActivationUnderActivity.class);
        intent.putExtra("groupId", group.getNodeId());
        intent.putExtra("groupName", group.getName());
        context.startActivity(intent);
    }
    /**
     * The layout gets the selectable background only when it is both clickable and focusable;
     * otherwise its background is cleared. A null icon removes the arrow.
     */
    private void applyState(ViewHolder viewHolder,boolean clickable,boolean focusable,int titleColor,int userCountColor,int percentColor,int monitorColor, Drawable icon) {
        if (clickable && focusable) {
            setSelectableBackground(viewHolder.activationLayout);
        }
        else viewHolder.activationLayout.setBackground(null);
        viewHolder.activationLayout.setClickable(clickable);
        viewHolder.activationLayout.setFocusable(focusable);
        viewHolder.titleView.setTextColor(titleColor);
        viewHolder.userCountView.setTextColor(userCountColor);
        viewHolder.percentView.setTextColor(percentColor);
        viewHolder.monitorUserCountView.setTextColor(monitorColor);
        viewHolder.iconView.setImageDrawable(icon);
    }
    /**
     * Resolves the theme's selectableItemBackground attribute to a resource id, following
     * references, and applies it as the pressed-state background.
     */
    private void setSelectableBackground(ConstraintLayout layout) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        layout.setBackgroundResource(outValue.resourceId);
    }
    private void bindRow(ViewHolder viewHolder, NodeSummary node) {
        // separationLine acts as the muted color for disabled or empty halves. blueWhale is the
        // normal text color.
        int defaultColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.separationLine);
        int textColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.blueWhale);
        bindActions(viewHolder,node, defaultColor, textColor, ContextCompat.getDrawable(context, R.drawable.monitor_right_arrow));
        bindTextColors(viewHolder,node, defaultColor, textColor);
    }
    /**
     * Tags both layouts before any listener can fire, because the click handlers depend on those
     * tags. Own counts drive the upper half and aggregated counts the lower half.
     */
    public void bindItem(ViewHolder viewHolder, int position){
        NodeSummary group = (NodeSummary) items.get(position);
        viewHolder.activationLayout.setTag(group);
        viewHolder.underLayout.setTag(group);
        viewHolder.nameView.setText(group.getName());


        int userCount = group.getUserCount();
        int roleCount = group.getAggUserCount();

        int monitorUserCount = group.getActivationCount();
        int monitorRoleCount = group.getAggActivationCount();

        bindUserCount(viewHolder,userCount);
        bindRoleCount(viewHolder,roleCount);
        bindActivePercentage(viewHolder,group,userCount);
        bindGroupPercentage(viewHolder,group,roleCount);

        bindMonitorUserCount(viewHolder,monitorUserCount);
        bindMonitorRoleCount(viewHolder,monitorRoleCount);
        bindRow(viewHolder,group);
        bindHeaderClick(viewHolder);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, and the view is inflated unattached because RecyclerView adds it
        // itself.
        ActivationGroupListBinding binding = ActivationGroupListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }
    /**
     * Replaces the list contents in place and the threshold source. A full refresh is then needed
     * because every row's colors depend on the new threshold.
     */
    public void updateItems(List items,AssignedActivationStats listener) {
        this.items.clear();
        this.items.addAll(items);
        this.listener = listener;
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
     * Field names differ from the binding ids. For example, percentView is inNotActiveWrapper and
     * rolePercentView is underNotActiveWrapper.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, userCountView, percentView, monitorUserCountView, titleView, statusView, roleCountView, monitorRoleCountView, rolePercentView;
        final ConstraintLayout activationLayout, underLayout;
        final ImageView iconView, arrowView, topIconView,bottomIconView, statusIconView, rankIconView;
        final View rootView;
        ViewHolder(ActivationGroupListBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            nameView = binding.groupName;
            titleView = binding.inWrapper;
            userCountView = binding.userCount;
            percentView = binding.inNotActiveWrapper;
            statusView = binding.underWrapper;
            roleCountView = binding.aggUserCount;
            rolePercentView = binding.underNotActiveWrapper;
            activationLayout = binding.activationInLayout;
            underLayout = binding.activationUnderLayout;
            monitorUserCountView = binding.inUserCount;
            iconView = binding.inButton;
            monitorRoleCountView = binding.underUserCount;
            arrowView = binding.underButton;
            topIconView = binding.inUserCountImage;
            bottomIconView = binding.underUserCountImage;
            statusIconView = binding.inPie;
            rankIconView = binding.underPie;
            // Typefaces are set once per holder because they persist across rebinds.
            applyTypefaces();
        }

        private void applyTypefaces() {
            Typeface regular = FontManager.getFont("worksansRegular");
            Typeface semiBold = FontManager.getFont("worksansSemiBold");
            nameView.setTypeface(semiBold);
            titleView.setTypeface(semiBold);
            userCountView.setTypeface(regular);
            percentView.setTypeface(regular);
            statusView.setTypeface(semiBold);
            roleCountView.setTypeface(regular);
            rolePercentView.setTypeface(regular);
            monitorUserCountView.setTypeface(regular);
            monitorRoleCountView.setTypeface(regular);
        }
    }
}
