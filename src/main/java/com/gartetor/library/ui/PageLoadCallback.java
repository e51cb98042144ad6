/*
 * Refresh hook bound to one page. onRefresh requests page 1 of that page's URL with its category
 * type as the second argument, and onCancel cancels the running request.
 */
package com.gartetor.library.ui;

import com.gartetor.widget.RefreshListener;

class PageLoadCallback implements RefreshListener {

	final SubscriptionFragment fragment;
	final PageState page;

	PageLoadCallback(SubscriptionFragment fragment, PageState page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onRefresh() {
		page.contentTask.load(new String[] { fragment.buildUrl(page.urlTemplate, 1),
				"" + page.cataType });
	}

	@Override
	public void onCancel() {
		page.contentTask.cancel(true);
	}

}
