/*
 * Drives the stop-loss row of an order ticket. A collapsed view adds a stop loss when tapped, and
 * an expanded view holds a price input, an amount-or-points input, a trigger-side button and a
 * cycle button that switches between stop-loss types. Listeners write user edits into the ticket's
 * stop-loss child model when an input loses focus or a button is pressed. orderTicketUpdated reads
 * the ticket back to sync the active state, the warning panel, the turn-off button and the shown
 * values. The flags isActive, unitsAmountSwitched and lastRequestedTriggeringSide carry state
 * between listeners and refreshes, and initNewControl fills the type-to-cycle-index map that
 * updateValues relies on.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.controls.CycleButton;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FeatureAccessLevel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.ValidationHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.standard.helpers.ViewLogicHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardProductProvider;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTicketStopLossControl extends BaseOrderTicketRowControl {
    private static int REGULAR_SL_INDEX = 0;
    private static int TRAILING_SL_INDEX = 1;
    private static int GUARANTEED_SL_INDEX = 2;

    /**
     * Only one of offView and onView is shown at a time; setViewToExpansionState swaps them, and
     * the constructor starts with the collapsed offView visible.
     */
    protected final View offView;
    protected final View onView;
    /**
     * updateWarningState swaps these two sections: the warning section replaces the normal inputs
     * while guaranteed stop-loss validations exist.
     */
    private final View warningStateView;
    private final View normalStateView;

    protected final TextView unexpandedLabel;
    private final TextView warningLabel;

    private final TextView priceInputLabel;
    private final CMCEditText priceInput;

    protected final View unexpandedActionButton;
    private final Button slTurnOffButton;

    private final TextView amountInputLabel;
    private final CMCEditText amountInput;

    private final TextView bottomLabel;
    private final Button amountToggleButton;

    private final TriggerSideButtonControl triggerButton;
    private final TextView triggerSideTip;
    private final CycleButton cycleButton;
    /**
     * Maps each stop-loss type to its position in the cycle button's value list.
     * setupStopLossCycleButton fills it and updateValues reads it; a type with no entry leaves the
     * cycle button's selection unchanged.
     */
    private Map<ChildOrderType, Integer> childTypeToCycleIdx = new HashMap<>();

    /**
     * Mirrors whether the ticket has a stop loss; the listeners check it so that edits are not
     * written to the model while the row is off.
     */
    protected boolean isActive = false;
    /**
     * Caches the last warning state so that updateWarningState only touches views when the state
     * actually changes.
     */
    private boolean isWarningState = false;

    private TriggeringSide currentTriggeringSide = TriggeringSide.NONE;
    /**
     * Keeps the last triggering side update from user input to be able to apply it
     * even if the SL type changed after that and the updated SL model doesn't support it
     */
    private TriggeringSide lastRequestedTriggeringSide = TriggeringSide.NONE;
    ChildOrderBaseID slFixPoint = null;

    /**
     * Inverts the default choice made by isAmountMain. The amount toggle button flips it,
     * cycleStopLoss resets it to false, and the constructor may start it inverted from a stored
     * setting.
     */
    private boolean unitsAmountSwitched = false;
    private boolean isAmountMain = false;

    public OrderTicketStopLossControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this control must come before every findViewById below, because those
        // lookups resolve inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.order_ticket_stop_loss, this);


        offView = findViewById(R.id.order_ticket_sl_unexpanded_view);
        offView.setVisibility(VISIBLE);
        onView = findViewById(R.id.order_ticket_sl_on_view);
        onView.setVisibility(GONE);

        warningStateView = findViewById(R.id.order_ticket_sl_warning_info_section);
        warningStateView.setVisibility(GONE);
        normalStateView = findViewById(R.id.order_ticket_sl_normal_on_section);
        normalStateView.setVisibility(VISIBLE);
        unexpandedActionButton = findViewById(R.id.order_ticket_sl_unexpanded_action_button);

        unexpandedLabel = (TextView) findViewById(R.id.order_ticket_sl_unexpanded_label);
        ViewHelper.setTextValue(unexpandedLabel, StringLiterals.instance.ORDER_STOP_LOSS.toString());
        warningLabel = (TextView) findViewById(R.id.order_ticket_warning_state_info_label);

        // Tapping the collapsed row is routed through the protected onOffViewClick, so a subclass
        // can change what happens without rewiring the listener.
        offView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOffViewClick();
            }
        });

        slTurnOffButton = (Button) findViewById(R.id.order_ticket_sl_toggle_off);
        slTurnOffButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal goes through the ticket model rather than toggling views directly. The
                // soft keyboard is hidden as well, so it does not stay open for inputs that are no
                // longer in use.
                if (isActive) {
                    getNewTicket().removeStopLoss();
                    InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(slTurnOffButton.getWindowToken(), 0);
                }
            }
        });

        priceInputLabel = (TextView) findViewById(R.id.order_ticket_sl_price_input_label);
        ViewHelper.setTextValue(priceInputLabel, StringLiterals.instance.ORDER_STOP_LOSS.toString());
        priceInput = (CMCEditText) findViewById(R.id.order_ticket_sl_price_input);
        priceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On Done, clearing focus fires the focus listener below, which commits the typed
                // price. Returning false leaves the action unconsumed for default handling.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    priceInput.clearFocus();
                    InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
                }
                return false;
            }
        });
        priceInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gotFocus) {
                // Commits the price on blur. Empty text becomes null, which clears the model's
                // price; otherwise the text is parsed by NumberUtils. Nothing is written unless
                // the ticket currently has a stop loss.
                if (!gotFocus && isActive) {
                    BigDecimal priceValue = null;
                    if (priceInput.getText() != null && priceInput.getText().length() > 0) {
                        priceValue = NumberUtils.instance.bigDecimalFromString(priceInput.getText().toString());
                    }
                    if (getNewTicket() != null && getNewTicket().hasStopLoss()) {
                        getNewTicket().getStopLoss().setPrice(priceValue);
                    }
                } else if (gotFocus && isActive && priceInput.hasValidationError()) {
                    priceInput.displayValidationMessage();
                }
            }
        });
        applyCommaHack(priceInput);
        amountInputLabel = (TextView) findViewById(R.id.order_ticket_sl_right_input_label);

        amountInput = (CMCEditText) findViewById(R.id.order_ticket_sl_right_input);
        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Same Done handling as the price input: clearing focus makes the blur listener
                // commit the typed value.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    amountInput.clearFocus();
                    InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                }
                return false;
            }
        });
        amountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gotFocus) {
                // Commits the amount field on blur, with an empty field written as null, just as
                // the price field does.
                if (!gotFocus && isActive) {
                    BigDecimal amountValue = null;
                    if (amountInput.getText() != null && amountInput.getText().length() > 0) {
                        amountValue = NumberUtils.instance.bigDecimalFromString(amountInput.getText().toString());
                    }
                    if (getNewTicket() != null && getNewTicket().hasStopLoss()) {
                        // The same field feeds two model properties, chosen by isAmountMain at
                        // blur time. For example, with a regular stop loss and no toggle, the
                        // typed value is stored as the revaluated amount; with a trailing stop
                        // loss and no toggle, it is stored as points.
                        if (isAmountMain(getNewTicket())) {
                            getNewTicket().getStopLoss().setRevaluatedAmount(amountValue);
                        } else {
                            getNewTicket().getStopLoss().setPoints(amountValue);
                        }
                    }
                } else if (gotFocus && isActive && amountInput.hasValidationError()) {
                    amountInput.displayValidationMessage();
                }
            }
        });
        applyCommaHack(amountInput);

        bottomLabel = (TextView) findViewById(R.id.order_ticket_sl_amount_value);
        ViewHelper.setTextValue(bottomLabel, "");

        amountToggleButton = (Button) findViewById(R.id.order_ticket_sl_toggle_amount);
        amountToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isActive) {
                    // Flipping the flag swaps which of amount and points sits in the editable
                    // field. updateUnitsAmount then redraws the labels immediately from the
                    // current model values.
                    unitsAmountSwitched = !unitsAmountSwitched;
                    updateUnitsAmount(getNewTicket(), true);
                    applyCommaHack(amountInput);
                }
            }
        });
        triggerButton = (TriggerSideButtonControl) findViewById(R.id.order_ticket_sl_trigger_button);
        triggerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button picks the next side itself and the model is updated to match. The
                // side is also kept in lastRequestedTriggeringSide so that cycleStopLoss can carry
                // it over to a new stop-loss type.
                TriggeringSide newSide = triggerButton.cycleToNextTiggeringSide();
                getNewTicket().getStopLoss().setTriggeringSide(newSide);
                flashTriggerSideTooltip();
                lastRequestedTriggeringSide = newSide;
            }
        });
        triggerSideTip = (TextView) findViewById(R.id.order_ticket_trigger_message);
        triggerSideTip.setVisibility(GONE);

        cycleButton = (CycleButton) findViewById(R.id.slCycle_view);
        cycleButton.setBuyImage(R.drawable.order_ticket_red_cycle_buy);
        cycleButton.setSellImage(R.drawable.order_ticket_red_cycle_sell);
        cycleButton.setBuyDotImage(R.drawable.cycledotred);
        cycleButton.setSellDotImage(R.drawable.cycledotred);

        // When the stored stop-loss distance setting equals the string "3", the control starts
        // with the amount/points choice inverted.
        if (AppModel.instance.settings.order.getStopLossDistanceType().equals(Integer.toString(3))) {
            unitsAmountSwitched = !unitsAmountSwitched;
        }
    }

    /**
     * Only adds a stop loss while inactive. Trigger visibility is refreshed straight away from the
     * ticket, while isActive itself changes later through orderTicketUpdated.
     */
    protected void onOffViewClick() {
        if (!isActive) {
            getNewTicket().addStopLoss();
            updateTriggerVisibility(getNewTicket(), true);
        }
    }

    @Override
    public boolean rowSupportsExpansion() {
        return true;
    }

    @Override
    protected void directionUpdated() {
        cycleButton.setDirection(direction);
    }

    /**
     * Syncs isActive from the model without the change check in setActive, so
     * initialiseActiveState always applies the view state. The model's current triggering side is
     * remembered as the last requested one.
     */
    @Override
    protected void initNewControl(IOrderTicketModel oldModel) {
        super.initNewControl(oldModel);
        isActive = oldModel.hasStopLoss();
        initialiseActiveState();
        if (oldModel.hasStopLoss()) {
            lastRequestedTriggeringSide = oldModel.getStopLoss().getTriggeringSide();
        }

        StandardProductProvider productProvider = oldModel.getProductProvider();
        // Because of short-circuit evaluation, setupStopLossCycleButton runs only if the product
        // allows at least one stop-loss kind. The row is hidden when none is allowed or when the
        // cycle button rejects its values.
        boolean slCycleInitialised = (productProvider.isRegularStopLossOrderAllowed() || productProvider.isTrailingStopLossOrderAllowed() ||
                                      productProvider.isGuaranteedStopLossOrderAllowed()) &&
                                     setupStopLossCycleButton();
        if (!slCycleInitialised) {
            setVisibility(GONE);
        }
        cycleButton.refreshViews();
        updateTriggerVisibility(oldModel, true);
    }

    @Override
    public void orderTypeUpdated() { // do nothing
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel oldModel) {
        // While updates are disabled, the whole refresh is skipped, including the base class's
        // handling.
        if (!areUpdatesEnabled())
            return;

        super.orderTicketUpdated(oldModel);
        IOrderTicketModel newTicket = getNewTicket();

        boolean isSLActive = newTicket.hasStopLoss();
        // setActive is called only on a real change, so the expand and collapse work is not
        // repeated on every ticket update.
        if (isSLActive != isActive) {
            setActive(isSLActive);
        }
        if (newTicket.hasStopLoss()) {
            updateTriggerState(newTicket, false);
        }
        // Only validations under "guaranteedStopLoss" drive the warning panel; passing null for
        // other stop-loss types clears it.
        if(newTicket.hasGuaranteedStopLoss()) {
            updateWarningState(newTicket.getValidationsFor("guaranteedStopLoss"));
        } else {
            updateWarningState(null);
        }
        // For a guaranteed stop loss, the turn-off button is hidden when the account's GSLO access
        // is MANDATED and shown otherwise, and visibility is only set when it differs. Every other
        // stop-loss type keeps the button visible.
        if (newTicket.hasGuaranteedStopLoss()) {
            boolean disableTurnOffButton = AppModel.instance.account.getGSLOFeatureAccess().equals(FeatureAccessLevel.MANDATED);
            // Mandated - hide the turn off button
            if (disableTurnOffButton && slTurnOffButton.getVisibility() != GONE) slTurnOffButton.setVisibility(GONE);
                // Optional
            else if (!disableTurnOffButton && slTurnOffButton.getVisibility() != VISIBLE) slTurnOffButton.setVisibility(VISIBLE);
        } else setViewToVisibility(slTurnOffButton, VISIBLE);
        // Values are refreshed before price validation runs, so the validation state is applied to
        // the freshly written price text.
        updateValues(newTicket, false);
        updateValidation(priceInput, "stopLossPrice", newTicket);
    }

    /**
     * Pushes the model's triggering side into the button when keepFocusState is true or when the
     * button's state differs from the model.
     */
    public void updateTriggerState(IOrderTicketModel newModel, boolean keepFocusState) {
        TriggeringSide side = newModel.getStopLoss().getTriggeringSide();
        if (keepFocusState == true || triggerButton.getState() != side) {
            triggerButton.setState(side);
        }
    }

    @Deprecated
    public void updateTriggerState(boolean keepFocusState) {}


    /**
     * Reads from getNewTicket rather than the newModel argument. It writes nothing while either
     * input has focus, so model refreshes do not overwrite text the user is typing.
     */
    public void updateValues(IOrderTicketModel newModel, boolean keepFocusState) {
        IOrderTicketModel newTicket = getNewTicket();

        IChildOrderModel stopLossModel = newTicket.getStopLoss();
        if (stopLossModel == null || priceInput.hasFocus() || amountInput.hasFocus())
            return;
        if (newTicket.hasStopLoss()) {
            ChildOrderType slCurrentType = newTicket.getStopLossType();
            // Moves the cycle button to the model's current type through the index map. A type
            // missing from the map leaves the cycle selection as it was.
            if (childTypeToCycleIdx.containsKey(slCurrentType)) {
                int idxToSet = childTypeToCycleIdx.get(slCurrentType);
                cycleButton.setCurrentCycle(idxToSet);
            }
        }
        if (newTicket.hasStopLoss()) {
            BigDecimal priceValue = stopLossModel.getPrice();
            BigDecimal pointsValue = stopLossModel.getPoints();
            BigDecimal amountValue = stopLossModel.getRevaluatedAmount();

            setTextValue(priceInput, NumberUtils.instance.priceFromNumber(priceValue,
                    newTicket.getPriceNumberOfDecimals()), keepFocusState);

            // Bold marks the field the stop loss is based on: a PRICE base bolds the price input,
            // and updateUnitsAmount bolds the right-hand input for AMOUNT or POINTS.
            if (stopLossModel.getBase() == ChildOrderBaseID.PRICE) {
                priceInput.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                priceInput.setTypeface(Typeface.DEFAULT);
            }

            updateUnitsAmount(newTicket, keepFocusState);
        }

        // Runs even when there is no stop loss; updateTriggerVisibility then changes nothing.
        updateTriggerVisibility(newTicket, false);
    }

    /**
     * The main value goes in the editable input and the other value is shown read-only in the
     * bottom label. When amount is main, the label reads amount with the account currency symbol,
     * the input holds the amount to 2 decimals and the bottom label shows points. Otherwise the
     * input holds points to the ticket's points decimals, and the bottom label shows the amount
     * formatted as cash in LocaleUtils' currency.
     */
    protected void updateUnitsAmount(IOrderTicketModel newTicket, boolean keepFocusState) {
        IChildOrderModel slModel = newTicket.getStopLoss();
        BigDecimal pointsValue = slModel.getPoints();
        BigDecimal amountValue = slModel.getRevaluatedAmount();

        String ls_amount = StringLiterals.instance.TICKET_AMOUNT.toString();
        String ls_points = StringLiterals.instance.ORDER_POINTS.toString();
        NumberUtils nu = NumberUtils.instance;
        String strPoints = nu.stringFromNumber(pointsValue, newTicket.getPointsNumberOfDecimals());
        if (isAmountMain(newTicket)) {
            ViewHelper.setTextValue(amountInputLabel, ls_amount + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
            setTextValue(amountInput, NumberUtils.instance.stringFromNumber(amountValue, 2), keepFocusState);
            setTextValue(bottomLabel, ls_points + StringLiterals.instance.COLON_CHAR.toString() + " " + strPoints);
        } else {
            ViewHelper.setTextValue(amountInputLabel, ls_points);
            setTextValue(amountInput, strPoints, keepFocusState);
            setTextValue(bottomLabel, ls_amount + StringLiterals.instance.COLON_CHAR.toString() + " "
                                      + nu.cashFromNumber(amountValue, LocaleUtils.instance.getCurrency()));
        }

        if (slModel.getBase() == ChildOrderBaseID.AMOUNT || slModel.getBase() == ChildOrderBaseID.POINTS) {
            amountInput.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            amountInput.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void level2VisibilityChanged(int level) {
        setVisibility(level == 0 ? GONE : VISIBLE);
    }


    @Override
    public void setViewsEnabled(boolean enabled) {
        super.setViewsEnabled(enabled);

        setViewEnabledState(this, enabled);

        setViewEnabledState(offView, enabled);
        setViewEnabledState(onView, enabled);
    }

    /**
     * A repeated value returns early, so the expand and collapse work only runs on a real change.
     */
    public void setActive(boolean isActive) {
        if (this.isActive == isActive)
            return;
        this.isActive = isActive;

        updateActiveState();
    }

    /**
     * Applies the current isActive unconditionally; this is used at init, where isActive was
     * assigned directly and setActive's change check would skip the work.
     */
    public void initialiseActiveState() {
        updateActiveState();
    }

    /**
     * The collapsed action button is enabled only while active. Below Honeycomb, the label
     * visibility and z-order are also adjusted by hand, so the correct view is drawn on top.
     * setExpanded then drives setViewToExpansionState.
     */
    public void updateActiveState() {
        if (isActive) {
            unexpandedActionButton.setEnabled(true);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ViewHelper.setViewToVisibility(unexpandedLabel, GONE);
                onView.bringToFront();
            }
        } else {
            unexpandedActionButton.setEnabled(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ViewHelper.setViewToVisibility(unexpandedLabel, VISIBLE);
                offView.bringToFront();
            }
        }

        setExpanded(isActive);
    }

    /**
     * Reacts only when the list switches between empty or null and non-empty. The label text is
     * set on entering the warning state, from the whole list when the first validation has a
     * message key and blank otherwise.
     */
    public void updateWarningState(List<Validation> validationList) {
        boolean warningState = validationList != null && validationList.size() > 0;

        if (isWarningState != warningState) {
            isWarningState = warningState;
            if (isWarningState) {
                setViewToVisibility(warningStateView, VISIBLE);
                setViewToVisibility(normalStateView, GONE);
                Validation validation = validationList.get(0);
                if (validation.getValidationMessageKey() != null) {
                    ViewHelper.setTextValue(warningLabel, ValidationHelper.getInstance().getValidationMessage(validationList, null));
                } else {
                    ViewHelper.setTextValue(warningLabel, "");
                }
            } else {
                setViewToVisibility(warningStateView, GONE);
                setViewToVisibility(normalStateView, VISIBLE);
            }
        }
    }

    /**
     * Clearing focus fires the matching blur listener, so any pending typed value is committed to
     * the model.
     */
    public void resignFocus() {
        if (priceInput.hasFocus()) {
            priceInput.clearFocus();
        } else if (amountInput.hasFocus()) {
            amountInput.clearFocus();
        }
    }

    @Override
    protected void setViewEnabledState(View view, boolean isEnabled) {
        super.setViewEnabledState(view, isEnabled);

        unexpandedLabel.setEnabled(isEnabled);

        slTurnOffButton.setEnabled(isEnabled);

        priceInput.setEnabled(isEnabled);

        amountInputLabel.setEnabled(isEnabled);

        amountInput.setEnabled(isEnabled);

        amountToggleButton.setEnabled(isEnabled);

        triggerButton.setEnabled(isEnabled);

        cycleButton.setEnabled(isEnabled);
    }

    /**
     * With the trigger button visible, the price label sits left-aligned beside it. Without the
     * button, the label is centred. The keepFocusState argument has no effect here.
     */
    private void updateTriggerVisibility(IOrderTicketModel newModel, boolean keepFocusState) {
        if (newModel.hasStopLoss()) {
            IChildOrderModel stopLossModel = newModel.getStopLoss();
            if (stopLossModel.isTriggeringSideVisible()) {
                priceInputLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                setViewToVisibility(triggerButton, VISIBLE);
            } else {
                priceInputLabel.setGravity(Gravity.CENTER);
                setViewToVisibility(triggerButton, GONE);
            }
        }
    }

    /**
     * Picks tooltip text from the model's side; a side outside BID, ASK and MID keeps the previous
     * text. The tip is then made visible and faded from alpha 1 to 0 over 1000 ms, so it stays
     * laid out but transparent.
     */
    private void flashTriggerSideTooltip() {
        switch (getNewTicket().getStopLoss().getTriggeringSide()) {
            case BID:
                ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_SELL.toString());
                break;
            case ASK:
                ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_BUY.toString());
                break;
            case MID:
                ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_MID.toString());
                break;
        }

        setViewToVisibility(triggerSideTip, VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(triggerSideTip, "alpha", 1, 0);
        alphaAnimator.setDuration(1000);
        alphaAnimator.start();
    }

    /**
     * Builds the cycle labels in the order the ticket lists its valid types and records each
     * type's index. Types other than GSLO, regular and trailing stop loss get no label. When GSLO
     * access is MANDATED and no label was added, a lone GSLO entry is used. The result of
     * setValues decides whether the row stays visible.
     */
    private boolean setupStopLossCycleButton() {
        List<ChildOrderType> validStopLossTypes = getNewTicket().getValidChildOrderTypes();
        List<MLString> cycleValues = new ArrayList<>();

        for (ChildOrderType type : validStopLossTypes) {
            switch (type) {
                case CHILD_ORDER_TYPE_GSLO:
                    cycleValues.add(StringLiterals.instance.STOP_LOSS_TYPE_GSLO_SHORT);
                    childTypeToCycleIdx.put(type, cycleValues.size() - 1);
                    break;
                case CHILD_ORDER_TYPE_STOP_LOSS:
                    cycleValues.add(StringLiterals.instance.TICKET_REGULAR);
                    childTypeToCycleIdx.put(type, cycleValues.size() - 1);
                    break;
                case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
                    cycleValues.add(StringLiterals.instance.ORDER_STOP_LOSS_TRAILING);
                    childTypeToCycleIdx.put(type, cycleValues.size() - 1);
                    break;
            }
        }
        if (AppModel.instance.account.getGSLOFeatureAccess().equals(FeatureAccessLevel.MANDATED)) {
            if (cycleValues.isEmpty()) {
                cycleValues.add(StringLiterals.instance.STOP_LOSS_TYPE_GSLO_SHORT);
                ChildOrderType type = ChildOrderType.CHILD_ORDER_TYPE_GSLO;
                childTypeToCycleIdx.put(type, cycleValues.size() - 1);
            }
        }

        boolean cycleButtonInitialised = cycleButton.setValues(cycleValues);
        cycleButton.getCycleButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cycleStopLoss();
            }
        });
        return cycleButtonInitialised;
    }

    /**
     * Steps forward from the current type's index with wrap-around, skipping take profit and the
     * current type, for at most one full pass. For example, with valid types [STOP_LOSS,
     * TAKE_PROFIT, TRAILING_STOP_LOSS] and current STOP_LOSS at index 0, index 1 is skipped and
     * index 2 gives TRAILING_STOP_LOSS. If the current type is not listed, indexOf gives -1 and
     * the search starts at 0.
     */
    private void cycleStopLoss() {
        List<ChildOrderType> validStopLossTypes = getNewTicket().getValidChildOrderTypes();

        ChildOrderType prevSlType = getNewTicket().getStopLossType();

        int prevSlIdx = validStopLossTypes.indexOf(prevSlType);

        int newSlIdx = prevSlIdx + 1;
        int cnt = 0;
        ChildOrderType newSlType = prevSlType;
        while (cnt < validStopLossTypes.size()) {
            if (newSlIdx >= validStopLossTypes.size()) {
                newSlIdx = 0;
            }
            newSlType = validStopLossTypes.get(newSlIdx);

            if (newSlType.equals(ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT) || newSlType.equals(prevSlType)) {
                cnt++;
                newSlIdx++;
            } else {
                break;
            }
        }
        // No other stop loss type found: keep the current one
        if (cnt >= validStopLossTypes.size()) {
            newSlType = prevSlType;
        }

        if (!prevSlType.equals(newSlType)) {
            // A new type starts with its default main field, because isAmountMain's default
            // differs between trailing and other stop losses. The last requested trigger side is
            // passed along so it can be applied to the new type.
            unitsAmountSwitched = false;
            ViewLogicHelper.changeStopLossTypeKeepingValues(getNewTicket(), newSlType, lastRequestedTriggeringSide);
        }
    }

    @Override
    protected void setViewToExpansionState() {
        if (isExpanded()) {
            setViewToVisibility(offView, GONE);
            setViewToVisibility(onView, VISIBLE);
        } else {
            setViewToVisibility(offView, VISIBLE);
            setViewToVisibility(onView, GONE);
        }
    }

    /**
     * Works like an exclusive-or of trailing and the switch flag, inverted. A non-trailing stop
     * loss shows amount by default and a trailing one shows points, and unitsAmountSwitched flips
     * either. For example, trailing with no switch gives false, so points go in the input.
     */
    @SuppressWarnings("deprecation")
    public boolean isAmountMain(IOrderTicketModel order) {
        boolean isTrailing = order.hasTrailingStopLoss();

        return (isTrailing && unitsAmountSwitched) || (!isTrailing && !unitsAmountSwitched);
    }
}
