/*
 * Loads learning paths, their items, and the history of each through the inherited callApi with
 * the stored context. Methods for a single path or item fill :pathId and :itemId in ApiPath
 * templates and pass a new empty JSONObject as the body. loadPaths and loadPathsHistory pass null
 * instead. Paged methods append ?page=N after substitution.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import org.json.JSONObject;
import rapl.models.ApiPath;

public class LearningPathApi extends BaseApiClient {

	private final Context context;

	public LearningPathApi(Context context) {
		this.context = context;
	}

	public void loadPath(Long pathId, ApiResultCallback apiResultCallback) {
		// pathId is a boxed Long that Long.toString unboxes, so a null id throws
		// NullPointerException before any request is made.
		callApi(context,ApiPath.GET_PATH.getServerUrl().replace(":pathId", Long.toString(pathId)),
				new JSONObject(), apiResultCallback, "GET", true);
	}

	public void loadPathHistory(Long pathId, ApiResultCallback apiResultCallback) {
		callApi(context,ApiPath.GET_PATH_HISTORY.getServerUrl().replace(":pathId", Long.toString(pathId)),
				new JSONObject(), apiResultCallback, "GET", true);
	}

	public void loadPathItem(Long pathId, Long itemId, ApiResultCallback apiResultCallback) {
		// Both placeholders are filled: pathId 4 and itemId 11 put 4 and 11 in place of :pathId
		// and :itemId.
		callApi(context,ApiPath.GET_PATH_ITEM.getServerUrl().replace(":pathId", Long.toString(pathId)).
						replace(":itemId", Long.toString(itemId)),
				new JSONObject(), apiResultCallback, "GET", true);
	}

	public void loadPathItemHistory(Long pathId, Long itemId, ApiResultCallback apiResultCallback) {
		callApi(context,ApiPath.GET_PATH_ITEM_HISTORY.getServerUrl().replace(":pathId", Long.toString(pathId)).
						replace(":itemId", Long.toString(itemId)),
				new JSONObject(), apiResultCallback, "GET", true);
	}

	public void loadPathItems(Long pathId, int page, ApiResultCallback apiResultCallback) {
		// Substitution happens first and the page query is joined after it, so pathId 4 and page 2
		// give the filled template plus ?page=2.
		callApi(context,ApiPath.GET_PATH_ITEMS.getServerUrl().replace(":pathId", Long.toString(pathId)) + "?page=" + page,
				new JSONObject(), apiResultCallback, "GET", true);
	}

	public void loadPathItemsHistory(Long pathId, int page, ApiResultCallback apiResultCallback) {
		// The item history list follows the same pattern as the item list but uses the
		// GET_PATH_ITEMS_HISTORY template.
		callApi(context,ApiPath.GET_PATH_ITEMS_HISTORY.getServerUrl().replace(":pathId", Long.toString(pathId)) + "?page=" + page,
				new JSONObject(), apiResultCallback, "GET", true);
	}

	public void loadPaths(int page, ApiResultCallback apiResultCallback) {

		String urlLeaderboardOnPageNumber = ApiPath.PATHS.getServerUrl() + "?page=" + page;

		callApi(context,urlLeaderboardOnPageNumber, null, apiResultCallback, "GET", true);
	}

	public void loadPathsHistory(int page, ApiResultCallback apiResultCallback) {

		// The history list uses its own GET_PATHS_HISTORY template with the same page query as
		// loadPaths.
		String urlLeaderboardOnPageNumber = ApiPath.GET_PATHS_HISTORY.getServerUrl() + "?page=" + page;

		callApi(context,urlLeaderboardOnPageNumber, null, apiResultCallback, "GET", true);
	}

}
