/*
 * Maps Organization objects to rows of the ORG table through greenDAO's AbstractDao hooks. The
 * seven columns in createTable must line up with the Properties ordinals, the 1-based bind indices
 * in bindValues and the cursor offsets in readEntity, so changing one means changing all four. On
 * insert the base DAO binds the entity with bindValues, updateKeyAfterInsert writes the new row id
 * back through assignId, and attachEntity links the entity to the session held in daoConfig. The
 * id is a primitive long, so it is bound on every insert and is never null.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model.Organization;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "ORG".
*/
public class OrgDao extends AbstractDao {

    /**
     * Must match the quoted table name used in createTable's SQL.
     */
    public static final String TABLENAME = "ORG";
    /**
     * Holds the DaoSession given to the constructor; attachEntity hands it to each entity it
     * attaches.
     */
    private DaoSession daoConfig;

    /**
     * Properties of entity Organization.<br/>
     * Can be used for query building and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and also the cursor offset readEntity adds;
         * bind indices are one higher, so Logo, ordinal 6, binds at index 7.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        public final static Property PrimaryPrincipal = new Property(3, String.class, "primaryPrincipal", false, "PRIMARY_PRINCIPAL");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        /**
         * CreatedAt is a Date kept in an INTEGER column as epoch milliseconds.
         */
        public final static Property CreatedAt = new Property(5, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property Logo = new Property(6, String.class, "logo", false, "LOGO");
    }


    public OrgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoConfig = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, running this against a database that already has ORG makes
        // SQLite reject the statement; when it is true, the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DOMAIN\" TEXT," + // 2: domain
                "\"PRIMARY_PRINCIPAL\" TEXT," + // 3: primaryPrincipal
                "\"STATUS\" TEXT," + // 4: status
                "\"CREATED_AT\" INTEGER," + // 5: createdAt
                "\"LOGO\" TEXT);"); // 6: logo
    }

    protected final void bindValues(SQLiteStatement stmt, Organization entity) {
        // The statement is reused across rows, and a null field is simply left unbound, so without
        // this reset it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The primitive id has no null case, so it is bound every time, matching the NOT NULL key
        // column.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        String primaryPrincipal = entity.getPrimaryPrincipal();
        if (primaryPrincipal != null) {
            stmt.bindString(4, primaryPrincipal);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // Stored as milliseconds, e.g. a Date whose getTime() is 1000 binds 1000, and
            // readEntity rebuilds it as new Date(1000).
            stmt.bindLong(6, createdAt.getTime());
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, written against greenDAO's Database
     * abstraction; both overloads must change together when columns change.
     */
    protected final void bindValues(DatabaseStatement stmt, Organization entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        String primaryPrincipal = entity.getPrimaryPrincipal();
        if (primaryPrincipal != null) {
            stmt.bindString(4, primaryPrincipal);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(6, createdAt.getTime());
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }
    }

    /**
     * Returning true tells the base DAO that entities of this type may be changed in place, which
     * it relies on before writing the row id back after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Stores the row id produced by the insert on the entity and returns it boxed, so the
     * in-memory object matches its row.
     */
    protected final Long assignId(Organization entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Organization readEntity(Cursor cursor, int offset) {
		// Reads relative to offset so the row can sit inside a wider cursor, e.g. at offset 3 name
		// comes from column 4 and logo from column 9; NULL columns become null fields, and id
		// skips the null check because _id is NOT NULL.
		return new Organization(
			cursor.getLong(offset), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // primaryPrincipal
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
			cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // createdAt
			cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // logo
		);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; no null check because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    public Long getKey(Organization entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected final void attachEntity(Organization entity) {
        // The base class attach runs first, then the entity receives the DaoSession kept in
        // daoConfig.
        super.attachEntity(entity);
        entity.attach(daoConfig);
    }

    // Untyped entry points called by the base DAO; they delegate to the typed methods above.
    @Override    
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignId((Organization) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((Organization) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Organization) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Organization) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Organization) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Every call throws, so any base DAO path that calls hasKey raises this exception for
        // Organization.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reuses the typed readEntity to build a fresh Organization from the row, then passes it
        // with the target entity to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
