/*
 * Builds assignment endpoint URLs from ApiPath templates by putting in the assignment id and
 * appending query text, then sends them through the inherited callApi with authorization enabled.
 * File upload takes a different route: it assembles a multipart form from an UploadForm's fields
 * and posts it to the form's own action URL through enqueueNoCache, which adds no Authorization
 * header. Results from both routes reach the caller through the ApiResultCallback.
 */
package app.api;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import app.assignment.ContentUriRequestBody;
import app.assignment.UploadForm;
import app.callback.ApiResultCallback;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import rapl.models.ApiPath;

public class AssignmentApi extends BaseApiClient {

    private final Context context;

    public AssignmentApi(Context context) {
        this.context = context;
    }

    /**
     * Returns the client that enqueueNoCache built for this upload, while the response itself
     * arrives on the callback.
     */
    public OkHttpClient uploadAssignmentFile(ContentUriRequestBody requestBody,
                                    String mimeType,
                                    UploadForm uploadForm,
                                    ApiResultCallback callback) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Every form field is copied as a text part in the key set's iteration order, and each
        // value is cast to String, so a non-String value throws ClassCastException.
        Set formFieldKeys = uploadForm.getFields().keySet();
        for (Iterator i = formFieldKeys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            multipartBodyBuilder.addFormDataPart(key, (String) uploadForm.getFields().get(key));
        }

        multipartBodyBuilder.addFormDataPart("Content-type", mimeType);

        // The file part goes last, after all fields and both content-type parts; its filename
        // argument is the form's policy value and its body is requestBody.
        MultipartBody multipartBody = multipartBodyBuilder
                .setType(MultipartBody.FORM)
                .addFormDataPart("Content-Type", mimeType)
                .addFormDataPart("file", uploadForm.getPolicy(), requestBody)
                .build();

        return enqueueNoCache(context, uploadForm.getAction(), multipartBody, callback);
    }

    public void getAssignmentDetails(Long assignmentId, ApiResultCallback callback) {
        String url = ApiPath.ASSIGNMENT_DETAILS.getApiUrl()
                .replace(":assignmentId", Long.toString(assignmentId));
        callApi(context, url, null, callback, "GET", true);
    }

    /**
     * A Boolean is concatenated as text, so a null excludePathItems yields
     * 'exclude_path_items=null'.
     */
    public void getAssignments(int page, Boolean excludePathItems, ApiResultCallback callback) {
        String url = ApiPath.ASSIGNMENTS.getApiUrl()
                + "?page=" + page + "&exclude_path_items=" + excludePathItems;
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssignmentAttachment(Long assignmentId,
                                        String mime_type,
                                        ApiResultCallback callback) {
        // The mime type is sent as the 'action' query parameter, e.g. id 7 and 'pdf' give the
        // resolved path plus '?action=pdf'.
        callApi(context,
                ApiPath.ASSIGNMENT_ATTACHMENT
                        .getApiUrl()
                        .replace(":assignmentId", Long.toString(assignmentId))
                        + "?action=" + mime_type,
                null,
                callback,
                "GET",
                true);

    }

    public void getAssignmentAttachmentStatus(Long assignmentId, String params, ApiResultCallback callback) {
        // params is appended as given, with no '?' or encoding added, so it must begin with its
        // own separator.
        callApi(context,
                ApiPath.ASSIGNMENT_ATTACHMENT_STATUS
                        .getApiUrl()
                        .replace(":assignmentId", Long.toString(assignmentId)) + params,
                null,
                callback,
                "GET",
                true);

    }

    public void getAssignmentHistoryDetails(Long assignmentId, ApiResultCallback callback) {
        // This is the url for getting the history of the assignment.
        String url = ApiPath.ASSIGNMENT_HISTORY_DETAILS.getApiUrl()
                .replace(":assignmentId",Long.toString(assignmentId));
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssignmentHistory(int page, ApiResultCallback callback){
        String url = ApiPath.ASSIGNMENT_HISTORY.getApiUrl() + "?page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }

    public void saveAssignment(Long assignmentId, JSONObject payload, ApiResultCallback callback) {
        String url = ApiPath.ASSIGNMENT_SAVE.getApiUrl()
                .replace(":assignmentId", Long.toString(assignmentId));
        // PUT here versus POST in submitAssignment is the only difference in how the two send
        // their JSON payload.
        callApi(context, url, payload, callback, "PUT", true);
    }

    public void submitAssignment(Long assignmentId, JSONObject reqObject, ApiResultCallback callback) {
        String url = ApiPath.ASSIGNMENT_SUBMIT.getApiUrl()
                .replace(":assignmentId", Long.toString(assignmentId));

        callApi(context, url, reqObject, callback, "POST", true);
    }

}
