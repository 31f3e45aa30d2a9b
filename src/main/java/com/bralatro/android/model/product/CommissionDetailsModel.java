/*
 * Holds a product's commission settings (type, commission, minimum commission, a bips threshold
 * amount and a currency) and fills them from a CommissionDetailsProto. createFrom builds an empty
 * model and passes it to updateFrom. updateFrom decodes each proto field that is present into the
 * matching field and leaves absent ones untouched, so it can also merge a later proto into an
 * existing model.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.CommissionDetailsProto;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.model.enums.CommissionType;

import java.math.BigDecimal;

public class CommissionDetailsModel extends AModelObject {

    private CommissionType commissionType;
    private BigDecimal minimumCommission;
    private BigDecimal commission;
    private BigDecimal bipsThresholdAmount;
    /**
     * Assigned only by updateFrom, since the class has no setter for it.
     */
    private String commissionCurrency;


    public CommissionDetailsModel() {
        super();
    }

    public CommissionType getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(CommissionType commissionType) {
        this.commissionType = commissionType;
    }

    public BigDecimal getMinimumCommission() {
        return minimumCommission;
    }

    public void setMinimumCommission(BigDecimal minimumCommission) {
        this.minimumCommission = minimumCommission;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public BigDecimal getBipsThresholdAmount() {
        return bipsThresholdAmount;
    }

    public void setBipsThresholdAmount(BigDecimal bipsThresholdAmount) {
        this.bipsThresholdAmount = bipsThresholdAmount;
    }

    public String getCommissionCurrency() {
        return commissionCurrency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommissionDetailsModel)) return false;
        // Superclass equality must hold first, so models with identical commission fields but
        // different inherited state are unequal.
        if (!super.equals(o)) return false;

        CommissionDetailsModel that = (CommissionDetailsModel) o;

        // BigDecimal.equals compares scale as well as value, so thresholds of 1.0 and 1.00 make
        // two models unequal.
        if (bipsThresholdAmount != null ? !bipsThresholdAmount.equals(that.bipsThresholdAmount) :
                that.bipsThresholdAmount != null) return false;
        if (commission != null ? !commission.equals(that.commission) : that.commission != null)
            return false;
        // Enum constants are singletons, so reference comparison is enough and also treats two
        // nulls as equal.
        if (commissionType != that.commissionType) return false;
        if (minimumCommission != null ? !minimumCommission.equals(that.minimumCommission) :
                that.minimumCommission != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the superclass hash to stay consistent with equals; with all four fields null
        // the result is super.hashCode() times 31 four times, that is times 923521.
        int result = super.hashCode();
        result = 31 * result + (commissionType != null ? commissionType.hashCode() : 0);
        result = 31 * result + (minimumCommission != null ? minimumCommission.hashCode() : 0);
        result = 31 * result + (commission != null ? commission.hashCode() : 0);
        result = 31 * result + (bipsThresholdAmount != null ? bipsThresholdAmount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommissionDetailsModel{" +
                "commissionType=" + commissionType +
                ", minimumCommission=" + minimumCommission +
                ", commission=" + commission +
                ", bipsThresholdAmount=" + bipsThresholdAmount +
                '}';
    }

    public static CommissionDetailsModel createFrom(CommissionDetailsProto protoMessage) {
        // Starting from a fresh instance, any field absent from the proto stays null.
        return new CommissionDetailsModel().updateFrom(protoMessage);
    }


    public CommissionDetailsModel updateFrom(CommissionDetailsProto protoMessage) {
        // Each null check skips an absent proto field, so a value already on the model survives an
        // update that omits it.
        if (protoMessage.commissionType != null) {
            // Maps between the two enums by constant name; Enum.valueOf throws
            // IllegalArgumentException if CommissionType has no constant with that name.
            CommissionType type = CommissionType.valueOf(protoMessage.commissionType.name());
            this.commissionType = type;
        }

        if (protoMessage.commission != null) {
            this.commission = DecimalUtils.decodeBigDecimal(protoMessage.commission);
        }

        if (protoMessage.minimumCommission != null) {
            this.minimumCommission = DecimalUtils.decodeBigDecimal(protoMessage.minimumCommission);
        }

        if(protoMessage.bipsThresholdAmount != null) {
            this.bipsThresholdAmount = DecimalUtils.decodeBigDecimal(protoMessage.bipsThresholdAmount);
        }

        if(protoMessage.commissionCurrency != null) {
            this.commissionCurrency = protoMessage.commissionCurrency;
        }

        // Returning this lets createFrom construct and fill the model in one expression.
        return this;
    }
}
