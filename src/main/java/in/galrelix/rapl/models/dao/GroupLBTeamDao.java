package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import app.leaderboard.model.TeamStanding;

import java.util.List;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "GROUP_LBTEAM".
 */
public class GroupLBTeamDao extends a_2<TeamStanding, Long> {

    /**
     * Must match the table name written out literally in createTable.
     */
    public static final String TABLENAME = "GROUP_LBTEAM";

    /**
     * Properties of entity TeamStanding.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and in the cursor row, and one less
         * than its bind index in d and e.
         */
        public final static tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public final static tk.f_2 TeamId = new tk.f_2(1, Long.class, "teamId", false, "TEAM_ID");
        public final static tk.f_2 LbId = new tk.f_2(2, Long.class, "lbId", false, "LB_ID");
        public final static tk.f_2 Name = new tk.f_2(3, String.class, "name", false, "NAME");
        public final static tk.f_2 Points = new tk.f_2(4, int.class, "points", false, "POINTS");
        public final static tk.f_2 Rank = new tk.f_2(5, int.class, "rank", false, "RANK");
        public final static tk.f_2 Trend = new tk.f_2(6, Integer.class, "trend", false, "TREND");
        public final static tk.f_2 Self = new tk.f_2(7, boolean.class, "self", false, "SELF");
        public final static tk.f_2 IsLive = new tk.f_2(8, boolean.class, "isLive", false, "IS_LIVE");
        public final static tk.f_2 Winner = new tk.f_2(9, boolean.class, "winner", false, "WINNER");
    }

    private f_2 query;

    public GroupLBTeamDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the id of a deleted row. POINTS, RANK and
        // the three flag columns are NOT NULL.
        db.e("CREATE TABLE " + constraint + "\"GROUP_LBTEAM\" (" +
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
    protected final void d(SQLiteStatement stmt, TeamStanding entity) {
        stmt.clearBindings();

        // The entity's entry id is the _id key and is bound at index 1.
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
        // Points and rank are primitives, so they are always bound, as the NOT NULL columns
        // require.
        stmt.bindLong(5, entity.getPoints());
        stmt.bindLong(6, entity.getRank());

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.bindLong(7, trend);
        }
        // Flags are stored as 1 or 0, and L reads any nonzero value as true.
        stmt.bindLong(8, entity.isSelf() ? 1L: 0L);
        // The value of isCurrent() goes into the IS_LIVE column and comes back as the isLive
        // constructor argument.
        stmt.bindLong(9, entity.isCurrent() ? 1L: 0L);
        stmt.bindLong(10, entity.isWinner() ? 1L: 0L);
    }

    @Override
    protected final void e(c_2 stmt, TeamStanding entity) {
        // Same bind indices, null skipping and column mapping as d.
        stmt.s();

        Long entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.l(1, entryId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.l(2, teamId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.l(3, lbId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.f(4, name);
        }
        stmt.l(5, entity.getPoints());
        stmt.l(6, entity.getRank());

        Integer trend = entity.getTrend();
        if (trend != null) {
            stmt.l(7, trend);
        }
        stmt.l(8, entity.isSelf() ? 1L: 0L);
        stmt.l(9, entity.isCurrent() ? 1L: 0L);
        stmt.l(10, entity.isWinner() ? 1L: 0L);
    }

    @Override
    public Long q(TeamStanding entity) {
        if(entity != null) {
            // The entry id serves as the key. A null entity gives null.
            return entity.getEntryId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean B() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public TeamStanding L(Cursor cursor, int offset) {
        // Columns 4, 5, 7, 8 and 9 are read without an isNull check because the table declares
        // them NOT NULL. TREND stays nullable.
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
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long R(TeamStanding entity, long rowId) {
        // The new row id is stored through setEntryId, the same field q reads as the key.
        entity.setEntryId(rowId);
        return rowId;
    }

    /**
     * The query is built once under the lock. Results come in ascending RANK order, so rank 1
     * comes before rank 2.
     */
    public List<TeamStanding> findByLbId(Long lbId) {
        synchronized (this) {
            if (query == null) {
                g_2<TeamStanding> queryBuilder = K();
                queryBuilder.w(Properties.LbId.a(null));
                queryBuilder.u("T.'RANK' ASC");
                query = queryBuilder.d();
            }
        }
        f_2<TeamStanding> query = this.query.f();
        query.h(0, lbId);
        return query.g();
    }

}
