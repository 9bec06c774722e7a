/*
 * Reads and writes learning path data in the local greenDAO database, using one DAO per table, all
 * taken from the application's DaoSession when the repository is built. Reads filter by path id or
 * by the history flag and return the query results directly. Writes use insertOrReplace in a
 * transaction, so a row whose key is already stored is overwritten. savePaths and saveItems can
 * first delete the stored rows being replaced, which drops rows that the new list no longer
 * contains.
 */
package learningpath;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.LearningPathCertificateDao;
import in.galrelix.rapl.models.dao.LearningPathCriteriaDao;
import in.galrelix.rapl.models.dao.LearningPathDao;
import in.galrelix.rapl.models.dao.LearningPathDetailsDao;
import in.galrelix.rapl.models.dao.LearningPathTranslationDao;

import java.util.ArrayList;
import java.util.List;

import app.dao.DaoSession;
import app.repository.BaseRepository;

/**
 * Stores learning paths with their items, translations, criteria and certificates through the
 * greenDAO DAOs. A path is history when its IsHistory flag is set.
 */
public class LearningPathRepository extends BaseRepository {
    /**
     * DAOs for the path summary, item, translation, criteria and certificate tables; they are set
     * once, in the constructor.
     */
    private LearningPathDao paths;
    private LearningPathDetailsDao items;
    private LearningPathTranslationDao translations;
    private LearningPathCriteriaDao criteria;
    private LearningPathCertificateDao certificates;

    public LearningPathRepository() {
        // The application's DaoSession must already exist when a repository is built.
        DaoSession daoSession = BaseApplication.getDaoSession();
        paths = daoSession.getLearningPathDao();
        items = daoSession.getLearningPathDetailsDao();
        translations = daoSession.getLearningPathTranslationDao();
        criteria = daoSession.getLearningPathCriteriaDao();
        certificates = daoSession.getLearningPathCertificateDao();
    }

    /**
     * The stored summary of one path, as a list that is empty when it is not stored.
     */
    public List getPaths(Long pathId) {
        // Returns a list rather than one entity, because the query filters on PathId and not on
        // the row key.
        return paths.queryBuilder()
                .where(LearningPathDao.Properties.PathId.eq(pathId))
                .list();
    }

    /**
     * The stored items of one path, by level and then by item id.
     */
    public List getPathItems(Long pathId) {
        // For example, every level 1 item comes before any level 2 item, and within a level item 5
        // comes before item 9.
        return items.queryBuilder()
                .where(LearningPathDetailsDao.Properties.PathId.eq(pathId))
                .orderAsc(LearningPathDetailsDao.Properties.Level, LearningPathDetailsDao.Properties.ItemId)
                .list();
    }

    /**
     * The stored completed paths, most recently completed first.
     */
    public List<LearningPath> getLearningPathHistory() {
        return paths.queryBuilder()
                .where(LearningPathDao.Properties.IsHistory.eq(true))
                .orderDesc(LearningPathDao.Properties.CompletedAt)
                .list();
    }

    /**
     * Passes the lookup straight to the certificate DAO's own query by path id.
     */
    public List findCertificates(Long pathId) {
        return certificates.getListByPathId(pathId);
    }

    /**
     * With clean set, the stored paths of the same kind (history or current, as the first given
     * path is) are removed with their translations before the save.
     */
    public void savePaths(List list, boolean clean) {
        // With an empty list nothing is deleted, even with clean set, because the kind to clear is
        // read from the first element.
        if (clean && !list.isEmpty()) {
            // Only the first element decides the kind, so a list that mixes history and current
            // paths clears just one kind.
            boolean history = ((LearningPath) list.get(0)).isHistory();
            List stored = paths.queryBuilder()
                    .where(LearningPathDao.Properties.IsHistory.eq(history))
                    .list();
            // Collects the ids of the paths about to be deleted, so their translations can be
            // found by PathId.
            List<Long> ids = new ArrayList<>();
            for (Object path : stored) {
                ids.add(((LearningPath) path).getId());
            }
            // Skipped when no paths of that kind are stored, so the translation query never runs
            // with an empty id list.
            if (!ids.isEmpty()) {
                translations.deleteInTx(translations.queryBuilder()
                        .where(LearningPathTranslationDao.Properties.PathId.in(ids)).list());
            }
            // Only translations are removed together with the paths; items, criteria and
            // certificates of those paths stay stored.
            paths.deleteInTx(stored);
        }
        // A path whose key is already stored replaces that row instead of adding a second one.
        paths.insertOrReplaceInTx(list);
    }

    /**
     * With clean set, the stored items of the same paths are removed first.
     */
    public void saveItems(List list, boolean clean) {
        if (clean) {
            // Each item adds its path id, so a path with many items appears many times; repeats do
            // not change the IN filter.
            List<Long> pathIds = new ArrayList<>();
            for (Object item : list) {
                pathIds.add(((LearningPathItem) item).getPathId());
            }
            // Only the paths named by the new items are cleared; items of any other stored path
            // stay.
            items.deleteInTx(items.queryBuilder()
                    .where(LearningPathDetailsDao.Properties.PathId.in(pathIds)).list());
        }
        items.insertOrReplaceInTx(list);
    }

    /**
     * This method and the two below only insert or replace, so rows left out of the new list
     * remain stored.
     */
    public void saveTranslations(List list) {
        translations.insertOrReplaceInTx(list);
    }

    public void saveCriteria(List list) {
        criteria.insertOrReplaceInTx(list);
    }

    public void saveCertificates(List list) {
        certificates.insertOrReplaceInTx(list);
    }
}
