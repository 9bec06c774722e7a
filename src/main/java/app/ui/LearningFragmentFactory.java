/*
 * Fragment factory that ignores the requested class name and builds a LearningTabsFragment every
 * time.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class LearningFragmentFactory extends FragmentFactory {

	@Override
	public Fragment instantiate(ClassLoader classLoader, String className) {
		return new LearningTabsFragment();
	}

}
