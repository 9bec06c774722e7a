/*
 * Creates the table behind AssetRenditionDao. Passing false means greenDAO's generated createTable
 * adds no IF NOT EXISTS guard, so the table is expected not to exist yet.
 */
package app.migration;

import in.galrelix.rapl.models.dao.AssetRenditionDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class AssetRenditionMigration implements Migration {
    @Override
    public void migrate(Database database) {
        AssetRenditionDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 17;
    }
}
