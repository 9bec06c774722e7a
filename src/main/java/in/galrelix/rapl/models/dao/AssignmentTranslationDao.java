/*
 * Maps six-column AssignmentTranslation rows to objects for greenDAO's AbstractDao, keyed by
 * getTransId, with assignmentId linking each row to a parent assignment. bindValues writes
 * parameters 1–6 in Property order, readEntity reads them back from consecutive cursor columns
 * starting at an offset, and updateKeyAfterInsert stores the row id SQLite assigns. at_Assignment
 * lists one assignment's translations through a query built once, cached in a field, and reused
 * per thread with a new parameter on each call.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.assignment.AssignmentTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ASSIGNMENT_TRANSLATION".
*/
public class AssignmentTranslationDao extends AbstractDao<AssignmentTranslation, Long> {

    public static final String TABLENAME = "ASSIGNMENT_TRANSLATION";

    /**
     * Properties of entity AssignmentTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the cursor offsets and, plus one, the bind indexes. AssignmentId (ordinal
         * 1) is the parent's id, not this row's key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssignmentId = new Property(1, Long.class, "assignmentId", false, "ASSIGNMENT_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property IsDefault = new Property(5, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Null until the first at_Assignment call, which builds it under the DAO's monitor.
     */
    private Query<AssignmentTranslation> assignment_AssignmentQuery;

    public AssignmentTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both create methods produce the same six-column table, differing only in spacing in the
        // SQL. With ifNotExists false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGNMENT_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ASSIGNMENT_ID\" INTEGER," + // 1: assignmentId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IS_DEFAULT\" INTEGER NOT NULL);"); // 5: isDefault
    }

    /** Creates the underlying database table. */
    public static void createAssignmentTranslationTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSIGNMENT_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSIGNMENT_ID\" INTEGER," + // 1: assignmentId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 5: isDefault
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssignmentTranslation entity) {
        // Statements are reused, so clearing makes each skipped null field bind as NULL rather
        // than as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assignmentId = entity.getAssignmentId();
        // A null assignmentId stores NULL, and at_Assignment never returns such a row, because its
        // equality test cannot match NULL.
        if (assignmentId != null) {
            stmt.bindLong(2, assignmentId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // Always bound as 1 or 0, since IS_DEFAULT is NOT NULL.
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssignmentTranslation entity) {
        stmt.clearBindings();
 
        Long id = entity.getTransId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assignmentId = entity.getAssignmentId();
        if (assignmentId != null) {
            stmt.bindLong(2, assignmentId);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.isDefault() ? 1L: 0L);
    }

    @Override
    public Long getKey(AssignmentTranslation entity) {
        if(entity != null) {
            // The key is getTransId. getAssignmentId holds the parent assignment's id instead.
            return entity.getTransId();
        } else {
            return null;
        }
    }

    @Override
    public AssignmentTranslation readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong or getString on NULL
        // would not reliably give null. IS_DEFAULT is read as a short and compared with 0.
        AssignmentTranslation entity = new AssignmentTranslation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assignmentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.getShort(offset + 5) != 0 // isDefault
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    protected final Long updateKeyAfterInsert(AssignmentTranslation entity, long rowId) {
        // Writes back the assigned rowid so getKey and later updates see it.
        entity.setTransId(rowId);
        return rowId;
    }
    
    /** Returns the translations of the given assignment, default translations first. */
    public List<AssignmentTranslation> at_Assignment(Long assignmentId) {
        // The lock stops two threads from building and assigning the cached query at the same
        // time; after that the field is only read.
        synchronized (this) {
            if (assignment_AssignmentQuery == null) {
                QueryBuilder<AssignmentTranslation> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its value is set on each call below.
                queryBuilder.where(Properties.AssignmentId.eq(null));
                // T is the alias the builder gives this table. Sorting the 0/1 column in
                // descending order puts IS_DEFAULT 1 first; e.g. flags 0,1,0 come back as 1,0,0,
                // with no set order among equal flags.
                queryBuilder.orderRaw("T.'IS_DEFAULT' DESC");
                assignment_AssignmentQuery = queryBuilder.build();
            }
        }
        Query<AssignmentTranslation> query = assignment_AssignmentQuery.forCurrentThread();
        // Parameter 0 is set on each call, on the object forCurrentThread() returned rather than on the cached
        // query.
        query.setParameter(0, assignmentId);
        return query.list();
    }

    @Override
    protected boolean hasKey(AssignmentTranslation entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, AssignmentTranslation entity, int offset) {
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
