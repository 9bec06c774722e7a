/*
 * Caches leaderboards and what hangs off them: translations, group teams and their users,
 * individual users, group and individual master leaderboards with translations and users, and
 * badges with translations. Reads filter by master id, leaderboard id, team id or badge type,
 * often with a limit and an ordering. Saves insert or replace in transactions. When asked to
 * clear, most of them wipe their whole table, but saveLeaderboard removes only the child rows of
 * matching leaderboards and saveGroupLbUsers only one team's users in one leaderboard.
 * saveGroupLbTeams, saveIndividualLbUsers and saveLeaderboardTranslations never clear anything
 * themselves.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.BadgeDao;
import in.galrelix.rapl.models.dao.BadgeTranslationDao;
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

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.dao.DaoSession;
import app.leaderboard.model.TeamStanding;
import app.leaderboard.model.LeaderboardMaster;
import app.leaderboard.IndividualMaster;
import leaderboard.Leaderboard;

import app.util3.LogUtils;

public class LeaderboardRepository extends BaseRepository {
    private LeaderboardDao leaderboardDao;
    private LeaderboardTranslationDao leaderboardTranslationDao;
    private IndividualLBUserDao individualLbUserDao;
    private GroupLBTeamDao groupLbTeamDao;
    private GroupMasterLBDao groupMasterLbDao;
    private GroupMasterLBTranslationDao groupMasterLbTranslationDao;
    private GroupMasterLBTeamDao groupMasterLbTeamDao;
    private BadgeDao badgeDao;
    private BadgeTranslationDao badgeTranslationDao;
    private GroupLBUserDao groupLbUserDao;
    private IndividualMasterLBDao individualMasterLbDao;
    private IndividualMasterLBTranslationDao individualMasterLbTranslationDao;
    private IndividualMasterLBUserDao individualMasterLbUserDao;

    public LeaderboardRepository() {
        initDaos();
    }

    /**
     * Selects the stored leaderboards of the given kind, all of them when masterId is null. For
     * each one it deletes in SQL its translations and either its group teams or its individual
     * users; the leaderboard rows themselves stay.
     */
    private void deleteLeaderboardTranslations(final Long masterId,
                                               final boolean isGroup) {
        QueryBuilder query = leaderboardDao.queryBuilder()
                .where(LeaderboardDao.Properties.IsGroup.eq(
                        isGroup));
        if (masterId != null) {
            query.where(LeaderboardDao.Properties.MasterId.eq(masterId));
        }

        List<Leaderboard> leaderboards = query.list();

        for (Leaderboard leaderboard : leaderboards) {
            Long lbId = leaderboard.getId();
            leaderboardTranslationDao.queryBuilder()
                    .where(LeaderboardTranslationDao.Properties.LbId.eq(lbId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // Group and individual leaderboards keep their members in different tables, so only
            // the table for this kind is touched; group users under those teams are not deleted
            // here.
            if (isGroup) {
                groupLbTeamDao.queryBuilder().where(
                        GroupLBTeamDao.Properties.LbId.eq(lbId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            } else {
                individualLbUserDao.queryBuilder()
                        .where(IndividualLBUserDao.Properties.LbId.eq(lbId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        }
    }

    private void initDaos() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        leaderboardDao = daoSession.getLeaderboardDao();
        leaderboardTranslationDao = daoSession
                .getLeaderboardTranslationDao();
        individualLbUserDao = daoSession.getIndividualLBUserDao();
        groupLbTeamDao = daoSession.getGroupLBTeamDao();
        groupMasterLbDao = daoSession.getGroupMasterLBDao();
        groupMasterLbTranslationDao = daoSession
                .getGroupMasterLBTranslationDao();
        groupMasterLbTeamDao = daoSession
                .getGroupMasterLBTeamDao();
        groupLbUserDao = daoSession.getGroupLBUserDao();
        badgeDao = daoSession.getBadgeDao();
        badgeTranslationDao = daoSession.getBadgeTranslationDao();

        individualMasterLbDao = daoSession.getIndividualMasterLBDao();
        individualMasterLbTranslationDao = daoSession
                .getIndividualMasterLBTranslationDao();
        individualMasterLbUserDao = daoSession
                .getIndividualMasterLBUserDao();
    }

    /**
     * Child rows are deleted before the new leaderboards are written, so translations, teams and
     * users must be saved after this call. Saved earlier, they would be deleted whenever their
     * LbId belongs to an already stored leaderboard of this kind.
     */
    public void saveLeaderboard(final Long masterId, final boolean isGroup, final List leaderboards,
                                final boolean clear) {
        if (clear) {
            deleteLeaderboardTranslations(masterId, isGroup);
            // The deletes above bypass the identity scopes, so every cached entity of the session
            // is dropped to keep later loads from returning deleted rows.
            BaseApplication.getDaoSession().clearIdentityScopes();
        }
        // Leaderboards missing from the new list are not removed; only rows with matching keys are
        // replaced.
        leaderboardDao.insertOrReplaceInTx(leaderboards);
    }

    public Leaderboard getGroupLeaderboard(final Long lbId) {
        // Returns null both for an unknown id and for an id stored as an individual leaderboard.
        return (Leaderboard) leaderboardDao.queryBuilder()
                .where(LeaderboardDao.Properties.Id.eq(lbId))
                .where(LeaderboardDao.Properties.IsGroup.eq(Boolean.TRUE))
                .limit(1).unique();
    }

    public TeamStanding getGroupLbTeam(final Long lbId,
                                       final Long teamId) {
        // limit(1) makes unique() return the first match rather than throw if a team appears twice
        // in one leaderboard.
        return groupLbTeamDao.queryBuilder()
                .where(GroupLBTeamDao.Properties.TeamId.eq(teamId))
                .where(GroupLBTeamDao.Properties.LbId.eq(lbId))
                .limit(1).unique();
    }

    public LeaderboardMaster getGroupMasterLb(final Long masterId) {
        return groupMasterLbDao
                .queryBuilder()
                .where(GroupMasterLBDao.Properties.MasterId.eq(masterId))
                .limit(1).unique();
    }

    public IndividualMaster getIndividualMasterLb(final Long masterId) {
        return individualMasterLbDao
                .queryBuilder()
                .where(IndividualMasterLBDao.Properties.MasterId.eq(masterId))
                .limit(1).unique();
    }

    /**
     * The where, order and limit calls may come in any order on the builder: the query filters by
     * type, sorts by Position ascending, then cuts to limit rows.
     */
    public List getBadges(final boolean individual, final int limit) {
        if (individual) {
            return badgeDao.queryBuilder()
                    .limit(limit)
                    .where(BadgeDao.Properties.Type.eq("INDIVIDUAL"))
                    .orderAsc(BadgeDao.Properties.Position).list();
        } else {
            return badgeDao.queryBuilder()
                    .limit(limit)
                    .where(BadgeDao.Properties.Type.eq("GROUP"))
                    .orderAsc(BadgeDao.Properties.Position).list();
        }
    }

    /**
     * No ordering is set, so which users fill the limit is left to SQLite.
     */
    public List getGroupLbUsers(final long lbId, final long teamId,
                                final int limit) {
        return groupLbUserDao.queryBuilder().limit(limit)
                .where(GroupLBUserDao.Properties.LbId.eq(lbId))
                .where(GroupLBUserDao.Properties.TeamId.eq(teamId))
                .list();
    }

    public List getGroupMasterLbs() {
        return groupMasterLbDao.queryBuilder()
                .orderAsc(GroupMasterLBDao.Properties.MasterId).list();
    }

    public List getIndividualMasterLbs() {
        LogUtils.logMessage("Get Individual master Leaderboards");
        return individualMasterLbDao.queryBuilder()
                .orderAsc(IndividualMasterLBDao.Properties.MasterId).list();
    }

    /**
     * gets the leaderboards matching the master id, the leaderboard id and the group flag
     */
    public List getLeaderboards(final Long masterId, final Long lbId, final boolean isGroup) {
        // Every filter must match, so the list holds only the leaderboard with this exact id; a
        // mismatching masterId or kind yields an empty list.
        return leaderboardDao.queryBuilder()
                .where(LeaderboardDao.Properties.MasterId.eq(masterId))
                .where(LeaderboardDao.Properties.Id.eq(lbId)).where(LeaderboardDao.Properties.IsGroup.eq(isGroup)).list();
    }

    public List getLeaderboardsByMaster(final long masterId,
                                        final boolean isGroup, final int limit) {
        // The newest StartTime comes first, and FrequencyId ascending breaks ties. Rows (start
        // 200, freq 2), (start 200, freq 1) and (start 100, freq 1) come out as 200/1, 200/2,
        // 100/1 before the limit is applied.
        return leaderboardDao.queryBuilder()
                .where(LeaderboardDao.Properties.MasterId.eq(masterId))
                .where(LeaderboardDao.Properties.IsGroup.eq(isGroup))
                .limit(limit)
                .orderDesc(LeaderboardDao.Properties.StartTime)
                .orderAsc(LeaderboardDao.Properties.FrequencyId).list();
    }

    public void saveBadgeTranslations(final List translations,
                                      final boolean clear) {
        // clear empties the whole badge translation table, not just the translations of the given
        // badges.
        if (clear) {
            badgeTranslationDao.deleteAll();
        }
        badgeTranslationDao.insertOrReplaceInTx(translations);
    }

    public void saveBadges(final List badges, final boolean clear) {
        if (clear) {
            badgeDao.deleteAll();
        }
        badgeDao.insertOrReplaceInTx(badges);
    }

    /**
     * There is no clear option; stale teams are removed by saveLeaderboard with clear for group
     * leaderboards.
     */
    public void saveGroupLbTeams(final List teams) {
        groupLbTeamDao.insertOrReplaceInTx(teams);
    }

    public void saveGroupLbUsers(final long lbId, final long teamId,
                                 final List users,
                                 final boolean clear) {
        if (clear) {
            // Only users of this leaderboard and team pair are deleted; users saved for other
            // pairs are kept.
            groupLbUserDao.queryBuilder()
                    .where(GroupLBUserDao.Properties.LbId.eq(lbId))
                    .where(GroupLBUserDao.Properties.TeamId.eq(teamId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        groupLbUserDao.insertOrReplaceInTx(users);
    }

    public void saveGroupMasterLbs(final List groupMasters,
                                   final boolean clear) {
        if (clear) {
            // A delete built with no where clause empties the table in SQL, but unlike the
            // deleteAll used by other methods it leaves loaded entities in the identity scope.
            groupMasterLbDao.queryBuilder().buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        groupMasterLbDao.insertOrReplaceInTx(groupMasters);
    }

    public void saveGroupMasterLbTeams(final List teams,
                                       final boolean clear) {
        if (clear) {
            // deleteAll both empties the table and clears this DAO's identity scope.
            groupMasterLbTeamDao.deleteAll();
        }
        groupMasterLbTeamDao.insertOrReplaceInTx(teams);
    }

    public void saveGroupMasterLbTranslations(final List groupMasterLbTranslations, final boolean clear) {
        if (clear) {
            // This is the same full-table SQL delete as for group masters, so cached translations
            // are not detached.
            groupMasterLbTranslationDao.queryBuilder().buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        groupMasterLbTranslationDao
                .insertOrReplaceInTx(groupMasterLbTranslations);
    }

    public void saveIndividualMasterLbs(final List individualMasters,
                                        final boolean clear) {
        if (clear) {
            LogUtils.logMessage("Delete Individual master leaderboards");
            individualMasterLbDao.queryBuilder().buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        individualMasterLbDao.insertOrReplaceInTx(individualMasters);
    }

    public void saveIndividualMasterLbTranslations(final List translations, final boolean clear) {
        if (clear) {
            LogUtils.logMessage("Delete Individual master Leaderboards Translations");
            individualMasterLbTranslationDao.queryBuilder().buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        individualMasterLbTranslationDao.insertOrReplaceInTx(translations);
    }

    /**
     * saves the list of individual lb users
     */
    public void saveIndividualLbUsers(final List individualLeaderboardUsers) {
        // Old users of a leaderboard are removed only through saveLeaderboard with clear for
        // individual leaderboards.
        individualLbUserDao.insertOrReplaceInTx(individualLeaderboardUsers);
    }

    /**
     * saves the individual master lb users
     */
    public void saveIndividualMasterLbUsers(final List bookmarkUsers,
                                            final boolean clear) {
        // clear empties the whole table through deleteAll before the list is written, so cached
        // rows are detached too.
        if (clear) {
            individualMasterLbUserDao.deleteAll();
        }
        individualMasterLbUserDao.insertOrReplaceInTx(bookmarkUsers);
    }

    /**
     * saves the leaderboard translations
     */
    public void saveLeaderboardTranslations(final List translations) {
        // Translations are removed only by saveLeaderboard with clear, which deletes them for
        // every matching leaderboard of one kind.
        leaderboardTranslationDao.insertOrReplaceInTx(translations);
    }
}
