/*
 * Adds an integer LIBRARY_MARK_AS_VIEWED_THRESHOLD column to ORG_SETTINGS when it is missing, then
 * calls an org settings loader built from the stored Context.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import app.content.OrgSettingsLoader;
import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class LibraryMarkThresholdMigration implements Migration {
    private final Context context;

    public LibraryMarkThresholdMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {

        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);

        // -1 means the column is absent; existing rows then hold 0.
        if( cursor.getColumnIndex("LIBRARY_MARK_AS_VIEWED_THRESHOLD") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'LIBRARY_MARK_AS_VIEWED_THRESHOLD' INTEGER DEFAULT 0;");
        }

        // The fetch comes after the ALTER, so the column is in place before the loader is called.
        OrgSettingsLoader orgSettingsLoader = new OrgSettingsLoader(context);
        orgSettingsLoader.fetchOrgSettings();

    }

    @Override
    public Integer getVersion() {
        return 76;
    }
}
