/*
 * Adds a nullable NEAREST_ASPECT_RATIO column to both ASSIGNMENT_ATTACHMENT and
 * INSTRUCTION_REFERENCE. Each table is checked on its own, so one can gain the column while the
 * other already has it.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class NearestAspectRatioMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM ASSIGNMENT_ATTACHMENT", null);
        if (cursor.getColumnIndex("NEAREST_ASPECT_RATIO") == -1) {
            database.execSQL("ALTER TABLE ASSIGNMENT_ATTACHMENT ADD COLUMN 'NEAREST_ASPECT_RATIO' STRING DEFAULT NULL;");
        }

        // The variable now holds a new probe of the second table, because the first cursor lists
        // only ASSIGNMENT_ATTACHMENT columns.
        cursor = database.rawQuery("SELECT * FROM INSTRUCTION_REFERENCE", null);
        if (cursor.getColumnIndex("NEAREST_ASPECT_RATIO") == -1) {
            database.execSQL("ALTER TABLE INSTRUCTION_REFERENCE ADD COLUMN 'NEAREST_ASPECT_RATIO' STRING DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 66;
    }
}
