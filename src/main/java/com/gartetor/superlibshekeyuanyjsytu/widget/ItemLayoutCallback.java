/*
 * Callback contract for binding item views and placing them, by adapter position and by left and
 * top offsets.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.view.ViewGroup;

/**
 * 回调接口，用于对布局项进行布局
 */
public interface ItemLayoutCallback {

	void bindItem(ViewGroup viewGroup, int position);

	void layoutItem(ViewGroup viewGroup, int position, int left, int top);
}
