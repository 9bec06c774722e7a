/*
 * Tracks connectivity and shows offline and back-online feedback in activities. watchNetwork
 * registers a system callback that posts NetworkAvailableEvent or NetworkLostEvent on the
 * EventBus; on loss it re-checks through hasInternet, which trusts the system's validated
 * capability and, below Android 11, falls back to a socket probe of the session host. updateStatus
 * shows an in-layout banner when the activity has one and otherwise opens NetworkStatusActivity,
 * using the singleton's statusShown flag to suppress repeat launches for two seconds. The
 * Handler-based delays bind to the calling thread's Looper, so those methods must run on a thread
 * that has one, such as the main thread.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.NetworkStatusActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import events.NetworkAvailableEvent;
import events.NetworkLostEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkStatus {
    private static NetworkStatus instance;
    /**
     * Shared monitor for the network callbacks so an availability post and a loss check never run
     * at the same time.
     */
    private static final Object lock = new Object();
    /**
     * True for two seconds after NetworkStatusActivity is launched; read and written only through
     * getInstance().
     */
    private boolean statusShown;

    private NetworkStatus() {
        statusShown = false;
    }

    static Object getLock() {
        return lock;
    }

    private Boolean isReachable(String str) {
        boolean reachable = false;

        // Probe the host on the DNS port
        try (Socket socket = new Socket()) {
            // Success of the TCP connection within 6000 ms is the whole test; any IOException,
            // including a timeout, leaves the result false.
            socket.connect(new InetSocketAddress(str, 53), 6000);
            reachable = true;
        } catch (IOException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
        }

        return reachable;
    }

    public static NetworkStatus getInstance() {
        if (instance == null) {
            instance = new NetworkStatus();
        }

        return instance;
    }

    private void showOfflineBanner(Activity activity) {
        LinearLayout statusLayout = activity.findViewById(R.id.network_status_view);
        if (statusLayout == null) return;

        // Acts only when the banner is hidden, so repeated offline updates do not restyle or
        // re-post it.
        if (statusLayout.getVisibility() == View.GONE) {
            statusLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.color.blueWhale, null));

            TextView tvStatus = activity.findViewById(R.id.network_status_text);
            tvStatus.setTypeface(FontManager.getFont("worksansSemiBold"));
            tvStatus.setText(activity.getString(R.string.no_connection));

            // The banner becomes visible 300 ms after its colour and text are set.
            new Handler().postDelayed(() -> showLayout(statusLayout), 300);
        }
    }

    private void hideBannerDelayed(LinearLayout statusLayout) {
        new Handler().postDelayed(() -> hideLayout(statusLayout), 1500);
    }

    /**
     * Runs the socket probe on a one-thread pool and waits at most 6000 ms for it. If the pool
     * terminates in time the probe's answer is returned; on timeout, failure or interruption the
     * task is cancelled and false is returned.
     */
    private Boolean isReachableWithTimeout(String addr) {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Future<Boolean> future = executorService.submit(() -> checkHost(addr));
        // Shutdown right after submit lets awaitTermination serve as the wait for this single
        // task.
        executorService.shutdown();

        try {
            if (executorService.awaitTermination(6000, TimeUnit.MILLISECONDS)) {
                return future.get();
            } else {
                executorService.shutdownNow();
            }
        } catch (ExecutionException | InterruptedException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            executorService.shutdownNow();
            if (ex instanceof InterruptedException) {
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers can still see it.
                Thread.currentThread().interrupt();
            }
        }

        return false;
    }

    private static void showLayout(LinearLayout statusLayout) {
        statusLayout.setVisibility(View.VISIBLE);
    }

    private static void hideLayout(LinearLayout statusLayout) {
        statusLayout.setVisibility(View.GONE);
    }

    private Boolean checkHost(String addr) {
        return isReachable(addr);
    }

    private static void resetStatusShown() {
        getInstance().statusShown = false;
    }

    private void launchStatusActivity(Context context) {
        // Within two seconds of a launch this does nothing, so bursts of offline updates open the
        // status screen once.
        if (!getInstance().statusShown) {
            Intent intent = new Intent(context, NetworkStatusActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Tells NetworkStatusActivity to use a 2000 ms delay, matching the reset timer below.
            intent.putExtra("delay", 2000);
            context.startActivity(intent);

            getInstance().statusShown = true;
            new Handler().postDelayed(() -> resetStatusShown(), 2000);
        }
    }

    /**
     * Returns false when there is no active network or it lacks the internet capability. A
     * validated network counts as online; otherwise, only below Android 11, the host probe
     * decides. A NullPointerException from the lookup is treated as offline.
     */
    boolean hasInternet(String addr, ConnectivityManager cm) {
        try {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            boolean hasInternt = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            if (hasInternt) {
                boolean isValidated = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                return isValidated || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isReachableWithTimeout(addr));
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public void watchNetwork(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The builder is left unchanged, so the callback uses the default request.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        if (cm != null) {
            cm.registerNetworkCallback(
                    builder.build(),
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            synchronized (getLock()) {
                                EventBus.getDefault().post(new NetworkAvailableEvent());
                            }
                        }

                        @Override
                        public void onLost(Network network) {
                            synchronized (getLock()) {
                                // Host for the reachability probe comes from the current user
                                // session.
                                String host = ((BaseApplication) context.getApplicationContext())
                                        .getUserSession()
                                        .getHost();
                                // Check there is indeed no internet
                                if (getInstance().hasInternet(host, cm)) {
                                    EventBus.getDefault().post(new NetworkAvailableEvent());
                                } else {
                                    EventBus.getDefault().post(new NetworkLostEvent());
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Activities whose layout includes the banner view get the banner; all others get the
     * full-screen status activity.
     */
    public void updateStatus(Activity activity) {
        if (activity.findViewById(R.id.network_status_view) != null) {
            getInstance().showOfflineBanner(activity);
        } else {
            getInstance().launchStatusActivity(activity);
        }
    }

    public void showBackOnline(Activity activity) {
        LinearLayout statusLayout = activity.findViewById(R.id.network_status_view);
        if (statusLayout == null) return;

        // Acts only while the offline banner is showing: it turns green with the back-online text
        // and hides after 1500 ms.
        if (statusLayout.getVisibility() == View.VISIBLE) {
            statusLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.color.kellyGreen, null));

            TextView tvStatus = activity.findViewById(R.id.network_status_text);
            tvStatus.setText(activity.getString(R.string.back_online));

            hideBannerDelayed(statusLayout);
        }
    }
}
