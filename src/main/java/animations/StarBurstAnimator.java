/*
 * Builds a burst from a particle limit, drawable and lifetime, optionally tuned by the chainable
 * speed and scale setters. burst then adds image views to the window's decor view at a view's
 * centre, animates each along a random direction while fading it out, and removes each one when
 * its own animation ends.
 */
package animations;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * A one-shot burst of copies of a drawable flying out from the centre of a view in random
 * directions, each fading out over the time to live and then removed. At most maxParticles copies
 * are made for one burst.
 */
public class StarBurstAnimator {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    /**
     * Shared across bursts; each particle draws its own scale, angle and speed from it.
     */
    private final Random random = new Random();
    /** Speed in pixels per millisecond. */
    private float minSpeed = 0.2f;
    private float maxSpeed = 0.5f;
    private float minScale = 1f;
    /**
     * With min and max equal, as by default, every particle keeps its natural size.
     */
    private float maxScale = 1f;

    public StarBurstAnimator(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public StarBurstAnimator setSpeedRange(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    public StarBurstAnimator setScale(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /** Sends numParticles copies out from the centre of the view, over the whole window. */
    public void burst(View view, int numParticles) {
        // No views are added to a window that is closing.
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        // Window coordinates match the decor view's own, so the centre found here can be used
        // directly with setX and setY on its children.
        view.getLocationInWindow(location);
        float centerX = location[0] + view.getWidth() / 2f;
        float centerY = location[1] + view.getHeight() / 2f;
        // Example: asking for 50 with maxParticles 20 makes 20; zero or a negative count makes
        // none.
        int count = Math.min(numParticles, maxParticles);
        for (int i = 0; i < count; i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            // The decor view is a FrameLayout, so FrameLayout parameters fit it.
            parent.addView(particle, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            float scale = minScale + random.nextFloat() * (maxScale - minScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            particle.setX(centerX);
            particle.setY(centerY);
            double angle = random.nextDouble() * 2 * Math.PI;
            // Distance is speed times lifetime: with the default 0.2 to 0.5 pixels per millisecond
            // and a 1000 ms lifetime, a particle travels 200 to 500 pixels.
            float distance = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) * timeToLive;
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * distance))
                    .translationYBy((float) (Math.sin(angle) * distance))
                    .alpha(0f)
                    .setDuration(timeToLive)
                    .withEndAction(() -> parent.removeView(particle))
                    .start();
        }
    }
}
