/*
 * Shows each Badge from a caller's list as a card. Glide loads the normal icon when the badge's
 * counter is positive and the inverted icon when it is zero. The card also shows a counter, the
 * title-cased name, the description, and either the date the badge was last received or a locked
 * footer. onBindViewHolder casts each holder to BadgeViewHolder and passes it to bindBadge. The
 * holder keeps the views of one BadgeDialogBinding, so bindBadge never looks them up again.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.binding.BadgeDialogBinding;
import app.model.Badge;

import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BadgeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * This is a raw list. bindBadge casts each element to Badge, so an element of any other type
     * fails with ClassCastException when it is bound.
     */
    private List badges;
    private final Context context;
    private final Resources resources;

    /**
     * Keeps references to the views of one inflated badge card, taken from the binding, for reuse
     * across binds.
     */
    static class BadgeViewHolder extends RecyclerView.ViewHolder {
        ImageView badgeIcon;
        TextView counterText;
        TextView titleText;
        TextView subtitleText;
        TextView lastOwnText;
        CardView card;
        NestedScrollView scrollView;
        TextView infoText;
        CardView footerCard;
        TextView footerText;

        BadgeViewHolder(BadgeDialogBinding binding) {
            super(binding.getRoot());
            badgeIcon = binding.popupBadgeImage;
            counterText = binding.popupPoints;
            titleText = binding.popupBadgeTitle;
            subtitleText = binding.popupBadgeDescription;
            lastOwnText = binding.badgeOwnDate;
            card = binding.card;
            scrollView = binding.descriptionLayout;
            infoText = binding.lockedText;
            footerCard = binding.cardLayout;
            footerText = binding.unlockText;
        }
    }

    public BadgeAdapter(List badges, Context context) {
        this.badges = badges;
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public BadgeAdapter.BadgeViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        BadgeDialogBinding binding = BadgeDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BadgeAdapter.BadgeViewHolder(binding);
    }

    /**
     * Typefaces are set again on every bind. The position must be within badges, because get
     * throws for an index outside the list.
     */
    public void bindBadge(BadgeViewHolder holder, int position) {
        holder.counterText.setTypeface(FontManager.getFont("worksansSemiBold"));
        holder.titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
        holder.subtitleText.setTypeface(FontManager.getFont("worksansRegular"));
        holder.lastOwnText.setTypeface(FontManager.getFont("worksansRegular"));
        holder.infoText.setTypeface(FontManager.getFont("worksansSemiBold"));
        holder.footerText.setTypeface(FontManager.getFont("worksansRegular"));
        Badge badge = (Badge) badges.get(position);

        // A positive counter means the badge has been earned, so it gets the coloured icon. Zero
        // or less gets the inverted icon. Placeholder and error both use badge_loader, so a failed
        // load keeps showing the loader image.
        if (badge.getCounter() > 0) {
            // If AppHelper does not report the activity as alive, Glide is not called at all. The
            // ImageView then keeps whatever image it held before, which may belong to an earlier
            // badge shown in this recycled holder.
            if (AppHelper.isActivityAlive(context.getApplicationContext())) {
                Glide.with(context.getApplicationContext())
                        .load(badge.getIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.badge_loader)
                                .error(R.drawable.badge_loader))
                        .into(holder.badgeIcon);
            }
            // The counter string resource is chosen by text direction and filled with the badge's
            // counter value.
            holder.counterText.setText(context.getString(AppHelper.isRtlLanguage() ? R.string.badge_counter_RTL : R.string.badge_counter_LTR, badge.getCounter()));
        } else {
            if (AppHelper.isActivityAlive(context.getApplicationContext())) {
                Glide.with(context.getApplicationContext())
                        .load(badge.getInvertIcon())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.badge_loader)
                                .error(R.drawable.badge_loader))
                        .into(holder.badgeIcon);
            }
            holder.counterText.setText(context.getString(AppHelper.isRtlLanguage() ? R.string.badge_counter_RTL : R.string.badge_counter_LTR, badge.getCounter()));
        }

        // The title is the translation's name in title case, and the subtitle is its description.
        String formattedTitle = AppHelper.toTitleCase(badge.getTranslation(context).getName());
        holder.titleText.setText(formattedTitle);
        holder.subtitleText.setText(badge.getTranslation(context).getDescription());
        // Each branch sets all four visibilities. A recycled holder therefore never keeps the
        // earned or locked layout of the badge it showed before. A badge that was never received
        // hides the counter and shows the locked footer.
        if (badge.getLastReceivedAt()!=null) {
            long timeInMillis = DateHelpersKt.toLocalMillis(badge.getLastReceivedAt());
            // A date in the current year is shown as day and short month only. Any other year also
            // gets the four-digit year.
            if (DateHelpersKt.isSameYear( timeInMillis)){
                String date = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(badge.getLastReceivedAt());
                // The formatted date fills the single placeholder in the last_own_on string.
                holder.lastOwnText.setText(String.format(context.getString(R.string.last_own_on), date));
            }else {
                String date = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(badge.getLastReceivedAt());
                holder.lastOwnText.setText(String.format(context.getString(R.string.last_own_on), date));

            }

            holder.lastOwnText.setVisibility(View.VISIBLE);
            holder.footerText.setVisibility(View.GONE);
            holder.footerCard.setVisibility(View.GONE);
            holder.counterText.setVisibility(View.VISIBLE);

        } else {
            holder.counterText.setVisibility(View.GONE);
            holder.footerCard.setVisibility(View.VISIBLE);
            holder.footerText.setVisibility(View.VISIBLE);
            holder.lastOwnText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BadgeViewHolder instances.
        bindBadge((BadgeViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list it was given, so changes to that list show only after the
        // caller notifies the adapter.
        return badges.size();
    }
}
