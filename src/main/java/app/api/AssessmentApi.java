/*
 * Builds assessment endpoint URLs from ApiPath templates, putting the assessment id (and, for
 * questions, the device id) into placeholders and appending page query parameters, then passes
 * each request to the inherited callApi with the stored context. Every call passes true as the
 * last argument, so each request carries the session's Authorization header, and outcomes reach
 * the caller only through the supplied callback.
 */
package app.api;

import android.content.Context;

import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;

public class AssessmentApi extends BaseApiClient {

    private final Context context;

    public AssessmentApi(Context context) {
        this.context = context;
    }

    public void submitAssessment(Long itemId, JSONObject payload, ApiResultCallback callback) {
        // Long.toString unboxes the id, so a null id throws NullPointerException before any
        // request is built; the same holds for every id-based method here.
        String url = ApiPath.ASSESSMENT_SUBMIT.getApiUrl()
                .replace(":assessmentId", Long.toString(itemId));
        callApi(context, url, payload, callback, "POST", true);
    }

    public void getAssessmentDetails(Long assessmentId, ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_DETAILS.getApiUrl()
                .replace(":assessmentId", Long.toString(assessmentId));
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssessmentHistoryQuestions(Long assessmentId, int page, ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_HISTORY_QUESTION.getApiUrl()
                .replace(":assessmentId",Long.toString(assessmentId));
        url += "?page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssessmentQuestion(Long assessmentId, String deviceId, int page, ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_QUESTION.getApiUrl()
                .replace(":assessmentId",Long.toString(assessmentId))
                .replace(":token", deviceId);
        // Unlike the other paged calls here, the page parameter is joined with '&' rather than
        // '?'.
        url += "&page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssessments(int page, boolean excludePathItems, ApiResultCallback callback) {
        // The boolean is written as text, e.g. page 2 with true gives
        // '?page=2&exclude_path_items=true'.
        String url = ApiPath.ASSESSMENT.getApiUrl() + "?page=" + page + "&exclude_path_items=" + excludePathItems;
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssessmentHistoryDetails(Long assessmentId, ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_HISTORY_DETAILS.getApiUrl()
                .replace(":assessmentId",Long.toString(assessmentId));
        callApi(context, url, null, callback, "GET", true);
    }

    public void getAssessmentHistory(int page, ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_HISTORY.getApiUrl() + "?page=" + page;
        callApi(context, url, null, callback, "GET", true);
    }

    public void registerAssessment(Long itemId, ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_REGISTER.getApiUrl()
                .replace(":assessmentId", Long.toString(itemId));
        // An empty JSON object is passed so buildRequest creates a '{}' JSON body for the POST
        // instead of none.
        callApi(context, url, new JSONObject(), callback, "POST", true);
    }

    public void saveAssessment(Long assessmentId, JSONObject payload
            , ApiResultCallback callback) {
        String url = ApiPath.ASSESSMENT_SAVE.getApiUrl()
                .replace(":assessmentId", Long.toString(assessmentId));
        // Saving uses PUT while submitting uses POST; both send the payload as the JSON body.
        callApi(context, url, payload
                , callback, "PUT", true);
    }
}
