/*
 * Builds the panel that tells the user an order was rejected because it falls inside a price
 * cluster of their other orders. The constructor inflates the layout, fills the fixed headings and
 * footer from StringLiterals, and blanks the product, stake and price fields. initNewControl then
 * fills those fields from the ticket and its result model. It adds one row to the details
 * container for each cluster breach in the result, with the breaching order's type, direction,
 * price and allowed range. The direction, level-2 and order-type callbacks do nothing, so the
 * panel changes only when initNewControl runs.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.ClusterBreachOrderTypeProto;
import com.bralatro.iphone.api.protos.attributes.ClusterBreachProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.List;

public class OrderTicketClusterBreachMessageControl extends BaseOrderTicketRowControl
{
	/**
	 * Product, stake and price start empty and are filled only in initNewControl.
	 */
	private final TextView product;
	private final TextView stake;
	private final TextView price;
	/**
	 * Holds one inflated row for each cluster breach, under the static title row.
	 */
	private final LinearLayout clusterDetailsContainer;

	/**
	 * A control showing the order details with which the user has breached the cluster.
	 */
	public OrderTicketClusterBreachMessageControl(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.order_ticket_cluster_breach_layout, this);

		TextView breachConfirmTitle = (TextView) findViewById(R.id.order_ticket_breach_confirm_title);
		ViewHelper.setTextValue(breachConfirmTitle, StringLiterals.instance.ORDER_TICKET_CLUSTER_BREACHHEADER.toString());

		product = (TextView) findViewById(R.id.order_ticket_breach_product);
		ViewHelper.setTextValue(product, "");

		stake = (TextView) findViewById(R.id.order_ticket_breach_stake);
		ViewHelper.setTextValue(stake, "");

		price = (TextView) findViewById(R.id.order_ticket_breach_price);
		ViewHelper.setTextValue(price, "");

		TextView clusterErrorInfo = (TextView) findViewById(R.id.order_ticket_breach_error_message);
		ViewHelper.setTextValue(clusterErrorInfo, StringLiterals.instance.ORDER_TICKET_CLUSTER_INFO.toString());

		RelativeLayout clusterDetailsTitleRow = (RelativeLayout) findViewById(R.id.order_ticket_cluster_breach_title_row);

		TextView typeLabel = (TextView) clusterDetailsTitleRow.findViewById(R.id.order_ticket_breach_type_label);
		ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPE.toString());

		TextView directionLabel = (TextView) clusterDetailsTitleRow.findViewById(R.id.order_ticket_breach_direction_label);
		ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_BUYSELL.toString());

		TextView priceLabel = (TextView) clusterDetailsTitleRow.findViewById(R.id.order_ticket_breach_price_label);
		ViewHelper.setTextValue(priceLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_PRICE.toString());

		TextView rangeLabel = (TextView) clusterDetailsTitleRow.findViewById(R.id.order_ticket_breach_range_label);
		ViewHelper.setTextValue(rangeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_RANGE.toString());

		clusterDetailsContainer = (LinearLayout) findViewById(R.id.order_ticket_cluster_breach_container);

		TextView footerMsg = (TextView) findViewById(R.id.order_ticket_breach_footer_message);
		ViewHelper.setTextValue(footerMsg, StringLiterals.instance.ORDER_TICKET_CLUSTER_INSTRUCTION.toString());
	}

	@Override
	protected void initNewControl(IOrderTicketModel newTicket)
	{
		super.initNewControl(newTicket);

		// The result model must be present, because the stake, price and breach rows all come from
		// it.
		OrderTicketResultModel result = newTicket.getOrderTicketResult();
		ViewHelper.setTextValue(product, newTicket.getProductProvider().getProductName());
		ViewHelper.setTextValue(stake, getQuantityString(newTicket));

		String s = newTicket.getDirection().equals(Direction.BUY) ? StringLiterals.instance.ORDER_TICKET_CLUSTER_BUYPRICE
				.toString() : StringLiterals.instance.ORDER_TICKET_CLUSTER_SELLPRICE.toString();
		// The trailing space keeps the buy or sell price label apart from the number appended
		// after it.
		final String priceString = s + " ";
		SpannableStringBuilder priceStringBuilder = new SpannableStringBuilder(priceString);
		String limitPriceFormatted = NumberUtils.instance.stringFromNumber(result.getStandardResultModel().getPrice(), newTicket.getPriceNumberOfDecimals());
		priceStringBuilder.append(limitPriceFormatted);
		ViewHelper.setTextValue(price, priceStringBuilder);
		// BUY tickets use colour C13 and every other direction uses C16, the same colours the
		// breach rows use for their direction labels.
		price.setTextColor(newTicket.getDirection().equals(Direction.BUY) ? getResources().getColor(R.color.C13)
				: getResources().getColor(R.color.C16));

		List<Object> list = result.getStandardResultModel().getClusterBreaches();

		// A null or empty breach list adds no rows and leaves only the title row.
		if (!(list == null || list.size() <= 0))
		{
			// The list is typed as Object and cast through a raw List, so every element must be a
			// ClusterBreachProto or the loop throws ClassCastException. Each call appends rows;
			// nothing here removes earlier ones.
			for (ClusterBreachProto clusterBreach : (List<ClusterBreachProto>) (List) list)
			{
				final DirectionProto direction = clusterBreach.direction;
				final BigDecimal orderPrice = DecimalUtils.decodeBigDecimal(clusterBreach.price);
				final BigDecimal lowerRange = DecimalUtils.decodeBigDecimal(clusterBreach.lowerRange);
				final BigDecimal higherRange = DecimalUtils.decodeBigDecimal(clusterBreach.higherRange);
				final ClusterBreachOrderTypeProto orderType = clusterBreach.clusterOrderType;
				// The breach price and both range ends use the ticket's price decimals, so they
				// line up with the ticket price shown above.
				final int priceNumberOfDecimals = newTicket.getPriceNumberOfDecimals();

				addInfoRow(orderType, direction, NumberUtils.instance.stringFromNumber(orderPrice, priceNumberOfDecimals),
						NumberUtils.instance.stringFromNumber(lowerRange, priceNumberOfDecimals),
						NumberUtils.instance.stringFromNumber(higherRange, priceNumberOfDecimals));
			}
		}
	}

	@Override
	protected void directionUpdated()
	{
		//Not implemented.
	}

	@Override
	public void level2VisibilityChanged(int newVisibility)
	{
		//Not implemented.
	}

	@Override
	public void orderTypeUpdated()
	{
		//Not implemented.
	}

	/**
	 * Builds text such as the stake label, a space, then "10" for a quantity of 10. Spread-bet
	 * builds add the currency-per-point suffix after the number. The label is ORDER_UNITS only in
	 * CFD builds and ORDER_STAKE otherwise, and this is checked separately from the spread-bet
	 * suffix.
	 */
	private String getQuantityString(IOrderTicketModel newTicket)
	{
		OrderTicketResultModel result = newTicket.getOrderTicketResult();
		boolean isCfd = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
		String quantityString = NumberUtils.instance
				.stringFromNumber(result.getStandardResultModel().getQuantity(), newTicket.getQuantityNumberOfDecimals(), true);
		if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet())
		{
			quantityString += " " + StringLiterals.instance.getAccountCurrencySymbol() + "/" + StringLiterals.instance.SPREADBET_PT_ABBREVIATION;
		}
		return (isCfd ? StringLiterals.instance.ORDER_UNITS : StringLiterals.instance.ORDER_STAKE).toString() + " " + quantityString;
	}

	/**
	 * The row is inflated with a null root, so the layout parameters in its XML are dropped and
	 * full-width, wrap-height parameters are set before it is added. An order type or direction
	 * outside the listed values leaves that label with the layout's own text and colour.
	 */
	private void addInfoRow(ClusterBreachOrderTypeProto orderType, DirectionProto direction, String orderPrice, String lowerRange, String upperRange)
	{
		RelativeLayout clusterBreachRow = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.order_ticket_cluster_breach_row, null);
		TextView typeLabel = (TextView) clusterBreachRow.findViewById(R.id.order_ticket_breach_type_label);
		if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_LIMIT))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPELIMIT.toString());
		}
		else if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_TAKE_PROFIT))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPETP.toString());
		}
		else if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_STOP_LOSS))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPESL.toString());
		}
		else if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_MARKET))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPEMARKET.toString());
		}
		else if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_STOP_ENTRY))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPESE.toString());
		}
		else if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_TRAILING_STOP_LOSS))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPETSL.toString());
		}
		else if (orderType.equals(ClusterBreachOrderTypeProto.CLUSTER_ORDER_TYPE_GUARANTEED_STOP_LOSS))
		{
			ViewHelper.setTextValue(typeLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_TYPEGSLO.toString());
		}
		TextView directionLabel = (TextView) clusterBreachRow.findViewById(R.id.order_ticket_breach_direction_label);
		if (direction == DirectionProto.BUY)
		{
			directionLabel.setTextColor(getResources().getColor(R.color.C13));
			ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_BUYNOTATION.toString());
		}
		else if (direction == DirectionProto.SELL)
		{
			directionLabel.setTextColor(getResources().getColor(R.color.C16));
			ViewHelper.setTextValue(directionLabel, StringLiterals.instance.ORDER_TICKET_CLUSTER_SELLNOTATION.toString());
		}

		ViewHelper.setTextValue((TextView) clusterBreachRow.findViewById(R.id.order_ticket_breach_price_label), orderPrice);

		// The range is shown as lower and upper bound joined by " - ", for example "1.2000 -
		// 1.2100".
		ViewHelper.setTextValue((TextView) clusterBreachRow.findViewById(R.id.order_ticket_breach_range_label),
				lowerRange + " - " + upperRange);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		clusterBreachRow.setLayoutParams(params);
		clusterDetailsContainer.addView(clusterBreachRow);
	}
}
