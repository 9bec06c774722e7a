/*
 * Makes sure the POLLS table exists, then adds AWARD_POINTS and VISIBLE_SINCE columns to it if
 * they are missing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import in.galrelix.rapl.models.dao.PollsDao;
import org.greenrobot.greendao.database.Database;

public class PollsTableMigration implements Migration {

    private void addPollColumns(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM POLLS", null);
        if (cursor.getColumnIndex("AWARD_POINTS") == -1) {
            database.execSQL("ALTER TABLE POLLS ADD COLUMN 'AWARD_POINTS' BOOLEAN DEFAULT FALSE;");
        }
        if (cursor.getColumnIndex("VISIBLE_SINCE") == -1) {
            database.execSQL("ALTER TABLE POLLS ADD COLUMN 'VISIBLE_SINCE' DATE DEFAULT NULL;");
        }
    }

    @Override
    public void migrate(Database database) {
        // Creating the table first, only if absent, gives addPollColumns a table to query; when
        // the table already has both columns, both ALTERs are skipped.
        PollsDao.createTable(database, true);
        addPollColumns(database);
    }

    @Override
    public Integer getVersion() {
        return 100;
    }
}
