package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import model.UnseenCounter;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import tk.a_2;
import tk.f_2;

/**
 * DAO for UNSEEN_COUNTER: a key and six nullable counts.
 */
public class UnseenCounterDao extends a_2 {

    public static final String TABLENAME = "UNSEEN_COUNTER";

    public UnseenCounterDao(vk.a_2 daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    protected final boolean B() {
        return true;
    }

    // Columns are read in the order declared by createTable.
    @Override
    public UnseenCounter L(Cursor cursor, int offset) {
        // Every count column is nullable, so each is null-checked. A column with no stored value
        // comes back as a null Integer rather than 0.
        return new UnseenCounter(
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
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Stores the assigned row id back into the entity.
     */
    protected final Long updateKey(UnseenCounter entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public static class Properties {
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        /**
         * Counts are Integer rather than int, which keeps NULL distinct from 0.
         */
        public static final f_2 Topics = new f_2(1, Integer.class, "topics", false, "TOPICS");
        public static final f_2 Surveys = new f_2(2, Integer.class, "surveys", false, "SURVEYS");
        public static final f_2 Files = new f_2(3, Integer.class, "files", false, "FILES");
        public static final f_2 Assessments = new f_2(4, Integer.class, "assessments", false, "ASSESSMENTS");
        public static final f_2 Assignments = new f_2(5, Integer.class, "assignments", false, "ASSIGNMENTS");
        public static final f_2 Paths = new f_2(6, Integer.class, "paths", false, "PATHS");
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKey((UnseenCounter) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (UnseenCounter) entity);
    }

    @Override
    protected void e(DatabaseStatement stmt, Object entity) {
        bindValuesToStatement(stmt, (UnseenCounter) entity);
    }

    @Override
    public Object q(Object entity) {
        return getUnseenCounterKey((UnseenCounter) entity);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No count column is NOT NULL, matching the nullable Integer fields.
        db.e("CREATE TABLE " + constraint + "\"UNSEEN_COUNTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TOPICS\" INTEGER," +
                "\"SURVEYS\" INTEGER," +
                "\"FILES\" INTEGER," +
                "\"ASSESSMENTS\" INTEGER," +
                "\"ASSIGNMENTS\" INTEGER," +
                "\"PATHS\" INTEGER);");
    }

    protected final void bindValues(SQLiteStatement stmt, UnseenCounter entity) {
        // Clearing first keeps the previous entity's counts from filling slots this entity leaves
        // null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null count leaves its parameter unbound, so it is stored as NULL, not 0.
        Integer topics = entity.getTopics();
        if (topics != null) {
            // The Integer is widened to long for binding; reading it back with getInt is lossless
            // because it started as an int.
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
     * Uses the same parameter layout as bindValues.
     */
    protected final void bindValuesToStatement(DatabaseStatement stmt, UnseenCounter entity) {
        stmt.s();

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
     * Returns null for a null entity instead of throwing.
     */
    public Long getUnseenCounterKey(UnseenCounter entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
