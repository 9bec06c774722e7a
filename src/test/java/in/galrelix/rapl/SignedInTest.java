package in.galrelix.rapl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AccountApi;
import app.callback.ApiResultCallback;
import app.model.Organization;
import app.model.RecentOrganization;
import app.model.RecentUser;
import app.model.SessionManager2;
import app.model.User;
import app.model.UserMini;
import app.repository.OrgRepository;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ServiceCache;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import network.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StubServer;

/**
 * Base of the tests that need a signed-in user: starts the stand-in backend on a free port, points
 * the app at it with rapl.api.url, and signs in asha@acme.example of org "acme" through the app's
 * own classes, in the steps OrganizationActivity, PrincipalActivity and SignInActivity take.
 */
public abstract class SignedInTest extends AppTest {

    protected StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        System.setProperty("rapl.api.url", server.baseUrl());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AccountApi api = new AccountApi(app);

        // OrganizationActivity: org lookup, then the org is stored and remembered as recent.
        JSONObject orgJson = ResponseParser.parseResponse(
                call(cb -> api.orgLogin(new JSONObject().put("domain", "acme"), "acme", cb)));
        Organization org = Organization.fromJson(orgJson);
        new OrgRepository().saveOrg(org);
        OrgUtils.saveOrg(orgJson.toString());
        RecentOrganization recent = new RecentOrganization();
        recent.setId(org.getId());
        recent.setSlug(org.getDomain());
        recent.setName(org.getName());
        recent.setLogo(org.getLogo());
        recent.setLastAccessedAt(new Date());
        app.getUserSession().setCategories(recent);

        // PrincipalActivity: sign-in lookup, the user remembered when the org says so;
        // SignInActivity: password sign-in, session stored.
        JSONObject principal = new JSONObject().put("domain", "acme").put("type", "EMAIL")
                .put("principal", "asha@acme.example");
        UserMini mini = UserMini.fromJson(ResponseParser.parseResponse(call(cb -> api.lookupSignIn(
                new JSONObject(principal.toString()).put("source", "ANDROID"), cb))));
        if (org.getSettings().getIsLoginUsersRemembered()) {
            RecentUser user = new RecentUser();
            user.setEmail("acme");
            user.setAvatarUrl(mini.getAvatar());
            user.setName(mini.getFullName());
            user.setRole("asha@acme.example");
            user.setId(mini.getUserId());
            user.setSessionToken("EMAIL");
            user.setLastAccessedAt(new Date());
            BaseApplication.getDaoSession().getRecentUserDao().insert(user);
        }
        JSONObject userJson = ResponseParser.parseResponse(
                call(cb -> api.signInPassword(principal.put("password", "learn123"), cb)));
        SessionManager2 session = app.getUserSession();
        session.setLoggedIn(true);
        session.setUserProfile(User.fromJson(userJson));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("rapl.api.url");
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Idles until the app's requests to the stand-in server have all been answered and handled. */
    protected void waitForCalls() {
        waitFor(() -> ServiceCache.getService(server.baseUrl()).dispatcher().runningCallsCount() == 0);
    }

    /**
     * Waits for a list's page 1 (20 rows) and the loads around it, scrolls to its end, and asserts
     * that page 2 then brings the list to the given number of rows.
     */
    protected void scrollToPage2(RecyclerView list, int rows) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        waitForCalls();
        list.scrollToPosition(19);
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() >= rows);
        waitForCalls();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /**
     * Asserts that a list shows page 1 (20 rows), that scrolling to its end loads page 2, and that
     * the 21 rows then shown each have their own title (the view titleId in the row).
     */
    protected void assertPagesOnScroll(RecyclerView list, int titleId) {
        scrollToPage2(list, 21);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 21; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(titleId)).getText().toString());
        }
        assertEquals(21, titles.size());
    }

    /** The stand-in server's seed (stubs/data/seed.json), for a test class to add rows to. */
    protected static JSONObject seed() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/seed.json")), "UTF-8"));
    }

    /** The seed with survey 702 translated only into French, which is not the default language. */
    protected static JSONObject seedWithSurveyOnlyInFrench() throws Exception {
        JSONObject seed = seed();
        seed.getJSONArray("opinions").getJSONObject(1).put("translations", new JSONArray().put(new JSONObject()
                .put("trans_id", 7021).put("language", "FR").put("default", false).put("title", "Sondage")
                .put("description", "La formation")));
        return seed;
    }

    /** That seed, written to a file, plus path 904, whose one item is survey 702. */
    protected static File surveyPathOnlyInFrenchSeed() throws Exception {
        JSONObject seed = seedWithSurveyOnlyInFrench();
        addPath(seed, 904, "Training feedback", "SURVEY", 702);
        return seedFile(seed);
    }

    /** Adds to the seed a copy of its path 901 as path pathId, whose one item is the given content. */
    protected static void addPath(JSONObject seed, long pathId, String title, String type, long contentId) throws Exception {
        JSONObject path = new JSONObject(seed.getJSONArray("paths").getJSONObject(0).toString());
        seed.getJSONArray("paths").put(path.put("path_id", pathId).put("translations", new JSONArray().put(new JSONObject()
                .put("trans_id", pathId * 10).put("language", "EN").put("default", true).put("title", title)
                .put("description", title))));
        seed.getJSONArray("path_items").put(new JSONObject().put("item_id", pathId * 10 + 1).put("path_id", pathId)
                .put("parent_id", 0).put("type", type).put("content_id", contentId).put("level", 1).put("is_default", true)
                .put("position", 1).put("criteria", new JSONArray()));
    }

    /** Writes a seed to a temporary file, for the stubs.seed setting that the server reads. */
    protected static File seedFile(JSONObject seed) throws Exception {
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
        return file;
    }

    /** Starts the tests whose names end in the given suffix on the given seed, the others on the plain one. */
    protected static TestRule seedFor(String suffix, File seed) {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                if (description.getMethodName().endsWith(suffix)) {
                    System.setProperty("stubs.seed", seed.getPath());
                }
                try {
                    base.evaluate();
                } finally {
                    System.clearProperty("stubs.seed");
                }
            }
        };
    }

    /** Sends one request through the given call and returns its successful reply. */
    protected static ApiResponse call(Request request) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        request.send(new ApiResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Integer responseCode, String response) {
                reply.set(new IllegalStateException(responseCode + ": " + response));
            }
        });
        waitFor(() -> reply.get() != null);
        if (reply.get() instanceof IllegalStateException) {
            throw (IllegalStateException) reply.get();
        }
        return (ApiResponse) reply.get();
    }

    protected interface Request {
        void send(ApiResultCallback<Object> callback) throws Exception;
    }
}
