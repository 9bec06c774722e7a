/*
 * A RecyclerView adapter that shows a list of strings as radio-style choice rows and reports the
 * row the user taps. The adapter and its inner holder share the mutable `selected` value: bind
 * compares each row's string with it to pick an active or inactive radio icon, and a click
 * overwrites it and rebinds every row. `filterType` and the row position together choose the icon
 * colours and a background drawable, with a right-to-left variant when the app language is RTL. A
 * tap also hides the overlay and passes the chosen string to the listener.
 */
package app.monitor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.SelectableStringAdapter;
import app.ui.binding.SortItemBinding;
import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.monitor.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    private final List items;
    /**
     * Currently chosen value, matched against each row with equals. It is not final because row
     * clicks replace it. It must be non-null whenever `filterType` is one of the handled types,
     * since equals is called on it.
     */
    private String selected;
    private final SelectableStringAdapter.OnItemSelectedListener listener;
    /**
     * Chooses the icon set used in bind. A null or unrecognised type gives rows with text only and
     * no background.
     */
    private final String filterType;
    /**
     * Hidden when the user makes a selection, and only when a listener is present.
     */
    private final View overlay;
    private final Context context;

    public FilterAdapter(Context context, List items, String selected, SelectableStringAdapter.OnItemSelectedListener listener,View overlay,
                         String filterType) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
        this.overlay = overlay;
        this.context = context;
        this.filterType = filterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SortItemBinding binding = SortItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterViewHolder(binding);
    }

    /**
     * Each element of `items` is cast to String here, so the list must hold only strings.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterViewHolder) holder).bind((String) items.get(position),position,filterType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static, so each holder reads and writes the adapter's `selected`, `context`, `listener`
     * and `overlay` directly.
     */
    private class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         String value;
        final TextView label;
        final LinearLayout container;

        FilterViewHolder(SortItemBinding binding) {
            super(binding.getRoot());
            itemView.setOnClickListener(this);
            label = binding.sortItem;
            container = binding.layout;
            label.setTypeface(FontManager.getFont("worksansRegular"));
        }

        /**
         * Stores the row's string for onClick, then sets the radio icon in the start position and
         * the container background from `filterType` and position. For example, under
         * "Activation_filter_by" with `selected` equal to this row's string, position 2 gets the
         * active red radio and the not-active-user background.
         */
        void bind( String value,int position,String filterType) {
            this.value = value;
            Drawable dr = null;
            if (filterType != null) {
                switch (filterType) {
                    case "Activation_sort_by":
                        // Only positions 0 and 1 are styled for this type; a later position keeps
                        // `dr` null.
                        if (position == 0) {
                            label.setCompoundDrawablesRelativeWithIntrinsicBounds(selected.equals(value) ? R.drawable.radio_active_red : R.drawable.radio_button_red, 0, 0, 0);
                            dr = AppHelper.isRtlLanguage() ?
                                    ContextCompat.getDrawable(context, R.drawable.not_active_user_rtl) :
                                    ContextCompat.getDrawable(context, R.drawable.not_active_user);
                        } else if (position == 1) {
                            label.setCompoundDrawablesRelativeWithIntrinsicBounds(selected.equals(value) ? R.drawable.radio_active_green : R.drawable.radio_button_green, 0, 0, 0);
                            dr = AppHelper.isRtlLanguage() ?
                                    ContextCompat.getDrawable(context, R.drawable.active_user_rtl) :
                                    ContextCompat.getDrawable(context, R.drawable.active_user);
                        }
                        break;
                    // Three styled positions here: 0 black, 1 green, 2 red.
                    case "Activation_filter_by":
                        if (position == 0) {
                            label.setCompoundDrawablesRelativeWithIntrinsicBounds(selected.equals(value) ? R.drawable.radio_active_black : R.drawable.radio_button_black_monitor, 0, 0, 0);
                            dr = AppHelper.isRtlLanguage() ?
                                    ContextCompat.getDrawable(context, R.drawable.active_all_user_rtl) :
                                    ContextCompat.getDrawable(context, R.drawable.active_all_user);
                        } else if (position == 1) {
                            label.setCompoundDrawablesRelativeWithIntrinsicBounds(selected.equals(value) ? R.drawable.radio_active_green : R.drawable.radio_button_green, 0, 0, 0);
                            dr = AppHelper.isRtlLanguage() ?
                                    ContextCompat.getDrawable(context, R.drawable.active_user_rtl) :
                                    ContextCompat.getDrawable(context, R.drawable.active_user);
                        } else if (position == 2) {
                            label.setCompoundDrawablesRelativeWithIntrinsicBounds(selected.equals(value) ? R.drawable.radio_active_red : R.drawable.radio_button_red, 0, 0, 0);
                            dr = AppHelper.isRtlLanguage() ?
                                    ContextCompat.getDrawable(context, R.drawable.not_active_user_rtl) :
                                    ContextCompat.getDrawable(context, R.drawable.not_active_user);
                        }
                        break;
                }
            }
            // A null `dr` clears the background, so a recycled row does not keep the drawable from
            // its earlier position.
            container.setBackground(dr);
            label.setText(value);
        }

        @Override
        public void onClick(View v) {
            // The new value is stored before notifyDataSetChanged so that the rebind moves the
            // active radio. Tapping row 1 while row 0 was selected redraws row 1 as active and row
            // 0 as inactive.
            selected = value;
            notifyDataSetChanged();
            // With no listener the selection still changes visually, but the overlay stays
            // visible.
            if (listener != null) {
                overlay.setVisibility(View.GONE);
                listener.onItemSelected(value);
            }
        }
    }
}
