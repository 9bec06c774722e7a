/*
 * Exercises the polls and surveys screens under Robolectric by driving real activities through
 * their views, then checks what the app's repositories stored. The helpers open MyLearningActivity
 * on its surveys tab and find the PollsFragment page. They click a card's button and hand back the
 * Intent that the click started, which each test feeds to Robolectric.buildActivity to open the
 * answering or report screen. Answers can also be sent straight through OpinionApi, so a test can
 * start with items already in the history. Two tests cut the network midway by giving the active
 * network empty capabilities, then reopen screens to check that stored copies are shown.
 */
package in.galrelix.rapl.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.OpinionApi;
import app.callback.ApiResultCallback;
import app.survey2.SurveyQuestion;
import app.ui.PollsFragment;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.poll.ConsumePollQuestionActivity;
import in.galrelix.rapl.activities.poll.PollReportActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import polls.PollRepository;
import polls.SurveyRepository;

/** Polls and surveys (poll 701, survey 702 of the seed) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PollsTest extends SignedInTest {

    /** The seed with survey 702 translated only into French. */
    private static File frenchSurveySeed;

    /**
     * JUnit 4 runs this once before any test instance is built, so frenchSurveySeed is already set
     * when the rule field below is initialised for each test.
     */
    @BeforeClass
    public static void seedWithAFrenchSurvey() throws Exception {
        frenchSurveySeed = seedFile(seedWithSurveyOnlyInFrench());
    }

    /**
     * Built per test instance from frenchSurveySeed; the name fragment passed to seedFor also
     * appears in the name of listsAndOpensASurveyOnlyInFrench.
     */
    @Rule
    public final TestRule seedForFrenchSurvey = seedFor("OnlyInFrench", frenchSurveySeed);

    /** The polls list: PollsFragment, the second page of MyLearningActivity's surveys, swiped to. */
    private static ActivityController<MyLearningActivity> pollsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "Surveys");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the ViewPager is looked up by id.
        ActivityController<MyLearningActivity> controller =
                Robolectric.buildActivity(MyLearningActivity.class, intent).setup();
        ((ViewPager) controller.get().findViewById(R.id.history_tabs_container)).setCurrentItem(1);
        // The controller is returned still open; every caller closes it with try-with-resources.
        return controller;
    }

    private static View pollsPage(MyLearningActivity activity) {
        // Searches two levels only: each fragment of the activity and that fragment's own child
        // fragments, so a PollsFragment nested deeper is not found.
        for (Fragment tabs : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
                if (fragment instanceof PollsFragment) {
                    // requireView throws IllegalStateException if the fragment has no view yet.
                    return fragment.requireView();
                }
            }
        }
        // A missing page fails the test here with a clear message rather than surfacing later as a
        // null dereference.
        throw new AssertionError("no polls page");
    }

    /** Opens the poll or survey of the given title from the polls list by its card's button. */
    private static Intent take(String title, int button) throws Exception {
        try (ActivityController<MyLearningActivity> controller = pollsScreen()) {
            Texts.await(controller.get(), title);
            RecyclerView list = pollsPage(controller.get()).findViewById(R.id.poll_holder);
            // Only the rows the RecyclerView currently has attached are its children, so a card
            // that is not laid out is not clicked.
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every row whose text contains the title gets its button clicked, not just the
                // first; a title that is part of a longer title matches both rows.
                if (Texts.of(list.getChildAt(i)).contains(title)) {
                    list.getChildAt(i).findViewById(button).performClick();
                }
            }
            // getNextStartedActivity removes and returns the first Intent started since the last
            // call, or null if the click started nothing; the Intent is read before the controller
            // closes.
            return shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the string
     * exactly, so more than one view can be clicked.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pollsAreListedFromTheServerAndFromTheStoreOffline() throws Exception {
        try (ActivityController<MyLearningActivity> controller = pollsScreen()) {
            Texts.await(controller.get(), "Team lunch");
            Texts.assertShows(controller.get(), "Training survey");
        }
        // Checked after the online visit has closed: two current polls are in the store, and the
        // offline visit below relies on them.
        assertEquals(2, new PollRepository().findCurrentPolls().size());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance gives NetworkCapabilities with no capabilities or transports set, and this
        // becomes what the app reads for its active network, so later screens in this test see no
        // usable connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try (ActivityController<MyLearningActivity> controller = pollsScreen()) {
            Texts.await(controller.get(), "Team lunch");
            Texts.assertShows(controller.get(), "Training survey");
        }
    }

    @Test
    public void pollIsAnsweredAndItsReportShowsTheServersCount() throws Exception {
        // The home screen stays open for the whole test, outside any try block, so that its feed
        // can be checked once the poll is answered.
        UserLandActivity home = Robolectric.buildActivity(UserLandActivity.class).setup().get();
        Texts.await(home, "Team lunch");
        Intent report;
        try (ActivityController<ConsumePollQuestionActivity> controller =
                     Robolectric.buildActivity(ConsumePollQuestionActivity.class, take("Team lunch", R.id.take_poll)).setup()) {
            ConsumePollQuestionActivity activity = controller.get();
            Texts.await(activity, "Which day suits you?");
            // Submit waits for a choice.
            assertFalse(activity.findViewById(R.id.btn_submit_response).isEnabled());
            // The choice is picked by its exact label inside the option container.
            clickText(activity.findViewById(R.id.option), "Friday");
            activity.findViewById(R.id.btn_submit_response).performClick();
            // The poll awards 5 points: the dialog shows what the server counted, its button opens the report.
            Texts.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Texts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5 points"));
            // testToHome is the dialog's button, and its click is what starts the report screen
            // checked below by class name.
            ShadowDialog.getLatestDialog().findViewById(R.id.testToHome).performClick();
            // peek leaves the Intent queued, so the following getNextStartedActivity still returns
            // it.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            report = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PollReportActivity.class.getName(), report.getComponent().getClassName());
        try (ActivityController<PollReportActivity> controller =
                     Robolectric.buildActivity(PollReportActivity.class, report).setup()) {
            PollReportActivity activity = controller.get();
            Texts.assertShows(activity, "Which day suits you?");
            // With a single response in all, the chosen option's share is 100% and any other
            // option's is 0%.
            Texts.assertShows(activity, "1 response");
            Texts.assertShows(activity, "100%");
            Texts.assertShows(activity, "0%");
            Texts.assertShows(activity, "5 points");
            // Back leaves the report, as its close button does.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
        }
        // Read after the report has closed: answering marked poll 701 as history in the store.
        assertTrue(new PollRepository().findPollById(701L).isHistory());
        // The home feed, fetched again on the poll screen's RefreshEvent, no longer lists it.
        Texts.until(() -> !Texts.shows(home, "Team lunch"));
        assertFalse(Texts.shows(home, "Team lunch"));
    }

    /** Sends answers through the app's own client, as the answering screens do. */
    private static void answer(long id, JSONArray questions) throws Exception {
        // The AtomicBoolean gives the anonymous callback a mutable flag behind an effectively
        // final local, readable from whichever thread runs the callback.
        AtomicBoolean sent = new AtomicBoolean();
        // The body is {"questions": questions}, sent for the given poll or survey id.
        new OpinionApi(RuntimeEnvironment.getApplication()).submitOpinion(id, new JSONObject().put("questions", questions),
                new ApiResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        sent.set(true);
                    }

                    // onFailure does nothing, so the flag stays false and only a successful submit
                    // ends the wait below.
                    @Override
                    public void onFailure(Integer code, String message) {
                    }
                });
        waitFor(sent::get);
    }

    @Test
    public void answeredPollsAreListedInTheHistoryAndASurveyOpensReadOnly() throws Exception {
        // Poll 701 is answered with one choice, and survey 702 with a choice and a free-text
        // answer, so both are answered before any screen opens.
        answer(701L, new JSONArray().put(new JSONObject().put("question_id", 711).put("choices", new JSONArray().put(7121))));
        answer(702L, new JSONArray().put(new JSONObject().put("question_id", 721).put("choices", new JSONArray().put(7309)))
                .put(new JSONObject().put("question_id", 722).put("answer", "More practice")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "Surveys");
        Intent survey = null;
        Intent report = null;
        try (ActivityController<MyLearningActivity> controller =
                     Robolectric.buildActivity(MyLearningActivity.class, intent).setup()) {
            Texts.await(controller.get(), "Team lunch");
            Texts.await(controller.get(), "Training survey");
            // This visit does not swipe the ViewPager; findViewById on the activity returns the
            // first poll_holder anywhere in its view tree.
            RecyclerView list = controller.get().findViewById(R.id.poll_holder);
            // The history fetch stored the answered poll's question, which its report reads.
            waitFor(() -> new PollRepository().findQuestionByPollId(701L) != null);
            // Each click is followed at once by getNextStartedActivity, so the report and survey
            // intents leave the queue in turn and cannot be confused.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Texts.of(list.getChildAt(i)).contains("Team lunch")) {
                    list.getChildAt(i).findViewById(R.id.history_take_poll).performClick();
                    report = shadowOf(controller.get()).getNextStartedActivity();
                }
                if (Texts.of(list.getChildAt(i)).contains("Training survey")) {
                    list.getChildAt(i).findViewById(R.id.history_take_survey).performClick();
                    survey = shadowOf(controller.get()).getNextStartedActivity();
                }
            }
        }
        // Both answered items, poll 701 and survey 702, are counted as historical polls by the
        // same repository.
        assertEquals(2, new PollRepository().findHistoricalPolls().size());
        try (ActivityController<PollReportActivity> controller =
                     Robolectric.buildActivity(PollReportActivity.class, report).setup()) {
            Texts.assertShows(controller.get(), "Which day suits you?");
            Texts.assertShows(controller.get(), "100%");
        }
        try (ActivityController<ConsumeSurveyQuestionsActivity> controller =
                     Robolectric.buildActivity(ConsumeSurveyQuestionsActivity.class, survey).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.questions_list);
            // Waiting for three adapter items means the survey's questions have been loaded before
            // any row is read.
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            View text = Texts.row(list, 1);
            // Descends through the last child at each level until it reaches an EditText; if a
            // level's last child is neither an EditText nor a ViewGroup, the cast throws
            // ClassCastException.
            while (!(text instanceof EditText)) {
                text = ((ViewGroup) text).getChildAt(((ViewGroup) text).getChildCount() - 1);
            }
            assertEquals("More practice", ((EditText) text).getText().toString());
            // A disabled EditText shows the earlier answer but cannot be edited, which is what
            // opening read-only means here.
            assertFalse(text.isEnabled());
        }
        // Offline, the history shows the questions that the visit above stored.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try (ActivityController<ConsumeSurveyQuestionsActivity> controller =
                     Robolectric.buildActivity(ConsumeSurveyQuestionsActivity.class, survey).setup()) {
            // The same survey intent is opened again after the network is cut; three items means
            // the questions came from what the earlier visit stored.
            assertEquals(3, ((RecyclerView) controller.get().findViewById(R.id.questions_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void surveyRefusesAnEmptyRequiredAnswerThenIsSubmittedWithTextChoiceAndStarAnswers() throws Exception {
        try (ActivityController<ConsumeSurveyQuestionsActivity> controller =
                     Robolectric.buildActivity(ConsumeSurveyQuestionsActivity.class, take("Training survey", R.id.take_survey)).setup()) {
            ConsumeSurveyQuestionsActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.questions_list);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            activity.findViewById(R.id.submit_button).performClick();
            // Pressing submit before any answer is given must show only the fill-all-questions
            // toast.
            assertEquals(activity.getString(R.string.survey_fill_all_questions), ShadowToast.getTextOfLatestToast());

            // Row 0 takes the choice labelled "9", row 1 takes the text, and row 2 takes the
            // choice labelled "4".
            clickText(Texts.row(list, 0), "9");
            View text = Texts.row(list, 1);
            while (!(text instanceof EditText)) {
                text = ((ViewGroup) text).getChildAt(((ViewGroup) text).getChildCount() - 1);
            }
            ((EditText) text).setText("More practice");
            clickText(Texts.row(list, 2), "4");
            activity.findViewById(R.id.submit_button).performClick();
            // The survey awards 10 points, which the dialog shows.
            Texts.until(() -> ShadowDialog.getLatestDialog() != null);
            // The dialog's text is read from its whole decor view, so the points line is found
            // wherever it sits.
            assertTrue(Texts.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("10 points"));
        }
        assertTrue(new PollRepository().findPollById(702L).isHistory());
        // Indices 1 and 2 of the stored list correspond to rows 1 and 2 filled above.
        List<SurveyQuestion> stored = new SurveyRepository().findQuestionsBySurveyId(702L);
        assertNotNull(stored.get(1).getUserAnswer());
        assertEquals("More practice", stored.get(1).getUserAnswer());
        // Clicking "4" in row 2 shows up as the choice at index 3, the fourth loaded choice.
        assertTrue(stored.get(2).loadChoices().get(3).isUserChoice());
        // Exactly one row sits in the survey graphics template table once the survey has been
        // taken.
        assertEquals(1, BaseApplication.getDaoSession().getSurveyGraphicsTemplateDao().count());
    }

    /** A survey with no English or default translation is listed without a title, and opens. */
    @Test
    public void listsAndOpensASurveyOnlyInFrench() throws Exception {
        try (ActivityController<MyLearningActivity> controller = pollsScreen()) {
            Texts.await(controller.get(), "Team lunch");
            View page = pollsPage(controller.get());
            // The page is read directly, and the title is read only once a take_survey button is
            // present.
            waitFor(() -> page.findViewById(R.id.take_survey) != null);
            // With no English or default translation, the title is the empty string; findViewById
            // returns the first survey_title on the page.
            assertEquals("", ((TextView) page.findViewById(R.id.survey_title)).getText().toString());
            page.findViewById(R.id.take_survey).performClick();
            Intent survey = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(ConsumeSurveyQuestionsActivity.class.getName(), survey.getComponent().getClassName());
        }
    }
}
