// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallManager (Play Core
// is not served here; the real one is an interface served by the Play Store). The modules' code is
// already on this platform's class path, so an install only has to be reported: each session goes
// through PENDING, DOWNLOADING (with its progress), DOWNLOADED, INSTALLING and INSTALLED, one
// state per main-thread message, unless it is cancelled first. An installed module is not
// downloaded again.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplitInstallManager {

    /** Size reported for one module's download, in steps of a quarter. */
    private static final long MODULE_BYTES = 4L * 1024 * 1024;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, SplitInstallSessionState> sessions = new LinkedHashMap<>();
    private final Set<String> installed = new LinkedHashSet<>();
    private int lastSessionId;

    SplitInstallManager(Context context) {
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public synchronized Set<String> getInstalledModules() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(installed));
    }

    /**
     * The result is the new session's id, or 0 when every module asked for is installed already.
     */
    public synchronized Task<Integer> startInstall(SplitInstallRequest request) {
        List<String> modules = request.getModuleNames();
        if (modules.isEmpty()) {
            return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.INVALID_REQUEST));
        }
        if (installed.containsAll(modules)) {
            return Tasks.forResult(0);
        }
        for (SplitInstallSessionState s : sessions.values()) {
            if (isActive(s.status()) && !Collections.disjoint(s.moduleNames(), modules)) {
                // A module already asked for by a running session: that session goes on.
                return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION));
            }
            if (isActive(s.status())) {
                return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED));
            }
        }
        int sessionId = ++lastSessionId;
        long total = MODULE_BYTES * modules.size();
        report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.PENDING, 0, 0, total, modules));
        advance(sessionId, modules, total, 0);
        return Tasks.forResult(sessionId);
    }

    public synchronized Task<Void> cancelInstall(int sessionId) {
        SplitInstallSessionState s = sessions.get(sessionId);
        if (s == null || !isActive(s.status())) {
            return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.SESSION_NOT_FOUND));
        }
        report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.CANCELING, 0,
                s.bytesDownloaded(), s.totalBytesToDownload(), s.moduleNames()));
        report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.CANCELED, 0,
                s.bytesDownloaded(), s.totalBytesToDownload(), s.moduleNames()));
        return Tasks.forResult(null);
    }

    public synchronized Task<List<SplitInstallSessionState>> getSessionStates() {
        return Tasks.forResult(new ArrayList<>(sessions.values()));
    }

    public synchronized Task<SplitInstallSessionState> getSessionState(int sessionId) {
        SplitInstallSessionState s = sessions.get(sessionId);
        if (s == null) {
            return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.SESSION_NOT_FOUND));
        }
        return Tasks.forResult(s);
    }

    /**
     * No session here waits for the user's confirmation, and there is no Play Store screen to ask
     * for it: nothing is started.
     */
    public boolean startConfirmationDialogForResult(SplitInstallSessionState sessionState, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    private void advance(int sessionId, List<String> modules, long total, long downloaded) {
        handler.post(() -> {
            synchronized (SplitInstallManager.this) {
                SplitInstallSessionState s = sessions.get(sessionId);
                if (s == null || !isActive(s.status())) {
                    return;
                }
                if (downloaded < total) {
                    long now = Math.min(total, downloaded + total / 4);
                    report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.DOWNLOADING, 0, now, total, modules));
                    advance(sessionId, modules, total, now);
                } else if (s.status() == SplitInstallSessionStatus.DOWNLOADING) {
                    report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.DOWNLOADED, 0, total, total, modules));
                    advance(sessionId, modules, total, total);
                } else if (s.status() == SplitInstallSessionStatus.DOWNLOADED) {
                    report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.INSTALLING, 0, total, total, modules));
                    advance(sessionId, modules, total, total);
                } else {
                    installed.addAll(modules);
                    report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.INSTALLED, 0, total, total, modules));
                }
            }
        });
    }

    private void report(SplitInstallSessionState state) {
        sessions.put(state.sessionId(), state);
        handler.post(() -> {
            for (SplitInstallStateUpdatedListener listener : listeners) {
                listener.onStateUpdate(state);
            }
        });
    }

    private static boolean isActive(int status) {
        return status == SplitInstallSessionStatus.PENDING
                || status == SplitInstallSessionStatus.DOWNLOADING
                || status == SplitInstallSessionStatus.DOWNLOADED
                || status == SplitInstallSessionStatus.INSTALLING;
    }
}
