/*
 * Adds a FORCE_SET_LANGUAGE flag to USER when the column is missing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class ForceLanguageMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM USER", null);
        // The check stops a second run from adding the column twice; existing users get FALSE.
        if(cursor.getColumnIndex("FORCE_SET_LANGUAGE") == -1) {
            database.execSQL("ALTER TABLE USER ADD COLUMN 'FORCE_SET_LANGUAGE' BOOLEAN DEFAULT FALSE;");
        }
    }
    @Override
    public Integer getVersion() {
        return 53;
    }
}
