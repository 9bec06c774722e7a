/*
 * Rebuilds the four reportable-issue and issue-category tables by dropping them and creating them
 * again, so whatever rows they held are discarded.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;
import in.galrelix.rapl.models.dao.IssueCategoryDao;
import in.galrelix.rapl.models.dao.IssueCategoryTranslationDao;
import in.galrelix.rapl.models.dao.ReportableIssueDao;
import in.galrelix.rapl.models.dao.ReportableIssueTranslationDao;

public class ReportableIssueResetMigration implements Migration {

  @Override public Integer getVersion() {
    return 38;
  }

  @Override public void migrate(Database db) {
    // IF EXISTS lets each drop succeed even when the table is missing, and the drops must come
    // first for the creates below to yield fresh, empty tables.
    db.execSQL("DROP TABLE IF EXISTS 'REPORTABLE_ISSUE'");
    db.execSQL("DROP TABLE IF EXISTS 'REPORTABLE_ISSUE_TRANSLATION'");
    db.execSQL("DROP TABLE IF EXISTS 'ISSUE_CATEGORY'");
    db.execSQL("DROP TABLE IF EXISTS 'ISSUE_CATEGORY_TRANSLATION'");

    // create all tables from scratch.
    ReportableIssueDao.createTable(db, true);
    ReportableIssueTranslationDao.createTable(db, true);
    IssueCategoryDao.createTable(db, true);
    IssueCategoryTranslationDao.createTable(db, true);
  }
}
