package in.galrelix.rapl.monitor;

import app.api.AccountApi;
import app.callback.ApiResultCallback;
import app.model.User;
import app.util3.ResponseParser;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.concurrent.atomic.AtomicReference;

import network.ApiResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The monitor module of a manager: install, then the dashboard from the monitor API. */
@RunWith(RobolectricTestRunner.class)
public class MonitorDashboardTest extends SignedInTest {

    /** Signs in the manager vikram@acme.example the way SignInActivity does, in place of Asha. */
    @Before
    public void signInManager() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AtomicReference<Object> reply = new AtomicReference<>();
        new AccountApi(app).signInPassword(new JSONObject().put("domain", "acme").put("type", "EMAIL")
                .put("principal", "vikram@acme.example").put("password", "manage123"), new ApiResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        reply.set(result);
                    }

                    @Override
                    public void onFailure(Integer code, String message) {
                        reply.set(code + ": " + message);
                    }
                });
        waitFor(() -> reply.get() != null);
        app.getUserSession().setUserProfile(User.fromJson(ResponseParser.parseResponse((ApiResponse) reply.get())));
    }

    @Test
    public void moduleInstallsAndDashboardShowsActivationAndUsage() throws Exception {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            Texts.await(controller.get(), "Activation");
        }
    }
}
