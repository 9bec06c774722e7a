/*
 * Maps User objects to rows of the USER SQLite table for greenDAO and reads them back. The
 * Properties ordinals, the column order in createTable, the 1-based statement bind indices and the
 * cursor offsets all follow one 19-column sequence. A column that is added or moved must therefore
 * change in all four places together. Writes go from bindValues into bindEntityValues, reads go
 * through readEntity, and after an insert updateKeyAfterInsert copies the new row id into the
 * entity. The session given to the constructor is kept so that each User attached through
 * attachEntity also receives it through attachDao.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.User;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao {

    /**
     * The createTable SQL spells out the same name literally rather than using this constant, so
     * the two must be kept equal by hand.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity UserProfile.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal n is the column's position, so that column is bound at index n+1 and read
         * at cursor offset+n. Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property MobileNumber = new Property(4, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        /**
         * Boolean properties are stored in INTEGER NOT NULL columns as 1 or 0.
         */
        public final static Property IsEmailVerified = new Property(5, boolean.class, "isEmailVerified", false, "IS_EMAIL_VERIFIED");
        public final static Property IsMobileVerified = new Property(6, boolean.class, "isMobileVerified", false, "IS_MOBILE_VERIFIED");
        public final static Property IsSelfRegistered = new Property(7, boolean.class, "isSelfRegistered", false, "IS_SELF_REGISTERED");
        public final static Property Role = new Property(8, String.class, "role", false, "ROLE");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property Language = new Property(10, String.class, "language", false, "LANGUAGE");
        /**
         * bindEntityValues fills this column from the entity's isLanguageRequired(), and
         * readEntity passes it back as the forceSetLanguage constructor argument.
         */
        public final static Property ForceSetLanguage = new Property(11, boolean.class, "forceSetLanguage", false, "FORCE_SET_LANGUAGE");
        public final static Property ForceChangePassword = new Property(12, boolean.class, "forceChangePassword", false, "FORCE_CHANGE_PASSWORD");
        /**
         * Date properties are stored as epoch milliseconds in INTEGER columns that allow NULL.
         */
        public final static Property CreatedAt = new Property(13, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property AuthType = new Property(14, String.class, "authType", false, "AUTH_TYPE");
        public final static Property Avatar = new Property(15, String.class, "avatar", false, "AVATAR");
        /**
         * bindEntityValues fills this column from getPoints(), and readEntity returns it as the
         * credits argument.
         */
        public final static Property Credits = new Property(16, long.class, "credits", false, "CREDITS");
        public final static Property BadgeCount = new Property(17, long.class, "badgeCount", false, "BADGE_COUNT");
        public final static Property ActivatedAt = new Property(18, Date.class, "activatedAt", false, "ACTIVATED_AT");
    }

    /**
     * Set once in the constructor and given to every User that passes through attachDaoSession.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the SQL becomes CREATE TABLE IF NOT EXISTS "USER", which does nothing
        // when the table already exists. Without it, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are the ones that bindEntityValues binds unconditionally (the id,
        // the booleans and the two long counters). TEXT and date columns may be NULL because their
        // binds are skipped when the value is null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"FIRST_NAME\" TEXT," + // 1: firstName
                "\"LAST_NAME\" TEXT," + // 2: lastName
                "\"EMAIL\" TEXT," + // 3: email
                "\"MOBILE_NUMBER\" TEXT," + // 4: mobileNumber
                "\"IS_EMAIL_VERIFIED\" INTEGER NOT NULL ," + // 5: isEmailVerified
                "\"IS_MOBILE_VERIFIED\" INTEGER NOT NULL ," + // 6: isMobileVerified
                "\"IS_SELF_REGISTERED\" INTEGER NOT NULL ," + // 7: isSelfRegistered
                "\"ROLE\" TEXT," + // 8: role
                "\"STATUS\" TEXT," + // 9: status
                "\"LANGUAGE\" TEXT," + // 10: language
                "\"FORCE_SET_LANGUAGE\" INTEGER NOT NULL ," + // 11: forceSetLanguage
                "\"FORCE_CHANGE_PASSWORD\" INTEGER NOT NULL ," + // 12: forceChangePassword
                "\"CREATED_AT\" INTEGER," + // 13: createdAt
                "\"AUTH_TYPE\" TEXT," + // 14: authType
                "\"AVATAR\" TEXT," + // 15: avatar
                "\"CREDITS\" INTEGER NOT NULL ," + // 16: credits
                "\"BADGE_COUNT\" INTEGER NOT NULL ," + // 17: badgeCount
                "\"ACTIVATED_AT\" INTEGER);"); // 18: activatedAt
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Registers the entity with the base DAO first, then gives it this DAO's session. This method
     * is reached from the attachEntity override.
     */
    protected final void attachDaoSession(User entity) {
        super.attachEntity(entity);
        entity.attachDao(daoSession);
    }

    protected final void bindEntityValues(SQLiteStatement stmt, User entity) {
        // The statement is reused, so it is cleared first. A null field skips its bind, and
        // without clearing it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Index 1 is ordinal 0, and every later field binds at its ordinal + 1. For example, email
        // (ordinal 3) binds at 4 and avatar (ordinal 15) at 16.
        stmt.bindLong(1, entity.getId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
        // Booleans are written as 1L or 0L, and readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(6, entity.isEmailVerified() ? 1L: 0L);
        stmt.bindLong(7, entity.isMobileVerified() ? 1L: 0L);
        stmt.bindLong(8, entity.isSelfRegistered() ? 1L: 0L);
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(9, role);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
        // Index 12 is FORCE_SET_LANGUAGE, filled from isLanguageRequired(). Index 13 is
        // FORCE_CHANGE_PASSWORD.
        stmt.bindLong(12, entity.isLanguageRequired() ? 1L: 0L);
        stmt.bindLong(13, entity.getForceChangePassword() ? 1L: 0L);
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // A Date of 1,000 ms stores 1000, and readEntity rebuilds it as new Date(1000).
            stmt.bindLong(14, createdAt.getTime());
        }
 
        String authType = entity.getAuthType();
        if (authType != null) {
            stmt.bindString(15, authType);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(16, avatar);
        }
        // The CREDITS column (index 17) takes getPoints(), and BADGE_COUNT (index 18) takes
        // getBadgeCount().
        stmt.bindLong(17, entity.getPoints());
        stmt.bindLong(18, entity.getBadgeCount());
 
        Date activatedAt = entity.getActivatedAt();
        if (activatedAt != null) {
            stmt.bindLong(19, activatedAt.getTime());
        }
    }

    /**
     * Binds the same fields as the SQLiteStatement overload, but on greenDAO's DatabaseStatement
     * wrapper. A change to one overload must be copied to the other so both write paths store
     * identical rows.
     */
    protected final void bindEntityValues(DatabaseStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
        stmt.bindLong(6, entity.isEmailVerified() ? 1L: 0L);
        stmt.bindLong(7, entity.isMobileVerified() ? 1L: 0L);
        stmt.bindLong(8, entity.isSelfRegistered() ? 1L: 0L);
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(9, role);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(11, language);
        }
        stmt.bindLong(12, entity.isLanguageRequired() ? 1L: 0L);
        stmt.bindLong(13, entity.getForceChangePassword() ? 1L: 0L);
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(14, createdAt.getTime());
        }
 
        String authType = entity.getAuthType();
        if (authType != null) {
            stmt.bindString(15, authType);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(16, avatar);
        }
        stmt.bindLong(17, entity.getPoints());
        stmt.bindLong(18, entity.getBadgeCount());
 
        Date activatedAt = entity.getActivatedAt();
        if (activatedAt != null) {
            stmt.bindLong(19, activatedAt.getTime());
        }
    }

    /**
     * Returns null for a null entity; otherwise it returns getId() boxed. hasKey uses this result
     * through getKey.
     */
    public Long getEntityKey(User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Reads an entity from the cursor row, starting at the given column. */
    @Override 
    public User readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, so the entity's columns can start anywhere in
        // the cursor row. Nullable TEXT and date columns become null via isNull, and NOT NULL
        // columns are read directly.
        User entity = new User(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobileNumber
            cursor.getShort(offset + 5) != 0, // isEmailVerified
            cursor.getShort(offset + 6) != 0, // isMobileVerified
            cursor.getShort(offset + 7) != 0, // isSelfRegistered
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // role
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // language
            cursor.getShort(offset + 11) != 0, // forceSetLanguage
            cursor.getShort(offset + 12) != 0, // forceChangePassword
            cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)), // createdAt
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // authType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // avatar
            cursor.getLong(offset + 16), // credits
            cursor.getLong(offset + 17), // badgeCount
            cursor.isNull(offset + 18) ? null : new Date(cursor.getLong(offset + 18)) // activatedAt
        );
        return entity;
    }
    
    /**
     * Writes the row id that SQLite assigned on insert back into the entity and returns it as the
     * key.
     */
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, _id, at offset + 0.
        return cursor.getLong(offset + 0);
    }

    /**
     * The base DAO is used as a raw type, so each Object-typed hook casts to User and delegates to
     * the typed method. Passing any other type throws ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((User) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        // Routes the base class's attach hook to attachDaoSession, so every attached User also
        // receives the session.
        attachDaoSession((User) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityValues(stmt, (User) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityValues(stmt, (User) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((User) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True whenever getKey returns a non-null value, which for a User is its boxed getId().
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh User from the row and passes it, along with the target entity, to
        // EntityFields.copy. The target is therefore read with the same column layout as
        // readEntity.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
