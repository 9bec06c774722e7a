/*
 * Makes no schema change; the migration step only asks an org settings loader, built from the
 * stored Context, to fetch org settings.
 */
package app.migration;

import android.content.Context;

import app.content.OrgSettingsLoader;
import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class CacheRefreshMigration implements Migration {
    private final Context context;

    public CacheRefreshMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        // A new loader is created on each call, and the database argument is not used.
        new OrgSettingsLoader(context).fetchOrgSettings();
    }
    @Override
    public Integer getVersion() {
        return 75;
    }
}
