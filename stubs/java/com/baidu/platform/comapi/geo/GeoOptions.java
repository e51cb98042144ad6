/*
 * Stand-in for the Baidu map SDK's geo search options; the code only creates one.
 */
package com.baidu.platform.comapi.geo;

public class GeoOptions {
}
