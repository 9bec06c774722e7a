/*
 * Maps ContentCounter objects to the UNSEEN_COUNTER table. Each row holds an _id and six nullable
 * integer counts: topics, surveys, files, assessments, assignments and paths. readEntity and the
 * two bind methods convert by column position, and in both directions an absent count stays NULL
 * rather than becoming 0. After an insert, the row id is written back into the entity through
 * setId.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.ContentCounter;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class UnseenCounterDao extends AbstractDao {

    public static final String TABLENAME = "UNSEEN_COUNTER";

    public UnseenCounterDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public ContentCounter readEntity(Cursor cursor, int offset) {
        // Every count column is nullable and is checked with isNull first, so a NULL count yields
        // a null Integer, not 0.
        return new ContentCounter(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)
        );
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Puts the SQLite row id into the entity after insert and returns it as the key.
     */
    protected final Long updateKey(ContentCounter entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        /**
         * Ordinals follow the column order used by createTable, readEntity and the bind methods.
         * The counts are Integer, so each can be absent.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Topics = new Property(1, Integer.class, "topics", false, "TOPICS");
        public static final Property Surveys = new Property(2, Integer.class, "surveys", false, "SURVEYS");
        public static final Property Files = new Property(3, Integer.class, "files", false, "FILES");
        public static final Property Assessments = new Property(4, Integer.class, "assessments", false, "ASSESSMENTS");
        public static final Property Assignments = new Property(5, Integer.class, "assignments", false, "ASSIGNMENTS");
        public static final Property Paths = new Property(6, Integer.class, "paths", false, "PATHS");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((ContentCounter) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ContentCounter) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (ContentCounter) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getUnseenCounterKey((ContentCounter) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat create is a no-op; with false, execSQL fails if the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, which matches the null checks in readEntity and in both bind
        // methods.
        db.execSQL("CREATE TABLE " + constraint + "\"UNSEEN_COUNTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TOPICS\" INTEGER," +
                "\"SURVEYS\" INTEGER," +
                "\"FILES\" INTEGER," +
                "\"ASSESSMENTS\" INTEGER," +
                "\"ASSIGNMENTS\" INTEGER," +
                "\"PATHS\" INTEGER);");
    }

    protected final void bindValues(SQLiteStatement stmt, ContentCounter entity) {
        // Cleared first because null counts are left unbound and must become NULL rather than keep
        // an earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns a rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer topics = entity.getTopics();
        if (topics != null) {
            // The Integer unboxes and widens to long; e.g. 4 unseen topics binds 4 at index 2,
            // while null binds nothing.
            stmt.bindLong(2, topics);
        }

        Integer surveys = entity.getSurveys();
        if (surveys != null) {
            stmt.bindLong(3, surveys);
        }

        Integer files = entity.getFiles();
        if (files != null) {
            stmt.bindLong(4, files);
        }

        Integer assessments = entity.getAssessments();
        if (assessments != null) {
            stmt.bindLong(5, assessments);
        }

        Integer assignments = entity.getAssignments();
        if (assignments != null) {
            stmt.bindLong(6, assignments);
        }

        Integer paths = entity.getPaths();
        if (paths != null) {
            stmt.bindLong(7, paths);
        }
    }

    protected final void bindValuesToStatement(DatabaseStatement stmt, ContentCounter entity) {
        // Same binding for greenDAO's DatabaseStatement; change both overloads together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer topics = entity.getTopics();
        if (topics != null) {
            stmt.bindLong(2, topics);
        }

        Integer surveys = entity.getSurveys();
        if (surveys != null) {
            stmt.bindLong(3, surveys);
        }

        Integer files = entity.getFiles();
        if (files != null) {
            stmt.bindLong(4, files);
        }

        Integer assessments = entity.getAssessments();
        if (assessments != null) {
            stmt.bindLong(5, assessments);
        }

        Integer assignments = entity.getAssignments();
        if (assignments != null) {
            stmt.bindLong(6, assignments);
        }

        Integer paths = entity.getPaths();
        if (paths != null) {
            stmt.bindLong(7, paths);
        }
    }

    /**
     * A null entity gives null; otherwise the id, which stays null until set.
     */
    public Long getUnseenCounterKey(ContentCounter entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when a non-null id is present; a null entity gives false.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reuses the two-argument readEntity and copies its result into the given object, so both
        // read paths share one column mapping.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
