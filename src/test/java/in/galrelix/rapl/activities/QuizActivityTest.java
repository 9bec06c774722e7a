/*
 * Drives the quiz screens in Robolectric against the server the SignedInTest base seeds. Static
 * helpers chain the screens by passing each recorded start intent to the next activity:
 * answerFirstQuestion opens the path list, taps take-quiz and hands the quiz intent to answer,
 * whose result intent then feeds next or a SubmitQuizActivity check. Each helper builds its
 * activity in try-with-resources, so its controller is closed before the following screen is
 * built, and polls with waitFor because loading is asynchronous. Answering changes server state,
 * and the history, consumed and next-question tests rely on the first answer having been recorded.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.OptionsDialogFragment;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivityTest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rapl.models.ApiPath;

/**
 * A topic's quiz opened from the learning path list: an answer with its confidence goes to the
 * server, which grades it, SubmitQuizActivity shows the result and offers the next question,
 * ConsumedQuestionsActivity lists the answered and the bookmarked questions, the mastered topic
 * shows in the quiz history of MyLearningActivity; QuizHelpActivity explains the hint colours.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest extends SignedInTest {

    /** The seed plus 21 topics of Asha's org that closed in 2023 (history), so that it runs past a page of 20. */
    private static File pagingSeed;

    /**
     * Runs once per class, before any test instance exists, so pagingSeed is already set when the
     * rule field is initialised for each test and reads it.
     */
    @BeforeClass
    public static void seedWithClosedTopics() throws Exception {
        JSONObject seed = seed();
        JSONArray topics = seed.getJSONArray("topics");
        // Copies the first topic through its JSON text, so edits to the template never reach the
        // seed's own first topic.
        JSONObject topic = new JSONObject(topics.getJSONObject(0).toString());
        // Drops _certificates from the template, so none of the 21 copies carries the first
        // topic's certificates.
        topic.remove("_certificates");
        // 21 copies are more than a page of 20, so the topic history cannot fit on one page and
        // must load a second.
        for (int i = 1; i <= 21; i++) {
            // Each copy gets its own topic id (1301 to 1321) and translation id (13001 to 13021),
            // so no two rows collide. For example, i = 1 gives topic 1301, translation 13001 and
            // title "Closed topic 1". Every copy has a validity window that has already ended,
            // which is what puts it in history.
            topics.put(new JSONObject(topic.toString()).put("topic_id", 1300 + i)
                    .put("valid_from", "2023-01-01T00:00:00.000Z").put("valid_until", "2023-12-31T23:59:59.000Z")
                    .put("translations", new JSONArray().put(new JSONObject().put("trans_id", 13000 + i)
                            .put("language", "EN").put("default", true).put("title", "Closed topic " + i)
                            .put("description", "Closed in 2023"))));
        }
        // seedFile writes the edited seed out; only tests whose name contains PageOnScroll start
        // the server on it.
        pagingSeed = seedFile(seed);
    }

    /** The paging tests (named "...PageOnScroll") start the server on that seed, the others on the plain one. */
    @Rule
    public final TestRule seedForPaging = seedFor("PageOnScroll", pagingSeed);

    /**
     * True when any view under the window's decor view shows the text; TextView matching in
     * findViewsWithText is a case-insensitive substring test, so a longer label also counts.
     */
    private static boolean shows(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Returns an empty string rather than null for a missing view, so waits and asserts can
     * compare while the layout is still loading.
     */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Opens the quiz from the path list and answers "Premium plan", very sure; the result intent. */
    static Intent answerFirstQuestion() {
        Intent quiz;
        try (ActivityController<LearningPathActivity> paths =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            // Waits until the list has loaded the topic card with its title, so the click below
            // lands on the intended topic's quiz button.
            waitFor(() -> paths.get().findViewById(R.id.take_quiz) != null
                    && "Product Basics".equals(text(paths.get(), R.id.topic_title)));
            paths.get().findViewById(R.id.take_quiz).performClick();
            // Robolectric records the started intent instead of launching it, so the quiz screen
            // is built from it by hand in answer.
            quiz = shadowOf(paths.get()).getNextStartedActivity();
        }
        return answer(quiz, "Which plan includes priority support?", "Premium plan");
    }

    /** Answers the quiz's question with the given choice, very sure; the result intent. */
    static Intent answer(Intent quiz, String question, String choice) {
        Intent result;
        try (ActivityController<QuizActivity> controller =
                     Robolectric.buildActivity(QuizActivity.class, quiz).setup()) {
            QuizActivity activity = controller.get();
            // The question text appearing means the question fetch has finished; tapping earlier
            // would find no choice row and fail in tap.
            waitFor(() -> question.equals(text(activity, R.id.question)));
            tap(activity, choice);
            // Picking a choice shows the confidence dialog under this tag; the loop waits because
            // it appears asynchronously.
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Quiz confidence") != null);
            DialogFragment confidence = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("Quiz confidence");
            assertEquals(OptionsDialogFragment.class, confidence.getClass());
            // "Very sure" is the confidence sent with the answer; after the server grades it the
            // quiz finishes and starts the result screen.
            confidence.getDialog().findViewById(R.id.very_sure).performClick();
            // Reading the next started activity before the quiz finishes would return null, since
            // the result screen is started only after grading.
            waitFor(activity::isFinishing);
            result = shadowOf(activity).getNextStartedActivity();
        }
        return result;
    }

    /** Taps the clickable view that holds the given text. */
    private static void tap(android.app.Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match, so the text must be unique on screen; when nothing matches,
        // get(0) throws IndexOutOfBoundsException.
        View row = found.get(0);
        // Climbs from the text view to the nearest ancestor with a click listener, since rows
        // often listen on their container; if no ancestor listens, the climb fails at the root.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Taps the result screen's next button; the intent it starts. */
    static Intent next(Intent result) {
        try (ActivityController<SubmitQuizActivity> controller =
                     Robolectric.buildActivity(SubmitQuizActivity.class, result).setup()) {
            SubmitQuizActivity activity = controller.get();
            // A non-empty result title means the graded result has been rendered, so the next
            // button is in place to click.
            waitFor(() -> !text(activity, R.id.question_result_title).isEmpty());
            activity.findViewById(R.id.next_question).performClick();
            return shadowOf(activity).getNextStartedActivity();
        }
    }

    @Test
    public void answerIsGradedByServerAndResultShown() {
        Intent result = answerFirstQuestion();
        assertNotNull(result);
        // The grade reaches the result screen only through this intent, so its component is
        // checked before the screen is built from it.
        assertEquals(SubmitQuizActivity.class.getName(), result.getComponent().getClassName());
        try (ActivityController<SubmitQuizActivity> controller =
                     Robolectric.buildActivity(SubmitQuizActivity.class, result).setup()) {
            SubmitQuizActivity activity = controller.get();
            // The server graded "Premium plan" as right: the title reads Correct, the correct
            // choice is echoed and the answer is worth 10 points.
            waitFor(() -> "Correct".equals(text(activity, R.id.question_result_title)));
            assertEquals("Premium plan", text(activity, R.id.correct_choice_text));
            assertEquals("10", text(activity, R.id.pointsTv));
        }
    }

    @Test
    public void answeredQuestionIsListedAsConsumed() {
        answerFirstQuestion();
        // Topic 301 is the seeded "Product Basics" topic; isHistory asks for the answered
        // questions instead of the open ones.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumedQuestionsActivity.class)
                .putExtra("topicId", 301L).putExtra("topicTitle", "Product Basics").putExtra("isHistory", true);
        try (ActivityController<ConsumedQuestionsActivity> controller =
                     Robolectric.buildActivity(ConsumedQuestionsActivity.class, intent).setup()) {
            ConsumedQuestionsActivity activity = controller.get();
            waitFor(() -> shows(activity, "Which plan includes priority support?"));
            // Besides the question, the list shows the mastered label and the explanation text
            // that the server keeps for that question.
            assertTrue(shows(activity, "Mastered answer"));
            assertTrue(shows(activity, "Premium includes 24x7 priority support."));
        }
    }

    @Test
    public void resultOffersTheNextQuestionWhileQuestionsAreLeft() {
        // With questions still left in the topic, the next button starts another quiz on the same
        // topic, carrying its id and title.
        Intent next = next(answerFirstQuestion());
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301L, next.getLongExtra("topicId", 0L));
        assertEquals("Product Basics", next.getStringExtra("topicTitle"));
    }

    @Test
    public void bookmarkedQuestionIsListedAsBookmark() throws Exception {
        answerFirstQuestion();
        // No screen of this version bookmarks a question: the bookmark goes through the app's client.
        LearningPathDetailsActivityTest.call(ApiPath.TOPICS_BOOKMARKED.getApiUrl(), "POST",
                new JSONObject().put("question_id", 401L));
        // The bookmarked extra, used instead of isHistory, asks for the bookmarked list; question
        // 401 was bookmarked just above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumedQuestionsActivity.class)
                .putExtra("topicId", 301L).putExtra("topicTitle", "Product Basics").putExtra("bookmarked", true);
        try (ActivityController<ConsumedQuestionsActivity> controller =
                     Robolectric.buildActivity(ConsumedQuestionsActivity.class, intent).setup()) {
            waitFor(() -> shows(controller.get(), "Which plan includes priority support?"));
        }
    }

    @Test
    public void helpExplainsTheHintColoursAndCloses() {
        try (ActivityController<QuizHelpActivity> controller =
                     Robolectric.buildActivity(QuizHelpActivity.class).setup()) {
            QuizHelpActivity activity = controller.get();
            // The help screen needs no extras or server data, so it is checked synchronously right
            // after setup.
            assertEquals("Green: completed", text(activity, R.id.success_hint));
            activity.findViewById(R.id.close_bar).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void masteredTopicIsListedInTheQuizHistory() {
        // Answers both questions of the topic in turn; the test expects the topic to count as
        // mastered and show in history only after that.
        answer(next(answerFirstQuestion()), "How long is the free trial?", "14 days");
        Intent learning;
        try (ActivityController<LearningsActivity> controller =
                     Robolectric.buildActivity(LearningsActivity.class).setup()) {
            // The "Topics" row of LearningsActivity starts MyLearningActivity, whose intent is
            // captured and used to build it below.
            tap(controller.get(), "Topics");
            learning = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(MyLearningActivity.class.getName(), learning.getComponent().getClassName());
        try (ActivityController<MyLearningActivity> controller =
                     Robolectric.buildActivity(MyLearningActivity.class, learning).setup()) {
            MyLearningActivity activity = controller.get();
            assertEquals("Topics", text(activity, R.id.userHistoryTitle));
            waitFor(() -> shows(activity, "Product Basics"));
        }
    }

    @Test
    public void pullToRefreshFetchesTheQuizHistoryAgain() throws Exception {
        // The learning extra selects the topics history directly, without going through
        // LearningsActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "Topics");
        try (ActivityController<MyLearningActivity> controller =
                     Robolectric.buildActivity(MyLearningActivity.class, intent).setup()) {
            MyLearningActivity activity = controller.get();
            // A visible no_history view means the first fetch returned an empty history, before
            // any answer has been posted.
            waitFor(() -> activity.findViewById(R.id.no_history) != null
                    && activity.findViewById(R.id.no_history).getVisibility() == View.VISIBLE);
            // Posts both answers of topic 301 straight to the assert endpoint, so the server has
            // history that the open screen has not fetched yet.
            String assertUrl = ApiPath.ASSERT_QUESTION.getApiUrl().replace(":topicId", "301");
            LearningPathDetailsActivityTest.call(assertUrl, "POST", new JSONObject().put("question_id", 401)
                    .put("choice_id", 4102).put("confidence_level", "HIGH"));
            LearningPathDetailsActivityTest.call(assertUrl, "POST", new JSONObject().put("question_id", 402)
                    .put("choice_id", 4201).put("confidence_level", "HIGH"));
            View refresh = activity.findViewById(R.id.no_history);
            // Climbs from no_history to the enclosing SwipeRefreshLayout that holds the list.
            while (!(refresh instanceof SwipeRefreshLayout)) {
                refresh = (View) refresh.getParent();
            }
            // The pull gesture ends in the layout's refresh listener.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            // The listener field is private, so reflection reads it and calls onRefresh directly,
            // just as a completed pull would.
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            // "Product Basics" appearing without reopening the screen shows that the refresh
            // fetched the history again.
            waitFor(() -> shows(activity, "Product Basics"));
        }
    }

    @Test
    public void quizHistoryLoadsTheNextPageOnScroll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "Topics");
        try (ActivityController<MyLearningActivity> controller =
                     Robolectric.buildActivity(MyLearningActivity.class, intent).setup()) {
            // Scrolling to the end of page 1 fetches page 2: the 21 closed topics, each once.
            assertPagesOnScroll(controller.get().findViewById(R.id.history_topics_holder), R.id.topic_title);
        }
    }
}
