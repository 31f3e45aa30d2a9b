/*
 * Request event for grouped product chart data. Fluent setters convert app-level values into
 * protocol types and store them in fields. `createMessage()` later copies every field into a
 * `GroupedProductChartDataRequestProto` and wraps it in a `ServerMessage` of type
 * `GROUPED_PRODUCT_CHART_DATA_EVENT_REQUEST`. `setEventInfo` records request metadata.
 * `GroupedProductChartDataRequestTask` reads that metadata back to match the server's reply to
 * this request.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.network;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.util.helpers.ChartingPriceOptionUtils;
import com.bralatro.android.util.helpers.TimeUnitUtils;
import com.bralatro.android.util.helpers.navigation.PriceTypeUtils;
import com.bralatro.charts.usecase.ChartingPriceOption;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GroupedProductChartDataRequestProto;
import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupedProductChartDataRequestEvent extends AnEvent implements IRequestEvent {
    /**
     * Already encoded by the setters, so `createMessage()` passes these fields to the builder
     * unchanged.
     */
    private List<PriceTypeProto> priceType;
    private List<ProductCodeProto> productCodes;
    private TimeUnitProto timeUnitInterval;
    /**
     * Primitive and defaults to 0 if `setPricingTimeInterval` is never called. The grouped count
     * and length below likewise default to 0.
     */
    private int length;

    private List<ChartingPriceOptionProto> priceOption;
    private int groupedIntervalCount;
    private int groupedIntervalLength;
    private TimeUnitProto groupedIntervalUnit;

    /**
     * Stays null until `setEventInfo` is called; while null, the task drops every reply to this
     * request.
     */
    private EventInfoWrapper eventInfoWrapper = null;

    /**
     * Leaves every field at its default: lists and units null, counts 0. Callers must use the
     * setters to fill in anything they need.
     */
    @Inject
    public GroupedProductChartDataRequestEvent() {
    }

    public EventInfoWrapper getEventInfoWrapper() {
        return eventInfoWrapper;
    }

    /**
     * Converts the whole list in one call; the field keeps only the encoded protos, not the
     * original options.
     */
    public GroupedProductChartDataRequestEvent setPriceOption(List<ChartingPriceOption> options) {
        priceOption = ChartingPriceOptionUtils.encodeChartingPriceOptionProtos(options);
        return this;
    }

    public GroupedProductChartDataRequestEvent setGroupedIntervalCount(int groupedIntervalCount) {
        this.groupedIntervalCount = groupedIntervalCount;
        return this;
    }

    public GroupedProductChartDataRequestEvent setGroupedIntervalLength(int groupedIntervalLength) {
        this.groupedIntervalLength = groupedIntervalLength;
        return this;
    }

    public GroupedProductChartDataRequestEvent setGroupedIntervalUnit(TimeUnitUtils.TimeUnit groupedIntervalUnit) {
        this.groupedIntervalUnit = TimeUnitUtils.encodeTimeUnit(groupedIntervalUnit);
        return this;
    }

    /**
     * Replaces any earlier list rather than appending to it.
     */
    public GroupedProductChartDataRequestEvent setPriceType(List<PriceTypeUtils.PriceType> priceType) {
        this.priceType = PriceTypeUtils.encodePriceTypes(priceType);
        return this;
    }

    /**
     * A null list becomes an empty proto list, so the request always carries a product code list,
     * never null.
     */
    public GroupedProductChartDataRequestEvent setProductCodeList(List<ProductCode> productCodeList) {
        if (productCodeList == null) {
            productCodes = new ArrayList<>();
        } else {
            productCodes = ProductCodeUtil.mapToProtos(productCodeList);
        }
        return this;
    }

    /**
     * Sets the interval length and unit together. For example, a quantity of 5 becomes
     * `intervalLength` 5 in the message, next to the encoded unit.
     */
    public GroupedProductChartDataRequestEvent setPricingTimeInterval(int quantity, TimeUnitUtils.TimeUnit timeUnit) {
        length = quantity;
        timeUnitInterval = TimeUnitUtils.encodeTimeUnit(timeUnit);
        return this;
    }

    @Override
    public ServerMessage createMessage() {
        GroupedProductChartDataRequestProto.Builder builder = new GroupedProductChartDataRequestProto.Builder();

        return ServerMessage.create(builder
                .productCodes(productCodes)
                .includeLatestLiveData(true)
                .intervalLength(length)
                .intervalUnit(timeUnitInterval)
                .groupedIntervalCount(groupedIntervalCount)
                .groupedIntervalLength(groupedIntervalLength)
                .groupedIntervalUnit(groupedIntervalUnit)
                .priceType(priceType)
                .priceOption(priceOption)
                .build(), 1, MessageType.GROUPED_PRODUCT_CHART_DATA_EVENT_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        this.eventInfoWrapper = eventInfoWrapper;
    }
}
