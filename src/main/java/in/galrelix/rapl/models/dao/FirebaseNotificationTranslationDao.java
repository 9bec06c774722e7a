package in.galrelix.rapl.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.model.NotificationTranslation;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.c_2;

import tk.a_2;

import wk.f_2;
import wk.g_2;

/**
 * DAO for table "FIREBASE_NOTIFICATION_TRANSLATION".
 */
public class FirebaseNotificationTranslationDao extends a_2<NotificationTranslation, Long> {

    /**
     * Must match the table name written out literally in createTable; nothing ties the two strings
     * together.
     */
    public static final String TABLENAME = "FIREBASE_NOTIFICATION_TRANSLATION";

    /**
     * Properties of entity NotificationTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and in the cursor row, and one less
         * than its bind index in d and e. A reorder must change all of them together.
         */
        public final static tk.f_2 Id = new tk.f_2(0, Long.class, "id", true, "_id");
        public final static tk.f_2 FirebaseId = new tk.f_2(1, String.class, "firebaseId", false, "FIREBASE_ID");
        public final static tk.f_2 Language = new tk.f_2(2, String.class, "language", false, "LANGUAGE");
        public final static tk.f_2 Title = new tk.f_2(3, String.class, "title", false, "TITLE");
        public final static tk.f_2 Body = new tk.f_2(4, String.class, "body", false, "BODY");
        public final static tk.f_2 DefaultTranslation = new tk.f_2(5, Boolean.class, "defaultTranslation", false, "DEFAULT_TRANSLATION");
    }

    private f_2 query;

    public FirebaseNotificationTranslationDao(vk.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name that follows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.e("CREATE TABLE " + constraint + "\"FIREBASE_NOTIFICATION_TRANSLATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FIREBASE_ID\" TEXT," + // 1: firebaseId
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"TITLE\" TEXT," + // 3: title
                "\"BODY\" TEXT," + // 4: body
                "\"DEFAULT_TRANSLATION\" INTEGER);"); // 5: defaultTranslation
    }

    @Override
    protected final void d(SQLiteStatement stmt, NotificationTranslation entity) {
        // Clearing first means a field skipped below because it is null is stored as NULL, not as
        // a value left over from the previous entity.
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
            // Booleans are stored as 1 or 0. L reads any nonzero value back as true.
            stmt.bindLong(6, defaultTranslation ? 1L: 0L);
        }
    }

    @Override
    protected final void e(c_2 stmt, NotificationTranslation entity) {
        // Same bind indices and null skipping as d, for the other statement type.
        stmt.s();

        Long id = entity.getId();
        if (id != null) {
            stmt.l(1, id);
        }

        String firebaseId = entity.getFirebaseId();
        if (firebaseId != null) {
            stmt.f(2, firebaseId);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.f(3, language);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.f(4, title);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.f(5, body);
        }

        Boolean defaultTranslation = entity.getDefaultTranslation();
        if (defaultTranslation != null) {
            stmt.l(6, defaultTranslation ? 1L: 0L);
        }
    }

    @Override
    public Long q(NotificationTranslation entity) {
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

    /** @inheritdoc */
    @Override
    public NotificationTranslation L(Cursor cursor, int offset) {
        // Every column here is nullable, so each one is checked with isNull. A NULL
        // DEFAULT_TRANSLATION comes back as null, not false.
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
    public Long M(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    protected final Long R(NotificationTranslation entity, long rowId) {
        // The row id is copied into the entity, so it carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * The shared query is built once, under the lock, with a null placeholder. Each call then
     * works on the value from f() and sets parameter 0 there, so the field never holds a caller's
     * argument.
     */
    public List<NotificationTranslation> findByFirebaseId(String firebaseId) {
        synchronized (this) {
            if (query == null) {
                g_2<NotificationTranslation> queryBuilder = K();
                queryBuilder.w(Properties.FirebaseId.a(null));
                query = queryBuilder.d();
            }
        }
        f_2<NotificationTranslation> query = this.query.f();
        query.h(0, firebaseId);
        return query.g();
    }

}
