/*
 * Stores TeamStanding rows in a ten-column SQLite table keyed by an autoincremented _id, and lists
 * the standings of one leaderboard ordered by rank. bindValues writes the entity into statement
 * slots 1 to 10, and readEntity rebuilds it from cursor columns offset+0 to offset+9, both in
 * Properties order. A column change must therefore touch Properties, createTable, both bindValues
 * overloads and readEntity together. The key lives in the entity's entryId, which
 * updateKeyAfterInsert fills after an insert, and findByLbId reuses one lazily built query whose
 * parameter is set per thread.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.leaderboard.model.TeamStanding;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "GROUP_LBTEAM".
 */
public class GroupLBTeamDao extends AbstractDao<TeamStanding, Long> {

    public static final String TABLENAME = "GROUP_LBTEAM";

    /**
     * Properties of entity TeamStanding.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to column _id; on the entity side it is written and read through
         * getEntryId and setEntryId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property LbId = new Property(2, Long.class, "lbId", false, "LB_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Points and Rank are primitive ints, so their columns are NOT NULL and they are always
         * bound.
         */
        public final static Property Points = new Property(4, int.class, "points", false, "POINTS");
        public final static Property Rank = new Property(5, int.class, "rank", false, "RANK");
        public final static Property Trend = new Property(6, Integer.class, "trend", false, "TREND");
        public final static Property Self = new Property(7, boolean.class, "self", false, "SELF");
        /**
         * The IS_LIVE column is filled from the entity's isCurrent() value when writing.
         */
        public final static Property IsLive = new Property(8, boolean.class, "isLive", false, "IS_LIVE");
        public final static Property Winner = new Property(9, boolean.class, "winner", false, "WINNER");
    }

    /**
     * Built on the first findByLbId call and reused afterwards; its creation is guarded by the
     * DAO's monitor.
     */
    private Query query;

    public GroupLBTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite pick ids above any it has used before in this table, so ids
        // of deleted standings are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_LBTEAM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEAM_ID\" INTEGER," + // 1: teamId
                "\"LB_ID\" INTEGER," + // 2: lbId
                "\"NAME\" TEXT," + // 3: name
                "\"POINTS\" INTEGER NOT NULL ," + // 4: points
                "\"RANK\" INTEGER NOT NULL ," + // 5: rank
                "\"TREND\" INTEGER," + // 6: trend
                "\"SELF\" INTEGER NOT NULL ," + // 7: self
                "\"IS_LIVE\" INTEGER NOT NULL ," + // 8: isLive
                "\"WINNER\" INTEGER NOT NULL );"); // 9: winner
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamStanding entity) {
        // Resets all ten slots. The nullable fields below (entryId, teamId, lbId, name, trend) are
        // skipped when null and must read as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindLong(1, entryId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.bindLong(3, lbId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Primitive fields are bound without null checks, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getPoints());
        stmt.bindLong(6, entity.getRank());

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        // Booleans are stored as 1 or 0; slot 9 is the IS_LIVE column and takes isCurrent().
        stmt.bindLong(8, entity.isSelf() ? 1L: 0L);
        stmt.bindLong(9, entity.isCurrent() ? 1L: 0L);
        stmt.bindLong(10, entity.isWinner() ? 1L: 0L);
    }

    /**
     * Mirrors the SQLiteStatement overload index for index, so edit both together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamStanding entity) {
        stmt.clearBindings();

        Long entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindLong(1, entryId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.bindLong(3, lbId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getPoints());
        stmt.bindLong(6, entity.getRank());

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        stmt.bindLong(8, entity.isSelf() ? 1L: 0L);
        stmt.bindLong(9, entity.isCurrent() ? 1L: 0L);
        stmt.bindLong(10, entity.isWinner() ? 1L: 0L);
    }

    @Override
    public Long getKey(TeamStanding entity) {
        if(entity != null) {
            // The key is the entryId, the same value bound to slot 1.
            return entity.getEntryId();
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
    public TeamStanding readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull because the primitive getters cannot return
        // null. The NOT NULL columns at offsets 4, 5 and 7 to 9 are read directly, and any nonzero
        // flag becomes true.
        TeamStanding entity = new TeamStanding(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // lbId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // points
            cursor.getInt(offset + 5), // rank
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // trend
            cursor.getShort(offset + 7) != 0, // self
            cursor.getShort(offset + 8) != 0, // isLive
            cursor.getShort(offset + 9) != 0 // winner
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Same column as the id passed to the constructor in readEntity; NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeamStanding entity, long rowId) {
        // Example: a standing inserted without an entryId and stored at rowid 15 gets entryId 15,
        // and 15 is returned.
        entity.setEntryId(rowId);
        return rowId;
    }

    public List<TeamStanding> findByLbId(Long lbId) {
        synchronized (this) {
            // Checked under the lock so that two threads arriving together build the query only
            // once.
            if (query == null) {
                QueryBuilder<TeamStanding> queryBuilder = queryBuilder();
                // eq(null) only reserves the placeholder; each call supplies the real value at
                // parameter 0.
                queryBuilder.where(Properties.LbId.eq(null));
                // Sorts by RANK ascending, so rank 1 comes first. Rows with equal rank have no
                // defined order among themselves.
                queryBuilder.orderRaw("T.'RANK' ASC");
                query = queryBuilder.build();
            }
        }
        // Each thread works on its own instance, so the parameter set below is not seen by other
        // threads.
        Query<TeamStanding> query = this.query.forCurrentThread();
        // Fills the single placeholder reserved by the where clause.
        query.setParameter(0, lbId);
        return query.list();
    }

    @Override
    protected boolean hasKey(TeamStanding entity) {
        // Any non-null entryId counts as a key, whether or not a matching row exists.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, TeamStanding entity, int offset) {
        // Reads a fresh entity from the row and passes it, together with the given entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
