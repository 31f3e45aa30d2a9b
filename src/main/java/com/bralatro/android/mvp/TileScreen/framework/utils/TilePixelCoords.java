package com.bralatro.android.mvp.TileScreen.framework.utils;

/**
 * Position and size of a Tile in pixels, together with the height type it was last given.
 */
public class TilePixelCoords {

	private final int x;
	private final int y;
	private final int w;
	private final int h;
	private TileHeightType lastHeightType = null;

	/**
	 * Values are kept exactly as given and cannot change afterwards. lastHeightType may be null.
	 */
	public TilePixelCoords(int x, int y, int w, int h, TileHeightType lastHeightType) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.lastHeightType = lastHeightType;
	}

	public int h() {
		return h;
	}

	public int w() {
		return w;
	}

	public int y() {
		return y;
	}

	public int x() {
		return x;
	}

	public TileHeightType getLastHeightType() {
		return this.lastHeightType;
	}
}
