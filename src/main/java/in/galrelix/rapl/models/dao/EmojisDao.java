/*
 * Persists Emoji objects in the EMOJIS table through greenDAO's AbstractDao. The bindValues
 * overloads turn an entity into eight statement parameters, and readKey and readEntity turn a
 * cursor row back into an entity. The key is a primitive long on a NOT NULL INTEGER PRIMARY KEY,
 * so the entity's own id is always written, and the table never fills in a missing one. CREATE
 * TABLE column order, the Properties ordinals, bind indexes (ordinal plus one) and cursor offsets
 * must stay aligned.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Emoji;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMOJIS".
 */
public class EmojisDao extends AbstractDao<Emoji, Long> {

    public static final String TABLENAME = "EMOJIS";

    /**
     * Properties of entity Emoji.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, so an entity cannot express that it has no id yet; an id
         * that was never set is 0 and is stored as 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property ShortName = new Property(1, String.class, "shortName", false, "SHORT_NAME");
        public final static Property EmotionType = new Property(2, String.class, "emotionType", false, "EMOTION_TYPE");
        public final static Property Unicode = new Property(3, String.class, "unicode", false, "UNICODE");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
        public final static Property Position = new Property(5, int.class, "position", false, "POSITION");
        public final static Property UsageCount = new Property(6, int.class, "usageCount", false, "USAGE_COUNT");
        public final static Property Selected = new Property(7, boolean.class, "selected", false, "SELECTED");
    }

    public EmojisDao(DaoConfig config) {
        super(config);
    }

    public EmojisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four text columns accept NULL; id, position, usageCount and selected are NOT NULL
        // and always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EMOJIS\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"SHORT_NAME\" TEXT," + // 1: shortName
                "\"EMOTION_TYPE\" TEXT," + // 2: emotionType
                "\"UNICODE\" TEXT," + // 3: unicode
                "\"SOURCE\" TEXT," + // 4: source
                "\"POSITION\" INTEGER NOT NULL," + // 5: position
                "\"USAGE_COUNT\" INTEGER NOT NULL," + // 6: usageCount
                "\"SELECTED\" INTEGER NOT NULL);"); // 7: selected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJIS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Emoji entity) {
        // Clearing first matters because a skipped null string must end up NULL, not keep the
        // previous entity's value on the reused statement.
        stmt.clearBindings();
        // The id is bound unconditionally; inserting an id that already exists fails on the
        // primary key unless the insert replaces the row.
        stmt.bindLong(1, entity.getId());

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(2, shortName);
        }

        String emotionType = entity.getEmotionType();
        if (emotionType != null) {
            stmt.bindString(3, emotionType);
        }

        String unicode = entity.getUnicode();
        if (unicode != null) {
            stmt.bindString(4, unicode);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
        // position and usageCount are bound as longs, and selected becomes 1 or 0; for example, a
        // selected emoji binds 1 to parameter 8.
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getUsageCount());
        stmt.bindLong(8, entity.isSelected() ? 1L: 0L);
    }

    /**
     * Binds the same parameters in the same order as the DatabaseStatement overload; change both
     * together or the two write paths will disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Emoji entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(2, shortName);
        }

        String emotionType = entity.getEmotionType();
        if (emotionType != null) {
            stmt.bindString(3, emotionType);
        }

        String unicode = entity.getUnicode();
        if (unicode != null) {
            stmt.bindString(4, unicode);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getUsageCount());
        stmt.bindLong(8, entity.isSelected() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed here because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Emoji readEntity(Cursor cursor, int offset) {
        // Reads eight columns starting at offset; with offset 2, usageCount comes from column 8.
        // SELECTED is read as a short, and any non-zero value means true.
        Emoji entity = new Emoji( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shortName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emotionType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unicode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.getInt(offset + 5), // position
            cursor.getInt(offset + 6), // usageCount
            cursor.getShort(offset + 7) != 0 // selected
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Emoji entity, int offset) {
        // Builds a fresh entity from the row and passes it with the caller's instance to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Emoji entity, long rowId) {
        // The id was bound explicitly, so for INTEGER PRIMARY KEY the row id equals it, and this
        // writes back the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Emoji entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Emoji entity) {
        // Always throws, because a primitive key cannot distinguish unset from 0; no caller of
        // this DAO can use hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the three-argument
        // readEntity.
        return true;
    }

}
