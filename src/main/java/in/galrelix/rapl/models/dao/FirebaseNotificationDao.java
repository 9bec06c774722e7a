/*
 * Maps Notification objects to the FIREBASE_NOTIFICATION table for greenDAO, keyed by the Long id
 * in _id. It stores a firebaseId and scenario as text, three flags as 0/1 integers, several Long
 * ids, and createdAt as epoch milliseconds. bindValues and readEntity share the column order set
 * by Properties, updateKeyAfterInsert writes the assigned row id back, and attachEntity passes the
 * DaoSession into each entity it attaches. No query helpers are defined here, so lookups go
 * through the base class.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Notification;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FIREBASE_NOTIFICATION".
 */
public class FirebaseNotificationDao extends AbstractDao<Notification, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename touches all three.
     */
    public static final String TABLENAME = "FIREBASE_NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must keep matching the createTable column order, since bind slots and cursor
         * offsets are computed from them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirebaseId = new Property(1, String.class, "firebaseId", false, "FIREBASE_ID");
        public final static Property Scenario = new Property(2, String.class, "scenario", false, "SCENARIO");
        /**
         * Actionable, Read and Viewed are primitive booleans, which is why their columns are NOT
         * NULL and are always bound.
         */
        public final static Property Actionable = new Property(3, boolean.class, "actionable", false, "ACTIONABLE");
        public final static Property PayloadId = new Property(4, Long.class, "payloadId", false, "PAYLOAD_ID");
        public final static Property LbId = new Property(5, Long.class, "lbId", false, "LB_ID");
        public final static Property CreatedAt = new Property(6, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property Read = new Property(7, boolean.class, "read", false, "READ");
        public final static Property Viewed = new Property(8, boolean.class, "viewed", false, "VIEWED");
        public final static Property SortId = new Property(9, Long.class, "sortId", false, "SORT_ID");
    }

    /**
     * Assigned only by the two-argument constructor and read in attachEntity; it is null when the
     * one-argument constructor is used.
     */
    private DaoSession daoSession;

    public FirebaseNotificationDao(DaoConfig config) {
        super(config);
    }

    public FirebaseNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so with false a second call fails on the
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FIREBASE_NOTIFICATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FIREBASE_ID\" TEXT," + // 1: firebaseId
                "\"SCENARIO\" TEXT," + // 2: scenario
                "\"ACTIONABLE\" INTEGER NOT NULL," + // 3: actionable
                "\"PAYLOAD_ID\" INTEGER," + // 4: payloadId
                "\"LB_ID\" INTEGER," + // 5: lbId
                "\"CREATED_AT\" INTEGER," + // 6: createdAt
                "\"READ\" INTEGER NOT NULL," + // 7: read
                "\"VIEWED\" INTEGER NOT NULL," + // 8: viewed
                "\"SORT_ID\" INTEGER);"); // 9: sortId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIREBASE_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // The statement is reused between notifications, so clearing it makes skipped nullable
        // slots NULL instead of carrying over earlier values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String firebaseId = entity.getFirebaseId();
        if (firebaseId != null) {
            stmt.bindString(2, firebaseId);
        }

        String scenario = entity.getScenario();
        if (scenario != null) {
            stmt.bindString(3, scenario);
        }
        // Flags are written as 1 or 0 in every call, which keeps the NOT NULL columns satisfied
        // even for a fresh entity.
        stmt.bindLong(4, entity.isActionable() ? 1L: 0L);

        Long payloadId = entity.getPayloadId();
        if (payloadId != null) {
            stmt.bindLong(5, payloadId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.bindLong(6, lbId);
        }

        // createdAt is stored as getTime(); a date 60000 ms after the epoch is written as 60000
        // and read back as new Date(60000).
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt.getTime());
        }
        stmt.bindLong(8, entity.isRead() ? 1L: 0L);
        stmt.bindLong(9, entity.isViewed() ? 1L: 0L);

        Long sortId = entity.getSortId();
        if (sortId != null) {
            stmt.bindLong(10, sortId);
        }
    }

    /**
     * Same ten slots as the DatabaseStatement overload; a change to either must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String firebaseId = entity.getFirebaseId();
        if (firebaseId != null) {
            stmt.bindString(2, firebaseId);
        }

        String scenario = entity.getScenario();
        if (scenario != null) {
            stmt.bindString(3, scenario);
        }
        stmt.bindLong(4, entity.isActionable() ? 1L: 0L);

        Long payloadId = entity.getPayloadId();
        if (payloadId != null) {
            stmt.bindLong(5, payloadId);
        }

        Long lbId = entity.getLbId();
        if (lbId != null) {
            stmt.bindLong(6, lbId);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt.getTime());
        }
        stmt.bindLong(8, entity.isRead() ? 1L: 0L);
        stmt.bindLong(9, entity.isViewed() ? 1L: 0L);

        Long sortId = entity.getSortId();
        if (sortId != null) {
            stmt.bindLong(10, sortId);
        }
    }

    /**
     * Runs the base attach first and then hands the stored session to the entity through
     * attachDao.
     */
    @Override
    protected final void attachEntity(Notification entity) {
        super.attachEntity(entity);
        entity.attachDao(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Nullable Long and Date columns go through isNull so they come back as null instead of 0 or
     * an epoch date; each flag is true for any non-zero stored value.
     */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firebaseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scenario
            cursor.getShort(offset + 3) != 0, // actionable
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // payloadId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // lbId
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createdAt
            cursor.getShort(offset + 7) != 0, // read
            cursor.getShort(offset + 8) != 0, // viewed
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // sortId
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // Reads a fresh Notification from the row and lets EntityFields.copy move its values into
        // the target, so there is one place that decodes columns.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    /**
     * SQLite's row id equals _id here, so rowId 15 becomes id 15 on an entity inserted without an
     * id.
     */
    @Override
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Notification entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once id is set by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Notification entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
