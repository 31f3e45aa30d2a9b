/*
 * Builds streaming price subscribe or unsubscribe requests for one or more products. The static
 * factories return null for a null product or a null or empty collection. Otherwise they fix
 * enable, the product collection, a reval flag read from the build config's CFD trading type, and
 * a bit mask selecting extra data. createMessage turns each product's code into a proto, marks
 * each ProductModel subscribed or not, and maps each mask bit to an include flag that is honoured
 * only when subscribing.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.model.ProductModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionRequestProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class MultiplePriceUpdatesRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * These are bit flags for subscriptionFlag and can be combined with |. NORMAL is 0 and selects
     * none of the extras. For example, LEVEL2 | CS is 5, which sets includeLevel2 and
     * includeClientSentiment.
     */
    public static final int PRICE_SUBSCRIPTION_NORMAL = 0;

    public static final int PRICE_SUBSCRIPTION_LEVEL2 = 1;
    public static final int PRICE_SUBSCRIPTION_HLOC = 2;
    public static final int PRICE_SUBSCRIPTION_CS = 4;
    public static final int PRICE_SUBSCRIPTION_DC = 8;
    public static final int PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG = 16;
    public static final int PRICE_SUBSCRIPTION_PRICE_DELTAS = 32;

    private boolean enable;
    /**
     * The collection is held by reference, so changes the caller makes to it before createMessage
     * change which products are sent and marked.
     */
    private Collection<ProductModel> products;
    private boolean reval;
    private int subscriptionFlag;

    /**
     * Callers must handle a null return, which comes back when there is nothing to subscribe.
     */
    public static MultiplePriceUpdatesRequestEvent subscribe(Collection<ProductModel> products, int subscriptionFlag) {
        if (products == null || products.size() == 0) {
            return null;
        }

        MultiplePriceUpdatesRequestEvent event = new MultiplePriceUpdatesRequestEvent();
        event.enable = true;
        event.products = products;
        // Read once at creation from the shared BuildConfigProvider instance; createMessage later
        // ANDs it with enable.
        event.reval = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
        event.subscriptionFlag = subscriptionFlag;

        return event;
    }

    /**
     * Wraps the single product in a one-element HashSet and delegates to the collection overload.
     */
    public static MultiplePriceUpdatesRequestEvent subscribe(ProductModel product, int subscriptionFlag) {
        if (product == null) {
            return null;
        }

        HashSet<ProductModel> products = new HashSet<>();
        products.add(product);
        return subscribe(products, subscriptionFlag);
    }

    /**
     * Returns null for a null product; otherwise delegates with a one-element set.
     */
    public static MultiplePriceUpdatesRequestEvent unsubscribe(ProductModel product) {
        if (product == null) {
            return null;
        }

        HashSet<ProductModel> products = new HashSet<>();
        products.add(product);
        return unsubscribe(products);
    }

    public static MultiplePriceUpdatesRequestEvent unsubscribe(Collection<ProductModel> products) {
        if (products == null || products.size() == 0) {
            return null;
        }

        MultiplePriceUpdatesRequestEvent event = new MultiplePriceUpdatesRequestEvent();
        event.enable = false;
        event.products = products;
        event.reval = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
        // The mask is cleared for unsubscribe, and createMessage would send every include flag
        // false anyway because enable is false.
        event.subscriptionFlag = PRICE_SUBSCRIPTION_NORMAL;

        return event;
    }

    @Override
    public ServerMessage createMessage() {
        StreamingPriceMultipleSubscriptionRequestProto.Builder builder = new StreamingPriceMultipleSubscriptionRequestProto.Builder();
        builder.productCodes = new ArrayList<>();
        builder.enable = enable;

        // Each product's subscribed state is set to enable while the message is being built, so
        // calling createMessage updates the models before the message is sent.
        for (ProductModel product : products) {
            builder.productCodes.add(product.getCode().buildProductCodeProto().build());

            product.setSubscribed(enable);
        }

        // Every flag is ANDed with enable, so an unsubscribe sends all of them false. For example,
        // mask 6 (HLOC | CS) with enable true gives includeHLOC and includeClientSentiment true
        // and the rest false.
        builder.reval = enable && reval;
        builder.includeLevel2 = enable && (subscriptionFlag & PRICE_SUBSCRIPTION_LEVEL2) == PRICE_SUBSCRIPTION_LEVEL2;
        builder.includeHLOC = enable && (subscriptionFlag & PRICE_SUBSCRIPTION_HLOC) == PRICE_SUBSCRIPTION_HLOC;
        builder.includeClientSentiment = enable && (subscriptionFlag & PRICE_SUBSCRIPTION_CS) == PRICE_SUBSCRIPTION_CS;
        builder.includeDynamicProductFinancialConfig = enable && (subscriptionFlag & PRICE_SUBSCRIPTION_DC) == PRICE_SUBSCRIPTION_DC;
        builder.includeDynamicProductSpeedbetConfig = enable && (subscriptionFlag & PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG) == PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG;
        builder.includePriceTrend = enable && (subscriptionFlag & PRICE_SUBSCRIPTION_PRICE_DELTAS) == PRICE_SUBSCRIPTION_PRICE_DELTAS;
        return ServerMessage.create(builder.build(), 1, MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST);
    }

    /**
     * Lets callers tell a subscribe event from an unsubscribe one.
     */
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
