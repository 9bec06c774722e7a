/*
 * Client for the content library: asset lists, details, history and progress, SCORM entries,
 * comments, and the tag, topic, assessment and category filter lists. Each method fills :fid or
 * :comment_id in an ApiPath template, or appends a query, and passes the URL, an optional JSON
 * body, the HTTP method and the callback to the inherited callApi with the stored context.
 * loadAssets builds its query from an optional map of filter values and appends only the ones that
 * are not empty.
 */
package app.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.callback.ApiResultCallback;
import java.util.Map;
import org.json.JSONObject;
import rapl.models.ApiPath;

public class LibraryApi extends BaseApiClient {

	private final Context context;

	public LibraryApi(Context context) {
		this.context = context;
	}

	public void postScormEntry(Long fid, JSONObject requestJSON, ApiResultCallback apiResultCallback) {
		// fid fills :fid, and the boxed value must be non-null so that Long.toString can unbox it.
		callApi(context,ApiPath.LIBRARY_SCORM_ENTRY.getServerUrl().replace(":fid", Long.toString(fid)),
				requestJSON, apiResultCallback, "POST",true);
	}

	public void loadTagFilter(int page, ApiResultCallback apiResultCallback) {
        String url = ApiPath.LIBRARY_TAG_FILTER.getServerUrl() + "?page=" + page;
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadTagFilterByText(int page, String text, ApiResultCallback apiResultCallback) {
        // Uri.encode escapes the text, so a space becomes %20 and characters such as & cannot
        // split the query. The brackets in the key are sent as written.
        String url = ApiPath.LIBRARY_TAG_FILTER.getServerUrl() + "?page=" + page + "&filter[text]=" + Uri.encode(text);
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadTopicFilter(int page, ApiResultCallback apiResultCallback) {
        String url = ApiPath.LIBRARY_TOPIC_FILTER.getServerUrl() + "?page=" + page;
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadTopicFilterByTitle(int page, String title, ApiResultCallback apiResultCallback) {
        // title is URL-encoded after "filter[translations.title]=". An empty title still adds the
        // term.
        String url = ApiPath.LIBRARY_TOPIC_FILTER.getServerUrl() + "?page=" + page + "&filter[translations.title]=" + Uri.encode(title);
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadAssetsHistory(int page, ApiResultCallback apiResultCallback) {
		String URL = ApiPath.LIBRARY_ASSETS_HISTORY.getServerUrl() + "?page=" + page;
		callApi(context,URL, null, apiResultCallback, "GET", true);
	}

	public void postAssetProgress(Long fid, JSONObject requestJson, ApiResultCallback apiResultCallback) {
		// Progress is sent as a POST with the caller's JSON to the asset's :fid URL.
		callApi(context,ApiPath.LIBRARY_ASSET_POST_PROGRESS.getServerUrl().replace(":fid", Long.toString(fid)),
				requestJson, apiResultCallback, "POST",true);
	}

	public void updateComment(Long fid, Long commentId, JSONObject requestJson, ApiResultCallback apiResultCallback) {

		// toString is called on the boxed fid and commentId, so both must be non-null. The edit is
		// sent as a PATCH.
		String s_url = ApiPath.UPDATE_COMMENT.getServerUrl().replace(":fid", fid.toString()).replace(":comment_id", commentId.toString());
		callApi(context,s_url, requestJson, apiResultCallback, "PATCH", true);
	}

	public void postAssetViewed(Long fid, ApiResultCallback apiResultCallback) {
		// An empty JSON object is the POST body, so only the fid in the URL says which asset was
		// viewed.
		callApi(context,ApiPath.LIBRARY_ASSET_VIEWED.getServerUrl().replace(":fid", Long.toString(fid)),
				new JSONObject(), apiResultCallback, "POST",true);
	}

	public void addComment(Long fid, JSONObject requestJson, ApiResultCallback apiResultCallback) {
		String s_url = ApiPath.ADD_COMMENT.getServerUrl().replace(":fid", fid.toString());
		callApi(context, s_url, requestJson, apiResultCallback, "POST", true);
	}

	public void loadAssessmentFilter(int page, ApiResultCallback apiResultCallback) {
        String url = ApiPath.LIBRARY_ASSESSMENT_FILTER.getServerUrl() + "?page=" + page;
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadAssessmentFilterByTitle(int page, String title, ApiResultCallback apiResultCallback) {
        // Assessment titles are searched on the same key the topic filter uses,
        // filter[translations.title], and are encoded the same way.
        String url = ApiPath.LIBRARY_ASSESSMENT_FILTER.getServerUrl() + "?page=" + page + "&filter[translations.title]=" + Uri.encode(title);
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadCategoryFilter(int page, ApiResultCallback apiResultCallback) {
        String url = ApiPath.LIBRARY_CATEGORY_FILTER.getServerUrl() + "?page=" + page;
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadCategoryFilterByName(int page, String name, ApiResultCallback apiResultCallback) {
        // Category names go under filter[name] and are encoded with Uri.encode like the other
        // filter texts.
        String url = ApiPath.LIBRARY_CATEGORY_FILTER.getServerUrl() + "?page=" + page + "&filter[name]=" + Uri.encode(name);
		callApi(context,url,null, apiResultCallback, "GET", true );
	}

	public void loadComments(Long fid, int page, ApiResultCallback apiResultCallback, String method) {
		String s_url = ApiPath.COMMENTS.getServerUrl().replace(":fid", fid.toString()) + "?page=" + page;
		// The HTTP method comes from the caller instead of being fixed here, and no body is sent.
		callApi(context, s_url, null, apiResultCallback, method, true);
	}

	public void loadAssetDetail(Long fid, ApiResultCallback apiResultCallback) {
		callApi(context,ApiPath.LIBRARY_ASSET_DETAIL.getServerUrl().replace(":fid", Long.toString(fid)),
				null,apiResultCallback,  "GET", true);
	}

	public void loadAssets(int page, Map filters, ApiResultCallback apiResultCallback) {

		// The page always leads the query, so every filter appended below starts with &.
		String urlLibrary = ApiPath.LIBRARY_ASSETS.getServerUrl() + "?page=" + page;

		// A null map sends only the page.
		if (filters != null) {
			// TextUtils.isEmpty treats a missing key and an empty string alike, so either one
			// skips that filter. A value that is not a CharSequence fails the cast with
			// ClassCastException. The keys are checked in the fixed order below, which also sets
			// the parameter order: page 1 with sort_by x and tags y gives
			// ?page=1&sort_by=x&filter[tags]=y.
			if (!TextUtils.isEmpty((CharSequence) filters.get("ASSESSMENT_LIST"))) {
				// Except for search, values are appended without encoding, so they must already be
				// safe to use in a URL.
				urlLibrary = urlLibrary + "&filter[assessments.assessment_ids]=" + (String) filters.get("ASSESSMENT_LIST");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("sort_by"))) {
				urlLibrary = urlLibrary + "&sort_by=" + (String) filters.get("sort_by");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("search"))) {
				// Only the search text is encoded, and it is sent as filter[translations.title].
				urlLibrary = urlLibrary + "&filter[translations.title]=" + Uri.encode((String) filters.get("search"));
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("FILE_TYPE"))) {
				urlLibrary = urlLibrary + "&filter[types]=" + (String) filters.get("FILE_TYPE");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("categories"))) {
				urlLibrary = urlLibrary + "&filter[categories.category_ids]=" + (String) filters.get("categories");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("topics"))) {
				urlLibrary = urlLibrary + "&filter[topics.topic_ids]=" + (String) filters.get("topics");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("bookmarked"))) {
				urlLibrary = urlLibrary + "&filter[bucket_user_correlation.bookmarked]=" + (String) filters.get("bookmarked");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("ALL_FILES"))) {
				// The ALL_FILES entry supplies the value of the not_viewed filter.
				urlLibrary = urlLibrary + "&filter[bucket_user_correlation.not_viewed]=" + (String) filters.get("ALL_FILES");
			}
			if (!TextUtils.isEmpty((CharSequence) filters.get("tags"))) {
				urlLibrary = urlLibrary + "&filter[tags]=" + (String) filters.get("tags");
			}
		}
		callApi(context,urlLibrary, null,apiResultCallback,  "GET", true);
	}
}
