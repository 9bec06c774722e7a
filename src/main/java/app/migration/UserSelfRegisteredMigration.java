/*
 * Adds IS_SELF_REGISTERED and ACTIVATED_AT to USER when each one is missing. It then creates the
 * custom profile field table, where true adds IF NOT EXISTS.
 */
package app.migration;

import android.database.Cursor;

import in.galrelix.rapl.models.dao.CustomProfileFieldDao;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class UserSelfRegisteredMigration implements Migration {
    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM USER", null);
        if (cursor.getColumnIndex("IS_SELF_REGISTERED") == -1) {
            database.execSQL("ALTER TABLE USER ADD COLUMN 'IS_SELF_REGISTERED' BOOLEAN DEFAULT FALSE");
        }

        // The same cursor serves both checks. It was opened before the first ALTER, so its column
        // list shows the table as it was at that point.
        if (cursor.getColumnIndex("ACTIVATED_AT") == -1) {
            database.execSQL("ALTER TABLE USER ADD COLUMN 'ACTIVATED_AT' DATE DEFAULT NULL");
        }

        CustomProfileFieldDao.createTable(database, true);
    }

    @Override
    public Integer getVersion() {
        return 91;
    }
}
