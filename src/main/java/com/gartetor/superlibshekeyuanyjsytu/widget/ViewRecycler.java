/*
 * Pools detached grid child views for reuse, with one scrap list per view type. Views with
 * transient state are kept apart, keyed by adapter position. setViewTypeCount must run before
 * addScrap, getScrapView or clearScrap, because scrapLists is created only there.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

class ViewRecycler {

    /**
     * 每种View类型对应一个回收列表
     */
    private ArrayList<View>[] scrapLists;

    /**
     * scrapLists中列表的数目
     */
    private int viewTypeCount;

    /**
     * 任一回收列表允许的最大长度
     */
    private int maxScrap;

    /**
     * 在瞬变状态的View
     */
    private SparseArray<View> transientViews;
    final StaggeredGridView grid;

    ViewRecycler(StaggeredGridView view) {
        grid = view;
    }

    /**
     * 定义需要被回收的View类型的数量
     * 
     * @param viewTypeCount 类型数量
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Must have at least one view type (" +
                    viewTypeCount + " types reported)");
        }
        // The lists are rebuilt only when the count changes, which throws away all existing scrap;
        // the same count keeps the lists.
        if (viewTypeCount != this.viewTypeCount) {
            @SuppressWarnings("unchecked")
            ArrayList<View>[] lists = new ArrayList[viewTypeCount];
            for (int i = 0; i < viewTypeCount; i++) {
                lists[i] = new ArrayList<View>();
            }
            this.viewTypeCount = viewTypeCount;
            scrapLists = lists;
        }
    }

    public void clearScrap() {
        final int typeCount = this.viewTypeCount;
        for (int i = 0; i < typeCount; i++) {
            scrapLists[i].clear();
        }

        if (transientViews != null) {
            transientViews.clear();
        }
    }

    public void clearTransient() {
        if (transientViews != null) {
            transientViews.clear();
        }
    }

    public void addScrap(View v) {
        final GridLayoutParams lp = (GridLayoutParams) v.getLayoutParams();
        // Views with transient state are stored by position instead of in the type pools; a later
        // view at the same position replaces the earlier one.
        if (ViewCompat.hasTransientState(v)) {
            if (transientViews == null) {
                transientViews = new SparseArray<View>();
            }
            transientViews.put(lp.position, v);
            return;
        }

        // 回收列表的长度不超过maxScrap，maxScrap取子视图数量的最大值
        final int childCount = grid.getChildCount();
        // maxScrap only grows. For example, 8 children raise it to 8, and a later count of 5
        // leaves it at 8, so each list holds at most 8 views.
        if (childCount > maxScrap) {
            maxScrap = childCount;
        }

        ArrayList<View> scrap = scrapLists[lp.viewType];
        // Once a type's list is full, the view is simply not pooled.
        if (scrap.size() < maxScrap) {
            scrap.add(v);
        }

    }

    public View getTransientView(int position) {
        if (transientViews == null) {
            return null;
        }
        final View result = transientViews.get(position);
        if (result != null) {
            // A transient view is handed out only once, since it is removed from the map when
            // returned.
            transientViews.remove(position);
        }

        return result;
    }

    public View getScrapView(int type) {
        ArrayList<View> scrap = scrapLists[type];
        if (scrap.isEmpty()) {
            return null;
        }
        // Takes from the end of the list, so removing it shifts no other elements.
        final int index = scrap.size() - 1;
        final View result = scrap.get(index);
        scrap.remove(index);
        return result;
    }
}
