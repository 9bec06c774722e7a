/*
 * Creates the table behind ThumbnailRenditionDao. Passing false means the create statement has no
 * IF NOT EXISTS guard, so the table is expected not to exist yet.
 */
package app.migration;

import in.galrelix.rapl.models.dao.ThumbnailRenditionDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class ThumbnailRenditionMigration implements Migration {
    @Override
    public void migrate(Database database) {
        ThumbnailRenditionDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 18;
    }
}
