/*
 * Drives the app's organization, principal, password, one-time-code, sign-up, link, single sign-on
 * and code-scanner screens in Robolectric against a StubServer that is started before each test
 * and whose base URL is put in the rapl.api.url system property. Screens are chained as a user
 * would move through them: open builds an activity from an intent, enter types into a field and
 * taps a button, and started polls the application's queue of started activities until the
 * expected next screen's intent shows up, which is then handed to the next open. The helpers nest,
 * with signIn calling principal and principal calling organization, so they walk the flow again
 * from the org lookup each time. Tests then check intent extras, the user session and the DAO row
 * counts.
 */
package in.galrelix.rapl.activities;

import static in.galrelix.rapl.SignedInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Browser;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.OrgUtils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import in.galrelix.rapl.AppTest;
import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.security.OIDCActivity;
import in.galrelix.rapl.activities.security.SecureConnectionAlertActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubServer;

/**
 * Organization and sign-in screens, from OrganizationActivity on, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest extends AppTest {

    /**
     * A new instance for each test, so codes it has issued and users it has seen on that instance
     * do not reach the next test.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Started first because the property below needs its base URL.
        server = StubServer.start(0);
        // That URL can hold a {domain} placeholder, as the single sign-on test's replace of
        // {domain} with acme shows.
        System.setProperty("rapl.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Stopped after every test, pass or fail, so the next test's startServer begins with a new
        // server.
        server.stop();
        // Cleared so a later test class that does not start a server is not left with the URL of a
        // stopped one.
        System.clearProperty("rapl.api.url");
    }

    /**
     * setup drives the activity through create, start and resume, so its views and click listeners
     * exist on return; a null intent leaves Robolectric to build a default one.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into the field and taps the button of the given screen. */
    private static void enter(Activity activity, int field, String text, int button) {
        ((EditText) activity.findViewById(field)).setText(text);
        // A click rather than a keyboard action, so the button's own listener runs as it would for
        // a tap.
        activity.findViewById(button).performClick();
    }

    /** Waits until the app starts the given screen and returns its intent. */
    private static Intent started(Class<?> type) {
        // Holds the match because the waitFor lambda can only capture effectively final locals.
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            // Each call removes the head of the queue, so intents for other screens are dropped
            // while waiting; a later call for a second screen therefore only sees intents started
            // after the first was found.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Compared by class name, since the test cannot start the activity and only reads the
            // intent's component.
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        // Returned so the caller can open the next screen with the extras the app actually sent.
        return found.get();
    }

    private static void waitForText(Activity activity, int id, String text) {
        // Looked up once; the same view is read on each poll.
        TextView view = activity.findViewById(id);
        // Needs both visibility and text, so an error view that holds text but is hidden does not
        // count; contains allows a server message that is longer than the expected words.
        waitFor(() -> view.getVisibility() == View.VISIBLE && view.getText().toString().contains(text));
    }

    /** OrganizationActivity with the domain typed and continued: the next screen's intent. */
    private static Intent organization(String domain, Class<?> next) {
        // A new OrganizationActivity with no intent each time, as at app start.
        enter(open(OrganizationActivity.class, null), R.id.org_id, domain, R.id.btn_next);
        return started(next);
    }

    /** PrincipalActivity of org acme with the principal typed: the next screen's intent. */
    private static Intent principal(String principal, Class<?> next) {
        // The org is always acme here, so every caller of principal and signIn works in that org.
        Intent intent = organization("acme", PrincipalActivity.class);
        // The intent from the org step carries what PrincipalActivity needs to know about the org.
        enter(open(PrincipalActivity.class, intent), R.id.input_info, principal, R.id.btn_confirm);
        return started(next);
    }

    private static Intent signIn(String password, Class<?> next) {
        Intent intent = principal("asha@acme.example", SignInActivity.class);
        enter(open(SignInActivity.class, intent), R.id.input_password, password, R.id.btn_signIn);
        // With a null next the call returns without waiting for any screen.
        return next == null ? null : started(next);
    }

    @Test
    public void organizationLookupStoresTheOrgAndGoesToPrincipal() throws Exception {
        // "ACME " with capitals and a trailing space ends up stored as "acme", so the typed domain
        // is trimmed and lowercased before it is kept.
        organization("ACME ", PrincipalActivity.class);
        assertEquals("acme", OrgUtils.getOrg().getDomain());
        // One lookup leaves exactly one recent org row.
        assertEquals(1, BaseApplication.getDaoSession().getRecentOrgDao().count());
    }

    @Test
    public void recentOrganizationIsPickedFromTheList() {
        // Run first so acme is in the recent list when the screen opens again.
        organization("acme", PrincipalActivity.class);
        OrganizationActivity activity = open(OrganizationActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recent_org_recycler_view);
        // Plain ints pass as measure specs of mode UNSPECIFIED, since their top mode bits are
        // zero; without a measure and layout the list has no bound rows and the lookup below
        // returns null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // The tap goes to the inner org_info_layout, the view that takes the click in the row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.org_info_layout).performClick();
        started(PrincipalActivity.class);
    }

    @Test
    public void organizationErrorsAreShown() {
        OrganizationActivity activity = open(OrganizationActivity.class, null);
        // An empty domain gives the required-field message.
        enter(activity, R.id.org_id, "", R.id.btn_next);
        waitForText(activity, R.id.org_error_msg, activity.getString(R.string.org_name_req));
        // "a--b" gives the pattern message, a check made on the screen.
        enter(activity, R.id.org_id, "a--b", R.id.btn_next);
        waitForText(activity, R.id.org_error_msg, activity.getString(R.string.org_regex_error));
        // A well-formed domain the server does not know gives the server's not-found text.
        enter(activity, R.id.org_id, "nobody", R.id.btn_next);
        waitForText(activity, R.id.org_error_msg, "Organization 'nobody' not found");
    }

    @Test
    public void passwordUserGoesToSignIn() {
        // The mixed-case email comes out lowercased in the principal extra.
        Intent intent = principal("Asha@acme.example", SignInActivity.class);
        assertEquals("asha@acme.example", intent.getStringExtra("principal"));
        // An email principal of a password user is sent to SignInActivity with type EMAIL and
        // action ASK_PASSWORD.
        assertEquals("EMAIL", intent.getStringExtra("type"));
        assertEquals("ASK_PASSWORD", intent.getStringExtra("action"));
    }

    @Test
    public void orgWithSingleSignOnAndSubscriptionsOffersBothOnItsSignInScreen() {
        // The globex org shows both the single sign-on and the QR containers on its principal
        // screen.
        PrincipalActivity activity = open(PrincipalActivity.class, organization("globex", PrincipalActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_with_sso_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pre_login_qr_container).getVisibility());
        activity.findViewById(R.id.btn_sign_in_sso).performClick();
        // Waiting for OIDCActivity also drops any intents queued before it, so the next wait only
        // sees the QR tap's screen.
        started(OIDCActivity.class);
        activity.findViewById(R.id.pre_login_qr_container).performClick();
        started(ScannerView.class);
    }

    @Test
    public void principalErrorsAreShown() {
        Intent intent = organization("acme", PrincipalActivity.class);
        PrincipalActivity activity = open(PrincipalActivity.class, intent);
        // "asha@" has no domain part and gives the local invalid-email message without a server
        // answer.
        enter(activity, R.id.input_info, "asha@", R.id.btn_confirm);
        waitForText(activity, R.id.error_msg, activity.getString(R.string.invalid_email));
        // A valid email unknown to the server gives the server's message naming that email.
        enter(activity, R.id.input_info, "nobody@acme.example", R.id.btn_confirm);
        waitForText(activity, R.id.error_msg, "No account found for nobody@acme.example");
        // An unknown user of an org open to sign-up gets the sign-up instructions sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState());
    }

    @Test
    public void passwordSignInStoresTheSessionAndGoesToUserLand() {
        // Walks org, principal and password screens and waits for UserLandActivity.
        signIn("learn123", UserLandActivity.class);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getUserSession().isLoggedIn());
        assertEquals("asha@acme.example", app.getUserSession().getUserProfile().getEmail());
        // Exactly one stored token after one password sign-in.
        assertTrue(BaseApplication.getDaoSession().getTokenDao().count() == 1);
    }

    @Test
    public void wrongPasswordShowsTheServerError() {
        Intent intent = principal("asha@acme.example", SignInActivity.class);
        SignInActivity activity = open(SignInActivity.class, intent);
        enter(activity, R.id.input_password, "wrong-one", R.id.btn_signIn);
        // The message comes from the server's refusal, shown under the password field.
        waitForText(activity, R.id.password_error_msg, "The password is incorrect");
        // The session stays signed out after the refusal.
        assertTrue(!((BaseApplication) RuntimeEnvironment.getApplication()).getUserSession().isLoggedIn());
    }

    @Test
    public void codeUserVerifiesTheCodeAndCreatesAPassword() {
        // neha is a code user, so her principal leads to OtpActivity rather than SignInActivity.
        Intent intent = principal("neha@acme.example", OtpActivity.class);
        // lastCode gives the code the server issued for that principal, so the typed code is the
        // right one.
        enter(open(OtpActivity.class, intent), R.id.otp_input, server.lastCode("neha@acme.example"),
                R.id.btn_confirm);
        CreatePasswordActivity create = open(CreatePasswordActivity.class,
                started(CreatePasswordActivity.class));
        // The org's setting hides the footer's "Powered by", not the form's label.
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_password_label_tv).getVisibility());
        // A password outside 6-64 characters is refused with the rule.
        enter(create, R.id.input_create_password, "abc", R.id.btn_create_pass);
        // "abc" has 3 characters, below the lower bound of 6, so the form stays and shows the
        // rule.
        waitForText(create, R.id.create_pass_error_msg,
                create.getString(R.string.password_min_max_error));
        // "secret99" has 8 characters, inside 6 to 64, so the password is accepted.
        enter(create, R.id.input_create_password, "secret99", R.id.btn_create_pass);
        // A first sign-in by code asks for the language when the org offers several.
        assertTrue(started(LanguageActivity.class).getBooleanExtra("isFromPreLogin", false));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The code path signs the user in as well, not only the password path.
        assertTrue(app.getUserSession().isLoggedIn());
        assertEquals("neha@acme.example", app.getUserSession().getUserProfile().getEmail());
    }

    @Test
    public void mobileNumberIsTypedAfterThePrefilledPrefix() {
        // globex prefills the mobile prefix, unlike acme.
        PrincipalActivity activity = open(PrincipalActivity.class,
                organization("globex", PrincipalActivity.class));
        EditText input = activity.findViewById(R.id.input_info);
        // The prefix is already typed, with a trailing space.
        assertEquals("+91 ", input.getText().toString());
        // The label says "Example" once, over the number.
        assertEquals("Example", ((TextView) activity.findViewById(R.id.mobile_no_hint1)).getText().toString());
        assertEquals("+91 9876543210", ((TextView) activity.findViewById(R.id.mobile_no_hint2)).getText().toString());
        // append keeps the prefix, giving "+91 9800000201" in the field.
        input.append("9800000201");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The principal sent on drops the space: "+91 9800000201" becomes "+919800000201".
        assertEquals("+919800000201", started(OtpActivity.class).getStringExtra("principal"));
    }

    @Test
    public void wrongCodeShowsTheServerError() {
        Intent intent = principal("neha@acme.example", OtpActivity.class);
        OtpActivity activity = open(OtpActivity.class, intent);
        // "12" has two digits and is refused on the screen with the invalid-code message.
        enter(activity, R.id.otp_input, "12", R.id.btn_confirm);
        waitForText(activity, R.id.otp_error_msg, activity.getString(R.string.invalid_otp));
        // Picks a six-digit code sure to differ from the issued one: 111111 if the issued code is
        // 000000, else 000000.
        String wrong = server.lastCode("neha@acme.example").equals("000000") ? "111111" : "000000";
        enter(activity, R.id.otp_input, wrong, R.id.btn_confirm);
        // The server's refusal text is shown for a well-formed but wrong code.
        waitForText(activity, R.id.otp_error_msg, "The verification code is wrong or has expired");
    }

    @Test
    public void codeIsResentOnceTheWaitIsOver() {
        Intent intent = principal("neha@acme.example", OtpActivity.class);
        // Read before the screen opens, to tell the resent code from the first.
        String first = server.lastCode("neha@acme.example");
        OtpActivity activity = open(OtpActivity.class, intent);
        // Advances the main looper's clock by 61 seconds and runs the tasks due in that span, so
        // the resend wait is over.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_resend).performClick();
        // Passes once the server has issued a code different from the first.
        waitFor(() -> !first.equals(server.lastCode("neha@acme.example")));
        // The new code is accepted.
        enter(activity, R.id.otp_input, server.lastCode("neha@acme.example"), R.id.btn_confirm);
        started(CreatePasswordActivity.class);
    }

    @Test
    public void codeInAnArrivingSmsFillsTheField() {
        Intent intent = principal("neha@acme.example", OtpActivity.class);
        OtpActivity activity = open(OtpActivity.class, intent);
        // Read after the principal step so it is the code the screen expects.
        String code = server.lastCode("neha@acme.example");
        Bundle sms = new Bundle();
        sms.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // The message carries the code in its text; the screen must pull it out.
        sms.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Acme code is " + code + ". FA+9qCX9VSu");
        // Robolectric's own broadcast delivery needs guava's failureaccess, which the build lacks:
        // the message goes straight to the receivers the screen registered for it.
        Intent message = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(sms);
        // Only receivers whose filter has the SMS action get the message; others are skipped.
        for (ShadowApplication.Wrapper receiver
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)) {
                // onReceive runs at once on this thread, so the field is filled before the next
                // line.
                receiver.getBroadcastReceiver().onReceive(activity, message);
            }
        }
        // The field holds just the code, not the rest of the message.
        assertEquals(code, ((EditText) activity.findViewById(R.id.otp_input)).getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        started(CreatePasswordActivity.class);
    }

    @Test
    public void recentUserIsPickedToSignInOrRemoved() {
        // Passing the principal step makes asha a recent user of acme.
        principal("asha@acme.example", SignInActivity.class);
        // With a recent user stored, the acme lookup now leads to RecentUserActivity instead of
        // PrincipalActivity.
        RecentUserActivity activity = open(RecentUserActivity.class,
                organization("acme", RecentUserActivity.class));
        RecyclerView list = activity.findViewById(R.id.recent_user_list_view);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Tapping the row itself signs in as that user.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("asha@acme.example", started(SignInActivity.class).getStringExtra("principal"));
        // The remove icon of the same row deletes the user; with the list then empty the app goes
        // to PrincipalActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_remove_user).performClick();
        started(PrincipalActivity.class);
        assertEquals(0, BaseApplication.getDaoSession().getRecentUserDao().count());
    }

    @Test
    public void recentUserIsSwipedAway() {
        principal("asha@acme.example", SignInActivity.class);
        RecentUserActivity activity = open(RecentUserActivity.class,
                organization("acme", RecentUserActivity.class));
        RecyclerView list = activity.findViewById(R.id.recent_user_list_view);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Half the row's height, so the touch lands inside the first row.
        float y = list.findViewHolderForAdapterPosition(0).itemView.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down at x 10, then ten moves of 90 pixels each, reaching 910 by 100 ms, then up at 110
        // ms: a 900-pixel rightward swipe across the 1000-pixel list.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10,
                    MotionEvent.ACTION_MOVE, 10 + step * 90, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 910, y, 0));
        waitFor(() -> {
            // Each poll advances 100 ms so the swipe's animation and the removal it triggers can
            // run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return BaseApplication.getDaoSession().getRecentUserDao().count() == 0;
        });
        // The list left empty sends the app to PrincipalActivity.
        started(PrincipalActivity.class);
    }

    /** A remembered user who takes "Use another account" and types her email again goes on to sign in. */
    @Test
    public void rememberedUserTypedAgainGoesToSignIn() {
        // Makes asha a recent user first.
        principal("asha@acme.example", SignInActivity.class);
        RecentUserActivity activity = open(RecentUserActivity.class,
                organization("acme", RecentUserActivity.class));
        Texts.row(activity.findViewById(R.id.recent_user_list_view), 0);
        Texts.tap(activity, activity.getString(R.string.recent_user_use_another));
        enter(open(PrincipalActivity.class, started(PrincipalActivity.class)), R.id.input_info,
                "asha@acme.example", R.id.btn_confirm);
        // Typing the same email again still reaches the password screen.
        started(SignInActivity.class);
        // The remembered user is kept rather than added twice or removed.
        assertEquals(1, BaseApplication.getDaoSession().getRecentUserDao().count());
    }

    @Test
    public void signUpSendsTheFormAndGoesToTheCodeStep() {
        // acme lets unknown emails sign up, as principalErrorsAreShown also shows with its sheet.
        Intent intent = organization("acme", PrincipalActivity.class);
        PrincipalActivity principal = open(PrincipalActivity.class, intent);
        enter(principal, R.id.input_info, "ravi.new@acme.example", R.id.btn_confirm);
        // The sign-up button is only used once the not-found answer has come back.
        waitForText(principal, R.id.error_msg, "No account found");
        principal.findViewById(R.id.btn_new_user_login).performClick();
        SignUpActivity activity = open(SignUpActivity.class, started(SignUpActivity.class));
        // The form's button appears only once the form is built, so the test waits for it.
        waitFor(() -> activity.findViewById(R.id.btn_profile_update) != null);
        // A tap with every field empty.
        activity.findViewById(R.id.btn_profile_update).performClick();
        // Empty mandatory fields are refused with their messages.
        waitForText(activity, R.id.first_name_error_msg, activity.getString(R.string.first_name_req));
        // The mandatory custom field's message names its label, "Employee ID".
        waitForText(activity, R.id.errorMsg, "Employee ID");
        // The first name is filled and the form sent again, still missing the employee ID.
        enter(activity, R.id.first_name, "Ravi", R.id.btn_profile_update);
        ((EditText) activity.findViewById(R.id.inputEditText)).setText("E-2001");
        // With both mandatory fields filled the form is accepted.
        activity.findViewById(R.id.btn_profile_update).performClick();
        intent = started(OtpActivity.class);
        assertEquals("ravi.new@acme.example", intent.getStringExtra("principal"));
        // A new user goes to the code step with action ASK_CODE.
        assertEquals("ASK_CODE", intent.getStringExtra("action"));
    }

    @Test
    public void appLinkWithOrgAndPrincipalGoesToSignIn() {
        // The link names the org in d and the principal in p.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DynamicLinkActivity.class)
                .setData(Uri.parse("https://acme.learnly.example/join?d=acme&p=asha@acme.example"));
        open(DynamicLinkActivity.class, link);
        Intent intent = started(SignInActivity.class);
        assertEquals("acme", intent.getStringExtra("domain"));
        assertEquals("asha@acme.example", intent.getStringExtra("principal"));
        // The link's org becomes the current org as well as an extra.
        assertEquals("acme", OrgUtils.orgStore.getCurrentOrg().getDomain());
    }

    /** A subscription link of the app's own domain, as a browser hands it on, opens the app and sign-up for it. */
    @Test
    public void appLinkWithASubscriptionOpensSignUpForIt() {
        // Built as a browser would hand on a link, with BROWSABLE and the browser's application
        // id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appdomain.example/join?d=acme&id=sub-sales-2024"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
        // The manifest's filters must route this link to AppStartActivity.
        assertEquals(AppStartActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        open(AppStartActivity.class, link);
        // AppStartActivity only forwards; the test opens DynamicLinkActivity itself with the
        // forwarded intent.
        open(DynamicLinkActivity.class, started(DynamicLinkActivity.class));
        Intent intent = started(SignUpActivity.class);
        assertTrue(intent.getBooleanExtra("isFromSubscription", false));
        assertEquals("sub-sales-2024", intent.getStringExtra("subscriptionId"));
    }

    @Test
    public void ssoErrorReturnShowsItsMessageAndGoesToPrincipal() {
        // The sign-on return carries an error code of 2903 in its query.
        Intent sso = new Intent(RuntimeEnvironment.getApplication(), DynamicLinkActivity.class)
                .putExtra("sso_uri", "https://acme.learnly.example/sso?code=2903&message=x");
        DynamicLinkActivity activity = open(DynamicLinkActivity.class, sso);
        started(PrincipalActivity.class);
        // The toast text is the app's own string for that code, not the query's message.
        assertEquals(activity.getString(R.string.SSO_ERROR_2903), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ssoSignInOnTheOrgsPageReturnsToTheAppSignedIn() throws Exception {
        organization("acme", PrincipalActivity.class);
        // Opening OIDCActivity sends the user to the org's sign-on page in a browser.
        open(OIDCActivity.class, null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl().replace("{domain}", "acme")
                + "auth/oidc?callback=learnly%3A%2F%2Fsso", page.getDataString());

        // The browser: the org's page takes the password and links back to the app's callback.
        HttpURLConnection form = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        // setDoOutput makes HttpURLConnection send a POST.
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body carries the principal with @ as %40, the password and the same callback.
        form.getOutputStream().write("principal=asha%40acme.example&password=learn123&callback=learnly%3A%2F%2Fsso"
                .getBytes(StandardCharsets.UTF_8));
        String reply = new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The first href in the reply is taken as the link back to the app.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(reply);
        // On a miss the whole reply is the failure message.
        assertTrue(reply, link.find());
        // The callback link as a browser would hand it on.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AppStartActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(back, 0).activityInfo.name);

        // The callback link goes through AppStartActivity to DynamicLinkActivity, which finishes
        // signing in.
        open(AppStartActivity.class, back);
        open(DynamicLinkActivity.class, started(DynamicLinkActivity.class));
        started(UserLandActivity.class);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getUserSession().isLoggedIn());
        assertEquals("asha@acme.example", app.getUserSession().getUserProfile().getEmail());
    }

    @Test
    public void secureConnectionAlertClosesOnceTheOrgAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                SecureConnectionAlertActivity.class).putExtra("domainName", "acme");
        SecureConnectionAlertActivity activity = open(SecureConnectionAlertActivity.class, intent);
        // Try again asks the org once more.
        activity.findViewById(R.id.secure_connection_try_again_btn).performClick();
        waitFor(() -> {
            // Each poll advances one second, so delayed retries and the reply can run, until the
            // screen finishes.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return activity.isFinishing();
        });
    }

    /** Shows the scanner a camera frame holding the text in a code of the given kind. */
    private static Intent scan(ScannerView activity, String text, BarcodeFormat format, int width,
            int height) throws Exception {
        // Encodes the text; the matrix size can differ from the requested one, so its own size is
        // used below.
        BitMatrix code = new MultiFormatWriter().encode(text, format, width, height);
        // The frame is 40 pixels larger than the code, leaving a 20-pixel white margin on every
        // side.
        Bitmap frame = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight() + 40,
                Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                if (code.get(x, y)) {
                    // Each set module is drawn 20 pixels in, inside that margin.
                    frame.setPixel(x + 20, y + 20, Color.BLACK);
                }
            }
        }
        ((CodeScannerView) activity.findViewById(R.id.scanner_view)).showFrame(frame);
        // Runs the main-thread work the decoded frame posts.
        ShadowLooper.idleMainLooper();
        // The intent the scan started, or null if none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void scannedCodeOpensItsLink() throws Exception {
        ScannerView activity = open(ScannerView.class, null);
        String url = "https://acme.learnly.example/join?d=acme";
        // A 200 by 200 QR code of the link.
        Intent link = scan(activity, url, BarcodeFormat.QR_CODE, 200, 200);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link opens as a plain view intent with the scanned URL.
        assertEquals(url, link.getDataString());
    }

    @Test
    public void dataMatrixAndPdf417CodesAreReadToo() throws Exception {
        ScannerView activity = open(ScannerView.class, null);
        String url = "https://acme.learnly.example/join?d=acme";
        // A 240 by 240 Data Matrix gives the same link.
        assertEquals(url, scan(activity, url, BarcodeFormat.DATA_MATRIX, 240, 240).getDataString());
        // A subscription link opens the subscriptions screen instead of the browser.
        Intent next = scan(activity, "https://acme.learnly.example/subscribe-url",
                BarcodeFormat.PDF_417, 600, 200);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void codeKeptInViewOpensItsLinkOnce() throws Exception {
        // With the camera permission granted, the scanner keeps reading frames after a hit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerView activity = open(ScannerView.class, null);
        String url = "https://acme.learnly.example/join?d=acme";
        // The first frame opens the link.
        assertNotNull(scan(activity, url, BarcodeFormat.QR_CODE, 200, 200));
        // The same code in the next frame starts nothing.
        assertNull(scan(activity, url, BarcodeFormat.QR_CODE, 200, 200));
    }
}
