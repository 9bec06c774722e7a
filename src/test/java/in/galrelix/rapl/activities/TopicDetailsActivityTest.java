/*
 * Checks two screens that are reached from other screens. The first test opens
 * LearningPathActivity only to wait until it shows the topic title, closes it, and then opens
 * TopicDetailsActivity with topicId 301. It expects the title, description and release text to be
 * read back from what the first screen stored. The second test opens UserLandActivity, selects tab
 * index 3 and taps the help icon inside the topicPerformance view. It captures the intent that
 * click started, replays it into TopicPerformanceSplitActivity, and checks that the back arrow
 * finishes that screen. In both tests the first screen must reach its result before the second one
 * is built.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A topic's details, read from the store once the learning path list has stored its topic; the
 * topic performance explanation opened from the insights tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest extends SignedInTest {

    /**
     * Gives an empty string when the view is absent, so a waitFor can poll before the layout holds
     * the view instead of throwing.
     */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsStoredTopic() {
        try (ActivityController<LearningPathActivity> paths =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            // Seeing the title means the list has loaded and stored its topic; the screen is
            // closed before the details screen is built, and that screen reads only what was
            // stored.
            waitFor(() -> "Product Basics".equals(text(paths.get(), R.id.topic_title)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class)
                .putExtra("topicId", 301L);
        try (ActivityController<TopicDetailsActivity> controller =
                     Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup()) {
            TopicDetailsActivity activity = controller.get();
            // The topic id comes only from the intent extra, so these values prove the lookup by
            // id found the stored topic.
            assertEquals("Product Basics", text(activity, R.id.topic_title));
            assertEquals("What every new seller should know", text(activity, R.id.topic_description));
            assertEquals("Released 2 times", text(activity, R.id.release_days_title));
        }
    }

    @Test
    public void insightsHelpOpensTopicPerformanceSplitWhichGoesBack() {
        Intent split;
        try (ActivityController<UserLandActivity> home =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            TabLayout tabs = home.get().findViewById(R.id.tabs);
            // Tabs count from 0; index 3 is the tab that hosts the insights views.
            tabs.getTabAt(3).select();
            // The insights view appears only after the tab switch, so its presence is awaited
            // before searching inside it.
            waitFor(() -> home.get().findViewById(R.id.topicPerformance) != null);
            View help = home.get().findViewById(R.id.topicPerformance).findViewById(R.id.insightQuestionMarkImg);
            // Waiting for a listener makes sure the click that follows reaches one rather than
            // landing on a bare image.
            waitFor(help::hasOnClickListeners);
            help.performClick();
            // Robolectric records started activities without launching them, so the intent is
            // taken here and later replayed into a new controller.
            split = shadowOf(home.get()).getNextStartedActivity();
        }
        // Checks the target class before the intent is replayed, so a wrong target fails here with
        // a clear message.
        assertEquals(TopicPerformanceSplitActivity.class.getName(), split.getComponent().getClassName());
        try (ActivityController<TopicPerformanceSplitActivity> controller =
                     Robolectric.buildActivity(TopicPerformanceSplitActivity.class, split).setup()) {
            controller.get().findViewById(R.id.topicPerformanceBackArrow).performClick();
            // isFinishing shows that the back arrow called finish on the split screen.
            assertTrue(controller.get().isFinishing());
        }
    }
}
