/*
 * Maps AssetRendition objects to rows of the ASSESSMENT_ASSET_RENDITION table through greenDAO's
 * AbstractDao. bindValues writes fields at fixed statement indices, and readEntity reads them back
 * from a cursor at the same positions. Width, height, size and master are primitives, stored in
 * NOT NULL columns and always bound, while id, assetId and source may be null. Unlike the asset
 * DAO, it keeps no session and attaches none to loaded entities. A cached query lists the
 * renditions whose ASSET_ID equals a given asset id.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model2.AssetRendition;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "ASSESSMENT_ASSET_RENDITION".
 */
public class AssessmentAssetRenditionDao extends AbstractDao<AssetRendition, Long> {

    public static final String TABLENAME = "ASSESSMENT_ASSET_RENDITION";

    /**
     * Properties of entity AssetRendition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal equals cursor position and is one below the bind index. The primitive types here
         * match the NOT NULL columns in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Size = new Property(4, int.class, "size", false, "SIZE");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property Master = new Property(6, boolean.class, "master", false, "MASTER");
    }

    public AssessmentAssetRenditionDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed only to the base class; nothing in this class keeps it.
     */
    public AssessmentAssetRenditionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MASTER holds the boolean as an integer, 1 for true and 0 for false.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_ASSET_RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"WIDTH\" INTEGER NOT NULL," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL," + // 3: height
                "\"SIZE\" INTEGER NOT NULL," + // 4: size
                "\"SOURCE\" TEXT," + // 5: source
                "\"MASTER\" INTEGER NOT NULL);"); // 6: master
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSESSMENT_ASSET_RENDITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetRendition entity) {
        // Bindings are cleared because the statement is reused; the nullable fields skipped below
        // then go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
        // Primitive fields have no null case, so they are bound every time; a width of 0 is stored
        // as 0, not as NULL.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getSize());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
        // Booleans become 1 or 0 here, and readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.isMaster() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetRendition entity) {
        // Must stay identical, index for index, to the DatabaseStatement version above.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetRendition readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without an isNull test because the schema declares them NOT
        // NULL. Nullable columns give null when the stored value is NULL, and master is true for
        // any nonzero short.
        AssetRendition entity = new AssetRendition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.getInt(offset + 2), // width
            cursor.getInt(offset + 3), // height
            cursor.getInt(offset + 4), // size
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.getShort(offset + 6) != 0 // master
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssetRendition entity, int offset) {
        // Decodes the row into a new entity and passes it, with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetRendition entity, long rowId) {
        // Writes back the row id SQLite assigned; an insert with a null id leaves _id for SQLite
        // to choose.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetRendition entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetRendition entity) {
        // The entity must not be null; an AssetRendition whose id is null counts as not yet
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Cached by _queryAsset_Renditions on first use and shared across threads.
     */
    private Query<AssetRendition> queryAsset_RenditionsQuery;

    /** Renditions of the given asset, built once and reused with a new parameter. */
    public List<AssetRendition> _queryAsset_Renditions(Long assetId) {
        // The lock ensures the cached query is built once, even when several threads call at the
        // same time.
        synchronized (this) {
            if (queryAsset_RenditionsQuery == null) {
                QueryBuilder<AssetRendition> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssetId.eq(null));
                queryAsset_RenditionsQuery = queryBuilder.build();
            }
        }
        // Each call uses a thread-local copy and sets parameter 0, the placeholder reserved by
        // eq(null), to the asset id.
        Query<AssetRendition> query = queryAsset_RenditionsQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }

}
