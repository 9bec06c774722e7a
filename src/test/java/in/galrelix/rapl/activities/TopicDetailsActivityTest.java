package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A topic's details, read from the store once the learning path list has stored its topic.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest extends SignedInTest {

    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsStoredTopic() {
        try (ActivityController<LearningPathActivity> paths =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            waitFor(() -> "Product Basics".equals(text(paths.get(), R.id.topic_title)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class)
                .putExtra("topicId", 301L);
        try (ActivityController<TopicDetailsActivity> controller =
                     Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup()) {
            TopicDetailsActivity activity = controller.get();
            assertEquals("Product Basics", text(activity, R.id.topic_title));
            assertEquals("What every new seller should know", text(activity, R.id.topic_description));
            assertEquals("Released 2 times", text(activity, R.id.release_days_title));
        }
    }
}
