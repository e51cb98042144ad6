/*
 * Listener for a request started by loadMore. Each streamed item is appended through loadCover. On
 * completion the adapter is refreshed, the footer spinner is hidden and totalCount is updated.
 * Unlike the first-load listener, it never clears the adapter or removes the footer view.
 */
package com.gartetor.library.ui;

import android.view.View;

import com.gartetor.document.PageResult;
import com.gartetor.task.TaskListenerAdapter;

class MoreContentLoadTask extends TaskListenerAdapter {

	final SubscriptionFragment fragment;
	final PageState page;

	MoreContentLoadTask(SubscriptionFragment fragment, PageState page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onUpdateProgress(Object object) {
		fragment.loadCover(page, object);
	}

	@Override
	public void onPostExecute(Object object) {
		fragment.notifyPage(page);
		PageResult pageResult = (PageResult) object;
		// On the last page loadMoreBlocked stays true, so onScroll never asks again.
		if (pageResult.getPageCount() > page.page) {
			page.loadMoreBlocked = false;
		}
		if (page.footerLayout != null) {
			page.footerLayout.setVisibility(View.GONE);
		}
		page.totalCount = pageResult.getTotalCount();
	}

}
