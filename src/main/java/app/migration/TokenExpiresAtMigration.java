/*
 * Adds a nullable EXPIRES_AT column to TOKEN with no probe first. The step relies on the column
 * being absent, because SQLite rejects a duplicate column name.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class TokenExpiresAtMigration implements Migration {
    @Override
    public void migrate(Database database) {
        database.execSQL("ALTER TABLE TOKEN ADD COLUMN 'EXPIRES_AT' DATE DEFAULT NULL;");
    }

    @Override
    public Integer getVersion() {
        return 8;
    }
}
