/*
 * Stores individual leaderboard entries (LeaderboardEntry) in the INDIVIDUAL_LBUSER table through
 * greenDAO's AbstractDao. Twelve columns, declared in createTable, keep one fixed order across the
 * Properties ordinals, the bind indexes in both bindValues overloads and the cursor offsets in
 * readEntity. On insert the row id SQLite generates comes back through updateKeyAfterInsert into
 * the entity's id. findByLbId lists every entry of one leaderboard id, ordered by rank, using a
 * query created on first call and shared afterwards.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.leaderboard.LeaderboardEntry;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "INDIVIDUAL_LBUSER".
 */
public class IndividualLBUserDao extends AbstractDao<LeaderboardEntry, Long> {

    public static final String TABLENAME = "INDIVIDUAL_LBUSER";
    /**
     * Lazily created by findByLbId under the DAO's lock and kept for later calls.
     */
    private Query<LeaderboardEntry> lbIdQuery;

    /**
     * Properties of entity LeaderboardEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 map to bind indexes 1 to 12 and cursor offsets offset + 0 to offset +
         * 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property LbId = new Property(2, Long.class, "lbId", false, "LB_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Points = new Property(4, int.class, "points", false, "POINTS");
        public final static Property Rank = new Property(5, Integer.class, "rank", false, "RANK");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property Self = new Property(7, boolean.class, "self", false, "SELF");
        public final static Property IsLive = new Property(8, boolean.class, "isLive", false, "IS_LIVE");
        public final static Property Trend = new Property(9, Integer.class, "trend", false, "TREND");
        public final static Property Winner = new Property(10, boolean.class, "winner", false, "WINNER");
        public final static Property Status = new Property(11, String.class, "status", false, "STATUS");
    }

    public IndividualLBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS so repeated schema setup does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps deleted ids from being reused. RANK and TREND are nullable, so
        // readEntity checks them with isNull, while POINTS, SELF, IS_LIVE and WINNER are NOT NULL
        // and bound without checks.
        db.execSQL("CREATE TABLE " + constraint + "\"INDIVIDUAL_LBUSER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"LB_ID\" INTEGER," + // 2: lbId
                "\"NAME\" TEXT," + // 3: name
                "\"POINTS\" INTEGER NOT NULL ," + // 4: points
                "\"RANK\" INTEGER," + // 5: rank
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"SELF\" INTEGER NOT NULL ," + // 7: self
                "\"IS_LIVE\" INTEGER NOT NULL ," + // 8: isLive
                "\"TREND\" INTEGER," + // 9: trend
                "\"WINNER\" INTEGER NOT NULL ," + // 10: winner
                "\"STATUS\" TEXT);"); // 11: status
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LeaderboardEntry entity, long rowId) {
        // Writes the generated row id back through setId; inserting into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    public List<LeaderboardEntry> findByLbId(Long lbId) {
        synchronized (this) {
            if (lbIdQuery == null) {
                QueryBuilder<LeaderboardEntry> queryBuilder = queryBuilder();
                // eq(null) only declares parameter 0; findByLbId sets the real value below on each
                // call.
                queryBuilder.where(Properties.LbId.eq(null));
                // Ascending rank order. SQLite sorts NULL before any number in ascending order, so
                // entries without a rank come first: ranks 3, null, 1 are returned as null, 1, 3.
                queryBuilder.orderRaw("T.'RANK' ASC");
                lbIdQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the shared query, so setParameter here does not affect
        // another thread's call.
        Query<LeaderboardEntry> query = lbIdQuery.forCurrentThread();
        query.setParameter(0, lbId);
        return query.list();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LeaderboardEntry entity) {
        // Clearing before binding ensures that fields skipped for being null end up as NULL, not
        // as the previous entity's values.
        stmt.clearBindings();

        // A null id leaves _id unbound, letting SQLite pick it on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        // getLeaderboardId fills LB_ID, the column that findByLbId filters on.
        Long lbId = entity.getLeaderboardId();
        if (lbId != null) {
            stmt.bindLong(3, lbId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Points is a primitive and the column is NOT NULL, so it is bound with no null check.
        stmt.bindLong(5, entity.getPoints());

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
        stmt.bindLong(8, entity.isSelf() ? 1L : 0L);
        // isCurrent supplies the IS_LIVE column at index 9; readEntity hands that column back as
        // the isLive constructor argument.
        stmt.bindLong(9, entity.isCurrent() ? 1L : 0L);

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(10, trend);
        }
        // Booleans are written as 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(11, entity.isWinner() ? 1L : 0L);

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LeaderboardEntry entity) {
        // Mirror of the SQLiteStatement overload; indexes and null handling must match it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long lbId = entity.getLeaderboardId();
        if (lbId != null) {
            stmt.bindLong(3, lbId);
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
        stmt.bindLong(8, entity.isSelf() ? 1L : 0L);
        stmt.bindLong(9, entity.isCurrent() ? 1L : 0L);

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(10, trend);
        }
        stmt.bindLong(11, entity.isWinner() ? 1L : 0L);

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(12, status);
        }
    }

    @Override
    public Long getKey(LeaderboardEntry entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public LeaderboardEntry readEntity(Cursor cursor, int offset) {
        // Values are passed in column order. The three flags and isLive are read as getShort(...)
        // != 0, and nullable columns become null rather than 0 or an empty string.
        LeaderboardEntry entity = new LeaderboardEntry(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lbId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // points
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // rank
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
                cursor.getShort(offset + 7) != 0, // self
                cursor.getShort(offset + 8) != 0, // isLive
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // trend
                cursor.getShort(offset + 10) != 0, // winner
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // status
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean hasKey(LeaderboardEntry entity) {
        // No key means a null entity or a null id, as returned by getKey.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, LeaderboardEntry entity, int offset) {
        // Creates a fresh entity from the row and passes it with the caller's instance to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
