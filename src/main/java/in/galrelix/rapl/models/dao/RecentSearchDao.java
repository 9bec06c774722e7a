/*
 * Persists SearchEntry objects in the three-column RECENT_SEARCH SQLite table through greenDAO's
 * AbstractDao. bindValues writes an entity's id, query text and type into statement indexes 1 to
 * 3, and readEntity rebuilds an entity from cursor columns offset to offset + 2. The _id key is
 * nullable, so new entries get a row id from SQLite, and updateKeyAfterInsert copies it back into
 * the entity.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.SearchEntry;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

public class RecentSearchDao extends AbstractDao<SearchEntry, Long> {

    public static final String TABLENAME = "RECENT_SEARCH";

    /**
     * Properties of entity RecentSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long.class allows a null id before insert; SQLite then assigns the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }


    public RecentSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY without NOT NULL, so inserting NULL there makes SQLite
        // generate the key.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_SEARCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"TYPE\" TEXT);"); // 2: type
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchEntry entity, long rowId) {
        // Stores the generated row id on the entity, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SearchEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchEntry entity) {
        // Clearing first is needed because null fields are skipped; otherwise a reused statement
        // could keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The value from getQuery goes into the KEYWORD column, and readEntity returns that column
        // as the constructor's second argument.
        String keyword = entity.getQuery();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchEntry entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getQuery();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's starting offset and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
 
    /** @inheritdoc */
    @Override
    public SearchEntry readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + its ordinal, and NULL columns become null fields.
        SearchEntry entity = new SearchEntry(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }

    @Override
    protected boolean hasKey(SearchEntry entity) {
        // False for an entity that has not yet been inserted with an id, and false for a null
        // entity.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, SearchEntry entity, int offset) {
        // Reads a fresh entity at offset, then passes it with the caller's entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
