/*
 * Stores topic filters and their translations through two DAOs fetched from BaseApplication's
 * session at construction. Loading returns up to the given number of topics but drops any topic
 * with no translation rows, running one translation query per topic. Writes either replace whole
 * tables, optionally clearing them first, or, for one topic, delete its translations by topic id
 * before inserting the new list.
 */
package app.filter2;

import app.model3.TopicFilter;
import app.repository.BaseRepository;
import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.TopicFilterDao;
import in.galrelix.rapl.models.dao.TopicFilterTranslationDao;

import java.util.List;

public class TopicFilterService extends BaseRepository
{

    private TopicFilterDao topicFilterDao;
    private TopicFilterTranslationDao translationDao;

    public TopicFilterService()
    {
        initDaos();
    }

    /**
     * Deletes through a query on TopicId rather than by loading entities, and cached translation
     * entities are not detached from the session.
     */
    private void deleteTranslations( Long lTopicId )
    {
        translationDao.queryBuilder()
                .where(
                        TopicFilterTranslationDao.Properties.TopicId
                                .eq( lTopicId )
                )
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private void initDaos()
    {
        topicFilterDao = BaseApplication.getDaoSession().getTopicFilterDao();
        translationDao = BaseApplication.getDaoSession().getTopicFilterTranslationDao();
    }

    public List loadTopicsWithTranslations( int iCatId )
    {
        // As in TagFilterService, iCatId only limits how many topics are read, and no ordering is
        // applied.
        List lstTopics = topicFilterDao.queryBuilder()
                .limit( iCatId )
                .list();

        // walk backwards so that removing a topic does not shift the ones still to be checked
        for( int i = lstTopics.size() - 1; i >= 0; i-- )
        {
            List lstTrans = translationDao.queryBuilder()
                    .where(
                            TopicFilterTranslationDao.Properties.TopicId
                                    .eq(
                                            ((TopicFilter) lstTopics.get( i )).getTopicId()
                                    )
                    ).list();

            // Example: with topics A, B, C where only B has translation rows, i runs 2, 1, 0 and
            // the returned list is [B].
            if( lstTrans == null || lstTrans.size() == 0 )
            {
                lstTopics.remove( lstTopics.get( i ) );
            }

        }

        return lstTopics;
    }

    public void replaceTopics( List lstTopics, boolean blnClearCurrentRecords )
    {
        if( blnClearCurrentRecords )
        {
            topicFilterDao.deleteAll();
        }
        topicFilterDao.insertOrReplaceInTx( lstTopics );
    }

    /**
     * Writes a single row with insertOrReplace and leaves its translations untouched.
     */
    public void saveTopic( TopicFilter topicFilter )
    {
        topicFilterDao.insertOrReplace( topicFilter );
    }

    public void saveTranslations( List lstTrans, Long lTopicId )
    {
        // Unboxing a null id throws NullPointerException; only positive ids run deleteTranslations
        // before the new list goes to insertOrReplaceInTx.
        if( lTopicId > 0L )
        {
            deleteTranslations( lTopicId );
        }
        translationDao.insertOrReplaceInTx( lstTrans );
    }

    public void replaceTranslations( List lstTrans, boolean blnClearCurrentRecords )
    {
        // As in replaceTopics, deleteAll() runs only when the flag is true, and always before insertOrReplaceInTx.
        if( blnClearCurrentRecords )
        {
            translationDao.deleteAll();
        }
        translationDao.insertOrReplaceInTx( lstTrans );
    }
}
