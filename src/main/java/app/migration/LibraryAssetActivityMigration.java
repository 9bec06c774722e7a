/*
 * Adds LAST_ACTIVITY_SECONDS to LIBRARY_ASSET only if it is missing. It defaults to NULL, so
 * existing assets carry no value rather than zero until one is written.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LibraryAssetActivityMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);

        if (libraryAssetCursor.getColumnIndex("LAST_ACTIVITY_SECONDS") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'LAST_ACTIVITY_SECONDS' INTEGER DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 81;
    }
}
