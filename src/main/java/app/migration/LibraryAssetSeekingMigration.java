/*
 * Adds an ALLOW_SEEKING flag to LIBRARY_ASSET when it is absent.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class LibraryAssetSeekingMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);
        if(cursor.getColumnIndex("ALLOW_SEEKING") == -1) {
            // The default is 1, unlike the FALSE defaults used elsewhere, so every existing
            // library asset row reads the flag as true.
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'ALLOW_SEEKING' BOOLEAN DEFAULT 1;");
        }
    }
    @Override
    public Integer getVersion() {
        return 73;
    }
}
