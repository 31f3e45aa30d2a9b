/*
 * Declares the two operations that convert a single ITile to TileSerializerData and turn such data
 * back into TileScreenSerializer.DeserializedTileData.
 */
package com.bralatro.android.mvp.TileScreen.framework.utils;

import com.bralatro.android.mvp.TileScreen.framework.TileScreenSerializer;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;

public interface ITileSerializer {
    TileSerializerData serializeTile(ITile tile);

    TileScreenSerializer.DeserializedTileData deserializeTileData(TileSerializerData tileData);
}
