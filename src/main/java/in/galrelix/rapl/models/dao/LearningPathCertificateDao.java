/*
 * Maps Certificate objects to the LEARNING_PATH_CERTIFICATE table through greenDAO's AbstractDao.
 * Writes bind parameters 1 to 9, and loads read cursor columns offset+0 to offset+8, both in the
 * order of Properties and createTable. The key is the _id column, which the entity holds as
 * certificateId; after an insert it is filled through updateKeyAfterInsert and setKey.
 * getListByPathId adds a lookup by PATH_ID that builds its query once under a lock and gives each
 * thread its own copy of it.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import java.util.List;

import learningpath.Certificate;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LEARNING_PATH_CERTIFICATE".
*/
public class LearningPathCertificateDao extends AbstractDao {

    public static final String TABLENAME = "LEARNING_PATH_CERTIFICATE";

    /**
     * Properties of entity Certificate.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset that readEntity uses and the bind index minus one; for
         * example, Name at ordinal 3 is read from offset+3 and bound at index 4. Id is the only
         * primary key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PathId = new Property(1, Long.class, "pathId", false, "PATH_ID");
        public final static Property UniqueId = new Property(2, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CertificateUrl = new Property(4, String.class, "certificateUrl", false, "CERTIFICATE_URL");
        public final static Property CertificateCreatedAt = new Property(5, java.util.Date.class, "certificateCreatedAt", false, "CERTIFICATE_CREATED_AT");
        public final static Property IssuedAt = new Property(6, java.util.Date.class, "issuedAt", false, "ISSUED_AT");
        public final static Property CertificateImageUrl = new Property(7, String.class, "certificateImageUrl", false, "CERTIFICATE_IMAGE_URL");
        /**
         * The single primitive property, so IS_REFRESHED is the only NOT NULL column and is read
         * without an isNull check.
         */
        public final static Property IsRefreshed = new Property(8, boolean.class, "isRefreshed", false, "IS_REFRESHED");
    }

    /**
     * Built lazily under the DAO's lock and then shared. Callers run per-thread copies from
     * forCurrentThread.
     */
    private Query pathIdQuery;

    public LearningPathCertificateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, the bind indexes and the readEntity
        // offsets. The two date columns are INTEGER because the binders store milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARNING_PATH_CERTIFICATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATH_ID\" INTEGER," + // 1: pathId
                "\"UNIQUE_ID\" TEXT," + // 2: uniqueId
                "\"NAME\" TEXT," + // 3: name
                "\"CERTIFICATE_URL\" TEXT," + // 4: certificateUrl
                "\"CERTIFICATE_CREATED_AT\" INTEGER," + // 5: certificateCreatedAt
                "\"ISSUED_AT\" INTEGER," + // 6: issuedAt
                "\"CERTIFICATE_IMAGE_URL\" TEXT," + // 7: certificateImageUrl
                "\"IS_REFRESHED\" INTEGER NOT NULL );"); // 8: isRefreshed
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every certificate, so the base class treats these rows as updatable.
        return true;
    }
    
    @Override
    protected  Object updateKeyAfterInsert(Object entity, long rowId) {
        // rowId is the ID SQLite returned for the insert; it becomes the certificateId of an
        // entity inserted without one.
        return setKey((Certificate) entity, rowId);
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        // A non-Certificate argument fails the cast; a null yields a null key.
        return getKeyTyped((Certificate) entity);
    }
    
    /** Lists the certificates of the given path. */
    public List getListByPathId(Long pathId) {
        // The lock covers only the first build, so concurrent first calls cannot both build and
        // replace the query; the lookup runs outside it.
        synchronized (this) {
            if (pathIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for parameter 0, which setParameter fills
                // on each call. No ordering is set, so the order of the result list is not defined
                // here.
                queryBuilder.where(Properties.PathId.eq(null));
                pathIdQuery = queryBuilder.build();
            }
        }
        // The per-thread instance keeps this thread's parameter apart from other threads that use
        // the same shared query.
        Query query = pathIdQuery.forCurrentThread();
        query.setParameter(0, pathId);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Both bindValues overloads forward to binders with the same mapping, and a change to one
        // must also be made in the other.
        bindStatementValues(stmt, (Certificate) entity);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (Certificate) entity);
    }

    protected final void bindStatementValues(SQLiteStatement stmt, Certificate entity) {
        // Clears the previous parameters, so a value skipped below because it is null goes in as
        // SQL NULL instead of keeping a value from an earlier certificate.
        stmt.clearBindings();
 
        // _id comes from getCertificateId. When it is null the index stays unbound, and SQLite
        // assigns the key on insert.
        Long id = entity.getCertificateId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pathId = entity.getPathId();
        if (pathId != null) {
            stmt.bindLong(2, pathId);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(3, uniqueId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        // CERTIFICATE_URL is filled from getPdfUrl, CERTIFICATE_CREATED_AT from getCreatedAt, and
        // CERTIFICATE_IMAGE_URL from getImageUrl.
        String certificateUrl = entity.getPdfUrl();
        if (certificateUrl != null) {
            stmt.bindString(5, certificateUrl);
        }
 
        java.util.Date certificateCreatedAt = entity.getCreatedAt();
        if (certificateCreatedAt != null) {
            // Stored as epoch milliseconds. A Date 5000 ms after the epoch is bound as 5000, and
            // readEntity turns it back into new Date(5000).
            stmt.bindLong(6, certificateCreatedAt.getTime());
        }
 
        java.util.Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            stmt.bindLong(7, issuedAt.getTime());
        }
 
        String certificateImageUrl = entity.getImageUrl();
        if (certificateImageUrl != null) {
            stmt.bindString(8, certificateImageUrl);
        }
        // Bound as 1 or 0 with no null check, matching the NOT NULL column.
        stmt.bindLong(9, entity.isRefreshed() ? 1L: 0L);
    }

    protected final void bindDatabaseValues(DatabaseStatement stmt, Certificate entity) {
        // Same mapping as bindStatementValues, for greenDAO's DatabaseStatement.
        stmt.clearBindings();
 
        Long id = entity.getCertificateId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pathId = entity.getPathId();
        if (pathId != null) {
            stmt.bindLong(2, pathId);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(3, uniqueId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String certificateUrl = entity.getPdfUrl();
        if (certificateUrl != null) {
            stmt.bindString(5, certificateUrl);
        }
 
        java.util.Date certificateCreatedAt = entity.getCreatedAt();
        if (certificateCreatedAt != null) {
            stmt.bindLong(6, certificateCreatedAt.getTime());
        }
 
        java.util.Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            stmt.bindLong(7, issuedAt.getTime());
        }
 
        String certificateImageUrl = entity.getImageUrl();
        if (certificateImageUrl != null) {
            stmt.bindString(8, certificateImageUrl);
        }
        stmt.bindLong(9, entity.isRefreshed() ? 1L: 0L);
    }
    
    /**
     * Returns certificateId, or null for a null entity; a null certificateId means the entity has
     * no key yet.
     */
    public Long getKeyTyped(Certificate entity) {
        if (entity != null) {
            return entity.getCertificateId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Certificate readEntity(Cursor cursor, int offset) {
        // Reads relative to offset, so the row can sit inside a wider cursor. Null columns stay
        // null, dates are rebuilt from their millisecond values, and isRefreshed is true for any
        // nonzero stored value.
        Certificate entity = new Certificate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pathId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uniqueId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // certificateUrl
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // certificateCreatedAt
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // issuedAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // certificateImageUrl
            cursor.getShort(offset + 8) != 0 // isRefreshed
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    protected final Long setKey(Certificate entity, long rowId) {
        // Stores the row ID as certificateId and returns the same value as the key.
        entity.setCertificateId(rowId);
        return rowId;
    }
    

    @Override
    protected boolean hasKey(Object entity) {
        // A null certificateId means no key, so greenDAO's save inserts the certificate rather
        // than updating it.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh Certificate with readEntity and passes it with the given entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
