/*
 * Lists recent accounts, each row letting the user pick that account or trigger a follow button,
 * and ends with one footer row that opens another screen through the listener. getItemCount adds
 * one to the list size and getItemViewType marks the last position as the footer, so ITEM and
 * FOOTER rows share one inflated layout and differ only in which holder wraps it. Row colours come
 * from ThemeColors by name and are applied on each bind.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecentUserItemBinding;
import app.listeners.RecentUserListener;
import app.model.RecentUser;
import app.resources.ThemeColors;
import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.RecentUserActivity;

import java.util.List;

public class RecentUserAdapter extends RecyclerView.Adapter {
    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    private final List items;
    private final RecentUserActivity activity;
    private final RecentUserListener listener;
    private final ThemeColors colors;

    /**
     * ThemeColors is built once from the activity, and every row's tints are read from it by name.
     */
    public RecentUserAdapter(RecentUserActivity activity, List items, RecentUserListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.colors = new ThemeColors(activity);
    }

    /**
     * The RecentUser comes from the row's view tag, set in onBindViewHolder, so one method
     * reference serves every row.
     */
    private void onUserClick(View view) {
        RecentUser recentUser = (RecentUser) view.getTag();
        activity.setSelectedAccount(recentUser);
    }

    /**
     * Passes the whole holder to the listener's onSwiped callback, so the follow button and that
     * callback go through the same listener method.
     */
    private void onFollowClick(UserViewHolder holder, View view) {
        this.listener.onSwiped(holder);
    }

    private void onFooterClick(View view) {
        this.listener.openPrincipalActivity();
    }

    /**
     * Refills the list passed to the constructor in place; no change is signalled to RecyclerView
     * here.
     */
    public void setItems(List items){
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * With three users the count is four: positions 0 to 2 are ITEM and position 3 is FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer
        if (position < getItemCount() - 1) return ITEM;
        else return FOOTER;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still shows a single footer row.
        return this.items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Only reached for positions below the last, so position always indexes a real user in
            // the list.
            RecentUser user = (RecentUser) this.items.get(position);
            userViewHolder.root.setTag(user);

            TextView name = userViewHolder.root.findViewById(R.id.username);
            name.setTypeface(FontManager.getFont("worksansSemiBold"));
            name.setText(user.getName());

            TextView role = userViewHolder.root.findViewById(R.id.principal);
            role.setTypeface(FontManager.getFont("worksansRegular"));
            role.setText(user.getRole());

            final ImageView imageView = userViewHolder.root.findViewById(R.id.recent_user_image);
            // Every bind resets the image to the default account icon, so a recycled row never
            // shows another user's picture.
            imageView.setImageResource(R.drawable.ic_account_circle);

            // Click handlers are set on every bind because RecyclerView reuses holders between
            // rows.
            userViewHolder.root.setOnClickListener(this::onUserClick);
            userViewHolder.followButton.setOnClickListener((view) -> onFollowClick(userViewHolder, view));
            // The theme tints are applied after the holder set the card white, so the lowlight
            // colour takes over that fill.
            AppHelper.tintBackground(userViewHolder.card, this.colors.getColor("lowlight"));
            name.setTextColor(this.colors.getColor("highlight"));
            role.setTextColor(this.colors.getColor("highlight"));
            userViewHolder.followButton.setImageTintList(ColorStateList.valueOf(this.colors.getColor("highlight")));
        } else if(holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.root.setOnClickListener(this::onFooterClick);
            footerViewHolder.secondaryText.setTextColor(this.colors.getColor("normal"));
            footerViewHolder.primaryText.setTextColor(this.colors.getColor("active"));
            AppHelper.tintBackground(footerViewHolder.container, this.colors.getColor("lowlight"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; the holder chosen below decides which half of
        // it shows.
        RecentUserItemBinding binding = RecentUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if(viewType == ITEM)
            return new UserViewHolder(binding);
        else
            return new FooterViewHolder(binding);
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ImageView followButton;
        final ConstraintLayout card;

        UserViewHolder(RecentUserItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.card = binding.recentUserDetailsContainer;
            // The cast assumes the card's background is a GradientDrawable; its fill is set to
            // white with a corner radius of 15.
            GradientDrawable drawable = (GradientDrawable) this.card.getBackground();
            AppHelper.setSolidColorAndRadius(drawable, Color.WHITE, 15);
            this.followButton = binding.removeUserImage;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final ConstraintLayout placeholder, container;
        final TextView primaryText, secondaryText;

        /**
         * Hides the user card part of the shared layout and shows the other-account part, giving
         * it a white fill with radius 30.
         */
        FooterViewHolder(RecentUserItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.placeholder = binding.recentUserDetailsContainer;
            this.placeholder.setVisibility(View.GONE);
            this.container = binding.useAnotherAccDetailsContainer;
            this.container.setVisibility(View.VISIBLE);
            this.primaryText = binding.useAnotherAccTv;
            this.secondaryText = binding.userAccNotSeeHintTv;
            this.primaryText.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.secondaryText.setTypeface(FontManager.getFont("worksansRegular"));
            GradientDrawable drawable = (GradientDrawable) this.container.getBackground();
            AppHelper.setSolidColorAndRadius(drawable, Color.WHITE, 30);
        }
    }
}
