/*
 * Creates the recent org table through its DAO.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.RecentOrgDao;
import org.greenrobot.greendao.database.Database;

public class RecentOrgTableMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // With false the create has no IF NOT EXISTS guard and fails if the table exists.
        RecentOrgDao.createTable(database, false);
    }
    @Override
    public Integer getVersion() {
        return 4;
    }
}
