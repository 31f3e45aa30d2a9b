/*
 * Holds four decimals (stopEntryMinDistance, stopLossMinDistance, gsloMinDistance and gsloPremium)
 * decoded from a DynamicProductFinancialConfigurationProto. createFrom makes an empty model and
 * hands it to updateFrom, which copies only the proto fields that are present. This lets existing
 * values survive a partial update. Equality and hashing combine the superclass result with all
 * four decimals.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.DynamicProductFinancialConfigurationProto;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;

public class DynamicProductFinancialConfigurationModel extends AModelObject {
    private BigDecimal stopEntryMinDistance;
    private BigDecimal stopLossMinDistance;
    private BigDecimal gsloMinDistance;
    private BigDecimal gsloPremium;


    public DynamicProductFinancialConfigurationModel() {
        super();
    }

    public BigDecimal getStopEntryMinDistance() {
        return stopEntryMinDistance;
    }

    public void setStopEntryMinDistance(BigDecimal stopEntryMinDistance) {
        this.stopEntryMinDistance = stopEntryMinDistance;
    }

    public BigDecimal getStopLossMinDistance() {
        return stopLossMinDistance;
    }

    public void setStopLossMinDistance(BigDecimal stopLossMinDistance) {
        this.stopLossMinDistance = stopLossMinDistance;
    }

    public BigDecimal getGsloMinDistance() {
        return gsloMinDistance;
    }

    public void setGsloMinDistance(BigDecimal gsloMinDistance) {
        this.gsloMinDistance = gsloMinDistance;
    }

    public BigDecimal getGsloPremium() {
        return gsloPremium;
    }

    public void setGsloPremium(BigDecimal gsloPremium) {
        this.gsloPremium = gsloPremium;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DynamicProductFinancialConfigurationModel)) return false;
        // Inherited state must match before any field is compared.
        if (!super.equals(o)) return false;

        DynamicProductFinancialConfigurationModel that = (DynamicProductFinancialConfigurationModel) o;

        // Null-safe check: two nulls match, but a null and a value do not; non-null values go
        // through BigDecimal.equals, which also compares scale, so 0.5 and 0.50 differ.
        if (stopEntryMinDistance != null ? !stopEntryMinDistance.equals(that.stopEntryMinDistance) : that.stopEntryMinDistance != null)
            return false;
        if (stopLossMinDistance != null ? !stopLossMinDistance.equals(that.stopLossMinDistance) : that.stopLossMinDistance != null)
            return false;
        if (gsloMinDistance != null ? !gsloMinDistance.equals(that.gsloMinDistance) : that.gsloMinDistance != null)
            return false;
        // Every earlier mismatch has already returned false, so this double negation yields true
        // only when the gsloPremium values also match.
        return !(gsloPremium != null ? !gsloPremium.equals(that.gsloPremium) : that.gsloPremium != null);

    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, so equal models hash equally; a null field
        // contributes 0 before the next multiplication by 31.
        int result = super.hashCode();
        result = 31 * result + (stopEntryMinDistance != null ? stopEntryMinDistance.hashCode() : 0);
        result = 31 * result + (stopLossMinDistance != null ? stopLossMinDistance.hashCode() : 0);
        result = 31 * result + (gsloMinDistance != null ? gsloMinDistance.hashCode() : 0);
        result = 31 * result + (gsloPremium != null ? gsloPremium.hashCode() : 0);
        return result;
    }

    public static DynamicProductFinancialConfigurationModel createFrom(DynamicProductFinancialConfigurationProto protoMessage) {
        // A fresh instance means any field missing from the proto remains null.
        return new DynamicProductFinancialConfigurationModel().updateFrom(protoMessage);
    }

    public DynamicProductFinancialConfigurationModel updateFrom(DynamicProductFinancialConfigurationProto protoMessage) {
        // Each guard leaves the current value in place when the proto omits that field, so calling
        // updateFrom on an existing model merges rather than resets.
        if (protoMessage.stopEntryMinDistance != null) {
            this.stopEntryMinDistance = (DecimalUtils.decodeBigDecimal(protoMessage.stopEntryMinDistance));
        }

        if (protoMessage.stopLossMinDistance != null) {
            this.stopLossMinDistance = (DecimalUtils.decodeBigDecimal(protoMessage.stopLossMinDistance));
        }

        if (protoMessage.gsloMinDistance != null) {
            this.gsloMinDistance = (DecimalUtils.decodeBigDecimal(protoMessage.gsloMinDistance));
        }

        if (protoMessage.gsloPremium != null) {
            this.gsloPremium = (DecimalUtils.decodeBigDecimal(protoMessage.gsloPremium));
        }

        // Returns this so createFrom can chain the construction and the update.
        return this;
    }
}
