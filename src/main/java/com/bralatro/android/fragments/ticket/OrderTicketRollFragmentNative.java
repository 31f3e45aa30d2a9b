/*
 * Lays out a roll order ticket with rows for the current contract and for the next contract, each
 * with its own quote row, stake row and level-2 panel, plus a bottom info row and a cancel/confirm
 * footer. The confirm button first checks that the ticket is valid. It then works out whether the
 * combined close-current and open-next trade could push margin past the account's liquidation
 * threshold. If so, a warning dialog sits between the user and the confirm task. Price
 * subscriptions cover every product inside a combined roll ticket.
 */
package com.bralatro.android.fragments.ticket;

import static com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl.RollDataViewType.CURRENT;
import static com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl.RollDataViewType.NEXT;
import static com.bralatro.trading.api3.protos.DirectionProto.BUY;
import static com.bralatro.trading.api3.protos.DirectionProto.SELL;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl;
import com.bralatro.android.controls.orderticket.OrderConfirmFooterControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2RollControl;
import com.bralatro.android.controls.orderticket.OrderTicketLowerRollQuoteControl;
import com.bralatro.android.controls.orderticket.OrderTicketRollBottomInfoControl;
import com.bralatro.android.controls.orderticket.OrderTicketRollTitleControl;
import com.bralatro.android.controls.orderticket.OrderTicketUpperRollQuoteControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.tasks.order.ConfirmOrderTicketTask;
import com.bralatro.common.model.Direction;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.model.rollorders.CombinedRollOrderTicketModel;
import com.bralatro.ticket.standard.providers.StandardProductProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OrderTicketRollFragmentNative extends OrderBaseFragmentNative {

    /**
     * Row controls are kept as fields so toggleLevel2RollTo and the footer logic can change their
     * visibility after creation.
     */
    private OrderTicketRollTitleControl currentTitleRow;
    private OrderTicketUpperRollQuoteControl upperQuoteRow;
    private OrderTicketLowerRollQuoteControl lowerQuoteRow;
    private AbstractOrderTicketRollTradeStakeControl upperRollStakeInfo;
    private AbstractOrderTicketRollTradeStakeControl lowerRollStakeInfo;
    private OrderTicketRollBottomInfoControl rollBottomInfoControl;
    private OrderConfirmFooterControl footer;

    /**
     * Level-2 panel for the NEXT contract; it sits beside the inherited level2Row, which serves
     * the CURRENT contract.
     */
    protected OrderTicketLevel2RollControl level2RollToRow;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The superclass call must come first, because the addRowControl, addLevel2Control and
        // getContentView calls below rely on the container it sets up.
        super.onCreateView( inflater, container, savedInstanceState );

        currentTitleRow = new OrderTicketRollTitleControl( getActivity(), null, CURRENT );
        addRowControl( currentTitleRow );

        upperQuoteRow = new OrderTicketUpperRollQuoteControl( getActivity(), null, CURRENT );
        addRowControl( upperQuoteRow );

        // The factory picks the concrete stake control for the CURRENT side; the NEXT side below
        // uses the same factory.
        upperRollStakeInfo = AbstractOrderTicketRollTradeStakeControl.create( getActivity(), null, CURRENT );
        addRowControl( upperRollStakeInfo );

        // Next
        addRowControl( new OrderTicketRollTitleControl( getActivity(), null, NEXT ) );

        lowerQuoteRow = new OrderTicketLowerRollQuoteControl( getActivity(), null );
        addRowControl( lowerQuoteRow );

        lowerRollStakeInfo = AbstractOrderTicketRollTradeStakeControl.create( getActivity(), null, NEXT );
        addRowControl( lowerRollStakeInfo );

        // Both level-2 panels start hidden and are added through addLevel2Control rather than
        // addRowControl.
        level2Row = new OrderTicketLevel2RollControl( getActivity(), null, CURRENT );
        level2Row.setVisibility( View.GONE );
        addLevel2Control( level2Row );

        level2RollToRow = new OrderTicketLevel2RollControl( getActivity(), null, NEXT );
        level2RollToRow.setVisibility( View.GONE );
        addLevel2Control( level2RollToRow );

        rollBottomInfoControl = new OrderTicketRollBottomInfoControl( getActivity(), null );
        addRowControl( rollBottomInfoControl );

        // The bottom info row is given both stake controls so it can read the stake of each leg.
        rollBottomInfoControl.setUpperStakeControl( upperRollStakeInfo );
        rollBottomInfoControl.setLowerStakeControl( lowerRollStakeInfo );

        // The right footer button is labelled as the roll confirm, and its taps arrive in
        // rightFooterClicked.
        footer = new OrderConfirmFooterControl( getActivity(), null, StringLiterals.instance.ORDER_CANCEL.toString(), StringLiterals.instance.FORWARDS_ROLL_CONFIRM.toString() );
        addFooterRowControl( footer );

        return getContentView();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
    }

    @Override
    public void toggleLevel2RollTo() {
        if ( level2RollToRow != null ) {
            int visibility = level2RollToRow.getVisibility();

            currentTitleRow.setVisibility(visibility);
            currentTitleRow.setVisibility(visibility);

            upperQuoteRow.setVisibility(visibility);
            upperRollStakeInfo.setVisibility(visibility);

            upperQuoteRow.setVisibility(visibility);

            rollBottomInfoControl.setVisibility(visibility);
            footer.setVisibility(visibility);

            // Inverts the panel's visibility: VISIBLE becomes GONE, and both GONE and INVISIBLE
            // become VISIBLE.
            int level2RollToVisibility = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;

            // The lower quote and stake rows are notified instead of having their visibility set
            // directly, so each control decides how it reacts.
            level2RollToRow.level2RollToVisibilityChanged( level2RollToVisibility );
            lowerQuoteRow.level2RollToVisibilityChanged( level2RollToVisibility );
            lowerRollStakeInfo.level2RollToVisibilityChanged( level2RollToVisibility );
        }
    }

    @Override
    public void rightFooterClicked()
    {
        // Does nothing while no ticket exists or the ticket is invalid.
        if (model.getNewOrderTicket() != null && model.getNewOrderTicket().isValid()) {
            resignCurrentFocus();
            // A closeout risk shows a dialog whose OK button runs confirm(); Cancel passes a null
            // listener, so it only closes the dialog.
            if (showCloseoutWarning()) {
                CMCAlertDialogInfo msg = new CMCAlertDialogInfo()
                        .setMessage(StringLiterals.instance.TICKET_CLOSE_WARNING_ACCOUNT_CLOSE_OUT.toString())
                        .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                confirm();
                            }

                        })
                        .setNegativeButton( StringLiterals.instance.DIALOG_CANCEL.toString(), null);

                EventDispatcher.instance.dispatch(AlertDialogEvent.create(msg));
            }
            else if (!this.showPreOrderConfirmMessage()) {
                confirm();
            }
        }
    }

	@Override
	protected void subscribePricesUsingTicket( final IAdvancedOrderTicketModel model ) {

		if (!(model instanceof CombinedRollOrderTicketModel)) {
			return;
		}

		final Map<String, IAdvancedOrderTicketModel> keyTicketMap = model.getProductKeyTicketMap();
		final Set<ProductModel> set = new HashSet<>();

		for (final String productKey : keyTicketMap.keySet()) {
			set.add(appModel.getProductModel(productKey));
		}
		subscribePrices(set);
	}

	private void confirm(){
		// Dispatches the confirm task with true as its only argument; all submission work is left
		// to that task.
		ConfirmOrderTicketTask task = new ConfirmOrderTicketTask(true);
		task.dispatch();
	}

    private boolean showCloseoutWarning()
    {
        boolean useAbsoluteLiquidationLevel = AppModel.instance.settings.account.isLiquidationTypeAbsolute();

        if (!useAbsoluteLiquidationLevel) {
            IOrderTicketModel combined = model.getNewOrderTicket();

            IOrderTicketModel currentTicket = combined.getTicketModelForRollProductType(RollProductType.CURRENT);
            IOrderTicketModel nextTicket = combined.getTicketModelForRollProductType(RollProductType.NEXT);

            // Only the current leg's direction is read; the next leg is assumed to trade in that
            // same direction, and closing the current leg uses its reverse.
            DirectionProto orderDirection = currentTicket.getDirection().equals(Direction.BUY) ? DirectionProto.BUY : DirectionProto.SELL;
            BigDecimal marginPlusPendingOrders = AppModel.instance.account.getPositionsAndOpenOrders().getTotalMargin();
            BigDecimal netEquity = AppModel.instance.account.getAccountRevaluationAmount(AppConfigurationUtil.instance.accountCloseOutCalculationUseMid());
            BigDecimal marginThreshold = (appModel.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));

            StandardProductProvider currentProductProvider = currentTicket.getProductProvider();
            StandardProductProvider nextProductProvider = nextTicket.getProductProvider();

            ProductModel currentProductModel = AppModel.instance.getProductModel(currentProductProvider.getProductKey());
            ProductModel nextProductModel = AppModel.instance.getProductModel(nextProductProvider.getProductKey());

            Position currentProductPosition = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(currentProductModel);
            Position nextProductPosition = AppModel.instance.account.getPositionsAndOpenOrders().getPositionForProduct(nextProductModel);

            BigDecimal anticipatedMarginChangeByClosingCurrentPosition = Position.getAnticipatedMargin(
                currentTicket.getQuantity(),
                orderDirection == BUY ? SELL : BUY,
                currentProductModel,
                currentProductPosition);

            BigDecimal anticipatedMarginChangeByOpenNextPosition = Position.getAnticipatedMargin(
                nextTicket.getQuantity(),
                orderDirection,
                nextProductModel,
                nextProductPosition);

            BigDecimal anticipatedMargin = anticipatedMarginChangeByClosingCurrentPosition
                .add(anticipatedMarginChangeByOpenNextPosition);

            BigDecimal finalMarginPlusPendingOrders = marginPlusPendingOrders.add(anticipatedMargin);

            // Warns when the projected margin times the threshold exceeds net equity. For example,
            // a margin of 1000 plus a change of 200 gives 1200, and 1200 × 0.5 = 600, which is
            // above an equity of 500, so the method returns true. A null equity never triggers a
            // warning.
            return (netEquity != null && finalMarginPlusPendingOrders.multiply(marginThreshold).compareTo(netEquity) > 0);
        }

        return false;
    }

}
