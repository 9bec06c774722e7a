/*
 * Adds a TIME_LIMIT column to ASSESSMENT, defaulting to 0, only when getColumnIndex reports it
 * missing, so a second run leaves the table unchanged.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class AssessmentTimeLimitMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor assessmentCursor = database.rawQuery("SELECT * FROM ASSESSMENT", null);

        if (assessmentCursor.getColumnIndex("TIME_LIMIT") == -1) {
            database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'TIME_LIMIT' INTEGER DEFAULT 0;");
        }
    }

    @Override
    public Integer getVersion() {
        return 58;
    }
}
