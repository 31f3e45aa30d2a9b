/*
 * Base row of an order ticket: it listens to the ticket model, mirrors the model's direction,
 * parent order type and quantity state into hooks that subclasses implement, and turns model
 * validation keys into localized error text on edit fields. Only the first orderTicketUpdated call
 * initialises the row, through initNewControl, which registers it as a model listener and stores
 * the ticket. Later calls read that stored ticket, so newTicketPriceChanged and
 * orderTicketChangedEvent expect orderTicketUpdated to have run first. The row also keeps an
 * expansion flag and an optional listener, with an empty visual hook that subclasses can fill.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.base.MLString;
import com.bralatro.android.controls.orderticket.RowExpansionListener;
import com.bralatro.android.fragments.ticket.OrderBaseFragmentNative;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.validators.ValidationParameter;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for order ticket rows
 */
public abstract class BaseOrderTicketRowControl extends RelativeLayout implements OrderTicketModelListener, IBaseOrderTicketRowControl
{
    /**
     * Current trade direction; setDirection only changes it while the row is not locked.
     */
    public Direction direction;
    /**
     * Flipped before initNewControl runs, so only the first orderTicketUpdated call initialises
     * the row.
     */
    protected volatile boolean inited = false;
    /**
     * Once setAndLockDirection sets this, setDirection ignores every later change; nothing in this
     * class clears it.
     */
    private boolean directionLocked = false;
    /**
     * Last order type derived from the ticket's parent order state; it starts null, so the first
     * orderTicketUpdated always differs from it and fires orderTypeUpdated.
     */
    protected OrderType orderType;

    private boolean isExpanded = true;
    private RowExpansionListener expansionListener;

    /**
     * Maps the model's validation message keys to localized messages; a key with no entry yields
     * null, and updateValidation then leaves the field's current error as it is.
     */
    private Map<String, MLString> validationKeyMap = new HashMap<>();

    public BaseOrderTicketRowControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        validationKeyMap.put("takeProfitBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);
        validationKeyMap.put("stopLossBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);
        validationKeyMap.put("stopLossAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("guaranteedStopLossNotAvailable", StringLiterals.instance.ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED);
        validationKeyMap.put("takeProfitAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("stopLossAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("stopLossAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("takeProfitAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("takeProfitOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("limitPriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("limitPriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("stopEntryPriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("stopEntryPriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("marketBoundaryAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT);
        validationKeyMap.put("marketBoundaryAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT);
        validationKeyMap.put("stopEntryBoundaryAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("stopEntryBoundaryAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        // Both of these keys fall back to the generic unknown-validation message.
        validationKeyMap.put("maxPositionsExceeded", StringLiterals.instance.ORDER_TICKET_VALIDATION_UNKNOW);
        validationKeyMap.put("priceWithinDistance", StringLiterals.instance.ORDER_TICKET_VALIDATION_UNKNOW);

        // Keys are case-sensitive, so these capitalised boundary keys are separate entries from
        // the market and stop-entry boundary keys above.
        validationKeyMap.put("boundaryNotSet", StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_NOT_SET);
        validationKeyMap.put("BoundaryAtOrBelow",StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT);
        validationKeyMap.put("BoundaryAtOrAbove",StringLiterals.instance.ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT);

        validationKeyMap.put("TargetPriceZero", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("TargetPriceAtOrAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT);
        validationKeyMap.put("TargetPriceAtOrBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT);
        validationKeyMap.put("TargetPriceAbove", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);
        validationKeyMap.put("TargetPriceBelow", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_BELOW);
        validationKeyMap.put("TargetPriceZero", StringLiterals.instance.ORDER_TICKET_VALIDATION_PRICE_ABOVE);

        // Overrides the field initialiser, so rows start collapsed.
        isExpanded = false;
    }

    /**
     * Sets the direction of the controller
     * @param direction
     */
    public void setDirection(Direction direction)
    {
        // Calls directionUpdated only on a real change. The field starts null, so the first
        // non-null direction always passes. A null argument would throw on equals.
        if (!direction.equals(this.direction) && !directionLocked)
        {
            this.direction = direction;
            directionUpdated();
        }
    }

    /**
     * Sets and locks direction - Disables changing on rows that follow single direction
     * @param direction
     */
    public void setAndLockDirection(Direction direction){
        // Bypasses both the lock and the change check, so directionUpdated fires even when the
        // direction is unchanged.
        directionLocked = true;
        this.direction = direction;
        directionUpdated();
    }

    /**
     * Set in initNewControl from getControlTicket, so a subclass override can make it a different
     * model from the one the row registered on.
     */
    private IOrderTicketModel newTicket;

    /**
     * The order ticket model
     */
    public IOrderTicketModel getNewTicket()
    {
        return newTicket;
    }

    protected abstract void directionUpdated();

    /**
     * Registers this control on the model, takes over its direction and enables the fields when a quantity is set
     *
     * @param newTicket
     */
    protected void initNewControl(IOrderTicketModel newTicket)
    {
        // Listens on the model that was passed in, but stores whatever getControlTicket returns.
        newTicket.addOrderTicketModelListener(this);
        this.newTicket = getControlTicket(newTicket);

        if(this.newTicket.getDirection() != null) setDirection(Direction.valueOf(this.newTicket.getDirection().name()));

        // A null quantity disables the fields; any non-null quantity, including zero, enables
        // them.
        setViewsEnabled(this.newTicket.getQuantity() != null);
    }

    protected IOrderTicketModel getControlTicket(IOrderTicketModel newTicket)
    {
        return newTicket;
    }


    /**
     * Reads the stored ticket rather than the argument.
     */
    public void newTicketPriceChanged(IOrderTicketModel newTicket)
    {
        if(this.newTicket.getDirection() != null)
            setDirection(Direction.valueOf(this.newTicket.getDirection().name()));
        System.out.println("newTicketPriceChanged");
    }

    /**
     * Sets the direction, then the order type, then the enabled state, each only when it changed;
     * after the first call the argument is ignored and the stored ticket is read.
     */
    public void orderTicketUpdated(IOrderTicketModel newTicket) {
        if (!inited) {
            inited = true;
            initNewControl(newTicket);
        }

        if (this.newTicket.getDirection() != null)
            setDirection(this.newTicket.getDirection());

        // Any parent state other than the three handled here maps to OrderTypeUnknown.
        OrderType orderType = OrderType.OrderTypeUnknown;
        switch (this.newTicket.getParentOrderState()) {
            case MARKET:
                orderType = OrderType.OrderTypeMarket;
                break;
            case LIMIT:
                orderType = OrderType.OrderTypeLimit;
                break;
            case STOP_ENTRY:
                orderType = OrderType.OrderTypeStopEntry;
                break;
            default:
                break;

        }

        // For example, if the state moves from LIMIT to MARKET, orderTypeUpdated runs once;
        // repeated MARKET updates do not call it again.
        if (this.orderType != orderType) {
            this.orderType = orderType;
            orderTypeUpdated();
        }

        boolean viewsEnabled = this.newTicket.getQuantity() != null;

        if (this.getViewsEnabled() != viewsEnabled)
            setViewsEnabled(viewsEnabled);
    }



    /**
     * Only the first validation for the given name is shown. Each parameter is formatted with the
     * ticket's price decimals; no validations clears the field's error.
     */
    protected void updateValidation(CMCEditText editText, String customValidationName, IOrderTicketModel ticket) {
        List<Validation> validations = ticket.getValidationsFor(customValidationName);
        if (!validations.isEmpty()) {
            Validation validation = validations.get(0);
            MLString message = validationKeyMap.get(validation.validationMessageKey);

            List<String> parameters = new ArrayList<String>();
            for (ValidationParameter parameter : validation.validationMessageParameters) {
                BigDecimal value = parameter.getValueBigDecimal();
                parameters.add(NumberUtils.instance.stringFromNumber(value, ticket.getPriceNumberOfDecimals().intValue()));
            }

            // With parameters, they fill the message. With no parameters but placeholder tokens,
            // each token gets "0"; for example, a two-token message is formatted with ("0", "0").
            // A message with no tokens is shown as it is.
            if (message != null && !parameters.isEmpty())
                setErrorValue(editText, message.format(parameters.toArray()));
            else if (message != null && message.getTokenCount() > 0) {
                Object[] defaults = new Object[message.getTokenCount()];
                for (int i = 0; i < defaults.length; i++)
                    defaults[i] = "0";

                setErrorValue(editText, message.format(defaults));
            } else if (message != null) {
                setErrorValue(editText, message.toString());
            }

        } else {
            setErrorValue(editText, null);
        }
    }


    /**
     * Only records the flag here; setViewEnabledState does the visual change on a single view.
     */
    private boolean viewsEnabled;

    /**
     * Is the control in state of accepting updates to the fields
     *
     * @param viewsEnabled
     */
    public void setViewsEnabled(boolean viewsEnabled)
    {
        this.viewsEnabled = viewsEnabled;
    }

    public boolean getViewsEnabled()
    {
        return viewsEnabled;
    }

    /**
     * A zero-duration animator sets the alpha straight away: 1.0 when enabled, 0.4 when disabled.
     * Views already in the requested state are left untouched.
     */
    protected void setViewEnabledState(View element, boolean enabled)
    {
        if (element.isEnabled() != enabled)
        {
            ObjectAnimator fade = ObjectAnimator.ofFloat(element, "alpha", enabled ? 1.0f : 0.4f);
            fade.setDuration(0);
            fade.start();
            element.setEnabled(enabled);
        }
    }

    protected void setViewToVisibility(View element, int visibility)
    {
        if (element.getVisibility() != visibility)
            element.setVisibility(visibility);
    }

    /**
     * Leaves a focused field alone unless override is set, and only writes when the text differs.
     *
     * @param element
     * @param value
     * @param override
     */
    protected void setTextValue(EditText element, String value, boolean override)
    {
        // A focused field is not overwritten by model updates unless override is true, so the
        // user's typing is kept.
        if (override || !element.hasFocus())
        {
            Editable editable = element.getText();

            // Null is written as empty text, so a field showing "" counts as equal and is not
            // rewritten.
            if (value == null)
                value = "";

            if (editable == null)
            {
                ViewHelper.setTextValue(element, value);
            }
            else
            {
                String textValue = editable.toString();
                if (!textValue.equals(value))
                {
                    ViewHelper.setTextValue(element, value);
                }
            }
        }
    }

    /**
     * Hidden fields are skipped and keep whatever message they already had.
     */
    protected void setErrorValue(CMCEditText editText, String message)
    {
        if (editText.getVisibility() != View.VISIBLE)
            return;

        String error = editText.getValidationMessage();

        // Clearing is done only when a message exists, and setting only when the text differs, so
        // repeated updates cause no redraw.
        if (message == null)
        {
            if (error != null)
                editText.clearValidationMessage();
        }
        else if (!message.equals(error))
            editText.setValidationMessage(message);
    }

    /**
     * Unlike the EditText version, this writes whatever the focus, because a TextView takes no
     * input.
     */
    protected void setTextValue(TextView element, String value)
    {
        {
            CharSequence text = element.getText();

            if (value == null)
                value = "";

            if (text == null)
            {
                ViewHelper.setTextValue(element, value);
            }
            else
            {
                if (!text.equals(value))
                {
                    ViewHelper.setTextValue(element, value);
                }
            }
        }
    }

    public OrderBaseFragmentNative getTicketFragment()
    {
        return ticketFragment;
    }

    public void setTicketFragment(OrderBaseFragmentNative ticketFragment) {
        this.ticketFragment = ticketFragment;
    }

    /**
     * With no fragment attached, updates count as enabled.
     */
    protected boolean areUpdatesEnabled()
    {
        if (ticketFragment != null)
            return ticketFragment.areUpdatesEnabled();
        else
            return true;
    }

    protected OrderBaseFragmentNative ticketFragment;

    /**
     * Ignores the event's model and re-runs orderTicketUpdated with the stored ticket, which is
     * null until the first orderTicketUpdated has run.
     */
    public void orderTicketChangedEvent(BaseOrderModel newTicket)
    {
        this.orderTicketUpdated(getNewTicket());
    }

    public abstract void orderTypeUpdated();
    public abstract void level2VisibilityChanged(int detailLevel);

    @Override
    public View getView() {
        return this;
    }

    /**
     * Rows do not support expansion unless a subclass overrides this.
     */
    @Override
    public boolean rowSupportsExpansion() {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Changes state without notifying the listener.
        this.setExpanded(expanded, false);
    }

    @Override
    public void setExpanded(boolean expanded, boolean notifyListener) {
        // Stores the flag and applies the view state before notifying, so the listener sees the
        // row already updated.
        this.isExpanded = expanded;
        this.setViewToExpansionState();
        if(notifyListener && this.expansionListener != null) {
            this.expansionListener.rowDidChangeExpansionState(this, this.isExpanded);
        }
    }

    @Override
    public void toggleExpanded(boolean notifyListener) {
        this.setExpanded(!isExpanded, notifyListener);
    }

    @Override
    public void setExpansionListener(RowExpansionListener rowExpansionListener) {
        this.expansionListener = rowExpansionListener;
    }

    /**
     * Empty by default; subclasses override it to show or hide content for the current isExpanded
     * value.
     */
    protected void setViewToExpansionState(){

    }

    protected void applyCommaHack(EditText editText){
        CMCDigitsKeyListener.applyCommaHack(editText);
    }
}
