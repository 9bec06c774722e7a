/*
 * Shows all badges in a horizontal pager, one full-width page each, with seven indicator dots and
 * a close button. The pager opens at the badge whose id arrives in the "badge_id" extra. On each
 * swipe the scroll listener reloads the badge list from LeaderboardRepository and lights the dot
 * of the leftmost visible page. It also blends the two visible badges' colors into the status bar
 * and both cards' backgrounds. A badge is marked viewed the first time it fills the left slot
 * while online. onCreate must inflate the binding and bind views before setupContent, which uses
 * the bound pager and close icon.
 */
package in.galrelix.rapl.activities.leaderboard;

import app.adapters.BadgeAdapter;

import android.animation.ArgbEvaluator;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.api.LeaderboardApi;
import base.BaseActivity;
import app.callback.ApiResultCallback;
import app.binding.BadgePopupRecyclerviewBinding;
import rapl.models.ApiPath;
import app.model.Badge;
import network.ApiResponse;
import app.repository.LeaderboardRepository;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.LogUtils;
import app.util3.ToastEvent;

import in.galrelix.rapl.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeDialogActivity extends BaseActivity {

    // Helper methods
    private void bindViews() {
        // Copies the seven dots, the pager and the close icon out of the binding into fields; must
        // run after the binding is inflated and before any method below touches these fields.
        indicator0 = binding.firstIndicator;
        indicator1 = binding.secondIndicator;
        indicator2 = binding.thirdIndicator;
        indicator3 = binding.fourthIndicator;
        indicator4 = binding.fifthIndicator;
        indicator5 = binding.sixthIndicator;
        indicator6 = binding.seventhIndicator;
        recyclerView = binding.badgePopupRecyclerview;
        backButton = binding.closeImage;
    }



    /**
     * Interpolates each ARGB channel linearly: ratio 0 gives colorFrom, 1 gives colorTo, and 0.5
     * gives the midpoint of alpha, red, green and blue.
     */
    private int blendColor(int colorFrom, int colorTo, float ratio) {
        return (int) new ArgbEvaluator().evaluate(ratio, colorFrom, colorTo);
    }

    /**
     * A badge never received (null last-received time) is black; a received badge gets a fixed
     * color by id.
     */
    private int resolveBadgeColor(Resources resources, Badge badge, boolean useFallback) {
        if (badge.getLastReceivedAt() == null) {
            return resources.getColor(R.color.black, null);
        }

        int color;
        // The id is cast to int before switching: a received badge with id 3 gets prussianBlue,
        // and ids outside 1 to 7 fall to black.
        switch ((int) badge.getId()) {
            case 1:
                color = resources.getColor(R.color.britishRacingGreen, null);
                break;
            case 2:
                color = resources.getColor(R.color.indigo, null);
                break;
            case 3:
                color = resources.getColor(R.color.prussianBlue, null);
                break;
            case 4:
                color = resources.getColor(R.color.brown, null);
                break;
            case 5:
                color = resources.getColor(R.color.sherpaBlue, null);
                break;
            case 6:
                color = resources.getColor(R.color.olive, null);
                break;
            case 7:
                color = resources.getColor(R.color.darkTeal, null);
                break;
            default:
                color = resources.getColor(R.color.black, null);
        }
        return color;
    }

    private void setupContent() {
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            // The badge id is used as a one-based page number, hence key - 1: id 3 scrolls to
            // position 2 and lights the third dot. Bundle.getLong gives 0 when the key is absent,
            // and the resulting -1 leaves the first dot lit.
            long key = intent.getLong("badge_id");
            LeaderboardRepository repo = new LeaderboardRepository();
            List<Badge> data = repo.getBadges(true, 8);
            BadgeAdapter adapter = new BadgeAdapter(data, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition((int) key - 1);
            // Snapping lets each swipe come to rest on one whole page, matching the
            // one-width-per-page assumption in the scroll listener's color fraction.
            new PagerSnapHelper().attachToRecyclerView(recyclerView);  // Snap Helper
            attachScrollListener(recyclerView);
            highlightIndicator((int) key - 1);
        }

        // Set Listener
        backButton.setOnClickListener(this::onBackButtonClicked);

        // Set the systemUiVisibility to default system UI
        View decorView = getWindow().getDecorView();
        // Puts the system UI visibility flags back to their default, so the status bar stays shown
        // while the pager is up.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    // User Interactions
    private void onBackButtonClicked(View view) {
        // finishAfterTransition lets a shared-element return transition play before the activity
        // closes.
        this.finishAfterTransition();
    }

    private void highlightIndicator(int position) {
        // Starts with the first dot lit, so any position outside 0 to 6 still shows a highlight;
        // RecyclerView reports -1 when no item is visible. For a valid position the loop rewrites
        // all seven entries, lighting only that index.
        int[] drawable = new int[]{R.drawable.circle_white, R.drawable.circle_seperation_color, R.drawable.circle_seperation_color,
                R.drawable.circle_seperation_color, R.drawable.circle_seperation_color,
                R.drawable.circle_seperation_color, R.drawable.circle_seperation_color};

        if (position >= 0 && position < 7) {
            for (int i = 0; i < 7; i++) {
                if (i == position) {
                    drawable[i] = R.drawable.circle_white;
                } else {
                    drawable[i] = R.drawable.circle_seperation_color;
                }
            }
        }

        indicator0.setImageResource(drawable[0]);
        indicator1.setImageResource(drawable[1]);
        indicator2.setImageResource(drawable[2]);
        indicator3.setImageResource(drawable[3]);
        indicator4.setImageResource(drawable[4]);
        indicator5.setImageResource(drawable[5]);
        indicator6.setImageResource(drawable[6]);

    }

    private void setStatusBarColor(int color) {
        Window window = getWindow();

        // This flag ensures the window is able to change the status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Sends one badge to the server as viewed, with a body of the form {"badge_ids":[id]}. Success
     * is ignored; a failure is shown as an error toast on the UI thread.
     */
    private void markBadgeAsViewed(Badge badge) {
        ApiResultCallback callback = new ApiResultCallback() {
            public void handleResponse(ApiResponse response) {
            }

            @Override
            public void onFailure(Integer failureCode, String message) {
                runOnUiThread(() -> {
                    this.handleFailure(failureCode, message);
                });
            }

            @Override
            public void onSuccess(Object o) {
                this.handleResponse((ApiResponse) o);
            }

            private void handleFailure(Integer errorCode, String message) {
                ToastEvent error = new ToastEvent(BadgeDialogActivity.this, errorCode, null, true, message, null);
                ErrorHandler.handleError(error);
            }
        };
        JSONObject body = new JSONObject();
        JSONArray badge_ids = new JSONArray();
        try {
            badge_ids.put(badge.getId());
            body.put("badge_ids", badge_ids);
        } catch (JSONException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
        }

        // Only INDIVIDUAL badges are sent; for any other type the caller's local viewed flag is
        // the only record. A new LeaderboardApi is made per call and stored in client.
        if ("INDIVIDUAL".equals(badge.getType())) {
            client = new LeaderboardApi(this);
            client.putRequest(body, ApiPath.INDIVIDUAL_BADGE_IS_VIEWED.getApiUrl(), callback);
        }
    }

    public void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // While swiping, the first and last partly visible pages are the two whose colors
                // get blended.
                int leftPosition = layoutManager.findFirstVisibleItemPosition(); // Left def
                int rightPosition = layoutManager.findLastVisibleItemPosition(); // Right def


                LeaderboardRepository repo = new LeaderboardRepository();
                // Rereads the list on every scroll event with the same arguments used to build the
                // adapter, so these indexes line up with the adapter's positions.
                List<Badge> badges = repo.getBadges(true, 8);

                int leftColor, rightColor;
                Badge leftBadge, rightBadge;

                highlightIndicator(leftPosition);

                // When dx is 0, right is the page after left, or left itself when the last visible
                // page is the final badge, so both colors match at the end. Either swipe direction
                // uses the first and last visible pages.
                if (dx == 0) {
                    leftBadge = badges.get(leftPosition);
                    rightBadge = (rightPosition == (badges.size() - 1)) ? badges.get(leftPosition) : badges.get(leftPosition + 1);

                } else if (dx > 0) {
                    leftBadge = badges.get(leftPosition);
                    rightBadge = badges.get(rightPosition);

                } else {
                    leftBadge = badges.get(leftPosition);
                    rightBadge = badges.get(rightPosition);
                }

                if (leftBadge.getLastReceivedAt() == null) {
                    useFallbackColor = true;
                }

                leftColor = resolveBadgeColor(getResources(), leftBadge, useFallbackColor);
                rightColor = resolveBadgeColor(getResources(), rightBadge, useFallbackColor);

                // How far the left page has scrolled out, with each page taken as one recycler
                // width: width 1000 and offset 2300 give 2300 % 1000 = 300, so 0.3. The blend is
                // then 30% of the way from the left color to the right.
                float leftFraction = recyclerView.computeHorizontalScrollOffset();
                leftFraction = leftFraction % recyclerView.getWidth();
                leftFraction /= (float) recyclerView.getWidth();
                int blendedColor = blendColor(leftColor, rightColor, leftFraction);

                setStatusBarColor(blendedColor);

                // Badge positions are one-based, hence position - 1 to find the row. The view is
                // null once its row leaves the layout, hence the checks. Both visible cards get
                // the same blended color as the status bar.
                View leftCard = layoutManager.findViewByPosition(leftBadge.getPosition() - 1);
                if (leftCard != null) {
                    View cardView = leftCard.findViewById(R.id.card);
                    cardView.setBackgroundColor(blendedColor);
                }
                View rightCard = layoutManager.findViewByPosition(rightBadge.getPosition() - 1);
                if (rightCard != null) {
                    View cardView = rightCard.findViewById(R.id.card);
                    cardView.setBackgroundColor(blendedColor);
                }

                // Mark The Badge As Viewed
                if (!leftBadge.isViewed()) {
                    // Offline, nothing is marked, so the badge is tried again on a later scroll.
                    // The viewed flag is saved through update before the request is sent, and a
                    // failed request leaves it set.
                    if (AppHelper.isNetworkAvailable(BadgeDialogActivity.this)) {

                        leftBadge.setViewed(true);
                        leftBadge.update();

                        markBadgeAsViewed(leftBadge);
                    }

                }
                // Rebinds every row on each scroll callback.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logMessage(this.getClass().getSimpleName());

        // The binding must exist before bindViews reads its children.
        binding = BadgePopupRecyclerviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews();
        setupContent();
    }

    boolean useFallbackColor = false;
    /**
     * The inflated layout; set in onCreate and read by bindViews.
     */
    private BadgePopupRecyclerviewBinding binding;
    ImageView indicator0;
    ImageView indicator1;
    ImageView indicator2;
    ImageView indicator3;
    ImageView indicator4;
    ImageView indicator5;
    ImageView indicator6;
    RecyclerView recyclerView;
    ImageView backButton;
    /**
     * Replaced by markBadgeAsViewed on each request.
     */
    LeaderboardApi client;
}
