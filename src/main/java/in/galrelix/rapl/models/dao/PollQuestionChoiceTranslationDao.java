/*
 * Maps PollChoiceTranslation entities to the POLL_QUESTION_CHOICE_TRANSLATION SQLite table for
 * greenDAO's AbstractDao. Each row holds one language's text and hint for a choice, linked by
 * CHOICE_ID, plus an IS_DEFAULT flag. bindValues writes rows, readEntity and readKey rebuild them
 * from a cursor, and updateKeyAfterInsert stores the new row id. The Properties ordinals, the
 * CREATE TABLE order, the bind indexes and the cursor offsets must stay aligned. findByChoiceId
 * reuses one lazily built query and rebinds the choice id on each call.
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

import models.PollChoiceTranslation;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "POLL_QUESTION_CHOICE_TRANSLATION".
*/
public class PollQuestionChoiceTranslationDao extends AbstractDao<PollChoiceTranslation, Long> {

    public static final String TABLENAME = "POLL_QUESTION_CHOICE_TRANSLATION";

    /**
     * Properties of entity PollChoiceTranslation.<br/>
     * Properties point to a DB column and make it possible to build type-safe queries.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset+n and bound at index n+1; for example, Hint (4) is
         * read at offset+4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChoiceId = new Property(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Choice = new Property(3, String.class, "choice", false, "CHOICE");
        public final static Property Hint = new Property(4, String.class, "hint", false, "HINT");
        /**
         * Stored as INTEGER 1 or 0; findByChoiceId sorts on it so default rows come first.
         */
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }


    /**
     * Created on the first findByChoiceId call under synchronized(this) and shared by all later
     * calls.
     */
    private Query<PollChoiceTranslation> findByChoiceIdQuery;

    public PollQuestionChoiceTranslationDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts CREATE TABLE IF NOT EXISTS, so calling it
        // for an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text columns and CHOICE_ID accept NULL; IS_DEFAULT is the only NOT NULL column.
        // "_id" INTEGER PRIMARY KEY aliases the rowid, so a NULL id gets one assigned on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"POLL_QUESTION_CHOICE_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"CHOICE\" TEXT," + // 3: choice
                "\"HINT\" TEXT," + // 4: hint
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PollChoiceTranslation entity) {
        // Clearing sets every parameter to NULL first, so any null field skipped below is written
        // as NULL instead of a value left over from the previous entity on the reused statement.
        stmt.clearBindings();

        // The key comes from getTranslationId; leaving it unbound when null lets SQLite pick the
        // row id.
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

        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(4, choice);
        }

        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(5, hint);
        }
        // A true isDefault is stored as 1 and false as 0, which the DESC ordering in
        // findByChoiceId relies on.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's Database wrapper; the two must change
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PollChoiceTranslation entity) {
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

        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(4, choice);
        }

        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(5, hint);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }
    
    @Override
    public PollChoiceTranslation readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Every nullable column is checked with isNull so that
        // NULL comes back as null, not as 0 or an empty value, and IS_DEFAULT's 0/1 becomes
        // false/true.
        PollChoiceTranslation entity = new PollChoiceTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // choiceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // choice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hint
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the same offset as readEntity, giving null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /** Translations of the given choice, default translation first. */
    public List findByChoiceId(Long choiceId) {
        // The lock lets only one thread create the shared query. eq(null) reserves parameter 0 for
        // the id bound below, and T is the query builder's alias for the table. Sorting IS_DEFAULT
        // descending puts rows flagged 1 before rows flagged 0; for flags 0, 1, 0 the flagged row
        // is first, and SQL leaves the order among equal flags unspecified.
        synchronized (this) {
            if (findByChoiceIdQuery == null) {
                QueryBuilder<PollChoiceTranslation> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChoiceId.eq(null));
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                findByChoiceIdQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so setting the parameter cannot disturb a
        // concurrent call.
        Query<PollChoiceTranslation> query = findByChoiceIdQuery.forCurrentThread();
        // A null choiceId binds NULL, which "= NULL" never matches, so the list comes back empty.
        query.setParameter(0, choiceId);
        return query.list();
    }

    @Override
    protected Long updateKeyAfterInsert(PollChoiceTranslation entity, long rowId) {
        // Writes SQLite's row id back into the entity; rowId 5 makes getTranslationId() return 5.
        entity.setTranslationId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PollChoiceTranslation entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getTranslationId() : null;
    }

    @Override
    protected boolean hasKey(PollChoiceTranslation entity) {
        // A non-null id means the row exists; the base class's save uses this to pick update
        // rather than insert.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, PollChoiceTranslation entity, int offset) {
        // Builds a new entity with readEntity(cursor, offset) and hands it with the target to
        // EntityFields.copy, so both read paths share one column mapping.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
