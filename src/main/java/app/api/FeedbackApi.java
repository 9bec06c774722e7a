/*
 * Wraps the feedback endpoints: a paged listing, details by id, marking feedback viewed, and
 * acknowledging it with a response and remarks. Methods that address one item fill the :id
 * placeholder of an ApiPath template. Each method passes the URL, an optional JSON body, the HTTP
 * method and the caller's callback to the inherited callApi with the stored context.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;
import rapl.models.AgreementStatus;
import rapl.models.ApiPath;

public final class FeedbackApi extends BaseApiClient {

	private final Context context;

	public FeedbackApi(Context mContext) {
		super();
		this.context = mContext;
	}

	/**
	 * A JSONException from put is declared rather than caught, so callers must handle it. put
	 * stores the AgreementStatus object itself, and JSONObject writes it out by its string form.
	 * The acknowledgement is sent as a PUT.
	 */
	public final void acknowledgeFeedback(long feedbackId, AgreementStatus response, String remarks, ApiResultCallback networkResponseListener) throws JSONException {
		Intrinsics.checkNotNullParameter(response, "response");
		Intrinsics.checkNotNullParameter(remarks, "remarks");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String apiUrl = ApiPath.FEEDBACK_ACKNOWLEDGED.getServerUrl();
		Intrinsics.checkNotNullExpressionValue(apiUrl, "getServerUrl(...)");
		// Every :id is filled with the feedback id, so an id of 8 gives the template with 8 in
		// place of :id.
		String feedbackUrl = StringsKt.replace(apiUrl, ":id", String.valueOf(feedbackId), false);
		JSONObject json = new JSONObject();
		json.put("response", response);
		json.put( "remarks", remarks);
		callApi(context, feedbackUrl, json, networkResponseListener, "PUT", true);
	}

	public final void loadFeedbackDetails(ApiResultCallback networkResponseListener, long feedbackId) {
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String apiUrl = ApiPath.FEEDBACK_DETAILS.getServerUrl();
		Intrinsics.checkNotNullExpressionValue(apiUrl, "getServerUrl(...)");
		String feedbackDetailsUrl = StringsKt.replace(apiUrl, ":id", String.valueOf(feedbackId), false);
		callApi(context, feedbackDetailsUrl, null, networkResponseListener, "GET", true);
	}

	public final void loadFeedbackPage(int page, ApiResultCallback callback) {
		// This builds the same ?page=N query as the other paged lists, so page 1 gives the
		// FEEDBACK URL plus ?page=1.
		String s = ApiPath.FEEDBACK.getServerUrl() + "?page=" + page;
		callApi(context, s, null,callback, "GET", true);
	}

	public final void markFeedbackViewed(long learnerFeedbackId, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String apiUrl = ApiPath.FEEDBACK_VIEWED.getServerUrl();
		Intrinsics.checkNotNullExpressionValue(apiUrl, "getServerUrl(...)");
		String learnerFeedbackUrl = StringsKt.replace(apiUrl, ":id", String.valueOf(learnerFeedbackId), false);
		// An empty JSON object is sent as the PUT body, so only the id in the URL says which
		// feedback was viewed.
		JSONObject json = new JSONObject();
		callApi(context, learnerFeedbackUrl, json, networkResponseListener, "PUT", true);
	}
}
