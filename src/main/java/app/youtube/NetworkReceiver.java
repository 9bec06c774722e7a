package app.youtube;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.functions.Callback;
import app.runtime.Intrinsics;

final class NetworkReceiver extends BroadcastReceiver {

    private final Callback onNetworkAvailable;
    private final Callback onNetworkUnavailable;

    /**
     * A null callback fails here, not later in onReceive.
     */
    public NetworkReceiver(Callback onNetworkAvailable, Callback onNetworkUnavailable) {
        super();
        Intrinsics.checkParameterNotNull(onNetworkAvailable, "onNetworkAvailable");
        Intrinsics.checkParameterNotNull(onNetworkUnavailable, "onNetworkUnavailable");
        this.onNetworkAvailable = onNetworkAvailable;
        this.onNetworkUnavailable = onNetworkUnavailable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterNotNull(context, "context");
        Intrinsics.checkParameterNotNull(intent, "intent");
        if (NetworkUtils.isConnected(context)) {
            onNetworkAvailable.invoke();
        } else {
            onNetworkUnavailable.invoke();
        }
    }
}
