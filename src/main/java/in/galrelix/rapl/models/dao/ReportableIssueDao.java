/*
 * Maps ReportableIssue objects to rows of a five-column SQLite table through greenDAO's
 * AbstractDao. Writes go through the bind methods, which copy the entity's getters into statement
 * slots 1 to 5 in column order. Reads go through readEntity, which rebuilds an entity from
 * consecutive cursor columns starting at an offset. The key is a primitive long held in issueId;
 * it is written on every insert and set from the row id afterwards. Loaded entities are attached
 * to the DaoSession kept in the session field.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.translation.ReportableIssue;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "REPORTABLE_ISSUE".
 */
public class ReportableIssueDao extends AbstractDao {

    public static final String TABLENAME = "REPORTABLE_ISSUE";

    /**
     * Properties of entity ReportableIssue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match both the CREATE TABLE column order and the cursor offsets in
         * readEntity. Each bind slot is the ordinal plus one, so Position at ordinal 2 is bound at
         * slot 3.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        public final static Property InfoMandatory = new Property(3, boolean.class, "infoMandatory", false, "INFO_MANDATORY");
        public final static Property AllowFileUpload = new Property(4, boolean.class, "allowFileUpload", false, "ALLOW_FILE_UPLOAD");
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix lets the statement run on a database that already has
        // the table; with false, SQLite raises an error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPORTABLE_ISSUE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryId
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"INFO_MANDATORY\" INTEGER NOT NULL ," + // 3: infoMandatory
                "\"ALLOW_FILE_UPLOAD\" INTEGER NOT NULL );"); // 4: allowFileUpload
    }

    protected final void bindStatementValues(SQLiteStatement stmt, ReportableIssue entity) {
        // Every slot is bound below, so clearing only drops values left over from an earlier use
        // of the same statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIssueId());
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getPosition());
        // Booleans are stored as 1 or 0 in NOT NULL INTEGER columns, and readEntity reads them
        // back by testing for non-zero.
        stmt.bindLong(4, entity.isInfoMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.isAllowFileUpload() ? 1L: 0L);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ReportableIssue entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIssueId());
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.isInfoMandatory() ? 1L: 0L);
        stmt.bindLong(5, entity.isAllowFileUpload() ? 1L: 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong and no null check, since _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ReportableIssue readEntity(Cursor cursor, int offset) {
        ReportableIssue entity = new ReportableIssue(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // categoryId
            cursor.getInt(offset + 2), // position
            cursor.getShort(offset + 3) != 0, // infoMandatory
            cursor.getShort(offset + 4) != 0 // allowFileUpload
        );
        return entity;
    }
    
    /**
     * Copies the row id SQLite assigned into issueId and returns it as the key.
     */
    protected final Long updateKeyAfterInsert(ReportableIssue entity, long rowId) {
        entity.setIssueId(rowId);
        return rowId;
    }
    
    /**
     * The key is a primitive long, so every non-null entity yields a key and hasKey reports true
     * for it; only a null entity gives null.
     */
    public Long readKey(ReportableIssue entity) {
        if(entity != null) {
            return entity.getIssueId();
        } else {
            return null;
        }
    }

    /**
     * Kept here as well as in the base class so that attachEntity can hand it to each entity it
     * attaches.
     */
    private DaoSession session;

    public ReportableIssueDao(DaoConfig config, DaoSession session) {
        super(config, session);
        this.session = session;
    }

    protected final void attachEntity(ReportableIssue entity) {
        // This calls the base version on purpose. A plain call to attachEntity would land in the override
        // below, which calls attachEntity again and recurses.
        super.attachEntity(entity);
        entity.attach(this.session);
    }

    // Untyped entry points of the base DAO, delegating to the typed methods above

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ReportableIssue) entity, rowId);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((ReportableIssue) entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatementValues(stmt, (ReportableIssue) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ReportableIssue) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return readKey((ReportableIssue) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Builds a fresh entity from the row, then copies its fields into the caller's object, so
        // existing references to that object see the loaded values.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
