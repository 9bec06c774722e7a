/*
 * Adds a nullable PROTECTED_PROFILE_FIELDS text column to ORG_SETTINGS if it is absent.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class OrgSettingsProtectedFieldsMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);
        // Skipping when the column exists keeps a rerun from failing on a duplicate column;
        // existing rows hold NULL.
        if(cursor.getColumnIndex("PROTECTED_PROFILE_FIELDS") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'PROTECTED_PROFILE_FIELDS' STRING DEFAULT NULL;");
        }
    }
    @Override
    public Integer getVersion() {
        return 74;
    }
}
