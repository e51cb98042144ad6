/*
 * Click handler for views tagged with a CaterTag. It starts an ACTION_VIEW intent for the tag's
 * uri from the owning activity. It then adds the package name and the tag's category as statistics
 * parameters before recording the click event.
 */
package com.baidu.map.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.platform.comapi.stats.Statistics;
import com.baidu.platform.comapi.util.AppInfo;

class CaterTapListener implements View.OnClickListener {
	final PlaceDetailActivity activity;
	CaterTapListener(PlaceDetailActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public void onClick(View v) {
    	CaterTag tag = (CaterTag) v.getTag();
    	Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(tag.uri));
		activity.startActivity(intent);
		Statistics.getInstance().addParam("pkgname", AppInfo.getPackageName());
		Statistics.getInstance().addParam("cat", tag.category);
		Statistics.getInstance().record("place_cater_moreinfo_click");
	}
	
}
