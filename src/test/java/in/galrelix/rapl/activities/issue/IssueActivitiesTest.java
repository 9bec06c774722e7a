/*
 * Walks the issue-reporting path: the category list, a category's issues, an issue's FAQ, and the
 * concern form. At each step it checks the intent the screen starts and the ids it carries,
 * category 991 and issue 992. The next screen is always built from the intent the previous one
 * started, so the extras tested are those the app itself set. Other tests cover search across
 * categories, showing issues from cache once the network is cut after an online load, and sending
 * a concern with and without a screenshot. The last test checks that a blank description is
 * refused.
 */
package in.galrelix.rapl.activities.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import in.galrelix.rapl.activities.Texts;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Issue categories and reporting a concern against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IssueActivitiesTest extends SignedInTest {

    @Test
    public void categoryListsItsIssuesWhoseFaqDownVoteOpensConcern() throws Exception {
        Intent issues;
        try (ActivityController<IssueCategoryActivity> controller =
                     Robolectric.buildActivity(IssueCategoryActivity.class).setup()) {
            Texts.await(controller.get(), "App problems");
            Texts.tap(controller.get(), "App problems");
            // The tap starts the next activity synchronously, so the intent is read with no wait.
            // It must carry category 991.
            issues = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(991L, issues.getLongExtra("category_id", 0));
        Intent faq;
        try (ActivityController<ReportableIssueListActivity> controller =
                     Robolectric.buildActivity(ReportableIssueListActivity.class, issues).setup()) {
            Texts.await(controller.get(), "A screen does not load");
            Texts.tap(controller.get(), "A screen does not load");
            // Tapping an issue opens its FAQ, not the concern form directly.
            faq = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(IssueFAQActivity.class.getName(), faq.getComponent().getClassName());
        try (ActivityController<IssueFAQActivity> controller =
                     Robolectric.buildActivity(IssueFAQActivity.class, faq).setup()) {
            IssueFAQActivity activity = controller.get();
            Texts.assertShows(activity, "Describe what you tapped");
            // The FAQ's write-to-us button starts the concern form for the same issue, id 992.
            activity.findViewById(R.id.write_to_us_btn).performClick();
            Intent concern = shadowOf(activity).getNextStartedActivity();
            assertEquals(ConcernActivity.class.getName(), concern.getComponent().getClassName());
            assertEquals(992L, concern.getLongExtra("issue_id", 0));
        }
    }

    @Test
    public void searchFindsAnIssueWhoseFaqOpens() throws Exception {
        try (ActivityController<IssueCategoryActivity> controller =
                     Robolectric.buildActivity(IssueCategoryActivity.class).setup()) {
            IssueCategoryActivity activity = controller.get();
            Texts.await(activity, "App problems");
            // The search field is reached through its trigger button first. setQuery with submit
            // set to true then runs the search.
            activity.findViewById(R.id.btn_trigger_issue_searchView).performClick();
            ((SearchView) activity.findViewById(R.id.issue_searchView)).setQuery("screen", true);
            // Search results combine the category and issue titles, joined by " : ".
            Texts.await(activity, "App problems : A screen does not load");
            Texts.tap(activity, "App problems : A screen does not load");
            Intent faq = shadowOf(activity).getNextStartedActivity();
            assertEquals(IssueFAQActivity.class.getName(), faq.getComponent().getClassName());
            assertEquals(992L, faq.getLongExtra("issue_id", 0));
        }
    }

    @Test
    public void issuesOfACategoryAreShownOfflineFromTheCache() throws Exception {
        try (ActivityController<IssueCategoryActivity> controller =
                     Robolectric.buildActivity(IssueCategoryActivity.class).setup()) {
            // The two online visits before the network is cut fill the cache. The offline visit
            // depends on them running first, in this order.
            Texts.await(controller.get(), "App problems");
        }
        Intent issues = new Intent(RuntimeEnvironment.getApplication(), ReportableIssueListActivity.class)
                .putExtra("category_id", 991L);
        try (ActivityController<ReportableIssueListActivity> controller =
                     Robolectric.buildActivity(ReportableIssueListActivity.class, issues).setup()) {
            Texts.await(controller.get(), "A screen does not load");
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no capabilities reported, the last visit has no network and must show the issue
        // from the cache.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try (ActivityController<ReportableIssueListActivity> controller =
                     Robolectric.buildActivity(ReportableIssueListActivity.class, issues).setup()) {
            Texts.await(controller.get(), "A screen does not load");
        }
    }

    private static Intent concern() {
        // The concern form needs both the issue id and its category id.
        return new Intent(RuntimeEnvironment.getApplication(), ConcernActivity.class)
                .putExtra("issue_id", 992L).putExtra("category_id", 991L);
    }

    @Test
    public void concernIsSent() {
        try (ActivityController<ConcernActivity> controller =
                     Robolectric.buildActivity(ConcernActivity.class, concern()).setup()) {
            ConcernActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.info_text)).setText("The library screen stays blank");
            activity.findViewById(R.id.submit).performClick();
            // The screen sends 200 ms after the tap.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // A successful send finishes the screen and shows the success toast from resources.
            waitFor(activity::isFinishing);
            assertEquals(activity.getString(R.string.concern_success_message), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void concernIsSentWithAScreenshot() throws Exception {
        // A small 8 by 8 PNG is written to a temp file to stand as the picked screenshot.
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Camera permission is granted before the screen starts. The tap on the first image slot
        // is then expected to start a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<ConcernActivity> controller =
                     Robolectric.buildActivity(ConcernActivity.class, concern()).setup()) {
            ConcernActivity activity = controller.get();
            activity.findViewById(R.id.select_image_one).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
            // Returning the file Uri as a successful result attaches the image, which shows the
            // remove button for that slot.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_image_one).getVisibility());
            ((EditText) activity.findViewById(R.id.info_text)).setText("The library screen stays blank");
            activity.findViewById(R.id.submit).performClick();
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            waitFor(activity::isFinishing);
            assertEquals(activity.getString(R.string.concern_success_message), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void emptyDescriptionIsNotSent() {
        try (ActivityController<ConcernActivity> controller =
                     Robolectric.buildActivity(ConcernActivity.class, concern()).setup()) {
            ConcernActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.info_text)).setText("   ");
            activity.findViewById(R.id.submit).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(activity.isFinishing());
            assertTrue(ShadowToast.getTextOfLatestToast() == null);
        }
    }
}
