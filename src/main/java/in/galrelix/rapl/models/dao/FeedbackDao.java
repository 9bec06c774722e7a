/*
 * Persists Feedback objects in the FEEDBACK table through greenDAO's AbstractDao. It writes the
 * id, texts, an acknowledgement flag and a submission date, and rebuilds entities from cursor rows
 * on read. Dates travel as epoch milliseconds in an INTEGER column, and booleans as 1 or 0. The
 * nullable Long id lets SQLite assign row ids, which updateKeyAfterInsert copies back.
 * attachEntity hands each attached entity the DaoSession kept from the two-argument constructor.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.acknowledgement.Feedback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEEDBACK".
 */
public class FeedbackDao extends AbstractDao<Feedback, Long> {

    public static final String TABLENAME = "FEEDBACK";

    /**
     * Properties of entity Feedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property AcknowledgementRequired = new Property(3, boolean.class, "acknowledgementRequired", false, "ACKNOWLEDGEMENT_REQUIRED");
        /**
         * A Date property maps to an INTEGER column: bindValues writes getTime(), and readEntity
         * wraps the long in a new Date.
         */
        public final static Property SubmissionDate = new Property(4, java.util.Date.class, "submissionDate", false, "SUBMISSION_DATE");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity passes null to the entity.
     */
    private DaoSession daoSession;

    public FeedbackDao(DaoConfig config) {
        super(config);
    }

    public FeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SUBMISSION_DATE is nullable, while ACKNOWLEDGEMENT_REQUIRED is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDBACK\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"ACKNOWLEDGEMENT_REQUIRED\" INTEGER NOT NULL," + // 3: acknowledgementRequired
                "\"SUBMISSION_DATE\" INTEGER);"); // 4: submissionDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDBACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Feedback entity) {
        // Clearing the reused statement first makes every skipped null field bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        // Always bound: true binds 1 to parameter 4, false binds 0.
        stmt.bindLong(4, entity.isAcknowledgementRequired() ? 1L: 0L);

        // Stored as milliseconds since the epoch; for example, new Date(1500) binds 1500, and a
        // null date leaves parameter 5 NULL.
        java.util.Date submissionDate = entity.getSubmissionDate();
        if (submissionDate != null) {
            stmt.bindLong(5, submissionDate.getTime());
        }
    }

    /**
     * Binds the same parameters in the same order as the DatabaseStatement overload; change both
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Feedback entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        stmt.bindLong(4, entity.isAcknowledgementRequired() ? 1L: 0L);

        java.util.Date submissionDate = entity.getSubmissionDate();
        if (submissionDate != null) {
            stmt.bindLong(5, submissionDate.getTime());
        }
    }

    @Override
    protected final void attachEntity(Feedback entity) {
        super.attachEntity(entity);
        // Passes the stored session to the entity after the base-class call.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Feedback readEntity(Cursor cursor, int offset) {
        // A NULL SUBMISSION_DATE becomes a null Date rather than the epoch; a stored 1500 becomes
        // new Date(1500). The flag is non-zero for true.
        Feedback entity = new Feedback( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.getShort(offset + 3) != 0, // acknowledgementRequired
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // submissionDate
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Feedback entity, int offset) {
        // Builds a fresh entity and passes it with the caller's instance to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(Feedback entity, long rowId) {
        // Gives a newly inserted feedback row's entity the id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Feedback entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Feedback entity) {
        // A null id marks unsaved feedback; a null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows refreshing existing instances through the three-argument
        // readEntity.
        return true;
    }

}
