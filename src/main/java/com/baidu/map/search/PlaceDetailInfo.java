package com.baidu.map.search;

/**
 * The place detail that PlaceDetailActivity shows, read from a place-detail reply.
 */
public class PlaceDetailInfo extends PlaceDetails {
}
