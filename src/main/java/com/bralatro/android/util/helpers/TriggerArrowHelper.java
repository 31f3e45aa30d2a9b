/*
 * Chooses which trigger-side arrow drawable, if any, to show for a placed order's stop loss or
 * stop entry, and converts an order ticket's chosen triggering side into the TriggeringSideProto
 * value sent for it. The placed-order methods first check the shouldDisplay... gates, which read
 * global order settings from AppModel and AppConfigurationUtil. They then map the order's
 * triggering side ASK, MID or BID to a buy, mid or sell arrow. For each direction one side counts
 * as the default: a buy stop loss defaults to BID and a sell stop loss to ASK, with stop entries
 * the other way round. The ticket methods send that default side as NONE rather than as the side
 * itself.
 */
package com.bralatro.android.util.helpers;

import com.bralatro.android.R;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderSettingsModelImp;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.account.PlacedOrder;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;

public class TriggerArrowHelper {

    /**
     * Intermediate result of getStopLossArrowType, so the three stop-loss drawable methods share
     * one decision and differ only in the drawable family each case maps to; None means no arrow.
     */
    private enum ArrowType {
        None,
        Mid,
        Buy,
        Sell
    }

    /**
     * Returns None unless indicators are enabled for the order and its stop loss is non-null and
     * nonzero. ASK maps to Buy, MID to Mid and BID to Sell. With NONE, addBackOldRules picks the
     * side opposite the order: a SELL order's stop gets Buy and any other direction gets Sell;
     * without the flag NONE gives no arrow.
     */
    private static ArrowType getStopLossArrowType(PlacedOrder placedOrderModel, boolean addBackOldRules) {
        if (shouldDisplayStopLossTriggerIndicatorsForOrder(placedOrderModel)) {
            if (!NumberUtils.isZeroOrNull(placedOrderModel.getStopLoss())) {
                switch (placedOrderModel.getStopLossTriggeringSide()) {
                    case ASK:
                        return ArrowType.Buy;
                    case MID:
                        return ArrowType.Mid;
                    case BID:
                        return ArrowType.Sell;
                    case NONE:
                        if (addBackOldRules) {
                            if (placedOrderModel.getDirection() == DirectionProto.SELL) {
                                return ArrowType.Buy;
                            } else {
                                return ArrowType.Sell;
                            }
                        } else {
                            return ArrowType.None;
                        }
                    default:
                        return ArrowType.None;
                }
            } else {
                return ArrowType.None;
            }
        } else {
            return ArrowType.None;
        }
    }

    /**
     * Returns null rather than a resource id when no arrow applies, so callers must handle a null
     * Integer.
     */
    public static Integer getStopLossTriggerArrowDrawableForOrder(PlacedOrder placedOrderModel, boolean addBackOldRules) {
        switch (getStopLossArrowType(placedOrderModel, addBackOldRules)) {
            case Buy:
                return R.drawable.trigger_side_buy_arrow;
            case Sell:
                return R.drawable.trigger_side_sell_arrow;
            case Mid:
                return R.drawable.trigger_side_mid_arrow;
            default:
                return null;
        }
    }

    /**
     * Returns 0 both for no arrow and for Mid, so a mid-triggered stop shows no arrow in this
     * view, unlike the small dashboard variant.
     */
    public static int getStopLossTriggerArrowDrawableForDashboard(PlacedOrder placedOrderModel,
                                                                  boolean addBackOldRules) {
        switch (getStopLossArrowType(placedOrderModel, addBackOldRules)) {
            case Buy:
                return R.drawable.ic_trigger_side_buy;
            case Sell:
                return R.drawable.ic_trigger_side_sell;
            case Mid:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Mid has its own small drawable here; only None yields 0.
     */
    public static int getStopLossTriggerArrowDrawableForDashboardSmall(PlacedOrder placedOrderModel,
                                                                       boolean addBackOldRules) {
        switch (getStopLossArrowType(placedOrderModel, addBackOldRules)) {
            case Buy:
                return R.drawable.ic_trigger_side_buy_small;
            case Sell:
                return R.drawable.ic_trigger_side_sell_small;
            case Mid:
                return R.drawable.ic_trigger_side_mid_small;
            default:
                return 0;
        }
    }

    /**
     * Stop-entry counterpart of the stop-loss lookup, with one extra check: the order type must be
     * OrderTypeStopEntry. With NONE and addBackOldRules, the arrow follows the order's own
     * direction (BUY gives the buy arrow, anything else the sell arrow), the reverse of the
     * stop-loss rule. Every case without an arrow returns null.
     */
    public static Integer getSETriggerArrowDrawableForOrder(PlacedOrder placedOrderModel, boolean addBackOldRules) {
        if (shouldDisplayStopEntryTriggerIndicatorsForOrder(placedOrderModel)) {
            if (placedOrderModel.getType() == OrderType.OrderTypeStopEntry) {
                switch (placedOrderModel.getStopEntryTriggeringSide()) {
                    case ASK:
                        return R.drawable.trigger_side_buy_arrow;
                    case MID:
                        return R.drawable.trigger_side_mid_arrow;
                    case BID:
                        return R.drawable.trigger_side_sell_arrow;
                    case NONE:
                        if (addBackOldRules) {
                            if (placedOrderModel.getDirection() == DirectionProto.BUY) {
                                return R.drawable.trigger_side_buy_arrow;
                            } else {
                                return R.drawable.trigger_side_sell_arrow;
                            }
                        } else {
                            return null;
                        }
                    default:
                        return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * True when both the user's stop-order triggering setting and the app's custom-triggering
     * configuration flag are on. It is also true, regardless of those two switches, when the
     * order's stop-loss trigger was explicitly chosen.
     */
    public static boolean shouldDisplayStopLossTriggerIndicatorsForOrder(PlacedOrder placedOrderModel) {
        OrderSettingsModelImp orderSettings = AppModel.instance.settings.order;
        boolean customTriggeringEnabled = AppConfigurationUtil.instance.enableCustomStopOrderTriggeringBehaviours();
        return (orderSettings.getStopOrderTriggeringEnabled() &&
                customTriggeringEnabled) || !placedOrderModel.stopLossTriggerNotSpecificallySet();
    }

    /**
     * Same rule as the stop-loss check, using the order's stop-entry flag instead.
     */
    public static boolean shouldDisplayStopEntryTriggerIndicatorsForOrder(PlacedOrder placedOrderModel) {
        OrderSettingsModelImp orderSettings = AppModel.instance.settings.order;
        boolean customTriggeringEnabled = AppConfigurationUtil.instance.enableCustomStopOrderTriggeringBehaviours();
        return (orderSettings.getStopOrderTriggeringEnabled() &&
                customTriggeringEnabled) || !placedOrderModel.stopEntryTriggerNotSpecificallySet();
    }

    /**
     * Returns an arrow only for a side that is not the direction's default. For example, BUY with
     * BID returns null, while BUY with ASK returns the buy arrow. NONE also counts as default and
     * returns null.
     */
    public static Integer getStopLossTriggerArrowDrawableForTriggeringSide(TriggeringSide triggeringSide, Direction direction) {
        if (!stopLossTriggerNotSpecificallySet(triggeringSide, direction)) {
            switch (triggeringSide) {
                case ASK:
                    return R.drawable.trigger_side_buy_arrow;
                case MID:
                    return R.drawable.trigger_side_mid_arrow;
                case BID:
                    return R.drawable.trigger_side_sell_arrow;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Stop-entry version, where the default for BUY is ASK. So BUY with BID returns the sell
     * arrow, and BUY with ASK returns null.
     */
    public static Integer getStopEntryTriggerArrowDrawableForTriggeringSide(TriggeringSide triggeringSide, Direction direction) {
        if (!stopEntryTriggerNotSpecificallySet(triggeringSide, direction)) {
            switch (triggeringSide) {
                case ASK:
                    return R.drawable.trigger_side_buy_arrow;
                case MID:
                    return R.drawable.trigger_side_mid_arrow;
                case BID:
                    return R.drawable.trigger_side_sell_arrow;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * True when the side is the default for a stop loss in this direction. MID always counts as
     * explicit. For BUY only ASK is explicit, and for SELL only BID, so NONE and the opposite side
     * are both treated as not set. Example: SELL with ASK gives !(false || false) = true.
     */
    public static boolean stopLossTriggerNotSpecificallySet(TriggeringSide side, Direction direction) {
        return !(side == TriggeringSide.MID
                || (direction.equals(Direction.BUY) ? side == TriggeringSide.ASK : side == TriggeringSide.BID));
    }

    /**
     * Mirror of the stop-loss rule: for BUY only BID is explicit, for SELL only ASK, and MID is
     * explicit for both.
     */
    public static boolean stopEntryTriggerNotSpecificallySet(TriggeringSide side, Direction direction) {
        return !(side == TriggeringSide.MID
                || (direction.equals(Direction.BUY) ? side == TriggeringSide.BID : side == TriggeringSide.ASK));
    }

    /**
     * Returns the parent order trigger type for the provided order ticket model.
     *
     * @param model an IOrderTicketModel instance
     * @return the correct TriggeringSideProto to be used for the parent order
     */
    public static TriggeringSideProto getStopEntryTriggerDirectionForOrderTicket(IOrderTicketModel model) {

        // Starts as NONE, so any triggering side other than ASK, MID or BID is sent as NONE.
        TriggeringSideProto triggeringSideProto = TriggeringSideProto.NONE;

        // A LIMIT parent order returns NONE before the triggering side is read.
        if (model.getParentOrderState().equals(ParentOrderState.LIMIT)) {
            return TriggeringSideProto.NONE;
        }

        switch (model.getTriggeringSide()) {
            case ASK:
                triggeringSideProto = TriggeringSideProto.ASK;
                break;
            case MID:
                triggeringSideProto = TriggeringSideProto.MID;
                break;
            case BID:
                triggeringSideProto = TriggeringSideProto.BID;
                break;
            default:
                break;
        }

        // The direction's default side is sent as NONE, matching
        // stopEntryTriggerNotSpecificallySet. BUY with ASK and SELL with BID both become NONE,
        // while BUY with BID stays BID.
        if (model.getDirection().equals(Direction.BUY) && model.getTriggeringSide().equals(TriggeringSide.ASK)) {
            triggeringSideProto = TriggeringSideProto.NONE;
        } else if (model.getDirection().equals(Direction.SELL) && model.getTriggeringSide().equals(TriggeringSide.BID)) {
            triggeringSideProto = TriggeringSideProto.NONE;
        }
        return triggeringSideProto;
    }

    public static TriggeringSideProto getStopLossTriggerDirectionForOrderTicket(IOrderTicketModel model) {

        // Stays NONE when the ticket has no stop loss or its child order's side is not ASK, MID or
        // BID.
        TriggeringSideProto triggeringSideProto = TriggeringSideProto.NONE;

        if (model.hasStopLoss()) {
            // A guaranteed stop loss returns NONE before the child order's triggering side is
            // read.
            if (model.hasGuaranteedStopLoss()) {
                return TriggeringSideProto.NONE;
            } else {
                IChildOrderModel stopLoss = model.getStopLoss();
                switch (stopLoss.getTriggeringSide()) {
                    case ASK:
                        triggeringSideProto = TriggeringSideProto.ASK;
                        break;
                    case MID:
                        triggeringSideProto = TriggeringSideProto.MID;
                        break;
                    case BID:
                        triggeringSideProto = TriggeringSideProto.BID;
                        break;
                    default:
                        break;
                }
            }
        }
        // Default sides are cleared to NONE, as in stopLossTriggerNotSpecificallySet: BUY with BID
        // and SELL with ASK both send NONE, while BUY with ASK stays ASK.
        if (model.getDirection().equals(Direction.BUY) && model.getStopLoss().getTriggeringSide().equals(TriggeringSide.BID)) {
            triggeringSideProto = TriggeringSideProto.NONE;
        } else if (model.getDirection().equals(Direction.SELL) && model.getStopLoss().getTriggeringSide().equals(TriggeringSide.ASK)) {
            triggeringSideProto = TriggeringSideProto.NONE;
        }
        return triggeringSideProto;
    }

    /**
     * Unlike the other Integer lookups here, which return null for no arrow, NONE or any other
     * value returns 0.
     */
    public static Integer getTriggerArrowResource(TriggeringSideProto proto) {
        switch (proto) {
            case ASK:
                return R.drawable.trigger_side_buy_arrow;
            case MID:
                return R.drawable.trigger_side_mid_arrow;
            case BID:
                return R.drawable.trigger_side_sell_arrow;
            default:
                return 0;
        }
    }
}
