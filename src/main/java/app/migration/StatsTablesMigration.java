/*
 * Creates seven tables through their DAOs: three activation stats tables, three usage stats tables
 * and a user privilege table. Each call passes true, so greenDAO adds IF NOT EXISTS and a table
 * already present keeps its columns and rows. No existing table is altered, so a changed column
 * set would not reach a table created earlier.
 */
package app.migration;

import in.galrelix.rapl.models.dao.ActivationStatsDao;
import in.galrelix.rapl.models.dao.ActivationStatsNodeDao;
import in.galrelix.rapl.models.dao.ActivationStatsUserDao;
import in.galrelix.rapl.models.dao.UsageStatsDao;
import in.galrelix.rapl.models.dao.UsageStatsNodeDao;
import in.galrelix.rapl.models.dao.UsageStatsUserDao;
import in.galrelix.rapl.models.dao.UserPrivilegeDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class StatsTablesMigration implements Migration {

    @Override
    public void migrate(Database database) {
        ActivationStatsDao.createTable(database, true);
        ActivationStatsNodeDao.createTable(database, true);
        ActivationStatsUserDao.createTable(database, true);

        UsageStatsDao.createTable(database, true);
        UsageStatsNodeDao.createTable(database, true);
        UsageStatsUserDao.createTable(database, true);

        UserPrivilegeDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 33;
    }
}
