/*
 * Tests the insights tab of the home screen and the screens it leads to: topic and test progress
 * lists, points, certificates and the quiz point cards. Some tests check models and the repository
 * without any screen. A class-wide seed with 21 passed tests and 21 certificates is written once.
 * A JUnit rule hands it only to tests whose names contain "PageOnScroll". reply turns one
 * callback-based client call into its parsed JSON, and masterProductBasics chains two such calls
 * per question. Several tests call a SwipeRefreshLayout's private listener by reflection to stand
 * for a pull, and offline removes the network's capabilities before screens are built.
 */
package in.galrelix.rapl.insights;

import static in.galrelix.rapl.library.LibraryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.QuestionApi;
import app.callback.ApiResultCallback;
import app.model.TopicProgress;
import app.repository.InsightsRepository;
import app.util3.ResponseParser;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.CertificateActivity;
import in.galrelix.rapl.activities.InsightsPointsDetailActivity;
import in.galrelix.rapl.activities.PointDetailActivity;
import in.galrelix.rapl.activities.QuizActivity;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.library.PdfViewActivity;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.fragments.InsightsProgressListActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import insights.CreditInsight;

import network.ApiResponse;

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

/**
 * The insights tab of the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest extends SignedInTest {

    /**
     * The seed plus, for Asha, 21 tests passed today and 21 certificates issued in 2023, so that
     * both lists run past the server's first page of 20.
     */
    private static File pagingSeed;

    @BeforeClass
    public static void seedWithPassedTestsAndCertificates() throws Exception {
        // The format matches the ISO-8601 UTC strings the seed and server use, with milliseconds.
        JSONObject seed = seed();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        JSONArray assessments = seed.getJSONArray("assessments");
        JSONArray attempts = new JSONArray();
        JSONArray certificates = seed.getJSONArray("certificates");
        for (int i = 1; i <= 21; i++) {
            // Each copy of assessment 0 gets ids 5201 to 5221 and a numbered title.
            JSONObject passed = new JSONObject(assessments.getJSONObject(0).toString()).put("assessment_id", 5200 + i);
            passed.getJSONArray("translations").getJSONObject(0).put("trans_id", 52000 + i).put("title", "Weekly check " + i);
            assessments.put(passed);
            // Attempt i is stamped i seconds before now. Weekly check 1 is therefore the newest
            // and 21 the oldest, which puts Weekly check 21 last in the list.
            String at = format.format(new Date(now - i * 1000L));
            // All 21 attempts belong to user 101, are passed and are complete, so each counts as a
            // completed test.
            attempts.put(new JSONObject().put("attempt_id", 5300 + i).put("user_id", 101).put("assessment_id", 5200 + i)
                    .put("iteration", 1).put("token", "done-" + i).put("start_time", at).put("completed_at", at)
                    .put("is_passed", true).put("correctly_answered", 2).put("answers", new JSONObject()));
            // String.format with %02d gives 2023-01-01 to 2023-01-21 as the issue dates, so the
            // certificates sort by day.
            certificates.put(new JSONObject(certificates.getJSONObject(0).toString()).put("certificate_id", 9700 + i)
                    .put("unique_id", "acme-97" + i).put("name", "Weekly Star " + i)
                    .put("issued_at", String.format("2023-01-%02dT10:00:00.000Z", i)));
        }
        // This replaces any attempts the seed already had with the 21 built here.
        seed.put("attempts", attempts);
        // Only the file is kept. The rule below reads it for each test.
        pagingSeed = seedFile(seed);
    }

    /** The paging tests (named "...PageOnScroll") start the server on that seed, the others on the plain one. */
    @Rule
    public final TestRule seedForPaging = seedFor("PageOnScroll", pagingSeed);

    @Test
    public void insightsTabShowsCards() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            // Index 3 is the insights tab in this layout.
            tabs.getTabAt(3).select();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("You have 1 topic to learn Start now"));
            assertTrue(texts(root).contains("You have 1 test to take Start now"));
            TextView points = activity.findViewById(R.id.pointsValuesTv);
            TextView badges = activity.findViewById(R.id.badgesValueTv);
            // The totals come with their own reply.
            waitFor(() -> points.getText().length() > 0);
            assertEquals("0 Points", points.getText().toString());
            assertEquals("1 Badges", badges.getText().toString());
        }
    }

    @Test
    public void insightsPulledAfterMasteringShowTopicPerformance() throws Exception {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("You have 1 topic to learn Start now"));
            waitForCalls();
            // Mastery is done through the API, behind the screen, so only a refresh can show it.
            masterProductBasics();
            SwipeRefreshLayout refresh = activity.findViewById(R.id.insightRefreshLyt);
            // mListener is SwipeRefreshLayout's private listener. Calling it directly runs the
            // same refresh a swipe would, with no gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            // The unseen counts are asked for a second after the other requests.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The refresh must have ended and the content screen must be shown before the topic
            // card is read.
            waitFor(() -> !refresh.isRefreshing() && activity.findViewById(R.id.insightsContentScreen).isShown());
            waitForCalls();
            View topic = activity.findViewById(R.id.topicPerformance);
            assertTrue(topic.findViewById(R.id.performanceItemDetailContainer).isShown());
            assertFalse(texts(topic).contains("You have 1 topic to learn Start now"));
        }
    }

    /** Sends one request through the app's API client and returns the JSON it answered. */
    private static JSONObject reply(Consumer<ApiResultCallback<Object>> request) throws Exception {
        // Either callback fills the reference, so the wait ends on failure too. The failure is
        // kept as "code: body" text, which the assert below uses as its message.
        AtomicReference<Object> reply = new AtomicReference<>();
        request.accept(new ApiResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Integer responseCode, String response) {
                reply.set(responseCode + ": " + response);
            }
        });
        waitFor(() -> reply.get() != null);
        // Only an ApiResponse passes, so a failed request fails the test with the server's code
        // and body.
        assertTrue(String.valueOf(reply.get()), reply.get() instanceof ApiResponse);
        return ResponseParser.parseResponse((ApiResponse) reply.get());
    }

    /** Asha masters Product Basics (topic 301): each of its two questions answered right, very sure. */
    private static void masterProductBasics() throws Exception {
        QuestionApi api = new QuestionApi(RuntimeEnvironment.getApplication());
        // Each of topic 301's question ids is mapped to the answer id the test sends for it.
        Map<Long, Integer> right = Map.of(401L, 4102, 402L, 4201);
        for (int i = 0; i < 2; i++) {
            // getQuestions returns the next question to answer. Two rounds cover both questions,
            // each answered with HIGH confidence.
            long questionId = reply(cb -> api.getQuestions(301L, cb)).getLong("question_id");
            reply(cb -> api.assertQuestion(301L, questionId, right.get(questionId), "HIGH", cb));
        }
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty capabilities object leaves the active network without internet capability, so
        // the app treats the device as offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }

    @Test
    public void progressListPulledToRefreshShowsMasteredTopic() throws Exception {
        Bundle args = new Bundle();
        // "topicProgress" selects the topic list; the paging test below passes "testProgress" for
        // the test list.
        args.putString("isFrom", "topicProgress");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightsProgressListActivity.class)
                .putExtra("bundle", args);
        try (ActivityController<InsightsProgressListActivity> controller =
                     Robolectric.buildActivity(InsightsProgressListActivity.class, intent).setup()) {
            InsightsProgressListActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            // The shimmer hides once the first load is done. After that the list can be checked
            // without the mastered topic in it.
            waitFor(() -> activity.findViewById(R.id.progressLayoutShimmer).getVisibility() == View.GONE);
            assertTrue(texts(root).contains("Viewed quizzes"));
            assertFalse(texts(root).contains("Product Basics"));
            masterProductBasics();
            // Pull to refresh: the layout's own listener, as a swipe calls it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.progressItemSwipeToRefreshLyt)))
                    .onRefresh();
            waitFor(() -> texts(root).contains("Product Basics"));
        }
    }

    @Test
    public void completedTestsPageOnScroll() {
        Bundle args = new Bundle();
        args.putString("isFrom", "testProgress");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightsProgressListActivity.class)
                .putExtra("bundle", args);
        try (ActivityController<InsightsProgressListActivity> controller =
                     Robolectric.buildActivity(InsightsProgressListActivity.class, intent).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.insightProgressItemRecyclerView);
            // Scrolling to the end of page 1 fetches page 2: the 21 tests, each once.
            scrollToPage2(list, 21);
            list.scrollToPosition(20);
            assertTrue(texts(Texts.row(list, 20)).contains("Weekly check 21"));
        }
    }

    @Test
    public void pointsSheetSwitchesToLifetimeCredits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightsPointsDetailActivity.class)
                .putExtra("isFrom", "points").putExtra("period", "CUSTOM");
        try (ActivityController<InsightsPointsDetailActivity> controller =
                     Robolectric.buildActivity(InsightsPointsDetailActivity.class, intent).setup()) {
            InsightsPointsDetailActivity activity = controller.get();
            // This month: no points (the seed's 120 date from January 2024), so the empty screen.
            waitFor(() -> activity.binding.pointsDataSetShimmer.shimmerLayout.getVisibility() == View.GONE);
            assertTrue(activity.binding.emptyPointsScreen.isShown());
            activity.binding.intervalTv.performClick();
            // The interval text opens the choices, and the lifetime choice reloads the totals over
            // all time.
            activity.binding.lifetimeIntervalTv.performClick();
            waitFor(() -> "120".equals(activity.binding.totalPointsValueTv.getText().toString())
                    && activity.binding.insightsPointsListContainer.isShown());
            assertEquals("Lifetime", activity.binding.intervalTv.getText().toString());
            // The credit list: its heading row, then one row a month with points.
            List<String> rows = texts(activity.binding.recyclerViewCreditDetails);
            assertTrue(rows.toString(), rows.contains("120") && rows.size() == 4);
        }
    }

    @Test
    public void creditInsightIsReadForTheAskedInterval() throws Exception {
        // The lifetime badges as the server counted them by month, and later by year.
        InsightsRepository repository = new InsightsRepository();
        // The same badges total is saved once per interval. Both reads below must then find their
        // own row, not one overwriting the other.
        for (String interval : new String[] {"MONTHLY", "YEARLY"}) {
            JSONObject reply = new JSONObject().put("period", "LIFETIME").put("interval", interval).put("badges", 1)
                    .put("start_date", "2024-01-01T00:00:00.000Z").put("end_date", "2026-01-01T00:00:00.000Z");
            repository.saveCreditInsight(CreditInsight.fromJson(reply, "lifetime", "badges"), true, "badges", "LIFETIME", interval, "lifetime");
        }
        assertEquals("MONTHLY", repository.getCreditInsight("LIFETIME", "MONTHLY", "lifetime", "badges").getInterval());
        assertEquals("YEARLY", repository.getCreditInsight("LIFETIME", "YEARLY", "lifetime", "badges").getInterval());
    }

    @Test
    public void topicProgressWithAnEntryLackingAKeyFailsToParse() throws Exception {
        // Topic 301 lacks last_response_at and mastered_at, which 302 has. One such entry makes
        // parsing the whole array throw.
        JSONArray list = new JSONArray().put(new JSONObject().put("topic_id", 301).put("translations", new JSONArray()))
                .put(new JSONObject().put("topic_id", 302).put("translations", new JSONArray())
                        .put("last_response_at", "2024-01-02T10:00:00").put("mastered_at", "2024-01-02T10:00:00"));
        assertThrows(ModelCastException.class, () -> TopicProgress.fromJsonArray(list));
    }

    @Test
    public void pointDetailExplainsMasteryPoints() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointDetailActivity.class)
                .putExtra("masterCriteria", 2);
        try (ActivityController<PointDetailActivity> controller =
                     Robolectric.buildActivity(PointDetailActivity.class, intent).setup()) {
            List<String> shown = texts(controller.get().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("Master in 2 attempts", "Master in 3 attempts",
                    "Master in 4 or more attempts", "No points after 3 attempts", "Points on attempts 1, 2")));
        }
    }

    @Test
    public void quizPointCardsShowMasteryPoints() {
        // The extras name topic 301 with two questions left. The screen loads the first of them
        // from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("topicId", 301L)
                .putExtra("topicTitle", "Product Basics").putExtra("masteryConfidenceCount", 1).putExtra("questionsLeft", 2);
        try (ActivityController<QuizActivity> controller =
                     Robolectric.buildActivity(QuizActivity.class, intent).setup()) {
            QuizActivity activity = controller.get();
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Which plan includes priority support?"));
            // The seed's topic 301 gives 10 points a mastered question and 50 for the topic.
            RecyclerView cards = activity.findViewById(R.id.pointsRecyclerView);
            // The cards are scrolled one at a time because the RecyclerView binds only rows on
            // screen.
            cards.scrollToPosition(1);
            waitFor(() -> texts(cards).containsAll(List.of("Points for mastering the next question", "10")));
            cards.scrollToPosition(2);
            waitFor(() -> texts(cards).containsAll(List.of("Points waiting for you when you master this topic", "50")));
        }
    }

    @Test
    public void certificateOpensItsPdfAndListStaysOffline() throws Exception {
        Intent viewer;
        try (ActivityController<CertificateActivity> controller =
                     Robolectric.buildActivity(CertificateActivity.class).setup()) {
            CertificateActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Welcome Aboard"));
            activity.findViewById(R.id.view_certificate_tv).performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // The click starts the viewer with the downloaded file's path in the "uri" extra.
            viewer = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding errors
        // and its text operators can be searched.
        String pdf = new String(Files.readAllBytes(new File(viewer.getStringExtra("uri")).toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Welcome Aboard)") && pdf.contains("(Awarded to Asha Rao)"));
        try (ActivityController<PdfViewActivity> controller =
                     Robolectric.buildActivity(PdfViewActivity.class, viewer).setup()) {
            PDFView view = controller.get().findViewById(R.id.pdfView);
            // The PDF viewer opens the same file and finds it holds one page.
            assertEquals(1, view.getPageCount());
        }
        offline();
        try (ActivityController<CertificateActivity> controller =
                     Robolectric.buildActivity(CertificateActivity.class).setup()) {
            CertificateActivity activity = controller.get();
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Welcome Aboard"));
            // Offline, the stored certificate opens from its downloaded file.
            activity.findViewById(R.id.view_certificate_tv).performClick();
            // Offline, the viewer is started with no wait, and it gets the same file path as the
            // online download.
            Intent again = shadowOf(activity).getNextStartedActivity();
            assertEquals(viewer.getStringExtra("uri"), again.getStringExtra("uri"));
        }
    }

    @Test
    public void certificatesPageOnScroll() {
        try (ActivityController<CertificateActivity> controller =
                     Robolectric.buildActivity(CertificateActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.my_certificates_recycler_view);
            // Newest first: Welcome Aboard, then the 2023 ones; page 2 holds the oldest, Weekly Star 1.
            scrollToPage2(list, 22);
            list.scrollToPosition(21);
            assertTrue(texts(Texts.row(list, 21)).contains("Weekly Star 1"));
        }
    }

    @Test
    public void offlineWithNothingStoredShowsNoConnection() {
        // Going offline before any screen loads means nothing is stored, which must show the
        // no-connection layout rather than the empty one.
        offline();
        try (ActivityController<CertificateActivity> controller =
                     Robolectric.buildActivity(CertificateActivity.class).setup()) {
            CertificateActivity activity = controller.get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.certificate_no_internet_connection_lyt).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.certificate_empty_lyt).getVisibility());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsightsPointsDetailActivity.class)
                .putExtra("isFrom", "points").putExtra("period", "CUSTOM");
        try (ActivityController<InsightsPointsDetailActivity> controller =
                     Robolectric.buildActivity(InsightsPointsDetailActivity.class, intent).setup()) {
            InsightsPointsDetailActivity activity = controller.get();
            // The points screen reacts the same way: the no-internet container, not the empty
            // screen.
            assertEquals(View.VISIBLE, activity.binding.creditInsightNoInternet.container.getVisibility());
            assertEquals(View.GONE, activity.binding.emptyPointsScreen.getVisibility());
        }
    }

    @Test
    public void certificatesPulledOnlineHideTheNoConnectionLayout() throws Exception {
        offline();
        try (ActivityController<CertificateActivity> controller =
                     Robolectric.buildActivity(CertificateActivity.class).setup()) {
            CertificateActivity activity = controller.get();
            View noConnection = activity.findViewById(R.id.certificate_no_internet_connection_lyt);
            assertEquals(View.VISIBLE, noConnection.getVisibility());
            // Back online, a pull refresh loads the certificates and must hide the no-connection
            // layout it showed before.
            online();
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.certificate_swipe_refresh_lyt)))
                    .onRefresh();
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Welcome Aboard"));
            assertEquals(View.GONE, noConnection.getVisibility());
        }
    }
}
