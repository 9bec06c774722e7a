/*
 * Receives SMS Retriever broadcasts and passes the message text of a successful retrieval to one
 * listener registered through setListener.
 */
package app.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.listeners.SmsCodeListener;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so the last listener set serves every receiver instance until replaced or set to
     * null.
     */
    private static SmsCodeListener listener;

    public static void setListener(SmsCodeListener listener) {
        SmsReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
            Bundle extras = intent.getExtras();
            Status status = null;
            if (extras != null) {
                status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            }

            // Missing extras or status end handling quietly.
            if (status != null) {
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // extras is non-null here because a status was read from it; a success
                        // without a listener or message is dropped.
                        if (listener != null && extras.containsKey(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                            String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            listener.onSmsReceived(message);
                        }
                        break;
                    // Timeouts are only logged; every other status code is ignored.
                    case CommonStatusCodes.TIMEOUT:
                        LogUtils.logMessage("Broadcast receiver timeout.");
                        break;
                }
            }
        }
    }
}
