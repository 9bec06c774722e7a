/*
 * Drives the library tab of UserLandActivity and the screens it opens under Robolectric, covering
 * filters, sorting, search, the asset detail screen and its viewers, list downloads and their
 * cancel and failure paths, certificate PDF sharing and copying, comments and reactions, recently
 * viewed files, topic lists and pull to refresh. The helpers texts, find, tap and row locate shown
 * TextViews by exact text and act on them or on their enclosing clickable view or list row, and
 * nextStarted collects the intent a click queued so the next screen can be built from it. Each
 * test builds its activities in try-with-resources so controllers are closed, and EventBus
 * subscribers are unregistered in finally because the default bus is shared by every test. Most
 * tests expect the five asset titles and the certificate the server returns, and
 * failedDownloadIsReported stops the inherited server after the list has loaded.
 */
package in.galrelix.rapl.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;
import app.api.LibraryApi;
import app.callback.ApiResultCallback;
import app.filter2.LibraryAssetRepository;
import app.model3.Category;
import app.util3.FileUtils;
import app.vault.DownloadProgressEvent;
import app.vault.DownloadCancelledEvent;
import app.vault.DownloadedEvent;

import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.AudioViewActivity;
import in.galrelix.rapl.activities.CertificateActivity;
import in.galrelix.rapl.activities.ImageViewerActivity;
import in.galrelix.rapl.activities.MyLearningActivity;
import in.galrelix.rapl.activities.UserLandActivity;
import in.galrelix.rapl.activities.VideoViewActivity;
import in.galrelix.rapl.activities.library.AssetDetailActivity;
import in.galrelix.rapl.activities.library.PdfViewActivity;
import in.galrelix.rapl.activities.library.TextSourceViewActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/**
 * The library tab of the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends SignedInTest {

    /** The texts of the shown TextViews under the given view. */
    public static List<String> texts(View view) {
        // Walks the tree depth first in child order, so the list follows on-screen tree order; a
        // fresh mutable list is returned, which firstTitle relies on when it calls retainAll.
        List<String> out = new ArrayList<>();
        // isShown is false when this view or any ancestor is not visible, so texts inside a hidden
        // container are skipped even though the loop below still visits them.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view with this text, or its first clickable parent, is clicked. */
    public static void tap(View root, String text) {
        // find returns the first match in depth-first order, so with two shown views of the same
        // text the earlier one in the tree is used.
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        // Climbs to the nearest clickable ancestor, as a label inside a list row or a chip usually
        // is not clickable itself; the loop ends at the top view when nothing is clickable, and
        // that view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted to the main looper, so the next lookup sees the updated
        // views.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Matches on exact text equality, so "Clear price table" does not match "Clear price table,
     * thanks"; returns null when no shown TextView carries the text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        // Precondition: the text must be shown inside a RecyclerView item, otherwise find yields
        // null or the climb runs past the window's top view and the call throws.
        View view = find(root, text);
        // Stops at the item view that is a direct child of the RecyclerView, so findViewById on
        // the result searches that row only, such as its download icon.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The next activity started from this activity or from the application, waited for. */
    private static Intent nextStarted(android.app.Activity from) {
        // Starts made with the application context are queued on the application's shadow rather
        // than the activity's, so both queues are watched.
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, unlike the peek above, so a
        // second call finds the next start; the activity's queue is taken first.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Download events as the app's screens receive them. */
    public static class DownloadEvents {
        /**
         * Progress values in arrival order, with -1 appended for each finished download, so the
         * entry before the last -1 is the final progress reported.
         */
        public final List<Long> progress = new ArrayList<>();

        @Subscribe
        public void onProgress(DownloadProgressEvent event) {
            progress.add(event.getProgress());
        }

        @Subscribe
        public void onDone(DownloadedEvent event) {
            progress.add(-1L);
        }
    }

    /**
     * Tab index 1 holds the library; the wait ends once the title "Pricing guide" is shown, which
     * is taken as the first page having loaded.
     */
    private static View libraryTab(UserLandActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // The decor view covers the activity's own window only, so dialogs and popups, which have
        // their own windows, are reached through ShadowDialog or the application shadow instead.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Pricing guide"));
        return root;
    }

    /** Shows the Type filter's values, scrolled to the last, Video. */
    private static void showTypes(View root) {
        tap(root, "Type");
        // The RecyclerView binds only rows that fit, so the last value is laid out by scrolling to
        // it before tapping.
        RecyclerView types = root.findViewById(R.id.filter_list_item);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        types.scrollToPosition(types.getAdapter().getItemCount() - 1);
        // With the list scrolled to its end, "Video" is the last value, as the helper's comment
        // says.
        waitFor(() -> texts(root).contains("Video"));
    }

    /** Back leaves the filters as they were, apply sends them, clear all drops them again. */
    @Test
    public void filterSheetCancelApplyAndClear() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            // The bar that shows the applied filters; it is GONE while no filter is applied.
            View filterBar = root.findViewById(R.id.library_filter_btn_container);
            tap(root, "Filters");
            showTypes(root);
            tap(root, "Video");
            // The back arrow closes the sheet without applying, so "Video" chosen before it has no
            // effect and the bar stays hidden.
            root.findViewById(R.id.filter_back).findViewById(R.id.back_arrow).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, filterBar.getVisibility());
            assertTrue(texts(root).contains("Pricing guide"));

            tap(root, "Filters");
            showTypes(root);
            tap(root, "Video");
            root.findViewById(R.id.btnApply).performClick();
            // The filtered list no longer has "Pricing guide"; "Ticket triage" is the asset whose
            // detail opens VideoViewActivity in viewersOpenFromTheDetail, so it stays after the
            // Video filter.
            waitFor(() -> !texts(root).contains("Pricing guide"));
            assertTrue(texts(root).contains("Ticket triage"));
            assertEquals(View.VISIBLE, filterBar.getVisibility());

            // Tapping the bar opens a confirm dialog in its own window, so its ok button is
            // reached through ShadowDialog; confirming clears every filter and brings the full
            // list back.
            filterBar.performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            waitFor(() -> texts(root).contains("Pricing guide"));
            assertEquals(View.GONE, filterBar.getVisibility());
        }
    }

    /** The chosen heading is dark on its white fill, the others white on their blue fill. */
    @Test
    public void filterHeadingsReadOnTheirFills() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            tap(root, "Filters");
            tap(root, "Type");
            // "Views" is a heading that is not chosen, so it keeps the white text, while "Type",
            // just tapped, takes the blueWhale color.
            assertEquals(controller.get().getColor(R.color.white), ((TextView) find(root, "Views")).getCurrentTextColor());
            assertEquals(controller.get().getColor(R.color.blueWhale), ((TextView) find(root, "Type")).getCurrentTextColor());
        }
    }

    /** The first asset title the list shows. */
    private static String firstTitle(View root) {
        List<String> shown = texts(root);
        // retainAll keeps the tree order of texts, so for shown texts [..., "Ticket triage", ...,
        // "Pricing guide"] the result is "Ticket triage"; null when none of the five titles is
        // shown.
        shown.retainAll(List.of("Pricing guide", "Ticket triage", "Call opening", "Escalation map", "Reply checklist"));
        return shown.isEmpty() ? null : shown.get(0);
    }

    /**
     * The sort sheet shows its four sorts, and its choice reorders the list: newest first by
     * default, then by title. Drawn as on a device, so that the rows take their real heights.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sortByTitle() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            // The default sort is newest first, and "Ticket triage" is expected at the top under
            // it.
            assertEquals("Ticket triage", firstTitle(root));
            // The sort control's label is the current sort, so tapping "Newly added" opens the
            // sheet.
            tap(root, "Newly added");
            View sheet = root.findViewById(R.id.list_item);
            for (String sort : List.of("Ascending", "Descending", "Newly added", "Most popular")) {
                // getGlobalVisibleRect returns false when the view is wholly clipped, so each of
                // the four labels must lie inside the sheet's visible area; native graphics mode
                // gives rows their real heights for this.
                assertTrue(sort + " lies outside the sheet", find(sheet, sort).getGlobalVisibleRect(new Rect()));
            }
            tap(root, "Ascending");
            // By title ascending, the five titles order as Call opening, Escalation map, Pricing
            // guide, Reply checklist, Ticket triage, so "Call opening" comes first.
            waitFor(() -> "Call opening".equals(firstTitle(root)));
        }
    }

    /** A search the server finds nothing for shows the no-result view with the query. */
    @Test
    public void searchWithNoResultShowsNoResultView() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            View root = libraryTab(activity);
            // The options menu is read through the shadow; expanding the item first attaches its
            // SearchView.
            MenuItem item = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_search);
            item.expandActionView();
            ((SearchView) item.getActionView()).setQuery("zebra", true);
            // The message quotes the query the user typed.
            waitFor(() -> texts(root).contains("Nothing found for \"zebra\". Try another search."));
            assertFalse(texts(root).contains("Pricing guide"));
        }
    }

    /** Opening an asset shows its detail; its open button counts the view and shows the PDF. */
    @Test
    public void assetDetailCountsTheViewAndOpensThePdf() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            tap(libraryTab(controller.get()), "Pricing guide");
            // Clicking a row queues the detail intent; Robolectric does not launch it, so the
            // detail activity is built from that intent below.
            Intent intent = nextStarted(controller.get());
            assertEquals(AssetDetailActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<AssetDetailActivity> detail =
                         Robolectric.buildActivity(AssetDetailActivity.class, intent).setup()) {
                View page = detail.get().getWindow().getDecorView();
                assertTrue(texts(page).contains("Plans, trials and priority support explained"));
                // The open button inside the PDF thumbnail block; clicking it reports the view to
                // the server before the viewer starts.
                page.findViewById(R.id.pdf_thumbnail_view).findViewById(R.id.pdf_open).performClick();
                // The views counter shows "1" once the server has counted this view.
                waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.views_tv)).getText().toString()));
                Intent viewer = nextStarted(detail.get());
                assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
                try (ActivityController<PdfViewActivity> pdf =
                             Robolectric.buildActivity(PdfViewActivity.class, viewer).setup()) {
                    assertTrue(texts(pdf.get().getWindow().getDecorView()).contains("Pricing guide"));
                    // The "uri" extra is a file path, and the file must be non-empty, so the PDF
                    // was fetched before the viewer was opened.
                    assertTrue(new File(viewer.getStringExtra("uri")).length() > 0);
                }
            }
        }
    }

    /** Video, audio, image and text assets open in their viewers from the detail screen. */
    @Test
    public void viewersOpenFromTheDetail() {
        // Each row holds an asset id, the id of the thumbnail block, the id of its open button,
        // the viewer class expected, and a title the viewer must show; video, audio and image
        // assets share the same image block and button ids.
        Object[][] cases = {{812L, R.id.image_thumbnail_view, R.id.image_open, VideoViewActivity.class, "Ticket triage"},
                {813L, R.id.image_thumbnail_view, R.id.image_open, AudioViewActivity.class, "Call opening"},
                {814L, R.id.image_thumbnail_view, R.id.image_open, ImageViewerActivity.class, "Escalation map"},
                {815L, R.id.text_thumbnail_view, R.id.text_open, TextSourceViewActivity.class, "Reply checklist"}};
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            // Only the first load of the library tab is awaited; each detail screen below is then
            // built straight from an asset_id extra rather than by tapping a row.
            libraryTab(controller.get());
            for (Object[] c : cases) {
                Intent intent = new Intent(controller.get(), AssetDetailActivity.class).putExtra("asset_id", (Long) c[0]);
                try (ActivityController<AssetDetailActivity> detail =
                             Robolectric.buildActivity(AssetDetailActivity.class, intent).setup()) {
                    detail.get().findViewById((Integer) c[1]).findViewById((Integer) c[2]).performClick();
                    Intent viewer = nextStarted(detail.get());
                    assertEquals(((Class<?>) c[3]).getName(), viewer.getComponent().getClassName());
                    // The class taken from the table is cast unchecked, which holds since every
                    // fourth entry is an Activity subclass.
                    try (ActivityController<?> shown = Robolectric.buildActivity((Class<? extends android.app.Activity>) c[3], viewer).setup()) {
                        assertTrue(texts(shown.get().getWindow().getDecorView()).contains(c[4]));
                    }
                }
            }
        }
    }

    /** The download button of a row fetches the file with progress, says it is ready, then shows it as downloaded. */
    @Test
    public void downloadFromTheList() {
        // Registered before the activity starts so that every progress event of the download is
        // recorded.
        DownloadEvents events = new DownloadEvents();
        EventBus.getDefault().register(events);
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            row(root, "Pricing guide").findViewById(R.id.download_library).performClick();
            waitFor(() -> "Pricing guide is ready to view".equals(ShadowToast.getTextOfLatestToast()));
            // The entry before the final -1 done marker must be 100, so for [.., 60, 100, -1] the
            // check reads 100; this relies on the done event following the last progress event.
            assertEquals(Long.valueOf(100), events.progress.get(events.progress.size() - 2));
            // The finished file is kept in the external Documents folder under the name
            // 8118111.pdf.
            assertTrue(FileUtils.getExternalDocumentFile(controller.get(), "8118111.pdf").length() > 0);
            ImageView icon = row(root, "Pricing guide").findViewById(R.id.download_library);
            // getCreatedFromResId shows which drawable resource the icon now carries, here the
            // downloaded icon.
            assertEquals(R.drawable.ic_lib_downloaded, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            // A second click does no network work and toasts at once, so no wait is needed.
            assertEquals("Pricing guide is already downloaded", ShadowToast.getTextOfLatestToast());
        } finally {
            // Unregistered in finally so the shared default bus holds no subscriber from this test
            // even after a failure.
            EventBus.getDefault().unregister(events);
        }
    }

    /** A download that cannot reach the server ends with the failure toast. */
    @Test
    public void failedDownloadIsReported() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            // The server is stopped only after the list has loaded, so listing succeeds and only
            // the download cannot reach it.
            server.stop();
            row(root, "Pricing guide").findViewById(R.id.download_library).performClick();
            waitFor(() -> "Cannot download this file".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A download whose copy cannot be kept in the external Documents folder (a file holds its name) fails. */
    @Test
    public void downloadWithoutItsCopyFails() throws Exception {
        // The parent of the target file is the external Documents folder itself.
        File documents = FileUtils.getExternalDocumentFile(RuntimeEnvironment.getApplication(), "8118111.pdf").getParentFile();
        documents.getParentFile().mkdirs();
        // A plain file is created at the folder's path so the folder cannot be made; createNewFile
        // returns false if something already exists there, which the assert rejects.
        assertTrue(documents.createNewFile());
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            row(root, "Pricing guide").findViewById(R.id.download_library).performClick();
            // The wait ends on either final toast, so a wrong success fails at the assert below
            // instead of letting the wait run on.
            List<String> ends = List.of("Cannot download this file", "Pricing guide is ready to view");
            waitFor(() -> ends.contains(ShadowToast.getTextOfLatestToast()));
            assertEquals("Cannot download this file", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Holds the download thread at its first progress, as a slow network would, until cancel interrupts it. */
    public static class SlowNetwork {
        /**
         * Released at the first progress event, which tells the test the transfer has begun.
         */
        public final CountDownLatch started = new CountDownLatch(1);

        @Subscribe
        public void onProgress(DownloadProgressEvent event) {
            // Counted down before sleeping, so the test thread can go on while the posting thread
            // is held.
            started.countDown();
            try {
                // A subscriber with EventBus's default thread mode runs on the thread that posted,
                // so this sleep blocks the download thread itself.
                Thread.sleep(10_000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching cleared, so the download code can
                // still see the cancel.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Cancel on a row that is downloading ends the transfer: the row says so and no file is kept. */
    @Test
    public void cancelledDownloadKeepsNoFile() throws InterruptedException {
        SlowNetwork network = new SlowNetwork();
        EventBus.getDefault().register(network);
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = libraryTab(controller.get());
            row(root, "Pricing guide").findViewById(R.id.download_library).performClick();
            // Fails if no progress event arrived within ten seconds.
            assertTrue(network.started.await(10, TimeUnit.SECONDS));
            // Pressed while the download thread is held in SlowNetwork's sleep, so the cancel
            // interrupts a running transfer.
            row(root, "Pricing guide").findViewById(R.id.download_pause).performClick();
            waitFor(() -> "Download cancelled".equals(ShadowToast.getTextOfLatestToast()));
            // No copy may be left either in the external Documents folder or in the app's internal
            // one.
            assertFalse(FileUtils.getExternalDocumentFile(controller.get(), "8118111.pdf").exists());
            assertFalse(FileUtils.instance.getInternalDocumentFile(controller.get(), "8118111.pdf").exists());
        } finally {
            EventBus.getDefault().unregister(network);
        }
    }

    /** The intent the detail screen of this asset starts from its open button. */
    private static Intent viewerOf(long assetId, int block, int button) {
        // Builds the library tab and the asset's detail screen, clicks the given button inside the
        // given block and returns the started intent; the intent stays usable after both
        // controllers are closed.
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            libraryTab(controller.get());
            Intent intent = new Intent(controller.get(), AssetDetailActivity.class).putExtra("asset_id", assetId);
            try (ActivityController<AssetDetailActivity> detail =
                         Robolectric.buildActivity(AssetDetailActivity.class, intent).setup()) {
                detail.get().findViewById(block).findViewById(button).performClick();
                return nextStarted(detail.get());
            }
        }
    }

    /** A video left at 0:04 starts there again when its screen is made anew from the saved state. */
    @Test
    public void videoResumesWhereItWasLeft() {
        Intent viewer = viewerOf(812L, R.id.image_thumbnail_view, R.id.image_open);
        Bundle saved = new Bundle();
        // First run: seek to 4000 ms, then pause and save the state into the bundle as the system
        // would before destroying the activity.
        try (ActivityController<VideoViewActivity> video =
                     Robolectric.buildActivity(VideoViewActivity.class, viewer).setup()) {
            ((PlayerView) video.get().findViewById(R.id.video_player_view)).getPlayer().seekTo(4000);
            video.pause().saveInstanceState(saved);
        }
        try (ActivityController<VideoViewActivity> video =
                     Robolectric.buildActivity(VideoViewActivity.class, viewer).setup(saved)) {
            Player player = ((PlayerView) video.get().findViewById(R.id.video_player_view)).getPlayer();
            assertEquals(4000, player.getCurrentPosition());
        }
    }

    /**
     * Down time and event time are both set to time, with meta state 0; the event is recycled
     * after dispatch since obtain takes it from a shared pool.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A link asset, here a YouTube link, opens its address outside the app (no screen uses app/youtube). */
    @Test
    public void linkAssetOpensItsAddress() {
        // No viewer activity is expected: the result is an ACTION_VIEW intent whose data is the
        // asset's address.
        Intent opened = viewerOf(816L, R.id.link_thumbnail_view, R.id.link_open);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.youtube.com/watch?v=Acme1Tour01", opened.getDataString());
    }

    /** The scale and the x offset of the image view's matrix. */
    private static float[] scaleAndX(View view) {
        // The image matrix is 3x3; MSCALE_X and MTRANS_X pick its horizontal scale and horizontal
        // offset.
        float[] values = new float[9];
        ((PhotoView) view).getImageMatrix().getValues(values);
        return new float[]{values[Matrix.MSCALE_X], values[Matrix.MTRANS_X]};
    }

    /** A double tap zooms the image in to the medium scale, and a drag then moves it. */
    @Test
    public void imageZoomsAndPans() throws InterruptedException {
        Intent viewer = viewerOf(814L, R.id.image_thumbnail_view, R.id.image_open);
        try (ActivityController<ImageViewerActivity> controller =
                     Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup()) {
            PhotoView photo = controller.get().findViewById(R.id.iv_photo);
            // Waits until the image is set and the fit scale has been computed after layout, so
            // fit below is not zero.
            waitFor(() -> photo.getDrawable() != null && scaleAndX(photo)[0] > 0);
            float fit = scaleAndX(photo)[0];
            float x = photo.getWidth() / 2f;
            float y = photo.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // Two taps 100 ms apart, inside the platform's double-tap timeout, make a double tap
            // at the view's centre.
            touch(photo, t, MotionEvent.ACTION_DOWN, x, y);
            touch(photo, t + 50, MotionEvent.ACTION_UP, x, y);
            touch(photo, t + 100, MotionEvent.ACTION_DOWN, x, y);
            touch(photo, t + 150, MotionEvent.ACTION_UP, x, y);
            // Steps the main looper 20 ms at a time and sleeps the same real time, at most 40
            // rounds or 800 ms, so the zoom animation can run; it stops early once the scale
            // reaches 1.74 times fit.
            for (int i = 0; i < 40 && scaleAndX(photo)[0] < fit * 1.74f; i++) {
                Shadows.shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            // The medium scale is 1.75 times the fit scale, allowed within 1% of fit, so with fit
            // 0.5 the scale must fall between 0.87 and 0.88.
            assertEquals(fit * 1.75f, scaleAndX(photo)[0], fit * 0.01f);
            float left = scaleAndX(photo)[1];
            // A drag 80 px to the right on the zoomed image must raise the horizontal offset above
            // its value before the drag.
            touch(photo, t + 1000, MotionEvent.ACTION_DOWN, x, y);
            touch(photo, t + 1100, MotionEvent.ACTION_MOVE, x + 40, y);
            touch(photo, t + 1200, MotionEvent.ACTION_MOVE, x + 80, y);
            touch(photo, t + 1300, MotionEvent.ACTION_UP, x + 80, y);
            assertTrue(left + " -> " + scaleAndX(photo)[1], scaleAndX(photo)[1] > left);
        }
    }

    /** Stand-in for Android's media provider (not app code): the Downloads collection, by display name. */
    public static class MediaDownloads extends ContentProvider {
        /**
         * Maps each display name to a file in the app's cache folder, in insertion order; a second
         * insert under the same name replaces the entry, so the map's size counts distinct names.
         */
        public final Map<String, File> files = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned uri ends with the display name, which openFile reads back as the last
            // path segment to find the file.
            String name = values.getAsString(MediaStore.Downloads.DISPLAY_NAME);
            files.put(name, new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
            return Uri.withAppendedPath(uri, name);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file in the mode the caller asks for, so a write made through the returned
            // descriptor lands in the mapped file.
            return ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers only whether the name in the first selection argument is known, returning
            // one row with that name or none; projection, selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Downloads.DISPLAY_NAME});
            if (files.containsKey(args[0])) {
                cursor.addRow(new Object[]{args[0]});
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // As Android's media provider does, an update with no values is refused.
            if (values.isEmpty()) {
                throw new IllegalArgumentException("Empty values");
            }
            // Any update with values is reported as one changed row and otherwise has no effect.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed, and no row is reported deleted.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The PDF viewer intent a certificate's view button starts (the caller that enables copy and share). */
    private static Intent certificateViewer() {
        try (ActivityController<CertificateActivity> controller =
                     Robolectric.buildActivity(CertificateActivity.class).setup()) {
            // The certificate list has loaded once "Welcome Aboard" is shown; its view button then
            // queues the PDF viewer intent.
            waitFor(() -> texts(controller.get().getWindow().getDecorView()).contains("Welcome Aboard"));
            controller.get().findViewById(R.id.view_certificate_tv).performClick();
            return nextStarted(controller.get());
        }
    }

    /** The share icon of a certificate's PDF sends its image link as text. */
    @Test
    public void certificatePdfLinkIsShared() {
        Intent viewer = certificateViewer();
        try (ActivityController<PdfViewActivity> controller =
                     Robolectric.buildActivity(PdfViewActivity.class, viewer).setup()) {
            controller.get().findViewById(R.id.share_pdf_img).performClick();
            // The started activity is a chooser, and the share intent it offers is carried in its
            // EXTRA_INTENT extra.
            Intent share = Shadows.shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Only the path at the end is checked, which names the image of certificate 971.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/api/certificates/971/image"));
        }
    }

    /** The download icon of a certificate's PDF copies the shown file to Downloads, once. */
    @Test
    public void certificatePdfCopiedToDownloads() {
        // Registered under MediaStore's authority so the app's content resolver calls for the
        // Downloads collection reach this provider.
        MediaDownloads downloads = Robolectric.setupContentProvider(MediaDownloads.class, MediaStore.AUTHORITY);
        Intent viewer = certificateViewer();
        try (ActivityController<PdfViewActivity> controller =
                     Robolectric.buildActivity(PdfViewActivity.class, viewer).setup()) {
            View download = controller.get().findViewById(R.id.download_pdf_img);
            download.performClick();
            assertEquals("Downloaded Welcome Aboard", ShadowToast.getTextOfLatestToast());
            // The copy is named from the title, an underscore and the certificate id, as in
            // "Welcome Aboard_971.pdf".
            File copy = downloads.files.get("Welcome Aboard_971.pdf");
            // The copy must have the same length as the file the viewer shows.
            assertEquals(new File(viewer.getStringExtra("uri")).length(), copy.length());
            download.performClick();
            assertEquals("Welcome Aboard is already downloaded", ShadowToast.getTextOfLatestToast());
            // The second click toasted without inserting again, so the provider still holds one
            // file.
            assertEquals(1, downloads.files.size());
        }
    }

    /** A comment is added, counted and edited, and a reaction counted, on the asset's detail screen. */
    @Test
    public void commentAndReactOnAnAsset() {
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            libraryTab(controller.get());
            Intent intent = new Intent(controller.get(), AssetDetailActivity.class).putExtra("asset_id", 811L);
            try (ActivityController<AssetDetailActivity> detail =
                         Robolectric.buildActivity(AssetDetailActivity.class, intent).setup()) {
                View page = detail.get().getWindow().getDecorView();
                EditText box = page.findViewById(R.id.post_edit_comment_edit_tv);
                box.setText("Clear price table");
                // The post button sends the text in the box as a new comment.
                page.findViewById(R.id.post_comments_img).performClick();
                View comments = page.findViewById(R.id.comments_recyclerview);
                waitFor(() -> texts(comments).contains("Clear price table"));
                // The comment counter shows "1" once the comment is posted.
                waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.comments_tv)).getText().toString()));

                row(comments, "Clear price table").findViewById(R.id.comments_edit_icon).performClick();
                // The edit icon opens a PopupWindow, which the application's shadow keeps as its
                // latest popup.
                PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // Choosing edit turns the next post into a change of this comment, so the same
                // post button below replaces the text rather than adding a comment.
                menu.getContentView().findViewById(R.id.edit_img).performClick();
                box.setText("Clear price table, thanks");
                page.findViewById(R.id.post_comments_img).performClick();
                waitFor(() -> texts(comments).contains("Clear price table, thanks"));
                // texts compares whole strings, so only a row still showing exactly the old text
                // would fail this.
                assertFalse(texts(comments).contains("Clear price table"));

                RecyclerView reacted = page.findViewById(R.id.social_reacted_emojis_recyclerview);
                // The last item of the reacted list opens the picker of reactions.
                reacted.getChildAt(reacted.getChildCount() - 1).performClick();
                RecyclerView picker = page.findViewById(R.id.social_reactable_emojis_recyclerview);
                // Lets the picker lay out its items so that getChildAt(0) is not null.
                ShadowLooper.idleMainLooper();
                picker.getChildAt(0).performClick();
                // The reacted list shows a count of 1 for the chosen reaction.
                waitFor(() -> texts(reacted).contains("1"));
            }
        }
    }

    /** My learning, Files: the assets viewed on the server, from the local store. */
    @Test
    public void recentlyViewedFiles() {
        AtomicBoolean viewed = new AtomicBoolean();
        // The view of asset 812 is posted straight through the API, without opening any screen.
        new LibraryApi(RuntimeEnvironment.getApplication()).postAssetViewed(812L, new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                viewed.set(true);
            }

            @Override
            public void onFailure(Integer code, String message) {
            }
        });
        // Waits for the server's success, so the view is recorded before My learning loads.
        waitFor(viewed::get);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLearningActivity.class).putExtra("learning", "Files");
        try (ActivityController<MyLearningActivity> controller =
                     Robolectric.buildActivity(MyLearningActivity.class, intent).setup()) {
            View root = controller.get().getWindow().getDecorView();
            // "Ticket triage" is asset 812, as the viewer table above maps it; "Pricing guide" was
            // not viewed in this test, so it must be absent.
            waitFor(() -> texts(root).contains("Ticket triage"));
            assertFalse(texts(root).contains("Pricing guide"));
        }
    }

    /** A topic's assets are listed once ContentSyncJob has stored them, with their categories; one already downloaded shows so. */
    @Test
    public void topicAssetsList() throws Exception {
        // An empty file at the download path is made before the list opens; existence alone, even
        // at zero length, is expected to mark the row downloaded.
        File downloaded = FileUtils.getExternalDocumentFile(RuntimeEnvironment.getApplication(), "8118111.pdf");
        downloaded.getParentFile().mkdirs();
        assertTrue(downloaded.createNewFile());
        // The topic id is passed under the "TOPIC" extra; "Ticket triage" is not in this topic.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssetsListActivity.class).putExtra("TOPIC", 301L);
        try (ActivityController<AssetsListActivity> controller =
                     Robolectric.buildActivity(AssetsListActivity.class, intent).setup()) {
            View root = controller.get().getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Pricing guide"));
            assertFalse(texts(root).contains("Ticket triage"));
            ImageView icon = row(root, "Pricing guide").findViewById(R.id.download_library);
            assertEquals(R.drawable.ic_lib_downloaded, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            assertEquals("Pricing guide is already downloaded", ShadowToast.getTextOfLatestToast());
        }
        // Read back from the database, as after a restart.
        BaseApplication.getDaoSession().clearIdentityScopes();
        // The categories of asset 811 were stored along with the topic's assets, and the first is
        // named "Product".
        assertEquals("Product", ((Category) new LibraryAssetRepository().getCategories(811L).get(0)).getName());
    }

    /** Opened offline, the empty library loads its files once back online when a finger pulls the empty page down. */
    @Test
    public void emptyPagePulledOnlineLoadsFiles() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            View root = controller.get().getWindow().getDecorView();
            // Set offline before selecting the tab, so the first load of the library finds no
            // network and shows the empty page.
            Shadows.shadowOf(cm).setDefaultNetworkActive(false);
            ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
            waitFor(() -> texts(root).contains("Nothing here yet"));
            Shadows.shadowOf(cm).setDefaultNetworkActive(true);
            int[] at = new int[2];
            // The empty page's title gives the window position where the pull starts.
            root.findViewById(R.id.no_vaults_title).getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            // A pull from 10 px right of the title's left edge, 200 px straight down over 150 ms,
            // which the refresh layout takes as a pull to refresh.
            touch(root, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1]);
            touch(root, t + 50, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 100);
            touch(root, t + 100, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 200);
            touch(root, t + 150, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 200);
            SwipeRefreshLayout refresher = root.findViewById(R.id.vault_refresher);
            // The spinner shows that the layout took the gesture as a pull.
            assertTrue(refresher.isRefreshing());
            // The spinner, once in place, calls the layout's own listener.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresher)).onRefresh();
            // Back online, the refresh loads the files, "Pricing guide" among them.
            waitFor(() -> texts(root).contains("Pricing guide"));
        }
    }

    @Test
    public void libraryTabListsAssets() {
        // Selects the library tab directly instead of through libraryTab, then checks that a
        // second title is listed with the first.
        try (ActivityController<UserLandActivity> controller =
                     Robolectric.buildActivity(UserLandActivity.class).setup()) {
            UserLandActivity activity = controller.get();
            TabLayout tabs = activity.findViewById(R.id.tabs);
            tabs.getTabAt(1).select();
            View root = activity.getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Pricing guide"));
            assertTrue(texts(root).contains("Ticket triage"));
        }
    }
}
