/*
 * Binds BaseOrderUtils to the app: trading type and product models come from AppModel.instance,
 * and each factory hook wraps a product model in the app's OpenTradeImpl, OpenOrderImpl,
 * ClosedTradeImpl or CancelledOrderImpl. Static helpers turn order types into display labels from
 * StringLiterals and turn OrderProto messages into account objects through the base class's
 * converters. Market orders become open trades and every other working order becomes an open
 * order.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.CancelledOrder;
import com.bralatro.android.model.account.ClosedTrade;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.android.util.BaseOrderUtils;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;

public class OrderUtils extends BaseOrderUtils {
    @Override
    protected ApplicationTradingType getTradingType() {
        return AppModel.instance.getTradingType();
    }

    @Override
    protected ProductModel getProductModel(ProductCode productCode) {
        return AppModel.instance.getProductModel(productCode);
    }

	/**
	 * Any type without its own case, including OrderTypeUnknown, gets "/"; market maps to
	 * ORDER_TYPE_MARKET, unlike getLabelForOrderType2.
	 */
	public static String getLabelForOrderType(OrderType orderType) {
		switch (orderType) {
		case OrderTypeMarket:
			return StringLiterals.instance.ORDER_TYPE_MARKET.toString();
		case OrderTypeLimit:
			return StringLiterals.instance.ORDER_TYPE_LIMIT.toString();
        case OrderTypeStopEntry:
            return StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString();
		default:
			return "/";
		}
	}
	
	/**
	 * Same mapping as getLabelForOrderType, keyed by ParentOrderState instead of OrderType.
	 */
	public static String getNewLabelForOrderType(ParentOrderState orderType) {
		switch (orderType) {
		case MARKET:
			return StringLiterals.instance.ORDER_TYPE_MARKET.toString();
		case LIMIT:
			return StringLiterals.instance.ORDER_TYPE_LIMIT.toString();
        case STOP_ENTRY:
            return StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString();
		default:
			return "/";
		}
	}
	
	/**
	 * Differs from getLabelForOrderType only for market orders, which use ORDER_TYPE_MARKET_ORDER.
	 */
	public static String getLabelForOrderType2(OrderType orderType) {
		switch (orderType) {
		case OrderTypeMarket:
			return StringLiterals.instance.ORDER_TYPE_MARKET_ORDER.toString();
		case OrderTypeLimit:
			return StringLiterals.instance.ORDER_TYPE_LIMIT.toString();
		case OrderTypeStopEntry:
			return StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString();
		default:
			return "/";
		}
	}

	/**
	 * Each ProductCode hook resolves the product model through AppModel.instance on every call;
	 * the ProductModel overloads skip that lookup and are not overrides of the base class.
	 */
	@Override
    protected OpenTrade newOpenTradeInstance(ProductCode productCode) {
        return new OpenTradeImpl(AppModel.instance.getProductModel(productCode));
    }

    /**
     * Extra overload for callers that already hold the product model; the same pattern repeats for
     * orders, closed trades and cancelled orders.
     */
    protected OpenTrade newOpenTradeInstance(ProductModel productModel) {
        return new OpenTradeImpl(productModel);
    }

    @Override
    protected OpenOrder newOpenOrderInstance(ProductCode productCode) {
        return new OpenOrderImpl(AppModel.instance.getProductModel(productCode));
    }

    protected OpenOrder newOpenOrderInstance(ProductModel productModel) {
        return new OpenOrderImpl(productModel);
    }

    @Override
    protected ClosedTrade newClosedTradeInstance(ProductCode productCode) {
        return new ClosedTradeImpl(AppModel.instance.getProductModel(productCode));
    }

    protected ClosedTrade newClosedTradeInstance(ProductModel productModel) {
        return new ClosedTradeImpl(productModel);
    }

    @Override
    protected CancelledOrder newCancelledOrderInstance(ProductCode productCode) {
        return new CancelledOrderImpl(AppModel.instance.getProductModel(productCode));
    }

    protected CancelledOrder newCancelledOrderInstance(ProductModel productModel) {
        return new CancelledOrderImpl(productModel);
    }

    /**
     * In case of a working order, the payload can be cast to a PlacedOrder (non marketable) or a OpenTrade (marketable)
     */
    public static PlacedOrder createOpenOrderFromProto(OrderProto order) {
        PlacedOrder po;
        // MARKET yields an open trade; LIMIT, STOP_ENTRY and every other type yield an open order,
        // so the explicit LIMIT and STOP_ENTRY cases behave exactly like default.
        switch (order.orderType) {
        case LIMIT:
    		po = OrderUtils.createOpenOrderFromOrderProto(order);
        	break;
        case STOP_ENTRY:
    		po = OrderUtils.createOpenOrderFromOrderProto(order);
        	break;
        case MARKET:
            po = OrderUtils.createOpenTradeFromOrderProto(order);
            break;
        default:
    		po = OrderUtils.createOpenOrderFromOrderProto(order);
        }

        return po;
    }

    /**
     * Public entry points that forward unchanged to the base class's converters.
     */
    public static ClosedTrade createClosedTradeFromProto(OrderProto order) {
        return OrderUtils.createClosedTradeFromOrderProto(order);
    }

    public static CancelledOrder createCancelledOrderFromProto(OrderProto order) {
        return OrderUtils.createCancelledOrderFromOrderProto(order);
    }

}
