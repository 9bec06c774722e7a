/*
 * Adds a nullable RATIONALE_ID integer column to ASSET unless it is already there.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class AssetRationaleMigration implements Migration {
    @Override
    public void migrate(Database database) {

        Cursor cursor = database.rawQuery("SELECT * FROM ASSET", null);

        // getColumnIndex gives -1 for a name absent from the result, so the ALTER is skipped on a
        // rerun; existing rows get NULL.
        if(cursor.getColumnIndex("RATIONALE_ID") == -1) {
            database.execSQL("ALTER TABLE ASSET ADD COLUMN 'RATIONALE_ID' INTEGER DEFAULT NULL;");
        }
    }
    @Override
    public Integer getVersion() {
        return 50;
    }
}
