/*
 * Holds one item of a learning path, parsed leniently from JSON, together with the criteria
 * attached to it. fromJson reads every scalar with opt getters, so missing keys give 0, empty
 * strings or false. It also copies the item's item_id into each criterion object before parsing
 * it. When the criteria list is null, getCriteria loads it once by item id through a DaoSession
 * attached with setDaoSession.
 */
package learningpath;

import app.dao.DaoSession;

import in.galrelix.rapl.models.dao.LearningPathDetailsDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class LearningPathItem implements Serializable {
  private Long itemId;
  private Long pathId;
  private Long parentId;
  private String type;
  private String status;
  private int level;
  private boolean isDefault;
  private java.util.Date assignedAt;
  private java.util.Date releasedAt;
  private boolean completed;
  private String activityStatus;
  private Long contentId;

  /** Used to resolve relations */
  transient private DaoSession daoSession;

  /**
   * Both the session and this DAO are transient and are lost on serialization, so setDaoSession
   * must run again before a lazy load.
   */
  transient private LearningPathDetailsDao dao;

  // KEEP FIELDS - put your custom fields here
  private List<Criterion> criteria;
  // KEEP FIELDS END

  public LearningPathItem(Long itemId, Long pathId, Long parentId, String type, String status, int level, boolean isDefault, Date assignedAt, Date releasedAt, boolean completed, String activityStatus, Long contentId) {
    this.itemId = itemId;
    this.pathId = pathId;
    this.parentId = parentId;
    this.type = type;
    this.status = status;
    this.level = level;
    this.isDefault = isDefault;
    this.assignedAt = assignedAt;
    this.releasedAt = releasedAt;
    this.completed = completed;
    this.activityStatus = activityStatus;
    this.contentId = contentId;
  }

  /**
   * Unlike the other parsers here, JSONException is not wrapped. It arises from getJSONObject when
   * an array element is not an object, or from put.
   */
  public static LearningPathItem fromJson (JSONObject jsonObject) throws JSONException {

    // Only a "criteria" array directly on this object is read. A missing one gives an empty,
    // non-null list.
    JSONArray criteriaJSONArray = jsonObject.optJSONArray("criteria");

    List<Criterion> criteria = new ArrayList<>();


    if(criteriaJSONArray != null)

      for (int i = 0; i<criteriaJSONArray.length(); i++) {
        // item_id is read with optInt and put into each criterion, so a missing key stamps 0.
        criteriaJSONArray.getJSONObject(i).put("item_id", jsonObject.optInt("item_id"));
        criteria.add(Criterion.fromJson(criteriaJSONArray.getJSONObject(i)));
      }


    // A missing content_id gives 0, just like the other missing numeric keys here.
    LearningPathItem learningPathItem = new LearningPathItem(jsonObject.optLong("item_id"),
      jsonObject.optLong("path_id"),
      jsonObject.optLong("parent_id"),
      jsonObject.optString("type"),
      jsonObject.optString("status"),
      jsonObject.optInt("level"),
      jsonObject.optBoolean("is_default"),
      AppHelper.parseDate(jsonObject.optString("assigned_at")),
      AppHelper.parseDate(jsonObject.optString("released_at")),
      jsonObject.optBoolean("completed"),
      jsonObject.optString("activity_status"),
      jsonObject.optLong("content_id",0));

    // The list is set straight after construction, so a parsed item never reaches the lazy DAO
    // lookup.
    learningPathItem.criteria = criteria;


    return learningPathItem;
  }

  /**
   * Passing null clears the DAO as well, leaving any unloaded criteria unreachable.
   */
  public void setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    dao = daoSession != null ? daoSession.getLearningPathDetailsDao() : null;
  }

  // KEEP METHODS - put your custom methods here
  public String getActivityStatus() {
    return activityStatus;
  }

  public java.util.Date getAssignedAt() {
    return assignedAt;
  }

  /**
   * To-many relationship, resolved on first access.
   */
  public java.util.List<Criterion> getCriteria() {
    // Without a session, an unloaded list cannot be resolved, so a DaoException is thrown.
    if (criteria == null) {
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      // The load runs outside the lock, and the re-check under the lock keeps the first stored
      // list if two threads race.
      List<Criterion> criteriaNew = daoSession.getLearningPathCriteriaDao().findByItemId(itemId);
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

  public boolean isDefault() {
    return isDefault;
  }

  public boolean isCompleted() {
    return completed;
  }

  public Long getItemId() {
    return itemId;
  }

  public String getStatus() {
    return status;
  }

  public String getType() {
    return type;
  }

  public int getLevel() {
    return level;
  }

  public Long getParentId() {
    return parentId;
  }

  public Long getPathId() {
    return pathId;
  }

  public java.util.Date getReleasedAt() {
    return releasedAt;
  }
  public void setContentId(Long l) {
    contentId = l;
  }
  /**
   * The criteria lookup uses itemId, so it must be set before the first getCriteria call. After
   * that, the cached list is kept.
   */
  public void setItemId(Long l) {
    itemId = l;
  }
  public void setType(String s) {
    type = s;
  }
  public void setPathId(Long l) {
    pathId = l;
  }

  // KEEP METHODS END

}
