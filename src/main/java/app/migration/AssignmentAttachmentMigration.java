/*
 * Creates the attachment and instruction-reference tables, each with its rendition table, and adds
 * upload columns to ASSIGNMENT and ORG_SETTINGS. Only after the ORG_SETTINGS columns are newly
 * added does it ask OrgSettingsLoader, built from the stored Context, to fetch org settings.
 */
package app.migration;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import app.content.OrgSettingsLoader;
import app.database.Migration;
import in.galrelix.rapl.models.dao.AssignmentAttachmentDao;
import in.galrelix.rapl.models.dao.AssignmentAttachmentRenditionDao;
import in.galrelix.rapl.models.dao.InstructionReferenceDao;
import in.galrelix.rapl.models.dao.InstructionReferenceRenditionDao;

public class AssignmentAttachmentMigration implements Migration {
  private final Context context;

  public AssignmentAttachmentMigration(Context context) {
    this.context = context;
  }

  @Override public Integer getVersion() {
    return 64;
  }

  @Override public void migrate(Database db) {
    // All four tables are created with IF NOT EXISTS, so reruns keep existing tables and their
    // rows.
    AssignmentAttachmentDao.createTable(db,true);
    AssignmentAttachmentRenditionDao.createTable(db,true);
    InstructionReferenceDao.createTable(db,true);
    InstructionReferenceRenditionDao.createTable(db,true);

    Cursor assignmentCursor = db.rawQuery("SELECT * FROM ASSIGNMENT", null);

    // SAVE_POINT has its own check, separate from the upload-count group below, so it can be added
    // even when that group already exists.
    if (assignmentCursor.getColumnIndex("SAVE_POINT") == -1) {
      db.execSQL("ALTER TABLE ASSIGNMENT ADD COLUMN 'SAVE_POINT' DATE DEFAULT NULL;");
    }

    // MAX_FILE_UPLOADS alone guards all three ALTERs, so the minimum count and size columns are
    // added only together with it; each starts as null.
    if (assignmentCursor.getColumnIndex("MAX_FILE_UPLOADS") == -1) {
      db.execSQL("ALTER TABLE ASSIGNMENT ADD COLUMN 'MAX_FILE_UPLOADS' INTEGER DEFAULT NULL;");
      db.execSQL("ALTER TABLE ASSIGNMENT ADD COLUMN 'MIN_FILE_UPLOADS' INTEGER DEFAULT NULL;");
      db.execSQL("ALTER TABLE ASSIGNMENT ADD COLUMN 'MAX_UPLOAD_SIZE' INTEGER DEFAULT NULL;");
    }

    Cursor orgSettingsCursor=db.rawQuery("SELECT * FROM ORG_SETTINGS", null);
    // ENABLE_ATTACHMENT_UPLOAD stands in for all seven columns: when it is absent, they are all
    // added with the numeric defaults written here, and the settings fetch follows once they
    // exist.
    if(orgSettingsCursor.getColumnIndex("ENABLE_ATTACHMENT_UPLOAD")==-1){
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ENABLE_ATTACHMENT_UPLOAD' BOOLEAN DEFAULT FALSE;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ASSIGNMENT_MAX_UPLOAD_LIMIT' INTEGER DEFAULT 3;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ASSIGNMENT_MAX_UPLOAD_SIZE' INTEGER DEFAULT 314572800");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ATTACHMENT_AUDIO_MAX_FILE_SIZE' INTEGER DEFAULT 20971520;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ATTACHMENT_IMAGE_MAX_FILE_SIZE' INTEGER DEFAULT 5242880;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ATTACHMENT_PDF_MAX_FILE_SIZE' INTEGER DEFAULT 20971520;");
      db.execSQL("ALTER TABLE ORG_SETTINGS ADD COLUMN 'ATTACHMENT_VIDEO_MAX_FILE_SIZE' INTEGER DEFAULT 209715200;");

      OrgSettingsLoader orgSettingsLoader=new OrgSettingsLoader(context);
      orgSettingsLoader.fetchOrgSettings();
    }
  }
}
