/*
 * Reacts to adapter changes by updating the grid's item counts and dropping transient views.
 * Without stable ids it also clears the layout records and resets the columns. It then requests a
 * new layout.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.database.DataSetObserver;

class StaggeredDataObserver extends DataSetObserver {

	final StaggeredGridView grid;

	StaggeredDataObserver(StaggeredGridView grid) {
		super();
		this.grid = grid;
	}

	@Override
	public void onChanged() {
		grid.dataChanged = true;
		grid.oldItemCount = grid.itemCount;
		grid.itemCount = grid.adapter.getCount();

		// 清除处于瞬变状态的回收视图
		grid.recycler.clearTransient();

		if (!grid.hasStableIds) {
			grid.layoutRecords.clear();

			// 恢复默认平均布局
			grid.resetColumns();

			// 拷贝每一列的峰值
			final int colCount = grid.columnCount;
			for (int i = 0; i < colCount; i++) {
				// Each column's bottom is set back to its top, so the next layout pass treats the
				// column as empty.
				grid.columnBottoms[i] = grid.columnTops[i];
			}
		}

		grid.requestLayout();

		// 必要的话检验选择项
		if (!grid.skipSelectionCheck) {
			grid.checkSelection();
		}
	}

	@Override
	public void onInvalidated() {
	}
}
