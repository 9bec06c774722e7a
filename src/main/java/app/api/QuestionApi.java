/*
 * Fetches the questions of a topic and posts an answer to one of them, filling the topic id into
 * each path template.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;
import app.util3.LogUtils;

public class QuestionApi extends BaseApiClient {
    private final Context context;

    public QuestionApi(Context context) {
        this.context = context;
    }

    public void assertQuestion(Long topicId, Long questionId, int choiceId, String confidenceLevel, ApiResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // The question, choice and confidence level go in the body, while the topic id is
            // carried only in the URL. A JSONException is logged and the request is still sent
            // with whatever fields were already set.
            params.put("question_id", questionId);
            params.put("choice_id", choiceId);
            params.put("confidence_level", confidenceLevel);

        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
        // This template's placeholder is ':topicId', not the ':id' used by getQuestions, and a
        // null topicId throws when it is unboxed.
        String serverUrl = ApiPath.ASSERT_QUESTION.getApiUrl().replace(":topicId", Long.toString(topicId));
        callApi(context, serverUrl, params, callback, "POST", true);
    }

    public void getQuestions(Long topicId, ApiResultCallback callback) {
        String serverUrl = ApiPath.QUESTIONS.getApiUrl().replace(":id", Long.toString(topicId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }
}
