/*
 * Persists instruction attachments, each tied to an assignment by ASSIGNMENT_ID, in one SQLite
 * table through greenDAO's AbstractDao. The key is attachmentId, stored in "_id", and every key
 * method reads or writes that field. Column positions are shared by Properties, createTable, the
 * bindValues overloads and readEntity: field N is parameter N+1 and cursor offset+N. Every field
 * is nullable and bound only when set. findByAssignmentId lists all attachments of one assignment
 * through a query that is built once and then reused with a new parameter on each call.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.assignment.InstructionAttachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "INSTRUCTION_REFERENCE".
 */
public class InstructionReferenceDao extends AbstractDao<InstructionAttachment, Long> {

    /**
     * The literals in createTable and dropTable repeat this table name, so the three must match.
     */
    public static final String TABLENAME = "INSTRUCTION_REFERENCE";

    /**
     * Properties of entity InstructionAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field here is attachmentId rather than id. It maps to "_id" at ordinal 0, and
         * updateKeyAfterInsert, getKey and hasKey all use it.
         */
        public final static Property AttachmentId = new Property(0, Long.class, "attachmentId", true, "_id");
        /**
         * AssignmentId is the column that findByAssignmentId filters on.
         */
        public final static Property AssignmentId = new Property(1, Long.class, "assignmentId", false, "ASSIGNMENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FileExtension = new Property(3, String.class, "fileExtension", false, "FILE_EXTENSION");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        /**
         * FileSize is a nullable Long, so an unknown size is stored as NULL rather than 0.
         */
        public final static Property FileSize = new Property(7, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        /**
         * Ordinal 9 is the last column. It is bound at parameter 10 and read at offset+9.
         */
        public final static Property NearestAspectRatio = new Property(9, String.class, "nearestAspectRatio", false, "NEAREST_ASPECT_RATIO");
    }

    public InstructionReferenceDao(DaoConfig config) {
        super(config);
    }

    public InstructionReferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, the call does not fail when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except "_id" is nullable. An INTEGER PRIMARY KEY given NULL on insert
        // receives a rowid chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTRUCTION_REFERENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: attachmentId
                "\"ASSIGNMENT_ID\" INTEGER," + // 1: assignmentId
                "\"NAME\" TEXT," + // 2: name
                "\"FILE_EXTENSION\" TEXT," + // 3: fileExtension
                "\"TYPE\" TEXT," + // 4: type
                "\"STATUS\" TEXT," + // 5: status
                "\"SOURCE\" TEXT," + // 6: source
                "\"FILE_SIZE\" INTEGER," + // 7: fileSize
                "\"STATE\" TEXT," + // 8: state
                "\"NEAREST_ASPECT_RATIO\" TEXT);"); // 9: nearestAspectRatio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTRUCTION_REFERENCE\"";
        db.execSQL(sql);
    }

    /**
     * The statement can be reused between entities, so all parameters are cleared first. Each null
     * field is skipped and therefore written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InstructionAttachment entity) {
        stmt.clearBindings();

        // When attachmentId is null, parameter 1 stays NULL and SQLite assigns the key on insert.
        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(1, attachmentId);
        }

        Long assignmentId = entity.getAssignmentId();
        if (assignmentId != null) {
            stmt.bindLong(2, assignmentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(4, fileExtension);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        // The Long file size is bound as a long only when present.
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }

        // nearestAspectRatio is a String and is stored as text without any parsing.
        String nearestAspectRatio = entity.getNearestAspectRatio();
        if (nearestAspectRatio != null) {
            stmt.bindString(10, nearestAspectRatio);
        }
    }

    /**
     * This overload is the same binding for Android's SQLiteStatement. Both must bind the same
     * fields to the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InstructionAttachment entity) {
        stmt.clearBindings();

        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(1, attachmentId);
        }

        Long assignmentId = entity.getAssignmentId();
        if (assignmentId != null) {
            stmt.bindLong(2, assignmentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(4, fileExtension);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(8, fileSize);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }

        String nearestAspectRatio = entity.getNearestAspectRatio();
        if (nearestAspectRatio != null) {
            stmt.bindString(10, nearestAspectRatio);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's slice, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstructionAttachment readEntity(Cursor cursor, int offset) {
        // Example at offset 0: the row (11, 4, "brief", "pdf", NULL, NULL, NULL, 2048, NULL, NULL)
        // gives attachmentId 11, assignmentId 4, name "brief", fileExtension "pdf", fileSize 2048,
        // and null for the other five fields. Every column is null-checked because none is
        // declared NOT NULL.
        InstructionAttachment entity = new InstructionAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // attachmentId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assignmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileExtension
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // fileSize
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // nearestAspectRatio
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, InstructionAttachment entity, int offset) {
        // This builds a new entity from the row and passes it with the caller's instance to
        // EntityFields.copy, so the existing object is filled in place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(InstructionAttachment entity, long rowId) {
        // The rowid that SQLite assigned goes into attachmentId, which is this entity's key.
        entity.setAttachmentId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstructionAttachment entity) {
        // A null entity gives a null key instead of throwing. hasKey dereferences its argument and
        // has no such guard.
        if (entity != null) {
            return entity.getAttachmentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InstructionAttachment entity) {
        return entity.getAttachmentId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that it may change these entities in place, for example
        // by writing the key after an insert.
        return true;
    }

    /**
     * This query is built on the first call and then reused. Its creation is guarded by this DAO's
     * lock.
     */
    private Query<InstructionAttachment> findByAssignmentIdQuery;

    /** Instruction references of the given assignment, built once and reused with a new parameter. */
    public List<InstructionAttachment> findByAssignmentId(Long assignmentId) {
        synchronized (this) {
            // The null check runs inside the lock, so racing first callers build the query only
            // once.
            if (findByAssignmentIdQuery == null) {
                QueryBuilder<InstructionAttachment> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause, and each call sets that
                // parameter.
                queryBuilder.where(Properties.AssignmentId.eq(null));
                findByAssignmentIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so concurrent calls with different
        // assignment ids do not overwrite each other's parameter.
        Query<InstructionAttachment> query = findByAssignmentIdQuery.forCurrentThread();
        // A null assignmentId produces "ASSIGNMENT_ID = NULL", which never matches, so the list is
        // empty.
        query.setParameter(0, assignmentId);
        return query.list();
    }

}
