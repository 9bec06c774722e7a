/*
 * Runs the assessment flow end to end, starting from the home screen that a NEW_TEST notification
 * for assessment 501 opens: instructions, questions, submission, answer reveal and history. Class
 * setup writes a seed with 21 extra closed assessments and points the "stubs.seed" property at it,
 * and the property is cleared after the class. Robolectric does not start activities by itself, so
 * each hop reads the intent its screen started (nextStarted) and builds the next activity by hand.
 * The helpers chain in order: homeFromNotification, instructionsOpenedBy, startAttempt, answer,
 * takeAndSubmit. The timer tests move the server's attempt clock and the main looper's clock
 * separately.
 */
package in.galrelix.rapl.activities.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivityTest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Assessment jobs, reached the way a "new test" notification opens them from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentFlowTest extends SignedInTest {

    /**
     * The seed plus 21 assessments that closed in 2024, so that the history (these and a passed
     * 501) runs past the server's first page of 20.
     */
    @BeforeClass
    public static void seedWithClosedAssessments() throws Exception {
        // Starts from the default seed and appends to its assessments array in place.
        JSONObject seed = seed();
        JSONArray assessments = seed.getJSONArray("assessments");
        for (int i = 1; i <= 21; i++) {
            // The toString round trip makes a deep copy of the first assessment, so each copy's
            // edits touch neither the original nor the other copies.
            JSONObject closed = new JSONObject(assessments.getJSONObject(0).toString())
                    .put("assessment_id", 5100 + i).put("valid_until", "2024-06-30T00:00:00.000Z");
            // Translation ids 51001 to 51021 and numbered titles keep each copy's translation
            // distinct.
            closed.getJSONArray("translations").getJSONObject(0).put("trans_id", 51000 + i).put("title", "Quarterly check " + i);
            assessments.put(closed);
        }
        // Points the property at the written file for every test in the class.
        System.setProperty("stubs.seed", seedFile(seed).getPath());
    }

    @AfterClass
    public static void defaultSeed() {
        // Clears the property so later test classes get the default seed.
        System.clearProperty("stubs.seed");
    }

    /** The activity that the given one starts next, waiting for the server's answer. */
    private static Intent nextStarted(Activity activity) {
        // peek leaves the intent in place while waiting; get then removes it, so repeated calls
        // walk through the started activities in order.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home screen, opened from a NEW_TEST notification for assessment 501. */
    private static UserLandActivity homeFromNotification() {
        // getInstance throws IllegalStateException until WorkManager is initialised, and
        // initialising twice also throws, so this runs initialize only on the first call.
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        // assessmentId must be a long, 501L; actionable and notificationDestination mark the
        // intent as the notification's.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UserLandActivity.class)
                .putExtra("actionable", true).putExtra("notificationDestination", "NEW_TEST")
                .putExtra("assessmentId", 501L);
        return Robolectric.buildActivity(UserLandActivity.class, push).setup().get();
    }

    /** Opens the home screen from a NEW_TEST notification for assessment 501; the instructions it opens. */
    private static Intent openAssessmentFromNotification() {
        return instructionsOpenedBy(homeFromNotification());
    }

    private static Intent instructionsOpenedBy(UserLandActivity home) {
        Intent intent;
        // The home screen may start other activities first; the loop skips them until the
        // instructions screen comes up.
        do {
            intent = nextStarted(home);
        } while (!AssessmentInstructionActivity.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    @Test
    public void instructionsStartAnAttempt() {
        AssessmentInstructionActivity intro = Robolectric.buildActivity(AssessmentInstructionActivity.class,
                openAssessmentFromNotification()).setup().get();
        // The title comes from the seed's assessment 501.
        assertEquals("Sales Readiness Test", ((TextView) intro.findViewById(R.id.assessment_title)).getText().toString());
        intro.findViewById(R.id.btn_got_it).performClick();
        Intent take = nextStarted(intro);
        assertEquals(ConsumeAssessmentQuestionActivity.class.getName(), take.getComponent().getClassName());
        // The attempt's token travels to the question screen in the intent.
        assertNotNull(take.getStringExtra("token"));
        // Opened again during the attempt: the seeded pass mark and the points of a pass at the first attempt.
        AssessmentInstructionActivity again = Robolectric.buildActivity(AssessmentInstructionActivity.class,
                openAssessmentFromNotification()).setup().get();
        assertEquals("Answer 1 of 2 questions correctly to pass",
                ((TextView) again.findViewById(R.id.test_pass_criteria_textview)).getText().toString());
        assertEquals("Pass to earn 40 points", ((TextView) again.findViewById(R.id.test_award_points_passing_textview)).getText().toString());
    }

    /** Taps the choice at the given index of the question shown, then the save button. */
    private static void answer(ConsumeAssessmentQuestionActivity take, String question, int choice) {
        // Waiting for the expected question ensures the tap lands on that question and not on the
        // one before.
        TextView text = take.findViewById(R.id.question);
        waitFor(() -> question.equals(text.getText().toString()));
        RecyclerView choices = take.findViewById(R.id.choice_recycler_view);
        // The index must exist among the laid-out choices before it can be clicked.
        waitFor(() -> choices.getChildCount() > choice);
        // Selecting a choice alone saves nothing; the proceed button sends it.
        choices.getChildAt(choice).performClick();
        take.findViewById(R.id.proceed).performClick();
    }

    /** Starts assessment 501, answers both questions correctly and submits; returns the result dialog. */
    private static Dialog takeAndSubmit(ConsumeAssessmentQuestionActivity take) {
        // Index 1 on the first question and index 0 on the second are the seeded correct choices.
        answer(take, "Which plan includes priority support?", 1);
        answer(take, "Can a trial be extended?", 0);
        // After the last question a dialog with the submit button appears; the result dialog
        // follows the submission.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_test_submit).performClick();
        // Only the result dialog has correct_count, which tells it apart from the submit dialog
        // before it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.correct_count) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The question screen of a new attempt at assessment 501, opened from its instructions. */
    private static ConsumeAssessmentQuestionActivity startAttempt() {
        return startAttempt(openAssessmentFromNotification());
    }

    private static ConsumeAssessmentQuestionActivity startAttempt(Intent instructions) {
        AssessmentInstructionActivity intro = Robolectric.buildActivity(AssessmentInstructionActivity.class,
                instructions).setup().get();
        intro.findViewById(R.id.btn_got_it).performClick();
        return Robolectric.buildActivity(ConsumeAssessmentQuestionActivity.class, nextStarted(intro)).setup().get();
    }

    @Test
    public void answersAreSavedAndTheSubmissionShowsTheResult() {
        // Each test starts a fresh attempt at 501 from the notification.
        ConsumeAssessmentQuestionActivity take = startAttempt();
        // 30 minutes from the attempt's start, counting down.
        assertEquals(View.VISIBLE, take.findViewById(R.id.timer_layout).getVisibility());
        // 30 minutes less the seconds already elapsed reads 00:29 and some seconds.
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

    /**
     * On the 320 x 470 dp screen, the passed test's result dialog (its certificate card shown)
     * holds each of its buttons on the screen, and a touch on Go to home takes it.
     */
    @Test
    public void resultDialogsButtonsAreOnTheScreen() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        Dialog result = takeAndSubmit(take);
        // Lets the dialog lay out, so that heights and positions are real.
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        for (int id : new int[] {R.id.retake_test, R.id.view_answers, R.id.go_to_home}) {
            View button = result.findViewById(id);
            button.getLocationOnScreen(at);
            // A hidden button passes; a shown one must have height, and its bottom must lie within
            // the display's height.
            assertTrue(button.getVisibility() != View.VISIBLE || button.getHeight() > 0
                    && at[1] + button.getHeight() <= take.getResources().getDisplayMetrics().heightPixels);
        }
        View home = result.findViewById(R.id.go_to_home);
        // Window coordinates match the dialog's decor view, which receives the events.
        home.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same moment and point, the button's centre, make a tap that goes
        // through the dialog's touch handling.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            result.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    at[0] + home.getWidth() / 2f, at[1] + home.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(take.isFinishing());
    }

    /**
     * The test, last item of the path, passed: the home screen under it fetches the feed again and
     * the completed path leaves it.
     */
    @Test
    public void homeDropsThePathWhoseTestIsPassed() throws Exception {
        // These helpers complete two of the path's three items, leaving only the test.
        LearningPathDetailsActivityTest.masterTheTopic();
        LearningPathDetailsActivityTest.viewTheFile();
        UserLandActivity home = homeFromNotification();
        Texts.await(home, "2 of 3 completed");
        // Reuses this home screen, so the instructions come from it and it stays open to watch its
        // feed.
        takeAndSubmit(startAttempt(instructionsOpenedBy(home)));
        waitFor(() -> !Texts.shows(home, "Seller onboarding"));
    }

    @Test
    public void timerShowsInTheBarBesideTheTitle() {
        View timer = startAttempt().findViewById(R.id.timer);
        // A width above 0 means the timer was laid out in the bar.
        waitFor(() -> timer.getWidth() > 0);
    }

    @Test
    public void answersOfTheAttemptAreRevealedQuestionByQuestion() throws Exception {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        // The view-answers button starts the reveal screen, whose intent is read next.
        takeAndSubmit(take).findViewById(R.id.view_answers).performClick();
        Intent answers = nextStarted(take);
        RevealAnswerActivity reveal = Robolectric.buildActivity(RevealAnswerActivity.class, answers).setup().get();
        // A finger works the screen: no row of the picker holds focus (whose scroll into view
        // would select that row's question again).
        ViewGroup picker = reveal.findViewById(R.id.questions_indicator_picker_view);
        // Blocking focus on the picker's rows and clearing it stop any row from taking focus and
        // switching the question.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.clearFocus();
        TextView question = reveal.findViewById(R.id.question);
        waitFor(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        RecyclerView choices = reveal.findViewById(R.id.choice_recycler_view);
        // The choices are read once laid out, as the next frame would lay them out.
        Texts.row(choices, 0);
        // The choice text and the explanation both appear among the choices' texts.
        assertTrue(Texts.of(choices).containsAll(List.of("Premium", "Priority support is a Premium feature.")));
        reveal.findViewById(R.id.next).performClick();
        waitFor(() -> "Can a trial be extended?".equals(question.getText().toString()));
        Texts.row(choices, 0);
        assertTrue(Texts.of(choices).contains("Sales may extend a trial once."));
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
    public void historyPagesAndOpensThePassedAssessmentsAnswers() {
        // Passing 501 first makes it appear in the history as passed, with a response to open.
        takeAndSubmit(startAttempt());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "Tests");
        MyLearningActivity history = Robolectric.buildActivity(MyLearningActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.history_assessment_holder);
        // Scrolling to the end of page 1 fetches page 2: the passed 501 and the 21 closed ones. The
        // submitted attempt's events reload page 1 as well: those loads end before the scroll.
        scrollToPage2(list, 22);
        View row = null;
        // Scrolls row by row until a row shows the 501 title, since its position in the list is
        // not fixed.
        for (int i = 0; row == null; i++) {
            list.scrollToPosition(i);
            View shown = Texts.row(list, i);
            row = Texts.of(shown).contains("Sales Readiness Test") ? shown : null;
        }
        row.findViewById(R.id.view_response).performClick();
        Intent answers = nextStarted(history);
        assertEquals(RevealAnswerActivity.class.getName(), answers.getComponent().getClassName());
        // The reveal screen is told which assessment it shows and gets both of the attempt's
        // questions.
        assertEquals(501L, answers.getLongExtra("assessment_id", 0));
        assertEquals(2, answers.getExtras().getSparseParcelableArray("attempt_questions").size());
    }

    /** The dialog shown last, once one shows. */
    private static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void timeRunningOutAsksToSubmitAndShowsTheResult() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        answer(take, "Which plan includes priority support?", 1);
        waitFor(() -> "Can a trial be extended?".equals(((TextView) take.findViewById(R.id.question)).getText().toString()));
        // The 30 minutes run out on the server and on the device; 5 s later the screen asks to submit.
        server.passAttemptTime(30);
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Dialog expired = shownDialog();
        assertEquals("Time is up. Your test has been submitted.",
                ((TextView) expired.findViewById(R.id.popup_subtitle)).getText().toString());
        expired.findViewById(R.id.ok).performClick();
        // The server graded the attempt when its time ran out: the saved choice is the one right.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.correct_count) != null);
        // Only the first question's choice was saved and it is correct, so 1 right.
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.correct_count)).getText().toString());
    }

    @Test
    public void choiceSavedAfterTheServersTimeRanOutAsksToSubmit() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        // Once the first question is loaded, the device still counts down, but the server's time
        // for the attempt is over: 2707.
        waitForCalls();
        // 31 minutes takes the server past the attempt's 30-minute limit while the device still
        // counts down.
        server.passAttemptTime(31);
        // Records the toast count now, so that any toast shown during saving is detected.
        int toasts = ShadowToast.shownToastCount();
        answer(take, "Which plan includes priority support?", 1);
        Dialog expired = shownDialog();
        assertEquals("Time is up. Your test has been submitted.",
                ((TextView) expired.findViewById(R.id.popup_subtitle)).getText().toString());
        // No error toast beside the dialog.
        assertEquals(toasts, ShadowToast.shownToastCount());
        expired.findViewById(R.id.ok).performClick();
        // The late choice was not kept: none right.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.correct_count) != null);
        // The server kept no choice, so none is right.
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.correct_count)).getText().toString());
    }

    @Test
    public void leavingAnUnsavedChoiceAsksToSaveItFirst() throws Exception {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        TextView question = take.findViewById(R.id.question);
        waitFor(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        RecyclerView choices = take.findViewById(R.id.choice_recycler_view);
        waitFor(() -> choices.getChildCount() > 1);
        // Selects without pressing proceed, which leaves the choice unsaved.
        choices.getChildAt(1).performClick();
        // Swiping the picker on to question 2 stops at the prompt; saving stays on question 2.
        RecyclerView picker = take.findViewById(R.id.questions_indicator_picker_view);
        // The distance between the first two rows' left edges moves the picker on by exactly one
        // question.
        picker.smoothScrollBy(picker.getChildAt(1).getLeft() - picker.getChildAt(0).getLeft(), 0);
        Texts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Skip this question?", ((TextView) prompt.findViewById(R.id.popup_subtitle)).getText().toString());
        prompt.findViewById(R.id.ok).performClick();
        Texts.until(() -> "Can a trial be extended?".equals(question.getText().toString()));
        assertEquals("Can a trial be extended?", question.getText().toString());
        // The repository records the choice as answered once the prompt's OK saves it.
        assertTrue(new AssessmentRepository().getQuestionByPosition(501L, 1).isAnswered());
    }

    /** The picker lies 30dp in from each side, as its padding reckons: swiped back a row, it loads question 1 again. */
    @Test
    public void pickerSwipedBackReachesTheFirstQuestion() throws Exception {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        answer(take, "Which plan includes priority support?", 1);
        TextView question = take.findViewById(R.id.question);
        waitFor(() -> "Can a trial be extended?".equals(question.getText().toString()));
        RecyclerView picker = take.findViewById(R.id.questions_indicator_picker_view);
        // Moving back by one row's width reaches the first row.
        picker.smoothScrollBy(-picker.getChildAt(0).getWidth(), 0);
        Texts.until(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        assertEquals("Which plan includes priority support?", question.getText().toString());
    }

    @Test
    public void savingWithoutAChoiceIsRefused() {
        ConsumeAssessmentQuestionActivity take = startAttempt();
        TextView question = take.findViewById(R.id.question);
        waitFor(() -> "Which plan includes priority support?".equals(question.getText().toString()));
        // Proceed with no choice selected shows a toast and stays on the same question.
        take.findViewById(R.id.proceed).performClick();
        assertEquals("Please choose an answer.", ShadowToast.getTextOfLatestToast());
        assertEquals("Which plan includes priority support?", question.getText().toString());
    }
}
