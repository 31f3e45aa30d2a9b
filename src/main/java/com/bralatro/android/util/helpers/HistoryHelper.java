/*
 * Converts account history events into display values: a name, an ARGB color, quantity and price
 * strings, notification title and direction text, and the kind of detail popover to offer. Every
 * method is static and keeps no state of its own; the methods read the shared singletons
 * StringLiterals.instance and NumberUtils.instance, and quantityStringFromHistoryEvent also reads
 * BuildConfigProvider.instance. Each method switches on the integer event codes declared here, and
 * two of them test for binary events by a numeric range instead. isNotificationTriggeringEvent
 * builds on getDirectionForNotificationsExecutionsFrom, and getHistoryPopoverTypeFor builds on
 * hasLevel2History.
 */
package com.bralatro.android.util.helpers;

import com.bralatro.android.buildfeatures.BuildConfig;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * Static-only helper with no instance fields, so its methods can be called in any order without
 * setup.
 */
public class HistoryHelper {

	/*** Constants ***/
	public static final String EMPTY = "";

	/**
	 * Integer codes compared with HistoryEvent.getEventType(). The values are not contiguous, and
	 * several switch statements use them as case labels, so each must stay a compile-time constant
	 * and keep a value distinct from the others in any switch it joins.
	 */
	public static final int HistoryEventUnknown = 0;
	public static final int HistoryEventOrderPlaced = 1;
	public static final int HistoryEventOrderCancelled = 4;
	public static final int HistoryEventOrderClosed = 5;
	public static final int HistoryEventPaymentsIn = 6;

	public static final int HistoryEventBuyBet = 12;
	public static final int HistoryEventSellBet = 13;
	public static final int HistoryEventStopLoss = 14;
	public static final int HistoryEventTakeProfit = 15;
	public static final int HistoryEventBuyOrder = 16;
	public static final int HistoryEventSellOrder = 17;
	public static final int HistoryEventOrderRejected = 18;
	public static final int HistoryEventBuyOrderModified = 19;
	public static final int HistoryEventSellOrderModified = 20;
	public static final int HistoryEventBuyBetModified = 21;
	public static final int HistoryEventSellBetModified = 22;
	public static final int HistoryEventStopLossModified = 23;
	public static final int HistoryEventTakeProfitModified = 24;
	public static final int HistoryEventOrderExpired = 25;
	public static final int HistoryEventLimitOrderBuyBet = 26;
	public static final int HistoryEventLimitOrderSellBet = 27;
	public static final int HistoryEventBetFinancingCost = 28;
	public static final int HistoryEventCloseTrade = 29;
	public static final int HistoryEventWithdrawal = 30;
	public static final int HistoryEventPriceAdjustment = 31;
	public static final int HistoryEventCorporateActions = 32;
	public static final int HistoryEventAdjustment = 33;

	public static final int HistoryEventCloseBet = 34;
	public static final int HistoryEventBuyTrade = 35;
	public static final int HistoryEventSellTrade = 36;

	public static final int HistoryEventBuyTradeModified = 37;
	public static final int HistoryEventSellTradeModified = 38;

	public static final int HistoryEventLimitOrderBuyTrade = 39;
	public static final int HistoryEventLimitOrderSellTrade = 40;
	public static final int HistoryEventTradeFinancingCost = 41;

	public static final int HistoryEventMarketChargeCost = 44;
	public static final int HistoryEventBoundaryExceeded = 45;
	public static final int HistoryEventStropEntryBoundaryExceeded = 46;
	public static final int HistoryEventBuyStopEntryOrder = 47;
	public static final int HistoryEventSellStopEntryOrder = 48;
	public static final int HistoryEventTransactionBasedStopLossEnabled = 49;
	public static final int HistoryEventTransactionBasedStopLossDisabled = 50;
	public static final int HistoryEventMarketDataRebate = 51;
	public static final int HistoryEventCommissionCharge = 52;
	public static final int HistoryEventTradingRebate = 54;

	public static final int HistoryEventRolloverClosing = 55;
	public static final int HistoryEventRolloverOpening = 56;
	public static final int HistoryEventClosePositionForCashSettlement = 57;
	public static final int HistoryEventLiquidationAuto = 58;
	public static final int HistoryEventLiquidationManual = 59;
	public static final int HistoryEventLiquidationSalesTrader = 60;
	public static final int HistoryEventPositionLimitBreach = 61;

	public static final int HistoryEventOvernightSettlement = 62;
	public static final int HistoryEventMarginMigration = 63;
	public static final int HistoryEventLiquidation = 64;
	public static final int HistoryEventBuyStopEntryOrderModified = 65;
	public static final int HistoryEventSellStopEntryOrderModified = 66;
	public static final int HistoryEventStopEntryOrderBuyTrade = 67;
	public static final int HistoryEventStopEntryOorderSellTrade = 68;
	public static final int HistoryEventStopEntryOrderBuyBet = 69;
	public static final int HistoryEventStopEntryOrderSellBet = 70;
	public static final int HistoryEventCompensationPayment = 71;
	public static final int HistoryEventGoodwillPayment = 72;
	public static final int HistoryEventPromotionalPayment = 73;
	public static final int HistoryEventDeficitPayment = 74;
	public static final int HistoryEventTradingAdjustment = 75;
	public static final int HistoryEventOrderRejectedInsufficientFunds = 76;
	public static final int HistoryEventTimeDependentLiquidationMonitoringStart = 77;
	public static final int HistoryEventTimeDependentLiquidationMonitoringReset = 78;
	public static final int HistoryEventLiquidationTimeBased = 79;
	public static final int HistoryEventOrderRejectedHighVolatilityPeriod = 80;
	public static final int HistoryEventLiquidationMethodChanged = 81;
	public static final int HistoryEventDailyCloseOutBet = 82;
	public static final int HistoryEventDailyCloseOutTrade = 83;
	public static final int HistoryEventOrderRejectedProductLimitExceeded = 84;
	public static final int HistoryEventOrderRejectedOrderLimitExceeded = 85;
	public static final int HistoryEventAccountTransfer = 89;
	public static final int HistoryEventCorporateActionCancelled = 90;
	public static final int HistoryEventTemporaryFunding = 91;
	public static final int HistoryEventTemporaryFundingRemoval = 92;
	public static final int HistoryEventHoldingCostRebate = 93;
	public static final int HistoryEventCurrencyConversion = 94;
	public static final int HistoryEventBuyForwardSettlementModifiedAutoRolled = 95;
	public static final int HistoryEventBuyForwardSettlementModifiedCash = 96;
	public static final int HistoryEventSellForwardSettlementModifiedAutoRolled = 97;
	public static final int HistoryEventSellForwardSettlementModifiedCash = 98;
	public static final int HistoryEventMatchOpenTradesEnabled = 99;
	public static final int HistoryEventMatchOpenTradesDisabled = 100;
	public static final int HistoryEventCharityDonation = 101;
	public static final int HistoryEventInactivityFee = 102;
	public static final int HistoryEventSubscribedAutoExtend = 103;
	public static final int HistoryEventSubscribedAutoExtendDisabled = 104;
	public static final int HistoryEventSubscribedAutoExtendEnabled = 105;
	public static final int HistoryEventGsloPremium = 106;
	public static final int HistoryEventGsloLimitExceeded = 107;
	public static final int HistoryEventPerformanceFee = 108;
	public static final int HistoryEventSpeedbetOptIn = 120;
	public static final int HistoryEventSpeedbetOptOut = 121;
	public static final int HistoryEventPaymentsInCharges = 122;
	public static final int HistoryEventWithdrawalCharges = 123;
	public static final int HistoryEventManagementFee = 124;
	public static final int HistorySpeedbetRejected = 125;
	public static final int HistoryEventBinaryOptionOptIn = 126;
	public static final int HistoryEventBinaryOptionOptOut = 127;
	public static final int HistoryEventLossLimitAdded = 128;
	public static final int HistoryEventLossLimitChanged = 129;
	public static final int HistoryEventLossLimitRemoved = 130;
	public static final int HistoryEventSpeedbetRejectedLossLimitExceeded = 131;

	/**
	 * Speed-bet codes 109 to 119 sit numerically between HistoryEventPerformanceFee and
	 * HistoryEventSpeedbetOptIn even though they are declared after them; isSpeedBetEvent accepts
	 * only 109 to 111.
	 */
	public static final int HistorySpeedBetPlacedAbove = 109;
	public static final int HistorySpeedBetPlacedBelow = 110;
	public static final int HistorySpeedBetSettled = 111;
	public static final int HistorySpeedBetVoid = 112;
	public static final int HistorySpeedBetCancelled = 113;
	public static final int HistorySpeedBetRejectedInsufficientFunds = 114;
	public static final int HistorySpeedBetRejectedConcurrentStake = 115;
	public static final int HistorySpeedBetRejectedInvalidStake = 116;
	public static final int HistorySpeedBetRejectedInvalidTenor = 117;
	public static final int HistorySpeedBetRejectedMarketClosed = 118;
	public static final int HistorySpeedBetRejectedTradingSuspended = 119;

	/**
	 * Binary codes run contiguously from 132 to 146. priceStringForHistoryEvent and
	 * quantityStringFromHistoryEvent test for a binary event with a range from HistoryBinaryBuy to
	 * HistoryBinaryRejected, so any new code placed inside 132 to 146 would be formatted as binary
	 * there.
	 */
	public static final int HistoryBinaryBuy = 132;
	public static final int HistoryBinarySell = 133;
	public static final int HistoryBinarySettled = 134;
	public static final int HistoryBinaryClosed = 135;
	public static final int HistoryBinaryVoid = 136;
	public static final int HistoryBinaryRejectedInvalidStake = 137;
	public static final int HistoryBinaryRejectedPositionLimitExceeded = 138;
	public static final int HistoryBinaryRejectedMaxExpLimitExceeded = 139;
	public static final int HistoryBinaryRejectedTotalMaxExpLimitExceeded = 140;
	public static final int HistoryBinaryRejectedNotTradable = 141;
	public static final int HistoryBinaryRejectedTradingSuspended = 142;
	public static final int HistoryBinaryRejectedLossLimitExceeded = 143;
	public static final int HistoryBinaryRejectedBinaryBufferExceeded = 144;
	public static final int HistoryBinaryRejectedInsufficientFunds = 145;
	public static final int HistoryBinaryRejected = 146;
	public static final int HistoryEventCommissionRebate = 147;
	public static final int HistoryEventIntroducerTradingRebate = 148;
	public static final int HistoryEventIntroducerCarryingCostsRebate = 149;
	public static final int HistoryEventIntroducerCommissionRebate = 150;
	public static final int HistoryEventIntroducerCPARebate = 151;
	public static final int HistoryEventReceptionAndTransmission = 152;
	public static final int HistoryEventPartnerRelationshipRemoved = 153;

	public static final int HistoryEventOrderRejectedSLWorseThanGSLO = 162;
	public static final int HistoryEventCarryCostAdjustment = 163;
	public static final int HistoryEventCommissionAdjustment = 164;

	/**
	 * Alias with the same value as HistoryEventMarketChargeCost (44). Java forbids duplicate case
	 * labels, so the two names cannot both appear in one switch; eventColorFromType reaches this
	 * event through the HistoryEventMarketChargeCost case.
	 */
	public static final int HistoryEventMarketDataCharge = HistoryEventMarketChargeCost;
	public static final int GERMAN_TRADE_TAX = 183;

	/**
	 * Colors are packed ARGB ints whose top byte FF makes them fully opaque; eventColorFromType
	 * returns them.
	 */
	public static final int COLOR_DEFAULT = 0xFFFFFFFF;
	public static final int COLOR_BUY = 0xFF00DDEF;
	public static final int COLOR_SELL = 0xFFFF9600;
	public static final int COLOR_STOP_LOSS = 0xFFFF2727;
	public static final int COLOR_TAKE_PROFIT = 0xFF0DE43A;
	public static final int COLOR_BALANCE = 0xFF60AAF9;
	public static final int COLOR_CLOSED = 0xFFA6A6A6;
	public static final int COLOR_PLACED = 0xFF00C6A8;

	private static final int FULL_PRICE_NUMBER_OF_DECIMALS = 15;
	/**
	 * priceStringForHistoryEvent uses this for binary events in place of the event's own price
	 * decimals.
	 */
	private static final int BINARIES_PRICE_DECIMAL_POINTS = 1;

	/**
	 * Prefers the event's own local type name whenever it is non-null, so the switch only runs
	 * when that name is absent. The switch covers only a subset of the codes. Every other code,
	 * HistoryEventUnknown included, falls to the unknown label; for example code 45
	 * (HistoryEventBoundaryExceeded) yields HISTORY_EVENT_UNKNOWN.
	 */
	public static String eventNameFromEvent(HistoryEvent event) {
		if (event.getEventTypeLocalName() != null) {
			return event.getEventTypeLocalName();
		}

		switch (event.getEventType()) {
			case HistoryEventOrderPlaced: {
				return StringLiterals.instance.HISTORY_EVENT_ORDER_PLACED.toString();
			}
			case HistoryEventOrderClosed: {
				return StringLiterals.instance.HISTORY_EVENT_ORDER_CLOSED.toString();
			}
			case HistoryEventOrderCancelled: {
				return StringLiterals.instance.HISTORY_EVENT_ORDER_CANCELLED.toString();
			}
			case HistoryEventBuyOrder: {
				return StringLiterals.instance.HISTORY_EVENT_BUY_ORDER.toString();
			}
			case HistoryEventLimitOrderBuyBet: {
				return StringLiterals.instance.HISTORY_EVENT_LIMIT_ORDER_BUY_BET.toString();
			}
			case HistoryEventLimitOrderSellBet: {
				return StringLiterals.instance.HISTORY_EVENT_LIMIT_ORDER_SELL_BET.toString();
			}
			case HistoryEventSellOrder: {
				return StringLiterals.instance.HISTORY_EVENT_SELL_ORDER.toString();
			}
			case HistoryEventBuyOrderModified: {
				return StringLiterals.instance.HISTORY_EVENT_BUY_ORDER_MODIFIED.toString();
			}
			case HistoryEventBuyBetModified: {
				return StringLiterals.instance.HISTORY_EVENT_BUY_BET_MODIFIED.toString();
			}
			case HistoryEventSellOrderModified: {
				return StringLiterals.instance.HISTORY_EVENT_SELL_ORDER_MODIFIED.toString();
			}
			case HistoryEventBuyBet: {
				return StringLiterals.instance.HISTORY_EVENT_STOP_ENTRY_ORDER_BUY_BET.toString();
			}
			case HistoryEventSellBet: {
				return StringLiterals.instance.HISTORY_EVENT_STOP_ENTRY_ORDER_SELL_BET.toString();
			}
			case HistoryEventBuyTrade: {
				return StringLiterals.instance.HISTORY_EVENT_STOP_ENTRY_ORDER_BUY_TRADE.toString();
			}
			case HistoryEventSellTrade: {
				return StringLiterals.instance.HISTORY_EVENT_STOP_ENTRY_ORDER_SELL_TRADE.toString();
			}
			case HistoryEventSellBetModified: {
				return StringLiterals.instance.HISTORY_EVENT_SELL_BET_MODIFIED.toString();
			}
			case HistoryEventStopLossModified: {
				return StringLiterals.instance.HISTORY_EVENT_STOP_LOSS_MODIFIED.toString();
			}
			case HistoryEventTakeProfitModified: {
				return StringLiterals.instance.HISTORY_EVENT_TAKE_PROFIT_MODIFIED.toString();
			}
			case HistoryEventStopLoss: {
				return StringLiterals.instance.HISTORY_EVENT_STOP_LOSS.toString();
			}
			case HistoryEventTakeProfit: {
				return StringLiterals.instance.HISTORY_EVENT_TAKE_PROFIT.toString();
			}
			case HistoryEventOrderExpired: {
				return StringLiterals.instance.HISTORY_EVENT_ORDER_EXPIRED.toString();
			}
			case HistoryEventPaymentsIn: {
				return StringLiterals.instance.HISTORY_EVENT_PAYMENTS_IN.toString();
			}
			case HistoryEventBetFinancingCost: {
				return StringLiterals.instance.HISTORY_EVENT_BET_FINANCING_COST.toString();
			}
			case HistoryEventCloseTrade: {
				return StringLiterals.instance.HISTORY_EVENT_CLOSE_TRADE.toString();
			}
			case HistoryEventWithdrawal: {
				return StringLiterals.instance.HISTORY_EVENT_WITHDRAWAL.toString();
			}
			case HistoryEventPriceAdjustment: {
				return StringLiterals.instance.HISTORY_EVENT_PRICE_ADJUSTMENT.toString();
			}
			case HistoryEventCorporateActions: {
				return StringLiterals.instance.HISTORY_EVENT_CORPORATE_ACTIONS.toString();
			}
			case HistoryEventAdjustment: {
				return StringLiterals.instance.HISTORY_EVENT_ADJUSTMENT.toString();
			}
			case HistoryEventUnknown:
			default: {
				return StringLiterals.instance.HISTORY_EVENT_UNKNOWN.toString();
			}
		}
	}

	/**
	 * Formats the quantity for the given build configuration. Spread-bet builds show the event
	 * amount, using the event's quantity decimals. Other builds branch on the quantity designator:
	 * 3 shows units, 4 shows the amount at two decimals, and any other designator, or a null one,
	 * produces EMPTY.
	 */
	public static String quantityStringForHistoryEvent(HistoryEvent event, BuildConfig config) {
		if (config.isTradingTypeSpreadbet()) {
			if (event.getAmount() == null) {
				return EMPTY;
			}
			// Only the amount is checked for null here; the designator is not consulted in
			// spread-bet builds.
			return NumberUtils.instance.stringFromNumber(event.getAmount(), event.getQuantityNumberOfDecimals(), true);
		} else {
			if (event.getQuantityDesignator() == null) {
				return EMPTY;
			}

			// designator 3: quantity in units
			if (event.getQuantityDesignator().intValue() == 3) {
				if (event.getUnits() == null) {
					return EMPTY;
				}

				// Units use the quantity decimal count, not the price decimal count that
				// quantityUnitsStringForHistoryEvent uses.
				String quantity = NumberUtils.instance.stringFromNumber(event.getUnits(), event.getQuantityNumberOfDecimals(), true);

				// Currency products show the bare number, with no unit word appended.
				if (event.isCurrencyProduct()) {
					return quantity;
				}

				// BigDecimal.equals also compares scale, so only a value of one with scale 0 takes
				// UNIT_SMALL; for example 1.00 takes UNITS_SMALL.
				// quantityUnitsStringForHistoryEvent makes the same choice through
				// NumberUtils.areEqual instead.
				return quantity + " " + (event.getUnits().equals(BigDecimal.ONE) ? StringLiterals.instance.UNIT_SMALL.toString() : StringLiterals.instance.UNITS_SMALL.toString());
			} else if (event.getQuantityDesignator().intValue() == 4) {
				// designator 4: quantity as an amount
				return NumberUtils.instance.priceFromNumber(event.getAmount(), 2);
			}
		}
		// Reached in non-spread-bet builds when the designator is neither 3 nor 4; for example
		// designator 1 gives "".
		return EMPTY;
	}

	/**
	 * Maps each event code to one of the COLOR_ constants, with the int boxed to Integer on
	 * return. Placed orders get COLOR_PLACED; closes, expiries and rejections get COLOR_CLOSED;
	 * cash movements, fees and rebates get COLOR_BALANCE; the buy and sell variants get their
	 * side's color; stop-loss and take-profit events have their own colors. A code not listed,
	 * such as 58 (HistoryEventLiquidationAuto), falls through to COLOR_DEFAULT.
	 */
	public static Integer eventColorFromType(HistoryEvent event) {
		switch (event.getEventType()) {
			case HistoryEventOrderPlaced:
				return COLOR_PLACED;
			case HistoryEventOrderCancelled:
			case HistoryEventOrderClosed:
			case HistoryEventOrderRejected:
			case HistoryEventOrderExpired:
			case HistoryEventCloseTrade:
			case HistoryEventBoundaryExceeded:
			case HistoryEventStropEntryBoundaryExceeded:
			case HistoryEventRolloverClosing:
			case HistoryEventRolloverOpening:
			case HistoryEventClosePositionForCashSettlement:
			case HistoryEventPositionLimitBreach:
			case HistoryEventOrderRejectedInsufficientFunds:
			case HistoryEventOrderRejectedHighVolatilityPeriod:
			case HistoryEventDailyCloseOutBet:
			case HistoryEventDailyCloseOutTrade:
			case HistoryEventOrderRejectedProductLimitExceeded:
			case HistoryEventOrderRejectedOrderLimitExceeded:
			case HistoryEventGsloLimitExceeded:
			case HistorySpeedBetSettled:
			case HistorySpeedBetRejectedInsufficientFunds:
			case HistorySpeedBetRejectedConcurrentStake:
			case HistorySpeedBetRejectedInvalidStake:
			case HistorySpeedBetRejectedInvalidTenor:
			case HistorySpeedBetRejectedMarketClosed:
			case HistorySpeedBetRejectedTradingSuspended:
			case HistorySpeedbetRejected:
			case HistoryEventSpeedbetRejectedLossLimitExceeded:
			case HistoryBinarySettled:
			case HistoryBinaryClosed:
			case HistoryBinaryRejectedInvalidStake:
			case HistoryBinaryRejectedTradingSuspended:
			case HistoryBinaryRejectedLossLimitExceeded:
			case HistoryBinaryRejectedInsufficientFunds:
			case HistoryBinaryRejected:
			case HistoryEventOrderRejectedSLWorseThanGSLO:
				return COLOR_CLOSED;
			case HistoryEventPaymentsIn:
			case HistoryEventBetFinancingCost:
			case HistoryEventWithdrawal:
			case HistoryEventPriceAdjustment:
			case HistoryEventCorporateActions:
			case HistoryEventAdjustment:
			case HistoryEventTradeFinancingCost:
			case HistoryEventMarketChargeCost:
			case HistoryEventMarketDataRebate:
			case HistoryEventCommissionCharge:
			case HistoryEventTradingRebate:
			case HistoryEventOvernightSettlement:
			case HistoryEventMarginMigration:
			case HistoryEventLiquidation:
			case HistoryEventCompensationPayment:
			case HistoryEventGoodwillPayment:
			case HistoryEventPromotionalPayment:
			case HistoryEventDeficitPayment:
			case HistoryEventTradingAdjustment:
			case HistoryEventLiquidationTimeBased:
			case HistoryEventAccountTransfer:
			case HistoryEventCorporateActionCancelled:
			case HistoryEventTemporaryFunding:
			case HistoryEventTemporaryFundingRemoval:
			case HistoryEventHoldingCostRebate:
			case HistoryEventCurrencyConversion:
			case HistoryEventCharityDonation:
			case HistoryEventInactivityFee:
			case HistoryEventGsloPremium:
			case HistoryEventPerformanceFee:
			case HistorySpeedBetVoid:
			case HistorySpeedBetCancelled:
			case HistoryEventPaymentsInCharges:
			case HistoryEventWithdrawalCharges:
			case HistoryEventManagementFee:
			case HistoryBinaryVoid:
			case HistoryEventCommissionRebate:
			case HistoryEventIntroducerTradingRebate:
			case HistoryEventIntroducerCarryingCostsRebate:
			case HistoryEventIntroducerCommissionRebate:
			case HistoryEventIntroducerCPARebate:
			case HistoryEventReceptionAndTransmission:
			case HistoryEventCarryCostAdjustment:
			case HistoryEventCommissionAdjustment:
			case GERMAN_TRADE_TAX:
				return COLOR_BALANCE;
			case HistoryEventSellBet:
			case HistoryEventSellOrder:
			case HistoryEventSellOrderModified:
			case HistoryEventSellBetModified:
			case HistoryEventLimitOrderSellBet:
			case HistoryEventSellTrade:
			case HistoryEventSellTradeModified:
			case HistoryEventLimitOrderSellTrade:
			case HistoryEventSellStopEntryOrder:
			case HistoryEventSellStopEntryOrderModified:
			case HistoryEventStopEntryOorderSellTrade:
			case HistoryEventStopEntryOrderSellBet:
			case HistoryEventSellForwardSettlementModifiedAutoRolled:
			case HistoryEventSellForwardSettlementModifiedCash:
			case HistorySpeedBetPlacedBelow:
			case HistoryBinarySell:
				return COLOR_SELL;
			case HistoryEventBuyBet:
			case HistoryEventBuyOrder:
			case HistoryEventBuyOrderModified:
			case HistoryEventBuyBetModified:
			case HistoryEventLimitOrderBuyBet:
			case HistoryEventBuyTrade:
			case HistoryEventBuyTradeModified:
			case HistoryEventLimitOrderBuyTrade:
			case HistoryEventBuyStopEntryOrder:
			case HistoryEventBuyStopEntryOrderModified:
			case HistoryEventStopEntryOrderBuyTrade:
			case HistoryEventStopEntryOrderBuyBet:
			case HistoryEventBuyForwardSettlementModifiedAutoRolled:
			case HistoryEventBuyForwardSettlementModifiedCash:
			case HistorySpeedBetPlacedAbove:
			case HistoryBinaryBuy:
				return COLOR_BUY;
			case HistoryEventStopLoss:
			case HistoryEventStopLossModified:
				return COLOR_STOP_LOSS;
			case HistoryEventTakeProfit:
			case HistoryEventTakeProfitModified:
				return COLOR_TAKE_PROFIT;
		}
		return COLOR_DEFAULT;
	}

	/**
	 * Formats the quantity using the global build configuration instead of a passed-in one.
	 * Spread-bet builds show units at two decimals for binary codes 132 to 146, and otherwise the
	 * amount at the event's price decimals. CFD builds delegate designator 3 to
	 * quantityUnitsStringForHistoryEvent and show the amount at two decimals for every other
	 * designator.
	 */
	public static String quantityStringFromHistoryEvent(HistoryEvent event) {
		boolean isTradingTypeCFD = BuildConfigProvider.instance.getConfig().isTradingTypeCfd();
		boolean isTradingTypeSpreadbet = BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet();

		// Spread-bet is tested first, so if both flags were true the CFD branch would not run.
		if (isTradingTypeSpreadbet) {
			if (event.getEventType() >= HistoryBinaryBuy && event.getEventType() <= HistoryBinaryRejected) {
				return NumberUtils.instance.stringFromNumber(event.getUnits(), 2, true);
			} else {
				// Unlike quantityStringForHistoryEvent, this uses the price decimal count rather
				// than the quantity decimal count for the amount.
				return NumberUtils.instance.stringFromNumber(event.getAmount(), event.getPriceNumberOfDecimals(), true);
			}
		} else if (isTradingTypeCFD) {
			if (event.getQuantityDesignator() == null) {
				return EMPTY;
			}
			if (event.getQuantityDesignator().intValue() == 3) {
				return quantityUnitsStringForHistoryEvent(event);
			} else {
				// This covers designator 4 and any other non-3 value; it goes through
				// stringFromNumber, not priceFromNumber as in quantityStringForHistoryEvent.
				return NumberUtils.instance.stringFromNumber(event.getAmount(), 2);
			}
		}

		// Builds that are neither spread-bet nor CFD get null rather than EMPTY, so callers must
		// handle null.
		return null;
	}

	/**
	 * Returns "-" for null units, whereas quantityStringForHistoryEvent returns EMPTY in the same
	 * case. Units are formatted with the event's price decimal count; currency products show the
	 * bare number and others append the singular or plural unit word.
	 */
	public static String quantityUnitsStringForHistoryEvent(HistoryEvent event) {
		if (event.getUnits() == null) {
			return "-";
		}

		String quantity = NumberUtils.instance.stringFromNumber(event.getUnits(), event.getPriceNumberOfDecimals(), true);

		if (event.isCurrencyProduct()) {
			return quantity;
		}

		return quantity + " " + (NumberUtils.areEqual(event.getUnits(), BigDecimal.ONE) ? StringLiterals.instance.UNIT_SMALL.toString() : StringLiterals.instance.UNITS_SMALL.toString());
	}

	/**
	 * Formats the price, returning "-" when it is null. The decimal count comes from the event, or
	 * is BINARIES_PRICE_DECIMAL_POINTS for codes 132 to 146. If the price still has a fractional
	 * part after shifting it by that many places, one extra decimal is shown and needsPlus is set.
	 */
	public static String priceStringForHistoryEvent(HistoryEvent event) {
		if (event.getPrice() == null) {
			return "-";
		}

		int noOfDecimals = event.getPriceNumberOfDecimals();

		if (event.getEventType() >= HistoryBinaryBuy && event.getEventType() <= HistoryBinaryRejected) {
			noOfDecimals = BINARIES_PRICE_DECIMAL_POINTS;
		}

		boolean needsPlus = false;

		// Example with 4 decimals: 1.23456 shifts to 12345.6, which is not whole, so 5 decimals
		// are used with needsPlus true; 1.2345 shifts to 12345, which is whole, so 4 decimals are
		// kept and needsPlus stays false. Only one decimal is added, however many fractional
		// digits remain.
		if (!NumberUtils.isBigDecimalWholeNumber(event.getPrice().scaleByPowerOfTen(noOfDecimals))) {
			noOfDecimals = noOfDecimals + 1;
			needsPlus = true;
		}

		return NumberUtils.instance.priceFromNumber(event.getPrice(), noOfDecimals, needsPlus);
	}

	/**
	 * An event triggers a notification exactly when getDirectionForNotificationsExecutionsFrom has
	 * a case for its code, because that method's default returns EMPTY. Adding a code to that
	 * switch therefore also makes the code trigger notifications.
	 */
	public static boolean isNotificationTriggeringEvent(HistoryEvent event) {
		String direction = HistoryHelper.getDirectionForNotificationsExecutionsFrom(event);
		boolean isNotificationEvent = !direction.equals(EMPTY);

		return isNotificationEvent;
	}

	/**
	 * Accepts only codes 132 to 135 (buy, sell, settled, closed). Binary rejections and voids
	 * return false here, although the range checks elsewhere treat them as binary. A null event
	 * returns false.
	 */
	public static boolean isBinariesEvent(HistoryEvent event) {

		if (event == null) {
			return false;
		}

		switch (event.getEventType()) {
			case HistoryBinaryBuy:
			case HistoryBinarySell:
			case HistoryBinarySettled:
			case HistoryBinaryClosed:
				return true;
			default:
				return false;
		}

	}

	/**
	 * Accepts only codes 109 to 111 (placed above, placed below, settled); speed-bet voids,
	 * cancels and rejections return false. A null event returns false.
	 */
	public static boolean isSpeedBetEvent(HistoryEvent event) {

		if (event == null) {
			return false;
		}

		switch (event.getEventType()) {
			case HistorySpeedBetPlacedAbove:
			case HistorySpeedBetPlacedBelow:
			case HistorySpeedBetSettled:

				return true;
			default:
				return false;
		}

	}

	/**
	 * Picks the notification title for an execution; codes without a case return EMPTY. The
	 * isSpreadBetTrade flag only matters for HistoryEventClosePositionForCashSettlement, where it
	 * chooses between the close-bet title and the close-trade title. Binary buy and binary sell
	 * share the opened title.
	 */
	public static String getEvenNameForNotificationsExecutionsFrom(HistoryEvent event, boolean isSpreadBetTrade) {
		switch (event.getEventType()) {
			case HistoryEventBuyBet:
			case HistoryEventSellBet:
			case HistoryEventBuyTrade:
			case HistoryEventSellTrade: {
				return StringLiterals.instance.EXECUTION_ALERT_MARKET_ORDER_EXECUTED_TITLE.toString();
			}
			case HistoryEventStopEntryOrderBuyTrade:
			case HistoryEventStopEntryOorderSellTrade:
			case HistoryEventStopEntryOrderBuyBet:
			case HistoryEventStopEntryOrderSellBet: {
				return StringLiterals.instance.EXECUTION_ALERT_STOP_ENTRY_ORDER_EXECUTED_TITLE.toString();
			}
			case HistoryEventStopLoss: {
				return StringLiterals.instance.EXECUTION_ALERT_STOP_LOSS_EXECUTED_TITLE.toString();
			}
			case HistoryEventTakeProfit: {
				return StringLiterals.instance.EXECUTION_ALERT_TAKE_PROFIT_EXECUTED_TITLE.toString();
			}
			case HistoryEventLimitOrderBuyTrade:
			case HistoryEventLimitOrderSellTrade:
			case HistoryEventLimitOrderBuyBet:
			case HistoryEventLimitOrderSellBet: {
				return StringLiterals.instance.EXECUTION_ALERT_LIMIT_ORDER_EXECUTED_TITLE.toString();
			}
			case HistoryEventCloseBet: {
				return StringLiterals.instance.EXECUTION_ALERT_CLOSE_BET_EXECUTED_TITLE.toString();
			}
			case HistoryEventCloseTrade: {
				return StringLiterals.instance.EXECUTION_ALERT_CLOSE_TRADE_EXECUTED_TITLE.toString();
			}
			case HistoryEventClosePositionForCashSettlement: {
				if (isSpreadBetTrade) {
					return StringLiterals.instance.EXECUTION_ALERT_CLOSE_BET_EXECUTED_TITLE.toString();
				} else {
					return StringLiterals.instance.EXECUTION_ALERT_CLOSE_TRADE_EXECUTED_TITLE.toString();
				}
			}
			case HistoryBinaryBuy: {
				return StringLiterals.instance.EXECUTION_ALERT_BINARY_OPENED_TITLE.toString();
			}
			case HistoryBinarySell: {
				return StringLiterals.instance.EXECUTION_ALERT_BINARY_OPENED_TITLE.toString();
			}
			case HistoryBinarySettled: {
				return StringLiterals.instance.EXECUTION_ALERT_BINARY_SETTLED_TITLE.toString();
			}
			case HistoryBinaryClosed: {
				return StringLiterals.instance.EXECUTION_ALERT_BINARY_CLOSED_TITLE.toString();
			}
			case HistoryEventRolloverOpening: {
				return StringLiterals.instance.EXECUTION_ALERT_ROLLOVER_OPEN_EXECUTED_TITLE.toString();
			}
			case HistoryEventRolloverClosing: {
				return StringLiterals.instance.EXECUTION_ALERT_ROLLOVER_CLOSE_EXECUTED_TITLE.toString();
			}
			case HistorySpeedBetPlacedAbove: {
				return StringLiterals.instance.EXECUTION_ALERT_COUNTDOWN_ABOVE_OPENED_TITLE.toString();
			}
			case HistorySpeedBetPlacedBelow: {
				return StringLiterals.instance.EXECUTION_ALERT_COUNTDOWN_BELOW_OPENED_TITLE.toString();
			}
			case HistorySpeedBetSettled: {
				return StringLiterals.instance.EXECUTION_ALERT_COUNTDOWN_SETTLED_TITLE.toString();
			}
			default: {
				return EMPTY;
			}
		}
	}

	/**
	 * Returns the bought, sold, closed or opened label that goes with an execution, and EMPTY for
	 * any other code; isNotificationTriggeringEvent relies on this EMPTY result. The buy and sell
	 * cases cover market, stop-entry and limit variants for both bets and trades, plus the binary
	 * buy and sell.
	 */
	public static String getDirectionForNotificationsExecutionsFrom(HistoryEvent event) {
		switch (event.getEventType()) {
			case HistoryEventBuyBet:
			case HistoryEventStopEntryOrderBuyBet:
			case HistoryEventStopEntryOrderBuyTrade:
			case HistoryEventBuyTrade:
			case HistoryEventLimitOrderBuyTrade:
			case HistoryEventLimitOrderBuyBet:
			case HistoryBinaryBuy: {
				return StringLiterals.instance.EXECUTION_ALERT_BOUGHT.toString();
			}
			case HistoryEventSellBet:
			case HistoryEventStopEntryOrderSellBet:
			case HistoryEventStopEntryOorderSellTrade:
			case HistoryEventSellTrade:
			case HistoryEventLimitOrderSellTrade:
			case HistoryEventLimitOrderSellBet:
			case HistoryBinarySell: {
				return StringLiterals.instance.EXECUTION_ALERT_SOLD.toString();
			}
			// HistoryEventOrderCancelled has a direction here but no case in
			// getEvenNameForNotificationsExecutionsFrom, so it triggers a notification whose title
			// is EMPTY.
			case HistoryEventOrderCancelled:
			case HistoryEventRolloverClosing:
			case HistoryEventStopLoss:
			case HistoryEventTakeProfit:
			case HistoryBinarySettled:
			case HistoryEventCloseTrade:
			case HistoryEventCloseBet:
			case HistoryEventClosePositionForCashSettlement:
			case HistorySpeedBetSettled:
			case HistoryBinaryClosed: {
				return StringLiterals.instance.EXECUTION_ALERT_CLOSED.toString();
			}
			case HistorySpeedBetPlacedAbove:
			case HistorySpeedBetPlacedBelow:
			case HistoryEventRolloverOpening: {
				return StringLiterals.instance.EXECUTION_ALERT_OPENED.toString();
			}
			default: {
				return EMPTY;
			}
		}
	}

	/**
	 * Requires a non-null price quote id, a non-null instrument id and a volume scale factor that
	 * is strictly positive. The check uses compareTo, so a factor written as 0.00 counts as zero
	 * and returns false.
	 */
	public static boolean hasLevel2History(HistoryEvent history) {
		return (
			history.getPriceQuoteId() != null &&
			history.getInstrumentId() != null &&
			history.getSbVolumeScaleFactor() != null &&
			history.getSbVolumeScaleFactor().compareTo(BigDecimal.ZERO) > 0
		);
	}

	/**
	 * Popover kinds chosen by getHistoryPopoverTypeFor; None means no popover applies.
	 */
	public enum HistoryPopoverType {
		None,
		CarryCostDetails,
		FinancingCarryCostDetails,
		MarketChargeDetails,
		PaymentDataDetails,
		GsloPremiumDetails,
		BuySellInfoDetails
	}

	/**
	 * Checks are ordered and the first match wins. For example, an event that carries both
	 * carry-cost details and payment data yields CarryCostDetails. The detail objects are tested
	 * only for being non-null, not for what they contain.
	 */
	public static HistoryPopoverType getHistoryPopoverTypeFor(HistoryEvent history) {
		if (history.getCarryCostDetails() != null) {
			return HistoryPopoverType.CarryCostDetails;
		} else if (history.getFinincingCarryingCosts() != null) {
			return HistoryPopoverType.FinancingCarryCostDetails;
		} else if (history.getMarketChargeDetails() != null) {
			return HistoryPopoverType.MarketChargeDetails;
		} else if (history.getPaymentData() != null) {
			return HistoryPopoverType.PaymentDataDetails;
		} else if (history.getGsloPremiumDetail() != null) {
			return HistoryPopoverType.GsloPremiumDetails;
		} else if (
			HistoryHelper.hasLevel2History(history) ||
			(history.getMargin() != null && history.getMargin().compareTo(BigDecimal.ZERO) != 0) ||
			(history.getActivity() != null && history.getActivity().compareTo(BigDecimal.ZERO) != 0)
		) {
			// Reached when none of the detail objects are present and either hasLevel2History
			// holds or margin or activity is non-zero. These tests use compareTo, so a margin of
			// 0.00 counts as zero and does not select BuySellInfoDetails.
			return HistoryPopoverType.BuySellInfoDetails;
		} else {
			// Covers events with no detail objects, no level-2 data, and a margin and activity
			// that are null or zero.
			return HistoryPopoverType.None;
		}
	}
}
