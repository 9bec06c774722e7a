/*
 * Checks that choosing Hindi on the language screen and saving finishes the screen, shows the
 * success toast and leaves the choice in the session's user profile.
 */
package in.galrelix.rapl.activities;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Picking the profile language from the org's list (EN, HI). */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends SignedInTest {

    @Test
    public void pickedLanguageIsSavedToTheProfile() {
        try (ActivityController<LanguageActivity> controller =
                     Robolectric.buildActivity(LanguageActivity.class).setup()) {
            LanguageActivity activity = controller.get();
            RadioGroup group = activity.findViewById(R.id.lang_radio_btn);
            // Buttons alternate with separators: EN at 0, HI at 2.
            assertEquals(3, group.getChildCount());
            ((RadioButton) group.getChildAt(2)).setChecked(true);
            activity.findViewById(R.id.save_language).performClick();
            // The save completes asynchronously, and the screen finishing is the sign it is done,
            // so the toast and profile are read only after that.
            waitFor(activity::isFinishing);
            assertEquals(activity.getString(R.string.language_update_success), ShadowToast.getTextOfLatestToast());
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            // The stored code is upper-cased before the comparison, so a lower-case value also
            // passes.
            assertEquals("HI", app.getUserSession().getUserProfile().getLanguage().toUpperCase());
        }
    }
}
