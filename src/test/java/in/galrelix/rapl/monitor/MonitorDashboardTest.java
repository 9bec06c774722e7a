package in.galrelix.rapl.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.api.AccountApi;
import app.callback.ApiResultCallback;
import app.model.User;
import app.util3.ResponseParser;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.monitor.activities.ActivationInActivity;
import in.galrelix.rapl.monitor.activities.ActivationUnderActivity;
import in.galrelix.rapl.monitor.activities.MasterLeaderboardListActivity;
import in.galrelix.rapl.monitor.activities.RoleListActivity;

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
    public void moduleInstallsThenDashboardLeadsToGroupsAndAGroupsUsers() throws Exception {
        Intent groups;
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            // One user (Asha, activated) under the manager's group.
            Texts.await(activity, "1 user");
            Texts.assertShows(activity, "100%");
            activity.findViewById(R.id.btn_activation_by_group).performClick();
            groups = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ActivationUnderActivity.class.getName(), groups.getComponent().getClassName());
        try (ActivityController<ActivationUnderActivity> controller =
                     Robolectric.buildActivity(ActivationUnderActivity.class, groups).setup()) {
            Texts.await(controller.get(), "Sales");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationInActivity.class)
                .putExtra("groupId", 13L).putExtra("groupName", "Sales North");
        try (ActivityController<ActivationInActivity> controller =
                     Robolectric.buildActivity(ActivationInActivity.class, intent).setup()) {
            Texts.await(controller.get(), "Asha");
        }
    }

    @Test
    public void activationByRoleListsTheRolesUnderTheManager() throws Exception {
        try (ActivityController<RoleListActivity> controller =
                     Robolectric.buildActivity(RoleListActivity.class).setup()) {
            Texts.await(controller.get(), "LEARNER");
        }
    }

    @Test
    public void individualMasterLeaderboardsAreListed() throws Exception {
        try (ActivityController<MasterLeaderboardListActivity> controller =
                     Robolectric.buildActivity(MasterLeaderboardListActivity.class).setup()) {
            Texts.await(controller.get(), "Top learners");
        }
    }
}
