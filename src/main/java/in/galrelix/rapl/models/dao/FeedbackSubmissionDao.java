/*
 * Maps Acknowledgement objects to the FEEDBACK_SUBMISSION table for greenDAO, keyed by recordId in
 * _id. Along with ids and text columns such as names, contact details, status and response, it
 * stores four java.util.Date fields as INTEGER columns of epoch milliseconds. bindValues writes a
 * row in the ordinal order set by Properties, readEntity rebuilds the entity from a cursor in that
 * same order, and updateKeyAfterInsert writes the id that SQLite assigns back into the entity. No
 * field is a primitive, so every column is nullable and every binding is conditional.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.acknowledgement.Acknowledgement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEEDBACK_SUBMISSION".
 */
public class FeedbackSubmissionDao extends AbstractDao<Acknowledgement, Long> {

    /**
     * The literal in createTable and dropTable must match this constant when the table is renamed.
     */
    public static final String TABLENAME = "FEEDBACK_SUBMISSION";

    /**
     * Properties of entity Acknowledgement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * recordId at ordinal 0 is the primary key; the other fourteen ordinals must follow the
         * column order in createTable exactly.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        /**
         * Date properties are persisted as Long milliseconds, not as text, which is why their
         * columns are declared INTEGER.
         */
        public final static Property SubmittedAt = new Property(2, java.util.Date.class, "submittedAt", false, "SUBMITTED_AT");
        public final static Property SubmittedById = new Property(3, String.class, "submittedById", false, "SUBMITTED_BY_ID");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property MobileNumber = new Property(7, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property AcknowledgedAt = new Property(8, java.util.Date.class, "acknowledgedAt", false, "ACKNOWLEDGED_AT");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property Remarks = new Property(10, String.class, "remarks", false, "REMARKS");
        public final static Property DueDate = new Property(11, java.util.Date.class, "dueDate", false, "DUE_DATE");
        public final static Property Avatar = new Property(12, String.class, "avatar", false, "AVATAR");
        public final static Property Response = new Property(13, String.class, "response", false, "RESPONSE");
        public final static Property ViewedAt = new Property(14, java.util.Date.class, "viewedAt", false, "VIEWED_AT");
    }

    public FeedbackSubmissionDao(DaoConfig config) {
        super(config);
    }

    public FeedbackSubmissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No column here carries NOT NULL, so a row may hold NULL in any field apart from the key,
        // which SQLite fills in. With ifNotExists false, calling this on an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK_SUBMISSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: recordId
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"SUBMITTED_AT\" INTEGER," + // 2: submittedAt
                "\"SUBMITTED_BY_ID\" TEXT," + // 3: submittedById
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"LAST_NAME\" TEXT," + // 5: lastName
                "\"EMAIL\" TEXT," + // 6: email
                "\"MOBILE_NUMBER\" TEXT," + // 7: mobileNumber
                "\"ACKNOWLEDGED_AT\" INTEGER," + // 8: acknowledgedAt
                "\"STATUS\" TEXT," + // 9: status
                "\"REMARKS\" TEXT," + // 10: remarks
                "\"DUE_DATE\" INTEGER," + // 11: dueDate
                "\"AVATAR\" TEXT," + // 12: avatar
                "\"RESPONSE\" TEXT," + // 13: response
                "\"VIEWED_AT\" INTEGER);"); // 14: viewedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK_SUBMISSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Acknowledgement entity) {
        // Clearing first matters because this DAO reuses statements and fifteen fields may each be
        // null; any slot not bound below is then sent as NULL rather than a stale value.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        // Dates are bound as getTime(), so a date 1500 ms after the epoch is stored as 1500 and is
        // read back by readEntity as new Date(1500).
        java.util.Date submittedAt = entity.getSubmittedAt();
        if (submittedAt != null) {
            stmt.bindLong(3, submittedAt.getTime());
        }

        String submittedById = entity.getSubmittedById();
        if (submittedById != null) {
            stmt.bindString(4, submittedById);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(8, mobileNumber);
        }

        java.util.Date acknowledgedAt = entity.getAcknowledgedAt();
        if (acknowledgedAt != null) {
            stmt.bindLong(9, acknowledgedAt.getTime());
        }

        // Status, remarks and the other strings are stored unchanged; a null string leaves its
        // slot NULL, while an empty string is stored as an empty string.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(11, remarks);
        }

        java.util.Date dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(12, dueDate.getTime());
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(13, avatar);
        }

        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(14, response);
        }

        java.util.Date viewedAt = entity.getViewedAt();
        if (viewedAt != null) {
            stmt.bindLong(15, viewedAt.getTime());
        }
    }

    /**
     * Same fifteen bindings as the DatabaseStatement overload, in the same slots; the two
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Acknowledgement entity) {
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        java.util.Date submittedAt = entity.getSubmittedAt();
        if (submittedAt != null) {
            stmt.bindLong(3, submittedAt.getTime());
        }

        String submittedById = entity.getSubmittedById();
        if (submittedById != null) {
            stmt.bindString(4, submittedById);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(8, mobileNumber);
        }

        java.util.Date acknowledgedAt = entity.getAcknowledgedAt();
        if (acknowledgedAt != null) {
            stmt.bindLong(9, acknowledgedAt.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(11, remarks);
        }

        java.util.Date dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(12, dueDate.getTime());
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(13, avatar);
        }

        String response = entity.getResponse();
        if (response != null) {
            stmt.bindString(14, response);
        }

        java.util.Date viewedAt = entity.getViewedAt();
        if (viewedAt != null) {
            stmt.bindLong(15, viewedAt.getTime());
        }
    }

    /**
     * Reads only _id at offset + 0, giving null when the row has no key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Each Date column is checked with isNull before conversion; without that check a NULL column
     * would read as 0 and become a Date at the epoch instead of null. The offset shifts every
     * column, so with offset 2 the dueDate is read from column 13.
     */
    @Override
    public Acknowledgement readEntity(Cursor cursor, int offset) {
        Acknowledgement entity = new Acknowledgement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // submittedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // submittedById
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobileNumber
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // acknowledgedAt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remarks
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // dueDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // response
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)) // viewedAt
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Acknowledgement entity, int offset) {
        // Parses the row once through the two-argument readEntity and then has EntityFields.copy
        // fill the given entity from that fresh instance.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    /**
     * SQLite's row id is the _id value here, so the entity receives the key it was inserted under;
     * rowId 7 becomes recordId 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(Acknowledgement entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }

    /**
     * A null entity and an entity that has never been inserted both give null.
     */
    @Override
    public Long getKey(Acknowledgement entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /**
     * True once recordId is set, whether by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Acknowledgement entity) {
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
