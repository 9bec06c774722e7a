/*
 * Drives the vacations list and the vacation details screen end to end, through the real views and
 * the app's API client. The createVacation overloads all end in one request that posts a start, an
 * end and a reason and returns the parsed reply. Tests use them to put vacations on the server
 * before a screen opens. The open and pickDate helpers drive the details screen: open picks the
 * screen's mode from the vacation's status, and pickDate confirms a date in one of its picker
 * fragments. Most tests act on the details screen, wait for it to finish, then open
 * VacationsActivity again to check what the server stored.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.VacationApi;
import app.model.Vacation;
import app.util3.ResponseParser;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The vacations list and the vacation screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VacationsActivityTest extends SignedInTest {

    /** Requests a vacation in 2030 through the app's client; returns the server's reply. */
    private JSONObject createVacation() throws Exception {
        // 1 to 5 May 2030 lies well after any run of the tests, so the reply's status is the one
        // the edit and cancel tests open in their pending mode.
        return createVacation("2030-05-01T00:00:00.000Z");
    }

    /** Requests a vacation from the given start to 5 May 2030; returns the server's reply. */
    private JSONObject createVacation(String start) throws Exception {
        return createVacation(start, "2030-05-05T00:00:00.000Z");
    }

    /** Requests a vacation from the given start to the given end; returns the server's reply. */
    private JSONObject createVacation(String start, String end) throws Exception {
        // The callback-taking client call is wrapped by call, and the reply is turned into a
        // JSONObject. Its start_time, end_time and reason keys are what Vacation.fromJson later
        // reads back in the tests.
        return ResponseParser.parseResponse(call(cb -> new VacationApi(RuntimeEnvironment.getApplication())
                .createVacation(new JSONObject().put("start_time", start).put("end_time", end)
                        .put("reason", "Family trip"), cb)));
    }

    @Test
    public void listShowsTheUsersVacations() throws Exception {
        createVacation();

        // try-with-resources closes the controller after the checks, so the activity is torn down
        // before the next test builds its own.
        try (ActivityController<VacationsActivity> controller =
                     Robolectric.buildActivity(VacationsActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.vacation_recyclerview);
            // The adapter fills after the server answers, so the count is awaited rather than read
            // at once; one row means only the vacation made above is listed.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, list.getVisibility());
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Years 2031 to 2051 inclusive give 21 vacations, one per year, so none overlap and the
        // list holds one more than the 20 awaited below.
        for (int year = 2031; year <= 2051; year++) {
            createVacation(year + "-05-01T00:00:00.000Z", year + "-05-05T00:00:00.000Z");
        }
        try (ActivityController<VacationsActivity> controller =
                     Robolectric.buildActivity(VacationsActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.vacation_recyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            waitForCalls();
            Texts.row(list, 0);
            // Index 19 is the last row of the first 20. Reaching it is what asks for the next
            // page, and the count of 21 shows that page brought the one remaining vacation.
            list.scrollToPosition(19);
            waitFor(() -> list.getAdapter().getItemCount() == 21);
        }
    }

    @Test
    public void pendingVacationIsCancelledWithAReason() throws Exception {
        // The vacation is built from the server's own reply, so its id and status match what the
        // screen will send back.
        Vacation vacation = Vacation.fromJson(createVacation());
        Bundle bundle = new Bundle();
        bundle.putSerializable("vacation", vacation);
        // The screen reads its mode from "isFrom". Passing the status here is the same wiring that
        // open does below.
        bundle.putString("isFrom", vacation.getStatus());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        try (ActivityController<VacationDetails> controller =
                     Robolectric.buildActivity(VacationDetails.class, intent).setup()) {
            VacationDetails activity = controller.get();
            // The cancel icon opens the reason entry. The reason must be typed before confirm is
            // clicked, since confirm sends it.
            activity.findViewById(R.id.cancel_vacation_img).performClick();
            ((EditText) activity.findViewById(R.id.vacation_resume_to_reason_text)).setText("Plans changed");
            activity.findViewById(R.id.vacation_resume_to_reason_confirm_btn).performClick();
            View cancelled = activity.findViewById(R.id.vacation_cancelled_container_views);
            // The cancelled container appears only once the server has accepted the cancel, so
            // visibility is awaited, not asserted at once.
            waitFor(() -> cancelled.getVisibility() == View.VISIBLE);
            Texts.assertShows(activity, "Plans changed");
            // The time of the cancel reads with a 12-hour hour before its AM/PM mark.
            assertTrue(((TextView) activity.findViewById(R.id.tv_for_vacation_cancelled_time)).getText().toString()
                    .matches("Cancelled on \\d\\d \\w{3} \\d{4} (1[0-2]|[1-9]):\\d\\d [AP]M"));
        }
    }

    /** Picks a date in the screen's date picker dialog, as a tap on its OK button does. */
    private static void pickDate(VacationDetails activity, int viewId, String tag, int year, int month, int day) {
        // The click only schedules the dialog fragment. Without idling the main looper, the
        // fragment transaction has not run and findFragmentByTag returns null.
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePicker months are zero-based, so callers pass 4 for May.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the screen's date listener update its texts before the caller reads
        // them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void vacationIsCreatedFromPickedDatesAndListed() throws Exception {
        Bundle bundle = new Bundle();
        // In CREATE mode no "vacation" entry is put in the bundle, so the screen starts empty.
        bundle.putString("isFrom", "CREATE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        try (ActivityController<VacationDetails> controller =
                     Robolectric.buildActivity(VacationDetails.class, intent).setup()) {
            VacationDetails activity = controller.get();
            // The required start carries the marker that the label colours red.
            assertEquals("Start date *", ((TextView) activity.findViewById(R.id.start_date_label)).getText().toString());
            // Month 4 is May, so the picked range is 1 to 5 May 2030, the same window
            // createVacation uses.
            pickDate(activity, R.id.vacation_start_date_calender_img, "startDatePicker", 2030, 4, 1);
            pickDate(activity, R.id.end_date_vacation_calender_img, "endDatePicker", 2030, 4, 5);
            ((EditText) activity.findViewById(R.id.vacation_response_text)).setText("Family trip");
            activity.findViewById(R.id.vacation_create_btn).performClick();
            // The screen finishes only after a successful create, so isFinishing stands for the
            // server's acceptance. The list opened next then shows the stored row.
            waitFor(activity::isFinishing);
        }
        try (ActivityController<VacationsActivity> controller =
                     Robolectric.buildActivity(VacationsActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.vacation_recyclerview);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        }
    }

    /** The vacation screen in the mode of the vacation's status. */
    private static ActivityController<VacationDetails> open(Vacation vacation) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vacation", vacation);
        bundle.putString("isFrom", vacation.getStatus());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(VacationDetails.class, intent).setup();
    }

    @Test
    public void pendingVacationIsEdited() throws Exception {
        try (ActivityController<VacationDetails> controller = open(Vacation.fromJson(createVacation()))) {
            VacationDetails activity = controller.get();
            // The edit icon puts the pending vacation into edit mode, which reuses the create
            // button to send the update.
            activity.findViewById(R.id.edit_vacation_img).performClick();
            pickDate(activity, R.id.end_date_vacation_calender_img, "endDatePicker", 2030, 4, 8);
            ((EditText) activity.findViewById(R.id.vacation_response_text)).setText("Conference");
            activity.findViewById(R.id.vacation_create_btn).performClick();
            waitFor(activity::isFinishing);
        }
        try (ActivityController<VacationsActivity> controller =
                     Robolectric.buildActivity(VacationsActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.vacation_recyclerview);
            // 1 to 8 May counted inclusively is 8 days, which the row shows next to the new range.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // The new end is stored; the day count runs from the start to it.
            assertTrue(Texts.of(Texts.row(list, 0)).containsAll(List.of("01 May 2030 to 08 May 2030", "8 days")));
        }
    }

    @Test
    public void leftEditKeepsTheStoredDatesForTheNextUpdate() throws Exception {
        // The controller is not closed here, so the details screen stays alive while the list is
        // opened below.
        VacationDetails activity = open(Vacation.fromJson(createVacation())).get();
        activity.findViewById(R.id.edit_vacation_img).performClick();
        pickDate(activity, R.id.end_date_vacation_calender_img, "endDatePicker", 2030, 4, 8);
        // Leave discards the picked end; the update then sends the stored dates.
        activity.findViewById(R.id.cancel_edit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        activity.findViewById(R.id.edit_vacation_img).performClick();
        // Entering edit again and submitting with no changes must send the stored 1 to 5 May
        // range, which the row then shows.
        activity.findViewById(R.id.vacation_create_btn).performClick();
        waitFor(activity::isFinishing);
        RecyclerView list = Robolectric.buildActivity(VacationsActivity.class).setup().get()
                .findViewById(R.id.vacation_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Texts.of(Texts.row(list, 0)).contains("01 May 2030 to 05 May 2030"));
    }

    @Test
    public void startAfterTheEndMovesTheEndToTheStart() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "CREATE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        try (ActivityController<VacationDetails> controller =
                     Robolectric.buildActivity(VacationDetails.class, intent).setup()) {
            VacationDetails activity = controller.get();
            // With 1 to 5 May chosen, the later 10 May start lands after the end. End and start
            // both become 10 May, counted inclusively as 1 day.
            pickDate(activity, R.id.vacation_start_date_calender_img, "startDatePicker", 2030, 4, 1);
            pickDate(activity, R.id.end_date_vacation_calender_img, "endDatePicker", 2030, 4, 5);
            pickDate(activity, R.id.vacation_start_date_calender_img, "startDatePicker", 2030, 4, 10);
            // A start after the chosen end moves the end to it: a one-day vacation, which the server takes.
            assertEquals("10 May 2030", ((TextView) activity.findViewById(R.id.end_date_text)).getText().toString());
            assertEquals("1 day", ((TextView) activity.findViewById(R.id.vacation_days_tv)).getText().toString());
            activity.findViewById(R.id.vacation_create_btn).performClick();
            waitFor(activity::isFinishing);
        }
    }

    @Test
    public void screenTurnedWhileADatePickerShowsStillPicksDates() {
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "CREATE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        try (ActivityController<VacationDetails> controller =
                     Robolectric.buildActivity(VacationDetails.class, intent).setup()) {
            // Clicking and idling leaves the start picker's fragment shown when recreate tears the
            // activity down and builds it again, as a rotation does.
            controller.get().findViewById(R.id.vacation_start_date_calender_img).performClick();
            ShadowLooper.idleMainLooper();
            VacationDetails activity = controller.recreate().get();
            // The recreated activity is used from here on. The date text reads as a two-digit day,
            // a short month and the year.
            pickDate(activity, R.id.vacation_start_date_calender_img, "startDatePicker", 2030, 4, 1);
            assertEquals("01 May 2030", ((TextView) activity.findViewById(R.id.start_date_text)).getText().toString());
        }
    }

    @Test
    public void detailsLabelTheStartDate() throws Exception {
        try (ActivityController<VacationDetails> controller = open(Vacation.fromJson(createVacation()))) {
            // The required marker also shows when an existing vacation is opened, not only in
            // CREATE mode.
            assertEquals("Start date *", ((TextView) controller.get().findViewById(R.id.start_date_label)).getText().toString());
        }
    }

    @Test
    public void activeVacationShowsItsCancel() throws Exception {
        // Formats a Date as ISO-8601 in UTC with milliseconds, the same form as the literal dates
        // above.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 3,600,000 ms is one hour. A start an hour ago with the 5 May 2030 end makes a vacation
        // that has already begun, which the server reports as ACTIVE.
        Vacation vacation = Vacation.fromJson(createVacation(iso.format(new Date(System.currentTimeMillis() - 3_600_000))));
        assertEquals("ACTIVE", vacation.getStatus());
        try (ActivityController<VacationDetails> controller = open(vacation)) {
            VacationDetails activity = controller.get();
            // An active vacation keeps the cancel icon, and cancelling it works as for a pending
            // one.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_vacation_img).getVisibility());
            activity.findViewById(R.id.cancel_vacation_img).performClick();
            ((EditText) activity.findViewById(R.id.vacation_resume_to_reason_text)).setText("Back early");
            activity.findViewById(R.id.vacation_resume_to_reason_confirm_btn).performClick();
            View cancelled = activity.findViewById(R.id.vacation_cancelled_container_views);
            waitFor(() -> cancelled.getVisibility() == View.VISIBLE);
            // Beyond the container, the status text itself must change once the cancel is stored.
            assertEquals("Cancelled", ((TextView) activity.findViewById(R.id.vacation_status_tv)).getText().toString());
        }
    }

    @Test
    public void overlappingVacationIsCreatedOnlyWhenConfirmed() throws Exception {
        // The existing vacation runs 1 to 5 May. The 3 to 8 May range picked below overlaps it on
        // 3 to 5 May.
        createVacation();
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "CREATE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacationDetails.class).putExtra("bundle", bundle);
        try (ActivityController<VacationDetails> controller =
                     Robolectric.buildActivity(VacationDetails.class, intent).setup()) {
            VacationDetails activity = controller.get();
            pickDate(activity, R.id.vacation_start_date_calender_img, "startDatePicker", 2030, 4, 3);
            pickDate(activity, R.id.end_date_vacation_calender_img, "endDatePicker", 2030, 4, 8);
            activity.findViewById(R.id.vacation_create_btn).performClick();
            // The server refuses the overlap (4702); the screen asks, and "yes" sends it again with force.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The latest dialog is the overlap question. Its ok button is the "yes" that sends the
            // create again.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("These dates overlap another vacation.",
                    ((TextView) ask.findViewById(R.id.popup_subtitle)).getText().toString());
            ask.findViewById(R.id.ok).performClick();
            waitFor(activity::isFinishing);
        }
        try (ActivityController<VacationsActivity> controller =
                     Robolectric.buildActivity(VacationsActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.vacation_recyclerview);
            // Both vacations stay listed, so two rows are awaited even though one of them is now
            // cancelled.
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            // The new vacation stands; the one it overlapped is cancelled.
            assertTrue(Texts.of(Texts.row(list, 0)).containsAll(List.of("03 May 2030 to 08 May 2030", "Upcoming")));
            assertTrue(Texts.of(Texts.row(list, 1)).contains("Cancelled"));
        }
    }
}
