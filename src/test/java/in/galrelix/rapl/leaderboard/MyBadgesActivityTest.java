/*
 * Checks the badges screen and the badge dialog it opens, reading what is shown through the text
 * helpers of LibraryTest. Each test builds the screen, waits until the server's badges appear as
 * text, then checks which texts are shown. The tap test takes the intent the tap started, closes
 * the list screen, and only then builds the dialog from that intent.
 */
package in.galrelix.rapl.leaderboard;

import static in.galrelix.rapl.library.LibraryTest.tap;
import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
        // setup() takes the activity through create, start and resume. The try block closes the
        // controller when the test leaves it, whether it passes or fails.
        try (ActivityController<MyBadgesActivity> controller =
                     Robolectric.buildActivity(MyBadgesActivity.class).setup()) {
            View root = controller.get().getWindow().getDecorView();
            // Asha's 120 seed points earn "Century" once; no topic is mastered yet.
            waitFor(() -> texts(root).contains("Century"));
            // containsAll ignores order and position, so this only proves that all three texts are
            // on screen at once.
            assertTrue(texts(root).containsAll(List.of("x1", "First mastery", "Locked")));
        }
    }

    @Test
    public void tappedBadgeShownInDialog() {
        Intent dialog;
        try (ActivityController<MyBadgesActivity> controller =
                     Robolectric.buildActivity(MyBadgesActivity.class).setup()) {
            View root = controller.get().getWindow().getDecorView();
            waitFor(() -> texts(root).contains("First mastery"));
            tap(root, "First mastery");
            // getNextStartedActivity removes the intent from the shadow's queue, so it is read
            // while the screen still exists and kept for the dialog.
            dialog = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(BadgeDialogActivity.class.getName(), dialog.getComponent().getClassName());
        try (ActivityController<BadgeDialogActivity> controller =
                     Robolectric.buildActivity(BadgeDialogActivity.class, dialog).setup()) {
            List<String> shown = texts(controller.get().getWindow().getDecorView());
            // The dialog pages through the badges; the tapped one is the page in view.
            assertTrue(shown.containsAll(List.of("First mastery", "Master a topic")));
            // texts skips views that are not shown, so Century missing here means that only the
            // tapped badge's page is in view.
            assertFalse(shown.contains("Century"));
        }
    }
}
