package app.util3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import h8.h_2;

import m9.a_2;
import m9.b_2;
import m9.c_2;

public abstract class ClientInitializer {

    private static void logException(Exception exception) {
        LogUtils.logMessage(Log.getStackTraceString(exception));
    }

    /**
     * The result is used only when the task succeeded. context must be an Activity for the cast.
     */
    private static void onClientResult(b_2 client, Context context, h_2 task) {

        if (task.s()) {
            a_2 res = (a_2) task.o();
            client.a((Activity) context, res)
                    .f(ClientInitializer::logException);
        }
    }

    /**
     * Failures of the first task and of the follow-up call are only logged; the caller is never
     * told.
     */
    public static void initialize(Context context) {
        b_2 client = c_2.a(context);
        h_2 task = client.b();

        task.c(result -> onClientResult(client, context, result));
        task.f(ClientInitializer::logException);
    }
}
