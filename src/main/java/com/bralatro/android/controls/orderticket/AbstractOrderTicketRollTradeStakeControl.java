/*
 * Shows one leg of a roll trade in an order ticket: the stake, the revalued amount and the
 * anticipated margin, either for closing the current contract (CURRENT) or for opening the next
 * one (NEXT). The create factory picks the spread-bet or CFD subclass from the build
 * configuration, and subclasses supply the stake and amount headings. The constructor inflates the
 * layout and blanks the amount and margin; initNewControl then sets the order-state button,
 * headings, direction and colours. updateValues recomputes the figures at that setup and on every
 * ticket update while updates are enabled, keeping the margin in totalMargin for getTotalMargin.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Margin;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.List;

public abstract class AbstractOrderTicketRollTradeStakeControl
        extends BaseOrderTicketRowControl
{
    /**
     * Chooses which margin updateValues computes and whether showing level 2 hides the whole row.
     */
    protected RollDataViewType rollType;

    final private MarketLimitSECycleButton mlseButton;
    final protected TextView stakeHeadingLabel;
    final protected TextView amountHeadingLabel;
    final protected TextView stake;
    final protected TextView amount;
    final private TextView marginLabel;
    final protected TextView marginValue;

    /**
     * Sum of position and prime margin from the last updateValues call; null until that call runs.
     */
    private BigDecimal totalMargin;

    /**
     * Only CURRENT and NEXT change behaviour in this class; the middle constant gets no margin
     * calculation in updateValues.
     */
    public enum RollDataViewType {
        CURRENT,
        rollType,
        NEXT,
    }

    public static AbstractOrderTicketRollTradeStakeControl create(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @NonNull RollDataViewType type)
    {
        // Spread-bet builds get the SB subclass, all others the CFD one.
        return BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()
                ? new OrderTicketRollTradeStakeControlSB(context, attrs, type)
                : new OrderTicketRollTradeStakeControlCFD(context, attrs, type);
    }

    public AbstractOrderTicketRollTradeStakeControl(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @NonNull RollDataViewType type
    )
    {
        super(context, attrs);
        rollType = type;

        LayoutInflater inf = LayoutInflater.from(context);
        // Inflated into this view, so the findViewById lookups below must come after it.
        inf.inflate(R.layout.order_ticket_roll_stake_info, this);

        mlseButton = (MarketLimitSECycleButton)findViewById(R.id.mlse_cycle_view);
        stakeHeadingLabel = (TextView)findViewById(R.id.order_ticket_stake_input_heading);
        amountHeadingLabel = (TextView)findViewById(R.id.order_ticket_amount_input_heading);
        stake = (TextView)findViewById(R.id.order_ticket_stake_value);
        amount = (TextView)findViewById(R.id.order_ticket_amount_value);
        // Amount and margin stay blank until updateValues fills them in.
        ViewHelper.setTextValue(amount, "");

        marginLabel = (TextView) findViewById(R.id.order_ticket_margin_label);
        // The margin heading includes the account currency symbol.
        ViewHelper.setTextValue(
                marginLabel,
                StringLiterals.instance.ORDER_TICKET_MARGIN_PANEL_TOTAL.format(StringLiterals.instance.getAccountCurrencySymbol())
        );

        marginValue = (TextView) findViewById(R.id.order_ticket_margin_value);
        ViewHelper.setTextValue(marginValue, "");
    }

    @Override
    protected void initNewControl(IOrderTicketModel newTicket) {
        super.initNewControl(newTicket);

        // Replaced by the base class's ticket, which the rest of this method uses instead of the
        // argument.
        newTicket = getNewTicket();

        mlseButton.setAllowedValues(newTicket.getValidParentOrderStates());
        // Order state is shown for information only; the button takes no input on this row.
        setViewEnabledState(mlseButton, false);

        setStakeAmountHeadings(newTicket);
        // Direction comes from the ticket and is locked, so this row cannot switch between buy and
        // sell.
        setAndLockDirection(newTicket.getDirection());
        mlseButton.setDirection(direction);

        // BUY uses colour C13, and every other direction here uses C16.
        if (direction.equals(Direction.BUY)) {
            stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
            amountHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
            marginLabel.setTextColor(getResources().getColor(R.color.C13));
        } else {
            stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
            amountHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
            marginLabel.setTextColor(getResources().getColor(R.color.C16));
        }

        updateValues(newTicket);
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel ticket)
    {
        // While updates are off, both the base handling and the refresh are skipped.
        if (!areUpdatesEnabled()) return;
        super.orderTicketUpdated(ticket);
        updateValues(ticket);
    }

    @Override
    public void orderTypeUpdated()
    {
    }

    @Override
    protected void directionUpdated()
    {
        // Unlike initNewControl, only BUY and SELL recolour here; any other value only updates the
        // button's direction.
        switch (direction) {
            case BUY:
                stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                amountHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                marginLabel.setTextColor(getResources().getColor(R.color.C13));
                break;
            case SELL:
                stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                amountHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                marginLabel.setTextColor(getResources().getColor(R.color.C16));
                break;
        }
        mlseButton.setDirection(direction);
    }

    @Override
    public void level2VisibilityChanged(int visibility) {
        // The NEXT row hides itself entirely while level 2 is visible and reappears when level 2
        // hides.
        if (rollType.equals(RollDataViewType.NEXT)) {
            setVisibility((visibility == View.VISIBLE) ? GONE : VISIBLE);
        }

        // Every roll type hides its margin while level 2 is visible.
        setViewToVisibility(marginLabel, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        setViewToVisibility(marginValue, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Same margin toggling as level2VisibilityChanged, but it never hides the NEXT row.
     */
    public void level2RollToVisibilityChanged(int visibility) {
        setViewToVisibility(marginLabel, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        setViewToVisibility(marginValue, visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    protected abstract void setStakeAmountHeadings(IOrderTicketModel newTicket);

    protected void updateValues(IOrderTicketModel ticket)
    {
        // The ticket argument is ignored; figures always come from the base class's ticket.
        IOrderTicketModel m_newTicket = getNewTicket();

        BigDecimal currentQty = m_newTicket.getQuantity();
        OrderTicketPriceModel m_currentPrice = m_newTicket.getPrice();
        StandardProductProvider m_provider = m_newTicket.getProductProvider();

        ProductModel currentProduct = AppModel.instance.getProductModel(m_provider.getProductKey());

        Position currentPosition = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(currentProduct);

        // The last order of the ticket holds the contract being rolled to.
        final List<?> orders = m_newTicket.getOrders();
        // Needs at least one order; an empty list makes get throw IndexOutOfBoundsException.
        String newContractKey = ((StandardOrderProvider) orders
                .get(orders.size() - 1))
                .getProductKey();
        ProductModel newProduct = AppModel.instance.getProductModel(newContractKey);

        Position newPosition = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(newProduct);

        Margin margin = null;
        // CURRENT prices closing the existing position; NEXT prices opening the new contract,
        // using both positions and the netting setting, but only when both products have a price.
        // Every other case leaves margin null.
        if (rollType.equals(RollDataViewType.CURRENT)) {
            margin = Position.anticipatedMarginForClosingRoll(
                    m_newTicket,
                    currentProduct,
                    currentPosition);
        } else if (
                rollType.equals(RollDataViewType.NEXT) &&
                        newProduct.hasPrice() && currentProduct.hasPrice()) {

            margin = Position.anticipatedMarginForOpeningRoll(
                    m_newTicket,
                    currentProduct,
                    currentPosition,
                    newPosition,
                    AppModel.instance.settings.account.getLocalAccountNettingEnabled());
        }

        // With a null margin both parts are null and the total is whatever safeAdd returns for two
        // nulls; a zero or null total prints a dash instead of a cash value.
        BigDecimal positionMargin = margin != null ? margin.getPositionMargin() : null;
        BigDecimal primeMargin = margin != null ? margin.getPrimeMargin() : null;
        totalMargin = NumberUtils.safeAdd(positionMargin, primeMargin);

        if (NumberUtils.isZeroOrNull(totalMargin)) {
            ViewHelper.setTextValue(marginValue, "-");
        } else {
            ViewHelper.setTextValue(marginValue, NumberUtils.instance.cashFromNumber(totalMargin));
        }

        // Formatted with the ticket's own number of quantity decimals.
        String stakeString =
                NumberUtils.instance.stringFromNumber(currentQty,
                                                 m_newTicket.getQuantityNumberOfDecimals().intValue(),
                                                 true);
        ViewHelper.setTextValue(stake, stakeString);

        // Without a valid price the amount keeps its previous text, which is blank before the
        // first valid price.
        if ((m_currentPrice != null) && m_currentPrice.isValid()) {
            BigDecimal revalued = m_newTicket.getRevaluatedAmount();
            ViewHelper.setTextValue(amount, NumberUtils.instance.cashFromNumber(revalued));
        }
    }

    public BigDecimal getTotalMargin() {
        return totalMargin;
    }
}
