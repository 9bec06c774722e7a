/*
 * Maps AssetTagCount objects to rows of EMOJI_REACTION through greenDAO's AbstractDao. The base
 * class calls the bindValues overloads when writing and readKey or readEntity when reading. CREATE
 * TABLE column order, the Properties ordinals, bind indexes (ordinal plus one) and cursor
 * positions (offset plus ordinal) must stay aligned. The key is a nullable Long, so SQLite can
 * assign the row id on insert, and updateKeyAfterInsert copies it back. findByAssetId adds one
 * lazily built, cached query filtered on ASSET_ID.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model3.AssetTagCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "EMOJI_REACTION".
 */
public class EmojiReactionDao extends AbstractDao<AssetTagCount, Long> {

    public static final String TABLENAME = "EMOJI_REACTION";

    /**
     * Properties of entity AssetTagCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; because the Long can be null, an entity can be inserted before it
         * has an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssetId = new Property(1, Long.class, "assetId", false, "ASSET_ID");
        public final static Property ShortName = new Property(2, String.class, "shortName", false, "SHORT_NAME");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Chosen = new Property(4, boolean.class, "chosen", false, "CHOSEN");
    }

    public EmojiReactionDao(DaoConfig config) {
        super(config);
    }

    public EmojiReactionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, the
        // statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMOJI_REACTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSET_ID\" INTEGER," + // 1: assetId
                "\"SHORT_NAME\" TEXT," + // 2: shortName
                "\"COUNT\" INTEGER NOT NULL," + // 3: count
                "\"CHOSEN\" INTEGER NOT NULL);"); // 4: chosen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJI_REACTION\"";
        db.execSQL(sql);
    }

    /**
     * Statements are reused across entities, so clearBindings must run first; a null id, assetId
     * or shortName is then left unbound and stored as NULL, not as the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetTagCount entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }
        // count and chosen are primitives and always bound; chosen true binds 1 to parameter 5,
        // false binds 0.
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.isChosen() ? 1L: 0L);
    }

    /**
     * Binds the same parameters in the same order as the DatabaseStatement overload; change both
     * together or the two statement paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetTagCount entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(2, assetId);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.isChosen() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this reader work when this table's columns begin partway through a joined
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetTagCount readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4; with offset 3, count comes from column 6. CHOSEN is
        // read as a short, and any non-zero value means true.
        AssetTagCount entity = new AssetTagCount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assetId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shortName
            cursor.getInt(offset + 3), // count
            cursor.getShort(offset + 4) != 0 // chosen
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, AssetTagCount entity, int offset) {
        // Builds a fresh entity from the row and passes it with the caller's instance to
        // EntityFields.copy, so the caller's object is refreshed instead of replaced.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetTagCount entity, long rowId) {
        // Stores the row id SQLite chose for a null id; for example, the first insert into an
        // empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetTagCount entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetTagCount entity) {
        // A null id means not yet inserted; unlike getKey, a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh existing instances through the three-argument
        // readEntity.
        return true;
    }

    /**
     * Built on the first findByAssetId call and then shared by every caller.
     */
    private Query<AssetTagCount> findByAssetIdQuery;

    /** Reaction counts of the given asset, built once and reused with a new parameter. */
    public List<AssetTagCount> findByAssetId(Long assetId) {
        // The lock only guards the one-time build, so two threads cannot each create the query;
        // the null passed to eq is a placeholder for parameter 0.
        synchronized (this) {
            if (findByAssetIdQuery == null) {
                QueryBuilder<AssetTagCount> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssetId.eq(null));
                findByAssetIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter cannot change
        // another thread's query.
        Query<AssetTagCount> query = findByAssetIdQuery.forCurrentThread();
        query.setParameter(0, assetId);
        return query.list();
    }

}
