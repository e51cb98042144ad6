/*
 * Public string fields for a place's phone, name, address, hours and website.
 */
package com.baidu.map.search;

public class PlaceDetails {
	public String phone;
	public String name;
	public String address;
	public String openHours;
	public String website;
}
