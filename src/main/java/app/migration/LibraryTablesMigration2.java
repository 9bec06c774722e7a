/*
 * Rebuilds the library schema by dropping six library tables, which discards their rows, and
 * creating nine tables from the current DAO definitions. The drops pass true for DROP TABLE IF
 * EXISTS, so absent tables are skipped; the creates pass false, so each uses plain CREATE TABLE.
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

public class LibraryTablesMigration2 implements Migration {

    @Override
    public void migrate(Database database) {
        LibraryAssetDao.dropTable(database, true);
        ThumbnailRenditionDao.dropTable(database, true);
        LibraryAssetTranslationDao.dropTable(database, true);
        AssessmentLibraryDao.dropTable(database, true);
        JoinLibraryToCategoryDao.dropTable(database, true);
        JoinLibraryToTopicDao.dropTable(database, true);

        LibraryAssetDao.createTable(database, false);
        ThumbnailRenditionDao.createTable(database, false);
        LibraryAssetTranslationDao.createTable(database, false);
        // The source, source-rendition and rendition-preset tables are created without being
        // dropped first, so this step expects them not to exist yet; if one does, CREATE TABLE
        // throws and the tables after it are not created.
        LibraryAssetSourceDao.createTable(database, false);
        LibraryAssetSourceRenditionDao.createTable(database, false);
        LibraryRenditionPresetsDao.createTable(database, false);
        AssessmentLibraryDao.createTable(database, false);
        JoinLibraryToCategoryDao.createTable(database, false);
        JoinLibraryToTopicDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 71;
    }

}
