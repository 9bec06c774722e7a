/*
 * Holds a single unseen-content counter row, read with unique(), which throws if more than one row
 * is present. Saving with the flag set empties the table first so that only the new counter
 * remains.
 */
package app.repository;

import app.model.ContentCounter;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.UnseenCounterDao;

public class UnseenCounterRepository extends BaseRepository {
    private UnseenCounterDao unseenCounterDao;

    public UnseenCounterRepository() {
        initDao();
    }

    private void initDao() {
        unseenCounterDao = BaseApplication.getDaoSession().getUnseenCounterDao();
    }

    public ContentCounter getUnseenCounter() {
        return (ContentCounter) unseenCounterDao.queryBuilder().unique();
    }

    public void saveUnseenCounter(ContentCounter counter, boolean b) {
        if (b) {
            unseenCounterDao.deleteAll();
        }
        unseenCounterDao.insertOrReplaceInTx(counter);
    }

    public void clearUnseenCounter() {
        unseenCounterDao.deleteAll();
    }
}
