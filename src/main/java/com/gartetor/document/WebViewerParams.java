/*
 * Collects everything a web viewer screen needs into one Parcelable so it can be passed between
 * components as a single object; callers fill it with setters and the receiving side reads it back
 * after unparcelling. Parcel data has no field names, so the constructor and writeToParcel must
 * list the ten fields in the same order and types.
 */
package com.gartetor.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web viewer screen opens: the page URL and title, how it is opened and shown, and the
 * credentials a page that signs in is given.
 */
public class WebViewerParams implements Parcelable {

	private String url;
	private String title;
	private int openType;
	private int toolbarMode;
	private boolean showTitleBar;
	private String targetActivity;
	private int authMode;
	private String authUser;
	private String authToken;
	private int categoryId;

	public WebViewerParams() {
	}

	/**
	 * Order mirrors writeToParcel: url, title, openType, toolbarMode, the title bar flag,
	 * targetActivity, authMode, authUser, authToken, categoryId.
	 */
	protected WebViewerParams(Parcel in) {
		url = in.readString();
		title = in.readString();
		openType = in.readInt();
		toolbarMode = in.readInt();
		// The boolean travels as an int: 1 reads back as true, any other value, including the 0
		// written for false, as false.
		showTitleBar = in.readInt() == 1;
		targetActivity = in.readString();
		authMode = in.readInt();
		authUser = in.readString();
		authToken = in.readString();
		categoryId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(title);
		dest.writeInt(openType);
		dest.writeInt(toolbarMode);
		// Written as 1 or 0 because the constructor reads this slot with readInt.
		dest.writeInt(showTitleBar ? 1 : 0);
		dest.writeString(targetActivity);
		dest.writeInt(authMode);
		dest.writeString(authUser);
		dest.writeString(authToken);
		dest.writeInt(categoryId);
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
	public static final Creator<WebViewerParams> CREATOR = new Creator<WebViewerParams>() {
		@Override
		public WebViewerParams createFromParcel(Parcel in) {
			return new WebViewerParams(in);
		}

		@Override
		public WebViewerParams[] newArray(int size) {
			return new WebViewerParams[size];
		}
	};

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public int getToolbarMode() {
		return toolbarMode;
	}

	public boolean isShowTitleBar() {
		return showTitleBar;
	}

	public void setShowTitleBar(boolean showTitleBar) {
		this.showTitleBar = showTitleBar;
	}

	public void setTargetActivity(String targetActivity) {
		this.targetActivity = targetActivity;
	}

	public void setAuthMode(int authMode) {
		this.authMode = authMode;
	}

	public void setAuthUser(String authUser) {
		this.authUser = authUser;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
}
