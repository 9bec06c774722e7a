/*
 * Shows a secure-connection error screen whose Try again button looks up the org for the domain
 * passed in the intent. Each click clears orgStatus, sends the lookup through AccountApi.orgLogin
 * with an OrgStatusCallback, and posts a StatusPoller on the main-thread handler. The callback
 * writes orgStatus, and the poller reads it along with elapsedMillis, both through the public
 * getters and setters. A found org finishes the screen, while not found or no answer in time hides
 * the progress bar with a toast. Back press opens a dialog that offers to exit the app.
 */
package in.galrelix.rapl.activities.security;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.api.AccountApi;

import base.BaseActivity;

import app.binding.SecurityIssueBinding;
import app.binding.WarningDialogBinding;

import in.galrelix.rapl.R;

import app.util3.AppHelper;
import app.util3.DialogHelper;
import app.util3.FontManager;
import app.util3.LogUtils;

import navigation.BackCallback;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureConnectionAlertActivity extends BaseActivity {
    public SecurityIssueBinding binding;
    /**
     * Bound to the main looper, so StatusPoller runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay before the first poll after a click, and the gap between repeat polls.
     */
    private final long timeoutMillis = 1000;
    /**
     * StatusPoller adds 1000 on each poll that finds no answer and resets this to 0 only when the
     * wait runs out. onTryAgainClicked does not reset it.
     */
    private long elapsedMillis;
    /**
     * Worked example from a zero count: polls at 1, 2 and 3 s after the click raise elapsed to
     * 1000, 2000 and 3000. The poll at 4 s finds 3000 not below 3000 and gives up.
     */
    private final long maxWaitMillis = 3000;
    public AccountApi securityService;
    public TextView messageTv1, messageTv2, messageTv3, titleTv;
    public Button tryAgainBtn;
    public ProgressBar progressBar;
    /**
     * Empty means no answer yet. OrgStatusCallback sets it to foundStatus or notFoundStatus,
     * and onTryAgainClicked sets it back to empty before each lookup.
     */
    private String orgStatus = "";
    /**
     * Both values are only compared with Objects.equals, so all they need is to differ from each
     * other and from the no-answer value.
     */
    private final String notFoundStatus = "not found";
    private final String foundStatus = "found";
    /**
     * Stays null when the intent has no domainName extra, and is then passed as null to both
     * orgObject and orgLogin.
     */
    private String domainName;
    // Back press asks whether to leave the app instead of closing this screen.
    private final BackCallback connectionFailureCallback = new BackCallback(true) {
        @Override
        public void onBackPressed() {
            showConnectionFailedDialog();
        }
    };

    
    /**
     * Views are cached in fields before applyFonts and the click listener use them, so that order
     * must hold.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SecurityIssueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleTv = binding.secureConnectionTitleTv;
        messageTv1 = binding.secureConnectionMsg;
        messageTv2 = binding.secureConnectionMsg1;
        messageTv3 = binding.secureConnectionMsg2;
        tryAgainBtn = binding.secureConnectionTryAgainBtn;
        progressBar = binding.secureConnectionProgressbar;
        securityService = new AccountApi(this);

        applyFonts();
        setupTryAgainListener();

        // The extra is read twice, and String.valueOf on the checked non-null String just returns
        // it.
        if (getIntent() != null && getIntent().getStringExtra("domainName") != null) {
            domainName = String.valueOf(getIntent().getStringExtra("domainName"));
        }

        getBackPressedManager().addCallback(this, connectionFailureCallback);
    }

    private void setupTryAgainListener() {
        getTryAgainBtn().setOnClickListener(this :: onTryAgainClicked);
    }

    private void onTryAgainClicked(View view) {
        getProgressBar().setVisibility(View.VISIBLE);
        // Cleared first so that empty means this click's lookup is still pending, not a result
        // left from an earlier click.
        orgStatus = "";

        JSONObject orgObject = new JSONObject();
        try {
            orgObject.put("domain", domainName);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            // Throws NullPointerException before the toast when the exception carries no message.
            Objects.requireNonNull(e.getMessage());
            AppHelper.helper.showLongToast(SecureConnectionAlertActivity.this, e.getMessage());
        }

        // The callback only sets orgStatus, so whether it fires before or after polling starts,
        // StatusPoller is what acts on the answer.
        getSecurityService().orgLogin(orgObject, domainName, new OrgStatusCallback(this));

        // Polls the lookup result until it arrives or the wait runs out.
        Runnable statusRunnable = new StatusPoller(this);

        // The first poll runs timeoutMillis after the click, and StatusPoller reposts itself from
        // there.
        handler.postDelayed(statusRunnable, timeoutMillis);
    }

    private void applyFonts() {
        titleTv.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        messageTv1.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        messageTv2.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        messageTv3.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        tryAgainBtn.setTypeface(FontManager.companion.getTypeface("worksansSemiBold"));
    }

    /**
     * Builds a yes/no dialog from WarningDialogBinding. The dialog returned by createDialog is
     * used only by No to dismiss itself.
     */
    private void showConnectionFailedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        WarningDialogBinding alertBinding = WarningDialogBinding.inflate(getLayoutInflater());
        LinearLayout layout = alertBinding.getRoot();
        Typeface fontTypefaceBold = FontManager.companion.getTypeface("worksansSemiBold");
        TextView popUpTitle = alertBinding.popupTitle;
        TextView popUpMsg = alertBinding.popupSubtitle;

        popUpTitle.setText(getResources().getString(R.string.secure_connection_failed_title));
        popUpTitle.setTypeface(fontTypefaceBold);
        popUpMsg.setTypeface(FontManager.companion.getTypeface("worksansRegular"));
        popUpMsg.setText(getResources().getString(R.string.exit_app));

        Button ok = alertBinding.ok;
        Button notOk = alertBinding.notOk;
        notOk.setText(getResources().getString(R.string.no));
        ok.setText(getResources().getString(R.string.yes));
        notOk.setTypeface(fontTypefaceBold);
        ok.setTypeface(fontTypefaceBold);

        final DialogHelper.Companion dialogHelper = DialogHelper.companion;

        final AlertDialog alertDialog = dialogHelper.createDialog(SecureConnectionAlertActivity.this, layout, dialogBuilder);

        ok.setOnClickListener(SecureConnectionAlertActivity.this :: exitApp);

        notOk.setOnClickListener(view1 -> alertDialog.dismiss());
    }

    private void exitApp(View view) {
        // finishAffinity closes this activity and those below it in the same task, and
        // System.exit(0) then ends the process.
        finishAffinity();
        System.exit(0);
    }

    /**
     * These public accessors are how OrgStatusCallback and StatusPoller share state with this
     * screen.
     */
    public final SecurityIssueBinding getBinding() {
        return binding;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final long getElapsedMillis() {
        return elapsedMillis;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final long getMaxWaitMillis() {
        return maxWaitMillis;
    }

    public final TextView getMessageTv1() {
        return messageTv1;
    }

    public final TextView getMessageTv2() {
        return messageTv2;
    }

    public final TextView getMessageTv3() {
        return messageTv3;
    }

    public final String getOrgStatus() {
        return orgStatus;
    }

    public final String getFoundStatus() {
        return foundStatus;
    }

    public final String getNotFoundStatus() {
        return notFoundStatus;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final AccountApi getSecurityService() {
        return securityService;
    }

    public final TextView getTitleTv() {
        return titleTv;
    }

    public final Button getTryAgainBtn() {
        return tryAgainBtn;
    }

    public final void setBinding(SecurityIssueBinding binding) {
        this.binding = binding;
    }

    public final void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    public final void setMessageTv1(TextView messageTv1) {
        this.messageTv1 = messageTv1;
    }

    public final void setMessageTv2(TextView messageTv2) {
        this.messageTv2 = messageTv2;
    }

    public final void setMessageTv3(TextView messageTv3) {
        this.messageTv3 = messageTv3;
    }

    public final void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void setSecurityService(AccountApi securityService) {
        this.securityService = securityService;
    }

    public final void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    public final void setTryAgainBtn(Button tryAgainBtn) {
        this.tryAgainBtn = tryAgainBtn;
    }
}
