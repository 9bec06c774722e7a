/*
 * Handles profile-level requests: fetching custom profile fields, deleting the profile, signing
 * up, and uploading an avatar. The JSON calls go through callApi, while the avatar is sent as a
 * multipart form through enqueueWithTimeouts to a URL the caller supplies.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

import app.callback.ApiResultCallback;
import rapl.models.ApiPath;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileApi extends BaseApiClient {
    private final Context context;

    public ProfileApi(Context context) {
        this.context = context;
    }

    public void getCustomProfileFields(ApiResultCallback callback) {
        callApi(context, ApiPath.CUSTOM_PROFILE_FIELDS.getApiUrl(), null, callback, "GET", false);
    }

    public void deleteProfile(ApiResultCallback callback) {
        callApi(context, ApiPath.PROFILE.getApiUrl(), null, callback, "DELETE", true);
    }

    public void signUp(JSONObject params, ApiResultCallback callback) {
        callApi(context, ApiPath.SIGN_UP.getApiUrl(), params, callback, "POST", false);
    }
    public void uploadAvatar(String serverUrl, Bitmap image, ApiResultCallback cb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 0 does not degrade the image, and the whole
        // bitmap is encoded in memory before the upload.
        image.compress(Bitmap.CompressFormat.PNG, 0, output);
        byte[] bytes = output.toByteArray();

        // The width and height parts repeat the bitmap's own pixel size, and point_x and point_y
        // are always 0, so these fields always describe the whole image from its top-left corner.
        RequestBody imageBody = RequestBody.create(
                MediaType.parse("image/png"),
                bytes
        );

        // create multipart body
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("width", String.valueOf(image.getWidth()))
                .addFormDataPart("height", String.valueOf(image.getHeight()))
                .addFormDataPart("point_x", String.valueOf(0))
                .addFormDataPart("point_y", String.valueOf(0))
                .addFormDataPart("file", "avatar.png", imageBody)
                .build();

        enqueueWithTimeouts(context, serverUrl, body, cb);
    }
}
