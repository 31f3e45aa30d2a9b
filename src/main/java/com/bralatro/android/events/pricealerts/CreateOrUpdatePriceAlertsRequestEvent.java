/*
 * Builds the ALERT_UPDATE_REQUEST message that creates, updates or deletes one price alert. The
 * static factories fix the Type and supply either a ProductModel (create from scratch) or an
 * existing PriceAlertModel, and the constructor resolves product and product code from whichever
 * was given. createMessage sets the delete flag and the alert id. For types other than delete it
 * then fills CreateAlertDetailsProto with sub-type, notes, expiry, email notification and a target
 * value, and it picks the comparison condition by checking the target against the product's
 * current price.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertUpdateRequestProto;
import com.bralatro.iphone.api.protos.attributes.AlertConditionTypeProto;
import com.bralatro.iphone.api.protos.attributes.AlertNotificationTypeProto;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.AlertTypeProto;
import com.bralatro.iphone.api.protos.attributes.CreateAlertDetailsProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class CreateOrUpdatePriceAlertsRequestEvent extends AnEvent implements IRequestEvent
{

    public enum Type
    {
        CREATE, DELETE, UPDATE
    }

    public final Type type;
    public final ProductModel product;
    public final ProductCode productCode;
    public final PriceAlertModel price;

    private CreateOrUpdatePriceAlertsRequestEvent(Type type, ProductModel product, PriceAlertModel priceAlert) {
        super();
        this.type = type;
        // With a null product, both product and code come from the alert, so the product-only
        // factory always leaves price null while the alert factories always pass a null product.
        this.product = product == null ? priceAlert.getProduct() : product;
        this.productCode = product == null ? priceAlert.getProductCode() : product.getCode();
        this.price = priceAlert;
    }

    public static CreateOrUpdatePriceAlertsRequestEvent createAlert(ProductModel product) {
        return new CreateOrUpdatePriceAlertsRequestEvent(Type.CREATE, product, null);
    }

    public static CreateOrUpdatePriceAlertsRequestEvent createAlert(PriceAlertModel priceAlert) {
        return new CreateOrUpdatePriceAlertsRequestEvent(Type.CREATE, null, priceAlert);
    }

    public static CreateOrUpdatePriceAlertsRequestEvent deleteAlert(PriceAlertModel priceAlert) {
        return new CreateOrUpdatePriceAlertsRequestEvent(Type.DELETE, null, priceAlert);
    }

    public static CreateOrUpdatePriceAlertsRequestEvent updateAlert(PriceAlertModel priceAlert) {
        return new CreateOrUpdatePriceAlertsRequestEvent(Type.UPDATE, null, priceAlert);
    }

    /**
     * Adds the components (0, 1, 0, 0) to the current time through DateTimeUtils. For forwards
     * products it then returns whichever of that date and the last tradable date is earlier.
     */
    private Date getDefaultExpiry() {
        Date date = DateTimeUtils.dateByAddingDateComponents(new Date(), 0, 1, 0, 0);
        if (product.getIsForwardsProduct()) {
            Date lastTradableDate = product.getForwardsConfiguration().getLastTradableDate();
            // A negative compareTo means the last tradable date comes first, so it is returned; an
            // equal date falls to the else branch, which is the same instant.
            if (lastTradableDate.compareTo(date) < 0)
                return lastTradableDate;
            else
                return date;
        } else {
            return date;
        }
    }

    @Override
    public ServerMessage createMessage() {
        AlertUpdateRequestProto.Builder builder = new AlertUpdateRequestProto.Builder();
        // Delete is a flag on the same message type, not a separate request.
        builder.delete = type == Type.DELETE;

        // Only update and delete carry the existing alert id, so createAlert(PriceAlertModel)
        // sends the alert's details without its id.
        if (price != null && type != Type.CREATE) {
            builder.alertId = price.getAlertId();
        }

        // A delete needs only the flag and id, so no alert details are built for it.
        if (type != Type.DELETE) {
            CreateAlertDetailsProto.Builder alertBuilder = new CreateAlertDetailsProto.Builder();
            alertBuilder.alertType = AlertTypeProto.PRICE;
            alertBuilder.productCode = ProductCodeUtil.toProto(productCode);
            // A create from a product alone has no alert, so it uses the mid-price sub-type.
            alertBuilder.alertSubType = price == null ? AlertSubTypeProto.PRICE_MID : price.getPriceAlertType();
            if (price != null && price.getNotes() != null) {
                alertBuilder.notes = price.getNotes();
            }

            // Expiry order: a triggered alert gets a fresh default expiry, otherwise the alert's
            // own date is sent, otherwise a missing alert gets the default. An existing
            // untriggered alert with no date sends no expiry.
            if (price != null && price.isTriggered()) {
                alertBuilder.expiryTime = DateTimeTranslators.encodeDate(getDefaultExpiry());
            } else if (price != null && price.getAlertDate() != null) {
                alertBuilder.expiryTime = DateTimeTranslators.encodeDate(price.getAlertDate());
            } else if (price == null || ((type == Type.CREATE) && (price == null))) {
                alertBuilder.expiryTime = DateTimeTranslators.encodeDate(getDefaultExpiry());
            }

            // Email notification is requested only when the alert asks for email and the logged-in
            // user type is Live; otherwise the list stays unset.
            if (price != null && price.isEmailAlerts() && AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live) {
                alertBuilder.alertNotificationTypes = new ArrayList<>();
                alertBuilder.alertNotificationTypes.add(AlertNotificationTypeProto.EMAIL);
            }

            if (price != null && price.getPrice() != null) {
                ProductPriceModel prices = product.getPrice();

                BigDecimal priceValue = price.getPrice();
                alertBuilder.alertSubType = price.getPriceAlertType();
                alertBuilder.alertDecimalValue = DecimalUtils.encodeBigDecimal(priceValue);

                BigDecimal currentPrice = null;
                // If the product has no current prices, no condition type is set at all.
                if (prices != null) {
                    // Each sub-type is compared with its own side of the current price: offer with
                    // the buy price, bid with the sell price, and mid with the mid price.
                    switch (price.getPriceAlertType()) {
                        case PRICE_OFFER:
                            currentPrice = prices.getBuyPrice();
                            break;
                        case PRICE_BID:
                            currentPrice = prices.getSellPrice();
                            break;
                        case PRICE_MID:
                            currentPrice = prices.getMidPrice();
                            break;
                    }

                    // Example: a target of 105 against a current 100 gives compareTo 1, so
                    // GREATER_THAN_OR_EQUAL; a target of 95 or exactly 100 gives
                    // LESS_THAN_OR_EQUAL. A null side price, or any sub-type not listed above,
                    // also gives LESS_THAN_OR_EQUAL.
                    if (currentPrice != null && 0 < priceValue.compareTo(currentPrice)) {
                        alertBuilder.alertConditionType = AlertConditionTypeProto.GREATER_THAN_OR_EQUAL;
                    } else {
                        alertBuilder.alertConditionType = AlertConditionTypeProto.LESS_THAN_OR_EQUAL;
                    }
                }
            } else {
                // Without a target price, which covers every create from a product alone, the
                // value sent is zero with LESS_THAN_OR_EQUAL.
                alertBuilder.alertDecimalValue = DecimalUtils.encodeBigDecimal(BigDecimal.ZERO);
                alertBuilder.alertConditionType = AlertConditionTypeProto.LESS_THAN_OR_EQUAL;
            }

            builder.createAlertDetails = alertBuilder.build();
        }

        // Unlike the acknowledge and list requests, this message is not marked non-blocking.
        return ServerMessage.create(builder.build(), 1, MessageType.ALERT_UPDATE_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {
        // ignore
    }

}
