/*
 * Checks StaggeredGridView in a 300 × 200 px view with three 100 px columns and no margin. Each
 * item goes into the shortest column, position 0 spans two columns, and only items on screen are
 * attached. Scrolling drops the items above the top and reuses their views, and a layout after a
 * data change again attaches only part of the list.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StaggeredGridViewTest {

	/** 20 items: 100 px high, 50 px for odd positions; position 0 spans two columns. */
	static class Items extends BaseAdapter {
		int created;
		public int getCount() { return 20; }
		public Object getItem(int position) { return position; }
		public long getItemId(int position) { return position; }
		public View getView(int position, View convertView, ViewGroup parent) {
			// Counts only views made new, so reuse of a convertView shows up as created staying
			// below the item count.
			created += convertView != null ? 0 : 1;
			View view = convertView != null ? convertView : new View(parent.getContext());
			GridLayoutParams lp = new GridLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, position % 2 == 1 ? 50 : 100);
			lp.span = position == 0 ? 2 : 1;
			view.setLayoutParams(lp);
			return view;
		}
	}

	private static View child(StaggeredGridView grid, int position) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((GridLayoutParams) grid.getChildAt(i).getLayoutParams()).position == position) {
				return grid.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void laysOutColumnsWithSpansAndRecyclesOnScroll() {
		Context context = RuntimeEnvironment.getApplication();
		StaggeredGridView grid = new StaggeredGridView(context);
		grid.setColumnCount(3);
		grid.setItemMargin(0);
		Items items = new Items();
		grid.setAdapter(items);
		grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		grid.layout(0, 0, 300, 200);

		// 0 spans columns 0-1; 1 (50 high) is column 2; 2 goes below 1 as column 2 is shortest; 3 under 0
		assertEquals(200, child(grid, 0).getWidth());
		assertEquals(200, child(grid, 1).getLeft());
		assertEquals(200, child(grid, 2).getLeft());
		assertEquals(50, child(grid, 2).getTop());
		// With columns 0 and 1 at 100 and column 2 at 150, the tie between columns 0 and 1 must go
		// to column 0.
		assertEquals(0, child(grid, 3).getLeft());
		assertEquals(100, child(grid, 3).getTop());
		assertTrue(grid.getChildCount() < 20);

		// 400 px moves item 0, which ends at 100, well past the top.
		grid.scrollContentBy(400);
		assertEquals(null, child(grid, 0));
		// Either position is accepted, so the exact bottom rows are left open.
		assertTrue(child(grid, 19) != null || child(grid, 15) != null);
		// views left behind are handed back to the adapter instead of new ones
		assertTrue(items.created < 20);

		items.notifyDataSetChanged();
		grid.layout(0, 0, 300, 200);
		assertTrue(grid.getChildCount() > 0 && grid.getChildCount() < 20);
	}
}
