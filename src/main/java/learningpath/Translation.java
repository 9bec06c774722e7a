/*
 * Holds one language version of a learning path's title and description. fromJson is strict about
 * the id, path_id, language and default flag, and any JSONException becomes a ModelCastException.
 * title and description are read through AppHelper.getNullableString.
 */
package learningpath;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Translation implements Serializable {
  private Long transId;
  private Long pathId;
  private String language;
  private String title;
  private String description;
  /**
   * This flag is public and readable directly or through isDefault(). LearningPath.getTranslation
   * uses it to pick the fallback translation.
   */
  public boolean isDefault;

  public Translation(Long transId, Long pathId, String language, String title, String description, boolean isDefault) {
    this.transId = transId;
    this.pathId = pathId;
    this.language = language;
    this.title = title;
    this.description = description;
    this.isDefault = isDefault;
  }


  /**
   * trans_id, path_id, language and default are required. LearningPath.fromJson adds path_id to
   * each object before calling, so the parent path's id is always used.
   */
  public static Translation fromJson (JSONObject jsonObject) throws ModelCastException {
    try {

      Translation topicTranslation = new Translation(jsonObject.getLong("trans_id"),
        jsonObject.getLong("path_id"),
        jsonObject.getString("language"),
        AppHelper.getNullableString(jsonObject,"title"),
        AppHelper.getNullableString(jsonObject,"description"),
        jsonObject.getBoolean("default"));

      return topicTranslation;
    } catch (JSONException jex) {
      throw new ModelCastException(jex.getMessage());
    }
  }

  // KEEP METHODS - put your custom methods here
  public String getDescription() {
    return description;
  }

  public Long getTransId() {
    return transId;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public String getLanguage() {
    return language;
  }

  public Long getPathId() {
    return pathId;
  }

  public String getTitle() {
    return title;
  }

  /**
   * transId is the only field with a setter, so it is the only one that can change after parsing.
   */
  public void setTransId(Long lng) {
    transId = lng;
  }

  // KEEP METHODS END

}
