/*
 * Maps Question objects to rows of the QUESTION SQLite table through greenDAO's AbstractDao, which
 * drives every read and write through the hooks here. createTable defines six columns whose order
 * must match the Properties ordinals, the 1-based bind indices in both bindValues overloads and
 * the cursor offsets in readEntity. On write each field is bound only when non-null, and Booleans
 * are stored as 1 or 0. On load each column is read back, with NULL becoming null. After an insert
 * the generated row id is written back as the entity's id, and attached entities receive the
 * session held in daoSession.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Question;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION".
 */
public class QuestionDao extends AbstractDao<Question, Long> {

    public static final String TABLENAME = "QUESTION";

    /**
     * Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the field name, whether it is the
         * primary key, and the column name; Id is the key and lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChoiceView = new Property(1, String.class, "choiceView", false, "CHOICE_VIEW");
        public final static Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
        public final static Property Bookmarked = new Property(4, Boolean.class, "bookmarked", false, "BOOKMARKED");
        public final static Property Mastered = new Property(5, Boolean.class, "mastered", false, "MASTERED");
    }

    /**
     * Set only by the two-argument constructor; it stays null when the DAO is built with the
     * config-only constructor, and attachEntity then passes that null on.
     */
    private DaoSession daoSession;

    public QuestionDao(DaoConfig config) {
        super(config);
    }

    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CHOICE_VIEW\" TEXT," + // 1: choiceView
                "\"TOPIC_ID\" INTEGER," + // 2: topicId
                "\"POSITION\" INTEGER," + // 3: position
                "\"BOOKMARKED\" INTEGER," + // 4: bookmarked
                "\"MASTERED\" INTEGER);"); // 5: mastered
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Question entity) {
        // The statement is reused across rows, so old bindings are cleared first; any field
        // skipped below as null then goes in as SQL NULL rather than the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the Property ordinal: id is ordinal 0 and
            // binds at index 1.
            stmt.bindLong(1, id);
        }

        String choiceView = entity.getChoiceView();
        if (choiceView != null) {
            stmt.bindString(2, choiceView);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(3, topicId);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }

        Boolean bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            // true is stored as 1 and false as 0, matching the getShort(...) != 0 read in
            // readEntity.
            stmt.bindLong(5, bookmarked ? 1L: 0L);
        }

        Boolean mastered = entity.getMastered();
        if (mastered != null) {
            stmt.bindLong(6, mastered ? 1L: 0L);
        }
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, for an Android
     * SQLiteStatement; both must keep identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Question entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String choiceView = entity.getChoiceView();
        if (choiceView != null) {
            stmt.bindString(2, choiceView);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(3, topicId);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }

        Boolean bookmarked = entity.getBookmarked();
        if (bookmarked != null) {
            stmt.bindLong(5, bookmarked ? 1L: 0L);
        }

        Boolean mastered = entity.getMastered();
        if (mastered != null) {
            stmt.bindLong(6, mastered ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(Question entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has attached it.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is nonzero when the row
        // sits inside a wider result; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Question readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so with offset 2, choiceView comes from cursor column 3.
        // The Boolean columns read any nonzero value as true: a stored 1 or 2 gives true, and 0
        // gives false.
        Question entity = new Question( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // choiceView
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // topicId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // bookmarked
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // mastered
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Question entity, int offset) {
        // Builds a fresh entity from the row with readEntity(cursor, offset), then passes it and
        // the given entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Question entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is SQLite's row id, so an insert with a null id
        // gets an assigned value, say 42, which is stored on the entity here and returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Question entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Question entity) {
        // Unlike getKey, this needs a non-null entity; a Question whose id is null reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
