package in.galrelix.rapl.activities.LearningPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.TopicApi;
import app.util3.ResponseParser;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.LearningPathActivity;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.QuizActivity;
import in.galrelix.rapl.activities.survey.ConsumeSurveyQuestionsActivity;

import java.io.File;
import java.util.ArrayList;

import learningpath.LearningPath;
import learningpath.LearningPathRepository;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import rapl.models.ApiPath;

/**
 * A path opened from the learning path list: its header and its items from the stand-in server,
 * an item opening its screen, the stored path offline; completed paths in the path history, paged.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningPathDetailsActivityTest extends SignedInTest {

    /** The seed plus 21 paths whose one item is Asha's submitted assignment 602, so completed paths. */
    private static File pagingSeed;

    @BeforeClass
    public static void seedWithCompletedPaths() throws Exception {
        JSONObject seed = seed();
        JSONArray paths = seed.getJSONArray("paths");
        JSONArray items = seed.getJSONArray("path_items");
        for (int i = 1; i <= 21; i++) {
            paths.put(new JSONObject(paths.getJSONObject(0).toString()).put("path_id", 1000 + i)
                    .put("translations", new JSONArray().put(new JSONObject().put("trans_id", 10000 + i)
                            .put("language", "EN").put("default", true).put("title", "Finished path " + i)
                            .put("description", "One assignment"))));
            items.put(new JSONObject().put("item_id", 1100 + i).put("path_id", 1000 + i).put("parent_id", 0)
                    .put("type", "ASSIGNMENT").put("content_id", 602).put("level", 1).put("position", 1));
        }
        pagingSeed = seedFile(seed);
    }

    /** The paging tests (named "...PageOnScroll") start the server on that seed, the others on the plain one. */
    @Rule
    public final TestRule seedForPaging = seedFor("PageOnScroll", pagingSeed);

    /** The seed plus path 904, whose one item is survey 702, translated only into French. */
    private static File frenchSurveySeed;

    @BeforeClass
    public static void seedWithAFrenchSurvey() throws Exception {
        frenchSurveySeed = surveyPathOnlyInFrenchSeed();
    }

    @Rule
    public final TestRule seedForFrenchSurvey = seedFor("OnlyInFrench", frenchSurveySeed);

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Whether the screen shows the text, its item list scrolled to each row in turn, as a user would, and back. */
    private static boolean shows(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.path_details_list);
        int rows = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (int i = 0; i < rows && found.isEmpty(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        if (rows > 0) {
            list.scrollToPosition(0);
            ShadowLooper.idleMainLooper();
        }
        return !found.isEmpty();
    }

    /** Opens the path list and taps its "view path"; the details intent. */
    private static Intent openFromList() {
        try (ActivityController<LearningPathActivity> paths =
                     Robolectric.buildActivity(LearningPathActivity.class).setup()) {
            waitFor(() -> "Seller onboarding".equals(text(paths.get(), R.id.path_title)));
            paths.get().findViewById(R.id.viewPath).performClick();
            return shadowOf(paths.get()).getNextStartedActivity();
        }
    }

    @Test
    public void showsPathHeaderAndItems() {
        Intent details = openFromList();
        assertNotNull(details);
        assertEquals(901L, details.getLongExtra("pathId", 0L));
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, details).setup()) {
            LearningPathDetailsActivity activity = controller.get();
            waitFor(() -> shows(activity, "Sales Readiness Test") && shows(activity, "Pricing guide"));
            assertEquals("Seller onboarding", text(activity, R.id.path_heading));
            assertEquals("0 of 3 completed", text(activity, R.id.path_completed_status));
            assertEquals(true, shows(activity, "Product Basics"));
            // The test is not released yet: locked, not frozen by used-up attempts.
            assertFalse(shows(activity, "Maximum attempts reached"));

            activity.findViewById(R.id.takeItem).performClick();
            Intent quiz = shadowOf(activity).getNextStartedActivity();
            assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(301L, quiz.getLongExtra("topicId", 0L));
        }
    }

    @Test
    public void offlineShowsTheStoredPath() {
        Intent details = openFromList();
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, details).setup()) {
            waitFor(() -> shows(controller.get(), "Sales Readiness Test"));
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, details).setup()) {
            LearningPathDetailsActivity activity = controller.get();
            waitFor(() -> shows(activity, "Product Basics"));
            assertEquals("Seller onboarding", text(activity, R.id.path_heading));
            assertTrue(shows(activity, "Sales Readiness Test"));
        }
    }

    /** The survey row of a path whose survey has no English or default translation opens the survey. */
    @Test
    public void takesTheSurveyOfAPathOnlyInFrench() {
        Intent details = new Intent(RuntimeEnvironment.getApplication(), LearningPathDetailsActivity.class)
                .putExtra("pathId", 904L);
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, details).setup()) {
            LearningPathDetailsActivity activity = controller.get();
            waitFor(() -> shows(activity, "Sondage") && activity.findViewById(R.id.takeSurveyItem).isShown());
            activity.findViewById(R.id.takeSurveyItem).performClick();
            Intent survey = shadowOf(activity).getNextStartedActivity();
            assertEquals(ConsumeSurveyQuestionsActivity.class.getName(), survey.getComponent().getClassName());
        }
    }

    /** Asha masters the path's topic through the app's clients: its file is the current item. */
    public static void masterTheTopic() throws Exception {
        String assertUrl = ApiPath.ASSERT_QUESTION.getApiUrl().replace(":topicId", "301");
        call(assertUrl, "POST", new JSONObject().put("question_id", 401).put("choice_id", 4102).put("confidence_level", "HIGH"));
        call(assertUrl, "POST", new JSONObject().put("question_id", 402).put("choice_id", 4201).put("confidence_level", "HIGH"));
    }

    /** Asha views the path's file through the app's clients: its test is the current item. */
    public static void viewTheFile() throws Exception {
        call(ApiPath.LIBRARY_ASSET_VIEWED.getApiUrl().replace(":fid", "811"), "POST", new JSONObject());
    }

    @Test
    public void oneItemLeftReadsRight() throws Exception {
        masterTheTopic();
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, openFromList()).setup()) {
            waitFor(() -> "Items left: 1".equals(text(controller.get(), R.id.path_progress)));
        }
    }

    /** Expanding the current file's row offers the file; the path stored from its reply keeps its counts. */
    @Test
    public void expandedFileRowOffersTheFile() throws Exception {
        masterTheTopic();
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, openFromList()).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.path_details_list);
            waitForCalls();
            // Scrolled to once its data is in (each bind of a row moves the adapter's offsets).
            waitFor(() -> {
                list.scrollToPosition(1);
                ShadowLooper.idleMainLooper();
                RecyclerView.ViewHolder file = list.findViewHolderForAdapterPosition(1);
                return file != null && "Pricing guide".contentEquals(((TextView) file.itemView.findViewById(R.id.itemTitle)).getText());
            });
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            row.findViewById(R.id.expand_card).performClick();
            waitFor(() -> row.findViewById(R.id.viewFileItem).isShown());
            LearningPath path = (LearningPath) new LearningPathRepository().getPaths(901L).get(0);
            assertEquals(1, path.getCompletedItemsCount());
            assertEquals("FILE", path.getItemType());
        }
    }

    /** Asha masters the topic, views the file and passes the test through the app's clients. */
    private static void completePath() throws Exception {
        masterTheTopic();
        viewTheFile();
        String token = call(ApiPath.ASSESSMENT_REGISTER.getApiUrl().replace(":assessmentId", "501"), "POST",
                new JSONObject()).getString("token");
        call(ApiPath.ASSESSMENT_SAVE.getApiUrl().replace(":assessmentId", "501"), "PUT",
                new JSONObject().put("token", token).put("question_id", 511).put("choice_id", 5122));
        call(ApiPath.ASSESSMENT_SUBMIT.getApiUrl().replace(":assessmentId", "501"), "POST",
                new JSONObject().put("token", token));
    }

    /** The path history, once it lists the completed path. */
    private static ActivityController<MyLearningActivity> history() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "LEARNING_PATH");
        ActivityController<MyLearningActivity> controller =
                Robolectric.buildActivity(MyLearningActivity.class, intent).setup();
        waitFor(() -> shows(controller.get(), "Seller onboarding"));
        return controller;
    }

    @Test
    public void completedPathIsListedInThePathHistory() throws Exception {
        completePath();
        try (ActivityController<MyLearningActivity> controller = history()) {
            MyLearningActivity activity = controller.get();
            assertEquals("Learning paths", text(activity, R.id.userHistoryTitle));
            assertTrue(text(activity, R.id.mastery_info), text(activity, R.id.mastery_info)
                    .matches("Completed on \\d+(st|nd|rd|th) \\w+"));
        }
    }

    /** Review on the history row opens the completed path, with its certificate held. */
    @Test
    public void reviewOpensTheCompletedPath() throws Exception {
        completePath();
        Intent review;
        try (ActivityController<MyLearningActivity> controller = history()) {
            controller.get().findViewById(R.id.review_path).performClick();
            review = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertTrue(review.getBooleanExtra("IS_HISTORY", false));
        try (ActivityController<LearningPathDetailsActivity> controller =
                     Robolectric.buildActivity(LearningPathDetailsActivity.class, review).setup()) {
            LearningPathDetailsActivity activity = controller.get();
            // The items and the header's summary come in separate replies.
            waitFor(() -> shows(activity, "Sales Readiness Test") && !text(activity, R.id.path_completed_status).isEmpty());
            assertEquals("3 of 3 completed", text(activity, R.id.path_completed_status));
        }
    }

    @Test
    public void completedPathsPageOnScroll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                .putExtra("learning", "LEARNING_PATH");
        try (ActivityController<MyLearningActivity> controller =
                     Robolectric.buildActivity(MyLearningActivity.class, intent).setup()) {
            // Scrolling to the end of page 1 fetches page 2 through PathScrollListener: each path once.
            assertPagesOnScroll(controller.get().findViewById(R.id.history_path_holder), R.id.path_title);
        }
    }

    /** Sends one request through the app's API client; the parsed reply. */
    public static JSONObject call(String url, String method, JSONObject body) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return ResponseParser.parseResponse(call(cb -> new TopicApi(app).callApi(app, url, body, cb, method, true)));
    }
}
