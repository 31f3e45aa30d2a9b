/*
 * Displays one product as a list cell: name, buy and sell prices, spread, low and high, and a
 * performance readout of arrow, percentage and points, plus an edit mode and a check box. The
 * AttributeSet constructors inflate the phone or tablet layout and bind the child views. update
 * then binds a product, tags the views with it and calls updatePrice, which redraws prices only
 * when they change and then calls refreshProductPerformanceInfo. The cached buyPrice and
 * sellPrice, and the edit-mode, action-button and performance flags, are the state these calls
 * share.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.activities.account.tablet.PositionsAndOrdersFragmentTabletActivity;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class PriceInformationControl extends LinearLayout implements Checkable {
    /**
     * Checkable state; setChecked also swaps the check box image, toggle flips only this flag.
     */
    private boolean checked = false;
    /**
     * Read by update to choose which container shows and which action button state applies;
     * changed only through setEditMode.
     */
    private boolean inEditMode = false;
    private boolean actionButtonEnabled = true;
    /**
     * When false, refreshProductPerformanceInfo still sets the arrow, percentage and points text
     * and colours but does not make them visible; set by setPerformanceVisible.
     */
    private boolean displayPerformanceViews = true;
    /**
     * Must be set before inflation, because getLayout reads it through isTabularLayout.
     */
    private boolean preventTabularLayout = false;

    /**
     * Last prices drawn by updatePrice; compared with compareTo, so 1.50 and 1.5 count as equal
     * and do not trigger a redraw.
     */
    private BigDecimal buyPrice;
    private BigDecimal sellPrice;

    ///
    /// Constructors
    ///

    public PriceInformationControl(Context context) {
        // Only calls the LinearLayout constructor; the layout is inflated and the child views are
        // bound only by the AttributeSet constructors.
        super(context);
    }

    public PriceInformationControl(Context context, AttributeSet attrs, boolean preventTabularLayout) {
        super(context, attrs);

        // Assigned ahead of the inflate call below, since the layout choice depends on it.
        this.preventTabularLayout = preventTabularLayout;
        this.setOrientation(LinearLayout.VERTICAL);

        this.setBackgroundColor(this.getResources().getColor(R.color.C7));
        this.setLongClickable(true);

        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        // attachToRoot is true, so the layout's children become children of this control and
        // findViewById below searches them.
        inflater.inflate(this.getLayout(), this, true);

        normalViewsContainer = this.findViewById(R.id.normal_state);
        editViewsContainer = this.findViewById(R.id.edit_state);
        // The whole control is the click target; update tags it with the product, so the view
        // handed to productClicked carries that product.
        clickableProductContainer = this;

        this.checkBox = (ImageView)this.findViewById(R.id.cellCheckBox);
        productLabel = (TextView)this.findViewById(R.id.price_info_product_label);
        // Left blank until update sets the name and setTradeCount sets the count.
        productLabel.setText("");
        tradeCountLabel = (TextView)this.findViewById(R.id.price_info_trade_count);
        tradeCountLabel.setText("");

        actionButton = (Button)this.findViewById(R.id.price_info_product_action_button);
        priceControl = (PriceLabelControl)this.findViewById(R.id.price_info_price_labels);

        spread = (TextView)this.findViewById(R.id.price_info_spread_label);
        lowLabel = (TextView)this.findViewById(R.id.price_info_low_label);
        highLabel = (TextView)this.findViewById(R.id.price_info_high_label);

        arrow = (TextView)this.findViewById(R.id.price_info_direction);
        percentage = (TextView)this.findViewById(R.id.price_info_perf_perc);
        points = (TextView)this.findViewById(R.id.price_info_perf_pts);

        clickableProductContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards the tap to whichever of the two activity base types hosts the control;
                // any other context ignores it.
                if (PriceInformationControl.this.getContext() instanceof BaseFragmentActivity) {
                    BaseFragmentActivity act = (BaseFragmentActivity) PriceInformationControl.this.getContext();
                    act.productClicked(v);
                } else if (PriceInformationControl.this.getContext() instanceof BaseFragmentActivityTablet) {
                    BaseFragmentActivityTablet act = (BaseFragmentActivityTablet) PriceInformationControl.this.getContext();
                    act.productClicked(v);
                }
            }
        });
    }

    public PriceInformationControl(Context context, AttributeSet attrs) {
        // Passes false, so the tablet layout is chosen by device type and hosting activity alone.
        this(context, attrs, false);
    }

    ///
    /// Parent View
    ///

    private int getLayout() {
        // Tablet and phone layouts must both define every id looked up in the constructor.
        return this.isTabularLayout() ? R.layout.price_information_view_tablet : R.layout.price_information_view;
    }

    private boolean isTabularLayout() {

        // Requires the context to be a BaseActivity, or the cast throws. The tabular layout needs
        // all three conditions: on a tablet, hosted by an activity whose exact class is not
        // PositionsAndOrdersFragmentTabletActivity (a subclass does not match equals), and
        // preventTabularLayout false.
        boolean isTablet = ((BaseActivity)this.getContext()).isTablet();

        //PositionsAndOrdersFragmentTabletActivity is the only tablet view that uses the non-tabular price information control
        boolean classPreventsTabularLayout = ((BaseActivity)this.getContext()).getClass().equals(PositionsAndOrdersFragmentTabletActivity.class);

        //If the caller explicitly requested no tabular control, we respect it
        return isTablet &&
               !classPreventsTabularLayout &&
               !preventTabularLayout;
    }

    ///
    /// Data Binding
    ///

    public void update(ProductModel product, int pos) {
        // Kept in a package-private field; the product may be null, in which case the tags below
        // are set to null.
        this.product = product;

        this.getBuyLabel().setTag(product);
        this.getSellLabel().setTag(product);
        this.actionButton.setTag(product);
        this.clickableProductContainer.setTag(product);

        // With a null product the label keeps whatever text it already had.
        if (this.productLabel != null && product != null) {
            ViewHelper.setTextValue(this.productLabel, product.getName());
        }

        // The cast requires product to be a ProductModelImpl or null.
        this.updatePrice((ProductModelImpl)product);

        // In edit mode the normal views become INVISIBLE rather than GONE, so they keep their
        // space; the action button is hidden if either edit mode is on or it has been disabled.
        ViewHelper.setViewToVisibility(editViewsContainer, this.inEditMode ? VISIBLE : GONE);
        ViewHelper.setViewToVisibility(normalViewsContainer, this.inEditMode ? INVISIBLE : VISIBLE);
        ViewHelper.setViewToVisibility(actionButton, this.inEditMode || !actionButtonEnabled ? INVISIBLE : VISIBLE);
    }

    /**
     * Three outcomes: no product or price shows an empty error; an untradable product or invalid
     * price shows the product's error string; otherwise prices are redrawn only when needed.
     * Example: cached buy 1.2345, new buy 1.2345, same sell, labels not dashes, so nothing is
     * redrawn and only the stale flag is pushed.
     */
    public void updatePrice(ProductModelImpl product) {
        if (product != null && product.getPrice() != null) {
            ProductPriceModel price = product.getPrice();

            // Applied before the change check, so a price that turns stale without moving still
            // updates the display.
            this.priceControl.setPriceIsStale(price.isStale());

            if (product.isTradable() && product.getPrice().isPriceValid()) {
                this.priceControl.setDisplayErrorMessage(false);

                int decimalPoints = price.getDecimalPoints();
                BigDecimal newBuyPrice = price.getBuyPrice();
                BigDecimal newSellPrice = price.getSellPrice();

                // Redraws on the first price, on any change of either side, or when a label still
                // shows the dash placeholder from clearPriceRelatedViews.
                if (this.buyPrice == null ||
                    this.sellPrice == null ||
                    (newSellPrice.compareTo(this.sellPrice) != 0) ||
                    (newBuyPrice.compareTo(this.buyPrice) != 0) ||
                    this.priceControl.getBuyLabel().getText() == "-" ||
                    this.priceControl.getSellLabel().getText() == "-") {

                    // The cache is updated before drawing, so the next call compares against these
                    // values.
                    this.buyPrice = newBuyPrice;
                    this.sellPrice = newSellPrice;

                    BigDecimal multiplier = price.getPointMultiplier();

                    this.priceControl.setBuyPrice(newBuyPrice, decimalPoints, multiplier);
                    this.priceControl.setSellPrice(newSellPrice, decimalPoints, multiplier);

                    ViewHelper.setTextValue(this.spread, price.getSpreadValue());
                    ViewHelper.setTextValue(this.lowLabel, StringLiterals.instance.QUOTE_LOW_PREFIX + " " + price.getLowPriceValue());
                    ViewHelper.setTextValue(this.highLabel, StringLiterals.instance.QUOTE_HIGH_PREFIX + " " + price.getHighPriceValue());

                    // Performance is refreshed only in this redraw branch; unchanged prices leave
                    // the performance views as they were.
                    this.refreshProductPerformanceInfo(product);

                    this.setPriceRelatedViewsVisibility(VISIBLE);
                }
            } else {
                // The cached buyPrice and sellPrice are kept here, and the check at the redraw
                // condition forces a redraw later once the labels show dashes.
                this.priceControl.setDisplayErrorMessage(true);
                this.priceControl.setErrorMessage(product.getProductPriceErrorString());
                this.setPriceRelatedViewsVisibility(INVISIBLE);
                this.clearPriceRelatedViews();
            }
        } else {
            // Missing product or price: an empty error message replaces the prices.
            this.clearPriceRelatedViews();
            this.priceControl.setDisplayErrorMessage(true);
            this.priceControl.setErrorMessage("");
            this.setPriceRelatedViewsVisibility(INVISIBLE);
        }
    }

    /**
     * Applies visibility at once without checking edit mode; update reapplies the button state
     * together with edit mode.
     */
    public void setActionButtonEnabled(boolean enabled) {
        this.actionButtonEnabled = enabled;
        ViewHelper.setViewToVisibility(this.actionButton, this.actionButtonEnabled ? VISIBLE : INVISIBLE);
    }

    /**
     * Dashes mark spread, low and high as empty, and the performance views are hidden too.
     */
    public void clearPriceRelatedViews() {
        this.priceControl.clearPrices();

        ViewHelper.setTextValue(this.spread, "-");
        ViewHelper.setTextValue(this.lowLabel, "-");
        ViewHelper.setTextValue(this.highLabel, "-");

        this.hidePerformanceViews();
    }

    /**
     * Derives direction and size from the price's performance points. Example: points -0.5 with a
     * multiplier of 10 gives -5, so the price counts as falling, the down triangle and C9 colour
     * are used, and 5 is formatted with 2 decimals plus the PERFORMANCE_PTS suffix. For an index
     * the multiplier is 1 and no suffix is added.
     */
    public void refreshProductPerformanceInfo(ProductModel product) {
        // Any failure below turns validProduct false, and the else branch at the end hides all
        // three views.
        boolean validProduct = product != null && product.hasPrice() && product.isTradable();

        boolean isPriceRising = true;

        if (validProduct && !product.getPrice().isStale()) {
        }

        BigDecimal performancePoints = null;
        BigDecimal performancePercent = null;

        // An index is recognised by comparing the asset type with the string form of the index
        // filter id.
        boolean isIndice = product != null &&
                           product.getAssetType() != null &&
                           product.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());

        if (validProduct) {
            ProductPriceModel price = product.getPrice();

            // All six price fields must be present; if any is null nothing is shown.
            if (price.getLowPrice() != null &&
                price.getHighPrice() != null &&
                price.getOpenPrice() != null &&
                price.getMidPrice() != null &&
                price.getPerformancePoints() != null &&
                price.getPointMultiplier() != null) {

                BigDecimal multiplier;

                // Indices keep raw performance points; other products scale them by the point
                // multiplier.
                if (isIndice) {
                    //indices don't use these multipliers
                    multiplier = BigDecimal.ONE;
                } else if (isIndice) {
                    multiplier = BigDecimal.ONE;
                } else {
                    multiplier = price.getPointMultiplier();
                }
                performancePoints = price.getPerformancePoints().multiply(multiplier);
                if (performancePoints == null) {
                    //don't show anything
                    validProduct = false;
                } else {
                    // Zero counts as rising; a negative value is negated so the points show a
                    // magnitude while the arrow carries the direction.
                    isPriceRising = performancePoints.compareTo(BigDecimal.ZERO) >= 0;
                    if (!isPriceRising) {
                        performancePoints = performancePoints.negate();
                    }
                    // The percentage is taken as the price supplies it, without the sign handling
                    // applied to points.
                    performancePercent = price.getPerformancePct();
                }
            } else {
                //don't show anything
                validProduct = false;
            }
        }

        if (validProduct) {
            // Writes the direction back onto the product model as a side effect of drawing.
            product.setPriceIncreasedSincePrevClose(isPriceRising);

            // C11 for rising, C9 for falling, shared by arrow, percentage and points.
            int perfColor = isPriceRising ?
                            this.getContext().getResources().getColor(R.color.C11) :
                            this.getContext().getResources().getColor(R.color.C9);

            this.arrow.setTextColor(perfColor);

            // Text and colours below are still set when hidden, so a later
            // setPerformanceVisible(true) shows current values.
            if (this.displayPerformanceViews) {
                ViewHelper.setViewToVisibility(this.arrow, VISIBLE);
                ViewHelper.setViewToVisibility(this.percentage, VISIBLE);
                ViewHelper.setViewToVisibility(this.points, VISIBLE);
            }

            // Up-pointing triangle when rising, down-pointing when falling.
            ViewHelper.setTextValue(this.arrow, isPriceRising ? "\u25B2" : "\u25BC");

            // Two decimals, with a leading space separating it from the arrow.
            ViewHelper.setTextValue(
                    this.percentage,
                    " " + NumberUtils.instance.percentageFromNumber(performancePercent, 2, false, true)
            );

            this.percentage.setTextColor(perfColor);

            // Index points are shown without the PERFORMANCE_PTS suffix.
            if (isIndice) {
                //We're dealing with an indice
                ViewHelper.setTextValue(this.points, NumberUtils.instance.priceFromNumber(performancePoints, 2, false, true));
            } else {
                ViewHelper.setTextValue(
                        this.points,
                        NumberUtils.instance.priceFromNumber(performancePoints, 2, false, true) + " " + StringLiterals.instance.PERFORMANCE_PTS
                );
            }

            this.points.setTextColor(perfColor);
        } else {
            this.hidePerformanceViews();
        }
    }

    /**
     * Buy and sell labels belong to the PriceLabelControl; update uses them only to attach the
     * product tag.
     */
    private View getSellLabel() {
        return this.priceControl.getSellLabel();
    }

    private View getBuyLabel() {
        return this.priceControl.getBuyLabel();
    }

    /**
     * INVISIBLE rather than GONE, so the row layout does not shift when performance appears or
     * disappears.
     */
    private void hidePerformanceViews() {
        ViewHelper.setViewToVisibility(this.arrow, INVISIBLE);
        ViewHelper.setViewToVisibility(this.percentage, INVISIBLE);
        ViewHelper.setViewToVisibility(this.points, INVISIBLE);
    }

    /**
     * Covers spread, low and high only; the buy and sell labels are managed by the
     * PriceLabelControl.
     */
    public void setPriceRelatedViewsVisibility(int visibility) {
        ViewHelper.setViewToVisibility(this.spread, visibility);
        ViewHelper.setViewToVisibility(this.lowLabel, visibility);
        ViewHelper.setViewToVisibility(this.highLabel, visibility);
    }

    ///
    /// View Management
    ///

    @Override
    public void setChecked(boolean checked) {
        // The check box image follows the flag: check_box_blue when checked, check_box_unchecked
        // otherwise.
        this.checked = checked;
        if(checked) {
            checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_box_blue));
        } else {
            checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_box_unchecked));
        }

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Flips only the flag; the check box image changes only through setChecked.
        checked = !checked;
    }

    public boolean isEditMode() {
        return this.inEditMode;
    }

    public void setEditMode(boolean isInEditMode) {
        // Acts only on a real change, so repeated calls do not reinstall the listener. Container
        // visibility is not changed here; update applies it.
        if (this.inEditMode != isInEditMode) {
            this.inEditMode = isInEditMode;

            if (this.inEditMode) {
                // While editing the cell ignores taps and long presses.
                this.clickableProductContainer.setOnClickListener(null);
                this.clickableProductContainer.setClickable(false);
                this.clickableProductContainer.setLongClickable(false);
            } else {
                // The listener installed here forwards only through BaseFragmentActivity, so the
                // hosting context must be one.
                this.clickableProductContainer.setLongClickable(true);
                this.clickableProductContainer.setClickable(true);
                this.clickableProductContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragmentActivity act = (BaseFragmentActivity)PriceInformationControl.this.getContext();
                        act.productClicked(v);
                    }
                });
            }
        }
    }

    /**
     * A count above 1 shows as, for example, "[3]"; 0 or 1 hides the label and clears its text.
     */
    public void setTradeCount(int count) {
        if (count > 1) {
            ViewHelper.setViewToVisibility(this.tradeCountLabel, VISIBLE);
            ViewHelper.setTextValue(this.tradeCountLabel, "[" + count + "]");
        } else {
            ViewHelper.setViewToVisibility(this.tradeCountLabel, INVISIBLE);
            ViewHelper.setTextValue(this.tradeCountLabel, "");
        }
    }

    /**
     * The flag is stored after the views change, so later refreshes follow this choice.
     */
    public void setPerformanceVisible(boolean visible) {
        if (visible) {
            ViewHelper.setViewToVisibility(this.arrow, VISIBLE);
            ViewHelper.setViewToVisibility(this.percentage, VISIBLE);
            ViewHelper.setViewToVisibility(this.points, VISIBLE);
        } else {
            this.hidePerformanceViews();
        }

        this.displayPerformanceViews = visible;
    }

    ///
    /// Instance
    ///

    ProductModel product;

    /**
     * Exactly one of these two containers is visible, depending on inEditMode when update runs.
     */
    private View normalViewsContainer;
    private View editViewsContainer;
    private View clickableProductContainer;

    private ImageView checkBox;
    private TextView productLabel;
    private TextView tradeCountLabel;

    private Button actionButton;
    /**
     * Owns the buy and sell labels, their stale and error display, and the dash placeholders.
     */
    private PriceLabelControl priceControl;

    private TextView spread;

    private TextView lowLabel;
    private TextView highLabel;

    /**
     * Direction glyph, percentage and points; shown and hidden together.
     */
    private TextView arrow;
    private TextView percentage;
    private TextView points;
}
