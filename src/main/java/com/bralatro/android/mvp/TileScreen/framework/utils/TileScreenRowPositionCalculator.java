package com.bralatro.android.mvp.TileScreen.framework.utils;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class helps manage the relationship between Tile Rows and y-axis pixel values.
 */
public class TileScreenRowPositionCalculator {
    private int shortTileHeight;// The height of a short (or 1-row) tile
    private int tallTileHeight;// The height of a double-height (or 2-row tile)
    private int verticalSpacing;// The vertical spacing between rows

    /**
     * A row is a key in this map only if a Tall tile starts on it. Any row that is not a key is
     * Short.
     */
    private Map<Integer, Integer> tileRowHeightMap = new TreeMap<>();
    private int lastRow = 0;

    public TileScreenRowPositionCalculator(int shortTileHeight, int tallTileHeight, int veritcalSpacing) {
        this.shortTileHeight = shortTileHeight;
        this.tallTileHeight = tallTileHeight;
        this.verticalSpacing = veritcalSpacing;
    }

    public void updateRows(Collection<TileGridInfo> tilesCoords) {
        buildTileRowHeightMap(tilesCoords);
    }

    public void updateDimensions(int shortTileHeight, int tallTileHeight, int verticalSpacing) {
        this.shortTileHeight = shortTileHeight;
        this.tallTileHeight = tallTileHeight;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Rows are laid out top to bottom with spacing before each one. For example, with spacing s,
     * short 100 and row 1 tall (200), row 2 starts at s + (100 + s) + (200 + s).
     */
    public int getRowYPixelPosition(int rowNumber) {
        int cumalativeY = verticalSpacing;

        for (int i = 0; i < rowNumber; i++) {
            cumalativeY += getRowHeight(i) + verticalSpacing;
        }
        return cumalativeY;
    }

    /**
     * Get the pixel height of a series of rows
     *
     * @param numBlocks - The number of rows
     * @param blockY    - The starting block Y index - this lets us see if we span across a taller row
     */
    public int getPixelHeightFromTileHeight(int numBlocks, int blockY) {
        int pixelHeight = 0;
        blockY = blockY < 0 ? 0 : blockY;// Make sure our blockY is in lower bounds
        numBlocks = numBlocks <= 0 ? 1 : numBlocks;// Make sure blocks are always > 0

        for (int i = blockY; i < (blockY + numBlocks); i++) {
            if (i > blockY) {
                pixelHeight += verticalSpacing;
            }

            pixelHeight += getRowHeight(i);
        }

        return pixelHeight;
    }

    public TileHeightType getRowType(int yCoord) {
        if (tileRowHeightMap.get(yCoord) == null) {
            return TileHeightType.Short;
        } else {
            return TileHeightType.Tall;
        }
    }

    public int getRowHeight(int yCoord) {
        if (tileRowHeightMap.get(yCoord) == null) {
            return shortTileHeight;
        } else {
            return tallTileHeight;
        }
    }

    /**
     * Scans rows one by one for the boundary pair around coordY and returns the closer row, with
     * ties going to the next row. The scan gives up and returns 0 after 10000 rows.
     */
    public int getNearestRow(int coordY) {
        if (coordY <= verticalSpacing) {
            return 0;
        }

        int startYForThisRow;
        int startYForNextRow;
        int failSafeCount = 0;
        int currentRow = 0;
        int nextRow = 1;

        while (failSafeCount < 10000) {
            startYForThisRow = getRowYPixelPosition(currentRow) - verticalSpacing;
            startYForNextRow = getRowYPixelPosition(nextRow) - verticalSpacing;

            if (coordY >= startYForThisRow && coordY <= startYForNextRow) {
                return (Math.abs(coordY - startYForThisRow) < Math.abs(startYForNextRow - coordY)) ? currentRow : nextRow;
            }

            currentRow++;
            nextRow++;
            failSafeCount++;
        }

        return 0;
    }

    /**
     * This points past the last occupied row, plus any extra rows allowed below it.
     */
    public int getLastAccessibleRowEndY(int numRowsBelowToAllow) {
        return getRowYPixelPosition(lastRow + 1 + numRowsBelowToAllow);
    }

    /**
     * Only a tile's start row is marked Tall, and lastRow is the largest start row. An empty
     * collection leaves every row Short and lastRow at 0.
     */
    private void buildTileRowHeightMap(Collection<TileGridInfo> tilesCoords) {
        tileRowHeightMap.clear();

        lastRow = 0;
        for (TileGridInfo tc : tilesCoords) {
            int yCoord = tc.getTileCoords().y();

            if (tc.getHeightType() == TileHeightType.Tall) {
                tileRowHeightMap.put(yCoord, tallTileHeight);
            }

            if (yCoord > lastRow) {
                lastRow = yCoord;
            }
        }
    }
}
