/*
 * Binds a list of UsageStatsUser records into RecyclerView rows. Each row shows the name, an
 * avatar loaded with Glide, and a background picked by usage status. It also shows a last-used
 * line and a strip of colored trend dots parsed from the user's comma-separated engagement trend.
 * The row's more button carries its user as a view tag. Tapping it inflates a popup with remind,
 * call and flag entries, places it beside the row, and wires the call entry to the dialer. The
 * constructor's list is kept and refilled in place by setUsers. The context must be an Activity,
 * because the popup code casts it to one.
 */
package app.monitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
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

import in.galrelix.rapl.helpers.OkHttpGlideModule;
import in.galrelix.rapl.monitor.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.engagement.UsageStatsUser;
import app.ui.binding.MonitorUserListingPopupMenuBinding;
import app.ui.binding.UsageUserListItemBinding;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import com.bumptech.glide.request.RequestOptions;

public class UserListAdapter extends RecyclerView.Adapter {
    /**
     * Looks up the row's child views once and sets fonts on the name, status and weekly-usage text
     * views at creation time.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final LinearLayout container;
        final TextView nameView;
        final TextView statusView;
        final TextView levelView;
        final ImageView avatarView;
        final LinearLayout trendContainer;
        final ImageButton actionButton;
        final LinearLayout moreButton;

        UserViewHolder(UsageUserListItemBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.container = binding.container;
            this.nameView = binding.userName;
            this.nameView.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.statusView = binding.lastInvited;
            this.statusView.setTypeface(FontManager.getFont("worksansRegular"));
            this.actionButton = binding.more;
            this.moreButton = binding.moreLayout;
            this.avatarView = binding.userImage;
            this.levelView = binding.weekUsage;
            this.levelView.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.trendContainer = binding.trendIndicationLayout;
        }
    }

    private final Context context;
    /**
     * Holds UsageStatsUser items; onBindItem casts each element. This is the caller's own list
     * object, so setUsers changes it for the caller too.
     */
    private final List users;


    public UserListAdapter(Context context, List users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Remind and flag only show the under-construction toast and dismiss. Call dials the captured
     * user's number, and each lambda closes this popup instance.
     */
    private void bindPopupListeners(final UsageStatsUser user, LinearLayout remindLayout, LinearLayout callLayout, RelativeLayout flagLayout, final PopupWindow popupWindow) {
        remindLayout.setOnClickListener((View.OnClickListener) v -> showUnderConstruction(popupWindow, v));
        callLayout.setOnClickListener((View.OnClickListener) v -> dialNumber(user, popupWindow, v));
        flagLayout.setOnClickListener((View.OnClickListener) v -> showComingSoon(popupWindow, v));
    }

    private void showUnderConstruction(final PopupWindow popupWindow, View v) {
        AppHelper.showLongToast(this.context, this.context.getString(R.string.under_construction));
        popupWindow.dismiss();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without calling. A null number gives
     * an error toast instead, and the popup closes either way.
     */
    private void dialNumber(final UsageStatsUser user, final PopupWindow popupWindow, View v) {
        if (user.getMobileNumber() != null) {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + user.getMobileNumber()));
            this.context.startActivity(intent);
        } else {
            AppHelper.showLongToast(this.context, this.context.getString(R.string.error_no_mobile_number));
        }
        popupWindow.dismiss();
    }

    /**
     * Sets name, avatar, trend dots, status and click handler on every bind, so nothing from a
     * recycled row's previous user survives.
     */
    public void onBindItem(final UserViewHolder holder, int index) {
        final UsageStatsUser user = (UsageStatsUser) this.users.get(index);
        holder.nameView.setText(user.getFullName());
        loadAvatar(holder, user);
        bindTrend(holder, user);
        bindStatus(holder, user);
        bindClick(holder, user);
    }

    private void bindTrend(UserViewHolder holder, UsageStatsUser user) {
        // Splits the trend on commas and reverses it, so the last entry in the string becomes the
        // first dot. Example: "USING,DORMANT,NOT_USING" yields red, blue, green. An empty trend
        // string splits to an empty array and shows no dots.
        List<String> trendIndices = Arrays.asList(TextUtils.split(user.getEngagementTrend(), ","));
        Collections.reverse(trendIndices);
        // Removes the dots from a previous bind; without this, a recycled row would append new
        // dots after the old ones.
        holder.trendContainer.removeAllViews();
        addTrendDots(holder, trendIndices);
    }

    /**
     * Creates one wrap-content ImageView per trend entry with 3px horizontal margins. setMargins
     * takes raw pixels, not dp.
     */
    private void addTrendDots(final UserViewHolder holder, List<String> trendIndices) {
        Iterator<String> iterator = trendIndices.iterator();
        while (iterator.hasNext()) {
            Drawable backgroundDrawable;
            ImageView trendImage = new ImageView(this.context);
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2);
            params.setMargins(3, 0, 3, 0);
            trendImage.setLayoutParams(params);
            // Each known value tints the same dot drawable with SRC_IN, so only the dot's shape
            // keeps the color. Values other than the three listed become gray.
            switch (iterator.next()) {
                case "NOT_USING":
                    backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.trend_dot);
                    backgroundDrawable.setColorFilter(ContextCompat.getColor(this.context, in.galrelix.rapl.R.color.red), PorterDuff.Mode.SRC_IN);
                    break;
                case "USING":
                    backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.trend_dot);
                    backgroundDrawable.setColorFilter(ContextCompat.getColor(this.context, in.galrelix.rapl.R.color.kellyGreen), PorterDuff.Mode.SRC_IN);
                    break;
                case "DORMANT":
                    backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.trend_dot);
                    backgroundDrawable.setColorFilter(ContextCompat.getColor(this.context, in.galrelix.rapl.R.color.navyBlue), PorterDuff.Mode.SRC_IN);
                    break;
                default:
                    backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.trend_dot);
                    backgroundDrawable.setColorFilter(ContextCompat.getColor(this.context, in.galrelix.rapl.R.color.gray), PorterDuff.Mode.SRC_IN);
                    break;
            }
            trendImage.setImageDrawable(backgroundDrawable);
            holder.trendContainer.addView(trendImage);
        }
    }

    /**
     * Switching on a String throws when it is null, so the status must be non-null. The white
     * color set first is always replaced, because every case, including default, sets a drawable.
     */
    private void bindStatus(UserViewHolder holder, UsageStatsUser user) {
        String status = user.getStatus();
        holder.container.setBackgroundColor(ContextCompat.getColor(this.context, in.galrelix.rapl.R.color.white));
        holder.statusView.setText("");
        switch (status) {
            case "NOT_USING":
                holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.not_active_user));
                break;
            case "USING":
                holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.active_user));
                break;
            // Every status other than NOT_USING and USING, DORMANT included, gets the dormant
            // background.
            default:
                holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.dormant));
                break;
        }
        // The last-used text is set for every status. A null date shows the no-attempts text
        // instead.
        Date lastAttempted = user.getLastUsedAt();
        if (lastAttempted != null) {
            holder.statusView.setText(String.format(this.context.getResources().getString(R.string.monitor_last_attempted), new Object[]{DateHelpersKt.formatRelativeSpan(lastAttempted)}));
        } else {
            holder.statusView.setText(this.context.getResources().getString(R.string.no_attempts_yet));
        }
    }

    private void bindClick(UserViewHolder holder, UsageStatsUser user) {
        // Stores the user on the button so showActionMenu can read it. It is refreshed on each
        // bind to match the recycled row's current user.
        holder.moreButton.setTag(user);
        holder.moreButton.setOnClickListener(v -> showActionMenu(v));
    }

    /**
     * Builds a fresh popup on every tap from the tagged user. If the system inflater service is
     * null, nothing is shown.
     */
    private void showActionMenu(View v) {
        UsageStatsUser userData = (UsageStatsUser) v.getTag();
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            MonitorUserListingPopupMenuBinding binding = MonitorUserListingPopupMenuBinding.inflate(LayoutInflater.from(this.context));
            View popupView = binding.getRoot();
            // The remind entry is looked up by id on the inflated root, while the others come from
            // the binding fields.
            LinearLayout remindLayout = (LinearLayout) popupView.findViewById(R.id.btn_remind);
            LinearLayout callLayout = binding.btnCall;
            RelativeLayout flagLayout = binding.btnFlag;
            binding.remindWrapper.setTypeface(FontManager.getFont("worksansRegular"));
            binding.callWrapper.setTypeface(FontManager.getFont("worksansRegular"));
            binding.flagWrapper.setTypeface(FontManager.getFont("worksansRegular"));
            binding.selectedFlagWrapper.setTypeface(FontManager.getFont("worksansSemiBold"));
            // Passing -2 for both sizes means WRAP_CONTENT, and true makes the window focusable.
            PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
            // ColorDrawable(-1) is opaque white (0xFFFFFFFF).
            popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
            popupWindow.setElevation(8.0f);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            bindPopupListeners(userData, remindLayout, callLayout, flagLayout, popupWindow);
            showPopupAbove(v, popupView, popupWindow);
        }
    }

    // Places the popup beside the row and lifts it when it would run past the bottom of the list.
    private void showPopupAbove(View v, View popupView, PopupWindow popupWindow) {
        // Assumes the button sits two levels deep. The grandparent's size is the bound the popup
        // must fit inside, and the parent is the strip it aligns to.
        View nested = (View) v.getParent().getParent();
        View linearLayout = (View) v.getParent();
        int toolBarHeight = nested.getHeight();
        int screenWidth = nested.getWidth();
        // Measures the popup unconstrained to get its natural width and height before it is shown.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Starts from the parent's start plus end padding minus 20px, then adds the shift that
        // aligns the popup's right edge with the bounds. Example: padding 16 + 16 - 20 = 12, plus
        // 1080 - (900 + 150 + 300) = -270, gives -258. Unlike the member list, there is no RTL
        // branch here.
        int xOfset = linearLayout.getPaddingStart() + linearLayout.getPaddingEnd() - 20;
        xOfset += screenWidth - ((linearLayout.getLeft() + linearLayout.getWidth()) + popupView.getMeasuredWidth());
        // When the parent's bottom plus the popup height passes the bound's height, the popup
        // lifts by the overflow; otherwise it sits 60px up. Example: height 1000, top 800, row
        // height 100, popup 300 gives -200.
        int yOfset = toolBarHeight < (linearLayout.getHeight() + linearLayout.getTop()) + popupView.getMeasuredHeight() ? toolBarHeight - ((linearLayout.getTop() + linearLayout.getHeight()) + popupView.getMeasuredHeight()) : -60;
        // Skips showing the window for an activity that is already finishing.
        if (!((Activity) this.context).isFinishing()) {
            popupWindow.showAsDropDown(v, xOfset, yOfset);
        }
    }

    private void loadAvatar(UserViewHolder holder, UsageStatsUser user) {
        String avatar = user.getAvatar();
        // Falls back to the account icon when there is no avatar or the activity is no longer
        // alive, since Glide.with rejects a destroyed activity.
        if (avatar == null || !AppHelper.isActivityAlive(this.context)) {
            holder.avatarView.setImageResource(in.galrelix.rapl.R.drawable.ic_account_circle);
        } else {
            // Loads through the OkHttpGlideModule URL wrapper, uses the account icon as both
            // placeholder and error image, and center-crops the result.
            Glide.with(this.context).load(OkHttpGlideModule.getGlideUrl(this.context, avatar)).apply(new RequestOptions().placeholder(in.galrelix.rapl.R.drawable.ic_account_circle)
                            .error(in.galrelix.rapl.R.drawable.ic_account_circle)).apply(RequestOptions.centerCropTransform()).into(holder.avatarView);
        }
    }

    /**
     * Gives the same under-construction toast as the remind entry and dismisses the popup.
     */
    private void showComingSoon(final PopupWindow popupWindow, View v) {
        AppHelper.showLongToast(this.context, this.context.getString(R.string.under_construction));
        popupWindow.dismiss();
    }

    /**
     * Clears and refills the shared list, then rebinds every row, since no finer-grained change is
     * reported.
     */
    public void setUsers(List<UsageStatsUser> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but leaves attaching the row to the
        // RecyclerView.
        return new UserViewHolder(UsageUserListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns UserViewHolder.
        onBindItem((UserViewHolder) holder, position);
    }
}
