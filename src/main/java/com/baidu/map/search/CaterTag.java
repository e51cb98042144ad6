/*
 * Tag object for cater views holding a link, a category and a title, plus a shared icon URL
 * pattern.
 */
package com.baidu.map.search;

class CaterTag {
	String uri;
    String category;
    String title;
    static String iconUrlTemplate = "http://map.baidu.com/fwmap/upload/place/icon/#replace#/25.png";    
}
