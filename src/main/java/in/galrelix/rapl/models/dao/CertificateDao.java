/*
 * Maps Certificate2 entities to the CERTIFICATE table through greenDAO. The bind helpers write
 * seven values into statement slots in column order, and readEntity rebuilds the entity from a
 * cursor row. Two entity accessors feed columns under other names: getPdf fills CERTIFICATE_URL
 * and getImage fills CERTIFICATE_IMAGE_URL. The two dates are stored as epoch milliseconds. The id
 * is nullable, SQLite assigns it on insert, and assignKey copies it back onto the entity.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;
import app.model.Certificate2;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class CertificateDao extends AbstractDao {

    public static final String TABLENAME = "CERTIFICATE";

    public CertificateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is a nullable INTEGER PRIMARY KEY, so SQLite picks the row id when slot 1 is
        // unbound. The date columns are INTEGER because they hold milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"CERTIFICATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: certificateId
                "\"UNIQUE_ID\" TEXT," + // 1: uniqueId
                "\"NAME\" TEXT," + // 2: name
                "\"CERTIFICATE_URL\" TEXT," + // 3: certificateUrl
                "\"CREATED_AT\" INTEGER," + // 4: createdAt
                "\"ISSUED_AT\" INTEGER," + // 5: issuedAt
                "\"CERTIFICATE_IMAGE_URL\" TEXT);"); // 6: certificateImageUrl
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the new row id after an insert and stores it on the entity through assignKey.
        return assignKey((Certificate2) entity, rowId);
    }

    /**
     * Bindings are cleared first so no value leaks from the previous certificate, and every null
     * field leaves its slot unbound so NULL is stored.
     */
    protected final void bindStatementValues(SQLiteStatement statement, Certificate2 entity) {
        statement.clearBindings();

        Long certificateId = entity.getId();
        if (certificateId != null) {
            statement.bindLong(1, certificateId);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            statement.bindString(2, uniqueId);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        // The value from getPdf goes to slot 4, the CERTIFICATE_URL column.
        String certificateUrl = entity.getPdf();
        if (certificateUrl != null) {
            statement.bindString(4, certificateUrl);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as milliseconds from getTime; a date 5000 ms after the epoch is stored as
            // 5000 and read back as new Date(5000).
            statement.bindLong(5, createdAt.getTime());
        }

        Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            statement.bindLong(6, issuedAt.getTime());
        }

        // The value from getImage goes to slot 7, the last column, CERTIFICATE_IMAGE_URL.
        String certificateImageUrl = entity.getImage();
        if (certificateImageUrl != null) {
            statement.bindString(7, certificateImageUrl);
        }
    }

    /**
     * Same slots and null rules as bindStatementValues, for the DatabaseStatement path; change
     * both together.
     */
    protected final void bindDatabaseValues(DatabaseStatement statement, Certificate2 entity) {
        statement.clearBindings();

        Long certificateId = entity.getId();
        if (certificateId != null) {
            statement.bindLong(1, certificateId);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            statement.bindString(2, uniqueId);
        }

        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }

        String certificateUrl = entity.getPdf();
        if (certificateUrl != null) {
            statement.bindString(4, certificateUrl);
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            statement.bindLong(5, createdAt.getTime());
        }

        Date issuedAt = entity.getIssuedAt();
        if (issuedAt != null) {
            statement.bindLong(6, issuedAt.getTime());
        }

        String certificateImageUrl = entity.getImage();
        if (certificateImageUrl != null) {
            statement.bindString(7, certificateImageUrl);
        }
    }

    public Long extractKey(Certificate2 entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public Certificate2 readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+6 in createTable order. Every column is nullable, so
        // each is checked with isNull, and the date columns are wrapped back into Date objects.
        Certificate2 entity = new Certificate2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // certificateId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // certificateUrl
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // createdAt
                cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // issuedAt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // certificateImageUrl
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * For row id 3, the entity's id becomes 3 and 3 is returned as the key.
     */
    protected final Long assignKey(Certificate2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindStatementValues(statement, (Certificate2) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindDatabaseValues(statement, (Certificate2) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return extractKey((Certificate2) entity);
    }

    /** Properties of entity Certificate.
    
    */
    public static class Properties {
        /**
         * The key property is named certificateId but maps to the _id column that the entity
         * exposes through getId. The ordinals follow the createTable order.
         */
        public static final Property CertificateId = new Property(0, Long.class, "certificateId", true, "_id");
        public static final Property UniqueId = new Property(1, String.class, "uniqueId", false, "UNIQUE_ID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property CertificateUrl = new Property(3, String.class, "certificateUrl", false, "CERTIFICATE_URL");
        public static final Property CreatedAt = new Property(4, Date.class, "createdAt", false, "CREATED_AT");
        public static final Property IssuedAt = new Property(5, Date.class, "issuedAt", false, "ISSUED_AT");
        public static final Property CertificateImageUrl = new Property(6, String.class, "certificateImageUrl", false, "CERTIFICATE_IMAGE_URL");
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A certificate has a key only when getId returns non-null.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads a fresh Certificate2 from the row and copies it into the target instance with
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
