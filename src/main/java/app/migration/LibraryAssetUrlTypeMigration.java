/*
 * Adds a URL_TYPE column to LIBRARY_ASSET when getColumnIndex returns -1. Existing rows hold NULL,
 * and a second run finds the column and does nothing.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LibraryAssetUrlTypeMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);

        if (libraryAssetCursor.getColumnIndex("URL_TYPE") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'URL_TYPE' STRING DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 107;
    }
}
