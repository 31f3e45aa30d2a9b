/*
 * Holds one product's default quantity settings, a product code plus three optional decimals
 * (amount, units and amount per point), and turns them into a DefaultProductQuantityProto builder.
 * Each setter returns this so calls can be chained; buildProto reads the values back through the
 * getters.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;

public class DefaultQuantitySettingsItemModel extends AModelObject {

    private ProductCode productCode;
    private BigDecimal amount;
    private BigDecimal units;
    private BigDecimal amountPerPoint;

    /**
     * Narrows the return type to this class so chained setter calls keep the subtype.
     */
    @Override
    public DefaultQuantitySettingsItemModel setId(String identifier) {
        this.id = identifier;
        return this;
    }

    public ProductCode getProductCode() {
        return productCode;
    }

    public DefaultQuantitySettingsItemModel setProductCode(ProductCode productCode) {
        this.productCode = productCode;

        return this;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public DefaultQuantitySettingsItemModel setAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public BigDecimal getUnits() {
        return units;
    }

    public DefaultQuantitySettingsItemModel setUnits(BigDecimal units) {
        this.units = units;
        return this;
    }

    public BigDecimal getAmountPerPoint() {
        return amountPerPoint;
    }

    public DefaultQuantitySettingsItemModel setAmountPerPoint(BigDecimal amountPerPoint) {
        this.amountPerPoint = amountPerPoint;
        return this;
    }

    /**
     * The product code is always converted, even when it was never set. Each decimal is encoded
     * only when non-null, so an unset value leaves its builder field untouched rather than writing
     * an encoded null.
     */
    public DefaultProductQuantityProto.Builder buildProto() {
        DefaultProductQuantityProto.Builder builder = new DefaultProductQuantityProto.Builder();

        builder.productCode = ProductCodeUtil.toProto(getProductCode());

        BigDecimal localValue = getAmount();
        if(localValue != null) {
            builder.amount = DecimalUtils.encodeBigDecimal(localValue);
        }

        localValue = getAmountPerPoint();
        if(localValue != null) {
            builder.amountPerPoint = DecimalUtils.encodeBigDecimal(localValue);
        }

        localValue = getUnits();
        if(localValue != null) {
            builder.units = DecimalUtils.encodeBigDecimal(localValue);
        }

        // Returned unbuilt, so the caller can still change fields before calling build().
        return builder;
    }

}
