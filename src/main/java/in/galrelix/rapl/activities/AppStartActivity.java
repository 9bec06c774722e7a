/*
 * Decides which screen the app opens at launch. onCreate chooses between two splashes. A branded
 * splash is shown for a logged-in user of an enabled organization, and proceedStartup runs 3000 ms
 * later. Otherwise the system splash stays up while keepSplashOnScreen is true, and proceedStartup
 * runs at once. proceedStartup forwards deep links and auth callbacks to DynamicLinkActivity.
 * onResume fetches remote config; unless a force-update dialog opens, navigateNext runs 2000 ms
 * later, checks stored API deprecation flags, then opens the login, recent-user,
 * organization-picker or landing screen.
 */
package in.galrelix.rapl.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.api.AccountApi;
import base.BaseActivity;
import app.binding.CustomSplashScreenBinding;
import app.callback.ApiResultCallback;
import app.model.AuthToken;
import app.model.Organization;
import app.model.SessionManager2;
import app.model.User;
import app.repository.OrgRepository;
import app.repository.RecentUserRepository;
import app.resources.ThemeColors;
import app.util3.AppHelper;
import app.util3.BundleUtils;
import app.util3.DialogHelper;
import app.util3.EventLogger;
import app.util3.LogUtils;
import app.util3.RemoteConfigLoader;
import app.util3.ResponseParser;
import app.prefs.PrefsStore;
import splash.SplashScreen;

import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiResponse;

public class AppStartActivity extends BaseActivity
{
    /**
     * Polled by the system splash's keep-on-screen condition, so it only matters on the
     * non-branded path; every exit or error path sets it false to release the splash.
     */
    private boolean keepSplashOnScreen = true;
    /**
     * Target chosen by navigateNext; it stays null when navigation happens elsewhere, as in the
     * token refresh path, so navigateNext then starts nothing.
     */
    private Intent pendingIntent;
    private SessionManager2 sessionManager;
    private Organization organization;
    /**
     * Set once handleDeepLink has forwarded the launch, so a later navigateNext does not open a
     * second screen.
     */
    private boolean deepLinkHandled = false;
    private CustomSplashScreenBinding binding;
    /**
     * Launch extras; a "viaFCM" key here makes the landing screen receive them and logs a
     * push-notification click.
     */
    private Bundle intentExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        organization = new OrgRepository().getCurrentOrg();
        sessionManager = ((BaseApplication) this.getApplication()).getUserSession();

        // Throws if the theme provides no action bar, rather than failing later.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // The branded splash needs an organization, a logged-in session and that organization
        // being enabled; failing any one falls back to the system splash.
        if (organization != null && sessionManager.isLoggedIn()
                && new OrgRepository().isOrgEnabled(organization.getId()))
        {
            ThemeColors orgColors = new ThemeColors(this);
            binding = CustomSplashScreenBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            View containerView = binding.container;
            ImageView imageLogoView = binding.customSplashScreenImage;

            AppHelper.loadOrgLogoOrInitials(this, imageLogoView, null, true);
            containerView.setBackgroundColor(orgColors.getColor("lowlight"));

            Handler handler = new Handler();
            // A Handler created without a looper uses this (main) thread's looper, so
            // proceedStartup runs on the UI thread after the delay.
            handler.postDelayed(this::proceedStartup, 3000);
        }
        else
        {
            // The condition is re-checked by the splash screen, so it dismisses only once
            // keepSplashOnScreen turns false.
            splashScreen.setKeepOnScreenCondition(this::shouldKeepSplashOnScreen);
            proceedStartup();
        }
    }

    private void proceedStartup()
    {
        // Cleared so a target chosen by an earlier navigateNext is not reused.
        pendingIntent = null;
        readIntentExtras();
        handleDeepLink();
    }

    private void readIntentExtras()
    {
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            intentExtras = getIntent().getExtras();
        }
    }

    private void handleDeepLink()
    {
        // An app-domain link needs extras, a non-null URI and a matching domain; an auth callback
        // URI qualifies on its own, with no extras needed.
        if ((getIntent().getExtras() != null && getIntent().getData() != null &&
                 AppHelper.isAppDomainLink(getIntent().getData().toString())) ||
            AppHelper.hasAuthCallbackParams(getIntent().getData()))
        {
            deepLinkHandled = true;
            keepSplashOnScreen = false;
            Intent intent = new Intent(this, DynamicLinkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (AppHelper.hasAuthCallbackParams(getIntent().getData()))
            {
                // For an auth callback only the URI string is passed on. For other links all
                // extras and the link itself are forwarded.
                intent.putExtra("sso_uri", getIntent().getData().toString());
            }
            else
            {
                intent.putExtras(getIntent().getExtras()).setData(getIntent().getData());
            }

            // Zero animation ids suppress the transition so the hand-off from the splash shows no
            // animation.
            overridePendingTransition(0, 0);
            keepSplashOnScreen = false;
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Its completion only copies values into PrefsStore; navigation is driven by the second
        // fetch in fetchRemoteConfig.
        loadRemoteConfigValues();
        if (AppHelper.isGooglePlayAvailable(this))
        {
            fetchRemoteConfig();
            RemoteConfigLoader.fetchConfig(this);
        }
        else
        {
            AppHelper.showLongToast(this, getString(R.string.google_service_not_available));
            // Without Play services remote config is skipped and navigation is scheduled directly,
            // so the force-update check never runs.
            scheduleNavigation();
        }
    }

    private void loadRemoteConfigValues()
    {
        FirebaseRemoteConfig firebaseRemoteConfig = getBaseApplication().getRemoteConfig();

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task ->
        {
            storeRemoteConfigValues(firebaseRemoteConfig, task);
        });
    }

    private void fetchRemoteConfig()
    {
        FirebaseRemoteConfig firebaseRemoteConfig = ((BaseApplication) this.getApplicationContext()).getRemoteConfig();
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task ->
        {
            handleRemoteConfig(firebaseRemoteConfig, task);
        });
    }

    private void handleRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig, Task<Boolean> task)
    {
        if (task.isSuccessful())
        {
            // Performance collection follows the remote flag on each successful fetch.
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(firebaseRemoteConfig.getBoolean("android_perf_collection_enabled"));
            int minVersion = (int) firebaseRemoteConfig.getLong("android_min_version");
            // Worked case: a remote minimum of 6500 opens the force-update dialog and stops
            // navigation here; 6483 or lower proceeds. The long is cast to int before comparing.
            if (6483 < minVersion)
            {
                DialogHelper.openForceUpdate(this.getApplicationContext());
            }
            else
            {
                scheduleNavigation();
            }
        }
        else
        {
            // A failed fetch does not block startup; navigation continues with no version check.
            scheduleNavigation();
        }
    }

    private static void storeRemoteConfigValues(FirebaseRemoteConfig firebaseRemoteConfig, Task<Boolean> task)
    {
        // Copies two remote string values into PrefsStore so other screens can read them without
        // the config object.
        PrefsStore.putString("org_cache_force_updated_at", firebaseRemoteConfig.getString("org_cache_force_updated_at"));
        PrefsStore.putString("ask_rapl_support_domains", firebaseRemoteConfig.getString("ask_rapl_support_domains"));
    }

    private void handleRequestError(Integer code, SessionManager2 sessionManager)
    {
        // A null code falls to the network-timeout branch. For example 401 logs the user out,
        // while 500 only shows the timeout toast and releases the splash.
        if (code != null && (code == 400 || code == 401 || code == 403))
        {
            AppHelper.showLongToast(this, getString(R.string.login_again));
            sessionManager.logout(this);
        }
        else
        {
            AppHelper.showLongToast(this, getString(R.string.error_network_timeout));
            keepSplashOnScreen = false;
        }
    }

    private void handleLoginResponse(ApiResponse response, SessionManager2 sessionManager)
    {
        try
        {
            // The user's id is added to the parsed JSON so AuthToken.fromJson sees it alongside
            // the refreshed token fields.
            JSONObject jsonObject = ResponseParser.parseResponse(response);

            User user = sessionManager.getUserProfile();
            jsonObject.put("id", user.getId());
            user.setToken(AuthToken.fromJson(jsonObject));
            sessionManager.setUserProfile(user);

            Intent intent = new Intent(this, UserLandActivity.class);
            // A push-notification launch is logged and its extras forwarded so the landing screen
            // can act on them.
            if (BundleUtils.hasKey(intentExtras, "viaFCM"))
            {
                EventLogger.create(this, EventLogger.EventName.PUSH_NOTIFICATION_CLICKED).send();
                intent = new Intent(this, UserLandActivity.class);
                intent.putExtras(intentExtras);
            }

            // Queues a profile sync before leaving, matching the non-refresh landing path in
            // routeLoggedInUser.
            AppHelper.enqueueProfileSync(getApplicationContext());
            startActivity(intent);
            keepSplashOnScreen = false;
            finish();
        }
        catch (IOException | JSONException e)
        {
            // Parse failures leave the user on this screen with a toast; the splash is released so
            // the message is visible.
            LogUtils.logMessage(android.util.Log.getStackTraceString(e));
            AppHelper.showToast(this, e.getMessage());
            keepSplashOnScreen = false;
        }
    }

    private void showErrorOnUi(Integer code, SessionManager2 sessionManager)
    {
        // The refresh callback may arrive off the main thread, and toasts and logout need the UI
        // thread.
        runOnUiThread(() -> handleRequestError(code, sessionManager));
    }

    private boolean shouldKeepSplashOnScreen() { return keepSplashOnScreen; }

    private void scheduleNavigation()
    {
        // The delay gives the splash a minimum display time before navigateNext picks a screen.
        new Handler().postDelayed(this::navigateNext, 2000);
    }

    private void navigateNext()
    {
        // A pending force update stops all routing, even for deep links.
        if (checkApiDeprecation()) return;
        if (deepLinkHandled) return;
        // The branded splash runs proceedStartup after this, so the launch extras (a tapped push
        // notification's) are read here as well.
        readIntentExtras();

        String domain = null;
        if (organization != null)
        {
            domain = organization.getDomain();
        }

        // Order matters: a logged-in session wins over a saved domain, and a non-empty domain wins
        // over the organization picker.
        if (sessionManager.isLoggedIn())
        {
            routeLoggedInUser();
        }
        else if (domain != null && !domain.isEmpty())
        {
            RecentUserRepository recentUserRepository = new RecentUserRepository();
            // With no remembered users for the domain the login screen opens; otherwise the
            // recent-user chooser does.
            if (recentUserRepository.getRecentUsersByDomain(organization.getDomain()).isEmpty())
            {
                pendingIntent = new Intent(this, PrincipalActivity.class);
            }
            else
            {
                pendingIntent = new Intent(this, RecentUserActivity.class);
            }
        }
        else
        {
            pendingIntent = new Intent(this, OrganizationActivity.class);
        }

        if (pendingIntent != null)
        {
            keepSplashOnScreen = false;
            startActivity(pendingIntent);
            finish();
        }
    }

    private void routeLoggedInUser()
    {
        // A missing token is treated like a 400 error, which logs the user out.
        if (sessionManager.getUserProfile().getToken() == null)
        {
            showErrorOnUi(400, sessionManager);
        }
        else if (sessionManager.getUserProfile().getToken().shouldRefresh() &&
            AppHelper.isNetworkAvailable(this))
        {
            // The asynchronous refresh leaves pendingIntent null, so handleLoginResponse or
            // showErrorOnUi finishes the flow.
            new AccountApi(getApplicationContext()).refreshToken(sessionManager.getUserProfile().getToken().getRefreshToken(),
                new ApiResultCallback<ApiResponse>()
                {
                    @Override
                    public void onSuccess(ApiResponse response)
                    {
                        handleLoginResponse(response, sessionManager);
                    }

                    @Override
                    public void onFailure(Integer code, String error)
                    {
                        showErrorOnUi(code, sessionManager);
                    }
                });
        }
        else if (sessionManager.getUserProfile().getToken().isExpired())
        {
            AppHelper.showLongToast(this, getString(R.string.login_again));
            sessionManager.logout(this);
        }
        else
        {
            AppHelper.enqueueProfileSync(getApplicationContext());
            pendingIntent = new Intent(this, UserLandActivity.class);
            if (BundleUtils.hasKey(intentExtras, "viaFCM"))
            {
                EventLogger.create(this, EventLogger.EventName.PUSH_NOTIFICATION_CLICKED).send();
                pendingIntent.putExtras(intentExtras);
            }
        }
    }

    /**
     * Returns true only when a deprecation is flagged for version 6483 or above. A flagged version
     * below 6483, or no flag with a version below 6483 (including the default 0), clears the
     * stored deprecation state. No flag with a version of 6483 or more leaves it stored.
     */
    private boolean checkApiDeprecation()
    {
        boolean apiDeprecated = PrefsStore.getBoolean("api_deprecated", false);
        int deprecationVersion = PrefsStore.getInt("api_deprecation_version", 0);
        if (apiDeprecated)
        {
            if (6483 <= deprecationVersion)
            {
                DialogHelper.openForceUpdate(this.getApplicationContext());
                return true;
            }

            clearApiDeprecation();
        }
        else if (6483 > deprecationVersion)
        {
            clearApiDeprecation();
        }
        return false;
    }

    /**
     * Resets every deprecation-related key, so the popup state and the force-update check both
     * start from a clean state.
     */
    private void clearApiDeprecation()
    {
        PrefsStore.putString("api_deprecation_date_utc", null);
        PrefsStore.putInt("api_deprecation_version", 0);
        PrefsStore.putString("update_popup_last_shown_date_utc", null);
        PrefsStore.putBoolean("api_deprecated", false);
        PrefsStore.putBoolean("should_show_api_deprecation_popup", false);
    }
}
