/*
 * Creates the node table. With false, greenDAO omits IF NOT EXISTS, so the call fails when the
 * table already exists.
 */
package app.migration;

import in.galrelix.rapl.models.dao.NodeDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class NodeMigration implements Migration{
    @Override
    public void migrate(Database database) {
        NodeDao.createTable(database, false);
    }

    @Override
    public Integer getVersion() {
        return 5;
    }
}
