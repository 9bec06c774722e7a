/*
 * Turns a learning path JSON object into a flat entity that also carries its counters and its
 * current item's fields. It holds three child lists: translations, certificates and criteria.
 * fromJson fills these lists eagerly from nested arrays, putting the parent's path_id or item_id
 * into each child first so the child parsers find it. If a list is still null, its getter loads it
 * once through a DaoSession, which must be attached with setDaoSession beforehand. getTranslation
 * builds on getTranslations to choose the user's language, or else the default translation.
 */
package learningpath;

import android.content.Context;

import app.dao.DaoSession;
import app.model.User;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.exceptions.ModelCastException;
import in.galrelix.rapl.models.dao.LearningPathDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.LogUtils;
import app.util3.AppHelper;

public class LearningPath implements Serializable {
  /**
   * The path id comes from the JSON key path_id. The lazy getters use it to load child rows.
   */
  private Long id;
  private String shortCode;
  private String type;
  private java.util.Date validFrom;
  private java.util.Date validUntil;
  private Boolean exactSchedule;
  private String status;
  private Boolean completed;
  private java.util.Date createdAt;
  private java.util.Date savePoint;

  /**
   * These five counts come from the nested "counter" object and stay 0 when that object is absent.
   */
  private int items;
  private int certificateTemplates;
  private int releasedItemsCount;
  private int completedItemsCount;
  private int frozenItemsCount;
  private java.util.Date completedAt;
  /**
   * The fields from itemId to activityStatus are copied from the nested "current_item" object,
   * flattened into the path.
   */
  private Long itemId;
  private Long parentId;
  private String itemType;
  private String itemStatus;
  private int level;
  private boolean isDefault;
  private java.util.Date assignedAt;
  private java.util.Date releasedAt;
  private boolean itemCompleted;
  private String activityStatus;
  private Long contentId;
  private int priority;
  private boolean isHistory;

  /** Used to resolve relations */
  transient private DaoSession daoSession;

  /**
   * The session and this DAO are transient, so serialization drops them. After deserialization,
   * setDaoSession must be called again before any lazy getter can load from storage.
   */
  transient private LearningPathDao dao;

  // KEEP FIELDS - put your custom fields here
  private List<Certificate> certificates;
  /**
   * As with certificates and translations, null means not loaded yet and triggers a lazy load on
   * first access. An empty list means there is nothing to load.
   */
  private List<Criterion> criteria;
  private List<Translation> translations;
  // KEEP FIELDS END

  public LearningPath(Long id, String shortCode, String type, Date validFrom, Date validUntil, Boolean exactSchedule, String status, Boolean completed, Date createdAt, Date savePoint, int items, int certificateTemplates, int releasedItemsCount, int completedItemsCount, int frozenItemsCount, Date completedAt, Long itemId, Long parentId, String itemType, String itemStatus, int level, boolean isDefault, Date assignedAt, Date releasedAt, boolean itemCompleted, String activityStatus, Long contentId, int priority, boolean isHistory) {
    this.id = id;
    this.shortCode = shortCode;
    this.type = type;
    this.validFrom = validFrom;
    this.validUntil = validUntil;
    this.exactSchedule = exactSchedule;
    this.status = status;
    this.completed = completed;
    this.createdAt = createdAt;
    this.savePoint = savePoint;
    this.items = items;
    this.certificateTemplates = certificateTemplates;
    this.releasedItemsCount = releasedItemsCount;
    this.completedItemsCount = completedItemsCount;
    this.frozenItemsCount = frozenItemsCount;
    this.completedAt = completedAt;
    this.itemId = itemId;
    this.parentId = parentId;
    this.itemType = itemType;
    this.itemStatus = itemStatus;
    this.level = level;
    this.isDefault = isDefault;
    this.assignedAt = assignedAt;
    this.releasedAt = releasedAt;
    this.itemCompleted = itemCompleted;
    this.activityStatus = activityStatus;
    this.contentId = contentId;
    this.priority = priority;
    this.isHistory = isHistory;
  }


  /**
   * The nested arrays are parsed before the path itself, and a ModelCastException from a child
   * parser propagates unchanged. Only JSONExceptions thrown directly here are wrapped.
   */
  public static LearningPath fromJson (JSONObject jsonObject) throws ModelCastException {
    try {
      // counter and current_item are both optional, and which of them are present chooses one of
      // three constructor calls below.
      JSONObject counter = jsonObject.optJSONObject("counter");
      JSONArray translationJSONArray = jsonObject.optJSONArray("translations");
      JSONObject currentItem = jsonObject.optJSONObject("current_item");
      JSONArray certificateJSONArray = jsonObject.optJSONArray("certificates");
      // Criteria are taken from current_item when it exists. Otherwise they are taken from the
      // top-level "criteria" array.
      JSONArray criteriaJSONArray = (currentItem != null)? currentItem.optJSONArray("criteria"): jsonObject.optJSONArray("criteria");

      List<Translation> translations = new ArrayList<>();
      List<Certificate> certificates = new ArrayList<>();
      List<Criterion> criteria = new ArrayList<>();

      LearningPath learningPath;

      if(translationJSONArray != null)
        for (int i = 0; i<translationJSONArray.length(); i++) {
          // Each child object is changed in place to carry the parent's path_id, which
          // Translation.fromJson requires. The strict getLong makes a missing top-level path_id
          // fail here, but only when the array has at least one element.
          translationJSONArray.getJSONObject(i).put("path_id", jsonObject.getLong("path_id"));
          translations.add(Translation.fromJson(translationJSONArray.getJSONObject(i)));
        }

      if(certificateJSONArray != null)
        for (int i = 0; i<certificateJSONArray.length(); i++) {
          // This also satisfies Certificate.fromJson's required path_id, and it fails the same way
          // when the parent has none.
          certificateJSONArray.getJSONObject(i).put("path_id", jsonObject.getLong("path_id"));
          certificates.add(Certificate.fromJson(certificateJSONArray.getJSONObject(i)));
        }

      if(criteriaJSONArray != null) {
        if (currentItem != null) {
          for (int i = 0; i < criteriaJSONArray.length(); i++) {
            // Each criterion gets the current item's item_id, or 0 if current_item lacks that key.
            criteriaJSONArray.getJSONObject(i).put("item_id", currentItem.optInt("item_id"));
            criteria.add(Criterion.fromJson(criteriaJSONArray.getJSONObject(i)));
          }
        } else {
          for (int i = 0; i < criteriaJSONArray.length(); i++) {
            // Without current_item, the top-level item_id is used, again 0 when absent.
            criteriaJSONArray.getJSONObject(i).put("item_id", jsonObject.optInt("item_id"));
            criteria.add(Criterion.fromJson(criteriaJSONArray.getJSONObject(i)));
          }
        }

      }

      // With both counter and current_item, every field is read. With counter only, the item
      // fields become 0L, null or false. Without counter, the last branch sets the counts to 0 and
      // itemId and parentId to null rather than 0L. That last branch is also taken when
      // current_item is present but counter is not, so the current item's values are not read
      // then.
      if(counter != null && currentItem != null) {
        // A missing path_id gives id 0 here. content_id, priority and is_history default to 0, 0
        // and false in every branch.
        learningPath = new LearningPath(jsonObject.optLong("path_id"),
          jsonObject.optString("short_code"),
          jsonObject.optString("type"),
          AppHelper.parseDate(jsonObject.optString("valid_from")),
          AppHelper.parseDate(jsonObject.optString("valid_until")),
          jsonObject.optBoolean("exact_schedule"),
          jsonObject.optString("status"),
          jsonObject.optBoolean("completed"),
          AppHelper.parseDate(jsonObject.optString("created_at")),
          AppHelper.parseDate(jsonObject.optString("save_point")),
          counter.optInt("items"),
          counter.optInt("certificate_templates"),
          counter.optInt("released_items_count"),
          counter.optInt("completed_items_count"),
          counter.optInt("frozen_items_count"),
          AppHelper.parseDate(jsonObject.optString("completed_at")),
          currentItem.optLong("item_id"),
          currentItem.optLong("parent_id"),
          currentItem.optString("type"),
          currentItem.optString("status"),
          currentItem.optInt("level"),
          currentItem.optBoolean("is_default"),
          AppHelper.parseDate(currentItem.optString("assigned_at")),
          AppHelper.parseDate(currentItem.optString("released_at")),
          currentItem.optBoolean("completed"),
          currentItem.optString("activity_status"),
          jsonObject.optLong("content_id",0),
          jsonObject.optInt("priority",0),
          jsonObject.optBoolean("is_history",false));

      } else if (currentItem == null && counter != null){
        //null current item
        learningPath = new LearningPath(jsonObject.optLong("path_id"),
          jsonObject.optString("short_code"),
          jsonObject.optString("type"),
          AppHelper.parseDate(jsonObject.optString("valid_from")),
          AppHelper.parseDate(jsonObject.optString("valid_until")),
          jsonObject.optBoolean("exact_schedule"),
          jsonObject.optString("status"),
          jsonObject.optBoolean("completed"),
          AppHelper.parseDate(jsonObject.optString("created_at")),
          AppHelper.parseDate(jsonObject.optString("save_point")),
          counter.optInt("items"),
          counter.optInt("certificate_templates"),
          counter.optInt("released_items_count"),
          counter.optInt("completed_items_count"),
          counter.optInt("frozen_items_count"),
          AppHelper.parseDate(jsonObject.optString("completed_at")),
          0L,
          0L,
          null,
          null,
          0,
          false,
          null,
          null,
          false,
          null,
          jsonObject.optLong("content_id",0),
          jsonObject.optInt("priority",0),
          jsonObject.optBoolean("is_history",false));

      }else{
        //no counter
        learningPath = new LearningPath(jsonObject.optLong("path_id"),
          jsonObject.optString("short_code"),
          jsonObject.optString("type"),
          AppHelper.parseDate(jsonObject.optString("valid_from")),
          AppHelper.parseDate(jsonObject.optString("valid_until")),
          jsonObject.optBoolean("exact_schedule"),
          jsonObject.optString("status"),
          jsonObject.optBoolean("completed"),
          AppHelper.parseDate(jsonObject.optString("created_at")),
          AppHelper.parseDate(jsonObject.optString("save_point")),
          0,
          0,
          0,
          0,
          0,
          AppHelper.parseDate(jsonObject.optString("completed_at")),
          null,
          null,
          null,
          null,
          0,
          false,
          null,
          null,
          false,
          null,
          jsonObject.optLong("content_id",0),
          jsonObject.optInt("priority",0),
          jsonObject.optBoolean("is_history",false));

      }

      // The lists are always non-null after parsing, even if empty. So for a parsed path the lazy
      // getters never query the DAO.
      learningPath.translations = translations;
      learningPath.criteria = criteria;
      learningPath.certificates = certificates;

      return learningPath;
    } catch (JSONException jex){
      throw new ModelCastException(jex.getMessage());
    }
  }

  /**
   * Passing null detaches the entity. The lazy getters then throw DaoException while their list is
   * still unloaded.
   */
  public void setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    dao = daoSession != null ? daoSession.getLearningPathDao() : null;
  }

  // KEEP METHODS - put your custom methods here

  public String getActivityStatus() {
    return activityStatus;
  }

  public java.util.Date getAssignedAt() {
    return assignedAt;
  }

  public int getCertificateTemplates() {
    return certificateTemplates;
  }

  /**
   * To-many relationship, resolved on first access.
   */
  public java.util.List<Certificate> getCertificates() {
    // Without a session, an unloaded list cannot be resolved, so the getter throws instead of
    // returning null.
    if (certificates == null) {
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      // The query runs outside the lock, so two threads may both load. The re-check under the lock
      // keeps only the first result, and every caller then sees that same list.
      List<Certificate> certificatesNew = daoSession.getLearningPathCertificateDao().getListByPathId(id);
      synchronized (this) {
        if(certificates == null) {
          certificates = certificatesNew;
        }
      }
    }
    return certificates;
  }

  public java.lang.Boolean getCompleted() {
    return completed;
  }

  public Date getCompletedAt() {
    return completedAt;
  }

  public int getCompletedItemsCount() {
    return completedItemsCount;
  }

  public int getItems() {
    return items;
  }

  public java.util.Date getCreatedAt() {
    return createdAt;
  }

  /**
   * To-many relationship, resolved on first access.
   */
  public java.util.List<Criterion> getCriteria() {
    if (criteria == null) {
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      // Criteria are loaded by path id here, while LearningPathItem loads them by item id.
      List<Criterion> criteriaNew = daoSession.getLearningPathCriteriaDao().findByPathId(id);
      synchronized (this) {
        if(criteria == null) {
          criteria = criteriaNew;
        }
      }
    }
    return criteria;
  }

  public Long getContentId() {
    return contentId;
  }

  public java.lang.Boolean getExactSchedule() {
    return exactSchedule;
  }

  public int getFrozenItemsCount() {
    return frozenItemsCount;
  }

  public boolean isHistory() {
    return isHistory;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public boolean isItemCompleted() {
    return itemCompleted;
  }

  public Long getItemId() {
    return itemId;
  }

  public String getItemStatus() {
    return itemStatus;
  }

  public String getItemType() {
    return itemType;
  }

  public int getLevel() {
    return level;
  }

  public Long getParentId() {
    return parentId;
  }

  public Long getId() {
    return id;
  }

  public int getPriority() {
    return priority;
  }

  public java.util.Date getReleasedAt() {
    return releasedAt;
  }
  // KEEP METHODS END

  // KEEP METHODS - put your custom methods here
  public int getReleasedItemsCount() {
    return releasedItemsCount;
  }

  public java.util.Date getSavePoint() {
    return savePoint;
  }

  public String getShortCode() {
    return shortCode;
  }

  public String getStatus() {
    return status;
  }

  /**
   * returns user language translation if available otherwise default translation
   */
  public Translation getTranslation(Context context) {
    // The list is cast to ArrayList. An empty list is only logged, the loop then finds nothing,
    // and the method returns null.
    ArrayList<Translation> topicTranslations = (ArrayList<Translation>) getTranslations();

    if (topicTranslations.isEmpty())
      LogUtils.logMessage("topicTranslations.isEmpty for topic ID "+id);

    // The application context must be a BaseApplication with a user session, because its profile
    // supplies the language to match.
    User userProfile = ((BaseApplication) context.getApplicationContext()).getUserSession().getUserProfile();
    Translation defaultTranslation = null;
    // The first case-insensitive language match returns at once, even if a default was seen
    // earlier. Otherwise the last default seen is kept. Example: [en default, fr] with user fr
    // gives fr, with user de gives en, and with no default and no match gives null.
    for (Translation translation: topicTranslations) {
      if (translation.getLanguage().equalsIgnoreCase(userProfile.getLanguage())) {
        return translation;
      } else if (translation.isDefault()) {
        defaultTranslation = translation;
      }
    }
    if(defaultTranslation == null)
      LogUtils.logMessage("defaultTranslation is null for topic ID "+id);

    return defaultTranslation;
  }

  //To-many relationship, resolved on first access.
  public java.util.List<Translation> getTranslations() {
    if (translations == null) {
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      // The key is the current id, so calling setId before the first access changes which rows are
      // loaded.
      List<Translation> translationsNew = daoSession.getLearningPathTranslationDao().findByPathId(id);
      synchronized (this) {
        if(translations == null) {
          translations = translationsNew;
        }
      }
    }
    return translations;
  }

  public String getType() {
    return type;
  }

  public java.util.Date getValidFrom() {
    return validFrom;
  }

  public java.util.Date getValidUntil() {
    return validUntil;
  }
  public void setContentId(Long l) {
    contentId = l;
  }
  public void setHistory(boolean b) {
    isHistory = b;
  }
  /**
   * The lazy getters use id as their query key, but a list that is already loaded is not reloaded
   * after this change.
   */
  public void setId(Long l) {
    id = l;
  }

  // KEEP METHODS END

}
