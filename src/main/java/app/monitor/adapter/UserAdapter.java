/*
 * Binds ParticipantScore rows with a name, points and an avatar. Each row root is tagged with its
 * participant. A tap is forwarded to ItemClickListener with the view only, unless the status is
 * INACTIVE, in which case a toast is shown.
 */
package app.monitor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.galrelix.rapl.monitor.R;

import java.util.List;
import java.util.Locale;

import app.binding.TeamUserItemBinding;
import app.engagement.ParticipantScore;
import app.util3.AppHelper;
import app.util3.FontManager;

import app.listeners.ItemClickListener;

public class UserAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List items;
    private final ItemClickListener listener;

    public UserAdapter(Context context, List items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The listener gets just the view; the participant stays reachable through the tag bindItem
     * set on it. A null status is treated as active.
     */
    private void onUserClick(ParticipantScore user, View v) {
        if (!"INACTIVE".equalsIgnoreCase(user.getStatus()))
            listener.onItemClick(v);
        else{
            AppHelper.showToast(context, context.getString(R.string.monitor_lb_invalid_user));
        }
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        ParticipantScore user = (ParticipantScore) items.get(position);
        viewHolder.rootView.setTag(user);
        viewHolder.nameView.setText(user.getName());
        // Points are formatted as a plain integer with the default locale's digits.
        viewHolder.countView.setText(String.format(Locale.getDefault(), "%d", user.getPoints()));
        String imageUrl = user.getAvatar();
        // The avatar is loaded only with a URL and a live activity. Otherwise the default icon is
        // set, so a recycled row never keeps another user's image.
        if (imageUrl != null && AppHelper.isActivityAlive(context)) {
            Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(in.galrelix.rapl.R.drawable.ic_account_circle).error(in.galrelix.rapl.R.drawable.ic_account_circle)).apply(RequestOptions.centerCropTransform()).into(viewHolder.avatarView);
        } else {
            viewHolder.avatarView.setImageResource(in.galrelix.rapl.R.drawable.ic_account_circle);
        }
        viewHolder.rootView.setOnClickListener(v-> onUserClick(user, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeamUserItemBinding itemBinding = TeamUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    /**
     * Replaces the contents of the same list instance and redraws every row.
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
     * Binding views are captured and the regular font applied once at creation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, countView;
        ImageView avatarView;
        final View rootView;

        ViewHolder(TeamUserItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            Typeface typeface = FontManager.getFont("worksansRegular");
            avatarView = binding.userImage;
            nameView = binding.username;
            countView = binding.userAverage;
            nameView.setTypeface(typeface);
            countView.setTypeface(typeface);
        }

    }
}
