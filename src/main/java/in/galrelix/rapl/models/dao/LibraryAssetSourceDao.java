/*
 * Maps AssetSource objects to and from the SQLite table LIBRARY_ASSET_SOURCE, following the same
 * greenDAO pattern of bind methods, cursor reads, key write-back and session attachment. All ten
 * columns are nullable, so every field is null-checked on write and isNull-checked on read.
 * findByTransId adds a lookup by TRANS_ID. It builds one Query lazily under a lock on the DAO,
 * then runs it through a per-thread copy with the caller's id bound as its only parameter.
 * Property ordinals, the createTable column order, the cursor offsets and the bind indexes minus
 * one must stay aligned.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import app.model3.AssetSource;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class LibraryAssetSourceDao extends AbstractDao {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LIBRARY_ASSET_SOURCE";
    private DaoSession daoSession;

    public LibraryAssetSourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Ordinals are column positions: SourceId at 0 is the _id key, and Orientation at 9 is read at
     * offset + 9 and bound at index 10.
     */
    public static class Properties {
        public static final Property SourceId = new Property(0, Long.class, "sourceId", true, "_id");
        /**
         * TransId is not a key column; it is the column findByTransId filters on.
         */
        public static final Property TransId = new Property(1, Long.class, "transId", false, "TRANS_ID");
        public static final Property FileType = new Property(2, String.class, "fileType", false, "FILE_TYPE");
        public static final Property FileSize = new Property(3, Long.class, "fileSize", false, "FILE_SIZE");
        public static final Property MimeType = new Property(4, String.class, "mimeType", false, "MIME_TYPE");
        public static final Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public static final Property Status = new Property(6, String.class, "status", false, "STATUS");
        public static final Property Duration = new Property(7, Long.class, "duration", false, "DURATION");
        public static final Property AspectRatio = new Property(8, String.class, "aspectRatio", false, "ASPECT_RATIO");
        public static final Property Orientation = new Property(9, String.class, "orientation", false, "ORIENTATION");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write the generated row id into sourceId after insert, through
        // updateKeyAfterInsert and setKey.
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setKey((AssetSource) entity, rowId);
    }

    protected final void attachEntityToSession(AssetSource entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    /**
     * Clears the statement first so that a null field leaves its parameter NULL instead of
     * carrying over a value from the previous entity.
     */
    protected final void bindValues(SQLiteStatement stmt, AssetSource entity) {
        stmt.clearBindings();

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(1, sourceId);
        }

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(2, transId);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(3, fileType);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(4, fileSize);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }

        // The value written to ASPECT_RATIO comes from getNearestAspectRatio, while readEntity
        // passes that column back as the constructor's ninth argument.
        String aspectRatio = entity.getNearestAspectRatio();
        if (aspectRatio != null) {
            stmt.bindString(9, aspectRatio);
        }

        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(10, orientation);
        }
    }

    /**
     * Mirrors bindValues index for index; any column change must be made in both.
     */
    protected final void bindValuesWithWrapper(DatabaseStatement stmt, AssetSource entity) {
        stmt.clearBindings();

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(1, sourceId);
        }

        Long transId = entity.getTransId();
        if (transId != null) {
            stmt.bindLong(2, transId);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(3, fileType);
        }

        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(4, fileSize);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }

        String aspectRatio = entity.getNearestAspectRatio();
        if (aspectRatio != null) {
            stmt.bindString(9, aspectRatio);
        }

        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(10, orientation);
        }
    }

    /**
     * Returns the sourceId, or null for a null entity.
     */
    public Long getKey(AssetSource entity) {
        if(entity != null) {
            return entity.getSourceId();
        } else {
            return null;
        }
    }

    @Override
    public AssetSource readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each is isNull-checked and read as null, a Long or a
        // String.
        return new AssetSource( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sourceId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // transId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileType
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fileSize
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mimeType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // duration
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // aspectRatio
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // orientation
        );
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntityToSession((AssetSource) entity);
    }

    protected final Long setKey(AssetSource entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's row id is the source id itself.
        entity.setSourceId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (AssetSource) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesWithWrapper(stmt, (AssetSource) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((AssetSource)entity);
    }

    /** Cached query selecting sources by their TRANS_ID. */
    private Query transIdQuery;


    /**
     * Returns every stored source whose TRANS_ID equals transId.
     */
    public List findByTransId(Long transId) {
        synchronized (this) {
            // The check and build happen under the DAO's monitor, so concurrent first calls create
            // only one Query.
            if (transIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null here only reserves parameter 0; each call replaces it through
                // setParameter.
                queryBuilder.where(Properties.TransId.eq(null));
                transIdQuery = queryBuilder.build();
            }
        }
        // Each call sets its own transId at position 0 on the object forCurrentThread() returns.
        Query query = transIdQuery.forCurrentThread();
        // The condition compares with =, so passing null matches no rows, because SQL equality
        // with NULL is never true.
        query.setParameter(0, transId);
        // Runs outside the lock; the per-thread query keeps one caller's parameter from affecting
        // another's.
        return query.list();
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true prefixes the table name with IF NOT EXISTS.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIBRARY_ASSET_SOURCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: sourceId
                "\"TRANS_ID\" INTEGER," + // 1: transId
                "\"FILE_TYPE\" TEXT," + // 2: fileType
                "\"FILE_SIZE\" INTEGER," + // 3: fileSize
                "\"MIME_TYPE\" TEXT," + // 4: mimeType
                "\"SOURCE\" TEXT," + // 5: source
                "\"STATUS\" TEXT," + // 6: status
                "\"DURATION\" INTEGER," + // 7: duration
                "\"ASPECT_RATIO\" TEXT," + // 8: aspectRatio
                "\"ORIENTATION\" TEXT);"); // 9: orientation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIBRARY_ASSET_SOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads into a temporary AssetSource with the two-argument readEntity, then hands it with
        // the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
