/*
 * Persists AssignmentRendition entities in ASSIGNMENT_ATTACHMENT_RENDITION, each holding a numeric
 * rendition id, the text id of an attachment and an HLS URL. greenDAO's base class calls
 * bindValues to fill statement positions 1 to 3 and readEntity to rebuild entities from cursor
 * rows. It calls updateKeyAfterInsert to copy SQLite's row id into the rendition id.
 * _queryAssignmentAttachment_Renditions lists all renditions sharing one attachment id through a
 * query built once and reused across calls and threads.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.assignment.AssignmentRendition;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "ASSIGNMENT_ATTACHMENT_RENDITION".
 */
public class AssignmentAttachmentRenditionDao extends AbstractDao<AssignmentRendition, Long> {

    public static final String TABLENAME = "ASSIGNMENT_ATTACHMENT_RENDITION";

    /**
     * Properties of entity AssignmentRendition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * renditionId maps to _id, SQLite's row id alias, so it may be left null on insert and is
         * filled in afterward.
         */
        public final static Property RenditionId = new Property(0, Long.class, "renditionId", true, "_id");
        /**
         * Typed String to match the text key of AssignmentAttachmentDao; the table definition
         * declares it as a plain column with no foreign key constraint.
         */
        public final static Property AttachmentId = new Property(1, String.class, "attachmentId", false, "ATTACHMENT_ID");
        public final static Property HlsUrl = new Property(2, String.class, "hlsUrl", false, "HLS_URL");
    }

    public AssignmentAttachmentRenditionDao(DaoConfig config) {
        super(config);
    }

    public AssignmentAttachmentRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGNMENT_ATTACHMENT_RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: renditionId
                "\"ATTACHMENT_ID\" TEXT," + // 1: attachmentId
                "\"HLS_URL\" TEXT);"); // 2: hlsUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSIGNMENT_ATTACHMENT_RENDITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssignmentRendition entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values into
        // this one's null fields.
        stmt.clearBindings();

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(1, renditionId);
        }

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(2, attachmentId);
        }

        String hlsUrl = entity.getHlsUrl();
        if (hlsUrl != null) {
            // The URL is stored as given; nothing here checks its form.
            stmt.bindString(3, hlsUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssignmentRendition entity) {
        stmt.clearBindings();

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(1, renditionId);
        }

        String attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindString(2, attachmentId);
        }

        String hlsUrl = entity.getHlsUrl();
        if (hlsUrl != null) {
            stmt.bindString(3, hlsUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssignmentRendition readEntity(Cursor cursor, int offset) {
        // Offsets are relative, so with offset 2 the rendition id, attachment id and URL come from
        // columns 2, 3 and 4.
        AssignmentRendition entity = new AssignmentRendition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // renditionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // attachmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // hlsUrl
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssignmentRendition entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssignmentRendition entity, long rowId) {
        // If SQLite gives the new row id 21, the entity's renditionId becomes 21 and 21 is
        // returned as the key.
        entity.setRenditionId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssignmentRendition entity) {
        if (entity != null) {
            return entity.getRenditionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssignmentRendition entity) {
        // Needs a non-null entity; only the rendition id decides whether it is keyed.
        return entity.getRenditionId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built once by the method below and shared by all threads; each call works on a per-thread
     * copy.
     */
    private Query<AssignmentRendition> queryAssignmentAttachment_RenditionsQuery;

    /** Renditions of the given assignment attachment, built once and reused with a new parameter. */
    public List<AssignmentRendition> _queryAssignmentAttachment_Renditions(String attachmentId) {
        // Synchronizing on the DAO makes the null check and the assignment atomic, so only one
        // query is ever built.
        synchronized (this) {
            if (queryAssignmentAttachment_RenditionsQuery == null) {
                QueryBuilder<AssignmentRendition> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AttachmentId.eq(null));
                queryAssignmentAttachment_RenditionsQuery = queryBuilder.build();
            }
        }
        // setParameter(0, ...) replaces the null placeholder from eq(null). A null attachmentId
        // matches nothing, since SQL equality with NULL is never true, so the list is empty. If
        // several renditions share one attachment id, all of them are returned.
        Query<AssignmentRendition> query = queryAssignmentAttachment_RenditionsQuery.forCurrentThread();
        query.setParameter(0, attachmentId);
        return query.list();
    }

}
