/*
 * Maps InvitedUser objects to a thirteen-column SQLite table that has no primary key. Every column
 * is nullable. The bind methods skip null getters, leaving those slots NULL after clearBindings,
 * and readEntity turns NULL columns back into null. Date fields are stored as INTEGER millisecond
 * values from getTime and rebuilt with new Date(long). With no key column, both readKey methods
 * and updateKeyAfterInsert return null, so hasKey reports false for every entity.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.engagement.InvitedUser;

import java.util.Date;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "ROLE_ACTIVATION_USER".
 */
public class RoleActivationUserDao extends AbstractDao {

    public static final String TABLENAME = "ROLE_ACTIVATION_USER";

    /**
     * Properties of entity InvitedUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property is declared with the primary-key flag false, matching the table
         * definition, which names no primary key.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", false, "USER_ID");
        public final static Property BundleId = new Property(1, Long.class, "bundleId", false, "BUNDLE_ID");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property MobileNumber = new Property(6, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        /**
         * Date properties map to INTEGER columns holding milliseconds, while InvitedSince at
         * ordinal 9 is a String stored as TEXT.
         */
        public final static Property InvitedAt = new Property(8, Date.class, "invitedAt", false, "INVITED_AT");
        public final static Property InvitedSince = new Property(9, String.class, "invitedSince", false, "INVITED_SINCE");
        public final static Property LastInvitedAt = new Property(10, Date.class, "lastInvitedAt", false, "LAST_INVITED_AT");
        public final static Property ActivatedAt = new Property(11, Date.class, "activatedAt", false, "ACTIVATED_AT");
        public final static Property CreatedAt = new Property(12, Date.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * The session goes only to the base class; this DAO keeps no reference of its own and attaches
     * nothing to loaded entities.
     */
    public RoleActivationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no primary key declared, SQLite still gives each row a hidden rowid, but nothing in
        // this DAO reads or stores it.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_ACTIVATION_USER\" (" +
                "\"USER_ID\" INTEGER," + // 0: userId
                "\"BUNDLE_ID\" INTEGER," + // 1: bundleId
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"LAST_NAME\" TEXT," + // 3: lastName
                "\"EMAIL\" TEXT," + // 4: email
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"MOBILE_NUMBER\" TEXT," + // 6: mobileNumber
                "\"STATUS\" TEXT," + // 7: status
                "\"INVITED_AT\" INTEGER," + // 8: invitedAt
                "\"INVITED_SINCE\" TEXT," + // 9: invitedSince
                "\"LAST_INVITED_AT\" INTEGER," + // 10: lastInvitedAt
                "\"ACTIVATED_AT\" INTEGER," + // 11: activatedAt
                "\"CREATED_AT\" INTEGER);"); // 12: createdAt
    }

    protected final void bindStatementValues(SQLiteStatement stmt, InvitedUser entity) {
        // Clearing makes a skipped null field land as NULL instead of the value left in that slot
        // by the previous entity bound to the same statement.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        // The BUNDLE_ID column at slot 2 is filled from getScopeId.
        Long bundleId = entity.getScopeId();
        if (bundleId != null) {
            stmt.bindLong(2, bundleId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(7, mobileNumber);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        Date invitedAt = entity.getInvitedAt();
        if (invitedAt != null) {
            // Stores the instant as milliseconds. A Date whose getTime is 1500 is written as 1500,
            // and readEntity rebuilds it as new Date(1500).
            stmt.bindLong(9, invitedAt.getTime());
        }
 
        // InvitedSince is kept as text and is not converted like the Date fields around it.
        String invitedSince = entity.getInvitedSince();
        if (invitedSince != null) {
            stmt.bindString(10, invitedSince);
        }
 
        Date lastInvitedAt = entity.getLastInvitedAt();
        if (lastInvitedAt != null) {
            stmt.bindLong(11, lastInvitedAt.getTime());
        }
 
        Date activatedAt = entity.getActivatedAt();
        if (activatedAt != null) {
            stmt.bindLong(12, activatedAt.getTime());
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt.getTime());
        }
    }

    /**
     * Uses the same mapping as bindStatementValues, including the scope id in slot 2 and
     * millisecond dates, for greenDAO's DatabaseStatement wrapper.
     */
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, InvitedUser entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        Long bundleId = entity.getScopeId();
        if (bundleId != null) {
            stmt.bindLong(2, bundleId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(7, mobileNumber);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        Date invitedAt = entity.getInvitedAt();
        if (invitedAt != null) {
            stmt.bindLong(9, invitedAt.getTime());
        }
 
        String invitedSince = entity.getInvitedSince();
        if (invitedSince != null) {
            stmt.bindString(10, invitedSince);
        }
 
        Date lastInvitedAt = entity.getLastInvitedAt();
        if (lastInvitedAt != null) {
            stmt.bindLong(11, lastInvitedAt.getTime());
        }
 
        Date activatedAt = entity.getActivatedAt();
        if (activatedAt != null) {
            stmt.bindLong(12, activatedAt.getTime());
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt.getTime());
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The key type is Void, so the row's columns are never consulted and the result is null for
     * every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public InvitedUser readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading. A NULL date column therefore gives a
        // null Date instead of one built from a default number, and NULL text gives null.
        InvitedUser entity = new InvitedUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bundleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobileNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // invitedAt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // invitedSince
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // lastInvitedAt
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // activatedAt
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)) // createdAt
        );
        return entity;
    }
    
    /**
     * There is no key field to fill, so the row id passed in is dropped and null is returned.
     */
    protected final Void updateKeyAfterInsert(InvitedUser entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, including a null one.
     */
    public Void readKey(InvitedUser entity) {
        return null;
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((InvitedUser) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // The SQLiteStatement path goes to bindStatementValues, whose name differs from the typed
        // DatabaseStatement overload it mirrors.
        bindStatementValues(stmt, (InvitedUser) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (InvitedUser) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return readKey((InvitedUser) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // getKey goes through readKey(InvitedUser), which returns null, so this is false for every
        // entity.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a new InvitedUser from the row and copies its fields into the passed object.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
