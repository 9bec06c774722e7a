/*
 * Stand-in for the code-scanner library's ErrorCallback (com.budiyev.android.codescanner).
 */
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
