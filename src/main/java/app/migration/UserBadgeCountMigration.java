/*
 * Drops the INDIVIDUAL_SCORE table if it is present and adds a BADGE_COUNT column to USER when
 * missing, logging SQLite errors from either step.
 */
package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.database.Migration;
import app.util3.LogUtils;
import org.greenrobot.greendao.database.Database;

public class UserBadgeCountMigration implements Migration {

    @Override
    public void migrate(Database database) {

        Cursor cursor = database.rawQuery("SELECT * FROM USER", null);

        try {

            // The drop comes first in the same try, so if it throws, the badge column step is
            // skipped and only the stack trace is logged.
            database.execSQL("DROP TABLE IF EXISTS INDIVIDUAL_SCORE");

            if(cursor.getColumnIndex("BADGE_COUNT") == -1) {
                // Existing users start with a count of 0.
                database.execSQL("ALTER TABLE USER ADD COLUMN 'BADGE_COUNT' INTEGER DEFAULT 0;");
            }
        }catch (SQLiteException e){
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

    }

    @Override
    public Integer getVersion() {
        return 27;
    }
}
