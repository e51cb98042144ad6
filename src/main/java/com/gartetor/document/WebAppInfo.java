/*
 * Mutable bean for one web app row, listed through IResourceInfo beside categories and channels.
 */
package com.gartetor.document;

/** A web app row of the content center; followed is true once the user subscribed it. */
public class WebAppInfo implements IResourceInfo {

	private String id;
	private String name;
	private String logoUrl;
	/**
	 * false until setFollowed(true), so a freshly built row counts as not subscribed.
	 */
	private boolean followed;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

}
