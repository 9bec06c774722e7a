/*
 * Maps LeaderboardEntry objects to rows of a ten-column SQLite table for the greenDAO base class.
 * createTable, both bindValues overloads and readEntity share one column order: each bind position
 * is the cursor offset plus one. No column is a primary key, so every key method here returns null
 * and hasKey is always false. The Object-typed overrides at the end cast and delegate to the typed
 * methods, which is how the untyped base class reaches them.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.LeaderboardEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MONITOR_LEADERBOARD_NODE".
*/
public class MonitorLeaderboardNodeDao extends AbstractDao {

    public static final String TABLENAME = "MONITOR_LEADERBOARD_NODE";

    /**
     * Returning true tells the base class that existing instances may be refilled in place, which
     * goes through the three-argument readEntity at the end.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The table has no key column, so the new row id is not written back to the entity and null is
     * returned.
     */
    protected final Void updateKeyAfterInsert(LeaderboardEntry entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Null for every entity because no property is mapped to a key.
     */
    public Void getKey(LeaderboardEntry entity) {
        return null;
    }

    /**
     * Properties of entity LeaderboardEntry.<br/>
     * Can be used for building queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 match both the CREATE TABLE column order and readEntity's cursor
         * offsets; the fourth argument false marks that none of them is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property LbId = new Property(1, Long.class, "lbId", false, "LB_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Points = new Property(3, int.class, "points", false, "POINTS");
        public final static Property Rank = new Property(4, Integer.class, "rank", false, "RANK");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Trend = new Property(6, Integer.class, "trend", false, "TREND");
        public final static Property Winner = new Property(7, boolean.class, "winner", false, "WINNER");
        public final static Property IsUser = new Property(8, boolean.class, "isUser", false, "IS_USER");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
    }


    public MonitorLeaderboardNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_LEADERBOARD_NODE\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"LB_ID\" INTEGER," + // 1: lbId
                "\"NAME\" TEXT," + // 2: name
                "\"POINTS\" INTEGER NOT NULL ," + // 3: points
                "\"RANK\" INTEGER," + // 4: rank
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"TREND\" INTEGER," + // 6: trend
                "\"WINNER\" INTEGER NOT NULL ," + // 7: winner
                "\"IS_USER\" INTEGER NOT NULL ," + // 8: isUser
                "\"STATUS\" TEXT);"); // 9: status
    }

    /**
     * Parameter positions are 1-based and equal to the column ordinal plus one; this overload and
     * the DatabaseStatement one below must keep the same order, since either may be used.
     */
    protected final void bindValues(SQLiteStatement stmt, LeaderboardEntry entity) {
        // Clearing first matters because a statement may be reused: a nullable field skipped below
        // must end up NULL rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // The ID column is filled from getEntityId and LB_ID from getScopeId.
        Long id = entity.getEntityId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lbId = entity.getScopeId();
        if (lbId != null) {
            stmt.bindLong(2, lbId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // points is a primitive bound to a NOT NULL column, so it is written without a null check.
        stmt.bindLong(4, entity.getPoints());
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        // Booleans go into NOT NULL columns as 1 or 0; true binds 1L and readEntity's
        // getShort(...) != 0 turns that 1 back into true.
        stmt.bindLong(8, entity.isWinner() ? 1L: 0L);
        stmt.bindLong(9, entity.isUser() ? 1L: 0L);
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
    }

    protected final void bindValues(DatabaseStatement stmt, LeaderboardEntry entity) {
        stmt.clearBindings();
 
        Long id = entity.getEntityId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lbId = entity.getScopeId();
        if (lbId != null) {
            stmt.bindLong(2, lbId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPoints());
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        stmt.bindLong(8, entity.isWinner() ? 1L: 0L);
        stmt.bindLong(9, entity.isUser() ? 1L: 0L);
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public LeaderboardEntry readEntity(Cursor cursor, int offset) {
        // Column i of the entity sits at cursor column offset + i, so with offset 3 points is read
        // from column 6; nullable columns are tested with isNull first because the primitive
        // getters cannot return null.
        LeaderboardEntry entity = new LeaderboardEntry(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lbId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // points
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rank
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // trend
            cursor.getShort(offset + 7) != 0, // winner
            cursor.getShort(offset + 8) != 0, // isUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // status
        );
        return entity;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((LeaderboardEntry) entity, rowId);
    }

    /**
     * Untyped override used by the base class; it casts and delegates, so an entity of another
     * type throws ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LeaderboardEntry) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (LeaderboardEntry) entity);
    }

    @Override
    public Object getKey(Object entity){
        return getKey((LeaderboardEntry)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // getKey yields null for every entity here, so this is always false.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh entity from the row and passes it, together with the caller's instance,
        // to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
