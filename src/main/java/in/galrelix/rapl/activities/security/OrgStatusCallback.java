/*
 * Turns the outcome of the org lookup into the activity's orgStatus. Any success sets foundStatus,
 * and any failure sets notFoundStatus whatever the code. StatusPoller later reads that value.
 */
package in.galrelix.rapl.activities.security;

import app.callback.ApiResultCallback;

import network.ApiResponse;

public final class OrgStatusCallback implements ApiResultCallback {
    final SecureConnectionAlertActivity activity;

    OrgStatusCallback(SecureConnectionAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException if the success value is not an ApiResponse, and
        // onFound ignores the response's contents.
        onFound((ApiResponse) o);
    }

    @Override
    public void onFailure(Integer code, String message) {
        activity.setOrgStatus(activity.getNotFoundStatus());
    }

    public void onFound(ApiResponse result) {
        activity.setOrgStatus(activity.getFoundStatus());
    }
}
