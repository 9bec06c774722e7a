package in.galrelix.rapl.activities.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.UserLandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Assessment jobs, reached the way a "new test" notification opens them from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentFlowTest extends SignedInTest {

    /** The activity that the given one starts next, waiting for the server's answer. */
    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the home screen from a NEW_TEST notification for assessment 501. */
    private static Intent openAssessmentFromNotification() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UserLandActivity.class)
                .putExtra("actionable", true).putExtra("notificationDestination", "NEW_TEST")
                .putExtra("assessmentId", 501L);
        UserLandActivity home = Robolectric.buildActivity(UserLandActivity.class, push).setup().get();
        Intent intent;
        do {
            intent = nextStarted(home);
        } while (!AssessmentInstructionActivity.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    @Test
    public void instructionsStartAnAttempt() {
        AssessmentInstructionActivity intro = Robolectric.buildActivity(AssessmentInstructionActivity.class,
                openAssessmentFromNotification()).setup().get();
        assertEquals("Sales Readiness Test", ((TextView) intro.findViewById(R.id.assessment_title)).getText().toString());
        intro.findViewById(R.id.btn_got_it).performClick();
        Intent take = nextStarted(intro);
        assertEquals(ConsumeAssessmentQuestionActivity.class.getName(), take.getComponent().getClassName());
        assertNotNull(take.getStringExtra("token"));
    }
}
