/*
 * Drives the spread-bet stake entry control, where only the stake per point is editable and the
 * order value is shown read-only. When the stake field loses focus, its text is committed into the
 * new ticket's quantity. orderTicketUpdated then refreshes the stake field and the read-only
 * amount from the ticket. initNewControl focuses the stake field when no usable quantity is
 * available. It uses the configured amount per point for the product's code as the default stake.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.DefaultQuantitySettingsItemModel;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;

public class OrderTicketStakeInputControlSB extends AbstractOrderTicketStakeInputControl
{

    public OrderTicketStakeInputControlSB(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        stakeInputField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // On focus loss a non-empty stake is written to the ticket quantity, and an empty
                // stake clears it.
                if (!hasFocus && stakeInputField.getText() != null && stakeInputField.getText().length() > 0)
                {
                    BigDecimal newValue = NumberUtils.instance.bigDecimalFromString(stakeInputField.getText().toString());
                    // Unlike the CFD control, this listener does not rewrite the amount display;
                    // that display changes through orderTicketUpdated.
                    getNewTicket().setQuantity(newValue);
                }
                else if (!hasFocus && (stakeInputField.getText() == null || stakeInputField.getText().length() == 0))
                {
                    getNewTicket().setQuantity(null);
                }
                else if (hasFocus && stakeInputField.hasValidationError())
                {
                    // A field still in error shows its validation message again when it regains
                    // focus.
                    stakeInputField.displayValidationMessage();
                }
            }
        });
    }

    @Override
    protected void initNewControl(IOrderTicketModel orderTicketData)
    {
        super.initNewControl(orderTicketData);

        // getDefaultStake returns the BigDecimal.ZERO constant itself when no nonzero amount per
        // point is configured, so this reference comparison matches that case.
        boolean userPresentedWithEmptyQuantity = !AppModel.instance.settings.order.getRememberQuantity() || getDefaultStake(orderTicketData) == BigDecimal.ZERO;
        // The amount input is always hidden here, keeping its layout space for the read-only
        // amount and currency label.
        amountInputField.setVisibility(View.INVISIBLE);
        amountTextValue.setVisibility(View.VISIBLE);
        marketAltCCYLabel.setVisibility(View.VISIBLE);
        // Focus goes to the stake field when the ticket has no quantity yet, even if a default is
        // remembered.
        if (orderTicketData.getQuantity() == null || userPresentedWithEmptyQuantity)
        {
            stakeInputField.requestFocus();
        }
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel orderTicketData)
    {
        if (!areUpdatesEnabled())
        {
            return;
        }

        super.orderTicketUpdated(orderTicketData);

        if (orderTicketData.getQuantity() != null)
        {
            String quantityAsString = NumberUtils.instance.stringFromNumber(orderTicketData.getQuantity(), orderTicketData.getQuantityNumberOfDecimals(), true);
            // Non-animated refresh; a null quantity leaves the previous stake text in place.
            setTextValue(stakeInputField, quantityAsString, false);
        }

        if (orderTicketData.getRevaluatedAmount() != null)
        {
            setTextValue(amountTextValue, NumberUtils.instance.stringFromNumber(orderTicketData.getRevaluatedAmount(), orderTicketData.getAmountNumberOfDecimals(), false));
            // The hidden input is kept in step with the displayed amount unless it holds focus.
            if (!amountInputField.isFocused())
            {
                setTextValue(amountInputField, NumberUtils.instance.stringFromNumber(orderTicketData.getRevaluatedAmount(), orderTicketData.getAmountNumberOfDecimals(), false));
            }
        }
    }

    @Override
    protected String getStakeHeading(IOrderTicketModel model)
    {
        return StringLiterals.instance.getAccountCurrencySymbol() + "/" + StringLiterals.instance.SPREADBET_PT_ABBREVIATION;
    }

    @Override
    protected String getAmountHeading(IOrderTicketModel model)
    {
        return StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")";
    }

    protected BigDecimal getDefaultStake(IOrderTicketModel model)
    {
        BigDecimal stake = BigDecimal.ZERO;
        StandardProductProvider productProvider = model.getProductProvider();
        ProductCode code = AppModel.instance.getProductModel(productProvider.getProductKey()).getCode();
        DefaultQuantitySettingsItemModel quantitySettings = AppModel.instance.settings.getQuantitySettingsForProductCode(code);
        // The amount per point is used only when it is set and nonzero. For example, a setting of
        // 0, or no settings entry for this product code, yields zero.
        if (quantitySettings != null && quantitySettings.getAmountPerPoint() != null)
        {
            BigDecimal stakeBD = quantitySettings.getAmountPerPoint();
            if (stakeBD != null && stakeBD.signum() != 0)
            {
                return stakeBD;
            }
        }
        return stake;
    }

}
