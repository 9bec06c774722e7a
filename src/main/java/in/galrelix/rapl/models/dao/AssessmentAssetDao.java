/*
 * Maps Asset objects to rows of the ASSESSMENT_ASSET table through greenDAO's AbstractDao. Writes
 * go through bindValues, which puts each field at a fixed statement index. Reads go through
 * readEntity, which takes the same fields back from a cursor at the same positions. Because of
 * this, the column order in createTable, the Properties ordinals, the bind indices and the cursor
 * offsets must stay in step. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert, and loaded entities receive the session through attachEntity. Two cached
 * queries return the assets of one question or of one choice.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model2.Asset;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Query;

/**
 * DAO for table "ASSESSMENT_ASSET".
 */
public class AssessmentAssetDao extends AbstractDao<Asset, Long> {

    public static final String TABLENAME = "ASSESSMENT_ASSET";

    /**
     * Properties of entity Asset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in readEntity (offset + ordinal),
         * and is one less than its bind index in bindValues; Id is the key property and maps to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        public final static Property QuestionId = new Property(2, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property ChoiceId = new Property(3, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property UniqueId = new Property(5, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Extension = new Property(7, String.class, "extension", false, "EXTENSION");
        public final static Property MimeType = new Property(8, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property CreatedAt = new Property(9, java.util.Date.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    public AssessmentAssetDao(DaoConfig config) {
        super(config);
    }

    public AssessmentAssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order defines the positions used everywhere else in the class. With
        // ifNotExists false, SQLite fails on an existing table instead of skipping it. _id INTEGER
        // PRIMARY KEY is SQLite's row id, so a NULL inserted there gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_ASSET\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"QUESTION_ID\" INTEGER," + // 2: questionId
                "\"CHOICE_ID\" INTEGER," + // 3: choiceId
                "\"NAME\" TEXT," + // 4: name
                "\"UNIQUE_ID\" TEXT," + // 5: uniqueId
                "\"TYPE\" TEXT," + // 6: type
                "\"EXTENSION\" TEXT," + // 7: extension
                "\"MIME_TYPE\" TEXT," + // 8: mimeType
                "\"CREATED_AT\" INTEGER);"); // 9: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSESSMENT_ASSET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Asset entity) {
        // The statement is reused across entities, so its bindings are cleared first. Every field
        // skipped below because it is null is then written as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the row id, which
        // updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(4, choiceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(6, uniqueId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(8, extension);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        // Dates are stored as epoch milliseconds: a Date whose getTime() is 1500 is bound as 1500,
        // and readEntity rebuilds it with new Date(1500).
        if (createdAt != null) {
            stmt.bindLong(10, createdAt.getTime());
        }
    }

    /**
     * Same mapping for a plain Android statement; any change to the columns must be made in both
     * bindValues methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Asset entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(4, choiceId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(6, uniqueId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(8, extension);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(10, createdAt.getTime());
        }
    }

    @Override
    protected final void attachEntity(Asset entity) {
        // The base bookkeeping runs first, then the entity receives the session through its own
        // attach method.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a row's key can be checked without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Asset readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row, so the same code works
        // when they follow other columns. Each nullable column is tested with isNull first,
        // because getLong and getString cannot report NULL as null through a primitive.
        Asset entity = new Asset( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // choiceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uniqueId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extension
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mimeType
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // createdAt
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Asset entity, int offset) {
        // Builds a fresh entity from the row and passes it, with the target, to EntityFields.copy,
        // so this overload decodes columns exactly as the one above does.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Asset entity, long rowId) {
        // Called by the base class after an insert with the row id SQLite assigned; storing it
        // lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Asset entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Asset entity) {
        // Unlike getKey, this needs a non-null entity; an Asset with no id yet returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities may be changed in place, such as having
        // their id set after insert.
        return true;
    }

    /**
     * Built on first use by queryQuestionAssets and shared by all threads after that.
     */
    private Query<Asset> queryQuestionAssetsQuery;

    /** Assets of the given question, built once and reused with a new parameter. */
    public List<Asset> queryQuestionAssets(Long questionId) {
        // Locking on the DAO ensures only one thread builds the query; without the lock, two
        // threads could each build and assign their own.
        synchronized (this) {
            if (queryQuestionAssetsQuery == null) {
                QueryBuilder<Asset> queryBuilder = queryBuilder();
                // eq(null) only reserves the single parameter, index 0, which is filled in on
                // every call.
                queryBuilder.where(Properties.QuestionId.eq(null));
                queryQuestionAssetsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here cannot change a query another thread is running.
        Query<Asset> query = queryQuestionAssetsQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

    private Query<Asset> queryChoiceAssetsQuery;

    /** Assets of the given choice, built once and reused with a new parameter. */
    public List<Asset> queryChoiceAssets(Long choiceId) {
        // Same build-once pattern as queryQuestionAssets, with its own cached query, matching
        // CHOICE_ID instead of QUESTION_ID.
        synchronized (this) {
            if (queryChoiceAssetsQuery == null) {
                QueryBuilder<Asset> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChoiceId.eq(null));
                queryChoiceAssetsQuery = queryBuilder.build();
            }
        }
        // The thread-local copy gets the choice id as parameter 0 before listing.
        Query<Asset> query = queryChoiceAssetsQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        return query.list();
    }

}
