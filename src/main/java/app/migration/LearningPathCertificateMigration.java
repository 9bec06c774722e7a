/*
 * Creates the learning path certificate table if needed, then adds IS_HISTORY and COMPLETED_AT to
 * LEARNING_PATH when they are missing.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.LearningPathCertificateDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LearningPathCertificateMigration implements Migration {

    @Override
    public void migrate(Database database) {
        LearningPathCertificateDao.createTable(database, true);

        // The LEARNING_PATH table must already exist for this query, and its column names decide
        // which ALTER statements run.
        Cursor learningPathCursor = database.rawQuery("SELECT * FROM LEARNING_PATH", null);

        if (learningPathCursor.getColumnIndex("IS_HISTORY") == -1) {
            database.execSQL("ALTER TABLE LEARNING_PATH ADD COLUMN 'IS_HISTORY' BOOLEAN DEFAULT FALSE;");
        }

        if (learningPathCursor.getColumnIndex("COMPLETED_AT") == -1) {
            // Existing rows get NULL here, so they carry no completion date.
            database.execSQL("ALTER TABLE LEARNING_PATH ADD COLUMN 'COMPLETED_AT' DATE DEFAULT NULL;");
        }
    }

    @Override
    public Integer getVersion() {
        return 106;
    }
}
