/*
 * Carries one channel between the home grid, the content center and other screens, and crosses
 * component boundaries as a Parcelable. Parcel data has no field names, so the parcel constructor
 * and writeToParcel must keep the same fields in the same order and types. Several accessors are
 * aliases over one field: getImageUrl and getImgUrl share imgUrl, getResourceType and getType
 * share type, getChannelName and getName share name.
 */
package com.gartetor.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel: a tile of the home grid, or a channel row of the content center. The cataId is the
 * tile's key; name and title are one value.
 */
public class RssChannelInfo implements Parcelable, IResourceInfo {

	private String id;
	private String cataId;
	private String cataName;
	private String uuid;
	private String name;
	private String url;
	private String imgUrl;
	private String logo;
	private int type;
	/**
	 * Starts at 1, so a channel built with the no-argument constructor counts as open until
	 * setStatus or a parcel says otherwise.
	 */
	private int status = 1;
	private String notice;
	private int openType;
	private int loginRequired;
	private int systemFlag;
	/**
	 * channelState and subscribeState have setters only here, but both still travel through the
	 * parcel.
	 */
	private int channelState;
	private int subscribeState;
	private int addState;

	public RssChannelInfo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes; moving or adding a read without the
	 * matching write shifts every later value, e.g. a string read where an int was written.
	 */
	protected RssChannelInfo(Parcel in) {
		id = in.readString();
		cataId = in.readString();
		cataName = in.readString();
		uuid = in.readString();
		name = in.readString();
		url = in.readString();
		imgUrl = in.readString();
		logo = in.readString();
		type = in.readInt();
		// Overwrites the default of 1 with whatever was parcelled, 0 included.
		status = in.readInt();
		notice = in.readString();
		openType = in.readInt();
		loginRequired = in.readInt();
		systemFlag = in.readInt();
		channelState = in.readInt();
		subscribeState = in.readInt();
		addState = in.readInt();
	}

	/**
	 * Strings and ints are interleaved here in the same sequence the parcel constructor reads
	 * them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(cataId);
		dest.writeString(cataName);
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(imgUrl);
		dest.writeString(logo);
		dest.writeInt(type);
		dest.writeInt(status);
		dest.writeString(notice);
		dest.writeInt(openType);
		dest.writeInt(loginRequired);
		dest.writeInt(systemFlag);
		dest.writeInt(channelState);
		dest.writeInt(subscribeState);
		dest.writeInt(addState);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Android rebuilds the object through this field, which must be public, static and named
	 * CREATOR.
	 */
	public static final Creator<RssChannelInfo> CREATOR = new Creator<RssChannelInfo>() {
		@Override
		public RssChannelInfo createFromParcel(Parcel in) {
			return new RssChannelInfo(in);
		}

		@Override
		public RssChannelInfo[] newArray(int size) {
			return new RssChannelInfo[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCataId() {
		return cataId;
	}

	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

	/** The tile's key: the cataId. */
	public String getKey() {
		return cataId;
	}

	public void setCataName(String cataName) {
		this.cataName = cataName;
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

	public String getTitle() {
		return name;
	}

	/**
	 * Writing a title replaces the name, so whichever of setName and setTitle ran last decides
	 * what both getters return.
	 */
	public void setTitle(String title) {
		this.name = title;
	}

	public String getChannelName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** The full URL of the channel's image. */
	public String getImgUrl() {
		return imgUrl;
	}

	public String getImageUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/** The content center's logo path, relative to UrlConstants.IMAGE_URL_PREFIX. */
	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/** The resource type. */
	public int getType() {
		return type;
	}

	public int getResourceType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** 0: closed (the notice is shown instead), 1: open, 2: open after showing the notice. */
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

	/** 1 when the channel opens only for a signed-in user. */
	public int getLoginRequired() {
		return loginRequired;
	}

	public void setLoginRequired(int loginRequired) {
		this.loginRequired = loginRequired;
	}

	/** 0 for a channel the user may delete. */
	public int getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(int systemFlag) {
		this.systemFlag = systemFlag;
	}

	public void setChannelState(int channelState) {
		this.channelState = channelState;
	}

	public void setSubscribeState(int subscribeState) {
		this.subscribeState = subscribeState;
	}

	/** 2 once the channel is added to the home grid. */
	public int getAddState() {
		return addState;
	}

	public void setAddState(int addState) {
		this.addState = addState;
	}
}
