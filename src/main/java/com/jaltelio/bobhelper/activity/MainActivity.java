/*
 * Switches among four long-lived tab fragments as the radio group's checked button changes.
 * Checking the home tab inside initBinding fires onCheckedChanged during creation, so the first
 * fragment is committed before the screen shows. Back sends ACTION_EXIT instead of finishing, and
 * BaseActivity's receiver then finishes this screen and every other one still registered.
 */
package com.jaltelio.bobhelper.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.widget.RadioGroup;

import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.databinding.ActivityMainBinding;
import com.jaltelio.bobhelper.fragment.HomeFragment;
import com.jaltelio.bobhelper.fragment.IndianaFragment;
import com.jaltelio.bobhelper.fragment.PersonFragment;
import com.jaltelio.bobhelper.fragment.VIPFragment;

/**
 * Main screen: the tabs, in the order of their buttons, swap their fragments in the container.
 * Each fragment is added on its first visit and only hidden when another tab is shown.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private final Fragment[] tabs = { new HomeFragment(), new VIPFragment(), new IndianaFragment(),
			new PersonFragment() };
	private Fragment current;

	public MainActivity() {
		super(R.layout.activity_main);
	}

	@Override
	protected void initBinding(ViewDataBinding dataBinding) {
		ActivityMainBinding binding = (ActivityMainBinding) dataBinding;
		binding.tabGroup.setOnCheckedChangeListener(this);
		binding.homeTab.setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The fragment is picked by the button's child position, so the buttons must be the
		// group's direct children in tab order.
		Fragment next = tabs[group.indexOfChild(group.findViewById(checkedId))];
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (current != null) {
			transaction.hide(current);
		}
		// A fragment that is already added cannot be added again, so it is only shown.
		if (next.isAdded()) {
			transaction.show(next);
		} else {
			transaction.add(R.id.fl_main_container, next);
		}
		transaction.commit();
		current = next;
	}

	@Override
	public void onBackPressed() {
		sendBroadcast(new Intent(ACTION_EXIT));
	}
}
