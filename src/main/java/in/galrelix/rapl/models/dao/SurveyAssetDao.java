/*
 * Maps SurveyAsset objects to rows of the SURVEY_ASSET table for greenDAO's AbstractDao. It
 * creates the table, binds an entity's ten fields to statement parameters for writes, turns cursor
 * rows back into entities, and copies the generated row id into a new entity after insert. Column
 * order is shared by Properties, createTable, both bind methods and readEntity, so adding or
 * moving a column means changing all of them together. The DAO keeps the session it was built with
 * and hands it to each entity passed to attachEntity. It also caches one lazily built query that
 * finds assets by question id.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.survey2.SurveyAsset;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SURVEY_ASSET".
*/
public class SurveyAssetDao extends AbstractDao {

    /**
     * Table name; createTable writes the same name as a literal in its SQL, so the two must stay
     * equal.
     */
    public static final String TABLENAME = "SURVEY_ASSET";

    /**
     * Properties of entity SurveyAsset.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. That ordinal is the column position in
         * the table and the cursor offset in readEntity, and it is one less than the parameter
         * index in the bind methods (ordinal 0 binds to index 1). Only Id is the primary key,
         * mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SurveyId = new Property(1, Long.class, "surveyId", false, "SURVEY_ID");
        public final static Property QuestionId = new Property(2, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property ChoiceId = new Property(3, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property UniqueId = new Property(5, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Extension = new Property(7, String.class, "extension", false, "EXTENSION");
        public final static Property MimeType = new Property(8, String.class, "mimeType", false, "MIME_TYPE");
        /**
         * Stored as an INTEGER count of milliseconds since the epoch, not as text.
         */
        public final static Property CreatedAt = new Property(9, java.util.Date.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Session received at construction; attachEntity passes it to each entity it attaches.
     */
    private DaoSession daoSession;

    public SurveyAssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid. With ifNotExists false the
        // statement fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting a NULL id gets a fresh
        // id, which updateKeyAfterInsert then stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_ASSET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SURVEY_ID\" INTEGER," + // 1: surveyId
                "\"QUESTION_ID\" INTEGER," + // 2: questionId
                "\"CHOICE_ID\" INTEGER," + // 3: choiceId
                "\"NAME\" TEXT," + // 4: name
                "\"UNIQUE_ID\" TEXT," + // 5: uniqueId
                "\"TYPE\" TEXT," + // 6: type
                "\"EXTENSION\" TEXT," + // 7: extension
                "\"MIME_TYPE\" TEXT," + // 8: mimeType
                "\"CREATED_AT\" INTEGER);"); // 9: createdAt
    }

    /**
     * Fills parameters 1 to 10 in column order for insert and update statements; a null field is
     * skipped, so its parameter stays NULL.
     */
    protected final void bindStatement(SQLiteStatement stmt, SurveyAsset entity) {
        // The statement is reused between entities, so old values are cleared first. Without this,
        // a null field would keep the previous entity's bound value.
        stmt.clearBindings();
 
        // A null asset id leaves _id unbound, which makes an insert assign a new rowid.
        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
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
            // Example: a createdAt 1000 ms after the epoch is written as 1000, and readEntity
            // turns it back with new Date(1000).
            stmt.bindLong(10, createdAt.getTime());
        }
    }

    // Untyped entry point of the base class for binding a SQLite statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (SurveyAsset) entity);
    }

    /**
     * Same bindings as bindStatement, for greenDAO's DatabaseStatement wrapper; keep both methods
     * in step when a column changes.
     */
    protected final void bindDatabaseStatement(DatabaseStatement stmt, SurveyAsset entity) {
        stmt.clearBindings();
 
        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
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

    // Untyped entry point of the base class for binding a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatement(stmt, (SurveyAsset) entity);
    }

    protected final void attachEntity(SurveyAsset entity) {
        // Base registration runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    // Untyped entry point of the base class for attaching an entity.
    @Override
    protected void attachEntity(Object entity) {
        attachEntity((SurveyAsset) entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL key gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override    
    public SurveyAsset readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong or getString on a NULL column
        // would not give null and the entity could not tell an absent value apart.
        SurveyAsset entity = new SurveyAsset( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // surveyId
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
    
    protected final Long updateKeyAfterInsert(SurveyAsset entity, long rowId) {
        // Receives the rowid SQLite assigned on insert; stored in the asset id, so getKey returns
        // it from then on.
        entity.setAssetId(rowId);
        return rowId;
    }

    // Untyped entry point of the base class for storing the new row id.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((SurveyAsset) entity, rowId);
    }
    
    public Long getKey(SurveyAsset entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAssetId();
        } else {
            return null;
        }
    }

    // Untyped entry point of the base class for reading the key.
    @Override
    public Object getKey(Object entity) {
        return getKey((SurveyAsset) entity);
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update the rows of existing entities by their key.
        return true;
    }

    /** Queries the assets that belong to the given question. */
    public List findByQuestionId(Long questionId) {
        // The query is built once and shared; synchronizing on the DAO keeps two threads from
        // building it at the same time.
        synchronized (this) {
            if (questionIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only sets up a placeholder parameter; the real question id is supplied
                // on each call through setParameter(0, ...).
                queryBuilder.where(Properties.QuestionId.eq(null));
                questionIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting its parameter
        // does not disturb another thread's call.
        Query query = questionIdQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

    /**
     * Cached query for findByQuestionId; null until the first call builds it.
     */
    private Query questionIdQuery;

    /**
     * An entity counts as stored only when its asset id is non-null; a null entity also gives
     * false.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads the row into a new instance, then passes it and the target entity to
        // EntityFields.copy, so this path uses the same column order as readEntity.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
