/*
 * Book value holding an id, a title and an author. fromJson builds it from JSON and CREATOR from a
 * parcel; writeToParcel and createFromParcel must keep the same field order.
 */
package com.gartetor.bookstore.document;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** A bookstore (OPDS) book as a share hands it on: id, title and author. */
public class BookInfo implements Parcelable {

	private String id;
	private String title;
	private String author;

	/** The book in a JSON object, or null for JSON it can't read. */
	public static BookInfo fromJson(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			BookInfo book = new BookInfo();
			// Missing keys read as empty text, so only JSON that doesn't parse gives null.
			book.id = object.optString("id");
			book.title = object.optString("title");
			book.author = object.optString("author");
			return book;
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return title + " / " + author;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in id, title, author order, the order createFromParcel reads them back.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(author);
	}

	public static final Parcelable.Creator<BookInfo> CREATOR = new Parcelable.Creator<BookInfo>() {
		@Override
		public BookInfo createFromParcel(Parcel source) {
			BookInfo book = new BookInfo();
			book.id = source.readString();
			book.title = source.readString();
			book.author = source.readString();
			return book;
		}

		@Override
		public BookInfo[] newArray(int size) {
			return new BookInfo[size];
		}
	};
}
