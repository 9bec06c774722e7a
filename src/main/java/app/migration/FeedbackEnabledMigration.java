/*
 * Adds the IS_FEEDBACK_ENABLED column to ORG_SETTINGS when it is absent. Only in that case does it
 * start an org settings fetch through OrgSettingsLoader.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import app.content.OrgSettingsLoader;
import org.greenrobot.greendao.database.Database;
import app.database.Migration;

@SuppressWarnings("unused")
public class FeedbackEnabledMigration implements Migration {
    /**
     * The Context passed to OrgSettingsLoader when the fetch runs.
     */
    private final Context context;

    public FeedbackEnabledMigration(Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        Cursor cursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);
        if (cursor.getColumnIndex("IS_FEEDBACK_ENABLED") == -1) {
            database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'IS_FEEDBACK_ENABLED' BOOLEAN DEFAULT FALSE;");

            // This runs only on the pass that adds the column. A later run finds the column and
            // skips the fetch.
            new OrgSettingsLoader(context).fetchOrgSettings();
        }
    }

    @Override
    public Integer getVersion() {
        return 68;
    }
}
