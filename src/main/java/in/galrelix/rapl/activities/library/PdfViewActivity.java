/*
 * Shows a local PDF named by the launching intent and, when the extras allow, lets the user copy
 * it into Downloads or share a certificate link. onCreate inflates the binding and caches the
 * views, then setupContent reads the extras, loads the file bytes into the PDFView and shows the
 * download and share icons as requested. Downloads take one of two paths: on Q and later the file
 * is checked and copied through Downloads helpers, and below Q a file path in the downloads
 * directory is used. A first-time tooltip over the download icon is posted after a delay and
 * remembered per user in preferences.
 */
package in.galrelix.rapl.activities.library;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderErrorListener;

import base.BaseActivity;
import app.binding.PdfViewBinding;
import app.binding.TooltipViewBinding;
import app.model.User;
import app.prefs.PrefsStore;
import app.util3.AppHelper;
import app.util3.FileUtils;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;

import androidx.activity.OnBackPressedCallback;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import com.github.barteksc.pdfviewer.PDFView;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import tooltip.TaskHandle;

public class PdfViewActivity extends BaseActivity implements OnPageChangeListener, OnErrorListener, OnPageErrorListener, OnRenderErrorListener {

    private PdfViewBinding binding;
    PDFView pdfView;
    /**
     * Zero-based page index last reported by onPageChanged, used as the starting page when the PDF
     * loads.
     */
    private Integer currentPage = 0;
    /**
     * Created with the activity, so it is bound to the main thread's looper and the delayed
     * tooltip runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * progressBar and downloadIcon are package-visible because DownloadCallback and
     * NamedDownloadCallback update them after a copy succeeds.
     */
    ProgressBar progressBar;
    TextView titleView;
    ImageView downloadIcon;
    ImageView backArrow;
    ImageView certificateIcon;
    private OnBackPressedCallback backCallback;


    /**
     * pdf_id defaults to 0 when absent. Together with the name, it forms the Downloads file name
     * that handleDownloadClick checks.
     */
    private void setupDownloadListener(Intent intent) {
        long pdfId = intent.getLongExtra("pdf_id", 0);
        String pdfName = intent.getStringExtra("name");
        // Source for the copy is the PDF shown, the file the "uri" extra names.
        File file = new File(intent.getStringExtra("uri"));
        downloadIcon.setOnClickListener(view -> handleDownloadClick(pdfName, pdfId, file, view));
    }

    private void bindViews() {
        titleView = binding.pdfTitle;
        pdfView = binding.pdfView;
        backArrow = binding.backArrow.backArrow;
        downloadIcon = binding.downloadPdfImg;
        progressBar = binding.certificateDownloadProgressbar;
        certificateIcon = binding.sharePdfImg;
        // The back arrow goes through the back dispatcher, so it takes the same path as the system
        // back action.
        backArrow.setOnClickListener(this::closeActivity);
    }

    /**
     * Reads the whole file into memory and passes the bytes to the viewer. A missing or empty file
     * has length 0, so nothing is loaded, and a read error only shows a toast.
     */
    private void loadPdf(String uri) {
        File file = new File(uri);
        int fileLength = (int) file.length();
        byte[] pdfBytes = new byte[fileLength];

        try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            inputStream.read(pdfBytes, 0, fileLength);
        } catch (IOException e) {
            AppHelper.showLongToast(this, getResources().getString(R.string.file_open_error));
        }

        if (fileLength > 0) {
            // Page-change, error, page-error and render-error events come back to this activity.
            // Scrolling calls onPageScrolled, which asks the viewer to load pages.
            pdfView.fromBytes(pdfBytes)
                    .defaultPage(currentPage)
                    .enableSwipe(true)
                    .onPageChange(this)
                    .enableDoubletap(true)
                    .onError(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onPageError(this)
                    .onRenderError(this)
                    .onPageScroll((page, positionOffset, pageOffset) -> onPageScrolled(page, positionOffset, pageOffset))
                    .load();
        }
    }

    /**
     * titleView and the details label are the same view (binding.pdfTitle), so the PDF name set in
     * setupContent replaces the "Details" text set first. Swapping the two calls would leave the
     * label showing.
     */
    private void setupViews() {
        setupDetailsLabel();
        setupContent();
    }

    /**
     * The target name is name + "_" + id + ".pdf"; for example, name Guide with id 42 gives
     * Guide_42.pdf. If that file already exists, only the icon and an "already downloaded" toast
     * change. Otherwise the progress bar is shown and a copy starts, and its callback resets the
     * UI on success.
     */
    private void handleDownloadClick(String pdfName, long pdfId, File file, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (FileUtils.isFileInDownloads(this, pdfName + "_" + pdfId + ".pdf")) {
                downloadIcon.setImageResource(R.drawable.ic_downloaded);
                Toast.makeText(this, String.format(getString(R.string.file_already_downloaded), pdfName), Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.drawable.ic_download);
                FileUtils.copyToDownloads(this, pdfName + "_" + pdfId + ".pdf", file.getAbsolutePath(), "application/pdf", new NamedDownloadCallback(this, pdfName));
            }
        } else {
            // Below Q, the base name and extension are passed separately, and existence is a plain
            // File check.
            File downloadFile = FileUtils.getDownloadsFile(pdfName + "_" + pdfId, ".pdf");
            if (downloadFile.exists()) {
                downloadIcon.setImageResource(R.drawable.ic_downloaded);
                Toast.makeText(this, String.format(getString(R.string.file_already_downloaded), pdfName), Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                downloadIcon.setImageResource(R.drawable.ic_download);
                // The copy and media scan start only when write storage permission is held.
                if (hasWriteStoragePermission())
                    FileUtils.copyFileAndScan(this, file, downloadFile, pdfName, new DownloadCallback(this));
            }
        }
    }

    /**
     * The offsets are not used; each scroll step just asks the viewer to load the pages around the
     * new position.
     */
    private void onPageScrolled(int page, float positionOffset, float pageOffset) {
        pdfView.loadPages();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
    }

    @Override
    public void onPageSelected(int page) {
    }

    /**
     * Sends the certificateImageUrl extra as plain text through the system share chooser, with no
     * chooser title.
     */
    private void shareCertificate(Intent intent, View v) {
        Intent sendIntent = new Intent();
        sendIntent.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("certificateImageUrl"));
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        startActivity(shareIntent);
    }

    /**
     * Stores the per-user flag before dismissing, so the tooltip is not posted again for this
     * user. For example, user id 7 gives the key user7CertificateDownloadToolTipShown.
     */
    private static void hideTooltipAndRemember(User user, TaskHandle tooltip, View view) {
        PrefsStore.putBoolean("user" + user.getId() + "CertificateDownloadToolTipShown", true);
        tooltip.dismiss();
    }

    /**
     * Builds the tooltip from its own layout and anchors it to the download icon. It fades in and
     * out over 300 ms, and because outside touches do not dismiss it, it stays until the button is
     * pressed.
     */
    private void showDownloadTooltip(User user) {
        TooltipViewBinding tooltipBinding = TooltipViewBinding.inflate(getLayoutInflater());
        ConstraintLayout tooltipContent = tooltipBinding.getRoot();
        TextView title = tooltipBinding.title;
        title.setTypeface(FontManager.getFont("worksansSemiBold"));
        TextView description = tooltipBinding.description;
        description.setTypeface(FontManager.getFont("worksansRegular"));
        Button next = tooltipBinding.gotIt;
        next.setTypeface(FontManager.getFont("worksansSemiBold"));

        title.setText(getResources().getString(R.string.download_certificate));
        description.setText(getResources().getString(R.string.download_certificate_description));

        TaskHandle tooltip = new TaskHandle(this).setContentView(tooltipContent)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setEnterAnimation(300, 0f, 1f)
                .setExitAnimation(300, 1f, 0f)
                .setFocusable(false)
                .setDismissOnOutsideTouch(false)
                .setShowArrow(true)
                .setArrowSize(8, 8)
                .setOverlayColor(ContextCompat.getColor(this, R.color.colorTrans));
        tooltip.setTargetView(downloadIcon);

        // The tooltip runs from a delayed post, so the activity may already be finishing; in that
        // case it is not shown.
        if (!isFinishing())
            tooltip.show();

        next.setOnClickListener(view -> hideTooltipAndRemember(user, tooltip, view));
    }

    private void setupDetailsLabel() {
        TextView detailsLabel = binding.pdfTitle;
        detailsLabel.setText(AppHelper.capitalize(getResources().getString(R.string.details)));
        detailsLabel.setTypeface(FontManager.getFont("worksansSemiBold"));
    }

    /**
     * A landscape orientation extra only produces a tip toast, and the requested orientation set
     * in onCreate stays unspecified.
     */
    private void setupContent() {
        Intent intent = getIntent();
        String uri = intent.getStringExtra("uri");
        pdfView = binding.pdfView;
        String name = intent.getStringExtra("name");
        titleView.setText(name);
        loadPdf(uri);

        String orientation = intent.getStringExtra("orientation");
        if ("landscape".equals(orientation)) {
            AppHelper.showLongToast(this, getString(R.string.pdf_viewing_activity_orientation_tip));
        }
        // Download controls appear only when isDownloadable is true. The icon starts in the state
        // that matches the current Downloads contents.
        if (intent.getBooleanExtra("isDownloadable", false)) {
            showTooltipIfNeeded();
            downloadIcon.setVisibility(View.VISIBLE);
            updateDownloadIcon(intent);
            setupDownloadListener(intent);
        }
        // TextUtils.isEmpty treats null as empty, so the share icon appears only when a non-empty
        // certificateImageUrl extra is present.
        if (!TextUtils.isEmpty(intent.getStringExtra("certificateImageUrl"))) {
            certificateIcon.setVisibility(View.VISIBLE);
            certificateIcon.setOnClickListener(view -> shareCertificate(intent, view));
        }
    }

    private void updateDownloadIcon(Intent intent) {
        String pdfName = intent.getStringExtra("name");
        long pdfId = intent.getLongExtra("pdf_id", 0);
        // Uses the same name_id.pdf naming and version split as handleDownloadClick, so the
        // initial icon agrees with the check made on click.
        boolean fileDownloaded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? FileUtils.isFileInDownloads(this, pdfName + "_" + pdfId + ".pdf") : FileUtils.getDownloadsFile(pdfName + "_" + pdfId, ".pdf").exists();
        int icon = fileDownloaded ? R.drawable.ic_downloaded : R.drawable.ic_download;
        downloadIcon.setImageResource(icon);
    }

    /**
     * Reads the logged-in user from the application's session. The tooltip is posted 300 ms later,
     * and only if this user's flag is still unset.
     */
    private void showTooltipIfNeeded() {
        User user = ((BaseApplication) getApplicationContext()).getUserSession().getUserProfile();
        if (!PrefsStore.getBoolean("user" + user.getId() + "CertificateDownloadToolTipShown", false)) {
            Runnable tooltipRunnable = () -> showDownloadTooltip(user);
            handler.postDelayed(tooltipRunnable, 300);
        }
    }

    /**
     * Routes through the back dispatcher, so the callback registered in onCreate decides the
     * outcome, which is finish.
     */
    public void closeActivity(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logMessage(getClass().getSimpleName());
        binding = PdfViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        OrgUtils.applySecureFlag(this, getWindow());
        setupViews();
        // Enabled from creation, so back always finishes this screen.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * A failure from the viewer shows the same error toast as a failed file read.
     */
    @Override
    public void onError(Throwable t) {
        AppHelper.showLongToast(this, getResources().getString(R.string.file_open_error));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the screen too.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Render errors for a single page are only logged with their stack trace.
     */
    @Override
    public void onRenderError(int page, Throwable t) {
        LogUtils.logMessage(Log.getStackTraceString(t));
    }

}
