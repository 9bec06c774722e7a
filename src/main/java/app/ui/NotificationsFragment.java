/*
 * Shows notifications from the shared FirebaseNotificationRepository in a list with
 * pull-to-refresh and endless scrolling. Loading is cumulative. pageNumber counts pages of 15, and
 * loadPage asks the repository for the first pageNumber × 15 items, or just 15 on a reset, then
 * replaces the adapter's items with the result. Scrolling raises pageNumber, while refresh,
 * onResume and the reset path go back to a single page. EventBus events for new or dismissed
 * notifications and language changes reload the first page. onResume also clears the app's
 * notifications from the system tray.
 */
package app.ui;

import app.adapters.NotificationsAdapter;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.NotificationFragmentBinding;
import app.callback.EndlessScrollListener;
import app.events.NewNotificationEvent;
import events.NotificationDismissedEvent;
import events.ResetLanguageEvent;
import app.repository.FirebaseNotificationRepository;
import app.util3.FontManager;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.UserLandActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationsFragment extends Fragment {

    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    ConstraintLayout emptyStateView;
    ConstraintLayout listContainer;



    private NotificationFragmentBinding binding;
    private NotificationsAdapter adapter;
    private EndlessScrollListener scrollListener;
    private Activity activity;
    /**
     * Shared repository instance obtained in the constructor.
     */
    private final FirebaseNotificationRepository dataSource;
    /**
     * Number of 15-item pages currently requested; starts at 1.
     */
    private int pageNumber;



    public NotificationsFragment() {
        dataSource = FirebaseNotificationRepository.getInstance();
        pageNumber = 1;
    }

    private void bindViews() {
        progressBar = binding.notificationLoader;
        swipeRefresh = binding.notificationRefresher;
        emptyStateView = binding.noNotificationsContainer;
        listContainer = binding.notifications;

    }


    // a page holds 15 notifications; a reset loads only the first page
    private void loadPage(boolean reset) {
        // Example: pageNumber 3 requests 45 items, which replace the whole list.
        List notifications = reset
                ? dataSource.getNotifications(15)
                : dataSource.getNotifications(pageNumber * 15);
        showNotifications(notifications);
    }


    private void styleViews() {
        styleEmptyView(binding.getRoot());
        binding.notificationLoader.setVisibility(View.VISIBLE);
        binding.notificationRefresher.setColorSchemeResources(R.color.navyBlue);
    }

    /**
     * With pageNumber set to 1, loadPage(false) asks for 15 items, the same as a reset.
     */
    private void refresh() {
        scrollListener.resetState();
        pageNumber = 1;
        loadPage(false);
    }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    private void setupList() {
        RecyclerView recyclerView = binding.notificationHolder;
        adapter = new NotificationsAdapter(new ArrayList<>(), activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Animates visibility and layout changes of the list container over 100 ms.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(100);
        binding.notifications.setLayoutTransition(layoutTransition);


        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page count grows on every load-more, even when the repository returns fewer
                // items than requested.
                pageNumber = pageNumber + 1;
                loadPage(false);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(() -> refresh());
        // First load: pageNumber is still 1, so 15 items are requested.
        loadPage(false);
    }

    private void styleEmptyView(View view) {
        TextView titleTextView;
        TextView subtitleTextView;
        TextView messageTextView;
        titleTextView = view.findViewById(R.id.up_to_date);
        subtitleTextView = view.findViewById(R.id.no_notifications_title);
        messageTextView = view.findViewById(R.id.no_notifications_message);

        titleTextView.setTypeface(FontManager.getFont("worksansSemiBold"));
        subtitleTextView.setTypeface(FontManager.getFont("worksansSemiBold"));
        messageTextView.setTypeface(FontManager.getFont("worksansRegular"));
    }

    private void showNotifications(List notifications) {
        // The adapter is only updated when there is something to show; an empty result hides the
        // list but keeps its previous items.
        if (!notifications.isEmpty()) {
            adapter.setItems(notifications);
            emptyStateView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            emptyStateView.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }

        // INVISIBLE hides the loader but keeps its layout space.
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen goes back to the first page and cancels all notifications this
        // app has posted.
        pageNumber = 1;
        scrollListener.resetState();
        loadPage(true);
        NotificationManager mNotificationHelper = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationHelper.cancelAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(NewNotificationEvent event) {
        // A brand-new notification always reloads. An update reloads only while
        // adapter.getItemCount() is 15 or less.
        if (!event.isUpdate() || adapter.getItemCount() <= 15) {
            // The list reloads even when the fragment is detached, but the host is cast to
            // UserLandActivity only while the fragment is added.
            loadPage(true);
            if (isAdded())
                ((UserLandActivity) activity).getNotificationCounter().markAllNotificationsViewed();
        }
    }

    /**
     * POSTING runs the handler on whichever thread posted the event. loadPage changes views, so
     * this event must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onNotificationRemoved(NotificationDismissedEvent event) {
        loadPage(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUser(ResetLanguageEvent event) {
        loadPage(true);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records this class's canonical name as the current screen on the application object.
        if (context instanceof Activity) {
            activity = (Activity) context;
            ((BaseApplication) activity.getApplicationContext()).setCurrentScreen(getClass().getCanonicalName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is reused on later view creations, so setup runs once per instance.
        if (binding == null) {
            binding = NotificationFragmentBinding.inflate(inflater, container, false);
            bindViews();
            styleViews();
            setupList();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
