/*
 * Adds IS_LOGIN_USERS_REMEMBERED to ORG_SETTINGS when it is missing. The default is 1, so existing
 * rows read as enabled, unlike the FALSE defaults used for the other flag columns.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class LoginUsersRememberedMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);
        if (cursor.getColumnIndex("IS_LOGIN_USERS_REMEMBERED") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_LOGIN_USERS_REMEMBERED' BOOLEAN DEFAULT 1;");
        }
    }

    @Override
    public Integer getVersion() {
        return 46;
    }
}
