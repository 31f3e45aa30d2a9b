package com.bralatro.android.mvp.TileScreen.framework.utils;

/**
 * Indicates whether or not a tile is 'tall' or 'short'.
 */
public enum TileHeightType {
    Tall,

    Short
}
