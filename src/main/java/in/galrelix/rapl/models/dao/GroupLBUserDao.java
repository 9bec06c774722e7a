/*
 * Persists UserStanding rows in an eight-column SQLite table keyed by an autoincremented _id held
 * in the entity's rowId. bindValues writes slots 1 to 8 and readEntity reads cursor columns
 * offset+0 to offset+7, both in Properties order. Adding or moving a column therefore means
 * changing Properties, createTable, both bindValues overloads and readEntity at once. No cached
 * query or custom finder is defined here.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.leaderboard.model.UserStanding;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "GROUP_LBUSER".
 */
public class GroupLBUserDao extends AbstractDao<UserStanding, Long> {

    public static final String TABLENAME = "GROUP_LBUSER";

    /**
     * Properties of entity UserStanding.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to column _id and is carried by the entity's rowId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property LbId = new Property(2, Long.class, "lbId", false, "LB_ID");
        public final static Property TeamId = new Property(3, Long.class, "teamId", false, "TEAM_ID");
        /**
         * The USERNAME column is written from the entity's getName() value.
         */
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        /**
         * The only primitive property; its POINTS column is NOT NULL and is always bound.
         */
        public final static Property Points = new Property(6, int.class, "points", false, "POINTS");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
    }


    public GroupLBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing out an id that a deleted standing once had.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_LBUSER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"LB_ID\" INTEGER," + // 2: lbId
                "\"TEAM_ID\" INTEGER," + // 3: teamId
                "\"USERNAME\" TEXT," + // 4: username
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"POINTS\" INTEGER NOT NULL ," + // 6: points
                "\"STATUS\" TEXT);"); // 7: status
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStanding entity) {
        // Resets all slots, because each null field below is skipped and must end up as NULL
        // rather than as a stale value.
        stmt.clearBindings();

        // A null rowId leaves slot 1 unbound, so SQLite chooses the id on insert.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.bindLong(3, lbId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(4, teamId);
        }

        // Slot 5 is the USERNAME column, taken from getName().
        String username = entity.getName();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        // Bound without a null check because points is a primitive int.
        stmt.bindLong(7, entity.getPoints());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload; both must keep matching indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStanding entity) {
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.bindLong(3, lbId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(4, teamId);
        }

        String username = entity.getName();
        if (username != null) {
            stmt.bindString(5, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        stmt.bindLong(7, entity.getPoints());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
    }

    @Override
    public Long getKey(UserStanding entity) {
        if(entity != null) {
            // The key is rowId, the value bound to slot 1.
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public UserStanding readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading, since the primitive getters
        // cannot return null. The NOT NULL points column at offset+6 is read directly.
        UserStanding entity = new UserStanding(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lbId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // teamId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.getInt(offset + 6), // points
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset+0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserStanding entity, long rowId) {
        // Example: a standing inserted with a null rowId that SQLite stores as rowid 3 gets rowId
        // 3, and 3 is returned.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(UserStanding entity) {
        // A non-null rowId counts as a key, whether or not such a row exists.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, UserStanding entity, int offset) {
        // Reads a fresh entity from the row and passes it, with the given entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
