/*
 * Creates four learning path tables if they are absent, then adds path related columns to TOPIC,
 * ASSESSMENT, ASSIGNMENT, POLLS, LIBRARY_ASSET and UNSEEN_COUNTER. Each column is added only when
 * the matching cursor reports it missing, so a partly upgraded database is completed rather than
 * rejected. All six cursors are opened before any ALTER runs, so each check sees the columns as
 * they were on entry. This works because no column is checked twice.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.LearningPathCriteriaDao;
import in.galrelix.rapl.models.dao.LearningPathDao;
import in.galrelix.rapl.models.dao.LearningPathDetailsDao;
import in.galrelix.rapl.models.dao.LearningPathTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class LearningPathMigration implements Migration {

    @Override
    public void migrate(Database database) {
        LearningPathDao.createTable(database, true);
        LearningPathTranslationDao.createTable(database, true);
        LearningPathCriteriaDao.createTable(database, true);
        LearningPathDetailsDao.createTable(database, true);

        // Each of these six tables must already exist, or its query fails before any column is
        // added.
        Cursor topicCursor = database.rawQuery("SELECT * FROM TOPIC", null);
        Cursor assessmentCursor = database.rawQuery("SELECT * FROM ASSESSMENT", null);
        Cursor assignmentCursor = database.rawQuery("SELECT * FROM ASSIGNMENT", null);
        Cursor pollsCursor = database.rawQuery("SELECT * FROM POLLS", null);
        Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);
        Cursor unseenCounterCursor = database.rawQuery("SELECT * FROM UNSEEN_COUNTER", null);

        // Existing rows take the defaults: for example, a topic stored before this runs reads
        // IS_PATH false and POINTS 0.
        if (topicCursor.getColumnIndex("IS_PATH") == -1) {
            database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'IS_PATH' BOOLEAN DEFAULT FALSE;");
        }

        if (topicCursor.getColumnIndex("POINTS") == -1) {
            database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'POINTS' INTEGER DEFAULT 0;");
        }

        if (assessmentCursor.getColumnIndex("IS_PATH") == -1) {
            database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'IS_PATH' BOOLEAN DEFAULT FALSE;");
        }

        if (assessmentCursor.getColumnIndex("TOTAL_POINTS") == -1) {
            database.execSQL("ALTER TABLE ASSESSMENT ADD COLUMN 'TOTAL_POINTS' INTEGER DEFAULT 0;");
        }

        // ASSIGNMENT only gains IS_PATH. Unlike ASSESSMENT, POLLS and LIBRARY_ASSET, it gets no
        // TOTAL_POINTS column here.
        if (assignmentCursor.getColumnIndex("IS_PATH") == -1) {
            database.execSQL("ALTER TABLE ASSIGNMENT ADD COLUMN 'IS_PATH' BOOLEAN DEFAULT FALSE;");
        }

        if (pollsCursor.getColumnIndex("IS_PATH") == -1) {
            database.execSQL("ALTER TABLE POLLS ADD COLUMN 'IS_PATH' BOOLEAN DEFAULT FALSE;");
        }

        if (pollsCursor.getColumnIndex("TOTAL_POINTS") == -1) {
            database.execSQL("ALTER TABLE POLLS ADD COLUMN 'TOTAL_POINTS' INTEGER DEFAULT 0;");
        }

        if (libraryAssetCursor.getColumnIndex("IS_PATH") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'IS_PATH' BOOLEAN DEFAULT FALSE;");
        }

        if (libraryAssetCursor.getColumnIndex("TOTAL_POINTS") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'TOTAL_POINTS' INTEGER DEFAULT 0;");
        }

        // VISIBLE_UNTIL defaults to NULL, so existing assets hold no date in this column.
        if (libraryAssetCursor.getColumnIndex("VISIBLE_UNTIL") == -1) {
            database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'VISIBLE_UNTIL' DATE DEFAULT NULL;");
        }

        // UNSEEN_COUNTER gains a PATHS count that starts at 0 for existing rows.
        if (unseenCounterCursor.getColumnIndex("PATHS") == -1) {
            database.execSQL("ALTER TABLE UNSEEN_COUNTER ADD COLUMN 'PATHS' INTEGER DEFAULT 0;");
        }
    }

    @Override
    public Integer getVersion() {
        return 105;
    }
}
