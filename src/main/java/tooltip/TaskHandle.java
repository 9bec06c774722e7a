package tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A tooltip bubble: a content view shown in a popup under an anchor view, with an optional arrow
 * pointing up at the anchor, fading in on show and out on dismiss. The setters chain; showAt picks
 * the anchor and show puts the bubble on screen.
 */
public class TaskHandle {

    private final Context context;
    private View contentView;
    private int backgroundColor;
    private int arrowColor;
    private boolean arrowVisible;
    private boolean cancelable = true;
    private boolean outsideTouchable = true;
    private int offsetX;
    private int offsetY;
    private long showDuration;
    private float showFrom = 1f;
    private float showTo = 1f;
    private long hideDuration;
    private float hideFrom = 1f;
    private float hideTo = 1f;
    private View anchor;
    private int[] targetPosition;
    private PopupWindow popup;

    public TaskHandle(Context context) {
        this.context = context;
    }

    public TaskHandle setView(View view) {
        this.contentView = view;
        return this;
    }

    public TaskHandle setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TaskHandle setShowAnimation(long duration, float fromAlpha, float toAlpha) {
        this.showDuration = duration;
        this.showFrom = fromAlpha;
        this.showTo = toAlpha;
        return this;
    }

    public TaskHandle setHideAnimation(long duration, float fromAlpha, float toAlpha) {
        this.hideDuration = duration;
        this.hideFrom = fromAlpha;
        this.hideTo = toAlpha;
        return this;
    }

    /**
     * A cancelable tooltip is closed by the back key.
     */
    public TaskHandle setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * An outside-touchable tooltip is closed by a touch outside of it.
     */
    public TaskHandle setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public TaskHandle setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
        return this;
    }

    /**
     * Shift of the bubble from the anchor's bottom-left corner, in dp.
     */
    public TaskHandle setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    public TaskHandle setArrowColor(int color) {
        this.arrowColor = color;
        return this;
    }

    public void showAt(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Places the bubble at a screen position {x, y} instead of under an anchor view; only an
     * activity's window can hold it there.
     */
    public void setTargetPosition(int[] position) {
        this.targetPosition = position;
    }

    /**
     * Does nothing before showAt or setTargetPosition, without a content view, or once the activity
     * is finishing.
     */
    public void show() {
        if ((anchor == null && !(targetPosition != null && context instanceof Activity)) || contentView == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        if (arrowVisible) {
            View arrow = new View(context);
            arrow.setBackgroundColor(arrowColor);
            int size = (int) (8 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * 2, size);
            params.leftMargin = size;
            bubble.addView(arrow, params);
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        FrameLayout body = new FrameLayout(context);
        body.setBackgroundColor(backgroundColor);
        body.addView(contentView);
        bubble.addView(body);

        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.setOutsideTouchable(outsideTouchable);
        if (anchor != null) {
            popup.showAsDropDown(anchor, (int) (offsetX * density), (int) (offsetY * density));
        } else {
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    targetPosition[0] + (int) (offsetX * density), targetPosition[1] + (int) (offsetY * density));
        }
        AlphaAnimation fadeIn = new AlphaAnimation(showFrom, showTo);
        fadeIn.setDuration(showDuration);
        bubble.startAnimation(fadeIn);
    }

    /**
     * Fades the bubble out and then closes it.
     */
    public void dismiss() {
        final PopupWindow shown = popup;
        if (shown == null || !shown.isShowing()) {
            return;
        }
        popup = null;
        AlphaAnimation fadeOut = new AlphaAnimation(hideFrom, hideTo);
        fadeOut.setDuration(hideDuration);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shown.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shown.getContentView().startAnimation(fadeOut);
    }
}
