/*
 * Drives the order-details section of an order ticket screen. It inflates the section layout and
 * shows either a limit-price row or a stop-entry row with an optional boundary price and
 * triggering side, plus stake, amount, expiry and forward roll type. User input flows into the
 * shared ticket from getNewTicket(): price fields commit their parsed text when they lose focus,
 * and the trigger, boundary and roll buttons change the ticket directly. Ticket changes come back
 * through orderTicketUpdated, which redraws the fields. The cached boundaryOn and m_expiryType
 * values let it skip redraws and tip animations when nothing changed.
 */
package com.bralatro.android.controls.orderticket;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;

public abstract class AbstractOrderTicketOrderDetailsControl extends BaseOrderTicketRowControl
{
    /** BOUNDARY VISIBILITY STATE **/
    private boolean boundaryOn = false;
    /**
     * Last forward expiry type drawn by updateRollType. It stays null until the first call, so
     * that first call always shows the tip and sets the button background.
     */
    protected ForwardExpiryType m_expiryType = null;

    private final Button rollTypeButton;
    private final TextView rollTypeTip;

    protected TextView stakeHeadingLabel;
    protected TextView amountHeadingLabel;

    protected TextView stake;
    protected TextView amount;

    /**
     * Shows the ticket's parent order state. initNewControl disables it, so the user cannot change
     * it here.
     */
    private MarketLimitSECycleButton mlseButton;

    private final TextView limitLabel;
    protected final CMCEditText limitInputField;

    private final TextView seLabel;
    private final TextView seBoundaryLabel;
    private final TriggerSideButtonControl seTriggerButton;
    private final BoundaryButton seBoundaryToggleButton;
    protected final CMCEditText seInputField;
    protected final CMCEditText seBoundaryInput;

    private final TextView triggerSideTip;

    private final Button calendarButton;

    private final Button orderCancelButton;

    /**
     * Only one of limitSection and seSection is shown at a time, chosen in orderTypeUpdated from
     * the ticket's parent order state.
     */
    private final View limitSection;
    private final View seSection;
    private final View seBoundarySection;

    /**
     * Factory that picks the spread-bet subclass when the build config's trading type is spread
     * bet, and the CFD subclass otherwise. Callers get the right stake and amount headings without
     * knowing which build they run in.
     */
    public static AbstractOrderTicketOrderDetailsControl create(Context context, AttributeSet attrs)
    {
        if(BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet())
        {
            return new OrderTicketOrderDetailsControlSB(context,attrs);
        }
        else
        {
            return new OrderTicketOrderDetailsControlCFD(context,attrs);
        }
    }

    public AbstractOrderTicketOrderDetailsControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Inflates into this view itself, so every findViewById below searches the inflated
        // section; those lookups must follow this call.
        LayoutInflater.from(context).inflate(R.layout.order_ticket_order_details_section, this);

        rollTypeButton = (Button) findViewById(R.id.order_ticket_order_details_roll_type_button);
        rollTypeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the ticket through the library state machine rather than getNewTicket().
                // The view is not touched here; the new background and tip appear when
                // orderTicketUpdated later calls updateRollType.
                IAdvancedOrderTicketModel ticket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
                // Flips between AUTO_ROLL and CASH_SETTLE. Any other expiry type is left
                // unchanged, so the click does nothing for it.
                if(ticket.getForwardExpiryType().equals(ForwardExpiryType.AUTO_ROLL))
                {
                    ticket.setForwardExpiryType(ForwardExpiryType.CASH_SETTLE);
                }
                else if(ticket.getForwardExpiryType().equals(ForwardExpiryType.CASH_SETTLE))
                {
                    ticket.setForwardExpiryType(ForwardExpiryType.AUTO_ROLL);
                }
            }
        });

        // Hidden until initNewControl learns whether the product has forward expiry.
        rollTypeButton.setVisibility(View.GONE);

        rollTypeTip = (TextView) findViewById(R.id.order_ticket_order_details_roll_type_tip);
        ViewHelper.setTextValue(rollTypeTip, "");
        rollTypeTip.setVisibility(View.GONE);

        stakeHeadingLabel = (TextView) findViewById(R.id.order_ticket_order_details_stake_value_heading);
        amountHeadingLabel = (TextView) findViewById(R.id.order_ticket_order_details_amount_input_heading);

        stake = (TextView) findViewById(R.id.order_ticket_order_details_stake_value);
        ViewHelper.setTextValue(stake, "");

        amount = (TextView) findViewById(R.id.order_ticket_order_details_amount_value);
        ViewHelper.setTextValue(amount, "");

        mlseButton = (MarketLimitSECycleButton) findViewById(R.id.mlse_cycle_view);

        limitLabel = (TextView) findViewById(R.id.order_ticket_limit_label);
        ViewHelper.setTextValue(limitLabel, StringLiterals.instance.TICKET_PRICE_LIMIT_PRICE.toString());

        limitInputField = (CMCEditText) findViewById(R.id.order_ticket_limit_input);
        limitInputField.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Clearing focus on Done fires the focus listener below, which commits the typed
                // price to the ticket. The keyboard is then hidden explicitly. Returning false
                // leaves the event unconsumed for the default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    limitInputField.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(limitInputField.getWindowToken(), 0);
                }

                return false;
            }
        });

        limitInputField.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Text is committed only when focus leaves the field while the ticket is a limit
                // order. In any other state the typed text never reaches the ticket price.
                if (!hasFocus && getNewTicket().getParentOrderState() == ParentOrderState.LIMIT)
                {
                    BigDecimal ticketPrice = NumberUtils.instance.bigDecimalFromString(limitInputField.getText().toString());
                    getNewTicket().setTicketPrice(ticketPrice);
                }
                else if (hasFocus && getNewTicket().getParentOrderState() == ParentOrderState.LIMIT && limitInputField.hasValidationError())
                {
                    limitInputField.displayValidationMessage();
                }
            }
        });

        seLabel = (TextView) findViewById(R.id.order_ticket_se_label);
        ViewHelper.setTextValue(seLabel, StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString());

        seBoundaryLabel = (TextView) findViewById(R.id.order_ticket_se_boundary_label);
        ViewHelper.setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY.toString());

        seTriggerButton = (TriggerSideButtonControl) findViewById(R.id.order_ticket_se_trigger_button);
        seTriggerButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button works out the next side itself. The ticket is then given that side,
                // and fetchChanges=true forces updateTriggerState to redraw and show the tooltip
                // even though the button state already matches.
                TriggeringSide triggeringSide = seTriggerButton.cycleToNextTiggeringSide();
                getNewTicket().setTriggeringSide(triggeringSide);
                updateTriggerState(getNewTicket(), true);
            }
        });

        seBoundaryToggleButton = (BoundaryButton) findViewById(R.id.order_ticket_se_boundary_toggle);
        seBoundaryToggleButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the boundary by the ticket's boundary base: NONE adds one, any other
                // base removes it. The label and input visibility follow later through
                // setBoundaryOn in orderTicketUpdated.
                if(getNewTicket().getBoundaryBase().equals(BoundaryBase.NONE))
                {
                    getNewTicket().addBoundary();
                }
                else
                {
                    getNewTicket().removeBoundary();
                }
            }
        });

        seInputField = (CMCEditText) findViewById(R.id.order_ticket_se_input);
        seInputField.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    seInputField.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(seInputField.getWindowToken(), 0);
                }

                return false;
            }
        });

        seInputField.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Same pattern as the limit field, but the text commits only in STOP_ENTRY state.
                // It still sets the ticket price, so both fields write the same ticket value.
                if(!hasFocus && getNewTicket().getParentOrderState() == ParentOrderState.STOP_ENTRY)
                {
                    BigDecimal ticketPrice = NumberUtils.instance.bigDecimalFromString(seInputField.getText().toString());
                    getNewTicket().setTicketPrice(ticketPrice);
                }
                else if(hasFocus && getNewTicket().getParentOrderState() == ParentOrderState.STOP_ENTRY && seInputField.hasValidationError())
                {
                    seInputField.displayValidationMessage();
                }
            }
        });

        seBoundaryInput = (CMCEditText) findViewById(R.id.order_ticket_se_boundary_input);
        seBoundaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    seBoundaryInput.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(seBoundaryInput.getWindowToken(), 0);
                }

                return false;
            }
        });

        seBoundaryInput.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Commits the boundary price rather than the ticket price, and only while the
                // ticket is a stop-entry order.
                if(!hasFocus && getNewTicket().getParentOrderState().equals(ParentOrderState.STOP_ENTRY))
                {
                    BigDecimal boundaryPrice = NumberUtils.instance.bigDecimalFromString(seBoundaryInput.getText().toString());
                    getNewTicket().setBoundaryPrice(boundaryPrice);
                }
                else if(hasFocus && getNewTicket().getParentOrderState() == ParentOrderState.STOP_ENTRY && seBoundaryInput.hasValidationError())
                {
                    seBoundaryInput.displayValidationMessage();
                }
            }
        });

        triggerSideTip = (TextView) findViewById(R.id.order_ticket_trigger_message);
        // The trigger tip starts hidden and is shown briefly each time updateTriggerState reports
        // a side change.
        triggerSideTip.setVisibility(View.GONE);

        calendarButton = (Button) findViewById(R.id.order_ticket_order_details_calendar_button);

        orderCancelButton = (Button) findViewById(R.id.order_ticket_order_cancel_button);
        ViewHelper.setTextValue(orderCancelButton, StringLiterals.instance.CLOSE_ORDER.toString());

        limitSection = findViewById(R.id.order_ticket_order_details_limit_section);
        seSection = findViewById(R.id.order_ticket_order_details_se_section);
        seBoundarySection = findViewById(R.id.order_ticket_se_boundary_section);
    }

    @Override
    protected void directionUpdated()
    {
        // Colours the direction-dependent labels: BUY uses C13 and SELL uses C16. For any other
        // direction the colours are left as they were, but the direction is still passed on to the
        // two buttons below.
        switch(direction)
        {
        case BUY:
            stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
            amountHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
            limitLabel.setTextColor(getResources().getColor(R.color.C13));
            seLabel.setTextColor(getResources().getColor(R.color.C13));
            seBoundaryLabel.setTextColor(getResources().getColor(R.color.C13));
            break;
        case SELL:
            stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
            amountHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
            limitLabel.setTextColor(getResources().getColor(R.color.C16));
            seLabel.setTextColor(getResources().getColor(R.color.C16));
            seBoundaryLabel.setTextColor(getResources().getColor(R.color.C16));
            break;
        default:
            break;

        }

        mlseButton.setDirection(direction);
        seBoundaryToggleButton.setDirection(direction);
    }

    @Override
    public void orderTypeUpdated()
    {
        IOrderTicketModel ticket = getNewTicket();

        // The cycle button is kept in step with the ticket before the sections switch.
        mlseButton.setCurrentCycle(ticket.getParentOrderState());

        // Any parent order state other than LIMIT or STOP_ENTRY leaves both sections as they were.
        // Switching between the two also hides a trigger tip left over from an earlier change.
        switch (ticket.getParentOrderState())
        {
        case LIMIT:
            limitSection.setVisibility(View.VISIBLE);
            seSection.setVisibility(View.GONE);
            triggerSideTip.setVisibility(View.GONE);
            break;
        case STOP_ENTRY:
            limitSection.setVisibility(View.GONE);
            seSection.setVisibility(View.VISIBLE);
            triggerSideTip.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    @Override
    protected void initNewControl(IOrderTicketModel ticket)
    {
        // The superclass runs first so the base row state is in place before this section reads
        // the ticket.
        super.initNewControl(ticket);
        // Only the order states the ticket allows are offered, and the button is disabled right
        // after, so it only displays the state.
        mlseButton.setAllowedValues(ticket.getValidParentOrderStates());
        setViewEnabledState(mlseButton, false);

        setStakeAmountHeadings(ticket);

        // The boundary section exists only for tickets with boundaries enabled. Here the toggle
        // counts as on only when the base is PRICE, and fetchChanges=true forces a redraw whatever
        // the cached value was.
        if (!ticket.isBoundaryEnabled())
        {
            seBoundarySection.setVisibility(View.GONE);
        }
        else
        {
            seBoundarySection.setVisibility(View.VISIBLE);
            setBoundaryOn(ticket.getBoundaryBase().equals(BoundaryBase.PRICE), true);
        }

        // Also refreshes the section's stake and amount text, so it is correct before the first
        // orderTicketUpdated call.
        updateTriggerVisibility(ticket, false);
        rollTypeButton.setVisibility(ticket.getProductProvider().isForwardExpiry() ? View.VISIBLE : View.GONE);

        // Stake uses the ticket's quantity precision, for example 2 decimals, and amount uses the
        // amount precision. The two differ in the last argument passed to stringFromNumber.
        String stakeString = NumberUtils.instance.stringFromNumber(ticket.getQuantity(), ticket.getQuantityNumberOfDecimals(), true);
        String amountString = NumberUtils.instance.stringFromNumber(ticket.getRevaluatedAmount(),
                ticket.getAmountNumberOfDecimals(), false);

        ViewHelper.setTextValue(stake, stakeString);
        ViewHelper.setTextValue(amount, amountString);

    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel ticket)
    {
        // While updates are disabled, ticket changes are ignored entirely, including the
        // superclass handling.
        if(!areUpdatesEnabled())
        {
            return;
        }

        super.orderTicketUpdated(ticket);

        // Unlike initNewControl, any base other than NONE counts as on here. fetchChanges=false
        // lets setBoundaryOn skip the redraw when the state is unchanged.
        if(ticket.isBoundaryEnabled() == true)
            setBoundaryOn(!ticket.getBoundaryBase().equals(BoundaryBase.NONE), false);

        updateTriggerVisibility(ticket, false);

        // A NONE side skips the trigger redraw, so the button keeps whatever side it last showed.
        if(!ticket.getTriggeringSide().equals(TriggeringSide.NONE))
        {
            updateTriggerState(ticket, false);
        }

        // Roll type is tracked only for forward-expiry products; for others rollTypeButton stays
        // hidden from initNewControl.
        if(ticket.getProductProvider().isForwardExpiry())
        {
            updateRollType(ticket, true);
        }

        String stakeString = NumberUtils.instance.stringFromNumber(ticket.getQuantity(), ticket.getQuantityNumberOfDecimals(), true);
        String amountString = NumberUtils.instance.stringFromNumber(ticket.getRevaluatedAmount(),
                ticket.getAmountNumberOfDecimals(), false);

        ViewHelper.setTextValue(stake, stakeString);
        ViewHelper.setTextValue(amount, amountString);

        // A null parent order state skips all price and expiry drawing, but validation below still
        // runs.
        if(ticket.getParentOrderState() != null)
        {
            switch(ticket.getParentOrderState())
            {
            case LIMIT:
                BigDecimal limitPrice = ticket.getTicketPrice();
                // A null price leaves the field's previous text in place rather than clearing it.
                if(limitPrice != null)
                {
                    setTextValue(
                          limitInputField,
                          NumberUtils.instance.stringFromNumber(limitPrice, ticket.getPriceNumberOfDecimals()),
                          false);
                }

                // A null expiry date shows the good-till-cancelled text. Otherwise the date is
                // shown in short-year form.
                ViewHelper.setTextValue(calendarButton, (ticket.getExpiryDate() == null)
                      ? StringLiterals.instance.ORDER_GTC.toString()
                      : DateTimeUtils.getDateShortYearString(ticket.getExpiryDate()));
                break;
            case STOP_ENTRY:
                BigDecimal sePrice = ticket.getTicketPrice();
                if (sePrice != null)
                {
                    Log.i("", "UPDATING SE PRICE: " + NumberUtils.instance.stringFromNumber(sePrice, ticket.getPriceNumberOfDecimals()));
                    setTextValue(
                          seInputField,
                          NumberUtils.instance.stringFromNumber(sePrice, ticket.getPriceNumberOfDecimals()),
                          false);
                }

                // Boundary text is written only when a boundary exists. A null boundary price is
                // passed on as a null string.
                if (!ticket.getBoundaryBase().equals(BoundaryBase.NONE))
                {
                    BigDecimal sparePrice = ticket.getBoundaryPrice();
                    String priceString = (sparePrice != null) ? NumberUtils.instance.stringFromNumber(sparePrice, ticket.getPriceNumberOfDecimals()) : null;

                    setTextValue(seBoundaryInput, priceString, false);
                }

                ViewHelper.setTextValue(calendarButton, (ticket.getExpiryDate() == null)
                      ? StringLiterals.instance.ORDER_GTC.toString()
                      : DateTimeUtils.getDateShortYearString(ticket.getExpiryDate()));
                break;
            default:
                break;
            }
        }

        // All three fields are validated on every update, whichever order state is active; the
        // keys name the ticket field each input maps to.
        updateValidation(limitInputField, "limitPrice", ticket);
        updateValidation(seInputField, "stopEntryPrice", ticket);
        updateValidation(seBoundaryInput, "boundaryPrice", ticket);
    }

    /**
     * Level 2 visibility changes do not affect this section.
     */
    @Override
    public void level2VisibilityChanged(int visibility)
    {
    }

    /**
     * Centres the stop-entry label across the full parent width, with a top margin of 5 pixels.
     */
    private void centerSELabel()
    {
        seLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 0);

        seLabel.setLayoutParams(params);
    }

    public boolean isBoundaryOn()
    {
        return boundaryOn;
    }

    /**
     * Redraws only when forced by fetchChanges or when the state really changes. For example, two
     * calls in a row with true and fetchChanges false redraw once. The label text, boundary input
     * visibility and toggle button always change together, so they cannot drift apart.
     */
    public void setBoundaryOn(boolean boundaryOn, boolean fetchChanges)
    {
        if(fetchChanges || this.boundaryOn != boundaryOn)
        {
            this.boundaryOn = boundaryOn;

            if(boundaryOn)
            {
                ViewHelper.setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());

                seBoundaryInput.setVisibility(View.VISIBLE);
            }
            else
            {
                ViewHelper.setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY.toString());

                seBoundaryInput.setVisibility(View.GONE);
            }

            seBoundaryToggleButton.setBoundaryOn(boundaryOn);
        }
    }

    /**
     * Visibility follows only the ticket's isTriggeringSideVisible flag.
     */
    private void updateTriggerVisibility(IOrderTicketModel ticket, boolean fetchChanges)
    {
        if(ticket.isTriggeringSideVisible())
        {
            setViewToVisibility(seTriggerButton, View.VISIBLE);
        }
        else
        {
            setViewToVisibility(seTriggerButton, View.GONE);
        }
    }

    public void updateTriggerState(IOrderTicketModel ticket, boolean fetchChanges)
    {
        TriggeringSide newTriggerSide = ticket.getTriggeringSide();
        // sideChanged is true only when the button already held a side that differs from the
        // ticket's. For example, button BID and ticket ASK give true, while a first call with a
        // null button state gives false, so no tip shows on first display.
        boolean sideChanged = seTriggerButton.getState() != null && seTriggerButton.getState() != newTriggerSide;

        // The button is updated when forced, when it has no state yet, or when its side differs. A
        // matching side is not set again.
        if(fetchChanges || seTriggerButton.getState() == null || !seTriggerButton.getState().equals(newTriggerSide))
        {
            seTriggerButton.setState(newTriggerSide);
        }

        //trigger message
        if (fetchChanges || sideChanged)
        {
            // BID shows the trigger-on-sell tip, ASK the trigger-on-buy tip and MID the mid tip.
            // NONE keeps the previous tip text but still runs the animation below.
            switch (newTriggerSide)
            {
            case BID:
                ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_SELL.toString());
                break;
            case ASK:
                ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_BUY.toString());
                break;
            case MID:
                ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_MID.toString());
                break;
            case NONE:
                break;
            default:
                break;
            }

            // The tip is made visible and then faded from full to zero alpha over 1000 ms. Its
            // visibility stays VISIBLE, so it remains in the layout while transparent.
            triggerSideTip.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(triggerSideTip, "alpha", 1.0f, 0.0f);
            anim.setDuration(1000);
            anim.start();

            seTriggerButton.setState(newTriggerSide);
        }
    }

    private void updateRollType(IOrderTicketModel ticket, boolean fetchChanges)
    {
        ForwardExpiryType newExpiryType = ticket.getForwardExpiryType();

        // The tip shows only when the expiry type differs from the last one drawn. Repeated
        // updates with the same type, for example AUTO_ROLL twice, fade it in only once.
        if (newExpiryType != m_expiryType)
        {
            switch (newExpiryType)
            {
            case AUTO_ROLL:
                ViewHelper.setTextValue(rollTypeTip, StringLiterals.instance.TOOLTIP_AUTOROLL.toString());
                break;
            case CASH_SETTLE:
                ViewHelper.setTextValue(rollTypeTip, StringLiterals.instance.TOOLTIP_CASH_SETTLE.toString());
                break;
            default:
                break;
            }

            rollTypeTip.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(rollTypeTip, "alpha", 1.0f, 0.0f);
            anim.setDuration(1000);
            anim.start();
        }

        // The new type is cached before drawing, so later updates with the same type skip this
        // block. The background is chosen by the direction at the moment the type changes; a
        // change of direction alone does not redraw it here.
        if (m_expiryType != newExpiryType)
        {
            m_expiryType = newExpiryType;

            switch (newExpiryType)
            {
            case AUTO_ROLL:
                switch(direction)
                {
                case BUY:
                    rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_autoroll_button_buy);
                    break;
                case SELL:
                    rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_autoroll_button_sell);
                    break;
                default:
                    break;
                }

                break;
            case CASH_SETTLE:
                switch(direction)
                {
                case BUY:
                    rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_cashsettle_button_buy);
                    break;
                case SELL:
                    rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_cashsettle_button_sell);
                    break;
                default:
                    break;
                }

                break;
            default:
                break;
            }

            // disable the rollover button once the last rollover time has passed
            if (ticket.getProductProvider().isLastRollOverPassed())
            {
                setViewEnabledState(rollTypeButton, false);
            }
        }
    }

    /**
     * Subclasses fill in the stake and amount heading text. It is called from initNewControl after
     * the superclass setup.
     */
    protected abstract void setStakeAmountHeadings(IOrderTicketModel ticket);
}
