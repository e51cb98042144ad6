/*
 * Immutable pair of counts fixed in the constructor; nothing checks them, so zero or negative
 * values pass through unchanged.
 */
package com.gartetor.document;

/** What a catalogue page says of the whole list: how many pages and how many items it has. */
public class PageResult {

	private final int pageCount;
	private final int totalCount;

	public PageResult(int pageCount, int totalCount) {
		this.pageCount = pageCount;
		this.totalCount = totalCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

}
