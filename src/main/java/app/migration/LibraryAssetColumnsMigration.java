/*
 * Makes sure LIBRARY_ASSET exists and carries AWARD_POINTS and VISIBLE_SINCE columns. The table is
 * created first, so the column probe that follows has a table to query.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import in.galrelix.rapl.models.dao.LibraryAssetDao;
import org.greenrobot.greendao.database.Database;

public class LibraryAssetColumnsMigration implements Migration {

    private void addLibraryAssetColumns(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);
        // Each column is checked separately against one cursor, so a table that already has one of
        // them gains only the other; new values default to FALSE and NULL.
        if (cursor.getColumnIndex("AWARD_POINTS") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'AWARD_POINTS' BOOLEAN DEFAULT FALSE;");
        }
        if (cursor.getColumnIndex("VISIBLE_SINCE") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'VISIBLE_SINCE' DATE DEFAULT NULL;");
        }
    }

    @Override
    public void migrate(Database database) {
        LibraryAssetDao.createTable(database, true);
        addLibraryAssetColumns(database);
    }

    @Override
    public Integer getVersion() {
        return 101;
    }
}
