/*
 * BroadcastReceiver that passes each broadcast's context and intent to its ReceiverDelegate
 * unchanged, so the delegate holds all the handling.
 */
package splitinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForwardingReceiver extends BroadcastReceiver {
    final ReceiverDelegate delegate;

    ForwardingReceiver(ReceiverDelegate delegate, ReceiverConfig config) {
        this.delegate = delegate;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.delegate.onReceive(context, intent);
    }
}
