/*
 * Adds a CREDITS column to USER and creates six leaderboard-related tables.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.GroupLBTeamDao;
import in.galrelix.rapl.models.dao.GroupMasterLBDao;
import in.galrelix.rapl.models.dao.GroupMasterLBTranslationDao;
import in.galrelix.rapl.models.dao.IndividualLBUserDao;
import in.galrelix.rapl.models.dao.LeaderboardDao;
import in.galrelix.rapl.models.dao.LeaderboardTranslationDao;
import org.greenrobot.greendao.database.Database;

public class CreditsLeaderboardMigration implements Migration {

    @Override
    public void migrate(Database database) {

        // No column check comes before this ALTER, so CREDITS must not exist yet, because SQLite
        // rejects a duplicate column name. Existing users start at 0.
        database.execSQL("ALTER TABLE USER ADD COLUMN 'CREDITS' INTEGER DEFAULT 0;");

        // Passing false issues a plain CREATE TABLE, so each of these tables must not exist yet or
        // its create fails.
        GroupMasterLBDao.createTable(database, false);
        GroupMasterLBTranslationDao.createTable(database, false);
        LeaderboardDao.createTable(database, false);
        LeaderboardTranslationDao.createTable(database, false);
        IndividualLBUserDao.createTable(database, false);
        GroupLBTeamDao.createTable(database, false);

    }

    @Override
    public Integer getVersion() {
        return 9;
    }
}
