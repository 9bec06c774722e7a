/*
 * Turns the dispatcher's single back hook into a chain of overridable methods that ends in the
 * empty handleBack. A screen that overrides a link earlier in the chain without calling super
 * stops the later links from running.
 */
package navigation;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press callback for a screen's back dispatcher. The screens override the hook under one
 * of several names (handleBackPressed, handleBackPress, onBackPressed, handleBack); each name
 * hands on to the next, so whichever one a screen overrides runs when back is pressed.
 */
public class BackCallback extends OnBackPressedCallback {

    /**
     * enabled decides whether the dispatcher routes back presses here; when it is false, presses
     * go on to the next callback or to the default action.
     */
    public BackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        handleBackPress();
    }

    public void handleBackPress() {
        onBackPressed();
    }

    public void onBackPressed() {
        handleBack();
    }

    /** Without an override back does nothing while the callback is enabled. */
    public void handleBack() {
    }
}
