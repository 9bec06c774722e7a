package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The learning paths list, fetched from the stand-in server, stored, and drawn from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningPathActivityTest extends SignedInTest {

    private static String text(LearningPathActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void listsPathWithItsCurrentTopicAndOpensTheQuiz() {
        try (ActivityController<LearningPathActivity> controller =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            LearningPathActivity activity = controller.get();
            waitFor(() -> "Product Basics".equals(text(activity, R.id.topic_title)));
            assertEquals("Seller onboarding", text(activity, R.id.path_title));
            assertEquals("0 of 3 completed", text(activity, R.id.path_completed_status));

            activity.findViewById(R.id.take_quiz).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(301L, next.getLongExtra("topicId", 0L));
        }
    }
}
