/*
 * Adds a nullable integer DURATION column to LIBRARY_ASSET when a SELECT * cursor shows it is
 * missing, so running it on a table that already has the column does nothing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class LibraryDurationMigration implements Migration {

    @Override
    public void migrate(Database database) {
        final Cursor libraryCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);

        if(libraryCursor.getColumnIndex("DURATION") == -1){
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'DURATION' INTEGER DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 24;
    }
}
