/*
 * Converts between pixel positions and grid coordinates for a tiled screen, snapping dragged tiles
 * to columns and rows and placing new or rearranged tiles. Horizontal math uses one column width,
 * derived from the current screen width and a column count chosen by the tablet and landscape
 * flags. Vertical math goes to a row position calculator, whose row heights depend on which rows
 * hold tall tiles. Size, orientation and tablet changes end by calling reInitTiles on the owning
 * tile screen. After grid coordinates change, the row calculator must get fresh grid info before
 * pixel positions are read, as applyResolvedCoordinates does.
 */
package com.bralatro.android.mvp.TileScreen.framework.utils;

import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.bralatro.android.mvp.TileScreen.framework.Tile;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class TileScreenCalculator {

    /**
     * Columns per screen by device class and orientation; getNumberOfTileColumnsPerScreen picks
     * one, and recalcTileSizes divides the screen width by it.
     */
    private int columns_landscape_tablet = 8;
    private int columns_portrait_tablet = 8;
    private int columns_landscape_phone = 4;
    private int columns_portrait_phone = 4;

    // Settings
    private boolean isTablet;
    private boolean landscape = false;
    /**
     * Keeps this starting value until updateScreenDimentions first accepts a size.
     */
    private int tileWidth = 30; // width in pixels of a tile - this is the relative unit of measurement
    /**
     * Stays 0 in the code here; it is added once to x, subtracted from both sides of widths, and
     * passed to the row calculator as vertical spacing.
     */
    private int spacing = 0;
    private final TileScreenRowPositionCalculator rowPosCalc;

    /**
     * Starting at 1 means the first accepted size (at least 100 by 100) always differs and passes
     * the unchanged-size check.
     */
    private int currentScreenWidth = 1;
    private int currentScreenHeight = 1;
    private TileScreen tileScreen;

    private int shortTilePixelHeight;// The height of a short (or 1-row) tile
    private int tallTilePixelHeight;// The height of a double-height (or 2-row tile)

    public TileScreenCalculator(TileScreen tileScreen, int shortTilePixelHeight, int tallTilePixelHeight) {
        this.tileScreen = tileScreen;
        this.shortTilePixelHeight = shortTilePixelHeight;
        this.tallTilePixelHeight = tallTilePixelHeight;
        // Until onTilePositionsUpdated feeds it tiles, the row calculator has no tall rows, so
        // every row reads as short.
        this.rowPosCalc = new TileScreenRowPositionCalculator(shortTilePixelHeight, tallTilePixelHeight, spacing);
    }

    /**
     * force skips only the unchanged-size check; sizes under 100 pixels are still ignored.
     */
    public void onViewSizeChange(int width, int height, boolean force) {
        updateScreenDimentions(width, height, force);
    }

    /**
     * Only the flag changes before reinit; tileWidth keeps its value until updateScreenDimentions
     * next runs recalcTileSizes.
     */
    public void onLandscapeMode(boolean landscapeMode) {
        if (landscape == landscapeMode) {
            return;
        }
        landscape = landscapeMode;
        reinitTiles();
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setIsTablet(boolean isTablet) {
        if (this.isTablet == isTablet) {
            return;
        }
        this.isTablet = isTablet;
        reinitTiles();
    }

    public void onTilePositionsUpdated(Collection<TileGridInfo> tileGridInfoList) {
        rowPosCalc.updateRows(tileGridInfoList);
    }

    /**
     * Example with tileWidth 100, spacing 0 and 4 columns: coordX 160, coordW 1 snaps to column 2,
     * giving pixel x 200.
     */
    public int snapRawX(int coordX, int coordW) {
        return getXFromTiles(Math.max(snapRawXToTileCoords(coordX, coordW), 0));
    }

    public int snapRawXToTileCoords(int coordX, int coordW) {
        // Rounds to the nearest column, halves going up: with tileWidth 100, 149 gives 1 and 150
        // gives 2.
        int tileXCoordToSnapTo = (coordX % tileWidth >= tileWidth / 2)
                ? (coordX / tileWidth) + 1
                : (coordX / tileWidth);

        // Pulls the start left so a tile coordW columns wide fits: on 4 columns, start 3 with
        // width 2 becomes 2. A width above the column count goes negative here, and the max below
        // lifts it to 0.
        if ((tileXCoordToSnapTo + coordW) > getNumberOfTileColumnsPerScreen()) {
            tileXCoordToSnapTo = getNumberOfTileColumnsPerScreen() - coordW;
        }

        return Math.max(tileXCoordToSnapTo, 0);
    }

    /**
     * Finds the row nearest coordY, then returns that row's pixel top.
     */
    public int snapRawY(int coordY) {
        int yCoordToSnapTo = Math.max(snapRawYToTileCoords(coordY), 0);

        return rowPosCalc.getRowYPixelPosition(yCoordToSnapTo);
    }

    public int snapRawYToTileCoords(int coordY) {
        return rowPosCalc.getNearestRow(coordY);
    }

    /**
     * Adds back the spacing trimmed from both sides, rounds to the nearest whole column count with
     * a minimum of 1, then trims the spacing again. With tileWidth 100 and spacing 0, 240 becomes
     * 200 and 30 becomes 100.
     */
    public int snapRawW(int coordW) {
        coordW += (spacing * 2);

        int roundUp = (coordW % tileWidth >= tileWidth / 2) ? 1 : 0;

        int wTileCoordToSnapTo = Math.max((coordW / tileWidth) + roundUp, 1);

        return (tileWidth * wTileCoordToSnapTo) - (spacing * 2);
    }

    public int getXFromTiles(int xtileCoord) {
        return (xtileCoord * tileWidth) + spacing;
    }

    public int getYFromTiles(int ytileCoord) {
        return rowPosCalc.getRowYPixelPosition(ytileCoord);
    }

    /**
     * Zero or negative widths give 0 instead of a negative pixel width; otherwise this matches
     * snapRawW's result for the same column count.
     */
    public int getWidthFromTiles(int wtileCoord) {
        if (wtileCoord <= 0) return 0;

        return (wtileCoord * tileWidth) - (spacing * 2);
    }

    /**
     * startRow matters because the row calculator sums each row's own height from that row, with
     * spacing between, and tall rows are taller.
     */
    public int getHeightFromTiles(int htileCoord, int startRow) {
        return rowPosCalc.getPixelHeightFromTileHeight(htileCoord, startRow);
    }

    /**
     * Picks the tile furthest along in reading order: highest y, then highest x on that row.
     * Strict comparisons keep the first of equal coordinates, and an empty list gives null.
     */
    public TileCoords findLastWidgetCoords(List<Tile> tiles) {
        TileCoords lastTileCoord = null;
        for (Tile t : tiles) {
            if (lastTileCoord == null
                    || (t.getTileCoords().y() > lastTileCoord.y())
                    || (t.getTileCoords().y() == lastTileCoord.y() && t.getTileCoords().x() > lastTileCoord.x())) {
                lastTileCoord = t.getTileCoords().duplicate();
            }
        }

        return lastTileCoord;
    }

    /**
     * Pixel end of the rows allowed below the last occupied row, as known from the last updateRows
     * call.
     */
    public int getLastRowEndY(int numRowsBelowToAllow) {
        return rowPosCalc.getLastAccessibleRowEndY(numRowsBelowToAllow);
    }

    public int getNumberOfTileColumnsPerScreen() {
        if (isTablet) {
            return (landscape) ? columns_landscape_tablet : columns_portrait_tablet;
        } else {
            return (landscape) ? columns_landscape_phone : columns_portrait_phone;
        }
    }

    /**
     * Width must be stored before recalcTileSizes, and sizes recalculated before reinitTiles, so
     * tiles are rebuilt with the new column width.
     */
    private void updateScreenDimentions(int screenWidth, int screenHeight, boolean force) {
        // Ignore implausibly small sizes reported during layout changes
        if ((screenWidth < 100 || screenHeight < 100)) {
            return;
        }

        // Without force, an unchanged size returns early and no reinit happens.
        if (!force && (screenWidth == currentScreenWidth && currentScreenHeight == screenHeight || screenWidth <= 0 || screenHeight <= 0)) {
            return;
        }

        currentScreenWidth = screenWidth;
        currentScreenHeight = screenHeight;


        recalcTileSizes();
        recalcTileHeights();

        reinitTiles();
    }

    private void recalcTileHeights() {
        if (isTablet()) {
            int tileCols = getNumberOfTileColumnsPerScreen();
            int tileColWidth = currentScreenWidth / tileCols;
        }
    }

    private void recalcTileSizes() {
        int numCols = getNumberOfTileColumnsPerScreen();
        // Integer division drops the remainder: 1030 pixels over 4 columns gives 257, leaving 2
        // pixels unused at the right edge.
        tileWidth = currentScreenWidth / numCols;

        // Keeps tileWidth positive so the division and modulo in the snapping methods never divide
        // by zero.
        if (tileWidth <= 0) {
            tileWidth = 1; // Minimum tile width
        }
    }

    private void reinitTiles() {
        tileScreen.reInitTiles();
    }

    public TileCoords getTileCoordsFromPixelCoords(Tile tile) {
        return getTileCoordsFromPixelCoords(tile, true);
    }

    /**
     * With snapping, w and h are the column and row distance between the snapped start and end
     * edges, at least 1; without it, the tile's stored w and h are kept. Example with tileWidth
     * 100: x 120 and width 180 give start column 1 and end column 3, so w is 2. x is snapped using
     * w so the result fits within the columns.
     */
    public TileCoords getTileCoordsFromPixelCoords(Tile tile, boolean snapWToNearestTileSize) {
        if (tile == null) {
            return null;
        }

        TilePixelCoords pixelCoords = tile.getCurrentPixelCoords();
        int endPixelX = pixelCoords.w() + pixelCoords.x();
        int endPixelY = pixelCoords.h() + pixelCoords.y();
        int w = tile.getTileCoords().w();
        int h = tile.getTileCoords().h();
        if (snapWToNearestTileSize) {
            w = Math.max(1, snapRawXToTileCoords(endPixelX, 0) - snapRawXToTileCoords(pixelCoords.x(), 0));
            h = Math.max(1, snapRawYToTileCoords(endPixelY) - snapRawYToTileCoords(pixelCoords.y()));
        }
        return new TileCoords(
                snapRawXToTileCoords(pixelCoords.x(), w),
                snapRawYToTileCoords(pixelCoords.y()),
                w,
                h
        );
    }

    /**
     * Height is measured from the tile's own row, so a span that covers tall rows gets their extra
     * height.
     */
    public TilePixelCoords getTilePixelCoordsFromTileCoords(TileCoords tileCoords) {
        return new TilePixelCoords(
                getXFromTiles(tileCoords.x),
                getYFromTiles(tileCoords.y),
                getWidthFromTiles(tileCoords.w),
                getHeightFromTiles(tileCoords.h, tileCoords.y),
                rowPosCalc.getRowType(tileCoords.y)
        );
    }


    public TileHeightType getRowType(int yCoord) {
        return rowPosCalc.getRowType(yCoord);
    }

    /**
     * Screen y of the tile's centre: tile top plus half its height, plus the header height unless
     * the header is GONE, minus tileContent's scroll, plus tileContent's y on screen.
     */
    public float getCenterOfTileScreenCoordY(Tile tile, View tileContent, View tileHeader) {
        int coordinates[] = new int[2];
        tileContent.getLocationOnScreen(coordinates);
        int scrollY = tileContent.getScrollY();
        return tile.getCurrentPixelCoords().y() + (tile.getCurrentPixelCoords().h() / 2f) + ((tileHeader.getVisibility() != View.GONE) ? tileHeader.getHeight() : 0f) - scrollY + coordinates[1];
    }

    /**
     * Vertically the top is kept at or below 0 and the bottom within tileScreenHeight;
     * horizontally the bounds come from the recycler view's drawing rect width. Example: y 50 with
     * verticalOffset -80 gives newTop -30, so the vertical adjustment is -50.
     */
    public void addTempOffsetToTileKeepingItInBounds(Tile tile, int horizontalOffset, int verticalOffset, int tileScreenHeight, View tileRecyclerView) {
        Rect visibleDrawingRect = new Rect();
        tileRecyclerView.getDrawingRect(visibleDrawingRect);
        int tileScreenWidth = visibleDrawingRect.width();
        TilePixelCoords tilePixelCoords = tile.getCurrentPixelCoords();
        int newTop = tilePixelCoords.y() + verticalOffset;
        int newTopAdjustment = Math.max(0, newTop) - tilePixelCoords.y();
        int oldBottom = tilePixelCoords.y() + tilePixelCoords.h();
        int newBottom = oldBottom + newTopAdjustment;
        // Overrides the top clamp: with tileScreenHeight 1000 and oldBottom 950, the adjustment
        // becomes 50, putting the bottom exactly at the edge.
        if (newBottom > tileScreenHeight) {
            newTopAdjustment = tileScreenHeight - oldBottom;
        }
        int newLeft = tilePixelCoords.x() + horizontalOffset;
        int newLeftAdjustment = 0;
        int newRight = newLeft + tilePixelCoords.w();
        // Only the leading edge in the direction of motion is clamped; a zero offset leaves the
        // adjustment at 0.
        if (horizontalOffset < 0) {
            newLeftAdjustment = Math.max(0, newLeft) - tilePixelCoords.x();
        } else if (horizontalOffset > 0) {
            newLeftAdjustment = Math.min(tileScreenWidth, newRight) - (tilePixelCoords.x() + tilePixelCoords.w());
        }
        tile.addTempOffset(newLeftAdjustment, newTopAdjustment);
    }

    /**
     * tileWidth here is a column count and shadows the pixel field. Example on 4 columns: last
     * tile at x 2, w 1 gives newXCoord 3; only 1 column remains, so a width-2 tile goes to column
     * 0 of the next row. An empty list gives 0, 0, and height is always 1.
     */
    public TileCoords getCoordsForNewTileAtEnd(List<Tile> tiles, int tileWidth) {
        TileCoords lastWidgetCoords = findLastWidgetCoords(tiles);
        int newXCoord = 0;
        int newYCoord = 0;

        if (lastWidgetCoords != null) {
            newYCoord = lastWidgetCoords.y();
            newXCoord = lastWidgetCoords.x() + lastWidgetCoords.w();

            // If the new x coord would go over the edge of the grid, set it to the next row
            if ((getNumberOfTileColumnsPerScreen() - newXCoord) < tileWidth) {
                newXCoord = 0;
                newYCoord = lastWidgetCoords.y() + 1;
            }
        }

        return new TileCoords(newXCoord, newYCoord, tileWidth, 1);
    }

    /**
     * Used to temporarily display new tile locations/sizes resolved by a tile worker without RecyclerView or Tile data model changes.
     */
    public void temporaryApplyResolvedCoordinates(List<Tile> tiles, Map<Long, TileCoords> resolvedTileCoordinateMapForChildren) {
        // A null map leaves every tile as it is.
        if (resolvedTileCoordinateMapForChildren == null) {
            return;
        }
        for (Tile t : tiles) {
            TileCoords tileCoords = resolvedTileCoordinateMapForChildren.get(t.getId());
            if (tileCoords != null) {
                TilePixelCoords pixelCoords = getTilePixelCoordsFromTileCoords(tileCoords);
                TilePixelCoords currentPixelCoords = t.getCurrentPixelCoords();
                // Only pixel coords change, with the same true and 200 that
                // applyResolvedCoordinates passes; grid coords stay, and row heights come from the
                // last updateRows, not from the resolved layout.
                t.setCoords(new TilePixelCoords(pixelCoords.x(), pixelCoords.y(), pixelCoords.w(), pixelCoords.h(), rowPosCalc.getRowType(tileCoords.y)), true, 200);
            }
        }
    }

    /**
     * Applies new coordinates to an rearranged tile data model
     */
    public void applyResolvedCoordinates(List<Tile> tiles, Map<Long, TileCoords> resolvedTileCoordinateMapForChildren) {
        applyResolvedCoordinates(tiles, resolvedTileCoordinateMapForChildren, true);
    }

    /**
     * Apply new coordinates to an rearranged tile data model
     *
     * @param animate whether the tiles are moved to their new pixel positions with animation
     */
    public void applyResolvedCoordinates(List<Tile> tiles, Map<Long, TileCoords> resolvedTileCoordinateMapForChildren, boolean animate) {
        if (resolvedTileCoordinateMapForChildren == null) {
            return;
        }
        // Apply new coords to each tile
        for (Tile t : tiles) {
            // Tiles missing from the map keep their current grid coordinates.
            if (resolvedTileCoordinateMapForChildren.get(t.getId()) != null) {
                t.setTileCoords(resolvedTileCoordinateMapForChildren.get(t.getId()));
            }
        }

        // Recalculate row heights
        onTilePositionsUpdated(getTileGridInfoFromTileGridCoords(tiles));

        // Force the tiles to refresh their position based on their updates
        if (animate) {
            // When animate is false, grid coords and row heights still update, but pixel coords
            // are not reapplied here.
            for (Tile t : tiles) {
                t.setCoords(getTilePixelCoordsFromTileCoords(t.getTileCoords()), true, 200);
            }
        }
    }

    public Collection<TileGridInfo> getTileGridInfoFromTileGridCoords(Collection<Tile> tiles) {
        List<TileGridInfo> tileGridInfoList = new ArrayList<>();

        for (Tile t : tiles) {
            tileGridInfoList.add(t.getTileGridInfo());
        }

        return tileGridInfoList;
    }

    /**
     * Each tile missing from the resolved map gets draggingTileCoords, so more than one tile can
     * share those coordinates.
     */
    public Collection<TileGridInfo> getTileGridInfoFromTilePixelCoords(Collection<Tile> tiles, Map<Long, TileCoords> resolvedTileCoordinateMapForChildren, TileCoords draggingTileCoords) {
        List<TileGridInfo> tileGridInfoList = new ArrayList<>();

        for (Tile t : tiles) {
            TileCoords tc = resolvedTileCoordinateMapForChildren.get(t.getId());
            tc = (tc == null) ? draggingTileCoords : tc;
            tileGridInfoList.add(new TileGridInfo(tc, t.getHeightType()));
        }

        return tileGridInfoList;
    }

    /**
     * Finds the first tile in reading order: smallest y, then smallest x. The first of equal
     * coordinates wins, and an empty list gives null.
     */
    public Tile getFirstTile(List<Tile> tiles) {
        int yCoord = Integer.MAX_VALUE;
        int xCoord = Integer.MAX_VALUE;
        Tile tileToReturn = null;
        for (Tile t : tiles) {
            TileCoords tc = t.getTileCoords();
            if (tc.y() < yCoord || (tc.x() < xCoord && (tc.y() == yCoord))) {
                yCoord = tc.y();
                xCoord = tc.x();
                tileToReturn = t;
            }
        }
        return tileToReturn;
    }

    /**
     * Subtracts the scroll view's screen origin and adds its scroll offsets; the float-to-int
     * casts truncate toward zero.
     */
    public int[] getScrollViewCoordinatesFromRawCoords(NestedScrollView scrollView, float xRaw, float yRaw) {
        int[] coordinates = new int[2];
        scrollView.getLocationOnScreen(coordinates);
        return new int[] {(int) xRaw - coordinates[0] + scrollView.getScrollX(), (int) yRaw - coordinates[1] + scrollView.getScrollY()};
    }
}
