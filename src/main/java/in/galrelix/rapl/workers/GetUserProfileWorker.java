/*
 * Runs as a WorkManager job that waits on a CountDownLatch, for up to 90 seconds, for
 * AccountApi.getProfile to call back. On success it builds a new User from the reply and updates
 * the stored recent-user entry if one exists for the current id. It then replaces the session
 * profile and posts the event. The outcome comes back through an AtomicReference that defaults to
 * retry: a 4xx reply or any exception while handling the response fails the job, while timeouts,
 * interrupts and other failures ask for a retry.
 */
package in.galrelix.rapl.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.AccountApi;
import app.callback.ApiResultCallback;
import app.model.RecentUser;
import app.model.SessionManager2;
import app.model.User;
import app.repository.RecentUserRepository;
import app.util3.AppHelper;
import app.util3.LogUtils;
import app.util3.ResponseParser;
import events.LanguageChangedEvent;
import in.galrelix.rapl.BaseApplication;
import network.ApiResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Fetches the signed-in user's profile and stores it in the session, keeping the session's token.
 * The remembered account, where the org keeps one, takes it as ProfileActivity.applyUpdatedProfile
 * gives it: the new avatar, and a changed email or number as its principal.
 * Screens showing the profile repaint on the LanguageChangedEvent posted afterwards.
 */
public class GetUserProfileWorker extends Worker {

    private static final long TIMEOUT_SECONDS = 90;

    public GetUserProfileWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        SessionManager2 session = ((BaseApplication) getApplicationContext()).getUserSession();
        if (session == null || !session.isLoggedIn()) {
            // No signed-in session means there is nothing to fetch, and success keeps the job from
            // being retried.
            return Result.success();
        }
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Result> result = new AtomicReference<>(Result.retry());
        new AccountApi(getApplicationContext()).getProfile(new ApiResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                try {
                    JSONObject json = ResponseParser.parseResponse(response);
                    User current = session.getUserProfile();
                    User user = User.fromJson(json);
                    // The new User is built only from the response, so the current profile's token
                    // is copied across before the User is stored.
                    user.setToken(current.getToken());
                    // Looked up by the id of the profile still in the session, before that profile
                    // is replaced.
                    RecentUser recentUser = new RecentUserRepository().getRecentUser(current.getId());
                    if (recentUser != null) {
                        String principal = AppHelper.resolvePrincipalType(current, user, recentUser.getSessionToken());
                        // A null principal leaves the stored role as it was; the avatar below is
                        // copied every time.
                        if (principal != null) {
                            recentUser.setRole(principal);
                        }
                        recentUser.setAvatarUrl(user.getAvatar());
                        recentUser.update();
                    }
                    // Runs after the recent-user update, so if that step throws, the session keeps
                    // its old profile and the job fails.
                    session.setUserProfile(user);
                    EventBus.getDefault().post(new LanguageChangedEvent());
                    result.set(Result.success());
                } catch (Exception e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                    result.set(Result.failure());
                } finally {
                    done.countDown();
                }
            }

            @Override
            public void onFailure(Integer responseCode, String response) {
                // A client error will not pass on a retry; anything else may.
                if (responseCode != null && responseCode >= 400 && responseCode < 500) {
                    result.set(Result.failure());
                }
                // Counted down on every failure so that await returns at once; codes 400 to 499
                // fail the job, while 503 or a null code leaves retry.
                done.countDown();
            }
        });
        try {
            if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return Result.retry();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Result.retry();
        }
        return result.get();
    }
}
