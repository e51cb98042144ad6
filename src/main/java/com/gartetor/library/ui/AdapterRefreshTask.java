/*
 * Runnable that notifyPage posts to the UI thread so the given page's adapter redraws its list.
 */
package com.gartetor.library.ui;

class AdapterRefreshTask implements Runnable {
	
	final SubscriptionFragment fragment;
	final PageState page;

	AdapterRefreshTask(SubscriptionFragment fragment, PageState page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		page.adapter.notifyDataSetChanged();
	}
	
}
