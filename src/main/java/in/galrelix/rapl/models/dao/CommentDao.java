/*
 * Maps Comment objects to COMMENT rows for greenDAO's AbstractDao, with Date columns stored as
 * epoch milliseconds. Besides binding and reading rows, it keeps the DaoSession so that every
 * entity the base class attaches is handed that session through Comment.attach. Each column's
 * Property ordinal equals its cursor offset and is one less than its bind index.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.Comment;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "COMMENT".
*/
public class CommentDao extends AbstractDao {

    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        public final static Property CommentId = new Property(0, Long.class, "commentId", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property CommentText = new Property(2, String.class, "commentText", false, "COMMENT_TEXT");
        public final static Property CreatedAt = new Property(3, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(4, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
    }

    /**
     * Kept from the constructor because attachEntity passes it to each attached Comment.
     */
    private DaoSession session;

    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The date columns are INTEGER because they are bound as milliseconds from getTime.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: commentId
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"COMMENT_TEXT\" TEXT," + // 2: commentText
                "\"CREATED_AT\" INTEGER," + // 3: createdAt
                "\"UPDATED_AT\" INTEGER);"); // 4: updatedAt
    }

    protected final void bindValues(SQLiteStatement stmt, Comment entity) {
        // Clearing first means a null field stays NULL on a reused statement, rather than keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // The entity's id fills _id; when it is null, _id is left unbound and SQLite picks a row
        // ID.
        Long commentId = entity.getId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
 
        String commentText = entity.getText();
        if (commentText != null) {
            stmt.bindString(3, commentText);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // getTime gives milliseconds since the epoch, so a Date whose getTime is 1500 is
            // stored as 1500 and read back below as new Date(1500).
            stmt.bindLong(4, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(5, updatedAt.getTime());
        }
    }

    /**
     * Same bindings as bindValues, for the DatabaseStatement path; both must change together.
     */
    protected final void bindDatabaseValues(DatabaseStatement stmt, Comment entity) {
        stmt.clearBindings();
 
        Long commentId = entity.getId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
 
        String commentText = entity.getText();
        if (commentText != null) {
            stmt.bindString(3, commentText);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(4, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(5, updatedAt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // Only NULL columns become null fields; a stored date comes back as a new Date built from
        // its milliseconds.
        Comment entity = new Comment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // commentId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // commentText
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // createdAt
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updatedAt
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(Comment entity, long rowId) {
        // SQLite's row ID equals _id for an INTEGER PRIMARY KEY column, so the entity gets its
        // real key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(Comment entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refresh a loaded Comment in place through the three-argument
        // readEntity.
        return true;
    }
    
    protected final void attachEntity(Comment entity) {
        // The base class attaches first, then the entity gets the session kept by the constructor.
        super.attachEntity(entity);
        entity.attach(session);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The raw AbstractDao hands over Object, so this casts to Comment; any other type throws
        // ClassCastException.
        return updateKeyAfterInsert((Comment) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((Comment) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Comment) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (Comment) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Comment) entity);
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // A Comment without an id has no key and counts as not yet stored.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Fills the given entity from a freshly read one through EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
