/*
 * Persists FeedbackAttachment objects in the FEEDBACK_FILE_CHOICE table through greenDAO's
 * AbstractDao. Each entity becomes nine statement parameters on write and is rebuilt from a cursor
 * row on read. The key is attachmentId, a primitive long stored in the NOT NULL _id column, so the
 * entity's own value is always written. Dates are stored as epoch milliseconds, and an optional
 * questionId column holds a Long. hasKey is unsupported. CREATE TABLE order, the Properties
 * ordinals, bind indexes (ordinal plus one) and cursor offsets must stay aligned.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.acknowledgement.FeedbackAttachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEEDBACK_FILE_CHOICE".
 */
public class FeedbackFileChoiceDao extends AbstractDao<FeedbackAttachment, Long> {

    public static final String TABLENAME = "FEEDBACK_FILE_CHOICE";

    /**
     * Properties of entity FeedbackAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is attachmentId but its column is _id; as a primitive, an unset value
         * is 0 and is stored as 0.
         */
        public final static Property AttachmentId = new Property(0, long.class, "attachmentId", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property FileSize = new Property(3, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property MimeType = new Property(4, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property CreatedAt = new Property(7, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property QuestionId = new Property(8, Long.class, "questionId", false, "QUESTION_ID");
    }

    public FeedbackFileChoiceDao(DaoConfig config) {
        super(config);
    }

    public FeedbackFileChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and FILE_SIZE are NOT NULL; every other column may hold NULL, including
        // QUESTION_ID and CREATED_AT.
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK_FILE_CHOICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: attachmentId
                "\"TYPE\" TEXT," + // 1: type
                "\"STATUS\" TEXT," + // 2: status
                "\"FILE_SIZE\" INTEGER NOT NULL," + // 3: fileSize
                "\"MIME_TYPE\" TEXT," + // 4: mimeType
                "\"NAME\" TEXT," + // 5: name
                "\"SOURCE\" TEXT," + // 6: source
                "\"CREATED_AT\" INTEGER," + // 7: createdAt
                "\"QUESTION_ID\" INTEGER);"); // 8: questionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK_FILE_CHOICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedbackAttachment entity) {
        // The statement is reused, so clearing first keeps skipped null fields from inheriting
        // earlier values.
        stmt.clearBindings();
        // Always bound; inserting an attachmentId already present fails on the primary key unless
        // the insert replaces the row.
        stmt.bindLong(1, entity.getAttachmentId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        // fileSize is an int, bound as a long here and read back with getInt.
        stmt.bindLong(4, entity.getFileSize());

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        // Stored as epoch milliseconds; for example, new Date(2000) binds 2000, and a null date
        // leaves parameter 8 NULL.
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }

        // A null questionId leaves parameter 9 NULL.
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(9, questionId);
        }
    }

    /**
     * Binds the same parameters in the same order as the DatabaseStatement overload; change both
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedbackAttachment entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAttachmentId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
        stmt.bindLong(4, entity.getFileSize());

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(9, questionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public FeedbackAttachment readEntity(Cursor cursor, int offset) {
        // Reads nine columns from offset; with offset 0, questionId is column 8. NULL dates and
        // question ids come back as null, not 0.
        FeedbackAttachment entity = new FeedbackAttachment( //
            cursor.getLong(offset + 0), // attachmentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.getInt(offset + 3), // fileSize
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mimeType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // createdAt
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // questionId
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, FeedbackAttachment entity, int offset) {
        // Builds a fresh entity and passes it with the caller's instance to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(FeedbackAttachment entity, long rowId) {
        // With an explicit INTEGER PRIMARY KEY, rowId equals the bound attachmentId, so this
        // writes back the same value.
        entity.setAttachmentId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedbackAttachment entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getAttachmentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedbackAttachment entity) {
        // Always throws, because a primitive key cannot distinguish unset from 0.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows refreshing existing instances through the three-argument
        // readEntity.
        return true;
    }

}
