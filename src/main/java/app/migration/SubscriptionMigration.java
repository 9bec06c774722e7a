/*
 * Creates the subscription table. It then adds IS_SUBSCRIPTION_ENABLED to ORG_SETTINGS when that
 * column is absent, and only in that case starts an org settings fetch.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import in.galrelix.rapl.models.dao.SubscriptionDao;
import app.content.OrgSettingsLoader;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class SubscriptionMigration implements Migration {
    private final Context context;

    public SubscriptionMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        // true adds IF NOT EXISTS, so this create can run ahead of the probe on every pass without
        // failing when the table already exists.
        SubscriptionDao.createTable(database, true);

        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);
        if (cursor.getColumnIndex("IS_SUBSCRIPTION_ENABLED") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_SUBSCRIPTION_ENABLED' BOOLEAN DEFAULT FALSE;");

            // A run where the column already exists skips this fetch.
            OrgSettingsLoader loader = new OrgSettingsLoader(context);
            loader.fetchOrgSettings();
        }
    }

    @Override
    public Integer getVersion() {
        return 67;
    }
}
