/*
 * Shows learning entries as a grid of icon-and-title cells and reports taps to a
 * LearningTitleListener. titles and images are parallel lists read at the same position: a title
 * key string and a drawable resource id held as a Number. The item count comes from titles alone,
 * so images needs at least as many entries. Each bind sets the localized title, the icon and a
 * click listener that starts a shrink-and-overshoot animation on the cell and at once passes the
 * untranslated title to the listener.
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

import in.galrelix.rapl.activities.LearningsActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.binding.MyAccountGridBinding;
import app.util3.FontManager;

/**
 * Grid of learning titles with icons; a tap bounces the item and reports its title.
 */
public final class LearningsAdapter extends RecyclerView.Adapter {
    private final List titles;
    private final List images;
    /**
     * Receives the raw title key from titles, not the localized text shown in the cell.
     */
    private final LearningTitleListener listener;
    private final Context context;

    public interface LearningTitleListener {
        void onTitleSelected(String title);
    }

    private final LayoutInflater inflater;

    public LearningsAdapter(Context mContext, List titles, List images, LearningTitleListener listener) {
        this.titles = titles;
        this.images = images;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(mContext);
        this.inflater = from;
        this.context = mContext;
    }

    /**
     * Tap handler: the bounce is only started, not awaited, so the listener runs while the
     * animation is still playing.
     */
    private static final void onTitleClick(LearningsAdapter this$0, LearningViewHolder $holder, String $title, View it) {
        View itemView = $holder.itemView;
        this$0.animateBounce(itemView);
        this$0.listener.onTitleSelected($title);
    }

    /**
     * Scales both axes from 1 to 0.8 and back to 1 together over 500 ms; the OvershootInterpolator
     * lets the motion swing past its path before settling, which gives the bounce.
     */
    private final void animateBounce(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.8f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    public void bindItem(@NonNull LearningViewHolder holder, int position) {
        String title = (String) this.titles.get(position);

        // LearningTitleResolver turns the stored title key into display text for this context.
        holder.getTitleView().setText(LearningsActivity.LearningTitleResolver.instance.getLocalizedTitle(context, title));
        holder.getIconView().setImageResource(((Number) images.get(position)).intValue());
        // A fresh listener is set on each bind, capturing this position's title, so a recycled
        // cell never reports the title it showed before.
        holder.itemView.setOnClickListener(
                (view) -> onTitleClick(this, holder, title, view));
    }

    @NotNull
    @Override
    public LearningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyAccountGridBinding binding = MyAccountGridBinding.inflate(inflater, parent, false);
        return new LearningViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LearningViewHolder viewHolder = (LearningViewHolder) holder;
        this.bindItem(viewHolder, position);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the title typeface is set once
     * when the holder is created rather than on every bind.
     */
    public final class LearningViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public LearningViewHolder(MyAccountGridBinding binding) {
            super(binding.getRoot());
            titleView = binding.gridText;
            iconView = binding.gridImg;
            this.setupTypeface();
        }

        private final void setupTypeface() {
            Typeface regularFont = FontManager.Companion.getFont("worksansRegular");
            titleView.setTypeface(regularFont);
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}
