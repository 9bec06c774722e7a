/*
 * Adds a CONSENT_TEXT column to ORG_SETTINGS when it is missing. Existing settings rows hold NULL,
 * and a rerun finds the column and skips the ALTER.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class OrgSettingsConsentMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor orgSettingsCursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);

        if (orgSettingsCursor.getColumnIndex("CONSENT_TEXT") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'CONSENT_TEXT' STRING DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 108;
    }
}
