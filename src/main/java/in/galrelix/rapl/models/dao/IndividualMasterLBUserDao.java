/*
 * Stores master leaderboard entries, one row per user on a board, in a single SQLite table and
 * builds them back from cursor rows for greenDAO's AbstractDao. Field positions are shared by
 * Properties, the CREATE TABLE column list, the 1-based parameters in bindValues and the offset+N
 * reads in readEntity. Nullable wrapper fields become nullable columns, while points and winner
 * are primitives in NOT NULL columns. Inserts write the SQLite rowid back into the entity, and
 * queryByMasterId returns every entry whose MASTER_ID equals the value given, using a query built
 * once and then reused.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.leaderboard.MasterLeaderboardEntry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "INDIVIDUAL_MASTER_LBUSER".
 */
public class IndividualMasterLBUserDao extends AbstractDao<MasterLeaderboardEntry, Long> {

    /**
     * This name is repeated as a literal in createTable and dropTable. The three must stay
     * identical.
     */
    public static final String TABLENAME = "INDIVIDUAL_MASTER_LBUSER";

    /**
     * Properties of entity MasterLeaderboardEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N means parameter N+1 when binding and cursor offset+N when reading. For
         * example, Rank (5) is bound at 6 and read at offset+5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property MasterId = new Property(2, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Points is a primitive int, so a missing value cannot be represented, and the column is
         * declared NOT NULL.
         */
        public final static Property Points = new Property(4, int.class, "points", false, "POINTS");
        /**
         * Rank and Trend are Integer wrappers, so each may be null and is stored as NULL.
         */
        public final static Property Rank = new Property(5, Integer.class, "rank", false, "RANK");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Trend = new Property(7, Integer.class, "trend", false, "TREND");
        /**
         * Winner is kept as 0 or 1 in a NOT NULL integer column.
         */
        public final static Property Winner = new Property(8, boolean.class, "winner", false, "WINNER");
    }

    public IndividualMasterLBUserDao(DaoConfig config) {
        super(config);
    }

    public IndividualMasterLBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS stops the statement from failing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null id on insert lets SQLite pick the rowid, because "_id" is an INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"INDIVIDUAL_MASTER_LBUSER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"MASTER_ID\" INTEGER," + // 2: masterId
                "\"NAME\" TEXT," + // 3: name
                "\"POINTS\" INTEGER NOT NULL," + // 4: points
                "\"RANK\" INTEGER," + // 5: rank
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"TREND\" INTEGER," + // 7: trend
                "\"WINNER\" INTEGER NOT NULL);"); // 8: winner
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table does not exist, execSQL raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDIVIDUAL_MASTER_LBUSER\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets every parameter to NULL first. Each null wrapper field below is simply
     * skipped, which leaves its column NULL instead of carrying a value from the entity bound
     * before it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MasterLeaderboardEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(3, masterId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Points is bound unconditionally because it is a primitive in a NOT NULL column.
        stmt.bindLong(5, entity.getPoints());

        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer rank is widened to long for bindLong, so no value is lost.
            stmt.bindLong(6, rank);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(8, trend);
        }
        // The winner flag is stored as 1 for true and 0 for false.
        stmt.bindLong(9, entity.isWinner() ? 1L: 0L);
    }

    /**
     * This overload repeats the binding above for SQLiteStatement. Any column change has to be
     * made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MasterLeaderboardEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(3, masterId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getPoints());

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(8, trend);
        }
        stmt.bindLong(9, entity.isWinner() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of this entity's columns, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MasterLeaderboardEntry readEntity(Cursor cursor, int offset) {
        // Example at offset 0: the row (5, 42, 3, "Asha", 120, NULL, NULL, -1, 0) gives id 5,
        // userId 42, masterId 3, points 120, rank null, avatar null, trend -1 and winner false.
        // Points is read with getInt without a null check because its column is NOT NULL.
        MasterLeaderboardEntry entity = new MasterLeaderboardEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // masterId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // points
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rank
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // trend
            cursor.getShort(offset + 8) != 0 // winner
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, MasterLeaderboardEntry entity, int offset) {
        // A new entity is read from the row and then handed to EntityFields.copy with the target
        // instance, so the caller's object is updated in place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MasterLeaderboardEntry entity, long rowId) {
        // Writing the assigned rowid into the entity makes hasKey true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MasterLeaderboardEntry entity) {
        // A null entity yields null here, whereas hasKey would throw on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MasterLeaderboardEntry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that it may change these entities in place, for example
        // by setting the id after an insert.
        return true;
    }

    /**
     * This query is created lazily and reused for every call. Its creation is serialised on this
     * DAO.
     */
    private Query<MasterLeaderboardEntry> queryByMasterIdQuery;

    /** Users of the given individual master leaderboard, built once and reused with a new parameter. */
    public List<MasterLeaderboardEntry> queryByMasterId(Long masterId) {
        synchronized (this) {
            // Because the null check sits inside the lock, two first callers cannot both build the
            // query.
            if (queryByMasterIdQuery == null) {
                QueryBuilder<MasterLeaderboardEntry> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0, which is filled in on every call.
                queryBuilder.where(Properties.MasterId.eq(null));
                queryByMasterIdQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query copy, so the parameter set below cannot leak into a list
        // call on another thread.
        Query<MasterLeaderboardEntry> query = queryByMasterIdQuery.forCurrentThread();
        // Passing null compares MASTER_ID with "= NULL", which matches no row, so the list is
        // empty.
        query.setParameter(0, masterId);
        return query.list();
    }

}
