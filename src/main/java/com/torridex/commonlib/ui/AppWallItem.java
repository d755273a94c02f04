/*
 * Holds one promoted app's icon resource id, title, description and market address, fixed in the
 * constructor and read back through getters; AppWallAdapter shows the first three in a row.
 */
package com.torridex.commonlib.ui;

/** One promoted app in the app wall list. */
public class AppWallItem {

	private final int iconId;
	private final String title;
	private final String description;
	private final String marketUrl;

	public AppWallItem(int iconId, String title, String description, String marketUrl) {
		this.iconId = iconId;
		this.title = title;
		this.description = description;
		this.marketUrl = marketUrl;
	}

	public int getIconId() {
		return iconId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getMarketUrl() {
		return marketUrl;
	}
}
