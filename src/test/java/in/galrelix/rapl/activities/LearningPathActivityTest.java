package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeAdapter;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.LearningPath.LearningPathDetailsActivityTest;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import learningpath.LearningPath;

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

/**
 * The learning paths list, fetched from the stand-in server, stored, and drawn from the store,
 * with the path's current item: the topic, then the file once the topic is mastered, then the test
 * once the file is viewed; a poll path's poll.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningPathActivityTest extends SignedInTest {

    /** The seed plus path 902, whose one item is poll 701. */
    private static File pollPathSeed;

    @BeforeClass
    public static void seedWithAPollPath() throws Exception {
        JSONObject seed = seed();
        addPath(seed, 902, "Team voice", "POLL", 701);
        pollPathSeed = seedFile(seed);
    }

    /** The seed plus path 904, whose one item is survey 702, translated only into French. */
    private static File frenchSurveySeed;

    /** The seed plus paths 902 and 903, whose one items are polls 701 and 703. */
    private static File twoPollPathsSeed;

    @BeforeClass
    public static void seedWithAFrenchSurvey() throws Exception {
        frenchSurveySeed = surveyPathOnlyInFrenchSeed();
    }

    @BeforeClass
    public static void seedWithTwoPollPaths() throws Exception {
        JSONObject seed = seed();
        JSONObject poll = new JSONObject(seed.getJSONArray("opinions").getJSONObject(0).toString());
        seed.getJSONArray("opinions").put(poll.put("poll_id", 703).put("translations", new JSONArray().put(new JSONObject()
                .put("trans_id", 7031).put("language", "EN").put("default", true).put("title", "Office move")
                .put("description", "Pick the floor"))));
        addPath(seed, 902, "Team voice", "POLL", 701);
        addPath(seed, 903, "Office voice", "POLL", 703);
        twoPollPathsSeed = seedFile(seed);
    }

    @Rule
    public final TestRule seedForPollPath = seedFor("OnAPollPath", pollPathSeed);

    @Rule
    public final TestRule seedForFrenchSurvey = seedFor("OnlyInFrench", frenchSurveySeed);

    @Rule
    public final TestRule seedForTwoPollPaths = seedFor("OnTwoPollPaths", twoPollPathsSeed);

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

    @Test
    public void listsTheFileOnceTheTopicIsMastered() throws Exception {
        LearningPathDetailsActivityTest.masterTheTopic();
        try (ActivityController<LearningPathActivity> controller =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            LearningPathActivity activity = controller.get();
            waitFor(() -> "1 of 3 completed".equals(text(activity, R.id.path_completed_status)));
            ArrayList<View> found = new ArrayList<>();
            waitFor(() -> {
                activity.getWindow().getDecorView().findViewsWithText(found, "Pricing guide", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
        }
    }

    /**
     * Home stored the path while its file was current (and posted its saves' sticky events); the
     * file viewed since, the list shows the path's test.
     */
    @Test
    public void listsTheTestOnceTheFileIsViewed() throws Exception {
        LearningPathDetailsActivityTest.masterTheTopic();
        try (ActivityController<UserLandActivity> home =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            Texts.await(home.get(), "1 of 3 completed");
            waitForCalls();
            LearningPathDetailsActivityTest.viewTheFile();
            try (ActivityController<LearningPathActivity> controller =
                         Robolectric.buildActivity(LearningPathActivity.class).setup()) {
                LearningPathActivity activity = controller.get();
                waitFor(() -> "2 of 3 completed".equals(text(activity, R.id.path_completed_status)));
                Texts.assertShows(activity, "Sales Readiness Test");
            }
        }
    }

    @Test
    public void listsThePollOnAPollPath() {
        try (ActivityController<LearningPathActivity> controller =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            LearningPathActivity activity = controller.get();
            ArrayList<View> found = new ArrayList<>();
            waitFor(() -> {
                activity.getWindow().getDecorView().findViewsWithText(found, "Team lunch", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
        }
    }

    /**
     * The survey card of a path whose survey has no English or default translation shows no title,
     * and opens the survey.
     */
    @Test
    public void listsTheSurveyPathOfASurveyOnlyInFrench() {
        try (ActivityController<LearningPathActivity> controller =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            LearningPathActivity activity = controller.get();
            waitFor(() -> Texts.shows(activity, "Training feedback"));
            assertEquals("", text(activity, R.id.survey_title));

            activity.findViewById(R.id.take_survey).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ConsumeSurveyQuestionsActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Rows bound again out of order, as scrolling back and forth does, each show their own path's
     * poll: each row, from the last up to the first, bound into a new card.
     */
    @Test
    public void rowsBoundOutOfOrderShowTheirOwnPollOnTwoPollPaths() {
        try (ActivityController<LearningPathActivity> controller =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            LearningPathActivity activity = controller.get();
            waitFor(() -> Texts.shows(activity, "Team lunch"));
            waitForCalls();
            RecyclerView list = activity.findViewById(R.id.learning_path_items);
            RecyclerView.Adapter adapter = list.getAdapter();
            int polls = 0;
            for (int row = adapter.getItemCount() - 1; row >= 0; row--) {
                RecyclerView.ViewHolder card = adapter.createViewHolder(list, adapter.getItemViewType(row));
                adapter.bindViewHolder(card, row);
                TextView poll = card.itemView.findViewById(R.id.poll_question);
                if (poll != null) {
                    String path = ((TextView) card.itemView.findViewById(R.id.path_title)).getText().toString();
                    assertEquals(path.equals("Team voice") ? "Team lunch" : "Office move", poll.getText().toString());
                    polls++;
                }
            }
            assertEquals(2, polls);
        }
    }

    /**
     * As buildList does, the rows are handed to the set* methods and then to updateItems: each
     * refresh and each further page reports, within the rows shown, as many rows removed and
     * inserted as the list lost and gained (home shows three at most).
     */
    @Test
    public void pathListReportsTheRowsThatARefreshOrPageChanges() throws Exception {
        LearningPath path = LearningPath.fromJson(seed().getJSONArray("paths").getJSONObject(0));
        for (String source : new String[] {"View all", "home"}) {
            HomeAdapter adapter = new HomeAdapter(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), source, RuntimeEnvironment.getApplication());
            int[] rows = {0};
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    assertTrue(start <= rows[0]);
                    rows[0] += count;
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    assertTrue(start + count <= rows[0]);
                    rows[0] -= count;
                }
            });
            for (int size : new int[] {3, 2, 14, 28, 20, 110, 130}) {
                List<LearningPath> paths = Collections.nCopies(size, path);
                adapter.setPolls(paths, new ArrayList<>());
                adapter.updateItems(paths, 0);
                assertEquals(adapter.getItemCount(), rows[0]);
            }
        }
    }
}
