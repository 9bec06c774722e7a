/*
 * Maps Recipient objects to the three-column FEEDBACK_TAG table for greenDAO: the key itemId in
 * _id, an assessmentId and a label. Binding and reading follow the Properties ordinals, and
 * updateKeyAfterInsert copies the assigned row id into the entity. _queryFeedback_Tags returns
 * every row whose ASSESSMENT_ID matches the given value, using one query that is built lazily and
 * shared across threads.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.acknowledgement.Recipient;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "FEEDBACK_TAG".
 */
public class FeedbackTagDao extends AbstractDao<Recipient, Long> {

    /**
     * createTable and dropTable repeat this name as a literal.
     */
    public static final String TABLENAME = "FEEDBACK_TAG";

    /**
     * Properties of entity Recipient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give bind slots 1 to 3 and cursor columns offset to offset + 2.
         */
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
    }

    public FeedbackTagDao(DaoConfig config) {
        super(config);
    }

    public FeedbackTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // All columns are nullable; a NULL _id on insert makes SQLite assign the rowid, because
        // _id is INTEGER PRIMARY KEY.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: itemId
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"LABEL\" TEXT);"); // 2: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Recipient entity) {
        // Without this clear, a recipient with a null label would reuse the label bound for the
        // row written before it.
        stmt.clearBindings();

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    /**
     * Matches the DatabaseStatement overload; both must list the same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Recipient entity) {
        stmt.clearBindings();

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * isNull keeps NULL ids and labels as null; getLong alone would turn a NULL assessmentId into
     * 0.
     */
    @Override
    public Recipient readEntity(Cursor cursor, int offset) {
        Recipient entity = new Recipient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // label
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Recipient entity, int offset) {
        // Decoding stays in the two-argument readEntity; EntityFields.copy then transfers that
        // result into the target.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    /**
     * Gives an entity inserted with a null itemId its assigned key, so later updates and deletes
     * can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Recipient entity, long rowId) {
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Recipient entity) {
        if (entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Recipient entity) {
        return entity.getItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<Recipient> queryFeedback_TagsQuery;

    /** Tags of the given feedback form, built once and reused with a new parameter. */
    public List<Recipient> _queryFeedback_Tags(Long assessmentId) {
        // Synchronizing on the DAO keeps two first callers from each building the query; eq(null)
        // only reserves parameter 0.
        synchronized (this) {
            if (queryFeedback_TagsQuery == null) {
                QueryBuilder<Recipient> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssessmentId.eq(null));
                queryFeedback_TagsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets concurrent callers bind different assessment ids without
        // interfering with each other.
        Query<Recipient> query = queryFeedback_TagsQuery.forCurrentThread();
        query.setParameter(0, assessmentId);
        return query.list();
    }

}
