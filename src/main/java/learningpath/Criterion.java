/*
 * Holds one criterion name and value for a learning path item. fromJson never throws: missing keys
 * become 0 or an empty string, and callers insert item_id into the object before parsing.
 */
package learningpath;

import java.io.Serializable;

import org.json.JSONObject;

public class Criterion implements Serializable {
  private long itemId;

  private long pathId;
  private String criterion;
  private String value;

  public Criterion(long itemId, long pathId, String criterion, String value) {
    this.itemId = itemId;
    this.pathId = pathId;
    this.criterion = criterion;
    this.value = value;
  }


  /**
   * When path_id is absent, pathId ends up as 0.
   */
  public static Criterion fromJson (JSONObject jsonObject) {
    return new Criterion(jsonObject.optLong("item_id"),
      jsonObject.optLong("path_id"),
      jsonObject.optString("criterion"),
      jsonObject.optString("value"));
  }

  // KEEP METHODS - put your custom methods here

  public String getCriterion() {
    return criterion;
  }

  public String getValue() {
    return value;
  }

  public long getItemId() {
    return itemId;
  }

  public long getPathId() {
    return pathId;
  }
  /**
   * The item id can be replaced after construction, for example when it is taken from another
   * source than the JSON.
   */
  public void setItemId(long lng) {
    itemId = lng;
  }
  // KEEP METHODS END

}
