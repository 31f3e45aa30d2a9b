/*
 * Request event for a single price snapshot. The caller creates it, fills any of five optional
 * fields through setters, then calls createMessage, which copies them into a
 * GetPriceSnapshotRequestProto. The two BigDecimal fields are first encoded with
 * DecimalUtils.encodeBigDecimal, and the strings and the Integer are copied directly.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetPriceSnapshotRequestProto;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;

public class GetPriceSnapshotRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Every field starts null and stays null unless its setter is called before createMessage.
     */
    private String priceQuoteId = null;
    private BigDecimal SBVolumeScaleFactor = null;
    private String instrumentId = null;
    private Integer priceBandOffset = null;
    private BigDecimal pointMultiplier = null;

    public GetPriceSnapshotRequestEvent() {
    }

    public static GetPriceSnapshotRequestEvent create() {
        return new GetPriceSnapshotRequestEvent();
    }

    public void setPriceQuoteId(String _priceQuoteId) {
        priceQuoteId = _priceQuoteId;
    }

    public void setSBVolumeScaleFactor(BigDecimal _SBVolumeScaleFactor) {
        SBVolumeScaleFactor = _SBVolumeScaleFactor;
    }

    public void setInstrumentId(String _instrumentId) {
        instrumentId = _instrumentId;
    }

    public void setPriceBandOffset(Integer _priceBandOffset) {
        priceBandOffset = _priceBandOffset;
    }

    public void setPointMultiplier(BigDecimal _pointMultiplier) {
        pointMultiplier = _pointMultiplier;
    }

    @Override
    public ServerMessage createMessage() {
        // Reads the fields at call time, so setter calls made after one createMessage change the
        // next message.
        GetPriceSnapshotRequestProto.Builder request = new GetPriceSnapshotRequestProto.Builder();
        request.priceQuoteID = priceQuoteId;
        // encodeBigDecimal is called even for an unset value, so it receives null when the setter
        // was never called.
        request.SBVolumeScaleFactor = DecimalUtils.encodeBigDecimal(SBVolumeScaleFactor);
        request.instrumentId = instrumentId;
        request.priceBandOffset = priceBandOffset;
        // The point multiplier is encoded the same way as the volume scale factor.
        request.pointMultiplier = DecimalUtils.encodeBigDecimal(pointMultiplier);

        return ServerMessage.create(request.build(), 1, MessageType.GET_PRICE_SNAPSHOT_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
