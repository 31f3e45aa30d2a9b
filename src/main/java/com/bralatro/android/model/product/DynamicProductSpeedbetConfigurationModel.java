/*
 * Holds a dynamic product's speedbet limits: an annualisation factor, two trade-size proportions
 * and a findable flag. Value equality covers all four, plus whatever AModelObject compares.
 * createFrom starts from a new instance and passes it to updateFrom, which copies the proportions
 * and the flag from a DynamicProductSpeedbetConfigurationProto when they are present. The
 * annualisation factor is never read from the message, so it stays 0 unless setAnnualisationFactor
 * is called.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.DynamicProductSpeedbetConfigurationProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;

import java.math.BigDecimal;

public class DynamicProductSpeedbetConfigurationModel extends AModelObject {

    private int annualisationFactor;
    private BigDecimal maxTradeSizeProportion;
    private BigDecimal maxConcurrentTradeSizeProportion;
    /**
     * Defaults to true, so a product counts as findable when the message omits the field.
     */
    private boolean findable = true;

    public int getAnnualisationFactor() {
        return annualisationFactor;
    }

    public void setAnnualisationFactor(int annualisationFactor) {
        this.annualisationFactor = annualisationFactor;
    }

    public BigDecimal getMaxTradeSizeProportion() {
        return maxTradeSizeProportion;
    }

    public void setMaxTradeSizeProportion(BigDecimal maxTradeSizeProportion) {
        this.maxTradeSizeProportion = maxTradeSizeProportion;
    }

    public BigDecimal getMaxConcurrentTradeSizeProportion() {
        return maxConcurrentTradeSizeProportion;
    }

    public void setMaxConcurrentTradeSizeProportion(BigDecimal maxConcurrentTradeSizeProportion) {
        this.maxConcurrentTradeSizeProportion = maxConcurrentTradeSizeProportion;
    }

    public boolean isFindable() {
        return findable;
    }

    public void setFindable(boolean findable) {
        this.findable = findable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DynamicProductSpeedbetConfigurationModel)) return false;
        // Delegating to AModelObject makes any state held in the base class part of the
        // comparison. The instanceof test above also accepts subclass instances.
        if (!super.equals(o)) return false;

        DynamicProductSpeedbetConfigurationModel that = (DynamicProductSpeedbetConfigurationModel) o;

        if (annualisationFactor != that.annualisationFactor) return false;
        if (findable != that.findable) return false;
        // BigDecimal.equals compares scale as well as value, so proportions of 0.5 and 0.50 make
        // two models unequal.
        if (maxTradeSizeProportion != null ? !maxTradeSizeProportion.equals(that.maxTradeSizeProportion) : that.maxTradeSizeProportion != null)
            return false;
        return maxConcurrentTradeSizeProportion != null ? maxConcurrentTradeSizeProportion.equals(that.maxConcurrentTradeSizeProportion) : that.maxConcurrentTradeSizeProportion == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares into a 31-multiplier chain, which keeps
        // hashCode consistent with equals. A null proportion contributes 0, and findable
        // contributes 1 or 0.
        int result = super.hashCode();
        result = 31 * result + annualisationFactor;
        result = 31 * result + (maxTradeSizeProportion != null ? maxTradeSizeProportion.hashCode() : 0);
        result = 31 * result + (maxConcurrentTradeSizeProportion != null ? maxConcurrentTradeSizeProportion.hashCode() : 0);
        result = 31 * result + (findable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DynamicProductSpeedbetConfigurationModel{" +
                "annualisationFactor=" + annualisationFactor +
                ", maxTradeSizeProportion=" + maxTradeSizeProportion +
                ", maxConcurrentTradeSizeProportion=" + maxConcurrentTradeSizeProportion +
                ", findable=" + findable +
                '}';
    }

    public static DynamicProductSpeedbetConfigurationModel createFrom(DynamicProductSpeedbetConfigurationProto vo) {
        return (new DynamicProductSpeedbetConfigurationModel()).updateFrom(vo);
    }

    /**
     * Only non-null message fields overwrite state, so a partial update keeps earlier values.
     * annualisationFactor is left alone here whatever the message holds. Returns this for chaining
     * from createFrom.
     */
    public DynamicProductSpeedbetConfigurationModel updateFrom(DynamicProductSpeedbetConfigurationProto vo) {
        if (vo.maxTradeSizeProportion != null) maxTradeSizeProportion = DecimalUtils.decodeBigDecimal(vo.maxTradeSizeProportion);
        if (vo.maxConcurrentTradeSizeProportion != null) maxConcurrentTradeSizeProportion = DecimalUtils.decodeBigDecimal(vo.maxConcurrentTradeSizeProportion);
        if (vo.findable != null) findable = vo.findable;
        return this;
    }
}
