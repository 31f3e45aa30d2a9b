/*
 * Shows one binary order as a position row with direction, units, open price, profit or loss,
 * order id, and open time and date. updatePositionItem fills the row and turns the close button on
 * or off based on the order's trading state. A close tap stores a close-orders ticket for the
 * order and the order's product in the shared AppModel. It then sends a local broadcast and
 * finally calls an optional listener. The order shown is kept in a field, so the close handler
 * acts on the order given in the most recent update.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesTicketTypeModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeOrdersModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.nineoldandroids.view.ViewHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.bralatro.common.model.Direction;

public class BinaryOrderControl extends LinearLayout {

    private TextView direction;
    private TextView unitValue;
    private TextView priceValue;
    private TextView profitLossValue;
    private TextView orderNumber;
    private TextView orderTime;
    private TextView orderDate;
    private ImageButton closeItemButton;
    /**
     * This holds an Android View visibility constant and defaults to 0, which is View.VISIBLE, so
     * the close button shows until setCloseOrderVisibility says otherwise.
     */
    private int closeOrderVisibility;

    /**
     * This field is read when the close button is tapped, not when it is bound, so it refers to
     * whichever order was passed last.
     */
    private IBinaryOrder iBinaryOrder;
    private View rowView;

    private final Context context;

    /**
     * The listener is optional; when set, it runs after the broadcast and receives a null view.
     */
    private View.OnClickListener listener;

    public BinaryOrderControl(Context context) {
        super(context);
        this.context = context;
        initaliseView();
    }

    public BinaryOrderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initaliseView();
    }

    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflating with this as the root adds the row layout's children straight into this
     * LinearLayout, and the close handler is attached once here for the life of the control.
     */
    private void initaliseView() {
        rowView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.binaries_position_item,
                        this);

        direction = (TextView) rowView.findViewById(R.id.binaries_direction);
        unitValue = (TextView) rowView.findViewById(R.id.binaries_units_value);
        priceValue = (TextView) rowView.findViewById(R.id.binaries_price_value);
        profitLossValue = (TextView) rowView.findViewById(R.id.binaries_profit_loss_value);
        orderNumber = (TextView) rowView.findViewById(R.id.binaries_order_number);
        orderTime = (TextView) rowView.findViewById(R.id.binaries_order_time);
        orderDate = (TextView) rowView.findViewById(R.id.binaries_order_date);

        closeItemButton = (ImageButton) rowView.findViewById(R.id.binaries_close_item_btn);
        closeItemButton.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The ticket request and the selected product are written into AppModel
                        // before the broadcast, so code that reacts to the event can read both
                        // from the shared model.
                        getBinariesTicketTypeOrdersModel().setVariableToUpdate(new BinariesTicketTypeModel(BinariesTicketFragment.TicketType.CLOSE_ORDERS, iBinaryOrder));

                        setProductModelWith(iBinaryOrder);

                        // A LocalBroadcastManager broadcast stays inside this app process; it is
                        // matched only by the action string, so any receivers must register for
                        // exactly this value.
                        Intent intent = new Intent("BinariesPositionsFragmentTabletEnabled.CLOSE_BINARIES_POSITION_EVENT");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                }
        );
        // The stored visibility is applied right after inflation, so the button starts visible
        // unless a value was set earlier.
        setCloseOrderVisibility();
    }

    private BinariesTicketTypeOrdersModel getBinariesTicketTypeOrdersModel() {
        return AppModel.instance.binariesAppParentModel.binariesTicketTypeOrdersModel;
    }

    /**
     * The order's product key is used to find its ProductModel, which becomes the selected product
     * for the binaries screens.
     */
    private void setProductModelWith(IBinaryOrder iBinaryOrder) {
        ProductModel productModel = AppModel.instance.getProductModel(iBinaryOrder.getProductKey());
        AppModel.instance.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(productModel);
    }

    /**
     * A null order is stored but changes no views, so the row keeps showing whatever was bound
     * before.
     */
    public void updatePositionItem(IBinaryOrder iBinaryOrder) {
        this.iBinaryOrder = iBinaryOrder;

        if (this.iBinaryOrder != null) {

            // The raw status is mapped to the enum and then corrected using the expiry time; if no
            // status comes back, the order is treated as pending settlement. That disables
            // closing, and for an open order it shows "-" as the profit or loss.
            BinaryTradingStatus binaryTradingStatus = BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(iBinaryOrder.getTradingStatus()), iBinaryOrder.getExpiryTime());

            if(binaryTradingStatus == null) {
                binaryTradingStatus = BinaryTradingStatus.PENDING_SETTLEMENT;
            }

            // Closing is disabled and the button dimmed to 0.3 alpha if trading is suspended or
            // the status is settled, pending settlement, untradable or pre-settlement; OK,
            // REDUCE_ONLY or any other status keeps it fully enabled.
            if (iBinaryOrder.isTradingSuspended() || binaryTradingStatus == BinaryTradingStatus.SETTLED || binaryTradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT || binaryTradingStatus == BinaryTradingStatus.UNTRADABLE || binaryTradingStatus == BinaryTradingStatus.PRE_SETTLEMENT) {
                closeItemButton.setEnabled(false);
                ViewHelper.setAlpha(closeItemButton, 0.3f);
            } else {
                closeItemButton.setEnabled(true);
                ViewHelper.setAlpha(closeItemButton, 1);
            }

            // Any direction other than BUY gets the sell colour; the same colour tints the
            // direction, units and price text.
            final int colorForDirection;
            if (iBinaryOrder.getDirection().equals(Direction.BUY)) {
                colorForDirection = getResources().getColor(R.color.binaries_buy);
            } else {
                colorForDirection = getResources().getColor(R.color.binaries_sell);
            }

            com.bralatro.android.util.ViewHelper.setTextValue(direction, iBinaryOrder.getDirection().equals(Direction.BUY) ? StringLiterals.instance.BINARIES_BUY_TEXT_SHORT.toString() : StringLiterals.instance.BINARIES_SELL_TEXT_SHORT.toString());
            com.bralatro.android.util.ViewHelper.setTextViewToColour(direction, colorForDirection);
            // Quantity is formatted to 2 decimal places and the open price to 1.
            com.bralatro.android.util.ViewHelper.setTextValue(unitValue, NumberUtils.instance.stringFromNumber(iBinaryOrder.getQuantity(), 2, true));
            com.bralatro.android.util.ViewHelper.setTextViewToColour(unitValue, colorForDirection);
            com.bralatro.android.util.ViewHelper.setTextValue(priceValue, NumberUtils.instance.amountFromNumber(iBinaryOrder.getOpenPrice(), 1, false, RoundingMode.UNNECESSARY));

            com.bralatro.android.util.ViewHelper.setTextViewToColour(priceValue, colorForDirection);
            com.bralatro.android.util.ViewHelper.setTextValue(orderNumber, OrderUtils.getDisplayOrderId(iBinaryOrder.getOrderId()));
            com.bralatro.android.util.ViewHelper.setTextValue(orderTime, DateTimeUtils.getTimeSecondsStringStandard(iBinaryOrder.getOpenTime()));
            com.bralatro.android.util.ViewHelper.setTextValue(orderDate, DateTimeUtils.getDateddMMMyyyyString(iBinaryOrder.getOpenTime()));

            // A null profit or loss leaves the previous profit text in place.
            if (iBinaryOrder.getProfitLoss() != null) {
                setProfitLoss(binaryTradingStatus, iBinaryOrder.getState(), iBinaryOrder.getProfitLoss());
            }
        }
    }

    /**
     * An open order still pending settlement shows "-" in a neutral colour. Otherwise the amount
     * shows to 2 decimal places, in the lose colour when negative and the win colour when not; for
     * example, -12.5 shows as a loss.
     */
    private void setProfitLoss(BinaryTradingStatus tradingStatus, BinaryOrderState state, BigDecimal profitLossVal) {
        if (BinaryTradingStatus.PENDING_SETTLEMENT.equals(tradingStatus) && BinaryOrderState.STATE_OPEN.equals(state)) {
            com.bralatro.android.util.ViewHelper.setTextValue(profitLossValue, "-");
            com.bralatro.android.util.ViewHelper.setTextViewToColour(profitLossValue, getResources().getColor(R.color.C0));
        } else {
            com.bralatro.android.util.ViewHelper.setTextValue(profitLossValue, NumberUtils.instance.amountFromNumber(profitLossVal, 2, false));

            com.bralatro.android.util.ViewHelper.setTextViewToColour(profitLossValue, NumberUtils.isNegative(profitLossVal) ? getResources().getColor(R.color.binaries_lose) : getResources().getColor(R.color.binaries_win));
        }
    }

    /**
     * The value should be View.VISIBLE, INVISIBLE or GONE; it is stored so later updates keep it,
     * and it is applied at once.
     */
    public void setCloseOrderVisibility(int closeOrderVisibility) {
        this.closeOrderVisibility = closeOrderVisibility;
        setCloseOrderVisibility();
    }

    private void setCloseOrderVisibility() {
        closeItemButton.setVisibility(closeOrderVisibility);
    }
}
