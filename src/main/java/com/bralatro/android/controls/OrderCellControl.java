/*
 * Renders one open order as a list row. update() takes an OpenOrder and its row position, stores
 * them, and fills the direction, units, price, order type, trigger arrows, forward-settlement
 * icon, stop-loss, take-profit and expiry views. Live prices are handed to the embedded
 * PriceInformationControl. onPriceUpdate later refreshes only that control from the product and
 * position stored by the last update, so update must run first. The cancel, modify and row buttons
 * act on the stored order by dispatching ticket or alert events through the shared
 * EventDispatcher.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.mvp.priceinfo.PriceInformationControl;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Date;

public class OrderCellControl extends LinearLayout implements IStreamingPriceCellControl, IProductCellControl {
    private PriceInformationControl priceInformationControl;
    private Button click;
    private Button cancelOrder;
    private Button modifyOrder;
    private TextView orderDirection;
    private TextView orderUnits;
    private TextView orderPrice;
    private ImageView seTriggerArrow;
    private TextView orderType;
    private ImageView forwardSettlementType;


    private TextView dateLabel;

    private TextView slLabel;
    private TextView slValue;
    private ImageView slTriggerArrow;

    private TextView tpLabel;
    private TextView tpValue;

    private ProductModel product;
    private OpenOrder openOrder;
    /**
     * Row index from the last update; its parity picks the background, and it is passed on to the
     * price control.
     */
    private int pos;

    public OrderCellControl(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the order_cell layout, binds the child views and attaches the
     * click listeners; the stop-loss and take-profit labels get their fixed abbreviations once
     * here.
     */
    public OrderCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final int layoutId = R.layout.order_cell;
        layoutInflater.inflate(layoutId, this);

        priceInformationControl = (PriceInformationControl) findViewById(R.id.price_info_control);
        click = (Button) findViewById(R.id.order_info_click);
        cancelOrder = (Button) findViewById(R.id.order_info_cancel_button);
        modifyOrder = (Button) findViewById(R.id.order_info_modify);
        orderDirection = (TextView) findViewById(R.id.order_info_direction);
        orderUnits = (TextView) findViewById(R.id.order_info_units);
        orderPrice = (TextView) findViewById(R.id.order_info_price);
        seTriggerArrow = (ImageView) findViewById(R.id.order_info_se_trigger_arrow);
        orderType = (TextView) findViewById(R.id.order_info_order_type);
        forwardSettlementType = (ImageView) findViewById(R.id.forwardSettlementType);

        dateLabel = (TextView) findViewById(R.id.order_info_date);

        slLabel = (TextView) findViewById(R.id.order_info_sl_label);
        ViewHelper.setTextValue(slLabel, StringLiterals.instance.CELL_STOP_LOSS_ABREV.toString());
        slValue = (TextView) findViewById(R.id.order_info_sl_value);
        slTriggerArrow = (ImageView) findViewById(R.id.order_info_sl_trigger_arrow);

        tpLabel = (TextView) findViewById(R.id.order_info_tp_label);
        ViewHelper.setTextValue(tpLabel, StringLiterals.instance.CELL_TAKE_PROFIT_ABREV.toString());
        tpValue = (TextView)findViewById(R.id.order_info_tp_value);

        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCloseTicket();
            }
        });

        modifyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showModifyTicket();
            }
        });

        // Tapping the row's click button opens the same modify flow as the modify button.
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             showModifyTicket();
            }
        });
    }



    /**
     * Only logs when no order has been bound yet. An order awaiting manual sales-trader action
     * gets an OK-only alert instead of a modify ticket; otherwise the modify ticket event also
     * carries whether the build is a tablet.
     */
    private void showModifyTicket() {
        if(openOrder == null){
            Log.e("", "OrderTabletCellControl openOrder in null");
            return;
        }

        if (openOrder.getAwaitingSalesTraderAction()) {
            CMCAlertDialogInfo alertDialogInfo = new CMCAlertDialogInfo()
                    .setMessage(StringLiterals.instance.ORDER_TRIGGERED_FOR_MANUAL_PROCESSING.toString())
                    .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), null);
            EventDispatcher.instance.dispatch(AlertDialogEvent.create(alertDialogInfo));
        } else {
            EventDispatcher.instance.dispatch(new EnterModifyOrderTicketEvent(openOrder, BuildConfigProvider.instance.isTablet()));
        }
    }

    /**
     * Dispatches the cancel ticket for the bound order with no awaiting-action check, unlike the
     * modify path.
     */
    private void showCloseTicket() {
        if(openOrder == null){
            Log.e("", "OrderTabletCellControl openOrder in null");
            return;
        }

        EventDispatcher.instance.dispatch(EnterCancelOrderTicketEvent.create(openOrder, true));
    }

    /**
     * openOrder must not be null because it is dereferenced at once. Its product may be null, in
     * which case the price control is not updated and formatting falls back to default decimals.
     */
    public void update(OpenOrder openOrder, int pos) {
        this.pos = pos;
        this.openOrder = openOrder;
        product = openOrder.getProduct();
        if (product != null){
            priceInformationControl.update(product, pos);
        }
        // Alternating row shading: even positions use C7 and odd ones C4, e.g. pos 3 has low bit 1
        // and gets C4.
        if((pos & 1) == 0){
            setBackgroundColor(getContext().getResources().getColor(R.color.C7));
        }
        else{
            setBackgroundColor(getContext().getResources().getColor(R.color.C4));
        }

        // do this every update of the order
        click.setTag(openOrder);
        cancelOrder.setTag(openOrder);
        modifyOrder.setTag(openOrder);

        ProductPriceModel productPrice = product != null ? product.getPrice() : null;
        FinancialConfigurationModel financialConfig = product != null ? product.getConfiguration() : null;

        OrderType type = openOrder.getType();
        DirectionProto direction = openOrder.getDirection();

        // Set decimal points to use for price formatting
        int decimalPoints = 2;
        // Without a product price, the order price is shown with 2 decimals.
        if(productPrice != null){
            decimalPoints = productPrice.getDecimalPoints();
        }

        // Workout if price is a boundary price
        boolean isBoundary = openOrder.getBoundaryPrice() != null;

        // Order Type "Limit Order/Stop Entry"
        String orderTypeString = "";

        // Any other order type leaves the type label empty.
        if(type == OrderType.OrderTypeLimit ||
                type == OrderType.OrderTypeStopEntry) {

            orderTypeString = (type == OrderType.OrderTypeLimit ? StringLiterals.instance.ORDER_TYPE_LIMIT : StringLiterals.instance.ORDER_TYPE_STOP_ENTRY).toString();

        }

        ViewHelper.setTextValue(orderType,orderTypeString);

        // Order Direction "Buy/Sell"
        if(direction == DirectionProto.BUY){
            ViewHelper.setTextValue(orderDirection, StringLiterals.instance.BUY_B.toString());
            ViewHelper.setTextViewToColour(orderDirection, getContext().getResources().getColor(R.color.C13));
        }
        else{
            // Any direction other than BUY, including null, is shown as sell.
            ViewHelper.setTextValue(orderDirection, StringLiterals.instance.SELL_S.toString());
            ViewHelper.setTextViewToColour(orderDirection, getContext().getResources().getColor(R.color.C16));
        }

        // Order Units
        int numOfDecimals;
        BigDecimal unitToDisplay;
        // CFD builds show the quantity in units with the product's unit decimals (default 2).
        // Other builds show the stake quantity with stake decimals (default 0).
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            numOfDecimals = financialConfig != null ? financialConfig.getUnitsDecimalPoints() : 2;
            unitToDisplay = openOrder.getQuantityUnits();
        } else {
            numOfDecimals = financialConfig != null ? financialConfig.getStakeDecimalPoints() : 0;
            unitToDisplay = openOrder.getQuantity();
        }

        if(unitToDisplay != null){
            ViewHelper.setTextValue(orderUnits, NumberUtils.instance.stringFromNumber(unitToDisplay, numOfDecimals, true));
        } else {
            ViewHelper.setTextValue(orderUnits, "");
        }

        // Order Price
        String priceString = NumberUtils.instance.priceFromNumber(openOrder.getPrice(), decimalPoints);

        // Append the boundary marker to the price, shown smaller
        if (isBoundary) {
            priceString += " " + StringLiterals.instance.ORDER_BOUNDARY_PREFIX;
            // The span covers exactly the last two characters of the combined string, so with a
            // one-character marker the space and the marker are drawn at 60% size.
            SpannableStringBuilder priceStr = new SpannableStringBuilder(priceString);
            priceStr.setSpan(new RelativeSizeSpan(0.6f), priceString.length() - 2, priceString.length(), 0);
            ViewHelper.setTextValue(orderPrice, priceStr);
        } else {
            ViewHelper.setTextValue(orderPrice, priceString);
        }


        // Order SE Trigger Arrow
        Integer seTriggerHelperDrawable = TriggerArrowHelper.getSETriggerArrowDrawableForOrder(openOrder, false);
        // The helper returns a drawable id or null; null hides the arrow with GONE, so it takes no
        // space.
        if(seTriggerHelperDrawable != null){
            ViewHelper.setViewToVisibility(seTriggerArrow, View.VISIBLE);
            seTriggerArrow.setBackgroundResource(seTriggerHelperDrawable);
        }else{
            ViewHelper.setViewToVisibility(seTriggerArrow, View.GONE);
        }

        // Only forward orders with AUTO_ROLL expiry show the roll-over icon. Every other case uses
        // INVISIBLE, which keeps the icon's space reserved in the row.
        if (openOrder.getIsForwardExpiry()) {
            switch (openOrder.getExpiryType()) {
                case AUTO_ROLL:
                    ViewHelper.setViewToVisibility(forwardSettlementType, View.VISIBLE);
                    forwardSettlementType.setBackgroundResource(R.drawable.asset_auto_roll_over);
                    break;
                default: {
                    ViewHelper.setViewToVisibility(forwardSettlementType, View.INVISIBLE);
                    break;
                }
            }
        } else {
            ViewHelper.setViewToVisibility(forwardSettlementType, View.INVISIBLE);
        }

        updateSLTPValues(openOrder);
    }

    /**
     * Fills the stop-loss, take-profit, stop-loss arrow and expiry views. Prices here default to 0
     * decimals when the product has no price, unlike the 2 used for the order price.
     */
    private void updateSLTPValues(OpenOrder openOrder) {

        ProductModel product = openOrder.getProduct();

        // Set decimal points to use for price formatting
        int decimalPoints = 0;
        if(product != null && product.hasPrice()){
            decimalPoints = product.getPrice().getDecimalPoints();
        }

        // Stop Loss Value
        if(openOrder.getIsTrailingStopLoss()){

            // Stop-loss precedence is trailing, then guaranteed, then a plain stop-loss price,
            // otherwise "-". For a trailing stop, the value shown is the best price minus the stop
            // loss multiplied by +1 for BUY or -1 otherwise. For example, a BUY with best price
            // 100 and stop loss 95 shows 5.
            BigDecimal distanceMultiplier = openOrder.getDirection() == DirectionProto.BUY ? BigDecimal.ONE : new BigDecimal(-1);
            BigDecimal trailingDistance = openOrder.getBestPrice().subtract(openOrder.getStopLoss().multiply(distanceMultiplier));
            String slPriceString = NumberUtils.instance.priceFromNumber(trailingDistance, decimalPoints) + " " + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_PREFIX;

            SpannableStringBuilder slPriceSpan = new SpannableStringBuilder(slPriceString);
            // The trailing marker's tail, the last two characters, is drawn at 80% size.
            slPriceSpan.setSpan(new RelativeSizeSpan(0.8f), slPriceString.length() - 2, slPriceString.length(), 0);
            ViewHelper.setTextValue(slValue, slPriceSpan);

        } else if (openOrder.isGuaranteedStopLoss()) {
            // A guaranteed stop shows the guaranteed price followed by the GSLO symbol, with the
            // tail shrunk the same way.
            String slPriceString = NumberUtils.instance.priceFromNumber(openOrder.getGuaranteedStopLossPrice(), decimalPoints) + " " + StringLiterals.instance.GSLO_SYMBOL;

            SpannableStringBuilder slPriceSpan = new SpannableStringBuilder(slPriceString);
            slPriceSpan.setSpan(new RelativeSizeSpan(0.8f), slPriceString.length() - 2, slPriceString.length(), 0);
            ViewHelper.setTextValue(slValue, slPriceSpan);
        }else if (openOrder.getStopLossPrice() != null) {
            ViewHelper.setTextValue(slValue, NumberUtils.instance.stringFromNumber(openOrder.getStopLossPrice(),decimalPoints));
        } else {
            ViewHelper.setTextValue(slValue, "-");
        }

        // Take Profit Value
        if (openOrder.getTakeProfitPrice() != null) {
            ViewHelper.setTextValue(tpValue, NumberUtils.instance.stringFromNumber(openOrder.getTakeProfitPrice(),decimalPoints));
        } else {
            ViewHelper.setTextValue(tpValue, "-");
        }

        // Stop Loss Trigger Arrow
        Integer slTriggerHelperDrawable = TriggerArrowHelper.getStopLossTriggerArrowDrawableForOrder(openOrder, false);
        if (slTriggerHelperDrawable != null) {
            slTriggerArrow.setVisibility(View.VISIBLE);
            slTriggerArrow.setBackgroundResource(slTriggerHelperDrawable);
        } else {
            slTriggerArrow.setVisibility(View.GONE);
        }

        // Valid Till Date
        Date validTill = openOrder.getValidTill();

        // An order with no valid-till date shows the GTC label; otherwise the date is formatted
        // with a short year.
        if (validTill == null) {
            ViewHelper.setTextValue(dateLabel, StringLiterals.instance.ORDER_GTC.toString());
        } else {
            ViewHelper.setTextValue(dateLabel, DateTimeUtils.getDateShortYearString(validTill));
        }

    }

    /**
     * Product from the last update; null before the first update or when the order had none.
     */
    @Override
    public ProductModel getProduct() {
        return product;
    }


    /**
     * Called on price updates. It refreshes only the price control, and does nothing until an
     * order with a product has been bound.
     */
    @Override
    public void onPriceUpdate() {
        if(product != null){
            priceInformationControl.update(product, pos);
        }
    }
}
