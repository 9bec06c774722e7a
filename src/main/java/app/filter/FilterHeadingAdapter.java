/*
 * Shows filter categories as RecyclerView rows, one per entry in filterNames, and keeps one row
 * highlighted as the selected one. bindRow fills each row's name, an optional count from
 * filterCounts and a selected or plain style. It also records the row's container, count and name
 * views by position in three lists. A click on a row's container uses those lists to restyle every
 * recorded row, highlights the clicked one and tells the listener. updateHighlight later reaches
 * one count view through the same lists without a rebind, and resetFilters refills the six names
 * and zeroes the counts.
 */
package app.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.binding.FilterHeadingItemBinding;

import app.util3.EventLogger;
import app.util3.FontManager;

public final class FilterHeadingAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList filterNames;
    /**
     * Only resetFilters touches it, writing indices 0 to 5 with set.
     */
    private final ArrayList itemCounts;
    private int highlightedRow;
    /**
     * Compared with the row position in updateCountView to decide whether a count is shown.
     */
    private int highlightedIndex;
    /**
     * Starts at 0, the default for an int field, so row 0 is drawn as selected until another row
     * is clicked.
     */
    private int selectedRow;
    private final AdapterView.OnItemClickListener listener;
    /**
     * Looked up with an int position, which autoboxes to Integer, so its keys must be Integer for
     * a row's count to be found; a missing key leaves that row's count view untouched.
     */
    private final HashMap filterCounts;
    /**
     * These lists are indexed by row position and set each time a row is bound. updateCountView
     * reads them by index.
     */
    private ArrayList rowViews;
    private ArrayList nameViews;
    private ArrayList countViews;

    public static final class FilterHeadingViewHolder extends RecyclerView.ViewHolder {

        private final TextView countView;
        private final TextView nameView;
        private final ConstraintLayout rowContainer;
        private final ConstraintLayout rootView;

        public FilterHeadingViewHolder(FilterHeadingItemBinding filterHeadingItemBinding) {
            super(filterHeadingItemBinding.getRoot());
            TextView textView = filterHeadingItemBinding.filterItemCountTv;
            countView = textView;
            TextView textView2 = filterHeadingItemBinding.filterItemNameTv;
            nameView = textView2;
            ConstraintLayout constraintLayout = filterHeadingItemBinding.itemViewsContainer;
            rowContainer = constraintLayout;
            ConstraintLayout root = filterHeadingItemBinding.getRoot();
            rootView = root;
        }

        public final ConstraintLayout getRowContainer() {
            return this.rowContainer;

        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final TextView getNameView() {

            return this.nameView;
        }

        public final ConstraintLayout getRootView() {
            return this.rootView;
        }

        /**
         * Sets only the regular face; styleRow then switches the selected row to semibold.
         */
        public final void applyTypeface() {
            this.nameView.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        }
    }

    public FilterHeadingAdapter(Context context, ArrayList arrayList, ArrayList arrayList2, AdapterView.OnItemClickListener listener, HashMap hashMap) {

        this.context = context;
        this.filterNames = arrayList;
        this.itemCounts = arrayList2;
        this.listener = listener;
        this.filterCounts = hashMap;
        this.rowViews = new ArrayList();
        this.countViews = new ArrayList();
        this.nameViews = new ArrayList();
    }

    /**
     * Every collected row is reset to newBlue with white regular text before the clicked row turns
     * white with blueWhale semibold text, so only one row looks highlighted. The listener is
     * called after the restyle.
     */
    private static void onRowItemClick(FilterHeadingAdapter adapter, FilterHeadingViewHolder holder, int position, View v) {
        Iterator rowIterator = adapter.rowViews.iterator();
        while (rowIterator.hasNext()) {
            Object rowView = rowIterator.next();
            ((View) rowView).setBackgroundColor(adapter.context.getColor(R.color.newBlue));
        }
        Iterator nameIterator = adapter.nameViews.iterator();
        while (nameIterator.hasNext()) {
            Object nameView = nameIterator.next();
            ((TextView) nameView).setTypeface(FontManager.companion.getTypeface("worksansRegular"));
            ((TextView) nameView).setTextColor(adapter.context.getColor(R.color.white));
        }
        holder.getRowContainer().setBackgroundColor(adapter.context.getColor(R.color.white));
        holder.getNameView().setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
        holder.getNameView().setTextColor(adapter.context.getColor(R.color.blueWhale));
        // Storing the position lets the next bind of any row redraw this one as selected through
        // styleRow, so the highlight does not rest only on the styling applied just above.
        adapter.selectedRow = position;
        adapter.listener.onItemClick(null, v, position, 0L);
    }

    /**
     * Reached through the root view rather than the row container; it forwards the position
     * without restyling anything.
     */
    private static void onHeadingClick(FilterHeadingAdapter adapter, int position, View v) {
        adapter.listener.onItemClick(null, v, position, 0L);
    }

    /**
     * Row 0 is never changed. For later rows, the count shows only when it is positive and
     * highlightedIndex equals position. updateHighlight sets highlightedIndex to that same
     * position just before calling, so from there the test comes down to count > 0. For example,
     * count 4 at position 2 shows "4", and count 0 hides the view. countViews must already hold an
     * entry at position, which means that row must have been bound.
     */
    private void updateCountView(int count, int position) {

        if (position > 0) {
            if (count > 0 && highlightedIndex == position) {
                ((TextView) countViews.get(position)).setVisibility(View.VISIBLE);
                ((TextView) countViews.get(position)).setText(String.valueOf(count));
            } else {
                ((TextView) countViews.get(position)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grows the list with copies of view until index position exists, then sets that slot. Binding
     * position 3 into an empty list adds the view four times, at indices 0 to 3. Slots 0 to 2 keep
     * that view until their own rows are bound and replace it.
     */
    private static void putAt(ArrayList list, int position, Object view) {
        while (list.size() <= position) {
            list.add(view);
        }
        list.set(position, view);
    }

    /**
     * Sets background, typeface and text color in both cases, so a reused holder does not keep the
     * highlight of the row it showed before.
     */
    private void styleRow(FilterHeadingViewHolder holder, boolean selected) {
        holder.getRowContainer().setBackgroundColor(context.getColor(selected ? R.color.white : R.color.newBlue));
        holder.getNameView().setTypeface(FontManager.companion.getTypeface(selected ? "worksansSemiBold" : "worksansRegular"));
        holder.getNameView().setTextColor(context.getColor(selected ? R.color.blueWhale : R.color.white));
    }

    /**
     * Each row reads its name from filterNames at the same index, and rows 1 to 5 also read
     * filterCounts; row 0 has no count. Each bind sends an event named for its row, so events fire
     * on every redraw, not only on a tap. A position above 5 gets styling and listeners, but its
     * name text is not set here.
     */
    public void bindRow(FilterHeadingViewHolder holder, int position) {
        holder.applyTypeface();
        // Stored at the row's position, replacing any view from an earlier bind.
        putAt(rowViews, position, holder.getRowContainer());
        putAt(countViews, position, holder.getCountView());
        putAt(nameViews, position, holder.getNameView());
        // Comparing with selectedRow on each bind keeps the highlight through scrolling and
        // notifyDataSetChanged.
        styleRow(holder, position == selectedRow);
        // Only the container gets the restyling click; the root view gets a plain forwarding click
        // at the end of this method.
        holder.getRowContainer().setOnClickListener(v -> onRowItemClick(this, holder, position, v));
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position == 5) {

                                holder.getNameView().setText((CharSequence) filterNames.get(5));
                                EventLogger.create(context, EventLogger.EventName.LIBRARY_FILTER_BY_TAG_CLICKED).send();
                                if (filterCounts.get(5) != null) {
                                    Integer count = (Integer) filterCounts.get(5);
                                    // count cannot be null here because the key was checked just
                                    // above, so the test passes for any non-zero count. A stored 7
                                    // sets "7", while a stored 0 leaves the count view as it was.
                                    if (count == null || count.intValue() != 0) {
                                        holder.getCountView().setText(String.valueOf(filterCounts.get(5)));
                                    }
                                }
                            }
                        } else {

                            holder.getNameView().setText((CharSequence) filterNames.get(4));
                            EventLogger.create(context, EventLogger.EventName.LIBRARY_FILTER_BY_CATEGORY_CLICKED).send();
                            if (filterCounts.get(4) != null) {
                                Integer count = (Integer) filterCounts.get(4);
                                if (count == null || count.intValue() != 0) {
                                    holder.getCountView().setText(String.valueOf(filterCounts.get(4)));
                                }
                            }
                        }
                    } else {

                        holder.getNameView().setText((CharSequence) filterNames.get(3));
                        if (filterCounts.get(3) != null) {
                            Integer count = (Integer) filterCounts.get(3);
                            if (count == null || count.intValue() != 0) {
                                // Rows 2 and 3 also make the count visible. Rows 1, 4 and 5 only
                                // set its text, so their visibility stays as the layout or
                                // updateCountView left it.
                                holder.getCountView().setVisibility(View.VISIBLE);
                                holder.getCountView().setText(String.valueOf(filterCounts.get(3)));
                            }
                        }
                        EventLogger.create(context, EventLogger.EventName.LIBRARY_FILTER_BY_TEST_CLICKED).send();
                    }
                } else {

                    holder.getNameView().setText((CharSequence) filterNames.get(2));
                    if (filterCounts.get(2) != null) {
                        Integer count = (Integer) filterCounts.get(2);
                        if (count == null || count.intValue() != 0) {
                            holder.getCountView().setVisibility(View.VISIBLE);
                            holder.getCountView().setText(String.valueOf(filterCounts.get(2)));
                        }
                    }
                    EventLogger.create(context, EventLogger.EventName.LIBRARY_FILTER_BY_TOPIC_CLICKED).send();
                }
            } else {

                holder.getNameView().setText((CharSequence) filterNames.get(1));
                EventLogger.create(context, EventLogger.EventName.LIBRARY_FILTER_BY_TYPE_CLICKED).send();
                if (filterCounts.get(1) != null) {
                    Integer count = (Integer) filterCounts.get(1);
                    if (count == null || count.intValue() != 0) {
                        holder.getCountView().setText(String.valueOf(filterCounts.get(1)));
                    }
                }
            }
        } else {

            holder.getNameView().setText((CharSequence) filterNames.get(0));
            EventLogger.create(context, EventLogger.EventName.LIBRARY_FILTER_BY_VIEWED_CLICKED).send();
        }
        // Set last, after the row-specific text; it only forwards the position to the listener.
        holder.getRootView().setOnClickListener(v -> onHeadingClick(this, position, v));
    }

    @Override
    public FilterHeadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterHeadingItemBinding binding = FilterHeadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterHeadingViewHolder(binding);
    }

    /**
     * The six names are added in row order 0 to 5, matching the positions bindRow switches on.
     * itemCounts must already have six entries, or set throws IndexOutOfBoundsException.
     * filterCounts is not cleared here.
     */
    public final void resetFilters() {
        filterNames.clear();
        Resources resources = context.getResources();
        filterNames.add(resources.getString(R.string.views));
        filterNames.add(resources.getString(R.string.type));
        filterNames.add(resources.getString(R.string.quiz));
        filterNames.add(resources.getString(R.string.test));
        filterNames.add(resources.getString(R.string.category));

        filterNames.add(resources.getString(R.string.tag));
        itemCounts.set(0, 0);
        itemCounts.set(1, 0);
        itemCounts.set(2, 0);
        itemCounts.set(3, 0);
        itemCounts.set(4, 0);
        itemCounts.set(5, 0);
        notifyDataSetChanged();
    }

    /**
     * The first argument is stored in highlightedRow and the second in highlightedIndex; no view
     * is changed here.
     */
    public final void setHighlight(int highlightedIndex, int highlightedRow) {
        this.highlightedRow = highlightedIndex;
        this.highlightedIndex = highlightedRow;

    }

    /**
     * Changes the one count view directly through countViews instead of notifying the adapter, so
     * the row updates without a rebind and without resending its bind event.
     */
    public final void updateHighlight(int count, int position) {
        this.highlightedRow = count;
        this.highlightedIndex = position;
        updateCountView(count, position);
    }



    /**
     * Row count follows filterNames, while bindRow has cases only for positions 0 to 5.
     */
    @Override
    public int getItemCount() {
        return filterNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((FilterHeadingViewHolder) holder, position);
    }
}
