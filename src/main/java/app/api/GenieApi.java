/*
 * Sends questions and message feedback to the Genie service through the inherited callApi. Unlike
 * the other clients it keeps no context and takes one on each call. Its URLs come from getGenieUrl
 * rather than getServerUrl. Questions are sent as a POST with the caller's payload, and feedback
 * is sent as a PUT.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;
import rapl.models.ApiPath;

public final class GenieApi extends BaseApiClient {

	public GenieApi() {
		super();
	}

	public final void askGenieQuestion(Context context, JSONObject payload, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String url = ApiPath.ASK_GENIE_QUESTION.getGenieUrl();
		Intrinsics.checkNotNullExpressionValue(url, "getGenieUrl(...)");
        callApi(context, url, payload, networkResponseListener, "POST", true );
	}

	public final void sendFeedbackToGenie(Context context, long messageId, JSONObject payLoad, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(payLoad, "payLoad");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String url = ApiPath.SEND_FEEDBACK_TO_GENIE.getGenieUrl();
		Intrinsics.checkNotNullExpressionValue(url, "getGenieUrl(...)");
		// The literal text message_id, with no colon, is what gets replaced; a messageId of 7
		// turns each occurrence into 7.
		String apiUrl = StringsKt.replace(url, "message_id", String.valueOf(messageId), false);
		callApi(context, apiUrl, payLoad, networkResponseListener, "PUT", true);
	}
}
