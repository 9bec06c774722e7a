/*
 * Stores RecentOrganization objects in the RECENT_ORG SQLite table through greenDAO's AbstractDao,
 * translating between entity getters and columns in bindValues and readEntity. The key is a
 * primitive, NOT NULL _id, so it is always bound from the entity and read without a null check,
 * unlike the nullable keys of sibling DAOs. UPDATED_AT holds a Date as epoch milliseconds. Every
 * entity the base class attaches also receives the DaoSession kept by the constructor.
 */
package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.RecentOrganization;

import app.dao.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

public class RecentOrgDao extends AbstractDao<RecentOrganization, Long> {

    public static final String TABLENAME = "RECENT_ORG";

    /**
     * Properties of entity RecentOrganization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long.TYPE makes the key primitive, which is why bindValues binds it unconditionally and
         * readKey never returns null.
         */
        public final static Property Id = new Property(0, Long.TYPE, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Domain = new Property(2, String.class, "domain", false, "DOMAIN");
        /**
         * Stored in an INTEGER column as milliseconds since the epoch (Date.getTime) and rebuilt
         * with new Date(long) when read.
         */
        public final static Property UpdatedAt = new Property(3, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
    }

    /**
     * Kept only so attachEntity can pass the session on to each entity.
     */
    private DaoSession daoSession;


    public RecentOrgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_ORG\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DOMAIN\" TEXT," + // 2: domain
                "\"UPDATED_AT\" INTEGER," + // 3: updatedAt
                "\"LOGO\" TEXT);"); // 4: logo
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecentOrganization entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RecentOrganization entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentOrganization entity) {
        stmt.clearBindings();
 
        // Bound unconditionally because the column is NOT NULL, so the id the entity already holds
        // becomes the row's key on insert.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // The value from getSlug is written to the DOMAIN column, and readEntity passes that
        // column back as the constructor's third argument.
        String domain = entity.getSlug();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        java.util.Date updatedAt = entity.getLastAccessedAt();
        if (updatedAt != null) {
            // For example, a Date one second after the epoch is bound as 1000.
            stmt.bindLong(4, updatedAt.getTime());
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentOrganization entity) {
        // Must bind the same indexes and values as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String domain = entity.getSlug();
        if (domain != null) {
            stmt.bindString(3, domain);
        }
 
        java.util.Date updatedAt = entity.getLastAccessedAt();
        if (updatedAt != null) {
            stmt.bindLong(4, updatedAt.getTime());
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }
    }

    @Override
    protected final void attachEntity(RecentOrganization entity) {
        // Runs the base hook first, then gives the entity the session so it can reach other DAOs
        // later.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the _id column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }
 
    /** @inheritdoc */
    @Override
    public RecentOrganization readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; a NULL UPDATED_AT becomes a null Date, and
        // any other value becomes a Date from the stored milliseconds.
        RecentOrganization entity = new RecentOrganization(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domain
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updatedAt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // logo
        );
        return entity;
    }

    @Override
    protected boolean hasKey(RecentOrganization entity) {
        // Goes through getKey, which returns null for a null entity, so hasKey(null) is false.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, RecentOrganization entity, int offset) {
        // Builds a new entity from the row, then passes it and the caller's entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
