/*
 * Adds two vacation flag columns to ORG_SETTINGS when each is missing, defaulting to FALSE. It
 * then starts an org settings fetch and creates the vacation and vacation creator tables.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import in.galrelix.rapl.models.dao.VacationCreatorDao;
import in.galrelix.rapl.models.dao.VacationDao;
import app.content.OrgSettingsLoader;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class VacationMigration implements Migration {
    /**
     * The Context handed to OrgSettingsLoader for the fetch.
     */
    private final Context context;

    public VacationMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);
        if(cursor.getColumnIndex("ENABLE_VACATIONS") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ENABLE_VACATIONS' BOOLEAN DEFAULT FALSE");
        }

        if(cursor.getColumnIndex("ALLOW_SELF_VACATION_REQUEST") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ALLOW_SELF_VACATION_REQUEST' BOOLEAN DEFAULT FALSE");
        }

        // Unlike the feedback and subscription steps, this fetch runs on every pass, whether or
        // not a column was added.
        new OrgSettingsLoader(context).fetchOrgSettings();

        // Passing false means neither create has an IF NOT EXISTS guard, so both tables are
        // expected not to exist yet.
        VacationDao.createTable(database, false);
        VacationCreatorDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 90;
    }
}
