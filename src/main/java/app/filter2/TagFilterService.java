/*
 * Reads and rewrites tag filter rows through a DAO taken from BaseApplication's session when the
 * service is built. Loading returns a capped, name-sorted list, and replacing can wipe the table
 * before a batch insert-or-replace.
 */
package app.filter2;

import app.repository.BaseRepository;
import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.TagFilterDao;

import java.util.List;

public class TagFilterService extends BaseRepository
{

    private TagFilterDao tagFilterDao;

    public TagFilterService()
    {
        initDao();
    }

    private void initDao()
    {
        tagFilterDao = BaseApplication.getDaoSession().getTagFilterDao();
    }

    /**
     * iCatId is passed to limit, so it caps how many rows come back rather than filtering them;
     * rows are sorted by Name ascending.
     */
    public List loadTagNames( int iCatId )
    {
        return tagFilterDao.queryBuilder()
                .limit( iCatId )
                .orderAsc( TagFilterDao.Properties.Name )
                .list();
    }

    public void replaceTags( List lstTags, boolean blnClearCurrentRecords )
    {
        // Only a true flag runs deleteAll() first; the given list then always goes to insertOrReplaceInTx.
        if( blnClearCurrentRecords )
        {
            tagFilterDao.deleteAll();
        }
        tagFilterDao.insertOrReplaceInTx( lstTags );
    }


}
