/*
 * Maps OrgSettingsBanner objects to the ORG_SETTINGS_BANNER table for greenDAO and adds a lookup
 * of banners by org id. Column order in createTable, the Properties ordinals, the 1-based bind
 * indices and the cursor offsets must stay aligned. The id is a nullable Long, so a new banner
 * with a null id leaves _id unbound, SQLite assigns a row id, and updateKeyAfterInsert copies it
 * back through assignId. findByOrgId builds one query that all threads share, and each call sets
 * its parameter on a copy owned by the calling thread.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import app.model.OrgSettingsBanner;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ORG_SETTINGS_BANNER".
*/
public class OrgSettingsBannerDao extends AbstractDao {

    public static final String TABLENAME = "ORG_SETTINGS_BANNER";
    /**
     * Null until the first findByOrgId call builds it under the DAO's own lock; after that it is
     * reused and never rebuilt.
     */
    private Query orgIdQuery;

    /**
     * Properties of entity OrgSettingsBanner.<br/>
     * Can be used for query building and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * OrgId is a nullable Long, and the table declares no foreign key, so the link to an
         * organization rests only on the stored values.
         */
        public final static Property OrgId = new Property(1, Long.class, "orgId", false, "ORG_ID");
        /**
         * Width and Height are primitive ints backed by NOT NULL columns.
         */
        public final static Property Width = new Property(2, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Source = new Property(4, String.class, "source", false, "SOURCE");
    }


    public OrgSettingsBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no NOT NULL, so an insert that binds no id stores NULL there and SQLite replaces
        // it with a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_SETTINGS_BANNER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORG_ID\" INTEGER," + // 1: orgId
                "\"WIDTH\" INTEGER NOT NULL ," + // 2: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"SOURCE\" TEXT);"); // 4: source
    }

    protected final void bindValues(SQLiteStatement stmt, OrgSettingsBanner entity) {
        // Resets bindings left by the previous row so that skipped null fields become NULL rather
        // than stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(2, orgId);
        }
        // Bound without a null check: whatever int the getters return, including 0, is written,
        // and these columns never receive NULL.
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; keep the two in
     * step.
     */
    protected final void bindValues(DatabaseStatement stmt, OrgSettingsBanner entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(2, orgId);
        }
        stmt.bindLong(3, entity.getWidth());
        stmt.bindLong(4, entity.getHeight());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Writes the row id from the insert into the entity and returns it, so a banner inserted with
     * a null id comes back carrying its new key.
     */
    protected final Long assignId(OrgSettingsBanner entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public OrgSettingsBanner readEntity(Cursor cursor, int offset) {
		// Width and height are read with getInt and no null check because their columns are NOT
		// NULL; the other fields turn NULL into null.
		return new OrgSettingsBanner(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orgId
			cursor.getInt(offset + 2), // width
			cursor.getInt(offset + 3), // height
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // source
		);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null-checked because the key is a nullable Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Long getKey(OrgSettingsBanner entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry points called by the base DAO; they delegate to the typed methods above.
    @Override    
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignId((OrgSettingsBanner) entity, rowId);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (OrgSettingsBanner) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (OrgSettingsBanner) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((OrgSettingsBanner) entity);
    }
    
    /** Lists the banners with the given org id; the query is built once and then reused. */
    public List findByOrgId(Long orgId) {
        // Only the one-time build is locked; without it two first callers could each build a query
        // and one would overwrite the other.
        synchronized (this) {
            if (orgIdQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real org id is set on each call below.
                queryBuilder.where(Properties.OrgId.eq(null));
                orgIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by this thread, so setting the parameter here cannot
        // change the value another thread's copy is using.
        Query query = orgIdQuery.forCurrentThread();
        query.setParameter(0, orgId);
        // Loads every matching row, e.g. orgId 5 returns each banner whose ORG_ID is 5, or an
        // empty list if there are none.
        return query.list();
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A new banner with a null id gives false; once assignId has set the id after insert it
        // gives true.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh banner with the typed readEntity and passes it with the target entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
