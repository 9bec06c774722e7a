/*
 * Stores TopicFilterTranslation rows in TOPIC_FILTER_TRANSLATION, keyed by transId in the _id
 * column and linked to a topic through TOPIC_ID. Binding and reading follow the six-column order
 * of Properties: topicId, title, description and language may be null, and isDefault is stored as
 * 0 or 1. _queryTopicFilter_Translations builds one query on first use and reuses it, binding the
 * topic id on each call, to list a topic's translations with the default ones first. No session is
 * kept and attachEntity is not overridden.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import app.model3.TopicFilterTranslation;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TOPIC_FILTER_TRANSLATION".
*/
public class TopicFilterTranslationDao extends AbstractDao {

    public static final String TABLENAME = "TOPIC_FILTER_TRANSLATION";

    /**
     * Properties of entity TopicFilterTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property is transId, not id, so getKeyFromEntity and applyRowId use getTransId
         * and setTransId.
         */
        public final static Property TransId = new Property(0, Long.class, "transId", true, "_id");
        /**
         * A boxed Long, so a translation may have no topic; the per-topic query filters on this
         * column.
         */
        public final static Property TopicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        /**
         * A primitive boolean held in a NOT NULL column; the query orders by it descending, so
         * rows with 1 come before rows with 0.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built on first use in _queryTopicFilter_Translations and reused afterwards; it is created
     * while synchronized on this DAO.
     */
    private Query topicFilterTranslation_TranslationsQuery;

    /**
     * The session goes only to the base class; no field keeps it.
     */
    public TopicFilterTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_FILTER_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: transId
                "\"TOPIC_ID\" INTEGER," + // 1: topicId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, long rowId) {
        TopicFilterTranslation t = (TopicFilterTranslation) entity;
        return applyRowId(t, rowId);
    }

    /** @inheritdoc */
    @Override
    public Object getKey(final Object entity) {
        TopicFilterTranslation t = (TopicFilterTranslation) entity;
        return getKeyFromEntity(t);
    }

    /** Returns the translations with the given topic id, the default translation first. */
    public List _queryTopicFilter_Translations(Long topicId) {
        // The lock keeps two threads from building the query at the same time; after the first
        // call the null check skips the build.
        synchronized (this) {
            if (topicFilterTranslation_TranslationsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 for the real topic id, which is set on each
                // call. A null topicId therefore matches no rows, since SQL's = never matches
                // NULL.
                queryBuilder.where(Properties.TopicId.eq(null));
                // T is the table alias greenDAO uses in built queries. DESC on IS_DEFAULT puts
                // rows with 1 before rows with 0, and rows that tie have no set order.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                topicFilterTranslation_TranslationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query, so the parameter
        // set here does not disturb other threads using it.
        Query query = topicFilterTranslation_TranslationsQuery.forCurrentThread();
        // Fills the parameter reserved by eq; for topicId 7 the list holds the rows with TOPIC_ID
        // 7, default translation first.
        query.setParameter(0, topicId);
        return query.list();
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
    	TopicFilterTranslation t = (TopicFilterTranslation) entity;
        bindValuesToStatement(stmt, t);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
    	TopicFilterTranslation t = (TopicFilterTranslation) entity;
        bindValuesToDatabaseStatement(stmt, t);
    }

    protected final void bindValuesToStatement(SQLiteStatement stmt, TopicFilterTranslation t) {
        // Cleared first so that null fields, which are skipped, bind as NULL rather than keeping
        // the previous entity's values.
        stmt.clearBindings();
    
        // A null transId leaves _id NULL so that SQLite assigns it.
        Long transId = t.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }
    
        Long topicId = t.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
     
        String title = t.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    
        String description = t.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    
        String language = t.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        // isDefault binds as 1L or 0L at index 6, and readEntity turns it back with getShort != 0.
        stmt.bindLong(6, t.isDefault() ? 1L: 0L);
    }

    /**
     * Repeats the same six bindings for greenDAO's DatabaseStatement; keep it matching
     * bindValuesToStatement.
     */
    protected final void bindValuesToDatabaseStatement(DatabaseStatement stmt, TopicFilterTranslation t) {
        stmt.clearBindings();
    
        Long transId = t.getTransId();
        if (transId != null) {
            stmt.bindLong(1, transId);
        }
    
        Long topicId = t.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
    
        String title = t.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    
        String description = t.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    
        String language = t.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }
        stmt.bindLong(6, t.isDefault() ? 1L: 0L);
    }

    public Long getKeyFromEntity(TopicFilterTranslation t) {
        if(t != null) {
            return t.getTransId();
        } else {
            return null;
        }
    }

    @Override
    public TopicFilterTranslation readEntity(Cursor cursor, int offset) {
        // Values are read at offset + ordinal in Properties order, and each nullable column is
        // checked with isNull so that NULL comes back as null.
        TopicFilterTranslation t = new TopicFilterTranslation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // transId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // topicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return t;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    protected final Long applyRowId(TopicFilterTranslation t, long rowId) {
        // Stores the row id as transId, the field this DAO treats as the key.
        t.setTransId(rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False for a translation whose transId is still null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a new TopicFilterTranslation from the row and passes it with the given entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
