/*
 * Builds a tooltip popup from the settings gathered by its chained setters and shows it on demand.
 * show assembles a vertical LinearLayout: an optional arrow view above a FrameLayout that holds
 * the content. It wraps that layout in a PopupWindow, keeps the window in the popup field, anchors
 * it under the target view or at the given screen position, and fades it in. dismiss takes that
 * same window out of the field, fades its content out, and closes the window when the fade ends.
 * setTargetView and setTargetPosition return nothing, so they end a chain rather than continue it.
 */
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
 * A tooltip bubble: a content view shown in a popup under a target view, or at a screen position,
 * with an optional arrow pointing up at the target, fading in on show and out on dismiss. The
 * setters chain; show puts the bubble on screen.
 */
public class TaskHandle {

    private final Context context;
    private View contentView;
    private int backgroundColor;
    private int overlayColor;
    private boolean showArrow;
    /**
     * Sizes are in dp, and show multiplies them by the display density. At density 2.0, the
     * default 8 by 8 becomes 16 by 16 pixels.
     */
    private int arrowWidth = 8;
    private int arrowHeight = 8;
    private boolean focusable = true;
    private boolean dismissOnOutsideTouch = true;
    private long enterDuration;
    /**
     * Both alphas default to 1 and the duration to 0. Without setEnterAnimation, the fade-in runs
     * from opaque to opaque and ends at once, so nothing visible happens. The exit values below
     * behave the same way.
     */
    private float enterFrom = 1f;
    private float enterTo = 1f;
    private long exitDuration;
    private float exitFrom = 1f;
    private float exitTo = 1f;
    private View targetView;
    private int[] targetPosition;
    /**
     * Holds the window that is currently showing. dismiss clears it before the fade-out starts, so
     * a second dismiss during the fade returns early instead of starting another animation.
     */
    private PopupWindow popup;

    public TaskHandle(Context context) {
        this.context = context;
    }

    public TaskHandle setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public TaskHandle setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TaskHandle setEnterAnimation(long duration, float fromAlpha, float toAlpha) {
        this.enterDuration = duration;
        this.enterFrom = fromAlpha;
        this.enterTo = toAlpha;
        return this;
    }

    public TaskHandle setExitAnimation(long duration, float fromAlpha, float toAlpha) {
        this.exitDuration = duration;
        this.exitFrom = fromAlpha;
        this.exitTo = toAlpha;
        return this;
    }

    /**
     * A focusable tooltip takes the back key, which closes it.
     */
    public TaskHandle setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public TaskHandle setDismissOnOutsideTouch(boolean dismiss) {
        this.dismissOnOutsideTouch = dismiss;
        return this;
    }

    public TaskHandle setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    /**
     * Arrow width and height in dp.
     */
    public TaskHandle setArrowSize(int width, int height) {
        this.arrowWidth = width;
        this.arrowHeight = height;
        return this;
    }

    /**
     * Colour of the popup's own background around the bubble and arrow.
     */
    public TaskHandle setOverlayColor(int color) {
        this.overlayColor = color;
        return this;
    }

    public void setTargetView(View view) {
        this.targetView = view;
    }

    /**
     * Places the bubble at a screen position {x, y} instead of under a target view; only an
     * activity's window can hold it there.
     */
    public void setTargetPosition(int[] position) {
        this.targetPosition = position;
    }

    /**
     * Does nothing without a target, without a content view, or once the activity is finishing.
     */
    public void show() {
        // A screen position counts only with an Activity context, because the position branch
        // below needs that activity's decor view as the popup's parent.
        boolean hasPosition = targetPosition != null && context instanceof Activity;
        if ((targetView == null && !hasPosition) || contentView == null) {
            return;
        }
        // A finishing activity gets no popup, and nothing is built for it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        if (showArrow) {
            View arrow = new View(context);
            arrow.setBackgroundColor(backgroundColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (arrowWidth * density), (int) (arrowHeight * density));
            // The left margin equals the arrow width, so the arrow sits one arrow-width in from
            // the bubble's left edge. With the default size at density 2.0, that is 16 px in.
            params.leftMargin = (int) (arrowWidth * density);
            bubble.addView(arrow, params);
        }
        // A view can have only one parent, and addView throws if the child already has one. The
        // content is therefore detached from any earlier bubble or layout, which lets show run
        // again with the same content view.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        FrameLayout body = new FrameLayout(context);
        body.setBackgroundColor(backgroundColor);
        body.addView(contentView);
        bubble.addView(body);

        // The popup is full width, and its height fits the bubble. The last argument makes the
        // window focusable, which lets it take the back key.
        popup = new PopupWindow(bubble, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popup.setBackgroundDrawable(new ColorDrawable(overlayColor));
        popup.setOutsideTouchable(dismissOnOutsideTouch);
        // When both a target view and a position are set, the target view wins.
        if (targetView != null) {
            popup.showAsDropDown(targetView);
        } else {
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    targetPosition[0], targetPosition[1]);
        }
        AlphaAnimation fadeIn = new AlphaAnimation(enterFrom, enterTo);
        fadeIn.setDuration(enterDuration);
        bubble.startAnimation(fadeIn);
    }

    /**
     * Fades the bubble out and then closes it.
     */
    public void dismiss() {
        final PopupWindow shown = popup;
        // Returns without doing anything if show never ran, if show returned early, or if the
        // window was already closed some other way, such as by an outside touch.
        if (shown == null || !shown.isShowing()) {
            return;
        }
        popup = null;
        AlphaAnimation fadeOut = new AlphaAnimation(exitFrom, exitTo);
        fadeOut.setDuration(exitDuration);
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
        // The fade runs on the popup's content view, which is the bubble built in show. The window
        // itself closes only in onAnimationEnd, so the exit fade is seen first.
        shown.getContentView().startAnimation(fadeOut);
    }
}
