/*
 * Adds a VIEWS column to LIBRARY_ASSET if it is missing, with NULL for existing rows.
 */
package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.util3.LogUtils;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LibraryAssetViewsMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);

        // An SQLiteException from the check or the ALTER is logged with its stack trace and
        // swallowed, so the migration returns normally. The query above sits outside this try and
        // can still throw.
        try {
            if (libraryAssetCursor.getColumnIndex("VIEWS") == -1) {
                database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'VIEWS' INTEGER DEFAULT NULL;");
            }
        } catch (SQLiteException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
    }

    @Override
    public Integer getVersion() {
        return 80;
    }
}
