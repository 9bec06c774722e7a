/*
 * Maps UserMini objects to the eight-column USER_MINI table for greenDAO and reads them back. The
 * Properties ordinals, createTable's column order, the 1-based statement indices and the cursor
 * offsets share one sequence, so a change to one column must be made in all four places. Saves
 * flow through bindValues into bindEntityValues and loads flow through readEntity. After an
 * insert, updateKeyAfterInsert stores the new row id through setUserId.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.UserMini;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USER_MINI".
*/
public class UserMiniDao extends AbstractDao {

    public static final String TABLENAME = "USER_MINI";

    /**
     * Properties of entity UserMini.
     */
    public static class Properties {
        /**
         * The id property (_id) is filled from getUserId() and written back by setUserId(), so the
         * key column holds the entity's user id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        /**
         * The table's only boolean, stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property ForceChangePassword = new Property(5, boolean.class, "forceChangePassword", false, "FORCE_CHANGE_PASSWORD");
        public final static Property Action = new Property(6, String.class, "action", false, "ACTION");
        /**
         * When binding, this column is filled from getAvatar().
         */
        public final static Property AvatarUrl = new Property(7, String.class, "avatarUrl", false, "AVATAR_URL");
    }


    public UserMiniDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call on an existing table do nothing; without it, SQLite
        // reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MINI\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"FIRST_NAME\" TEXT," + // 1: firstName
                "\"LAST_NAME\" TEXT," + // 2: lastName
                "\"STATUS\" TEXT," + // 3: status
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"FORCE_CHANGE_PASSWORD\" INTEGER NOT NULL ," + // 5: forceChangePassword
                "\"ACTION\" TEXT," + // 6: action
                "\"AVATAR_URL\" TEXT);"); // 7: avatarUrl
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected final void bindEntityValues(SQLiteStatement stmt, UserMini entity) {
        // Null strings skip their bind, so the statement is cleared first. Otherwise a reused
        // statement would keep the last entity's value rather than NULL.
        stmt.clearBindings();
        // Each field binds at its ordinal + 1. For example, language (ordinal 4) binds at 5 and
        // avatarUrl (ordinal 7) at 8.
        stmt.bindLong(1, entity.getUserId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        // Written as 1L for true and 0L for false; readEntity maps any non-zero value back to
        // true.
        stmt.bindLong(6, entity.isForceChangePassword() ? 1L: 0L);
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }
 
        String avatarUrl = entity.getAvatar();
        if (avatarUrl != null) {
            stmt.bindString(8, avatarUrl);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload on greenDAO's DatabaseStatement. The two must stay
     * identical so both write paths store the same row.
     */
    protected final void bindEntityValues(DatabaseStatement stmt, UserMini entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        stmt.bindLong(6, entity.isForceChangePassword() ? 1L: 0L);
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }
 
        String avatarUrl = entity.getAvatar();
        if (avatarUrl != null) {
            stmt.bindString(8, avatarUrl);
        }
    }

    /**
     * Null only when the entity is null; otherwise it returns getUserId() boxed.
     */
    public Long getEntityKey(UserMini entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** Reads an entity from the cursor row, starting at the given column. */
    @Override 
    public UserMini readEntity(Cursor cursor, int offset) {
        // Reads each column at offset + ordinal. Nullable TEXT columns yield null through isNull,
        // while the key and the boolean are read directly because both are NOT NULL.
        UserMini entity = new UserMini(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
            cursor.getShort(offset + 5) != 0, // forceChangePassword
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // action
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // avatarUrl
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(UserMini entity, long rowId) {
        // Stores the SQLite row id from the insert as the entity's user id and returns it.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * The raw-typed base hooks cast to UserMini and delegate to the typed methods. Any other
     * object type throws ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((UserMini) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityValues(stmt, (UserMini) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityValues(stmt, (UserMini) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((UserMini) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh UserMini from the row and passes it, along with the target entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
