package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import app.model3.Comment;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;
import tk.f_2;

/**
 * DAO for table "COMMENT".
*/
public class CommentDao extends a_2 {

    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * CommentId is the key and maps to _id; bind position 1 and cursor offset + 0 both refer
         * to it.
         */
        public final static f_2 CommentId = new f_2(0, Long.class, "commentId", true, "_id");
        public final static f_2 AssetId = new f_2(1, Long.class, "assetId", false, "ASSET_ID");
        public final static f_2 CommentText = new f_2(2, String.class, "commentText", false, "COMMENT_TEXT");
        public final static f_2 CreatedAt = new f_2(3, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static f_2 UpdatedAt = new f_2(4, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
    }

    /**
     * Kept so each entity handled by attachEntity gets this session.
     */
    private DaoSession session;

    public CommentDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as INTEGER milliseconds from Date.getTime(); a Date 1.5 seconds after
        // the epoch is stored as 1500.
        db.e("CREATE TABLE " + constraint + "\"COMMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: commentId
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"COMMENT_TEXT\" TEXT," + // 2: commentText
                "\"CREATED_AT\" INTEGER," + // 3: createdAt
                "\"UPDATED_AT\" INTEGER);"); // 4: updatedAt
    }

    protected final void bindValues(SQLiteStatement stmt, Comment entity) {
        // Null fields are skipped below, so clearing makes them bind as NULL instead of keeping an
        // earlier statement's values.
        stmt.clearBindings();
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
 
        String commentText = entity.getCommentText();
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

    /**
     * Same field-to-position mapping as bindValues; keep both in step.
     */
    protected final void bindDatabaseValues(c_2 stmt, Comment entity) {
        stmt.s();
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.l(1, commentId);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.l(2, assetId);
        }
 
        String commentText = entity.getCommentText();
        if (commentText != null) {
            stmt.f(3, commentText);
        }
 
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.l(4, createdAt.getTime());
        }
 
        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.l(5, updatedAt.getTime());
        }
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Comment L(Cursor cursor, int offset) {
        // A NULL date column becomes a null Date, not a Date at epoch 0.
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
        // _id is INTEGER PRIMARY KEY, so the row id returned by the insert is the comment's key.
        entity.setCommentId(rowId);
        return rowId;
    }
    
    public Long getKey(Comment entity) {
        if(entity != null) {
            return entity.getCommentId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean B() {
        return true;
    }
    
    /**
     * Runs the base step first, then gives the entity the session stored by the constructor.
     */
    protected final void attachEntity(Comment entity) {
        super.b(entity);
        entity.attach(session);
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKeyAfterInsert((Comment) entity, rowId);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((Comment) entity);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Comment) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindDatabaseValues(stmt, (Comment) entity);
    }

    @Override
    public Object q(Object entity) {
        return getKey((Comment) entity);
    }
    
}
