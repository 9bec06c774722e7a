package in.galrelix.rapl.leaderboard;

import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.MyBadgesActivity;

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
}
