/*
 * Hosts the badges screen by adding a new MyBadgesFragment to badge_fragment_container each time
 * onCreate runs.
 */
package in.galrelix.rapl.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.galrelix.rapl.R;

import app.binding.MyBadgesBinding;

import base.BaseActivity;

import app.badges.MyBadgesFragment;

public final class MyBadgesActivity extends BaseActivity {
	private MyBadgesBinding binding;

	/**
	 * A null fragment is ignored; add rather than replace places the fragment on top of anything
	 * already in the container.
	 */
	private final void showFragment(Fragment fragment) {
		if (fragment != null) {
			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.badge_fragment_container, fragment);
			transaction.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.binding = MyBadgesBinding.inflate(this.getLayoutInflater());
		this.setContentView(this.binding.getRoot());
		this.showFragment(new MyBadgesFragment());
	}
}
