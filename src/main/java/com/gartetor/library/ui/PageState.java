package com.gartetor.library.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetor.logic.ResourceListLoader;

/**
 * Per-page list state. page starts at 1, and loadMoreBlocked starts true so no load-more happens
 * before the first result.
 */
class PageState {

	final SubscriptionFragment owner;
	int page;
	boolean finished;
	boolean loadMoreBlocked;
	String urlTemplate;
	int cataType;
	String cataId;

	ImageView backButton;
	ImageView homeButton;
	TextView titleView;
	ListView listView;
	RssCataIconAdapter adapter;
	View emptyView;
	View footerView;
	RelativeLayout footerLayout;
	int totalCount;
	ResourceListLoader contentTask;
	ResourceListLoader moreTask;

	PageState(SubscriptionFragment owner) {
		this.owner = owner;
		this.finished = false;
		this.page = 1;
		this.loadMoreBlocked = true;
	}

}
