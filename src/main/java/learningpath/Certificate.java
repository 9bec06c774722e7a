/*
 * Holds one certificate issued for a learning path and builds it from a JSON object. fromJson
 * reads the required keys certificate_id, unique_id and path_id with strict getters. It reads the
 * rest with lenient getters. Any JSONException is rethrown as ModelCastException.
 * LearningPath.fromJson puts path_id into each certificate object before calling it.
 */
package learningpath;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Certificate implements Serializable {
  private Long certificateId;
  private Long pathId;
  private String uniqueId;
  private String name;
  private String pdfUrl;
  private Date createdAt;
  private Date issuedAt;
  private String imageUrl;
  private boolean refreshed;


  public Certificate(Long certificateId, Long pathId, String uniqueId, String name, String pdfUrl, Date createdAt, Date issuedAt, String imageUrl, boolean refreshed) {
    this.certificateId = certificateId;
    this.pathId = pathId;
    this.uniqueId = uniqueId;
    this.name = name;
    this.pdfUrl = pdfUrl;
    this.createdAt = createdAt;
    this.issuedAt = issuedAt;
    this.imageUrl = imageUrl;
    this.refreshed = refreshed;
  }


  /**
   * The strict getLong and getString calls throw when certificate_id, unique_id or path_id is
   * missing or of the wrong type. Only the exception message is kept in the ModelCastException.
   * The name falls back to an empty string when absent.
   */
  public static Certificate fromJson (JSONObject jsonObject) throws ModelCastException {
    try {
      Long certificateId = jsonObject.getLong("certificate_id");
      String uniqueId = jsonObject.getString("unique_id");
      String name = jsonObject.optString("name");
      Long pathId = jsonObject.getLong("path_id");

      String pdf = null;
      String image = null;

      // With no "download" object, both URLs stay null. If the object exists but lacks "pdf" or
      // "image", optString gives an empty string instead, so callers may see either null or "".
      if (jsonObject.has("download")) {
        JSONObject download = jsonObject.getJSONObject("download");
        pdf = download.optString("pdf");
        image = download.optString("image");
      }


      Date issuedAt = AppHelper.parseDate(jsonObject.optString("issued_at"));
      Date createdAt = AppHelper.parseDate(jsonObject.optString("created_at"));
      // A missing is_refreshed key counts as not refreshed.
      boolean refreshed = jsonObject.optBoolean("is_refreshed",false);

      return new Certificate(certificateId, pathId, uniqueId, name, pdf, createdAt, issuedAt, image, refreshed);
    } catch (JSONException jex) {
      throw new ModelCastException(jex.getMessage());
    }
  }

  // KEEP METHODS - put your custom methods here
  public java.util.Date getCreatedAt() {
    return createdAt;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getPdfUrl() {
    return pdfUrl;
  }
  public Long getCertificateId() {
    return certificateId;
  }

  public boolean isRefreshed() {
    return refreshed;
  }

  public java.util.Date getIssuedAt() {
    return issuedAt;
  }

  public String getName() {
    return name;
  }

  public Long getPathId() {
    return pathId;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  /**
   * certificateId is the only field with a setter, so it is the only value that can change after
   * construction.
   */
  public void setCertificateId(Long lng) {
    certificateId = lng;
  }
  // KEEP METHODS END

}
