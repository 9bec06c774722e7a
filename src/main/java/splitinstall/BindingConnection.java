/*
 * Receives the result of binding to the split install service and hands it to the owning
 * SplitInstallManager. Both callbacks log the component, then post a task to the manager's handler
 * thread, so binding state changes happen there rather than on the thread that delivered the
 * callback.
 */
package splitinstall;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

final class BindingConnection implements ServiceConnection {
    /**
     * Read by ConnectionResetTask through this field to reach the manager it resets.
     */
    final SplitInstallManager manager;

    BindingConnection(SplitInstallManager manager, Asset asset) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        SplitInstallManager.getLogger(manager).d("ServiceConnectionImpl.onServiceConnected(%s)", className);
        SplitInstallManager manager = this.manager;
        // The raw binder travels inside the posted EventBus task; nothing is stored on this
        // connection.
        EventBus event = new EventBus(this, binder);
        Handler handler = manager.getHandler();
        handler.post(event);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        SplitInstallManager.getLogger(manager).d("ServiceConnectionImpl.onServiceDisconnected(%s)", className);
        SplitInstallManager manager = this.manager;
        // The reset runs later on the handler thread, so tasks posted before it still see the old
        // service.
        ConnectionResetTask resetTask = new ConnectionResetTask(this);
        manager.getHandler().post(resetTask);
    }
}
