/*
 * Runs as a WorkManager job that copies the stored default language onto the signed-in user's
 * server profile when the two differ. doWork blocks its background thread on a one-count latch
 * until the AccountApi callback answers, then returns the Result that the callback left in a
 * shared AtomicReference. That reference starts as retry, so a failure with no code or a non-4xx
 * code makes WorkManager run the job again. A 4xx reply or an unreadable success body ends the job
 * as failure. On success the parsed profile replaces the session's profile and
 * LanguageChangedEvent is posted.
 */
package in.galrelix.rapl.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.AccountApi;
import app.callback.ApiResultCallback;
import app.model.SessionManager2;
import app.model.User;
import app.prefs.PrefsStore;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import events.LanguageChangedEvent;
import in.galrelix.rapl.BaseApplication;
import network.ApiResponse;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Saves the language the app runs in (the stored default language) as the signed-in user's
 * profile language, when the two differ, as LanguageActivity does for a chosen language. Screens
 * repaint on the LanguageChangedEvent posted afterwards.
 */
public class SetUserLanguageWorker extends Worker {

    /**
     * Longest wait for the callback; once it passes the job asks for a retry, even if the call
     * completes later.
     */
    private static final long TIMEOUT_SECONDS = 90;

    public SetUserLanguageWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        BaseApplication app = (BaseApplication) getApplicationContext();
        SessionManager2 session = app.getUserSession();
        // Without a signed-in user there is nothing to save, so the job ends as success rather
        // than being retried.
        if (session == null || !session.isLoggedIn()) {
            return Result.success();
        }
        User current = session.getUserProfile();
        // When no default is stored, the profile's own language is the fallback, so the check
        // below ends the job without a request.
        String language = PrefsStore.getString("rapl_default_language", current.getLanguage());
        // The comparison ignores case, so a stored "en" and a profile "EN" count as the same and
        // nothing is sent.
        if (language == null || language.equalsIgnoreCase(current.getLanguage())) {
            return Result.success();
        }
        CountDownLatch done = new CountDownLatch(1);
        // Retry is the preset: it stays when the failure callback brings a null or non-4xx code,
        // or when the latch times out.
        AtomicReference<Result> result = new AtomicReference<>(Result.retry());
        try {
            JSONObject body = new JSONObject();
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, which can
            // map letters such as 'i' differently.
            body.put("language", language.toUpperCase(Locale.ENGLISH));
            // The profile change notice that this update causes must not start a second sync.
            app.pauseProfileSync();
            new AccountApi(app).updateProfile(body, new ApiResultCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    try {
                        User user = User.fromJson(ResponseParser.parseResponse(response));
                        // The token comes from the profile already in the session, so the new
                        // profile keeps it whatever the reply holds.
                        user.setToken(current.getToken());
                        session.setUserProfile(user);
                        EventBus.getDefault().post(new LanguageChangedEvent());
                        result.set(Result.success());
                    } catch (Exception e) {
                        LogUtils.logMessage(Log.getStackTraceString(e));
                        result.set(Result.failure());
                    } finally {
                        // Counting down in finally releases the waiting thread even when parsing
                        // throws.
                        done.countDown();
                    }
                }

                @Override
                public void onFailure(Integer responseCode, String response) {
                    // A client error will not pass on a retry; anything else may.
                    if (responseCode != null && responseCode >= 400 && responseCode < 500) {
                        // For example, a 404 ends the job for good, while a 503 or a null code
                        // leaves the retry preset.
                        result.set(Result.failure());
                    }
                    done.countDown();
                }
            });
            // await returns false when the time runs out before either callback counts down.
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return Result.retry();
            }
        } catch (InterruptedException e) {
            // Setting the interrupt flag again lets the WorkManager thread still see that it was
            // interrupted.
            Thread.currentThread().interrupt();
            return Result.retry();
        } catch (Exception e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            return Result.failure();
        }
        // The latch has been released at this point, so this reads the value the callback set, or
        // the retry preset.
        return result.get();
    }
}
