/*
 * Adds a FILE_VIEW_COUNT integer to LIBRARY_ASSET if it is missing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class LibraryFileViewCountMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);
        // Existing rows start at 0 rather than NULL, so the count reads as a number without a null
        // check.
        if(cursor.getColumnIndex("FILE_VIEW_COUNT") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'FILE_VIEW_COUNT' INTEGER DEFAULT 0;");
        }
    }
    @Override
    public Integer getVersion() {
        return 104;
    }
}
