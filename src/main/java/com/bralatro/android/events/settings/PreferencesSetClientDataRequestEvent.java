/*
 * Snapshots a SettingsModel into built protos when create runs, then turns that snapshot into an
 * upload-data request when createMessage is called. Because the protos are built at create time,
 * the message reflects the model as it was then. setEventInfo does nothing, so any request info
 * passed to it is ignored.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.model.setting.DefaultQuantitySettingsItemModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UploadDataRequestV3Proto;
import com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;

import java.util.ArrayList;
import java.util.List;

public class PreferencesSetClientDataRequestEvent
extends AnEvent
implements IRequestEvent {

    public static PreferencesSetClientDataRequestEvent create(SettingsModel model) {
        PreferencesSetClientDataRequestEvent result = new PreferencesSetClientDataRequestEvent();
        // The settings proto is built immediately rather than in createMessage, which is what
        // fixes the snapshot at creation time.
        result.settingsProto = model.buildSettingsProto().build();
        // One WatchlistElementProto is added per watchlist, in the order getWatchlists returns
        // them; the default product quantities below are collected the same way.
        for (WatchlistSettingsItemModel watchlist : model.getWatchlists()) {
            result.watchlistProtos.add(watchlist.buildWatchlistElementProto().build());
        }

        for (DefaultQuantitySettingsItemModel quantity : model.getDefaultProductQuantities()) {
            result.defaultQuantityProtos.add(quantity.buildProto().build());
        }

        result.quantityDesignator = model.order.getQuantityDesignator();
        return result;
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }

    @Override
    public ServerMessage createMessage() {
        UploadDataRequestV3Proto.Builder uploadDataBuilder = new UploadDataRequestV3Proto.Builder();
        uploadDataBuilder.settings = settingsProto;
        uploadDataBuilder.watchlists = watchlistProtos;
        // Each has-flag is true only when its list is non-empty; a model with no watchlists sends
        // an empty list with hasWatchlists(false), and default quantities follow the same rule.
        uploadDataBuilder.hasWatchlists(watchlistProtos.size() > 0);
        uploadDataBuilder.defaultProductQuantities = defaultQuantityProtos;
        uploadDataBuilder.hasDefaultProductQuantities(defaultQuantityProtos.size() > 0);
        return ServerMessage.create(uploadDataBuilder.build(), 3, MessageType.UPLOAD_DATA_REQUEST);
    }

    protected SettingsV2Proto settingsProto;
    protected List<WatchlistElementProto> watchlistProtos = new ArrayList<>();
    protected List<DefaultProductQuantityProto> defaultQuantityProtos = new ArrayList<>();
    protected Integer quantityDesignator;
}
