/*
 * Builds query strings for the insights endpoints and sends each one as a GET through the
 * inherited callApi with the stored context. Every method starts from an ApiPath template and
 * appends page, period and interval read from an InsightParams. The badge and points queries leave
 * out the date range when the interval is AUTO, while the assessment and topic queries always add
 * start_date and end_date. All values are joined as their string forms with no URL encoding.
 */
package app.api;

import android.content.Context;

import app.callback.ApiResultCallback;
import app.insights.InsightParams;
import kotlin.jvm.internal.Intrinsics;
import rapl.models.ApiPath;

public final class InsightsApi extends BaseApiClient {

	private final Context context;

	public InsightsApi(Context mContext) {
		super();
		this.context = mContext;
	}

	public final void loadInsightsBadges(InsightParams insightsParams, int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(insightsParams, "insightsParams");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String feedbackApiUrl;
		// Intrinsics.areEqual is an equals check that allows null, so a null interval goes to the
		// else branch. For example, page 2 with interval AUTO yields
		// ?page=2&period=<period>&interval=AUTO, with no dates.
		if (Intrinsics.areEqual(insightsParams.getInterval(), "AUTO")) {
			feedbackApiUrl = ApiPath.INSIGHTS_BADGES.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval();
		} else {
			// Any other interval adds the explicit range:
			// ?page=2&period=<period>&interval=<interval>&start_date=<start>&end_date=<end>.
			feedbackApiUrl = ApiPath.INSIGHTS_BADGES.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval() + "&start_date=" + insightsParams.getStartDate() + "&end_date=" + insightsParams.getEndDate();
		}
		
		callApi(context,feedbackApiUrl, null, networkResponseListener, "GET", true);
	}

	public final void loadInsightsPoints(InsightParams insightsParams, int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(insightsParams, "insightsParams");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
		String feedbackApiUrl;

		// The points endpoint follows the same AUTO rule as loadInsightsBadges: with AUTO the date
		// range is left out.
		if (Intrinsics.areEqual(insightsParams.getInterval(), "AUTO")) {
			feedbackApiUrl = ApiPath.INSIGHTS_POINTS.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval();
		} else {
			feedbackApiUrl = ApiPath.INSIGHTS_POINTS.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval() + "&start_date=" + insightsParams.getStartDate() + "&end_date=" + insightsParams.getEndDate();
		}
		
		callApi(context, feedbackApiUrl, null, networkResponseListener, "GET", true);
	}

	public final void loadAssessmentSummary(InsightParams insightsParams, int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(insightsParams, "insightsParams");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
        // There is no AUTO check here, so the dates are appended whatever the interval is. With
        // AUTO they are still sent, in whatever form getStartDate and getEndDate return.
        String feedbackApiUrl = ApiPath.INSIGHTS_ASSESSMENT_SUMMARY.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval() + "&start_date=" + insightsParams.getStartDate() + "&end_date=" + insightsParams.getEndDate();
		
		callApi(context, feedbackApiUrl, null, networkResponseListener, "GET", true);
	}

	public final void loadAssessmentCompleted(InsightParams insightsParams, int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(insightsParams, "insightsParams");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
        // The query has the same shape as loadAssessmentSummary; only the template differs,
        // pointing at the completed-assessments path.
        String feedbackApiUrl = ApiPath.INSIGHTS_ASSESSMENT_COMPLETED.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval() + "&start_date=" + insightsParams.getStartDate() + "&end_date=" + insightsParams.getEndDate();
		callApi(context, feedbackApiUrl, null, networkResponseListener, "GET", true );
	}

	public final void loadTopicSummary(InsightParams insightsParams, int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(insightsParams, "insightsParams");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
        // The topic summary uses the full query with dates, just like the two assessment queries.
        String feedbackApiUrl = ApiPath.INSIGHTS_TOPIC_SUMMARY.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval() + "&start_date=" + insightsParams.getStartDate() + "&end_date=" + insightsParams.getEndDate();
		
		callApi(context, feedbackApiUrl, null, networkResponseListener, "GET", true);
	}

	public final void loadTopicMastered(InsightParams insightsParams, int page, ApiResultCallback networkResponseListener) {
		Intrinsics.checkNotNullParameter(insightsParams, "insightsParams");
		Intrinsics.checkNotNullParameter(networkResponseListener, "networkResponseListener");
        // Mastered topics use that same query; only the ApiPath template is different.
        String feedbackApiUrl = ApiPath.INSIGHTS_TOPIC_MASTERED.getServerUrl() + "?page=" + page + "&period=" + insightsParams.getPeriod() + "&interval=" + insightsParams.getInterval() + "&start_date=" + insightsParams.getStartDate() + "&end_date=" + insightsParams.getEndDate();
		callApi(context, feedbackApiUrl, null, networkResponseListener, "GET", true);
	}
}
