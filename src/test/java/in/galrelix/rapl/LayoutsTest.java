/*
 * Inflates every layout file found under src/main/res/layout into a detached FrameLayout, lays it
 * out at the screen's size, and gathers every failure into one assertion rather than stopping at
 * the first. collect picks the views to compare, bounds and shown place each of them in the
 * parent's coordinates, and related and inside decide which pairs and which widths are exempt.
 * Overlaps are counted per layout, and only the first three of each layout are reported one by
 * one.
 */
package in.galrelix.rapl;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app's res inflates in the app's theme, with every view class and resource it
 * names, and laid out at the screen's size, shows its views apart: no two visible views with a size
 * overlap (but for a bottom sheet, which lies over the content), and none is wider than the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflatesAndLaysItsViewsApart() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        List<String> failures = new ArrayList<>();
        // File.list resolves the path against the working directory and returns null when it is
        // not there, which makes this loop throw rather than pass with no layouts.
        for (String file : new File("src/main/res/layout").list()) {
            // Turns a file name such as main_row.xml into main_row, the name of its generated
            // R.layout field.
            String name = file.replace(".xml", "");
            FrameLayout parent = new FrameLayout(activity);
            try {
                // Inflating against parent without attaching gives the root FrameLayout layout
                // params. Only runtime failures, such as an inflate error for an unknown view
                // class or resource, are recorded. A file with no R.layout field throws
                // NoSuchFieldException, which is checked and ends the whole test.
                parent.addView(inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false));
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
                continue;
            }
            // Measuring and laying out at exactly the screen size gives every view its position
            // and size; without these steps all widths are zero and collect would keep nothing.
            parent.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, screen.widthPixels, screen.heightPixels);
            List<View> views = new ArrayList<>();
            collect(parent.getChildAt(0), views);
            int overlaps = 0;
            for (int i = 0; i < views.size(); i++) {
                Rect a = bounds(views.get(i), parent);
                // Only width is checked, since content may run below the screen. A view in or
                // below a HorizontalScrollView may scroll sideways and is exempt.
                if ((a.left < 0 || a.right > screen.widthPixels) && !inside(views.get(i), HorizontalScrollView.class)) {
                    failures.add(name + ": " + label(views.get(i)) + " is wider than the screen " + a);
                }
                // shown is what remains after each ancestor clips the view, so views scrolled or
                // pushed outside a container do not count as overlapping.
                Rect shown = shown(views.get(i), parent);
                for (int j = i + 1; j < views.size(); j++) {
                    Rect b = shown(views.get(j), parent);
                    // Ancestor and descendant pairs always share area and are skipped.
                    // Rect.intersects needs strictly shared area, so neighbours that only touch,
                    // one with right 100 and the next with left 100, pass. Because of the
                    // short-circuit, overlaps only grows for real overlaps, and messages stop
                    // after the third.
                    if (!related(views.get(i), views.get(j)) && Rect.intersects(shown, b) && ++overlaps <= 3) {
                        failures.add(name + ": " + label(views.get(i)) + " " + shown + " overlaps "
                                + label(views.get(j)) + " " + b);
                    }
                }
            }
            if (overlaps > 3) {
                failures.add(name + ": " + overlaps + " overlaps in all");
            }
        }
        // Comparing against an empty string puts every failure of every layout into the one
        // failure message.
        assertEquals("", String.join("\n", failures));
    }

    /**
     * The visible views with a size, but for bottom sheets and what lies in them, in a list, or in a
     * media player, whose controls lie over its picture.
     */
    private static void collect(View view, List<View> views) {
        // A bottom sheet is left out together with everything in it, because returning here also
        // skips its children.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0
                || view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
            return;
        }
        views.add(view);
        // A RecyclerView or PlayerView is itself compared, but its children are not.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !(view instanceof PlayerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /**
     * Gives the view's rectangle in top's coordinates: it starts from the view's own size, and
     * each step up adds the view's offset in its parent and takes away that parent's scroll. For a
     * 50-wide view at left 10 in a container scrolled by 5, where the container sits at left 20 in
     * an unscrolled top, the result spans 25 to 75. top must be an ancestor of view, or the walk
     * runs past it.
     */
    private static Rect bounds(View view, View top) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v != top; v = (View) v.getParent()) {
            rect.offset(v.getLeft(), v.getTop());
            View parent = (View) v.getParent();
            rect.offset(-parent.getScrollX(), -parent.getScrollY());
        }
        return rect;
    }

    /** The part of a view that its parents show: each clips what lies outside its own bounds. */
    private static Rect shown(View view, View top) {
        Rect rect = bounds(view, top);
        for (View v = (View) view.getParent(); v != top; v = (View) v.getParent()) {
            // intersect narrows rect in place, but when nothing is shared it returns false and
            // leaves rect as it was, so rect is emptied here; an empty rect never intersects
            // another.
            if (!rect.intersect(bounds(v, top))) {
                rect.setEmpty();
                break;
            }
        }
        return rect;
    }

    /**
     * True when either view is an ancestor of the other or both are the same view. Each walk stops
     * where the parent is not a View.
     */
    private static boolean related(View a, View b) {
        for (View v = a; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == b) {
                return true;
            }
        }
        for (View v = b; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == a) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view itself counts, so a HorizontalScrollView that is wider than the screen is exempt as
     * well.
     */
    private static boolean inside(View view, Class<?> type) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (type.isInstance(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Names a view in messages by its id's resource entry name, or by its class when it has no id.
     */
    private static String label(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
