/*
 * Adds a MONITOR_LEADERBOARD flag column to USER_PRIVILEGE, defaulting to FALSE. This happens only
 * when the SELECT * probe's cursor reports the column index as -1.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class MonitorLeaderboardMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM USER_PRIVILEGE", null);
        if(cursor.getColumnIndex("MONITOR_LEADERBOARD") == -1) {
            database.execSQL("ALTER TABLE USER_PRIVILEGE ADD COLUMN 'MONITOR_LEADERBOARD' BOOLEAN DEFAULT FALSE");
        }
    }

    @Override
    public Integer getVersion() {
        return 92;
    }
}
