/*
 * Background task that fetches the nearby-library list and copies the first entry's name and
 * coordinates into the activity's mapParams. It then posts that field to the activity's handler as
 * message 1. It posts message 2 instead when the response is empty or is not valid JSON.
 */
package com.gartetor.library.ui;

import com.gartetor.superlib.ApiUrls;
import com.gartetor.superlib.document.OpenMapParams;
import com.gartetor.util.HttpUtils;
import com.gartetor.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 楼层坐标获取线程
 */
class FloorLocationFetcher implements Runnable {

    final FloorGuideActivity activity;

    FloorLocationFetcher(FloorGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String response = HttpUtils.getResponseString(ApiUrls.libraryNearUrl);
        if (StringUtil.isEmpty(response)) {
            activity.handler.sendEmptyMessage(2);
        } else {
            try {
                JSONArray corps = new JSONObject(response)
                        .optJSONArray("corps");
                // Only the first entry of corps is read; a missing or empty array leaves mapParams
                // as it was.
                if (corps != null && corps.length() > 0) {
                    final JSONObject lib = corps.optJSONObject(0);
                    String name = lib.optString("corpname");
                    double longitude = lib.optDouble("longitude");
                    double latitude = lib.optDouble("latitude");
                    // A latitude or longitude equal to zero skips the assignment, so mapParams
                    // keeps whatever value it held before.
                    if (latitude != 0 && longitude != 0) {
                        activity.mapParams = new OpenMapParams();
                        activity.mapParams.setCorpId(0);
                        activity.mapParams.setName(name);
                        activity.mapParams.setLongitude(longitude);
                        activity.mapParams.setLatitude(latitude);
                        activity.mapParams.setShortName(name);
                        activity.mapParams.setCorpType(0);
                        activity.mapParams.setLogoImage(null);
                    }
                }
                // mapParams is sent even when it was not filled here; if it is still null, the
                // handler turns message 1 into the failure path.
                activity.handler
                        .obtainMessage(1, activity.mapParams)
                        .sendToTarget();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(2);
            }
        }
    }
}
