/*
 * Creates the assessment tables, including the translation, question, choice and asset tables,
 * then adds an ASSESSMENTS counter to UNSEEN_COUNTER when it is missing. Each step can be run
 * again without error.
 */
package app.migration;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;
import in.galrelix.rapl.models.dao.AssessmentAssetDao;
import in.galrelix.rapl.models.dao.AssessmentAssetRenditionDao;
import in.galrelix.rapl.models.dao.AssessmentDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionChoiceTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionDao;
import in.galrelix.rapl.models.dao.AssessmentQuestionTranslationDao;
import in.galrelix.rapl.models.dao.AssessmentTranslationDao;

public class AssessmentTablesMigration implements Migration {
  @Override public Integer getVersion() {
    return 41;
  }

  @Override public void migrate(Database db) {
    // Each createTable call passes true, which makes the statement IF NOT EXISTS, so a table
    // already present is left alone rather than raising an error.
    AssessmentDao.createTable(db, true);
    AssessmentTranslationDao.createTable(db, true);
    AssessmentQuestionDao.createTable(db, true);
    AssessmentQuestionTranslationDao.createTable(db, true);
    AssessmentQuestionChoiceDao.createTable(db, true);
    AssessmentQuestionChoiceTranslationDao.createTable(db, true);

    AssessmentAssetDao.createTable(db, true);
    AssessmentAssetRenditionDao.createTable(db, true);

    // UNSEEN_COUNTER must already exist, since only its column is added here; existing rows start
    // the new counter at 0.
    Cursor unseenCursor = db.rawQuery("SELECT * FROM UNSEEN_COUNTER", null);
    if (unseenCursor.getColumnIndex("ASSESSMENTS") == -1) {
      db.execSQL("ALTER TABLE UNSEEN_COUNTER ADD COLUMN 'ASSESSMENTS' INTEGER DEFAULT 0;");
    }
  }
}
