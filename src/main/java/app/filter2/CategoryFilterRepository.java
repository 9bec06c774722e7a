/*
 * Reads and replaces category filters through the greenDAO CategoryFilterDao taken from the
 * application DaoSession.
 */
package app.filter2;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.CategoryFilterDao;

import java.util.List;

import app.repository.BaseRepository;

public class CategoryFilterRepository extends BaseRepository {

    private CategoryFilterDao categoryDao;

    public CategoryFilterRepository() {
        initDao();
    }

    private void initDao() {
        categoryDao = BaseApplication.getDaoSession().getCategoryFilterDao();
    }

    public List loadCategories( int limit ) {
        // Returns at most limit categories, highest Id first; for limit 5 with Ids 1 to 8, it
        // returns 8, 7, 6, 5, 4.
        return categoryDao.queryBuilder().limit( limit ).orderDesc( CategoryFilterDao.Properties.Id ).list();
    }


    public void replaceCategories( List categories, boolean hasOlderData ) {
        if (hasOlderData) {
            categoryDao.deleteAll();
        }
        categoryDao.insertOrReplaceInTx(categories);
    }

}
