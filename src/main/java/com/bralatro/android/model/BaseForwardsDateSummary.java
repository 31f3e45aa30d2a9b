/*
 * Model of one forwards date entry, holding a name, product code, first trading date and
 * settlement date, that converts to and from ForwardsDateSummaryProto. updateFrom reads a proto
 * and buildForwardsDateSummaryProto writes one. Both pass the product code through ProductCodeUtil
 * and the dates through DateTimeTranslators, so a round trip uses matching translator pairs.
 * Setters return this for chaining.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ForwardsDateSummaryProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.Date;

public class BaseForwardsDateSummary extends AModelObject
{

    private String name;

    private ProductCode productCode;

    private Date firstTradingDate;

    private Date settlementDate;

    public BaseForwardsDateSummary setId( String id )
    {
        this.id = id;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public BaseForwardsDateSummary setName( String name )
    {
        this.name = name;
        return this;
    }

    public ProductCode getProductCode()
    {
        return productCode;
    }

    public BaseForwardsDateSummary setProductCode( ProductCode productCode )
    {
        this.productCode = productCode;
        return this;
    }

    public Date getFirstTradingDate()
    {
        return firstTradingDate;
    }

    public BaseForwardsDateSummary setFirstTradingDate( Date firstTradingDate )
    {
        this.firstTradingDate = firstTradingDate;
        return this;
    }

    public Date getSettlementDate()
    {
        return settlementDate;
    }

    public BaseForwardsDateSummary setSettlementDate( Date settlementDate )
    {
        this.settlementDate = settlementDate;
        return this;
    }

    public static BaseForwardsDateSummary createFrom( final ForwardsDateSummaryProto proto )
    {
        return new BaseForwardsDateSummary().updateFrom( proto );
    }

    /**
     * Overwrites all four fields from the proto, so values set earlier through setters are
     * replaced; proto must not be null because its fields are read directly.
     */
    public BaseForwardsDateSummary updateFrom( final ForwardsDateSummaryProto proto )
    {
        this.name = proto.name;
        this.productCode = ProductCodeUtil.toProductCode( proto.productCode );
        this.firstTradingDate = DateTimeTranslators.decodeDate( proto.firstTradingDate );
        this.settlementDate = DateTimeTranslators.decodeDate( proto.settlementDate );
        return this;
    }

    /**
     * Returns the builder rather than a finished message, so the caller can add more fields before
     * building; each call creates a new builder.
     */
    public ForwardsDateSummaryProto.Builder buildForwardsDateSummaryProto()
    {
        final ForwardsDateSummaryProto.Builder proto = new ForwardsDateSummaryProto.Builder();
        proto.name = this.name;
        proto.productCode = ProductCodeUtil.toProto( this.productCode );
        proto.firstTradingDate = DateTimeTranslators.encodeDate( this.firstTradingDate );
        proto.settlementDate = DateTimeTranslators.encodeDate( this.settlementDate );
        return proto;
    }
}
