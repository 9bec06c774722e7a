/*
 * Shows account menu entries as a grid of icon-and-title cells and reports taps through
 * MyAccountTitleListener. titles and images are parallel lists indexed by position, holding title
 * strings and drawable resource ids stored as Numbers. getItemCount uses titles only, so images
 * must be at least as long. A tap starts a scale bounce on the cell and passes the same title
 * string that is displayed to the listener. Titles use a semibold typeface set once per holder.
 */
package app.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.binding.MyAccountGridBinding;

import app.util3.FontManager;

/**
 * MyAccountGridAdapter
 */
public final class MyAccountGridAdapter extends RecyclerView.Adapter {

    private final boolean semiBold;

    private final List titles;
    private final List images;
    private final MyAccountTitleListener listener;
    /**
     * Built once from the constructor's context and reused to inflate every cell.
     */
    private final LayoutInflater inflater;

    public interface MyAccountTitleListener {
        void onTitleSelected(String title);
    }

    public MyAccountGridAdapter(Context mContext, List titles, List images, MyAccountTitleListener listener) {
        this.titles = titles;
        this.images = images;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(mContext);
        this.inflater = from;
        this.semiBold = true;
    }

    /**
     * Starts the bounce without waiting for it, then notifies the listener with the title captured
     * at bind time.
     */
    private static final void onTitleClick(MyAccountGridAdapter this$0, MyAccountViewHolder $holder, String $title, View it) {
        View itemView = $holder.itemView;
        this$0.animateBounce(itemView);
        this$0.listener.onTitleSelected($title);
    }

    /**
     * Both axes shrink to 0.8 and return to 1 in parallel over 500 ms; the overshoot interpolator
     * makes the scale swing beyond its keyframes before settling.
     */
    private final void animateBounce(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                view,
                View.SCALE_X,
                1f,
                0.8f,
                1f
        );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                view,
                View.SCALE_Y,
                1f,
                0.8f,
                1f
        );
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    public void bindItem(@NonNull MyAccountViewHolder holder, int position) {
        final String title = (String) this.titles.get(position);
        // The title is displayed verbatim, so callers must pass text already in display form.
        holder.getTitleView().setText(title);
        // The Number cast means images may hold Integer or any other Number, as long as intValue
        // yields a valid drawable id.
        holder.getIconView().setImageResource(((Number) this.images.get(position)).intValue());
        // Re-set on every bind so that a recycled holder captures the title of its current
        // position.
        holder.itemView.setOnClickListener(
                (view) -> onTitleClick(this, holder, title, view));
    }

    @NotNull
    @Override
    public MyAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final MyAccountGridBinding binding = MyAccountGridBinding.inflate(this.inflater, parent, false);
        return new MyAccountViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyAccountViewHolder.
        MyAccountViewHolder viewHolder = (MyAccountViewHolder) holder;
        this.bindItem(viewHolder, position);
    }

    /**
     * MyAccountViewHolder
     */
    public final class MyAccountViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        /**
         * Binds the grid text and image views once and applies the semibold font here, so bindItem
         * only changes text and icon.
         */
        public MyAccountViewHolder(MyAccountGridBinding binding) {
            super(binding.getRoot());
            titleView = binding.gridText;
            iconView = binding.gridImg;
            this.setupTypeface();
        }

        private final void setupTypeface() {
            Typeface semiBoldTypeface = FontManager.Companion.getFont("worksansSemiBold");
            titleView.setTypeface(semiBoldTypeface);
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}
