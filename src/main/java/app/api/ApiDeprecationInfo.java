/*
 * Turns a stored deprecation date into a user-facing update warning, or an empty string when no
 * date is stored, the date fails to parse, or it is not 1 to 90 days ahead.
 */
package app.api;

import android.content.Context;

import java.util.Date;

import app.prefs.PrefsStore;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;

public class ApiDeprecationInfo extends BaseApiClient {
    public String getDeprecationMessage(Context mContext) {
        Date date = null;
        String deprecationDate = PrefsStore.getString
                ("api_deprecation_date_utc", null);
        if (deprecationDate != null) {
            date = AppHelper.parseDate(deprecationDate);
        }
        if (date != null) {
            int daysUntil = DateHelpersKt.daysUntil(date);
            // Example: 30 days left yields getUpdateWarning(mContext, 30), while 0, a negative
            // count or 91 days yields the empty string.
            if (daysUntil > 0 && daysUntil <= 90) {
                return getUpdateWarning(mContext, daysUntil);
            }
        }
        return "";
    }
}
