/*
 * Photo set reply made of a total that starts at 0 and a list of thumbnails.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class GallerySet {
	private int total;
	private ArrayList<Thumbnail> photos;
	
	public GallerySet() {
		total = 0;
	}

	void setPhotos(ArrayList<Thumbnail> aPhotos) {
		photos = aPhotos;
	}

}
