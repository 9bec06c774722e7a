/*
 * Creates the library asset, filter, translation and join tables through their greenDAO DAOs.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;
import in.galrelix.rapl.models.dao.CategoryFilterDao;
import in.galrelix.rapl.models.dao.JoinLibraryToCategoryDao;
import in.galrelix.rapl.models.dao.JoinLibraryToTopicDao;
import in.galrelix.rapl.models.dao.LibraryAssetDao;
import in.galrelix.rapl.models.dao.TopicFilterDao;
import in.galrelix.rapl.models.dao.TopicFilterTranslationDao;

public class LibraryTablesMigration implements Migration {

  @Override public Integer getVersion() {
    return 15;
  }

  @Override public void migrate(Database db) {
    // Passing false leaves out IF NOT EXISTS, so each of these tables must be absent beforehand or
    // its CREATE TABLE throws and the remaining calls do not run.
    LibraryAssetDao.createTable(db, false);
    CategoryFilterDao.createTable(db, false);
    TopicFilterDao.createTable(db, false);
    TopicFilterTranslationDao.createTable(db, false);
    JoinLibraryToCategoryDao.createTable(db, false);
    JoinLibraryToTopicDao.createTable(db, false);
  }
}
