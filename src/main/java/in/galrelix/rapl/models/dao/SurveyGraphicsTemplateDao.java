/*
 * Maps SurveyGraphicTemplate objects to rows of SURVEY_GRAPHICS_TEMPLATE for greenDAO. It creates
 * the table, binds seven fields to statement parameters, rebuilds entities from cursor rows and
 * stores the generated row id after insert. The entity's question id serves as the key: it fills
 * the _id column, getKey returns it, and the rowid from an insert is written back into it. The
 * template id fills GRAPHIC_TEMPLATE_ID, and the scale bounds and color are kept as text.
 */
package in.galrelix.rapl.models.dao;

import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.dao.EntityFields;

import app.dao.DaoSession;

import org.greenrobot.greendao.database.DatabaseStatement;

import app.survey2.SurveyGraphicTemplate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SURVEY_GRAPHICS_TEMPLATE".
 */
public class SurveyGraphicsTemplateDao extends AbstractDao {

    /**
     * Table name; createTable spells out the same name in its SQL.
     */
    public static final String TABLENAME = "SURVEY_GRAPHICS_TEMPLATE";

    /**
     * Properties of entity SurveyGraphicTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position and, plus one, the bind index. The Property for _id
         * is named id, although the entity fills it from its question id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GraphicTemplateId = new Property(1, Long.class, "graphicTemplateId", false, "GRAPHIC_TEMPLATE_ID");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Scale bounds are stored as TEXT, so ordering by them sorts as text: for example, '10'
         * sorts before '9'.
         */
        public final static Property Min_scale = new Property(4, String.class, "min_scale", false, "MIN_SCALE");
        public final static Property Max_scale = new Property(5, String.class, "max_scale", false, "MAX_SCALE");
        public final static Property Color = new Property(6, String.class, "color", false, "COLOR");
    }

    public SurveyGraphicsTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid; without ifNotExists, an existing
        // table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_GRAPHICS_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GRAPHIC_TEMPLATE_ID\" INTEGER," + // 1: graphicTemplateId
                "\"CATEGORY\" TEXT," + // 2: category
                "\"NAME\" TEXT," + // 3: name
                "\"MIN_SCALE\" TEXT," + // 4: min_scale
                "\"MAX_SCALE\" TEXT," + // 5: max_scale
                "\"COLOR\" TEXT);"); // 6: color
    }

    protected final void bindStatement(SQLiteStatement stmt, SurveyGraphicTemplate entity) {
        // Cleared first because null fields are skipped and must bind as NULL rather than keep the
        // previous entity's values.
        stmt.clearBindings();

        // The question id is the primary key value; null leaves _id NULL, so an insert assigns a
        // new rowid.
        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(1, questionId);
        }

        Long templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(2, templateId);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        // Scale strings are bound exactly as the entity returns them, with no parsing.
        String min_scale = entity.getMinScale();
        if (min_scale != null) {
            stmt.bindString(5, min_scale);
        }

        String max_scale = entity.getMaxScale();
        if (max_scale != null) {
            stmt.bindString(6, max_scale);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, color);
        }
    }

    // Untyped entry point of the base class for binding a SQLite statement.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (SurveyGraphicTemplate) entity);
    }

    protected final void bindDatabaseStatement(DatabaseStatement stmt, SurveyGraphicTemplate entity) {
        // Mirrors bindStatement for the DatabaseStatement wrapper; any column change must go into
        // both.
        stmt.clearBindings();

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(1, questionId);
        }

        Long templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindLong(2, templateId);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String min_scale = entity.getMinScale();
        if (min_scale != null) {
            stmt.bindString(5, min_scale);
        }

        String max_scale = entity.getMaxScale();
        if (max_scale != null) {
            stmt.bindString(6, max_scale);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(7, color);
        }
    }

    // Untyped entry point of the base class for binding a database statement.
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatement(stmt, (SurveyGraphicTemplate) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of this entity's slice of the cursor; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SurveyGraphicTemplate readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each is checked with isNull; the constructor takes the
        // values in column order.
        SurveyGraphicTemplate entity = new SurveyGraphicTemplate( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // graphicTemplateId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // min_scale
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // max_scale
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // color
        );
        return entity;
    }

    protected final Long updateKeyAfterInsert(SurveyGraphicTemplate entity, long rowId) {
        // The new rowid is written into the question id, the same field getKey reads, so hasKey is
        // true from then on.
        entity.setQuestionId(rowId);
        return rowId;
    }

    // Untyped entry point of the base class for storing the new row id.
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((SurveyGraphicTemplate) entity, rowId);
    }

    public Long getKey(SurveyGraphicTemplate entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    // Untyped entry point of the base class for reading the key.
    @Override
    public Object getKey(Object entity) {
        return getKey((SurveyGraphicTemplate) entity);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update the rows of existing entities by key.
        return true;
    }

    /**
     * True only when the question id is set; a null entity gives false.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** Reads the cursor row into the given entity. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        // Reads the row into a new entity, then passes it with the target to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }
}
