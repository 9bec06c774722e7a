/*
 * Adds NEAREST_ASPECT_RATIO to LIBRARY_ASSET when the column is missing, and every existing asset
 * row takes the default text '16:9' from the ALTER. The check makes a repeat run do nothing.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LibraryAssetAspectRatioMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);

        if (libraryAssetCursor.getColumnIndex("NEAREST_ASPECT_RATIO") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'NEAREST_ASPECT_RATIO' STRING DEFAULT '16:9';");
        }
    }

    @Override
    public Integer getVersion() {
        return 56;
    }
}
