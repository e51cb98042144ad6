/*
 * Tap handler on the fragment's reload view. It retries only while no sub-page is open: it hides
 * itself, shows the root progress view, binds a fresh loader and requests page 1 again.
 */
package com.gartetor.library.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final SubscriptionFragment fragment;

	ReloadClickListener(SubscriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.pageViews.size() <= 1) { // 当前页为栏目页
			fragment.emptyView.setVisibility(View.GONE);
			fragment.rootPage.emptyView.setVisibility(View.VISIBLE);
			fragment.bindLoader(fragment.rootPage);
			fragment.rootPage.contentTask.load(new String[] { fragment.buildUrl(
					fragment.rootPage.urlTemplate, 1), "" + fragment.rootPage.cataType });
		}
	}

}
