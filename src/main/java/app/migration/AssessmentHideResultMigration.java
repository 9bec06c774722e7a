/*
 * Adds a HIDE_RESULT column to ASSESSMENT when it is missing, closing the probe cursor and logging
 * any failure instead of throwing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import app.util3.LogUtils;
import org.greenrobot.greendao.database.Database;

public class AssessmentHideResultMigration implements Migration {
    @Override
    public void migrate(Database database) {
        try {
            // SELECT * exposes the table's column names even when it has no rows, so
            // getColumnIndex returns -1 exactly when the column is absent.
            try (Cursor cursor = database.rawQuery("SELECT * FROM ASSESSMENT", null)) {
                if (cursor.getColumnIndex("HIDE_RESULT") == -1) {
                    database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'HIDE_RESULT' BOOLEAN DEFAULT FALSE");
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing ASSESSMENT table, is logged and swallowed, so
            // migrate returns normally.
            LogUtils.logMessage(e.getMessage());
        }
    }
    @Override
    public Integer getVersion() {
        return 97;
    }
}
