/*
 * Downloads and installs the on-demand "monitor" module through the host UserLandActivity's split
 * install manager, and shows its progress. requestMonitorInstall registers stateListener and
 * starts the install. Status updates go to handleSessionStatus, which moves the progress bar,
 * shows messages or asks for confirmation, and at the installed status calls launchMonitor.
 * Failures to start go to handleInstallError. sessionId holds the latest reported session for the
 * cancel button and is set back to 0 after failure, install or cancel. Nearly every path needs the
 * host to be a UserLandActivity; onAttach sets both activity fields.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.play.core.splitinstall.SplitInstallException;

import app.model.SessionManager2;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.List;

import app.binding.FragmentMonitorInstallBinding;
import app.binding.DownloadProgressBinding;

import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallHelper;

import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.AppHelper;

public class MonitorModuleFragment extends Fragment {

    /**
     * Passed with the confirmation dialog; its result is delivered to the host activity, not to
     * this fragment.
     */
    private static final int CONFIRMATION_REQUEST_CODE = 9002;

    private FragmentMonitorInstallBinding binding;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    ImageView progressIcon;
    TextView statusText;
    TextView subtitleText;
    RelativeLayout progressLayout;
    RelativeLayout errorLayout;
    NestedScrollView scrollView;
    ImageView retryButton;

    /**
     * Taken from the application's user session in initInstaller.
     */
    private SessionManager2 moduleInstaller;
    /**
     * Overwritten on every status update, so cancel targets the latest session; 0 when no session
     * is tracked.
     */
    private int sessionId;
    private Activity activity;
    private UserLandActivity userLandActivity;
    /**
     * A format string filled with titleText for the toast shown when the user has left this
     * screen.
     */
    private String viewReadyText;
    private String titleText;
    /**
     * Kept so the next request and onDestroy can unregister it.
     */
    private SplitInstallStateUpdatedListener stateListener;

    /**
     * Pull-to-refresh only stops the spinner; it does not restart the install.
     */
    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(() -> stopRefreshing());
    }

    /**
     * Clicking the pause icon cancels the install; clicking the image in the message layout
     * retries it.
     */
    private void bindViews() {
        swipeRefresh = binding.swipeRefreshLayout;
        DownloadProgressBinding installProgressBinding = binding.monitorInstall;
        progressBar = installProgressBinding.downloadLoader;
        progressIcon = installProgressBinding.downloadPause;
        statusText = installProgressBinding.progressText;
        subtitleText = installProgressBinding.progressSubTitle;
        progressLayout = installProgressBinding.progressLayout;
        errorLayout = installProgressBinding.downloadLayout;
        scrollView = binding.rootScrollView;
        retryButton = installProgressBinding.downloadMonitor;
        progressIcon.setOnClickListener(this::onCancelClick);
        retryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * Swaps the progress layout for the message layout and hides the subtitle; onCancelClick shows
     * the subtitle again afterwards.
     */
    private void showMessage(String text) {
        statusText.setText(text);
        subtitleText.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * The reverse of showMessage: the progress layout with the start text, and the message layout
     * hidden.
     */
    private void showPreparing() {
        statusText.setText(getString(R.string.monitor_install_will_start));
        subtitleText.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void observeInstallState() {
        // The query runs asynchronously; onSessionsUpdated receives its task when it completes.
        userLandActivity.getSplitManager().getSessionStates().addOnCompleteListener(splitSessionResult -> onSessionsUpdated(splitSessionResult));
    }

    private void initInstaller() {
        moduleInstaller = ((BaseApplication) activity.getApplicationContext()).getUserSession();
        setupRefresh();
    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Each matching entry is cancelled by its own id.
     */
    private void onSessionsUpdated(Task<List<SplitInstallSessionState>> splitSessionResult) {
        // A failed query cancels nothing.
        if(splitSessionResult.isSuccessful()) {
            // Cancel each session that reports status 2
            for(SplitInstallSessionState state : splitSessionResult.getResult()) {
                if(state.status() == 2)
                    userLandActivity.getSplitManager().cancelInstall(state.sessionId());
            }
        }
    }

    private void handleSessionStatus(SplitInstallSessionState sessionState) {
        // Stored before the switch so the cancel button can target this session whatever its
        // status.
        sessionId = sessionState.sessionId();
        // Session status codes reported by the install listener
        switch (sessionState.status()) {
            case 6:
                // Cleared so a later cancel does not target the failed session.
                sessionId = 0;
                AppHelper.showLongToast(userLandActivity, activity.getResources().getString(R.string.monitor_install_fail));
                showMessage(activity.getResources().getString(R.string.monitor_install_fail));
                break;
            case 2:
                showProgress(activity.getResources().getString(R.string.monitor_downloading), sessionState);
                break;
            case 4:
                showProgress(activity.getResources().getString(R.string.monitor_install_in_progress), sessionState);
                break;
            // On API 26 and above, SplitInstallHelper.updateAppInfo runs before launching. Posting
            // launchMonitor to a new Handler lets it run after this listener callback returns.
            case 5:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SplitInstallHelper.updateAppInfo(userLandActivity);
                }
                new Handler().post(() -> launchMonitor());
                sessionId = 0;
                showMessage("");
                break;
            case 8:
                AppHelper.showLongToast(userLandActivity, activity.getResources().getString(R.string.monitor_requires_confirmation));
                // The install goes on only once the user confirms the download in this dialog.
                try {
                    // On success the dialog is shown and further status updates arrive through the
                    // same listener.
                    userLandActivity.getSplitManager().startConfirmationDialogForResult(sessionState, userLandActivity, CONFIRMATION_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    showMessage(activity.getResources().getString(R.string.monitor_install_fail));
                }
                break;
            case 9:
            // These statuses are logged and leave the screen as it is.
            case 7:
            case 0:
            case 1:
            case 3:
                LogUtils.logMessage("loadAndLaunchMonitorModule#SplitInstallSessionStatus: " + sessionState.status());
                break;
        }
    }

    /**
     * Exceptions that are not SplitInstallException are logged and show the failure message with
     * its retry button.
     */
    private void handleInstallError(Exception exception) {
        if (exception instanceof SplitInstallException) {
            // -6 shows the offline message. -1 queries the current sessions and passes them to
            // onSessionsUpdated. -8 is only logged, as the session that asked for the module
            // already goes on and reports to the state listener.
            int errorCode = ((SplitInstallException) exception).getErrorCode();
            // The other codes, listed or not, are logged and show the failure with its retry
            switch (errorCode) {
                case -100:
                case -15:
                case -14:
                case -13:
                case -12:
                case -11:
                case -10:
                case -8:
                case -7:
                case -5:
                case -4:
                case -3:
                case -2:
                case 0:
                default:
                    LogUtils.logMessage(Log.getStackTraceString((Throwable) exception));
                    if (errorCode != -8)
                        showMessage(userLandActivity.getResources().getString(R.string.monitor_install_fail));
                    break;
                case -6:
                    showMessage(userLandActivity.getResources().getString(R.string.network_offline));
                    break;
                case -1:
                    observeInstallState();
                    break;
            }
        } else {
            LogUtils.logMessage(Log.getStackTraceString(exception));
            showMessage(userLandActivity.getResources().getString(R.string.monitor_install_fail));
        }
    }

    /**
     * Does nothing unless the host is a UserLandActivity. The state listener is registered before
     * the request is sent, in place of the one that an earlier request registered.
     */
    private void requestMonitorInstall() {
        if (userLandActivity != null) {
            // Offline, the message is shown and the current listener is left registered.
            if (AppHelper.isOnline(userLandActivity)) {
                SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule("monitor").build();
                // Removing the previous listener first keeps only one listener handling updates
                // from this fragment.
                userLandActivity.getSplitManager().unregisterListener(stateListener);
                stateListener = splitSessionState -> handleSessionStatus((SplitInstallSessionState) splitSessionState);
                userLandActivity.getSplitManager().registerListener(stateListener);
                // Only failures are handled here; progress and success come through stateListener.
                userLandActivity.getSplitManager().startInstall(request).addOnFailureListener(exception -> handleInstallError(exception));
            } else showMessage(userLandActivity.getResources().getString(R.string.network_offline));
        }
    }

    public static MonitorModuleFragment newInstance() {
        return new MonitorModuleFragment();
    }

    /**
     * Scales the bar in bytes. For example, 5,000,000 bytes in total and 1,250,000 downloaded give
     * max 5,000,000 and progress 1,250,000, a quarter full. The bar and pause icon are made
     * visible only on the first update that finds the bar hidden.
     */
    private void showProgress(String x, SplitInstallSessionState state) {
        progressBar.setMax(Long.valueOf(state.totalBytesToDownload()).intValue());
        progressBar.setProgress(Long.valueOf(state.bytesDownloaded()).intValue());
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
        }
        statusText.setText(x);
    }

    /**
     * SplitCompat.install makes the new module usable in the running activity. The monitor
     * fragment opens only if the application still records UserLandActivity as the current
     * activity and this fragment's name as the value set in onAttach; otherwise a toast says the
     * module is ready.
     */
    private void launchMonitor() {
        SplitCompat.install(userLandActivity);
        BaseApplication baseApplication = (BaseApplication) activity.getApplicationContext();
        if (baseApplication.getCurrentActivityName().equals(userLandActivity.getClass().getCanonicalName())
                && baseApplication.getCurrentLanguage().equals(getClass().getCanonicalName())) {
            userLandActivity.showMonitorFragment(false);
        } else
            AppHelper.showToast(userLandActivity, String.format(viewReadyText, titleText));
    }

    @Override
    public void onResume() {
        super.onResume();
        showPreparing();
        requestMonitorInstall();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onCancelClick(View view) {
        // Passes sessionId as it stands, which is 0 if no status update has arrived yet. The
        // subtitle is set after showMessage because showMessage hides it.
        AppHelper.showToast(userLandActivity, activity.getResources().getString(R.string.come_back_later));
        userLandActivity.getSplitManager().cancelInstall(sessionId);
        showMessage(activity.getResources().getString(R.string.come_back_later));
        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(activity.getResources().getString(R.string.no_monitor_module_text));
        sessionId = 0;
    }

    /**
     * Sets the start text, then calls showPreparing and sends a new request through the same path
     * as onResume.
     */
    public void onRetryClick(View view) {
        statusText.setText(getString(R.string.monitor_install_will_start));
        showPreparing();
        requestMonitorInstall();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
            ((BaseApplication) activity.getApplicationContext()).setCurrentLanguage(getClass().getCanonicalName());
        }
        if (context instanceof UserLandActivity)
            userLandActivity = (UserLandActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One-time setup that also sends the first request; onResume, which follows, sends another
        // that replaces the listener.
        if (binding == null) {
            binding = FragmentMonitorInstallBinding.inflate(inflater, container, false);
            bindViews();
            viewReadyText = getString(R.string.view_ready);
            titleText = getString(R.string.monitor_title);
            initInstaller();
            statusText.setTypeface(FontManager.getFont("worksansRegular"));
            subtitleText.setTypeface(FontManager.getFont("worksansRegular"));
            showPreparing();
            requestMonitorInstall();
        }
        // Runs on every view creation: stops any leftover refresh spinner and scrolls back to the
        // top.
        swipeRefresh.setRefreshing(false);
        scrollView.fullScroll(View.FOCUS_UP);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onResume registers a listener again when the fragment comes back.
        if (stateListener != null)
            userLandActivity.getSplitManager().unregisterListener(stateListener);
    }

}
