/*
 * Opens the phone dialer prefilled with the trimmed text of the activity's phoneText view, then
 * records a statistics event. Any exception along the way is printed and swallowed, and the event
 * is skipped.
 */
package com.baidu.map.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.platform.comapi.stats.Statistics;
import com.baidu.platform.comapi.util.AppInfo;

class DialClickListener implements View.OnClickListener {
    final PlaceDetailActivity activity;
    DialClickListener (PlaceDetailActivity aActivity) {
        activity = aActivity;
    }

	@Override
	public void onClick(View v) {
		try {
			String phoneNumber = activity.phoneText.getText().toString();
			// ACTION_DIAL only prefills the dialer, so the user still has to place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
			activity.startActivity(intent);
			Statistics.getInstance().addParam("pkgname", AppInfo.getPackageName());
			Statistics.getInstance().record("place_telbutton_click");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
} // 拨号事件的监听类
