// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallException (Play
// Core is not served here).
package com.google.android.play.core.splitinstall;

public class SplitInstallException extends Exception {

    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
