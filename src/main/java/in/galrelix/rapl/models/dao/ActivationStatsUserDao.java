/*
 * Maps UserProfile entities to rows of ACTIVATION_STATS_USER for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into an insert or
 * update statement, and readEntity and readKey turn a cursor row back into an entity or its key.
 * All of them rely on one column order: the Properties ordinal 0 to 12 is also the cursor offset
 * and one less than the bind index. Adding or moving a column therefore means changing Properties,
 * createTable, both bindValues and readEntity together. The row id is the key, written back after
 * insert and used to decide whether an entity is already stored.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.dao.EntityFields;
import app.engagement.UserProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTIVATION_STATS_USER".
 */
public class ActivationStatsUserDao extends AbstractDao<UserProfile, Long> {

    public static final String TABLENAME = "ACTIVATION_STATS_USER";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is set only here, and the column name "_id" matches the one created
         * by createTable.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * The NODE_ID column holds the entity's leaderboardId: bindValues writes getLeaderboardId
         * into bind index 3, and readEntity passes this column to the constructor in the
         * leaderboardId position.
         */
        public final static Property NodeId = new Property(2, Long.class, "nodeId", false, "NODE_ID");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(4, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property MobileNumber = new Property(6, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        /**
         * Date columns are stored as INTEGER milliseconds from Date.getTime and rebuilt with new
         * Date(long) on read.
         */
        public final static Property InvitedAt = new Property(7, java.util.Date.class, "invitedAt", false, "INVITED_AT");
        public final static Property LastInvitedAt = new Property(8, java.util.Date.class, "lastInvitedAt", false, "LAST_INVITED_AT");
        public final static Property ActivatedAt = new Property(9, java.util.Date.class, "activatedAt", false, "ACTIVATED_AT");
        public final static Property CreatedAt = new Property(10, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property Avatar = new Property(11, String.class, "avatar", false, "AVATAR");
        public final static Property Status = new Property(12, String.class, "status", false, "STATUS");
    }

    public ActivationStatsUserDao(DaoConfig config) {
        super(config);
    }

    public ActivationStatsUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared as INTEGER PRIMARY KEY, it is SQLite's rowid, so an insert
        // that leaves it unbound gets a fresh id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVATION_STATS_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: rowId
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NODE_ID\" INTEGER," + // 2: nodeId
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"LAST_NAME\" TEXT," + // 4: lastName
                "\"EMAIL\" TEXT," + // 5: email
                "\"MOBILE_NUMBER\" TEXT," + // 6: mobileNumber
                "\"INVITED_AT\" INTEGER," + // 7: invitedAt
                "\"LAST_INVITED_AT\" INTEGER," + // 8: lastInvitedAt
                "\"ACTIVATED_AT\" INTEGER," + // 9: activatedAt
                "\"CREATED_AT\" INTEGER," + // 10: createdAt
                "\"AVATAR\" TEXT," + // 11: avatar
                "\"STATUS\" TEXT);"); // 12: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVATION_STATS_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // The statement is reused across entities, and null fields skip their bind. Clearing first
        // turns every unbound column into NULL, where it would otherwise keep the previous
        // entity's value.
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        if (rowId != null) {
            // Bind indexes start at 1, so each one is its Property ordinal plus one.
            stmt.bindLong(1, rowId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long leaderboardId = entity.getLeaderboardId();
        if (leaderboardId != null) {
            stmt.bindLong(3, leaderboardId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(7, mobileNumber);
        }

        java.util.Date invitedAt = entity.getInvitedAt();
        if (invitedAt != null) {
            stmt.bindLong(8, invitedAt.getTime());
        }

        java.util.Date lastInvitedAt = entity.getLastInvitedAt();
        if (lastInvitedAt != null) {
            stmt.bindLong(9, lastInvitedAt.getTime());
        }

        java.util.Date activatedAt = entity.getActivatedAt();
        if (activatedAt != null) {
            stmt.bindLong(10, activatedAt.getTime());
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(11, createdAt.getTime());
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(12, avatar);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Same binding as the DatabaseStatement overload, for a plain SQLiteStatement. The two
        // must be kept in step, or rows written through one path would differ from the other.
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long leaderboardId = entity.getLeaderboardId();
        if (leaderboardId != null) {
            stmt.bindLong(3, leaderboardId);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(7, mobileNumber);
        }

        java.util.Date invitedAt = entity.getInvitedAt();
        if (invitedAt != null) {
            stmt.bindLong(8, invitedAt.getTime());
        }

        java.util.Date lastInvitedAt = entity.getLastInvitedAt();
        if (lastInvitedAt != null) {
            stmt.bindLong(9, lastInvitedAt.getTime());
        }

        java.util.Date activatedAt = entity.getActivatedAt();
        if (activatedAt != null) {
            stmt.bindLong(10, activatedAt.getTime());
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(11, createdAt.getTime());
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(12, avatar);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset readEntity uses for rowId. A NULL column
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // The arguments follow the UserProfile constructor's parameter order, which must match the
        // column order here. Every column is null-checked, so a NULL in the database becomes null
        // and never 0 or the epoch.
        UserProfile entity = new UserProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // leaderboardId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobileNumber
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // invitedAt
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // lastInvitedAt
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // activatedAt
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // createdAt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // avatar
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // status
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Builds a fresh entity from the row first, so the column-to-field mapping stays only in
        // readEntity(cursor, offset).
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Stores the id SQLite assigned on insert, so a later update or delete of this same object
        // finds its row.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserProfile entity) {
        // Returns null for a null entity, as well as for one not yet inserted.
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        // Unlike getKey, this needs a non-null entity. A null rowId makes greenDAO's save insert
        // the entity, and a set one makes it update the row.
        return entity.getRowId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, consistent with updateKeyAfterInsert, which writes the new id back into
        // the entity.
        return true;
    }

}
