/*
 * Holds one issued certificate: its ids, name, PDF location, optional image, and the dates it was
 * created and issued. The static fromJson turns a server response object holding a list array into
 * a list of these certificates. The objects are built once and expose only getters, apart from
 * setId.
 */
package app.model;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class Certificate2 implements Serializable {

    private Long id;
    private String uniqueId;
    private String name;
    private String pdf;
    private Date createdAt;
    private Date issuedAt;
    private String image;

    public Certificate2(Long id, String uniqueId, String name,
                        String pdf, Date createdAt, Date issuedAt,
                        String image) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.name = name;
        this.pdf = pdf;
        this.createdAt = createdAt;
        this.issuedAt = issuedAt;
        this.image = image;
    }

    /**
     * A null json gives an empty list. A json without a list array throws a plain JSONException,
     * because that read happens before the try block. A bad element inside the array throws
     * ModelCastException instead, and no partial list is returned.
     */
    public static List<Certificate2> fromJson(JSONObject json) throws ModelCastException, JSONException {
        JSONArray arrayCertificates;

        List<Certificate2> certificate2s = new ArrayList<>();

        if (json != null) {
            arrayCertificates = json.getJSONArray("list");

            try {
                for (int i = 0; i < arrayCertificates.length(); i++) {
                    JSONObject jsonObject = arrayCertificates.getJSONObject(i);

                    // Each element must contain a download object: pdf is read from it strictly,
                    // while image is read through AppHelper.getOptionalString.
                    JSONObject jsonDownload = jsonObject.getJSONObject("download");

                    // created_at and issued_at are both required strings, and they are parsed by
                    // AppHelper.parseDate.
                    certificate2s.add(new Certificate2(jsonObject.getLong("certificate_id"), jsonObject.getString("unique_id"),
                            jsonObject.getString("name"), jsonDownload.getString("pdf"), AppHelper.parseDate(jsonObject.getString("created_at")),
                            AppHelper.parseDate(jsonObject.getString("issued_at")), AppHelper.getOptionalString(jsonDownload, "image")));
                }
            } catch (JSONException e) {
                throw new ModelCastException(e.getMessage());
            }
        }
        return certificate2s;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPdf() {
        return pdf;
    }

    public Date getCreatedAt() {
        // Unlike the Date getters on AuthToken and Badge, this returns the stored Date itself, not
        // a copy.
        return createdAt;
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
