/*
 * Mutable record of a stored channel, holding the subset of RssChannelInfo fields that storage
 * keeps; RssInfoConverter copies each of them one to one into the home grid's channel type.
 */
package com.gartetor.document;

/** A channel as RssChannelDao stores it for one school and user. */
public class RssCollectionsInfo {

	/**
	 * There is no id, cataName or logo here; the converted channel gets only cataId as its key.
	 */
	private String cataId;
	private String uuid;
	private String name;
	private int type;
	private String url;
	private String imgUrl;
	/**
	 * Defaults to 0 here, not 1 as in RssChannelInfo, so a record whose status was never set
	 * converts to a closed channel.
	 */
	private int status;
	private String notice;
	private int openType;
	private int loginRequired;
	private int systemFlag;

	public String getCataId() {
		return cataId;
	}

	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public int getOpenType() {
		return openType;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public int getLoginRequired() {
		return loginRequired;
	}

	public void setLoginRequired(int loginRequired) {
		this.loginRequired = loginRequired;
	}

	public int getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(int systemFlag) {
		this.systemFlag = systemFlag;
	}
}
