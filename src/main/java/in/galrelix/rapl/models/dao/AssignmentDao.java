/*
 * Maps Assignment objects to and from the 28-column ASSIGNMENT table for greenDAO's AbstractDao,
 * keyed by a Long id that the entity holds as its assignmentId. When a row is written, the base
 * class calls bindValues to fill statement parameters 1–28 from the entity's getters. When a row
 * is queried, it calls readEntity to rebuild an Assignment from consecutive cursor columns
 * starting at an offset, then attachEntity to give the entity the shared DaoSession. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal + 1) and the
 * cursor offsets (ordinal) must stay aligned, so a new column goes into each of them at the same
 * position.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.assignment.Assignment;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ASSIGNMENT".
 */
public class AssignmentDao extends AbstractDao<Assignment, Long> {

    /**
     * Must match the quoted table name in the CREATE TABLE statement below.
     */
    public static final String TABLENAME = "ASSIGNMENT";

    /**
     * Properties of entity Assignment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) on the _id column. Each ordinal
         * equals the property's cursor offset in readEntity and is one less than its bind index;
         * e.g. Status has ordinal 2, bind index 3 and cursor column offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShortCode = new Property(1, String.class, "shortCode", false, "SHORT_CODE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        /**
         * Boolean properties use primitive boolean.class, matching NOT NULL INTEGER columns that
         * bindValues always fills with 0 or 1.
         */
        public final static Property InlineSubmission = new Property(3, boolean.class, "inlineSubmission", false, "INLINE_SUBMISSION");
        public final static Property FileSubmission = new Property(4, boolean.class, "fileSubmission", false, "FILE_SUBMISSION");
        public final static Property ResubmitCriterion = new Property(5, String.class, "resubmitCriterion", false, "RESUBMIT_CRITERION");
        /**
         * Date properties live in INTEGER columns as milliseconds from Date.getTime(), and a null
         * Date leaves the column NULL.
         */
        public final static Property ValidFrom = new Property(6, java.util.Date.class, "validFrom", false, "VALID_FROM");
        public final static Property ValidUntil = new Property(7, java.util.Date.class, "validUntil", false, "VALID_UNTIL");
        public final static Property DueDate = new Property(8, java.util.Date.class, "dueDate", false, "DUE_DATE");
        public final static Property CreatedAt = new Property(9, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(10, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property SavePoint = new Property(11, java.util.Date.class, "savePoint", false, "SAVE_POINT");
        public final static Property NeedsGrading = new Property(12, boolean.class, "needsGrading", false, "NEEDS_GRADING");
        public final static Property History = new Property(13, boolean.class, "history", false, "HISTORY");
        public final static Property SubmissionStatus = new Property(14, String.class, "submissionStatus", false, "SUBMISSION_STATUS");
        public final static Property GradingStatus = new Property(15, String.class, "gradingStatus", false, "GRADING_STATUS");
        public final static Property UserResponse = new Property(16, String.class, "userResponse", false, "USER_RESPONSE");
        public final static Property LatestGrade = new Property(17, String.class, "latestGrade", false, "LATEST_GRADE");
        public final static Property LatestRemark = new Property(18, String.class, "latestRemark", false, "LATEST_REMARK");
        /**
         * Boxed Integer properties map to nullable columns, so readEntity yields null rather than
         * 0 for an absent value.
         */
        public final static Property MaxGrade = new Property(19, Integer.class, "maxGrade", false, "MAX_GRADE");
        public final static Property PassGrade = new Property(20, Integer.class, "passGrade", false, "PASS_GRADE");
        public final static Property GradeCutoffReduction = new Property(21, Integer.class, "gradeCutoffReduction", false, "GRADE_CUTOFF_REDUCTION");
        public final static Property IsPassed = new Property(22, boolean.class, "isPassed", false, "IS_PASSED");
        public final static Property LastGraded = new Property(23, java.util.Date.class, "lastGraded", false, "LAST_GRADED");
        public final static Property MaxFileUploads = new Property(24, Integer.class, "maxFileUploads", false, "MAX_FILE_UPLOADS");
        public final static Property MinFileUploads = new Property(25, Integer.class, "minFileUploads", false, "MIN_FILE_UPLOADS");
        public final static Property MaxUploadSize = new Property(26, Integer.class, "maxUploadSize", false, "MAX_UPLOAD_SIZE");
        public final static Property IsPath = new Property(27, boolean.class, "isPath", false, "IS_PATH");
    }

    /**
     * Set once in the constructor and handed to every entity the base class attaches.
     */
    private DaoSession daoSession;


    public AssignmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Delegates so both method names create the identical table.
        createAssignmentTable(db, ifNotExists);
    }

    /** Creates the underlying database table. */
    public static void createAssignmentTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix turns the statement into a no-op on an existing table;
        // with false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id SQLite's rowid, so an insert with a NULL id gets
        // a generated one. The boolean columns are NOT NULL, which is why bindValues binds them
        // unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGNMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SHORT_CODE\" TEXT," + // 1: shortCode
                "\"STATUS\" TEXT," + // 2: status
                "\"INLINE_SUBMISSION\" INTEGER NOT NULL ," + // 3: inlineSubmission
                "\"FILE_SUBMISSION\" INTEGER NOT NULL ," + // 4: fileSubmission
                "\"RESUBMIT_CRITERION\" TEXT," + // 5: resubmitCriterion
                "\"VALID_FROM\" INTEGER," + // 6: validFrom
                "\"VALID_UNTIL\" INTEGER," + // 7: validUntil
                "\"DUE_DATE\" INTEGER," + // 8: dueDate
                "\"CREATED_AT\" INTEGER," + // 9: createdAt
                "\"UPDATED_AT\" INTEGER," + // 10: updatedAt
                "\"SAVE_POINT\" INTEGER," + // 11: savePoint
                "\"NEEDS_GRADING\" INTEGER NOT NULL ," + // 12: needsGrading
                "\"HISTORY\" INTEGER NOT NULL ," + // 13: history
                "\"SUBMISSION_STATUS\" TEXT," + // 14: submissionStatus
                "\"GRADING_STATUS\" TEXT," + // 15: gradingStatus
                "\"USER_RESPONSE\" TEXT," + // 16: userResponse
                "\"LATEST_GRADE\" TEXT," + // 17: latestGrade
                "\"LATEST_REMARK\" TEXT," + // 18: latestRemark
                "\"MAX_GRADE\" INTEGER," + // 19: maxGrade
                "\"PASS_GRADE\" INTEGER," + // 20: passGrade
                "\"GRADE_CUTOFF_REDUCTION\" INTEGER," + // 21: gradeCutoffReduction
                "\"IS_PASSED\" INTEGER NOT NULL ," + // 22: isPassed
                "\"LAST_GRADED\" INTEGER," + // 23: lastGraded
                "\"MAX_FILE_UPLOADS\" INTEGER," + // 24: maxFileUploads
                "\"MIN_FILE_UPLOADS\" INTEGER," + // 25: minFileUploads
                "\"MAX_UPLOAD_SIZE\" INTEGER," + // 26: maxUploadSize
                "\"IS_PATH\" INTEGER NOT NULL );"); // 27: isPath
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into an Assignment after an insert, which is
        // how updateKeyAfterInsert receives the new row id.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected void attachEntity(Assignment entity) {
        super.attachEntity(entity);
        // Gives the entity the session each time the base class attaches it.
        entity.attach(daoSession);
    }

    /**
     * Parameters are 1-based and follow column order, so each index is its Property ordinal plus
     * one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Assignment entity) {
        // Statements are reused, and nullable fields below are skipped when null. Without
        // clearing, a skipped parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getAssignmentId();
        // A null id leaves _id NULL, so SQLite assigns a rowid that comes back through
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String shortCode = entity.getShortCode();
        if (shortCode != null) {
            stmt.bindString(2, shortCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        // Booleans are always bound, as 1 for true and 0 for false, because their columns are NOT
        // NULL.
        stmt.bindLong(4, entity.isInlineSubmission() ? 1L: 0L);
        stmt.bindLong(5, entity.isFileSubmission() ? 1L: 0L);
 
        String resubmitCriterion = entity.getResubmitCriterion();
        if (resubmitCriterion != null) {
            stmt.bindString(6, resubmitCriterion);
        }
 
        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            // Dates are stored as epoch milliseconds. For example, a Date with getTime() 1500 is
            // bound as 1500 and readEntity restores it as new Date(1500).
            stmt.bindLong(7, validFrom.getTime());
        }
 
        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(8, validUntil.getTime());
        }
 
        java.util.Date dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(9, dueDate.getTime());
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(10, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(11, updatedAt.getTime());
        }
 
        java.util.Date savePoint = entity.getSavePoint();
        if (savePoint != null) {
            stmt.bindLong(12, savePoint.getTime());
        }
        // NEEDS_GRADING and HISTORY are filled from isNeedsGradingEnabled() and
        // isHistoryEnabled(), whose names differ from the property names, so renaming either side
        // must keep this pairing.
        stmt.bindLong(13, entity.isNeedsGradingEnabled() ? 1L: 0L);
        stmt.bindLong(14, entity.isHistoryEnabled() ? 1L: 0L);
 
        String submissionStatus = entity.getSubmissionStatus();
        if (submissionStatus != null) {
            stmt.bindString(15, submissionStatus);
        }
 
        String gradingStatus = entity.getGradingStatus();
        if (gradingStatus != null) {
            stmt.bindString(16, gradingStatus);
        }
 
        // The USER_RESPONSE column takes getResponseText(), and readEntity passes the value back
        // as the constructor argument read from offset + 16.
        String userResponse = entity.getResponseText();
        if (userResponse != null) {
            stmt.bindString(17, userResponse);
        }
 
        String latestGrade = entity.getLatestGrade();
        if (latestGrade != null) {
            stmt.bindString(18, latestGrade);
        }
 
        String latestRemark = entity.getLatestRemark();
        if (latestRemark != null) {
            stmt.bindString(19, latestRemark);
        }
 
        Integer maxGrade = entity.getMaxGrade();
        if (maxGrade != null) {
            // The Integer widens to long for bindLong. Null leaves the column NULL, and readEntity
            // reads that back as null rather than 0.
            stmt.bindLong(20, maxGrade);
        }
 
        Integer passGrade = entity.getPassGrade();
        if (passGrade != null) {
            stmt.bindLong(21, passGrade);
        }
 
        Integer gradeCutoffReduction = entity.getGradeCutoffReduction();
        if (gradeCutoffReduction != null) {
            stmt.bindLong(22, gradeCutoffReduction);
        }
        // IS_PASSED takes isPassedValue(), another getter whose name differs from its property.
        stmt.bindLong(23, entity.isPassedValue() ? 1L: 0L);
 
        // LAST_GRADED takes getLastGradedOn() and is stored as epoch milliseconds like the other
        // dates.
        java.util.Date lastGraded = entity.getLastGradedOn();
        if (lastGraded != null) {
            stmt.bindLong(24, lastGraded.getTime());
        }
 
        Integer maxFileUploads = entity.getMaxFileUploads();
        if (maxFileUploads != null) {
            stmt.bindLong(25, maxFileUploads);
        }
 
        Integer minFileUploads = entity.getMinFileUploads();
        if (minFileUploads != null) {
            stmt.bindLong(26, minFileUploads);
        }
 
        Integer maxUploadSize = entity.getMaxUploadSize();
        if (maxUploadSize != null) {
            stmt.bindLong(27, maxUploadSize);
        }
        stmt.bindLong(28, entity.isPath() ? 1L: 0L);
    }

    /**
     * Same bindings as the SQLiteStatement overload, for greenDAO's Database abstraction. A change
     * to one must be made to the other, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Assignment entity) {
        stmt.clearBindings();
 
        Long id = entity.getAssignmentId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String shortCode = entity.getShortCode();
        if (shortCode != null) {
            stmt.bindString(2, shortCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        stmt.bindLong(4, entity.isInlineSubmission() ? 1L: 0L);
        stmt.bindLong(5, entity.isFileSubmission() ? 1L: 0L);
 
        String resubmitCriterion = entity.getResubmitCriterion();
        if (resubmitCriterion != null) {
            stmt.bindString(6, resubmitCriterion);
        }
 
        java.util.Date validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(7, validFrom.getTime());
        }
 
        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(8, validUntil.getTime());
        }
 
        java.util.Date dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(9, dueDate.getTime());
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(10, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(11, updatedAt.getTime());
        }
 
        java.util.Date savePoint = entity.getSavePoint();
        if (savePoint != null) {
            stmt.bindLong(12, savePoint.getTime());
        }
        stmt.bindLong(13, entity.isNeedsGradingEnabled() ? 1L: 0L);
        stmt.bindLong(14, entity.isHistoryEnabled() ? 1L: 0L);
 
        String submissionStatus = entity.getSubmissionStatus();
        if (submissionStatus != null) {
            stmt.bindString(15, submissionStatus);
        }
 
        String gradingStatus = entity.getGradingStatus();
        if (gradingStatus != null) {
            stmt.bindString(16, gradingStatus);
        }
 
        String userResponse = entity.getResponseText();
        if (userResponse != null) {
            stmt.bindString(17, userResponse);
        }
 
        String latestGrade = entity.getLatestGrade();
        if (latestGrade != null) {
            stmt.bindString(18, latestGrade);
        }
 
        String latestRemark = entity.getLatestRemark();
        if (latestRemark != null) {
            stmt.bindString(19, latestRemark);
        }
 
        Integer maxGrade = entity.getMaxGrade();
        if (maxGrade != null) {
            stmt.bindLong(20, maxGrade);
        }
 
        Integer passGrade = entity.getPassGrade();
        if (passGrade != null) {
            stmt.bindLong(21, passGrade);
        }
 
        Integer gradeCutoffReduction = entity.getGradeCutoffReduction();
        if (gradeCutoffReduction != null) {
            stmt.bindLong(22, gradeCutoffReduction);
        }
        stmt.bindLong(23, entity.isPassedValue() ? 1L: 0L);
 
        java.util.Date lastGraded = entity.getLastGradedOn();
        if (lastGraded != null) {
            stmt.bindLong(24, lastGraded.getTime());
        }
 
        Integer maxFileUploads = entity.getMaxFileUploads();
        if (maxFileUploads != null) {
            stmt.bindLong(25, maxFileUploads);
        }
 
        Integer minFileUploads = entity.getMinFileUploads();
        if (minFileUploads != null) {
            stmt.bindLong(26, minFileUploads);
        }
 
        Integer maxUploadSize = entity.getMaxUploadSize();
        if (maxUploadSize != null) {
            stmt.bindLong(27, maxUploadSize);
        }
        stmt.bindLong(28, entity.isPath() ? 1L: 0L);
    }

    /**
     * The key is the value stored in _id. It is null both for a null entity and for one not yet
     * inserted.
     */
    @Override
    public Long getKey(Assignment entity) {
        if(entity != null) {
            return entity.getAssignmentId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new Assignment from 28 consecutive columns starting at offset, which is non-zero
     * when other columns precede this table's in the row.
     */
    @Override
    public Assignment readEntity(Cursor cursor, int offset) {
        // Arguments must follow the Assignment constructor's parameter order. Nullable columns are
        // checked with isNull first, because getLong or getInt on a NULL column would not give
        // null. The NOT NULL boolean columns are read as a short and compared with 0.
        Assignment entity = new Assignment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shortCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.getShort(offset + 3) != 0, // inlineSubmission
            cursor.getShort(offset + 4) != 0, // fileSubmission
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resubmitCriterion
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // validFrom
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // validUntil
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // dueDate
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // createdAt
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // updatedAt
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // savePoint
            cursor.getShort(offset + 12) != 0, // needsGrading
            cursor.getShort(offset + 13) != 0, // history
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // submissionStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // gradingStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userResponse
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // latestGrade
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // latestRemark
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // maxGrade
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // passGrade
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // gradeCutoffReduction
            cursor.getShort(offset + 22) != 0, // isPassed
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // lastGraded
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // maxFileUploads
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // minFileUploads
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // maxUploadSize
            cursor.getShort(offset + 27) != 0 // isPath
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, so the base class gets the key without building a whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Assignment entity, long rowId) {
        // Stores the rowid SQLite assigned, or the id that was bound, so getKey and later updates
        // see it. The same value is returned as the key.
        entity.setAssignmentId(rowId);
        return rowId;
    }
    

    @Override
    protected boolean hasKey(Assignment entity) {
        // An id of 0 still counts as a key; only null does not.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Assignment entity, int offset) {
        // Builds a temporary Assignment with the two-argument readEntity and passes it, with the
        // target, to EntityFields.copy, so the column mapping lives only in that other method.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
