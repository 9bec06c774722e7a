package in.galrelix.rapl;

import app.content.AssessmentLoader;
import app.content.FirebaseNotificationHandler;
import app.content.NotificationHandler;
import app.content.OrgSettingsLoader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.h_2;

import playservices.PlayServicesAvailability;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.c_2;

import app.model.AuthToken;
import app.model.Notification;
import model.UserSession;
import app.repository.FirebaseNotificationRepository;
import app.repository.OrgRepository;
import app.dao.DaoSession;
import app.dao.DatabaseSchema;
import app.util3.DownloadManager;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.AppHelper;
import app.util3.DatabaseMigrationHelper;
import app.util3.NetworkStatus;
import app.util3.OrgUtils;
import app.resources.AppFlags;
import app.resources.ClientFactory;
import app.resources.TextStyler;
import resources.WorkerHelper;
import app.prefs.PrefsStore;
import app.prefs.DataStoreHolder;
import base.BaseActivity;
import app.util.Constants;
import app.ids.AttemptsChangedEvent;
import rapl.models.BuildType;
import enums.NotificationScenario;
import events.ResetLanguageEvent;
import events.NotificationDismissedEvent;
import injection.Injector;
import injection.InjectorFactory;
import listeners.SnapshotError;
import listeners.SnapshotListener;
import broadcast.LocalBroadcasts;
import security.SecurityProviderInstaller;
import splits.SplitLoader;
import evictors.DownloadCacheEvictor;
import dbprovider.CacheDatabaseProvider;
import pinningreports.PinningReport;
import remoteconfig.RemoteConfigSettings;

import in.galrelix.rapl.activities.security.SecureConnectionAlertActivity;
import in.galrelix.rapl.exceptions.OrgNotFoundException;
import in.galrelix.rapl.jni.RaplJni;
import in.galrelix.rapl.workers.GetUserProfileWorker;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.ThreadMode;

import qk.l_2;

import pinning.PinningUtils;
import moduleinstall.ModuleInstallComponent;
import moduleinstall.ModuleInstallHelper;

/**
 * Startup order in onCreate matters. The database is opened before anything that calls
 * getUserSession, and sortThreshold is read before the notification listener is attached.
 */
public class BaseApplication extends InjectingApplication {

    public static final String userAgent = AppHelper.getUserAgent();
    private static final String TAG = ModuleInstallComponent.class.getSimpleName();
    private static DaoSession daoSession;
    private static boolean testMode = false;
    private final Intent connectivityIntent = new Intent("CONNECTIVITY_CHANGE");
    private Cache downloadCache;
    private File storageDirectory;
    private boolean notificationsSubscribed = false;
    private Injector injector;
    private String currentActivityName = null;
    private String userLanguage = null;
    private boolean profileSyncPending = true;
    private boolean orgSettingSyncPending = true;
    private c_2 firebaseDatabase;
    private SnapshotListener dataListener;
    private FirebaseAnalytics analytics;
    private com.google.firebase.remoteconfig.a_2 remoteConfig;
    private long sortThreshold;
    private DownloadManager storageHelper;

    /**
     * Both gaining and losing a network send the same bare intent with no network details, so
     * receivers must query the current state themselves.
     */
    private void registerConnectivityCallback() {
        ConnectivityManager.NetworkCallback networkCallback =
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        sendBroadcast(connectivityIntent);
                    }

                    @Override
                    public void onLost(Network network) {
                        sendBroadcast(connectivityIntent);
                    }
                };

        ConnectivityManager cm = (ConnectivityManager)
                getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }
    }

    /**
     * Opens whichever database file this build uses and stores the session in the static
     * daoSession. getDaoSession and getUserSession return null until this has run.
     */
    private static void initDatabase(BaseApplication mInstance) throws IOException {
        String databaseName;
        org.greenrobot.greendao.database.b_2 helper;
        BuildType buildType = BuildType.DEBUG;

        if (buildType.getValue().equals("release") &&
                AppFlags.enabled) {
            helper = new DatabaseMigrationHelper(mInstance, "mobile2");
            daoSession = new DatabaseSchema(helper.getWritableDatabase()).newSession();
            return;
        }

        // Each branch below first moves any file left under the other name, so data survives a
        // switch between the two file names.
        SQLiteDatabase.I0(mInstance);

        RaplJni raplJni = new RaplJni();
        String databaseKey = raplJni.ygQQEpVdoi();

        if (buildType.getValue().equals("release")) {
            migrateRaplDatabase(mInstance, databaseKey);
            databaseName = "mobile2";
            helper = new DatabaseMigrationHelper(mInstance, databaseName);
            daoSession = new DatabaseSchema(helper.getWritableDatabase()).newSession();
        } else {
            migrateMobile2Database(mInstance, databaseKey);
            databaseName = "rapl";
            helper = new DatabaseMigrationHelper(mInstance, databaseName);
            daoSession = new DatabaseSchema(helper.g(databaseKey)).newSession();
        }
    }

    // Exports the plaintext "mobile2" database into an encrypted "rapl" database.
    private static void migrateMobile2Database(BaseApplication mInstance, String databaseKey) throws IOException {
        File oldFile = mInstance.getDatabasePath("mobile2");
        if (oldFile.exists()) {
            // The export goes to a temp file in the cache directory. The live path is only
            // replaced by the rename after the export has completed.
            File newFile = File.createTempFile("sqlcipherutils", "tmp", mInstance.getCacheDir());
            SQLiteDatabase db = SQLiteDatabase.O0(
                    oldFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
            db.W0(String.format(
                    "ATTACH DATABASE '%s' AS encrypted KEY '%s';",
                    newFile.getAbsolutePath(), databaseKey));
            db.W0("SELECT sqlcipher_export('encrypted')");
            db.W0("DETACH DATABASE encrypted;");
            // userVersion is read before closing and applied to the reopened new file, so the
            // version value survives the export.
            int userVersion = db.E0();
            db.close();

            db = SQLiteDatabase.O0(
                    newFile.getAbsolutePath(), databaseKey, null, SQLiteDatabase.OPEN_READWRITE);
            db.b1(userVersion);
            db.close();
            // The old file is deleted before the rename. A failure of either step throws, which
            // aborts startup through onCreate.
            if (oldFile.delete()) {
                if (!newFile.renameTo(new File(mInstance.getDatabasePath("rapl").getAbsolutePath()))) {
                    throw new RuntimeException();
                }
                mInstance.getDatabasePath("mobile2-journal").delete();
            } else {
                throw new RuntimeException();
            }
        }
    }

    // Exports the encrypted "rapl" database into a "mobile2" database.
    private static void migrateRaplDatabase(BaseApplication mInstance, String databaseKey) throws IOException {
        File oldFile = mInstance.getDatabasePath("rapl");
        if (oldFile.exists()) {
            // Mirror of migrateMobile2Database with the file names swapped: export to a temp file,
            // carry userVersion, delete the old file, rename.
            File newFile = File.createTempFile("sqlcipherutils", "tmp", mInstance.getCacheDir());
            SQLiteDatabase db = SQLiteDatabase.O0(
                    oldFile.getAbsolutePath(), databaseKey, null, SQLiteDatabase.OPEN_READWRITE);
            db.W0(String.format(
                    "ATTACH DATABASE '%s' AS plaintext KEY '%s';",
                    newFile.getAbsolutePath(), databaseKey));
            db.W0("SELECT sqlcipher_export('plaintext')");
            db.W0("DETACH DATABASE plaintext;");
            int userVersion = db.E0();
            db.close();

            db = SQLiteDatabase.O0(
                    newFile.getAbsolutePath(), databaseKey, null, SQLiteDatabase.OPEN_READWRITE);
            db.b1(userVersion);
            db.close();
            if (oldFile.delete()) {
                if (!newFile.renameTo(new File(mInstance.getDatabasePath("mobile2").getAbsolutePath()))) {
                    throw new RuntimeException();
                }
                mInstance.getDatabasePath("rapl-journal").delete();
            } else {
                throw new RuntimeException();
            }
        }

    }

    private void initSettings() {
        DataStoreHolder dataStoreHolder = new DataStoreHolder(this);
        PrefsStore.init(dataStoreHolder.getDataStore2());
    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void initFirebaseDatabase() {
        // Returns early on repeat calls, so setup runs at most once per instance.
        if (firebaseDatabase != null) return;

        com.google.firebase.f_2.q(this);
        firebaseDatabase = c_2.c();
        firebaseDatabase.h(true);
    }

    /**
     * The report receiver is registered whether or not pinning is initialized here.
     */
    private void initTrustKit(Context context) {
        if (!AppFlags.enabled) {
            PinningUtils.initialize(context);
        }

        TrustKitReportReceiver trustKitReportReceiver = new TrustKitReportReceiver();
        LocalBroadcasts.getInstance(context)
                .registerReceiver(trustKitReportReceiver, new IntentFilter("com.datatheorem.android.trustkit.reporting.BackgroundReporter:REPORT_VALIDATION_EVENT"));
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivityName = activity.getClass().getCanonicalName();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Throws and catches an exception only to capture the current call stack. Any frame whose
     * class name contains "xposed" aborts with a RuntimeException.
     */
    private void detectHooking() {
        try {
            throw new Exception();
        } catch (Exception e) {
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().contains("xposed")) {
                    throw new RuntimeException();
                }
            }
        }
    }

    private void notifyTestEvent(Notification notification, boolean switchToAnswerReview) {
        qk.c_2.c().p(new AttemptsChangedEvent());
        new AssessmentLoader(getApplicationContext(), notification.getPayloadId(), switchToAnswerReview, false).fetchAssessment();
    }

    public static void setTestMode(boolean testMode) {
        BaseApplication.testMode = testMode;
    }

    /**
     * Both failures are logged and startup continues. Only the repairable case also shows a dialog
     * with the status code from the exception.
     */
    private void initPlayServices() {
        try {
            SecurityProviderInstaller.install(this);
        } catch (GooglePlayServicesRepairableException e) {
            final int connectionStatusCode = e.a();
            PlayServicesAvailability psa = PlayServicesAvailability.getInstance();
            psa.showErrorDialog(this, connectionStatusCode);
            LogUtils.logMessage(Log.getStackTraceString(e));
        } catch (GooglePlayServicesNotAvailableException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Split loading is skipped when running in the module process.
        if (!ModuleInstallHelper.isModuleProcess(this)) {
            SplitLoader.install(this);
        }
    }

    /**
     * Precondition: context must be a BaseActivity with a logged-in profile, otherwise the cast or
     * the profile lookup fails.
     */
    private androidx.media3.datasource.f_2 createHttpDataSourceFactory(Context context) {
        androidx.media3.datasource.c_2.b_2 httpDataSourceFactory = new androidx.media3.datasource.c_2.b_2();
        httpDataSourceFactory.d(userAgent);

        UserSession userSession = ((BaseActivity) context).getBaseApplication().getUserSession();
        AuthToken authToken = userSession.getUserProfile().getAuthToken();
        Map<String, String> requestProperties = new HashMap<>();
        // Header value is "<tokenType> <accessToken>", for example "Bearer abc123".
        requestProperties.put("Authorization", authToken.getTokenType() + " " + authToken.getAccessToken());
        httpDataSourceFactory.c(requestProperties);

        return httpDataSourceFactory;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first, so a matching stack aborts before any other setup.
        detectHooking();
        initTrustKit(getApplicationContext());

        // Initialize Firebase
        initFirebaseDatabase();
        initAnalytics();
        initSettings();

        enableCrashlytics();

        ClientFactory.init(this);
        ModuleInstallHelper.isModuleProcess(this);

        // An IOException from opening or migrating the database is logged, then rethrown unchecked
        // so the app does not start without a session.
        try {
            initDatabase(this);
        } catch (IOException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            throw new RuntimeException();
        }
        updateCrashlyticsUserId();

        initPlayServices();
        qk.c_2.c().r(this);

        FontManager.init(this);

        // Under tests sortThreshold keeps its default of 0, so no notification is filtered out by
        // it.
        if (!AppHelper.isRunningInTest()) {
            FirebaseNotificationRepository repository = FirebaseNotificationRepository.getInstance();
            sortThreshold = repository.getLatestSortId();
        }

        subscribeToNotifications();
        registerActivityCallbacks();
        registerConnectivityCallback();
        NetworkStatus.getInstance().watchNetwork(this);
        TextStyler.init(this);

        subscribeToUserSavepoints();
        subscribeToOrgSavepoints();
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onUserLanguageUpdatedEvent(ResetLanguageEvent event) {
        String language;
        // A null language in the event falls back to the stored profile's language. Only the
        // preference is written; userLanguage is left as it was.
        if (event.getLanguage() != null) {
            language = event.getLanguage();
        } else {
            language = getUserSession().getUserProfile().getLanguage();
        }
        setDefaultLanguage(language);
    }

    public androidx.media3.datasource.a_2.a_3 createCacheDataSource(Context context) {
        return createCacheDataSourceFactory(
                new androidx.media3.datasource.b_2.a_2(context, createHttpDataSourceFactory(context)), getDownloadCache());
    }

    private static androidx.media3.datasource.cache.a_2.c_2 createCacheDataSourceFactory(
            androidx.media3.datasource.a_2.a_3 upstreamFactory,
            Cache cache) {
        return new androidx.media3.datasource.cache.a_2.c_2()
                .d(cache)
                .g(upstreamFactory)
                .e(null)
                .f(2);
    }

    /**
     * Synchronized so concurrent first calls create exactly one cache instance for the downloads
     * directory.
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getStorageDirectory(), "downloads");
            CacheDatabaseProvider databaseProvider =
                    new ExoCacheDatabaseHelper(this);
            downloadCache = new h_2(downloadContentDirectory, new DownloadCacheEvictor(), databaseProvider);
        }
        return downloadCache;
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable; internal files
     * storage is the fallback. The result is cached after the first call.
     */
    private File getStorageDirectory() {
        if (storageDirectory == null) {
            storageDirectory = getExternalFilesDir(null);
            if (storageDirectory == null) {
                storageDirectory = getFilesDir();
            }
        }
        return storageDirectory;
    }

    public DownloadManager getStorageHelper() {
        if (storageHelper == null) storageHelper = new DownloadManager(getApplicationContext());
        return storageHelper;
    }

    public Injector getInjector2() {
        if (injector == null) {
            injector = InjectorFactory.create(this);
        }
        return injector;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public com.google.firebase.database.b_2 getDatabaseReference(String reference) {
        return firebaseDatabase.f(reference);
    }

    public SnapshotListener getDataListener() {
        if (dataListener == null) {
            dataListener = new FirebaseDataListener();
        }
        return dataListener;
    }

    public com.google.firebase.remoteconfig.a_2 getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = com.google.firebase.remoteconfig.a_2.m();
            RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder().build();
            remoteConfig.y(configSettings);
            remoteConfig.A(R.xml.remote_config_defaults);
        }

        return remoteConfig;
    }

    public UserSession getUserSession() {
        return UserSession.getInstance(getDaoSession());
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public String getCurrentLanguage() {
        return userLanguage;
    }

    /**
     * The pause is one-shot. onChildChanged skips the next matching change and then sets the flag
     * back to true.
     */
    public void pauseOrgSettingSync() {
        orgSettingSyncPending = false;
    }

    public void pauseProfileSync() {
        profileSyncPending = false;
    }

    /**
     * A logged-out state reports the id "0".
     */
    public void updateCrashlyticsUserId() {
        if (getUserSession().isLoggedIn()) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(getUserSession().getUserProfile().getId()));
        } else {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(0));
        }
    }

    public void setCurrentLanguage(String language) {
        this.userLanguage = language;
    }

    public void setNotificationsSubscribed(boolean notificationsSubscribed) {
        this.notificationsSubscribed = notificationsSubscribed;
    }

    public void setDefaultLanguage(String language) {
        PrefsStore.putString("rapl_default_language", language);
    }

    public void resumeOrgSettingSync() {
        orgSettingSyncPending = true;
    }

    public void resumeProfileSync() {
        profileSyncPending = true;
    }

    private void enableCrashlytics() {
        if (BuildType.RELEASE.getValue().equals("release")) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
    }

    /**
     * The flag stops a second listener from being attached. Nothing is attached while logged out,
     * so this must be called again after login.
     */
    public void subscribeToNotifications() {
        if (!notificationsSubscribed && getUserSession().isLoggedIn()) {
            final com.google.firebase.database.b_2 mDatabase = getDatabaseReference("notifications/" +
                    getUserSession().getUserProfile().getId());

            mDatabase.e("sort_id").a(getDataListener());
            notificationsSubscribed = true;
        }
    }

    public void subscribeToOrgSavepoints() {
        // The flag is reset even when there is no org to subscribe to. An org id of 0 counts as no
        // org.
        orgSettingSyncPending = true;
        OrgRepository orgRepository = new OrgRepository();
        if(orgRepository.getCurrentOrg() == null || 
                0L == orgRepository.getCurrentOrg().getId()) {
            return;
        }

        // The notification, user-savepoint and org-savepoint paths all share the one listener from
        // getDataListener. Its callbacks tell the sources apart only by snapshot content and key.
        com.google.firebase.database.b_2 mDatabase = getDatabaseReference("savepoints/orgs/" +
                orgRepository.getCurrentOrg().getId());
        mDatabase.a(getDataListener());
    }

    public void subscribeToUserSavepoints() {
        if(getUserSession().isLoggedIn()) {
            com.google.firebase.database.b_2 mDatabase = getDatabaseReference("savepoints/users/" +
                    getUserSession().getUserProfile().getId());
            mDatabase.a(getDataListener());
        }
    }

    /**
     * Shared by every subscription path. Events from any of them arrive here.
     */
    class FirebaseDataListener implements SnapshotListener {

        @Override
        public void onChildAdded(com.google.firebase.database.a_2 dataSnapshot, String s) {
            if(!dataSnapshot.h("sort_id")) {
                return;
            }

            com.google.firebase.database.a_2 sortSnapshot = dataSnapshot.b("sort_id");
            Object sortId = sortSnapshot.f();
            if(sortId == null) {
                LogUtils.logWithLevel(Log.WARN, TAG, "dataSnapshot has no SORT_ID");
                return;
            }

            // Entries whose absolute sort_id is below the latest id stored when the app started
            // are skipped. For example, with a threshold of 120, ids 50 and -50 are ignored and
            // 130 is handled. sort_id must be a Long or the cast throws.
            if (Math.abs((Long) sortId) < sortThreshold) {
                return;
            }

            Notification notification = Notification.fromSnapshot(dataSnapshot);
            // Scenario actions run only for unviewed notifications; other scenarios take no
            // action. processNotification below runs for every notification that passed the
            // threshold.
            if (!notification.isViewed()) {
                switch (NotificationScenario.fromValue(notification.getScenario())) {
                    case NEW_TEST:
                    case RETAKE_TEST:
                        notifyTestEvent(notification, false);
                        break;
                    case TEST_ANSWERS_REVEALED:
                        notifyTestEvent(notification, true);
                        break;
                    case NEW_QUESTION:
                        new FirebaseNotificationHandler(getApplicationContext(),
                                notification).loadAction();
                        break;
                    case TEST_UNLOCKED:
                        new AssessmentLoader(getApplicationContext(),
                                notification.getPayloadId(), false, true).fetchAssessment();
                        break;
                }
            }

            new NotificationHandler(notification).processNotification();
        }

        @Override
        public void onChildChanged(com.google.firebase.database.a_2 dataSnapshot, String s) {
            // A change is acted on only while sync is on and the value differs from the last
            // stored one. The value must be a String. It is stored only when work was started, so
            // a skipped value can still trigger later.
            if (Objects.equals(dataSnapshot.d(), "profile")) {
                String lastUpdate = PrefsStore.getString("last_profile_update", "");
                if (profileSyncPending && !Objects.equals(lastUpdate, dataSnapshot.f())) {
                    AppHelper.scheduleWorkers(getApplicationContext(),
                            WorkerHelper.createWorkers(GetUserProfileWorker.class));
                    PrefsStore.putString("last_profile_update", (String) dataSnapshot.f());
                }
                profileSyncPending = true;
            } else if (Objects.equals(dataSnapshot.d(), "setting")) {
                String lastUpdate = PrefsStore.getString("last_org_setting_update", "");
                if (orgSettingSyncPending && !Objects.equals(lastUpdate, dataSnapshot.f())) {
                    new OrgSettingsLoader(getApplicationContext()).fetchOrgSettings();
                    PrefsStore.putString("last_org_setting_update", (String) dataSnapshot.f());
                }
                orgSettingSyncPending = true;
            }
        }

        /**
         * Fires for removals on any subscribed path, and the key is passed on as a notification
         * id.
         */
        @Override
        public void onChildRemoved(com.google.firebase.database.a_2 dataSnapshot) {
            FirebaseNotificationRepository.getInstance()
                    .dismissNotification(dataSnapshot.d());
            qk.c_2.c().m(new NotificationDismissedEvent(dataSnapshot.d()));
        }

        @Override
        public void onChildMoved(com.google.firebase.database.a_2 dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(SnapshotError databaseError) {
        }
    }

    /**
     * The alert is shown even when the report extra is missing. If no org is found, nothing is
     * shown and the failure is only logged.
     */
    static class TrustKitReportReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PinningReport report = (PinningReport) intent.getSerializableExtra("Report");

            if (report != null) {
                LogUtils.logMessage(report.toString());
            } else {
                LogUtils.logWithLevel(Log.ERROR,"CERTIFICATE_PINNING","Unknown pinning failure");
            }

            Intent alertIntent = new Intent(context, SecureConnectionAlertActivity.class);
            try {
                alertIntent.putExtra("domainName", OrgUtils.getOrg().getDomainName());
                // NEW_TASK is required because this starts an activity from a non-activity
                // context.
                alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alertIntent);
            } catch (OrgNotFoundException ex) {
                LogUtils.logMessage(ex.getMessage());
                ex.printStackTrace();

            }

        }
    }

    static class ExoCacheDatabaseHelper extends org.greenrobot.greendao.database.b_2
            implements CacheDatabaseProvider {
        ExoCacheDatabaseHelper(Context c) {
            super(c, "EXOPlayerCacheDB", Constants.DEFAULT_ONE.intValue());
        }
    }
}
