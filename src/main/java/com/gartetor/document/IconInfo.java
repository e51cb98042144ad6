/*
 * Mutable holder of one channel icon URL string, filled through its setter.
 */
package com.gartetor.document;

/** The icon of a channel, as the icon server names it. */
public class IconInfo {

	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
