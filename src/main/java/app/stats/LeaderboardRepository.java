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
import wk.g_2;

/**
 * The DAOs are taken from the application session once, at construction.
 */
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

    public Leaderboard findLeaderboard(Long id) {
        return monitorLeaderboardDao.K()
                .w(MonitorLeaderboardDao.Properties.Id.a(id))
                .o(1)
                .v();
    }

    public List findNodes(Long lbId) {
        return monitorLeaderboardNodeDao.K()
                .w(MonitorLeaderboardNodeDao.Properties.LbId.a(lbId))
                .p();
    }

    public List findMasterLeaderboards(String query, String sort, boolean isTeamLeaderboard) {
        g_2 qb = monitorMasterLeaderboardDao.K();
        qb.w(MonitorMasterLeaderboardDao.Properties.IsGroup.a(isTeamLeaderboard));
        // A null query means no title filter. Otherwise the text is wrapped as a LIKE pattern:
        // "sales" becomes "%sales%". Any % or _ in the query also act as wildcards.
        if (query != null) {
            qb.w(MonitorMasterLeaderboardDao.Properties.Title.g("%" + query + "%"));
        }
        // sort must not be null, because a switch on a null String throws NullPointerException.
        // Unknown keys leave the order unset.
        switch (sort) {
            case "title":
                qb.r(MonitorMasterLeaderboardDao.Properties.Title);
                break;
            case "-bundle_count":
                qb.t(MonitorMasterLeaderboardDao.Properties.BundleCount);
                break;
            case "-node_count":
                qb.t(MonitorMasterLeaderboardDao.Properties.NodeCount);
                break;
            default:
                break;
        }
        return qb.p();
    }

    public List findLeaderboards(Long masterId, ParticipantType type) {
        return monitorLeaderboardDao.K()
                .w(MonitorLeaderboardDao.Properties.Type.a(type.getValue()))
                .w(MonitorLeaderboardDao.Properties.MasterId.a(masterId))
                .t(MonitorLeaderboardDao.Properties.CreatedAt)
                .p();
    }

    public List findTeamUsers(Long id) {
        return monitorLeaderboardTeamUserDao.K()
                .w(MonitorLeaderboardTeamUserDao.Properties.TeamId.a(id))
                .t(MonitorLeaderboardTeamUserDao.Properties.Points)
                .p();
    }

    /**
     * When deleteOld is false, the new nodes are added next to the rows already stored for lbId.
     */
    public void replaceNodes(List nodes, Long lbId, boolean deleteOld) {
        if (deleteOld) {
            monitorLeaderboardNodeDao.K()
                    .w(MonitorLeaderboardNodeDao.Properties.LbId.a(lbId))
                    .e().e();
        }
        monitorLeaderboardNodeDao.y(nodes);
    }

    /**
     * lbId is matched against MasterId, not against a leaderboard id.
     */
    public void replaceLeaderboards(List masters, Long lbId, ParticipantType type, boolean deleteOld) {
        if (deleteOld) {
            final g_2<Leaderboard> lb = monitorLeaderboardDao.K()
                    .w(MonitorLeaderboardDao.Properties.Type.a(type.getValue()))
                    .w(MonitorLeaderboardDao.Properties.MasterId.a(lbId));
            List<Leaderboard> leaderboards = lb.p();

            // Ids are gathered before anything is deleted, because the nodes are found by these
            // leaderboard ids. Deleting the leaderboards first would lose them. No match gives an
            // empty array.
            Long[] deleteIds = new Long[leaderboards.size()];
            for (int i = 0; i < leaderboards.size(); i++) {
                deleteIds[i] = leaderboards.get(i).getLeaderboardId();
            }

            // Delete nodes
            monitorLeaderboardNodeDao.K()
                    .w(MonitorLeaderboardNodeDao.Properties.LbId.d(deleteIds))
                    .e().e();

            // Delete leaderboards
            lb.e().e();
        }

        monitorLeaderboardDao.y(masters);
    }

    /**
     * Only masters with the given IsGroup value are cleared. The other kind is kept.
     */
    public void replaceMasterLeaderboards(List masters, boolean isTeamLeaderboard, boolean deleteOld) {
        if (deleteOld) {
            // Delete master leaderboards
            monitorMasterLeaderboardDao.K()
                    .w(MonitorMasterLeaderboardDao.Properties.IsGroup.a(isTeamLeaderboard))
                    .e().e();
        }
        monitorMasterLeaderboardDao.y(masters);
    }

    public void replaceTeamUsers(List teamUsers, Long teamId, boolean deleteOld) {
        // Clears the existing users of teamId before the new list is stored.
        if (deleteOld) {
            // Delete team users
            monitorLeaderboardTeamUserDao.K()
                    .w(MonitorLeaderboardTeamUserDao.Properties.TeamId.a(teamId))
                    .e().e();
        }
        monitorLeaderboardTeamUserDao.y(teamUsers);
    }

}
