/*
 * Drives the assignment screens through the ways the app reaches them: the home feed card, the
 * new-assignment and graded notifications, and the MyLearning history list. A class-wide seed adds
 * closed assignments and is published through a system property that is cleared after the class.
 * nextStarted is shared by the openers: it takes the intent the app started and builds the target
 * screen from it. tap and submit advance the main looper so delayed clicks and dialogs happen.
 * attach writes a real file and returns it as the picker's result. Checks read both the screen and
 * the local rows in AssignmentRepository.
 */
package in.galrelix.rapl.activities.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AssignmentApi;
import app.assignment.Assignment;
import app.assignment.AssignmentRepository;
import app.assignment.InstructionAttachment;
import app.callback.ApiResultCallback;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.UserLandActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Assignment jobs: answering 601 from the home feed, the graded 602 from its notification, the
 * help screen, and the history list in MyLearningActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignmentFlowTest extends SignedInTest {

    /**
     * The seed plus 21 assignments that closed in 2024, so that the history (602 and these) runs
     * past the server's first page of 20.
     */
    @BeforeClass
    public static void seedWithClosedAssignments() throws Exception {
        // Entry 1 of the seed's assignments is the template. Copying it through toString lets each
        // copy be changed without touching the template.
        JSONObject seed = seed();
        JSONArray assignments = seed.getJSONArray("assignments");
        for (int i = 1; i <= 21; i++) {
            // The ids become 6101 to 6121 and the translation ids 61001 to 61021. With valid_until
            // in 2024 they are closed, so they join 602 in the history, 22 entries in all.
            JSONObject closed = new JSONObject(assignments.getJSONObject(1).toString())
                    .put("assignment_id", 6100 + i).put("valid_until", "2024-06-30T00:00:00.000Z");
            closed.getJSONArray("translations").getJSONObject(0).put("trans_id", 61000 + i).put("title", "Weekly report " + i);
            assignments.put(closed);
        }
        // The property stays set for every test in the class until defaultSeed clears it after the
        // last one.
        System.setProperty("stubs.seed", seedFile(seed).getPath());
    }

    @AfterClass
    public static void defaultSeed() {
        // Clearing it keeps the extended seed from reaching test classes run later in the same
        // JVM.
        System.clearProperty("stubs.seed");
    }

    /** The activity that the given one starts next, waiting for the server's answer. */
    private static Intent nextStarted(Activity activity, Class<?> wanted) {
        // Each pass takes one intent from the record of started activities. Intents for other
        // screens are dropped until one names the wanted class, so callers get the first matching
        // start.
        Intent intent;
        do {
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            intent = shadowOf(activity).getNextStartedActivity();
        } while (!wanted.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The home feed that openFromHome opened the assignment from. */
    private static UserLandActivity home;

    /** Taps the home feed's assignment card, which fetches 601 and opens the answer screen. */
    private static AssignmentActivity openFromHome() {
        // Kept in a static field so the submit test can still check the feed after the answer
        // screen has finished.
        home = Robolectric.buildActivity(UserLandActivity.class).setup().get();
        // The card's button carries the assignment id as its tag; the sync job stored the row.
        waitFor(() -> home.getWindow().getDecorView().findViewWithTag(601L) != null
                && new AssignmentRepository().findById(601L) != null);
        // The tag is the Long 601L. findViewWithTag compares with equals, so an int 601 would not
        // match it.
        home.getWindow().getDecorView().findViewWithTag(601L).performClick();
        Intent intent = nextStarted(home, AssignmentActivity.class);
        // getLongExtra falls back to 0, so a missing id would fail here rather than open an empty
        // screen.
        assertEquals(601L, intent.getLongExtra("assignment_id", 0));
        return Robolectric.buildActivity(AssignmentActivity.class, intent).setup().get();
    }

    /** Taps a view and lets its shrink-grow animation and the 200 ms delay run out. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The looper clock is advanced by one second, which runs everything posted within that
        // second after the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks a file through the file button and feeds it to the screen's result path. */
    private static void attach(AssignmentActivity screen, String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        // The options view carries the tag "VISIBLE" while it is open. The attachment layout is
        // tapped only when that tag is absent, so an open panel is left as it is.
        if (!"VISIBLE".equals(screen.findViewById(R.id.file_upload_options_horizontal_view).getTag())) {
            tap(screen, R.id.attachment_layout);
        }
        screen.findViewById(R.id.attachment_pdf_icon).performClick();
        Intent pick;
        do {
            // The record of started activities is shared; skip the screen's own start.
            pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (pick.getAction() == null);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file's Uri goes back with RESULT_OK, so the screen handles it as if the user had
        // picked it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void writesAttachesSavesAndSubmits() throws Exception {
        AssignmentActivity screen = openFromHome();
        // Never saved: the instructions overlay shows first, and the button reads "got it".
        assertEquals(View.VISIBLE, screen.findViewById(R.id.instruction_view_container).getVisibility());
        // While the instructions overlay shows, the submit view acts as its "got it" button and
        // only closes it.
        tap(screen, R.id.submit_view);
        assertEquals(View.GONE, screen.findViewById(R.id.instruction_view_container).getVisibility());

        ((EditText) screen.findViewById(R.id.assignment_text)).setText("Our tool saves a rep two hours a week.");
        // The bytes begin with a PDF header; the count and file name are awaited because the
        // attachment is handled asynchronously.
        attach(screen, "pitch.pdf", "%PDF-1.4 pitch".getBytes());
        waitFor(() -> "1 attachment".equals(text(screen, R.id.attachment_count_text)));
        assertEquals("pitch.pdf", ((TextView) screen.findViewById(R.id.uploads).findViewById(R.id.file_name)).getText().toString());

        tap(screen, R.id.save_view);
        // Saving marks the stored row DRAFT once the server answers. The last-saved date becomes
        // visible after that.
        waitFor(() -> "DRAFT".equals(new AssignmentRepository().findById(601L).getSubmissionStatus()));
        waitFor(() -> screen.findViewById(R.id.last_saved_date_txt).getVisibility() == View.VISIBLE);

        submit(screen);
        waitFor(screen::isFinishing);
        // After submit the row is read fresh from the repository, so the statuses come from what
        // the sync stored, not from the screen.
        Assignment stored = new AssignmentRepository().findById(601L);
        assertEquals("SUBMITTED", stored.getSubmissionStatus());
        assertEquals("NEEDS_GRADING", stored.getGradingStatus());
        assertTrue(stored.isHistory());
        // The home feed, fetched again on AssignmentSubmittedEvent, no longer lists it.
        waitFor(() -> home.findViewById(R.id.assignment_item_container).getVisibility() == View.GONE);
        // Opened from its grading notification, the history names the attachment as the server keeps it: in full.
        AssignmentHistoryActivity history = openGraded(601L);
        assertEquals("pitch.pdf", text(history, R.id.file_name));
        // Not graded yet: the history says so in place of the grade and remarks.
        assertEquals("Yet to be graded", text(history, R.id.grading_status));
    }
    /** Taps submit and confirms in the warning dialog. */
    private static void submit(AssignmentActivity screen) {
        // The submit tap shows a warning dialog. Its ok button confirms, and the extra second lets
        // the confirmed submit run.
        tap(screen, R.id.submit_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens 601 the way a NEW_ASSIGNMENT notification does, and closes the instructions. */
    private static AssignmentActivity openFromNotification() {
        // These extras are what the home screen reads to route a tapped notification: it must be
        // actionable, and the destination and assignmentId select the screen.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UserLandActivity.class)
                .putExtra("actionable", true).putExtra("notificationDestination", "NEW_ASSIGNMENT")
                .putExtra("assignmentId", 601L);
        UserLandActivity home = Robolectric.buildActivity(UserLandActivity.class, push).setup().get();
        AssignmentActivity screen = Robolectric.buildActivity(AssignmentActivity.class,
                nextStarted(home, AssignmentActivity.class)).setup().get();
        // The first submit tap only closes the instructions overlay, so the tests that follow
        // start on the answer form.
        tap(screen, R.id.submit_view);
        return screen;
    }

    @Test
    public void emptyResponseAndMissingAttachmentAreRefused() throws Exception {
        AssignmentActivity screen = openFromNotification();

        // With no text typed, submit shows the inline error and a toast. The screen stays open and
        // sends nothing.
        submit(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.my_response_error_msg).getVisibility());
        assertEquals("Please write your response.", ShadowToast.getTextOfLatestToast());

        // An attachment removed again no longer counts.
        ((EditText) screen.findViewById(R.id.assignment_text)).setText("Short pitch");
        attach(screen, "draft.pdf", "%PDF-1.4 draft".getBytes());
        waitFor(() -> "1 attachment".equals(text(screen, R.id.attachment_count_text)));
        // The close icon on the attachment row asks for confirmation. Only after ok does the count
        // fall back to 0.
        screen.findViewById(R.id.uploads).findViewById(R.id.attachment_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("0 attachments", text(screen, R.id.attachment_count_text));
        submit(screen);
        assertEquals("Add at least 1 attachment", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Neither refused submit reached the server, so the stored row keeps its NOT_STARTED
        // status.
        assertEquals("NOT_STARTED", new AssignmentRepository().findById(601L).getSubmissionStatus());
    }

    @Test
    public void typedResponseAsksBeforeTheToolbarHomeLeaves() {
        AssignmentActivity screen = openFromNotification();
        ((EditText) screen.findViewById(R.id.assignment_text)).setText("Half a pitch");
        // The toolbar home item is clicked through the shadow menu. With text typed, the screen
        // asks in a dialog instead of finishing.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void draftSavedElsewhereIsOverwrittenOnlyWhenForced() throws Exception {
        AssignmentActivity screen = openFromNotification();
        ((EditText) screen.findViewById(R.id.assignment_text)).setText("From the phone");
        tap(screen, R.id.save_view);
        waitFor(() -> "DRAFT".equals(new AssignmentRepository().findById(601L).getSubmissionStatus()));

        // A second later the same user saves from another device, without a save point.
        Thread.sleep(1100);
        AtomicBoolean saved = new AtomicBoolean();
        // The app's own client saves in place of the other device. onFailure is left empty, so a
        // refused save leaves saved false and the wait below never ends.
        new AssignmentApi(screen).saveAssignment(601L, new JSONObject().put("submission_text", "From the tablet")
                .put("attachments", new JSONArray()).put("uploads", new JSONArray()), new ApiResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        saved.set(true);
                    }

                    @Override
                    public void onFailure(Integer code, String body) {
                    }
                });
        waitFor(saved::get);

        // This save now conflicts with the newer one, and the screen asks with the "Assignment out
        // of date" dialog.
        tap(screen, R.id.save_view);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "Assignment out of date".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_title)).getText().toString()));
        // The toast count is taken before ok so that the wait sees a new toast, not one shown
        // earlier in the test.
        int toasts = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Assignment saved", ShadowToast.getTextOfLatestToast());
        // Opened again, the screen shows what the server now keeps.
        AssignmentActivity again = openFromNotification();
        // The forced save replaced the tablet's text, so reopening shows the phone's text.
        assertEquals("From the phone", text(again, R.id.assignment_text));
    }

    @Test
    public void instructionAttachmentKeepsItsState() throws Exception {
        // Active, but its audio is still being processed.
        JSONObject json = new JSONObject().put("attachment_id", 7001).put("assignment_id", 601).put("name", "Sample pitch")
                .put("type", "audio").put("status", "ACTIVE").put("state", "PROCESSING")
                .put("source", "https://cdn.example/pitch.mp3").put("file_size", 2048).put("renditions", new JSONArray());
        // The state field is read as it came, apart from the status field, so an ACTIVE attachment
        // can still report PROCESSING.
        assertEquals("PROCESSING", InstructionAttachment.fromJson(json).getState());
    }

    /** Opens the given assignment's history the way an ASSIGNMENT_GRADED notification does. */
    private static AssignmentHistoryActivity openGraded(long id) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UserLandActivity.class)
                .putExtra("actionable", true).putExtra("notificationDestination", "ASSIGNMENT_GRADED")
                .putExtra("assignmentId", id);
        UserLandActivity home = Robolectric.buildActivity(UserLandActivity.class, push).setup().get();
        return Robolectric.buildActivity(AssignmentHistoryActivity.class, nextStarted(home, AssignmentHistoryActivity.class)).setup().get();
    }

    @Test
    public void gradedAssignmentOpensReadOnlyWithInstructionsAndHelp() {
        // 602 is the seed's graded assignment. Its title, grade, remarks and text are checked as
        // the history screen shows them.
        AssignmentHistoryActivity screen = openGraded(602L);
        assertEquals("Handle three objections", text(screen, R.id.assignment_title));
        assertEquals("Grade: 8 / 10", text(screen, R.id.grading_status));
        assertEquals("Clear answers, add a customer story", text(screen, R.id.remarks));
        assertEquals("Price: show the yearly saving.", text(screen, R.id.assignment_text));
        // The history screen shows the answer but the text field is disabled, so it can't be
        // edited.
        assertFalse(screen.findViewById(R.id.assignment_text).isEnabled());
        // The pass grade and last save, which the instructions fill, show only with them.
        assertFalse(screen.findViewById(R.id.pass_grade_layout).isShown());

        tap(screen, R.id.instructions);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.instruction_view_container).getVisibility());
        // In the history screen the close view reads "Got it" while the overlay is open. The first
        // tap closes the overlay and the second finishes the screen.
        assertEquals("Got it", text(screen, R.id.close_view));
        assertTrue(text(screen, R.id.assignment_instruction).startsWith("Write how you answer"));
        assertTrue(screen.findViewById(R.id.pass_grade).isShown());
        assertEquals("6", text(screen, R.id.pass_grade));
        tap(screen, R.id.close_view);
        assertEquals(View.GONE, screen.findViewById(R.id.instruction_view_container).getVisibility());
        assertFalse(screen.isFinishing());
        tap(screen, R.id.close_view);
        assertTrue(screen.isFinishing());

        // The help screen is built directly, with no intent extras, and shows the colour hints for
        // on-time and late.
        AssignmentHelpActivity help = Robolectric.buildActivity(AssignmentHelpActivity.class).setup().get();
        assertEquals("Black: on time", text(help, R.id.on_time_hint));
        assertEquals("Red: late", text(help, R.id.late_hint));
    }

    @Test
    public void historyListPagesInMyLearningAndOpensAnItem() {
        // The "learning" extra with value "Assignments" opens MyLearning on its assignments
        // history.
        MyLearningActivity learning = Robolectric.buildActivity(MyLearningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class)
                        .putExtra("learning", "Assignments")).setup().get();
        RecyclerView list = learning.findViewById(R.id.history_assignment_holder);
        // Scrolling to the end of page 1 fetches page 2; what the sync stored is listed.
        scrollToPage2(list, 22);
        Assignment stored = new AssignmentRepository().findById(602L);
        assertTrue(stored.isHistory());
        assertEquals("GRADED", stored.getGradingStatus());

        // The row's position is taken from the repository's list, which this test takes to be in
        // the same order as the adapter.
        int row = new AssignmentRepository().getAssignments().indexOf(stored);
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        // The view holder exists only after the scroll has laid the row out, hence the idle just
        // before.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("Handle three objections", ((TextView) item.findViewById(R.id.assignment_title)).getText().toString());
        item.findViewById(R.id.review_test).performClick();
        Intent intent = nextStarted(learning, AssignmentHistoryActivity.class);
        assertEquals(602L, intent.getLongExtra("assignment_id", 0));
    }
}
