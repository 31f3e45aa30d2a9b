/*
 * Specialises the shared stake control for binary order tickets. The base class drives the stake
 * field and step buttons through the overridden hooks, which read and write the ticket's quantity
 * and validation messages. Increment, decrement and the validation message accept a null ticket,
 * while the quantity getters and setter need a non-null one.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.ValidationHelper;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.iphone.api.model.enums.ClientAppType;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;
import com.bralatro.ticket.common.validators.Validation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class BinariesStakeControl extends AbstractStakeControl<IBinaryAdvancedOrderTicketModel> {

    public BinariesStakeControl(Context context) {
        super(context, StakeControlType.Binaries);
        init();
    }

    public BinariesStakeControl(Context context, AttributeSet attrs) {
        super(context, attrs, StakeControlType.Binaries);
        init();
    }

    /**
     * The label and hint are set only outside the layout editor preview; the dash hint shows while
     * the field is empty.
     */
    private void init() {
        if (!isInEditMode()) {
            setStakeLabelText(StringLiterals.instance.BINARIES_SIZE.toString());
            stakeField.setHint("-");
        }
    }

    @Override
    String getValidationErrorMessage(IBinaryAdvancedOrderTicketModel orderTicket) {
        String errorText = "";
        if (orderTicket != null) {
            List<Validation> validations = orderTicket.getValidationsFor("binaryStake");
            errorText = ValidationHelper.getInstance().getValidationMessage(validations, Integer.valueOf(2), AppModel.instance.getClientAppType() == ClientAppType.ANDROID_CFD ? null : LocaleUtils.instance.getCurrency());
        }

        return errorText;
    }

    @Override
    void decrementQuantity(IBinaryAdvancedOrderTicketModel orderTicket) {
        if (orderTicket != null) {
            orderTicket.decrementQuantity();
        }
    }

    @Override
    void incrementQuantity(IBinaryAdvancedOrderTicketModel orderTicket) {
        if (orderTicket != null) {
            orderTicket.incrementQuantity();
        }
    }

    @Override
    Integer getQuantityNumberOfDecimals(IBinaryAdvancedOrderTicketModel orderTicket) {
        return orderTicket.getQuantityNumberOfDecimals();
    }

    @Override
    BigDecimal getQuantity(IBinaryAdvancedOrderTicketModel orderTicket) {
        return orderTicket.getQuantity();
    }

    @Override
    void setQuantity(IBinaryAdvancedOrderTicketModel orderTicket, BigDecimal stake) {
        orderTicket.setQuantity(stake);
    }

    /**
     * Valid only when the base control has not flagged the value as invalid and the field holds
     * non-empty text.
     */
    public boolean isStakeValid() {
        return !getInvalid() && stakeField.getText() != null && !stakeField.getText().toString().isEmpty();
    }

    /**
     * Enables or disables the field and both step buttons together, so they cannot drift out of
     * step.
     */
    public void setStakeFieldActive(boolean active) {
        ViewHelper.setViewEnabled(stakeField, active);
        ViewHelper.setViewEnabled(increaseBtn, active);
        ViewHelper.setViewEnabled(decreaseBtn, active);
    }

    @Override
    protected String getQuantityString(IBinaryAdvancedOrderTicketModel orderTicket) {
        String returnValue = null;

        BigDecimal quantity = getQuantity(orderTicket);
        if (quantity != null) {
            returnValue = NumberUtils.instance.stringFromNumber(quantity, getQuantityNumberOfDecimals(orderTicket).intValue(), true, true, true, RoundingMode.FLOOR);
        }

        return returnValue;
    }

    @Override
    protected void applyCommaHack(EditText editText) {
        // decimal number fields get a custom digits key listener when the device needs it
        if ((editText.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                && (editText.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) == InputType.TYPE_NUMBER_FLAG_DECIMAL && CMCDigitsKeyListener.needToHack()) {
            // Whether the input type is signed is read from the same flags and passed to the key
            // listener.
            editText.setKeyListener(CMCDigitsKeyListener.getInstance((editText.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0, true));
        }
    }

    /**
     * Colours the available-margin value C9 when the note should show and C3 otherwise.
     */
    public void setNotEnoughCash(boolean shouldShowNote) {
        if(shouldShowNote){
            ViewHelper.setTextViewToColour(availableMarginValueLabel, getResources().getColor(R.color.C9));
        }else{
            ViewHelper.setTextViewToColour(availableMarginValueLabel, getResources().getColor(R.color.C3));
        }
    }
}
