/*
 * Brings older TOPIC, POLLS and LIBRARY_ASSET schemas up to date by adding any of five columns
 * that are still absent. It reads each table's column list from a SELECT * cursor and issues ALTER
 * TABLE ADD COLUMN only when getColumnIndex reports -1. The checks repeat those made by
 * TopicPollsColumnsMigration and LibraryDurationMigration, but here each ALTER sits in its own try
 * block, so a failing step is logged and the next one still runs.
 */
package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.database.Migration;
import app.util3.LogUtils;
import org.greenrobot.greendao.database.Database;

public class ColumnsBackfillMigration implements Migration {

    @Override
    public void migrate(Database database) {
        // The three queries run outside every try block, so a missing TOPIC, POLLS or
        // LIBRARY_ASSET table throws SQLiteException out of migrate before any column is added.
        final Cursor topicCursor = database.rawQuery("SELECT * FROM TOPIC", null);
        final Cursor pollsCursor = database.rawQuery("SELECT * FROM POLLS", null);
        final Cursor libraryAssetCursor = database.rawQuery("SELECT * FROM LIBRARY_ASSET", null);

        try{
            if(libraryAssetCursor.getColumnIndex("DURATION") == -1){
                database.execSQL("ALTER TABLE LIBRARY_ASSET ADD COLUMN 'DURATION' INTEGER DEFAULT NULL;");
            }
        } catch (SQLiteException exception){
            // Only SQLiteException is caught; its stack trace goes to LogUtils and the method
            // carries on with the next column.
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }

        try{

            if(topicCursor.getColumnIndex("COMPETENCE") == -1){
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'COMPETENCE' INTEGER DEFAULT 1;");
            }
        } catch (SQLiteException exception){
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
        try{

            if(topicCursor.getColumnIndex("MASTERED_ON") == -1){
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'MASTERED_ON' DATE DEFAULT NULL;");
            }
        } catch (SQLiteException exception){
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
        try{

            if(topicCursor.getColumnIndex("USER_TOPIC_STATUS") == -1){
                database.execSQL("ALTER TABLE TOPIC ADD COLUMN 'USER_TOPIC_STATUS' STRING;");
            }
        } catch (SQLiteException exception){
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }

        try{

            if(pollsCursor.getColumnIndex("RESPONDED_AT") == -1){
                database.execSQL("ALTER TABLE POLLS ADD COLUMN 'RESPONDED_AT' DATE DEFAULT NULL;");
            }
        } catch (SQLiteException exception){
            LogUtils.logMessage(Log.getStackTraceString(exception));
        }
    }

    @Override
    public Integer getVersion() {
        return 25;
    }
}
