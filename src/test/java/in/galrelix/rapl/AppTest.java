/*
 * Prepares and cleans up around each Robolectric test that boots the real Application. Before each
 * test, it gives the emulated device a validated Wi-Fi network. It also re-points the DAO fields
 * of repositories held in static fields at the current test's DaoSession, and initialises
 * WorkManager. After each test, it waits up to ten seconds for OkHttp calls still in flight. It
 * then nulls a list of static singletons and resets Firebase and WorkManager, so the next test
 * builds them again.
 */
package in.galrelix.rapl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import app.model.SessionManager2;
import app.repository.FirebaseNotificationRepository;
import app.util3.NetworkStatus;
import app.util3.ServiceCache;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Base of the tests that run the real Application: the device is online, and the process-wide
 * state that the Application sets up once per process is cleared after each test, since
 * Robolectric starts the Application anew for every test in the same process.
 */
public abstract class AppTest {

    /** Robolectric's default network has no capabilities; the app would take itself to be offline. */
    @Before
    public void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Repositories held in static finals keep the DAOs of an earlier test's database. */
    @Before
    public void currentDatabase() throws Exception {
        // Each pair names a class and its field that holds a repository. The field is read with
        // null as the target, so each one must be static.
        String[][] holders = {{"app.util3.OrgUtils", "orgStore"},
                {"app.util3.AssessmentResultUtils", "certificateManager"},
                {"app.util3.AssignmentUtils", "store"},
                {"in.galrelix.rapl.activities.library.AssetDetailLauncher", "assetService"}};
        Object session = BaseApplication.getDaoSession();
        for (String[] holder : holders) {
            Field field = Class.forName(holder[0]).getDeclaredField(holder[1]);
            field.setAccessible(true);
            Object repository = field.get(null);
            // Only fields whose type is a greenDAO AbstractDao subclass are replaced; all other
            // state in the repository stays as it was.
            for (Field dao : repository.getClass().getDeclaredFields()) {
                if (AbstractDao.class.isAssignableFrom(dao.getType())) {
                    // The DaoSession getter is matched by return type alone. Each DAO field
                    // receives whatever the no-argument getter returning exactly that DAO class
                    // gives.
                    for (Method getter : session.getClass().getMethods()) {
                        if (getter.getReturnType() == dao.getType() && getter.getParameterCount() == 0) {
                            dao.setAccessible(true);
                            dao.set(repository, getter.invoke(session));
                        }
                    }
                }
            }
        }
    }

    /**
     * The manifest's androidx.startup provider sets WorkManager up on a device; Robolectric starts
     * no content providers, so it is set up here the same way, with the default configuration.
     */
    @Before
    public void workManager() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
    }

    @After
    public void resetProcessState() throws Exception {
        // Requests still on their way end first: their replies are posted to this test's main
        // looper, which Robolectric empties, and not to the next test's.
        Field clients = ServiceCache.class.getDeclaredField("cache");
        clients.setAccessible(true);
        // One deadline covers all clients, so the whole wait is about ten seconds at most, not ten
        // per client. After the deadline, teardown continues even if calls are still running.
        long end = System.currentTimeMillis() + 10_000;
        for (Object client : ((Map<?, ?>) clients.get(null)).values()) {
            while (((OkHttpClient) client).dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        }
        // Each cleared field goes back to null, so the next test's code creates a fresh instance
        // instead of reusing one built for this test's Application.
        clear(SessionManager2.class, "instance");
        clear(FirebaseNotificationRepository.class, "instance");
        clear(TrustKit.class, "trustKitInstance");
        clear(TrustManagerBuilder.class, "baselineTrustManager");
        clear(FirebaseDatabase.class, "instance");
        clear(NetworkStatus.class, "instance");
        // Subscribers of earlier tests (their Application, screens left open) would still get events.
        clear(EventBus.class, "defaultInstance");
        FirebaseApp.clearInstancesForTest();
        WorkManagerImpl.setDelegate(null);
        // Else the next initialize takes up again the first test's WorkManager and Application.
        clear(WorkManagerImpl.class, "sDefaultInstance");
    }

    /**
     * Sets a static field to null through reflection. getDeclaredField throws if the class has no
     * field of that name, and that fails the teardown.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
