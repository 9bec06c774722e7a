/*
 * Rebuilds the credit insights table from scratch and creates the credit data sets table if it is
 * absent.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.CreditDataSetsDao;
import in.galrelix.rapl.models.dao.CreditInsightsDao;
import org.greenrobot.greendao.database.Database;

public class CreditTablesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // Dropping first discards any stored credit insights rows, so the create below builds the
        // table afresh instead of skipping it.
        CreditInsightsDao.dropTable(database, true);
        CreditInsightsDao.createTable(database, true);
        CreditDataSetsDao.createTable(database, true);
    }
    @Override
    public Integer getVersion() {
        return 103;
    }
}
