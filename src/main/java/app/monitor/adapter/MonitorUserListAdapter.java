/*
 * Shows a list of monitored users in a RecyclerView, in one of two modes chosen by screenType: an
 * activation mode (invited or active, with a date line) or a usage mode (engagement status, last
 * attempt and a row of trend dots). onCreateViewHolder and bindUser both call isActivationScreen,
 * so the holder type and the record casts always follow the same mode. onBindViewHolder goes
 * through bindUser, which fills the shared name and avatar, then the mode-specific views, and last
 * tags the row's "more" area with its record. Tapping that area opens a popup whose remind, call
 * and flag entries each act and then dismiss it.
 */
package app.monitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.engagement.InvitedUser;
import app.engagement.UserEngagement;
import app.monitor.model.MonitorUserSummary;
import app.ui.binding.RoleUsageUserRowBinding;
import app.ui.binding.RoleUserRowBinding;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import in.galrelix.rapl.helpers.OkHttpGlideModule;
import in.galrelix.rapl.monitor.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MonitorUserListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied: updateData clears and refills this same list, so the list
     * given to the constructor must be mutable and is changed in place. Elements must be
     * InvitedUser in activation mode and UserEngagement otherwise, or the casts in bindUser throw
     * ClassCastException.
     */
    private final List users;
    /**
     * Compared with equals in isActivationScreen, so a null value throws NullPointerException on
     * the first create or bind.
     */
    private final String screenType;
    /**
     * Must be an Activity: showPopupAbove casts it to one, and the call and popup actions start
     * activities and inflate views from it.
     */
    private final Context context;


    public MonitorUserListAdapter(Context context, List users, String screenType) {
        this.context = context;
        this.users = users;
        this.screenType = screenType;
    }

    /**
     * The record is captured only by the call entry's lambda. The other two entries need just the
     * popup, which each of the three handlers dismisses.
     */
    private void setPopupClickListeners(MonitorUserSummary userRecord,
                                        LinearLayout remindEntry,
                                        LinearLayout callEntry,
                                        RelativeLayout flagEntry,
                                        PopupWindow popupWindow) {

        remindEntry.setOnClickListener(v -> onUnderConstructionClicked(popupWindow, v));
        callEntry.setOnClickListener(v -> onCallClicked(userRecord, popupWindow, v));
        flagEntry.setOnClickListener(v -> onFlagClicked(popupWindow, v));
    }
    /**
     * Only the two activation strings select activation mode. Any other value, including an
     * unknown one, selects usage mode.
     */
    private boolean isActivationScreen() {
        return screenType.equals("Activation_filter_by")
                || screenType.equals("Activation_sort_by");
    }

    private void onUnderConstructionClicked(PopupWindow popupWindow, View v) {

        AppHelper.showLongToast(context, context.getString(R.string.under_construction));

        popupWindow.dismiss();

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and does not place the call.
     * For example, "98765" becomes the URI "tel:98765". A null number shows a toast instead, and
     * the popup is dismissed in both cases.
     */
    private void onCallClicked(MonitorUserSummary userRecord, PopupWindow popupWindow, View v) {

        if (userRecord.getMobileNumber() != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + userRecord.getMobileNumber()));
            context.startActivity(intent);
        } else {
            AppHelper.showLongToast(context, context.getString(R.string.error_no_mobile_number));
        }

        popupWindow.dismiss();
    }

    private void onFlagClicked(PopupWindow popupWindow, View v) {

        AppHelper.showLongToast(context, context.getString(R.string.under_construction));

        popupWindow.dismiss();
    }

    /**
     * The record is stored as the view's tag so one lambda can read it back in onMoreClicked.
     * Rebinding overwrites the tag, so a recycled row always points at its current record.
     */
    private void bindUserClick(BaseUserViewHolder holder, MonitorUserSummary userRecord) {

        holder.moreContainer.setTag(userRecord);
        holder.moreContainer.setOnClickListener(v -> onMoreClicked(v));
    }

    private void bindActivationUser(ActivationUserViewHolder holder, InvitedUser userRecord, String status) {

        // Cleared first because holders are recycled. Without this, an active user with no
        // activation date would keep the previous row's date text.
        holder.dateText.setText("");

        // The constant-first equals handles a null status. Null or any status other than "ACTIVE"
        // falls to the not-active branch.
        if ("ACTIVE".equals(status)) {
            holder.userContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.active_user));
            Date activationDate = userRecord.getActivatedAt();
            if (activationDate != null)
                holder.dateText.setText(String.format(context.getResources().getString(R.string.monitor_activated_date_format), DateHelpersKt.formatRelativeSpan(activationDate)));
        } else {
            holder.userContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.not_active_user));
            Date invitationDate = userRecord.getLastInvitedAt();

            if (invitationDate != null) {
                holder.dateText.setText(String.format(context.getResources().getString(R.string.monitor_last_invited_date_format), DateHelpersKt.formatRelativeSpan(invitationDate)));
            } else {
                holder.dateText.setText(context.getResources().getString(R.string.not_invited_yet));
            }
        }

    }

    /**
     * Loads the avatar through Glide with a circle crop, using the account icon as both
     * placeholder and error image. When the id is null, or the context is not reported alive, the
     * icon is set directly, which also replaces any image left in a recycled holder.
     */
    private void loadUserImage(BaseUserViewHolder holder, String imageId) {

        if (imageId != null && AppHelper.isActivityAlive(context)) {

            Glide.with(context).load(OkHttpGlideModule.buildGlideUrl(context, imageId))
                    .apply(new RequestOptions().placeholder(in.galrelix.rapl.R.drawable.ic_account_circle).error(in.galrelix.rapl.R.drawable.ic_account_circle))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.avatarImage);
        } else {
            holder.avatarImage.setImageResource(in.galrelix.rapl.R.drawable.ic_account_circle);
        }
    }


    /**
     * Switching on a String throws NullPointerException when the status is null. Any status other
     * than "USING" or "NOT_USING" gets the dormant background.
     */
    private void bindUsageUser(UsageUserViewHolder holder, UserEngagement userRecord) {

        String status = userRecord.getEngagementStatus();

        holder.userContainer.setBackgroundColor(ContextCompat.getColor(context, in.galrelix.rapl.R.color.white));

        // Reset for recycled holders. Both branches below then always set new text: the last-used
        // time, or the "no attempts" string when the date is null.
        holder.lastAttemptText.setText("");
        switch (status) {
            case "USING":
                holder.userContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.active_user));
                break;
            case "NOT_USING":
                holder.userContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.not_active_user));
                break;
            default:
                holder.userContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.dormant));
                break;
        }


        Date utilisationDate = userRecord.getLastUsedAt();

        if (utilisationDate != null) {
            holder.lastAttemptText.setText(String.format(context.getResources().getString(R.string.monitor_last_attempted), DateHelpersKt.formatRelativeSpan(utilisationDate)));
        } else {
            holder.lastAttemptText.setText(context.getResources().getString(R.string.no_attempts_yet));
        }


    }

    /**
     * Appends one dot per trend entry, in list order. It does not clear the container, so
     * bindUsageRecord must remove the old dots first.
     */
    private void bindTrendDots(UsageUserViewHolder holder, List<String> userTrend) {

        for (String dayLevelTrend : userTrend) {

            ImageView dot = new ImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 3 px gap does not scale with screen density.
            params.setMargins(3, 0, 3, 0);
            dot.setLayoutParams(params);

            Drawable dotDrawable;

            // The dot colours are green for "USING", red for "NOT_USING", navy for "DORMANT" and
            // gray for anything else. A null entry throws NullPointerException in the switch.
            switch (dayLevelTrend) {
                case "USING":
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.trend_dot);
                    dotDrawable.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.kellyGreen), PorterDuff.Mode.SRC_IN);
                    break;
                case "NOT_USING":
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.trend_dot);
                    dotDrawable.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.red), PorterDuff.Mode.SRC_IN);
                    break;
                case "DORMANT":
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.trend_dot);
                    dotDrawable.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.navyBlue), PorterDuff.Mode.SRC_IN);
                    break;
                default:
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.trend_dot);
                    dotDrawable.setColorFilter(ContextCompat.getColor(context, in.galrelix.rapl.R.color.gray), PorterDuff.Mode.SRC_IN);
                    break;
            }

            dot.setImageDrawable(dotDrawable);
            holder.dotsContainer.addView(dot);
        }
    }

    /**
     * Positions the popup relative to the anchor, using the anchor's parent (the row) and
     * grandparent (the list) for geometry. Both must already be laid out, so their sizes are
     * non-zero.
     */
    private void showPopupAbove(View anchor, View popupView, PopupWindow popupWindow) {
        View parentLevel2 = (View) anchor.getParent().getParent();
        View parentLevel1 = (View) anchor.getParent();

        int parentHeight = parentLevel2.getHeight();
        int parentWidth = parentLevel2.getWidth();

        // Measured with UNSPECIFIED specs so the measured width and height are valid before the
        // popup is shown.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Shift the popup up when it would run past the bottom of the list
        int positionY = parentHeight < parentLevel1.getHeight() + parentLevel1.getTop() + popupView.getMeasuredHeight() ? parentHeight - (parentLevel1.getTop() + parentLevel1.getHeight() + popupView.getMeasuredHeight()) : -60;

        // In left-to-right layouts: list width 1080, row left 0, row width 1080, popup width 400
        // gives 1080 − 1480 + 50 = −350. In right-to-left layouts the x offset is simply the row's
        // left minus 50.
        int positionX = AppHelper.isRtlLanguage() ? parentLevel1.getLeft() - 50 : (parentWidth - (parentLevel1.getLeft() + parentLevel1.getWidth() + popupView.getMeasuredWidth())) + 50;

        // The cast throws if the context is not an Activity. Showing a popup on a finishing
        // activity is skipped.
        if (!((Activity) context).isFinishing()) {
            popupWindow.showAsDropDown(anchor, positionX, positionY);
        }
    }

    /**
     * Reverses the trend order before drawing, so the last element of the returned array becomes
     * the first dot. A null trend array makes Arrays.asList throw NullPointerException.
     */
    private void bindUsageRecord(UsageUserViewHolder holder, UserEngagement userRecord) {

        List<String> userTrend = Arrays.asList(userRecord.getEngagementTrend());
        Collections.reverse(userTrend);
        // Required because holders are recycled. Without it, each bind would add another set of
        // dots to the earlier ones.
        holder.dotsContainer.removeAllViews();
        bindTrendDots(holder, userTrend);
    }

    /**
     * Reads the record back from the tag that bindUserClick set. If no inflater is available, the
     * tap does nothing.
     */
    private void onMoreClicked(View v) {

        MonitorUserSummary userRecord = (MonitorUserSummary) v.getTag();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {

            // A throwaway LinearLayout is passed as the parent so the root's layout params
            // resolve. Passing false keeps the popup layout unattached.
            View layout = inflater.inflate(R.layout.monitor_user_listing_popup_menu, new LinearLayout(context), false);

            LinearLayout remindEntry = layout.findViewById(R.id.btn_remind);
            LinearLayout callEntry = layout.findViewById(R.id.btn_call);
            RelativeLayout flagEntry = layout.findViewById(R.id.btn_flag);

            TextView remindWrapper = layout.findViewById(R.id.remind_wrapper);
            remindWrapper.setTypeface(FontManager.getFont("worksansRegular"));

            TextView callWrapper = layout.findViewById(R.id.call_wrapper);
            callWrapper.setTypeface(FontManager.getFont("worksansRegular"));

            TextView flagWrapper = layout.findViewById(R.id.flag_wrapper);
            flagWrapper.setTypeface(FontManager.getFont("worksansRegular"));

            TextView selectedFlagWrapper = layout.findViewById(R.id.selected_flag_wrapper);
            selectedFlagWrapper.setTypeface(FontManager.getFont("worksansSemiBold"));

            PopupWindow popupWindow = new PopupWindow(
                    layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    true
            );

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

            popupWindow.setElevation(8);

            // Being focusable and outside-touchable with a background lets a tap outside the popup
            // dismiss it. The back key dismisses it too.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            setPopupClickListeners(userRecord, remindEntry, callEntry, flagEntry, popupWindow);

            showPopupAbove(v, layout, popupWindow);
        }
    }


    /**
     * The order is shared fields, then the mode-specific views, then the click tag. The holder
     * must be the subclass that onCreateViewHolder made for the same screenType.
     */
    public void bindUser(BaseUserViewHolder holder, int position) {

        MonitorUserSummary userRecord = (MonitorUserSummary) users.get(position);

        holder.nameText.setText(userRecord.getFullName());
        holder.userContainer.setBackgroundColor(ContextCompat.getColor(context, in.galrelix.rapl.R.color.white));

        loadUserImage(holder, userRecord.getAvatar());


        if (isActivationScreen()) {
            InvitedUser activationRecord = (InvitedUser) userRecord;
            bindActivationUser((ActivationUserViewHolder) holder, activationRecord, activationRecord.getStatus());

        } else {
            UserEngagement usageRecord = (UserEngagement) userRecord;
            bindUsageUser((UsageUserViewHolder) holder, usageRecord);
            bindUsageRecord((UsageUserViewHolder) holder, usageRecord);
        }
        bindUserClick(holder, userRecord);
    }

    /**
     * viewType is ignored. Each adapter instance inflates a single row layout, picked by
     * screenType.
     */
    @Override
    public BaseUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(isActivationScreen()){
            RoleUserRowBinding b =
                    RoleUserRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ActivationUserViewHolder(b);
        }
        RoleUsageUserRowBinding b =
                RoleUsageUserRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UsageUserViewHolder(b);



    }


    /**
     * Rebinds every row through notifyDataSetChanged, with no item-level animation. The data list
     * must be a separate list from the adapter's own one: clearing the adapter's list first would
     * also empty it.
     */
    public void updateData(List datalist) {
        users.clear();
        users.addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseUserViewHolder viewHolder = (BaseUserViewHolder) holder;
        bindUser(viewHolder, position);


    }

    /**
     * Holds the views both row layouts share, looked up by id. Both layouts must therefore contain
     * these ids.
     */
    static abstract class BaseUserViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;

        final ImageView avatarImage;


        final View root;

        final LinearLayout userContainer;

        final LinearLayout moreContainer;

        BaseUserViewHolder(View v) {
            super(v);
            root = v;

            userContainer = v.findViewById(R.id.user_list);

            nameText = v.findViewById(R.id.user_name);
            // Fonts are applied once per holder when it is created, not on each bind.
            nameText.setTypeface(FontManager.getFont("worksansSemiBold"));

            avatarImage = v.findViewById(R.id.user_image);

            // Receives both the record tag and the click listener that opens the popup.
            moreContainer = v.findViewById(R.id.more_layout);
        }
    }

    /**
     * Activation-mode row, built from the row binding. dateText shows either the activation or the
     * invitation time.
     */
    static class ActivationUserViewHolder extends BaseUserViewHolder {

        final TextView dateText;

        final ImageButton actionButton;

        ActivationUserViewHolder(RoleUserRowBinding binding) {

            super(binding.getRoot());

            dateText = binding.lastInvited;
            dateText.setTypeface(FontManager.getFont("worksansRegular"));

            actionButton = binding.more;
        }
    }

    /**
     * Usage-mode row. dotsContainer is cleared and refilled on every bind.
     */
    static class UsageUserViewHolder extends BaseUserViewHolder {

        final TextView lastAttemptText;

        final ImageButton moreButton;

        final TextView usageText;

        final LinearLayout dotsContainer;

        UsageUserViewHolder(RoleUsageUserRowBinding binding) {
            super(binding.getRoot());

            lastAttemptText = binding.lastInvited;
            lastAttemptText.setTypeface(FontManager.getFont("worksansRegular"));

            moreButton = binding.more;

            usageText = binding.weekUsage;
            usageText.setTypeface(FontManager.getFont("worksansSemiBold"));

            dotsContainer = binding.trendIndicationLayout;

        }
    }


}
