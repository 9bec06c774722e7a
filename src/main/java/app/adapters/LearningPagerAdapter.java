/*
 * Picks which history fragments the learning screen's pager shows from one learning key fixed at
 * construction. Every key gets one page except Surveys, which gets two: poll history, then current
 * polls.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.HistoryFragment;
import app.ui.LearningPathHistoryFragment;
import app.ui.LibraryListFragment;
import app.ui.PollsFragment;

import history.AssessmentHistoryFragment;
import history.AssignmentHistoryFragment;

import in.galrelix.rapl.fragments.PollHistoryFragment;

/**
 * The pages of the "my learning" screen: the history list of the learning kind picked in
 * LearningsActivity, by the same keys its grid uses; surveys add the current polls (PollsFragment,
 * which this screen hosts) as a second page. An unknown key shows the topic history.
 */
public class LearningPagerAdapter extends FragmentStatePagerAdapter {

    private final String learning;

    public LearningPagerAdapter(FragmentManager fragmentManager, String learning) {
        // Only the visible page is resumed; its neighbours stay started, so work done in onResume
        // runs only once a page is shown.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.learning = learning;
    }

    @Override
    public int getCount() {
        return "Surveys".equals(learning) ? 2 : 1;
    }

    @Override
    public Fragment getItem(int position) {
        // A null key can't be switched on, so it is handled first and gets the topic history like
        // any unknown key.
        if (learning == null) {
            return HistoryFragment.newInstance();
        }
        switch (learning) {
            case "LEARNING_PATH":
                return LearningPathHistoryFragment.newInstance();
            case "Files":
                return LibraryListFragment.newInstance();
            case "Tests":
                return AssessmentHistoryFragment.newInstance();
            case "Surveys":
                // Position 1 occurs only for Surveys, since getCount returns 1 for every other
                // key.
                return position == 0 ? PollHistoryFragment.newInstance() : PollsFragment.newInstance();
            case "Assignments":
                return AssignmentHistoryFragment.newInstance();
            default:
                return HistoryFragment.newInstance();
        }
    }
}
