/*
 * Walks the email change across two screens: ChangePrincipalActivity asks for a code and starts
 * OtpActivity for its result. Because the two activities are built apart and nothing else delivers
 * that result, the test carries it back with receiveResult. askForCode and changeEmail are public
 * static so that other tests can reuse the same steps. The code typed into the code screen is the
 * one the StubServer last sent to that email.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

    /**
     * The email change screen asks for a new email and starts the code screen for its result. A code
     * is sent at most once a minute for an email (ThrottleUtils), so each test asks for another.
     */
    public static ShadowActivity.IntentForResult askForCode(ChangePrincipalActivity change, String email) {
        ((EditText) change.findViewById(R.id.new_principal)).setText(email);
        // The click sends the code request, and the code screen is started only after the server
        // answers, hence the wait.
        change.findViewById(R.id.btn_change_principal).performClick();
        waitFor(() -> shadowOf(change).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult removes the request, so it is returned for the caller to
        // build the code screen from and to answer.
        ShadowActivity.IntentForResult request = shadowOf(change).getNextStartedActivityForResult();
        assertEquals("profile", request.intent.getStringExtra("action_page"));
        return request;
    }

    public static ChangePrincipalActivity changeEmail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePrincipalActivity.class)
                .putExtra("action_type", "action_email");
        return Robolectric.buildActivity(ChangePrincipalActivity.class, intent).setup().get();
    }

    @Test
    public void newEmailIsVerifiedByCodeAndTheScreenCloses() {
        ChangePrincipalActivity change = changeEmail();
        ShadowActivity.IntentForResult request = askForCode(change, "asha.rao@acme.example");

        // Built from the requested intent, the code screen gets the same extras the change screen
        // sent.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, request.intent).setup().get();
        ((EditText) otp.findViewById(R.id.otp_input)).setText(server.lastCode("asha.rao@acme.example"));
        otp.findViewById(R.id.btn_confirm).performClick();
        waitFor(otp::isFinishing);

        // The code screen's own result code and intent are handed back as if it had returned; a
        // verified result closes the change screen with the success toast.
        shadowOf(change).receiveResult(request.intent, shadowOf(otp).getResultCode(),
                shadowOf(otp).getResultIntent());
        assertTrue(change.isFinishing());
        assertEquals(change.getString(R.string.profile_update_success_msg), ShadowToast.getTextOfLatestToast());
    }

    /** Leaving the code screen unverified (its result 2) keeps the change screen open, with no success. */
    @Test
    public void leavingTheCodeScreenKeepsTheChangeOpen() {
        ChangePrincipalActivity change = changeEmail();
        ShadowActivity.IntentForResult request = askForCode(change, "asha.r@acme.example");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, request.intent).setup().get();
        // Going back without confirming ends the code screen with result 2, which is checked here
        // before it is passed on.
        otp.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(2, shadowOf(otp).getResultCode());

        shadowOf(change).receiveResult(request.intent, 2, shadowOf(otp).getResultIntent());
        assertFalse(change.isFinishing());
        // The latest toast, if there is one, must not be the success message.
        assertNotEquals(change.getString(R.string.profile_update_success_msg), ShadowToast.getTextOfLatestToast());
    }
}
