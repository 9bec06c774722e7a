/*
 * Creates five insights and progress tables for topics, assessments and credits, each only if it
 * does not already exist.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.AssessmentInsightsDao;
import in.galrelix.rapl.models.dao.AssessmentProgressDao;
import in.galrelix.rapl.models.dao.CreditInsightsDao;
import in.galrelix.rapl.models.dao.TopicInsightsDao;
import in.galrelix.rapl.models.dao.TopicProgressDao;
import org.greenrobot.greendao.database.Database;

public class InsightsTablesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // The true flag makes every create idempotent, so existing tables keep their rows and
        // schema; a table with an older layout is not rebuilt here.
        TopicInsightsDao.createTable(database, true);
        TopicProgressDao.createTable(database, true);
        AssessmentInsightsDao.createTable(database, true);
        AssessmentProgressDao.createTable(database, true);
        CreditInsightsDao.createTable(database, true);
    }
    @Override
    public Integer getVersion() {
        return 102;
    }
}
