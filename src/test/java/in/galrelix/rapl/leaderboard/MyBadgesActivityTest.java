package in.galrelix.rapl.leaderboard;

import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.model.Badge;

import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.MyBadgesActivity;
import in.galrelix.rapl.activities.leaderboard.BadgeDialogActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The badges screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBadgesActivityTest extends SignedInTest {

    @Test
    public void listsEarnedAndLockedBadges() {
        try (ActivityController<MyBadgesActivity> controller =
                     Robolectric.buildActivity(MyBadgesActivity.class).setup()) {
            View root = controller.get().getWindow().getDecorView();
            // Asha's 120 seed points earn "Century" once; no topic is mastered yet.
            waitFor(() -> texts(root).contains("Century"));
            assertTrue(texts(root).containsAll(List.of("x1", "First mastery", "Locked")));
        }
    }

    /** The tappable view that carries the badge with the given id. */
    private static View badgeView(View view, long id) {
        if (view.getTag() instanceof Badge && ((Badge) view.getTag()).getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = badgeView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappedBadgeShownInDialog() {
        Intent dialog;
        try (ActivityController<MyBadgesActivity> controller =
                     Robolectric.buildActivity(MyBadgesActivity.class).setup()) {
            View root = controller.get().getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Century"));
            // Century is badge 951 of the seed.
            badgeView(root, 951L).performClick();
            dialog = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(BadgeDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(951L, dialog.getLongExtra("badge_id", 0));
        try (ActivityController<BadgeDialogActivity> controller =
                     Robolectric.buildActivity(BadgeDialogActivity.class, dialog).setup()) {
            View root = controller.get().getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Century"));
            assertTrue(texts(root).contains("Earn 100 points"));
        }
    }
}
