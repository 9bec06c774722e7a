/*
 * Maps Leaderboard objects to the fourteen-column MONITOR_LEADERBOARD table for greenDAO's
 * AbstractDao. bindValues writes slots 1 to 14 and readEntity reads cursor offsets 0 to 13; these,
 * createTable's column order and the Properties ordinals must line up one for one. Booleans are
 * stored as 1 or 0 and Date fields as epoch milliseconds, while START_DATE and END_DATE hold plain
 * text. The entity's leaderboardId and scopeId fields back the _id and MASTER_ID columns, and
 * updateKeyAfterInsert writes the generated row id into leaderboardId.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.engagement.Leaderboard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class MonitorLeaderboardDao extends AbstractDao {

    public static final String TABLENAME = "MONITOR_LEADERBOARD";

    /**
     * Only passes the session to AbstractDao; this DAO keeps no reference to it.
     */
    public MonitorLeaderboardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * VISIBLE, TOPPERS_LIMIT, WINNERS_LIMIT and FROZEN are NOT NULL to match the entity's boolean
     * and int fields, and every other column accepts NULL. START_TIME, END_TIME, LAST_COMPUTED_AT
     * and CREATED_AT are INTEGER because they hold milliseconds, while START_DATE and END_DATE
     * stay TEXT.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_LEADERBOARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MASTER_ID\" INTEGER," + // 1: masterId
                "\"FREQUENCY\" TEXT," + // 2: frequency
                "\"VISIBLE\" INTEGER NOT NULL ," + // 3: visible
                "\"TOPPERS_LIMIT\" INTEGER NOT NULL ," + // 4: toppersLimit
                "\"WINNERS_LIMIT\" INTEGER NOT NULL ," + // 5: winnersLimit
                "\"START_DATE\" TEXT," + // 6: startDate
                "\"END_DATE\" TEXT," + // 7: endDate
                "\"START_TIME\" INTEGER," + // 8: startTime
                "\"END_TIME\" INTEGER," + // 9: endTime
                "\"FROZEN\" INTEGER NOT NULL ," + // 10: frozen
                "\"LAST_COMPUTED_AT\" INTEGER," + // 11: lastComputedAt
                "\"CREATED_AT\" INTEGER," + // 12: createdAt
                "\"TYPE\" TEXT);"); // 13: type
    }

    /**
     * Clearing first means any null field on this entity is stored as NULL, not as a value left
     * bound by an earlier row on the same statement.
     */
    protected final void bindValues(SQLiteStatement stmt, Leaderboard entity) {
        stmt.clearBindings();

        Long id = entity.getLeaderboardId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The entity's scopeId is written to the MASTER_ID column.
        Long masterId = entity.getScopeId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
        // visible and frozen are always bound, as 1 for true and 0 for false, as are both limits.
        stmt.bindLong(4, entity.isVisible() ? 1L : 0L);
        stmt.bindLong(5, entity.getToppersLimit());
        stmt.bindLong(6, entity.getWinnersLimit());

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(7, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }

        // Dates go in as milliseconds since the epoch; e.g. a Date whose getTime() is 86400000 is
        // stored as 86400000 and read back by readEntity as an equal Date.
        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(9, startTime.getTime());
        }

        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(10, endTime.getTime());
        }
        stmt.bindLong(11, entity.isFrozen() ? 1L : 0L);

        Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            stmt.bindLong(12, lastComputedAt.getTime());
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt.getTime());
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
    }

    /**
     * Copy of the SQLiteStatement binding for greenDAO's DatabaseStatement; a column change must
     * be made in both overloads and in readEntity.
     */
    protected final void bindValues(DatabaseStatement stmt, Leaderboard entity) {
        stmt.clearBindings();

        Long id = entity.getLeaderboardId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long masterId = entity.getScopeId();
        if (masterId != null) {
            stmt.bindLong(2, masterId);
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
        stmt.bindLong(4, entity.isVisible() ? 1L : 0L);
        stmt.bindLong(5, entity.getToppersLimit());
        stmt.bindLong(6, entity.getWinnersLimit());

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(7, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }

        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(9, startTime.getTime());
        }

        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(10, endTime.getTime());
        }
        stmt.bindLong(11, entity.isFrozen() ? 1L : 0L);

        Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            stmt.bindLong(12, lastComputedAt.getTime());
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt.getTime());
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(14, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Leaderboard readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Booleans are decoded with getShort != 0, so
        // any nonzero value is true, and each nullable Date is rebuilt from its long only when the
        // column is not NULL.
        Leaderboard entity = new Leaderboard( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // masterId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // frequency
                cursor.getShort(offset + 3) != 0, // visible
                cursor.getInt(offset + 4), // toppersLimit
                cursor.getInt(offset + 5), // winnersLimit
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startDate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endDate
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // startTime
                cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), // endTime
                cursor.getShort(offset + 10) != 0, // frozen
                cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)), // lastComputedAt
                cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // createdAt
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // type
        );
        return entity;
    }

    /**
     * After an insert with a null leaderboardId, SQLite's generated row id, e.g. 9, is stored into
     * the entity and returned, so later updates find the row.
     */
    protected final Long updateKeyAfterInsert(Leaderboard entity, long rowId) {
        entity.setLeaderboardId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or one without an id; hasKey turns that into false.
     */
    public Long getKey(Leaderboard entity) {
        if (entity != null) {
            return entity.getLeaderboardId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * These Object overloads serve the raw AbstractDao API by casting; passing anything but a
     * Leaderboard throws ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((Leaderboard) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Leaderboard) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Leaderboard) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Leaderboard) entity);
    }

    public static class Properties {
        /**
         * Id is the primary key on _id. Each ordinal equals its cursor offset and is one less than
         * its bind index, e.g. Frozen at ordinal 10 binds to slot 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterId = new Property(1, Long.class, "masterId", false, "MASTER_ID");
        public final static Property Frequency = new Property(2, String.class, "frequency", false, "FREQUENCY");
        public final static Property Visible = new Property(3, boolean.class, "visible", false, "VISIBLE");
        public final static Property ToppersLimit = new Property(4, int.class, "toppersLimit", false, "TOPPERS_LIMIT");
        public final static Property WinnersLimit = new Property(5, int.class, "winnersLimit", false, "WINNERS_LIMIT");
        public final static Property StartDate = new Property(6, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(7, String.class, "endDate", false, "END_DATE");
        /**
         * StartTime, EndTime, LastComputedAt and CreatedAt are typed Date and sit on INTEGER
         * millisecond columns, while StartDate and EndDate are plain strings.
         */
        public final static Property StartTime = new Property(8, Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(9, Date.class, "endTime", false, "END_TIME");
        public final static Property Frozen = new Property(10, boolean.class, "frozen", false, "FROZEN");
        public final static Property LastComputedAt = new Property(11, Date.class, "lastComputedAt", false, "LAST_COMPUTED_AT");
        public final static Property CreatedAt = new Property(12, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a new Leaderboard with readEntity(cursor, offset) first, so the fourteen columns
        // are decoded in one place for both read paths.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
