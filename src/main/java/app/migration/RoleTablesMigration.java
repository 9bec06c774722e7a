/*
 * Creates four role activation and usage tables, for users and for nodes, each only when it is
 * absent.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.RoleActivationNodeDao;
import in.galrelix.rapl.models.dao.RoleActivationUserDao;
import in.galrelix.rapl.models.dao.RoleUsageNodeDao;
import in.galrelix.rapl.models.dao.RoleUsageUserDao;
import org.greenrobot.greendao.database.Database;

public class RoleTablesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // Each create passes true, so rerunning this step leaves existing tables and their data
        // untouched.
        RoleActivationUserDao.createTable(database, true);
        RoleUsageUserDao.createTable(database, true);
        RoleActivationNodeDao.createTable(database, true);
        RoleUsageNodeDao.createTable(database, true);
    }
    @Override
    public Integer getVersion() {
        return 52;
    }
}
