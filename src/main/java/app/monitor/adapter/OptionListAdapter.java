/*
 * Shows a list of option strings as selectable rows and keeps the currently selected string in the
 * adapter. Each row gets a radio-style icon (active or inactive) and a background, both chosen by
 * matching the string against four fixed labels. Tapping a row makes its string the selection and
 * rebinds all rows, so only the matching row shows the active icon. If a listener was supplied,
 * the tap also hides anchorView and reports the value. A string outside the four labels gets no
 * icon and no background.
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
import app.ui.binding.UsageBottomSheetItemBinding;

import app.util3.AppHelper;
import app.util3.FontManager;

import in.galrelix.rapl.monitor.R;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter {
    private final View anchorView;
    private final Context context;
    private final List options;
    private final SelectableStringAdapter.OnItemSelectedListener listener;
    /**
     * Updated by row clicks. bindIcon calls equals on it, so it must be non-null before any row is
     * bound.
     */
    private String selected;

    /**
     * A non-static inner class, so each holder reads the adapter's selected value, context,
     * listener and anchor view directly.
     */
    private class OptionViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        final TextView labelView;
        final LinearLayout container;
        /**
         * The option string this holder currently shows. bind rewrites it, and onClick reports it.
         */
        String selectedValue;

        OptionViewHolder(UsageBottomSheetItemBinding binding) {
            super(binding.getRoot());
            OptionViewHolder optionViewHolder = this;
            // The whole row view is the click target, and this holder is its listener.
            this.itemView.setOnClickListener(optionViewHolder);
            this.labelView = binding.sortItem;
            this.container = binding.container;
            this.labelView.setTypeface(FontManager.getFont("worksansRegular"));
        }

        /**
         * Maps a label to its active radio drawable. Any other string returns 0, which
         * setCompoundDrawablesRelativeWithIntrinsicBounds treats as no drawable.
         */
        private int getActiveIconRes(String key) {
            int resId = 0;
            key.hashCode();
            switch (key) {
                case "Not using":
                    resId = R.drawable.radio_active_red;
                    break;
                case "Using":
                    resId = R.drawable.radio_active_green;
                    break;
                case "Dormant":
                    resId = R.drawable.radio_active_blue;
                    break;
                case "All users":
                    resId = R.drawable.radio_active_black;
                    break;
            }
            return resId;
        }

        /**
         * Picks the active icon when the row's label equals the current selection and the inactive
         * icon otherwise. The relative variant places it at the start side, so the icon follows
         * RTL.
         */
        private void bindIcon(String iconKey) {
            int icon;
            if (OptionListAdapter.this.selected.equals(iconKey)) {
                icon = getActiveIconRes(iconKey);
                this.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            } else {
                icon = getInactiveIconRes(iconKey);
                this.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            }
        }

        /**
         * Maps a label to its inactive radio drawable, returning 0 (no drawable) for an unmatched
         * string.
         */
        private int getInactiveIconRes(String key) {
            int resId = 0;
            key.hashCode();
            switch (key) {
                case "Not using":
                    resId = R.drawable.radio_button_red;
                    break;
                case "Using":
                    resId = R.drawable.radio_button_green;
                    break;
                case "Dormant":
                    resId = R.drawable.radio_button_blue;
                    break;
                case "All users":
                    resId = R.drawable.radio_button_black_monitor;
                    break;
            }
            return resId;
        }

        /**
         * Chooses the RTL or LTR background for each label. An unmatched string leaves drawable
         * null, which clears any background left from a recycled row.
         */
        private void bindBackground(String backgroundKey) {
            Drawable drawable = null;
            switch (backgroundKey) {
                case "Not using":
                    drawable = AppHelper.isRtlLanguage() ? ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.not_active_user_rtl) : ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.not_active_user);
                    break;
                case "Using":
                    drawable = AppHelper.isRtlLanguage() ? ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.active_user_rtl) : ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.active_user);
                    break;
                case "Dormant":
                    drawable = AppHelper.isRtlLanguage() ? ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.no_questions_available_user_rtl) : ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.no_question_available_user);
                    break;
                case "All users":
                    drawable = AppHelper.isRtlLanguage() ? ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.active_all_user_rtl) : ContextCompat.getDrawable(OptionListAdapter.this.context, R.drawable.active_all_user);
                    break;
            }
            this.container.setBackground(drawable);
        }

        @Override
        public void onClick(View v) {
            OptionListAdapter.this.selected = this.selectedValue;
            OptionListAdapter.this.notifyDataSetChanged();
            if (OptionListAdapter.this.listener != null) {
                OptionListAdapter.this.anchorView.setVisibility(View.GONE);
                OptionListAdapter.this.listener.onItemSelected(this.selectedValue);
            }
        }

        /**
         * Stores the value first, because onClick reads it later, then sets the icon, background
         * and label text.
         */
        void bind(String optionValue) {
            this.selectedValue = optionValue;
            bindIcon(optionValue);
            bindBackground(optionValue);
            this.labelView.setText(optionValue);
        }
    }

    /**
     * Keeps the given list and selection as they are. A null listener turns taps into selection
     * changes only.
     */
    public OptionListAdapter(Context context, List options, String selected, SelectableStringAdapter.OnItemSelectedListener listener, View anchorView) {
        this.options = options;
        this.selected = selected;
        this.listener = listener;
        this.anchorView = anchorView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(UsageBottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only creates OptionViewHolder, and each element is
     * cast to String for bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OptionViewHolder) holder).bind((String) this.options.get(position));
    }
}
