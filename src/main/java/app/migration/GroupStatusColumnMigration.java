/*
 * Adds a nullable STATUS column to four leaderboard user and node tables. Each table goes in turn
 * through one helper that probes its columns and alters it only when STATUS is absent.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class GroupStatusColumnMigration implements Migration {

    /**
     * tableName is concatenated into both statements, so it must be a plain table name; migrate
     * passes only constants.
     */
    private void addStatusColumn(final Database database, final String tableName){
        final Cursor cursor = database.rawQuery("SELECT * FROM "+ tableName, null);
        if(cursor.getColumnIndex("STATUS") == -1){
            database.execSQL("ALTER TABLE "+tableName+" ADD COLUMN 'STATUS' STRING DEFAULT NULL;");
        }
    }

    @Override
    public void migrate(Database database) {
        addStatusColumn(database, "GROUP_LBUSER");
        addStatusColumn(database, "INDIVIDUAL_LBUSER");
        addStatusColumn(database, "MONITOR_LEADERBOARD_NODE");
        addStatusColumn(database, "MONITOR_LEADERBOARD_TEAM_USER");
    }

    @Override
    public Integer getVersion() {
        return 49;
    }
}
