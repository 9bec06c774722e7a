/*
 * Adds authentication-type columns to ORG_SETTINGS and USER when they are absent, then has an org
 * settings loader fetch settings. migrate runs the ORG_SETTINGS step before the USER step, and the
 * Context given at construction is held only to build that loader.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import app.content.OrgSettingsLoader;
import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class AuthTypeMigration implements Migration {
    private final Context context;

    public AuthTypeMigration(Context context) {
        this.context = context;
    }

    private void addOrgSettingsAuthColumns(Database database) {
        // Both checks read this one cursor, whose column set is fixed when the query runs, so
        // adding the first column does not affect the second check.
        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);
        if (cursor.getColumnIndex("SUPPORTED_AUTH_TYPE") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'SUPPORTED_AUTH_TYPE' STRING DEFAULT NULL;");
        }
        if (cursor.getColumnIndex("DEFAULT_AUTH_TYPE") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'DEFAULT_AUTH_TYPE' STRING DEFAULT NULL;");
        }
        // The loader is called only after both ORG_SETTINGS columns are in place.
        OrgSettingsLoader orgSettingsLoader = new OrgSettingsLoader(context);
        orgSettingsLoader.fetchOrgSettings();
    }

    private void addUserAuthTypeColumn(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM USER", null);
        if (cursor.getColumnIndex("AUTH_TYPE") == -1) {
            // Existing user rows read AUTH_TYPE as the string 'DEFAULT' rather than NULL.
            database.execSQL("ALTER TABLE USER ADD COLUMN 'AUTH_TYPE' STRING DEFAULT 'DEFAULT';");
        }
    }

    @Override
    public void migrate(Database database) {
        addOrgSettingsAuthColumns(database);
        addUserAuthTypeColumn(database);
    }

    @Override
    public Integer getVersion() {
        return 54;
    }
}
