/*
 * Reacts to each broadcast it receives by checking current connectivity with AppHelper and running
 * exactly one of two callbacks. The intent's action and extras are never read, so which broadcasts
 * reach it depends only on how it is registered.
 */
package app.youtube;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util3.AppHelper;
import kotlin.jvm.internal.Intrinsics;

final class NetworkReceiver extends BroadcastReceiver {

    private final Function0<Unit> onNetworkAvailable;
    private final Function0<Unit> onNetworkUnavailable;

    public NetworkReceiver(Function0<Unit> onNetworkAvailable, Function0<Unit> onNetworkUnavailable) {
        super();
        // A null callback throws here at construction rather than on a later broadcast.
        Intrinsics.checkNotNullParameter(onNetworkAvailable, "onNetworkAvailable");
        Intrinsics.checkNotNullParameter(onNetworkUnavailable, "onNetworkUnavailable");
        this.onNetworkAvailable = onNetworkAvailable;
        this.onNetworkUnavailable = onNetworkUnavailable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (AppHelper.isNetworkAvailable(context)) {
            onNetworkAvailable.invoke();
        } else {
            onNetworkUnavailable.invoke();
        }
    }
}
