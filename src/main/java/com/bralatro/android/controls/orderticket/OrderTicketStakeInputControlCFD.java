/*
 * Drives the CFD stake entry control, where a quantity field and an amount field are linked
 * through the new ticket. When either field loses focus, its value is written into the ticket and
 * the other field is rewritten from the value the ticket derives. orderTicketUpdated pushes ticket
 * changes back into the fields. Currency trades hide the editable amount and show a read-only
 * amount plus a price-currency label instead. The ticket's quantity base decides which field is
 * bold, and initNewControl picks the starting focus from the remember-quantity and designator
 * settings.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public class OrderTicketStakeInputControlCFD extends AbstractOrderTicketStakeInputControl
{

    public OrderTicketStakeInputControlCFD(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        stakeInputField.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // The stake is committed only when focus leaves a non-empty field. The quantity is
                // set first so the amount field can be rewritten, animated, from the ticket's
                // recalculated revalued amount.
                if (!hasFocus && stakeInputField.getText() != null && stakeInputField.getText().length() > 0)
                {
                    BigDecimal newValue = NumberUtils.instance.bigDecimalFromString(stakeInputField.getText().toString());
                    getNewTicket().setQuantity(newValue);
                    setAmountFieldText(getNewTicket(), true);
                }
                else if (!hasFocus && (stakeInputField.getText() == null || stakeInputField.getText().length() == 0))
                {
                    // An emptied field clears the quantity rather than leaving the last committed
                    // value in the ticket.
                    getNewTicket().setQuantity(null);
                }
                else if (hasFocus && stakeInputField.hasValidationError())
                {
                    // Regaining focus on a field still in error shows its validation message
                    // again.
                    stakeInputField.displayValidationMessage();
                }
            }
        });

        amountInputField.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // Clearing focus fires the amount focus listener below, so pressing Done
                    // commits the typed amount before the keyboard is hidden.
                    amountInputField.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(amountInputField.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        amountInputField.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus && amountInputField.getText() != null && amountInputField.getText().length() > 0)
                {
                    BigDecimal newValue = NumberUtils.instance.bigDecimalFromString(amountInputField.getText().toString());
                    // Mirrors the stake listener: the amount is written as the revalued amount,
                    // and the stake field is rewritten from the quantity the ticket derives from
                    // it.
                    getNewTicket().setRevaluatedAmount(newValue);
                    setStakeFieldText(getNewTicket(), true);
                }
                else if (!hasFocus && (amountInputField.getText() == null || amountInputField.getText().length() == 0))
                {
                    getNewTicket().setRevaluatedAmount(null);
                }
                else if (hasFocus && amountInputField.hasValidationError())
                {
                    amountInputField.displayValidationMessage();
                }
            }
        });
    }

    @Override
    protected void initNewControl(IOrderTicketModel model)
    {
        super.initNewControl(model);

        boolean currencyTrade = model.getProductProvider().isCurrencyTrade();

        if (currencyTrade)
        {
            // INVISIBLE keeps the input's layout space so the read-only amount and currency label
            // can take its place. GONE in the other branch removes that text and label from the
            // layout entirely.
            amountInputField.setVisibility(View.INVISIBLE);
            amountTextValue.setVisibility(View.VISIBLE);
            marketAltCCYLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            amountInputField.setVisibility(View.VISIBLE);
            amountTextValue.setVisibility(View.GONE);
            marketAltCCYLabel.setVisibility(View.GONE);
        }

        // The quantity counts as empty when quantities are not remembered, or when the remembered
        // default for this product and quantity base is zero or absent; getDefaultStake maps null
        // to zero.
        boolean userPresentedWithEmptyQuantity = !AppModel.instance.settings.order.getRememberQuantity() || getDefaultStake(model).signum() == 0;

        if (userPresentedWithEmptyQuantity)
        {
            // Focus the input matching the user's quantity designator setting
            boolean stakeQuantityDesignatorSelected = AppModel.instance.settings.order.getQuantityDesignator().intValue() == 3;

            // Designator value 3, or a currency trade whose amount input is hidden, focuses the
            // stake field. Any other value focuses the amount field.
            if (stakeQuantityDesignatorSelected || currencyTrade)
                stakeInputField.requestFocus();
            else
                amountInputField.requestFocus();
        }
    }

    @Override
    protected String getStakeHeading(IOrderTicketModel model)
    {
        if (model.getProductProvider().isCurrencyTrade())
        {
            ProductModel product = AppModel.instance.getProductModel(model.getProductKey());
            return product.getConfiguration().getPairCurrency();
        }
        return StringLiterals.instance.TICKET_QUANTITY_UNITS.toString();
    }

    @Override
    protected String getAmountHeading(IOrderTicketModel model)
    {
        if (model.getProductProvider().isCurrencyTrade())
        {
            return StringLiterals.instance.ORDER_VALUE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")";
        }
        else
        {
            return StringLiterals.instance.TICKET_QUANTITY_AMOUNT + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")";
        }
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel model)
    {
        if (!areUpdatesEnabled())
        {
            return;
        }

        super.orderTicketUpdated(model);

        // Non-animated because this is a model refresh; a null quantity leaves the field
        // unchanged.
        setStakeFieldText(model, false);

        if (model.getProductProvider().isCurrencyTrade())
        {
            ProductModel product = AppModel.instance.getProductModel(model.getProductKey());

            // The label first shows just the price currency. It keeps that when the amount is
            // null, and in that case neither amount view is written.
            setTextValue(marketAltCCYLabel, product.getConfiguration().getPriceCurrency());

            if (model.getAmount() != null)
            {
                setTextValue(marketAltCCYLabel,
                        product.getConfiguration().getPriceCurrency() + "  " +
                        NumberUtils.instance.stringFromNumber(model.getAmount(), model.getAmountNumberOfDecimals(), false)
                );

                setTextValue(amountTextValue, NumberUtils.instance.stringFromNumber(model.getRevaluatedAmount(), model.getAmountNumberOfDecimals(), false));

                // Skipped while the user is typing in the amount input, so a refresh does not
                // overwrite the edit in progress.
                if (!amountInputField.isFocused())
                {
                    setTextValue(amountInputField, NumberUtils.instance.stringFromNumber(model.getRevaluatedAmount(), model.getAmountNumberOfDecimals(), false));
                }
            }
        }
        else
        {
            // Non-currency trades refresh the editable amount field with the same formatting and
            // bold rule used after a stake commit.
            setAmountFieldText(model, false);
        }
    }

    private void setStakeFieldText(IOrderTicketModel model, boolean animated)
    {
        // A null quantity leaves the field's current text and typeface untouched.
        if (model.getQuantity() != null)
        {
            String quantityAsString = NumberUtils.instance.stringFromNumber(model.getQuantity(), model.getQuantityNumberOfDecimals(), true);
            setTextValue(stakeInputField, quantityAsString, animated);

            // Bold marks the stake field as the driving value when the ticket's quantity base is
            // UNITS; setAmountFieldText applies the matching rule for AMOUNT.
            if (model.getQuantityBase() == QuantityBase.UNITS)
            {
                stakeInputField.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else
            {
                stakeInputField.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    private void setAmountFieldText(IOrderTicketModel model, boolean animated)
    {
        if (model.getRevaluatedAmount() != null)
        {
            // Always formatted to two decimals here, whereas orderTicketUpdated's currency-trade
            // path uses the ticket's amount decimal count.
            String quantityAsString = NumberUtils.instance.stringFromNumber(model.getRevaluatedAmount(), 2, false);
            setTextValue(amountInputField, quantityAsString, animated);
            if (model.getQuantityBase() == QuantityBase.AMOUNT)
            {
                amountInputField.setTypeface(Typeface.DEFAULT_BOLD);
            }
            else
            {
                amountInputField.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    protected BigDecimal getDefaultStake(IOrderTicketModel newTicket)
    {
        // A fresh settings provider is built on each call, and the lookup is keyed by both product
        // key and quantity base.
        AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();
        BigDecimal stake = settingsProvider.getRememberQuantityValueForProduct(newTicket.getProductKey(), newTicket.getQuantityBase());

        if (stake == null)
        {
            // Null becomes zero so callers can test signum without a null check.
            return BigDecimal.ZERO;
        }

        return stake;
    }

}
