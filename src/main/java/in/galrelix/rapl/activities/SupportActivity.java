/*
 * Shows the support screen: it binds the layout's views, checks that the user is logged in, fills
 * in the app version, styles the text and asks Firebase Remote Config whether a newer version code
 * exists. Every tappable row is routed to submit, which picks a URL, the Play Store or back
 * navigation by view id. The Remote Config callback sets updateAvailable, and submit reads it
 * later, so the version row opens the Play Store only after a newer version was reported.
 * bindViews must run before checkDeviceAndSetup, since setup reads the fields it assigns.
 */
package in.galrelix.rapl.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import navigation.BackCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import app.binding.ActivitySupportBinding;

import base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.event.OrganizationUpdatedEvent;

import org.greenrobot.eventbus.Subscribe;

import app.util3.AppHelper;
import app.util3.EventLogger;
import app.util3.FontManager;

import rapl.models.BuildType;

import com.google.firebase.perf.FirebasePerformance;

public class SupportActivity extends BaseActivity {

    TextView homeLinkText, versionText, updateTipText;
    ConstraintLayout versionLayout;
    TextView privacyPolicyTitle, privacyPolicySubtitle;
    ConstraintLayout privacyPolicyLayout;
    TextView termsTitle, termsSubtitle;
    ConstraintLayout termsAndConditionLayout;
    TextView rateTitle, rateSubtitle;
    ConstraintLayout rateLayout;
    ImageView backArrow;
    TextView versionTitle;
    ConstraintLayout latestVersionLayout;
    TextView aboutText, versionSubtitle, websiteLink, homeLinkSubtitle;
    LinearLayout homeLinkLayout;
    private ActivitySupportBinding binding;
    private BackCallback backCallback;

    /**
     * Set only in the Remote Config callback, so it stays false until that callback reports a
     * newer version, and a version-row tap before then does nothing.
     */
    private boolean updateAvailable = false;

    private void bindViews() {
        homeLinkText = binding.visitTv;
        versionText = binding.versionWrapper;
        updateTipText = binding.update;
        versionLayout = binding.versionLayout;
        privacyPolicyTitle = binding.privacyPolicyWrapper;
        privacyPolicySubtitle = binding.privacyPolicyNote;
        privacyPolicyLayout = binding.privacyPolicyLayout;
        termsTitle = binding.termsAndConditionWrapper;
        termsSubtitle = binding.termsAndConditionNote;
        termsAndConditionLayout = binding.termsAndConditionLayout;
        rateTitle = binding.rateWrapper;
        rateSubtitle = binding.rateNote;
        rateLayout = binding.rateLayout;
        backArrow = binding.backArrow;
        versionTitle = binding.downloadWrapper;
        latestVersionLayout = binding.versionTickMark;
        aboutText = binding.raplMessageView;
        versionSubtitle = binding.messageViewTwo;
        websiteLink = binding.websiteLink;
        homeLinkSubtitle = binding.moreInfoTv;
        homeLinkLayout = binding.getRaplLinkLayout;
        // Every listed view shares the submit handler, so each one needs a matching id branch in
        // submit or its taps have no effect.
        setClickListeners(privacyPolicyLayout, termsAndConditionLayout, rateLayout, versionLayout, websiteLink, homeLinkLayout, backArrow);
    }

    /**
     * When isUserLoggedIn is false the activity finishes and shows the hacker_message toast, and
     * none of the screen setup runs. Passing 0 to setSystemUiVisibility clears system UI flags set
     * earlier on the decor view, such as a light status bar.
     */
    private void checkDeviceAndSetup() {
        if (isUserLoggedIn()) {
            setupScreen();
            setStatusBarStyle();
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            finish();
            AppHelper.showLongToast(this, getString(R.string.hacker_message));
        }
    }

    /**
     * runOnUiThread runs the action at once when called on the UI thread, as it is from onCreate,
     * and posts it otherwise, so the fetch starts during setup.
     */
    private void scheduleConfigFetch() {
        runOnUiThread(SupportActivity.this::fetchRemoteConfig);
    }

    /**
     * Goes through the back dispatcher rather than calling finish, so a back-arrow tap reaches the
     * backCallback that onCreate registers, the same path as the system back gesture.
     */
    private void goBack() {
        getBackDispatcher().onBackPressed();
    }

    private void setupScreen() {
        showVersionText();
        scheduleConfigFetch();
        applyTypefaces();
    }

    /**
     * Passing the activity to addOnCompleteListener ties the listener to its lifecycle, so the
     * callback is dropped once the activity stops and does not touch views after that. A failed
     * fetch takes the same path as an up-to-date build: latest-version tip, updateAvailable false,
     * tick mark shown.
     */
    private void fetchRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = ((BaseApplication) getApplicationContext()).getRemoteConfig();
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // Performance collection is switched on or off from the remote flag on every
                // successful fetch.
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(firebaseRemoteConfig.getBoolean("android_perf_collection_enabled"));
                // The remote value is a long cast to int. For example, a remote 6500 is greater
                // than 6483, so the update tip shows, the version row appears and the tick is
                // hidden; a remote 6483 or lower takes the else branch.
                final int latestVersionCode = (int) firebaseRemoteConfig.getLong("android_latest_version");
                // 6483 is this build's version code
                if (6483 < latestVersionCode) {
                    updateTipText.setText(getResources().getString(R.string.new_update_tip));
                    updateTipText.setTextColor(ContextCompat.getColor(SupportActivity.this, R.color.suvaGray));
                    updateAvailable = true;
                    versionLayout.setVisibility(View.VISIBLE);
                    latestVersionLayout.setVisibility(View.GONE);
                } else {
                    updateTipText.setText(getResources().getString(R.string.latest_version_tip));
                    updateTipText.setTextColor(ContextCompat.getColor(SupportActivity.this, R.color.suvaGray));
                    updateAvailable = false;
                    versionLayout.setVisibility(View.GONE);
                    latestVersionLayout.setVisibility(View.VISIBLE);
                }
            } else {
                updateTipText.setText(getResources().getString(R.string.latest_version_tip));
                updateTipText.setTextColor(ContextCompat.getColor(SupportActivity.this, R.color.suvaGray));
                updateAvailable = false;
                versionLayout.setVisibility(View.GONE);
                latestVersionLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setClickListeners(final View... views) {
        for (final View v : views) {
            v.setOnClickListener(SupportActivity.this::submit);
        }
    }

    private void applyTypefaces() {
        final Typeface regularTypeface = FontManager.getFont("worksansRegular");
        final Typeface semiBoldTypeface = FontManager.getFont("worksansSemiBold");
        homeLinkText.setTypeface(regularTypeface);
        versionText.setTypeface(semiBoldTypeface);
        updateTipText.setTypeface(regularTypeface);
        privacyPolicyTitle.setTypeface(semiBoldTypeface);
        privacyPolicySubtitle.setTypeface(regularTypeface);
        termsTitle.setTypeface(semiBoldTypeface);
        termsSubtitle.setTypeface(regularTypeface);
        rateTitle.setTypeface(semiBoldTypeface);
        rateSubtitle.setTypeface(regularTypeface);
        versionTitle.setTypeface(semiBoldTypeface);
        aboutText.setTypeface(regularTypeface);
        versionSubtitle.setTypeface(regularTypeface);
        homeLinkSubtitle.setTypeface(regularTypeface);
        websiteLink.setTypeface(semiBoldTypeface);
    }

    private void showVersionText() {
        if (BuildType.RELEASE.getValue().equals("release")) {
            // The version string resource is used as a format, so the release case shows 8.23.4
            // alone and the other case appends the build code, giving 8.23.4-6483.
            versionText.setText(String.format(getString(R.string.version), "8.23.4"));
        } else {
            versionText.setText(String.format(getString(R.string.version), "8.23.4-6483"));
        }
    }

    private void setStatusBarStyle() {
        final Window window = getWindow();
        // The window draws the status bar colour set on the next line only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.about_rapl_bg));
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The binding is inflated and set as content before bindViews, which reads its view
        // fields.
        binding = ActivitySupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();

        checkDeviceAndSetup();
        // Any back event that reaches this callback finishes the activity; goBack sends back-arrow
        // taps here too.
        backCallback = new BackCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        this.getBackDispatcher().addCallback(this, backCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button finishes the activity, yet the item is still passed to super and
        // its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * EventBus delivers the event on the main thread, where the Toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgSettingsUpdated(OrganizationUpdatedEvent event) {
        Toast.makeText(this, R.string.settings_update_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every action, the back arrow included, runs only while AppHelper.isInternetAvailable reports
     * a connection.
     */
    public void submit(View v) {
        if (AppHelper.isInternetAvailable(this)) {
            final int id = v.getId();
            if (id == R.id.privacy_policy_layout) {
                AppHelper.openUrl(this, "https://app.example/privacy-policy");
            } else if (id == R.id.terms_and_condition_layout) {
                AppHelper.openUrl(this, "https://app.example/terms-conditions");
            } else if (id == R.id.rate_layout) {
                // A rate tap is logged through EventLogger before the Play Store opens, whereas
                // the version row opens the store only when updateAvailable is true.
                EventLogger.create(this, EventLogger.EventName.RATE_APP_CLICKED).send();
                AppHelper.openPlayStore(this);
            } else if (id == R.id.version_layout) {
                if (updateAvailable) {
                    AppHelper.openPlayStore(this);
                }
            } else if (id == R.id.getRaplLinkLayout) {
                AppHelper.openUrl(this, "https://app.example");
            } else if (id == R.id.websiteLink) {
                AppHelper.openUrl(this, "https://app.example");
            } else if (id == R.id.Id_back_arrow) {
                goBack();
            }
        }
    }


}
