/*
 * Maps RationaleAsset objects to rows of the ASSESSMENT_RATIONALE_ASSET table through greenDAO's
 * AbstractDao. Properties fixes each field's column position, and createTable, both bindValues
 * overloads and readEntity must all follow that order. bindValues writes fields into 1-based
 * statement slots, and readEntity reads them back from 0-based cursor columns starting at an
 * offset. After an insert, updateKeyAfterInsert stores the SQLite row id in the entity, and
 * attachEntity hands the entity the shared DaoSession. findByChoiceId lists the assets with a
 * given CHOICE_ID through one query that is built lazily and then cached.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model2.RationaleAsset;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.internal.DaoConfig;

public class AssessmentRationaleAssetDao extends AbstractDao<RationaleAsset, Long> {

    public static final String TABLENAME = "ASSESSMENT_RATIONALE_ASSET";

    /**
     * The ordinal of each Property maps to cursor column offset+ordinal and statement slot
     * ordinal+1. Id is the only primary key and maps to _id, so reordering here must be mirrored
     * in createTable, bindValues and readEntity.
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChoiceId = new Property(1, Long.class, "choiceId", false, "CHOICE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UniqueId = new Property(3, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Extension = new Property(5, String.class, "extension", false, "EXTENSION");
        public final static Property MimeType = new Property(6, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property CreatedAt = new Property(7, Date.class, "createdAt", false, "CREATED_AT");
    }

    private Query choiceIdQuery;
    /**
     * Kept only so attachEntity can pass it to each entity; the superclass receives the same
     * session through its own constructor.
     */
    private DaoSession daoSession;

    public AssessmentRationaleAssetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing. No column is NOT NULL, which
        // matches the null-skipping in bindValues.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_RATIONALE_ASSET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHOICE_ID\" INTEGER," + // 1: choiceId
                "\"NAME\" TEXT," + // 2: name
                "\"UNIQUE_ID\" TEXT," + // 3: uniqueId
                "\"TYPE\" TEXT," + // 4: type
                "\"EXTENSION\" TEXT," + // 5: extension
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"CREATED_AT\" INTEGER);"); // 7: createdAt
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RationaleAsset entity) {
        // A statement may be reused for several entities, so clearing comes first: a field skipped
        // below for being null is then bound as NULL rather than keeping the previous entity's
        // value. A null id leaves slot 1 NULL, and because _id is INTEGER PRIMARY KEY, SQLite
        // assigns a new row id.
        stmt.clearBindings();
 
        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(4, uniqueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(6, extension);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Dates are stored as epoch milliseconds. A Date whose getTime() is 1500 is stored as
            // 1500, and readEntity rebuilds it with new Date(1500).
            stmt.bindLong(8, createdAt.getTime());
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RationaleAsset entity) {
        // Binds exactly as the SQLiteStatement overload does, but through greenDAO's
        // DatabaseStatement wrapper. Both overloads must change together, or stored rows would
        // depend on which statement type was used.
        stmt.clearBindings();
 
        Long id = entity.getAssetId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long choiceId = entity.getChoiceId();
        if (choiceId != null) {
            stmt.bindLong(2, choiceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(4, uniqueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(6, extension);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(8, createdAt.getTime());
        }
    }

    @Override
    protected final void attachEntity(RationaleAsset entity) {
        // Superclass handling runs first; the entity then receives the session kept by the
        // constructor.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public Long getKey(RationaleAsset entity) {
        // A null entity yields a null key, so hasKey reports false for it.
        if(entity != null) {
            return entity.getAssetId();
        } else {
            return null;
        }
    }

    @Override 
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill an existing entity in place through the
        // three-argument readEntity.
        return true;
    } 

    @Override
    public RationaleAsset readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, so with offset 3 the name comes from
        // column 5. A SQL NULL becomes a null field rather than 0 or an empty string.
        RationaleAsset entity = new RationaleAsset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // choiceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uniqueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extension
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mimeType
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)) // createdAt
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(RationaleAsset entity, long rowId) {
        // rowId is the id SQLite gave the new row. Writing it back makes later updates or deletes
        // of this object target that row.
        entity.setAssetId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a key can be obtained without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public List findByChoiceId(Long choiceId){
        // The lock ensures concurrent first calls build only one shared query. eq(null) leaves a
        // placeholder that setParameter fills on every call.
        synchronized (this) {
            if (choiceIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ChoiceId.eq(null));
                choiceIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting parameter 0 here does not
        // disturb another thread running the same query.
        Query query = choiceIdQuery.forCurrentThread();
        query.setParameter(0, choiceId);
        return query.list();
    }

    @Override
    protected boolean hasKey(RationaleAsset entity) {
        // False both for a null entity and for an entity whose asset id is still null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, RationaleAsset entity, int offset) {
        // Builds a fresh entity from the row with the two-argument readEntity, then passes it and
        // the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
