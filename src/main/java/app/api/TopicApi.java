/*
 * Requests topics, topic details, topic history, bookmarked and historical questions, and unseen
 * counters. Each URL is built from an ApiPath template plus page or filter parameters and sent as
 * a GET through callApi. getTopic and fetchTopic reach the same endpoint and differ only in taking
 * an int or a Long id.
 */
package app.api;

import android.content.Context;

import java.util.Set;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;

public class TopicApi extends BaseApiClient {
    private final Context context;

    public TopicApi(Context context) {
        this.context = context;
    }

    public void getBookmarkedQuestions(int pageNumber, int topicId, ApiResultCallback callback) {
        String serverUrl = ApiPath.BOOKMARKED_QUESTIONS.getApiUrl()
                .replace(":id", Integer.toString(topicId))
                + "?page=" + pageNumber;
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getTopic(int topicId, ApiResultCallback callback) {
        String serverUrl = ApiPath.TOPIC.getApiUrl().replace(":id", Integer.toString(topicId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void fetchTopic(Long topicId, ApiResultCallback callback) {
        String serverUrl = ApiPath.TOPIC.getApiUrl().replace(":id", Long.toString(topicId));
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getHistoryQuestions(int pageNumber, int topicId, ApiResultCallback callback) {
        String serverUrl = ApiPath.HISTORY_QUESTIONS.getApiUrl().replace(":id", Integer.toString(topicId))
                + "?page=" + pageNumber;
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getTopics(int pageNumber, boolean excludePathItems, ApiResultCallback callback) {
        String serverUrl = ApiPath.TOPICS.getApiUrl()
                + "?page=" + pageNumber
                + "&exclude_path_items=" + excludePathItems;

        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getTopicsHistory(int pageNumber, ApiResultCallback callback) {
        String serverUrl = ApiPath.TOPICS_HISTORY.getApiUrl()
                + "?page=" + pageNumber;
        callApi(context, serverUrl, null, callback, "GET", true);
    }

    public void getUnseenCounter(Set<String> itemTypes, boolean excludePathItems, ApiResultCallback callback) {
        String serverUrl = ApiPath.UNSEEN_COUNTER.getApiUrl();
        // With an empty set the method returns without making a request, and the callback is never
        // invoked.
        if (!itemTypes.isEmpty()) {
            // Example: base /u with types {a, b} becomes /u&counter[]=a&counter[]=b, then
            // /u?counter[]=a&counter[]=b, and finally gets &exclude_path_items=true appended.
            // replaceFirst acts on the first '&' anywhere in the string, so the base URL must
            // contain no '&' of its own.
            StringBuilder urlBuilder = new StringBuilder(serverUrl);
            // Counter parameters follow the set's iteration order, and type values are appended as
            // given.
            for (String type : itemTypes) {
                urlBuilder.append("&counter[]=")
                        .append(type);
            }
            // the first '&' starts the query string
            serverUrl = urlBuilder.toString().replaceFirst("&", "?");
            serverUrl += "&exclude_path_items=" + excludePathItems;
            callApi(context, serverUrl, null, callback, "GET", true);
        }
    }
}
