/*
 * Server reply event for price snapshot responses. buildFrom turns each price ladder level of the
 * proto into a ProductPriceLevelModel, keeping their order. It also keeps the quote id, and
 * getters read both back.
 */
package com.bralatro.android.events;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.android.model.ProductPriceLevelModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetPriceSnapshotResponseProto;
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;

import java.util.ArrayList;
import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_PRICE_SNAPSHOT_RESPONSE, proto = GetPriceSnapshotResponseProto.class)
public class GetPriceSnapshotResponseEvent extends AServerReplyEvent {

    private String priceQuoteId = null;
    private List<ProductPriceLevelModel> levelList = null;

    public String getPriceQuoteId() {
        return priceQuoteId;
    }

    public List<ProductPriceLevelModel> getLevelList() {
        return levelList;
    }

    @EventBuilder
    public GetPriceSnapshotResponseEvent buildFrom(GetPriceSnapshotResponseProto proto) {
        // A null proto leaves both fields null and still returns this.
        if (proto != null) {
            // Without a ladder, the level list stays null rather than empty, so readers must check
            // for null.
            if (proto.priceLadder != null) {
                levelList = new ArrayList<ProductPriceLevelModel>();
                for (PriceLadderLevelProto level : proto.priceLadder) {
                    ProductPriceLevelModel res = new ProductPriceLevelModel(level);
                    levelList.add(res);
                }
            }
            // The quote id is copied whether or not a ladder was present.
            priceQuoteId = proto.priceQuoteId;
        }
        return this;
    }
}
