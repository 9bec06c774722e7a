/*
 * Maps PollQuestionAsset objects to rows of the POLL_QUESTION_ASSET table through greenDAO's
 * AbstractDao. The column order fixed in createTable is shared by three things: the Properties
 * ordinals, the 1-based bind indexes used when writing, and the cursor offsets used when reading.
 * All three must change together. Writes reach one of two matching binders through bindValues,
 * reads go through readEntity, and entities the framework attaches receive the session kept in
 * daoConfig. findByQuestionId lists the assets that belong to one question id.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import org.greenrobot.greendao.query.Query;

import java.util.List;

import models.PollQuestionAsset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.QueryBuilder;

public class PollQuestionAssetDao extends AbstractDao {

    /**
     * Must match the table name quoted inside createTable's SQL, which is written out separately.
     */
    public static final String TABLENAME = "POLL_QUESTION_ASSET";

    /**
     * Properties of entity PollQuestionAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions readEntity adds to its offset. The bind index
         * for each is one more, so Id binds at 1 and CreatedAt at 8. Id is the only primary-key
         * property and maps to the _id column.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property QuestionId = new org.greenrobot.greendao.Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property UniqueId = new org.greenrobot.greendao.Property(3, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(4, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Extension = new org.greenrobot.greendao.Property(5, String.class, "extension", false, "EXTENSION");
        public final static org.greenrobot.greendao.Property MimeType = new org.greenrobot.greendao.Property(6, String.class, "mimeType", false, "MIME_TYPE");
        /**
         * Stored in an INTEGER column as the Date's millisecond value.
         */
        public final static org.greenrobot.greendao.Property CreatedAt = new org.greenrobot.greendao.Property(7, java.util.Date.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Session received at construction and handed to every entity that passes through
     * attachEntityImpl.
     */
    private app.dao.DaoSession daoConfig;

    public PollQuestionAssetDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.DaoSession daoSession) {
        super(config, daoSession);
        this.daoConfig = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so an insert with no id bound lets SQLite pick the row id,
        // which updateKey then writes back. Only _id carries a constraint, so every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION_ASSET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"NAME\" TEXT," + // 2: name
                "\"UNIQUE_ID\" TEXT," + // 3: uniqueId
                "\"TYPE\" TEXT," + // 4: type
                "\"EXTENSION\" TEXT," + // 5: extension
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"CREATED_AT\" INTEGER);"); // 7: createdAt
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh already loaded instances through
        // readEntity(Cursor, Object, int).
        return true;
    }


    /**
     * Built lazily by findByQuestionId and then reused by every later call. It is guarded by the
     * lock on this DAO.
     */
    private Query questionQuery;

    /**
     * Lists the assets of the given question; the query is built once and reused.
     */
    public List findByQuestionId(Long questionId) {
        // Locking on the DAO keeps two threads that call at once from each building the query.
        synchronized (this) {
            if (questionQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which every call overwrites with
                // the requested question id.
                queryBuilder.where(Properties.QuestionId.eq(null));
                questionQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance owned by the calling thread, so the parameter set
        // next cannot change what another thread's call runs. For question id 42 the list holds
        // every row whose QUESTION_ID is 42, or is empty when none match.
        Query query = questionQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

    @SuppressWarnings("unchecked")
    protected final void attachEntityImpl(PollQuestionAsset entity) {
        // The base attach step runs first, then the entity is given the session held in daoConfig.
        super.attachEntity(entity);
        entity.attachDaoSession(daoConfig);
    }


    protected final void bindStatementValues(SQLiteStatement stmt, PollQuestionAsset entity) {
        // The statement is reused between entities, and null fields are skipped below. Clearing
        // first means a skipped field is written as SQL NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        // A null id stays unbound, so on insert the database assigns one.
        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(4, uniqueId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(6, extension);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates are stored as epoch milliseconds: a Date of 1000 ms is written as 1000, and
            // readEntity turns it back into new Date(1000).
            stmt.bindLong(8, createdAt.getTime());
        }
    }

    /**
     * Same binding as bindStatementValues, but for greenDAO's DatabaseStatement. Both must bind
     * the same fields at the same indexes.
     */
    protected final void bindDatabaseStatementValues(DatabaseStatement stmt, PollQuestionAsset entity) {
        stmt.clearBindings();

        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(4, uniqueId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(6, extension);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }
    }

    /**
     * The key is the asset id that fills the _id column. The result is null for a null entity or
     * one whose id is unset.
     */
    public Long getKey(PollQuestionAsset entity) {
        if (entity != null) {
            return entity.getAssetId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public PollQuestionAsset readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and SQL NULL becomes Java null. With
        // offset 3, id comes from column 3 and createdAt from column 10.
        PollQuestionAsset entity = new PollQuestionAsset(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uniqueId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extension
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mimeType
                cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // createdAt
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and yields null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(Object entity) {
        // Routes greenDAO's untyped attach call to the typed version, so the session is always
        // set.
        attachEntityImpl((PollQuestionAsset) entity);
    }

    protected final Long updateKey(PollQuestionAsset entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, so the entity can afterwards be
        // updated or deleted by key.
        entity.setAssetId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((PollQuestionAsset) entity, rowId);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (PollQuestionAsset) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatementValues(stmt, (PollQuestionAsset) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((PollQuestionAsset) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity without an id has no row to address by key.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a complete new entity from the row and passes it with the target to
        // EntityFields.copy, so the caller's instance is filled in place rather than replaced.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
