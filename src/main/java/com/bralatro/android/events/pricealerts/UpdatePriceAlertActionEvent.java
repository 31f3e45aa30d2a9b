/*
 * Action event carrying edited values for one price alert: its id, target price, sub-type, expiry,
 * email flag and notes. create passes all six straight to the constructor, and each becomes a
 * public final field for handlers to read.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;

import java.math.BigDecimal;
import java.util.Date;

public class UpdatePriceAlertActionEvent extends AnEvent
{

    public final String priceID;
    public final BigDecimal priceValue;
    public final AlertSubTypeProto priceAlertType;
    public final Date expiryDate;
    /**
     * emailSet is a primitive boolean, so unlike the other five fields it can never be null.
     */
    public final boolean emailSet;
    public final String notes;

    private UpdatePriceAlertActionEvent(
            String priceID,
            BigDecimal priceValue,
            AlertSubTypeProto priceAlertType,
            Date expiryDate,
            boolean emailSet,
            String notes) {
        super();
        this.priceID = priceID;
        this.priceValue = priceValue;
        this.priceAlertType = priceAlertType;
        this.expiryDate = expiryDate;
        this.emailSet = emailSet;
        this.notes = notes;
    }

    public static UpdatePriceAlertActionEvent create(
            String priceID,
            BigDecimal priceValue,
            AlertSubTypeProto priceAlertType,
            Date expiryDate,
            boolean emailSet,
            String notes) {
        return new UpdatePriceAlertActionEvent(priceID, priceValue, priceAlertType, expiryDate, emailSet, notes);
    }

}
