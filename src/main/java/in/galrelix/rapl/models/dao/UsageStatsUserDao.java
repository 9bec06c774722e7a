/*
 * Maps rows of the USAGE_STATS_USER table to UsageStatsUser objects for greenDAO's AbstractDao,
 * each row holding a user id and node id pair that must be unique together, plus name, contact,
 * status and trend text. createTable builds the table and its unique index, and dropTable removes
 * the table. The twelve columns share one order across createTable, Properties, the bind parameter
 * indexes (ordinal plus one) and the readEntity cursor offsets; lastUsedAt is stored as epoch
 * milliseconds and activeContentAvailable as 0 or 1.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.UsageStatsUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USAGE_STATS_USER".
 */
public class UsageStatsUserDao extends AbstractDao {

    public static final String TABLENAME = "USAGE_STATS_USER";

    /**
     * Properties of entity UsageStatsUser, for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property NodeId = new Property(2, Long.class, "nodeId", false, "NODE_ID");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(4, String.class, "lastName", false, "LAST_NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property MobileNumber = new Property(6, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        /**
         * LastUsedAt is a Date property held in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property LastUsedAt = new Property(7, Date.class, "lastUsedAt", false, "LAST_USED_AT");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property EngagementTrend = new Property(10, String.class, "engagementTrend", false, "ENGAGEMENT_TREND");
        public final static Property ActiveContentAvailable = new Property(11, boolean.class, "activeContentAvailable", false, "ACTIVE_CONTENT_AVAILABLE");
    }


    public UsageStatsUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the CREATE TABLE and the CREATE INDEX, so both become IF NOT EXISTS together.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used in this table, so ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"USAGE_STATS_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NODE_ID\" INTEGER," + // 2: nodeId
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"LAST_NAME\" TEXT," + // 4: lastName
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"MOBILE_NUMBER\" TEXT," + // 6: mobileNumber
                "\"LAST_USED_AT\" INTEGER," + // 7: lastUsedAt
                "\"STATUS\" TEXT," + // 8: status
                "\"EMAIL\" TEXT," + // 9: email
                "\"ENGAGEMENT_TREND\" TEXT," + // 10: engagementTrend
                "\"ACTIVE_CONTENT_AVAILABLE\" INTEGER NOT NULL );"); // 11: activeContentAvailable
        // A second row with the same USER_ID and NODE_ID fails the insert with a constraint error;
        // SQLite treats NULLs as distinct in a unique index, so rows with a null user or node id
        // are not blocked. The index must be created after the table it names.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USAGE_STATS_USER_USER_ID_NODE_ID ON \"USAGE_STATS_USER\"" +
                " (\"USER_ID\" ASC,\"NODE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; SQLite
        // drops the unique index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USAGE_STATS_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write the generated id back into inserted entities.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Copies SQLite's new row id into the entity via assignKey.
        return assignKey((UsageStatsUser) entity, rowId);
    }

    protected final void bindEntityToStatement(SQLiteStatement stmt, UsageStatsUser entity) {
        // Reset because reused statements keep their old bindings; without it a null field below
        // would carry the prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets AUTOINCREMENT pick one.
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long nodeId = entity.getNodeId();
        if (nodeId != null) {
            stmt.bindLong(3, nodeId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(7, mobileNumber);
        }
 
        Date lastUsedAt = entity.getLastUsedAt();
        if (lastUsedAt != null) {
            // Stored as getTime milliseconds, so a Date 1500 ms after the epoch is written as 1500
            // and readEntity rebuilds the same instant.
            stmt.bindLong(8, lastUsedAt.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String engagementTrend = entity.getEngagementTrend();
        if (engagementTrend != null) {
            stmt.bindString(11, engagementTrend);
        }
        // Always bound, 1 for true and 0 for false, since ACTIVE_CONTENT_AVAILABLE is NOT NULL.
        stmt.bindLong(12, entity.isActiveContentAvailable() ? 1L: 0L);
    }

    /**
     * Repeats bindEntityToStatement for greenDAO's DatabaseStatement; keep the two in step when
     * columns change.
     */
    protected final void bindEntityToDatabaseStatement(DatabaseStatement stmt, UsageStatsUser entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long nodeId = entity.getNodeId();
        if (nodeId != null) {
            stmt.bindLong(3, nodeId);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(7, mobileNumber);
        }
 
        Date lastUsedAt = entity.getLastUsedAt();
        if (lastUsedAt != null) {
            stmt.bindLong(8, lastUsedAt.getTime());
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String engagementTrend = entity.getEngagementTrend();
        if (engagementTrend != null) {
            stmt.bindString(11, engagementTrend);
        }
        stmt.bindLong(12, entity.isActiveContentAvailable() ? 1L: 0L);
    }

    public Long getEntityKey(UsageStatsUser entity) {
        if(entity != null) {
            // Null until an insert assigns an id, unless one was set beforehand.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public UsageStatsUser readEntity(Cursor cursor, int offset) {
        // Fields come from offset plus ordinal; NULL columns stay null through isNull, lastUsedAt
        // is rebuilt from milliseconds into a new Date, and activeContentAvailable is true for any
        // nonzero short.
        UsageStatsUser entity = new UsageStatsUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // nodeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobileNumber
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // lastUsedAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // engagementTrend
            cursor.getShort(offset + 11) != 0 // activeContentAvailable
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when _id is NULL at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    protected final Long assignKey(UsageStatsUser entity, long rowId) {
        // The id returned by the insert goes into the entity and back to the caller.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        // Throws ClassCastException for anything other than a UsageStatsUser.
        bindEntityToStatement(statement, (UsageStatsUser) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindEntityToDatabaseStatement(statement, (UsageStatsUser) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((UsageStatsUser)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A user counts as keyed only once its id is non-null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Passes a freshly read UsageStatsUser and the caller's entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
