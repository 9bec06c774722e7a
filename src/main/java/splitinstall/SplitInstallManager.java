/*
 * Manages the binding to a remote split install service and the work waiting on it.
 * executeWhenBound either runs a task at once, queues it during a bind, or starts a bind.
 * BindingConnection and ConnectionResetTask then update the service and binding fields through the
 * static accessors on the handler thread. A death recipient fails queued tasks and tracked
 * callbacks with a RemoteException if the service process dies. One handler thread is shared per
 * service name across all instances.
 */
package splitinstall;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.splitinstall.internal.zzag;

import install.Verifier;
import tasks.Choice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class SplitInstallManager {
    /**
     * Maps a service name to its Handler; static, so every manager with the same name posts to the
     * same single thread.
     */
    private static final Map handlers = new HashMap();

    private final Context context;
    /**
     * connection, service and binding hold the bind state: binding is true from the bindService
     * call until a reset clears it, and service is non-null only while connected.
     */
    private ServiceConnection connection;
    private IInterface service;
    private boolean binding;

    private final Intent bindIntent;
    private final Logger logger;

    private final WeakReference owner;
    private final String serviceName;

    /**
     * Tasks waiting for a bind to finish; the bind-failure path and the death path each fail every
     * entry and then clear the list.
     */
    private final List pendingTasks = new ArrayList();
    /**
     * Guards pendingCallbacks, which binder threads, task completion listeners and cancelCallback
     * all touch.
     */
    private final Object lock = new Object();

    private final Set pendingCallbacks = new HashSet();

    private final Verifier verifier;
    /**
     * Runs on a binder thread when the remote process dies. It posts the failing of every queued
     * task to the handler thread, then fails the tracked callbacks while holding the lock.
     */
    private final IBinder.DeathRecipient deathRecipient =
            () -> {
                SplitInstallManager.this.logger.d("reportBinderDeath");
                android.support.v4.media.session.b_2.a(SplitInstallManager.this.owner.get());

                SplitInstallManager.this.logger.d("%s : Binder has died.", SplitInstallManager.this.serviceName);
                // The queued tasks are failed on the handler thread, where they were queued, while
                // the callbacks are failed right away under the lock.
                this.getHandler().post(() -> {
                    for (BackArrowBinding task : (List<BackArrowBinding>) this.pendingTasks) {
                        task.fail(this.createDeathException());
                    }
                    this.pendingTasks.clear();
                });

                synchronized (this.lock) {
                    this.failPendingCallbacks();
                }
            };

    private final AtomicInteger requestCounter = new AtomicInteger(0);

    public SplitInstallManager(
            Context context,
            Logger logger,
            String serviceName,
            Intent bindIntent,
            Verifier verifier,
            EndlessScrollListener listener) {
        this.context = context;
        this.logger = logger;
        this.serviceName = "SplitInstallService";
        this.bindIntent = bindIntent;
        this.verifier = verifier;
        this.owner = new WeakReference(null);
    }

    static Context getContext(SplitInstallManager manager) {
        return manager.context;
    }

    static ServiceConnection getConnection(SplitInstallManager manager) {
        return manager.connection;
    }

    static IInterface getService(SplitInstallManager manager) {
        return manager.service;
    }

    static Logger getLogger(SplitInstallManager manager) {
        return manager.logger;
    }

    static Object getLock(SplitInstallManager manager) {
        return manager.lock;
    }

    static List getPendingTasks(SplitInstallManager manager) {
        return manager.pendingTasks;
    }

    static AtomicInteger getRequestCounter(SplitInstallManager manager) {
        return manager.requestCounter;
    }

    static void clearConnection(SplitInstallManager manager, ServiceConnection config) {
        manager.connection = null;
    }

    static void clearBinding(SplitInstallManager manager, boolean binding) {
        manager.binding = false;
    }

    static void setService(SplitInstallManager manager, IInterface service) {
        manager.service = service;
    }

    /**
     * The callback removes itself under the lock once its task completes. The add here also takes
     * the lock.
     */
    static void trackCallback(SplitInstallManager manager, Choice callback) {
        synchronized (manager.lock) {
            manager.pendingCallbacks.add(callback);
        }
        // The completion listener removes the callback again, so the set holds only callbacks
        // whose tasks are still running.
        callback
                .getTask()
                .addCompletionListener(
                        (completedTask) -> {
                            synchronized (manager.lock) {
                                manager.pendingCallbacks.remove(callback);
                            }
                        });
    }

    static void failCallbacksOnUnbind(SplitInstallManager manager) {
        // Does not take the lock itself; the death recipient wraps its own call in the lock.
        manager.failPendingCallbacks();
    }

    /**
     * Three cases: connected and not binding runs the task now; binding in progress queues it; no
     * service and no bind queues it and starts binding. For example, a second task arriving before
     * onServiceConnected finds binding true and waits in the queue.
     */
    static void executeWhenBound(SplitInstallManager manager, BackArrowBinding task) {
        if (manager.service != null || manager.binding) {
            if (manager.binding) {
                manager.logger.d("Waiting to bind to the service.");
                manager.pendingTasks.add(task);
            } else {
                task.run();
            }
        } else {
            manager.logger.d("Initiate binding to the service.");
            manager.pendingTasks.add(task);
            BindingConnection config = new BindingConnection(manager, null);
            // connection and binding are set before bindService is called, so a task arriving
            // meanwhile is queued rather than starting a second bind.
            manager.connection = config;
            manager.binding = true;
            // Flag 1 is BIND_AUTO_CREATE, so the service is created if it isn't running.
            boolean bound = manager.context.bindService(manager.bindIntent, config, 1);
            if (!bound) {
                manager.logger.d("Failed to bind to the service.");
                manager.binding = false;
                // On a refused bind every queued task fails with zzag, including any queued
                // earlier, and the queue is emptied.
                for (BackArrowBinding pendingTask : (List<BackArrowBinding>) manager.pendingTasks) {
                    pendingTask.fail(new zzag());
                }
                manager.pendingTasks.clear();
            }
        }
    }

    static void linkBinderDeath(SplitInstallManager manager) {
        manager.logger.d("linkToDeath");
        try {
            // Needs a non-null service; a failed link is only logged, so death would then go
            // unreported.
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException exception) {
            manager.logger.error(exception, "linkToDeath failed");
        }
    }

    static void unlinkBinderDeath(SplitInstallManager manager) {
        manager.logger.d("unlinkToDeath");
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
    }

    private final RemoteException createDeathException() {
        String name = this.serviceName;
        // String.valueOf turns a null name into "null"; with the name set in the constructor this
        // gives "SplitInstallService : Binder has died."
        String message = String.valueOf(name).concat(" : Binder has died.");
        return new RemoteException(message);
    }

    private final void failPendingCallbacks() {
        for (Choice callback : (Set<Choice>) this.pendingCallbacks) {
            // Each callback gets its own new exception instance.
            callback.setException(this.createDeathException());
        }
        this.pendingCallbacks.clear();
    }

    public final Handler getHandler() {
        synchronized (handlers) {
            // Creates the thread lazily on first use under the map's lock, so concurrent first
            // calls still produce just one thread per name; priority 10 is
            // THREAD_PRIORITY_BACKGROUND.
            if (!handlers.containsKey(this.serviceName)) {
                HandlerThread thread = new HandlerThread(this.serviceName, 10);
                thread.start();
                Handler handler = new Handler(thread.getLooper());
                handlers.put(this.serviceName, handler);
            }
            return (Handler) handlers.get(this.serviceName);
        }
    }

    public final IInterface getService() {
        return this.service;
    }

    public final void postTaskWithCallback(BackArrowBinding action, Choice callback) {
        // Wraps the action so it runs on the handler thread together with its callback and task
        // source.
        CallbackTask task = new CallbackTask(this, action.getTaskSource(), callback, action);
        Handler handler = this.getHandler();
        handler.post(task);
    }

    public final void cancelCallback(Choice callback) {
        // Stops tracking before the follow-up task is posted, so a later binder death no longer
        // fails this callback.
        synchronized (this.lock) {
            this.pendingCallbacks.remove(callback);
        }
        Analytics event = new Analytics(this);
        Handler handler = this.getHandler();
        handler.post(event);
    }
}
