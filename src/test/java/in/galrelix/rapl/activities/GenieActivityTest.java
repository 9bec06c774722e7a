/*
 * Drives the Genie screen as a signed-in user: a question typed and sent with the ask image, the
 * answer awaited by its text, a like followed by a written remark, and a send with nothing typed.
 * Each test builds and sets up its own activity inside try-with-resources, so the controller is
 * closed when the block ends and no screen carries over into the next test.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Asking Genie on the stand-in assistant host. */
@RunWith(RobolectricTestRunner.class)
public class GenieActivityTest extends SignedInTest {

    @Test
    public void questionIsAnsweredFromTheOrgsContent() throws Exception {
        try (ActivityController<GenieActivity> controller =
                     Robolectric.buildActivity(GenieActivity.class).setup()) {
            GenieActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.ask_genie_edit_tv)).setText("Which plan includes priority support?");
            // The ask image sends whatever the edit field holds, so the question must be set on
            // the field before this tap.
            activity.findViewById(R.id.ask_genie_img).performClick();
            // The answer appears only after the reply comes back, so the test polls for its text
            // before checking anything else.
            Texts.await(activity, "Premium plan");
            // Both the question and its answer must be on screen, so the list keeps the asked text
            // alongside the reply.
            assertTrue(Texts.shows(activity, "Which plan includes priority support?"));
        }
    }

    @Test
    public void answerIsLikedThenCommented() throws Exception {
        try (ActivityController<GenieActivity> controller =
                     Robolectric.buildActivity(GenieActivity.class).setup()) {
            GenieActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.ask_genie_edit_tv)).setText("Which plan includes priority support?");
            activity.findViewById(R.id.ask_genie_img).performClick();
            Texts.await(activity, "Premium plan");
            RecyclerView list = activity.findViewById(R.id.genie_recyclerview);
            // The like is tapped on the first row, and the acknowledgment views only become
            // visible once the like is handled, hence the wait below.
            Texts.row(list, 0).findViewById(R.id.genieLikeImgContainer).performClick();
            waitFor(() -> Texts.row(list, 0).findViewById(R.id.genie_feedback_ack_views_container).getVisibility() == View.VISIBLE);
            // Row 0 is looked up again after the wait, so the remark field and submit button are
            // found in the row as it now stands.
            View row = Texts.row(list, 0);
            // The remark field asks nothing that only a dislike would answer.
            assertFalse(((EditText) row.findViewById(R.id.askGenieFeedbackETV)).getHint().toString().contains("wrong"));
            ((EditText) row.findViewById(R.id.askGenieFeedbackETV)).setText("Clear and short");
            row.findViewById(R.id.genie_feedback_submit_btn).performClick();
            // The expected text comes from the app's own string resource, so the check follows
            // whatever wording that resource holds.
            String thanks = activity.getString(R.string.thanks_for_feedback);
            // The toast follows the submit's reply, so it is polled for rather than read once.
            waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void emptyQuestionIsNotSent() {
        try (ActivityController<GenieActivity> controller =
                     Robolectric.buildActivity(GenieActivity.class).setup()) {
            GenieActivity activity = controller.get();
            // Nothing is typed before this tap.
            activity.findViewById(R.id.ask_genie_img).performClick();
            RecyclerView list = activity.findViewById(R.id.genie_recyclerview);
            // The count is read right after the tap with no wait, so the empty question must be
            // refused on the tap itself, before any request could add a row.
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }
}
