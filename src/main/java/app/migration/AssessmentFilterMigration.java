/*
 * Adds COMPETENCE and TOTAL_FILES to ASSESSMENT when they are missing, then creates three tables
 * through their DAOs, each with IF NOT EXISTS.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.AssessmentFilterDao;
import in.galrelix.rapl.models.dao.AssessmentFilterTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentLibraryDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class AssessmentFilterMigration implements Migration {

    @Override
    public void migrate(Database database) {
        // One cursor serves both checks. Its column names are fixed before either ALTER runs,
        // which works because each check looks at a different column.
        Cursor assessmentCursor = database.rawQuery("SELECT * FROM ASSESSMENT", null);

        // Existing rows get COMPETENCE 1 and TOTAL_FILES 0 from these defaults.
        if (assessmentCursor.getColumnIndex("COMPETENCE") == -1) {
            database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'COMPETENCE' BOOLEAN DEFAULT 1;");
        }

        if (assessmentCursor.getColumnIndex("TOTAL_FILES") == -1) {
            database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'TOTAL_FILES' INTEGER DEFAULT 0;");
        }

        AssessmentFilterDao.createTable(database, true);
        AssessmentFilterTranslationDao.createTable(database, true);
        AssessmentLibraryDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 57;
    }
}
