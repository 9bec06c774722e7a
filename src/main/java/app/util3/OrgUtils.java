/*
 * Loads the signed-in user's organization, falling back from the in-memory repository to JSON
 * saved in preferences under "org". getOrg throws OrgNotFoundException when neither source yields
 * an organization with settings; getOrgOrLogout and getOrg(Context) turn that into a forced logout
 * and a null return. applySecureFlag uses the result to decide whether the window blocks
 * screenshots.
 */
package app.util3;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.repository.OrgRepository;

import app.model.Organization;
import app.model.SessionManager2;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.exceptions.OrgNotFoundException;

import app.prefs.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OrgUtils {
    public static final OrgRepository orgStore = new OrgRepository();

    public static void clearOrg() {
        PrefsStore.remove("org");
    }

    /**
     * Returns null after logging and forcing a logout when getOrg throws, so callers must handle
     * null.
     */
    public static Organization getOrgOrLogout(final Context context) {
        Organization org = null;

        try {
            org = getOrg();
        } catch (OrgNotFoundException ex) {
            LogUtils.logMessage(Log.getStackTraceString(ex));
            forceLogin(context);
        }

        return org;
    }

    /**
     * The stored organization for a screen: same as getOrgOrLogout, so it is null after a forced
     * logout when no org can be loaded.
     */
    public static Organization getOrg(final Context context) {
        return getOrgOrLogout(context);
    }

    public static Organization getOrg() throws OrgNotFoundException {
        final OrgRepository orgStore = OrgUtils.orgStore;

        Organization userOrg = orgStore.getCurrentOrg();
        // An org without settings is treated as missing and reloaded from preferences.
        if (userOrg == null || userOrg.getSettings() == null) {
            final String string = PrefsStore.getString("org", null);

            if (string != null) {
                try {
                    userOrg = Organization.fromJson(new JSONObject(string));
                    // Puts the parsed org back into the repository so later calls skip the JSON
                    // parse.
                    orgStore.saveOrg(userOrg);
                    return userOrg;
                } catch (final JSONException | ModelCastException ex) {
                    LogUtils.logMessage("getUserOrg Exception : " + Log.getStackTraceString(ex));
                    LogUtils.logMessage("Org in data store : " + string);
                    throw new OrgNotFoundException("Org '" + string + "' not found.");
                }
            }

            // Reached only when nothing is stored, so the message shows a null string.
            throw new OrgNotFoundException("Org '" + string + "' not found.");
        }

        return userOrg;
    }

    public static void applySecureFlag(final Context context, final Window window) {
        final Organization orgOrLogout = getOrgOrLogout(context);
        // Screenshots are blocked only when the org and its settings exist and the flag is set; a
        // null org clears the secure flag.
        if (orgOrLogout != null && orgOrLogout.getSettings() != null && orgOrLogout.getSettings().getIsScreenshotDisabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void saveOrg(final String s) {
        // The stored org is removed before the new string is written under the same key.
        clearOrg();
        PrefsStore.putString("org", s);
    }

    public static void forceLogin(final Context context) {
        SessionManager2 userSession = ((BaseApplication) context.getApplicationContext()).getUserSession();
        // Logout and toast happen only for a logged-in session, so repeated calls after logout are
        // quiet.
        if (userSession.isLoggedIn()) {
            userSession.logout(context);
            AppHelper.showLongToast(context, context.getString(R.string.login_again));
        }
    }
}
