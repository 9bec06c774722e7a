package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.ChoiceTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "CHOICE_TRANSLATION".
*/
public class ChoiceTranslationDao extends a_2 {

    /**
     * Table name used by the CREATE TABLE statement below; both must stay in step.
     */
    public static final String TABLENAME = "CHOICE_TRANSLATION";

    /**
     * Properties of entity ChoiceTranslation.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each property is its column index. It must match the CREATE TABLE
         * order, the bind position minus one, and the cursor offset. For example, ChoiceId is
         * index 1, bound at position 2 and read at offset + 1.
         */
        public final static tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public final static tk.f_2 ChoiceId = new tk.f_2(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static tk.f_2 Language = new tk.f_2(2, String.class, "language", false, "LANGUAGE");
        public final static tk.f_2 Choice = new tk.f_2(3, String.class, "choice", false, "CHOICE");
        public final static tk.f_2 Rationale = new tk.f_2(4, String.class, "rationale", false, "RATIONALE");
        public final static tk.f_2 IsDefault = new tk.f_2(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Built once, lazily and under the DAO's lock, in findByChoiceId, then reused on every call.
     */
    private f_2 choiceQuery;

    public ChoiceTranslationDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds on a database that already has the table instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.e("CREATE TABLE " + constraint + "\"CHOICE_TRANSLATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"CHOICE\" TEXT," + // 3: choice
                "\"RATIONALE\" TEXT," + // 4: rationale
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    protected final void bindValues(SQLiteStatement stmt, ChoiceTranslation entity) {
        // Null fields are skipped rather than bound, so clearing first makes them go in as NULL.
        // Without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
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
 
        String rationale = entity.getRationale();
        if (rationale != null) {
            stmt.bindString(5, rationale);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. It is always bound
        // because IS_DEFAULT is NOT NULL.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    /**
     * Same field-to-position mapping as bindValues; a column change must be made in both.
     */
    protected final void bindDatabaseValues(c_2 stmt, ChoiceTranslation entity) {
        stmt.s();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.l(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.l(2, choiceId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.f(3, language);
        }
 
        String choice = entity.getChoice();
        if (choice != null) {
            stmt.f(4, choice);
        }
 
        String rationale = entity.getRationale();
        if (rationale != null) {
            stmt.f(5, rationale);
        }
        stmt.l(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChoiceTranslation L(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. offset is where this entity's columns
        // start in the row, so with offset 3 the id comes from column 3. Any non-zero IS_DEFAULT
        // reads as true.
        ChoiceTranslation entity = new ChoiceTranslation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // choiceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // choice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rationale
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(ChoiceTranslation entity, long rowId) {
        // The _id column is INTEGER PRIMARY KEY, so SQLite's row id is the key value; storing it
        // keeps the entity in step with its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(ChoiceTranslation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKeyAfterInsert((ChoiceTranslation) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ChoiceTranslation) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindDatabaseValues(stmt, (ChoiceTranslation) entity);
    }

    @Override
    public Object q(Object entity) {
        return getKey((ChoiceTranslation) entity);
    }
    
    /** Translations of the given choice, the default one first. */
    public List findByChoiceId(Long choiceId) {
        // Only building the shared template is locked, so concurrent first calls build it once.
        // choiceId is set on the query returned by f(), not on choiceQuery directly.
        synchronized (this) {
            if (choiceQuery == null) {
                g_2 queryBuilder = K();
                // null is only a placeholder; the real choiceId is set as parameter 0 on each
                // call.
                queryBuilder.w(Properties.ChoiceId.a(null));
                // Sorts IS_DEFAULT 1 ahead of 0, so the default translation comes first. The raw
                // text relies on this table having the alias T in the generated query.
                queryBuilder.u("T.'IS_DEFAULT' DESC");
                choiceQuery = queryBuilder.d();
            }
        }
        f_2 query = choiceQuery.f();
        query.h(0, choiceId);
        return query.g();
    }

}
