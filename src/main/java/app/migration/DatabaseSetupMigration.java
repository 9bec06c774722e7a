/*
 * Runs no SQL on the given database. Instead it builds a DaoConfig from the stored Context, with
 * mode 0 and the package name as the preferences name, then calls PrefsDumper.dump.
 */
package app.migration;

import android.content.Context;

import app.config.DaoConfig;
import app.database.Migration;
import app.prefs.PrefsDumper;
import org.greenrobot.greendao.database.Database;

public class DatabaseSetupMigration implements Migration {
    private Context context;

    public DatabaseSetupMigration(final Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        // The built object is not kept, so any effect comes from build() itself, which runs before
        // the dump.
        new DaoConfig.Builder()
                .setContext(context)
                .setMode(0)
                .setPrefsName(context.getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        PrefsDumper.dump();
    }

    @Override
    public Integer getVersion() {
        return 70;
    }

}
