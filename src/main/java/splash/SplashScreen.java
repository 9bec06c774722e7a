/*
 * Holds the activity's content back from drawing until a caller-supplied condition turns false.
 * installSplashScreen only wraps the activity and registers nothing. setKeepOnScreenCondition then
 * adds a pre-draw listener to the content view. That listener asks the condition before every
 * frame and cancels the draw while the condition holds. Once the condition returns false, the
 * listener removes itself, and that frame and all later frames draw normally.
 */
package splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the launch window (the theme's window background) on screen until the app is ready: while
 * the keep-on-screen condition holds, the activity's content is not drawn.
 */
public final class SplashScreen {

    /**
     * Asked before each frame while the splash is up; returning false lets the content draw.
     */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    private final Activity activity;
    /**
     * Until setKeepOnScreenCondition is called, no listener exists at all, so this default is only
     * what the listener falls back to if it reads the field before a real condition is stored.
     */
    private KeepOnScreenCondition condition = () -> false;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call before super.onCreate of the activity. Without a condition the content draws at once.
     */
    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen(activity);
    }

    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        this.condition = condition;
        final View contentView = activity.findViewById(android.R.id.content);
        final ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Reads the field rather than the captured parameter, so the listener always asks
                // the condition stored most recently.
                if (SplashScreen.this.condition.shouldKeepOnScreen()) {
                    return false;
                }
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
