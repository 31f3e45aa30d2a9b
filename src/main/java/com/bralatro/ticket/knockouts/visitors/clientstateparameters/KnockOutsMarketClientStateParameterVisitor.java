/*
 * Tracks which strike-price client states apply to a knock-outs market ticket, adding to the
 * market behaviour it inherits. On each visit it may flag the strike price as opened from a
 * default leverage. Later value and context events then move the set of states from that default
 * to a changed state or to a context-submitted state. Once the context state is present, visits no
 * longer add the default flag.
 */
package com.bralatro.ticket.knockouts.visitors.clientstateparameters;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.visitors.clientstateparameters.MarketClientStateParameterVisitor;

public class KnockOutsMarketClientStateParameterVisitor extends MarketClientStateParameterVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        // Strike price and leverage requests are treated alike below, so both value requests and
        // both context requests are registered.
        addListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_LEVERAGE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_STRIKE_PRICE_CONTEXT_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_LEVERAGE_CONTEXT_CHANGE_REQUEST);
    }

    @Override
    public void visit(final OrderTicketModel model) {
        super.visit(model);

        final SettingsProvider settingsProvider = this.model.getSettingsProvider();
        final String productKey = this.model.getProductKey();

        // The default flag is added only when no context state is present and the product has
        // default leverage enabled with a non-null value.
        if (!model.getClientStateParameters().contains(ClientStateParameter.ORDER_STATE_SUBMIT_STRIKE_PRICE_CONTEXT)
                && settingsProvider.isDefaultLeverageEnabled(productKey)
                && settingsProvider.getDefaultLeverageValue(productKey) != null) {
            this.model.getClientStateParameters()
                    .add(ClientStateParameter.ORDER_STATE_OPEN_STRIKE_PRICE_DEFAULT);
        }
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            // A value request for either strike price or leverage marks the strike price as
            // changed.
            case PARENT_STRIKE_PRICE_VALUE_CHANGE_REQUEST:
            case PARENT_LEVERAGE_VALUE_CHANGE_REQUEST: {
                this.model.getClientStateParameters()
                        .add(ClientStateParameter.ORDER_STATE_SUBMIT_STRIKE_PRICE_CHANGED);
            }
            break;

            // A context request adds the context state and removes both the default and the
            // changed flags, so only the context state remains of the three.
            case PARENT_STRIKE_PRICE_CONTEXT_CHANGE_REQUEST:
            case PARENT_LEVERAGE_CONTEXT_CHANGE_REQUEST: {
                this.model.getClientStateParameters()
                        .add(ClientStateParameter.ORDER_STATE_SUBMIT_STRIKE_PRICE_CONTEXT);
                this.model.getClientStateParameters()
                        .remove(ClientStateParameter.ORDER_STATE_OPEN_STRIKE_PRICE_DEFAULT);
                this.model.getClientStateParameters()
                        .remove(ClientStateParameter.ORDER_STATE_SUBMIT_STRIKE_PRICE_CHANGED);
            }
            break;

            default:
                break;
        }
    }

}
