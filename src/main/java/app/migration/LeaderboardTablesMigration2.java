/*
 * Creates four monitor leaderboard tables through their greenDAO DAOs, passing true so each uses
 * CREATE TABLE IF NOT EXISTS; tables already present keep their rows, and running it again changes
 * nothing.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.MonitorLeaderboardDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardNodeDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardTeamUserDao;
import in.galrelix.rapl.models.dao.MonitorMasterLeaderboardDao;
import org.greenrobot.greendao.database.Database;

public class LeaderboardTablesMigration2 implements Migration {

    @Override
    public void migrate(Database database) {
        MonitorMasterLeaderboardDao.createTable(database, true);
        MonitorLeaderboardDao.createTable(database, true);
        MonitorLeaderboardNodeDao.createTable(database, true);
        MonitorLeaderboardTeamUserDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 47;
    }
}
