/*
 * Marker node that holds a point, display text and an int code, plus the overlay that created it.
 */
package com.baidu.a.a;

class ac {

	 public com.baidu.platform.comapi.geo.GeoPoint b;
     public String a;
     public int c;
     
     final aa d;
     
     ac(aa overlay){
     	this.d = overlay;
     }
}
