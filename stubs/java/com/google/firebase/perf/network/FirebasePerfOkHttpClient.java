// A stand-in for Firebase Performance's FirebasePerfOkHttpClient, which no registry serves here.
// It measures nothing: it only enqueues the call with the given callback.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
