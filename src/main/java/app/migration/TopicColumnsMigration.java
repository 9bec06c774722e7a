/*
 * Adds up to five nullable columns to TOPIC, each only when it is absent. One cursor is queried up
 * front and its column set drives all five checks. Each check and ALTER sits in its own try, so an
 * SQLite error on one column is logged and the remaining columns are still tried.
 */
package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.database.Migration;
import app.util3.LogUtils;
import org.greenrobot.greendao.database.Database;

public class TopicColumnsMigration implements Migration {

    @Override
    public void migrate(Database database) {

        // This query is outside every try, so a failure here goes to the caller.
        Cursor cursor = database.rawQuery("SELECT * FROM TOPIC", null);

        try {
            // Example: if MASTERY_CONFIDENCE_COUNT already exists but the other four do not, this
            // block does nothing and each of the next four blocks adds its column.
            if (cursor.getColumnIndex("MASTERY_CONFIDENCE_COUNT") == -1) {
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'MASTERY_CONFIDENCE_COUNT' INTEGER DEFAULT NULL;");
            }
        } catch (SQLiteException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

        try {
            // Existing rows get NULL for this column and for every other column added here.
            if (cursor.getColumnIndex("RELEASE_FREQUENCY") == -1) {
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'RELEASE_FREQUENCY' STRING DEFAULT NULL;");
            }
        } catch (SQLiteException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

        try {
            if (cursor.getColumnIndex("EXPRESSION") == -1) {
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'EXPRESSION' STRING DEFAULT NULL;");
            }
        } catch (SQLiteException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

        try {
            if (cursor.getColumnIndex("HOUR") == -1) {
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'HOUR' INTEGER DEFAULT NULL;");
            }
        } catch (SQLiteException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

        try {
            if (cursor.getColumnIndex("MINUTE") == -1) {
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'MINUTE' INTEGER DEFAULT NULL;");
            }
        } catch (SQLiteException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

    }

    @Override
    public Integer getVersion() {
        return 26;
    }
}
