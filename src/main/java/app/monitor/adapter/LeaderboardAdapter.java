/*
 * Binds LeaderboardEntry rows showing rank, name, points, an avatar and a badge. A rank or score
 * at or above its limit in LeaderboardConstants is replaced by fixed text. Rows with zero points
 * hide the rank and badge and show a hyphen image instead. Otherwise the badge comes from the
 * trend when highlightTop is set, a medal for winners, or nothing. Taps go to
 * LeaderboardClickListener except for INACTIVE entries, which show a toast.
 */
package app.monitor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.galrelix.rapl.monitor.R;

import java.util.List;
import java.util.Locale;

import app.engagement.LeaderboardEntry;
import app.ui.binding.LeaderboardNodeBinding;
import app.util3.AppHelper;
import app.util3.FontManager;

import constants.LeaderboardConstants;

import listeners.LeaderboardClickListener;

public class LeaderboardAdapter extends RecyclerView.Adapter {

    private final List items;
    private final LeaderboardClickListener clickListener;
    private final Context context;
    /**
     * Mutable through setHighlightTop, which triggers no refresh; the new value applies as rows
     * are next bound.
     */
    private boolean highlightTop;

    public LeaderboardAdapter(List items, LeaderboardClickListener clickListener, boolean isHighlightTop, Context context) {
        this.items = items;
        this.clickListener = clickListener;
        this.highlightTop = isHighlightTop;
        this.context = context;
    }

    /**
     * The status comparison ignores case and is null-safe because the constant is the receiver, so
     * a null status counts as clickable.
     */
    private void onItemClick(LeaderboardEntry user, int position, View itemView) {
        if (!"INACTIVE".equalsIgnoreCase(user.getStatus())) {
            clickListener.onLeaderboardClick(itemView, position, user);
        } else
            AppHelper.showToast(context, context.getString(R.string.monitor_lb_invalid_user));
    }

    public void setHighlightTop(boolean highLightTop) {
        this.highlightTop = highLightTop;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned is a layout resource id used as a view type. Giving position 0 its
        // own type keeps that row's holder apart from the others when recycling.
        if (position == 0) {
            return R.layout.sub_view_monitor_leaderboard_header;
        }
        return R.layout.sub_view_monitor_leaderboard_node;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LeaderboardEntry user = (LeaderboardEntry) items.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The rank text is formatted with the default locale's digits.
        if (user.getRank() >= LeaderboardConstants.rankLimit)
            holder.rankView.setText(LeaderboardConstants.rankText);
        else
            holder.rankView.setText(String.format(Locale.getDefault(), "%d", user.getRank()));
        if (user.getPoints() >= LeaderboardConstants.scoreLimit)
            holder.scoreView.setText(LeaderboardConstants.scoreText);
        else
            holder.scoreView.setText(String.format(Locale.getDefault(), "%d", user.getPoints()));
        holder.nameView.setText(user.getName());
        String imageUrl = user.getAvatar();
        // Glide loads only when there is a URL and AppHelper reports the activity alive. The same
        // account icon serves as both placeholder and error image. The else branch resets the
        // image so a recycled holder does not keep an earlier avatar.
        if (imageUrl != null && AppHelper.isActivityAlive(context)) {
            Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(in.galrelix.rapl.R.drawable.ic_account_circle).error(in.galrelix.rapl.R.drawable.ic_account_circle)).apply(RequestOptions.centerCropTransform()).into(holder.avatarView);
        } else {
            holder.avatarView.setImageResource(in.galrelix.rapl.R.drawable.ic_account_circle);
        }
        if (!user.isUser()) // Entries that are not users show no avatar.
            holder.avatarView.setVisibility(View.GONE);
        else
            holder.avatarView.setVisibility(View.VISIBLE);
        // The position is captured at bind time and passed to the listener unchanged.
        holder.rootView.setOnClickListener(v -> onItemClick(user, position, v));
        // The params are mutated in place and reassigned after the branches, so the margin changes
        // take effect.
        ConstraintLayout.LayoutParams rankParams = (ConstraintLayout.LayoutParams) holder.rankView.getLayoutParams();
        ConstraintLayout.LayoutParams badgeParams = (ConstraintLayout.LayoutParams) holder.medalView.getLayoutParams();
        // Zero points hides both rank and badge. The hyphen view takes their place.
        if (user.getPoints() == 0) {
            holder.rankView.setVisibility(View.GONE);
            holder.medalView.setImageResource(in.galrelix.rapl.R.drawable.hyphen_img);
            holder.medalView.setVisibility(View.GONE);
            holder.hyphenView.setVisibility(View.VISIBLE);
        } else {
            // The trend-based icon takes priority over the winner medal when highlightTop is set.
            if (highlightTop) {
                rankParams.setMargins(5, 0, 20, 0);
                badgeParams.setMargins(20, 6, 20, 6);
                holder.medalView.setImageResource(AppHelper.getRankIconRes(user.getTrend()));
                holder.rankView.setVisibility(View.VISIBLE);
                holder.medalView.setVisibility(View.VISIBLE);
            } else if (user.isWinner()) {
                rankParams.setMargins(5, 0, 20, 0);
                badgeParams.setMargins(20, 6, 20, 6);
                holder.medalView.setImageResource(in.galrelix.rapl.R.drawable.medal);
                holder.rankView.setVisibility(View.VISIBLE);
                holder.medalView.setVisibility(View.VISIBLE);
            } else {
                // Resource 0 clears the image while the badge stays VISIBLE.
                holder.medalView.setImageResource(0);
                holder.medalView.setVisibility(View.VISIBLE);
                rankParams.setMargins(5, 0, 20, 0);
                holder.rankView.setVisibility(View.VISIBLE);
            }
            holder.hyphenView.setVisibility(View.GONE);
        }
        holder.medalView.setLayoutParams(badgeParams);
        holder.rankView.setLayoutParams(rankParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeaderboardNodeBinding binding = LeaderboardNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The fonts are set once here, so binding only changes text, images and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rankView, nameView, scoreView;
        ImageView avatarView, medalView, hyphenView;
        final View rootView;


        ViewHolder(LeaderboardNodeBinding viewBinding) {
            super(viewBinding.getRoot());
            rootView = viewBinding.getRoot();
            Typeface typeface = FontManager.getFont("worksansRegular");
            rankView = viewBinding.userRank;
            avatarView = viewBinding.userImage;
            nameView = viewBinding.userName;
            scoreView = viewBinding.userPoints;
            medalView = viewBinding.userRankBadge;
            hyphenView = viewBinding.userNoRankImage;
            rankView.setTypeface(typeface);
            nameView.setTypeface(typeface);
            scoreView.setTypeface(typeface);
        }

    }
}
