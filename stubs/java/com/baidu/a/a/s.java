/*
 * Stand-in for the Baidu map SDK's popup overlay: shows one view on its map view for a point
 * (a plain child view here, as nothing is drawn at points), tells its listener when the popup is clicked, and a() hides it.
 */
package com.baidu.a.a;

import android.view.View;

import com.baidu.platform.comapi.geo.GeoPoint;

public class s {

	public interface Listener {
		void onPopupClick(int index);
	}

	private final i mapView;
	private final Listener listener;
	private View view;

	public s(i mapView, Listener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void a(View popup, GeoPoint at) {
		a();
		view = popup;
		popup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPopupClick(0);
			}
		});
		mapView.addView(popup);
	}

	public void a() {
		if (view != null) {
			mapView.removeView(view);
			view = null;
		}
	}
}
