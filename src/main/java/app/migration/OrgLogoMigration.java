/*
 * Adds a nullable LOGO column to both ORG and RECENT_ORG, each only when its own cursor reports it
 * missing, so either table can be upgraded independently of the other.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class OrgLogoMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor orgCursor = database.rawQuery("SELECT * FROM ORG", null);

        if (orgCursor.getColumnIndex("LOGO") == -1) {
            database.execSQL("ALTER TABLE ORG ADD COLUMN 'LOGO' STRING DEFAULT NULL;");
        }

        // The second table is checked on its own cursor, because ORG already having LOGO says
        // nothing about RECENT_ORG.
        Cursor recentOrgCursor = database.rawQuery("SELECT * FROM RECENT_ORG", null);

        if (recentOrgCursor.getColumnIndex("LOGO") == -1) {
            database.execSQL("ALTER TABLE RECENT_ORG ADD COLUMN 'LOGO' STRING DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 35;
    }
}
