/*
 * Renders one subscribed price alert as a tile: product name, target price with a buy or sell side
 * icon, a triggered or expiry label and date, and the gap between target and current price in
 * points or percent. setData and onAttachedToWindow subscribe to the SubscribedPriceAlertItemData
 * on the main thread, each change notification re-renders through updateUI, and
 * onDetachedFromWindow disposes the subscription. lastUsedShouldDisplayAsPercent keeps the
 * previously shown display mode between renders so that a switch between points and percent fades
 * the text rather than replacing it.
 */
package com.bralatro.android.mvp.customhome.controls.subscribedpricealertitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OpenOrderHelper;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.RoundingUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

public class SubscribedPriceAlertItemControl extends RelativeLayout {

    private View view;

    TextView priceAlertTileProductName;
    TextView priceAlertTilePrice;
    ImageView priceAlertTileDirection;
    TextView priceAlertTilePointMovement;
    LinearLayout priceLayout;
    ImageView directionImage;
    LinearLayout priceMovementLayout;
    TextView triggeredLabel;
    TextView triggerDate;

    private SubscribedPriceAlertItemData data;
    private OpenOrderHelper orderHelper;
    private Disposable dataSubscription;
    /**
     * Stays null until the first render that shows a distance, then holds the points/percent mode
     * last displayed.
     */
    private Boolean lastUsedShouldDisplayAsPercent = null;
    /**
     * Ignores the emitted model and re-reads the current data, so every notification renders
     * whatever data is held at that moment.
     */
    private Consumer<PriceAlertModel> dataChangeAction = new Consumer<PriceAlertModel>() {
        @Override
        public void accept(PriceAlertModel priceAlertModel) {
            updateUI();
        }
    };

    public SubscribedPriceAlertItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SubscribedPriceAlertItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscribedPriceAlertItemControl(Context context) {
        super(context);
        init();
    }

    /**
     * Called by all three constructors; inflating with this as root makes the layout's views
     * children of the tile, so findViewById can bind them right after.
     */
    private void init() {
        view = inflate(getContext(), R.layout.price_alert_tile_item_control_layout, this);
        priceAlertTileProductName = (TextView) findViewById(R.id.price_alert_tile_product_name);
        priceAlertTilePrice = (TextView) findViewById(R.id.price_alert_tile_price);
        priceAlertTileDirection = (ImageView) findViewById(R.id.price_alert_tile_direction);
        priceAlertTilePointMovement = (TextView) findViewById(R.id.price_alert_tile_point_movement);
        priceLayout = (LinearLayout) findViewById(R.id.price_layout);
        directionImage = (ImageView) findViewById(R.id.direction_image);
        priceMovementLayout = (LinearLayout) findViewById(R.id.price_movement_layout);
        triggeredLabel = (TextView) findViewById(R.id.triggered_label);
        triggerDate = (TextView) findViewById(R.id.trigger_date);

        orderHelper = new OpenOrderHelper(NumberUtils.instance);
    }

    /**
     * Any earlier subscription is disposed first so two data sources never drive the same tile.
     * With null data the previously held data is kept and subscribed to again, without an
     * immediate re-render.
     */
    public void setData(SubscribedPriceAlertItemData data) {
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }

        if (data != null) {
            this.data = data;
            updateUI();
        }

        // Notifications are delivered on the main thread because dataChangeAction touches views.
        this.dataSubscription = this.data.subscribeToData(dataChangeAction, SchedulerHelper.getInstance().mainThread());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again only when detaching disposed the subscription or none exists yet; the
        // updateUI call catches changes that happened while detached.
        if (data != null && (dataSubscription == null || dataSubscription.isDisposed())) {
            dataSubscription = data.subscribeToData(dataChangeAction, SchedulerHelper.getInstance().mainThread());
            updateUI();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposed before super so no further notification updates views of a detached tile.
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }
        super.onDetachedFromWindow();
    }

    private void updateUI() {
        updateAlert();
        updateDistance();
    }

    private void updateAlert() {
        ViewHelper.setTextValue(priceAlertTileProductName, data.getModel().getProduct().getAbbreviatedName());
        ViewHelper.setTextValue(priceAlertTilePrice, getAlertPrice(data.getModel()));

        // Resource ids are positive, so 0 means no side icon, which is what mid-price alerts get.
        int alertprice = getAlertPriceDirectionDrawable(data.getModel());
        if (alertprice > 0) {
            ViewHelper.setViewToVisibility(priceAlertTileDirection, VISIBLE);
            priceAlertTileDirection.setImageResource(alertprice);
        } else {
            ViewHelper.setViewToVisibility(priceAlertTileDirection, GONE);
        }

        ViewHelper.setTextValue(triggeredLabel, getTriggerText(data.getModel()));
        // Triggered alerts show the label in full white, pending ones in half-alpha white; the
        // date below uses the same rule.
        ViewHelper.setTextViewToColour(triggeredLabel, data.getModel().isTriggered() ? getResources().getColor(R.color.white_text) : getResources().getColor(R.color.white_alpha50));

        ViewHelper.setTextValue(triggerDate, getTriggerDateTime(data.getModel()));
        ViewHelper.setTextViewToColour(triggerDate, data.getModel().isTriggered() ? getResources().getColor(R.color.white_text) : getResources().getColor(R.color.white_alpha50));
    }

    /**
     * Returns "-" unless both the alert target and the product price exist; otherwise formats the
     * target with the product's decimal points and point multiplier and keeps only the first
     * element of the helper's pair.
     */
    private CharSequence getAlertPrice(PriceAlertModel priceAlertModel) {
        CharSequence priceText = "-";

        if (priceAlertModel != null && priceAlertModel.getPrice() != null && priceAlertModel.getProduct().getPrice() != null) {
            priceText = orderHelper.getAskBidPriceValueAndDirection(priceAlertModel.getPrice(), priceAlertModel.getProduct().getPrice().getDecimalPoints(), priceAlertModel.getProduct().getPrice().getPointMultiplier(), null).first;
        }

        return priceText;
    }

    private void updateDistance() {
        ProductModel productModel = data.getModel().getProduct();
        PriceAlertModel priceAlertModel = data.getModel();

        // Returns without touching visibility, so whatever distance was shown before stays on
        // screen.
        if (productModel == null || priceAlertModel == null)
            return;

        AlertSubTypeProto priceDirectionType = priceAlertModel.getPriceAlertType();
        ProductPriceModel productPrice = productModel.getPrice();
        BigDecimal targetPrice = priceAlertModel.getPrice();

        // Without a target or a live price no distance can be computed; INVISIBLE keeps the space
        // reserved in the layout.
        if (targetPrice == null || productPrice == null) {
            setPerformanceVisibility(View.INVISIBLE);
            return;
        }

        BigDecimal comparePrice = null;
        // The alert side picks the live price to compare against: offer alerts use the buy price,
        // bid alerts the sell price, mid alerts the mid price. Any other type leaves comparePrice
        // null, so the difference stays zero and the distance is hidden.
        switch (priceDirectionType) {
            case PRICE_OFFER:
                comparePrice = productPrice.getBuyPrice();
                break;
            case PRICE_BID:
                comparePrice = productPrice.getSellPrice();
                break;
            case PRICE_MID:
                comparePrice = productPrice.getMidPrice();
                break;
        }

        BigDecimal difference = BigDecimal.ZERO;
        if (comparePrice != null) {
            difference = targetPrice.subtract(comparePrice);
        }
        // A zero gap has no direction to show, so text and arrow are hidden.
        if (difference == null || difference.compareTo(BigDecimal.ZERO) == 0) {
            setPerformanceVisibility(View.INVISIBLE);
        } else {
            //if difference is negative absolute it
            boolean isNegative;
            // The sign is kept before taking the absolute value: a positive difference means the
            // target is above the live price and gets the green up arrow.
            isNegative = difference.signum() == -1;
            if (isNegative) {
                difference = difference.negate();
            }
            // Percentage is |difference| × 100 / comparePrice, rounded down to 4 decimals; for
            // example target 105 against 100 gives 5 scaled to 500, divided by 100 to 5.0000.
            BigDecimal percentage = difference.scaleByPowerOfTen(2);

            percentage = RoundingUtils.roundDown(NumberUtils.safeDivide(percentage, (comparePrice)), 4);

            boolean isIndice;
            isIndice = productModel.getAssetType() != null && productModel.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());
            // Indices stay in raw price units, other products are converted to points by the point
            // multiplier; for example a gap of 0.0025 with multiplier 10000 becomes 25.
            difference = difference.multiply(isIndice ? BigDecimal.ONE : productPrice.getPointMultiplier());
            String textForPriceLayout = NumberUtils.instance.priceFromNumber(difference, 2, false, true);
            String percentageString = NumberUtils.instance.percentageFromNumber(percentage, 2);

            // Only a successfully formatted points value shows the distance; otherwise text and
            // arrow are hidden.
            if (textForPriceLayout != null) {
                setPerformanceVisibility(View.VISIBLE);
                if (!isIndice) {
                    // Non-index values get the PERFORMANCE_PTS literal appended after a space;
                    // index values stay unlabelled.
                    textForPriceLayout = String.format("%s %s", textForPriceLayout, StringLiterals.instance.PERFORMANCE_PTS);
                }
                String textForPerformanceLabel = String.format("%s", percentageString);

                //decide what to display as a primary option
                String textForDistance = textForPriceLayout;
                if (data.isShouldDisplayDistanceAsPercent()) {
                    textForDistance = textForPerformanceLabel;
                }

                //decide if user just has changed display type
                boolean distanceDisplayTypeChanged = false;
                // Seeding with the current mode on the first render means the first value appears
                // without a fade.
                if (lastUsedShouldDisplayAsPercent == null) {
                    lastUsedShouldDisplayAsPercent = data.isShouldDisplayDistanceAsPercent();
                }
                if (data.isShouldDisplayDistanceAsPercent() != lastUsedShouldDisplayAsPercent) {
                    distanceDisplayTypeChanged = true;
                }
                lastUsedShouldDisplayAsPercent = data.isShouldDisplayDistanceAsPercent();

                // Only a change in display mode animates, passing 200 as the duration argument;
                // ordinary price updates set the text directly.
                if (distanceDisplayTypeChanged) {
                    AnimationUtils.fadeOutSetTextAndFadeIn(priceAlertTilePointMovement, textForDistance, 200);
                } else {
                    ViewHelper.setTextValue(priceAlertTilePointMovement, textForDistance);
                }
                directionImage.setImageResource(getPointMovementArrowDrawable(!isNegative));
            } else {
                setPerformanceVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True only when the product exists, has a price, is tradable and its low, high, open, mid,
     * performance points and point multiplier are all present.
     */
    private boolean shouldDisplayPerformance(ProductModel productModel) {
        return !(productModel == null || !productModel.hasPrice() || !productModel.isTradable() ||
                productModel.getPrice().getLowPrice() == null ||
                productModel.getPrice().getHighPrice() == null ||
                productModel.getPrice().getOpenPrice() == null ||
                productModel.getPrice().getMidPrice() == null ||
                productModel.getPrice().getPerformancePoints() == null ||
                productModel.getPrice().getPointMultiplier() == null);

    }

    /**
     * Produces the absolute performance points, scaled the same way as the distance, formatted
     * with 2 decimals.
     */
    private String getFormattedPointDifference(ProductModel product) {
        BigDecimal differencePoints = checkPointDifferenceForNegative(getDifferencePoints(product));
        return NumberUtils.instance.priceFromNumber(differencePoints, 2, false, true);
    }

    /**
     * Multiplies performance points by the point multiplier, or by 1 for indices.
     */
    private BigDecimal getDifferencePoints(ProductModel product) {
        ProductPriceModel productPrice = product.getPrice();
        boolean isIndice = isIndice(product);
        BigDecimal pointMultiplier = getPointMultiplier(productPrice, isIndice);
        return productPrice.getPerformancePoints().multiply(pointMultiplier);
    }

    private BigDecimal checkPointDifferenceForNegative(BigDecimal differencePoints) {
        if (differencePoints.compareTo(BigDecimal.ZERO) < 0) {
            differencePoints = differencePoints.negate();
        }
        return differencePoints;
    }

    private BigDecimal getPointMultiplier(ProductPriceModel productPrice, boolean indice) {
        return indice ? BigDecimal.ONE : productPrice.getPointMultiplier();
    }

    /**
     * Same index test as updateDistance: the asset type must equal the index filter literal.
     */
    private boolean isIndice(ProductModel product) {
        return product.getAssetType() != null && product.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());
    }

    private int getAlertPriceDirectionDrawable(PriceAlertModel priceAlertModel) {
        switch (priceAlertModel.getPriceAlertType()) {
            case PRICE_OFFER:
                return R.drawable.ic_trigger_side_buy;
            case PRICE_BID:
                return R.drawable.ic_trigger_side_sell;
            case PRICE_MID:
                return 0;
        }
        return 0;
    }

    private String getTriggerText(PriceAlertModel priceAlertModel) {
        String triggerText;

        if (priceAlertModel.isTriggered()) {
            triggerText = StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_STATUS_TRIGGERED.toString();
        } else {
            triggerText = StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_STATUS_EXPIRES.toString();
        }
        return triggerText;
    }

    /**
     * Triggered alerts show the date with 24-hour time and seconds, pending ones only the short
     * date; an alert without a date shows the OPEN_ENDED literal.
     */
    private String getTriggerDateTime(PriceAlertModel priceAlertModel) {
        String triggerDateString;
        if (priceAlertModel.getAlertDate() != null) {

            if (priceAlertModel.isTriggered()) {
                triggerDateString = DateTimeUtils.getDateShortYearTimeh24SecondsString(priceAlertModel.getAlertDate());
            } else {
                triggerDateString = DateTimeUtils.getDateShortYearString(priceAlertModel.getAlertDate());
            }
        } else {
            triggerDateString = StringLiterals.instance.OPEN_ENDED.toString();
        }

        return triggerDateString;
    }


    /**
     * Text and arrow always change visibility together, so the arrow never appears without a
     * value.
     */
    private void setPerformanceVisibility(int visibility) {
        ViewHelper.setViewToVisibility(priceAlertTilePointMovement, visibility);
        ViewHelper.setViewToVisibility(directionImage, visibility);
    }

    private int getPointMovementArrowDrawable(boolean increased) {
        return increased ? R.drawable.triangle_green_up : R.drawable.triangle_red_down;
    }

}
