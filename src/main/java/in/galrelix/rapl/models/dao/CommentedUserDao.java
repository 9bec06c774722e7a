/*
 * Maps CommentAuthor objects to COMMENTED_USER rows for greenDAO's AbstractDao: typed bind methods
 * write an entity's fields into statement parameters, and readEntity rebuilds an entity from a
 * cursor row. The five columns keep one order everywhere, with each Property ordinal equal to its
 * cursor offset and one less than its bind index. Unlike CommentDao, it keeps no DaoSession and
 * has no attachEntity override.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.CommentAuthor;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "COMMENTED_USER".
*/
public class CommentedUserDao extends AbstractDao {

    public static final String TABLENAME = "COMMENTED_USER";

    /**
     * Properties of entity CommentAuthor.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The _id key is read and written through the entity's getId and setId.
         */
        public final static Property CommentId = new Property(0, Long.class, "commentId", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
    }

    public CommentedUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id accepts NULL, so any of those fields may be absent.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENTED_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: commentId
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"LAST_NAME\" TEXT," + // 3: lastName
                "\"AVATAR\" TEXT);"); // 4: avatar
    }

    protected final void bindValues(SQLiteStatement stmt, CommentAuthor entity) {
        // Without clearing, a reused statement would keep the previous entity's value wherever a
        // field below is null and left unbound.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so SQLite assigns one on insert.
        Long commentId = entity.getId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
    }

    /**
     * Mirrors bindValues for the DatabaseStatement path; a column change must go into both.
     */
    protected final void bindDatabaseValues(DatabaseStatement stmt, CommentAuthor entity) {
        stmt.clearBindings();
 
        Long commentId = entity.getId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CommentAuthor readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field; text columns come back as stored.
        CommentAuthor entity = new CommentAuthor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // commentId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // avatar
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(CommentAuthor entity, long rowId) {
        // SQLite's row ID is the _id value for this INTEGER PRIMARY KEY column, so setting it
        // gives the entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(CommentAuthor entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh loaded entities in place through the three-argument
        // readEntity.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The raw AbstractDao passes Object, so this cast is where a wrong type fails with
        // ClassCastException.
        return updateKeyAfterInsert((CommentAuthor) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (CommentAuthor) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (CommentAuthor) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((CommentAuthor) entity);
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // An entity whose id is null has not been stored yet.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a new CommentAuthor and hands it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
