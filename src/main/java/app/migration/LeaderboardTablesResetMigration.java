/*
 * Discards the leaderboard tables, including master, translation, team and user tables, and
 * recreates them through their DAOs. Eleven tables are dropped and eleven are created, so every
 * row they held is gone afterward. The drops use hard-coded names with IF EXISTS, so a table that
 * was never created is skipped without error.
 */
package app.migration;

import app.database.Migration;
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

public class LeaderboardTablesResetMigration implements Migration {

    @Override
    public void migrate(Database database) {

        // Every drop runs before any create. The creates pass true, so a table still present would
        // be kept as it is, old columns included.
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_MASTER_LB'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_MASTER_LBTRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_MASTER_LBTEAM'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_MASTER_LB'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_MASTER_LBTRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_MASTER_LBUSER'");
        database.execSQL("DROP TABLE IF EXISTS 'LEADERBOARD'");
        database.execSQL("DROP TABLE IF EXISTS 'LEADERBOARD_TRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_LBTEAM'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_LBUSER'");
        database.execSQL("DROP TABLE IF EXISTS 'GROUP_LBUSER'");


        // Each create uses IF NOT EXISTS, which after the drops above simply builds a fresh empty
        // table.
        GroupMasterLBDao.createTable(database, true);
        GroupMasterLBTranslationDao.createTable(database, true);
        GroupMasterLBTeamDao.createTable(database, true);

        IndividualMasterLBDao.createTable(database, true);
        IndividualMasterLBTranslationDao.createTable(database, true);
        IndividualMasterLBUserDao.createTable(database, true);

        LeaderboardDao.createTable(database, true);
        LeaderboardTranslationDao.createTable(database, true);

        GroupLBTeamDao.createTable(database, true);
        IndividualLBUserDao.createTable(database, true);
        GroupLBUserDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 28;
    }
}
