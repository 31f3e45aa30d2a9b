/*
 * Renders one product as a square tile: abbreviated name, live mid price, payout percentage,
 * performance move with arrow, a trend chart, a count of open bets, and an error state that can
 * swap the price for a message. Callers drive it through update, which refreshes the price, then
 * the performance label, then the bet count. That order matters because updatePrice chooses the
 * error state that updatePerformanceLabel reads. Across calls the view keeps the last shown price,
 * which sets the flash direction, a single colour animator, and the current error state. The
 * selected tenor is read from the AppModel singleton each time it is needed.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.drawables.SimpleChartDrawable;
import com.bralatro.android.enums.ErrorState;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.TenorOffset;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.ProductOrderModelFilter;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.math.BigDecimal;
import java.util.List;

public class SpeedBetProductSquare extends RelativeLayout {
    /**
     * Opaque ARGB colours. A price flash starts at red or green and fades to the price's C0.
     */
    private static final Integer RED_COLOR = 0XFFFF8080;
    private static final Integer GREEN_COLOR = 0xFF00ff00;

    /**
     * Replaced in update only when the incoming product code differs. If a new object with the
     * same code arrives, this field keeps the earlier object, and the performance label, bet count
     * and restriction checks in updatePrice read from it.
     */
    private ProductModel product;

    private TextView productName;
    private TextView productPrice;
    private final TextView percentage;
    private final TextView movement;
    private final TextView arrow;
    private TextView runningBets;
    private TextView runningBetsWide;
    private final View graphView;
    private final SimpleChartDrawable simpleChartDrawable;
    private View disabledOverlay;
    private final TextView errorMessageView;
    private TextView errorText;
    private RelativeLayout rlSpeedbetBottom;

    /**
     * Starts at None, so the constructor's setErrorState(None) returns without touching any view.
     * The inflated layout's visibilities stay until a different state arrives.
     */
    private ErrorState errorState = ErrorState.None;
    private RelativeLayout rlCell;
    /**
     * Last best mid price shown, or null until the first tradable price. updatePrice compares the
     * next price against it to choose a flash direction.
     */
    private BigDecimal priceDecimal;
    /**
     * The only price-flash animator. It is cancelled before a new flash starts and when the price
     * stops being tradable, so a running fade cannot overwrite the grey C4 colour.
     */
    private ValueAnimator colorAnimation;

    /**
     * Read once per view; updatePrice redraws the chart only when it is 11 or higher.
     */
    private int currentApiVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * Inflates the layout into this view, so every findViewById here searches those children. It
     * fills the payout and tenor-not-available labels from StringLiterals and hides both
     * running-bet badges until updateBetCount finds open orders.
     */
    public SpeedBetProductSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.speedbet_product_square, this);
        this.productName = (TextView) findViewById(R.id.speedbet_cell_product_name);
        this.productPrice = (TextView) findViewById(R.id.speedbet_cell_price);
        TextView payLabel = (TextView) findViewById(R.id.speedbet_payout_label);
        payLabel.setText(StringLiterals.instance.SPEEDBET_PRODUCT_CELL_PAYOUT.toString());
        percentage = (TextView) findViewById(R.id.speedbet_cell_percentage);
        movement = (TextView) findViewById(R.id.speedbet_cell_movement);
        arrow = (TextView) findViewById(R.id.speedbet_cell_direction_arrow);
        runningBets = (TextView) findViewById(R.id.speed_bet_running_bets);
        runningBetsWide = (TextView) findViewById(R.id.speed_bet_running_bets_wide);
        graphView = findViewById(R.id.speedbet_cell_graph);
        simpleChartDrawable = new SimpleChartDrawable();
        // The drawable is also kept in a field, so a later setValues changes what the graph draws
        // and graphView.invalidate repaints it.
        graphView.setBackgroundDrawable(simpleChartDrawable);
        disabledOverlay = findViewById(R.id.speedbet_disabled_overlay);
        runningBets.setVisibility(GONE);
        runningBetsWide.setVisibility(GONE);

        this.errorMessageView = (TextView) this.findViewById(R.id.speedbet_error_text);
        errorText = (TextView) this.findViewById(R.id.speedbet_expiry_error_text);
        errorText.setText(StringLiterals.instance.SPEEDBET_PRODUCT_CELL_TENOR_NOT_AVAILABLE.toString());
        rlSpeedbetBottom = (RelativeLayout) findViewById(R.id.speedbet_rlBottom);
        rlCell = (RelativeLayout) findViewById(R.id.rl_speedbet_cell_bg);
        setErrorState(ErrorState.None);
    }

    /**
     * Both dimensions get the width MeasureSpec, so any height constraint from the parent is
     * ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // keep the cell square: height follows the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * inProduct must be non-null and a ProductModelImpl. getCode is called on it before
     * updatePrice's own null check, and the cast would throw ClassCastException for any other
     * class. The name and its font size change only with a new product code; price, performance
     * and bet count refresh on every call.
     */
    public void update(ProductModel inProduct, int pos) {
        // Check if we have fresh product details to display
        if (this.product == null || (!inProduct.getCode().equals(this.product.getCode()))) {
            this.product = inProduct;

            // update name
            if (ViewHelper.setTextValue(this.productName, this.product.getAbbreviatedName())) {
                // The font size changes only when setTextValue returns true. For example, a
                // 14-character name gets 10sp, while a 13-character name keeps 14sp.
                float textSize = 14.0f;
                if (this.productName.getText().length() > 13) {
                    textSize = 10.0f;
                }
                this.productName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }

        // update the price:
        updatePrice((ProductModelImpl) inProduct);

        // update the performance label:
        updatePerformanceLabel();

        // Runs last; it needs only this.product and the account's orders.
        updateBetCount();
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls from updatePrice cost nothing.
     * RequiresActivation, LiveOnly and TradingSuspended each hide the price and bottom row and
     * show their own message under the overlay. NotTradeable keeps price and movement visible but
     * adds the tenor-not-available text and the overlay.
     */
    public void setErrorState(ErrorState state) {
        if (!this.errorState.equals(state)) {
            this.errorState = state;
            switch (this.errorState) {
                case RequiresActivation:
                    // The price text is replaced with a dash before hiding, so the view shows no
                    // stale price when the state returns to None. The real price comes back only
                    // on the next tradable updatePrice.
                    ViewHelper.setTextValue(productPrice, "-");
                    ViewHelper.setViewToVisibility(rlSpeedbetBottom, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(productPrice, View.GONE);
                    ViewHelper.setTextValue(errorMessageView, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_ACTIVATE.toString());
                    ViewHelper.setViewToVisibility(errorMessageView, View.VISIBLE);
                    ViewHelper.setViewToVisibility(errorText, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(this.disabledOverlay, View.VISIBLE);
                    ViewHelper.setViewToVisibility(movement, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(arrow, View.INVISIBLE);
                    break;
                case LiveOnly:
                    ViewHelper.setTextValue(productPrice, "-");
                    ViewHelper.setViewToVisibility(rlSpeedbetBottom, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(productPrice, View.GONE);
                    ViewHelper.setTextValue(errorMessageView, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_LIVE_ACCOUNT_ONLY.toString());
                    ViewHelper.setViewToVisibility(errorMessageView, View.VISIBLE);
                    ViewHelper.setViewToVisibility(errorText, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(this.disabledOverlay, View.VISIBLE);
                    ViewHelper.setViewToVisibility(movement, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(arrow, View.INVISIBLE);
                    break;
                case TradingSuspended:
                    ViewHelper.setTextValue(productPrice, "-");
                    ViewHelper.setViewToVisibility(rlSpeedbetBottom, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(productPrice, View.GONE);
                    ViewHelper.setTextValue(errorMessageView, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_TRADING_SUSPENDED.toString());
                    ViewHelper.setViewToVisibility(errorMessageView, View.VISIBLE);
                    ViewHelper.setViewToVisibility(errorText, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(this.disabledOverlay, View.VISIBLE);
                    ViewHelper.setViewToVisibility(movement, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(arrow, View.INVISIBLE);

                    break;
                case NotTradeable:
                    ViewHelper.setViewToVisibility(rlSpeedbetBottom, View.INVISIBLE);
                    ViewHelper.setViewToVisibility(errorMessageView, View.GONE);
                    ViewHelper.setViewToVisibility(productPrice, View.VISIBLE);
                    ViewHelper.setTextValue(errorText, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_TENOR_NOT_AVAILABLE.toString());
                    ViewHelper.setViewToVisibility(errorText, View.VISIBLE);
                    ViewHelper.setViewToVisibility(this.disabledOverlay, View.VISIBLE);
                    ViewHelper.setViewToVisibility(movement, View.VISIBLE);
                    ViewHelper.setViewToVisibility(arrow, View.VISIBLE);
                    break;
                case None:
                    // None restores visibility only; it writes no price text, which stays whatever
                    // updatePrice last set.
                    ViewHelper.setViewToVisibility(rlSpeedbetBottom, View.VISIBLE);
                    ViewHelper.setViewToVisibility(errorText, View.GONE);
                    ViewHelper.setViewToVisibility(errorMessageView, View.GONE);
                    ViewHelper.setViewToVisibility(productPrice, View.VISIBLE);
                    ViewHelper.setViewToVisibility(this.disabledOverlay, View.GONE);
                    ViewHelper.setViewToVisibility(movement, View.VISIBLE);
                    ViewHelper.setViewToVisibility(arrow, View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Looks up the current tenor's duration in the price's tenor offsets. It turns the win payout
     * multiplier into a percentage: 1.85 becomes 0.85 after subtracting one, then 85 after moving
     * the point, which percentageFromNumber formats with no decimals. It returns "0%" when there
     * is no tenor, no offset map, no offset or no payout. getPrice is not null-checked here;
     * updatePrice calls this only after its own price null check.
     */
    private String getCurrentPayout() {
        BigDecimal WIN_CORRECTION = BigDecimal.ONE;
        BigDecimal currentPayout = BigDecimal.ZERO;
        TenorDetail currentTenor = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel().getCurrentTenor();
        String payoutPct = "0%";
        if (currentTenor != null && product.getPrice().getTenorOffsets() != null) {
            TenorOffset tenorOffset = product.getPrice().getTenorOffsets().get(currentTenor.getDuration());
            if (tenorOffset != null) {
                if (tenorOffset.getWinPayout() != null) {
                    currentPayout = tenorOffset.getWinPayout();
                    currentPayout = currentPayout.subtract(WIN_CORRECTION);
                    currentPayout = currentPayout.movePointRight(2);
                    payoutPct = NumberUtils.instance.percentageFromNumber(currentPayout, 0);
                }
            }
        }
        return payoutPct;
    }

    /**
     * Shows the arrow and movement only when a performance percentage exists and the state is not
     * one of the three blocking states set by updatePrice. It also recolours the tile background.
     */
    private void updatePerformanceLabel() {
        final ProductPriceModel price = product.getPrice();
        boolean visible = (price != null && price.getPerformancePct() != null);
        if (errorState == ErrorState.LiveOnly || errorState == ErrorState.TradingSuspended || errorState == ErrorState.RequiresActivation) {
            visible = false;
        }
        if (visible) {
            // display stats...
            // check points to see if the movement is positive or negative
            final BigDecimal performancePoints = price.getPerformancePoints();
            // Zero counts as a rise: points of 0 give an up arrow in C11.
            boolean positiveMovement = performancePoints.compareTo(BigDecimal.ZERO) >= 0;
            final BigDecimal performancePct = price.getPerformancePct();

            // Writes the direction back into the model, so other readers of the product see the
            // same sign this label shows.
            product.setPriceIncreasedSincePrevClose(positiveMovement);

            //set color
            int color;

            if (positiveMovement) {
                color = getContext().getResources().getColor(R.color.C11);
            } else {
                color = getContext().getResources().getColor(R.color.C9);
            }
            arrow.setTextColor(color);
            movement.setTextColor(color);

            //set text value
            ViewHelper.setViewToVisibility(arrow, View.VISIBLE);
            ViewHelper.setViewToVisibility(movement, View.VISIBLE);
            ViewHelper.setTextValue(arrow, positiveMovement ? "\u25B2" : "\u25BC");
            // The leading space separates the percentage from the arrow glyph.
            ViewHelper.setTextValue(movement, " " + NumberUtils.instance.percentageFromNumber(performancePct, 2, false, true));
            //Update the cell background color
            setGradient(positiveMovement, performancePct);
        } else {
            // hide 
            ViewHelper.setViewToVisibility(arrow, View.INVISIBLE);
            ViewHelper.setViewToVisibility(movement, View.INVISIBLE);
        }
    }

    /**
     * Builds a new two-colour radial gradient, centred on the top-left corner, on every refresh.
     * Its strength follows the size of the move. It is layered over a solid C8 background, so the
     * translucent gradient blends into it instead of into whatever lies beneath the tile.
     */
    private void setGradient(boolean increase, BigDecimal performancePct) {
        // Absolute value, so rises and falls of the same size get the same strength.
        float perf = Math.abs(performancePct.floatValue());

        // determine colors to use
        int[] colors;
        if (increase) {
            colors = new int[2];
            colors[0] = getResources().getColor(R.color.speedbet_up1);
            colors[1] = getResources().getColor(R.color.speedbet_up2);
        } else {
            colors = new int[2];
            colors[0] = getResources().getColor(R.color.speedbet_down1);
            colors[1] = getResources().getColor(R.color.speedbet_down2);
        }

        GradientDrawable cellBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        cellBackground.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        cellBackground.setGradientCenter(0.0f, 0.0f);

        // Alpha is perf/3 scaled to 255, capped at 127.5 and truncated. A move of 0.6 gives 51.
        // Any move of 1.5 or more reaches the cap and gives 127.
        float a = (perf / 2) / 1.5f;
        float alpha = a * 255;
        float maxAlpha = 127.5f;
        cellBackground.setAlpha((int) Math.min(alpha, maxAlpha));

        float w = this.getWidth();
        float h = this.getHeight();
        // The radius is the tile's diagonal, so the gradient from the corner spans the whole cell.
        float c = (float) Math.sqrt(+Math.pow(w, 2.0f) + Math.pow(h, 2.0f));
        // Before layout both sizes are 0. This floor keeps the radius positive.
        c = Math.max(c, 0.1f);
        cellBackground.setGradientRadius(c);

        // create layer list
        Drawable[] layers = {getResources().getDrawable(R.color.C8), cellBackground};
        LayerDrawable layerList = new LayerDrawable(layers);
        rlCell.setBackgroundDrawable(layerList);
    }

    /**
     * The price text, colour, flash and payout update only when the product is tradable and has a
     * mid price. The expiry check and the chart run whenever a price exists. The error state is
     * then chosen from the product flags. A null product or null price ends with the price shown
     * as a dash.
     */
    private void updatePrice(ProductModelImpl inProduct) {
        boolean isPriceNull = true;
        if (inProduct != null) {
            boolean isExpired = false;
            ProductPriceModel price = inProduct.getPrice();
            final BigDecimal newPriceDecimal = price != null ? price.getBestMidPrice() : null;

            if (price != null) {
                isPriceNull = false;
                if (inProduct.isTradable() && inProduct.getPrice().getBestMidPrice() != null) {

                    Integer moveDirection = null;

                    // A move direction exists only when there is an earlier price, so the first
                    // price shown never flashes, nor does an unchanged one.
                    if (this.priceDecimal != null) {
                        if (newPriceDecimal != null) {
                            // BigDecimal.compareTo gives -1, 0 or 1 and ignores scale, so 1.50
                            // against 1.5 gives 0 and no flash.
                            moveDirection = newPriceDecimal.compareTo(this.priceDecimal);
                        }
                    }
                    // Stored before formatting, so the next call compares against this value even
                    // if formatting changes later.
                    this.priceDecimal = newPriceDecimal;
                    if (this.priceDecimal != null) {
                        //set the price text and store its decimal value
                        String priceText = NumberUtils.instance.priceFromNumber(this.priceDecimal, inProduct.getPrice().getMidPriceDecimalPoints());

                        // With extra precision, only the final character of the formatted price
                        // gets the smaller SpeedBet_8 style. For example, the last "6" of
                        // "1.23456".
                        if (inProduct.getPrice().isQuoteMidToExtraPrecision()) {
                            SpannableString spannablePriceText = new SpannableString(priceText);
                            spannablePriceText.setSpan(new TextAppearanceSpan(getContext(), R.style.CMCTextStyle_SpeedBet_8),
                                    priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ViewHelper.setTextValue(productPrice, spannablePriceText);
                        } else {
                            ViewHelper.setTextValue(productPrice, priceText);
                        }
                    }
                    // Tradable here means a valid price that is not stale, which is separate from
                    // the product-level isTradable check above.
                    boolean isTradable = (inProduct.getPrice().isValid() && !inProduct.getPrice().isStale());

                    if (isTradable) {
                        // C0 is set first; any flash then fades from the move colour back to this
                        // same C0.
                        productPrice.setTextColor(getResources().getColor(R.color.C0));
                        productPrice.invalidate();
                        if (moveDirection != null && moveDirection != 0) {
                            flashLabel(price, productPrice, moveDirection);
                        }
                    } else {
                        if (colorAnimation != null) {
                            // Stops a running fade that would otherwise keep overwriting the grey.
                            colorAnimation.cancel();
                        }
                        productPrice.setTextColor(getResources().getColor(R.color.C4));
                    }
                    isPriceNull = false;
                    // Refreshed only on this branch, so a non-tradable product keeps its previous
                    // payout text.
                    ViewHelper.setTextValue(percentage, getCurrentPayout());
                }

                TenorDetail currentTenor = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel().getCurrentTenor();
                if (currentTenor != null && price.getTenorOffsets() != null) {
                    TenorOffset tenorOffset = price.getTenorOffsets().get(currentTenor.getDuration());
                    if (tenorOffset != null) {
                        // Expired only when an offset exists for the current duration and reports
                        // not tradable. A missing offset leaves it false.
                        isExpired = !tenorOffset.isTradable();
                    }
                }
                if (currentApiVersion >= 11) {
                    //update the chart

                    if (currentTenor != null && price.getTrendData().containsKey(currentTenor.getDuration())) {
                        simpleChartDrawable.setValues((List) price.getTrendData().get(currentTenor.getDuration()));
                    }
                    // Invalidated even when no new values were set, so the chart repaints with
                    // whatever it last held.
                    graphView.invalidate();
                }
            }
            //product whole tradable status
            if (inProduct.getTradingSuspended()) {
                setErrorState(ErrorState.TradingSuspended);
            } else if (product.getRestricted()) {
                setErrorState(ErrorState.LiveOnly);
            } else if (product.isPriceRequiresActivation()) {
                setErrorState(ErrorState.RequiresActivation);
            } else if (isExpired) {
                setErrorState(ErrorState.NotTradeable);
            } else {
                setErrorState(ErrorState.None);
            }
        }
        if (isPriceNull) {
            // Reached when inProduct or its price is null; only the price text is reset.
            clearPriceRelatedViews();
        }
    }

    /**
     * Green for direction 1 and red for any other value; the caller never passes 0. A new flash
     * cancels the previous one first, so two fades never fight over the label colour.
     */
    private void flashLabel(ProductPriceModel inProduct, final TextView label, Integer direction) {
        // don't flash if the price is stale...
        if (!inProduct.isStale()) {
            Integer priceMoveColor;
            if (direction == 1) {
                priceMoveColor = GREEN_COLOR;
            } else {
                priceMoveColor = RED_COLOR;
            }
            // The colour fades from the flash colour back to the C0 set just before, over the
            // animator's default duration (white would vanish on the window background).
            if (colorAnimation != null) {
                colorAnimation.cancel();
            }
            // ArgbEvaluator blends each colour channel separately. The listener applies the
            // blended colour to the label on every frame.
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), priceMoveColor, getResources().getColor(R.color.C0));
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    label.setTextColor((Integer) animator.getAnimatedValue());
                }

            });
            colorAnimation.start();

        }
    }

    /**
     * Counts open orders for this product code in the account's speed-bet order model, then counts
     * those on the selected tenor. It shows "3" when every open order uses the selected tenor, or
     * "2/5" when only two of five do. One-character text uses the narrow badge. Anything longer,
     * such as "12" or "2/5", uses the wide one.
     */
    private void updateBetCount() {
        ProductOrderModelFilter productOrderModelFilter = new ProductOrderModelFilter<>(product.getCode().toString());
        OpenOrderModelFilter openOrderModelFilter = new OpenOrderModelFilter(productOrderModelFilter);

        AccountModel accountModel = AppModel.instance.account;
        ISpeedBetOrderModel speedBetOrderModel = accountModel.getSpeedBetOrderModel();
        List<ISpeedBetOrder> existingProductOrders = speedBetOrderModel.getOrders(openOrderModelFilter);
        if (existingProductOrders != null && existingProductOrders.size() > 0) {

            // With no tenor selected the duration stays 0, so only orders whose duration equals 0
            // are counted as current.
            Integer currentTenorDuration = 0;
            TenorDetail selectedTenor = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel().getCurrentTenor();
            if (selectedTenor != null) {
                currentTenorDuration = selectedTenor.getDuration();
            }

            int productCount = existingProductOrders.size();
            int currentTenorCount = countTenorsWithTenor(existingProductOrders, currentTenorDuration);
            String betCountString = getBetCountText(currentTenorCount, productCount);

            if (betCountString.length() == 1) {
                ViewHelper.setViewToVisibility(runningBets, View.VISIBLE);
                ViewHelper.setTextValue(runningBets, betCountString);
                ViewHelper.setViewToVisibility(runningBetsWide, View.GONE);
            } else {
                ViewHelper.setViewToVisibility(runningBets, View.GONE);
                ViewHelper.setViewToVisibility(runningBetsWide, View.VISIBLE);
                ViewHelper.setTextValue(runningBetsWide, betCountString);
            }

        } else {
            ViewHelper.setViewToVisibility(runningBets, View.GONE);
            ViewHelper.setViewToVisibility(runningBetsWide, View.GONE);
        }
    }

    private String getBetCountText(int currentTenorCount, int productCount) {
        // Equal counts collapse to a single number; otherwise the result is current-tenor count, a
        // slash, then all open orders for the product.
        return currentTenorCount == productCount ? String.valueOf(currentTenorCount) : String.valueOf(currentTenorCount) + "/" + String.valueOf(productCount);
    }

    private int countTenorsWithTenor(List<ISpeedBetOrder> openOrders, Integer currentTenorDuration) {
        int currentTenorCount = 0;
        for (ISpeedBetOrder order : openOrders) {
            // Integer.equals compares values, so durations match even when they are separate
            // Integer objects.
            if (order.getDuration().equals(currentTenorDuration)) {
                currentTenorCount += 1;
            }
        }
        return currentTenorCount;
    }

    /**
     * Resets only the price text to a dash; name, payout, movement, chart and bet badges keep
     * their values.
     */
    public void clearPriceRelatedViews() {
        ViewHelper.setTextValue(this.productPrice, "-");
    }

}
