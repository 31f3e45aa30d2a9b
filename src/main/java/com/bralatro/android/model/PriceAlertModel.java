/*
 * Client-side copy of a server price alert, built and refreshed from AlertDetailsProto through
 * updateFrom, with fluent setters for local edits. updateFrom fixes the identity (alertId, the
 * inherited id and productCode) only on the first call, overwrites the status flags on every call,
 * and changes dates, price, subtype and notes only when the message carries them. product is never
 * filled from the message and is left for callers to set. Two static helpers map the three price
 * subtypes to list indices 0 to 2 and back.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertNotificationTypeProto;
import com.bralatro.iphone.api.protos.attributes.AlertStatusProto;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.Date;

public class PriceAlertModel extends AModelObject {
    private Date alertDate = null;
    /**
     * Separate date kept for the user; set from expiryTime or through setAlertDate, but never from
     * triggeredTime.
     */
    private Date userDate = null;
    private BigDecimal price = null;
    private String alertId;
    private ProductCode productCode;
    private ProductModel product;
    /**
     * Used until a message carries a subtype or a setter replaces it.
     */
    private AlertSubTypeProto priceAlertType = AlertSubTypeProto.PRICE_MID;
    private boolean emailAlerts = false;
    private boolean triggered = false;
    private boolean acknowledged = false;

    private String notes;

    /**
     * Writes the id field inherited from AModelObject; updateFrom passes alertId here, so both
     * hold the same value after the first update.
     */
    public PriceAlertModel setId(String id){
        this.id = id;
        return this;
    }

    public static PriceAlertModel createFrom(AlertDetailsProto alertDetailsProto) {
        PriceAlertModel priceAlertModel = new PriceAlertModel();
        priceAlertModel.updateFrom(alertDetailsProto);
        return priceAlertModel;
    }

    public PriceAlertModel updateFrom(AlertDetailsProto alertDetailsProto) {
        // Identity is taken only once: later updates cannot change alertId or productCode, and
        // product is cleared only on that first update.
        if (alertId == null) {
            alertId = alertDetailsProto.alertId;
            setId(alertId);
            productCode = ProductCodeUtil.toProductCode(alertDetailsProto.productCode);
            product = null;
        }
        // These flags are overwritten on every update; acknowledged is true only for alertStatus
        // PASSIVE.
        triggered = alertDetailsProto.hasTriggered;

        acknowledged = alertDetailsProto.alertStatus == AlertStatusProto.PASSIVE;

        // Follows the server on every update. An update without EMAIL switches email alerts off.
        emailAlerts = alertDetailsProto.alertNotificationTypes.contains(AlertNotificationTypeProto.EMAIL);

        // triggeredTime wins: when present only alertDate changes and userDate keeps its previous
        // value; with only expiryTime both dates are set from it; with neither, both stay as they
        // were.
        if (alertDetailsProto.triggeredTime != null) {
            alertDate = DateTimeTranslators.decodeDate(alertDetailsProto.triggeredTime);
        } else {
            if (alertDetailsProto.expiryTime != null) {
                alertDate = DateTimeTranslators.decodeDate(alertDetailsProto.expiryTime);
                userDate = DateTimeTranslators.decodeDate(alertDetailsProto.expiryTime);
            }
        }

        if (alertDetailsProto.alertDecimalValue != null) {
            BigDecimal newPrice = DecimalUtils.decodeBigDecimal(alertDetailsProto.alertDecimalValue);
            // A zero or missing decoded price keeps the previous price instead of clearing it.
            if(!NumberUtils.isZeroOrNull(newPrice)){
                price = newPrice;
            }
        }

        // A null subtype or null notes in the message keep the current values, so notes cannot be
        // cleared through updateFrom.
        if (alertDetailsProto.alertSubType != null) {
            priceAlertType = alertDetailsProto.alertSubType;
        }

        if(alertDetailsProto.notes != null){
            notes = alertDetailsProto.notes;
        }

        return this;
    }

    public String getAlertId() {
        return alertId;
    }

    public PriceAlertModel setAlertId(String alertId) {
        this.alertId = alertId;
        return this;
    }

    public Date getAlertDate() {
        return alertDate;
    }

    public PriceAlertModel setAlertDate(Date date) {
        return setAlertDate(date, true);
    }

    /**
     * userDate receives its own Date copy, while alertDate keeps the passed object itself; with
     * setCopyAsUserDate false, userDate is left alone.
     */
    public PriceAlertModel setAlertDate(Date date, boolean setCopyAsUserDate) {
        alertDate = date;
        if (setCopyAsUserDate) {
            if (date == null) {
                userDate = null;
            } else {
                userDate = new Date(date.getTime());
            }
        }
        return this;
    }

    public Date getUserDate() {
        return userDate;
    }

    public ProductCode getProductCode() {
        return productCode;
    }

    public PriceAlertModel setProductCode(ProductCode productCode) {
        this.productCode = productCode;
        return this;
    }

    public ProductModel getProduct() {
        return product;
    }

    public PriceAlertModel setProduct(ProductModel product) {
        this.product = product;
        return this;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public PriceAlertModel setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public AlertSubTypeProto getPriceAlertType() {
        return priceAlertType;
    }

    public PriceAlertModel setPriceAlertType(AlertSubTypeProto priceAlertType) {
        this.priceAlertType = priceAlertType;
        return this;
    }

    public boolean isEmailAlerts() {
        return emailAlerts;
    }

    public PriceAlertModel setEmailAlerts(boolean emailAlerts) {
        this.emailAlerts = emailAlerts;
        return this;
    }


    public boolean isTriggered() {
        return triggered;
    }

    public PriceAlertModel setTriggered(boolean triggered) {
        this.triggered = triggered;
        return this;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public PriceAlertModel setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
        return this;
    }

    /**
     * PRICE_OFFER gives 0, PRICE_MID 1, PRICE_BID 2 and any other subtype -1; getAlertTypeByIndex
     * is the inverse and returns null outside 0 to 2.
     */
    public static int getIndexByAlertType(AlertSubTypeProto subType){
        if(subType.equals(AlertSubTypeProto.PRICE_OFFER)){
            return 0;
        }else if(subType.equals(AlertSubTypeProto.PRICE_MID)){
            return 1;
        }else if(subType.equals(AlertSubTypeProto.PRICE_BID)){
            return 2;
        }else{
            return -1;
        }
    }

    public static AlertSubTypeProto getAlertTypeByIndex(int index){
        if(index == 0){
            return AlertSubTypeProto.PRICE_OFFER;
        }else if(index == 1){
            return AlertSubTypeProto.PRICE_MID;
        }else if(index == 2){
            return AlertSubTypeProto.PRICE_BID;
        }else{
            return null;
        }
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

}
