/*
 * Stand-in for the code-scanner library's AutoFocusMode (com.budiyev.android.codescanner), which
 * no registry here serves. Only the members the app uses.
 */
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
