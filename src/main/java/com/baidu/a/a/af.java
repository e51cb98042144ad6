/*
 * Map event listener that passes taps, zoom changes and item clicks on to panel a. On each zoom
 * change it checks the level against the bounds 3 and 19 and records the bound reached in a.i.
 * That way the limit toast shows once per arrival at a bound. The zoom controls are updated
 * through a.a with two flags, once on reaching a bound and once on moving back inside.
 */
package com.baidu.a.a;

import android.widget.Toast;

import java.util.List;

/**
 * Forwards map events to panel a. Callbacks to a.o run only while com.baidu.platform.comapi.PlatformState.initialized
 * is true.
 */
class af implements com.baidu.platform.comapi.map.t {
	
	final i a;
	
	af(i panel){
		this.a = panel;
	}

	@Override
	public void a() {
		a.c();
	}

	@Override
	public void a(int index) {
		a.c(index);
	}

	@Override
	public void a(int code, com.baidu.platform.comapi.geo.GeoPoint point, int extra) {
		a.a(code, point, extra);
	}

	@Override
	public void a(List<com.baidu.platform.comapi.map.g> items) {
		
	}

	@Override
	public void a(List<com.baidu.platform.comapi.map.p> items, int index) {
		// Only the first item is passed on, so the list must not be empty.
		i.access$3100(a, items.get(0), index);
	}

	@Override
	public void b() {
		float zoom = a.a.k();
		// Example: zoom 3.0 while a.i is 0 shows the toast and stores 3.0, so a second callback at
		// 3.0 shows nothing more.
		if (zoom <= 3.0f) {
			if (a.i != zoom) {
				a.i = zoom;
				Toast.makeText(a.getContext(), "已缩小到最小级别", Toast.LENGTH_SHORT)
						.show();
				// 修正缩放控件
				a.a(true, false);
			}
		} else if (zoom >= 19.0f) {
			if (a.i != zoom) {
				a.i = zoom;
				Toast.makeText(a.getContext(), "已放大到最大级别", Toast.LENGTH_SHORT)
						.show();
				// 修正缩放控件
				a.a(false, true);
			}
		} else {
			// Back inside 3..19, a.i is reset to 0 once, so a later return to a bound shows the
			// toast again.
			if (a.i != 0.0f) {
				a.i = 0.0f;
				// 修正缩放控件
				a.a(true, true);
			}
		}
		// A pending message stored in a.d_3.b is sent to its target and then cleared, so it goes
		// out at most once.
		if (a.d_3.b != null && a.d_3.b.getTarget() != null) {
			a.d_3.b.getTarget().sendMessage(a.d_3.b);
			a.d_3.b = null;
		}
		
		if (a.o != null && com.baidu.platform.comapi.PlatformState.initialized) {
			a.o.b();
		}
	}

	@Override
	public void b(List<com.baidu.platform.comapi.map.p> items) {
		
	}

	@Override
	public void b(List<com.baidu.platform.comapi.map.p> items, int index) {
		a.b(items.get(0).b, index);
	}

	@Override
	public void c() {
		// Same bound tracking as b(), but with no pending-message step, and a.o.a() as the final
		// callback.
		float zoom = a.a.k();
		if (zoom <= 3.0f) {
			if (a.i != zoom) {
				a.i = zoom;
				Toast.makeText(a.getContext(), "已缩小到最小级别", Toast.LENGTH_SHORT)
						.show();
				// 修正缩放控件
				a.a(true, false);
			}
		} else if (zoom >= 19.0f) {
			if (a.i != zoom) {
				a.i = zoom;
				Toast.makeText(a.getContext(), "已放大到最大级别", Toast.LENGTH_SHORT)
						.show();
				// 修正缩放控件
				a.a(false, true);
			}
		} else {
			if (a.i != 0.0f) {
				a.i = 0.0f;
				// 修正缩放控件
				a.a(true, true);
			}
		}
		if (a.o != null && com.baidu.platform.comapi.PlatformState.initialized) {
			a.o.a();
		}
	}

	@Override
	public void c(List<com.baidu.platform.comapi.map.p> items, int index) {
		if (items != null && items.size() > 0) {
			com.baidu.platform.comapi.map.p item = items.get(0);
			// Codes are checked one by one rather than with else-if, so each matching code gets
			// its own handling.
			if (item.e == 17) {
				h detail = new h();
				detail.b = com.baidu.a.c.d.a(item.d);
				// Strips every backslash: the regex \\\\ matches one literal backslash.
				detail.a = item.c.replaceAll("\\\\", "");
				detail.c = item.f;
				if (a.o != null && com.baidu.platform.comapi.PlatformState.initialized) {
					a.o.a(detail);
				}
			} 
			if (item.e == 19) {
				com.baidu.platform.comapi.map.q centerOption = a.d_3.a.j();
				centerOption.c = 0;
				centerOption.b = 0;
				a.d_3.a.a(centerOption, 300);
			} 
			if (item.e == 18) {
				i.access$3300(a, index);
			}
			if (item.e == 23) {
				i.access$3100(a, item, index);
			}
		}
	}
}
