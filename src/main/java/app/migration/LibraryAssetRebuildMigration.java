/*
 * Rebuilds LIBRARY_ASSET while it still has a TITLE column. The step creates the translation
 * table, empties four related tables, and then drops and recreates LIBRARY_ASSET, all inside one
 * transaction.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.LibraryAssetDao;
import in.galrelix.rapl.models.dao.LibraryAssetTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LibraryAssetRebuildMigration implements Migration {
    @Override
    public void migrate(Database database) {

        Cursor cursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);
        // The check is the reverse of the usual probe: the rebuild runs only while TITLE is
        // present, that is, when the index is not -1.
        if (cursor.getColumnIndex("TITLE") != -1) {
            // The create, the deletes, the drop and the recreate are committed together because
            // setTransactionSuccessful is called before endTransaction.
            database.beginTransaction();
            LibraryAssetTranslationDao.createTable(database, true);
            database.execSQL("DELETE FROM THUMBNAIL_RENDITION");
            database.execSQL("DELETE FROM CATEGORY_FILTER");
            database.execSQL("DELETE FROM TOPIC_FILTER");
            database.execSQL("DELETE FROM ASSET_RENDITION");
            LibraryAssetDao.dropTable(database, true);
            LibraryAssetDao.createTable(database, true);
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    @Override
    public Integer getVersion() {
        return 45;
    }
}
