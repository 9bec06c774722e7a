/*
 * Replaces the fragment in a BaseActivity container without a back-stack entry, then runs pending
 * transactions at once so the fragment is attached on return.
 */
package app.util3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

public abstract class FragmentNavigator {
    public static void replaceFragment(BaseActivity baseActivity, int containerId, Fragment fragment, String tag) {
        FragmentManager manager = baseActivity.getSupportFragmentManager();
        manager
                .beginTransaction()
                .replace(containerId, fragment, tag)
                .disallowAddToBackStack()
                .commit();
        manager.executePendingTransactions();
    }
}
