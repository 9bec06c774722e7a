package in.galrelix.rapl.activities.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.assessment.AssessmentRepository;
import app.ids.AssessmentExitEvent;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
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

    /** Taps the choice at the given index of the question shown, then the save button. */
    private static void answer(ConsumeAssessmentQuestionActivity take, String question, int choice) {
        TextView text = take.findViewById(R.id.question);
        waitFor(() -> question.equals(text.getText().toString()));
        RecyclerView choices = take.findViewById(R.id.choice_recycler_view);
        waitFor(() -> choices.getChildCount() > choice);
        choices.getChildAt(choice).performClick();
        take.findViewById(R.id.proceed).performClick();
    }

    /** Starts assessment 501, answers both questions correctly and submits; returns the result dialog. */
    private static Dialog takeAndSubmit(ConsumeAssessmentQuestionActivity take) {
        answer(take, "Which plan includes priority support?", 1);
        answer(take, "Can a trial be extended?", 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_test_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.correct_count) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The question screen of a new attempt at assessment 501, opened from its instructions. */
    private static ConsumeAssessmentQuestionActivity startAttempt() {
        AssessmentInstructionActivity intro = Robolectric.buildActivity(AssessmentInstructionActivity.class,
                openAssessmentFromNotification()).setup().get();
        intro.findViewById(R.id.btn_got_it).performClick();
        return Robolectric.buildActivity(ConsumeAssessmentQuestionActivity.class, nextStarted(intro)).setup().get();
    }

    @Test
    public void answersAreSavedAndTheSubmissionShowsTheResult() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        // 30 minutes from the attempt's start, counting down.
        assertEquals(View.VISIBLE, take.findViewById(R.id.timer_layout).getVisibility());
        assertTrue(((TextView) take.findViewById(R.id.timer)).getText().toString().matches("00:29:\\d\\d"));
        Dialog result = takeAndSubmit(take);
        // Both saved choices are correct: the server graded 2 of 2 and the result dialog says so.
        assertEquals("2", ((TextView) result.findViewById(R.id.correct_count)).getText().toString());
        assertEquals("Congratulations", ((TextView) result.findViewById(R.id.status_indicator_text)).getText().toString());
        // Home: a retake is still allowed, so AssessmentLoader refetches and stores the assessment.
        EventBus.getDefault().removeStickyEvent(AssessmentExitEvent.class);
        result.findViewById(R.id.go_to_home).performClick();
        assertTrue(take.isFinishing());
        waitFor(() -> EventBus.getDefault().getStickyEvent(AssessmentExitEvent.class) != null);
    }

    @Test
    public void answersOfTheAttemptAreRevealedQuestionByQuestion() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        takeAndSubmit(take).findViewById(R.id.view_answers).performClick();
        Intent answers = nextStarted(take);
        RevealAnswerActivity reveal = Robolectric.buildActivity(RevealAnswerActivity.class, answers).setup().get();
        // A finger works the screen: no row of the picker holds focus (whose scroll into view
        // would select that row's question again).
        ViewGroup picker = reveal.findViewById(R.id.questions_indicator_picker_view);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.clearFocus();
        TextView question = reveal.findViewById(R.id.question);
        waitFor(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        View choices = reveal.findViewById(R.id.choice_recycler_view);
        assertTrue(Texts.of(choices).containsAll(List.of("Premium", "Priority support is a Premium feature.")));
        reveal.findViewById(R.id.next).performClick();
        waitFor(() -> "Can a trial be extended?".equals(question.getText().toString()));
        waitFor(() -> Texts.of(choices).contains("Sales may extend a trial once."));
    }

    @Test
    public void helpExplainsTheHints() {
        AssessmentHelpActivity help = Robolectric.buildActivity(AssessmentHelpActivity.class).setup().get();
        // Each colour's hint stands beside that colour's calendar.
        assertEquals("Grey: locked", ((TextView) help.findViewById(R.id.grey_calender_description)).getText().toString());
        assertEquals("Black: on time", ((TextView) help.findViewById(R.id.black_calender_description)).getText().toString());
        assertEquals("Yellow: tap to take", ((TextView) help.findViewById(R.id.yellow_calender_description)).getText().toString());
    }

    @Test
    public void historyListsThePassedAssessmentAndOpensItsAnswers() {
        takeAndSubmit(startAttempt());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "Tests");
        MyLearningActivity history = Robolectric.buildActivity(MyLearningActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.history_assessment_holder);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = Texts.row(list, 0);
        assertTrue(Texts.of(row).contains("Sales Readiness Test"));
        row.findViewById(R.id.view_response).performClick();
        Intent answers = nextStarted(history);
        assertEquals(RevealAnswerActivity.class.getName(), answers.getComponent().getClassName());
        assertEquals(501L, answers.getLongExtra("assessment_id", 0));
        assertEquals(2, answers.getExtras().getSparseParcelableArray("attempt_questions").size());
    }

    @Test
    public void leavingAnUnsavedChoiceAsksToSaveItFirst() throws Exception {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        TextView question = take.findViewById(R.id.question);
        waitFor(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        RecyclerView choices = take.findViewById(R.id.choice_recycler_view);
        waitFor(() -> choices.getChildCount() > 1);
        choices.getChildAt(1).performClick();
        // Swiping the picker on to question 2 stops at the prompt; saving stays on question 2.
        RecyclerView picker = take.findViewById(R.id.questions_indicator_picker_view);
        picker.smoothScrollBy(picker.getChildAt(1).getLeft() - picker.getChildAt(0).getLeft(), 0);
        Texts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Skip this question?", ((TextView) prompt.findViewById(R.id.popup_subtitle)).getText().toString());
        prompt.findViewById(R.id.ok).performClick();
        Texts.until(() -> "Can a trial be extended?".equals(question.getText().toString()));
        assertEquals("Can a trial be extended?", question.getText().toString());
        assertTrue(new AssessmentRepository().getQuestionByPosition(501L, 1).isAnswered());
    }

    @Test
    public void savingWithoutAChoiceIsRefused() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        TextView question = take.findViewById(R.id.question);
        waitFor(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        take.findViewById(R.id.proceed).performClick();
        assertEquals("Choice warning", ShadowToast.getTextOfLatestToast());
        assertEquals("Which plan includes priority support?", question.getText().toString());
    }
}
