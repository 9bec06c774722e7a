/*
 * Creates the RECENT_SEARCH table via its DAO; passing false means the table must not already
 * exist.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;
import in.galrelix.rapl.models.dao.RecentSearchDao;

public class RecentSearchTableMigration implements Migration {
  @Override public Integer getVersion() {
    return 14;
  }

  @Override public void migrate(Database db) {
    RecentSearchDao.createTable(db, false);
  }
}
