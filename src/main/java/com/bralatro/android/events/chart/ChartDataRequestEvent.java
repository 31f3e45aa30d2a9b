/*
 * Carries a chart data request for one product and builds the matching server message when asked.
 * create stores the product and the request, and createMessage later reads both to fill a chart
 * data proto: the product code, fixed price types and price options, the interval unit and length,
 * the start time and the interval count. getIntervalUnitProto turns the request's integer unit
 * into the proto enum. Both product and request must be set before createMessage runs, because it
 * reads from each without a null check.
 */
package com.bralatro.android.events.chart;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.chart.ChartDataRequest;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductChartDataRequestV2Proto;
import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.bralatro.iphone.api.protos.attributes.iPhoneIntervalUnitProto;

import java.util.Arrays;
import java.util.List;

public class ChartDataRequestEvent extends AnEvent implements IRequestEvent {
    public ChartDataRequest request;
    public boolean sent;
    private ProductModel product;

    /**
     * Shared by every instance, and createMessage always asks for all three price types.
     */
    private static final List<PriceTypeProto> priceTypes = Arrays.asList(
            PriceTypeProto.BID, PriceTypeProto.ASK, PriceTypeProto.MID);

    /**
     * Each request asks for all four price points of every interval.
     */
    private static final List<ChartingPriceOptionProto> priceOptions = Arrays.asList(
            ChartingPriceOptionProto.OPEN, ChartingPriceOptionProto.CLOSE, ChartingPriceOptionProto.LOW, ChartingPriceOptionProto.HIGH);

    public static ChartDataRequestEvent create(ProductModel product, ChartDataRequest request) {
        ChartDataRequestEvent requestEvent = new ChartDataRequestEvent();
        requestEvent.request = request;
        requestEvent.product = product;
        return requestEvent;
    }

    /**
     * Left empty: this request keeps no event info.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
    }

    @Override
    public ServerMessage createMessage() {
        ProductChartDataRequestV2Proto.Builder proto = new ProductChartDataRequestV2Proto.Builder();
        proto.productCode = product.getCode().buildProductCodeProto().build();

        proto.priceType = priceTypes;
        proto.priceOption = priceOptions;
        proto.intervalUnit = getIntervalUnitProto(request.getIntervalUnit());
        proto.intervalLength = request.getIntervalLength();

        DateTimeProto.Builder builder = new DateTimeProto.Builder();
        builder.millisecondsSinceEpoch = request.getStartTimeMillis();
        proto.startTime = builder.build();
        proto.numberOfIntervals = request.getIntervalCount();

        proto.stitchMarketClosedData = true;
        return ServerMessage.create(proto.build(), 2, MessageType.PRODUCT_CHART_DATA_REQUEST);
    }

    /**
     * Searches the proto enum in order for the constant whose wire value equals the given int. If
     * none matches, it returns DAY, so an unknown unit becomes a daily request instead of failing.
     */
    private iPhoneIntervalUnitProto getIntervalUnitProto(int intervalUnit) {
        iPhoneIntervalUnitProto[] values = iPhoneIntervalUnitProto.values();
        for (iPhoneIntervalUnitProto proto : values) {
            if (intervalUnit == proto.getValue()) {
                return proto;
            }
        }
        return iPhoneIntervalUnitProto.DAY;
    }

}
