/*
 * Lists stored recent organizations with the latest UpdatedAt first; the DAO is fetched from the
 * application's session once, at construction.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.RecentOrgDao;

import java.util.List;

public class RecentOrgRepository extends BaseRepository {
    private RecentOrgDao recentOrgDao;

    public RecentOrgRepository() {
        initDao();
    }

    private void initDao() {
        recentOrgDao = BaseApplication.getDaoSession().getRecentOrgDao();
    }

    public List getRecentOrgs() {
        return recentOrgDao.queryBuilder().orderDesc(RecentOrgDao.Properties.UpdatedAt).list();
    }
}
