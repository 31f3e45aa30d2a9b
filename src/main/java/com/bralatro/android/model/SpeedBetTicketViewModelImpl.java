package com.bralatro.android.model;

import com.bralatro.android.model.speedbet.SpeedBetPriceAdapter;
import com.bralatro.android.view.model.SpeedBetTicketViewModel;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Speedbet VM impl to manage order price updates as well as subscriptions.
 *
 */
public class SpeedBetTicketViewModelImpl extends SpeedBetTicketViewModel {

    /**
     * The given product becomes the only starting subscription, so setOrderTicket has a product to
     * take a price from.
     */
    public SpeedBetTicketViewModelImpl(ProductModel productModel) {
        // pass in product to use as initial subscription

        Set<ProductModel> initial = new HashSet<>();
        initial.add(productModel);

        subscriptions.setSubscriptions(initial);
    }

    @Override
    public SpeedBetTicketViewModel setOrderTicket(ISpeedBetAdvancedOrderTicketModel orderTicketModel) {
        // The parent call comes first. The price update below reads orderTicket.
        super.setOrderTicket(orderTicketModel);

        // takes the first product from the subscriptions set to update the speed bet price
        if (subscriptions.getSubscriptions().size() > 0) {
            // With more than one subscription, which product is picked depends on the set's
            // iteration order.
            ProductModel productModel = subscriptions.getSubscriptions().iterator().next();
            new SpeedBetPriceAdapter().updatePrice(orderTicket, productModel.getPrice());
        }
        return this;
    }
}
