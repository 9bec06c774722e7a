/*
 * Hosts the learning history tabs in a ViewPager whose pages come from LearningPagerAdapter. The
 * view is built once, and the "learning" argument is passed to the adapter as name. onAttach
 * records this class's name with the application, and MonitorModuleFragment.launchMonitor compares
 * that value with its own name. onPause calls cleanup, which cancels a pending task and any posted
 * destroyPast callback if they are set.
 */
package app.ui;

import app.adapters.LearningPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.activities.MyLearningActivity;

import app.binding.FragmentUserHistoryBinding;

import app.util3.AppHelper;

import app.tasks.TaskHandle;

public class LearningTabsFragment extends Fragment {

    /**
     * Inflated once; later onCreateView calls return the same root.
     */
    private FragmentUserHistoryBinding binding;

    private Activity activity;
    TabLayout historyTabs;
    ViewPager historyTabsContainer;
    private String name;
    /**
     * Bound to the looper of the thread that creates the fragment; cleanup removes destroyPast
     * from it.
     */
    private final Handler handler = new Handler();
    private TaskHandle task;
    private Runnable destroyPast;

    private void bindViews() {
        historyTabs = binding.historyTabs;
        historyTabsContainer = binding.historyTabsContainer;
    }

    /**
     * Each step checks for null, so calling it when nothing was started does nothing.
     */
    private void cleanup() {
        if(task != null)
            task.cancel();
        if(destroyPast != null)
            handler.removeCallbacks(destroyPast);
    }

    @Override
    public void onPause() {
        super.onPause();
        cleanup();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
            ((BaseApplication) activity.getApplicationContext()).setCurrentLanguage(getClass().getCanonicalName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentUserHistoryBinding.inflate(inflater, container, false);
            bindViews();
            Bundle schemaArgs = getArguments();
            // name stays null when there are no arguments or no "learning" key, and the adapter
            // receives that null.
            if (schemaArgs != null)
                name = schemaArgs.getString("learning");
            // Mirrors the pager horizontally for right-to-left languages.
            if (AppHelper.isRtlLanguage())
                historyTabsContainer.setRotationY(180);
            // The child fragment manager ties the tab fragments' lifecycle to this fragment.
            LearningPagerAdapter adapter = new LearningPagerAdapter(getChildFragmentManager(), name);
            historyTabsContainer.setAdapter(adapter);
            // Keeps one page on each side of the current tab alive.
            historyTabsContainer.setOffscreenPageLimit(1);
        }
        return binding.getRoot();
    }
}
