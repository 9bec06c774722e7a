/*
 * Adds a nullable ENGAGEMENT_TREND column to USAGE_STATS_USER when the query's column set lacks
 * it, so existing rows hold NULL and a rerun changes nothing.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class UsageStatsEngagementMigration implements Migration{

    @Override
    public void migrate(Database database) {
        Cursor usageStatsUserCursor = database.rawQuery("SELECT * FROM USAGE_STATS_USER", null);

        if(usageStatsUserCursor.getColumnIndex("ENGAGEMENT_TREND") == -1) {
            database.execSQL("ALTER TABLE USAGE_STATS_USER ADD COLUMN 'ENGAGEMENT_TREND' STRING DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 34;
    }
}
