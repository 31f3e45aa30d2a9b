package com.bralatro.android.mvp.TileScreen.framework.utils;

/**
 * Tile layout information specific to the grid. Includes position/size in grid spaces, and the
 * relative height of the tile (Tall vs Short).
 */
public class TileGridInfo {

    private TileCoords tileCoords;
    private final TileHeightType heightType;

	public TileGridInfo(TileCoords tileCoords, TileHeightType heightType) {
        this.tileCoords = tileCoords;
        this.heightType = heightType;
    }

    public TileCoords getTileCoords() {
        return tileCoords;
    }

    /**
     * The coordinates can be replaced after construction, but the height type is fixed for the
     * life of this object.
     */
    public void setTileCoords(TileCoords tileCoords) {
        this.tileCoords = tileCoords;
    }

	public TileHeightType getHeightType() {
		return heightType;
	}
}
