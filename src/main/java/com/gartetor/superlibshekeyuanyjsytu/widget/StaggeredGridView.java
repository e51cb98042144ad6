/*
 * Lays out adapter views in equal-width columns, each item dropped under the lowest of the columns
 * its span covers. populate does all the work: it walks every position from 0, sizing each item or
 * reusing its stored LayoutRecord, assigns it a column and top in content coordinates, and
 * attaches only items that overlap the visible window, returning others to the recycler. Scrolling
 * changes scrollOffset and calls populate again, so the position of every item follows from
 * scrollOffset alone. Touch events drive scrollOffset directly while dragging, and ScrollerCompat
 * drives it through computeScroll during a fling.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A grid of adapter views in columns of equal width: each item goes below the shortest column (of
 * the columns its span needs), so items of different heights stack up without gaps. Only the items
 * in view are attached; the others go back to the ViewRecycler. It scrolls vertically by drag and
 * fling.
 */
public class StaggeredGridView extends ViewGroup {

	ListAdapter adapter;
	/**
	 * Holds off-screen views by view type for reuse, plus transient views by position.
	 */
	final ViewRecycler recycler = new ViewRecycler(this);
	private final StaggeredDataObserver observer = new StaggeredDataObserver(this);
	/** Column and height of each position measured so far. */
	final SparseArray<LayoutRecord> layoutRecords = new SparseArray<LayoutRecord>();

	/**
	 * Defaults to two columns; columnTops and columnBottoms must always have exactly this length.
	 */
	int columnCount = 2;
	private int itemMargin;
	/** Where each column starts, in content coordinates. */
	int[] columnTops = new int[columnCount];
	/** Where each column ends after the last layout pass. */
	int[] columnBottoms = new int[columnCount];

	/**
	 * Cached adapter count; populate lays out positions 0 to itemCount - 1 only.
	 */
	int itemCount;
	int oldItemCount;
	/**
	 * Set when the adapter changes; the next populate then scraps every attached child so all
	 * views are fetched fresh.
	 */
	boolean dataChanged;
	/**
	 * When true, populate stores each position's adapter id in its LayoutRecord; otherwise it
	 * stores -1.
	 */
	boolean hasStableIds;
	boolean skipSelectionCheck;

	private boolean editMode;
	/**
	 * First position that intersected the window in the last populate, or 0 when none did.
	 */
	private int firstPosition;
	/**
	 * How far the content is scrolled, in pixels from its top; scrollContentBy keeps it between 0
	 * and contentHeight minus the view height.
	 */
	private int scrollOffset;
	/**
	 * Total content height from the last populate, bottom margin and padding included.
	 */
	private int contentHeight;

	private final ScrollerCompat scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int maxFlingVelocity;
	private float lastMotionY;
	private boolean dragging;

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		scroller = ScrollerCompat.create(context);
	}

	/**
	 * Rebuilds both column arrays at the new size and drops stored records, whose column numbers
	 * belong to the old count; count must be at least 1 because populate divides the width by it.
	 */
	public void setColumnCount(int count) {
		columnCount = count;
		columnTops = new int[count];
		columnBottoms = new int[count];
		layoutRecords.clear();
		resetColumns();
		requestLayout();
	}

	/** The gap between items and around them, in pixels. */
	public void setItemMargin(int margin) {
		itemMargin = margin;
		requestLayout();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Unregisters from the old adapter, drops all children and records, and scrolls back to the
	 * top before taking the new adapter's count, view types and stable-id flag.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		removeAllViewsInLayout();
		layoutRecords.clear();
		this.adapter = adapter;
		firstPosition = 0;
		scrollOffset = 0;
		// A null adapter leaves itemCount 0, and populate returns at once while adapter is null.
		oldItemCount = itemCount = adapter == null ? 0 : adapter.getCount();
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			recycler.setViewTypeCount(adapter.getViewTypeCount());
			recycler.clearScrap();
			hasStableIds = adapter.hasStableIds();
		}
		dataChanged = true;
		resetColumns();
		requestLayout();
	}

	/** Every column starts below the top padding again. */
	void resetColumns() {
		// Only columnTops changes here; populate copies it into columnBottoms at the start of
		// every pass.
		for (int i = 0; i < columnCount; i++) {
			columnTops[i] = getPaddingTop();
		}
	}

	/** After a change of the data: the first shown position must still be an item. */
	void checkSelection() {
		// For example, firstPosition 7 with itemCount dropped to 5 returns the view to the top,
		// scroll offset 0.
		if (firstPosition >= itemCount) {
			firstPosition = 0;
			scrollOffset = 0;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the full size offered whatever the spec mode; children are measured in populate,
		// not here.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			// A size change alters the column width and so every measured height; clearing the
			// records forces each item to be measured again.
			layoutRecords.clear();
		}
		populate();
	}

	/**
	 * Places every item below the shortest of the columns it spans and attaches those that show
	 * at the current scroll; the others are recycled.
	 */
	private void populate() {
		// Nothing is laid out before the view has a width, since the column width is derived from
		// it.
		if (adapter == null || getWidth() == 0) {
			return;
		}
		if (dataChanged) {
			for (int i = 0; i < getChildCount(); i++) {
				recycler.addScrap(getChildAt(i));
			}
			removeAllViewsInLayout();
			dataChanged = false;
		}
		SparseArray<View> attached = new SparseArray<View>();
		// Indexes current children by the position stored in their layout params, so a view still
		// on screen is reused rather than fetched again.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			attached.put(((GridLayoutParams) child.getLayoutParams()).position, child);
		}

		final int cols = columnCount;
		// Margins surround every column; for example width 1000, no padding, margin 10 and two
		// columns give (1000 - 30) / 2 = 485 pixels a column.
		final int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - itemMargin * (cols + 1)) / cols;
		for (int i = 0; i < cols; i++) {
			columnBottoms[i] = columnTops[i];
		}
		// The visible window in content coordinates, compared against each item's top and bottom
		// below.
		final int viewTop = scrollOffset;
		final int viewBottom = scrollOffset + getHeight();
		firstPosition = -1;

		for (int position = 0; position < itemCount; position++) {
			View child = attached.get(position);
			LayoutRecord rec = layoutRecords.get(position);
			// With neither a view nor a record the height is unknown, so the view is fetched just
			// to measure it; a position with a record and no view skips this and uses the stored
			// height.
			if (child == null && rec == null) {
				child = obtainView(position);
			}
			if (child != null) {
				// Clamps the span, so a span of 5 in two columns covers 2.
				int span = Math.min(cols, Math.max(1, ((GridLayoutParams) child.getLayoutParams()).span));
				measureItem(child, span, columnWidth);
				if (rec == null) {
					rec = new LayoutRecord();
					layoutRecords.put(position, rec);
				}
				rec.span = span;
				rec.height = child.getMeasuredHeight();
				rec.id = hasStableIds ? adapter.getItemId(position) : -1;
			}

			int column = 0;
			int top = Integer.MAX_VALUE;
			// Tries each run of rec.span adjacent columns; the run's top is its tallest column,
			// and the lowest run wins, ties going to the leftmost because the test is strict.
			for (int c = 0; c + rec.span <= cols; c++) {
				int bottom = 0;
				for (int k = c; k < c + rec.span; k++) {
					bottom = Math.max(bottom, columnBottoms[k]);
				}
				if (bottom < top) {
					top = bottom;
					column = c;
				}
			}
			rec.column = column;
			// Example with margin 10: columnBottoms [0, 0] puts item 0 (height 200) in column 0 at
			// 10 to 210, then item 1 (height 100) in column 1 at 10 to 110, and a span-2 item
			// after them at 220.
			top += itemMargin;
			int bottom = top + rec.height;
			for (int k = column; k < column + rec.span; k++) {
				columnBottoms[k] = bottom;
			}

			// Overlaps the window when it ends below its top and starts above its bottom; only
			// these items are attached.
			if (bottom > viewTop && top < viewBottom) {
				if (child == null) {
					child = obtainView(position);
					// A position known only by its record gets a view now and is measured at its
					// stored span.
					measureItem(child, rec.span, columnWidth);
				}
				if (child.getParent() == null) {
					addViewInLayout(child, -1, child.getLayoutParams(), true);
				}
				// Column 1 of the example above starts at 0 + 10 + 1 * (485 + 10) = 505.
				int left = getPaddingLeft() + itemMargin + column * (columnWidth + itemMargin);
				// Subtracting scrollOffset turns content coordinates into view coordinates.
				child.layout(left, top - scrollOffset, left + child.getMeasuredWidth(),
						top - scrollOffset + child.getMeasuredHeight());
				if (firstPosition < 0) {
					firstPosition = position;
				}
			} else if (child != null) {
				// Items outside the window go to the scrap and are detached if still attached.
				recycler.addScrap(child);
				if (child.getParent() == this) {
					removeViewInLayout(child);
				}
			}
		}

		int end = 0;
		for (int i = 0; i < cols; i++) {
			end = Math.max(end, columnBottoms[i]);
		}
		// The tallest column ends the content, plus one margin and the bottom padding.
		contentHeight = end + itemMargin + getPaddingBottom();
		if (firstPosition < 0) {
			firstPosition = 0;
		}
		invalidate();
	}

	/** The view of a position: a transient one kept for it, else the adapter's, given a scrap view. */
	private View obtainView(int position) {
		// A transient view kept for this exact position wins over any scrap or adapter view.
		View view = recycler.getTransientView(position);
		if (view != null) {
			return view;
		}
		int type = adapter.getItemViewType(position);
		// A negative view type gets no scrap view, and is stored below as type 0.
		View scrap = type < 0 ? null : recycler.getScrapView(type);
		view = adapter.getView(position, scrap, this);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		GridLayoutParams lp;
		if (params instanceof GridLayoutParams) {
			lp = (GridLayoutParams) params;
		} else {
			// Foreign params are wrapped so the span and position fields exist; missing params get
			// the MATCH_PARENT by WRAP_CONTENT default.
			lp = params == null ? generateDefaultLayoutParams() : new GridLayoutParams(params);
			view.setLayoutParams(lp);
		}
		lp.position = position;
		lp.viewType = Math.max(type, 0);
		return view;
	}

	private void measureItem(View child, int span, int columnWidth) {
		// Width covers the spanned columns and the margins between them: span 2 with 485-pixel
		// columns and margin 10 gives 980.
		int width = columnWidth * span + itemMargin * (span - 1);
		int height = child.getLayoutParams().height;
		// Only a fixed height of 0 or more is forced; MATCH_PARENT and WRAP_CONTENT are both
		// negative and let the child choose.
		child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	/** Scrolls the content by dy pixels, within its height. */
	void scrollContentBy(int dy) {
		int max = Math.max(0, contentHeight - getHeight());
		// For example contentHeight 1500 and height 800 allow at most 700, so scrollOffset 650
		// plus dy 100 gives 700; populate runs only when the offset actually moves.
		int offset = Math.max(0, Math.min(max, scrollOffset + dy));
		if (offset != scrollOffset) {
			scrollOffset = offset;
			populate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastMotionY = ev.getY();
				// A touch during a running fling is taken at once, stopping the fling so the
				// gesture drags instead.
				dragging = !scroller.isFinished();
				scroller.abortAnimation();
				break;
			case MotionEvent.ACTION_MOVE:
				// Past the touch slop the gesture becomes a drag and returning true takes it from
				// the children.
				if (Math.abs(ev.getY() - lastMotionY) > touchSlop) {
					dragging = true;
					lastMotionY = ev.getY();
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.abortAnimation();
				lastMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Finger moving up makes lastMotionY minus y positive, so the offset grows and the
				// content follows the finger.
				scrollContentBy((int) (lastMotionY - ev.getY()));
				lastMotionY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getYVelocity();
				// The y velocity is negated because a downward finger velocity must lower the
				// offset; the fling is bounded by 0 and the largest scroll offset.
				scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, Math.max(0, contentHeight - getHeight()));
				postInvalidateOnAnimation();
				// fall through
			case MotionEvent.ACTION_CANCEL:
				// Reached from ACTION_UP as well, so both ends of a gesture clear the drag and
				// release the tracker; the next event obtains a new one.
				dragging = false;
				velocityTracker.recycle();
				velocityTracker = null;
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Moves by the gap between the scroller's position and the current offset, which goes
			// through the same clamp and populate as a drag.
			scrollContentBy(scroller.getCurrentY() - scrollOffset);
			if (!scroller.isFinished()) {
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	protected GridLayoutParams generateDefaultLayoutParams() {
		// The width here is ignored, since measureItem always gives the spanned column width
		// exactly.
		return new GridLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public GridLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new GridLayoutParams(getContext(), attrs);
	}

	@Override
	protected GridLayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return new GridLayoutParams(params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof GridLayoutParams;
	}
}
