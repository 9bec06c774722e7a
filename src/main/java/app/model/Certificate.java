/*
 * Holds a certificate record (ids, name, download links, dates and refresh flag) parsed leniently
 * from server JSON. It is Serializable, and every field is a Long, String, Date or boolean.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Certificate implements Serializable {

    private Long id;
    private Long assessmentId;
    private String uniqueId;
    private String name;
    private String pdfUrl;
    private String imageUrl;
    private Date createdAt;
    private Date issuedAt;
    private boolean refreshed;

    public Certificate(Long id, Long assessmentId, String uniqueId, String name, String pdfUrl, Date createdAt,
            Date issuedAt, String imageUrl, boolean refreshed) {
        this.id = id;
        this.assessmentId = assessmentId;
        this.uniqueId = uniqueId;
        this.name = name;
        this.pdfUrl = pdfUrl;
        this.createdAt = createdAt;
        this.issuedAt = issuedAt;
        this.imageUrl = imageUrl;
        this.refreshed = refreshed;
    }


    /**
     * Uses opt lookups, so an absent key yields 0 for either id, null for a string, a null passed
     * to AppHelper.parseDate for a date, and false for refreshed. The only get call here is the
     * download lookup, which throws when that value is not a JSON object; that JSONException
     * becomes ModelCastException.
     */
    public static Certificate fromJson(JSONObject object) throws ModelCastException {
        try {
            // Autoboxed to a Long, so a missing id is 0 rather than null.
            Long id = object.optLong("certificate_id", 0);
            Long assessmentId = object.optLong("assessment_id", 0);
            String uniqueId = object.optString("unique_id", null);
            String name = object.optString("name", null);
            String pdfUrl = null;
            String imageUrl = null;
            // pdfUrl and imageUrl stay null when there is no download object.
            if (object.has("download")) {
                JSONObject download = object.getJSONObject("download");
                pdfUrl = download.optString("pdf", null);
                imageUrl = download.optString("image", null);
            }

            Date issuedAt = AppHelper.parseDate(object.optString("issued_at", null));
            Date createdAt = AppHelper.parseDate(object.optString("created_at", null));

            boolean isRefreshed = object.optBoolean("is_refreshed", false);

            // Argument order follows the constructor: createdAt precedes issuedAt, and imageUrl
            // comes eighth, after the dates.
            Certificate certificate = new Certificate(id, assessmentId, uniqueId, name, pdfUrl, createdAt, issuedAt, imageUrl, isRefreshed);
            return certificate;
        } catch (JSONException exception) {
            throw new ModelCastException(exception.getMessage());
        }
    }

    public Long getAssessmentId() {
        return assessmentId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public Long getId() {
        return id;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    public Date getIssuedAt() {
        return issuedAt;
    }

    public String getName() {
        return name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
