/*
 * Shows a standings list of users, each row with a circular avatar, a name and a points value, and
 * marks the signed-in user's row. The signed-in user's id is read from the application's session
 * on every bind. Each row carries its UserStanding as a tag and passes the clicked view to the
 * ItemClickListener.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.helpers.OkHttpGlideModule;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.binding.TeamUserItemBinding;

import app.leaderboard.model.UserStanding;

import app.listeners.ItemClickListener;

import app.util3.AppHelper;
import app.util3.FontManager;

public class UserListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List users;
    private final ItemClickListener clickListener;

    public UserListAdapter(Context context, List users, ItemClickListener clickListener) {
        this.context = context;
        this.users = users;
        this.clickListener = clickListener;
    }

    private void bindUser(View view, int position) {
        // Read on each bind, so a change of session shows on the next rebind.
        long currentUserId = ((BaseApplication) this.context.getApplicationContext()).getUserSession().getUserProfile().getId();
        UserStanding user = (UserStanding) this.users.get(position);
        // Lets the click listener get the UserStanding back through view.getTag().
        view.setTag(user);
        ImageView avatarView = view.findViewById(R.id.user_image);
        TextView nameView = view.findViewById(R.id.username);
        TextView averageView = view.findViewById(R.id.user_average);
        averageView.setTypeface(FontManager.getFont("worksansSemiBold"));
        nameView.setTypeface(FontManager.getFont("worksansSemiBold"));
        String avatar = user.getAvatar();

        // Glide loads the avatar only when there is an avatar path and AppHelper reports the
        // activity alive; the default icon is used as placeholder, on error and when no load runs.
        if (avatar != null && AppHelper.isActivityAlive(context)) {
            Glide.with(this.context).load(OkHttpGlideModule.buildImageUrl(context, avatar)).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_account_circle)).error(R.drawable.ic_account_circle)).apply(RequestOptions.circleCropTransform()).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.ic_account_circle);
        }

        nameView.setText(user.getName());
        averageView.setText(String.valueOf(user.getPoints()));
        view.setOnClickListener(clickListener::onItemClick);
        // No divider below the current user's row or directly above it
        if ((position + 1 < this.users.size() && ((UserStanding) this.users.get(position + 1)).getUserId() == currentUserId) || currentUserId == user.getUserId().longValue()) {
            view.findViewById(R.id.item_divider_view).setVisibility(View.GONE);
        } else {
            // Set explicitly so a recycled row that hid its divider shows it again.
            view.findViewById(R.id.item_divider_view).setVisibility(View.VISIBLE);
        }

        if (currentUserId == user.getUserId()) {
            view.setBackground(ContextCompat.getDrawable(this.context, R.drawable.square_blue));
        } else {
            // Clears the highlight a recycled row may still carry from the signed-in user's row.
            view.setBackground(null);
        }
    }

    public void bindHolder(UserHolder holder, int position) {
        bindUser(holder.root, position);
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeamUserItemBinding binding = TeamUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserHolder(binding);
    }

    /**
     * Copies into the list held since construction, so that list must accept clear and addAll.
     */
    public void setUsers(List users) {
        this.users.clear();
        this.users.addAll(users);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UserHolder) holder, position);
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final View root;

        UserHolder(TeamUserItemBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
        }
    }
}
