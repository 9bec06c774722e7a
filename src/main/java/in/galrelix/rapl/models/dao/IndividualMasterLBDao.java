/*
 * Persists individual leaderboard master records (IndividualMaster) in INDIVIDUAL_MASTER_LB
 * through greenDAO's AbstractDao, storing its three Date fields as millisecond integers. The
 * master id is the _id key. bindValues writes and readEntity reads the same seven-column order
 * that createTable defines. This DAO also keeps the DaoSession it was built with and hands it to
 * each entity through attachEntity. It has no finder queries of its own.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.leaderboard.IndividualMaster;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INDIVIDUAL_MASTER_LB".
 */
public class IndividualMasterLBDao extends AbstractDao<IndividualMaster, Long> {

    public static final String TABLENAME = "INDIVIDUAL_MASTER_LB";

    /**
     * Properties of entity IndividualMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks MasterId as the primary key mapped to _id; the entity reaches it
         * through getId and setId.
         */
        public final static Property MasterId = new Property(0, Long.class, "masterId", true, "_id");
        public final static Property LastComputedAt = new Property(1, Date.class, "lastComputedAt", false, "LAST_COMPUTED_AT");
        public final static Property StartTime = new Property(2, Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Date.class, "endTime", false, "END_TIME");
        public final static Property Frequency = new Property(4, String.class, "frequency", false, "FREQUENCY");
        public final static Property FrequencyId = new Property(5, int.class, "frequencyId", false, "FREQUENCY_ID");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
    }

    /**
     * Despite its name, this holds the DaoSession given to the constructor; attachEntity passes it
     * to entities.
     */
    private DaoSession daoConfig;

    public IndividualMasterLBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Keeping the session here is what lets attachEntity give it to each entity later.
        this.daoConfig = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. The three date columns are INTEGER
        // because dates are stored as epoch milliseconds, and FREQUENCY_ID is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INDIVIDUAL_MASTER_LB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: masterId
                "\"LAST_COMPUTED_AT\" INTEGER," + // 1: lastComputedAt
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"END_TIME\" INTEGER," + // 3: endTime
                "\"FREQUENCY\" TEXT," + // 4: frequency
                "\"FREQUENCY_ID\" INTEGER NOT NULL ," + // 5: frequencyId
                "\"TYPE\" TEXT);"); // 6: type
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IndividualMaster entity, long rowId) {
        // Stores the row id SQLite produced into the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final void attachEntity(IndividualMaster entity) {
        // The base attach runs first, and only then does the entity receive the session through
        // attachDao.
        super.attachEntity(entity);
        entity.attachDao(daoConfig);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IndividualMaster entity) {
        // Clearing ensures that null dates or strings skipped below are written as NULL.
        stmt.clearBindings();

        Long masterId = entity.getId();
        if (masterId != null) {
            stmt.bindLong(1, masterId);
        }

        java.util.Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            // getTime gives milliseconds since the epoch; a Date of 1000 ms is stored as 1000, and
            // readEntity rebuilds it as new Date(1000).
            stmt.bindLong(2, lastComputedAt.getTime());
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime.getTime());
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(5, frequency);
        }
        // getFrequencyValue fills FREQUENCY_ID unconditionally, matching its NOT NULL column;
        // readEntity returns it as the frequencyId argument.
        stmt.bindLong(6, entity.getFrequencyValue());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IndividualMaster entity) {
        // Same bindings as the SQLiteStatement overload, which must be changed together with this
        // one.
        stmt.clearBindings();

        Long masterId = entity.getId();
        if (masterId != null) {
            stmt.bindLong(1, masterId);
        }

        java.util.Date lastComputedAt = entity.getLastComputedAt();
        if (lastComputedAt != null) {
            stmt.bindLong(2, lastComputedAt.getTime());
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime.getTime());
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(5, frequency);
        }
        stmt.bindLong(6, entity.getFrequencyValue());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    @Override
    public Long getKey(IndividualMaster entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public IndividualMaster readEntity(Cursor cursor, int offset) {
        // A NULL date column becomes a null Date instead of new Date(0), because isNull is checked
        // before getLong.
        IndividualMaster entity = new IndividualMaster(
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean hasKey(IndividualMaster entity) {
        // Returns false for a null entity or a null id, using getKey.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, IndividualMaster entity, int offset) {
        // Loads a new instance from the row and passes it with the caller's entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
