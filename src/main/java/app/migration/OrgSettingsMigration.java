/*
 * Creates the table behind OrgSettingsDao and then starts an org settings fetch using the Context
 * given at construction. Passing false means the create has no IF NOT EXISTS guard.
 */
package app.migration;

import android.content.Context;

import in.galrelix.rapl.models.dao.OrgSettingsDao;
import app.content.OrgSettingsLoader;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class OrgSettingsMigration implements Migration  {
    private final Context context;

    public OrgSettingsMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        OrgSettingsDao.createTable(database, false);

        OrgSettingsLoader loader = new OrgSettingsLoader(context);
        loader.fetchOrgSettings();
    }

    @Override
    public Integer getVersion() {
        return 6;
    }
}
