/*
 * Binds a list of UserProfile records into RecyclerView rows. Each row shows the name, an avatar
 * loaded with Glide, and a status line whose background and text depend on whether the status is
 * ACTIVE. The row's more button carries its member as a view tag. Tapping it inflates a popup with
 * remind, call and flag entries, places it beside the row, and wires the call entry to the phone
 * dialer. The list given to the constructor is kept and refilled in place by setMembers. The
 * context must be an Activity, because the popup code casts it to one.
 */
package app.monitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import in.galrelix.rapl.helpers.OkHttpGlideModule;
import in.galrelix.rapl.monitor.R;

import java.util.Date;
import java.util.List;

import app.engagement.UserProfile;
import app.ui.binding.ActivationUserListItemBinding;
import app.ui.binding.MonitorUserListingPopupMenuBinding;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import com.bumptech.glide.request.RequestOptions;

public class MemberListAdapter extends RecyclerView.Adapter {
    /**
     * Looks up the row's child views once and sets their fonts when the holder is created, so
     * binding a recycled row does not repeat that work.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final LinearLayout container;
        final TextView nameView;
        final TextView statusView;
        final ImageView avatarView;
        final ImageButton inviteButton;
        final LinearLayout moreButton;


        MemberViewHolder(ActivationUserListItemBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.container = binding.container;
            this.nameView = binding.userName;
            this.nameView.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.statusView = binding.lastInvited;
            this.statusView.setTypeface(FontManager.getFont("worksansRegular"));
            this.inviteButton = binding.more;
            this.moreButton = binding.moreLayout;
            this.avatarView = binding.userImage;
        }
    }

    private final Context context;
    /**
     * Holds UserProfile items; onBindItem casts each element. This is the caller's own list
     * object, so setMembers changes what the caller sees too.
     */
    private final List members;

    public MemberListAdapter(Context context, List users) {
        this.context = context;
        this.members = users;
    }

    /**
     * Remind and flag both only show the under-construction toast and close the popup. Only call
     * does real work, and the lambdas capture this row's member and this popup instance.
     */
    private void bindPopupListeners(final UserProfile member, LinearLayout remindLayout, LinearLayout callLayout, RelativeLayout flagLayout, final PopupWindow popupWindow) {
        remindLayout.setOnClickListener((View.OnClickListener) v -> showUnderConstruction(popupWindow, v));
        callLayout.setOnClickListener((View.OnClickListener) v -> dialNumber(member, popupWindow, v));
        flagLayout.setOnClickListener((View.OnClickListener) v -> showComingSoon(popupWindow, v));
    }

    private void showUnderConstruction(final PopupWindow popupWindow, View v) {
        AppHelper.showLongToast(this.context, this.context.getString(R.string.under_construction));
        popupWindow.dismiss();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. A null
     * number shows an error toast instead. The popup is dismissed in both cases.
     */
    private void dialNumber(final UserProfile member, final PopupWindow popupWindow, View v) {
        if (member.getMobileNumber() != null) {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + member.getMobileNumber()));
            this.context.startActivity(intent);
        } else {
            AppHelper.showLongToast(this.context, this.context.getString(R.string.error_no_mobile_number));
        }
        popupWindow.dismiss();
    }

    /**
     * Fills one row. Name, avatar, status and click handler are all set on every bind, so a
     * recycled holder never keeps values from the member it showed before.
     */
    public void onBindItem(final MemberViewHolder holder, int index) {
        final UserProfile member = (UserProfile) this.members.get(index);
        holder.nameView.setText(member.getFullName());
        loadAvatar(holder, member);
        bindStatus(holder, member);
        bindClick(holder, member);
    }

    private void bindStatus(MemberViewHolder holder, UserProfile member) {
        String status = member.getStatus();
        // Resets the background and text first; bindStatusDate then replaces the background in
        // both branches, and a branch that sets no text leaves this empty string.
        holder.container.setBackgroundColor(ContextCompat.getColor(this.context, in.galrelix.rapl.R.color.white));
        holder.statusView.setText("");
        bindStatusDate(holder, member, status);
    }

    private void bindStatusDate(MemberViewHolder holder, UserProfile member, String status) {
        // Calling equals on the literal means a null status does not throw; it falls to the
        // inactive branch below.
        if ("ACTIVE".equals(status)) {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.active_user));
            Date activatedAt = member.getActivatedAt();
            // An ACTIVE member with no activation date keeps the empty status text set in
            // bindStatus.
            if (activatedAt != null) {
                // The resource string is a format pattern whose single placeholder receives the
                // relative span computed from the activation date.
                holder.statusView.setText(String.format(this.context.getResources().getString(R.string.monitor_activated_date_format), new Object[]{DateHelpersKt.formatRelativeSpan(activatedAt)}));
                return;
            }
            return;
        }
        holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.not_active_user));
        Date lastInvitedAt = member.getLastInvitedAt();
        // With no invite date the row shows the not-invited-yet text rather than a blank line.
        if (lastInvitedAt != null) {
            holder.statusView.setText(String.format(this.context.getResources().getString(R.string.monitor_last_invited_date_format), new Object[]{DateHelpersKt.formatRelativeSpan(lastInvitedAt)}));
        } else {
            holder.statusView.setText(this.context.getResources().getString(R.string.not_invited_yet));
        }
    }

    private void bindClick(MemberViewHolder holder, UserProfile member) {
        // The tag lets the single click handler find the member for this row. It is re-set on
        // every bind, so a recycled row points at its current member.
        holder.moreButton.setTag(member);
        holder.moreButton.setOnClickListener(MemberListAdapter.this::showActionMenu);
    }

    /**
     * Reads the member back from the clicked view's tag, then builds a new popup on each tap;
     * nothing is reused between taps.
     */
    private void showActionMenu(View v) {
        UserProfile member = (UserProfile) v.getTag();
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When the system inflater service is null the tap does nothing. The inflation itself goes
        // through LayoutInflater.from.
        if (layoutInflater != null) {
            MonitorUserListingPopupMenuBinding binding = MonitorUserListingPopupMenuBinding.inflate(LayoutInflater.from(this.context));
            LinearLayout popupView = binding.getRoot();
            LinearLayout remindLayout = binding.btnRemind;
            LinearLayout callLayout = binding.btnCall;
            RelativeLayout flagLayout = binding.btnFlag;
            binding.remindWrapper.setTypeface(FontManager.getFont("worksansRegular"));
            binding.callWrapper.setTypeface(FontManager.getFont("worksansRegular"));
            binding.flagWrapper.setTypeface(FontManager.getFont("worksansRegular"));
            binding.selectedFlagWrapper.setTypeface(FontManager.getFont("worksansSemiBold"));
            // Passing -2 for both sizes means WRAP_CONTENT, and true makes the window focusable.
            PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
            // ColorDrawable(-1) is opaque white (0xFFFFFFFF), giving the popup a solid background
            // to draw the elevation shadow against.
            popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
            popupWindow.setElevation(8.0f);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            bindPopupListeners(member, remindLayout, callLayout, flagLayout, popupWindow);
            showPopupAbove(v, popupView, popupWindow);
        }
    }

    // Places the popup beside the row (mirrored for RTL) and lifts it when it would run past the bottom of the list.
    private void showPopupAbove(View v, View popupView, PopupWindow popupWindow) {

        // Assumes the button sits two levels inside a View hierarchy. The grandparent's height and
        // width act as the bounds the popup must fit in, and the parent is the row strip the popup
        // is aligned to.
        View nested = (View) v.getParent().getParent();
        View linearLayout = (View) v.getParent();
        int toolBarHeight = nested.getHeight();
        int screenWidth = nested.getWidth();
        // Measuring with UNSPECIFIED specs gives the popup's natural size before it is shown,
        // which the offset math below needs.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOfset;
        // In RTL the popup shifts 50px left of the parent's left edge. Otherwise the offset lines
        // the popup's right edge up with the bounds' right edge and then moves it 50px right.
        // Example: width 1080, parent left 900 and width 150, popup width 300 gives 1080 - (1050 +
        // 300) + 50 = -220.
        if (AppHelper.isRtlLanguage()) {
            xOfset = linearLayout.getLeft() - 50;
        } else {
            xOfset = screenWidth - ((linearLayout.getLeft() + linearLayout.getWidth()) + popupView.getMeasuredWidth());
            xOfset += 50;
        }

        // If the parent's bottom plus the popup height exceeds the bounds, the popup moves up by
        // the overflow; otherwise it sits 60px up. Example: height 1000, top 800, row height 100,
        // popup 300 gives 1000 - 1200 = -200.
        int yOfset = toolBarHeight < (linearLayout.getHeight() + linearLayout.getTop()) + popupView.getMeasuredHeight() ? toolBarHeight - ((linearLayout.getTop() + linearLayout.getHeight()) + popupView.getMeasuredHeight()) : -60;
        // Showing a window for an activity that is already finishing can fail, so the popup is
        // skipped in that case.
        if (!((Activity) this.context).isFinishing()) {
            popupWindow.showAsDropDown(v, xOfset, yOfset);
        }
    }

    private void loadAvatar(MemberViewHolder holder, UserProfile user) {
        String avatar = user.getAvatar();
        // Uses the placeholder directly when there is no avatar or the activity is no longer
        // alive; Glide.with rejects a destroyed activity.
        if (avatar == null || !AppHelper.isActivityAlive(this.context)) {
            holder.avatarView.setImageResource(in.galrelix.rapl.R.drawable.ic_account_circle);
        } else {
            // The URL is wrapped by OkHttpGlideModule.getGlideUrl. The same account icon serves as
            // placeholder and error image, and the loaded image is center-cropped into the view.
            Glide.with(this.context).load(OkHttpGlideModule.getGlideUrl(this.context, avatar))
                    .apply(new RequestOptions().placeholder(in.galrelix.rapl.R.drawable.ic_account_circle)
                            .error(in.galrelix.rapl.R.drawable.ic_account_circle))
                    .apply(RequestOptions.centerCropTransform()).into(holder.avatarView);
        }
    }

    /**
     * Shows the same under-construction message as showUnderConstruction and dismisses the popup.
     */
    private void showComingSoon(final PopupWindow popupWindow, View v) {
        AppHelper.showLongToast(this.context, this.context.getString(R.string.under_construction));
        popupWindow.dismiss();
    }

    /**
     * Replaces the contents of the shared list and rebinds every row, since no per-item change is
     * reported.
     */
    public void setMembers(List<UserProfile> members) {
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for correct layout params, with attachToRoot false so the
        // RecyclerView attaches the row itself.
        return new MemberViewHolder(ActivationUserListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MemberViewHolder.
        onBindItem((MemberViewHolder) holder, position);
    }
}
