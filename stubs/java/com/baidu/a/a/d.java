/*
 * Stand-in for the Baidu map SDK's item overlay: a list of items (p) on a map view, with the
 * marker they default to. It draws nothing; a tap reaches b(index) when the app passes it on.
 */
package com.baidu.a.a;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class d {
	/** The kind of layer (28: transit route). */
	int c;
	/** The layer handle from the map view, 0 until the overlay is attached. */
	int d_3;
	private final i mapView;
	private final Drawable marker;
	private ArrayList<p> items = new ArrayList<p>();

	public d(Drawable marker, i mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	/** Attaches the overlay to a layer of its map view. */
	void a() {
		d_3 = mapView.a("default");
	}

	/** Replaces all items. */
	protected void a(ArrayList<p> newItems) {
		items = newItems;
	}

	public void a(p item) {
		if (item.d == null) {
			item.d = marker;
		}
		items.add(item);
	}

	public void e() {
		items.clear();
	}

	public p a(int index) {
		return items.get(index);
	}

	/** A tap on item index; true when handled. */
	protected boolean b(int index) {
		return true;
	}

	protected p c(int index) {
		return items.get(index);
	}

	public int h() {
		return items.size();
	}
}
