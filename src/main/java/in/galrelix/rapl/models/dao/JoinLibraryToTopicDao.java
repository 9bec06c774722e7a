/*
 * Maps UserLink objects to the JOIN_LIBRARY_TO_TOPIC table, which pairs a LIBRARY_ID with a
 * TOPIC_ID under its own "_id" key. greenDAO calls bindValues to write these three nullable
 * INTEGER columns, and calls readKey and readEntity to read them back from a Cursor at a given
 * column offset. After an insert, updateKeyAfterInsert puts the generated row id into the entity.
 * getKey and hasKey then answer from that id.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;
import app.dao.EntityFields;
import app.model3.UserLink;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOIN_LIBRARY_TO_TOPIC".
 */
public class JoinLibraryToTopicDao extends AbstractDao<UserLink, Long> {

    public static final String TABLENAME = "JOIN_LIBRARY_TO_TOPIC";

    /**
     * Properties of entity UserLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column order here is the order used by createTable, by the binding code and by the
         * reading code. Moving a property means updating all four places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LibraryId = new Property(1, Long.class, "libraryId", false, "LIBRARY_ID");
        public final static Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
    }

    public JoinLibraryToTopicDao(DaoConfig config) {
        super(config);
    }

    public JoinLibraryToTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_LIBRARY_TO_TOPIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LIBRARY_ID\" INTEGER," + // 1: libraryId
                "\"TOPIC_ID\" INTEGER);"); // 2: topicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_LIBRARY_TO_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLink entity) {
        // Because null fields are skipped rather than bound, this clear is what makes them NULL on
        // a statement that is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id bound, SQLite fills "_id" with a new rowid, since the column is an
            // INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        Long libraryId = entity.getLibraryId();
        if (libraryId != null) {
            // libraryId goes to slot 2, one more than its ordinal of 1.
            stmt.bindLong(2, libraryId);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(3, topicId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLink entity) {
        // Same mapping as the other bindValues overload, so both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long libraryId = entity.getLibraryId();
        if (libraryId != null) {
            stmt.bindLong(2, libraryId);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(3, topicId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Keeps a NULL "_id" as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserLink readEntity(Cursor cursor, int offset) {
        // With offset 4, for example, the id, libraryId and topicId come from cursor columns 4, 5
        // and 6. This lets the row sit inside a wider joined result.
        UserLink entity = new UserLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // libraryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // topicId
        );
        return entity;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, UserLink entity, int offset) {
        // Hands a newly read entity and the caller's entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserLink entity, long rowId) {
        // Fills in the key SQLite generated, for example 12 for the twelfth auto-assigned row, so
        // the entity matches its stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserLink entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserLink entity) {
        // An entity with a null id is treated as having no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
