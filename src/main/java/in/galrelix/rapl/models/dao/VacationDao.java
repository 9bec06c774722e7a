/*
 * Maps Vacation objects to the VACATION table for greenDAO's AbstractDao. Properties, the CREATE
 * statement, both bindValues overloads and readEntity all keep the same column order. The id is a
 * primitive long and its column is NOT NULL, so every insert writes the id the object holds and
 * readKey needs no null check. The DAO also holds the DaoSession and hands it to each entity
 * greenDAO attaches, so attachEntity relies on the two-argument constructor. Dates are stored as
 * INTEGER milliseconds, and the start and end times as TEXT.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Vacation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VACATION".
 */
public class VacationDao extends AbstractDao<Vacation, Long> {

    public static final String TABLENAME = "VACATION";

    /**
     * Properties of entity Vacation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class marks a key that is always present, which is why bindValues binds slot 1
         * unconditionally and hasKey gives no answer.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property StartDate = new Property(1, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(2, java.util.Date.class, "endDate", false, "END_DATE");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Reason = new Property(4, String.class, "reason", false, "REASON");
        public final static Property OverrideReason = new Property(5, String.class, "overrideReason", false, "OVERRIDE_REASON");
        public final static Property CreatedAt = new Property(6, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property StartTime = new Property(8, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(9, String.class, "endTime", false, "END_TIME");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null
     * and attachEntity passes null on.
     */
    private DaoSession daoSession;

    public VacationDao(DaoConfig config) {
        super(config);
    }

    public VacationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's row id and may not be NULL, so the caller chooses the id; inserting an
        // id already in the table breaks the primary key and a plain insert fails.
        db.execSQL("CREATE TABLE " + constraint + "\"VACATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"START_DATE\" INTEGER," + // 1: startDate
                "\"END_DATE\" INTEGER," + // 2: endDate
                "\"STATUS\" TEXT," + // 3: status
                "\"REASON\" TEXT," + // 4: reason
                "\"OVERRIDE_REASON\" TEXT," + // 5: overrideReason
                "\"CREATED_AT\" INTEGER," + // 6: createdAt
                "\"UPDATED_AT\" INTEGER," + // 7: updatedAt
                "\"START_TIME\" TEXT," + // 8: startTime
                "\"END_TIME\" TEXT);"); // 9: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VACATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Vacation entity) {
        // Clearing matters because the nulls below are skipped, not bound; without it a null field
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        // Always bound, so the row gets whatever id the object holds, including 0.
        stmt.bindLong(1, entity.getId());

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // Each Date becomes its getTime() milliseconds; a Date 2 seconds after the epoch is
            // stored as 2000.
            stmt.bindLong(2, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(5, reason);
        }

        String overrideReason = entity.getOverrideReason();
        if (overrideReason != null) {
            stmt.bindString(6, overrideReason);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt.getTime());
        }

        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt.getTime());
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            // Times are stored as the strings the entity holds; the DAO neither parses nor checks
            // their format.
            stmt.bindString(9, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Vacation entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(2, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(5, reason);
        }

        String overrideReason = entity.getOverrideReason();
        if (overrideReason != null) {
            stmt.bindString(6, overrideReason);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt.getTime());
        }

        java.util.Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt.getTime());
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(9, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }
    }

    @Override
    protected final void attachEntity(Vacation entity) {
        super.attachEntity(entity);
        // super.attachEntity runs first, then the entity receives the session held by this DAO.
        entity.attachDao(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because the NOT NULL key column always has a value; offset is
        // where this entity's columns begin in the row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Vacation readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals; the key is read directly, while every other
        // column keeps NULL as null rather than a zero or an epoch Date.
        Vacation entity = new Vacation( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // startDate
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // endDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reason
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // overrideReason
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // updatedAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // endTime
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Vacation entity, int offset) {
        // Parses the row once through the two-argument readEntity and hands the result, with the
        // caller's entity, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Vacation entity, long rowId) {
        // For an INTEGER PRIMARY KEY table rowId equals the _id column, so this sets the id to the
        // value that was bound for it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Vacation entity) {
        if (entity != null) {
            // The primitive id is boxed; only a null entity gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Vacation entity) {
        // Every call throws UnsupportedOperationException, so callers must not ask this DAO
        // whether a Vacation has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
