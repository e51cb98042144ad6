/*
 * Opens the URI stored in the clicked view's CaterTag through an ACTION_VIEW intent started from
 * the owning activity. It then records a statistics event carrying the app package name and the
 * tag's category.
 */
package com.baidu.map.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.platform.comapi.stats.Statistics;
import com.baidu.platform.comapi.util.AppInfo;

class CaterInfoClickListener implements View.OnClickListener {
	final PlaceDetailActivity activity;
	CaterInfoClickListener(PlaceDetailActivity aActivity) {
		activity = aActivity;
	}
	
    @Override
    public void onClick(View view) {
    	// The clicked view must carry a CaterTag as its tag, or this cast throws.
    	CaterTag tag = (CaterTag) view.getTag();
    	Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(tag.uri));
		activity.startActivity(intent);
		Statistics.getInstance().addParam("pkgname", AppInfo.getPackageName());
		Statistics.getInstance().addParam("cat", tag.category);
		Statistics.getInstance().record("place_cater_moreinfo_click");
    }

} // 餐饮详情的监听类
