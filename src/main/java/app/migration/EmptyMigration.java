/*
 * Changes nothing in the database and only reports the version number 83.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class EmptyMigration implements Migration {
    @Override
    public void migrate(Database database) {
        //do nothing
    }

    @Override
    public Integer getVersion() {
        return 83;
    }
}
