/*
 * Describes a form-style file upload. fromJson reads the target action, method, encoding and input
 * fields from a server response, and the caller supplies the file Uri, its length and three more
 * strings. Every field is final, so an instance is a fixed snapshot. The Uri and length are the
 * same pair that ContentUriRequestBody takes to stream the file.
 */
package app.assignment;

import android.net.Uri;

import in.galrelix.rapl.exceptions.ModelCastException;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.AppHelper;

public class UploadForm {
    private final String id;
    private final Date expiresAt;

    private final String action;
    private final String method;
    private final String enctype;
    /**
     * A raw map of input name to value. fromJson fills it with String keys and values only.
     */
    private final HashMap fields;

    private final String policy;
    private final String credential;
    private final String signature;
    private final long contentLength;

    private final Uri uri;

    public UploadForm(String id, Date expiresAt, String action, String method, String enctype, HashMap fields,
                      String policy, String credential, String signature, long contentLength, Uri uri) {
        this.id = id;
        this.expiresAt = expiresAt;
        this.action = action;
        this.method = method;
        this.enctype = enctype;
        this.fields = fields;
        this.policy = policy;
        this.credential = credential;
        this.signature = signature;
        this.contentLength = contentLength;
        this.uri = uri;
    }

    public static UploadForm fromJson(JSONObject uploadFormJson,
                                      Uri uri,
                                      String policy,
                                      String credential,
                                      String signature,
                                      long contentLength) throws ModelCastException {
        try {
            // form, its inputs array, id, expires_at, action, method and enctype are all required.
            // Any missing one raises ModelCastException.
            JSONObject form = uploadFormJson.getJSONObject("form");

            HashMap<String, String> fields = new HashMap<>();
            JSONArray inputs = form.getJSONArray("inputs");
            for(int x = 0; x < inputs.length(); x++) {
                JSONObject input = inputs.getJSONObject(x);
                // A later input with the same name overwrites an earlier one. For example, two
                // inputs named key keep only the second value.
                fields.put(input.getString("name"), input.getString("value"));
            }
            return new UploadForm(uploadFormJson.getString("id"),
                AppHelper.parseDate(uploadFormJson.getString("expires_at")),
                form.getString("action"),
                form.getString("method"),
                form.getString("enctype"),
                 fields,
                    policy, credential, signature, contentLength, uri);
        } catch (JSONException jse) {
            throw new ModelCastException(jse.getMessage());
        }
    }

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getPolicy() {
        return policy;
    }

    /**
     * The picked file's extension, as the caller passed it.
     */
    public String getCredential() {
        return credential;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getSignature() {
        return signature;
    }

    public HashMap getFields() {
        return fields;
    }

    public Uri getUri() {
        return uri;
    }
}
