package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.VacationApi;
import app.callback.ApiResultCallback;
import app.model.Vacation;
import app.util3.ResponseParser;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import java.util.concurrent.atomic.AtomicReference;

import network.ApiResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The vacations list and the vacation screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VacationsActivityTest extends SignedInTest {

    /** Requests a vacation in 2030 through the app's client; returns the server's reply. */
    private JSONObject createVacation() throws Exception {
        AtomicReference<Object> created = new AtomicReference<>();
        new VacationApi(RuntimeEnvironment.getApplication()).createVacation(new JSONObject()
                .put("start_time", "2030-05-01T00:00:00.000Z").put("end_time", "2030-05-05T00:00:00.000Z")
                .put("reason", "Family trip"), new ApiResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        created.set(result);
                    }

                    @Override
                    public void onFailure(Integer code, String message) {
                        created.set(code + ": " + message);
                    }
                });
        waitFor(() -> created.get() != null);
        return ResponseParser.parseResponse((ApiResponse) created.get());
    }

    @Test
    public void listShowsTheUsersVacations() throws Exception {
        createVacation();

        try (ActivityController<VacationsActivity> controller =
                     Robolectric.buildActivity(VacationsActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.vacation_recyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, list.getVisibility());
        }
    }

    @Test
    public void pendingVacationIsCancelledWithAReason() throws Exception {
        Vacation vacation = Vacation.fromJson(createVacation());
        Bundle bundle = new Bundle();
        bundle.putSerializable("vacation", vacation);
        bundle.putString("isFrom", vacation.getStatus());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        try (ActivityController<VacationDetails> controller =
                     Robolectric.buildActivity(VacationDetails.class, intent).setup()) {
            VacationDetails activity = controller.get();
            activity.findViewById(R.id.cancel_vacation_img).performClick();
            ((EditText) activity.findViewById(R.id.vacation_resume_to_reason_text)).setText("Plans changed");
            activity.findViewById(R.id.vacation_resume_to_reason_confirm_btn).performClick();
            View cancelled = activity.findViewById(R.id.vacation_cancelled_container_views);
            waitFor(() -> cancelled.getVisibility() == View.VISIBLE);
            Texts.assertShows(activity, "Plans changed");
        }
    }
}
