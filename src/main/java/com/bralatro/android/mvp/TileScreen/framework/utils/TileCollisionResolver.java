/*
 * Works out new grid positions for the other tiles when one tile is dragged: it pushes overlapping
 * tiles aside, inserts a row by shifting tiles down, or removes empty rows. Each public method
 * returns a new map from tile id to TileCoords and only reads the tiles' own coords. Pushing works
 * by repeatedly finding the tiles that overlap the wanted coordinates, choosing the cheapest of
 * four pushes for the first one, and moving that tile and every tile in its path the same way
 * through recursive calls. The working map tempTileCoords is rebuilt on each resolveTileBeingMoved
 * call, updated after each resolved collision, and passed into the recursive moves.
 */
package com.bralatro.android.mvp.TileScreen.framework.utils;

import android.graphics.Rect;
import android.util.Log;

import com.bralatro.android.mvp.TileScreen.framework.Tile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TileCollisionResolver {
    /**
     * Supplies the pixel-to-row snapping for the insert-row check and the column count that bounds
     * rightward pushes.
     */
    private final TileScreenCalculator coordConverter;
    /**
     * Stored as passed, not copied, so every call reads the list's current contents.
     */
    private List<Tile> tileList;
    /**
     * A drop inserts a row only when the dragged rect's center is at most this many pixels past
     * the snapped y.
     */
    private int insertNewRowToleranceInPixels;

    /**
     * Tile to provisional coords; holds every tile except the dragged one while a push resolution
     * runs.
     */
    private Map<Tile, TileCoords> tempTileCoords;

    public TileCollisionResolver(List<Tile> tileList, TileScreenCalculator coordConverter, int insertNewRowToleranceInPixels) {
        this.tileList = tileList;
        this.coordConverter = coordConverter;
        this.insertNewRowToleranceInPixels = insertNewRowToleranceInPixels;
    }

    /**
     * Applies one resolution to the collided tile. On success the map holds only the tiles that
     * moved; on failure it is a copy of the whole input map, so callers must check wasSuccess
     * before merging.
     */
    private static TileMoveResults moveTilesRecursively(TileCollisionResolution resolution,
                                                        TileCollision originalTileCollision,
                                                        int numberOfColumns,
                                                        Map<Tile, TileCoords> tileCoordsMap) {
        // Deep copy, so neither the failure result nor the moves share TileCoords objects with the
        // caller's working map.
        TileMoveResults results = new TileMoveResults(tileCoordsMap, false).duplicate();
        switch (resolution.direction) {
            case U:
                final TileMoveResults moveResultU = moveTileAndAllInTheWayUp(originalTileCollision.tile, resolution.amount, results.shiftedCoords);
                if (moveResultU.wasSuccess) {
                    results = new TileMoveResults(moveResultU.shiftedCoords, true);
                }
                break;

            case R:
                final TileMoveResults moveResultR = moveTileAndAllInTheWayRight(originalTileCollision.tile, resolution.amount, results.shiftedCoords, numberOfColumns);
                if (moveResultR.wasSuccess) {
                    results = new TileMoveResults(moveResultR.shiftedCoords, true);
                }
                break;

            case L:
                final TileMoveResults moveResultL = moveTileAndAllInTheWayLeft(originalTileCollision.tile, resolution.amount, results.shiftedCoords);
                if (moveResultL.wasSuccess) {
                    results = new TileMoveResults(moveResultL.shiftedCoords, true);
                }
                break;

            case D:
                final TileMoveResults moveResultD = moveTileAndAllInTheWayDown(originalTileCollision.tile, resolution.amount, results.shiftedCoords);
                if (moveResultD.wasSuccess) {
                    results = new TileMoveResults(moveResultD.shiftedCoords, true);
                }
                break;
        }

        return results;
    }

    /**
     * Collisions built by collide always carry all four directions, so the 0 fallback is not
     * reached for them.
     */
    private static int getResolutionDistance(TileCollision collision, TileMovementDirection direction) {
        for (TileCollisionResolution r : collision.resolutions) {
            if (r.direction == direction) {
                return r.amount;
            }
        }
        return 0;
    }

    /**
     * Moves the tile up by amount and recursively moves up each tile its new position overlaps, by
     * just enough to clear it. Example: tile at y 4 h 2 moved up 2 lands on rows 2-3; another at y
     * 1 h 3 needs (1 + 3) - 2 = 2, giving y -1, so that child fails and with it the whole move.
     */
    private static TileMoveResults moveTileAndAllInTheWayUp(Tile tile, int amount, Map<Tile, TileCoords> tileCoordsMap) {
        TileCoords newCoords;
        if (tileCoordsMap.get(tile) != null) {
            newCoords = tileCoordsMap.get(tile).duplicate();
        } else {
            newCoords = tile.getTileCoords().duplicate();
        }
        newCoords.y -= amount;

        List<TileMoveResults> moveResults = new ArrayList<>();
        boolean areAllChildMovesSuccessful = true;

        // recurse into children
        for (Map.Entry<Tile, TileCoords> entry : tileCoordsMap.entrySet()) {
            if (entry.getKey() == tile) {
                continue;
            }
            // Overlap is tested against each tile's coords in the incoming map, not against
            // positions other children were just given; tile is null because only the resolutions
            // are needed.
            final TileCollision collision = collide(newCoords, null, entry.getValue());
            if (collision != null) {
                final TileMoveResults moveResult = moveTileAndAllInTheWayUp(entry.getKey(), getResolutionDistance(collision, TileMovementDirection.U), tileCoordsMap);
                moveResults.add(moveResult);
            }
        }

        // Once any child fails the flag stays false; with no children it stays true.
        for (TileMoveResults tileMoveResults : moveResults) {
            areAllChildMovesSuccessful &= tileMoveResults.wasSuccess;
        }

        // If the move is not valid, we can abort now
        if (newCoords.y < 0 || !areAllChildMovesSuccessful) {
            // Row 0 is the upper limit; the check runs after the children were computed, and their
            // results are then dropped.
            return new TileMoveResults(null, false);
        }

        // Now we can aggregate the child move results
        Map<Tile, TileCoords> map = new HashMap<>();
        // Children go in first and this tile last, so this tile's new coordinates win over any
        // entry a child produced for it.
        // When two children moved the same tile, the higher of the two positions is kept.
        for (TileMoveResults childResult : moveResults) {
            for (Map.Entry<Tile, TileCoords> entry : childResult.shiftedCoords.entrySet()) {
                final TileCoords existing = map.get(entry.getKey());
                if (existing == null || entry.getValue().y < existing.y) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        map.put(tile, newCoords);

        return new TileMoveResults(map, true);
    }

    /**
     * Rightward counterpart of the upward move, bounded by the number of columns instead of row 0.
     */
    private static TileMoveResults moveTileAndAllInTheWayRight(Tile tile, int amount, Map<Tile, TileCoords> tileCoordsMap, int numberOfColumns) {
        TileCoords newCoords;
        if (tileCoordsMap.get(tile) != null) {
            newCoords = tileCoordsMap.get(tile).duplicate();
        } else {
            newCoords = tile.getTileCoords().duplicate();
        }
        newCoords.x += amount;

        List<TileMoveResults> moveResults = new ArrayList<>();
        boolean areAllChildMovesSuccessful = true;

        // recurse into children
        for (Map.Entry<Tile, TileCoords> entry : tileCoordsMap.entrySet()) {
            if (entry.getKey() == tile) {
                continue;
            }
            final TileCollision collision = collide(newCoords, null, entry.getValue());
            if (collision != null) {
                final TileMoveResults moveResult = moveTileAndAllInTheWayRight(entry.getKey(), getResolutionDistance(collision, TileMovementDirection.R), tileCoordsMap, numberOfColumns);
                moveResults.add(moveResult);
            }
        }

        for (TileMoveResults tileMoveResults : moveResults) {
            areAllChildMovesSuccessful &= tileMoveResults.wasSuccess;
        }

        // If the move is not valid, we can abort now
        if (newCoords.x + tile.getTileCoords().w > numberOfColumns || !areAllChildMovesSuccessful) {
            // Example with 4 columns: x 1 pushed by 2 with width 2 gives 3 + 2 = 5 > 4, so the
            // move fails; width comes from the tile itself, not the map.
            return new TileMoveResults(null, false);
        }

        // Now we can aggregate the child move results
        Map<Tile, TileCoords> map = new HashMap<>();
        for (TileMoveResults childResult : moveResults) {
            for (Map.Entry<Tile, TileCoords> entry : childResult.shiftedCoords.entrySet()) {
                final TileCoords existing = map.get(entry.getKey());
                // When two children moved the same tile, the further right position is kept.
                if (existing == null || entry.getValue().x > existing.x) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        map.put(tile, newCoords);

        return new TileMoveResults(map, true);
    }

    /**
     * Leftward counterpart, failing when any tile in the chain would start left of column 0.
     */
    private static TileMoveResults moveTileAndAllInTheWayLeft(Tile tile, int amount, Map<Tile, TileCoords> tileCoordsMap) {
        TileCoords newCoords;
        if (tileCoordsMap.get(tile) != null) {
            newCoords = tileCoordsMap.get(tile).duplicate();
        } else {
            newCoords = tile.getTileCoords().duplicate();
        }
        newCoords.x -= amount;

        List<TileMoveResults> moveResults = new ArrayList<>();
        boolean areAllChildMovesSuccessful = true;

        // recurse into children
        for (Map.Entry<Tile, TileCoords> entry : tileCoordsMap.entrySet()) {
            if (entry.getKey() == tile) {
                continue;
            }
            final TileCollision collision = collide(newCoords, null, entry.getValue());
            if (collision != null) {
                final TileMoveResults moveResult = moveTileAndAllInTheWayLeft(entry.getKey(), getResolutionDistance(collision, TileMovementDirection.L), tileCoordsMap);
                moveResults.add(moveResult);
            }
        }

        for (TileMoveResults tileMoveResults : moveResults) {
            areAllChildMovesSuccessful &= tileMoveResults.wasSuccess;
        }

        // If the move is not valid, we can abort now
        if (newCoords.x < 0 || !areAllChildMovesSuccessful) {
            return new TileMoveResults(null, false);
        }

        // Now we can aggregate the child move results
        Map<Tile, TileCoords> map = new HashMap<>();
        for (TileMoveResults childResult : moveResults) {
            for (Map.Entry<Tile, TileCoords> entry : childResult.shiftedCoords.entrySet()) {
                final TileCoords existing = map.get(entry.getKey());
                // When two children moved the same tile, the further left position is kept.
                if (existing == null || entry.getValue().x < existing.x) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        map.put(tile, newCoords);

        return new TileMoveResults(map, true);
    }

    /**
     * Downward counterpart with no lower bound: it reports failure only when a child fails, and
     * every child is itself a downward move, so a downward move that returns never fails.
     */
    private static TileMoveResults moveTileAndAllInTheWayDown(Tile tile, int amount, Map<Tile, TileCoords> tileCoordsMap) {
        TileCoords newCoords;
        if (tileCoordsMap.get(tile) != null) {
            newCoords = tileCoordsMap.get(tile).duplicate();
        } else {
            newCoords = tile.getTileCoords().duplicate();
        }
        newCoords.y += amount;

        List<TileMoveResults> moveResults = new ArrayList<>();
        boolean areAllChildMovesSuccessful = true;

        // recurse into children
        for (Map.Entry<Tile, TileCoords> entry : tileCoordsMap.entrySet()) {
            if (entry.getKey() == tile) {
                continue;
            }
            final TileCollision collision = collide(newCoords, null, entry.getValue());
            if (collision != null) {
                final TileMoveResults moveResult = moveTileAndAllInTheWayDown(entry.getKey(), getResolutionDistance(collision, TileMovementDirection.D), tileCoordsMap);
                moveResults.add(moveResult);
            }
        }

        for (TileMoveResults tileMoveResults : moveResults) {
            areAllChildMovesSuccessful &= tileMoveResults.wasSuccess;
        }

        // If the move is not valid, we can abort now
        if (!areAllChildMovesSuccessful) {
            return new TileMoveResults(null, false);
        }

        // Now we can aggregate the child move results
        Map<Tile, TileCoords> map = new HashMap<>();
        for (TileMoveResults childResult : moveResults) {
            for (Map.Entry<Tile, TileCoords> entry : childResult.shiftedCoords.entrySet()) {
                final TileCoords existing = map.get(entry.getKey());
                // When two children moved the same tile, the lowest position (largest y) is kept.
                if (existing == null || entry.getValue().y > existing.y) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        map.put(tile, newCoords);

        return new TileMoveResults(map, true);
    }

    /**
     * Comparisons are strict, so tiles that only share an edge do not intersect: x 0 w 2 against x
     * 2 w 1 gives 2 < 2, false.
     */
    private static boolean areIntersecting(TileCoords one, TileCoords other) {

        int ox1 = one.x;
        int ox2 = one.x + one.w;
        int oy1 = one.y;
        int oy2 = one.y + one.h;

        int nx1 = other.x;
        int nx2 = other.x + other.w;
        int ny1 = other.y;
        int ny2 = other.y + other.h;

        if (ox1 < nx2 &&         // r1 left edge past r2 right
                nx1 < ox2 &&         // r1 right edge past r2 left
                oy1 < ny2 &&         // r1 top edge past r2 bottom
                ny1 < oy2) {         // r1 bottom edge past r2 top
            return true;
        }

        return false;
    }

    /**
     * Collects every tile whose working-map coords overlap coords and orders them farthest first
     * by horizontal center distance from coords; overlap area plays no part in the order.
     */
    private static List<TileCollision> getAreaSortedCollisions(TileCoords coords, List<Tile> tileList, Map<Tile, TileCoords> tileCoordsMap) {
        final float wantedCenterX = coords.x() + 0.5f * coords.w();
        // Find all intersections
        List<TileCollision> collisions = new ArrayList<>();
        for (Tile tile : tileList) {
            TileCollision collision = collide(coords, tile, tileCoordsMap.get(tile));
            if (collision != null) {
                collisions.add(collision);
            }
        }

        // Returning 1 when a is closer puts closer tiles later, so get(0) is the farthest.
        // Example: wanted x 1 w 2 has center 2.0; a tile at x 0 w 1 (center 0.5, distance 1.5)
        // sorts before one at x 2 w 1 (center 2.5, distance 0.5).
        Collections.sort(collisions, new Comparator<TileCollision>() {
            @Override
            public int compare(TileCollision a, TileCollision b) {
                // Centers come from each tile's own coords, not from the working map.
                final float aCenterX = a.tile.getTileCoords().x() + 0.5f * a.tile.getTileCoords().w();
                final float bCenterX = b.tile.getTileCoords().x() + 0.5f * b.tile.getTileCoords().w();
                if (Math.abs(aCenterX - wantedCenterX) < Math.abs(bCenterX - wantedCenterX)) {
                    return 1;
                }
                return -1;
            }
        });

        return collisions;
    }

    /**
     * Returns null unless the rectangles overlap on both axes; otherwise records the overlap area
     * and the four ways to push the second rectangle clear of the first. tile may be null.
     */
    private static TileCollision collide(TileCoords coords, Tile tile, TileCoords tileCoords) {
        final int ax1 = coords.x;
        final int ax2 = coords.x + coords.w;
        final int ay1 = coords.y;
        final int ay2 = coords.y + coords.h;

        final int bx1 = tileCoords.x;
        final int bx2 = tileCoords.x + tileCoords.w;
        final int by1 = tileCoords.y;
        final int by2 = tileCoords.y + tileCoords.h;

        final int horizontalOverlap = findIntersectionRange(ax1, ax2, bx1, bx2);
        final int verticalOverlap = findIntersectionRange(ay1, ay2, by1, by2);
        if (horizontalOverlap == Integer.MIN_VALUE || verticalOverlap == Integer.MIN_VALUE) {
            return null;
        }

        // Example: overlap 2 columns by 1 row gives area 2.
        final int area = horizontalOverlap * verticalOverlap;
        List<TileCollisionResolution> resolutions = getCollisionResolutions(ax1, ax2, ay1, ay2, bx1, bx2, by1, by2);
        return new TileCollision(tile, area, resolutions);
    }

    /**
     * Each amount places b flush against a: U puts b's bottom at a's top, D b's top at a's bottom,
     * L b's right at a's left, R b's left at a's right. Example: a on rows 2-3, b on row 3 gives U
     * = 4 - 2 = 2 and D = 4 - 3 = 1.
     */
    private static List<TileCollisionResolution> getCollisionResolutions(int ax1, int ax2, int ay1, int ay2, int bx1, int bx2, int by1, int by2) {
        List<TileCollisionResolution> resolutions = new ArrayList<>();
        resolutions.add(new TileCollisionResolution(by2 - ay1, TileMovementDirection.U));
        resolutions.add(new TileCollisionResolution(ay2 - by1, TileMovementDirection.D));
        resolutions.add(new TileCollisionResolution(bx2 - ax1, TileMovementDirection.L));
        resolutions.add(new TileCollisionResolution(ax2 - bx1, TileMovementDirection.R));

        Collections.sort(resolutions, new Comparator<TileCollisionResolution>() {
            @Override
            public int compare(TileCollisionResolution lhs, TileCollisionResolution rhs) {
                // Prefer the smallest moves; down movements are penalised most, then up movements.
                int lhsSum = lhs.amount + ((lhs.direction == TileMovementDirection.D) ? 15 : 0);
                // Example: U 2, D 1, L 3, R 2 score 12, 16, 3 and 2, so the order is R, L, U, D.
                int rhsSum = rhs.amount + ((rhs.direction == TileMovementDirection.D) ? 15 : 0);
                lhsSum += ((lhs.direction == TileMovementDirection.U) ? 10 : 0);
                rhsSum += ((rhs.direction == TileMovementDirection.U) ? 10 : 0);


                if (lhsSum > rhsSum) {
                    return 1;
                } else if (lhsSum < rhsSum) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return resolutions;
    }

    /**
     * Length of the overlap of half-open ranges [ax1, ax2) and [bx1, bx2); [1, 4) and [3, 6) give
     * 4 - 3 = 1. Touching ranges give the MIN_VALUE marker, which no real overlap can equal.
     */
    private static int findIntersectionRange(int ax1, int ax2, int bx1, int bx2) {
        if (bx1 < ax2 && bx2 > ax1) {
            return Math.min(bx2, ax2) - Math.max(bx1, ax1);
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Insert-row path: null when no rect is given or the drop is not in the insert zone; otherwise
     * every other tile's coords after the shift, without the dragged tile.
     */
    public Map<Long, TileCoords> resolveTileBeingMovedToAddRow(long tileId, TileCoords wantedTileCoords, Rect positionToCheck) {
        if (positionToCheck == null) {
            return null;
        }

        // Comparing ids drops the dragged tile so it never pushes or shifts itself.
        List<Tile> newTileList = new ArrayList<>();
        // skip checking collisions with the dragged tile itself
        for (Tile tile : this.tileList) {
            if (tile.getId() != tileId) {
                newTileList.add(tile);
            }
        }

        return resolveTilesAddingRow(tileId, wantedTileCoords, newTileList, positionToCheck);
    }

    /**
     * Push path: returns every other tile's coords, moved or not, or null when the resolution loop
     * hits its cap.
     */
    public Map<Long, TileCoords> resolveTileBeingMoved(long tileId, TileCoords wantedTileCoords) {
        List<Tile> newTileList = new ArrayList<>();
        // skip checking collisions with the dragged tile itself
        for (Tile tile : this.tileList) {
            if (tile.getId() != tileId) {
                newTileList.add(tile);
            }
        }

        return resolveTilesMovedToGiveSpaceFor(wantedTileCoords, newTileList);
    }

    /**
     * With nothing protected, every empty row above the largest tile top y is removed.
     */
    public Map<Long, TileCoords> compactAllEmptyLines() {
        return compactAllEmptyLines(null);
    }

    private Map<Long, TileCoords> compactAllEmptyLines(TileCoords invalidCoords) {
        // The -1 markers make the protected-range test true for every row from 0 up.
        int invalidCoordsMinY = -1;
        int invalidCoordsMaxY = -1;
        if (invalidCoords != null) {
            invalidCoordsMinY = invalidCoords.y();
            invalidCoordsMaxY = invalidCoordsMinY + invalidCoords.h();
        }

        Map<Integer, Boolean> rowUsageMap = new HashMap<>();
        int numberOfRows = 0;
        for (Tile tile : tileList) {
            TileCoords tileCoords = tile.getTileCoords();
            for (int i = 0; i < tileCoords.h(); i++) {
                rowUsageMap.put(tileCoords.y() + i, true);
                // Tracks the largest top y, not the bottom edge, so only rows before the topmost
                // row of the lowest-starting tile are checked.
                if (tileCoords.y() > numberOfRows) {
                    numberOfRows = tileCoords.y();
                }
            }
        }
        List<Integer> rowsToDeleteList = new ArrayList<>();
        for (int i = 0; i < numberOfRows; i++) {
            if (rowUsageMap.get(i) == null) {
                // Rows from invalidCoords.y through y + h, both ends inclusive, are kept even when
                // empty.
                if (i < invalidCoordsMinY || i > invalidCoordsMaxY) {
                    rowsToDeleteList.add(i);
                }
            }
        }

        Map<Long, TileCoords> resolvedTileCoords = new HashMap<>();
        for (Tile tile : tileList) {
            resolvedTileCoords.put(tile.getId(), tile.getTileCoords().duplicate());
        }
        // Deleting from the highest row first keeps the lower row numbers in the list valid.
        // Example: tiles at y 0 and y 3 give deletions 1 and 2; row 2 moves the lower tile to y 2,
        // then row 1 moves it to y 1.
        for (int i = rowsToDeleteList.size() - 1; i >= 0; i--) {
            resolvedTileCoords = moveAllTilesVerticallyStartingAtRow(resolvedTileCoords, -1, rowsToDeleteList.get(i));
        }

        return resolvedTileCoords;
    }

    /**
     * Shifts tiles down to open a gap the height of the dragged tile, only when the drop is just
     * past a row line and that row is the wanted row.
     */
    private Map<Long, TileCoords> resolveTilesAddingRow(long tileId, TileCoords wantedTileCoords, List<Tile> tileList, Rect rectOfTileThatsBeingMoved) {
        int yToCheck = rectOfTileThatsBeingMoved.centerY();
        int rawSnappedY = coordConverter.snapRawY(yToCheck);
        // How far the rect's center lies past the y that snapRawY returns; negative means before
        // it.
        int yDiff = yToCheck - rawSnappedY;

        int rowToAddAt = coordConverter.snapRawYToTileCoords(yToCheck);
        // Example with tolerance 20: center 510 and snapped y 500 give yDiff 10, in range; center
        // 530 gives 30 and no insert.
        if (yDiff >= 0 && yDiff <= insertNewRowToleranceInPixels) {
            if (rowToAddAt == wantedTileCoords.y()) {
                Map<Long, TileCoords> newTileCoordsMap = new HashMap<>();
                for (Tile tile : tileList) {
                    // Holds the tiles' own coords objects, but moveAllTilesVerticallyStartingAtRow
                    // builds new or duplicated coords, so the result shares none of them.
                    newTileCoordsMap.put(tile.getId(), tile.getTileCoords());
                }
                return moveAllTilesVerticallyStartingAtRow(newTileCoordsMap, wantedTileCoords.h(), rowToAddAt);
            }
        }

        return null;
    }

    /**
     * Moves every entry whose top y is at or after startingAt by amount; a tall tile that starts
     * above startingAt stays even if it spans it. Each value is a new object, so the input map is
     * untouched.
     */
    private Map<Long, TileCoords> moveAllTilesVerticallyStartingAtRow(Map<Long, TileCoords> tileCoordsMap, int amount, int startingAt) {
        Map<Long, TileCoords> resolvedTileCoords = new HashMap<>();
        for (Map.Entry<Long, TileCoords> entry : tileCoordsMap.entrySet()) {
            TileCoords tileCoords = entry.getValue();
            if (tileCoords.y() >= startingAt) {
                TileCoords newCoords = new TileCoords(tileCoords.x(), tileCoords.y() + amount, tileCoords.w(), tileCoords.h());
                resolvedTileCoords.put(entry.getKey(), newCoords);
            } else {
                resolvedTileCoords.put(entry.getKey(), tileCoords.duplicate());
            }
        }

        return resolvedTileCoords;
    }

    private Map<Long, TileCoords> resolveTilesMovedToGiveSpaceFor(TileCoords wantedTileCoords, List<Tile> currentTileList) {
        // A fresh map for each call, so no positions carry over from an earlier drag.
        tempTileCoords = new HashMap<>();
        for (Tile tile : currentTileList) {
            tempTileCoords.put(tile, tile.getTileCoords().duplicate());
        }

        List<TileCollision> collisions = getAreaSortedCollisions(wantedTileCoords, currentTileList, tempTileCoords);
        int counter = 0;
        // Each pass resolves only the first collision and then recomputes the list, because a push
        // can clear or create other overlaps.
        while (collisions.size() > 0 && counter < 10000) {
            final Map<Tile, TileCoords> coordsMap = resolveCollision(collisions.get(0), coordConverter.getNumberOfTileColumnsPerScreen(), tempTileCoords);
            if (coordsMap != null) {
                for (Map.Entry<Tile, TileCoords> entry : coordsMap.entrySet()) {
                }
                // Merges only the tiles that moved; all others keep their provisional coords.
                tempTileCoords.putAll(coordsMap);
            }
            collisions = getAreaSortedCollisions(wantedTileCoords, currentTileList, tempTileCoords);
            counter += 1;
        }
        // Hitting the cap discards the partial result.
        if (counter >= 10000) {
            Log.e(getClass().getSimpleName(), "ERROR: collision counter exceeded max!");
            return null;
        }

        Map<Long, TileCoords> newTileCoords = new HashMap<>();
        // Converts keys from Tile to id for callers.
        for (Map.Entry<Tile, TileCoords> entry : tempTileCoords.entrySet()) {
            newTileCoords.put(entry.getKey().getId(), entry.getValue());
        }
        return newTileCoords;
    }

    private static boolean isBetween(int value, int start, int end) {
        // Both bounds are inclusive.
        return value >= start && value <= end;
    }

    /**
     * Tries the resolutions in their sorted order, cheapest first, and returns the moved tiles'
     * coords from the first that succeeds.
     */
    private static Map<Tile, TileCoords> resolveCollision(TileCollision collision,
                                                          int numberOfColumns,
                                                          Map<Tile, TileCoords> tileCoordsMap) {
        for (TileCollisionResolution resolution : collision.resolutions) {
            final TileMoveResults results = moveTilesRecursively(resolution, collision, numberOfColumns, tileCoordsMap);
            if (results.wasSuccess) {
                return results.shiftedCoords;
            }
        }

        // Ran out of options
        return null;
    }

    /**
     * Direction the collided tile is pushed: U lowers y, D raises y, L lowers x, R raises x.
     */
    private enum TileMovementDirection {
        U, R, D, L
    }

    private static class TileCollisionResolution {
        /**
         * Distance to push, in the same row and column units as TileCoords.
         */
        public final int amount;
        public final TileMovementDirection direction;

        public TileCollisionResolution(int amount, TileMovementDirection direction) {
            this.amount = amount;
            this.direction = direction;
        }
    }

    private static class TileCollision {
        /**
         * Null when the overlap was found inside a recursive move.
         */
        public final Tile tile;
        public final int area;
        public final List<TileCollisionResolution> resolutions;

        public TileCollision(Tile tile, int area, List<TileCollisionResolution> resolutions) {
            this.tile = tile;
            this.area = area;
            // A null list becomes empty, so loops over resolutions need no null check.
            if (resolutions == null) {
                this.resolutions = new ArrayList<>();
            } else {
                this.resolutions = resolutions;
            }
        }
    }

    private static class TileMoveResults {
        /**
         * Null when a move method reports failure.
         */
        public final Map<Tile, TileCoords> shiftedCoords;
        public final boolean wasSuccess;

        public TileMoveResults(Map<Tile, TileCoords> shiftedCoords, boolean wasSuccess) {
            this.shiftedCoords = shiftedCoords;
            this.wasSuccess = wasSuccess;
        }

        /**
         * Copies each TileCoords while sharing the Tile keys; needs a non-null map.
         */
        public TileMoveResults duplicate() {
            Map<Tile, TileCoords> newCoordsMap = new HashMap<>();
            for (Map.Entry<Tile, TileCoords> entry : shiftedCoords.entrySet()) {
                newCoordsMap.put(entry.getKey(), entry.getValue().duplicate());
            }
            return new TileMoveResults(newCoordsMap, wasSuccess);
        }
    }
}
