/*
 * Builds an order history request for the first page of up to AccountMaxHistoryEvents events, read
 * through a managed event-history filter that streams data on update. The factories differ only in
 * eventWithDiscreteValues: subscribe() sets it true, subscribe(boolean) takes the caller's value,
 * and unsubscribe() leaves it false. As a result, unsubscribe() builds the same message as
 * subscribe(false).
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.OrderHistoryRequestV2Proto;
import com.bralatro.iphone.api.protos.attributes.EventHistoryDataFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.ManagedDataFilterDescriptorProto;
import com.bralatro.iphone.api.protos.attributes.ManagedDataFilterTypeProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;

public class OrderHistoryRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * This static is shared by all instances and used as the page endIndex; it holds 500.
     */
    private static int AccountMaxHistoryEvents = 500;
    public static final String DEFAULT_MANAGED_FILTER_ID = "GENERAL HISTORY";

    /**
     * Defaults to false and is copied into the history filter's eventWithDiscreteValues.
     */
    private boolean eventWithDiscreteValues = false;

    public static OrderHistoryRequestEvent subscribe() {
        OrderHistoryRequestEvent event = new OrderHistoryRequestEvent();
        event.eventWithDiscreteValues = true;
        return event;
    }

    public static OrderHistoryRequestEvent subscribe(boolean eventWithDiscreteValues) {
        OrderHistoryRequestEvent event = new OrderHistoryRequestEvent();
        event.eventWithDiscreteValues = eventWithDiscreteValues;
        return event;

    }

    public static OrderHistoryRequestEvent unsubscribe() {
        return new OrderHistoryRequestEvent();
    }

    @Override
    public ServerMessage createMessage() {
        OrderHistoryRequestV2Proto.Builder request = new OrderHistoryRequestV2Proto.Builder();

        // The page always starts at index 0 and ends at AccountMaxHistoryEvents, giving 0 to 500.
        PageSpecifierProto.Builder pageBuilder = new PageSpecifierProto.Builder();
        pageBuilder.startIndex = 0;
        pageBuilder.endIndex = AccountMaxHistoryEvents;
        request.pageSpecifier(pageBuilder.build());

        EventHistoryDataFilterDescriptorProto.Builder historyFilter = new EventHistoryDataFilterDescriptorProto.Builder();
        ManagedDataFilterDescriptorProto.Builder managedDataFilter = new ManagedDataFilterDescriptorProto.Builder();
        // Every request uses the same filter id and the EVENT_HISTORY_FILTER type, with streaming
        // on update enabled.
        managedDataFilter.managedDataFilterId(DEFAULT_MANAGED_FILTER_ID);
        managedDataFilter.managedDataFilterType(ManagedDataFilterTypeProto.EVENT_HISTORY_FILTER);
        managedDataFilter.streamDataOnUpdate(true);
        historyFilter.managedDataFilterDescriptor(managedDataFilter.build());
        // This is the only per-event value in the message; everything else is fixed.
        historyFilter.eventWithDiscreteValues(this.eventWithDiscreteValues);
        request.dataFilterDescriptor(historyFilter.build());

        // Passes 2, not the 1 used by the other request events here, as the second argument to
        // ServerMessage.create.
        return ServerMessage.create(request.build(), 2, MessageType.ORDER_HISTORY_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }


}
