/*
 * Lists subscriptions with a title, optional description and, for SUBSCRIBED or PENDING entries, a
 * status badge, date and action button. Every bind sets or hides each optional view because
 * holders are recycled. The action buttons report the item's unique id and position to the
 * SubscriptionListener only while the network is available. setSubscriptions fills the adapter's
 * own list, and the remove methods drop one entry and tell the listener when none are left.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SubscriptionListBinding;
import app.listeners.SubscriptionListener;
import app.model.Subscription;
import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubscriptionsAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and filled only through setSubscriptions, so callers' lists are never
     * changed.
     */
    private final List items = new ArrayList<>();

    private final Context context;
    private final SubscriptionListener listener;

    public SubscriptionsAdapter(Context context, SubscriptionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A new formatter on each call, giving day without padding, short month name in the device
     * locale and four-digit year.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Attached to SUBSCRIBED rows; reports the row's unique id and position through
     * onUnsubscribeRequested, and does nothing when offline.
     */
    private void onSubscribeClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(context)) {
            this.listener.onUnsubscribeRequested(((Subscription)this.items.get(position)).getUniqueId(), position);
        }
    }

    /**
     * Attached to PENDING rows; reports the row's unique id and position through
     * onDeleteRequested, and likewise ignores taps while offline.
     */
    private void onUnsubscribeClick(int position, View view) {
        if (AppHelper.isNetworkAvailable(context)) {
            this.listener.onDeleteRequested(((Subscription)this.items.get(position)).getUniqueId(), position);
        }
    }

    public void bindSubscription(SubscriptionViewHolder holder, int position) {
        holder.titleText.setText(((Subscription)this.items.get(position)).getName());

        // TextUtils.isEmpty is true for null as well as an empty string, so both hide the
        // description with GONE.
        if (!TextUtils.isEmpty(((Subscription)this.items.get(position)).getDescription())) {
            // A recycled holder may have the description hidden from an earlier row, so it is made
            // visible again before the text is set.
            if (holder.descriptionText.getVisibility() != View.VISIBLE) {
                holder.descriptionText.setVisibility(View.VISIBLE);
            }
            holder.descriptionText.setText(((Subscription)this.items.get(position)).getDescription());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        // Only a subscribed or pending entry has a date, status and action. Any other status
        // (UNSUBSCRIBED, or none) hides them: such an entry is subscribed by scanning its code.
        String status = ((Subscription)this.items.get(position)).getStatus();
        if ("SUBSCRIBED".equals(status) || "PENDING".equals(status)) {
            holder.statusText.setVisibility(View.VISIBLE);
            if (holder.actionButton.getVisibility() != View.VISIBLE) {
                holder.actionButton.setVisibility(View.VISIBLE);
            }

            // Only the two statuses checked above can reach this switch.
            switch (status) {
                case "SUBSCRIBED": {
                    holder.subscribedDateText.setVisibility(View.VISIBLE);
                    holder.subscribedDateText.setText(
                            String.format(
                                    this.context.getResources().getString(R.string.subscribed_on),
                                    this.formatDate(((Subscription)this.items.get(position)).getSubscribedAt())
                            )
                    );
                    holder.actionButton.setText(this.context.getResources().getString(R.string.un_subscribe));
                    holder.statusText.setText(this.context.getResources().getString(R.string.subscribed));
                    holder.statusText.setTextColor(this.context.getResources().getColor(R.color.kellyGreen));
                    holder.statusText.setBackground(
                            ResourcesCompat.getDrawable(
                                    this.context.getResources(),
                                    R.drawable.card_border_green,
                                    this.context.getTheme()
                            )
                    );
                    holder.statusBar.setBackgroundColor(this.context.getResources().getColor(R.color.kellyGreen));
                    // The lambda captures the position as bound now; notifyItemRangeChanged after
                    // a removal rebinds the later rows so their captured positions shift down.
                    holder.actionButton.setOnClickListener((view) -> onSubscribeClick(position, view));
                    break;
                }

                case "PENDING": {
                    holder.statusText.setText(this.context.getResources().getString(R.string.pending));
                    holder.statusText.setTextColor(this.context.getResources().getColor(R.color.yellowish));
                    holder.statusText.setBackground(
                            ResourcesCompat.getDrawable(
                                    this.context.getResources(),
                                    R.drawable.subscription_orange_border,
                                    this.context.getTheme()
                            )
                    );
                    holder.actionButton.setText(this.context.getResources().getString(R.string.delete));
                    // Pending entries have no subscribed date yet, so the date line is hidden.
                    holder.subscribedDateText.setVisibility(View.GONE);
                    holder.statusBar.setBackgroundColor(this.context.getResources().getColor(R.color.yellowish));
                    holder.actionButton.setOnClickListener((view) -> onUnsubscribeClick(position, view));
                }
            }
        } else {
            holder.subscribedDateText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubscriptionListBinding binding = SubscriptionListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubscriptionViewHolder(binding);
    }

    /**
     * With replace false the new entries are appended after the current ones; with replace true
     * the list is cleared first, a step skipped when it is already empty.
     */
    public void setSubscriptions(List subscriptions, boolean replace) {
        if (replace && this.items.size() > 0) this.items.clear();
        this.items.addAll(subscriptions);
        this.notifyDataSetChanged();
    }

    /**
     * After removing, rows from this position to the end are rebound so their handlers get current
     * positions: removing position 1 of four items leaves three and rebinds positions 1 to 3.
     */
    public void removeSubscription(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.items.size());

        // When the last entry goes, the listener is asked to show the empty state.
        if (this.items.size() == 0) {
            this.listener.showEmptyState();
        }
    }

    /**
     * Same steps as removeSubscription: remove the entry, notify the removal and the shifted
     * range, and report an empty list.
     */
    public void removeSubscriptionAt(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.items.size());

        if (this.items.size() == 0) {
            this.listener.showEmptyState();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubscription((SubscriptionViewHolder) holder, position);
    }

    /**
     * Fonts are set once at creation; the fields stay mutable, and divider is stored but not used
     * by bindSubscription.
     */
    static class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        TextView subscribedDateText, titleText, descriptionText, actionButton, statusText;
        View statusBar, divider;

        SubscriptionViewHolder(SubscriptionListBinding binding) {
            super(binding.getRoot());
            this.subscribedDateText = binding.subscriptionDateTxt;
            this.titleText = binding.subscriptionNameTxt;
            this.descriptionText = binding.subscriptionDescriptionTxt;
            this.actionButton = binding.subscribeActionTxt;
            this.statusText = binding.subscribedTxt;
            this.statusBar = binding.verticalLineTv;
            this.divider = binding.underlineView;
            this.subscribedDateText.setTypeface(FontManager.getFont("worksansRegular"));
            this.descriptionText.setTypeface(FontManager.getFont("worksansSemiBold"));
            this.actionButton.setTypeface(FontManager.getFont("worksansRegular"));
            this.titleText.setTypeface(FontManager.getFont("worksansSemiBold"));
        }
    }
}
