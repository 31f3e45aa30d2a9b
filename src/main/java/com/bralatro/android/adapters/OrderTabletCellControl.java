/*
 * Renders one open order as a tablet list row and turns taps on it into order-ticket events.
 * update copies an OpenOrder into the inflated views: type with direction colour, quantity,
 * expiry, entry price, trigger distance, stop-loss and take-profit, order id and roll-over icon.
 * It then shows the live buy and sell prices. onPriceUpdate later refreshes only the prices and
 * the trigger distance. The order, its product and the last shown prices are held in fields, so
 * update must run before onPriceUpdate, and taps before it only log an error.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.bralatro.android.controls.IProductCellControl;
import com.bralatro.android.controls.IStreamingPriceCellControl;
import com.bralatro.android.controls.PriceLabelControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Date;

public class OrderTabletCellControl extends LinearLayout implements IStreamingPriceCellControl, IProductCellControl {

    TextView productName;

    TextView productNumber;

    LinearLayout productOrder;

    TextView type;

    TextView units;

    TextView expiry;

    TextView orderPrice;

    TextView triggerDistance;

    TextView stopLoss;

    TextView takeProfit;

    ImageView closeIcon;

    PriceLabelControl priceControl;

    ImageView rollIcon;

    Button orderActionButton;

    ImageView seTriggerIcon;

    ImageView slTriggerIcon;

    /**
     * Order last passed to update, read by both tap handlers and by onPriceUpdate; null until
     * update runs.
     */
    private OpenOrder openOrder;

    /**
     * Product of that order, possibly null; updatePrice casts it to ProductModelImpl.
     */
    private ProductModel product;

    /**
     * Buy and sell prices last pushed to priceControl, kept so updatePrice can skip redrawing when
     * a tick carries the same values.
     */
    private BigDecimal buyPrice;
    private BigDecimal sellPrice;

    public OrderTabletCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this layout itself, so each findViewById below searches the children just
        // added.
        LayoutInflater.from(context).inflate(R.layout.order_tablet_view, this);

        rollIcon = (ImageView) findViewById(R.id.roll_icon);
        productName = (TextView) findViewById(R.id.product_name);
        productNumber = (TextView) findViewById(R.id.product_number);
        productOrder = (LinearLayout) findViewById(R.id.product_order);
        type = (TextView) findViewById(R.id.type);
        units = (TextView) findViewById(R.id.units);
        expiry = (TextView) findViewById(R.id.expiry);
        orderPrice = (TextView) findViewById(R.id.order_price);
        triggerDistance = (TextView) findViewById(R.id.trigger_distance);
        stopLoss = (TextView) findViewById(R.id.stop_loss);
        takeProfit = (TextView) findViewById(R.id.take_profit);
        closeIcon = (ImageView) findViewById(R.id.close_icon);
        priceControl = (PriceLabelControl) findViewById(R.id.order_price_control);
        orderActionButton = (Button) findViewById(R.id.order_action_button);
        seTriggerIcon = (ImageView) findViewById(R.id.se_trigger_icon);
        slTriggerIcon = (ImageView) findViewById(R.id.sl_trigger_icon);

        // The close icon has its own listener, so taps on it request the cancel ticket instead of
        // reaching the row-wide listener set next.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseTicket();
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModifyTicket();
            }
        });
    }

    private void showCloseTicket() {
        // Taps made before update has set an order are only logged.
        if (openOrder == null) {
            Log.e("", "OrderTabletCellControl openOrder in null");
            return;
        }

        EventDispatcher.instance.dispatch(EnterCancelOrderTicketEvent.create(openOrder, true));
    }

    private void showModifyTicket() {
        if (openOrder == null) {
            Log.e("", "OrderTabletCellControl openOrder in null");
            return;
        }

        // For orders awaiting a sales trader the modify ticket is not requested; an alert with a
        // single OK button is dispatched instead.
        if (openOrder.getAwaitingSalesTraderAction()) {
            CMCAlertDialogInfo alertDialogInfo = new CMCAlertDialogInfo()
                .setMessage(StringLiterals.instance.ORDER_TRIGGERED_FOR_MANUAL_PROCESSING.toString())
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), null);

            EventDispatcher.instance.dispatch(AlertDialogEvent.create(alertDialogInfo));
        } else {
            // Otherwise the modify ticket event also carries whether the build is a tablet.
            EventDispatcher.instance.dispatch(EnterModifyOrderTicketEvent.create(openOrder, BuildConfigProvider.instance.isTablet()));
        }
    }

    public OrderTabletCellControl(Context context) {
        super(context);
    }

    public void update(OpenOrder openOrder, int position) {
        this.openOrder = openOrder;

        // A null valid-till date means good-till-cancelled and shows the GTC literal; otherwise
        // the date is shown in short-year form.
        Date goodTilDate = openOrder.getValidTill();

        if (goodTilDate == null) {
            ViewHelper.setTextValue(expiry, StringLiterals.instance.ORDER_GTC.toString());
        } else {
            ViewHelper.setTextValue(expiry, DateTimeUtils.getDateShortYearString(goodTilDate));
        }

        // Starting value only; both branches of the trading-type check below overwrite it.
        int dP = 2;

        product = openOrder.getProduct();

        // Tagging the buy and sell labels and the action button with the product lets code reading
        // those tags find this row's product.
        priceControl.getBuyLabel().setTag(product);
        priceControl.getSellLabel().setTag(product);
        orderActionButton.setTag(product);

        ProductPriceModel priceModel = product != null ? product.getPrice() : null;

        FinancialConfigurationModel fcm = product != null ? product.getConfiguration() : null;

        OrderType orderType = openOrder.getType();

        String txt = "";

        direction = openOrder.getDirection();
        // Order prices fall back to two decimal places when the product or its price model is
        // absent.
        int priceDP = (priceModel == null) ? 2 : priceModel.getDecimalPoints();

        // Only limit and stop-entry orders get a type label; any other type leaves the text blank,
        // though the colour below is still applied.
        if (orderType == OrderType.OrderTypeLimit) {
            txt = ((direction == DirectionProto.BUY) ? StringLiterals.instance.ACCOUNT_ORDERS_LIMIT_BUY : StringLiterals.instance.ACCOUNT_ORDERS_LIMIT_SELL).toString();
        } else if (orderType == OrderType.OrderTypeStopEntry) {
            txt = ((direction == DirectionProto.BUY) ? StringLiterals.instance.ACCOUNT_ORDERS_STOP_ENTRY_BUY : StringLiterals.instance.ACCOUNT_ORDERS_STOP_ENTRY_SELL).toString();
        }

        // C13 marks buy orders; every other direction gets C16.
        final int color = ((direction == DirectionProto.BUY) ? getContext().getResources().getColor(R.color.C13) : getContext().getResources().getColor( R.color.C16));

        this.type.setTextColor(color);

        ViewHelper.setTextValue(this.type, txt);

        BigDecimal qty;

        // CFD builds show unit quantity with the unit decimal places (default 2); other builds
        // show the stake quantity with stake decimal places (default 0).
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            dP = (fcm != null) ? fcm.getUnitsDecimalPoints() : 2;
            qty = openOrder.getQuantityUnits();
        } else {
            dP = (fcm != null) ? fcm.getStakeDecimalPoints() : 0;
            qty = openOrder.getQuantity();
        }

        // When the quantity is null, the units text is cleared.
        if (qty != null) {
            ViewHelper.setTextValue(this.units, NumberUtils.instance.stringFromNumber(qty, dP, true));
        } else {
            ViewHelper.setTextValue(this.units, "");
        }

        String orderBoundaryText;
        // A boundary price only adds a bracketed prefix; the number shown is still the order
        // price, giving "(" + prefix + ") " + price.
        if(openOrder.getBoundaryPrice() != null) {
            orderBoundaryText = "(" + StringLiterals.instance.ORDER_BOUNDARY_PREFIX.toString() + ") ";
        }
        else {
            orderBoundaryText = "";
        }

        String priceString = NumberUtils.instance.priceFromNumber(openOrder.getPrice(), priceDP);
        final String priceWithBoundary = orderBoundaryText.concat(priceString);
        ViewHelper.setTextValue(orderPrice, priceWithBoundary);

        updateTriggerDistance(openOrder);

        // Each helper returns a drawable id or null; resource 0 clears the image so the icon does
        // not keep an arrow from an earlier update.
        Integer seTriggerArrow = TriggerArrowHelper.getSETriggerArrowDrawableForOrder(openOrder, false);
        if(seTriggerArrow != null)
        {
            seTriggerIcon.setImageResource(seTriggerArrow);
        }
        else
        {
            seTriggerIcon.setImageResource(0);
        }

        Integer slTriggerArrow = TriggerArrowHelper.getStopLossTriggerArrowDrawableForOrder(openOrder, false);
        if(slTriggerArrow != null)
        {
            slTriggerIcon.setImageResource(slTriggerArrow);
        }
        else
        {
            slTriggerIcon.setImageResource(0);
        }

        if (null != product) {
            ViewHelper.setTextValue(productName, product.getName());
        }

        // updatePrice goes last because it reads the product field assigned earlier in this
        // method.
        setRollOverImage(openOrder);
        setOrderId(openOrder);
        updateSLTPValues(openOrder);

        updatePrice();
    }

    private void updateTriggerDistance(OpenOrder openOrder) {
        ViewHelper.setTextValue(triggerDistance, getTriggerDistance(openOrder));
    }

    /**
     * Builds "distance label" with the label shrunk to 80%, or returns empty text when points
     * cannot be shown. Distance is |orderPrice − referencePrice| × pointMultiplier at one decimal
     * place: a buy order at 1.2050 with reference 1.2000 and multiplier 10000 gives 50 points.
     */
    private SpannableStringBuilder getTriggerDistance(OpenOrder openOrder) {
        SpannableStringBuilder triggerDistance = new SpannableStringBuilder();

        boolean buy = openOrder.getDirection() == DirectionProto.BUY;

        ProductModel product = openOrder.getProduct();
        boolean showPoints = product != null && product.getPrice() != null && product.isTradable() && product.getPrice()
            .isPriceValid() && product.getPrice().getPointMultiplier() != null;

        if (showPoints) {
            // Only show points when the product is tradable and has a valid price
            ProductPriceModel priceModel = product.getPrice();
            BigDecimal triggerPrice = BigDecimal.ZERO;
            BigDecimal pointMultiplier = priceModel.getPointMultiplier();

            // The side the stop entry triggers on picks the reference price; NONE uses the buy
            // price for buy orders and the sell price otherwise. Any other value leaves the
            // reference at zero.
            switch (openOrder.getStopEntryTriggeringSide()) {
                case BID:
                    triggerPrice = priceModel.getSellPrice();
                    break;

                case ASK:
                    triggerPrice = priceModel.getBuyPrice();
                    break;

                case MID:
                    triggerPrice = openOrder.getProduct().getPrice().getMidPrice();
                    break;

                case NONE:
                    triggerPrice = (buy) ? priceModel.getBuyPrice() : priceModel.getSellPrice();
                    break;

                default:
                    break;
            }

            String triggerDistancePoints = NumberUtils.instance.priceFromNumber(openOrder.getPrice().subtract(triggerPrice).multiply(pointMultiplier).abs(), 1);

            triggerDistance.append(triggerDistancePoints);
            triggerDistance.append(" ");
            triggerDistance.append(StringLiterals.instance.ORDERS_TRIGGER_POINTS.toString());

            // The span starts right after the number, so only the space and the label are scaled
            // down.
            triggerDistance.setSpan(new RelativeSizeSpan(0.8f), triggerDistancePoints.length(), triggerDistance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return triggerDistance;
    }

    /**
     * The auto-roll icon shows only for forward-expiry orders of type AUTO_ROLL; INVISIBLE rather
     * than GONE keeps its space in the row.
     */
    private void setRollOverImage(OpenOrder openOrder) {
        if (openOrder.getIsForwardExpiry()) {
            switch (openOrder.getExpiryType()) {
                case AUTO_ROLL:
                    rollIcon.setVisibility(VISIBLE);
                    rollIcon.setImageResource(R.drawable.asset_auto_roll_over);
                    break;

                default:
                    rollIcon.setVisibility(INVISIBLE);
                    break;
            }
        } else {
            rollIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Empty display ids and ids starting with "{" leave the order-number field blank.
     */
    private void setOrderId(OpenOrder openOrder) {
        final String orderString = OrderUtils.getDisplayOrderId(openOrder.getOrderId());

        if (orderString.length() > 0 && !orderString.startsWith("{")) {
            ViewHelper.setTextValue(this.productNumber, orderString);
        } else {
            ViewHelper.setTextValue(this.productNumber, "");
        }
    }

    /**
     * Stop-loss and take-profit prices use the product's price decimals, or 0 when it has no
     * price.
     */
    private void updateSLTPValues(OpenOrder openOrder) {
        ProductModel productModel = openOrder.getProduct();
        final int dP = (productModel != null && productModel.hasPrice()) ? productModel.getPrice().getDecimalPoints() : 0;

        // Checked in order: trailing, guaranteed, plain price, then "-". The trailing value is a
        // distance turned into a price from the best price: a buy subtracts it and a sell adds it,
        // so best 100 with distance 5 gives 95 for a buy and 105 for a sell.
        if (openOrder.getIsTrailingStopLoss()) {

            BigDecimal stopMultiplier = (openOrder.getDirection() == DirectionProto.BUY) ? BigDecimal.ONE : new BigDecimal(-1);
            BigDecimal trailingStopPrice = openOrder.getBestPrice().subtract(openOrder.getStopLoss().multiply(stopMultiplier));

            String priceString = "(" + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_PREFIX + ") "
                + NumberUtils.instance.priceFromNumber(trailingStopPrice, dP);
            ViewHelper.setTextValue(this.stopLoss, priceString);

        } else if (openOrder.isGuaranteedStopLoss()) {
            String priceString = "(" + StringLiterals.instance.GSLO_SYMBOL + ") "
                + NumberUtils.instance.priceFromNumber(openOrder.getGuaranteedStopLossPrice(), dP);
            ViewHelper.setTextValue(this.stopLoss, priceString);

        } else if (openOrder.getStopLossPrice() != null) {
            ViewHelper.setTextValue(this.stopLoss, NumberUtils.instance.priceFromNumber(openOrder.getStopLossPrice(), dP));
        } else {
            ViewHelper.setTextValue(this.stopLoss, "-");
        }

        // A missing take-profit shows "-", matching a missing stop-loss.
        if (openOrder.getTakeProfitPrice() != null) {
            ViewHelper.setTextValue(this.takeProfit, NumberUtils.instance.priceFromNumber(openOrder.getTakeProfitPrice(), dP));
        } else {
            ViewHelper.setTextValue(this.takeProfit, "-");
        }
    }

    /**
     * No product or no price model shows an empty error message; a product that is not tradable or
     * has no valid price shows its own error string.
     */
    private void updatePrice() {

        if (product != null) {
            // The cast requires the product to be a ProductModelImpl; this local shadows the
            // field.
            ProductModelImpl product = ((ProductModelImpl) this.product);
            ProductPriceModel priceModel = product.getPrice();
            if (priceModel != null) {
                if (product.isTradable() && product.getPrice().isPriceValid()) {
                    priceControl.setDisplayErrorMessage(false);

                    int dp = priceModel.getDecimalPoints();

                    BigDecimal newBuyPrice = priceModel.getBuyPrice();
                    BigDecimal newSellPrice = priceModel.getSellPrice();

                    // compareTo ignores scale, so 1.50 and 1.5 count as the same price; the "-"
                    // checks force a redraw while a label still shows the placeholder, even if the
                    // values match.
                    if (buyPrice != null && sellPrice != null && (newSellPrice.compareTo(sellPrice) == 0) && (newBuyPrice.compareTo(buyPrice) == 0) && !"-".contentEquals(priceControl.getBuyLabel().getText()) && !"-".contentEquals(priceControl.getSellLabel().getText())) {
                        // prices unchanged and already shown
                    } else {
                        buyPrice = newBuyPrice;
                        sellPrice = newSellPrice;

                        BigDecimal pointMultiplier = priceModel.getPointMultiplier();
                        priceControl.setPriceIsStale(priceModel.isStale());
                        priceControl.setBuyPrice(buyPrice, dp, pointMultiplier);
                        priceControl.setSellPrice(sellPrice, dp, pointMultiplier);
                    }

                } else {
                    priceControl.setDisplayErrorMessage(true);
                    priceControl.setErrorMessage(product.getProductPriceErrorString());
                }
            } else {
                priceControl.setDisplayErrorMessage(true);
                priceControl.setErrorMessage("");
            }
        } else {
            priceControl.setDisplayErrorMessage(true);
            priceControl.setErrorMessage("");
        }
    }

    @Override
    public ProductModel getProduct() {
        return product;
    }

    /**
     * Runs on each price tick; refreshes only prices and trigger distance and relies on update
     * having set openOrder.
     */
    @Override
    public void onPriceUpdate() {
        updatePrice();
        updateTriggerDistance(openOrder);
    }

    /**
     * Direction of the current order, set by update and used for the type label and its colour.
     */
    private DirectionProto direction;
}
