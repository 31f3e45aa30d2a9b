/*
 * Builds the stake and order-price row of an order ticket and keeps it in step with the
 * IOrderTicketModel returned by getNewTicket(). It inflates one layout and looks up its inputs,
 * labels and sections. User actions flow into the model: when a price or boundary field loses
 * focus, its text is parsed and written to the model, and button taps cycle the parent order
 * state, the trigger side or the boundary. Model changes flow back through orderTicketUpdated and
 * orderTypeUpdated, which decide which sections, labels and texts are shown. A warning section
 * replaces the normal section while general validation errors exist, and subclasses supply the two
 * input headings.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.controls.CMCEditText;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.ValidationHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract base for the stake input row. Concrete behaviour differs only in the headings returned
 * by getStakeHeading and getAmountHeading, and in any overrides made by the subclasses chosen in
 * create.
 */
@SuppressWarnings("ALL")
public abstract class AbstractOrderTicketStakeInputControl
        extends BaseOrderTicketRowControl {

    /**
     * Cycles the parent order state among the values set in initNewControl. Its displayed cycle is
     * reset from the model in orderTypeUpdated.
     */
    private final MarketLimitSECycleButton mlseButton;
    protected final View warningStateSection;
    protected final View normalStateSection;
    protected TextView warningLabel;
    protected final TextView stakeInputHeadingLabel;
    protected final TextView amountInputHeadingLabel;
    protected final CMCEditText stakeInputField;
    /**
     * Not final, unlike most views here. It starts INVISIBLE, so it keeps its layout space while
     * hidden.
     */
    protected CMCEditText amountInputField;
    protected final TextView amountTextValue;
    protected final BoundaryButton marketBoundaryToggleButton;
    protected final TextView marketBoundaryLabel;
    protected final CMCEditText marketBoundaryInputField;
    protected final TextView marketBoundaryRightPercentageLabel;
    protected final TextView marketBoundaryRightPercentageValue;
    protected final TextView marketAltCCYLabel;
    protected final TextView limitLabel;
    protected final CMCEditText limitInputField;
    protected final TextView seLabel;
    protected final TextView seBoundaryLabel;
    protected final TriggerSideButtonControl seTriggerButton;
    protected final BoundaryButton seBoundaryToggleButton;
    protected final CMCEditText seInputField;
    protected final CMCEditText seBoundaryInput;
    protected final TextView triggerSideTip;
    protected final Button calendarButton;
    protected final View marketSection;
    protected final View marketBoundarySection;
    protected final View limitSection;
    protected final View seSection;
    protected final View seBoundarySection;
    /**
     * Mirrors which of warningStateSection and normalStateSection is showing. It starts false to
     * match the visibilities set in the constructor, and updateWarningState only acts when this
     * value changes.
     */
    protected boolean isWarningState = false;
    protected boolean boundaryOn = false;
    protected TriggeringSide currentTriggeringSide = TriggeringSide.NONE;
    /**
     * Boundary base recorded by the last orderTicketUpdated call that had the boundary enabled. It
     * stays null until such a call happens.
     */
    protected BoundaryBase currBoundaryBase = null;

    /**
     * Factory that picks the concrete row from the build configuration: the SB subclass when the
     * trading type is spreadbet, otherwise the CFD subclass.
     */
    public static AbstractOrderTicketStakeInputControl create(Context context, AttributeSet attrs) {

        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
            return new OrderTicketStakeInputControlSB(context, attrs);
        } else {
            return new OrderTicketStakeInputControlCFD(context, attrs);
        }
    }

    /**
     * Every findViewById below depends on the inflate call first attaching the layout's children
     * to this view, so the inflate must stay first. The constructor also sets the starting
     * visibility of optional rows and wires every listener that writes user input back into the
     * model.
     */
    public AbstractOrderTicketStakeInputControl(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_ticket_stake_input_section, this);

        mlseButton = (MarketLimitSECycleButton) findViewById(R.id.mlse_cycle_view);

        // Only the model is changed here. The button's shown cycle and the visible sections follow
        // later from the model, through orderTypeUpdated.
        mlseButton.getCycleButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentOrderState state = mlseButton.getNewNextOrderType();
                getNewTicket().setParentOrderState(state);
            }
        });

        warningStateSection = findViewById(R.id.order_ticket_stake_input_warning_section);
        normalStateSection = findViewById(R.id.order_ticket_stake_input_normal_section);

        warningStateSection.setVisibility(GONE);
        normalStateSection.setVisibility(VISIBLE);

        warningLabel = (TextView) findViewById(R.id.order_ticket_warning_state_info_label);

        stakeInputHeadingLabel = (TextView) findViewById(R.id.order_ticket_stake_input_label);
        amountInputHeadingLabel = (TextView) findViewById(R.id.order_ticket_amount_input_label);

        stakeInputField = (CMCEditText) findViewById(R.id.order_ticket_stake_input);
        // On the keyboard's Done action, the field drops focus and the soft keyboard is hidden.
        // Returning false leaves the event unconsumed, so the framework's default Done handling
        // still runs. The other input fields below repeat this pattern.
        stakeInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    stakeInputField.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(stakeInputField.getWindowToken(), 0);
                }
                return handled;
            }

        });

        amountInputField = (CMCEditText) findViewById(R.id.order_ticket_amount_input);
        amountInputField.setVisibility(INVISIBLE);

        amountTextValue = (TextView) findViewById(R.id.order_ticket_currency_amount);
        amountTextValue.setVisibility(GONE);
        ViewHelper.setTextValue(amountTextValue, "");

        marketBoundaryToggleButton = (BoundaryButton) findViewById(R.id.order_ticket_market_boundary_toggle);
        // Toggles the boundary on the model. With base NONE a boundary is added; otherwise it is
        // removed and the keyboard is hidden, because the boundary input is about to disappear.
        // The toggle's on state is refreshed later from the model in orderTicketUpdated.
        marketBoundaryToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNewTicket().getBoundaryBase().equals(BoundaryBase.NONE)) {
                    getNewTicket().addBoundary();
                } else {
                    getNewTicket().removeBoundary();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(marketBoundaryToggleButton.getWindowToken(), 0);
                }
            }
        });

        marketBoundaryLabel = (TextView) findViewById(R.id.order_ticket_market_boundary_label);
        ViewHelper.setTextValue(marketBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY.toString());

        marketBoundaryInputField = (CMCEditText) findViewById(R.id.order_ticket_market_boundary_input);
        marketBoundaryInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    marketBoundaryInputField.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(marketBoundaryInputField.getWindowToken(), 0);
                }
                return handled;
            }
        });

        // Commits the typed boundary on focus loss. A POINTS base stores the value as boundary
        // points, and every other base stores it as a boundary price. Regaining focus while the
        // field has a validation error shows that error again. This listener is not gated by
        // areUpdatesEnabled.
        marketBoundaryInputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    BigDecimal boundaryPrice = NumberUtils.instance.bigDecimalFromString(marketBoundaryInputField.getText().toString());
                    IOrderTicketModel model = getNewTicket();

                    if (model.getBoundaryBase().equals(BoundaryBase.POINTS)) {
                        model.setBoundaryPoints(boundaryPrice);
                    } else {
                        model.setBoundaryPrice(boundaryPrice);
                    }
                } else if (hasFocus && marketBoundaryInputField.hasValidationError()) {
                    marketBoundaryInputField.displayValidationMessage();
                }
            }
        });

        marketBoundaryRightPercentageLabel = (TextView) findViewById(R.id.order_ticket_market_boundary_right_px_label);
        ViewHelper.setTextValue(marketBoundaryRightPercentageLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());
        marketBoundaryRightPercentageLabel.setVisibility(GONE);

        marketBoundaryRightPercentageValue = (TextView) findViewById(R.id.order_ticket_market_boundary_right_px);
        ViewHelper.setTextValue(marketBoundaryRightPercentageValue, "");
        marketBoundaryRightPercentageValue.setVisibility(GONE);

        marketAltCCYLabel = (TextView) findViewById(R.id.order_ticket_stake_alt_ccy);
        ViewHelper.setTextValue(marketAltCCYLabel, "");
        marketAltCCYLabel.setVisibility(GONE);

        limitLabel = (TextView) findViewById(R.id.order_ticket_limit_label);
        ViewHelper.setTextValue(limitLabel, StringLiterals.instance.TICKET_PRICE_LIMIT_PRICE.toString());

        limitInputField = (CMCEditText) findViewById(R.id.order_ticket_limit_input);
        limitInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    limitInputField.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(limitInputField.getWindowToken(), 0);
                }
                return handled;
            }

        });

        // Unlike the boundary listener, this commit runs only while areUpdatesEnabled() is true.
        // On focus loss the parsed text becomes the model's ticket price.
        limitInputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (areUpdatesEnabled()) {
                    if (!hasFocus) {
                        BigDecimal ticketPrice = NumberUtils.instance.bigDecimalFromString(limitInputField.getText().toString());
                        getNewTicket().setTicketPrice(ticketPrice);
                    } else if (areUpdatesEnabled() && hasFocus && limitInputField.hasValidationError()) {
                        limitInputField.displayValidationMessage();
                    }
                }
            }
        });

        seLabel = (TextView) findViewById(R.id.order_ticket_se_label);
        ViewHelper.setTextValue(seLabel, StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString());

        seBoundaryLabel = (TextView) findViewById(R.id.order_ticket_se_boundary_label);
        ViewHelper.setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY.toString());

        seTriggerButton = (TriggerSideButtonControl) findViewById(R.id.order_ticket_se_trigger_button);
        // Cycles the trigger side on the button, stores it in the model, refreshes the button from
        // the model and then briefly shows the tooltip for the new side.
        seTriggerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TriggeringSide newTriggerSide = seTriggerButton.cycleToNextTiggeringSide();
                getNewTicket().setTriggeringSide(newTriggerSide);
                updateTriggerState(getNewTicket(), true);
                flashTriggerSideTooltip();
            }
        });

        seBoundaryToggleButton = (BoundaryButton) findViewById(R.id.order_ticket_se_boundary_toggle);
        seBoundaryToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNewTicket().getBoundaryBase().equals(BoundaryBase.NONE)) {
                    getNewTicket().addBoundary();
                } else {
                    getNewTicket().removeBoundary();
                }
            }
        });

        seInputField = (CMCEditText) findViewById(R.id.order_ticket_se_input);
        seInputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    seInputField.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(seInputField.getWindowToken(), 0);
                }
                return handled;
            }

        });

        // Commits to the same ticket price as the limit field; which of the two is showing depends
        // on the parent order state. This commit is also gated by areUpdatesEnabled.
        seInputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (areUpdatesEnabled()) {
                    if (!hasFocus) {
                        BigDecimal ticketPrice = NumberUtils.instance.bigDecimalFromString(seInputField.getText().toString());
                        getNewTicket().setTicketPrice(ticketPrice);
                    } else if (areUpdatesEnabled() && hasFocus && seInputField.hasValidationError()) {
                        seInputField.displayValidationMessage();
                    }
                }
            }
        });

        seBoundaryInput = (CMCEditText) findViewById(R.id.order_ticket_se_boundary_input);
        seBoundaryInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    seBoundaryInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(seBoundaryInput.getWindowToken(), 0);
                }
                return handled;
            }
        });

        // Unlike the market boundary listener, this one always writes a boundary price, whatever
        // the boundary base is.
        seBoundaryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    BigDecimal boundaryPrice = NumberUtils.instance.bigDecimalFromString(seBoundaryInput.getText().toString());
                    IOrderTicketModel model = getNewTicket();
                    model.setBoundaryPrice(boundaryPrice);
                } else if (hasFocus && seBoundaryInput.hasValidationError()) {
                    seBoundaryInput.displayValidationMessage();
                }
            }
        });
        triggerSideTip = (TextView) findViewById(R.id.order_ticket_trigger_message);
        triggerSideTip.setVisibility(GONE);

        calendarButton = (Button) findViewById(R.id.order_ticket_calendar_button);
        calendarButton.setVisibility(GONE);

        marketSection = findViewById(R.id.order_ticket_market_section);
        marketBoundarySection = findViewById(R.id.order_ticket_market_boundary_section);
        limitSection = findViewById(R.id.order_ticket_limit_section);
        seSection = findViewById(R.id.order_ticket_se_section);
        seBoundarySection = findViewById(R.id.order_ticket_se_boundary_section);

        // Applied to all six numeric input fields.
        applyCommaHack(marketBoundaryInputField);
        applyCommaHack(seBoundaryInput);
        applyCommaHack(limitInputField);
        applyCommaHack(seInputField);
        applyCommaHack(amountInputField);
        applyCommaHack(stakeInputField);
    }

    @Override
    protected void initNewControl(IOrderTicketModel model) {
        super.initNewControl(model);

        ViewHelper.setTextValue(stakeInputHeadingLabel, getStakeHeading(model));
        ViewHelper.setTextValue(amountInputHeadingLabel, getAmountHeading(model));
        mlseButton.setAllowedValues(model.getValidParentOrderStates());
        mlseButton.setEnabled(true);
        preSelectQuantityAmountField(model);
        updateTriggerState(getNewTicket(), true);
    }

    @Override
    public void orderTicketUpdated(com.bralatro.ticket.standard.model.IOrderTicketModel newModel) {
        if (!areUpdatesEnabled()) {
            return;
        }
        super.orderTicketUpdated(newModel);

        updateTriggerState(newModel, false);

        // With a boundary enabled, both boundary sections are shown, and the switch on the
        // boundary base decides the labels and which inputs appear. With it disabled, both
        // boundary sections and the market section are hidden.
        if (newModel.isBoundaryEnabled()) {
            BigDecimal boundaryInputValue = null;

            currBoundaryBase = newModel.getBoundaryBase();

            boolean isMarket = newModel.getParentOrderState().equals(ParentOrderState.MARKET);
            setViewToVisibility(marketBoundarySection, View.VISIBLE);
            setViewToVisibility(seBoundarySection, View.VISIBLE);

            // NONE hides both inputs and the side value. POINTS shows the inputs plus the side
            // value, which holds the boundary price. PRICE and PERCENTAGE show the inputs only.
            // The value picked here for boundaryInputValue is later used by the STOP_ENTRY branch
            // as a null check.
            switch (newModel.getBoundaryBase()) {
                case NONE:
                    setTextValue(marketBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY.toString());
                    setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY.toString());
                    setViewToVisibility(marketBoundaryRightPercentageLabel, View.GONE);
                    setViewToVisibility(marketBoundaryRightPercentageValue, View.GONE);
                    setViewToVisibility(marketBoundaryInputField, View.GONE);
                    setViewToVisibility(seBoundaryInput, View.GONE);
                    break;
                case POINTS:
                    setTextValue(marketBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_POINTS.toString());
                    setViewToVisibility(marketBoundaryInputField, View.VISIBLE);
                    setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());
                    setViewToVisibility(seBoundaryInput, View.VISIBLE);
                    setViewToVisibility(marketBoundaryRightPercentageLabel, View.VISIBLE);
                    setViewToVisibility(marketBoundaryRightPercentageValue, View.VISIBLE);
                    ViewHelper.setTextValue(marketBoundaryRightPercentageValue, getBoundaryRightPercentageValue(newModel));
                    boundaryInputValue = newModel.getBoundaryPoints();
                    break;
                case PRICE:
                    setTextValue(marketBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());
                    setViewToVisibility(marketBoundaryInputField, View.VISIBLE);
                    setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());
                    setViewToVisibility(seBoundaryInput, View.VISIBLE);
                    setViewToVisibility(marketBoundaryRightPercentageLabel, View.GONE);
                    setViewToVisibility(marketBoundaryRightPercentageValue, View.GONE);
                    boundaryInputValue = newModel.getBoundaryPrice();
                    break;
                case PERCENTAGE:
                    setTextValue(marketBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());
                    setViewToVisibility(marketBoundaryInputField, View.VISIBLE);
                    setTextValue(seBoundaryLabel, StringLiterals.instance.ORDER_BOUNDARY_LVL.toString());
                    setViewToVisibility(seBoundaryInput, View.VISIBLE);
                    setViewToVisibility(marketBoundaryRightPercentageLabel, View.GONE);
                    setViewToVisibility(marketBoundaryRightPercentageValue, View.GONE);
                    boundaryInputValue = newModel.getBoundaryPrice();
                    break;
                default:
                    break;
            }

            // Only the field for the active parent state is refilled, without animation. For
            // example, with base NONE, boundaryInputValue stays null and the stop-entry boundary
            // input is set to "".
            if (newModel.getParentOrderState().equals(ParentOrderState.MARKET)) {
                setTextValue(marketBoundaryInputField, getMarketBoundaryInputFieldText(newModel), false);
            } else if (newModel.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
                final String text;
                if (boundaryInputValue != null) {
                    text = NumberUtils.instance.stringFromNumber(newModel.getBoundaryPrice(),
                            newModel.getPrice().getDecimalPoints(), false);
                } else {
                    text = "";
                }
                setTextValue(seBoundaryInput, text, false);
            }

            // Each toggle's on state is read from its field's visibility as set by the switch, so
            // base NONE leaves both toggles off.
            marketBoundaryToggleButton.setBoundaryOn(marketBoundaryInputField.getVisibility() == View.VISIBLE);
            seBoundaryToggleButton.setBoundaryOn(seBoundaryInput.getVisibility() == View.VISIBLE);

            // This check reads the boundary base from getNewTicket(), not from newModel.
            // Validation is attached only to the boundary field of the active MARKET or STOP_ENTRY
            // state.
            if (!getNewTicket().getBoundaryBase().equals(BoundaryBase.NONE)) {
                if (newModel.getParentOrderState().equals(ParentOrderState.MARKET)) {
                    updateValidation(marketBoundaryInputField, "boundaryPrice", newModel);
                } else if (newModel.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
                    updateValidation(seBoundaryInput, "boundaryPrice", newModel);
                }
            }
        } else {
            setViewToVisibility(marketBoundarySection, View.GONE);
            setViewToVisibility(marketSection, View.GONE);
            setViewToVisibility(seBoundarySection, View.GONE);
        }

        if (newModel.getParentOrderState().equals(ParentOrderState.LIMIT)) {
            updateLimitValues(newModel, false);
        } else if (newModel.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) {
            updateSeValues(newModel, false);
        }

        // General errors drive the warning section. Limit and stop-entry validation messages are
        // refreshed on every enabled update, whatever the order type.
        updateWarningState(newModel.getValidationsFor("generalValidationError"));
        //update validation messages
        updateValidation(limitInputField, "limitPrice", newModel);
        updateValidation(seInputField, "stopEntryPrice", newModel);
    }

    /**
     * Formats the value for the market boundary field. POINTS uses the boundary points with 0
     * decimals; for example, 12 points gives stringFromNumber(12, 0, false). Every other base uses
     * the boundary price with the instrument price's decimal points. A null value gives an empty
     * string.
     */
    private String getMarketBoundaryInputFieldText(final IOrderTicketModel model) {
        final BigDecimal value;
        final int decimalPoints;
        if (model.getBoundaryBase().equals(BoundaryBase.POINTS)) {
            value = model.getBoundaryPoints();
            decimalPoints = 0;
        } else {
            value = model.getBoundaryPrice();
            decimalPoints = model.getPrice().getDecimalPoints();
        }

        final String text;
        if (value != null) {
            text = NumberUtils.instance.stringFromNumber(value, decimalPoints, false);
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Text for the side value shown in POINTS mode: the model's boundary price, formatted to the
     * price's decimal points.
     */
    protected String getBoundaryRightPercentageValue(IOrderTicketModel model) {
        return NumberUtils.instance.stringFromNumber(model.getBoundaryPrice(),
                model.getPrice().getDecimalPoints());
    }

    protected abstract String getAmountHeading(IOrderTicketModel model);

    protected abstract String getStakeHeading(IOrderTicketModel model);

    /**
     * Focuses the input the user must still fill and puts the cursor after any existing text.
     * UNITS with no quantity picks the stake field; AMOUNT with no revaluated amount picks the
     * amount field. In any other case focus is left unchanged.
     */
    protected void preSelectQuantityAmountField(IOrderTicketModel model) {
        if (model.getQuantityBase().equals(QuantityBase.UNITS) &&
                model.getQuantity() == null) {
            stakeInputField.requestFocus();
            stakeInputField.setSelection(stakeInputField.getText().length());
        } else if (model.getQuantityBase().equals(QuantityBase.AMOUNT) &&
                model.getRevaluatedAmount() == null) {
            amountInputField.requestFocus();
            amountInputField.setSelection(amountInputField.getText().length());
        }
    }

    /**
     * A null or empty list means no warning. The sections are swapped only when the state flips,
     * so the label text is set only when the warning first appears, from the whole list. If the
     * first validation has no message key, the label is cleared instead.
     */
    public void updateWarningState(List<Validation> validationsList) {
        boolean newWarningState = validationsList != null && validationsList.size() > 0;

        if (isWarningState != newWarningState) {
            isWarningState = newWarningState;
            if (isWarningState) {
                // This runs before the normal section is hidden, so a focused stake field can
                // still drop focus and hide the keyboard.
                onWarningVisibleActions();
                warningStateSection.setVisibility(VISIBLE);
                normalStateSection.setVisibility(GONE);
                if (validationsList.get(0).getValidationMessageKey() != null) {
                    ViewHelper.setTextValue(warningLabel,
                            ValidationHelper.getInstance().getValidationMessage(validationsList, null));
                } else {
                    ViewHelper.setTextValue(warningLabel, "");
                }
            } else {
                warningStateSection.setVisibility(GONE);
                normalStateSection.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hook run when the warning appears. The base version hides the keyboard only if the stake
     * field has focus.
     */
    protected void onWarningVisibleActions() {
        if (stakeInputField.isFocused()) {
            hideKeyBoard(stakeInputField);
        }
    }

    @Override
    protected void directionUpdated() {
        switch (direction) {
            case BUY:
                stakeInputHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                amountInputHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                limitLabel.setTextColor(getResources().getColor(R.color.C13));
                seLabel.setTextColor(getResources().getColor(R.color.C13));
                marketBoundaryLabel.setTextColor(getResources().getColor(R.color.C13));
                seBoundaryLabel.setTextColor(getResources().getColor(R.color.C13));
                marketBoundaryRightPercentageLabel.setTextColor(getResources().getColor(R.color.C13));
                break;
            case SELL:
                stakeInputHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                amountInputHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                limitLabel.setTextColor(getResources().getColor(R.color.C16));
                seLabel.setTextColor(getResources().getColor(R.color.C16));
                marketBoundaryLabel.setTextColor(getResources().getColor(R.color.C16));
                seBoundaryLabel.setTextColor(getResources().getColor(R.color.C16));
                marketBoundaryRightPercentageLabel.setTextColor(getResources().getColor(R.color.C16));
                break;
            default:
                break;
        }

        mlseButton.setDirection(direction);
        marketBoundaryToggleButton.setDirection(direction);
        seBoundaryToggleButton.setDirection(direction);
    }

    /**
     * The limit field is overwritten only when the model has a ticket price, so a null price
     * leaves the typed text in place. The shared calendar button shows ORDER_GTC when there is no
     * expiry date, and otherwise the short-year date.
     */
    protected void updateLimitValues(IOrderTicketModel model, boolean animated) {
        BigDecimal ticketPrice = model.getTicketPrice();
        if (ticketPrice != null) {
            setTextValue(limitInputField,
                    NumberUtils.instance.stringFromNumber(ticketPrice,
                            model.getPrice().getDecimalPoints()), animated);
        }

        setTextValue(calendarButton, model.getExpiryDate() == null ?
                        StringLiterals.instance.ORDER_GTC.toString() :
                        DateTimeUtils.getDateShortYearString(model.getExpiryDate())
        );
    }

    /**
     * Same as updateLimitValues, but it fills the stop-entry price field. Both methods write the
     * same calendarButton.
     */
    protected void updateSeValues(IOrderTicketModel model, boolean animated) {
        BigDecimal ticketPrice = model.getTicketPrice();
        if (ticketPrice != null) {
            setTextValue(seInputField,
                    NumberUtils.instance.stringFromNumber(ticketPrice,
                            model.getPrice().getDecimalPoints()), animated);
        }

        setTextValue(calendarButton, model.getExpiryDate() == null ?
                        StringLiterals.instance.ORDER_GTC.toString() :
                        DateTimeUtils.getDateShortYearString(model.getExpiryDate())
        );
    }

    @Override
    public void orderTypeUpdated() {
        IOrderTicketModel model = getNewTicket();
        mlseButton.setCurrentCycle(model.getParentOrderState());

        switch (model.getParentOrderState()) {
            case MARKET:
                marketSection.setVisibility(View.VISIBLE);
                limitSection.setVisibility(View.GONE);
                seSection.setVisibility(View.GONE);
                triggerSideTip.setVisibility(View.GONE);
                calendarButton.setVisibility(View.GONE);
                break;
            case LIMIT:
                marketSection.setVisibility(View.GONE);
                limitSection.setVisibility(View.VISIBLE);
                seSection.setVisibility(View.GONE);
                triggerSideTip.setVisibility(View.GONE);
                calendarButton.setVisibility(View.VISIBLE);
                break;
            case STOP_ENTRY:
                marketSection.setVisibility(View.GONE);
                limitSection.setVisibility(View.GONE);
                seSection.setVisibility(View.VISIBLE);
                triggerSideTip.setVisibility(View.GONE);
                calendarButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void level2VisibilityChanged(int visibility) {
        setViewToVisibility(marketAltCCYLabel, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public boolean isBoundaryOn() {
        return boundaryOn;
    }

    /**
     * The model decides whether the trigger button is shown at all. Its state is set before it is
     * made visible.
     */
    public void updateTriggerState(IOrderTicketModel model, boolean animate) {

        if (model.isTriggeringSideVisible()) {
            seTriggerButton.setState(model.getTriggeringSide());
            setViewToVisibility(seTriggerButton, View.VISIBLE);
        } else {
            setViewToVisibility(seTriggerButton, View.GONE);
        }
    }

    /**
     * Sets the tooltip text for BID, ASK or MID and fades it from full to zero alpha over 1000 ms.
     * Any other side keeps the previous text but still runs the fade. After the fade the view
     * stays VISIBLE but fully transparent.
     */
    private void flashTriggerSideTooltip() {

        if (getNewTicket() != null && getNewTicket().getTriggeringSide() != null) {
            switch (getNewTicket().getTriggeringSide()) {
                case BID:
                    ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_SELL.toString());
                    break;
                case ASK:
                    ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_BUY.toString());
                    break;
                case MID:
                    ViewHelper.setTextValue(triggerSideTip, StringLiterals.instance.TOOLTIP_TRIGGER_ON_MID.toString());
                    break;
                default:
                    break;
            }

            setViewToVisibility(triggerSideTip, View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(triggerSideTip, "alpha", 1.0f, 0.0f);
            anim.setDuration(1000);
            anim.start();
        }
    }

    private void centerSELabel() {
        seLabel.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 5, 0, 0);
        seLabel.setLayoutParams(layoutParams);
    }

    @Override
    public void setViewsEnabled(boolean enabled) {
        super.setViewsEnabled(enabled);

        setViewEnabledState(marketBoundaryInputField, enabled);
        setViewEnabledState(seBoundaryInput, enabled);
        setViewEnabledState(limitInputField, enabled);
        setViewEnabledState(seInputField, enabled);
        setViewEnabledState(seTriggerButton, enabled);
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        super.setExpanded(isExpanded);
    }

    /**
     * Focus is cleared before the keyboard is hidden, so the field's focus listener runs and
     * commits its value. The window token tells the input method which window to close it for.
     */
    protected void hideKeyBoard(final TextView inputField) {
        inputField.clearFocus();
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }
}
