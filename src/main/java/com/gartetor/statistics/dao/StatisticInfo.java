/*
 * Parcelable record of one queued statistic, moved between components through a Parcel and between
 * the app and t_statistics by StatisticsDao. writeToParcel and the Parcel constructor must keep
 * the same field order, since a Parcel has no field names.
 */
package com.gartetor.statistics.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One statistic to send: a GET of url, or a POST of params ("a=1&b=2") to url, on behalf of
 * userName/userId, or of a guest when userName is empty or "guest".
 */
public class StatisticInfo implements Parcelable {

	/**
	 * Typed creator the platform looks up by the name CREATOR to rebuild instances through the
	 * package-private Parcel constructor.
	 */
	public static final Parcelable.Creator<StatisticInfo> CREATOR = new Parcelable.Creator<StatisticInfo>() {
		@Override
		public StatisticInfo createFromParcel(Parcel in) {
			return new StatisticInfo(in);
		}

		@Override
		public StatisticInfo[] newArray(int size) {
			return new StatisticInfo[size];
		}
	};

	/**
	 * The row's _id: StatisticsDao.getStatistic fills it in, while insert never writes it, leaving
	 * the number to the table.
	 */
	private int id;
	private String url;
	private String method;
	private String params;
	private String userName;
	private int userId;

	public StatisticInfo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: int, four strings, int; swapping any two
	 * would shift every later field.
	 */
	StatisticInfo(Parcel in) {
		id = in.readInt();
		url = in.readString();
		method = in.readString();
		params = in.readString();
		userName = in.readString();
		userId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(url);
		dest.writeString(method);
		dest.writeString(params);
		dest.writeString(userName);
		dest.writeInt(userId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
