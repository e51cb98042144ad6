/*
 * Public strings for one photo: its credit, caption and image url.
 */
package com.baidu.map.search;

public class Thumbnail {
	 public String credit;
     public String caption;
     public String url;

}
