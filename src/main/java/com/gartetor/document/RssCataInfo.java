/*
 * Mutable bean for one content center category, filled field by field through setters and listed
 * through IResourceInfo beside channels and web apps.
 */
package com.gartetor.document;

/**
 * A category of the content center. url is the template of its own list (with the p_a_g_e token),
 * type tells what opening it does (17: add an RSS feed), feedType picks its icon.
 */
public class RssCataInfo implements IResourceInfo {

	private String id;
	private String name;
	private String cataName;
	/**
	 * Kept as a raw int; no code here checks it against known values such as 17, so any code
	 * passes through.
	 */
	private int type;
	private int feedType;
	private String url;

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

	public String getCataName() {
		return cataName;
	}

	public void setCataName(String cataName) {
		this.cataName = cataName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFeedType() {
		return feedType;
	}

	public void setFeedType(int feedType) {
		this.feedType = feedType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
