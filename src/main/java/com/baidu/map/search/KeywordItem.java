/*
 * Public pair of a keyword text and its integer count.
 */
package com.baidu.map.search;

public class KeywordItem {
	public int count;
	public String text;
}
