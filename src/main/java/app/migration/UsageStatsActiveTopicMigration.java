/*
 * Adds ACTIVE_TOPIC_AVAILABLE to USAGE_STATS_USER when it is missing, and existing rows read 0.
 * The SELECT only serves to expose the table's current column names, which works even when the
 * table has no rows.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class UsageStatsActiveTopicMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor usageStatsUserCursor = database.rawQuery(
                "SELECT * FROM USAGE_STATS_USER",
                null
        );

        if (usageStatsUserCursor.getColumnIndex("ACTIVE_TOPIC_AVAILABLE") == -1) {
            database.execSQL("ALTER TABLE USAGE_STATS_USER ADD COLUMN 'ACTIVE_TOPIC_AVAILABLE' INTEGER DEFAULT 0;");
        }
    }

    @Override
    public Integer getVersion() {
        return 36;
    }
}
