package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * ChangePrincipalActivity: a signed-in user changes the email through a code sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePrincipalTest extends SignedInTest {

    @Test
    public void newEmailIsVerifiedByCodeAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePrincipalActivity.class)
                .putExtra("action_type", "action_email");
        ChangePrincipalActivity change = Robolectric.buildActivity(ChangePrincipalActivity.class, intent)
                .setup().get();
        ((EditText) change.findViewById(R.id.new_principal)).setText("asha.rao@acme.example");
        change.findViewById(R.id.btn_change_principal).performClick();
        waitFor(() -> shadowOf(change).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(change).getNextStartedActivityForResult();
        assertEquals("profile", request.intent.getStringExtra("action_page"));

        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, request.intent).setup().get();
        ((EditText) otp.findViewById(R.id.otp_input)).setText(server.lastCode("asha.rao@acme.example"));
        otp.findViewById(R.id.btn_confirm).performClick();
        waitFor(otp::isFinishing);

        shadowOf(change).receiveResult(request.intent, shadowOf(otp).getResultCode(),
                shadowOf(otp).getResultIntent());
        assertTrue(change.isFinishing());
        assertEquals(change.getString(R.string.profile_update_success_msg), ShadowToast.getTextOfLatestToast());
    }
}
