/*
 * Maps PollAssetRendition objects to rows of the POLL_QUESTION_ASSET_RENDITION table through
 * greenDAO's AbstractDao. The column order in createTable is shared by the Properties ordinals,
 * the 1-based bind indexes and the cursor offsets in readEntity, so a change to one needs the same
 * change in the others. findByAssetId lists the renditions whose ASSET_ID matches a given asset
 * id. This DAO keeps no session of its own and does not override attachEntity.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import org.greenrobot.greendao.query.Query;

import java.util.List;

import models.PollAssetRendition;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.QueryBuilder;

public class PollQuestionAssetRenditionDao extends AbstractDao {

    public static final String TABLENAME = "POLL_QUESTION_ASSET_RENDITION";

    /**
     * Properties of entity PollAssetRendition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are column positions, and each bind index is the ordinal plus one, so Width
         * binds at 3 and IsMaster at 7.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property AssetId = new org.greenrobot.greendao.Property(1, Long.class, "assetId", false, "ASSET_ID");
        /**
         * Width, Height and Size are primitive ints, matching their NOT NULL columns.
         */
        public final static org.greenrobot.greendao.Property Width = new org.greenrobot.greendao.Property(2, int.class, "width", false, "WIDTH");
        public final static org.greenrobot.greendao.Property Height = new org.greenrobot.greendao.Property(3, int.class, "height", false, "HEIGHT");
        public final static org.greenrobot.greendao.Property Size = new org.greenrobot.greendao.Property(4, int.class, "size", false, "SIZE");
        public final static org.greenrobot.greendao.Property Source = new org.greenrobot.greendao.Property(5, String.class, "source", false, "SOURCE");
        /**
         * A Boolean that is stored as INTEGER 1 or 0, or as NULL when unset.
         */
        public final static org.greenrobot.greendao.Property IsMaster = new org.greenrobot.greendao.Property(6, Boolean.class, "isMaster", false, "IS_MASTER");
    }

    /**
     * The session goes only to the base class; no field here keeps it.
     */
    public PollQuestionAssetRenditionDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WIDTH, HEIGHT and SIZE are declared NOT NULL. The binders always set them, and
        // readEntity reads them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION_ASSET_RENDITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"SOURCE\" TEXT," + // 5: source
                "\"IS_MASTER\" INTEGER);"); // 6: isMaster
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Built once by findByAssetId and then shared, guarded by the lock on this DAO.
     */
    private Query assetQuery;

    /**
     * Lists the renditions of the given asset; the query is built once and reused.
     */
    public List findByAssetId(Long assetId) {
        synchronized (this) {
            if (assetQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // null is a placeholder; each call sets parameter 0 to the asset id it was given.
                queryBuilder.where(Properties.AssetId.eq(null));
                assetQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own query instance, so concurrent calls with different asset
        // ids cannot overwrite each other's parameter.
        Query query = assetQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }

    protected final void bindStatementValues(SQLiteStatement stmt, PollAssetRendition entity) {
        // The statement is reused, so it is cleared first. A null id, asset id, source or isMaster
        // then stays unbound and is written as SQL NULL instead of an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getRenditionId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }
        // Primitive ints cannot be null, so these three are bound on every call.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getSize());

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }

        Boolean isMaster = entity.getMaster();
        if (isMaster != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(7, isMaster ? 1L : 0L);
        }
    }

    /**
     * Mirror of bindStatementValues for greenDAO's DatabaseStatement; keep the two in step.
     */
    protected final void bindDatabaseStatementValues(DatabaseStatement stmt, PollAssetRendition entity) {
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

        Boolean isMaster = entity.getMaster();
        if (isMaster != null) {
            stmt.bindLong(7, isMaster ? 1L : 0L);
        }
    }

    /**
     * The key is the rendition id stored in _id, or null for a null entity or an unset id.
     */
    public Long getKey(PollAssetRendition entity) {
        if (entity != null) {
            return entity.getRenditionId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public PollAssetRendition readEntity(Cursor cursor, int offset) {
        // With offset 0, width, height and size come from columns 2, 3 and 4. IS_MASTER is read as
        // a short: any nonzero value gives true, 0 gives false, and NULL gives null.
        PollAssetRendition entity = new PollAssetRendition(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
                cursor.getInt(offset + 2), // width
                cursor.getInt(offset + 3), // height
                cursor.getInt(offset + 4), // size
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isMaster
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKey(PollAssetRendition entity, long rowId) {
        // Writes the row id SQLite assigned on insert back into the entity, so it can then be
        // addressed by key.
        entity.setRenditionId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((PollAssetRendition) entity, rowId);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (PollAssetRendition) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatementValues(stmt, (PollAssetRendition) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((PollAssetRendition) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False means the entity has no id and so no row to address by key.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Fills the given instance in place, passing a freshly read entity and the target to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
