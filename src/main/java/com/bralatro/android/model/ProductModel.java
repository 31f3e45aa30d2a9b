/*
 * Holds a product's state for the app on top of the fields kept by BaseProductModel: price status,
 * tradability flags, client sentiment, and binary and speedbet configuration. Instances are built
 * or refreshed from server protos through createFrom and updateFrom. The details overload first
 * lets the base class update, then copies the naming and code, and merges the forwards, factsheet
 * and financial sections into objects already attached, creating them when absent. Setting the
 * code also rewrites the id, so equality, which compares ids only, follows the product code.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.product.BaseProductModel;
import com.bralatro.android.model.product.BinaryProductConfigurationModel;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.model.product.FactsheetModel;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.model.product.FundamentalsModel;
import com.bralatro.android.model.product.SpeedbetProductConfigurationModel;
import com.bralatro.iphone.api.protos.attributes.ProductDetailProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductFactsheetV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class ProductModel extends BaseProductModel {

    private boolean subscribed = false;
    private boolean forwardsNotYetTradable = false;
    private boolean forwardsNoLongerTradable = false;
    private boolean tradingSuspended = false;
    private boolean priceRequiresActivation = false;
    /**
     * Boxed so null can mean no comparison with the previous close is known; the setter takes a
     * primitive, so once set it cannot go back to null.
     */
    private Boolean priceIncreasedSincePrevClose = null;
    /**
     * Starts as an empty model rather than null; updateFrom replaces it whole only when the
     * factsheet carries sentiment.
     */
    private ClientSentimentModel clientSentiment = new ClientSentimentModel();
    private BinaryProductPrice binaryProductPrice;
    private BinaryProductConfigurationModel binaryProductConfigurationModel;
    private SpeedbetProductConfigurationModel speedBetConfiguration;

    /**
     * Overridden only to narrow the return type so calls can chain on ProductModel.
     */
    @Override
    public ProductModel setId(String id) {
        super.setId(id);
        return this;
    }

    /**
     * True only when a price model exists and reports itself valid; a missing price gives false.
     */
    public boolean hasPrice() {
        ProductPriceModel price = getPrice();

        return price != null && price.isValid();
    }

    /**
     * Adds to hasPrice that the base class's dirty flag is clear, so a valid but dirty price still
     * counts as unpriced.
     */
    public boolean isPriced() {
        return !getDirty() && true == hasPrice();
    }

    /**
     * returns true when subscribed to price
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public ClientSentimentModel getClientSentiment() {
        return clientSentiment;
    }

    public BaseProductModel setClientSentiment(ClientSentimentModel clientSentiment) {
        this.clientSentiment = clientSentiment;
        return this;
    }

    /**
     * Starts from an empty model, so every nested section found in the proto is created rather
     * than merged.
     */
    public static ProductModel createFrom(ProductDetailsV7Proto productDetailsV7Proto) {
        return new ProductModel().updateFrom(productDetailsV7Proto);
    }

    public static ProductModel createFrom(ProductHitV2Proto productHitV2Proto) {
        return new ProductModel().updateFrom(productHitV2Proto);
    }

    /**
     * Applies the base fields first, then names and code, then each optional section. Sections
     * absent from the proto keep their earlier values, except the four factsheet decimals, which
     * are set to null when their proto field is missing.
     */
    @Override
    public ProductModel updateFrom(ProductDetailsV7Proto productDetailsV7Proto) {
        super.updateFrom(productDetailsV7Proto);

        ProductDetailProto productDetailProto = productDetailsV7Proto.productDetail;

        setName(productDetailProto.name);
        setAssetType(productDetailProto.assetTypeId);
        // Goes through the setCode override below, which also sets the id from the code's string
        // form.
        setCode(ProductCodeUtil.toProductCode(productDetailProto.productCode));
        setIsForwardsProduct(productDetailProto.isForwardsProduct);
        setAbbreviatedName(productDetailProto.abbreviatedName);

        // An existing forwards configuration is updated in place, so anything holding that object
        // sees the new values; otherwise a new one is attached.
        if (productDetailsV7Proto.productForwardsConfiguration != null) {
            if (getForwardsConfiguration() != null) {
                getForwardsConfiguration().updateFrom(productDetailsV7Proto.productForwardsConfiguration);
            }
            else {
                setForwardsConfiguration(ForwardsConfigurationDetails.createFrom(productDetailsV7Proto.productForwardsConfiguration));
            }
        }

        if (productDetailsV7Proto.productFactsheet != null) {
            ProductFactsheetV7Proto productFactsheetV7Proto = productDetailsV7Proto.productFactsheet;

            // client sentiment
            if (productFactsheetV7Proto.allClientSentiment != null) {
                if (productFactsheetV7Proto.allClientSentiment != null) {
                    this.clientSentiment = ClientSentimentModel.createFrom(productFactsheetV7Proto.allClientSentiment);
                }
            }

            // factsheet
            if (getFactsheet() != null) {
                getFactsheet().updateFrom(productFactsheetV7Proto);
            }
            else {
                setFactsheet(FactsheetModel.createFrom(productFactsheetV7Proto));
            }

            // Read back so the limits below are written to whichever factsheet is now attached.
            FactsheetModel factsheet = getFactsheet();

            // Each of the four limits is either decoded or cleared, so a value the server stops
            // sending does not linger from an earlier update.
            if (productFactsheetV7Proto.pendingOrderClusterRange != null) {
                factsheet.setPendingOrderClusterRange(DecimalUtils.decodeBigDecimal(productFactsheetV7Proto.pendingOrderClusterRange));
            }
            else {
                factsheet.setPendingOrderClusterRange(null);
            }

            if (productFactsheetV7Proto.pendingOrderClusterLimit != null) {
                factsheet.setPendingOrderClusterLimit(DecimalUtils.decodeBigDecimal(productFactsheetV7Proto.pendingOrderClusterLimit));
            }
            else {
                factsheet.setPendingOrderClusterLimit(null);
            }

            if (productFactsheetV7Proto.maxPositionSizeShort != null) {
                factsheet.setMaxPositionSizeShort(DecimalUtils.decodeBigDecimal(productFactsheetV7Proto.maxPositionSizeShort));
            }
            else {
                factsheet.setMaxPositionSizeShort(null);
            }

            if (productFactsheetV7Proto.maxPositionSizeLong != null) {
                factsheet.setMaxPositionSizeLong(DecimalUtils.decodeBigDecimal(productFactsheetV7Proto.maxPositionSizeLong));
            }
            else {
                factsheet.setMaxPositionSizeLong(null);
            }
        }

        if (productDetailsV7Proto.productFinancialConfiguration != null) {
            // An existing configuration is merged in place, and this branch leaves its stake and
            // unit decimal points unchanged; they are set only on a newly created one.
            if (getConfiguration() != null) {
                getConfiguration().updateFrom(productDetailsV7Proto.productFinancialConfiguration);
            }
            else {
                // set stake/unit decimal fields
                FinancialConfigurationModel financialConfigurationModel = FinancialConfigurationModel
                        .createFrom(productDetailsV7Proto.productFinancialConfiguration);
                // The decoded double is truncated by the cast, e.g. 2.0 gives 2, and that one
                // count is used for both stake and units.
                int numberOfDecimalPlaces = (int) DecimalUtils.decodeDouble(productDetailsV7Proto.productFinancialConfiguration.quantityNumberOfDP);
                financialConfigurationModel.setStakeDecimalPoints(numberOfDecimalPlaces);
                financialConfigurationModel.setUnitsDecimalPoints(numberOfDecimalPlaces);
                setConfiguration(financialConfigurationModel);
            }
        }

        // These three sections are replaced with new objects rather than merged, and kept as they
        // were when the proto omits them.
        if (productDetailsV7Proto.binaryProductConfiguration != null) {
            setBinaryProductConfigurationModel(BinaryProductConfigurationModel.createFrom(productDetailsV7Proto.binaryProductConfiguration));
        }

        if (productDetailsV7Proto.speedbetProductConfiguration != null) {
            setSpeedBetConfiguration(SpeedbetProductConfigurationModel.createFrom(productDetailsV7Proto.speedbetProductConfiguration));
        }

        if (productDetailsV7Proto.productFundamentals != null) {
            setFundamentalsModel(FundamentalsModel.createFrom(productDetailsV7Proto.productFundamentals));
        }

        return this;
    }

    /**
     * Only the base class's fields are updated; forwards, factsheet, financial and other sections
     * are untouched.
     */
    @Override
    public ProductModel updateFrom(ProductHitV2Proto proto) {
        super.updateFrom(proto);
        return this;
    }

    /**
     * Equal only for the same runtime class and the same id, so a ProductModel and a
     * ProductModelImpl with one id are not equal. The receiver's id must be non-null, since equals
     * is called on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!this.getClass().equals(obj.getClass())) {
            return false;
        }

        ProductModel rhs = (ProductModel) obj;
        return this.getId().equals(rhs.getId());
    }

    /**
     * Keeps the id tied to the code: a code whose string form is X gives id X. The code must be
     * non-null because toString is called on it.
     */
    @Override
    public BaseProductModel setCode(ProductCode productCodeInstance) {
        super.setCode(productCodeInstance);
        this.setId(productCodeInstance.toString());
        return this;
    }

    public void setForwardsNotYetTradable(boolean forwardsNotYetTradable) {
        this.forwardsNotYetTradable = forwardsNotYetTradable;
    }

    public boolean getForwardsNotYetTradable() {
        return forwardsNotYetTradable;
    }

    public boolean getForwardsNoLongerTradable() {
        return forwardsNoLongerTradable;
    }

    public void setForwardsNoLongerTradable(boolean forwardsNoLongerTradable) {
        this.forwardsNoLongerTradable = forwardsNoLongerTradable;
    }

    public void setTradingSuspended(boolean tradingSuspended) {
        this.tradingSuspended = tradingSuspended;
    }

    public boolean getTradingSuspended() {
        return tradingSuspended;
    }

    /**
     * Tradable only when all five blocking flags are clear; ProductModelImpl's error strings check
     * these same five.
     */
    public boolean isTradable() {
        return !getRestricted()
                && !getRequiresSubscriptionPlan()
                && !getForwardsNoLongerTradable()
                && !getForwardsNotYetTradable()
                && !getTradingSuspended();
    }

    /**
     * True when the forwards configuration has at least one date summary; a missing configuration
     * or a null or empty list gives false.
     */
    public boolean getHasRelatedProducts() {
        ForwardsConfigurationDetails forwardsConfig = getForwardsConfiguration();
        if (forwardsConfig == null) {
            return false;
        }

        List<ForwardsDateSummary> summaries = getForwardsConfiguration()
                .getDateSummaries();

        return summaries != null && summaries.size() > 0;
    }

    /**
     * A roll-to product exists when the forwards configuration names a next-expiry product code.
     */
    public boolean hasRollToProduct() {
        ForwardsConfigurationDetails forwardsConfig = getForwardsConfiguration();
        return forwardsConfig != null && forwardsConfig.getNextExpiryProductCode() != null;
    }

    public Boolean getPriceIncreasedSincePrevClose() {
        return this.priceIncreasedSincePrevClose;
    }

    public void setPriceIncreasedSincePrevClose(boolean priceIncreasedSincePrevClose) {
        this.priceIncreasedSincePrevClose = priceIncreasedSincePrevClose;
    }

    /**
     * Null when no price model is attached; otherwise whatever the price model reports.
     */
    public BigDecimal getPerformancePct() {
        return getPrice() != null ? getPrice().getPerformancePct() : null;
    }

    public boolean isPriceRequiresActivation() {
        return priceRequiresActivation;
    }

    public void setPriceRequiresActivation(boolean priceRequiresActivation) {
        this.priceRequiresActivation = priceRequiresActivation;
    }

    /**
     * Base defaults: never rollable, and both error strings empty, meaning no message;
     * ProductModelImpl overrides all three.
     */
    public boolean isRollable() {
        return false;
    }
    
    public String getProductPriceErrorString() {
        return "";
    }

    public String getProductPriceErrorShortString() {
        return "";
    }

    /**
     * Null until the first binary price for this product arrives.
     */
    public BinaryProductPrice getBinaryProductPrice() {
        return binaryProductPrice;
    }

    public void setBinaryProductPrice(BinaryProductPrice binaryProductPrice) {
        this.binaryProductPrice = binaryProductPrice;
    }

    public BinaryProductConfigurationModel getBinaryProductConfigurationModel() {
        return binaryProductConfigurationModel;
    }

    public void setBinaryProductConfigurationModel(BinaryProductConfigurationModel binaryProductConfigurationModel) {
        this.binaryProductConfigurationModel = binaryProductConfigurationModel;
    }

    public SpeedbetProductConfigurationModel getSpeedBetConfiguration() {
        return speedBetConfiguration;
    }

    public void setSpeedBetConfiguration(SpeedbetProductConfigurationModel speedBetConfiguration) {
        this.speedBetConfiguration = speedBetConfiguration;
    }
}
