/*
 * Adds an ASSIGNMENTS counter column to UNSEEN_COUNTER when it is missing, with existing rows set
 * to 0, then creates the assignment and assignment translation tables if they do not already
 * exist.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.AssignmentDao;
import in.galrelix.rapl.models.dao.AssignmentTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class AssignmentMigration implements Migration {

    @Override
    public void migrate(Database database) {
        Cursor unseenCounterCursor = database.rawQuery("SELECT * FROM UNSEEN_COUNTER", null);
        if (unseenCounterCursor.getColumnIndex("ASSIGNMENTS") == -1) {
            database.execSQL("ALTER TABLE UNSEEN_COUNTER ADD COLUMN 'ASSIGNMENTS' INTEGER DEFAULT 0;");
        }

        // The true flag makes greenDAO add IF NOT EXISTS.
        AssignmentDao.createTable(database, true);
        AssignmentTranslationDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 59;
    }
}
