/*
 * Adapts a list of Badge objects into RecyclerView rows. Badges with a positive counter get a
 * circle-cropped icon and a formatted count; others get an inverted icon and a locked label, and
 * unviewed badges also show a notification dot. Each bound row stores its Badge as the view tag
 * and uses the adapter as its click listener, so onClick reads the badge back from the tag. A tap
 * opens BadgeDialogActivity and logs an event; for an unviewed badge while online, it also marks
 * the badge viewed locally and through LeaderboardApi. The clickEnabled flag, shared by onClick
 * and setClickEnabled, lets one tap through until it is re-enabled.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LeaderboardApi;
import app.binding.SubViewBadgeBinding;
import app.callback.ApiResultCallback;
import app.model.Badge;
import network.ApiResponse;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.EventLogger;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.ToastEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.leaderboard.BadgeDialogActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rapl.models.ApiPath;

/**
 * Shows the user's badges. Tapping a badge opens its details and, if it was not viewed yet,
 * marks it as viewed.
 */

public class BadgeAdapter2 extends RecyclerView.Adapter<BadgeAdapter2.BadgeViewHolder> implements View.OnClickListener {

    /**
     * Backing list shared with the caller; setBadges empties and refills it in place, so it must
     * be a mutable list holding Badge objects.
     */
    private final List badges;
    /**
     * Used for resources, Glide, starting activities and the failure toast; markBadgeViewed casts
     * it to Activity, so it must be one.
     */
    private final Context context;
    private final LeaderboardApi badgeApi;
    /**
     * Cleared by the first accepted tap and set again only through setClickEnabled, so later taps
     * are ignored until the host re-enables it.
     */
    private boolean clickEnabled = true;

    /**
     * Holds views found once per inflated row; bindBadge still looks its own views up again from
     * the root.
     */
    static class BadgeViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ImageView badgeImage, badgeNotification;
        final TextView badgeName;
        final View faqsBackground;

        BadgeViewHolder(SubViewBadgeBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            badgeImage = root.findViewById(R.id.badge_image);
            badgeNotification = root.findViewById(R.id.badge_notification);
            badgeName = root.findViewById(R.id.badge_name);
            faqsBackground = root.findViewById(R.id.faqs_bg_sheet);
        }
    }

    /**
     * Creates its own LeaderboardApi with the given context for the viewed-badge request.
     */
    public BadgeAdapter2(List badges, Context context) {
        this.badges = badges;
        this.context = context;
        badgeApi = new LeaderboardApi(context);
    }

    /**
     * The gray color and the locked label are applied at every position.
     */
    private void setLockedText(TextView points, int position) {
        points.setTextColor(ContextCompat.getColor(context, R.color.dimGray));
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                points.setText(context.getString(R.string.locked));
                break;
        }
    }

    // method to bind the views of a single badge
    private void bindBadge(View view, int position, Badge _badge) {
        // Re-read from the list at position; when called from bindBadgeHolder it is the same
        // object as _badge. The tag is what lets onClick find the badge of the tapped row.
        Badge badge = (Badge) badges.get(position);
        view.setTag(badge);

        ImageView badgeImage = view.findViewById(R.id.badge_image);
        ImageView badgeNotification = view.findViewById(R.id.badge_notification);
        TextView points = view.findViewById(R.id.points);
        TextView badgeName = view.findViewById(R.id.badge_name);

        points.setTypeface(FontManager.getFont("worksansSemiBold"));
        badgeName.setTypeface(FontManager.getFont("worksansRegular"));

        // Reset to visible on each bind because rows are recycled.
        points.setVisibility(View.VISIBLE);
        // A positive counter marks an earned badge (normal icon, circle crop, count); zero or less
        // gives the inverted icon, center crop and locked label.
        if (badge.getCounter() > 0) {
            // Glide starts only while isActivityAlive holds for the application context; otherwise
            // the image view keeps whatever it last showed.
            if (AppHelper.isActivityAlive(context.getApplicationContext())) {
                Glide.with(context.getApplicationContext())
                        .load(badge.getIcon())
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.badge_loader)
                                        .error(R.drawable.badge_loader))
                        .apply(RequestOptions.circleCropTransform())
                        .into(badgeImage);
            }
            // The format resource follows text direction, using the LTR one unless the app
            // language is right-to-left; with a counter of 3, the chosen format receives 3 as its
            // argument.
            int resource = R.string.badge_counter_RTL;
            if (!AppHelper.isRtlLanguage()) {
                resource = R.string.badge_counter_LTR;
            }
            points.setText(context.getString(resource, badge.getCounter()));
            badgeName.setText(AppHelper.toTitleCase(_badge.getTranslation(context).getName()));
        } else {
            if (AppHelper.isActivityAlive(context.getApplicationContext())) {
                Glide.with(context.getApplicationContext())
                        .load(badge.getInvertIcon())
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.badge_loader)
                                        .error(R.drawable.badge_loader))
                        .apply(RequestOptions.centerCropTransform())
                        .into(badgeImage);
            }
            setLockedText(points, position);
            badgeName.setText(AppHelper.toTitleCase(_badge.getTranslation(context).getName()));
        }
        // The image is visible either way; only the notification dot depends on isViewed and is
        // shown for unviewed badges.
        if (badge.isViewed()) {
            badgeImage.setVisibility(View.VISIBLE);
            badgeNotification.setVisibility(View.GONE);
        } else {
            badgeImage.setVisibility(View.VISIBLE);
            badgeNotification.setVisibility(View.VISIBLE);
        }
        // The adapter itself handles clicks for every bound row.
        view.setOnClickListener(this);
    }

    /**
     * Builds {"badge_ids": [id]} and sends it with a PUT to the individual-badge viewed endpoint.
     * Other badge types get no request, though onClick has already marked them viewed locally.
     */
    private void markBadgeViewed(final Badge badge) {
        ApiResultCallback callback =
                new ApiResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The response goes to handleResponse, whose body does nothing with it.
                        handleResponse((ApiResponse) result);
                    }

                    // Failures are moved onto the UI thread through the Activity, then shown as a
                    // toast event built from the error code and message.
                    @Override
                    public void onFailure(Integer errorCode, String errorMessage) {
                        ((Activity) context).runOnUiThread(() -> showError(errorCode, errorMessage));
                    }

                    public void handleResponse(ApiResponse response) {
                    }

                    private void showError(Integer errorCode, String errorMessage) {
                        ErrorHandler.handleError(
                                new ToastEvent(
                                        context,
                                        errorCode,
                                        null,
                                        true,
                                        errorMessage,
                                        null));
                    }
                };
        // JSON errors are only logged; the type check and request below still run with whatever
        // was built.
        JSONObject requestData = new JSONObject();
        JSONArray badgeIds = new JSONArray();
        try {
            badgeIds.put(badge.getId());
            requestData.put("badge_ids", badgeIds);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
        if ("INDIVIDUAL".equals(badge.getType())) {
            badgeApi.putRequest(
                    requestData,
                    ApiPath.INDIVIDUAL_BADGE_IS_VIEWED.getApiUrl(),
                    callback);
        }
    }


    /**
     * Called from onBindViewHolder; a position at or past the list size hides the image, dot and
     * name instead of binding a badge.
     */
    public void bindBadgeHolder(BadgeViewHolder holder, int position) {
        if (position < badges.size()) {
            Badge badge = (Badge) badges.get(position);
            bindBadge(holder.root, position, badge);
        } else {
            holder.badgeImage.setVisibility(View.GONE);
            holder.badgeNotification.setVisibility(View.GONE);
            holder.badgeName.setVisibility(View.GONE);
        }

        // The card around the image is made visible on every row whenever the list holds any
        // badge.
        if (badges.size() > 0) {
            CardView badgeCardView = holder.root.findViewById(R.id.badge_image_cardview);
            badgeCardView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SubViewBadgeBinding mBinding = SubViewBadgeBinding.inflate(inflater, parent, false);
        return new BadgeViewHolder(mBinding);
    }

    /**
     * Lets the host allow tapping again after a tap has disabled it.
     */
    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    /**
     * Replaces the contents of the constructor's list in place and redraws every row.
     */
    public void setBadges(List badges) {
        this.badges.clear();
        this.badges.addAll(badges);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.badges.size();
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before starting the activity, so a second quick tap does nothing.
        if (clickEnabled) {
            clickEnabled = false;
            Badge badge = (Badge) v.getTag();
            Intent intent = new Intent(context, BadgeDialogActivity.class);
            intent.putExtra("badge_id", badge.getId());
            context.startActivity(intent);
            // Unviewed badges log NEW_BADGE_DETAILS_CLICKED and viewed ones BADGE_DETAILS_CLICKED;
            // this is decided before the badge is marked viewed below.
            EventLogger.EventName eventName = badge.isViewed() ? EventLogger.EventName.BADGE_DETAILS_CLICKED : EventLogger.EventName.NEW_BADGE_DETAILS_CLICKED;
            EventLogger.create(context, eventName).send();
            // Offline taps on unviewed badges change nothing, so the dot stays. Otherwise the
            // badge is set viewed, update is called on it, the tapped row's dot is hidden and the
            // server request follows.
            if (!badge.isViewed() && AppHelper.isNetworkAvailable(context)) {
                ((Badge) v.getTag()).setViewed(true);
                ((Badge) v.getTag()).update();
                View badgeNotification = v.findViewById(R.id.badge_notification);
                badgeNotification.setVisibility(View.GONE);
                markBadgeViewed(badge);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        bindBadgeHolder(holder, position);
    }
}
