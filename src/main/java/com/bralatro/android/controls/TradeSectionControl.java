/*
 * Renders one open trade as a row showing direction, quantity, trade price, profit/loss, stop-loss
 * and take-profit values, plus forward-settlement and order-id details. update() stores the
 * position, trade and product, refreshes the icon, colours and close-button state, then calls
 * updateQuantity, updatePrices and updateSLTPValues. onPriceUpdate re-runs only updatePrices,
 * which also re-renders SL/TP when the product has a price. The trade is set as the tag of the
 * close and click buttons so their handlers can find it. Until update has run, a price update only
 * blanks the P/L label.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

/**
 * Highly coupled with the layout of control.
 */
public class TradeSectionControl extends RelativeLayout implements ITradeSectionControl, IStreamingPriceCellControl {

    /**
     * Carries the bound trade as its tag, like the close button.
     */
    private Button click;
    private OpenTrade trade;
    private ProductModel product;
    private TextView directionLabel;

    private TextView quantityLabel;
    private Button closeButton;
    private TextView priceLabel;
    private TextView profitLossLabel;
    private ImageView forwardSettlementType;
    private TextView orderIdLabel;
    private TextView slLabel;
    private TextView slValue;
    private ImageView slTriggerArrow;
    private TextView tpLabel;
    private TextView tpValue;
    private Position position;
    /**
     * Caches the last managed flag so the icon is swapped only when it changes; because it starts
     * false, a first non-managed trade keeps whatever icon the layout declares.
     */
    private boolean isManagedTrade = false;
    private final ImageView disclosureIcon;

    /**
     * Inflates the layout into this view and looks up every child once; the SL and TP captions are
     * fixed text, so they are set here rather than on each bind.
     */
    public TradeSectionControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.position_trade_information_view, this);

        disclosureIcon = (ImageView) findViewById(R.id.trade_disclosure_image);
        directionLabel = (TextView) findViewById(R.id.trade_direction);
        quantityLabel = (TextView) findViewById(R.id.trade_summary_units);
        closeButton = (Button) findViewById(R.id.trade_summary_close_button);
        priceLabel = (TextView) findViewById(R.id.trade_summary_price);
        profitLossLabel = (TextView) findViewById(R.id.trade_summary_pnl);
        forwardSettlementType = (ImageView) findViewById(R.id.forwardSettlementType);
        orderIdLabel = (TextView) findViewById(R.id.order_id);
        slLabel = (TextView) findViewById(R.id.sl_label);
        ViewHelper.setTextValue(slLabel, StringLiterals.instance.CELL_STOP_LOSS_ABREV.toString());
        slValue = (TextView) findViewById(R.id.sl_value);
        slTriggerArrow = (ImageView) findViewById(R.id.trade_sl_trigger_arrow);
        tpLabel = (TextView) findViewById(R.id.tp_label);
        ViewHelper.setTextValue(tpLabel, StringLiterals.instance.CELL_TAKE_PROFIT_ABREV.toString());
        tpValue = (TextView) findViewById(R.id.tp_value);
        click = (Button) findViewById(R.id.trade_click);
    }

    /**
     * Binds the given trade to this row.
     * @param position
     * @param trade
     * @param childPosition
     */
    @Override
    public void update(Position position, OpenTrade trade, int childPosition) {
        // All three fields are replaced on every bind, so a reused row never keeps data from its
        // previous trade.
        this.position = position;
        this.trade = trade;
        product = trade.getProduct();

        // Runs only when the managed flag differs from the last bind, so rows bound to trades of
        // the same kind skip the resource and layout changes.
        if (isManagedTrade != trade.isManagedTrade()) {
            isManagedTrade = trade.isManagedTrade();

            if (isManagedTrade) {
                disclosureIcon.setBackgroundResource(R.drawable.ico_money_manger);
                ViewGroup.LayoutParams layoutParams = disclosureIcon.getLayoutParams();
                // Managed trades get an 18x18 dp icon, converted to pixels for the layout params.
                layoutParams.width = BaseFragment.convertSystemDipsToPixels(18);
                layoutParams.height = BaseFragment.convertSystemDipsToPixels(18);
                disclosureIcon.setLayoutParams(layoutParams);
            } else {
                disclosureIcon.setBackgroundResource(R.drawable.asset_chevron_666666);
                ViewGroup.LayoutParams layoutParams = disclosureIcon.getLayoutParams();
                // Non-managed trades get an 8 dp wide by 14 dp tall chevron.
                layoutParams.width = BaseFragment.convertSystemDipsToPixels(8);
                layoutParams.height = BaseFragment.convertSystemDipsToPixels(14);
                disclosureIcon.setLayoutParams(layoutParams);
            }
        }

        // Tagging both buttons with the trade lets shared click listeners recover which trade was
        // tapped.
        closeButton.setTag(trade);
        click.setTag(trade);
        setBackgroundColor(getContext().getResources().getColor(R.color.C7));

        if (trade.getDirection() == DirectionProto.BUY) {
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.BUY_B.toString());
            ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C13));
        } else {
            ViewHelper.setTextValue(directionLabel, StringLiterals.instance.SELL_S.toString());
            ViewHelper.setTextViewToColour(directionLabel, getContext().getResources().getColor(R.color.C16));
        }

        // A missing configuration counts as not manual, so the close button stays visible.
        if (product.getConfiguration()!=null &&
                product.getConfiguration().getIsManualProduct()) {
            ViewHelper.setViewToVisibility(closeButton, View.GONE);
        } else {
            ViewHelper.setViewToVisibility(closeButton, View.VISIBLE);
        }

        // disable & enable the close button based on the products price stale flag
        // or price trade possibility
        if (!product.hasPrice()
                ||  (product.hasPrice() && product.getPrice().isStale())
                ||  product.getForwardsNoLongerTradable()
                ||  product.getForwardsNotYetTradable()
                ||  product.getTradingSuspended()) {
            // The hasPrice check comes first in the condition, so getPrice() is only called when a
            // price exists.
            closeButton.setEnabled(false);
        } else {
            closeButton.setEnabled(true);
        }

        // Only AUTO_ROLL forward trades show the settlement icon; INVISIBLE rather than GONE keeps
        // its space so the other views do not shift.
        if (trade.getIsForwardExpiry()) {
            switch (trade.getExpiryType()) {
                case AUTO_ROLL:
                    ViewHelper.setViewToVisibility(forwardSettlementType, View.VISIBLE);
                    forwardSettlementType.setBackgroundResource(R.drawable.asset_auto_roll_over);
                    break;
                default:
                    ViewHelper.setViewToVisibility(forwardSettlementType, View.INVISIBLE);
                    break;
            }
        } else {
            ViewHelper.setViewToVisibility(forwardSettlementType, View.INVISIBLE);
        }

        updateQuantity();
        updatePrices();
        updateSLTPValues();

        // The id is shown only when it is non-empty and does not start with "{"; otherwise the
        // label is cleared.
        final String displayOrderId = OrderUtils.getDisplayOrderId(trade.getOrderId());
        if (displayOrderId.length() > 0 && !displayOrderId.startsWith("{")) {
            ViewHelper.setTextValue(orderIdLabel, displayOrderId);
        } else {
            ViewHelper.setTextValue(orderIdLabel, "");
        }
    }

    /**
     * Decimal places come from the product's current price, or 0 when there is none.
     */
    private void updateSLTPValues() {
        ProductModel product = trade.getProduct();
        int pricePlaces;
        if (product.hasPrice()) pricePlaces = product.getPrice().getDecimalPoints();
        else pricePlaces = 0;
        if (trade.getIsTrailingStopLoss()) {
            // Sign factor used to place the trailing stop on the losing side of the best price.
            BigDecimal one = trade.getDirection() == DirectionProto.BUY ? BigDecimal.ONE : new BigDecimal(-1);

            // Example: a BUY with best price 100 and stop distance 5 gives 100 - 5*1 = 95; a sell
            // with the same values gives 100 - 5*(-1) = 105.
            BigDecimal trailPrice = trade.getBestPrice().subtract(trade.getStopLoss().multiply(one));
            String rawPriceString = NumberUtils.instance.priceFromNumber(trailPrice, pricePlaces) +
                    " " + StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_PREFIX;
            SpannableStringBuilder value = new SpannableStringBuilder(rawPriceString);
            // Draws the last two characters of the string at 80% size.
            value.setSpan(new RelativeSizeSpan(0.8f), rawPriceString.length() - 2, rawPriceString.length(), 0);
            ViewHelper.setTextValue(slValue, value);
        } else if (trade.isGuaranteedStopLoss()) {
            String rawPriceString = NumberUtils.instance.priceFromNumber(trade.getGuaranteedStopLossPrice(),
                    pricePlaces) +
                    " " + StringLiterals.instance.GSLO_SYMBOL;
            SpannableStringBuilder value = new SpannableStringBuilder(rawPriceString);
            value.setSpan(new RelativeSizeSpan(0.8f), rawPriceString.length() - 2, rawPriceString.length(), 0);
            ViewHelper.setTextValue(slValue, value);
        } else if (trade.getStopLossPrice() != null) {
            // A plain stop-loss price is shown when set; with no stop of any kind the value is
            // "-".
            ViewHelper.setTextValue(slValue, NumberUtils.instance.stringFromNumber(trade.getStopLossPrice(), pricePlaces));
        } else {
            ViewHelper.setTextValue(slValue, "-");
        }

        if (trade.getTakeProfitPrice() != null) {
            ViewHelper.setTextValue(tpValue,
                    NumberUtils.instance.stringFromNumber(trade.getTakeProfitPrice(), pricePlaces));
        } else {
            ViewHelper.setTextValue(tpValue, "-");
        }

        // The helper's resource id picks the arrow drawable; null hides the arrow with GONE, so it
        // takes no space.
        Integer stopLossTriggerArrowResourceId =
                TriggerArrowHelper.getStopLossTriggerArrowDrawableForOrder(trade, false);

        if (stopLossTriggerArrowResourceId != null) {
            slTriggerArrow.setVisibility(View.VISIBLE);
            slTriggerArrow.setBackgroundResource(stopLossTriggerArrowResourceId);
        } else {
            slTriggerArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the formatter from the trade's designator code, falling back to "-" for unknown
     * codes.
     */
    private void updateQuantity() {
        try {
            switch (trade.getDesignator()) {
                case 4: // Cash
                    // Cash amounts are formatted in the locale's currency, not the product's.
                    ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.cashFromNumber(trade.getQuantityAmount(),
                            LocaleUtils.instance.getCurrency()));
                    break;
                case 3: // Units
                    // A null product or configuration shows "-" instead of units.
                    if(product!=null && product.getConfiguration() !=null)
                    ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(
                            trade.getQuantityUnits(), trade.getProduct().getConfiguration()
                                    .getUnitsDecimalPoints(), true));
                    else
                    ViewHelper.setTextValue(quantityLabel, "-");
                    break;
                case 2: // Stake
                    // This branch reads the configuration without a check, so a null product or
                    // configuration is caught below and shown as "-".
                    ViewHelper.setTextValue(quantityLabel, NumberUtils.instance.stringFromNumber(trade.getQuantity(),
                            trade.getProduct().getConfiguration().getStakeDecimalPoints(), true));
                    break;
                default:
                    ViewHelper.setTextValue(quantityLabel, "-");
            }
        } catch (NullPointerException ex) {
            // Catches a NullPointerException from any branch and shows "-" instead.
            ViewHelper.setTextValue(quantityLabel, "-");
        }
    }

    /**
     * Public because onPriceUpdate also calls it; with no bound trade it only clears the P/L
     * label.
     */
    public void updatePrices() {
        if (trade == null) {
            ViewHelper.setTextValue(profitLossLabel, "");
            return;
        }

        ProductModel product = trade.getProduct();

        BigDecimal profit = trade.getProfitLoss(false);
        ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(profit));
        int green = getContext().getResources().getColor(R.color.C11);
        int red = getContext().getResources().getColor(R.color.C9);

        // Example: a profit of -0.01 is shown red, while 0 and above are shown green.
        if (profit != null) {
            ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(profit));
            profitLossLabel.setTextColor((profit.compareTo(BigDecimal.ZERO) < 0) ? red : green);
        } else {
            ViewHelper.setTextValue(profitLossLabel, "-");
            // With no P/L value, the label shows "-" in the neutral colour.
            profitLossLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
        }

        // With a price, the trade price uses the product's decimal places and SL/TP text is
        // recomputed on every price tick; without one only the price label changes to "-".
        if (product.hasPrice()) {
            setPrice(trade.getPrice(), product.getPrice().getDecimalPoints());
            updateSLTPValues();
        } else {
            ViewHelper.setTextValue(priceLabel, "-");
        }
    }

    @Override
    public void onPriceUpdate() {
        // Refreshes only the price-dependent views; direction, quantity and icons keep their
        // values from the last update.
        updatePrices();
    }

    private void setPrice(BigDecimal price, int decimalPoints) {
        // Formats with the product's current decimal places, passed in by updatePrices.
        ViewHelper.setTextValue(priceLabel, NumberUtils.instance.stringFromNumber(price, decimalPoints, false));
    }

    @Override
    public ProductModel getProduct() {
        // Returns the product from the last update, or null if update has not run yet.
        return product;
    }
}
