/*
 * Adds comment support to the schema. It creates the emoji, reaction, comment and commented-user
 * tables if they do not exist, adds ENABLE_COMMENTS to ORG_SETTINGS and COMMENTS_COUNTER to
 * LIBRARY_ASSET when they are missing, and starts an org-settings fetch through the stored
 * Context. Each probing cursor is closed by try-with-resources.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import app.content.OrgSettingsLoader;
import app.database.Migration;
import in.galrelix.rapl.models.dao.CommentDao;
import in.galrelix.rapl.models.dao.CommentedUserDao;
import in.galrelix.rapl.models.dao.EmojiReactionDao;
import in.galrelix.rapl.models.dao.EmojisDao;
import org.greenrobot.greendao.database.Database;

public class CommentsMigration implements Migration {
    private final Context context;

    public CommentsMigration(final Context context) {
        this.context = context;
    }

    @Override
    public void migrate(Database database) {
        EmojisDao.createTable(database, true);
        EmojiReactionDao.createTable(database, true);
        CommentDao.createTable(database, true);
        CommentedUserDao.createTable(database, true);
        try (final Cursor orgSettingsCursor = database.rawQuery("SELECT * FROM ORG_SETTINGS", null);) {
            if (orgSettingsCursor.getColumnIndex("ENABLE_COMMENTS") == -1) {
                // Existing rows take FALSE for the new column.
                database.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ENABLE_COMMENTS' BOOLEAN DEFAULT FALSE");
            }
            // Called after the column check and inside the cursor's try block, so ENABLE_COMMENTS
            // already exists when the fetch starts.
            new OrgSettingsLoader(context).fetchOrgSettings();
        }

        try(final Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null)) {
            if (libraryAssetCursor.getColumnIndex("COMMENTS_COUNTER") == -1) {
                database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'COMMENTS_COUNTER' INTEGER DEFAULT NULL");
            }
        }
    }

    @Override
    public Integer getVersion() {
        return 94;
    }
}
