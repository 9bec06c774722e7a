/*
 * Adds a nullable ORIENTATION column to LIBRARY_ASSET_SOURCE when the probe cursor does not list
 * it. Existing rows read NULL.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class LibraryAssetOrientationMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET_SOURCE", null);
        if (cursor.getColumnIndex("ORIENTATION") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET_SOURCE ADD COLUMN 'ORIENTATION' STRING DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 89;
    }
}
