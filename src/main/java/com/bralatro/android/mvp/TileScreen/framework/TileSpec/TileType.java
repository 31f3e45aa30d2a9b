/*
 * Tile types, each paired with a string key. getName returns that key, such as "example_tile", not
 * the constant's name().
 */
package com.bralatro.android.mvp.TileScreen.framework.TileSpec;

public enum TileType {
    ExampleTile("example_tile");

    String name;

    TileType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
