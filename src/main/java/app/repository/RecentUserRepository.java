/*
 * Reads and deletes remembered users grouped by domain, plus a lookup by id; lists come back with
 * the latest UpdatedAt first.
 */
package app.repository;

import app.model.RecentUser;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.RecentUserDao;

import java.util.List;

public class RecentUserRepository extends BaseRepository {

    private RecentUserDao recentUserDao;

    public RecentUserRepository() {
        initDao();
    }

    private void initDao() {
        recentUserDao = BaseApplication.getDaoSession().getRecentUserDao();
    }

    public void deleteRecentUsersByDomain(String domain) {
        // The rows are loaded first and then deleted through deleteInTx, so the deleted objects
        // are also detached from the session's identity scope, unlike the SQL-only deletes in
        // other repositories.
        List<RecentUser> recentUsers = recentUserDao.queryBuilder().where(RecentUserDao.Properties.Domain.eq(domain)).list();
        recentUserDao.deleteInTx(recentUsers);
    }

    public RecentUser getRecentUser(Long userID) {
        return recentUserDao.queryBuilder().where(RecentUserDao.Properties.Id.eq(userID)).limit(1).unique();
    }

    public List getRecentUsersByDomain(String domain) {
        return recentUserDao.queryBuilder().where(RecentUserDao.Properties.Domain.eq(domain))
                .orderDesc(RecentUserDao.Properties.UpdatedAt).list();
    }
}
