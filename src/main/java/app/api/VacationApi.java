/*
 * Creates, lists, updates and cancels vacations through callApi, substituting the vacation id into
 * the ':id' placeholder of the update and cancel templates.
 */
package app.api;

import android.content.Context;

import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;

public final class VacationApi extends BaseApiClient {
    private final Context context;

    public VacationApi(Context mContext) {
        this.context = mContext;
    }

    public final void cancelVacation(long vacationId, JSONObject payLoads, ApiResultCallback networkResponseListener) {
        String serverUrl = ApiPath.VACATION_CANCEL.getApiUrl();
        serverUrl = serverUrl.replace(":id", String.valueOf(vacationId));
        // Cancelling is a PUT of the caller's payload to its own path rather than a DELETE, and
        // updateVacation has the same shape against VACATION_UPDATE.
        callApi(context, serverUrl, payLoads, networkResponseListener, "PUT", true);
    }

    public final void createVacation(JSONObject payloads, ApiResultCallback networkResponseListener) {
        String serverUrl = ApiPath.VACATION.getApiUrl();
        callApi(context, serverUrl, payloads, networkResponseListener, "POST", true);
    }

    public final void getVacations(int pageNumber, ApiResultCallback networkResponseListener) {
        // Listing and creating share the VACATION path, told apart by a GET with a page parameter
        // versus a POST with a body.
        String serverUrl = ApiPath.VACATION.getApiUrl()
                + "?page=" + pageNumber;
        callApi(context, serverUrl, null, networkResponseListener, "GET", true);
    }

    public final void updateVacation(long vacationId, JSONObject payLoads, ApiResultCallback networkResponseListener) {
        String serverUrl = ApiPath.VACATION_UPDATE.getApiUrl();
        serverUrl = serverUrl.replace(":id", String.valueOf(vacationId));
        callApi(context, serverUrl, payLoads, networkResponseListener, "PUT", true);
    }
}
