/*
 * Reads, checks and saves recent search rows keyed by keyword and type. Unlike the other
 * repositories it does not extend BaseRepository, so it has no transaction helpers.
 */
package app.repository;

import app.dao.DaoSession;
import app.model.SearchEntry;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.RecentSearchDao;

import java.util.List;

public class RecentSearchRepository {
    private final RecentSearchDao recentSearchDao;

    public RecentSearchRepository() {
        DaoSession session = BaseApplication.getDaoSession();
        recentSearchDao = session.getRecentSearchDao();
    }

    /**
     * Returns at most 20 rows of the given type, with no ordering applied.
     */
    public List getRecentSearches(String sourceType) {
        return recentSearchDao.queryBuilder().where(RecentSearchDao.Properties.Type.eq(sourceType)).limit(20).list();
    }

    /**
     * unique() throws when the keyword and type pair is stored more than once, so the check
     * assumes at most one match.
     */
    public boolean isNewSearch(String sourceId, String source) {
        SearchEntry recentSearch = recentSearchDao.queryBuilder().where(RecentSearchDao.Properties.Keyword.eq(sourceId))
                .where(RecentSearchDao.Properties.Type.eq(source)).unique();
        return recentSearch == null;
    }

    public void saveRecentSearches(List recentSearchList, boolean b) {
        if (b) {
            recentSearchDao.deleteAll();
        }
        recentSearchDao.insertOrReplaceInTx(recentSearchList);
    }
}
