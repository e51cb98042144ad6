/*
 * Stand-in for an item type of the Baidu map SDK's map events; only named by the event listener.
 */
package com.baidu.platform.comapi.map;

public class g {
}
