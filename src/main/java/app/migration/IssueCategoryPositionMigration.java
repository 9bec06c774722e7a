/*
 * Migration to schema version 48 that adds a POSITION column to ISSUE_CATEGORY and to
 * REPORTABLE_ISSUE, in each case only when a probe query shows the column is missing.
 */
package app.migration;

import android.database.Cursor;

import app.database.Migration;
import org.greenrobot.greendao.database.Database;

public class IssueCategoryPositionMigration implements Migration {

    @Override
    public void migrate(Database database) {
        // The query is used only for its column list. getColumnIndex returns -1 for a column the
        // table lacks, and skipping the ALTER when POSITION already exists lets the migration run
        // again without failing on a duplicate column.
        final Cursor issueCategoryCursor = database.rawQuery("SELECT * FROM ISSUE_CATEGORY", null);

        // When the column is added, existing rows take the default 1. Each table needs its own
        // cursor for its own column list.
        if(issueCategoryCursor.getColumnIndex("POSITION") == -1){
            database.execSQL("ALTER TABLE ISSUE_CATEGORY ADD COLUMN 'POSITION' BOOLEAN DEFAULT 1;");
        }

        final Cursor reportableIssueCursor = database.rawQuery("SELECT * FROM REPORTABLE_ISSUE", null);

        if(reportableIssueCursor.getColumnIndex("POSITION") == -1){
            database.execSQL("ALTER TABLE REPORTABLE_ISSUE ADD COLUMN 'POSITION' BOOLEAN DEFAULT 1;");
        }

    }

    @Override
    public Integer getVersion() {
        return 48;
    }
}
