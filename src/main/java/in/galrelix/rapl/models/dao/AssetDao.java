/*
 * Maps Asset objects to rows of the ASSET table through greenDAO's AbstractDao. An asset carries
 * nullable links to a user, a question, a choice and a rationale. Properties fixes each column's
 * position, and createTable, both bindValues overloads and readEntity follow that same order.
 * Inserted or loaded entities receive the shared DaoSession in attachEntity, and
 * updateKeyAfterInsert gives them their new row id. findByChoiceId, findByRationaleId and
 * findByQuestionId each filter on one link column through their own lazily built, cached query.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.Asset;

import app.dao.DaoSession;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.internal.DaoConfig;

public class AssetDao extends AbstractDao<Asset, Long> {

    public static final String TABLENAME = "ASSET";

    /**
     * Ordinals 0 to 10 fix the cursor offset (offset+ordinal) and statement slot (ordinal+1) of
     * every column, so a column added or moved here must be added or moved in createTable, both
     * bindValues overloads and readEntity too.
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property QuestionId = new Property(2, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property ChoiceId = new Property(3, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property RationaleId = new Property(4, Long.class, "rationaleId", false, "RATIONALE_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property UniqueId = new Property(6, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Extension = new Property(8, String.class, "extension", false, "EXTENSION");
        public final static Property MimeType = new Property(9, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property CreatedAt = new Property(10, Date.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Each cached query stays null until its finder is first called. userId has no finder in this
     * class.
     */
    private Query choiceIdQuery;
    private Query rationaleIdQuery;
    private Query questionIdQuery;
    /**
     * Kept only so attachEntity can hand it to each Asset; the superclass receives the session
     * through its own constructor.
     */
    private DaoSession daoSession;

    public AssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table twice does not raise an error.
        // Only _id has a constraint, so every other column accepts NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"QUESTION_ID\" INTEGER," + // 2: questionId
                "\"CHOICE_ID\" INTEGER," + // 3: choiceId
                "\"RATIONALE_ID\" INTEGER," + // 4: rationaleId
                "\"NAME\" TEXT," + // 5: name
                "\"UNIQUE_ID\" TEXT," + // 6: uniqueId
                "\"TYPE\" TEXT," + // 7: type
                "\"EXTENSION\" TEXT," + // 8: extension
                "\"MIME_TYPE\" TEXT," + // 9: mimeType
                "\"CREATED_AT\" INTEGER);"); // 10: createdAt
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Asset entity) {
        // Clearing first is needed because greenDAO may reuse a statement. A field skipped below
        // for being null is then bound as NULL instead of keeping the previous asset's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL. Because _id is INTEGER PRIMARY KEY, SQLite then picks the
        // row id, which updateKeyAfterInsert copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(4, choiceId);
        }

        Long rationaleId = entity.getRationaleId();
        if (rationaleId != null) {
            stmt.bindLong(5, rationaleId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(7, uniqueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(9, extension);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(10, mimeType);
        }
 
        // Stored as epoch milliseconds. A Date whose getTime() is 1500 is written as 1500 and read
        // back as new Date(1500).
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(11, createdAt.getTime());
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Asset entity) {
        // Same slots and null rules as the SQLiteStatement overload. The two must be kept
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(4, choiceId);
        }

        Long rationaleId = entity.getRationaleId();
        if (rationaleId != null) {
            stmt.bindLong(5, rationaleId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(7, uniqueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(9, extension);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(10, mimeType);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(11, createdAt.getTime());
        }
    }

    @Override
    protected final void attachEntity(Asset entity) {
        // Superclass handling runs first, then the asset receives the session held by this DAO.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long getKey(Asset entity) {
        // A null entity gives a null key, so hasKey reports false for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to refill an existing Asset in place through the
        // three-argument readEntity.
        return true;
    } 

    @Override
    public Asset readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, so with offset 2 the choiceId comes from
        // column 5. Every column is checked with isNull, so a SQL NULL becomes a null field.
        Asset entity = new Asset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // choiceId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // rationaleId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uniqueId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extension
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mimeType
            cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)) // createdAt
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(Asset entity, long rowId) {
        // Writes SQLite's row id into the entity so later updates or deletes of this object reach
        // the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, without building a full Asset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public List findByChoiceId(Long choiceId){
        // The lock ensures that concurrent first calls build only one choice query. eq(null)
        // reserves parameter 0, which each call then fills.
        synchronized (this) {
            if (choiceIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChoiceId.eq(null));
                choiceIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so concurrent calls with different
        // choice ids cannot overwrite each other's parameter.
        Query query = choiceIdQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        return query.list();
    }

    public List findByRationaleId(Long rationaleId){
        // Same build-once-then-bind pattern as findByChoiceId, but on RATIONALE_ID with its own
        // cached query.
        synchronized (this) {
            if (rationaleIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RationaleId.eq(null));
                rationaleIdQuery = queryBuilder.build();
            }
        }
        Query query = rationaleIdQuery.forCurrentThread();
        query.setParameter(0, rationaleId);
        return query.list();
    }

    public List findByQuestionId(Long questionId){
        // Same pattern again on QUESTION_ID. Results come back in no stated order, because none of
        // the three finders sets an ordering.
        synchronized (this) {
            if (questionIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.QuestionId.eq(null));
                questionIdQuery = queryBuilder.build();
            }
        }
        Query query = questionIdQuery.forCurrentThread();
        query.setParameter(0, questionId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Asset entity) {
        // False for a null entity and for an asset whose id is still null, since getKey returns
        // null in both cases.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Asset entity, int offset) {
        // Builds a fresh Asset from the row, then passes it and the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
