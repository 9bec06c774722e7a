/*
 * Stand-in for the code-scanner library's ScanMode (com.budiyev.android.codescanner), which no
 * registry here serves. SINGLE stops the preview after the first decoded code, CONTINUOUS keeps it
 * running, PREVIEW only shows frames.
 */
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
