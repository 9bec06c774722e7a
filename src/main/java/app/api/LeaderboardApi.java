/*
 * Client for the leaderboard, credit and badge endpoints. Every method sends a GET except
 * putRequest, which sends a PUT with a JSON body to a URL, both supplied by the caller. Methods
 * fill placeholders such as :id, :lb_id, :node_id, :bundle_id, :masterId, :uid and :user_id in
 * ApiPath templates, and paged lists append ?page=N. The result goes to the inherited callApi with
 * the context kept from construction.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import org.json.JSONObject;
import rapl.models.ApiPath;

public class LeaderboardApi extends BaseApiClient {

	private final Context context;

	// Constructor to initialize context
	public LeaderboardApi(Context context) {
		this.context = context;
	}

	public void loadTeamLeaderboardGroupUserDetail(long userId, long lbId, long nodeId,
												   ApiResultCallback apiResultCallback) {

		// Each replace swaps every occurrence of its placeholder. For example, lbId 5, nodeId 9
		// and userId 12 put 5, 9 and 12 in place of :lb_id, :node_id and :user_id.
		String url = ApiPath.TEAM_LEADERBOARD_GROUP_USER_DETAIL.getServerUrl().replace(":lb_id",
				Long.toString(lbId)).replace(":node_id", Long.toString(nodeId)).replace(":user_id",
				Long.toString(userId));
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadTeamLeaderboardGroupUsers(int page, ApiResultCallback apiResultCallback, Long lbId,
											  Long nodeId) {

		// lbId and nodeId are boxed Longs, and Long.toString(long) unboxes them, so a null value
		// throws NullPointerException before any request is made.
		String url = ApiPath.TEAM_LEADERBOARD_GROUP_USERS.getServerUrl().replace(":lb_id",
				Long.toString(lbId)).replace(":node_id", Long.toString(nodeId));
		// The page is appended after substitution, so page 2 gives the filled path followed by
		// ?page=2.
		url = url + "?page=" + page;
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadTeamLeaderboard(Long utId, int page, ApiResultCallback apiResultCallback) {

		// utId fills :id, and like the other Long parameters it must be non-null to unbox.
		String url = ApiPath.TEAM_LEADERBOARD.getServerUrl().replace(":id", Long.toString(utId));
		url = url + "?page=" + page;
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadTeamLeaderboardUsers(int page, ApiResultCallback apiResultCallback) {

		String url = ApiPath.TEAM_LEADERBOARD_USER.getServerUrl();
		url = url + "?page=" + page;
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadCredit(ApiResultCallback apiResultCallback) {
		// Credit is fetched without paging, straight from the template with nothing substituted.
		callApi(context, ApiPath.CREDIT.getServerUrl(), null, apiResultCallback, "GET", true);
	}

	/*
	 * Loads a page of individual leaderboards for the given master id.
	 */
	public void loadIndividualLeaderboard(Long masterId, int page, ApiResultCallback apiResultCallback) {

		// Every :id is replaced with masterId before the page query is added.
		String url = ApiPath.INDIVIDUAL_LEADERBOARD.getServerUrl().replace(":id", Long.toString(masterId));
		url = url + "?page=" + page;
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadIndividualLeaderboardUsers(int page, ApiResultCallback apiResultCallback) {

		String url = ApiPath.INDIVIDUAL_LEADERBOARD_USER.getServerUrl();
		url = url + "?page=" + page;
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadTeamLeaderboardBundleUserDetail(long userId, long lbId, long bundleId,
													ApiResultCallback apiResultCallback) {

		// This uses the same scheme as the group user detail, with :bundle_id taking the place of
		// :node_id.
		String url = ApiPath.TEAM_LEADERBOARD_BUNDLE_USER_DETAIL.getServerUrl().replace(":lb_id",
				Long.toString(lbId)).replace(":bundle_id", Long.toString(bundleId)).replace(":user_id",
				Long.toString(userId));
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadTeamLeaderboardBundleUsers(int page, ApiResultCallback apiResultCallback, Long lbId,
											   Long bundleId) {

		String url = ApiPath.TEAM_LEADERBOARD_BUNDLE_USERS.getServerUrl().replace(":lb_id",
				Long.toString(lbId)).replace(":bundle_id", Long.toString(bundleId));
		url = url + "?page=" + page;
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadIndividualLeaderboardDetails(Long masterId, Long lbId, ApiResultCallback apiResultCallback) {

		// The template uses camel-case :masterId next to :lb_id. replace is literal and
		// case-sensitive, so both names must match the template text exactly.
		String url = ApiPath.INDIVIDUAL_LEADERBOARD_DETAILS.getServerUrl().replace(":masterId", Long.toString(masterId))
				.replace(":lb_id", Long.toString(lbId));
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadTeamLeaderboardDetails(Long masterId, Long lbId, ApiResultCallback apiResultCallback) {

		String url = ApiPath.TEAM_LEADERBOARD_DETAILS.getServerUrl().replace(":masterId", Long.toString(masterId))
				.replace(":lb_id", Long.toString(lbId));
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadIndividualUserStatus(Long userId, Long lbId, ApiResultCallback apiResultCallback) {

		// Here userId fills :uid rather than :user_id.
		String url = ApiPath.INDIVIDUAL_USER_STATUS.getServerUrl().replace(":lb_id", Long.toString(lbId))
				.replace(":uid", Long.toString(userId));
		callApi(context, url, null, apiResultCallback, "GET", true);
	}

	public void loadBadges(int page, boolean badgeIndiviualOrTeam, ApiResultCallback loadBadgesResultSupport) {

		// true selects the individual badge list and false selects the group list; both take the
		// same ?page= query.
		if (badgeIndiviualOrTeam) {
			String url = ApiPath.BADGE_INDIVIDUAL.getServerUrl() + "?page=" + page;
			callApi(context, url, null, loadBadgesResultSupport, "GET", true);
		} else {

			String urlBadgeGroup = ApiPath.BADGE_GROUP.getServerUrl() + "?page=" + page;

			callApi(context, urlBadgeGroup, null, loadBadgesResultSupport, "GET", true);
		}
	}

	public void putRequest(JSONObject requestJSON, String url, ApiResultCallback apiResultCallback) {
		// The URL is used exactly as given, with no template or page handling, so the caller must
		// supply the complete address.
		callApi(context, url, requestJSON, apiResultCallback,"PUT", true);
	}


}
