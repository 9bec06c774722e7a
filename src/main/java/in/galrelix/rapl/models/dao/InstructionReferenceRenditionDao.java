/*
 * Stores renditions of instruction attachments in a three-column SQLite table for greenDAO's
 * AbstractDao. renditionId is the key, stored in "_id", attachmentId links a rendition to its
 * attachment, and hlsUrl is kept as text. Properties ordinals, the CREATE TABLE order, the 1-based
 * bind parameters and the offset+N cursor reads all describe the same layout. The one query method
 * lists all renditions whose ATTACHMENT_ID matches its argument, using a query that is built once
 * and copied per thread.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.assignment.InstructionRendition;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "INSTRUCTION_REFERENCE_RENDITION".
 */
public class InstructionReferenceRenditionDao extends AbstractDao<InstructionRendition, Long> {

    /**
     * This name appears again as a literal in createTable and dropTable, so the three must stay in
     * step.
     */
    public static final String TABLENAME = "INSTRUCTION_REFERENCE_RENDITION";

    /**
     * Properties of entity InstructionRendition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field is renditionId, held in "_id" at ordinal 0. Ordinal N is bound at
         * parameter N+1 and read at offset+N.
         */
        public final static Property RenditionId = new Property(0, Long.class, "renditionId", true, "_id");
        /**
         * AttachmentId is the column that the query method below filters on.
         */
        public final static Property AttachmentId = new Property(1, Long.class, "attachmentId", false, "ATTACHMENT_ID");
        public final static Property HlsUrl = new Property(2, String.class, "hlsUrl", false, "HLS_URL");
    }

    public InstructionReferenceRenditionDao(DaoConfig config) {
        super(config);
    }

    public InstructionReferenceRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS stops the create from failing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL "_id" on insert makes SQLite assign the rowid, because the column is an INTEGER
        // PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTRUCTION_REFERENCE_RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: renditionId
                "\"ATTACHMENT_ID\" INTEGER," + // 1: attachmentId
                "\"HLS_URL\" TEXT);"); // 2: hlsUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTRUCTION_REFERENCE_RENDITION\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so that fields skipped below for being null are written as NULL,
     * not as values left over from a previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InstructionRendition entity) {
        stmt.clearBindings();

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(1, renditionId);
        }

        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(2, attachmentId);
        }

        String hlsUrl = entity.getHlsUrl();
        if (hlsUrl != null) {
            stmt.bindString(3, hlsUrl);
        }
    }

    /**
     * This overload does the same binding for Android's SQLiteStatement, and its parameter order
     * must match the one above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InstructionRendition entity) {
        stmt.clearBindings();

        Long renditionId = entity.getRenditionId();
        if (renditionId != null) {
            stmt.bindLong(1, renditionId);
        }

        Long attachmentId = entity.getAttachmentId();
        if (attachmentId != null) {
            stmt.bindLong(2, attachmentId);
        }

        String hlsUrl = entity.getHlsUrl();
        if (hlsUrl != null) {
            stmt.bindString(3, hlsUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InstructionRendition readEntity(Cursor cursor, int offset) {
        // Example at offset 0: the row (8, 11, NULL) gives renditionId 8, attachmentId 11 and
        // hlsUrl null.
        InstructionRendition entity = new InstructionRendition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // renditionId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // attachmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // hlsUrl
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, InstructionRendition entity, int offset) {
        // A new rendition is built from the row and passed with the caller's instance to
        // EntityFields.copy, so the existing object is filled in place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(InstructionRendition entity, long rowId) {
        // The rowid that SQLite assigned is stored as renditionId, so later updates and deletes
        // find this row.
        entity.setRenditionId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InstructionRendition entity) {
        // A null entity yields a null key here, while hasKey would throw on null.
        if (entity != null) {
            return entity.getRenditionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InstructionRendition entity) {
        return entity.getRenditionId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that it may change these entities in place, such as
        // writing the key after an insert.
        return true;
    }

    /**
     * This cached query is built on first use under this DAO's lock and then shared.
     */
    private Query<InstructionRendition> queryServerAssignment_Instruction_References_RenditionsQuery;

    /** Renditions of the given instruction reference, built once and reused with a new parameter. */
    public List<InstructionRendition> _queryServerAssignment_Instruction_References_Renditions(Long attachmentId) {
        synchronized (this) {
            // The check is made inside the lock, so the query is built only once even if several
            // threads arrive together.
            if (queryServerAssignment_Instruction_References_RenditionsQuery == null) {
                QueryBuilder<InstructionRendition> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0, which the caller's attachmentId fills on
                // each call.
                queryBuilder.where(Properties.AttachmentId.eq(null));
                queryServerAssignment_Instruction_References_RenditionsQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy, so setting the parameter cannot disturb a concurrent
        // list call.
        Query<InstructionRendition> query = queryServerAssignment_Instruction_References_RenditionsQuery.forCurrentThread();
        // A null attachmentId compares with "= NULL", which matches nothing, so the list is empty.
        query.setParameter(0, attachmentId);
        return query.list();
    }

}
