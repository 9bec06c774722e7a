/*
 * Reads a screen the way a person sees it. It walks the view tree depth-first, drops any view that
 * is not VISIBLE together with its whole subtree, and gathers TextView texts in child order. tap
 * finds the first visible TextView whose text matches exactly and climbs to the nearest ancestor
 * with a click listener, whereas shows and await match by substring. until and await drive
 * Robolectric's main looper in small steps with short real sleeps between them. That way both
 * delayed main-thread callbacks and results posted from other threads get to run before the check.
 */
package in.galrelix.rapl.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** The texts a screen shows: every shown TextView's text, in layout order. */
public final class Texts {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private Texts() {
    }

    public static List<String> of(Activity activity) {
        // Starts from the window's decor view, so every view in the activity's window counts;
        // dialogs have their own windows and are not included.
        return of(activity.getWindow().getDecorView());
    }

    /** The shown texts of a view and its children. */
    public static List<String> of(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE both end the descent here, so a visible child under a hidden parent
        // is never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText are TextViews and count too; an empty text still
        // adds an empty string to the list.
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The row view at the given position of a list, laid out in a 320 x 2000 px space, since the
     * screens' flat layouts may leave a list no height.
     */
    public static View row(RecyclerView list, int position) {
        // EXACTLY specs force the list to 320 by 2000 px whatever its layout params are, so the
        // layout manager creates views for the positions that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        // Gives null for a position that was not laid out, for example one past the adapter's
        // count or one below the 2000 px space.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the shown text: the nearest view from it up that has a click listener. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched TextView itself; a parent that is not a View ends the climb with
        // null.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            // The error lists every shown text, so a failing test tells what the screen did show.
            throw new AssertionError("nothing to tap at \"" + text + "\" in " + of(activity));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, unlike the substring match in shows; String.valueOf turns a null
        // text into the string "null" instead of throwing.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first with the first match winning, so when the same text shows twice, the
                // earlier one in layout order is returned.
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until the screen shows the given part, for up to 10 s. */
    public static void await(Activity activity, String part) throws InterruptedException {
        // until returns quietly when it times out, so assertShows is what turns a timeout into a
        // failure that lists the shown texts.
        until(() -> shows(activity, part));
        assertShows(activity, part);
    }

    /**
     * Idles the main looper until the condition holds, for up to 10 s; the looper's clock moves
     * with the wait, so the screens' delayed steps run.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each step moves the looper clock 50 ms and runs what falls due, then sleeps 20 ms of
            // real time. Ten real seconds therefore allow at most 500 steps, which is up to 25 s
            // of looper time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A final idle runs whatever is already due, whether the condition held, held at once, or
        // the wait timed out.
        ShadowLooper.idleMainLooper();
    }

    /** Fails with the shown texts unless some shown text contains the given part. */
    public static void assertShows(Activity activity, String part) {
        if (!shows(activity, part)) {
            throw new AssertionError("\"" + part + "\" not in " + of(activity));
        }
    }

    /** Whether some shown text contains the given part. */
    public static boolean shows(Activity activity, String part) {
        for (String text : of(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
