/*
 * Builds a paged order history request limited to binary product orders. The constructors fix the
 * page bounds when the event is built. createMessage wraps those bounds in a page specifier,
 * together with an event history filter that carries DEFAULT_MANAGED_FILTER_ID and the managed
 * filter type EVENT_HISTORY_FILTER.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderHistoryRequestV2Proto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryDataFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryDataFilterOrderTypeProto;
import com.bralatro.iphone.api.protos.attributes.ManagedDataFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.ManagedDataFilterTypeProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;

import java.util.ArrayList;
import java.util.List;

public class OrderBinaryHistoryRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Page bounds are sent as they are in the page specifier; the constructors that take fewer
     * arguments derive endIndex from the app's speedbet history page size.
     */
    int startIndex;
    int endIndex;

    public static String DEFAULT_MANAGED_FILTER_ID = "BINARY ORDER HISTORY";

    public OrderBinaryHistoryRequestEvent() {
        // Reads the page size at construction time, so a later change to it does not alter an
        // event that is already built.
        this(0, AppModel.instance.getSpeedBetHistoryPageSize());
    }

    /**
     * Requests the page that starts at startIndex, with endIndex one page size further on: with a
     * page size of 20 and a startIndex of 40, the bounds are 40 and 60.
     */
    public OrderBinaryHistoryRequestEvent(int startIndex) {
        this(startIndex, AppModel.instance.getSpeedBetHistoryPageSize() + startIndex);
    }

    public OrderBinaryHistoryRequestEvent(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Gives a first-page request, the same as the no-argument constructor; unsubscribe below
     * builds an identical one.
     */
    public static OrderBinaryHistoryRequestEvent subscribe() {
        OrderBinaryHistoryRequestEvent event = new OrderBinaryHistoryRequestEvent();
        return event;
    }

    public static OrderBinaryHistoryRequestEvent unsubscribe() {
        OrderBinaryHistoryRequestEvent event = new OrderBinaryHistoryRequestEvent();
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        OrderHistoryRequestV2Proto.Builder request = new OrderHistoryRequestV2Proto.Builder();

        PageSpecifierProto.Builder pageSpecifierBuilder = new PageSpecifierProto.Builder();
        pageSpecifierBuilder.startIndex = startIndex;
        pageSpecifierBuilder.endIndex = endIndex;
        request.pageSpecifier(pageSpecifierBuilder.build());

        EventHistoryDataFilterDescriptorProto.Builder eventHistoryDataFilterDescriptorProtoBuilder = new EventHistoryDataFilterDescriptorProto.Builder();

        ManagedDataFilterDescriptorProto.Builder managedDataFilterDescriptorProtoBuilder = new ManagedDataFilterDescriptorProto.Builder();
        // Every request from this class sends this same static id unless the public field is
        // reassigned.
        managedDataFilterDescriptorProtoBuilder.managedDataFilterId(DEFAULT_MANAGED_FILTER_ID);
        managedDataFilterDescriptorProtoBuilder.managedDataFilterType(ManagedDataFilterTypeProto.EVENT_HISTORY_FILTER);
        managedDataFilterDescriptorProtoBuilder.streamDataOnUpdate(true);
        eventHistoryDataFilterDescriptorProtoBuilder.managedDataFilterDescriptor(managedDataFilterDescriptorProtoBuilder.build());

        // Along with the streaming flag above, marks the filter for discrete-value events and
        // restricts order placement to the single type BINARY_PRODUCT_ORDERS.
        eventHistoryDataFilterDescriptorProtoBuilder.eventWithDiscreteValues(true);
        List<EventHistoryDataFilterOrderTypeProto> eventHistoryDataFilterOrderTypeProtoList = new ArrayList<EventHistoryDataFilterOrderTypeProto>();
        eventHistoryDataFilterOrderTypeProtoList.add(EventHistoryDataFilterOrderTypeProto.BINARY_PRODUCT_ORDERS);
        eventHistoryDataFilterDescriptorProtoBuilder.filterByPlacementOfOrders(eventHistoryDataFilterOrderTypeProtoList);

        request.dataFilterDescriptor(eventHistoryDataFilterDescriptorProtoBuilder.build());
        // The response is told apart from the general history by this request.
        ServerMessage message = ServerMessage.create(request.build(), 2, MessageType.ORDER_HISTORY_REQUEST);
        message.requestEvent = this;
        return message;
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        //Required but not used
    }
}
