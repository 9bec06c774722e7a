/*
 * Stores assessment filters and their translations through two greenDAO DAOs taken from the
 * application DaoSession at construction. The replace methods either clear the whole table first
 * or upsert on top of existing rows. saveTranslations clears only one assessment's rows before
 * inserting.
 */
package app.filter2;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.AssessmentFilterDao;
import in.galrelix.rapl.models.dao.AssessmentFilterTranslationDao;

import java.util.List;

import app.model3.BadgeGroup;
import app.repository.BaseRepository;

public class AssessmentFilterRepository extends BaseRepository {
    private AssessmentFilterDao filterDao;
    private AssessmentFilterTranslationDao translationDao;

    public AssessmentFilterRepository( ) {
        initDaos();
    }

    private void removeTranslations( Long assesmentGroupId ) {
        // Deletes in one statement without detaching entities, so instances already cached by the
        // session are left as they are.
        translationDao.queryBuilder( ).where( AssessmentFilterTranslationDao.Properties.AssessmentId.eq( assesmentGroupId ) ).buildDelete( ).executeDeleteWithoutDetachingEntities( );
    }

    private void initDaos( ) {
        filterDao = BaseApplication.getDaoSession().getAssessmentFilterDao();
        translationDao = BaseApplication.getDaoSession().getAssessmentFilterTranslationDao();
    }

    public List loadFilters( int limit ) {
        return filterDao.queryBuilder( ).limit( limit ).list( );
    }

    /**
     * With hasOlderData true, the table ends up holding exactly the given filters; with false,
     * they are inserted or replaced by key and other rows remain.
     */
    public void replaceFilters( List filters, boolean hasOlderData ) {
        if (hasOlderData) {
            filterDao.deleteAll( );
        }
        filterDao.insertOrReplaceInTx( filters );
    }

    public void saveSettings( BadgeGroup badgeGroup ) {
        filterDao.insertOrReplace( badgeGroup );
    }

    public void saveTranslations( List translations, Long assesmentGroupId ) {
        // An id of zero or less skips the delete, so the new translations are merged into the
        // existing rows.
        if (assesmentGroupId > 0L) {
            removeTranslations( assesmentGroupId );
        }
        translationDao.insertOrReplaceInTx( translations );
    }

    public void replaceAllTranslations( List filterTranslations, boolean hasOlderData ) {
        if (hasOlderData) {
            translationDao.deleteAll( );
        }
        translationDao.insertOrReplaceInTx( filterTranslations );
    }
}
