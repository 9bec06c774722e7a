package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.OptionsDialogFragment;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A topic's quiz opened from the learning path list: an answer with its confidence goes to the
 * server, which grades it, SubmitQuizActivity shows the result, and ConsumedQuestionsActivity lists
 * the answered question.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest extends SignedInTest {

    private static boolean shows(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Opens the quiz from the path list and answers "Premium plan", very sure; the result intent. */
    private static Intent answerFirstQuestion() {
        Intent quiz;
        try (ActivityController<LearningPathActivity> paths =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            waitFor(() -> paths.get().findViewById(R.id.take_quiz) != null
                    && "Product Basics".equals(text(paths.get(), R.id.topic_title)));
            paths.get().findViewById(R.id.take_quiz).performClick();
            quiz = shadowOf(paths.get()).getNextStartedActivity();
        }
        Intent result;
        try (ActivityController<QuizActivity> controller =
                     Robolectric.buildActivity(QuizActivity.class, quiz).setup()) {
            QuizActivity activity = controller.get();
            waitFor(() -> "Which plan includes priority support?".equals(text(activity, R.id.question)));
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, "Premium plan", View.FIND_VIEWS_WITH_TEXT);
            View row = found.get(0);
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Quiz confidence") != null);
            DialogFragment confidence = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("Quiz confidence");
            assertEquals(OptionsDialogFragment.class, confidence.getClass());
            confidence.getDialog().findViewById(R.id.very_sure).performClick();
            waitFor(activity::isFinishing);
            result = shadowOf(activity).getNextStartedActivity();
        }
        return result;
    }

    @Test
    public void answerIsGradedByServerAndResultShown() {
        Intent result = answerFirstQuestion();
        assertNotNull(result);
        assertEquals(SubmitQuizActivity.class.getName(), result.getComponent().getClassName());
        try (ActivityController<SubmitQuizActivity> controller =
                     Robolectric.buildActivity(SubmitQuizActivity.class, result).setup()) {
            SubmitQuizActivity activity = controller.get();
            waitFor(() -> "Correct".equals(text(activity, R.id.question_result_title)));
            assertEquals("Premium plan", text(activity, R.id.correct_choice_text));
            assertEquals("10", text(activity, R.id.pointsTv));
        }
    }

    @Test
    public void answeredQuestionIsListedAsConsumed() {
        answerFirstQuestion();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumedQuestionsActivity.class)
                .putExtra("topicId", 301L).putExtra("topicTitle", "Product Basics").putExtra("isHistory", true);
        try (ActivityController<ConsumedQuestionsActivity> controller =
                     Robolectric.buildActivity(ConsumedQuestionsActivity.class, intent).setup()) {
            ConsumedQuestionsActivity activity = controller.get();
            waitFor(() -> shows(activity, "Which plan includes priority support?"));
            assertTrue(shows(activity, "Mastered answer"));
            assertTrue(shows(activity, "Premium includes 24x7 priority support."));
        }
    }
}
