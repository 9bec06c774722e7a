/*
 * Fills a RecyclerView with badge rows, each showing a counter text and an icon.
 * onCreateViewHolder inflates BadgeListBinding and wraps its root in BadgeViewHolder.
 * onBindViewHolder casts the holder and passes through bindBadge to bindBadgeView, which fills the
 * row from the Badge at that position. The list reference is kept as passed, so the caller must
 * notify the adapter after changing it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.Badge;

import in.galrelix.rapl.R;

import java.util.List;

import app.binding.BadgeListBinding;
import app.util3.AppHelper;
import app.util3.FontManager;

import com.bumptech.glide.request.RequestOptions;

/**
 * Adapter that shows badges with their counters.
 */
public class BadgesAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Untyped list; each element is cast to Badge at bind time, so an element of any other type
     * fails there.
     */
    private final List items;

    public BadgesAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Looks up badge_image and points by id on every bind instead of caching them in the holder.
     */
    private void bindBadgeView(View destinationView, int position) {
        Badge badge = (Badge) items.get(position);
        ImageView image = destinationView.findViewById(R.id.badge_image);
        TextView points = destinationView.findViewById(R.id.points);
        points.setTypeface(FontManager.getFont("worksansRegular"));
        // badge_counter_RTL is used when AppHelper reports a right-to-left language, otherwise
        // badge_counter_LTR, each formatted with the badge counter.
        points.setText(context.getString(!AppHelper.isRtlLanguage() ? R.string.badge_counter_LTR : R.string.badge_counter_RTL, badge.getCounter()));
        String iconURL = badge.getIcon();
        // A null icon URL, or a false isActivityAlive result, sets the loader drawable directly
        // and skips Glide.
        if ((iconURL == null) || !AppHelper.isActivityAlive(context.getApplicationContext())) {
            image.setImageResource(R.drawable.badge_loader);
        } else {
            // The loader drawable serves as both placeholder and error image, and the loaded icon
            // is cropped to a circle.
            Glide.with(context.getApplicationContext()).load(iconURL).apply(new RequestOptions().placeholder(R.drawable.badge_loader).error(R.drawable.badge_loader)).apply(RequestOptions.circleCropTransform()).into(image);
        }
    }

    public void bindBadge(@NonNull BadgeViewHolder holder, int position) {
        bindBadgeView(holder.rootView, position);
    }


    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BadgeListBinding binding = BadgeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BadgeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BadgeViewHolder viewHolder = (BadgeViewHolder) holder;
        bindBadge(viewHolder, position);
    }

    static class BadgeViewHolder extends RecyclerView.ViewHolder {
        final View rootView;

        BadgeViewHolder(@NonNull BadgeListBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
        }
    }
}
