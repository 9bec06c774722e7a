/*
 * Reads the stored learning path list and its categories through the greenDAO DAOs taken from the
 * application's DaoSession when the cache is built. It only reads and never writes.
 * getRemainingCount loads a single path by key and works out its open item count from three stored
 * counters.
 */
package paths;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.CategoryFilterDao;
import in.galrelix.rapl.models.dao.LearningPathDao;

import java.util.List;

import app.dao.DaoSession;
import app.model3.Category;

import learningpath.LearningPath;

/**
 * Reads the stored learning path list: the current paths, the library sections (categories) that
 * came with them, and how many released items of a path are still open.
 */
public class DataCache {
    private final LearningPathDao paths;
    private final CategoryFilterDao categories;

    public DataCache() {
        // The application's DaoSession must already exist.
        DaoSession daoSession = BaseApplication.getDaoSession();
        paths = daoSession.getLearningPathDao();
        categories = daoSession.getCategoryFilterDao();
    }

    /**
     * The stored current (not history) paths, by priority and then by id.
     */
    public List<LearningPath> getCachedItems() {
        // For example, a path with priority 1 comes before any path with priority 2, and paths of
        // equal priority go by ascending path id.
        return paths.queryBuilder()
                .where(LearningPathDao.Properties.IsHistory.eq(false))
                .orderAsc(LearningPathDao.Properties.Priority, LearningPathDao.Properties.PathId)
                .list();
    }

    /**
     * The stored categories, by name.
     */
    public List<Category> getCachedSections() {
        // Every stored category is returned; none is filtered by path.
        return categories.queryBuilder()
                .orderAsc(CategoryFilterDao.Properties.Name)
                .list();
    }

    /**
     * Released items of the path neither completed nor submitted (frozen) yet, never below 0; null when the path is not
     * stored.
     */
    public Long getRemainingCount(Long pathId) {
        // A null id returns null without querying; otherwise load looks the path up by its key.
        LearningPath path = pathId == null ? null : (LearningPath) paths.load(pathId);
        if (path == null) {
            return null;
        }
        // For example, 10 released, 6 completed and 5 frozen gives -1, which is raised to 0.
        return (long) Math.max(0, path.getReleasedItemsCount() - path.getCompletedItemsCount() - path.getFrozenItemsCount());
    }
}
