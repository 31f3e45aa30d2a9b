/*
 * Turns one open order and its status into the text, colours and icons of a dashboard tile view
 * model. setData stores the item, clears the remembered market price when a different order
 * arrives, and then updateView picks a layout by status. Pending and modified orders show order
 * type, trigger distance and a market-direction arrow. Placed, cancelled, closed, expired and
 * rejected orders clear those and show a status line instead. Every handled status first goes
 * through setupViewOrder, which fills expiry, units, order price, name, roll icon, id, stop loss,
 * take profit and the live price; lastUsedPrice and priceErrorShown persist between calls so
 * unchanged prices are not redrawn and price moves can flash.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile.item;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.model.OrderType;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.common.IResourceHelper;
import com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider.OpenOrderStatus;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.helpers.TriggerArrowHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;

import java.math.BigDecimal;
import java.util.Date;

public class OrdersTileItemPresenter extends BasePresenter<IOrdersTileItemViewModel> {

    private final IBuildConfigProvider buildConfigProvider;
    private final OpenOrderHelper openOrderHelper;
    private final IResourceHelper resourceHelper;
    /**
     * Current tile item; null until the first accepted setData, which is why onItemClicked checks
     * it.
     */
    private OrdersTileItemData data;
    private Action1<OpenOrder> clickListener = null;
    /**
     * Boxed so that null means "not yet seeded"; setData seeds it from the first item so the first
     * pending render does not animate the trigger distance.
     */
    private Boolean lastShownTriggerDistanceAsPoints = null;
    /**
     * Market value last shown for this order, used both to skip redraws of an unchanged value and
     * as the reference for the up/down flash; cleared whenever the order id changes.
     */
    private BigDecimal lastUsedPrice;
    /**
     * Set while an error string is on screen, so the next valid price is redrawn even if it equals
     * lastUsedPrice.
     */
    private boolean priceErrorShown;

    public OrdersTileItemPresenter(IOrdersTileItemViewModel viewModel,
                                   IBuildConfigProvider buildConfigProvider,
                                   OpenOrderHelper openOrderHelper,
                                   IResourceHelper resourceHelper) {
        super(viewModel);
        this.buildConfigProvider = buildConfigProvider;
        this.openOrderHelper = openOrderHelper;
        this.resourceHelper = resourceHelper;
    }

    @Override
    public void setData(BaseData data) {
        // Data of any other BaseData type is ignored and leaves the view as it was.
        if (data instanceof OrdersTileItemData) {
            OrdersTileItemData orderData = (OrdersTileItemData)data;
            // Must run before this.data is replaced, because it compares the previous item's order
            // id with the new one.
            resetPreviousMidPriceIfNeeded(this.data, orderData);
            this.data = orderData;
            if (lastShownTriggerDistanceAsPoints == null) {
                lastShownTriggerDistanceAsPoints = this.data.showTriggerDistanceAsPoints();
            }
            updateView();
        }
    }

    /**
     * On the first call oldData is null, so the price memory starts empty; a different order id
     * also clears it so a price direction is never computed against another order's price.
     */
    private void resetPreviousMidPriceIfNeeded(OrdersTileItemData oldData, OrdersTileItemData d) {
        if ((oldData == null) || (d == null)) {
            lastUsedPrice = null;
        } else {
            if (!oldData.getOrder().getOrderId().equals(d.getOrder().getOrderId())) {
                lastUsedPrice = null;
            }
        }
    }

    private void updateView() {
        OpenOrder order = data.getOrder();
        // OrderModified is rendered exactly like a pending order; a status with no case here
        // leaves the view unchanged.
        switch (data.getOrderStatus()) {
            case OrderPending:
                setupViewOrderPending(order);
                break;
            case OrderPlaced:
                // Only the placed state needs the history event, whose price becomes the "executed
                // @" value.
                HistoryEvent he = data.getHistoryEvent();
                setupViewOrderPlaced(order, he);
                break;
            case OrderCancelled:
                setupViewOrderCancelled(order);
                break;
            case OrderExpired:
                setupViewOrderExpired(order);
                break;
            case OrderClosed:
                setupViewOrderClosed(order);
                break;
            case OrderRejected:
                setupViewOrderRejected(order);
                break;
            case OrderModified:
                setupViewOrderPending(order);
                break;
        }
    }

    private void setupViewOrderPending(OpenOrder order) {
        setupViewOrder(order);
        // Cleared because the same tile may earlier have shown a status line for a non-pending
        // state.
        viewModel.setExecutedAtText(new SpannableString(""));
        OrderType orderType = order.getType();
        String orderTypeString = "";
        // Only limit and stop-entry orders get a type label; any other type shows an empty string.
        if (orderType == OrderType.OrderTypeLimit) {
            orderTypeString = StringLiterals.instance.DASHBOARD_TILE_ORDERS_TYPE_LIM.toString();
        }
        else if (orderType == OrderType.OrderTypeStopEntry) {
            orderTypeString = StringLiterals.instance.DASHBOARD_TILE_ORDERS_TYPE_SE.toString();
        }
        viewModel.setTypeTextColor(getOrderDirectionTextColor(order));
        viewModel.setTypeText(orderTypeString);
        // Animates only when the points/percent mode changed since the last pending render, e.g.
        // previously true and now false gives true; the stored value is then updated so the next
        // identical render does not animate.
        boolean shouldAnimate = data.showTriggerDistanceAsPoints() != lastShownTriggerDistanceAsPoints;
        lastShownTriggerDistanceAsPoints = data.showTriggerDistanceAsPoints();
        viewModel.setTriggerDistanceText(getTriggerDistance(order), shouldAnimate);
        viewModel.setMarketDirectionImage(getTriggerMarketDirectionImage(order));

        // Both the large and the small trigger arrow are derived from the same order with the same
        // false flag.
        int triggerIconRes = TriggerArrowHelper.getStopLossTriggerArrowDrawableForDashboard(order, false);
        viewModel.setStopEntryTriggerIconRes(triggerIconRes);

        int triggerIconResSmall = TriggerArrowHelper.getStopLossTriggerArrowDrawableForDashboardSmall(order, false);
        viewModel.setStopLossTriggerIconRes(triggerIconResSmall);
    }

    private void setupViewOrderCancelled(OpenOrder order) {
        setupViewOrder(order);
        SpannableString cancelledString = new SpannableString(StringLiterals.instance.DASHBOARD_TILE_ORDERS_CANCELLED.toString());
        setupViewOrderNotPending(cancelledString);
    }

    private void setupViewOrderClosed(OpenOrder order) {
        setupViewOrder(order);
        SpannableString closedString = new SpannableString(StringLiterals.instance.DASHBOARD_TILE_ORDERS_CLOSED.toString());
        setupViewOrderNotPending(closedString);
    }

    private void setupViewOrderExpired(OpenOrder order) {
        setupViewOrder(order);
        SpannableString expiredString = new SpannableString(StringLiterals.instance.DASHBOARD_TILE_ORDERS_EXPIRED.toString());
        setupViewOrderNotPending(expiredString);
    }

    private void setupViewOrderRejected(OpenOrder order) {
        setupViewOrder(order);
        SpannableString rejectedString = new SpannableString(StringLiterals.instance.DASHBOARD_TILE_ORDERS_REJECTED.toString());
        setupViewOrderNotPending(rejectedString);
    }

    private void setupViewOrderPlaced(OpenOrder order, HistoryEvent he) {
        String priceString = formatPriceForProduct(order.getProduct(), he.getPrice());
        int color = resourceHelper.getColor(order.getDirection() == DirectionProto.BUY ? R.color.order_placed_tile_buy : R.color.order_placed_tile_sell);
        SpannableStringBuilder executedString = new SpannableStringBuilder("");
        executedString.append(StringLiterals.instance.DASHBOARD_TILE_ORDERS_EXECUTED.toString());
        // The colour span is set before " @ " and the price are appended, and
        // SPAN_EXCLUSIVE_EXCLUSIVE does not grow with appended text, so only the executed label
        // takes the buy/sell colour.
        executedString.setSpan(new ForegroundColorSpan(color), 0, executedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        executedString.append(" @ ");
        executedString.append(priceString);
        // Shared fields are filled after the status string is built; setupViewOrderNotPending then
        // overwrites the pending-only fields.
        setupViewOrder(order);
        setupViewOrderNotPending(executedString);
    }

    private void setupViewOrderNotPending(Spannable statusString) {
        viewModel.setTypeText("");
        // Trigger distance is cleared without animation, and 0 for the direction image means no
        // image.
        viewModel.setTriggerDistanceText(new SpannableString(""), false);
        viewModel.setMarketDirectionImage(0);
        viewModel.setExecutedAtText(statusString);
    }

    private void setupViewOrder(OpenOrder order) {
        Date expiryDate = order.getValidTill();
        // A null valid-till date means the order has no expiry and is shown as
        // good-till-cancelled.
        if (expiryDate == null) {
            viewModel.setExpiryText(StringLiterals.instance.ORDER_GTC.toString());
        } else {
            viewModel.setExpiryText(DateTimeUtils.getDateShortYearString(expiryDate));
        }
        ProductModel product = order.getProduct();
        FinancialConfigurationModel configuration = product.getConfiguration();

        CharSequence unitsTextColor = getUnitsText(order.getDirection(), order, configuration, getOrderDirectionTextColor(order));
        viewModel.setUnitsText(unitsTextColor);

        String orderPriceString = formatPriceForProduct(product, order.getPrice());
        // When a boundary price exists, the order price gets the boundary prefix in parentheses,
        // with a trailing space before the number.
        String boundaryText = (order.getBoundaryPrice() == null) ? "" : "(" + StringLiterals.instance.ORDER_BOUNDARY_PREFIX.toString() + ") ";
        viewModel.setOrderPriceText(boundaryText + orderPriceString);
        viewModel.setProductNameText(product.getName());
        setRollOverImage(order);
        setOrderId(order);

        updateSLTPValues(order);

        // Runs last so the live price reflects the same order whose static fields were just set.
        updatePrice(order);
    }

    private int getOrderDirectionTextColor(OpenOrder order) {
        return resourceHelper.getColor(order.getDirection() == DirectionProto.BUY ? R.color.order_tile_buy : R.color.order_tile_sell);
    }

    private String formatPriceForProduct(ProductModel product, BigDecimal price) {
        ProductPriceModel productPrice = product.getPrice();
        // Falls back to 2 decimals when the product has no price model yet.
        int decimals = productPrice == null ? 2 : productPrice.getDecimalPoints();
        return NumberUtils.instance.priceFromNumber(price, decimals);
    }

    /**
     * CFD builds show quantity units with the units decimals (default 2); other builds show
     * quantity with the stake decimals (default 0). Spread-bet builds wrap the number with the
     * account currency symbol and a per-point suffix. The direction word, number and any suffix
     * are all coloured; a null number yields an uncoloured "-" without the direction word.
     */
    private CharSequence getUnitsText(DirectionProto orderDirection, OpenOrder order, FinancialConfigurationModel fcm, int color) {
        String directionString = orderDirection == DirectionProto.BUY ?
                StringLiterals.instance.DASHBOARD_TILE_ORDERS_DIRECTION_BUY.toString() :
                StringLiterals.instance.DASHBOARD_TILE_ORDERS_DIRECTION_SELL.toString();
        directionString += " ";
        boolean isCFD = buildConfigProvider.getConfig().isTradingTypeCfd();

        int decimals = 0;
        BigDecimal number = null;
        if (isCFD) {
            decimals = (fcm != null) ? fcm.getUnitsDecimalPoints() : 2;
            number = order.getQuantityUnits();
        } else {
            decimals = (fcm != null) ? fcm.getStakeDecimalPoints() : 0;
            number = order.getQuantity();
        }

        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (number != null) {
            sb.append(directionString);
            if (buildConfigProvider.getConfig().isTradingTypeSpreadbet()) {
                String numberString = StringLiterals.instance.getAccountCurrencySymbol() +
                        NumberUtils.instance.stringFromNumber(number, decimals, true);
                sb.append(numberString);
                sb.append(StringLiterals.instance.PER_POINT_SMALL.toString());
            } else {
                sb.append(NumberUtils.instance.stringFromNumber(number, decimals, true));
            }
            sb.setSpan(new ForegroundColorSpan(color), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.append("-");
        }
        return sb;
    }

    private SpannableStringBuilder getTriggerDistance(OpenOrder order) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Points mode formats with 1 decimal, e.g. 12.5, then appends a space and the points label
        // unless the product's asset type is the indices id.
        if (data.showTriggerDistanceAsPoints()) {
            BigDecimal triggerDistanceInPoints = openOrderHelper.getTriggerDistanceInPoints(order);
            if (triggerDistanceInPoints != null) {
                String distanceString = NumberUtils.instance.priceFromNumber(triggerDistanceInPoints, 1);
                sb.append(distanceString);
                sb.append(" ");
                boolean assetTypeIsIndices = order.getProduct().getAssetType() != null && order.getProduct().getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());
                if (!assetTypeIsIndices) {
                    sb.append(StringLiterals.instance.PERFORMANCE_PTS.toString());
                }
                // The span starts at the end of the number, so only the space and label are shrunk
                // to 80%; for indices it covers just the space.
                sb.setSpan(new RelativeSizeSpan(0.8f), distanceString.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Percent mode uses 2 decimals; a null distance in either mode returns an empty
            // builder.
            BigDecimal triggerDistanceInPercent = openOrderHelper.getTriggerDistanceInPercent(order);
            if (triggerDistanceInPercent != null) {
                sb.append(NumberUtils.instance.percentageFromNumber(triggerDistanceInPercent, 2, true, false));
            }
        }
        return sb;
    }

    private int getTriggerMarketDirectionImage(OpenOrder order) {
        int triggerDirection = 0;
        // Without a ready price the direction stays 0, so no arrow is shown rather than a stale
        // one.
        if (openOrderHelper.isPriceReady(order)) {
            triggerDirection = openOrderHelper.getDirectionMarketNeedsToMoveToReachOrderPrice(order);
        }
        // Only the sign matters: positive gives the green up triangle, negative the red down
        // triangle, zero gives 0 for no image.
        if (triggerDirection > 0) {
            return R.drawable.triangle_green_up;
        }
        if (triggerDirection < 0) {
            return R.drawable.triangle_red_down;
        }
        return 0;
    }

    private void setRollOverImage(OpenOrder order) {
        // The roll icon appears only for forward-expiry orders with AUTO_ROLL expiry; for
        // non-forward orders it is hidden without resetting the icon resource.
        if (order.getIsForwardExpiry()) {
            switch (order.getExpiryType()) {
                case AUTO_ROLL:
                    viewModel.setRollIconVisibile(true);
                    viewModel.setRollIconRes(R.drawable.asset_auto_roll_over);
                    break;
                default:
                    viewModel.setRollIconVisibile(false);
                    viewModel.setRollIconRes(0);
                    break;
            }
        } else {
            viewModel.setRollIconVisibile(false);
        }
    }

    private void setOrderId(OpenOrder order) {
        String orderId = OrderUtils.getDisplayOrderId(order.getOrderId());
        // An empty display id or one starting with "{" is replaced by an empty string.
        if (orderId.length() > 0 && !orderId.startsWith("{")) {
            viewModel.setProductNumberText(orderId);
        } else {
            viewModel.setProductNumberText("");
        }
    }

    private void updateSLTPValues(OpenOrder order) {
        ProductModel productModel = order.getProduct();

        int decimalPlaces = 0;
        // Decimal places come from the product's price model, or 0 when the product has no price.
        if (productModel.hasPrice()) {
            decimalPlaces = productModel.getPrice().getDecimalPoints();
        }

        boolean stopLoss = false;
        if (order.getIsTrailingStopLoss()) {
            // The stop-loss value of a trailing order is used as a distance from the best price: a
            // buy at best price 100 with distance 5 gives 95, a sell gives 105.
            BigDecimal distanceFromBestPrice = (order.getDirection() == DirectionProto.BUY) ? BigDecimal.ONE : new BigDecimal(-1);
            BigDecimal trailingLevel = order.getBestPrice().subtract(order.getStopLoss().multiply(distanceFromBestPrice));
            String stopLossText = " " + StringLiterals.instance.DASHBOARD_TILE_ORDERS_SL_TSL + " " +
                    NumberUtils.instance.priceFromNumber(trailingLevel, decimalPlaces);
            viewModel.setStopLossText(stopLossText);
            // The stop-loss flag only drives the label colour; each branch sets it true when a
            // level is present.
            stopLoss = (trailingLevel == null) ? false : true;
        } else if (order.isGuaranteedStopLoss()) {
            String stopLossText = " " + StringLiterals.instance.DASHBOARD_TILE_ORDERS_SL_GSLO + " " +
                    NumberUtils.instance.priceFromNumber(order.getGuaranteedStopLossPrice(), decimalPlaces);
            viewModel.setStopLossText(stopLossText);
            stopLoss = (order.getGuaranteedStopLossPrice() == null) ? false : true;
        } else if (order.getStopLossPrice() == null) {
            viewModel.setStopLossText(" -");
        } else {
            String stopLossText = " " + NumberUtils.instance.priceFromNumber(order.getStopLossPrice(), decimalPlaces);
            viewModel.setStopLossText(stopLossText);
            stopLoss = true;
        }

        viewModel.setStopLossLabelColor(stopLoss);

        // Take profit follows the same rule: " -" and an uncoloured label when absent, otherwise
        // the formatted price and a coloured label.
        if (order.getTakeProfitPrice() == null) {
            viewModel.setTakeProfitText(" -");
            viewModel.setTakeProfitLabelColor(false);
        } else {
            String takeProfitText = " " + NumberUtils.instance.priceFromNumber(order.getTakeProfitPrice(), decimalPlaces);
            viewModel.setTakeProfitText(takeProfitText);
            viewModel.setTakeProfitLabelColor(true);
        }
    }

    private void updatePrice(OpenOrder order) {
        ProductModel product = order.getProduct();
        // Without a priced ProductModelImpl there is no market value to show; these early returns
        // leave lastUsedPrice and priceErrorShown untouched.
        if (product == null || !(product instanceof ProductModelImpl)) {
            viewModel.setPrice(StringLiterals.instance.PRICE_NOT_YET_TRADEABLE_SHORT.toString());
            return;
        }
        ProductModelImpl pmi = (ProductModelImpl)product;
        ProductPriceModel price = pmi.getPrice();
        if (price == null) {
            viewModel.setPrice(StringLiterals.instance.PRICE_NOT_YET_TRADEABLE_SHORT.toString());
            return;
        }
        // A non-tradable product or invalid price marks the price stale, shows the product's short
        // error text and sets priceErrorShown so the next valid tick always redraws.
        if (!pmi.isTradable() || !pmi.getPrice().isPriceValid()) {
            viewModel.setPriceIsStale(true);
            viewModel.setDisplayPriceErrorMessage(true);
            priceErrorShown = true;

            String productPriceErrorShortString = pmi.getProductPriceErrorShortString();
            viewModel.setPrice(productPriceErrorShortString);
            return;
        }

        viewModel.setDisplayPriceErrorMessage(false);
        final BigDecimal pointMultiplier = price.getPointMultiplier();
        final int pointDecimalPrecision = price.getDecimalPoints();
        final Pair<BigDecimal, TriggeringSideProto> marketOrder = openOrderHelper.getMarketValueForOrder(order);

        // Nothing to redraw while the market value is unchanged since the last update
        boolean priceNeedsToBeShown = true;
        // compareTo ignores scale, so 1.50 and 1.5 count as the same value and are not redrawn.
        if (!priceErrorShown && lastUsedPrice != null && lastUsedPrice.compareTo(marketOrder.first) == 0) {
            priceNeedsToBeShown = false;
        }
        if (priceNeedsToBeShown) {
            Pair<CharSequence, Integer> priceValueAndDirection;
            TriggeringSideProto triggeringSide = marketOrder.second;
            // BID and ASK triggers use the ask/bid formatter, every other side the mid formatter;
            // both receive the previous lastUsedPrice to derive the move direction.
            switch (triggeringSide) {
                case BID:
                case ASK:
                    priceValueAndDirection = openOrderHelper.getAskBidPriceValueAndDirection(
                            marketOrder.first,
                            pointDecimalPrecision,
                            pointMultiplier,
                            lastUsedPrice
                    );
                    break;
                default:
                    priceValueAndDirection = openOrderHelper.getMidPriceValueAndDirection(
                            marketOrder.first,
                            pointDecimalPrecision,
                            pointMultiplier,
                            lastUsedPrice
                    );
                    break;
            }
            // Stored only after formatting, so the direction above was computed against the
            // previous value rather than the new one.
            lastUsedPrice = marketOrder.first;
            priceErrorShown = false;
            viewModel.setPriceIsStale(price.isStale());

            viewModel.setPrice(priceValueAndDirection.first);
            // A null or zero direction means no move, so the flash is skipped.
            if (priceValueAndDirection.second != null && priceValueAndDirection.second != 0) {
                viewModel.flashMidPrice(priceValueAndDirection.second);
            }
        }
    }

    /**
     * The listener is kept until replaced; it receives the order of whatever item is current at
     * click time.
     */
    public void setItemClickListener(Action1<OpenOrder> clickListener) {
        this.clickListener = clickListener;
    }

    public void onItemClicked() {
        // Clicks before any data or listener is set are ignored.
        if (data != null && clickListener != null) {
            clickListener.call(data.getOrder());
        }
    }

}
