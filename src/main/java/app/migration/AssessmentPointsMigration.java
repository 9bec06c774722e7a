/*
 * Adds four columns to the ASSESSMENT table. Each column is added only when a probe query shows it
 * is missing, so running the step on a table that already has them changes nothing.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.util3.LogUtils;
import app.database.Migration;

@SuppressWarnings("unused")
public class AssessmentPointsMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // SELECT * reports column names even when the table has no rows. The try-with-resources
        // block closes this cursor once the checks finish.
        try (Cursor cursor = database.rawQuery("SELECT * FROM ASSESSMENT", null)) {
            if (cursor.getColumnIndex("AWARD_POINTS") == -1) {
                database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'AWARD_POINTS' BOOLEAN DEFAULT FALSE;");
            }

            if (cursor.getColumnIndex("CERTIFICATE_COUNT") == -1) {
                database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'CERTIFICATE_COUNT' INTEGER DEFAULT 0;");
            }

            if (cursor.getColumnIndex("POINT_SCHEME") == -1) {
                database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'POINT_SCHEME' STRING DEFAULT NULL;");
            }

            if (cursor.getColumnIndex("POINTS") == -1) {
                database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'POINTS' STRING DEFAULT NULL;");
            }
        } catch (Exception e) {
            // Any failure, such as a rejected ALTER, is only logged. The ALTERs after it are
            // skipped, and migrate still returns normally.
            LogUtils.logMessage(e.getMessage());
        }
    }

    @Override
    public Integer getVersion() {
        return 93;
    }
}
