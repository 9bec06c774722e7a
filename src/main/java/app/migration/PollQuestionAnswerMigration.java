/*
 * Adds a nullable USER_ANSWER column to POLL_QUESTION if it is absent, logging SQLite errors
 * raised by that step.
 */
package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.database.Migration;
import app.util3.LogUtils;
import org.greenrobot.greendao.database.Database;

public class PollQuestionAnswerMigration implements Migration {

    @Override
    public void migrate(Database database) {

        // This query sits outside the try, so a failure here, such as a missing POLL_QUESTION
        // table, goes to the caller instead of being logged.
        Cursor cursor = database.rawQuery("SELECT * FROM POLL_QUESTION", null);

        try {

            if (cursor.getColumnIndex("USER_ANSWER") == -1) {
                database.execSQL("ALTER TABLE POLL_QUESTION ADD COLUMN 'USER_ANSWER' STRING DEFAULT NULL;");
            }

        } catch (SQLiteException e) {
            // The full stack trace is logged and the migration returns normally.
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

    }

    @Override
    public Integer getVersion() {
        return 30;
    }
}
