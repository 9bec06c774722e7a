/*
 * Maps Subscription objects to rows of the SUBSCRIPTION table for greenDAO's AbstractDao, which
 * drives the methods here. It calls createTable and dropTable for the schema, bindValues to fill
 * insert and update statements, readKey and readEntity to turn cursor rows back into objects, and
 * updateKeyAfterInsert to store the new row id. The column order is shared by Properties, the
 * CREATE statement, bindValues and readEntity, so a column that is added or moved must change in
 * all of them at once. Dates are kept as INTEGER milliseconds, and every column may be NULL.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Subscription;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIPTION".
 */
public class SubscriptionDao extends AbstractDao<Subscription, Long> {

    public static final String TABLENAME = "SUBSCRIPTION";

    /**
     * Properties of entity Subscription.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is its zero-based column position: readEntity reads it at offset
         * plus the ordinal, and bindValues binds it at the ordinal plus one, so Id is column 0 and
         * bind slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniqueId = new Property(1, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property ValidUntil = new Property(4, java.util.Date.class, "validUntil", false, "VALID_UNTIL");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property SubscribedAt = new Property(6, java.util.Date.class, "subscribedAt", false, "SUBSCRIBED_AT");
    }

    public SubscriptionDao(DaoConfig config) {
        super(config);
    }

    public SubscriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY it is SQLite's row id, so an insert that
        // leaves it NULL gets the next free id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UNIQUE_ID\" TEXT," + // 1: uniqueId
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"VALID_UNTIL\" INTEGER," + // 4: validUntil
                "\"STATUS\" TEXT," + // 5: status
                "\"SUBSCRIBED_AT\" INTEGER);"); // 6: subscribedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Subscription entity) {
        // The statement is reused for many entities and null fields are skipped rather than bound,
        // so without clearing, a null field would carry the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL so SQLite picks the key; a set id targets that exact
            // row.
            stmt.bindLong(1, id);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            // Stored as milliseconds since the epoch, so a Date 1.5 seconds after it becomes 1500;
            // readEntity turns the number back into a Date.
            stmt.bindLong(5, validUntil.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }

        java.util.Date subscribedAt = entity.getSubscribedAt();
        if (subscribedAt != null) {
            stmt.bindLong(7, subscribedAt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Subscription entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        java.util.Date validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(5, validUntil.getTime());
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }

        java.util.Date subscribedAt = entity.getSubscribedAt();
        if (subscribedAt != null) {
            stmt.bindLong(7, subscribedAt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Subscription readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals, and each isNull check keeps a NULL column as
        // null instead of a zero or an epoch Date.
        Subscription entity = new Subscription( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // validUntil
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // subscribedAt
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Subscription entity, int offset) {
        // Builds a new entity from the row and passes it, with the caller's entity, to
        // EntityFields.copy, so row parsing lives only in the two-argument readEntity.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Subscription entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it back lets later update and
        // delete calls on the same object find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Subscription entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Subscription entity) {
        // A null id means the entity has not been stored yet; unlike getKey this dereferences the
        // entity, so null input throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
