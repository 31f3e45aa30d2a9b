/*
 * Converts a TileScreen to a DashboardLayoutProto and back, using an ITileSerializer for each
 * tile's type and properties. Serializing writes the header first, built from the proto it was
 * originally loaded from, and then every tile with its grid coords. Loading takes two steps:
 * deserialize turns the proto into a list of coords and controllers, then applyDeserializedData
 * clears a screen and rebuilds its header and tiles. Exceptions are printed and swallowed, so a
 * failure returns a partial or empty result instead of throwing.
 */
package com.bralatro.android.mvp.TileScreen.framework;

import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.utils.ITileSerializer;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileCoords;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileSerializerData;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTileProto;

import java.util.ArrayList;
import java.util.List;

public class TileScreenSerializer {
    private final ITileSerializer tileSerializer;

    public TileScreenSerializer(final ITileSerializer tileSerializer) {
        this.tileSerializer = tileSerializer;
    }

    public DashboardLayoutProto serialize(final TileScreen tileScreen) {
        List<Tile> tiles = tileScreen.getTiles();
        DashboardLayoutProto.Builder layoutBuilder = new DashboardLayoutProto.Builder();

        // A null tile list yields a layout with no tiles and no header.
        if (tiles == null)
            return layoutBuilder.build();

        // Tiles are set on the builder only after the loop, so an exception in any tile yields a
        // layout with no tiles at all.
        try {
            List<DashboardLayoutTileProto> tilesSerialized = new ArrayList<>();

            // serialize header
            final ITile headerView = tileScreen.getHeaderView();
            if (headerView != null) {
                final DashboardLayoutTileProto d = serializeHeader(headerView);
                if (d != null) {
                    tilesSerialized.add(d);
                }
            }

            // serialize tiles
            for (final Tile tile: tiles) {
                tilesSerialized.add(
                        serializeTile(tile)
                );
            }
            layoutBuilder.tiles(tilesSerialized);
            return layoutBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return layoutBuilder.build();
        }
    }

    private DashboardLayoutTileProto serializeHeader(final ITile headerView) {
        // Coords and type come from the proto stored at load time, not from current state; a
        // header without it is left out of the output.
        final DashboardLayoutTileProto originalData = headerView.getOriginalData();
        if (originalData == null)
            return null;

        final DashboardLayoutTileProto.Builder header = new DashboardLayoutTileProto.Builder()
                .x(originalData.x)
                .y(originalData.y)
                .height(originalData.height)
                .width(originalData.width)
                .type(originalData.type);

        // Properties are taken fresh from the serializer; when it returns null the header has no
        // properties.
        final TileSerializerData serializerData = tileSerializer.serializeTile(headerView);
        if (serializerData != null)
            header.properties(serializerData.getProperties());

        return header.build();
    }

    private DashboardLayoutTileProto serializeTile(final Tile tile) {
        final DashboardLayoutTileProto.Builder dashboardLayoutTile = new DashboardLayoutTileProto.Builder();

        // Uses grid coords from the tile's grid info, not pixel coords.
        dashboardLayoutTile.width(tile.getTileCoords().w());
        dashboardLayoutTile.height(tile.getTileCoords().h());
        dashboardLayoutTile.x(tile.getTileCoords().x());
        dashboardLayoutTile.y(tile.getTileCoords().y());

        final TileSerializerData serializerData = tileSerializer.serializeTile(tile.getTileControl());
        // When the serializer returns null, type and properties stay unset on the tile proto.
        if (serializerData != null) {
            dashboardLayoutTile.type(serializerData.getType());
            dashboardLayoutTile.properties(serializerData.getProperties());
        }

        return dashboardLayoutTile.build();
    }

    public DeserializedTileScreenData deserialize(DashboardLayoutProto data) {
        try {
            List<TempTileData> resultData = new ArrayList<>();
            // Each tile has its own try block, so a tile that throws is skipped while the rest
            // still load; the outer catch turns a failure such as null tiles into an empty result.
            for (DashboardLayoutTileProto t : data.tiles) {
                try {
                    TempTileData tileData = deserializeTile(t);
                    if (tileData != null) {
                        resultData.add(tileData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new DeserializedTileScreenData(resultData);
        } catch (Exception e) {
            e.printStackTrace();
            return new DeserializedTileScreenData(new ArrayList<>());
        }
    }

    private TempTileData deserializeTile(final DashboardLayoutTileProto tileData) {
        final TileSerializerData data = new TileSerializerData(tileData.type, tileData.properties, tileData);
        // The result is used without a null check; a null result throws and the per-tile catch in
        // deserialize skips that tile.
        final DeserializedTileData deserialized = tileSerializer.deserializeTileData(data);
        if (deserialized.tileControl != null && deserialized.isHeader) {
            // save original header info
            deserialized.tileControl.setOriginalData(tileData);
        }
        if (deserialized.tileControl == null) {
            return null;
        }

        return new TempTileData(new TileCoords(tileData.x, tileData.y, tileData.width, tileData.height),
                deserialized.tileControl, deserialized.isHeader);
    }

    /**
     * Will clear any existing tiles and replace them with the provided TileData.
     */
    public void applyDeserializedData(final DeserializedTileScreenData deserializedTileScreenData,
                                      final TileScreen newTileScreen,
                                      boolean initContent) {
        // Nothing changes, not even the clear, when any input is null.
        if (deserializedTileScreenData == null || newTileScreen == null
                || deserializedTileScreenData.data == null)
            return;

        newTileScreen.clearTiles();
        for (TempTileData tileData : deserializedTileScreenData.data) {
            if (tileData.tileControl == null)
                continue;

            // Header entries go to the header slot; all others become tiles, added in list order.
            if (tileData.isHeader) { // apply tile as header
                newTileScreen.setHeaderView(tileData.tileControl);
            } else { // apply regular tile
                addTile(tileData, newTileScreen, initContent);
            }
        }
    }

    private void addTile(final TempTileData tileData, final TileScreen newTileScreen, boolean initContent) {
        // The new tile gets x, y and width from the stored coords, but its height type comes from
        // the controller's specifications rather than the stored height.
        Tile t = newTileScreen.requestNewTile(tileData.coords.x(),
                tileData.coords.y(),
                tileData.coords.w(),
                tileData.tileControl.getTileSpecifications().getTileHeightType());
        t.setResizable(tileData.tileControl.getTileSpecifications().isResizable());
        // Resizability is set before the content, and initContent false leaves initTileContent for
        // the caller.
        t.setContentView(tileData.tileControl, initContent);
    }

    // helpers
    public static class DeserializedTileScreenData {
        /**
         * Package-private, so only code in this package can read the list.
         */
        List<TempTileData> data;

        DeserializedTileScreenData(List<TempTileData> data) {
            this.data = data;
        }
    }

    private static class TempTileData {
        TileCoords coords;
        ITile tileControl;
        boolean isHeader;

        TempTileData(TileCoords coords, ITile tileControl, boolean isHeader) {
            this.coords = coords;
            this.tileControl = tileControl;
            this.isHeader = isHeader;
        }
    }

    public static class DeserializedTileData {
        public final ITile tileControl;
        public final boolean isHeader;

        public DeserializedTileData(ITile tileControl, boolean isHeader) {
            this.tileControl = tileControl;
            this.isHeader = isHeader;
        }
    }
}
