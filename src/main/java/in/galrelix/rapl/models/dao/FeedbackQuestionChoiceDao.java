/*
 * Maps FeedbackAnswer objects to rows of the FEEDBACK_QUESTION_CHOICE table through greenDAO's
 * AbstractDao, keyed by the Long in the _id column. The Properties ordinals fix one column order
 * that createTable, both bindValues overloads and readEntity all follow: bind slot is ordinal plus
 * one, and cursor column is offset plus ordinal. Writes pass through bindValues, reads through
 * readEntity and readKey, and after an insert updateKeyAfterInsert writes the new row id back into
 * the entity. _queryFeedbackQuestion_Answers lazily builds and caches one query that returns the
 * choices whose QUESTION_ID equals a given value.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.acknowledgement.FeedbackAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "FEEDBACK_QUESTION_CHOICE".
 */
public class FeedbackQuestionChoiceDao extends AbstractDao<FeedbackAnswer, Long> {

    /**
     * createTable and dropTable spell this name out as a literal, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "FEEDBACK_QUESTION_CHOICE";

    /**
     * Properties of entity FeedbackAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable, because both the bind
         * slots and the cursor indices are derived from it.
         */
        public final static Property AnswerId = new Property(0, Long.class, "answerId", true, "_id");
        public final static Property QuestionId = new Property(1, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * Position, IsOther and Selected are primitives, which is why their columns are NOT NULL
         * and bindValues always binds them.
         */
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property IsOther = new Property(5, boolean.class, "isOther", false, "IS_OTHER");
        public final static Property Selected = new Property(6, boolean.class, "selected", false, "SELECTED");
        public final static Property Text = new Property(7, String.class, "text", false, "TEXT");
    }

    public FeedbackQuestionChoiceDao(DaoConfig config) {
        super(config);
    }

    public FeedbackQuestionChoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call fails because the table already exists. _id as
        // INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting a NULL id makes SQLite assign
        // one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK_QUESTION_CHOICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: answerId
                "\"QUESTION_ID\" INTEGER," + // 1: questionId
                "\"TYPE\" TEXT," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"POSITION\" INTEGER NOT NULL," + // 4: position
                "\"IS_OTHER\" INTEGER NOT NULL," + // 5: isOther
                "\"SELECTED\" INTEGER NOT NULL," + // 6: selected
                "\"TEXT\" TEXT);"); // 7: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK_QUESTION_CHOICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedbackAnswer entity) {
        // Statements are reused across entities, so clearing first makes every slot skipped below
        // for a null field bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        // A null answerId leaves slot 1 NULL, and SQLite then chooses the key that
        // updateKeyAfterInsert receives.
        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(1, answerId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getPosition());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.isOther() ? 1L: 0L);
        stmt.bindLong(7, entity.isSelected() ? 1L: 0L);

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot; a new column must be added to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedbackAnswer entity) {
        stmt.clearBindings();

        Long answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(1, answerId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(2, questionId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.isOther() ? 1L: 0L);
        stmt.bindLong(7, entity.isSelected() ? 1L: 0L);

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The offset lets the row be read when this entity's columns start later in the cursor; at
     * offset 3, for example, title comes from column 6. Nullable columns go through isNull, so a
     * NULL questionId comes back as null rather than 0.
     */
    @Override
    public FeedbackAnswer readEntity(Cursor cursor, int offset) {
        FeedbackAnswer entity = new FeedbackAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // answerId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4), // position
            cursor.getShort(offset + 5) != 0, // isOther
            cursor.getShort(offset + 6) != 0, // selected
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // text
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, FeedbackAnswer entity, int offset) {
        // Builds a fresh entity with the two-argument readEntity and passes it, with the target,
        // to EntityFields.copy, so both read paths decode the columns the same way.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    /**
     * For this table SQLite's row id is the _id value, so an entity inserted with a null id ends
     * up holding its assigned key; rowId 42 becomes answerId 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(FeedbackAnswer entity, long rowId) {
        entity.setAnswerId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedbackAnswer entity) {
        if (entity != null) {
            return entity.getAnswerId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedbackAnswer entity) {
        return entity.getAnswerId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * A single instance is shared by every thread; it is created lazily inside the synchronized
     * block below.
     */
    private Query<FeedbackAnswer> queryFeedbackQuestion_AnswersQuery;

    /** Answers of the given feedback question, built once and reused with a new parameter. */
    public List<FeedbackAnswer> _queryFeedbackQuestion_Answers(Long questionId) {
        // The lock covers only the lazy creation, so two threads cannot both build the query;
        // eq(null) reserves the single parameter that is set at index 0.
        synchronized (this) {
            if (queryFeedbackQuestion_AnswersQuery == null) {
                QueryBuilder<FeedbackAnswer> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.QuestionId.eq(null));
                queryFeedbackQuestion_AnswersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter here
        // cannot clash with another thread running the same query.
        Query<FeedbackAnswer> query = queryFeedbackQuestion_AnswersQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

}
