/*
 * Stores UserEngagement objects in the ROLE_USAGE_USER table for greenDAO's AbstractDao. The
 * eleven columns carry ids, name and contact text, a last-used time, a non-null content flag and
 * status text. Their order in createTable fixes the Properties ordinals, the 1-based bind indices
 * and the cursor offsets that are read back. lastUsedAt travels as epoch milliseconds in an
 * INTEGER column and is rebuilt as a Date on load. userId is the key: it is bound into _id,
 * returned by getKey and hasKey, and overwritten with the generated row id after an insert.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.engagement.UserEngagement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROLE_USAGE_USER".
 */
public class RoleUsageUserDao extends AbstractDao<UserEngagement, Long> {

    public static final String TABLENAME = "ROLE_USAGE_USER";

    /**
     * Properties of entity UserEngagement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UserId is the primary key, in column _id. LastUsedAt is a Date property kept in an
         * INTEGER column, and ActiveContentAvailable is a primitive boolean backed by a NOT NULL
         * column.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property ScopeId = new Property(1, Long.class, "scopeId", false, "SCOPE_ID");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property MobileNumber = new Property(6, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property LastUsedAt = new Property(7, java.util.Date.class, "lastUsedAt", false, "LAST_USED_AT");
        public final static Property ActiveContentAvailable = new Property(8, boolean.class, "activeContentAvailable", false, "ACTIVE_CONTENT_AVAILABLE");
        public final static Property EngagementStatus = new Property(9, String.class, "engagementStatus", false, "ENGAGEMENT_STATUS");
        public final static Property EngagementTrendCsv = new Property(10, String.class, "engagementTrendCsv", false, "ENGAGEMENT_TREND_CSV");
    }

    public RoleUsageUserDao(DaoConfig config) {
        super(config);
    }

    public RoleUsageUserDao(DaoConfig config, DaoSession daoSession) {
        // The session is only passed to the base class and is not kept here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists is skipped
        // rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTIVE_CONTENT_AVAILABLE is the only NOT NULL column, and LAST_USED_AT is INTEGER
        // because the date is stored as a number.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLE_USAGE_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: userId
                "\"SCOPE_ID\" INTEGER," + // 1: scopeId
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"LAST_NAME\" TEXT," + // 3: lastName
                "\"EMAIL\" TEXT," + // 4: email
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"MOBILE_NUMBER\" TEXT," + // 6: mobileNumber
                "\"LAST_USED_AT\" INTEGER," + // 7: lastUsedAt
                "\"ACTIVE_CONTENT_AVAILABLE\" INTEGER NOT NULL," + // 8: activeContentAvailable
                "\"ENGAGEMENT_STATUS\" TEXT," + // 9: engagementStatus
                "\"ENGAGEMENT_TREND_CSV\" TEXT);"); // 10: engagementTrendCsv
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLE_USAGE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEngagement entity) {
        // Clearing first means any field skipped below as null is written as SQL NULL, not as the
        // value left from an earlier row.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            // Indices are 1-based, one above each Property ordinal: userId, ordinal 0, goes to
            // index 1, the _id column.
            stmt.bindLong(1, userId);
        }

        Long scopeId = entity.getScopeId();
        if (scopeId != null) {
            stmt.bindLong(2, scopeId);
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

        java.util.Date lastUsedAt = entity.getLastUsedAt();
        if (lastUsedAt != null) {
            // The Date is stored as getTime(), milliseconds since the epoch; a Date whose
            // getTime() is 1500 is bound as 1500 and read back as new Date(1500).
            stmt.bindLong(8, lastUsedAt.getTime());
        }
        // Always bound because the column is NOT NULL, with true as 1 and false as 0.
        stmt.bindLong(9, entity.isActiveContentAvailable() ? 1L: 0L);

        String engagementStatus = entity.getEngagementStatus();
        if (engagementStatus != null) {
            // engagementStatus is ordinal 9, so it binds at index 10 and is read back at offset +
            // 9.
            stmt.bindString(10, engagementStatus);
        }

        String engagementTrendCsv = entity.getEngagementTrendCsv();
        if (engagementTrendCsv != null) {
            stmt.bindString(11, engagementTrendCsv);
        }
    }

    /**
     * Applies the same bindings to an Android SQLiteStatement; its indices and null checks must
     * stay identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEngagement entity) {
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        Long scopeId = entity.getScopeId();
        if (scopeId != null) {
            stmt.bindLong(2, scopeId);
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

        java.util.Date lastUsedAt = entity.getLastUsedAt();
        if (lastUsedAt != null) {
            stmt.bindLong(8, lastUsedAt.getTime());
        }
        stmt.bindLong(9, entity.isActiveContentAvailable() ? 1L: 0L);

        String engagementStatus = entity.getEngagementStatus();
        if (engagementStatus != null) {
            stmt.bindString(10, engagementStatus);
        }

        String engagementTrendCsv = entity.getEngagementTrendCsv();
        if (engagementTrendCsv != null) {
            stmt.bindString(11, engagementTrendCsv);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first of this entity's columns in the cursor; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEngagement readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, with NULL becoming null. lastUsedAt is rebuilt from its
        // stored milliseconds. activeContentAvailable is read without a NULL check because its
        // column is NOT NULL, and any nonzero value means true.
        UserEngagement entity = new UserEngagement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scopeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobileNumber
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // lastUsedAt
            cursor.getShort(offset + 8) != 0, // activeContentAvailable
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // engagementStatus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // engagementTrendCsv
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, UserEngagement entity, int offset) {
        // Reads a new UserEngagement from the row, then passes it and the given entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEngagement entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the _id value, so an insert with a null
        // userId gets an assigned id, say 15, which is stored back here and returned.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEngagement entity) {
        if (entity != null) {
            // A null entity yields null instead of throwing.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEngagement entity) {
        // Needs a non-null entity; any non-null userId counts as a key.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
