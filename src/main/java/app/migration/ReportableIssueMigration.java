/*
 * Creates the reportable issue table and its translation table. Both calls pass false, so neither
 * create statement carries an IF NOT EXISTS guard.
 */
package app.migration;

import in.galrelix.rapl.models.dao.ReportableIssueDao;
import in.galrelix.rapl.models.dao.ReportableIssueTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class ReportableIssueMigration implements Migration {
    @Override
    public void migrate(Database database) {
        ReportableIssueDao.createTable(database, false);
        ReportableIssueTranslationDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 21;
    }
}
