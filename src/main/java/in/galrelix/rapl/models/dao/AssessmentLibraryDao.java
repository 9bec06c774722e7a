/*
 * Maps AssetLink entities to the three-column ASSESSMENT_LIBRARY table through greenDAO's
 * AbstractDao base class. The base class calls bindValues to fill insert and update statements
 * with the entity's id, assetId and groupId values. It calls readKey and readEntity to turn cursor
 * rows back into entities, and updateKeyAfterInsert to put a row id chosen by SQLite into the
 * entity. The Properties ordinals, the CREATE TABLE text, the bind positions and the cursor
 * offsets share one column order, so all four must change together.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.dao.EntityFields;
import app.model3.AssetLink;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSESSMENT_LIBRARY".
 */
public class AssessmentLibraryDao extends AbstractDao<AssetLink, Long> {

    public static final String TABLENAME = "ASSESSMENT_LIBRARY";

    /**
     * Properties of entity AssetLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key. Each ordinal is also the
         * column's place within the range of cursor columns that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property AssessmentId = new Property(2, Long.class, "assessmentId", false, "ASSESSMENT_ID");
    }

    public AssessmentLibraryDao(DaoConfig config) {
        super(config);
    }

    public AssessmentLibraryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A nullable INTEGER PRIMARY KEY is SQLite's alias for the row id, so inserting with a
        // null id gets a fresh number.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_LIBRARY\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"ASSESSMENT_ID\" INTEGER);"); // 2: assessmentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSESSMENT_LIBRARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetLink entity) {
        // The statement is reused across entities, so earlier bindings are cleared first. Any
        // field left null below is then sent as SQL NULL rather than the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        // The ASSESSMENT_ID column, at position 3, is filled from getGroupId, and readEntity feeds
        // that column back as the third constructor argument.
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetLink entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetLink readEntity(Cursor cursor, int offset) {
        // Offsets are relative so one cursor can hold several entities' columns; with offset 3
        // this reads columns 3, 4 and 5.
        AssetLink entity = new AssetLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // groupId
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssetLink entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetLink entity, long rowId) {
        // The row id is the _id value here, so inserting an entity whose id was null, say as row
        // 12, leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetLink entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetLink entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
