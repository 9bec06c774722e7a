/*
 * Stores RecentUser objects in the seven-column RECENT_USER SQLite table through greenDAO's
 * AbstractDao. bindValues maps getName, getEmail, getRole, getAvatarUrl, getLastAccessedAt and
 * getSessionToken, in that order, to FULL_NAME, DOMAIN, PRINCIPAL, AVATAR, UPDATED_AT and
 * PRINCIPAL_TYPE. readEntity passes those columns back to the constructor in the same order. The
 * key is a primitive NOT NULL _id that comes from the entity. Each attached entity receives the
 * DaoSession kept by the constructor.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.RecentUser;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

public class RecentUserDao extends AbstractDao<RecentUser, Long> {

    public static final String TABLENAME = "RECENT_USER";

    /**
     * Properties of entity RecentUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primitive key means bindValues always binds it and readKey never returns null.
         */
        public final static Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        public final static Property Principal = new Property(3, String.class, "principal", false, "PRINCIPAL");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        /**
         * Held as epoch milliseconds in an INTEGER column and converted back to a Date when read.
         */
        public final static Property UpdatedAt = new Property(5, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property PrincipalType = new Property(6, String.class, "principalType", false, "PRINCIPAL_TYPE");
    }

    /**
     * Kept so attachEntity can give each entity access to the session.
     */
    private DaoSession daoSession;


    public RecentUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"FULL_NAME\" TEXT," + // 1: fullName
                "\"DOMAIN\" TEXT," + // 2: domain
                "\"PRINCIPAL\" TEXT," + // 3: principal
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"UPDATED_AT\" INTEGER," + // 5: updatedAt
                "\"PRINCIPAL_TYPE\" TEXT);"); // 6: principalType
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecentUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RecentUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentUser entity) {
        stmt.clearBindings();
 
        // Bound unconditionally because _id is NOT NULL, so the entity's own id becomes the row
        // key.
        stmt.bindLong(1, entity.getId());
 
        String fullName = entity.getName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        // getEmail fills the DOMAIN column at index 3, which is read back as the constructor's
        // third argument; the local name follows the column, not the getter.
        String domain = entity.getEmail();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        String principal = entity.getRole();
        if (principal != null) {
            stmt.bindString(4, principal);
        }
 
        String avatar = entity.getAvatarUrl();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        java.util.Date updatedAt = entity.getLastAccessedAt();
        if (updatedAt != null) {
            // Stores Date.getTime(), for example 1500 for a Date 1.5 seconds after the epoch; a
            // null Date leaves the column NULL.
            stmt.bindLong(6, updatedAt.getTime());
        }
 
        // getSessionToken fills the PRINCIPAL_TYPE column at index 7, which readEntity passes back
        // as the last constructor argument.
        String principalType = entity.getSessionToken();
        if (principalType != null) {
            stmt.bindString(7, principalType);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentUser entity) {
        // Binds exactly as the DatabaseStatement overload does; any column change must be made in
        // both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String fullName = entity.getName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String domain = entity.getEmail();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        String principal = entity.getRole();
        if (principal != null) {
            stmt.bindString(4, principal);
        }
 
        String avatar = entity.getAvatarUrl();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        java.util.Date updatedAt = entity.getLastAccessedAt();
        if (updatedAt != null) {
            stmt.bindLong(6, updatedAt.getTime());
        }
 
        String principalType = entity.getSessionToken();
        if (principalType != null) {
            stmt.bindString(7, principalType);
        }
    }

    @Override
    protected final void attachEntity(RecentUser entity) {
        super.attachEntity(entity);
        // Called after the base hook, so the entity gets the session only once the base class has
        // handled it.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a null check because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }
 
    /** @inheritdoc */
    @Override
    public RecentUser readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 6; NULL text columns become null, and a NULL
        // UPDATED_AT becomes a null Date.
        RecentUser entity = new RecentUser(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // principal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // updatedAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // principalType
        );
        return entity;
    }

    @Override
    protected boolean hasKey(RecentUser entity) {
        // Delegates to getKey, so a null entity reports no key.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, RecentUser entity, int offset) {
        // Reads a new entity from the row at offset and passes it with the caller's entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
