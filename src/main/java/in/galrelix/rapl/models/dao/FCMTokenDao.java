/*
 * Stores FcmToken objects in the three-column FCMTOKEN table through greenDAO's AbstractDao. It
 * binds id, token and the active flag on write and rebuilds entities from cursor rows on read. The
 * nullable Long id lets SQLite assign a row id, which updateKeyAfterInsert copies back. Every
 * entity passed to attachEntity also receives the DaoSession this DAO was built with.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.FcmToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FCMTOKEN".
 */
public class FCMTokenDao extends AbstractDao<FcmToken, Long> {

    public static final String TABLENAME = "FCMTOKEN";

    /**
     * Properties of entity FcmToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public FCMTokenDao(DaoConfig config) {
        super(config);
    }

    public FCMTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOKEN may be NULL; ACTIVE is NOT NULL and holds 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"FCMTOKEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"ACTIVE\" INTEGER NOT NULL);"); // 2: active
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FCMTOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FcmToken entity) {
        // The statement is reused, so clearing first keeps a null id or token from inheriting the
        // previous entity's binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // The flag is always bound: active true binds 1 to parameter 3, false binds 0.
        stmt.bindLong(3, entity.isActive() ? 1L: 0L);
    }

    /**
     * Binds the same parameters in the same order as the DatabaseStatement overload; change both
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FcmToken entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.isActive() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(FcmToken entity) {
        super.attachEntity(entity);
        // Hands the entity the stored session after the base-class call.
        entity.attachDao(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FcmToken readEntity(Cursor cursor, int offset) {
        // ACTIVE is read as a short at offset+2, and any non-zero value means true.
        FcmToken entity = new FcmToken( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getShort(offset + 2) != 0 // active
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, FcmToken entity, int offset) {
        // Builds a fresh entity and passes it with the caller's instance to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(FcmToken entity, long rowId) {
        // Gives a newly inserted token the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FcmToken entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FcmToken entity) {
        // A null id marks an unsaved token; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows refreshing existing instances through the three-argument
        // readEntity.
        return true;
    }

}
