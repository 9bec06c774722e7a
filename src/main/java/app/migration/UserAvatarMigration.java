/*
 * Adds an AVATAR column to USER with no default, so existing rows hold NULL.
 */
package app.migration;

import org.greenrobot.greendao.database.Database;
import app.database.Migration;

public class UserAvatarMigration implements Migration{
    @Override
    public void migrate(Database database) {
        // No column check runs first, so USER must not already have AVATAR.
        database.execSQL("ALTER TABLE USER ADD COLUMN 'AVATAR' String;");
    }

    @Override
    public Integer getVersion() {
        return 7;
    }
}
