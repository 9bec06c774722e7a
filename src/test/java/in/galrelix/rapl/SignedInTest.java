package in.galrelix.rapl;

import static org.junit.Assert.assertTrue;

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

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import network.ApiResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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
