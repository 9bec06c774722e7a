/*
 * Stores AssetTranslation objects in the LIBRARY_ASSET_TRANSLATION table through greenDAO's
 * AbstractDao and looks them up by library id. Writes go through bindValues, which fills statement
 * slots 1 to 6. Reads go through readEntity, which takes cursor offsets 0 to 5 in the same order
 * as createTable and the Properties ordinals. findByLibraryId lazily builds one shared query under
 * a lock on this DAO and runs a per-thread copy of it. Inserted entities get their transId from
 * updateKeyAfterInsert, and attachEntity attaches entities to the session kept by the constructor.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import app.model3.AssetTranslation;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class LibraryAssetTranslationDao extends AbstractDao {

    public static final String TABLENAME = "LIBRARY_ASSET_TRANSLATION";

    private DaoSession daoSession;

    public LibraryAssetTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * IS_DEFAULT is the only NOT NULL column, which is why bindValues always binds slot 6 while
     * the other fields may stay unbound.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIBRARY_ASSET_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: transId
                "\"LIBRARY_ID\" INTEGER," + // 1: libraryId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_ASSET_TRANSLATION\"";
        db.execSQL(sql);
    }

    /**
     * Slot 2, the LIBRARY_ID column, takes the entity's getFileId value. Clearing bindings first
     * keeps a null field from inheriting the previous entity's value on a reused statement, so it
     * is stored as NULL. isDefault is stored as 1 or 0.
     */
    protected final void bindValues(SQLiteStatement stmt, AssetTranslation entity) {
        stmt.clearBindings();

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        Long libraryId = entity.getFileId();
        if (libraryId != null) {
            stmt.bindLong(2, libraryId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; any column change
     * must be made in both.
     */
    protected final void bindValues(DatabaseStatement stmt, AssetTranslation entity) {
        stmt.clearBindings();

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }

        Long libraryId = entity.getFileId();
        if (libraryId != null) {
            stmt.bindLong(2, libraryId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetTranslation readEntity(Cursor cursor, int offset) {
        // isDefault is read with getShort and compared to zero, so 1 and any other nonzero value
        // give true. The other columns map SQL NULL to Java null.
        AssetTranslation entity = new AssetTranslation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // transId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // libraryId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
                cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    /**
     * Called after an insert with the row id SQLite produced. With transId null on insert, the
     * INTEGER PRIMARY KEY column gets a new id, e.g. 15, which is written back into transId and
     * returned.
     */
    protected final Long updateKeyAfterInsert(AssetTranslation entity, long rowId) {
        entity.setTransId(rowId);
        return rowId;
    }

    /**
     * Yields null both for a null entity and for one without an id, which hasKey treats as having
     * no key.
     */
    public Long getKey(AssetTranslation entity) {
        if (entity != null) {
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected final void attachEntity(AssetTranslation entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    /**
     * The Object overloads adapt the raw AbstractDao API by casting; an argument that is not an
     * AssetTranslation throws ClassCastException.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((AssetTranslation) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((AssetTranslation) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (AssetTranslation) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (AssetTranslation) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((AssetTranslation) entity);
    }

    /**
     * A properties for the [AssetTranslation] entity. Also
     * defines static fields with column names.
     */
    public static class Properties {
        public final static Property TransId = new Property(0, Long.class, "transId", true, "_id");
        public final static Property LibraryId = new Property(1, Long.class, "libraryId", false, "LIBRARY_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built on first use and then shared by all threads; only copies obtained through
     * forCurrentThread are executed.
     */
    private Query libraryIdQuery;

    /**
     * Loads the translations with the given library id; the query is built once and reused.
     */
    public List findByLibraryId(Long libraryId) {
        // The lock keeps two threads from building the query at the same time; once it is set, the
        // null check skips building.
        synchronized (this) {
            if (libraryIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause; the real value is set on
                // each call below.
                queryBuilder.where(Properties.LibraryId.eq(null));
                libraryIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own Query instance, so setting the
        // parameter here does not change what another thread binds. Example: findByLibraryId(5L)
        // lists the translations whose LIBRARY_ID equals 5.
        Query query = libraryIdQuery.forCurrentThread();
        query.setParameter(0, libraryId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Delegates to readEntity(cursor, offset), so filling an existing instance uses the same
        // offsets as building a new one.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
