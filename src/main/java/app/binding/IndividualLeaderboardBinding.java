/*
 * Binds the activity_individual_leaderboard layout under a CoordinatorLayout root. It mixes plain
 * child views with two nested bindings built from child views. bind looks up ids in a fixed order
 * and passes the leaderboard and no-internet child views to LeaderboardBinding.bind and
 * NoInternetBinding2.bind partway through the sequence. So those nested binds run before the later
 * views are looked up. Any missing id stops the sequence, and the final throw names the last id
 * tried. inflate builds the layout and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.galrelix.rapl.R;

/**
 * All fields are final, including the two nested bindings, so replacing a child layout's binding
 * means building a new IndividualLeaderboardBinding.
 */
public final class IndividualLeaderboardBinding implements ViewBinding {
    public final ProgressBar individualLbLoader;
    public final SwipeRefreshLayout individualRefresher;
    public final TextView lbInactiveMessage;
    public final TextView lbInactiveMessage1;
    /**
     * Not a View but the binding returned by LeaderboardBinding.bind for the
     * leaderboard_content_container child. Reach that child's views through this object.
     */
    public final LeaderboardBinding leaderboardContentContainer;
    /**
     * Holds the binding that NoInternetBinding2.bind returned for the
     * no_internet_connection_container child, in the same way as the leaderboard field above.
     */
    public final NoInternetBinding2 noInternetConnectionContainer;
    public final ImageView noLbImage;
    public final LinearLayout noLbLayout;
    public final ImageView pauseLearnImage;
    public final TextView pauseLearning;
    public final LinearLayout pauseLearningLayout;
    public final TextView pauseLearningTv;
    /**
     * A CoordinatorLayout, because bind casts the given view to that class when building the
     * binding.
     */
    private final CoordinatorLayout rootView;

    private IndividualLeaderboardBinding(CoordinatorLayout rootView, ProgressBar individualLbLoader, SwipeRefreshLayout individualRefresher, TextView lbInactiveMessage, TextView lbInactiveMessage1, LeaderboardBinding leaderboardContentContainer, NoInternetBinding2 noInternetConnectionContainer, ImageView noLbImage, LinearLayout noLbLayout, ImageView pauseLearnImage, TextView pauseLearning, LinearLayout pauseLearningLayout, TextView pauseLearningTv) {
        this.rootView = rootView;
        this.individualLbLoader = individualLbLoader;
        this.individualRefresher = individualRefresher;
        this.lbInactiveMessage = lbInactiveMessage;
        this.lbInactiveMessage1 = lbInactiveMessage1;
        this.leaderboardContentContainer = leaderboardContentContainer;
        this.noInternetConnectionContainer = noInternetConnectionContainer;
        this.noLbImage = noLbImage;
        this.noLbLayout = noLbLayout;
        this.pauseLearnImage = pauseLearnImage;
        this.pauseLearning = pauseLearning;
        this.pauseLearningLayout = pauseLearningLayout;
        this.pauseLearningTv = pauseLearningTv;
    }

    /**
     * The lookup order matters here. The two nested binds run in the middle of the sequence, so
     * they have already run if a later id such as no_lb_image or pause_learning_tv turns out to be
     * missing.
     */
    public static IndividualLeaderboardBinding bind(View view) {
        int id = R.id.individual_lb_loader;
        ProgressBar individualLbLoader = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (individualLbLoader != null) {
            id = R.id.individual_refresher;
            SwipeRefreshLayout individualRefresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (individualRefresher != null) {
                id = R.id.lb_inactive_message;
                TextView lbInactiveMessage = (TextView) ViewBindings.findChildViewById(view, id);
                if (lbInactiveMessage != null) {
                    id = R.id.lb_inactive_message1;
                    TextView lbInactiveMessage1 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (lbInactiveMessage1 != null) {
                        id = R.id.leaderboard_content_container;
                        // Looked up as a plain View with no cast, so any view class is accepted
                        // here. Only what LeaderboardBinding.bind does with it decides whether
                        // binding goes on.
                        View leaderboardContentView = ViewBindings.findChildViewById(view, id);
                        if (leaderboardContentView != null) {
                            // Called directly, with no null check on its result. If it throws,
                            // that exception propagates from here, and the missing-view throw
                            // below is never reached.
                            LeaderboardBinding leaderboardContentContainer = LeaderboardBinding.bind(leaderboardContentView);
                            id = R.id.no_internet_connection_container;
                            // Same pattern as the leaderboard child: an uncast View lookup, with
                            // binding continuing only if the view is found.
                            View noInternetView = ViewBindings.findChildViewById(view, id);
                            if (noInternetView != null) {
                                // Runs only if the leaderboard include bound without throwing. A
                                // failure inside NoInternetBinding2.bind likewise stops the
                                // remaining lookups.
                                NoInternetBinding2 noInternetConnectionContainer = NoInternetBinding2.bind(noInternetView);
                                id = R.id.no_lb_image;
                                ImageView noLbImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (noLbImage != null) {
                                    id = R.id.no_lb_layout;
                                    LinearLayout noLbLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (noLbLayout != null) {
                                        id = R.id.pause_learn_image;
                                        ImageView pauseLearnImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (pauseLearnImage != null) {
                                            id = R.id.pause_learning;
                                            TextView pauseLearning = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (pauseLearning != null) {
                                                id = R.id.pause_learning_layout;
                                                LinearLayout pauseLearningLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (pauseLearningLayout != null) {
                                                    id = R.id.pause_learning_tv;
                                                    TextView pauseLearningTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (pauseLearningTv != null) {
                                                        // The root cast comes last, so a root that is not a
                                                        // CoordinatorLayout fails with ClassCastException
                                                        // only after both nested binds and every lookup have
                                                        // run.
                                                        return new IndividualLeaderboardBinding((CoordinatorLayout) view, individualLbLoader, individualRefresher, lbInactiveMessage, lbInactiveMessage1, leaderboardContentContainer, noInternetConnectionContainer, noLbImage, noLbLayout, pauseLearnImage, pauseLearning, pauseLearningLayout, pauseLearningTv);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup here returned null. For example, if leaderboard_content_container
        // is absent, id still holds that value and the message names it, and neither nested bind
        // has run yet.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached so the returned root, not the parent, reaches bind. With attachToParent
     * true, viewGroup must be non-null, and the root is added before binding, and so before the
     * nested binds run.
     */
    public static IndividualLeaderboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_individual_leaderboard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
