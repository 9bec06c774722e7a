/*
 * Maps FeedbackQuestion objects to the FEEDBACK_QUESTION table for greenDAO, with the Long id
 * stored in _id. Column order comes from the Properties ordinals and is shared by createTable,
 * both bindValues overloads and readEntity. Entities loaded through this DAO are also handed the
 * DaoSession in attachEntity. _queryFeedback_Questions lazily builds one cached query and returns
 * the questions whose FEEDBACK_ID matches the given value.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.acknowledgement.FeedbackQuestion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "FEEDBACK_QUESTION".
 */
public class FeedbackQuestionDao extends AbstractDao<FeedbackQuestion, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so the three must change together.
     */
    public static final String TABLENAME = "FEEDBACK_QUESTION";

    /**
     * Properties of entity FeedbackQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix both the bind slot (ordinal + 1) and the cursor column (offset + ordinal);
         * reordering them here without changing createTable would misread rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FeedbackId = new Property(1, Long.class, "feedbackId", false, "FEEDBACK_ID");
        public final static Property Family = new Property(2, String.class, "family", false, "FAMILY");
        public final static Property SubType = new Property(3, String.class, "subType", false, "SUB_TYPE");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property Mandatory = new Property(5, boolean.class, "mandatory", false, "MANDATORY");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public FeedbackQuestionDao(DaoConfig config) {
        super(config);
    }

    public FeedbackQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing once the table exists. POSITION and
        // MANDATORY are NOT NULL because their fields are primitives.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK_QUESTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FEEDBACK_ID\" INTEGER," + // 1: feedbackId
                "\"FAMILY\" TEXT," + // 2: family
                "\"SUB_TYPE\" TEXT," + // 3: subType
                "\"POSITION\" INTEGER NOT NULL," + // 4: position
                "\"MANDATORY\" INTEGER NOT NULL," + // 5: mandatory
                "\"TITLE\" TEXT);"); // 6: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK_QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedbackQuestion entity) {
        // Clearing is needed because the statement is reused; without it a null family or title
        // would keep the value bound for the previous question.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindLong(2, feedbackId);
        }

        String family = entity.getFamily();
        if (family != null) {
            stmt.bindString(3, family);
        }

        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(4, subType);
        }
        // Position and mandatory are always bound, with mandatory stored as 1 or 0, which keeps
        // the NOT NULL columns satisfied.
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.isMandatory() ? 1L: 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
    }

    /**
     * Must stay slot-for-slot identical to the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedbackQuestion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindLong(2, feedbackId);
        }

        String family = entity.getFamily();
        if (family != null) {
            stmt.bindString(3, family);
        }

        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(4, subType);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.isMandatory() ? 1L: 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
    }

    /**
     * Calls the base class first, then gives the entity the stored session through
     * attachDaoSession.
     */
    @Override
    protected final void attachEntity(FeedbackQuestion entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * A NULL id or feedbackId is read as null instead of 0 through isNull, and mandatory is true
     * for any non-zero stored value.
     */
    @Override
    public FeedbackQuestion readEntity(Cursor cursor, int offset) {
        FeedbackQuestion entity = new FeedbackQuestion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // feedbackId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // family
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subType
            cursor.getInt(offset + 4), // position
            cursor.getShort(offset + 5) != 0, // mandatory
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // title
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, FeedbackQuestion entity, int offset) {
        // Reuses the two-argument readEntity and copies its result into the target through
        // EntityFields.copy, so column decoding lives in one place.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    /**
     * Stores SQLite's new row id as the question id, which is what allows a question inserted with
     * a null id to be looked up afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(FeedbackQuestion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Yields null both for a null entity and for a question that has not been inserted yet.
     */
    @Override
    public Long getKey(FeedbackQuestion entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedbackQuestion entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<FeedbackQuestion> queryFeedback_QuestionsQuery;

    /** Questions of the given feedback form, built once and reused with a new parameter. */
    public List<FeedbackQuestion> _queryFeedback_Questions(Long feedbackId) {
        // Only the first call builds the query; the lock prevents two threads from each creating
        // and assigning one.
        synchronized (this) {
            if (queryFeedback_QuestionsQuery == null) {
                QueryBuilder<FeedbackQuestion> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FeedbackId.eq(null));
                queryFeedback_QuestionsQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the cached query, so setting parameter 0 here is
        // not seen by other threads.
        Query<FeedbackQuestion> query = queryFeedback_QuestionsQuery.forCurrentThread();
        query.setParameter(0, feedbackId);
        return query.list();
    }

}
