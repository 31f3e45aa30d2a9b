/*
 * Renders one history event as a row of the tablet history table. The constructors inflate the row
 * layout into this view and bind its child views once, and then update fills them from a
 * HistoryEvent. Date and time both come from the event time. Event types without order details get
 * dashes and blanks, and all other types get a formatted quantity, prices, stop loss, take profit
 * and amount. The popover icon, balance and the two trigger arrows are set last for every event,
 * and getView hands back this control itself.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.api.protos.attributes.StopLossTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

public class HistoryCellTabletControl
        extends RelativeLayout
        implements IHistoryCellControl
{
    /**
     * Child views that init binds from history_tablet_cell. They are null until init has run,
     * which both constructors do straight after super.
     */
    TextView tvDate;
    TextView tvTime;
    TextView tvProduct;
    TextView tvProductType;
    TextView tvOrderNumber;
    TextView tvTranscationId;
    TextView tvUnits;
    TextView tvUnitAmount;
    TextView tvOrderAmount;
    TextView tvPriceBoundary;
    TextView tvBoundary;
    TextView tvSl;
    TextView tvTp;
    TextView tvAmountPl;
    TextView tvProfitLoss;
    TextView tvBalance;

    ImageView popoverIcon;
    ImageView ivSeArrow;
    ImageView ivSLArrow;

    public HistoryCellTabletControl(Context context)
    {
        super(context);
        init();
    }

    public HistoryCellTabletControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's views,
     * which is why findViewById on this control finds them. The lookups must come after the
     * inflate.
     */
    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.history_tablet_cell, this, true);
        this.tvDate = findViewById(R.id.tv_date);
        this.tvTime = findViewById(R.id.tv_time);
        this.tvProduct = findViewById(R.id.tv_product);
        this.tvProductType = findViewById(R.id.tv_product_type);
        this.tvOrderNumber = findViewById(R.id.tv_order_number);
        this.tvTranscationId = findViewById(R.id.tv_transaction_id);
        this.tvUnits = findViewById(R.id.tv_units);
        this.tvUnitAmount = findViewById(R.id.tv_unit_amount);
        this.tvOrderAmount = findViewById(R.id.tv_order_amount);
        this.tvPriceBoundary = findViewById(R.id.tv_price_boundary);
        this.tvBoundary = findViewById(R.id.tv_boundary);
        this.tvSl = findViewById(R.id.tv_sl);
        this.tvTp = findViewById(R.id.tv_tp);
        this.tvAmountPl = findViewById(R.id.tv_amount_pl);
        this.tvProfitLoss = findViewById(R.id.tv_profitLoss);
        this.tvBalance = findViewById(R.id.tv_balance);

        this.ivSeArrow = findViewById(R.id.ivSeArrow);
        this.ivSLArrow = findViewById(R.id.ivSLArrow);

        this.popoverIcon = findViewById(R.id.iv_history_popover_icon);
    }

    /**
     * Fills the row in a fixed order: first the identity columns, then one of two branches for the
     * order details, then the popover icon, balance and arrows.
     */
    @Override
    public void update(HistoryEvent historyEvent)
    {
        ViewHelper.setTextValue(this.tvDate, DateTimeUtils.getDateShortYearStringDotDivider(historyEvent.getEventTime()));
        ViewHelper.setTextValue(this.tvTime, DateTimeUtils.getTimeSecondsStringStandard(historyEvent.getEventTime()));
        ViewHelper.setTextValue(this.tvProduct, historyEvent.getProductName());
        ViewHelper.setTextValue(this.tvProductType,HistoryHelper.eventNameFromEvent(historyEvent));
        // The text color comes from HistoryHelper for each event, so it is set on every update
        // rather than kept from an earlier event.
        this.tvProductType.setTextColor(HistoryHelper.eventColorFromType(historyEvent));
        ViewHelper.setTextValue(this.tvOrderNumber, historyEvent.getOrderId());

        // Passing false keeps the trade id exactly as the event holds it, brackets included.
        ViewHelper.setTextValue(this.tvTranscationId, this.transactionIdStringForHistoryEvent(historyEvent, false));

        int type = historyEvent.getEventType();
        // Event types 6, 41 and 44 carry no order details
        if (type == HistoryHelper.HistoryEventPaymentsIn || type == HistoryHelper.HistoryEventTradeFinancingCost || type == HistoryHelper.HistoryEventMarketChargeCost)
        {
            ViewHelper.setTextValue(this.tvUnitAmount, "-");
            ViewHelper.setTextValue(this.tvSl, "-");
            ViewHelper.setTextValue(this.tvTp, "-");
            ViewHelper.setTextValue(this.tvPriceBoundary, "-");
            ViewHelper.setTextValue(this.tvBoundary, "");
            if (historyEvent.getEventType() == HistoryHelper.HistoryEventTradeFinancingCost)
            {
                // Financing cost rows show the fixed text instead of an amount. The other two
                // types in this branch show the order amount with 2 decimals.
                ViewHelper.setTextValue(this.tvOrderAmount, "activity");
            }
            else
            {
                ViewHelper.setTextValue(this.tvOrderAmount, NumberUtils.instance.amountFromNumber(historyEvent.getOrderAmount(), 2, false));
            }
            ViewHelper.setTextValue(this.tvAmountPl, "");
        }
        else
        {
            ViewHelper.setTextValue(this.tvUnitAmount, HistoryHelper.quantityStringFromHistoryEvent(historyEvent));
            ViewHelper.setTextValue(this.tvPriceBoundary, HistoryHelper.priceStringForHistoryEvent(historyEvent));
            this.tvUnits.setVisibility(View.GONE);
            // A null boundary, or a null take profit below, shows as an empty string instead of
            // being formatted. Both are formatted with the event's own price decimal count.
            if (historyEvent.getBoundaryPrice() != null)
            {
                ViewHelper.setTextValue(this.tvBoundary, NumberUtils.instance.priceFromNumber(historyEvent.getBoundaryPrice(), historyEvent.getPriceNumberOfDecimals()));
            }
            else
            {
                ViewHelper.setTextValue(this.tvBoundary, "");
            }
            // Stop loss is a formatted price with an optional bracketed prefix, and a nonzero
            // trailing distance wins over a guaranteed type. Example: a stop formatted as 1.2345
            // with trailing distance 5 reads "(" + trailing symbol + ")1.2345", and the guaranteed
            // check is skipped.
            StringBuilder sb = new StringBuilder(NumberUtils.instance.priceFromNumber(historyEvent.getStopLoss(), historyEvent.getPriceNumberOfDecimals()));
            if (historyEvent.getStopLossTrailingDistance() != 0)
            {
                sb.insert(0, "(" + StringLiterals.instance.TRAILING_STOP_SYMBOL.toString() + ")");
            }
            else if (historyEvent.getStopLossType() == StopLossTypeProto.GUARANTEEDSTOPLOSS)
            {
                sb.insert(0, "(" + StringLiterals.instance.GSLO_SYMBOL.toString() + ")");
            }
            ViewHelper.setTextValue(this.tvSl, sb.toString());
            if (historyEvent.getTakeprofit() != null)
            {
                ViewHelper.setTextValue(this.tvTp, NumberUtils.instance.priceFromNumber(historyEvent.getTakeprofit(), historyEvent.getPriceNumberOfDecimals()));
            }
            else
            {
                ViewHelper.setTextValue(this.tvTp, "");
            }
            // Amount uses a fixed 2 decimals, unlike the price columns. The separate profit and
            // loss view is emptied and hidden.
            ViewHelper.setTextValue(this.tvAmountPl, NumberUtils.instance.priceFromNumber(historyEvent.getOrderAmount(), 2));
            ViewHelper.setTextValue(this.tvProfitLoss, "");
            this.tvProfitLoss.setVisibility(View.GONE);
        }

        // see if this history event has an icon
        HistoryHelper.HistoryPopoverType hpt = HistoryHelper.getHistoryPopoverTypeFor(historyEvent);
        // INVISIBLE rather than GONE keeps the icon's space in the row when an event has no
        // popover.
        if (hpt != HistoryHelper.HistoryPopoverType.None)
        {
            this.popoverIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            this.popoverIcon.setVisibility(View.INVISIBLE);
        }

        // Balance is written after both branches, so it is set for every event type, always with 2
        // decimals.
        ViewHelper.setTextValue(this.tvBalance, NumberUtils.instance.priceFromNumber(historyEvent.getAccountBalance(), 2));

        // Set top arrow based on triggerSide
        int resourceSE = TriggerArrowHelper.getTriggerArrowResource(historyEvent.getStopEntryTriggerSide());
        // A resource id of 0 means the helper has no arrow for that trigger side. The view is then
        // GONE and takes no space, and the stop loss arrow below follows the same rule.
        if (resourceSE != 0)
        {
            this.ivSeArrow.setImageDrawable(this.getResources().getDrawable(resourceSE));
            this.ivSeArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            this.ivSeArrow.setVisibility(View.GONE);
        }

        // Set bottom arrow based on triggerSide
        int resourceSL = TriggerArrowHelper.getTriggerArrowResource(historyEvent.getStopLossTriggerSide());
        if (resourceSL != 0)
        {
            this.ivSLArrow.setImageDrawable(this.getResources().getDrawable(resourceSL));
            this.ivSLArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            this.ivSLArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the event's trade id. When dontDisplayBrackets is false, as update passes it, the id
     * comes back unchanged.
     */
    private String transactionIdStringForHistoryEvent(HistoryEvent historyEvent, boolean dontDisplayBrackets)
    {
        String transactionId;
        if (dontDisplayBrackets && historyEvent.getTradeId().startsWith("("))
        {
            if (historyEvent.getTradeId().endsWith(")"))
            {
                transactionId = historyEvent.getTradeId().substring(1, historyEvent.getTradeId().length() - 2);
            }
            else
            {
                transactionId = historyEvent.getTradeId().substring(1, historyEvent.getTradeId().length() - 1);
            }
        }
        else
        {
            transactionId = historyEvent.getTradeId();
        }

        return transactionId;
    }

    /**
     * Returns this control, because the row itself is the view to place in a list.
     */
    @Override
    public View getView()
    {
        return this;
    }
}
