/*
 * Reads and submits opinions and polls. Most methods substitute an opinion id for the ':id'
 * placeholder of an ApiPath URL, or append page parameters, and then delegate to callApi with GET
 * or POST. postOpinionAnswers is the one method that builds a request body itself, turning a list
 * of SurveyQuestion objects into a questions array with one entry per question. All calls share
 * the Context given at construction.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;
import rapl.models.QuestionType;
import app.survey2.SurveyQuestion;
import app.util3.LogUtils;

public class OpinionApi extends BaseApiClient {
    private final Context context;

    public OpinionApi(Context context) {
        this.context = context;
    }

    public void submitOpinion(Long opinionId, JSONObject params, ApiResultCallback callback) {
        // opinionId must be non-null, because it is unboxed for Long.toString and a null value
        // throws before any request is sent.
        String url = ApiPath.SUBMIT_OPINION.getApiUrl().replace(":id", Long.toString(opinionId));
        callApi(context, url, params, callback, "POST", true);
    }

    public void postOpinionAnswers(Long opinionId, ArrayList<SurveyQuestion> question, ApiResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            JSONArray questions = new JSONArray();
            // Each question becomes an object with question_id, choices and answer, and choices is
            // always present as an array.
            for (SurveyQuestion que : question) {
                JSONObject questionObj = new JSONObject();
                questionObj.put("question_id", que.getQuestionId());
                JSONArray choices = new JSONArray();
                // A choice id is sent only for MCQ, NPS, star-rating and sentiment questions that
                // have a selection. For example, an NPS question with choice 9 gives choices [9],
                // while any other type, or a question with no selection, gives [].
                if ((que.getQuestionType().equals(QuestionType.MCQ.getValue()) && que.getUserChoiceId() != null) ||
                        (que.getQuestionType().equals(QuestionType.NPS.getValue()) && que.getUserChoiceId() != null) ||
                        ((que.getQuestionType().equals(QuestionType.STAR_RATING.getValue()) && que.getUserChoiceId() != null)) ||
                        (que.getQuestionType().equals(QuestionType.SENTIMENTAL_ANALYSIS.getValue()) && que.getUserChoiceId() != null)
                )
                    choices.put(que.getUserChoiceId());
                questionObj.put("choices", choices);
                questionObj.put("answer", que.getUserAnswer());
                questions.put(questionObj);
            }
            params.put("questions", questions);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }
        String url = ApiPath.OPINION.getApiUrl().replace(":id", Long.toString(opinionId));
        callApi(context, url, params, callback, "POST", true);
    }

    public void getOpinionQuestionHistory(Long opinionId, ApiResultCallback callback) {
        String url = ApiPath.HISTORY_OPINION_QUESTION.getApiUrl().replace(":id", Long.toString(opinionId));
        callApi(context, url, null, callback, "GET", true);
    }

    public void loadOpinionQuestionHistory(Long opinionId, ApiResultCallback callback) {
        String serverUrl = ApiPath.HISTORY_OPINION_QUESTION.getApiUrl().replace(":id", Long.toString(opinionId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getPollsHistory(int page, ApiResultCallback callback) {
        String serverUrl = ApiPath.POLLS_HISTORY.getApiUrl()
                + "?page=" + page;
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getOpinion(Long opinionId, ApiResultCallback callback) {
        String serverUrl = ApiPath.OPINION.getApiUrl().replace(":id", Long.toString(opinionId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getOpinionQuestion(Long opinionId, ApiResultCallback callback) {
        String serverUrl = ApiPath.OPINION_QUESTION.getApiUrl()
                .replace(":id", Long.toString(opinionId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getPolls(int page, Boolean excludePathItems, ApiResultCallback callback) {
        // excludePathItems is concatenated directly, so true and false appear as those words and a
        // null value would be sent as the text null.
        String serverUrl = ApiPath.POLLS.getApiUrl()
                + "?page=" + page
                + "&exclude_path_items=" + excludePathItems;

        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getOpinionHistory(Long opinionId, ApiResultCallback callback) {
        String serverUrl = ApiPath.OPINION_HISTORY.getApiUrl().replace(":id", Long.toString(opinionId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void fetchOpinionQuestion(Long questionId, ApiResultCallback callback) {
        // Delegates unchanged, so the question id fills the OPINION_QUESTION path's ':id' exactly
        // as an opinion id would.
        getOpinionQuestion(questionId, callback);
    }
}
