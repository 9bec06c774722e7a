/*
 * Builds certificate endpoint URLs from ApiPath templates and passes each one to the inherited
 * callApi as a GET with no body, using the context stored at construction. Results come back
 * through the caller's ApiResultCallback.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rapl.models.ApiPath;

public final class CertificateApi extends BaseApiClient {

	private final Context context;

	public CertificateApi(Context mContext) {
		super();
		this.context = mContext;
	}

	public final void loadCertificates(int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		// The page number becomes the whole query string, so page 3 gives the CERTIFICATES URL
		// followed by ?page=3.
		String s = ApiPath.CERTIFICATES.getServerUrl() + "?page=" + page;
		callApi(context, s, null, networkResponseListener, "GET", true);
	}

	public final void loadCertificate(long certificateId, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String apiUrl = ApiPath.CERTIFICATE.getServerUrl();
		Intrinsics.checkNotNullExpressionValue(apiUrl, "getServerUrl(...)");
		String certificateUrl = StringsKt.replace(apiUrl, ":id", String.valueOf(certificateId), false);
		callApi(context, certificateUrl, null, networkResponseListener , "GET", true);
	}
}
