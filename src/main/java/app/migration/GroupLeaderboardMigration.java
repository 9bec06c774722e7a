/*
 * Rebuilds the leaderboard schema: it drops fifteen leaderboard tables, discarding their rows, and
 * then creates eleven of them afresh from the current DAO definitions. The drops must come first,
 * because createTable with true skips any table that already exists, so an old table would keep
 * its previous columns. The last four dropped tables are not recreated here.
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

public class GroupLeaderboardMigration implements Migration{
    @Override
    public void migrate(Database database) {
        //delete tables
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
        // These four tables are only dropped; no createTable call below restores them.
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_USER_LEADERBOARD'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_USER_LEADERBOARD_TRANSLATION'");
        database.execSQL("DROP TABLE IF EXISTS 'INDIVIDUAL_USER_LEADERBOARD_SELF'");
        database.execSQL("DROP TABLE IF EXISTS 'TEAM_LEADERBOARD_USER'");

        //create Leaderboard tables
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

    /**
     * This fixed number is what the migration reports; each migration shown here reports a
     * different one.
     */
    @Override
    public Integer getVersion() {
        return 31;
    }
}
