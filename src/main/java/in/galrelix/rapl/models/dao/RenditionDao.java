/*
 * Persists Asset2 objects in the RENDITION SQLite table through greenDAO's AbstractDao,
 * translating entity fields to statement indexes in bindValues and cursor columns back to objects
 * in readEntity. Width, height, size and the original flag are NOT NULL columns that are always
 * bound, while the id, asset id and source may be NULL. findByAssetId lists the rows for one
 * ASSET_ID, original first, using a query built once under a lock on the DAO and then bound per
 * call.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.Asset2;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class RenditionDao extends AbstractDao<Asset2, Long> {

    public static final String TABLENAME = "RENDITION";

    /**
     * Properties of entity Rendition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        /**
         * Width, height and size use int.class to match their NOT NULL INTEGER columns.
         */
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Size = new Property(4, int.class, "size", false, "SIZE");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        /**
         * Stored as 1 or 0 in a NOT NULL INTEGER column.
         */
        public final static Property Original = new Property(6, boolean.class, "original", false, "ORIGINAL");
    }

    /**
     * Built on the first findByAssetId call and reused afterwards.
     */
    private Query<Asset2> assetQuery;

    public RenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"SOURCE\" TEXT," + // 5: source
                "\"ORIGINAL\" INTEGER NOT NULL );"); // 6: original
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Asset2 entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity after insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Asset2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Asset2 entity) {
        // Clearing keeps a reused statement from carrying over values at indexes that are skipped
        // below because their fields are null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
        // These three are always bound because their columns are NOT NULL; each int is widened to
        // long for bindLong.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getSize());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        // isMaster() supplies the ORIGINAL column, so true is written as 1.
        stmt.bindLong(7, entity.isMaster() ? 1L: 0L);
    }

    // The query is built once with a placeholder parameter and bound per call.
    public List findByAssetId(Long id){
        // Only the one-time build is synchronized, so concurrent first calls create a single
        // shared query.
        synchronized (this) {
            if (assetQuery == null) {
                QueryBuilder<Asset2> queryBuilder = queryBuilder();
                // eq(null) sets up parameter slot 0 for the asset id, which is filled on each
                // call.
                queryBuilder.where(Properties.AssetId.eq(null));
                // Rows with ORIGINAL = 1 come first, so the original rendition, if present, is
                // element 0 of the list.
                queryBuilder.orderRaw("T.'ORIGINAL' DESC");
                assetQuery = queryBuilder.build();
            }
        }
        // A per-thread copy of the cached query, so setting parameter 0 here does not race with
        // other threads.
        Query<Asset2> query = assetQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }


    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Asset2 entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement with the same
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getSize());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        stmt.bindLong(7, entity.isMaster() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the entity's offset and is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
 
    /** @inheritdoc */
    @Override
    public Asset2 readEntity(Cursor cursor, int offset) {
        // Integer columns are read directly because they are NOT NULL, and ORIGINAL becomes true
        // for any nonzero value.
        Asset2 entity = new Asset2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.getInt(offset + 2), // width
            cursor.getInt(offset + 3), // height
            cursor.getInt(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.getShort(offset + 6) != 0 // original
        );
        return entity;
    }

    @Override
    protected boolean hasKey(Asset2 entity) {
        // An entity without an id, such as one not yet inserted, reports no key.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Asset2 entity, int offset) {
        // Reads a fresh Asset2 at offset and passes it with the caller's entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
