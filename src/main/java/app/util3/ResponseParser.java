/*
 * Reads an ApiResponse body as UTF-8 text and parses it into a JSONObject; parse and toJson are
 * aliases of parseResponse.
 */
package app.util3;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import network.ApiResponse;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    public static final ResponseParser INSTANCE = new ResponseParser();

    private ResponseParser() {
    }

    private final JSONObject parseBody(ResponseBody responseBody) {
        try {
            // bytes() reads the whole body into memory and consumes it, so a response body can be
            // parsed only once.
            byte[] bytes = responseBody.bytes();
            Charset charset = StandardCharsets.UTF_8;
            return new JSONObject(new String(bytes, charset));
        } catch (Throwable thrown) {
            // An IOException from reading, or a JSONException from text that is not a JSON object,
            // is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final JSONObject parseResponse(ApiResponse response) throws IOException, JSONException {
        // A null response, or a response without a body, yields null rather than an exception.
        if ((response != null ? response.body() : null) != null) {
            return INSTANCE.parseBody(response.body());
        }
        return null;
    }

    /**
     * Same as parseResponse.
     */
    public static JSONObject parse(ApiResponse response) throws IOException, JSONException {
        return parseResponse(response);
    }

    /**
     * Same as parseResponse.
     */
    public static JSONObject toJson(ApiResponse response) throws IOException, JSONException {
        return parseResponse(response);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
