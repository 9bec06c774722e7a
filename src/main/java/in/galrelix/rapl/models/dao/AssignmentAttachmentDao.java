/*
 * Persists AssignmentAttachment entities in ASSIGNMENT_ATTACHMENT, keyed by a caller-supplied text
 * attachment id instead of a SQLite row id, with seven more optional columns describing the
 * attachment. greenDAO's base class calls bindValues to place the eight fields at statement
 * positions 1 to 8 and readEntity to rebuild entities from cursor rows. It also calls
 * updateKeyAfterInsert, which here just returns the existing key. findByAssignmentId builds one
 * parameterized query on first use and reuses it for each lookup of an assignment's attachments.
 * Properties ordinals, table columns, bind positions and cursor offsets share one order.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.assignment.AssignmentAttachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "ASSIGNMENT_ATTACHMENT".
 */
public class AssignmentAttachmentDao extends AbstractDao<AssignmentAttachment, String> {

    public static final String TABLENAME = "ASSIGNMENT_ATTACHMENT";

    /**
     * Properties of entity AssignmentAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a String, so unlike the numeric ids in this package SQLite cannot assign it;
         * it must be set before the entity is inserted.
         */
        public final static Property AttachmentId = new Property(0, String.class, "attachmentId", true, "ATTACHMENT_ID");
        public final static Property AssignmentId = new Property(1, Long.class, "assignmentId", false, "ASSIGNMENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FileSize = new Property(3, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property FileExtension = new Property(5, String.class, "fileExtension", false, "FILE_EXTENSION");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property NearestAspectRatio = new Property(7, String.class, "nearestAspectRatio", false, "NEAREST_ASPECT_RATIO");
    }

    public AssignmentAttachmentDao(DaoConfig config) {
        super(config);
    }

    public AssignmentAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL is not a row id alias. Inserting with a null attachment id
        // leaves parameter 1 as NULL, and SQLite rejects the row with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGNMENT_ATTACHMENT\" (" +
                "\"ATTACHMENT_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: attachmentId
                "\"ASSIGNMENT_ID\" INTEGER," + // 1: assignmentId
                "\"NAME\" TEXT," + // 2: name
                "\"FILE_SIZE\" INTEGER," + // 3: fileSize
                "\"TYPE\" TEXT," + // 4: type
                "\"FILE_EXTENSION\" TEXT," + // 5: fileExtension
                "\"SOURCE\" TEXT," + // 6: source
                "\"NEAREST_ASPECT_RATIO\" TEXT);"); // 7: nearestAspectRatio
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSIGNMENT_ATTACHMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssignmentAttachment entity) {
        // Clearing removes values left by the previously bound entity, so any null field among the
        // eight becomes SQL NULL in this row.
        stmt.clearBindings();

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(1, attachmentId);
        }

        Long assignmentId = entity.getAssignmentId();
        if (assignmentId != null) {
            stmt.bindLong(2, assignmentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            // fileSize is bound as a 64-bit integer, matching the INTEGER column and the Long that
            // readEntity gets back through getLong.
            stmt.bindLong(4, fileSize);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(6, fileExtension);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        String nearestAspectRatio = entity.getNearestAspectRatio();
        if (nearestAspectRatio != null) {
            stmt.bindString(8, nearestAspectRatio);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssignmentAttachment entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement
        // type. When a column is added, both overloads must change together.
        stmt.clearBindings();

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(1, attachmentId);
        }

        Long assignmentId = entity.getAssignmentId();
        if (assignmentId != null) {
            stmt.bindLong(2, assignmentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(4, fileSize);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String fileExtension = entity.getFileExtension();
        if (fileExtension != null) {
            stmt.bindString(6, fileExtension);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }

        String nearestAspectRatio = entity.getNearestAspectRatio();
        if (nearestAspectRatio != null) {
            stmt.bindString(8, nearestAspectRatio);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as text from the first column of this entity's range; a NULL there
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AssignmentAttachment readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 7, so a cursor whose columns start at offset 4 is
        // read from columns 4 through 11.
        AssignmentAttachment entity = new AssignmentAttachment( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // attachmentId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assignmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fileSize
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileExtension
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // nearestAspectRatio
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssignmentAttachment entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final String updateKeyAfterInsert(AssignmentAttachment entity, long rowId) {
        // rowId is ignored: the key already lives in the entity and is returned unchanged, so an
        // insert never rewrites attachmentId.
        return entity.getAttachmentId();
    }

    @Override
    public String getKey(AssignmentAttachment entity) {
        if (entity != null) {
            return entity.getAttachmentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssignmentAttachment entity) {
        // The entity must be non-null. An attachment counts as keyed once its id string is
        // non-null, whether or not a row exists yet.
        return entity.getAttachmentId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<AssignmentAttachment> findByAssignmentIdQuery;

    /** Attachments of the given assignment, built once and reused with a new parameter. */
    public List<AssignmentAttachment> findByAssignmentId(Long assignmentId) {
        // Only the lazy build is synchronized, so concurrent first callers cannot race to create
        // two queries.
        synchronized (this) {
            if (findByAssignmentIdQuery == null) {
                QueryBuilder<AssignmentAttachment> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, replaced on every call.
                queryBuilder.where(Properties.AssignmentId.eq(null));
                findByAssignmentIdQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so setting parameter 0 here is isolated from
        // other threads. A null assignmentId compares ASSIGNMENT_ID = NULL, which matches no rows.
        // The result is then an empty list, not the attachments that have no assignment.
        Query<AssignmentAttachment> query = findByAssignmentIdQuery.forCurrentThread();
        query.setParameter(0, assignmentId);
        return query.list();
    }

}
