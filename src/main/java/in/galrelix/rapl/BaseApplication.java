/*
 * Sets up the app process at start. It checks the call stack for hooking frameworks, configures
 * certificate pinning, Firebase, preferences and crash reporting, and opens the greenDAO session,
 * converting between the "mobile2" and "rapl" database files where needed. It then attaches
 * Firebase listeners for the user's notifications and for user and org savepoints. One shared
 * FirebaseDataListener receives events from all of those references and tells them apart by
 * content: added children with a sort_id are handled as notifications, and changed children keyed
 * "profile" or "setting" trigger refreshes. Static state such as instance and daoSession is usable
 * only after onCreate has run, and several getters create their object on first use and then reuse
 * it.
 */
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

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.database.DatabaseProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.reporting.PinningFailureReport;

import app.model.AuthToken;
import app.model.Notification;
import app.model.SessionManager2;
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
import app.util3.TextStyler;
import app.prefs.PrefsStore;
import app.prefs.DataStoreHolder;
import base.BaseActivity;
import app.util.Constants;
import app.ids.AttemptsChangedEvent;
import rapl.models.BuildType;
import enums.NotificationDestination;
import events.ResetLanguageEvent;
import events.NotificationDismissedEvent;

import in.galrelix.rapl.activities.security.SecureConnectionAlertActivity;
import in.galrelix.rapl.exceptions.OrgNotFoundException;
import in.galrelix.rapl.jni.RaplJni;
import in.galrelix.rapl.workers.GetUserProfileWorker;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import moduleinstall.ModuleInstallComponent;
import moduleinstall.ModuleInstallHelper;

public class BaseApplication extends InjectingApplication {

    public static final String userAgent = AppHelper.getUserAgent();
    private static final String TAG = ModuleInstallComponent.class.getSimpleName();
    private static BaseApplication instance;
    /**
     * Shared by every caller through getDaoSession and getUserSession, so all repositories work on
     * the same session.
     */
    private static DaoSession daoSession;
    private static boolean testMode = false;
    /**
     * One reusable intent is broadcast both when a network appears and when one is lost; it
     * carries no payload saying which, so receivers must re-check connectivity themselves.
     */
    private final Intent connectivityIntent = new Intent("CONNECTIVITY_CHANGE");
    private Cache downloadCache;
    private File storageDirectory;
    /**
     * Guards subscribeToNotifications so the notifications listener is attached once per process,
     * unless the flag is reset through setNotificationsSubscribed.
     */
    private boolean notificationsSubscribed = false;
    private AppUpdateManager injector;
    /**
     * Written on every activity start and by setCurrentScreen; whichever ran last wins.
     */
    private String currentActivityName = null;
    private String userLanguage = null;
    /**
     * While true, the next "profile" change from Firebase may schedule a refresh; pauseProfileSync
     * clears it, and onChildChanged sets it back after one change, so a pause skips exactly one
     * update.
     */
    private boolean profileSyncPending = true;
    private boolean orgSettingSyncPending = true;
    private FirebaseDatabase firebaseDatabase;
    private ChildEventListener dataListener;
    private FirebaseAnalytics analytics;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Sort id of the newest locally stored notification at startup; onChildAdded drops children
     * whose absolute sort_id is below it. It stays 0 when running in tests, which admits every
     * notification.
     */
    private long sortThreshold;
    private DownloadManager storageHelper;

    /**
     * The callback stays registered for the life of the process, since no reference to it is kept
     * for unregistering.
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
        // getSystemService can return null; in that case no connectivity broadcasts are ever sent.
        if (cm != null) {
            cm.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }
    }

    /**
     * Opens the greenDAO session used app-wide, choosing the file name and encryption from the
     * build type and AppFlags.enabled. It must finish before getUserSession is used, which is why
     * onCreate calls it before updateCrashlyticsUserId and the subscriptions.
     */
    private static void initDatabase(BaseApplication mInstance) throws IOException {
        String databaseName;
        DatabaseOpenHelper helper;
        BuildType buildType = BuildType.DEBUG;

        // Unencrypted path: opens "mobile2" directly and returns before the SQLCipher native
        // libraries are loaded or a key is fetched.
        if (buildType.getValue().equals("release") &&
                AppFlags.enabled) {
            helper = new DatabaseMigrationHelper(mInstance, "mobile2");
            daoSession = new DatabaseSchema(helper.getWritableDatabase()).newSession();
            return;
        }

        // SQLCipher's native libraries must be loaded before any SQLCipher database is opened,
        // including the migrations below.
        SQLiteDatabase.loadLibs(mInstance);

        RaplJni raplJni = new RaplJni();
        String databaseKey = raplJni.ygQQEpVdoi();

        // Each migration does nothing when its source file is absent, so after the first
        // successful conversion later launches simply open the target file.
        if (buildType.getValue().equals("release")) {
            migrateRaplDatabase(mInstance, databaseKey);
            databaseName = "mobile2";
            helper = new DatabaseMigrationHelper(mInstance, databaseName);
            daoSession = new DatabaseSchema(helper.getWritableDatabase()).newSession();
        } else {
            migrateMobile2Database(mInstance, databaseKey);
            databaseName = "rapl";
            helper = new DatabaseMigrationHelper(mInstance, databaseName);
            // Opens "rapl" with the same key the migration used, so a file converted from
            // "mobile2" opens with it.
            daoSession = new DatabaseSchema(helper.getEncryptedWritableDb(databaseKey)).newSession();
        }
    }

    // Exports the plaintext "mobile2" database into an encrypted "rapl" database.
    private static void migrateMobile2Database(BaseApplication mInstance, String databaseKey) throws IOException {
        File oldFile = mInstance.getDatabasePath("mobile2");
        // A missing source file means there is nothing to convert, which covers fresh installs and
        // launches after a finished conversion.
        if (oldFile.exists()) {
            // The export goes to a temp file in the cache directory first, so the real "rapl" path
            // appears only once the copy is complete.
            File newFile = File.createTempFile("sqlcipherutils", "tmp", mInstance.getCacheDir());
            SQLiteDatabase db = SQLiteDatabase.openDatabase(
                    oldFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
            // Attaches the empty temp file as an encrypted database under databaseKey;
            // sqlcipher_export then copies the schema and data of the open database into it.
            db.rawExecSQL(String.format(
                    "ATTACH DATABASE '%s' AS encrypted KEY '%s';",
                    newFile.getAbsolutePath(), databaseKey));
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
            db.rawExecSQL("DETACH DATABASE encrypted;");
            // The user_version is read from the source and set on the new file, so the schema
            // version the open helper checks stays the same after conversion.
            int userVersion = db.getVersion();
            db.close();

            db = SQLiteDatabase.openDatabase(
                    newFile.getAbsolutePath(), databaseKey, null, SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(userVersion);
            db.close();
            // Delete-then-rename: if the old file cannot be deleted, or the temp file cannot be
            // moved into place, startup aborts with a RuntimeException. In the rename case the old
            // database has already been deleted.
            if (oldFile.delete()) {
                if (!newFile.renameTo(new File(mInstance.getDatabasePath("rapl").getAbsolutePath()))) {
                    throw new RuntimeException();
                }
                // The journal beside the old file is removed as well; the result of that delete is
                // ignored.
                mInstance.getDatabasePath("mobile2-journal").delete();
            } else {
                throw new RuntimeException();
            }
        }
    }

    // Exports the encrypted "rapl" database into a "mobile2" database.
    private static void migrateRaplDatabase(BaseApplication mInstance, String databaseKey) throws IOException {
        File oldFile = mInstance.getDatabasePath("rapl");
        // Runs in the opposite direction to migrateMobile2Database, with the same temp file,
        // user_version copy, delete-then-rename steps and RuntimeException on a failed delete or
        // rename.
        if (oldFile.exists()) {
            File newFile = File.createTempFile("sqlcipherutils", "tmp", mInstance.getCacheDir());
            SQLiteDatabase db = SQLiteDatabase.openDatabase(
                    oldFile.getAbsolutePath(), databaseKey, null, SQLiteDatabase.OPEN_READWRITE);
            // The new file is attached with the same databaseKey and reopened with it below to set
            // the version.
            db.rawExecSQL(String.format(
                    "ATTACH DATABASE '%s' AS plaintext KEY '%s';",
                    newFile.getAbsolutePath(), databaseKey));
            db.rawExecSQL("SELECT sqlcipher_export('plaintext')");
            db.rawExecSQL("DETACH DATABASE plaintext;");
            int userVersion = db.getVersion();
            db.close();

            db = SQLiteDatabase.openDatabase(
                    newFile.getAbsolutePath(), databaseKey, null, SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(userVersion);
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
        // PrefsStore is static, so setDefaultLanguage and the sync checks in FirebaseDataListener
        // depend on this having run during onCreate.
        PrefsStore.init(dataStoreHolder.getDataStore2());
    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void initFirebaseDatabase() {
        // A repeat call returns early because setPersistenceEnabled must be called before any
        // other use of the FirebaseDatabase instance; calling it later throws.
        if (firebaseDatabase != null) return;

        FirebaseApp.initializeApp(this);
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Keeps synced data on disk, so the listeners attached later also get cached values while
        // offline.
        firebaseDatabase.setPersistenceEnabled(true);
    }

    private void initTrustKit(Context context) {
        // TrustKit is set up from the network security config only when AppFlags.enabled is false;
        // the report receiver below is registered in both cases.
        if (!AppFlags.enabled) {
            TrustKit.initializeWithNetworkSecurityConfiguration(context);
        }

        TrustKitReportReceiver trustKitReportReceiver = new TrustKitReportReceiver();
        // Pinning failures arrive as local broadcasts with this action and are handled by
        // TrustKitReportReceiver.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(trustKitReportReceiver, new IntentFilter("com.datatheorem.android.trustkit.reporting.BackgroundReporter:REPORT_VALIDATION_EVENT"));
    }

    /**
     * Returns null until initDatabase has run in onCreate.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The running application, set at the start of onCreate.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The DAO of the stored push registration token.
     */
    public AbstractDao getTokenDao() {
        return getDaoSession().getFCMTokenDao();
    }

    public static boolean isTestMode() {
        return testMode;
    }

    private void registerActivityCallbacks() {
        // Only onActivityStarted does work: it records the canonical class name, which is null for
        // anonymous or local activity classes.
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
     * Creates an exception only to capture the current call stack. If any frame's class name
     * contains "xposed", startup aborts with a RuntimeException. onCreate runs this first, before
     * any service is configured.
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
        // Posted as sticky, so subscribers that register later still receive the latest one. The
        // assessment named by the payload id is then fetched, and switchToAnswerReview is passed
        // straight through.
        EventBus.getDefault().postSticky(new AttemptsChangedEvent());
        new AssessmentLoader(getApplicationContext(), notification.getPayloadId(), switchToAnswerReview, false).fetchAssessment();
    }

    public static void setTestMode(boolean testMode) {
        BaseApplication.testMode = testMode;
    }

    /**
     * Updates the security provider through Play services. A repairable error shows the user a
     * system notification, and missing Play services only produces a log line, so startup
     * continues either way.
     */
    private void initPlayServices() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            final int connectionStatusCode = e.getConnectionStatusCode();
            GoogleApiAvailability psa = GoogleApiAvailability.getInstance();
            psa.showErrorNotification(this, connectionStatusCode);
            LogUtils.logMessage(Log.getStackTraceString(e));
        } catch (GooglePlayServicesNotAvailableException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Outside the module-install process, SplitCompat gives immediate access to code and
        // resources of on-demand feature modules, so it runs as soon as the base context is
        // attached.
        if (!ModuleInstallHelper.isModuleProcess(this)) {
            SplitCompat.install(this);
        }
    }

    /**
     * Builds the HTTP source for media requests with the app user agent and the signed-in user's
     * authorization header. context must be a BaseActivity or the cast fails. The header is
     * computed once, so a later token change needs a new factory.
     */
    private HttpDataSource.Factory createHttpDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setUserAgent(userAgent);

        SessionManager2 userSession = ((BaseActivity) context).getBaseApplication().getUserSession();
        AuthToken authToken = userSession.getUserProfile().getToken();
        Map<String, String> requestProperties = new HashMap<>();
        // The header value is the token type, a space and the access token; for type "Bearer" and
        // token "abc" it is "Bearer abc".
        requestProperties.put("Authorization", authToken.getTokenType() + " " + authToken.getAccessToken());
        httpDataSourceFactory.setDefaultRequestProperties(requestProperties);

        return httpDataSourceFactory;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance works for code called during startup;
        // InjectingApplication's injection has already run inside super.onCreate.
        instance = this;

        detectHooking();
        initTrustKit(getApplicationContext());

        // Initialize Firebase
        initFirebaseDatabase();
        initAnalytics();
        initSettings();

        enableCrashlytics();

        ClientFactory.init(this);
        ModuleInstallHelper.isModuleProcess(this);

        try {
            // An IO failure while opening or converting the database is logged and turned into a
            // RuntimeException, which ends startup.
            initDatabase(this);
        } catch (IOException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            throw new RuntimeException();
        }
        // Reads the user session, so it must follow initDatabase.
        updateCrashlyticsUserId();

        initPlayServices();
        // Needed for onUserLanguageUpdatedEvent to receive ResetLanguageEvent; non-sticky posts
        // made before this point are not delivered to it.
        EventBus.getDefault().register(this);

        FontManager.init(this);

        if (!AppHelper.isRunningInTest()) {
            FirebaseNotificationRepository repository = FirebaseNotificationRepository.getInstance();
            // Read before subscribeToNotifications so the first onChildAdded calls are already
            // filtered against it.
            sortThreshold = repository.getLatestSortId();
        }

        // Attaches only when a user is logged in; otherwise refreshSession attaches it after
        // sign-in.
        subscribeToNotifications();
        registerActivityCallbacks();
        registerConnectivityCallback();
        NetworkStatus.getInstance().watchNetwork(this);
        TextStyler.init(this);

        subscribeToUserSavepoints();
        subscribeToOrgSavepoints();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLanguageUpdatedEvent(ResetLanguageEvent event) {
        String language;
        if (event.getLanguage() != null) {
            language = event.getLanguage();
        } else {
            language = getUserSession().getUserProfile().getLanguage();
        }
        setDefaultLanguage(language);
    }

    /**
     * Media reads check the download cache first and fall back to the network through the
     * authorized HTTP source for anything not cached.
     */
    public DataSource.Factory createCacheDataSource(Context context) {
        return createCacheDataSourceFactory(
                new DefaultDataSource.Factory(context, createHttpDataSourceFactory(context)), getDownloadCache());
    }

    private static CacheDataSource.Factory createCacheDataSourceFactory(
            DataSource.Factory upstreamFactory,
            Cache cache) {
        // A null write sink makes the cache read-only here: streamed bytes are not added, and only
        // previously downloaded content is served. FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache
        // for the rest of a request after a cache read error.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * Synchronized creation on first use keeps a single SimpleCache, since SimpleCache allows only
     * one instance per directory. NoOpCacheEvictor never removes entries, and the cache index
     * lives in the ExoCacheDatabaseHelper database.
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getStorageDirectory(), "downloads");
            DatabaseProvider databaseProvider =
                    new ExoCacheDatabaseHelper(this);
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), databaseProvider);
        }
        return downloadCache;
    }

    /**
     * Prefers app-specific external storage. getExternalFilesDir returns null when that storage is
     * unavailable, and the internal files directory is used instead. The choice is kept for the
     * rest of the process.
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

    public AppUpdateManager getAppUpdateManager() {
        if (injector == null) {
            injector = AppUpdateManagerFactory.create(this);
        }
        return injector;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * firebaseDatabase is null until initFirebaseDatabase has run in onCreate.
     */
    public DatabaseReference getDatabaseReference(String reference) {
        return firebaseDatabase.getReference(reference);
    }

    /**
     * The same listener instance is attached to notifications and to both savepoint paths, so its
     * callbacks see children from all of them.
     */
    public ChildEventListener getDataListener() {
        if (dataListener == null) {
            dataListener = new FirebaseDataListener();
        }
        return dataListener;
    }

    /**
     * Created once. Settings and the defaults from R.xml.remote_config_defaults are applied
     * asynchronously, so values read right after the first call may not reflect them yet.
     */
    public FirebaseRemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        }

        return remoteConfig;
    }

    public SessionManager2 getUserSession() {
        // Passes the shared daoSession on each call, so it relies on initDatabase having run.
        return SessionManager2.getInstance(getDaoSession());
    }

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public void setCurrentScreen(String name) {
        currentActivityName = name;
    }

    public String getCurrentLanguage() {
        return userLanguage;
    }

    /**
     * onChildChanged then ignores the next "setting" change and sets the flag back, so only one
     * change is skipped; resumeOrgSettingSync ends the pause if no change arrived.
     */
    public void pauseOrgSettingSync() {
        orgSettingSyncPending = false;
    }

    public void pauseProfileSync() {
        profileSyncPending = false;
    }

    public void updateCrashlyticsUserId() {
        // A logged-out session reports the user id "0".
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
        // Stored under "rapl_default_language" in PrefsStore; the userLanguage field is not
        // touched.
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

    public void subscribeToNotifications() {
        // Attaches once per process while logged in. With the children ordered by sort_id,
        // onChildAdded first replays existing notifications in ascending sort_id order and then
        // reports new ones as they arrive.
        if (!notificationsSubscribed && getUserSession().isLoggedIn()) {
            // For user id 42 the path is "notifications/42".
            final DatabaseReference mDatabase = getDatabaseReference("notifications/" +
                    getUserSession().getUserProfile().getId());

            mDatabase.orderByChild("sort_id").addChildEventListener(getDataListener());
            notificationsSubscribed = true;
        }
    }

    /**
     * Brings the per-user set-up in line with a session that was just signed in: the crash report
     * user id, the notification listener and the user's savepoint listener.
     */
    public void refreshSession() {
        updateCrashlyticsUserId();
        subscribeToNotifications();
        subscribeToUserSavepoints();
    }

    public void subscribeToOrgSavepoints() {
        // Set before the early return, so calling this also ends a paused org-setting sync.
        orgSettingSyncPending = true;
        OrgRepository orgRepository = new OrgRepository();
        // With no current org, or an org id of 0, no listener is attached; for org 7 the path
        // would be "savepoints/orgs/7".
        if(orgRepository.getCurrentOrg() == null || 
                0L == orgRepository.getCurrentOrg().getId()) {
            return;
        }

        DatabaseReference mDatabase = getDatabaseReference("savepoints/orgs/" +
                orgRepository.getCurrentOrg().getId());
        mDatabase.addChildEventListener(getDataListener());
    }

    public void subscribeToUserSavepoints() {
        // Does nothing while logged out.
        if(getUserSession().isLoggedIn()) {
            DatabaseReference mDatabase = getDatabaseReference("savepoints/users/" +
                    getUserSession().getUserProfile().getId());
            mDatabase.addChildEventListener(getDataListener());
        }
    }

    /**
     * Receives events from every reference it is attached to. Additions count as notifications
     * only when they carry a sort_id child, and changes are matched by key.
     */
    class FirebaseDataListener implements ChildEventListener {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            if(!dataSnapshot.hasChild("sort_id")) {
                return;
            }

            DataSnapshot sortSnapshot = dataSnapshot.child("sort_id");
            Object sortId = sortSnapshot.getValue();
            // The sort_id child exists but holds no value.
            if(sortId == null) {
                LogUtils.logWithLevel(Log.WARN, TAG, "dataSnapshot has no SORT_ID");
                return;
            }

            // Compared by magnitude: with threshold 500, sort id -480 counts as 480 and is
            // skipped, while -520 passes. The value must be a Long for the cast.
            if (Math.abs((Long) sortId) < sortThreshold) {
                return;
            }

            Notification notification = Notification.fromSnapshot(dataSnapshot);
            // Viewed notifications skip the scenario actions but still reach NotificationHandler
            // below; scenarios not listed in the switch get no action.
            if (!notification.isViewed()) {
                switch (NotificationDestination.fromValue(notification.getScenario())) {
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

            // Runs for each notification that passed the sort_id checks, viewed or not.
            new NotificationHandler(notification).processNotification();
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            // The incoming value is compared with the last one stored. Only a different value
            // schedules GetUserProfileWorker and is saved: with "a" stored and "b" arriving, the
            // worker runs and "b" is saved, while a repeat "b" does nothing.
            if (Objects.equals(dataSnapshot.getKey(), "profile")) {
                String lastUpdate = PrefsStore.getString("last_profile_update", "");
                if (profileSyncPending && !Objects.equals(lastUpdate, dataSnapshot.getValue())) {
                    AppHelper.scheduleWorkers(getApplicationContext(),
                            Collections.singletonList(GetUserProfileWorker.class));
                    PrefsStore.putString("last_profile_update", (String) dataSnapshot.getValue());
                }
                // Reset whether or not work ran, which ends any pause after one change.
                profileSyncPending = true;
            } else if (Objects.equals(dataSnapshot.getKey(), "setting")) {
                String lastUpdate = PrefsStore.getString("last_org_setting_update", "");
                // Same check as the profile branch, but a new value triggers an org settings fetch
                // and is saved under its own key.
                if (orgSettingSyncPending && !Objects.equals(lastUpdate, dataSnapshot.getValue())) {
                    new OrgSettingsLoader(getApplicationContext()).fetchOrgSettings();
                    PrefsStore.putString("last_org_setting_update", (String) dataSnapshot.getValue());
                }
                orgSettingSyncPending = true;
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            // The removed child's key is used as the notification id. It is dismissed locally, and
            // NotificationDismissedEvent lets open screens update. Removals under the savepoint
            // paths arrive here too, since the listener is shared.
            FirebaseNotificationRepository.getInstance()
                    .dismissNotification(dataSnapshot.getKey());
            EventBus.getDefault().post(new NotificationDismissedEvent(dataSnapshot.getKey()));
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        /**
         * A cancellation, such as a permission denial, is ignored; Firebase sends nothing further
         * to this listener for that reference.
         */
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }

    static class TrustKitReportReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the pinning report, or an error line when the intent carries none, and then
            // opens SecureConnectionAlertActivity with the current org's domain.
            PinningFailureReport report = (PinningFailureReport) intent.getSerializableExtra("Report");

            if (report != null) {
                LogUtils.logMessage(report.toString());
            } else {
                LogUtils.logWithLevel(Log.ERROR,"CERTIFICATE_PINNING","Unknown pinning failure");
            }

            Intent alertIntent = new Intent(context, SecureConnectionAlertActivity.class);
            try {
                alertIntent.putExtra("domainName", OrgUtils.getOrg().getDomain());
                // A broadcast receiver's context is not an activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alertIntent);
            } catch (OrgNotFoundException ex) {
                LogUtils.logMessage(ex.getMessage());
                ex.printStackTrace();

            }

        }
    }

    /**
     * greenDAO's DatabaseOpenHelper is an SQLiteOpenHelper, so its inherited getWritableDatabase
     * and getReadableDatabase satisfy media3's DatabaseProvider. The SimpleCache index is kept in
     * this separate database.
     */
    static class ExoCacheDatabaseHelper extends DatabaseOpenHelper
            implements DatabaseProvider {
        ExoCacheDatabaseHelper(Context c) {
            super(c, "EXOPlayerCacheDB", Constants.DEFAULT_ONE.intValue());
        }
    }
}
