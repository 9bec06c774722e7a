/*
 * Maps TopicFilter objects to the one-column TOPIC_FILTER table, whose only data is the _id key.
 * An insert binds the id, or leaves it NULL so that SQLite assigns one, which updateKeyAfterInsert
 * then writes back. Loading builds a TopicFilter from the id and attaches this DAO's session to
 * it.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model3.TopicFilter;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOPIC_FILTER".
*/
public class TopicFilterDao extends AbstractDao {

    public static final String TABLENAME = "TOPIC_FILTER";

    /**
     * Properties of entity TopicFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property: ordinal 0, bound at index 1 and read at cursor offset 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Kept for attachDaoSession, which passes it to each TopicFilter the base class attaches.
     */
    private DaoSession daoSession;

    public TopicFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no other columns, each row holds only its key.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_FILTER\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, long rowId) {
        TopicFilter t = (TopicFilter) entity;
        return applyRowId(t, rowId);
    }

    /** @inheritdoc */
    @Override
    public Object getKey(final Object entity) {
        TopicFilter t = (TopicFilter) entity;
        return getKeyFromEntity(t);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Object entity) {
    	TopicFilter t = (TopicFilter) entity;
        attachDaoSession(t);
    }

    protected final void attachDaoSession(TopicFilter t) {
        // Base class attach runs first, then the TopicFilter receives the session.
        super.attachEntity(t);
        t.attach(daoSession);
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
    	TopicFilter t = (TopicFilter) entity;
        bindValuesToStatement(stmt, t);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
    	TopicFilter t = (TopicFilter) entity;
        bindValuesToDatabaseStatement(stmt, t);
    }

    protected final void bindValuesToStatement(SQLiteStatement stmt, TopicFilter t) {
        // Cleared so that a null id leaves parameter 1 NULL, letting SQLite pick the key, instead
        // of reusing the previous entity's id.
        stmt.clearBindings();
    
        Long id = t.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    protected final void bindValuesToDatabaseStatement(DatabaseStatement stmt, TopicFilter t) {
        // Same binding as bindValuesToStatement, on greenDAO's DatabaseStatement; the two must
        // stay alike.
        stmt.clearBindings();
    
        Long id = t.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Both a null TopicFilter and one without an id give null, which makes hasKey false.
     */
    public Long getKeyFromEntity(TopicFilter t) {
        if(t != null) {
            return t.getId();
        } else {
            return null;
        }
    }

    @Override
    public TopicFilter readEntity(Cursor cursor, int offset) {
        // A NULL _id becomes a null id rather than a number.
        TopicFilter t = new TopicFilter(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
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
    

    protected final Long applyRowId(TopicFilter t, long rowId) {
        // Writes SQLite's row id back into the caller's TopicFilter and returns it as the key.
        t.setId(rowId);
        return rowId;
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Copies a freshly read TopicFilter into the given entity through EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
