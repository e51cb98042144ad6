/*
 * Layout parameters that StaggeredGridView attaches to each child, carrying the column span it
 * reads and the position and view type it records.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A StaggeredGridView child's place: its adapter position, view type and the columns it spans. */
public class GridLayoutParams extends ViewGroup.LayoutParams {

	/**
	 * How many columns the child covers; populate clamps it to 1 through columnCount, so 0 acts as
	 * 1.
	 */
	public int span = 1;
	/**
	 * Set by StaggeredGridView.obtainView to the adapter position the view shows.
	 */
	int position;
	int viewType;

	public GridLayoutParams(int width, int height) {
		super(width, height);
	}

	public GridLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
}
