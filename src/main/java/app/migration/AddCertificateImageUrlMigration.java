/*
 * Adds a nullable CERTIFICATE_IMAGE_URL column to CERTIFICATE only when the table lacks it, so
 * running it again changes nothing.
 */
package app.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

import app.database.Migration;
import app.util3.LogUtils;

public class AddCertificateImageUrlMigration implements Migration {
  @Override public Integer getVersion() {
    return 88;
  }

  @Override public void migrate(Database db) {
    Cursor certificateCursor=db.rawQuery("SELECT * FROM CERTIFICATE", null);
    // Only the column check and the ALTER sit inside this try, so an SQLiteException from them is
    // logged and swallowed; one thrown by the query above still propagates.
    try{
      if (certificateCursor.getColumnIndex("CERTIFICATE_IMAGE_URL") == -1) {
          db.execSQL("ALTER TABLE CERTIFICATE ADD COLUMN 'CERTIFICATE_IMAGE_URL' STRING DEFAULT NULL;");
      }
    }catch (SQLiteException e){
      LogUtils.logMessage(Log.getStackTraceString(e));
    }

  }
}
