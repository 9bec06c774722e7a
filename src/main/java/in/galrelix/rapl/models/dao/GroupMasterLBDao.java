/*
 * Persists LeaderboardMaster records in a seven-column SQLite table keyed by masterId in _id. Its
 * three Date fields are stored as epoch milliseconds in INTEGER columns. bindValues writes slots 1
 * to 7 and readEntity reads columns offset+0 to offset+6 in Properties order, so the property
 * ordinals, table definition, both bindValues overloads and readEntity must stay aligned. The
 * DaoSession passed to the constructor is kept and handed to each entity that attachEntity
 * receives.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.Date;

import app.leaderboard.model.LeaderboardMaster;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "GROUP_MASTER_LB".
 */
public class GroupMasterLBDao extends AbstractDao<LeaderboardMaster, Long> {

    public static final String TABLENAME = "GROUP_MASTER_LB";

    /**
     * Properties of entity LeaderboardMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is masterId, mapped to column _id and accessed through getMasterId and
         * setMasterId.
         */
        public final static Property MasterId = new Property(0, Long.class, "masterId", true, "_id");
        /**
         * Date properties are stored as getTime() milliseconds and rebuilt with new Date(long); a
         * null Date stays NULL.
         */
        public final static Property LastComputedAt = new Property(1, Date.class, "lastComputedAt", false, "LAST_COMPUTED_AT");
        public final static Property StartTime = new Property(2, Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Date.class, "endTime", false, "END_TIME");
        public final static Property Frequency = new Property(4, String.class, "frequency", false, "FREQUENCY");
        /**
         * frequencyId is a primitive int with a NOT NULL column, written from getFrequencyCode().
         */
        public final static Property FrequencyId = new Property(5, int.class, "frequencyId", false, "FREQUENCY_ID");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
    }

    /**
     * Stored here because attachEntity passes it on to each entity.
     */
    private DaoSession daoSession;


    public GroupMasterLBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id without AUTOINCREMENT aliases the SQLite rowid, so an entity inserted with a null
        // masterId gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MASTER_LB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: masterId
                "\"LAST_COMPUTED_AT\" INTEGER," + // 1: lastComputedAt
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"END_TIME\" INTEGER," + // 3: endTime
                "\"FREQUENCY\" TEXT," + // 4: frequency
                "\"FREQUENCY_ID\" INTEGER NOT NULL ," + // 5: frequencyId
                "\"TYPE\" TEXT);"); // 6: type
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LeaderboardMaster entity) {
        // Resets all slots, because null fields below are skipped and must read as NULL rather
        // than as a previous entity's value.
        stmt.clearBindings();

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(1, masterId);
        }

        Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            // Example: a Date whose getTime() is 1000 is stored as 1000 and read back in
            // readEntity as new Date(1000).
            stmt.bindLong(2, lastComputedAt.getTime());
        }

        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }

        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime.getTime());
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(5, frequency);
        }
        // Bound without a null check; slot 6 is FREQUENCY_ID and takes getFrequencyCode().
        stmt.bindLong(6, entity.getFrequencyCode());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot, so both must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LeaderboardMaster entity) {
        stmt.clearBindings();

        Long masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindLong(1, masterId);
        }

        Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            stmt.bindLong(2, lastComputedAt.getTime());
        }

        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }

        Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime.getTime());
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(5, frequency);
        }
        stmt.bindLong(6, entity.getFrequencyCode());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    @Override
    public Long getKey(LeaderboardMaster entity) {
        if(entity != null) {
            // The key is masterId, the value bound to slot 1; a null entity gives a null key.
            return entity.getMasterId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LeaderboardMaster entity) {
        // The base implementation runs first, then the entity receives the session this DAO was
        // constructed with.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public LeaderboardMaster readEntity(Cursor cursor, int offset) {
        // The three Date columns are rebuilt from milliseconds only when not NULL. FREQUENCY_ID at
        // offset+5 is NOT NULL and read directly.
        LeaderboardMaster entity = new LeaderboardMaster(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // masterId
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // lastComputedAt
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startTime
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // endTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // frequency
            cursor.getInt(offset + 5), // frequencyId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // type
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
    protected final Long updateKeyAfterInsert(LeaderboardMaster entity, long rowId) {
        // Example: a record inserted with a null masterId and stored at rowid 9 gets masterId 9,
        // and 9 is returned.
        entity.setMasterId(rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(LeaderboardMaster entity) {
        // A non-null masterId counts as a key, regardless of whether the row exists.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, LeaderboardMaster entity, int offset) {
        // Reads a fresh entity from the row and passes it, with the given entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
