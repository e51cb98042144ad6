/*
 * Listener for the first load of a page. It empties the adapter before the request and appends
 * each item as it streams in through loadCover. On completion it uses the page count to decide
 * whether scrolling may load more, stores the total, and hides or shows the fragment's reload
 * view. onPostExecute expects its result to be a PageResult.
 */
package com.gartetor.library.ui;

import android.view.View;

import com.gartetor.document.PageResult;
import com.gartetor.task.TaskListenerAdapter;

class ContentLoadTask extends TaskListenerAdapter {

	final SubscriptionFragment fragment;
	final PageState page;

	ContentLoadTask(SubscriptionFragment fragment, PageState page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onPreExecute() {
		page.adapter.clear();
	}

	@Override
	public void onUpdateProgress(Object object) {
		fragment.loadCover(page, object);
	}

	@Override
	public void onPostExecute(Object object) {
		fragment.notifyPage(page);
		PageResult pageResult = (PageResult) object;
		// Example: pageCount 3 with page 1 clears loadMoreBlocked so scrolling may load page 2.
		// Otherwise the footer is dropped and no further loads happen.
		if (pageResult.getPageCount() > page.page) {
			page.loadMoreBlocked = false;
		} else {
			page.listView.setFooterDividersEnabled(true);
			page.listView.removeFooterView(page.footerView);
		}
		// Null once removePage has reset this page, so a late result does not touch a view that
		// was popped.
		if (page.emptyView != null) {
			page.emptyView.setVisibility(View.GONE);
		}
		page.totalCount = pageResult.getTotalCount();

		// The reload view appears only when the root list is the only page on the stack and came
		// back empty. On any deeper page it stays hidden.
		if (page.adapter != null && page.adapter.getCount() == 0 && fragment.pageViews.size() <= 1) {
			fragment.emptyView.setVisibility(View.VISIBLE);
		} else {
			fragment.emptyView.setVisibility(View.GONE);
		}
	}

}
