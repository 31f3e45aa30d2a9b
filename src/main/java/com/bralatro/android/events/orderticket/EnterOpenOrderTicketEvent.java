/*
 * Opens a new-order ticket for a direction and a product. Its three factories differ in how the
 * product arrives and which optional fields they set. The product is always held as a built
 * ProductCodeProto.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class EnterOpenOrderTicketEvent extends BaseEnterTicketEvent implements IEvent {

    public DirectionProto direction;
    public ProductCodeProto productCode;
    public boolean isDirectionToggle = false;
    /**
     * None of the factories sets value; it stays null unless a caller assigns it.
     */
    public BigDecimal value = null;
    public Price price = null;

    public EnterOpenOrderTicketEvent(boolean isForceFactSheet) {
        this.isForceFactsheet = isForceFactSheet;
    }

    /**
     * Converts the model product code to a proto for the event but passes the model code to
     * prepareFactsheet. isDirectionToggle stays false.
     */
    public static IEvent create(DirectionProto direction, ProductCode productCode, boolean forceFactSheet) {
        final EnterOpenOrderTicketEvent event = new EnterOpenOrderTicketEvent(forceFactSheet);

        event.direction = direction;
        event.productCode = productCode.buildProductCodeProto().build();
        event.prepareFactsheet(productCode);
        return event;
    }

    /**
     * Same as the three-argument factory, but also records whether the ticket was opened by
     * toggling direction.
     */
    public static IEvent create(DirectionProto direction, boolean isDirectionToggle, ProductCode productCode, boolean forceFactSheet) {
        final EnterOpenOrderTicketEvent event = new EnterOpenOrderTicketEvent(forceFactSheet);

        event.direction = direction;
        event.productCode = productCode.buildProductCodeProto().build();
        event.isDirectionToggle = isDirectionToggle;
        event.prepareFactsheet(productCode);

        return event;
    }

    /**
     * Takes the proto as it is, together with a price. The factsheet flag is fixed to false and
     * prepareFactsheet is not called, so no factsheet event is dispatched.
     */
    public static IEvent create(DirectionProto direction, ProductCodeProto productCodeProto, Price price) {
        final EnterOpenOrderTicketEvent event = new EnterOpenOrderTicketEvent(false);

        event.direction = direction;
        event.productCode = productCodeProto;
        event.price = price;

        return event;
    }
}
