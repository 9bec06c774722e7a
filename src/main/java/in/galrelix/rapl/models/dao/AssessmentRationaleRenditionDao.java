/*
 * Maps AssetRendition2 objects to rows of the ASSESSMENT_RATIONALE_RENDITION table through
 * greenDAO's AbstractDao, using the column order fixed in Properties. The primitive width, height,
 * size and original fields sit in NOT NULL columns and are always bound. id, assetId and source
 * may be NULL. updateKeyAfterInsert writes the new row id back through setRenditionId.
 * findByAssetId returns one asset's renditions with the ORIGINAL rows first.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model2.AssetRendition2;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.internal.DaoConfig;

public class AssessmentRationaleRenditionDao extends AbstractDao<AssetRendition2, Long> {

    public static final String TABLENAME = "ASSESSMENT_RATIONALE_RENDITION";

    /**
     * The ordinal of each Property maps to cursor column offset+ordinal and statement slot
     * ordinal+1. Width, Height, Size and Original are primitive types, which is why their columns
     * are NOT NULL.
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Size = new Property(4, int.class, "size", false, "SIZE");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property Original = new Property(6, boolean.class, "original", false, "ORIGINAL");
    }

    private Query assetIdQuery;

    public AssessmentRationaleRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call is harmless on a database that already has
        // this table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_RATIONALE_RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"SOURCE\" TEXT," + // 5: source
                "\"ORIGINAL\" INTEGER NOT NULL );"); // 6: original
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetRendition2 entity) {
        // Clearing first stops a reused statement from carrying over the previous entity's id,
        // assetId or source when the current one has null there.
        stmt.clearBindings();
 
        Long id = entity.getRenditionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
        // Primitive fields cannot be null, so they are bound unconditionally and always fill the
        // NOT NULL columns.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getSize());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        // The boolean is stored as 1 or 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.isMaster() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetRendition2 entity) {
        // Must bind the same slots in the same way as the SQLiteStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getRenditionId();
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
    public Long getKey(AssetRendition2 entity) {
        // A null entity maps to a null key, so hasKey reports false for it.
        if(entity != null) {
            return entity.getRenditionId();
        } else {
            return null;
        }
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        return true;
    } 

    @Override
    public AssetRendition2 readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull. Width, height, size and original are
        // read directly because the schema forbids NULL there.
        AssetRendition2 entity = new AssetRendition2(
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
    protected final Long updateKeyAfterInsert(AssetRendition2 entity, long rowId) {
        // Copies SQLite's row id into the entity. Because _id is INTEGER PRIMARY KEY, this row id
        // is the value stored in _id when no id was bound.
        entity.setRenditionId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at the given offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public List findByAssetId(Long assetId){
        // Builds the shared query once under the DAO's lock. eq(null) leaves a placeholder that is
        // filled on each call.
        synchronized (this) {
            if (assetIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssetId.eq(null));
                // T is the alias greenDAO gives the queried table. Descending ORIGINAL puts rows
                // stored as 1 first, so rows with ORIGINAL 0, 1, 0 return the 1 row first. No
                // order is set among ties.
                queryBuilder.orderRaw("T.'ORIGINAL' DESC");
                assetIdQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps concurrent callers from overwriting each other's parameter.
        Query query = assetIdQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }

    @Override
    protected boolean hasKey(AssetRendition2 entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, AssetRendition2 entity, int offset) {
        // Builds a fresh entity from the row, then hands it and the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
