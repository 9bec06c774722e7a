/*
 * Adds a nullable SUB_ACTION_ID integer column to FIREBASE_NOTIFICATION when the probe cursor does
 * not list it. Existing rows read NULL in the new column.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class FirebaseSubActionMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM FIREBASE_NOTIFICATION", null);
        // An index of -1 means the column is absent, so later runs leave the table alone.
        if (cursor.getColumnIndex("SUB_ACTION_ID") == -1) {
            database.execSQL("ALTER TABLE FIREBASE_NOTIFICATION ADD COLUMN 'SUB_ACTION_ID' INTEGER DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 42;
    }
}
