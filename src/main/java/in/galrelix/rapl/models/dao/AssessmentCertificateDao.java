/*
 * Maps Certificate objects to rows of the ASSESSMENT_CERTIFICATE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id in the _id column. The Properties ordinals, the createTable
 * column order, the bind positions in both bindValues methods and the cursor offsets in readEntity
 * all describe the same nine columns in the same order, so a column change has to be made in all
 * of them together. Writes leave null fields unbound so they stay NULL. findByAssessmentId lists
 * one assessment's certificates with a query built once and reused.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Certificate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AssessmentCertificateDao extends AbstractDao<Certificate, Long> {

    public static final String TABLENAME = "ASSESSMENT_CERTIFICATE";

    /**
     * Each Property's first argument is its 0-based column index, which is one less than its bind
     * position in bindValues and equal to its cursor offset in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AssessmentId = new Property(1, Long.class, "assessmentId", false, "ASSESSMENT_ID");
        public final static Property UniqueId = new Property(2, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property CertificateUrl = new Property(4, String.class, "certificateUrl", false, "CERTIFICATE_URL");
        public final static Property CertificateCreatedAt = new Property(5, java.util.Date.class, "certificateCreatedAt", false, "CERTIFICATE_CREATED_AT");
        public final static Property IssuedAt = new Property(6, java.util.Date.class, "issuedAt", false, "ISSUED_AT");
        public final static Property CertificateImageUrl = new Property(7, String.class, "certificateImageUrl", false, "CERTIFICATE_IMAGE_URL");
        public final static Property IsRefreshed = new Property(8, boolean.class, "isRefreshed", false, "IS_REFRESHED");
    };

    /**
     * Built lazily by findByAssessmentId on its first call and then shared by later calls.
     */
    private Query assessmentQuery;

    public AssessmentCertificateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ASSESSMENT_CERTIFICATE" (...), so calling it when the table exists does not raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSESSMENT_CERTIFICATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ASSESSMENT_ID\" INTEGER," + // 1: assessmentId
                "\"UNIQUE_ID\" TEXT," + // 2: uniqueId
                "\"NAME\" TEXT," + // 3: name
                "\"CERTIFICATE_URL\" TEXT," + // 4: certificateUrl
                "\"CERTIFICATE_CREATED_AT\" INTEGER," + // 5: certificateCreatedAt
                "\"ISSUED_AT\" INTEGER," + // 6: issuedAt
                "\"CERTIFICATE_IMAGE_URL\" TEXT," + // 7: certificateImageUrl
                "\"IS_REFRESHED\" INTEGER NOT NULL );"); // 8: isRefreshed
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Certificate entity) {
        // Bind positions are 1-based, so column index n is bound at n + 1; clearing first makes
        // every null field skipped below bind as NULL instead of keeping a value from an earlier
        // bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, _id stays NULL, and SQLite gives an INTEGER PRIMARY KEY a new row
            // id on insert.
            stmt.bindLong(1, id);
        }
 
        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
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
            // Dates are stored as epoch milliseconds: a Date whose getTime() is 5000 is written as
            // 5000, and readEntity rebuilds it with new java.util.Date(5000).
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
        // Always bound because IS_REFRESHED is NOT NULL; true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.isRefreshed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Certificate entity) {
        // Same nine bindings as the SQLiteStatement overload above, written for greenDAO's
        // Database abstraction; the two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long assessmentId = entity.getAssessmentId();
        if (assessmentId != null) {
            stmt.bindLong(2, assessmentId);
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them,
        // and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Certificate readEntity(Cursor cursor, int offset) {
        // Arguments follow column order and must match the Certificate constructor's parameter
        // order; nullable columns are tested with isNull, while IS_REFRESHED is read as a short
        // where any non-zero value means true.
        Certificate entity = new Certificate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // assessmentId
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
    protected final Long updateKeyAfterInsert(Certificate entity, long rowId) {
        // Writes SQLite's row id back into the entity, so a certificate inserted with a null id
        // and given row 42 then returns 42 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Certificate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares that entity objects may be changed in place, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }

    /** Certificates of the given assessment, most recently issued first. */
    public List<Certificate> findByAssessmentId(Long assessmentId) {
        // The lock lets only one thread build assessmentQuery; the eq(null) placeholder becomes
        // parameter 0, filled in on each call below.
        synchronized (this) {
            if (assessmentQuery == null) {
                QueryBuilder<Certificate> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AssessmentId.eq(null));
                // T is the alias greenDAO gives the queried table; under SQLite ordering, rows
                // with a NULL ISSUED_AT come after all dated rows in this descending sort.
                queryBuilder.orderRaw("T.'ISSUED_AT' DESC");
                assessmentQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so setting the parameter here
        // does not alter the query another thread is running.
        Query<Certificate> query = assessmentQuery.forCurrentThread();
        query.setParameter(0, assessmentId);
        return query.list();
    }

    @Override
    protected boolean hasKey(Certificate entity) {
        // True only when getId is non-null, so a certificate not yet inserted counts as keyless.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Certificate entity, int offset) {
        // Decodes the row through the two-argument readEntity and hands that new Certificate, with
        // the target, to EntityFields.copy, so column decoding lives in one method.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
