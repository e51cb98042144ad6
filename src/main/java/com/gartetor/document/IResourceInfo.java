/*
 * Lets content center rows of any kind be read by id and name.
 */
package com.gartetor.document;

/** A row of the content center: a category, a channel or a web app. */
public interface IResourceInfo {

	String getId();

	String getName();

}
