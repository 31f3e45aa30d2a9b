/*
 * Mutable model of a forwards product's configuration. It holds the next expiry product and its
 * tradability state, this product's own tradability state, the list of per-date summaries, and the
 * parent product with a visibility flag. It also holds the first trading, last rollover, last
 * tradable and settlement dates, each paired with a separate description string, plus a settlement
 * spread. Every setter assigns one field and returns this, so an instance can be filled by a chain
 * of calls. createFrom builds a fresh instance and hands it to updateFrom, which returns that same
 * object.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ProductForwardsConfigurationProto;
import com.bralatro.iphone.api.protos.attributes.TradabilityStateProto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class BaseForwardsConfigurationDetails extends AModelObject
{
    /**
     * Null until set; it and nextExpiryProductTradabilityState are separate fields, so setting one
     * never changes the other.
     */
    private ProductCode nextExpiryProductCode;

    private TradabilityStateProto tradabilityState;

    private TradabilityStateProto nextExpiryProductTradabilityState;

    private List<ForwardsDateSummary> dateSummaries;

    private ProductCode parentProduct;

    /**
     * Java default is false, so the parent counts as hidden until setParentProductIsVisible(true)
     * is called.
     */
    private boolean parentProductIsVisible;

    private Date firstTradingDate;

    /**
     * Each date here has a matching Desc string held independently; nothing in this class derives
     * the text from the date, so a caller updating a date must also set its description to keep
     * the two in step.
     */
    private Date lastRolloverDate;

    private String lastRolloverDateDesc;

    private Date lastTradableDate;

    private String lastTradableDateDesc;

    private Date settlementDate;

    private String settlementDateDesc;

    /**
     * Kept with whatever scale the caller supplies, and null until setSettlementSpread is called.
     */
    private BigDecimal settlementSpread;

    /**
     * Writes the id field inherited from AModelObject and returns this, so it can open a setter
     * chain.
     */
    public BaseForwardsConfigurationDetails setId( String id )
    {
        this.id = id;
        return this;
    }

    public ProductCode getNextExpiryProductCode()
    {
        return nextExpiryProductCode;
    }

    public BaseForwardsConfigurationDetails setNextExpiryProductCode( ProductCode nextExpiryProductCode )
    {
        this.nextExpiryProductCode = nextExpiryProductCode;
        return this;
    }

    public TradabilityStateProto getTradabilityState()
    {
        return tradabilityState;
    }

    public BaseForwardsConfigurationDetails setTradabilityState( TradabilityStateProto tradabilityState )
    {
        this.tradabilityState = tradabilityState;
        return this;
    }

    public TradabilityStateProto getNextExpiryProductTradabilityState()
    {
        return nextExpiryProductTradabilityState;
    }

    public BaseForwardsConfigurationDetails setNextExpiryProductTradabilityState( TradabilityStateProto nextExpiryProductTradabilityState )
    {
        this.nextExpiryProductTradabilityState = nextExpiryProductTradabilityState;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<ForwardsDateSummary> getDateSummaries()
    {
        return dateSummaries;
    }

    public BaseForwardsConfigurationDetails setDateSummaries( List<ForwardsDateSummary> dateSummaries )
    {
        // Keeps the caller's list reference, so later edits to that list show up here too.
        this.dateSummaries = dateSummaries;
        return this;
    }

    public ProductCode getParentProduct()
    {
        return parentProduct;
    }

    public BaseForwardsConfigurationDetails setParentProductIsVisible( boolean parentProductIsVisible )
    {
        this.parentProductIsVisible = parentProductIsVisible;
        return this;
    }

    public boolean getParentProductIsVisible()
    {
        return parentProductIsVisible;
    }

    public BaseForwardsConfigurationDetails setParentProduct( ProductCode parentProduct )
    {
        this.parentProduct = parentProduct;
        return this;
    }

    public Date getFirstTradingDate()
    {
        return firstTradingDate;
    }

    public BaseForwardsConfigurationDetails setFirstTradingDate( Date firstTradingDate )
    {
        this.firstTradingDate = firstTradingDate;
        return this;
    }

    public Date getLastRolloverDate()
    {
        return lastRolloverDate;
    }

    public BaseForwardsConfigurationDetails setLastRolloverDate( Date lastRolloverDate )
    {
        this.lastRolloverDate = lastRolloverDate;
        return this;
    }

    public String getLastRolloverDateDesc()
    {
        return lastRolloverDateDesc;
    }

    public BaseForwardsConfigurationDetails setLastRolloverDateDesc( String lastRolloverDateDesc )
    {
        this.lastRolloverDateDesc = lastRolloverDateDesc;
        return this;
    }

    public Date getLastTradableDate()
    {
        return lastTradableDate;
    }

    public BaseForwardsConfigurationDetails setLastTradableDate( Date lastTradableDate )
    {
        this.lastTradableDate = lastTradableDate;
        return this;
    }

    public String getLastTradableDateDesc()
    {
        return lastTradableDateDesc;
    }

    public BaseForwardsConfigurationDetails setLastTradableDateDesc( String lastTradableDateDesc )
    {
        this.lastTradableDateDesc = lastTradableDateDesc;
        return this;
    }

    public Date getSettlementDate()
    {
        return settlementDate;
    }

    public BaseForwardsConfigurationDetails setSettlementDate( Date settlementDate )
    {
        this.settlementDate = settlementDate;
        return this;
    }

    public String getSettlementDateDesc()
    {
        return settlementDateDesc;
    }

    public BaseForwardsConfigurationDetails setSettlementDateDesc( String settlementDateDesc )
    {
        this.settlementDateDesc = settlementDateDesc;
        return this;
    }

    public BigDecimal getSettlementSpread()
    {
        return settlementSpread;
    }

    public BaseForwardsConfigurationDetails setSettlementSpread( BigDecimal settlementSpread )
    {
        this.settlementSpread = settlementSpread;
        return this;
    }

    /**
     * Pairs construction with updateFrom, so a new object and one being refreshed go through the
     * same mapping step.
     */
    public static BaseForwardsConfigurationDetails createFrom( final ProductForwardsConfigurationProto proto )
    {
        return new BaseForwardsConfigurationDetails().updateFrom( proto );
    }

    public BaseForwardsConfigurationDetails updateFrom( final ProductForwardsConfigurationProto proto )
    {
        return this;
    }
}
