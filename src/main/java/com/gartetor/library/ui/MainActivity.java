/*
 * Hosts the two tab fragments in R.id.tab_content, adding each on first show and afterwards only
 * hiding and showing it, so both keep their state. currentTab names the tab asked for last;
 * onBackPressed and rebuildTab read it. A broadcast can switch tabs or throw a tab's fragment away
 * to be recreated.
 */
package com.gartetor.library.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.gartetor.superlib.R;
import com.gartetor.superlibshekeyuanyjsytu.widget.RadioButtonExt;
import com.gartetor.util.AppConstants;

/**
 * The main screen: two tabs, "home" and "subscription". It answers the broadcasts its fragments
 * send, and passes the results of the requests HomeFragment starts through it on to HomeFragment.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	static final String TAB_HOME = "home";
	static final String TAB_SUBSCRIPTION = "subscription";

	private RadioButtonExt homeTab;
	private RadioButtonExt subscriptionTab;
	/**
	 * null until onCreate calls showTab; holds the tab last asked for, set before its fragment
	 * transaction runs.
	 */
	private String currentTab;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only actions added to the filter reach this receiver, so the last branch serves
			// AppConstants.switchToHomeAction.
			if ("action_br_forward_ContentCenterResourceFragment".equals(action)) {
				showTab(TAB_SUBSCRIPTION);
			} else if ("action_br_remove_static_fragment".equals(action)) {
				// The extra's value must equal a tab tag; with any other value nothing is found to
				// remove and no tab is shown.
				rebuildTab(intent.getStringExtra("tag"));
			} else {
				showTab(TAB_HOME);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		homeTab = (RadioButtonExt) findViewById(R.id.tab_home);
		subscriptionTab = (RadioButtonExt) findViewById(R.id.tab_subscription);
		// Both tabs share the same icons and colours and differ only in their label.
		int color = getResources().getColor(R.color.tab_text);
		int checkedColor = getResources().getColor(R.color.tab_text_checked);
		homeTab.configure(R.drawable.tab_icon, R.drawable.tab_icon_checked, color, checkedColor, R.string.tab_home);
		subscriptionTab.configure(R.drawable.tab_icon, R.drawable.tab_icon_checked, color, checkedColor,
				R.string.tab_subscription);
		homeTab.setOnClickListener(this);
		subscriptionTab.setOnClickListener(this);

		IntentFilter filter = new IntentFilter("action_br_forward_ContentCenterResourceFragment");
		filter.addAction("action_br_remove_static_fragment");
		// switchToHomeAction is optional; when null, only the two fixed actions are listened for.
		if (AppConstants.switchToHomeAction != null) {
			filter.addAction(AppConstants.switchToHomeAction);
		}
		// From Android 13 the export flag can be given; RECEIVER_NOT_EXPORTED limits the receiver
		// to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// Runs after super.onCreate, so on a recreated activity the fragments the manager restored
		// are found by tag and reused rather than added twice.
		showTab(TAB_HOME);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any view other than the subscription tab, the home tab included, selects home.
		showTab(v == subscriptionTab ? TAB_SUBSCRIPTION : TAB_HOME);
	}

	/** A new fragment for the tab. */
	private Fragment newTab(String tag) {
		// Any tag other than TAB_SUBSCRIPTION, null included, yields a HomeFragment.
		if (TAB_SUBSCRIPTION.equals(tag)) {
			return SubscriptionFragment.newInstance();
		}
		return HomeFragment.newInstance();
	}

	/** On the subscription tab, back first closes the category page that is open there. */
	@Override
	public void onBackPressed() {
		Fragment subscription = getSupportFragmentManager().findFragmentByTag(TAB_SUBSCRIPTION);
		// goBack returning false means nothing was closed there, so the press falls through to the
		// default behaviour.
		if (TAB_SUBSCRIPTION.equals(currentTab) && subscription instanceof SubscriptionFragment
				&& ((SubscriptionFragment) subscription).goBack()) {
			return;
		}
		super.onBackPressed();
	}

	/** Shows the tab, creating its fragment the first time, and hides the other. */
	void showTab(String tag) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Walks both tags so one transaction both reveals the wanted tab and hides the other.
		for (String each : new String[] { TAB_HOME, TAB_SUBSCRIPTION }) {
			Fragment fragment = manager.findFragmentByTag(each);
			if (each.equals(tag)) {
				if (fragment == null) {
					// The tag given to add is what later findFragmentByTag calls use to find this
					// fragment again.
					transaction.add(R.id.tab_content, newTab(each), each);
				} else {
					transaction.show(fragment);
					// hidden tabs stay resumed: the home tab runs its resume check (channel update time) when shown
					if (fragment instanceof HomeFragment && fragment.isResumed()) {
						fragment.onResume();
					}
				}
			} else if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		// commitAllowingStateLoss lets broadcasts and results switch tabs even after state is
		// saved, at the cost of the change being lost if the activity is then recreated.
		transaction.commitAllowingStateLoss();
		// Set at once although the commit runs later, so currentTab can name a tab whose fragment
		// is not yet attached.
		currentTab = tag;
		homeTab.setChecked(TAB_HOME.equals(tag));
		subscriptionTab.setChecked(TAB_SUBSCRIPTION.equals(tag));
	}

	/** Drops the tab's fragment; the tab on screen gets a new one at once, the other when shown. */
	private void rebuildTab(String tag) {
		FragmentManager manager = getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment != null) {
			// The removal is executed immediately so that the showTab call below no longer finds
			// the old fragment by tag and adds a new one.
			manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
			manager.executePendingTransactions();
		}
		if (tag != null && tag.equals(currentTab)) {
			showTab(tag);
		}
	}

	/** The scan (991), sign-in (992) and machine-code (993) results go on to HomeFragment. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other codes are left to super alone; e.g. 992 with RESULT_OK reaches HomeFragment
		// unchanged, data included.
		if (requestCode == 991 || requestCode == 992 || requestCode == 993) {
			Fragment home = getSupportFragmentManager().findFragmentByTag(TAB_HOME);
			// null only if the home fragment is absent, e.g. removed by rebuildTab while another
			// tab was shown; the result is then dropped.
			if (home != null) {
				home.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
