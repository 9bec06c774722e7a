/*
 * Shows a short list of header rows in a RecyclerView, one per entry in filterNames, each paired
 * with the number at the same index in itemCounts. onCreateViewHolder inflates a row and
 * onBindViewHolder hands it to bindHeader. bindHeader sets the text and icon for rows 0 and 1,
 * then lets applyHeaderStyle choose colors, background and the count badge from that row's number.
 * A click on any row is forwarded to the listener given at construction. resetCounts and
 * updateCount change the shared lists in place and then tell the RecyclerView which rows to
 * redraw.
 */
package app.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.ArrayList;

import app.binding.FilterHeaderBinding;

import app.util3.AppHelper;
import app.util3.EventLogger;
import app.util3.FontManager;

import androidx.core.content.ContextCompat;

public final class FilterHeaderAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held as passed in, not copied, so the caller and this adapter see the same entries; entry i
     * names row i, and the list's size sets the row count.
     */
    private final ArrayList filterNames;
    /**
     * Read at the row index and cast to Number, so each entry must be a Number; resetCounts and
     * updateCount write into it with set, which needs those indices to exist already.
     */
    private final ArrayList itemCounts;
    private final AdapterView.OnItemClickListener listener;

    public static final class FilterHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView countView;
        private final TextView nameView;
        private final ImageView arrowView;
        private final ImageView iconView;

        private final FilterHeaderBinding binding;


        public FilterHeaderViewHolder(FilterHeaderBinding filterHeaderBinding) {
            super(filterHeaderBinding.getRoot());
            TextView textView = filterHeaderBinding.itemCount;
            countView = textView;
            TextView textView2 = filterHeaderBinding.itemName;
            nameView = textView2;
            ImageView imageView = filterHeaderBinding.downArrow;
            arrowView = imageView;
            ImageView imageView2 = filterHeaderBinding.filterImage;
            iconView = imageView2;
            binding = filterHeaderBinding;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final ImageView getArrowView() {
            return this.arrowView;
        }


        public final ImageView getIconView() {
            return this.iconView;
        }


        public final TextView getNameView() {
            return this.nameView;
        }


        public final FilterHeaderBinding getBinding() {
            return this.binding;

        }

        /**
         * Both text views get the same semibold face on every bind.
         */
        public final void applyTypeface() {
            TextView textView = this.countView;
            FontManager.FontManagerCompanion companion = FontManager.companion;
            textView.setTypeface(companion.getTypeface("worksansSemiBold"));
            this.nameView.setTypeface(companion.getTypeface("worksansSemiBold"));

        }
    }

    public FilterHeaderAdapter(Context context, ArrayList arrayList, ArrayList arrayList2, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.filterNames = arrayList;
        this.itemCounts = arrayList2;
        this.listener = listener;

    }

    /**
     * Passes a null parent and an id of 0, so the listener can rely only on the view and the
     * position.
     */
    private static void onHeaderClick(FilterHeaderAdapter this_FilterHeaderAdapter, int position, View v) {
        this_FilterHeaderAdapter.listener.onItemClick(null, v, position, 0L);
    }

    /**
     * Row 1 is always drawn the same way, whatever count holds. For other rows, a count above 1
     * shows as a white number on the badge background, with navyBlue name and arrow. A count of
     * exactly 1 also turns them navyBlue but hides the badge. Zero or less hides the badge and
     * keeps blueWhale. For example, count 3 shows "3", while count 1 shows no badge but a navyBlue
     * name.
     */
    private void applyHeaderStyle(FilterHeaderViewHolder holder, int count, int position) {

        if (position == 1) {

            holder.getNameView().setTextColor(context.getResources().getColor(R.color.blueWhale, null));

            holder.getArrowView().setColorFilter(context.getColor(R.color.blueWhale));


            holder.getCountView().setVisibility(View.VISIBLE);

            holder.getBinding().getRoot().setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.filter_type_bg1, null));

            // Drops any badge drawable that a reused holder may still carry from the other branch.
            holder.getCountView().setBackground(null);

            // Text size is set in both branches, 14 here and 12 below, so a reused holder does not
            // keep the other branch's size.
            holder.getCountView().setTextSize(14.0f);
            // setPadding takes raw pixels in left, top, right, bottom order; putting the 8 on the
            // right for right-to-left layouts and on the left otherwise keeps it on the start
            // side.
            if (AppHelper.Utils.isRtl()) {
                holder.getCountView().setPadding(0, 0, 8, 0);
            } else {
                holder.getCountView().setPadding(8, 0, 0, 0);
            }
            holder.getCountView().setGravity(Gravity.CENTER);
            holder.getCountView().setTextColor(context.getResources().getColor(R.color.blueWhale, null));
        } else {

            holder.getBinding().getRoot().setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.filter_type_bg, null));
            holder.getCountView().setTextSize(12.0f);
            if (count > 0) {
                if (count > 1) {
                    holder.getCountView().setVisibility(View.VISIBLE);
                    holder.getCountView().setText(String.valueOf(count));
                    holder.getCountView().setPadding(0, 0, 0, 0);
                    holder.getCountView().setGravity(Gravity.CENTER);
                    holder.getCountView().setTextColor(context.getResources().getColor(R.color.white, null));
                    holder.getCountView().setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.filter_item_count_indicator_bg, null));
                } else {
                    holder.getCountView().setVisibility(View.GONE);
                }
                holder.getArrowView().setColorFilter(context.getColor(R.color.navyBlue));
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.navyBlue, null));
            } else {
                holder.getCountView().setVisibility(View.GONE);
                holder.getNameView().setTextColor(context.getResources().getColor(R.color.blueWhale, null));
                holder.getArrowView().setColorFilter(context.getColor(R.color.blueWhale));
            }
        }
    }

    /**
     * Rows 0 and 1 each get their own text, icon, arrow visibility and style. Any later row gets
     * only the typeface and the click listener. Row 0 hides the arrow and row 1 shows it.
     */
    public void bindHeader(FilterHeaderViewHolder holder, int position) {
        holder.applyTypeface();

        if (position != 0) {

            if (position == 1) {

                holder.getNameView().setText((CharSequence) filterNames.get(1));
                holder.getIconView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sort_icon));
                holder.getArrowView().setVisibility(View.VISIBLE);
                applyHeaderStyle(holder, ((Number) itemCounts.get(1)).intValue(), 1);
                // Sent on every bind rather than on a click, so it fires again whenever this row
                // is redrawn, for example after updateCount for position 1.
                EventLogger.create(context, EventLogger.EventName.LIBRARY_SORT_BY_CLICKED).send();

            }
        } else {

            holder.getNameView().setText((CharSequence) filterNames.get(0));
            holder.getIconView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_filter_icon));
            holder.getArrowView().setVisibility(View.GONE);
            applyHeaderStyle(holder, ((Number) itemCounts.get(0)).intValue(), 0);
            EventLogger.create(context, EventLogger.EventName.LIBRARY_VIEW_FILTER).send();

        }
        // The lambda captures the position given to this bind, and the listener receives that
        // value.
        holder.getBinding().getRoot().setOnClickListener(v -> onHeaderClick(this, position, v));
    }



    @Override
    public FilterHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterHeaderBinding binding = FilterHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterHeaderViewHolder(binding);
    }

    /**
     * Rebuilds the names from string resources in row order, always leaving exactly two, then
     * zeroes both counts. notifyDataSetChanged redraws every row.
     */
    public final void resetCounts() {
        filterNames.clear();
        Resources resources = context.getResources();
        filterNames.add(0, resources.getString(R.string.filters));
        filterNames.add(1, resources.getString(R.string.newly_added));
        itemCounts.set(0, 0);
        itemCounts.set(1, 0);
        notifyDataSetChanged();

    }

    /**
     * Replaces the name and count at position and redraws only that row; position must already
     * exist in both lists.
     */
    public final void updateCount(String filteredItem, int count, int position) {
        filterNames.set(position, filteredItem);
        itemCounts.set(position, count);
        notifyItemChanged(position);
    }



    /**
     * Row count comes from filterNames alone, so itemCounts must hold an entry for row 0 and row 1
     * whenever those rows exist.
     */
    @Override
    public int getItemCount() {
        return filterNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((FilterHeaderViewHolder) holder, position);
    }
}
