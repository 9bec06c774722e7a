/*
 * Maps PollChoiceAsset objects to rows of the POLL_QUESTION_CHOICE_ASSET table through greenDAO's
 * AbstractDao. The layout matches the question asset table, except that CHOICE_ID links each row
 * to a choice. The column order from createTable is shared by the Properties ordinals, the 1-based
 * bind indexes and the readEntity offsets, so all of them must move together. Writes go through
 * bindValues, reads go through readEntity, and attached entities receive the session stored in
 * daoConfig. findByChoiceId returns the assets of one choice.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import org.greenrobot.greendao.query.Query;

import java.util.List;

import models.PollChoiceAsset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.QueryBuilder;

public class PollQuestionChoiceAssetDao extends AbstractDao {

    /**
     * Kept equal to the table name written inside createTable's SQL.
     */
    public static final String TABLENAME = "POLL_QUESTION_CHOICE_ASSET";

    /**
     * Properties of entity PollChoiceAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 7 is a column's position for readEntity, and the ordinal plus one is its
         * bind index, so ChoiceId binds at 2 and MimeType at 7.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property ChoiceId = new org.greenrobot.greendao.Property(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property UniqueId = new org.greenrobot.greendao.Property(3, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(4, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Extension = new org.greenrobot.greendao.Property(5, String.class, "extension", false, "EXTENSION");
        public final static org.greenrobot.greendao.Property MimeType = new org.greenrobot.greendao.Property(6, String.class, "mimeType", false, "MIME_TYPE");
        /**
         * Kept in the INTEGER column as the Date's millisecond count.
         */
        public final static org.greenrobot.greendao.Property CreatedAt = new org.greenrobot.greendao.Property(7, java.util.Date.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Session from the constructor, given to each entity in attachEntityImpl.
     */
    private app.dao.DaoSession daoConfig;

    public PollQuestionChoiceAssetDao(org.greenrobot.greendao.internal.DaoConfig config, app.dao.DaoSession daoSession) {
        super(config, daoSession);
        this.daoConfig = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when asked, so repeated creation on an existing table does nothing
        // rather than failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, letting SQLite choose the id when none is bound. Every other
        // column is left nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION_CHOICE_ASSET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"NAME\" TEXT," + // 2: name
                "\"UNIQUE_ID\" TEXT," + // 3: uniqueId
                "\"TYPE\" TEXT," + // 4: type
                "\"EXTENSION\" TEXT," + // 5: extension
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"CREATED_AT\" INTEGER);"); // 7: createdAt
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows updates and in-place refreshes of loaded entities.
        return true;
    }


    /**
     * Created on first use by findByChoiceId and reused afterwards under the lock on this DAO.
     */
    private Query choiceQuery;

    /**
     * Lists the assets of the given choice; the query is built once and reused.
     */
    public List findByChoiceId(Long choiceId) {
        // Ensures the query is built once, even when several threads call at the same time.
        synchronized (this) {
            if (choiceQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, replaced by the choice id on every
                // call.
                queryBuilder.where(Properties.ChoiceId.eq(null));
                choiceQuery = queryBuilder.build();
            }
        }
        // The per-thread instance keeps this call's parameter separate from other threads. For
        // choice id 7, the result lists every row with CHOICE_ID 7, or nothing when none match.
        Query query = choiceQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        return query.list();
    }

    @SuppressWarnings("unchecked")
    protected final void attachEntityImpl(PollChoiceAsset entity) {
        // Performs the base attach first, then passes the stored session to the entity.
        super.attachEntity(entity);
        entity.attachDaoSession(daoConfig);
    }


    protected final void bindStatementValues(SQLiteStatement stmt, PollChoiceAsset entity) {
        // Because the statement is reused, clearing first turns every field skipped below for
        // being null into SQL NULL instead of the last entity's value.
        stmt.clearBindings();

        // A null id is left unbound, so the database supplies one on insert.
        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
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
            // Saved as epoch milliseconds, e.g. a Date of 5000 ms becomes 5000, which readEntity
            // reads back as new Date(5000).
            stmt.bindLong(8, createdAt.getTime());
        }
    }

    /**
     * Same fields and indexes as bindStatementValues, written for greenDAO's DatabaseStatement;
     * change both together.
     */
    protected final void bindDatabaseStatementValues(DatabaseStatement stmt, PollChoiceAsset entity) {
        stmt.clearBindings();

        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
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
     * Returns the asset id held in _id, or null for a null entity or an unset id.
     */
    public Long getKey(PollChoiceAsset entity) {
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
    public PollChoiceAsset readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, with SQL NULL mapped to null. For offset 2,
        // choiceId is column 3 and createdAt column 9.
        PollChoiceAsset entity = new PollChoiceAsset(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // choiceId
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
        // Looks only at _id, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(Object entity) {
        // Sends the untyped attach call to attachEntityImpl so the session is set.
        attachEntityImpl((PollChoiceAsset) entity);
    }

    protected final Long updateKey(PollChoiceAsset entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity for later updates and deletes
        // by key.
        entity.setAssetId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((PollChoiceAsset) entity, rowId);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (PollChoiceAsset) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatementValues(stmt, (PollChoiceAsset) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((PollChoiceAsset) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Without an id the entity has no row that can be addressed by key.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a new entity from the row and hands it with the target to EntityFields.copy, so
        // the caller keeps its own instance.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
