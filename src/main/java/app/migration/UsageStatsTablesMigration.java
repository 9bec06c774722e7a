/*
 * Replaces the role usage and usage stats user tables: both are dropped if present, losing their
 * rows, then created again with plain CREATE TABLE, which succeeds because the drops have just
 * run.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.RoleUsageUserDao;
import in.galrelix.rapl.models.dao.UsageStatsUserDao;
import org.greenrobot.greendao.database.Database;

public class UsageStatsTablesMigration implements Migration {

    @Override
    public void migrate(Database database) {
        RoleUsageUserDao.dropTable(database, true);
        UsageStatsUserDao.dropTable(database,true);

        RoleUsageUserDao.createTable(database, false);
        UsageStatsUserDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 95;
    }
}
