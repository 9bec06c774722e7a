/*
 * Maps TopicCertificate objects to rows of the TOPIC_CERTIFICATE table and back. Several entity
 * accessors differ from their column names: getPdfUrl fills CERTIFICATE_URL, getCreatedAt fills
 * CERTIFICATE_CREATED_AT and getImageUrl fills CERTIFICATE_IMAGE_URL, and readEntity passes those
 * columns back through the constructor in the same order. Dates are kept as epoch milliseconds and
 * the refreshed flag as 1 or 0. queryByTopicId lazily builds one shared query and runs a
 * per-thread copy of it, returning a topic's certificates most recently issued first.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model.TopicCertificate;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TOPIC_CERTIFICATE".
*/
public class TopicCertificateDao extends AbstractDao<TopicCertificate, Long> {

    public static final String TABLENAME = "TOPIC_CERTIFICATE";

    /**
     * Properties of entity Certificate3.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are the cursor offsets in readEntity; each bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TopicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property UniqueId = new Property(2, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CertificateUrl = new Property(4, String.class, "certificateUrl", false, "CERTIFICATE_URL");
        /**
         * Both date properties are stored as INTEGER milliseconds since the epoch.
         */
        public final static Property CertificateCreatedAt = new Property(5, java.util.Date.class, "certificateCreatedAt", false, "CERTIFICATE_CREATED_AT");
        public final static Property IssuedAt = new Property(6, java.util.Date.class, "issuedAt", false, "ISSUED_AT");
        public final static Property CertificateImageUrl = new Property(7, String.class, "certificateImageUrl", false, "CERTIFICATE_IMAGE_URL");
        /**
         * The primitive boolean lives in a NOT NULL INTEGER column as 1 or 0.
         */
        public final static Property IsRefreshed = new Property(8, boolean.class, "isRefreshed", false, "IS_REFRESHED");
    }

    // Built once, then reused per thread with the topic id as parameter
    private Query<TopicCertificate> topicQuery;

    public TopicCertificateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY lets SQLite number a certificate inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_CERTIFICATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TOPIC_ID\" INTEGER," + // 1: topicId
                "\"UNIQUE_ID\" TEXT," + // 2: uniqueId
                "\"NAME\" TEXT," + // 3: name
                "\"CERTIFICATE_URL\" TEXT," + // 4: certificateUrl
                "\"CERTIFICATE_CREATED_AT\" INTEGER," + // 5: certificateCreatedAt
                "\"ISSUED_AT\" INTEGER," + // 6: issuedAt
                "\"CERTIFICATE_IMAGE_URL\" TEXT," + // 7: certificateImageUrl
                "\"IS_REFRESHED\" INTEGER NOT NULL );"); // 8: isRefreshed
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, TopicCertificate entity) {
        // Clearing the reused statement keeps any null field from carrying over the previous row's
        // binding.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            statement.bindLong(2, topicId);
        }
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            statement.bindString(3, uniqueId);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(4, name);
        }
 
        // The URL column is filled from getPdfUrl; the entity getter and the column have different
        // names.
        String certificateUrl = entity.getPdfUrl();
        if (certificateUrl != null) {
            statement.bindString(5, certificateUrl);
        }
 
        // CERTIFICATE_CREATED_AT is filled from getCreatedAt and stored as milliseconds, so a date
        // two seconds after the epoch becomes 2000.
        Date certificateCreatedAt = entity.getCreatedAt();
        if (certificateCreatedAt != null) {
            statement.bindLong(6, certificateCreatedAt.getTime());
        }
 
        Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            statement.bindLong(7, issuedAt.getTime());
        }
 
        // CERTIFICATE_IMAGE_URL is filled from getImageUrl.
        String certificateImageUrl = entity.getImageUrl();
        if (certificateImageUrl != null) {
            statement.bindString(8, certificateImageUrl);
        }
        // isRefreshed is always bound because its column rejects NULL.
        statement.bindLong(9, entity.isRefreshed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicCertificate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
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
 
        Date certificateCreatedAt = entity.getCreatedAt();
        if (certificateCreatedAt != null) {
            stmt.bindLong(6, certificateCreatedAt.getTime());
        }
 
        Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            stmt.bindLong(7, issuedAt.getTime());
        }
 
        String certificateImageUrl = entity.getImageUrl();
        if (certificateImageUrl != null) {
            stmt.bindString(8, certificateImageUrl);
        }
        stmt.bindLong(9, entity.isRefreshed() ? 1L: 0L);
    }

    @Override
    public Long getKey(TopicCertificate entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public TopicCertificate readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order, so columns 4, 5 and 7 feed the values
        // that getPdfUrl, getCreatedAt and getImageUrl return; a nonzero value in column 8 reads
        // as refreshed.
        TopicCertificate entity = new TopicCertificate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // topicId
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
    
    @Override
    protected final Long updateKeyAfterInsert(TopicCertificate entity, long rowId) {
        // Writes the SQLite-assigned rowid into the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the certificates whose TOPIC_ID matches, newest ISSUED_AT first; SQLite ranks NULL
     * below every value, so certificates with no issue date come last.
     */
    public List queryByTopicId(Long topicId) {
        // Holding the DAO lock keeps concurrent first callers from each building and assigning the
        // shared query.
        synchronized (this) {
            if (topicQuery == null) {
                QueryBuilder<TopicCertificate> queryBuilder = queryBuilder();
                // The null is a placeholder that becomes parameter 0 and is set on every call.
                queryBuilder.where(Properties.TopicId.eq(null));
                // T is the alias the query builder gives this table, so the raw ordering names its
                // ISSUED_AT column.
                queryBuilder.orderRaw("T.'ISSUED_AT' DESC");
                topicQuery = queryBuilder.build();
            }
        }
        // A per-thread copy lets each caller set its own topic id without changing a query another
        // thread is running.
        Query<TopicCertificate> query = topicQuery.forCurrentThread();
        query.setParameter(0, topicId);
        return query.list();
    }

    @Override
    protected boolean hasKey(TopicCertificate entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, TopicCertificate entity, int offset) {
        // Builds a fresh TopicCertificate from the row and passes it with the target certificate
        // to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
