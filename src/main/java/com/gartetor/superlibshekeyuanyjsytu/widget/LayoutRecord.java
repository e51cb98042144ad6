package com.gartetor.superlibshekeyuanyjsytu.widget;

final class LayoutRecord {
	
	/** Column this item is currently in or was last measured to. */
	public int column;


	/** Height in pixels as measured by StaggeredGridView. */
	public int height;

	/** Span of columns this item takes up. */
	public int span;

	/**
	 * Stays -1 until an id is assigned.
	 */
	public long id = -1;

	private int[] margins;

	/**
	 * Sized from span at first allocation; a later change of span does not resize it.
	 */
	private final void allocateMargins() {
		if (margins == null) {
			// 每列包含两部分间距：头部和尾部
			margins = new int[span * 2];
		}
	}

	/**
	 * col runs 0..span-1. With span 2 the array is [above0, below0, above1, below1].
	 */
	public final int getMarginAbove(int col) {
		if (margins == null) {
			return 0;
		}
		
		return margins[col * 2];
	}

	public final int getMarginBelow(int col) {
		if (margins == null) {
			return 0;
		}
		return margins[col * 2 + 1];
	}

	public final void setMarginAbove(int col, int margin) {
		// Zero margins need no storage, since reads return 0 while margins is null.
		if (margins == null && margin == 0) {
			return;
		}
		allocateMargins();
		margins[col * 2] = margin;
	}

	public final void setMarginBelow(int col, int margin) {
		if (margins == null && margin == 0) {
			return;
		}
		allocateMargins();
		margins[col * 2 + 1] = margin;
	}

	@Override
	public String toString() {
		String r = "LayoutRecord{" + "c=" + column + ", id=" + id + " h="
				+ height + " s=" + span;
		if (margins != null) {
			r += " margins[above, below](";
			for (int i = 0; i < margins.length; i += 2) {
				r += "[" + margins[i] + ", " + margins[i + 1] + "]";
			}
			r += ")";
		}
		r += "}";
		return r;
	}
}
