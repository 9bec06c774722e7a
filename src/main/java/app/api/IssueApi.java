/*
 * Fetches issue categories and reportable issues, searches issues, and submits an issue report as
 * a multipart form. submitIssue is the only caller of buildReportRequest, which turns each image
 * Uri into a JPEG part and then adds the non-empty text fields from the map. The finished body is
 * sent with enqueueWithTimeouts to a URL supplied by the caller rather than one from ApiPath. The
 * GET calls go through callApi with the page number and filters appended as query parameters.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;
import app.util3.LogUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IssueApi extends BaseApiClient {
    private final Context context;

    public IssueApi(Context context) {
        this.context = context;
    }

    /**
     * Both arguments must be non-null, but null Uris in the list and missing or empty map values
     * are skipped rather than causing a failure.
     */
    @NonNull
    private MultipartBody buildReportRequest(
            Context context,
            @NonNull List<Uri> imageUris,
            @NonNull Map<String, String> formFields
    ) {
        MultipartBody.Builder multipartBuilder =
                new MultipartBody.Builder().setType(MultipartBody.FORM);

        int index = 0;

        for (Uri uri : imageUris) {
            if (uri == null)
                continue;
            // Each image is decoded to a Bitmap and re-encoded as JPEG at quality 80. An
            // IOException while loading one image is logged, and only that image is dropped.
            try {
                Bitmap bitmap =
                        MediaStore.Images.Media.getBitmap(
                                context.getContentResolver(),
                                uri
                        );
                ByteArrayOutputStream outputStream =
                        new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                byte[] imageBytes = outputStream.toByteArray();
                RequestBody imageBody =
                        RequestBody.create(MediaType.parse("image/jpeg"), imageBytes);
                // The index is read before it is incremented, so the first image becomes part
                // files[0] with filename Attachment 1 and the second becomes files[1] with
                // Attachment 2. Skipped or failed images consume no index, so part numbers stay
                // contiguous.
                multipartBuilder.addFormDataPart(
                        "files[" + (index++) + "]",
                        "Attachment " + index,
                        imageBody
                );

            } catch (IOException e) {
                LogUtils.logMessage(Log.getStackTraceString(e));
            }
        }

        // Only these seven keys are read from formFields; any other entries in the map are
        // ignored.
        String issueId = formFields.get("issue_id");
        String categoryId = formFields.get("category_id");
        String info = formFields.get("info");
        String channel = formFields.get("channel");
        String osVersion = formFields.get("os_version");
        String appVersion = formFields.get("app_version");
        String userAgent = formFields.get("user_agent");

        // TextUtils.isEmpty treats null and empty strings alike, so an absent key and a blank
        // value both produce no part.
        if (!TextUtils.isEmpty(issueId)) {
            multipartBuilder.addFormDataPart("issue_id", issueId);
        }

        if (!TextUtils.isEmpty(categoryId)) {
            multipartBuilder.addFormDataPart("category_id", categoryId);
        }

        if (!TextUtils.isEmpty(info)) {
            multipartBuilder.addFormDataPart("info", info);
        }

        if (!TextUtils.isEmpty(info)) {
            multipartBuilder.addFormDataPart("info", info);
        }

        if (!TextUtils.isEmpty(channel)) {
            multipartBuilder.addFormDataPart("channel", channel);
        }

        if (!TextUtils.isEmpty(osVersion)) {
            multipartBuilder.addFormDataPart("os_version", osVersion);
        }

        if (!TextUtils.isEmpty(appVersion)) {
            multipartBuilder.addFormDataPart("app_version", appVersion);
        }

        if (!TextUtils.isEmpty(userAgent)) {
            multipartBuilder.addFormDataPart("user_agent", userAgent);
        }
        return multipartBuilder.build();
    }
    public void getIssueCategories(int pageNumber, ApiResultCallback callback) {
        String serverUrl = ApiPath.RETRIEVE_ISSUE_CATEGORY.getApiUrl()
                + "?page=" + pageNumber;
        callApi(
                context, serverUrl, null,
                callback, "GET", true
        );
    }

    public void searchIssues(String query, int pageNumber,
                      ApiResultCallback callback
    ) {
        String serverUrl = ApiPath.SEARCH_ISSUE.getApiUrl()
                + "?page=" + pageNumber
                + "&filter[text]=" + Uri.encode(query);
        callApi(
                context, serverUrl, null, callback, "GET", true
        );
    }

    public void getReportableIssues(
            long categoryId, int pageNumber,
            ApiResultCallback callback
    ) {
        String serverUrl = ApiPath.RETRIEVE_REPORTABLE_ISSUE.getApiUrl()
                .replace(":id", String.valueOf(categoryId))
                + "&page=" + pageNumber;
        callApi(context, serverUrl,
                null, callback, "GET", true
        );
    }

    public void submitIssue(
            String serverUrl,
            @NonNull List<Uri> imageUris,
            @NonNull Map<String, String> formFields,
            ApiResultCallback callback
    ) {
        // All images are decoded and compressed synchronously on the calling thread before
        // anything is enqueued.
        MultipartBody body = buildReportRequest(context, imageUris, formFields);
        enqueueWithTimeouts(context, serverUrl, body, callback);
    }

}
