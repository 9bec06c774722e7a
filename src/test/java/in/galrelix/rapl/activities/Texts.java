package in.galrelix.rapl.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/** The texts a screen shows: every shown TextView's text, in layout order. */
public final class Texts {

    private Texts() {
    }

    public static List<String> of(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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

    /** Idles the main looper until the screen shows the given part, for up to 10 s. */
    public static void await(Activity activity, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(activity, part) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertShows(activity, part);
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
