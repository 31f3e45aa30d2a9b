/*
 * Describes a product-details request and turns it into a PRODUCT_DETAILS_REQUEST message. create
 * stores the product codes and the parts to populate, and it picks a quantity designator from the
 * build's trading type. Before createMessage runs, callers may narrow the codes with
 * setFilteredProducts and clear the configuration or forwards flags. createMessage sends the
 * filtered codes when they are set and all the codes otherwise. duplicate rebuilds a request from
 * the original codes and flags, so it drops any filter and any cleared flag.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductDetailsRequestV3Proto;
import com.bralatro.iphone.api.protos.attributes.QuantityDesignatorProto;
import com.bralatro.legacy.productdetailsprovider.translators.MarketHoursTimezoneDetailsFactoryKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductDetailsRequestEvent extends AnEvent implements IRequestEvent
{
    private Collection<ProductCode> productCodes;
    /**
     * null until setFilteredProducts is called; when non-null, it replaces productCodes in
     * createMessage.
     */
    private Collection<ProductCode> filteredProductCodes;
    private boolean populateFactsheet;
    private boolean populateConfiguration;
    private boolean populateMarketHours;
    /**
     * Holds the value passed to create, so duplicate can restore it after
     * clearPopulateConfiguration.
     */
    private boolean initialPopulateConfiguration;
    /**
     * create sets 3 for CFD builds and 2 for spread-bet builds, and leaves it null for other
     * builds.
     */
    private Integer designator;

    /**
     * Not a create argument: create starts it at true, and only clearPopulateForwards turns it
     * off.
     */
    private boolean populateForwards;
    private boolean populateFundamentals;
    private boolean populateSpeedbetConfig;
    private boolean populateBinaryConfig;

    public static ProductDetailsRequestEvent duplicate(ProductDetailsRequestEvent req)
    {
        // The codes are copied into a new list. Because the request is rebuilt through create,
        // configuration returns to its first value, forwards return to true and the filter is
        // dropped.
        return ProductDetailsRequestEvent.create(new ArrayList<>(req.productCodes), req.populateFactsheet, req.initialPopulateConfiguration, req.populateMarketHours, req.populateFundamentals, req.populateSpeedbetConfig, req.populateBinaryConfig);
    }

    public static ProductDetailsRequestEvent create(Collection<ProductCode> productCodes, boolean populateFactsheet, boolean populateStreaming, boolean populateMarketHours, boolean populateFundamentals, boolean populateSpeedbetConfig, boolean populateBinaryConfig)
    {
        ProductDetailsRequestEvent req = new ProductDetailsRequestEvent();
        req.productCodes = productCodes;
        req.populateFactsheet = populateFactsheet;
        req.populateForwards = true;
        req.populateConfiguration = populateStreaming;
        req.initialPopulateConfiguration = populateStreaming;
        req.populateMarketHours = populateMarketHours;
        req.filteredProductCodes = null;
        req.populateFundamentals = populateFundamentals;
        req.populateSpeedbetConfig = populateSpeedbetConfig;
        req.populateBinaryConfig = populateBinaryConfig;

        // CFD is checked first, so a build that reports both trading types gets 3.
        boolean isCfdApp = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
        if (isCfdApp)
        {
            req.designator = 3;
        }
        else if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet())
        {
            req.designator = 2;
        }

        return req;
    }

    /**
     * Each code is looked up in AppModel.instance, in stored order; the unfiltered codes are used
     * even when a filter is set.
     */
    public List<ProductModel> getProductModels()
    {
        List<ProductModel> out = new ArrayList<>();
        for (ProductCode productCode: productCodes)
        {
            out.add(AppModel.instance.getProductModel(productCode));
        }
        return out;
    }

    public Collection<ProductCode> getProducts()
    {
        return productCodes;
    }

    public Collection<ProductCode> getFilteredProducts()
    {
        return filteredProductCodes;
    }

    /**
     * The list is stored by reference; passing null goes back to sending every code.
     */
    public void setFilteredProducts(List<ProductCode> products)
    {
        this.filteredProductCodes = products;
    }

    public boolean getPopulateFactsheet()
    {
        return populateFactsheet;
    }

    public boolean getPopulateConfiguration()
    {
        return populateConfiguration;
    }

    public boolean getPopulateMarketHours()
    {
        return populateMarketHours;
    }

    public boolean getPopulateForwards() { return populateForwards; }

    public boolean getPopulateFundamentals() { return populateFundamentals; }

    public boolean getPopulateSpeedbetConfig() { return populateSpeedbetConfig; }

    /**
     * Affects only this request; initialPopulateConfiguration keeps the first value for duplicate.
     */
    public void clearPopulateConfiguration()
    {
        populateConfiguration = false;
    }

    public void clearPopulateForwards()
    {
        populateForwards = false;
    }

    @Override
    public ServerMessage createMessage()
    {
        ProductDetailsRequestV3Proto.Builder builder = new ProductDetailsRequestV3Proto.Builder();
        builder.productsToReturn = new ArrayList<>();
        // When a filter is set, it wins over the full list, so an empty filter sends no products.
        for(ProductCode productCode : (filteredProductCodes!= null) ? filteredProductCodes : productCodes)
        {
            builder.productsToReturn.add(productCode.buildProductCodeProto().build());
        }
        builder.populateConfiguration = populateConfiguration;
        builder.includeForwardsConfiguration = populateForwards;
        builder.populateFactsheet = populateFactsheet;
        // Because && binds tighter than ||, binary config alone is enough. Otherwise market hours
        // must be wanted together with the factsheet or the speed bet config. Example:
        // factsheet=false, speedbet=true, marketHours=true, binary=false gives true.
        builder.marketHoursRequested = (populateFactsheet || populateSpeedbetConfig) && populateMarketHours || populateBinaryConfig;
        // Fundamentals are only requested together with the factsheet.
        builder.populateFundamentals = (populateFactsheet && populateFundamentals);
        builder.populateSpeedbetConfiguration = populateSpeedbetConfig;
        builder.populateBinaryConfiguration = populateBinaryConfig;

        // Timezone details are attached only when market hours are requested.
        if (builder.marketHoursRequested)
        {
            builder.marketHoursTimezoneDetails = MarketHoursTimezoneDetailsFactoryKt.createMarketHoursTimezoneDetailsProto();
        }

        // The trading type is read again when the message is built, not taken from what create
        // saw.
        boolean isCfdApp = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
        if (!(isCfdApp) || populateBinaryConfig)
        {
            // Binary and non-CFD requests carry no quantity designator.
            builder.requestedQuantityDesignator = QuantityDesignatorProto.NONE;
        }
        else
        {
            // Map the stored designator to AMOUNT, UNITS or NONE.
            if(designator.intValue() == 4)
            {
                builder.requestedQuantityDesignator = QuantityDesignatorProto.AMOUNT;
            }
            else if(designator.intValue() == 3)
            {
                // create stores 3 in CFD builds, so a request made and sent in the same CFD build
                // reaches this UNITS branch.
                builder.requestedQuantityDesignator = QuantityDesignatorProto.UNITS;
            }
            else
            {
                builder.requestedQuantityDesignator = QuantityDesignatorProto.NONE;
            }
        }
        return ServerMessage.create(builder.build(), 3, MessageType.PRODUCT_DETAILS_REQUEST);
    }

    /**
     * Product detail requests keep no request ID.
     */
    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {
    }
}
