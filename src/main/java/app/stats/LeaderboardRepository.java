/*
 * Reads and replaces cached leaderboard data held in greenDAO tables: master leaderboards, the
 * leaderboards under each master, the nodes of each leaderboard, and the users of each team. The
 * four DAOs come from the application's DaoSession when the repository is built. Finders filter by
 * a parent id and sort as each view needs. Each replace method can first delete the rows under
 * that parent, then writes the new list with insertOrReplaceInTx, so rows with matching keys are
 * overwritten in one transaction. Without deleteOld, existing rows missing from the new list stay
 * in place.
 */
package app.stats;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.MonitorLeaderboardDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardNodeDao;
import in.galrelix.rapl.models.dao.MonitorLeaderboardTeamUserDao;
import in.galrelix.rapl.models.dao.MonitorMasterLeaderboardDao;

import java.util.List;

import app.dao.DaoSession;
import app.engagement.Leaderboard;
import rapl.models.ParticipantType;
import org.greenrobot.greendao.query.QueryBuilder;

public class LeaderboardRepository {
    private MonitorMasterLeaderboardDao monitorMasterLeaderboardDao;
    private MonitorLeaderboardDao monitorLeaderboardDao;
    private MonitorLeaderboardNodeDao monitorLeaderboardNodeDao;
    private MonitorLeaderboardTeamUserDao monitorLeaderboardTeamUserDao;

    public LeaderboardRepository() {
        initDaos();
    }

    private void initDaos() {
        final DaoSession daoSession = BaseApplication.getDaoSession();
        monitorMasterLeaderboardDao = daoSession.getMonitorMasterLeaderboardDao();
        monitorLeaderboardDao = daoSession.getMonitorLeaderboardDao();
        monitorLeaderboardNodeDao = daoSession.getMonitorLeaderboardNodeDao();
        monitorLeaderboardTeamUserDao = daoSession.getMonitorLeaderboardTeamUserDao();
    }

    /**
     * limit(1) keeps unique from throwing when more than one row matches. The method returns null
     * when no leaderboard has this id.
     */
    public Leaderboard findLeaderboard(Long id) {
        return (Leaderboard) monitorLeaderboardDao.queryBuilder()
                .where(MonitorLeaderboardDao.Properties.Id.eq(id))
                .limit(1)
                .unique();
    }

    public List findNodes(Long lbId) {
        return monitorLeaderboardNodeDao.queryBuilder()
                .where(MonitorLeaderboardNodeDao.Properties.LbId.eq(lbId))
                .list();
    }

    /**
     * isTeamLeaderboard selects rows by their IsGroup flag.
     */
    public List findMasterLeaderboards(String query, String sort, boolean isTeamLeaderboard) {
        QueryBuilder qb = monitorMasterLeaderboardDao.queryBuilder();
        qb.where(MonitorMasterLeaderboardDao.Properties.IsGroup.eq(isTeamLeaderboard));
        // The query is matched as a substring with LIKE, so the query "sal" becomes "%sal%". A
        // null query skips the title filter.
        if (query != null) {
            qb.where(MonitorMasterLeaderboardDao.Properties.Title.like("%" + query + "%"));
        }
        // sort must not be null, because a switch on a null String throws NullPointerException.
        // Any value other than the three listed leaves the rows in the database's own order.
        switch (sort) {
            case "title":
                qb.orderAsc(MonitorMasterLeaderboardDao.Properties.Title);
                break;
            case "-bundle_count":
                qb.orderDesc(MonitorMasterLeaderboardDao.Properties.BundleCount);
                break;
            case "-node_count":
                qb.orderDesc(MonitorMasterLeaderboardDao.Properties.NodeCount);
                break;
            default:
                break;
        }
        return qb.list();
    }

    /**
     * Leaderboards of one participant type under one master are returned newest first by
     * CreatedAt.
     */
    public List findLeaderboards(Long masterId, ParticipantType type) {
        return monitorLeaderboardDao.queryBuilder()
                .where(MonitorLeaderboardDao.Properties.Type.eq(type.getValue()))
                .where(MonitorLeaderboardDao.Properties.MasterId.eq(masterId))
                .orderDesc(MonitorLeaderboardDao.Properties.CreatedAt)
                .list();
    }

    /**
     * A team's users are returned highest Points first.
     */
    public List findTeamUsers(Long id) {
        return monitorLeaderboardTeamUserDao.queryBuilder()
                .where(MonitorLeaderboardTeamUserDao.Properties.TeamId.eq(id))
                .orderDesc(MonitorLeaderboardTeamUserDao.Properties.Points)
                .list();
    }

    /**
     * With deleteOld set, every node of this leaderboard is removed in SQL before the new nodes
     * are written. The delete does not detach entities already cached in the session.
     */
    public void replaceNodes(List nodes, Long lbId, boolean deleteOld) {
        if (deleteOld) {
            monitorLeaderboardNodeDao.queryBuilder()
                    .where(MonitorLeaderboardNodeDao.Properties.LbId.eq(lbId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        monitorLeaderboardNodeDao.insertOrReplaceInTx(nodes);
    }

    /**
     * lbId is matched against MasterId, so deleteOld clears every leaderboard of this type under
     * one master together with those leaderboards' nodes.
     */
    public void replaceLeaderboards(List masters, Long lbId, ParticipantType type, boolean deleteOld) {
        if (deleteOld) {
            final QueryBuilder<Leaderboard> lb = monitorLeaderboardDao.queryBuilder()
                    .where(MonitorLeaderboardDao.Properties.Type.eq(type.getValue()))
                    .where(MonitorLeaderboardDao.Properties.MasterId.eq(lbId));
            List<Leaderboard> leaderboards = lb.list();

            // The leaderboard ids are read before any delete, because the node delete needs them.
            // For example, leaderboards with ids 7, 8 and 9 lead to removal of the nodes whose
            // LbId is 7, 8 or 9, and then of the three leaderboards.
            Long[] deleteIds = new Long[leaderboards.size()];
            for (int i = 0; i < leaderboards.size(); i++) {
                deleteIds[i] = leaderboards.get(i).getLeaderboardId();
            }

            // Delete nodes
            monitorLeaderboardNodeDao.queryBuilder()
                    .where(MonitorLeaderboardNodeDao.Properties.LbId.in(deleteIds))
                    .buildDelete().executeDeleteWithoutDetachingEntities();

            // Delete leaderboards
            lb.buildDelete().executeDeleteWithoutDetachingEntities();
        }

        // The new leaderboards are written in one transaction, and existing rows with the same
        // keys are replaced.
        monitorLeaderboardDao.insertOrReplaceInTx(masters);
    }

    /**
     * With deleteOld set, all master leaderboards of the chosen group kind are removed before the
     * new list is written. Masters of the other kind stay untouched.
     */
    public void replaceMasterLeaderboards(List masters, boolean isTeamLeaderboard, boolean deleteOld) {
        if (deleteOld) {
            // Delete master leaderboards
            monitorMasterLeaderboardDao.queryBuilder()
                    .where(MonitorMasterLeaderboardDao.Properties.IsGroup.eq(isTeamLeaderboard))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        monitorMasterLeaderboardDao.insertOrReplaceInTx(masters);
    }

    /**
     * With deleteOld set, only this team's user rows are removed before the new list is inserted
     * or replaced.
     */
    public void replaceTeamUsers(List teamUsers, Long teamId, boolean deleteOld) {
        if (deleteOld) {
            // Delete team users
            monitorLeaderboardTeamUserDao.queryBuilder()
                    .where(MonitorLeaderboardTeamUserDao.Properties.TeamId.eq(teamId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        monitorLeaderboardTeamUserDao.insertOrReplaceInTx(teamUsers);
    }

}
