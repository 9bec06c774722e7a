/*
 * Drops all nine library tables and recreates them from the current DAO definitions, so any
 * library rows stored before this step are gone afterwards.
 */
package app.migration;

import app.database.Migration;
import in.galrelix.rapl.models.dao.AssessmentLibraryDao;
import in.galrelix.rapl.models.dao.JoinLibraryToCategoryDao;
import in.galrelix.rapl.models.dao.JoinLibraryToTopicDao;
import in.galrelix.rapl.models.dao.LibraryAssetDao;
import in.galrelix.rapl.models.dao.LibraryAssetSourceDao;
import in.galrelix.rapl.models.dao.LibraryAssetSourceRenditionDao;
import in.galrelix.rapl.models.dao.LibraryAssetTranslationDao;
import in.galrelix.rapl.models.dao.LibraryRenditionPresetsDao;
import in.galrelix.rapl.models.dao.ThumbnailRenditionDao;
import org.greenrobot.greendao.database.Database;

public class LibraryTablesRebuildMigration implements Migration {

    @Override
    public void migrate(Database database) {
        // Passing true makes each drop IF EXISTS, so a table that was never created is skipped
        // rather than raising an error.
        LibraryAssetDao.dropTable(database, true);
        ThumbnailRenditionDao.dropTable(database, true);
        LibraryAssetTranslationDao.dropTable(database, true);
        LibraryAssetSourceDao.dropTable(database, true);
        LibraryAssetSourceRenditionDao.dropTable(database, true);
        LibraryRenditionPresetsDao.dropTable(database, true);
        AssessmentLibraryDao.dropTable(database, true);
        JoinLibraryToCategoryDao.dropTable(database, true);
        JoinLibraryToTopicDao.dropTable(database, true);

        // Every table created below was dropped above, which is why createTable can pass false and
        // plain CREATE TABLE still succeeds; the creation order mirrors the drop order.
        LibraryAssetDao.createTable(database, false);
        ThumbnailRenditionDao.createTable(database, false);
        LibraryAssetTranslationDao.createTable(database, false);
        LibraryAssetSourceDao.createTable(database, false);
        LibraryAssetSourceRenditionDao.createTable(database, false);
        LibraryRenditionPresetsDao.createTable(database, false);
        AssessmentLibraryDao.createTable(database, false);
        JoinLibraryToCategoryDao.createTable(database, false);
        JoinLibraryToTopicDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        // Same table set as the version 71 migration, but here the three source and preset tables
        // are also in the drop list.
        return 72;
    }
}
