/*
 * Maps NotificationTranslation objects to rows of a six-column SQLite table and back, keyed by a
 * Long id. Writes go through bindValues, which fills statement slots 1 to 6 in Properties order.
 * Reads go through readEntity, which takes cursor columns offset+0 to offset+5 in that same order.
 * Because of this, the Properties ordinals, the CREATE TABLE column list, the bind indexes and the
 * cursor offsets must all change together. A new row's id is written back by updateKeyAfterInsert,
 * and findByFirebaseId reuses one lazily built query across threads.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.model.NotificationTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FIREBASE_NOTIFICATION_TRANSLATION".
 */
public class FirebaseNotificationTranslationDao extends AbstractDao<NotificationTranslation, Long> {

    /**
     * Must stay identical to the quoted table name used in createTable.
     */
    public static final String TABLENAME = "FIREBASE_NOTIFICATION_TRANSLATION";

    /**
     * Properties of entity NotificationTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity reads and is one less than the bind
         * index. For example, Language (ordinal 2) is read at offset+2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirebaseId = new Property(1, String.class, "firebaseId", false, "FIREBASE_ID");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
        /**
         * Held as a nullable Boolean and stored as INTEGER 1 or 0, with NULL kept for a missing
         * value.
         */
        public final static Property DefaultTranslation = new Property(5, Boolean.class, "defaultTranslation", false, "DEFAULT_TRANSLATION");
    }

    /**
     * Left null until the first findByFirebaseId call builds it under the DAO's monitor, then
     * reused by later calls.
     */
    private Query query;

    public FirebaseNotificationTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps IF NOT EXISTS apart from the quoted table name that follows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite it aliases the rowid. An
        // insert with a null id gets the next rowid, and if the highest row was deleted its id can
        // be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"FIREBASE_NOTIFICATION_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIREBASE_ID\" TEXT," + // 1: firebaseId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TITLE\" TEXT," + // 3: title
                "\"BODY\" TEXT," + // 4: body
                "\"DEFAULT_TRANSLATION\" INTEGER);"); // 5: defaultTranslation
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationTranslation entity) {
        // Clearing first matters because null fields below are skipped rather than bound. A slot
        // left unbound is NULL in SQLite, whereas a leftover value from the previous entity would
        // end up in this row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so SQLite assigns the id on insert.
            stmt.bindLong(1, id);
        }

        String firebaseId = entity.getFirebaseId();
        if (firebaseId != null) {
            stmt.bindString(2, firebaseId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }

        Boolean defaultTranslation = entity.getDefaultTranslation();
        if (defaultTranslation != null) {
            // true is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(6, defaultTranslation ? 1L: 0L);
        }
    }

    /**
     * Binds the same values as the SQLiteStatement overload, through greenDAO's statement wrapper.
     * The two must keep identical indexes, or a row would differ depending on which overload the
     * base class calls.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationTranslation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String firebaseId = entity.getFirebaseId();
        if (firebaseId != null) {
            stmt.bindString(2, firebaseId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }

        Boolean defaultTranslation = entity.getDefaultTranslation();
        if (defaultTranslation != null) {
            stmt.bindLong(6, defaultTranslation ? 1L: 0L);
        }
    }

    @Override
    public Long getKey(NotificationTranslation entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public NotificationTranslation readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the primitive cursor getters cannot
        // return null. Without the check, a missing id or flag would come back as a number instead
        // of null.
        NotificationTranslation entity = new NotificationTranslation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firebaseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // body
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // defaultTranslation
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the same column readEntity uses for id, so a row with NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotificationTranslation entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as rowid 7 gets its id set
        // to 7, and 7 is returned.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * The shared query is built once, under the lock, with a null placeholder. Each call then
     * works on the value from forCurrentThread() and sets parameter 0 there, so the field never holds a caller's
     * argument.
     */
    public List<NotificationTranslation> findByFirebaseId(String firebaseId) {
        synchronized (this) {
            // The null check and the build run together under the lock, so concurrent first
            // callers cannot both build and overwrite the field.
            if (query == null) {
                QueryBuilder<NotificationTranslation> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FirebaseId.eq(null));
                query = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting the parameter below does
        // not disturb other threads sharing the built query.
        Query<NotificationTranslation> query = this.query.forCurrentThread();
        // Index 0 is the single placeholder created by the where clause above.
        query.setParameter(0, firebaseId);
        return query.list();
    }

    @Override
    protected boolean hasKey(NotificationTranslation entity) {
        // An entity counts as keyed whenever its id is non-null, whether or not such a row exists.
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, NotificationTranslation entity, int offset) {
        // Builds a fresh entity from the row and passes it, together with the given entity, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
