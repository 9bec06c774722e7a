/*
 * Adds a QUESTIONS integer column to POLLS when it is missing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class PollQuestionsCountMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM POLLS", null);
        if(cursor.getColumnIndex("QUESTIONS") == -1) {
            // Existing poll rows get 1 rather than 0 or NULL.
            database.execSQL("ALTER TABLE POLLS ADD COLUMN 'QUESTIONS' INTEGER DEFAULT 1;");
        }
    }
    @Override
    public Integer getVersion() {
        return 77;
    }
}
