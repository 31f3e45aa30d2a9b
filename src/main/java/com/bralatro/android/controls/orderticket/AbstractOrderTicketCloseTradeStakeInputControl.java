/*
 * A row control for a close-trade order ticket that lets the user enter the stake quantity and
 * shows the resulting amount beside it. A static factory picks a spread-bet or CFD subclass from
 * the build configuration, and each subclass supplies the heading text. The constructor inflates
 * the layout and wires the stake field. Leaving the field parses its text into the ticket's
 * quantity, and entering it strips the formatting for editing. Ticket changes come back through
 * orderTicketUpdated, which rewrites the field and amount, while directionUpdated recolours the
 * headings and passes the direction to the cycle button.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

import java.math.BigDecimal;

public abstract class AbstractOrderTicketCloseTradeStakeInputControl extends BaseOrderTicketRowControl
{

    protected final EditText stakeInputField;
    private final MarketLimitSECycleButton mlseButton;
    protected final TextView stakeHeadingLabel;
    protected final TextView amountHeadingLabel;
    protected final TextView amount;

    /**
     * Chooses the subclass on each call from the global build configuration: spread-bet builds get
     * the SB variant, and every other build gets the CFD one.
     */
    public static AbstractOrderTicketCloseTradeStakeInputControl create(Context context, AttributeSet attrs)
    {
        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet())
        {
            return new OrderTicketCloseTradeStakeInputControlSB(context, attrs);
        }
        else
        {
            return new OrderTicketCloseTradeStakeInputControlCFD(context, attrs);
        }
    }

    public AbstractOrderTicketCloseTradeStakeInputControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.order_ticket_close_trade_stake_input, this);

        mlseButton = (MarketLimitSECycleButton) findViewById(R.id.mlse_cycle_view);

        stakeHeadingLabel = (TextView) findViewById(R.id.order_ticket_stake_input_heading);
        amountHeadingLabel = (TextView) findViewById(R.id.order_ticket_amount_input_heading);

        stakeInputField = (EditText) findViewById(R.id.order_ticket_stake_input);
        // Starts empty, so nothing shows until the first ticket update fills it.
        ViewHelper.setTextValue(stakeInputField, "");
        stakeInputField.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    stakeInputField.clearFocus();
                        //Also, need to close keyboard manually when nothing is focused
                    final InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(stakeInputField.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after focus is cleared and the keyboard is hidden.
                return false;
            }
        });

        amount = (TextView) findViewById(R.id.order_ticket_amount_value);
        ViewHelper.setTextValue(amount,"");

        stakeInputField.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // The quantity is committed on focus loss, not on each keystroke. Empty text is
                // skipped, and text that bigDecimalFromString returns null for leaves the ticket's
                // quantity unchanged.
                if (!hasFocus && stakeInputField.getText() != null && stakeInputField.getText().length() > 0)
                {
                    BigDecimal number =
                            NumberUtils.instance.bigDecimalFromString(stakeInputField.getText().toString());
                    if (number != null)
                    {
                        getNewTicket().setQuantity(number);
                    }
                }
                else if (hasFocus)
                {
                    // On gaining focus the shown text is reduced to number characters and the
                    // decimal separator, so the user edits a bare number rather than the formatted
                    // display.
                    ViewHelper.setTextValue(stakeInputField,
                            NumberUtils.instance.replaceAllNonNumberCharactersButDecimalSeparator(
                                    stakeInputField.getText().toString()));
                }
            }
        });

        applyCommaHack(stakeInputField);
    }

    @Override
    protected void initNewControl(final IOrderTicketModel ticket)
    {
        super.initNewControl(ticket);
        // The button is filled with the ticket's valid parent order states but then disabled, so
        // on this ticket it only displays the state.
        mlseButton.setAllowedValues(ticket.getValidParentOrderStates());
        setViewEnabledState(mlseButton, false);
        setStakeAmountHeadings(ticket);
    }

    @Override
    public void orderTicketUpdated(final IOrderTicketModel orderTicket)
    {
        // While updates are disabled the whole refresh is skipped, including the base class's
        // handling.
        if (!areUpdatesEnabled())
        {
            return;
        }

        super.orderTicketUpdated(orderTicket);
        BigDecimal minimumQuantity = orderTicket.getProductProvider().getMinimumQuantity();
        BigDecimal quantity = orderTicket.getQuantity();

        // A quantity under the product minimum disables the field and formats the amount from the
        // quantity itself instead of the revalued amount. For example, with a minimum of 1, a
        // quantity of 0.5 takes this branch. A quantity of exactly 1 goes to the else branch
        // because compareTo returns 0, and so does a null quantity.
        if (quantity != null && quantity.compareTo(minimumQuantity) < 0)
        {
            disableStakeInput();

            setTextValue(stakeInputField, NumberUtils.instance.stringFromNumber(quantity, orderTicket
                    .getQuantityNumberOfDecimals()), false);
            ViewHelper.setTextValue(amount, NumberUtils.instance.amountFromNumber(quantity, orderTicket
                    .getAmountNumberOfDecimals(), false));
        }
        else
        {
            String quantityString = NumberUtils.instance.stringFromNumber(orderTicket.getQuantity(),
                    orderTicket.getQuantityNumberOfDecimals(),
                    true);
            String amountString = NumberUtils.instance.stringFromNumber(orderTicket.getRevaluatedAmount(),
                    orderTicket.getAmountNumberOfDecimals(),
                    false);

            setTextValue(stakeInputField, quantityString, false);
            ViewHelper.setTextValue(amount, amountString);
        }
    }

    @Override
    protected void directionUpdated()
    {
        // Only BUY and SELL recolour the headings; any other direction keeps the previous colours
        // but is still passed to the button.
        switch (direction)
        {
            case BUY:
                stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                amountHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                break;
            case SELL:
                stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                amountHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                break;
        }
        mlseButton.setDirection(direction);
    }

    /**
     * Called from the below-minimum path in orderTicketUpdated; nothing in this class sets the
     * field enabled again.
     */
    protected void disableStakeInput()
    {
        stakeInputField.setEnabled(false);
        stakeInputField.setBackgroundResource(R.drawable.blank);
        stakeInputField.setTextColor(getResources().getColor(R.color.C3));
    }

    /**
     * Called from initNewControl after the base initialisation, so subclasses can read the ticket
     * when labelling the stake and amount headings.
     */
    protected abstract void setStakeAmountHeadings(final IOrderTicketModel ticket);

    /**
     * This row ignores order-type changes and level 2 visibility changes.
     */
    @Override public void orderTypeUpdated()
    {
        // not needed;
    }

    @Override public void level2VisibilityChanged(final int visibility)
    {
        // not needed
    }
}
