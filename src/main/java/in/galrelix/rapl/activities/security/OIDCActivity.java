/*
 * Passes the SSO OIDC sign-in URL to AppHelper.openUrl as soon as the screen is created, and
 * finishes the screen when it pauses.
 */
package in.galrelix.rapl.activities.security;

import android.os.Bundle;

import base.BaseActivity;

import app.util3.AppHelper;

import rapl.models.ApiPath;

public class OIDCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startOidcSignIn();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on the first pause takes this screen off the back stack, so returning from
        // whatever openUrl opened does not show it again.
        finish();
    }

    private void startOidcSignIn() {
        AppHelper.openUrl(this,ApiPath.SIGN_IN_SSO_OIDC.getUrl());
    }
}
