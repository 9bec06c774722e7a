/*
 * Describes an issued certificate for a topic, with its download links and timestamps. A tolerant
 * fromJson parses it from JSON, getters expose its fields, and setId replaces the certificate
 * identifier.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class TopicCertificate implements Serializable {

    private Long certificateId;
    private Long topicId;
    private String uniqueId;
    private String name;
    private String pdfUrl;
    private Date createdAt;
    private Date issuedAt;
    private String imageUrl;
    private boolean refreshed;

    public TopicCertificate(Long certificateId, Long topicId, String uniqueId,
            String name, String pdfUrl, Date createdAt, Date issuedAt,
            String imageUrl, boolean refreshed) {
        this.certificateId = certificateId;
        this.topicId = topicId;
        this.uniqueId = uniqueId;
        this.name = name;
        this.pdfUrl = pdfUrl;
        this.createdAt = createdAt;
        this.issuedAt = issuedAt;
        this.imageUrl = imageUrl;
        this.refreshed = refreshed;
    }

    /**
     * Every key is optional: missing ids become 0, missing text fields null and refreshed false,
     * so an empty object still yields a certificate. A JSONException, and so a ModelCastException,
     * arises only when download is present but is not a JSON object.
     */
    public static TopicCertificate fromJson(JSONObject jsonObject) throws ModelCastException {

        try {
            Long certificateId = jsonObject.optLong("certificate_id", 0L);
            // Stays 0 unless the object carries topic_id. Topic.fromJson writes it in before
            // calling this method, and Topic.fromJsonLenient does not.
            Long topicId = jsonObject.optLong("topic_id", 0L);
            String uniqueId = jsonObject.optString("unique_id", null);
            String name = jsonObject.optString("name", null);
            String pdfUrl = null;
            String imageUrl = null;

            // Both URLs stay null when there is no download object, and inside it pdf and image
            // are each optional.
            if ( jsonObject.has("download") ) {
                JSONObject downloadObject = jsonObject.getJSONObject("download");
                pdfUrl = downloadObject.optString("pdf", null);
                imageUrl = downloadObject.optString("image", null);
            }

            // A missing date passes null to AppHelper.parseDate, so the stored date depends on how
            // that helper treats null.
            Date issuedAt = AppHelper.parseDate( jsonObject.optString("issued_at", null) );
            Date createdAt = AppHelper.parseDate( jsonObject.optString("created_at", null) );
            boolean refreshed = jsonObject.optBoolean("is_refreshed", false);

            return new TopicCertificate(
                    certificateId,
                    topicId,
                    uniqueId,
                    name,
                    pdfUrl,
                    createdAt,
                    issuedAt,
                    imageUrl,
                    refreshed
            );
        } catch (JSONException e) {
            throw new ModelCastException(e.getMessage());
        }

    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPdfUrl() {
        return this.pdfUrl;
    }

    /**
     * Exposes certificateId under the generic id name, paired with setId.
     */
    public Long getId() {
        return this.certificateId;
    }

    public boolean isRefreshed() {
        return this.refreshed;
    }

    public Date getIssuedAt() {
        return this.issuedAt;
    }

    public String getName() {
        return this.name;
    }

    public Long getTopicId() {
        return this.topicId;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setId(Long id) {
        this.certificateId = id;
    }
}
