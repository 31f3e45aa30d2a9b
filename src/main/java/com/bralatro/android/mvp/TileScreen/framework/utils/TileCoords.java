package com.bralatro.android.mvp.TileScreen.framework.utils;

/**
 * Position and size of a Tile in grid cells (columns and rows). The fields change while tiles are moved
 * around, so a copy is taken with duplicate() before trying a move.
 */
public class TileCoords {

	public int x;
	public int y;
	public int w;
	public int h;

	public TileCoords(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int w() {
		return w;
	}

	public int h() {
		return h;
	}

	public TileCoords duplicate() {
		return new TileCoords(x, y, w, h);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TileCoords)) return false;
		TileCoords other = (TileCoords) o;
		return x == other.x && y == other.y && w == other.w && h == other.h;
	}

	@Override
	public int hashCode() {
		return ((x * 31 + y) * 31 + w) * 31 + h;
	}
}
