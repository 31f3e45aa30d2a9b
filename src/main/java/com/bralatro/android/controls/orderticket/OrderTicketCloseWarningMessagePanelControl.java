/*
 * Picks and shows the warning or confirmation message on Close Position and Close Trade tickets
 * each time the ticket model changes. orderTicketUpdated counts the ticket's orders and passes
 * that count and the ticket direction to getMessageLabelText. getMessageLabelText checks the cases
 * in a fixed order: account close-out risk first, then a single order, then a close quantity at or
 * above the position size, and last whether the orders mix buys and sells. The close-out check
 * reads account-wide figures from AppModel and totals from the margin and costs controls, so
 * setMarginControl and setCostsControl must be called before the first update reaches it.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

/**
 * A control for displaying a warning message on Close Position and Close Trade tickets
 */
public class OrderTicketCloseWarningMessagePanelControl extends BaseOrderTicketRowControl
{
	private final TextView messageLabel;
	private final ImageView warningIcon;
	/**
	 * Supplies the margin this ticket would add; read only in the percentage-based close-out
	 * check, and only when the ticket quantity is non-zero.
	 */
	private OrderTicketMarginControl marginControl;
	/**
	 * Supplies the ticket's total cost; read only in the absolute-level close-out check.
	 */
	private OrderTicketCostsControl costsControl;
	private OrderTicketViewModel model = AppModel.instance.orderTicketViewModel;

	public OrderTicketCloseWarningMessagePanelControl(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.order_ticket_close_warning_message_control, this);
		messageLabel = (TextView) findViewById(R.id.order_ticket_close_warning_message_label);
		warningIcon = (ImageView) findViewById(R.id.order_ticket_close_warning_icon);
	}

	@Override
	protected void initNewControl(IOrderTicketModel newTicket)
	{
		super.initNewControl(newTicket);
	}

	@Override
	protected void directionUpdated()
	{
		//Not implemented
	}

	@Override
	public void orderTicketUpdated(IOrderTicketModel newTicket)
	{
		// When updates are disabled the whole refresh is skipped, including the base class update.
		if (!areUpdatesEnabled())
			return;

		super.orderTicketUpdated(newTicket);

		List<StandardOrderProvider> orders = newTicket.getOrders();
		// A null order list counts as zero orders, so it never takes the single-order branch.
		int numberOfOrders = orders != null ? orders.size() : 0;
		ViewHelper.setTextValue(messageLabel, getMessageLabelText(numberOfOrders, newTicket.getDirection()));
	}

	@Override
	public void level2VisibilityChanged(int newVisibility)
	{
		// Shown only while level 2 is not visible
		setVisibility(newVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void orderTypeUpdated()
	{
		//Not implemented
	}

	/**
	 * The branch order sets the priority: a close-out warning replaces every other message even
	 * when only one order is closed. The warning icon is visible only for the close-out and
	 * size-exceeded messages. In the direction branches a SELL ticket picks the *_BUY text and any
	 * other direction picks the *_SELL text.
	 */
	private String getMessageLabelText(int ordersListSize, Direction effectiveDirection)
	{
		IOrderTicketModel newTicket = getNewTicket();
		BigDecimal positionSize = newTicket.getProductProvider().getMaximumQuantity();
		BigDecimal closeQuantity = newTicket.getQuantity();
		// True when the close quantity equals or exceeds the maximum quantity, not only when it is
		// strictly greater; for example, maximum 5 and close 5 gives true.
		boolean closeQuantityExceedsPositionSize = positionSize.compareTo(closeQuantity) <= 0;

		boolean checkOrdersListContainsMixedTrades = newTicket.getOrders() != null && checkOrdersListContainsMixedTrades(newTicket.getOrders());
		boolean singleOrderClosed = ordersListSize == 1;

		String ret;
		if (showCloseoutWarning(effectiveDirection))
		{
			warningIcon.setVisibility(View.VISIBLE);
			ret = StringLiterals.instance.TICKET_CLOSE_WARNING_ACCOUNT_CLOSE_OUT.toString();
		}
		else if (singleOrderClosed)
		{
			warningIcon.setVisibility(View.GONE);
			if (effectiveDirection.equals(Direction.SELL))
			{
				ret = StringLiterals.instance.TICKET_CLOSE_CONFIRM_REDUCE_TRADE_BUY.toString();
			}
			else
			{
				ret = StringLiterals.instance.TICKET_CLOSE_CONFIRM_REDUCE_TRADE_SELL.toString();
			}
		}
		else if (closeQuantityExceedsPositionSize)
		{
			warningIcon.setVisibility(View.VISIBLE);
			// A zero or null quantity is shown as "-", not as a formatted zero.
			String closeQuantityString = NumberUtils.isZeroOrNull(closeQuantity) ? "-" : NumberUtils.instance.stringFromNumber(closeQuantity, newTicket.getProductProvider()
					.getQuantityNumberOfDecimals(), true, true);
			ret = StringLiterals.instance.TICKET_CLOSE_WARNING_MAX_TRADE_SIZE_EXCEEDED.format(closeQuantityString);
		}
		else
		{
			warningIcon.setVisibility(View.GONE);
			if (!checkOrdersListContainsMixedTrades)
			{
				if (effectiveDirection.equals(Direction.SELL))
				{
					ret = StringLiterals.instance.TICKET_CLOSE_CONFIRM_REDUCE_POSITION_BUY.toString();
				}
				else
				{
					ret = StringLiterals.instance.TICKET_CLOSE_CONFIRM_REDUCE_POSITION_SELL.toString();
				}
			}
			else
			{
				if (effectiveDirection.equals(Direction.SELL))
				{
					ret = StringLiterals.instance.TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_BUY.toString();
				}
				else
				{
					ret = StringLiterals.instance.TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_SELL.toString();
				}
			}
		}
		return ret;
	}

	/**
	 * Any direction other than BUY counts as a sell. The loop returns as soon as both kinds have
	 * been seen, and an empty list gives false.
	 */
	private boolean checkOrdersListContainsMixedTrades(List<StandardOrderProvider> orders)
	{
		boolean hasBuyOrders = false;
		boolean hasSellOrders = false;
		for (StandardOrderProvider order : orders)
		{
			if (order.getDirection().equals(Direction.BUY))
				hasBuyOrders = true;
			else
				hasSellOrders = true;

			if (hasBuyOrders && hasSellOrders)
				return true;
		}
		return false;
	}

	/**
	 * In absolute mode the liquidation level is an amount: revaluation 1000 minus total cost 50
	 * leaves 950, and a level of 1000 is above that, so the warning shows. In the other mode the
	 * level is a factor on margin: existing margin 400 plus ticket margin 100 gives 500, times a
	 * factor of 0.5 gives 250, and a revaluation of 200 is below that, so the warning shows.
	 */
	private boolean showCloseoutWarning(Direction effectiveDirection)
	{
		IOrderTicketModel newTicket = getNewTicket();
		if (AppModel.instance.settings.account.isLiquidationTypeAbsolute())
		{
			final BigDecimal revaluationAmount = AppModel.instance.account.getAccountRevaluationAmount(false);
			final BigDecimal netRemainingRevaluation = NumberUtils.safeSubtract(revaluationAmount, costsControl.getTotalCost());
			final BigDecimal absoluteLiquidationLevel = AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);

			if (absoluteLiquidationLevel.compareTo(netRemainingRevaluation) > 0)
			{
				return true;
			}
		}
		else
		{
			final BigDecimal totalMargin = AppModel.instance.account.getPositionsAndOpenOrders().getTotalMargin();
			final BigDecimal revaluationAmount = AppModel.instance.account.getAccountRevaluationAmount(false);
			final BigDecimal revaluationBreachPercentage = AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);

			// A missing revaluation amount means no warning in this mode.
			if (revaluationAmount == null)
				return false;
			// With a zero or null quantity the ticket adds no margin, so only the existing margin
			// is used.
			final BigDecimal currentOrNewMargin = NumberUtils.safeAdd(totalMargin, (NumberUtils.isZeroOrNull(newTicket.getQuantity()) ? BigDecimal.ZERO : marginControl.getTotalMargin()));
			final BigDecimal historicalPriceRevaluationBreachAmount = NumberUtils.safeMultiply(currentOrNewMargin, revaluationBreachPercentage);

			// A zero or null breach amount never warns, even when the revaluation is negative.
			if (!NumberUtils.isZeroOrNull(historicalPriceRevaluationBreachAmount) && historicalPriceRevaluationBreachAmount.compareTo(revaluationAmount) > 0)
			{
				return true;
			}
		}
		return false;
	}

	public OrderTicketMarginControl getMarginControl()
	{
		return marginControl;
	}

	public void setMarginControl(OrderTicketMarginControl marginControl)
	{
		this.marginControl = marginControl;
	}

	public void setCostsControl(OrderTicketCostsControl costsControl)
	{
		this.costsControl = costsControl;
	}
}
