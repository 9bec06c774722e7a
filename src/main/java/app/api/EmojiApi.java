/*
 * Loads the emoji list and sends emoji reactions through the inherited callApi, using the context
 * stored at construction. A reaction sends a JSON body holding the emoji's short name to a URL
 * whose :fid placeholder is filled with the target id. The caller chooses the HTTP method for a
 * reaction.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;
import rapl.models.ApiPath;

public final class EmojiApi extends BaseApiClient {

	private final Context context;

	public EmojiApi(Context context) {
		super();
		this.context = context;
	}

	public final void submitEmojiReaction(ApiResultCallback networkResponseListener, String emojiShortName, String methodType, long id) {

		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		Intrinsics.checkNotNullParameter(emojiShortName, "emojiShortName");
		Intrinsics.checkNotNullParameter(methodType, "methodType");
		JSONObject params = new JSONObject();
		try {
			params.put("short_name", emojiShortName);
		} catch (JSONException jsonException) {
			// Passed on unchanged without being declared
			throw rethrowUnchecked(jsonException);
		}
		String url = ApiPath.EMOJIS_REACTION.getServerUrl();
		Intrinsics.checkNotNullExpressionValue(url, "getServerUrl(...)");
		// Every :fid in the template is replaced, and the match is case-sensitive; an id of 42
		// becomes 42 in each place.
		String s_url = StringsKt.replace(url, ":fid", String.valueOf(id), false);
		callApi(context, s_url, params, networkResponseListener, methodType,true);
	}

	public final void loadEmojis(ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String url = ApiPath.EMOJIS.getServerUrl();
		callApi(context,url,null, networkResponseListener, "GET", true );
	}

	/**
	 * T appears only in the throws clause, so the call site infers an unchecked type, and the cast
	 * is erased so it does no check at run time. A checked exception therefore leaves without
	 * being declared. The RuntimeException return type lets callers write throw, which ends the
	 * statement for flow analysis.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
