/*
 * Row control on the order ticket that lets the user add, edit and remove a take-profit child
 * order. One inflated layout holds a collapsed "off" view and an expanded "on" view. Tapping the
 * off view asks the ticket to add a take profit, and the turn-off button asks it to remove one.
 * orderTicketUpdated syncs isActive from the ticket's hasTakeProfit, which drives expansion, and
 * then refreshes the inputs from the model. Edits go back to the model only when an input loses
 * focus, and the amount input edits either an account-currency amount or points depending on
 * unitsAmountSwitched.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;

import java.math.BigDecimal;

public class OrderTicketTakeProfitControl extends BaseOrderTicketRowControl {
    protected View onView;
    protected View offView;
    protected Button tpTurnOffButton;
    protected TextView unexpandedLabel;
    protected View unexpandedActionButton;

    protected Button amountToggleButton;

    private TextView amountInputLabel;
    private TextView priceInputLabel;

    private CMCEditText priceInput;
    private CMCEditText amountInput;
    private TextView bottomLabel;

    /**
     * Mirrors whether the ticket has a take profit; the focus, toggle and turn-off handlers act
     * only while it is true, and the add handler only while it is false.
     */
    boolean isActive = false;
    ChildOrderBaseID tpFixPoint = null;
    /**
     * False means the amount input edits the revaluated amount in account currency; true means it
     * edits points. Only toggleAmountInputType flips it.
     */
    private boolean unitsAmountSwitched = false;

    @Override
    protected void directionUpdated() {
    }

    @Override
    public void orderTypeUpdated() {
    }

    public OrderTicketTakeProfitControl(Context context, AttributeSet aSet) {
        super(context, aSet);
        // Views must be wired first, because initFromSettings may call toggleAmountInputType,
        // which touches amountInput.
        this.initViews(context);
        initFromSettings();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_ticket_take_profit, this);

        // The row starts collapsed; updateActiveState later expands it once the ticket has a take
        // profit.
        offView = findViewById(R.id.order_ticket_tp_unexpanded_view);
        offView.setVisibility(View.VISIBLE);
        onView = findViewById(R.id.order_ticket_tp_on_view);
        onView.setVisibility(View.GONE);
        unexpandedActionButton = findViewById(R.id.order_ticket_tp_unexpanded_action_button);
        unexpandedLabel = (TextView) findViewById(R.id.order_ticket_tp_unexpanded_label);
        ViewHelper.setTextValue(unexpandedLabel, StringLiterals.instance.ORDER_TAKE_PROFIT.toString());
        offView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOffViewClick();
            }
        });
        tpTurnOffButton = (Button) findViewById(R.id.order_ticket_tp_toggle_off);
        tpTurnOffButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only asks the ticket to drop the take profit; the row collapses when
                // orderTicketUpdated later sees hasTakeProfit false and calls setActive.
                if (isActive) {
                    getNewTicket().removeTakeProfit();
                    // The keyboard is hidden because the inputs it may be serving sit in the on
                    // view, which goes away on collapse.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(tpTurnOffButton.getWindowToken(), 0);
                }
            }
        });
        priceInputLabel = (TextView) findViewById(R.id.order_ticket_tp_price_input_label);
        ViewHelper.setTextValue(priceInputLabel, StringLiterals.instance.ORDER_TAKE_PROFIT.toString());
        priceInput = (CMCEditText) findViewById(R.id.order_ticket_tp_price_input);
        priceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done clears focus, which fires the focus listener below and commits the typed
                // value; returning false keeps the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    priceInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
                }
                return false;
            }
        });
        priceInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Commits on blur: empty text passes null to setPrice, clearing the price, and any
                // other text is parsed by NumberUtils.
                if ((!hasFocus) && isActive) {
                    BigDecimal newValue;
                    if (priceInput.getText() != null && priceInput.getText().length() > 0) {
                        newValue = NumberUtils.instance.bigDecimalFromString(priceInput.getText().toString());
                    } else {
                        newValue = null;
                    }
                    getNewTicket().getTakeProfit().setPrice(newValue);
                } else if (hasFocus && isActive ) {
                    if (priceInput.hasValidationError()) {
                        priceInput.displayValidationMessage();
                    }
                }
            }
        });
        applyCommaHack(priceInput);
        amountInputLabel = (TextView) findViewById(R.id.order_ticket_tp_right_input_label);
        amountInput = (CMCEditText) findViewById(R.id.order_ticket_tp_right_input);
        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    amountInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                }
                return false;
            }
        });
        amountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ((!hasFocus) && isActive) {
                    BigDecimal newValue = null;
                    if (amountInput.getText() != null && amountInput.getText().length() > 0) {
                        newValue = NumberUtils.instance.bigDecimalFromString(amountInput.getText().toString());
                    }
                    // The current mode decides which field gets the number: amount mode sets the
                    // revaluated amount, points mode sets points.
                    if (isAmountMain(getNewTicket())) {
                        getNewTicket().getTakeProfit().setRevaluatedAmount(newValue);
                    } else {
                        getNewTicket().getTakeProfit().setPoints(newValue);
                    }
                } else if (hasFocus && isActive) {
                    if (amountInput.hasValidationError()) {
                        amountInput.displayValidationMessage();
                    }
                }
            }
        });
        applyCommaHack(amountInput);
        bottomLabel = (TextView) findViewById(R.id.order_ticket_tp_amount_value);
        ViewHelper.setTextValue(bottomLabel, "");
        amountToggleButton = (Button) findViewById(R.id.order_ticket_tp_toggle_amount);
        amountToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isActive) {
                    toggleAmountInputType(true);
                }
            }
        });
    }

    /**
     * Flips the mode and then resets the keyboard type: decimals are allowed only in amount mode,
     * so points accept whole numbers only.
     */
    private void toggleAmountInputType(boolean doUpdateValues) {
        unitsAmountSwitched = !unitsAmountSwitched;
        if (allowDecimalsInAmountInputField()) {
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // applyCommaHack is called again after every setInputType in this class.
        applyCommaHack(amountInput);
        // initFromSettings passes false, so no ticket refresh runs from the constructor.
        if (doUpdateValues) {
            updateValues(getNewTicket(), true);
        }
    }

    private void initFromSettings() {

        // When the saved take-profit distance type setting equals 3, the control starts in points
        // mode by flipping once without refreshing values.
        if (AppModel.instance.settings.order.getTakeProfitDistanceType() == 3) {
            toggleAmountInputType(false);
        }

    }

    @Override
    protected void initNewControl(IOrderTicketModel ticketModel) {
        super.initNewControl(ticketModel);

        IOrderTicketModel ticket = getNewTicket();

        // For products that do not allow a take profit, the whole row is hidden and active-state
        // setup is skipped, so isActive stays false.
        if (!ticket.getProductProvider().isTakeProfitOrderAllowed()) {
            setVisibility(View.GONE);
            return;
        }

        // Assigned directly rather than through setActive, so updateActiveState runs even when the
        // value has not changed; setActive returns early on equal values.
        isActive = ticket.hasTakeProfit();
        this.initialiseActiveState();
    }

    /**
     * OVERRIDE FROM BASE CONTROL
     */

    @Override
    public void orderTicketUpdated(IOrderTicketModel ticket) {
        // While updates are disabled the row ignores ticket changes entirely, including its
        // base-class handling.
        if (!super.areUpdatesEnabled() ) return;

        super.orderTicketUpdated(ticket);

        IOrderTicketModel orderTicket = getNewTicket();

        boolean hasTP = orderTicket.hasTakeProfit();
        // setActive is called only on a real change, so expansion is not reapplied on every ticket
        // update.
        if (hasTP != isActive) {
            this.setActive(hasTP);
        }

        this.updateValues(orderTicket, false);

        // Only the price input is validated here, under the key "takeProfitPrice".
        this.updateValidation(priceInput, "takeProfitPrice", orderTicket);
    }

    /**
     * UPDATE VALUES
     */

    public void updateValues(IOrderTicketModel orderTicket, boolean transition) {

        // Reads the ticket from getNewTicket(); the transition flag is passed on to every
        // setTextValue call.
        IOrderTicketModel ticket = getNewTicket();

        // While either input has focus, model updates do not overwrite text the user is typing;
        // the blur handlers commit it first.
        if (priceInput.hasFocus() || amountInput.hasFocus()) {
            return;
        }

        IChildOrderModel takeProfitOrder = ticket.getTakeProfit();

        // Without a take profit nothing is refreshed, so the inputs keep their last text.
        if (ticket.hasTakeProfit()) {
            BigDecimal price = takeProfitOrder.getPrice();
            BigDecimal points = takeProfitOrder.getPoints();
            BigDecimal valuation = takeProfitOrder.getRevaluatedAmount();

            int decimalsForPrice = ticket.getPriceNumberOfDecimals().intValue();

            String priceStr = NumberUtils.instance.priceFromNumber(price, decimalsForPrice);
            setTextValue(priceInput, priceStr, transition);

            String amountLabel = StringLiterals.instance.TICKET_AMOUNT.toString();
            String pointsLabel = StringLiterals.instance.ORDER_POINTS.toString();
            String pointsStr = NumberUtils.instance.stringFromNumber(points, ticket.getPointsNumberOfDecimals().intValue());

            if (allowDecimalsInAmountInputField()) {
                amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            applyCommaHack(amountInput);

            // In amount mode the input shows the valuation to 2 decimals and the bottom label
            // shows points. In points mode the input shows points and the bottom label shows the
            // valuation as cash in the locale currency.
            if (isAmountMain(getNewTicket())) {
                ViewHelper.setTextValue(amountInputLabel, amountLabel + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");

                String amountStr = NumberUtils.instance.stringFromNumber(valuation, 2);
                setTextValue(amountInput, amountStr, transition);

                setTextValue(bottomLabel, pointsLabel + StringLiterals.instance.COLON_CHAR.toString() + " " + pointsStr);
            } else {
                ViewHelper.setTextValue(amountInputLabel, pointsLabel);

                setTextValue(amountInput, pointsStr, transition);

                String amountStr = NumberUtils.instance.cashFromNumber(valuation, LocaleUtils.instance.getCurrency());
                setTextValue(bottomLabel, amountLabel + StringLiterals.instance.COLON_CHAR.toString() + " " + amountStr);
            }

            ChildOrderBaseID base = takeProfitOrder.getBase();

            // Bold marks the value the take profit is based on: AMOUNT or POINTS bolds the amount
            // input and PRICE bolds the price input. Any other base leaves both inputs plain.
            if ((base == ChildOrderBaseID.AMOUNT) || (base == ChildOrderBaseID.POINTS)) {
                amountInput.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                amountInput.setTypeface(Typeface.DEFAULT);
            }
            if (base == ChildOrderBaseID.PRICE) {
                priceInput.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                priceInput.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * LEVEL 2 VISIBILITY
     */

    @Override
    public void level2VisibilityChanged(int visibility) {
        // This row is hidden while the level 2 view is visible
        boolean visible = (visibility != View.VISIBLE);
        this.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * VIEW ENABLED STATE
     */

    @Override
    public void setViewsEnabled(boolean enabled) {
        super.setViewsEnabled(enabled);

        // The overridden setViewEnabledState sets all inner controls on each call, whatever view
        // is passed.
        setViewEnabledState(this, enabled);
        setViewEnabledState(offView, enabled);
        setViewEnabledState(onView, enabled);
    }

    /**
     * ACTIVE STATE
     */

    public void setActive(boolean active) {
        // Setting the same value again does nothing.
        if (isActive == active) return;

        isActive = active;

        updateActiveState();
    }

    public void initialiseActiveState() {
        this.updateActiveState();
    }

    public void updateActiveState() {
        // The collapsed action button is enabled only while a take profit exists. Below API level
        // 11 (HONEYCOMB) the label visibility and z-order are switched as well, and in every case
        // expansion follows isActive through setExpanded.
        if (isActive) {
            unexpandedActionButton.setEnabled(true);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                unexpandedLabel.setVisibility(View.GONE);
                onView.bringToFront();
            }
        } else {
            unexpandedActionButton.setEnabled(false);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                unexpandedLabel.setVisibility(View.VISIBLE);
                offView.bringToFront();
            }
        }

        setExpanded(isActive);
    }

    public void resignFocus() {
        // Clearing focus fires that input's focus listener, which commits its value to the ticket.
        if (priceInput.hasFocus()) {
            priceInput.clearFocus();
        } else if (amountInput.hasFocus()) {
            amountInput.clearFocus();
        }
    }

    @Override
    public boolean rowSupportsExpansion() {
        return true;
    }

    /**
     * Event Handlers
     */

    public void onOffViewClick() {
        // A take profit is added only when none is active, and a null ticket is ignored. The row
        // expands when the resulting ticket update reaches orderTicketUpdated.
        if (!isActive) {
            IOrderTicketModel ticket = getNewTicket();
            if (ticket != null) {
                ticket.addTakeProfit();
            }
        }
    }

    /**
     * METHODS OVERRIDEN FROM ROW CONTROL
     */

    @Override
    protected void setViewEnabledState(View view, boolean enabled) {
        // Every inner control gets the same enabled state no matter which view is passed in.
        super.setViewEnabledState(view, enabled);

        unexpandedLabel.setEnabled(enabled);

        tpTurnOffButton.setEnabled(enabled);

        priceInput.setEnabled(enabled);
        amountInputLabel.setEnabled(enabled);
        amountInput.setEnabled(enabled);
        amountToggleButton.setEnabled(enabled);
    }

    @Override
    protected void setViewToExpansionState() {
        // Exactly one of the two views is visible: on when expanded, off when collapsed.
        if (isExpanded()) {
            offView.setVisibility(View.GONE);
            onView.setVisibility(View.VISIBLE);
        } else {
            offView.setVisibility(View.VISIBLE);
            onView.setVisibility(View.GONE);
        }
    }

    /**
     * Decimals are allowed exactly when the amount input is in amount mode.
     */
    protected boolean allowDecimalsInAmountInputField() {
        return isAmountMain(getNewTicket());
    }

    /**
     * The result depends only on unitsAmountSwitched, not on the ticket argument.
     */
    public boolean isAmountMain(IOrderTicketModel ticket) {
        return !unitsAmountSwitched;
    }
}
