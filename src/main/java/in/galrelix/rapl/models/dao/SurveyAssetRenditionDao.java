/*
 * Maps AssetRendition objects to rows of SURVEY_ASSET_RENDITION for greenDAO. It creates the
 * table, binds an entity's seven fields to statement parameters, rebuilds entities from cursor
 * rows and stores the generated row id after insert. Width, height, size and the original flag are
 * primitives: they are bound without checks and declared NOT NULL. The id, asset id and source may
 * be null. A cached query returns the renditions of one asset, with originals ahead of the rest.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.survey2.AssetRendition;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SURVEY_ASSET_RENDITION".
*/
public class SurveyAssetRenditionDao extends AbstractDao {

    public static final String TABLENAME = "SURVEY_ASSET_RENDITION";

    /**
     * Properties of entity AssetRendition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position read in readEntity and, plus one, the bind index; _id
         * is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Size = new Property(4, int.class, "size", false, "SIZE");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        /**
         * The entity exposes this column through isMaster(); it is stored as INTEGER 1 or 0.
         */
        public final static Property Original = new Property(6, boolean.class, "original", false, "ORIGINAL");
    }

    public SurveyAssetRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the three size columns and ORIGINAL matches the bind methods, which write
        // those values without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_ASSET_RENDITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"SOURCE\" TEXT," + // 5: source
                "\"ORIGINAL\" INTEGER NOT NULL );"); // 6: original
    }

    protected final void bindStatement(SQLiteStatement stmt, AssetRendition entity) {
        // Clearing first matters because a null id, asset id or source is skipped and must not
        // inherit the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getRenditionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
        // Primitive values cannot be null, so they are bound directly at indexes 3 to 5.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getSize());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        // true becomes 1L and false becomes 0L; readEntity maps any non-zero value back to true.
        stmt.bindLong(7, entity.isMaster() ? 1L: 0L);
    }

    // Untyped entry point of the base class for binding a SQLite statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (AssetRendition) entity);
    }

    /**
     * Mirrors bindStatement for the DatabaseStatement wrapper; a column change has to be made in
     * both.
     */
    protected final void bindDatabaseStatement(DatabaseStatement stmt, AssetRendition entity) {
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

    // Untyped entry point of the base class for binding a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatement(stmt, (AssetRendition) entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override    
    public AssetRendition readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull; the NOT NULL columns are read
        // directly.
        AssetRendition entity = new AssetRendition( //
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
    
    protected final Long updateKeyAfterInsert(AssetRendition entity, long rowId) {
        // Stores the rowid SQLite assigned, so getKey returns it afterwards.
        entity.setRenditionId(rowId);
        return rowId;
    }

    // Untyped entry point of the base class for storing the new row id.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((AssetRendition) entity, rowId);
    }
    
    public Long getKey(AssetRendition entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getRenditionId();
        } else {
            return null;
        }
    }

    // Untyped entry point of the base class for reading the key.
    @Override
    public Object getKey(Object entity) {
        return getKey((AssetRendition) entity);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Queries the renditions of the given asset, originals first. */
    public List findByAssetId(Long assetId) {
        // Builds the query once under the DAO's lock; later calls reuse it.
        synchronized (this) {
            if (assetIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssetId.eq(null));
                // T is the alias greenDAO gives this table in the query. Sorting ORIGINAL
                // descending puts rows stored as 1 before rows stored as 0.
                queryBuilder.orderRaw("T.'ORIGINAL' DESC");
                assetIdQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so the parameter set here is not shared.
        Query query = assetIdQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }

    /**
     * Built lazily by findByAssetId and reused on every later call.
     */
    private Query assetIdQuery;

    /**
     * True only when the rendition id is non-null.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh entity from the row and hands it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
