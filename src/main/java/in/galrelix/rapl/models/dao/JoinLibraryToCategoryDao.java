/*
 * Maps CommentLink objects to the three-column JOIN_LIBRARY_TO_CATEGORY table through greenDAO's
 * AbstractDao hooks. Each row holds a key, an ASSET_ID and a CATEGORY_ID, all nullable INTEGER
 * columns. bindValues writes them in Properties order. readKey and readEntity read the same order
 * back from a Cursor, treating NULL cells as null Longs. After an insert, updateKeyAfterInsert
 * stores the row id SQLite assigned back into the entity.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.dao.EntityFields;
import app.model3.CommentLink;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_LIBRARY_TO_CATEGORY".
 */
public class JoinLibraryToCategoryDao extends AbstractDao<CommentLink, Long> {

    public static final String TABLENAME = "JOIN_LIBRARY_TO_CATEGORY";

    /**
     * Properties of entity CommentLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each property equals its cursor column, and ordinal + 1 is its bind slot.
         * AssetId, for example, is read from offset + 1 and bound to slot 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property CategoryId = new Property(2, Long.class, "categoryId", false, "CATEGORY_ID");
    }

    public JoinLibraryToCategoryDao(DaoConfig config) {
        super(config);
    }

    public JoinLibraryToCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Non-empty only when ifNotExists is true, which turns the statement into CREATE TABLE IF
        // NOT EXISTS.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // None of the link columns is declared NOT NULL, so a row may leave either side of the
        // link empty.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_LIBRARY_TO_CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"CATEGORY_ID\" INTEGER);"); // 2: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_LIBRARY_TO_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentLink entity) {
        // Null ids are skipped below. Clearing first makes sure a skipped slot ends up NULL and
        // does not keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so SQLite assigns the next rowid to the "_id
            // INTEGER PRIMARY KEY" column.
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentLink entity) {
        // Same binding as the DatabaseStatement overload, kept in the same slot order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL key cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommentLink readEntity(Cursor cursor, int offset) {
        // Builds the entity in constructor order id, assetId, categoryId. Each value is null when
        // its cell is NULL, because getLong alone would return 0 for such a cell.
        CommentLink entity = new CommentLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // categoryId
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, CommentLink entity, int offset) {
        // Passes a freshly read entity together with the caller's entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(CommentLink entity, long rowId) {
        // An entity inserted with a null id holds the new row id once the insert returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommentLink entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommentLink entity) {
        // Reports whether the entity already carries a key. A null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
