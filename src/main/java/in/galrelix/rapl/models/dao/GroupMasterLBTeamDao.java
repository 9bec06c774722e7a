/*
 * Maps leaderboard team standings (MasterTeamStanding) to rows of the GROUP_MASTER_LBTEAM SQLite
 * table through greenDAO's AbstractDao. The column order set in createTable must match the
 * Properties ordinals, the 1-based bind positions in both bindValues overloads and the cursor
 * offsets in readEntity. AbstractDao calls bindValues when writing and readEntity when loading.
 * After an insert it calls updateKeyAfterInsert so the entity learns the row id SQLite generated.
 * findByMasterId builds a single query on first use and reuses it on every later call.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.leaderboard.model.MasterTeamStanding;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "GROUP_MASTER_LBTEAM".
 */
public class GroupMasterLBTeamDao extends AbstractDao<MasterTeamStanding, Long> {

    public static final String TABLENAME = "GROUP_MASTER_LBTEAM";

    /**
     * Properties of entity MasterTeamStanding.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position: Points has ordinal 4, so it is bound
         * at statement index 5 and read at cursor offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property MasterId = new Property(2, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Points = new Property(4, int.class, "points", false, "POINTS");
        public final static Property Rank = new Property(5, int.class, "rank", false, "RANK");
        public final static Property Trend = new Property(6, Integer.class, "trend", false, "TREND");
        public final static Property Winner = new Property(7, boolean.class, "winner", false, "WINNER");
    }

    /**
     * Created on the first findByMasterId call under the DAO's monitor, then reused for the DAO's
     * lifetime.
     */
    private Query<MasterTeamStanding> masterIdQuery;

    public GroupMasterLBTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite never reuse the id of a deleted row. POINTS, RANK and
        // WINNER are NOT NULL, which is why bindValues binds them without a null check and
        // readEntity reads them directly.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MASTER_LBTEAM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEAM_ID\" INTEGER," + // 1: teamId
                "\"MASTER_ID\" INTEGER," + // 2: masterId
                "\"NAME\" TEXT," + // 3: name
                "\"POINTS\" INTEGER NOT NULL ," + // 4: points
                "\"RANK\" INTEGER NOT NULL ," + // 5: rank
                "\"TREND\" INTEGER," + // 6: trend
                "\"WINNER\" INTEGER NOT NULL );"); // 7: winner
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MasterTeamStanding entity, long rowId) {
        // rowId is the id SQLite assigned while _id was left unbound; the first insert into an
        // empty table yields 1, which is written back through setRowId and returned as the key.
        entity.setRowId(rowId);
        return rowId;
    }


    public List<MasterTeamStanding> findByMasterId(Long masterId) {
        synchronized (this) {
            if (masterIdQuery == null) {
                QueryBuilder<MasterTeamStanding> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real value is set on each call by
                // setParameter.
                queryBuilder.where(Properties.MasterId.eq(null));
                masterIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting the parameter here
        // cannot overwrite the value another thread is about to run with.
        Query<MasterTeamStanding> query = masterIdQuery.forCurrentThread();
        query.setParameter(0, masterId);
        return query.list();
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MasterTeamStanding entity) {
        // Statements can be reused across entities, so clearing first makes each column skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // getRowId feeds _id at index 1; when it is null the slot stays unbound and SQLite
        // generates the id on insert.
        Long teamId = entity.getRowId();
        if (teamId != null) {
            stmt.bindLong(1, teamId);
        }

        Long teamId2 = entity.getTeamId();
        if (teamId2 != null) {
            stmt.bindLong(2, teamId2);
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
        stmt.bindLong(6, entity.getRank());

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        stmt.bindLong(8, entity.isWinner() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MasterTeamStanding entity) {
        // Same column order and null handling as the SQLiteStatement overload, so a change to one
        // must be made in both.
        stmt.clearBindings();

        Long teamId = entity.getRowId();
        if (teamId != null) {
            stmt.bindLong(1, teamId);
        }

        Long teamId2 = entity.getTeamId();
        if (teamId2 != null) {
            stmt.bindLong(2, teamId2);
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
        stmt.bindLong(6, entity.getRank());

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        stmt.bindLong(8, entity.isWinner() ? 1L : 0L);
    }

    @Override
    public Long getKey(MasterTeamStanding entity) {
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public MasterTeamStanding readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong or getInt on NULL return
        // 0 and would hide the missing value. offset lets the row start at any column of a wider
        // cursor.
        MasterTeamStanding entity = new MasterTeamStanding(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // masterId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // points
                cursor.getInt(offset + 5), // rank
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // trend
                cursor.getShort(offset + 7) != 0 // winner
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean hasKey(MasterTeamStanding entity) {
        // Both a null entity and a null row id count as having no key, because getKey returns null
        // in both cases.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, MasterTeamStanding entity, int offset) {
        // Builds a fresh instance from the row and passes it, together with the caller's instance,
        // to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
