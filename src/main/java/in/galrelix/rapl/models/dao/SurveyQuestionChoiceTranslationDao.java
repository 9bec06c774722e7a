/*
 * Stores ChoiceTranslation objects in the SURVEY_QUESTION_CHOICE_TRANSLATION table, one row per
 * translation, linked to a choice by CHOICE_ID. bindValues turns an entity into statement bindings
 * following the Properties ordinals, and readEntity rebuilds an entity from a cursor in the same
 * column order. Once an insert returns, updateKeyAfterInsert copies the assigned rowid into the
 * entity's translation id. queryByChoiceId lazily builds one shared query and runs a per-thread
 * copy of it for each lookup.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.survey2.ChoiceTranslation;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SURVEY_QUESTION_CHOICE_TRANSLATION".
*/
public class SurveyQuestionChoiceTranslationDao extends AbstractDao {

    public static final String TABLENAME = "SURVEY_QUESTION_CHOICE_TRANSLATION";

    /**
     * Properties of entity ChoiceTranslation.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (first argument) ties each property to its bind slot (ordinal + 1) and its
         * cursor column (offset + ordinal). LANGUAGE, CHOICE and HINT are TEXT and may be NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChoiceId = new Property(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Choice = new Property(3, String.class, "choice", false, "CHOICE");
        public final static Property Hint = new Property(4, String.class, "hint", false, "HINT");
        /**
         * Stored as INTEGER 1 or 0. queryByChoiceId sorts on this column.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    };

    /**
     * Stays null until the first queryByChoiceId call builds it; after that every call reuses it.
     */
    private Query translationsQuery;

    public SurveyQuestionChoiceTranslationDao(DaoConfig config, DaoSession daoSession) {
        // The session is only passed to the base class and is not kept here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked, so a repeat call succeeds only in that mode.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. IS_DEFAULT is the only NOT NULL column besides the key,
        // which SQLite fills with a rowid when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_QUESTION_CHOICE_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"CHOICE\" TEXT," + // 3: choice
                "\"HINT\" TEXT," + // 4: hint
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    protected final void bindValues(DatabaseStatement stmt, ChoiceTranslation entity) {
        // Clearing stops a reused statement from carrying over an earlier entity's strings or ids
        // into slots this entity leaves unbound. Those slots are then written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getTranslationId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        // The CHOICE column is filled from getChoiceText().
        String choice = entity.getChoiceText();
        if (choice != null) {
            stmt.bindString(4, choice);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(5, hint);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Must bind the same slots as the DatabaseStatement overload above; a change to one belongs in
     * both.
     */
    protected final void bindValues(SQLiteStatement stmt, ChoiceTranslation entity) {
        stmt.clearBindings();
 
        Long id = entity.getTranslationId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String choice = entity.getChoiceText();
        if (choice != null) {
            stmt.bindString(4, choice);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(5, hint);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    public Long getKey(ChoiceTranslation entity) {
        // Returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getTranslationId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ChoiceTranslation readEntity(Cursor cursor, int offset) {
        // Each TEXT column is checked for NULL before being read, so absent strings stay null.
        // IS_DEFAULT is true for any non-zero value. Example: (4, 9, NULL, NULL, NULL, 0) gives id
        // 4, choiceId 9, three null strings and isDefault false.
        ChoiceTranslation entity = new ChoiceTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // choiceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // choice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hint
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(ChoiceTranslation entity, long rowId) {
        // Writes the SQLite-assigned rowid into the entity so it can be updated or deleted by key
        // later.
        entity.setTranslationId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
		// The base class passes Object, so this override and the ones below cast to
		// ChoiceTranslation; any other type throws ClassCastException.
		updateKeyAfterInsert((ChoiceTranslation) entity, rowId);
        return rowId;
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
		bindValues(statement, (ChoiceTranslation) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
		bindValues(statement, (ChoiceTranslation) entity);
    }

    @Override
    public Object getKey(Object entity) {
		return getKey((ChoiceTranslation) entity);
    }
        
    /** Returns the translations of the given choice, the default one first. */
    public List queryByChoiceId(Long choiceId) {
        // Only the lazy build is synchronised, so the query is created once even under concurrent
        // first calls.
        synchronized (this) {
            if (translationsQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder that setParameter replaces with
                // the choice id.
                queryBuilder.where(Properties.ChoiceId.eq(null));
                // DESC puts rows with IS_DEFAULT 1 before rows with 0. The order among rows with
                // equal IS_DEFAULT is not fixed by this clause.
                queryBuilder.orderRaw("T." + '\'' + "IS_DEFAULT" + '\'' + " DESC");
                translationsQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own instance from forCurrentThread, so concurrent callers with
        // different choice ids do not overwrite each other's parameter.
        Query query = translationsQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A null key means the entity has no stored row yet.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a new entity from the row and lets EntityFields.copy move its fields into the
        // given target.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
