/*
 * Checks the screens that show feedback received by the signed-in user. The list loads one entry
 * from the server. The details screen for feedback 981 shows who gave it and its rating, accepts
 * agreement with a remark, and records a viewed time in the local FeedbackSubmissionDao. The same
 * screen downloads the attached PDF before starting PdfViewActivity. Each activity is built inside
 * try-with-resources, so its controller tears it down when the block ends. One test then cuts the
 * network to show that the list is rebuilt from the local store.
 */
package in.galrelix.rapl.activities.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.acknowledgement.Acknowledgement;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;
import in.galrelix.rapl.activities.library.PdfViewActivity;

import in.galrelix.rapl.models.dao.FeedbackSubmissionDao;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Feedback received, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends SignedInTest {

    @Test
    public void listShowsFeedbackGivenToTheUser() {
        try (ActivityController<FeedbackActivity> controller =
                     Robolectric.buildActivity(FeedbackActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.IdFeedbackListRV);
            // The adapter fills asynchronously once the server answers, so the test waits for
            // exactly one item instead of checking right after setup.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, list.getVisibility());
        }
    }

    @Test
    public void pendingFeedbackIsShownAndAgreedWithARemark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailsActivity.class)
                .putExtra("feedbackId", 981L);
        try (ActivityController<FeedbackDetailsActivity> controller =
                     Robolectric.buildActivity(FeedbackDetailsActivity.class, intent).setup()) {
            FeedbackDetailsActivity activity = controller.get();
            // The test waits for the giver's name because it appears only after the details
            // arrive. The rating text is then checked directly.
            Texts.await(activity, "Vikram");
            Texts.assertShows(activity, "Exceeds expectations");
            ((EditText) activity.findViewById(R.id.IdFBDetailsRemarkETV)).setText("Thanks");
            activity.findViewById(R.id.IdFBDetailsAcceptBtn).performClick();
            // Agreeing asks for confirmation, and the acknowledgement is sent only when ok is
            // pressed in the dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            // The success text is resolved from resources once, then compared with each new latest
            // toast until they match.
            String done = activity.getString(R.string.ack_api_success_msg);
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void viewingMarksTheStoredFeedbackViewedAndTheListShowsItOffline() throws Exception {
        try (ActivityController<FeedbackActivity> controller =
                     Robolectric.buildActivity(FeedbackActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.IdFeedbackListRV);
            // This first online visit fills the local store that the offline visit at the end
            // reads.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailsActivity.class)
                .putExtra("feedbackId", 981L);
        try (ActivityController<FeedbackDetailsActivity> controller =
                     Robolectric.buildActivity(FeedbackDetailsActivity.class, intent).setup()) {
            Texts.await(controller.get(), "Vikram");
            // Opening the details screen should set a viewed time on the stored row. The row is
            // looked up by its AssessmentId, which is the feedbackId passed in the intent.
            waitFor(() -> {
                Acknowledgement stored = BaseApplication.getDaoSession().getFeedbackSubmissionDao().queryBuilder()
                        .where(FeedbackSubmissionDao.Properties.AssessmentId.eq(981L)).unique();
                return stored != null && stored.getViewedAt() != null;
            });
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty capabilities object means the active network no longer reports internet access,
        // so this last visit of the list runs as if offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try (ActivityController<FeedbackActivity> controller =
                     Robolectric.buildActivity(FeedbackActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.IdFeedbackListRV);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            // The one row comes from the stored data and still shows the giver's name.
            assertTrue(Texts.of(Texts.row(list, 0)).contains("Vikram"));
        }
    }

    @Test
    public void attachmentIsDownloadedAndOpened() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailsActivity.class)
                .putExtra("feedbackId", 981L);
        try (ActivityController<FeedbackDetailsActivity> controller =
                     Robolectric.buildActivity(FeedbackDetailsActivity.class, intent).setup()) {
            FeedbackDetailsActivity activity = controller.get();
            Texts.await(activity, "Goals.pdf");
            // The matching TextView may not be clickable itself, so the loop walks up its parents
            // to the first view with a click listener.
            View view = find(activity.getWindow().getDecorView(), "Goals.pdf");
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            // The download finishes before the PDF screen starts, so the test waits until some
            // activity has been started.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent pdf = shadowOf(activity).getNextStartedActivity();
            assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
            // The "uri" extra holds a file path, which is read from disk to check the downloaded
            // content.
            File file = new File(pdf.getStringExtra("uri"));
            assertEquals("9811PDF", file.getName());
            // ISO-8859-1 maps every byte to exactly one character, so decoding binary PDF bytes
            // cannot fail. The start of the text can then be compared with the PDF header.
            assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        }
    }

    private static View find(View view, String part) {
        // Searches depth first and returns the first TextView whose text contains the given part,
        // or null if there is none. String.valueOf turns a null text into "null" instead of
        // throwing.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(part)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
