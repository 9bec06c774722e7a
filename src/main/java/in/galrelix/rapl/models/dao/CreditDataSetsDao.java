package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.DaoSession;

import insights.InsightDataPoint;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;
import tk.f_2;

/**
 * DAO for table "CREDIT_DATA_SETS".
*/
public class CreditDataSetsDao extends a_2 {

    public static final String TABLENAME = "CREDIT_DATA_SETS";

    /**
     * Properties of entity InsightDataPoint.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        /**
         * The CREDIT_ID column is filled from the entity's getUserId, not from a getter named
         * after the column.
         */
        public final static f_2 CreditId = new f_2(1, Long.class, "creditId", false, "CREDIT_ID");
        public final static f_2 Value = new f_2(2, int.class, "value", false, "VALUE");
        public final static f_2 Date = new f_2(3, java.util.Date.class, "date", false, "DATE");
    }

    public CreditDataSetsDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only this table uses AUTOINCREMENT, so SQLite never hands out the id of a deleted row
        // again.
        db.e("CREATE TABLE " + constraint + "\"CREDIT_DATA_SETS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREDIT_ID\" INTEGER," + // 1: creditId
                "\"VALUE\" INTEGER NOT NULL ," + // 2: value
                "\"DATE\" INTEGER);"); // 3: date
    }

    protected final void bindValues(SQLiteStatement stmt, InsightDataPoint entity) {
        // Clearing makes skipped null fields bind as NULL rather than keep earlier values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long creditId = entity.getUserId();
        if (creditId != null) {
            stmt.bindLong(2, creditId);
        }
        // Always bound because VALUE is NOT NULL; the int from getPoints widens to long.
        stmt.bindLong(3, entity.getPoints());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    /**
     * Same field-to-position mapping as bindValues; keep both in step.
     */
    protected final void bindDatabaseValues(c_2 stmt, InsightDataPoint entity) {
        stmt.s();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.l(1, id);
        }
 
        Long creditId = entity.getUserId();
        if (creditId != null) {
            stmt.l(2, creditId);
        }
        stmt.l(3, entity.getPoints());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.l(4, date.getTime());
        }
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InsightDataPoint L(Cursor cursor, int offset) {
        // VALUE is read with getInt and no null check, which relies on the column being NOT NULL.
        InsightDataPoint entity = new InsightDataPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // creditId
            cursor.getInt(offset + 2), // value
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(InsightDataPoint entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(InsightDataPoint entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean B() {
        return true;
    }

    @Override
    protected Object R(Object entity, long rowId) {
        return updateKeyAfterInsert((InsightDataPoint) entity, rowId);
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (InsightDataPoint) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindDatabaseValues(stmt, (InsightDataPoint) entity);
    }

    @Override
    public Object q(Object entity) {
        return getKey((InsightDataPoint) entity);
    }
    
}
