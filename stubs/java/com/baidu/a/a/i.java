/*
 * Stand-in for the Baidu map SDK's map view (the native renderer can't be had). It keeps the
 * centre and zoom (in its MapState, through the controller), the overlays and the views shown on
 * the map (popups); it draws no map. The engine events (zoom controls, clicks on map items) have
 * no renderer to come from, so their members only keep what they are given.
 */
package com.baidu.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.geo.GeoPoint;
import com.baidu.platform.comapi.map.MapState;
import com.baidu.platform.comapi.map.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i extends FrameLayout {

	/** What the map reports to the app: a screenshot, a finished move, animation, a clicked place. */
	public interface Listener {
		void a(Bitmap screenshot);

		void a();

		void b();

		void a(h place);
	}

	final MapState a = new MapState();
	final g d_3 = new g(a);
	Listener o;
	/** The zoom level at which the last zoom-limit toast was shown, 0 for none. */
	float i;
	private final List<d> overlays = new ArrayList<d>();
	private final Map<Integer, z> layers = new HashMap<Integer, z>();

	public i(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public g getController() {
		return d_3;
	}

	/** The stand-in shows no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public List<d> getOverlays() {
		return overlays;
	}

	/** Gives each overlay that has no layer yet its layer, then invalidates the view. */
	public void refresh() {
		for (d overlay : overlays) {
			if (overlay.d_3 == 0) {
				overlay.a();
			}
		}
		invalidate();
	}

	/** Creates a layer and answers its handle (never 0). */
	int a(String name) {
		int handle = layers.size() + 1;
		layers.put(handle, null);
		return handle;
	}

	void a(int layer, z options) {
		layers.put(layer, options);
	}

	/** Pause and resume: there is no rendering to stop or restart. */
	public void a() {
	}

	public void b() {
	}

	public void h() {
		overlays.clear();
		removeAllViews();
	}

	public void b(Bundle outState) {
		if (a.center != null) {
			outState.putInt("map_latitude", a.center.getLatitudeE6());
			outState.putInt("map_longitude", a.center.getLongitudeE6());
		}
		outState.putFloat("map_zoom", a.zoom);
	}

	public void a(Bundle savedState) {
		if (savedState.containsKey("map_latitude")) {
			a.center = new GeoPoint(savedState.getInt("map_latitude"), savedState.getInt("map_longitude"));
		}
		a.zoom = savedState.getFloat("map_zoom", a.zoom);
	}

	/** Zoom in one level. */
	void d() {
		d_3.a(a.zoom + 1);
	}

	/** Zoom out one level. */
	void e() {
		d_3.a(a.zoom - 1);
	}

	/** Which zoom buttons may be used; the stand-in shows no zoom buttons. */
	void a(boolean zoomOut, boolean zoomIn) {
	}

	void c() {
	}

	void c(int index) {
	}

	void a(int code, GeoPoint point, int extra) {
	}

	void b(String uid, int index) {
	}

	static void access$3100(i view, com.baidu.platform.comapi.map.p item, int index) {
	}

	static void access$3300(i view, int index) {
	}
}
