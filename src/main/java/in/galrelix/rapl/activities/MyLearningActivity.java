/*
 * Hosts a tabbed learning screen whose title and tab content come from the "learning" extra.
 * onCreate inflates the layout and installs a LearningFragmentFactory on the support fragment
 * manager. It creates a LearningTabsFragment through that factory with the extra as an argument,
 * then runs the replace transaction at once. It then builds five API clients that the public
 * getters hand out, sets the font and back arrow, and shows the localized title. The activity
 * joins the default EventBus in onStart and leaves it in onDestroy.
 */
package in.galrelix.rapl.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.AssessmentApi;
import app.api.AssignmentApi;
import app.api.LibraryApi;
import app.api.OpinionApi;
import app.api.TopicApi;
import base.BaseActivity;
import app.binding.UserHistoryBinding;
import app.ui.LearningFragmentFactory;
import app.ui.LearningTabsFragment;
import app.util3.FontManager;

import in.galrelix.rapl.R;

import org.greenrobot.eventbus.EventBus;

public final class MyLearningActivity extends BaseActivity {

    /**
     * Inflated first in onCreate; applyTypeface, bindListeners and setTitle all read it, so none
     * of them may run earlier.
     */
    private UserHistoryBinding binding;
    private FragmentManager fragmentManager;
    /**
     * Raw "learning" extra, used both as the fragment argument and as the key the title resolver
     * localizes.
     */
    private String learning;

    private LibraryApi libraryService;
    private TopicApi topicService;
    private AssessmentApi assessmentService;

    private OpinionApi pollService;
    private AssignmentApi assignmentService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UserHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so the argument and title always get a string.
        learning = String.valueOf(getIntent().getStringExtra("learning"));

        // Both branches add a new LearningTabsFragment. Only a first launch forwards tabId. In
        // both, setFragmentFactory gets the factory before instantiate is called.
        if (savedInstanceState == null) {
            fragmentManager = getSupportFragmentManager();
            fragmentManager.setFragmentFactory(new LearningFragmentFactory());

            // Instantiating by class name goes through the factory set just above, not the default
            // one.
            Fragment learningsFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), LearningTabsFragment.class.getName());
            Bundle args = new Bundle();
            args.putString("learning", learning);
            learningsFragment.setArguments(args);

            // -1 marks a missing tabId. For example, an extra of 2 puts tabId=2 into the same
            // Bundle already passed to setArguments.
            if (getIntent() != null && getIntent().getIntExtra("tabId", -1) != -1) {
                // The guard above already proved the extra exists, so the 0 default here is never
                // the value read.
                args.putInt("tabId", getIntent().getIntExtra("tabId", 0));
                learningsFragment.setArguments(args);
            }
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.userHistoryContainer, learningsFragment)
                    .commit();
            // Runs the commit synchronously, so the fragment is attached to the container before
            // the service and title setup below.
            fragmentManager.executePendingTransactions();
        } else {
            fragmentManager = getSupportFragmentManager();
            fragmentManager.setFragmentFactory(new LearningFragmentFactory());

            Fragment learningsFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), LearningTabsFragment.class.getName());
            Bundle args = new Bundle();
            args.putString("learning", learning);
            learningsFragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .replace(R.id.userHistoryContainer, learningsFragment)
                    .commit();
            fragmentManager.executePendingTransactions();
        }
        // Each service getter below returns null until this call has run.
        initServices();
        applyTypeface();
        bindListeners();
        setTitle(learning);
    }

    private void initServices() {
        libraryService = new LibraryApi(this);
        topicService = new TopicApi(this);
        assessmentService = new AssessmentApi(this);
        pollService = new OpinionApi(this);
        assignmentService = new AssignmentApi(this);
    }

    private void applyTypeface() {
        binding.userHistoryTitle.setTypeface(FontManager.Companion.getFont("worksansSemiBold"));
    }

    private void bindListeners() {
        binding.backArrow.backArrow.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        // Sends the arrow tap through the dispatcher so it behaves like a system back press,
        // including any registered callbacks.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public AssessmentApi getAssessmentService() {
        return assessmentService;
    }

    public AssignmentApi getAssignmentService() {
        return assignmentService;
    }

    public LibraryApi getLibraryService() {
        return libraryService;
    }


    public OpinionApi getPollService() {
        return pollService;
    }

    public TopicApi getTopicService() {
        return topicService;
    }


    /**
     * Overloads Activity.setTitle for String arguments: the resolver maps the key to display text,
     * which goes into the layout's title view instead of the window title.
     */
    public void setTitle(String title) {
        binding.userHistoryTitle.setText(LearningsActivity.LearningTitleResolver.instance.getLocalizedTitle(this, title));
    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check means register runs only when isRegistered(this) is false. onStart can run several times per
        // instance, and onDestroy pairs it with unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
