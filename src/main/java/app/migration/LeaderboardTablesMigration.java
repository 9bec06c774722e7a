/*
 * Replaces the leaderboard schema with a new set of tables. First, eleven tables are dropped by
 * name with raw SQL. Then eleven tables are created through group, individual and general
 * leaderboard DAOs. No rows are copied across, so each run empties all leaderboard data.
 */
package app.migration;

import in.galrelix.rapl.models.dao.GroupLBTeamDao;
import in.galrelix.rapl.models.dao.GroupLBUserDao;
import in.galrelix.rapl.models.dao.GroupMasterLBDao;
import in.galrelix.rapl.models.dao.GroupMasterLBTeamDao;
import in.galrelix.rapl.models.dao.GroupMasterLBTranslationDao;
import in.galrelix.rapl.models.dao.IndividualLBUserDao;
import in.galrelix.rapl.models.dao.IndividualMasterLBDao;
import in.galrelix.rapl.models.dao.IndividualMasterLBTranslationDao;
import in.galrelix.rapl.models.dao.IndividualMasterLBUserDao;
import in.galrelix.rapl.models.dao.LeaderboardDao;
import in.galrelix.rapl.models.dao.LeaderboardTranslationDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class LeaderboardTablesMigration implements Migration {
    @Override
    public void migrate(Database database) {
        // Each drop uses IF EXISTS, so a name that is missing on a given install is skipped
        // without error. SQLite accepts the single-quoted names as table identifiers.
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_LEADERBOARD'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_LEADERBOARD_NODE'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_LEADERBOARD_TRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_LEADERBOARD_USER'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_LEADERBOARD'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_LEADERBOARD_TRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_LEADERBOARD_USER'");
        database.execSQL("DROP TABLE IF EXISTS 'LEADERBOARD'");
        database.execSQL("DROP TABLE IF EXISTS 'LEADERBOARD_NODE'");
        database.execSQL("DROP TABLE IF EXISTS 'LEADERBOARD_TRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'LEADERBOARD_USER'");

        // The group tables come first: GroupMasterLB with its translation and team tables, then
        // GroupLBUser and GroupLBTeam. true adds IF NOT EXISTS in greenDAO's generated
        // createTable.
        GroupMasterLBDao.createTable(database, true);
        GroupMasterLBTranslationDao.createTable(database, true);
        GroupMasterLBTeamDao.createTable(database, true);
        GroupLBUserDao.createTable(database, true);
        GroupLBTeamDao.createTable(database, true);

        // The individual tables follow the same pattern, with user tables where the group set has
        // team tables.
        IndividualMasterLBDao.createTable(database, true);
        IndividualMasterLBTranslationDao.createTable(database, true);
        IndividualMasterLBUserDao.createTable(database, true);
        IndividualLBUserDao.createTable(database, true);

        // The general leaderboard table and its translation table are created last.
        LeaderboardDao.createTable(database, true);
        LeaderboardTranslationDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 43;
    }
}
