/*
 * Lists role bundles in a RecyclerView, each row showing its name, user count, a percentage and a
 * monitored count, in activation or usage mode per listType. bindRow fills the shared text, then
 * goes to the activation or usage path. Each path fills its own figures, then styles the row. A
 * row is clickable only when the bundle is enabled; it then opens RoleUserListActivity for that
 * bundle. The accent colour compares the shared activeCount, which updateData can replace, against
 * a per-bundle percentage. Green is used when activeCount is at least the per-bundle percentage,
 * red otherwise.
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

import app.engagement.BundleEngagement;
import app.engagement.BundleSummary;
import app.monitor.model.BundleRecord;
import enums.RoleListType;
import app.ui.binding.RoleRowBinding;
import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.monitor.R;
import in.galrelix.rapl.monitor.activities.RoleUserListActivity;

import java.util.List;

public class RoleUserListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and refilled in place by updateData. Elements must be BundleSummary in
     * activation mode and BundleEngagement otherwise, to match the casts in bindRow.
     */
    private final List roles;
    /**
     * Unboxed in every comparison in the row-binding methods, so a null value throws
     * NullPointerException when a row with users is enabled.
     */
    private Integer activeCount;
    private final Context context;
    private final RoleListType listType;

    public RoleUserListAdapter(List roles, Integer activeCount, RoleListType listType, Context context) {
        this.context = context;
        this.roles = roles;
        this.activeCount = activeCount;
        this.listType = listType;
    }

    /**
     * With zero users, the "not applicable" string is shown instead of a percentage, so an empty
     * bundle never shows a percentage.
     */
    private void bindActivePercentage(RoleUserViewHolder holder, BundleSummary role, int usersCount) {

        if (usersCount > 0) {
            String activeText = String.format(context.getResources().getString(R.string.active_percentage), role.getActivationPercentage());
            holder.percentageText.setText(activeText);
        } else
            holder.percentageText.setText(R.string.not_applicable);

    }

    /**
     * usersCount is both the plural selector and the format argument. For example, 1 picks the
     * "one" form and prints 1. Right-to-left languages use separate plural resources.
     */
    private void bindUserCount(RoleUserViewHolder holder, int usersCount) {

        if (AppHelper.isRtlLanguage()) {
            holder.userCountText.setText(context.getResources().getQuantityString(R.plurals.user_count_rtl, usersCount, usersCount));
        } else {
            holder.userCountText.setText(context.getResources().getQuantityString(R.plurals.user_count, usersCount, usersCount));
        }

    }

    private void bindMonitorUserCount(RoleUserViewHolder holder, int usersCount) {

        if (AppHelper.isRtlLanguage()) {
            holder.monitorCountText.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count_rtl, usersCount, usersCount));
        } else {
            holder.monitorCountText.setText(context.getResources().getQuantityString(R.plurals.monitor_user_count, usersCount, usersCount));
        }

    }

    private void bindUsingPercentage(RoleUserViewHolder holder, BundleEngagement bundleUsage, int userCount) {

        if (userCount > 0) {
            String usingText = String.format(context.getResources().getString(R.string.using_percentage), bundleUsage.getUsingPercentage());
            holder.percentageText.setText(usingText);
        } else
            holder.percentageText.setText(R.string.not_applicable);

    }

    /**
     * Greys out a row: every text colour becomes the one given, the arrow is removed and the click
     * listener is cleared. This also undoes the clickable state left on a recycled holder.
     */
    private void resetRow(RoleUserViewHolder holder, int color) {
        setRowStyle(holder, false, false, color, color, color, color, null);
        holder.container.setOnClickListener(null);
    }

    private void setRowClickListener(RoleUserViewHolder holder) {
        holder.container.setOnClickListener(v -> onRowClicked(v));
    }

    /**
     * The parameter order differs from bindUsageRow: the zero-users colour comes before the active
     * label colour here. Four cases follow: with users and enabled, the row is styled with a green
     * or red accent and clicks through; with users and disabled, it is greyed; with no users and
     * enabled, it clicks through but stays grey; with no users and disabled, it is greyed.
     */
    private void bindActivationRow(RoleUserViewHolder holder, BundleSummary role, int zeroUsersColor, int activeLabelColor, Drawable arrowDrawable) {
        boolean canClick;

        int userCount = role.getUserCount();

        if (userCount > 0) {
            canClick = role.isEnabled();

            if (canClick) {
                int labelColor = activeLabelColor;
                int accentColor;

                // Example: activeCount 70 against 40 gives green, and against 80 gives red. Equal
                // values count as green.
                if (activeCount >= role.getNonActivationPercentage()) {
                    accentColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen);
                } else {
                    accentColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.red);
                }

                setRowStyle(holder, true, true, labelColor, labelColor, accentColor, labelColor, arrowDrawable);
                setRowClickListener(holder);
                holder.startIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
                holder.endIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));

            } else {
                resetRow(holder, zeroUsersColor);
                holder.startIcon.setColorFilter(zeroUsersColor);
                holder.endIcon.setColorFilter(zeroUsersColor);
            }

        } else {
            canClick = role.isEnabled();

            if (canClick) {
                setRowStyle(holder, true, true, zeroUsersColor, zeroUsersColor, zeroUsersColor, zeroUsersColor, arrowDrawable);
                setRowClickListener(holder);
            } else {
                resetRow(holder, zeroUsersColor);
            }

            holder.startIcon.setColorFilter(zeroUsersColor);
            holder.endIcon.setColorFilter(zeroUsersColor);
        }
    }

    /**
     * Follows the same four cases as bindActivationRow. The accent comparison uses the not-using
     * percentage.
     */
    private void bindUsageRow(RoleUserViewHolder holder, BundleEngagement roleUsage, int activeLabelColor, int zeroUsersColor) {

        int userCount = roleUsage.getUserCount();
        boolean canClick;

        Drawable arrowDrawable = ContextCompat.getDrawable(context, R.drawable.monitor_right_arrow);


        if (userCount > 0) {
            canClick = roleUsage.isEnabled();

            if (canClick) {
                int color;
                if (activeCount >= roleUsage.getNotUsingPercentage()) {
                    color = ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen);
                } else {
                    color = ContextCompat.getColor(context, in.galrelix.rapl.R.color.red);

                }
                setRowStyle(holder, true, true, activeLabelColor, activeLabelColor, color, activeLabelColor, arrowDrawable);
                setRowClickListener(holder);
                holder.startIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
                holder.endIcon.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue));
            } else {
                resetRow(holder, zeroUsersColor);
                holder.startIcon.setColorFilter(zeroUsersColor);
                holder.endIcon.setColorFilter(zeroUsersColor);
            }

        } else {
            canClick = roleUsage.isEnabled();

            if (canClick) {
                setRowStyle(holder, true, true, zeroUsersColor, zeroUsersColor, zeroUsersColor, zeroUsersColor, arrowDrawable);
                setRowClickListener(holder);
            } else {
                resetRow(holder, zeroUsersColor);
            }

            holder.startIcon.setColorFilter(zeroUsersColor);
            holder.endIcon.setColorFilter(zeroUsersColor);
        }
    }

    /**
     * Checks enabled again, even though the listener is only set for enabled rows. The extras
     * carry the bundle id, the bundle name and the list type as its toString value.
     */
    private void onRowClicked(View v) {

        BundleRecord role = (BundleRecord) v.getTag();

        if (role.isEnabled()) {
            Intent roleUserListIntent = new Intent(context, RoleUserListActivity.class);
            roleUserListIntent.putExtra("bundleId", role.getId());
            roleUserListIntent.putExtra("bundleName", role.getName());
            roleUserListIntent.putExtra("roleListType", listType.toString());
            context.startActivity(roleUserListIntent);
        }

    }

    /**
     * Resolves the theme's selectableItemBackground to a resource id, so enabled rows get the
     * platform press ripple.
     */
    private void applyRippleBackground(ConstraintLayout row) {
        TypedValue tv = new TypedValue();

        context.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground,
                tv,
                true
        );
        row.setBackgroundResource(tv.resourceId);
    }

    /**
     * The ripple is applied only when the row is both clickable and focusable; any other row gets
     * a null background. The three count/percentage colours are set separately so the percentage
     * can carry the green or red accent.
     */
    private void setRowStyle(RoleUserViewHolder viewHolder, boolean clickable, boolean focusable, int labelColor, int userCountLabelColor, int percentageColor, int userMonitorCountLabelColor, Drawable arrowDrawable) {
        ConstraintLayout row = viewHolder.container;

        if (clickable && focusable) {
            applyRippleBackground(row);
        } else {
            row.setBackground(null);
        }

        row.setClickable(clickable);
        row.setFocusable(focusable);

        viewHolder.labelText.setTextColor(labelColor);
        viewHolder.userCountText.setTextColor(userCountLabelColor);          // user count
        viewHolder.percentageText.setTextColor(percentageColor);
        viewHolder.monitorCountText.setTextColor(userMonitorCountLabelColor);
        viewHolder.arrowIcon.setImageDrawable(arrowDrawable);
    }

    /**
     * The monitored count shows activated users. The percentage is hidden behind "not applicable"
     * when the bundle has no users.
     */
    private void bindActivationItem(BundleSummary role, int userCount, RoleUserViewHolder holder) {

        int activationCount = role.getActivationCount();
        bindActivePercentage(holder, role, userCount);
        bindMonitorUserCount(holder, activationCount);
        bindActivationDetails(holder, role);

    }

    /**
     * Same as bindActivationItem, but the monitored count shows using users and the percentage is
     * the using percentage.
     */
    private void bindUsageItem(BundleEngagement role, int userCount, RoleUserViewHolder holder) {

        int usingCount = role.getUsingCount();
        bindUsingPercentage(holder, role, userCount);
        bindMonitorUserCount(holder, usingCount);
        bindUsageDetails(holder, role);

    }

    /**
     * labelColor, from the separation-line colour, is passed in the zero-users colour position.
     */
    private void bindActivationDetails(RoleUserViewHolder holder, BundleSummary roleInfo) {

        int labelColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.separationLine);

        int activeLabelColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.blueWhale);

        Drawable arrowDrawable = ContextCompat.getDrawable(context, R.drawable.monitor_right_arrow);

        bindActivationRow(holder, roleInfo, labelColor, activeLabelColor, arrowDrawable);
    }

    private void bindUsageDetails(RoleUserViewHolder holder, BundleEngagement roleUsage) {

        int activeLabelColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.blueWhale);
        int zeroUsersColor = ContextCompat.getColor(context, in.galrelix.rapl.R.color.separationLine);

        bindUsageRow(holder, roleUsage, activeLabelColor, zeroUsersColor);


    }


    /**
     * The record is tagged on the container so onRowClicked can read it back. The user count is
     * bound for both modes before the branch.
     */
    public void bindRow(RoleUserViewHolder holder, int position) {

        BundleRecord role = (BundleRecord) roles.get(position);


        holder.container.setTag(role);

        holder.nameText.setText(role.getName());

        int userCount = role.getUserCount();

        bindUserCount(holder, userCount);

        if (listType == RoleListType.ACTIVATION_ROLE_USER) {

            bindActivationItem((BundleSummary) role, userCount, holder);

        } else {

            bindUsageItem((BundleEngagement) role, userCount, holder);
        }
    }

    /**
     * Every row uses the one role layout, whatever the viewType.
     */
    @Override
    public RoleUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RoleRowBinding b = RoleRowBinding.inflate(inflater, parent, false);
        return new RoleUserViewHolder(b);

    }

    /**
     * Replaces the rows and the threshold together, then rebinds every row, so the colours are
     * recomputed against the new activeCount.
     */
    public void updateData(List datalist, Integer activeCount) {
        roles.clear();
        roles.addAll(datalist);
        this.activeCount = activeCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoleUserViewHolder viewHolder = (RoleUserViewHolder) holder;
        bindRow(viewHolder, position);


    }

    /**
     * Maps the role row binding's views to fields. The fonts are applied once when the holder is
     * built.
     */
    static class RoleUserViewHolder extends RecyclerView.ViewHolder {

        final View root;
        final TextView nameText;
        final TextView labelText;
        final TextView userCountText;
        final TextView percentageText;
        final ConstraintLayout container;
        final TextView monitorCountText;
        final ImageView arrowIcon;
        final ImageView endIcon;
        final ImageView startIcon;

        RoleUserViewHolder(RoleRowBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            nameText = binding.roleName;
            labelText = binding.inWrapper;
            userCountText = binding.userCount;
            percentageText = binding.inNotActiveWrapper;
            container = binding.row;
            monitorCountText = binding.inUserCount;
            arrowIcon = binding.inButton;
            endIcon = binding.inUserCountImage;
            startIcon = binding.inPie;
            applyFonts();
        }

        private void applyFonts() {
            Typeface body = FontManager.getFont("worksansRegular");
            Typeface semiBold = FontManager.getFont("worksansSemiBold");

            nameText.setTypeface(semiBold);
            labelText.setTypeface(semiBold);
            userCountText.setTypeface(body);
            percentageText.setTypeface(body);
            monitorCountText.setTypeface(body);
        }
    }


}
