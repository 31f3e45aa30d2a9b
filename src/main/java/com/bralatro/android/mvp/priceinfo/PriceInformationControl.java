/*
 * A list-cell view for one product: it shows the name, buy and sell prices, spread, low and high,
 * a performance arrow with percentage and points, and a trade count, and it switches between a
 * normal state and an edit state with a checkbox. On construction it injects a
 * PriceInformationPresenter through a component built with this view as its
 * PriceInformationViewModel, picks the phone or tablet layout, and binds its child views. update()
 * tags the clickable views with the product and hands price handling to the presenter. The
 * presenter then calls back into setPriceInformation, the performance methods, the error methods
 * and setPriceIsStale. The stored edit-mode and performance-visibility flags shape how later calls
 * behave.
 */
package com.bralatro.android.mvp.priceinfo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.PriceLabelControl;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.mvp.priceinfo.ioc.DaggerPriceInformationComponent;
import com.bralatro.android.mvp.priceinfo.ioc.PriceInformationComponent;
import com.bralatro.android.mvp.priceinfo.ioc.PriceInformationModule;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.ViewExtensionsKt;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

public class PriceInformationControl extends LinearLayout
        implements Checkable, IPriceInformationControl, PriceInformationViewModel {

    @Inject
    PriceInformationPresenter presenter;

    TextView productLabel;
    /**
     * These hold the last prices drawn into priceControl, so setPriceInformation can skip
     * unchanged updates. showError and showEmptyError do not reset them.
     */
    private BigDecimal buyPrice;
    private BigDecimal sellPrice;
    TextView percentage;
    TextView spread;
    TextView points;
    TextView arrow;
    TextView lowLabel;
    TextView highLabel;
    PriceLabelControl priceControl;
    Button actionButton;
    View normalViewsContainer;
    View editViewsContainer;
    ImageView checkBox;
    View topDivider;
    TextView tradeCountLabel;
    View highlightBar;
    /**
     * Set to this view itself in init. It carries the cell click listener and the product tag.
     */
    private View clickableProductContainer;
    /**
     * Kept so that leaving edit mode can reattach the listener that entering edit mode removed.
     */
    private OnClickListener clickableProductListener;
    private boolean checked = false;
    private boolean inEditMode = false;
    /**
     * When false, showPerformanceViews still updates text and colours but does not make the views
     * visible.
     */
    private boolean displayPerformanceViews = true;

    private ProductModel product;
    /**
     * Forces the phone layout on tablets. Only the four-argument constructor sets it to true.
     */
    private boolean preventTabularLayout = false;

    public PriceInformationControl(Context context) {
        super(context);
        init(context, false);
    }

    public PriceInformationControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, false);
    }

    public PriceInformationControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, false);
    }

    public PriceInformationControl(Context context, @Nullable AttributeSet attrs, boolean preventTabularLayout) {
        super(context, attrs);
        init(context, preventTabularLayout);
    }

    private void init(Context context, boolean preventTabularLayout) {

        // This is View.isInEditMode (layout-editor preview), not the inEditMode field. In preview,
        // injection and inflation are skipped and every child-view field stays null.
        if (isInEditMode()) {
            return;
        }
        // Injection runs first. The component receives this view as the view model, so the
        // presenter's callbacks land on this instance.
        buildPriceInformationComponent().inject(this);

        // This must be stored before inflation, because getLayout() reads it through
        // isTabularLayout().
        this.preventTabularLayout = preventTabularLayout;
		setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.C7));
        setLongClickable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayout(), this, true);

        productLabel = (TextView) findViewById(R.id.price_info_product_label);
        tradeCountLabel = (TextView) findViewById(R.id.price_info_trade_count);
        actionButton = (Button) findViewById(R.id.price_info_product_action_button);
        topDivider = findViewById(R.id.price_info_top_div);
        priceControl = (PriceLabelControl) findViewById(R.id.price_info_price_labels);
        spread = (TextView) findViewById(R.id.price_info_spread_label);
        lowLabel = (TextView) findViewById(R.id.price_info_low_label);
        highLabel = (TextView) findViewById(R.id.price_info_high_label);
        arrow = (TextView) findViewById(R.id.price_info_direction);
        percentage = (TextView) findViewById(R.id.price_info_perf_perc);
        points = (TextView) findViewById(R.id.price_info_perf_pts);
        normalViewsContainer = findViewById(R.id.normal_state);
        editViewsContainer = findViewById(R.id.edit_state);
        checkBox = (ImageView) findViewById(R.id.cellCheckBox);
        highlightBar = findViewById(R.id.price_info_highlight_bar);
        clickableProductContainer = this;

        ViewHelper.setTextValue(productLabel, "");
        ViewHelper.setTextValue(tradeCountLabel, "");

        // The default cell click is forwarded to the hosting BaseFragmentActivity, and any other
        // host ignores it. It goes through setOnCellClickedListener so the listener is remembered
        // across edit-mode toggles.
        setOnCellClickedListener(view -> {
            Activity activity = ViewExtensionsKt.getActivity(PriceInformationControl.this);
            if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).productClicked(view);
            }
        });
        actionButton.setOnClickListener(v -> {
            Activity activity = ViewExtensionsKt.getActivity(PriceInformationControl.this);
            if (activity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) activity).productActionButtonClicked(v);
            }
        });
    }

    private PriceInformationComponent buildPriceInformationComponent() {
        return DaggerPriceInformationComponent.builder()
                .priceInformationModule(new PriceInformationModule(this))
                .build();
    }

    /**
     * The top argument is not used. Every clickable sub-view is tagged with the product, so a
     * shared listener can find the clicked product from its view argument. A null product is still
     * tagged, and the presenter then shows the empty error. The visibility of the edit and normal
     * containers is reapplied from inEditMode on every call. Normal views become INVISIBLE rather
     * than GONE, so they keep their layout space.
     */
    public void update(ProductModel _product, int top) {
        product = _product;
        getBuyLabel().setTag(_product);
        getSellLabel().setTag(_product);
        actionButton.setTag(_product);
        clickableProductContainer.setTag(_product);
        if (productLabel != null && _product != null) {
            ViewHelper.setTextValue(productLabel, _product.getName());
        }
        updatePrice(_product);
        ViewHelper.setViewToVisibility(editViewsContainer, inEditMode ? View.VISIBLE : View.GONE);
        ViewHelper.setViewToVisibility(normalViewsContainer, inEditMode ? View.INVISIBLE : View.VISIBLE);
        ViewHelper.setViewToVisibility(actionButton, inEditMode ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The position is ignored, and this behaves exactly like the two-argument update.
     */
    public void update(ProductModel _product, int top, Position positionForProduct) {
        update(_product, top);
    }

    /**
     * Depending on the product, the presenter answers with setPriceInformation plus the
     * performance views, showError, or showEmptyError.
     */
    public void updatePrice(ProductModel product) {
        presenter.onUpdatePrice(product);
    }

    @Override
    public void setPriceInformation(PriceInformationData data) {

        // This clears any error state left by showError or showEmptyError before prices are shown.
        priceControl.setDisplayErrorMessage(false);

        // Skip the update when the displayed prices are unchanged
        if (buyPrice != null && sellPrice != null
                && data.getSellPrice() != null && data.getBuyPrice() != null
                && sellPrice.compareTo(data.getSellPrice()) == 0
                && buyPrice.compareTo(data.getBuyPrice()) == 0) {
            // Equal prices alone do not skip the redraw. If an error path has cleared the labels,
            // pricesNotCleared() is expected to be false, and the same values are written again.
            // compareTo treats 1.50 and 1.5 as equal, which BigDecimal.equals would not.
            if (priceControl.pricesNotCleared()) {
                return;
            }
        }

        // The new prices are stored before drawing, so the next call compares against what is now
        // on screen.
        buyPrice = data.getBuyPrice();
        sellPrice = data.getSellPrice();

        priceControl.setBuyPrice(buyPrice,
                data.getDecimalPoints(), data.getPointMultiplier());
        priceControl.setSellPrice(sellPrice,
                data.getDecimalPoints(), data.getPointMultiplier());

        ViewHelper.setTextValue(spread, data.getSpreadValue());
        ViewHelper.setTextValue(lowLabel, StringLiterals.instance.QUOTE_LOW_PREFIX + " " + data.getLowPriceValue());
        ViewHelper.setTextValue(highLabel, StringLiterals.instance.QUOTE_HIGH_PREFIX + " " + data.getHighPriceValue());
        // This makes spread, low and high visible again after an error path hid them.
        setPriceRelatedViewsVisibility(View.VISIBLE);
    }

    @Override
    public void swapVisibility() {

    }

    @Override
    public void showPerformanceViews(boolean isIncreased, boolean isIndice, BigDecimal pointsValue, BigDecimal percentage) {
        // Records the direction on the product set by the latest update().
        product.setPriceIncreasedSincePrevClose(isIncreased);
        // C11 is used for a rise and C9 for a fall or no change. The same colour is applied to the
        // arrow, the percentage and the points.
        int color = isIncreased ? getContext().getResources().getColor(R.color.C11) : getContext().getResources().getColor(R.color.C9);
        arrow.setTextColor(color);

        if (displayPerformanceViews) {
            ViewHelper.setViewToVisibility(arrow, VISIBLE);
            ViewHelper.setViewToVisibility(this.percentage, VISIBLE);
            ViewHelper.setViewToVisibility(points, VISIBLE);
        }

        // U+25B2 is an up-pointing triangle and U+25BC a down-pointing one.
        ViewHelper.setTextValue(arrow, isIncreased ? "\u25B2" : "\u25BC");
        ViewHelper.setTextValue(this.percentage, " " + NumberUtils.instance.percentageFromNumber(percentage, 2, false, true));
        this.percentage.setTextColor(color);
        // Indices show bare points, for example "12.00". Other products get the PERFORMANCE_PTS
        // suffix, for example "12.00" followed by that literal.
        if (isIndice) {
            ViewHelper.setTextValue(this.points, NumberUtils.instance.priceFromNumber(pointsValue, 2, false, true));
        } else {
            ViewHelper.setTextValue(this.points, NumberUtils.instance.priceFromNumber(pointsValue, 2, false, true) + " " + StringLiterals.instance.PERFORMANCE_PTS);
        }
        points.setTextColor(color);
    }

    @Override
    public void hidePerformanceViews() {
        ViewHelper.setViewToVisibility(arrow, INVISIBLE);
        ViewHelper.setViewToVisibility(this.percentage, INVISIBLE);
        ViewHelper.setViewToVisibility(points, INVISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only the checkbox background changes; the checkbox's own visibility is left untouched.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_box_blue));
        } else {
            checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_box_unchecked));
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Acts only on a real change. Entering edit mode detaches the cell listener and turns off
     * click and long-click. Leaving restores both and reattaches the listener remembered in
     * clickableProductListener.
     */
    @Override
    public void setEditMode(boolean enable) {
        if (inEditMode != enable) {
            inEditMode = enable;
            if (inEditMode) {
                clickableProductContainer.setOnClickListener(null);
                clickableProductContainer.setClickable(false);
                clickableProductContainer.setLongClickable(false);
            } else {
                clickableProductContainer.setLongClickable(true);
                clickableProductContainer.setClickable(true);
                setOnCellClickedListener(clickableProductListener);
            }
        }
    }

    @Override
    public void setViewIsInFactsheets(boolean isInFactsheets) {
    }

    /**
     * A count of 0 or 1 hides the label (it stays INVISIBLE, keeping its space). A count of 3
     * shows "[3]".
     */
    @Override
    public void setTradeCount(int tradeCount) {
        if (tradeCount > 1) {
            ViewHelper.setViewToVisibility(tradeCountLabel, VISIBLE);
            ViewHelper.setTextValue(tradeCountLabel, "[" + tradeCount + "]");
        } else {
            ViewHelper.setViewToVisibility(tradeCountLabel, INVISIBLE);
            ViewHelper.setTextValue(tradeCountLabel, "");
        }
    }

    /**
     * The highlight bar uses GONE, so it takes no space when off.
     */
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            setBackgroundColor(getResources().getColor(R.color.list_row_selected_background));
            highlightBar.setVisibility(VISIBLE);
        } else {
            setBackgroundColor(getResources().getColor(R.color.C7));
            highlightBar.setVisibility(GONE);
        }
    }

    /**
     * The listener is always remembered but attached only outside edit mode. A later
     * setEditMode(false) attaches it.
     */
    @Override
    public void setOnCellClickedListener(OnClickListener l) {
        clickableProductListener = l;
        if (!inEditMode) {
            clickableProductContainer.setOnClickListener(l);
        }
    }

    @Override
    public void setOnPriceClickListener(OnClickListener l) {
        priceControl.setOnclickListener(l);
    }

    @Override
    public void setOnActionButtonClickListener(OnClickListener l) {
        actionButton.setOnClickListener(l);
    }

    @Override
    public ProductModel getProduct() {
        return product;
    }

    /**
     * The views change immediately, and the flag governs later showPerformanceViews calls.
     */
    public void setPerformanceVisible(boolean visible) {
        if (visible) {
            ViewHelper.setViewToVisibility(arrow, VISIBLE);
            ViewHelper.setViewToVisibility(percentage, VISIBLE);
            ViewHelper.setViewToVisibility(points, VISIBLE);
        } else {
            hidePerformanceViews();
        }
        displayPerformanceViews = visible;
    }

    /**
     * Guarded because the divider may be absent from the inflated layout.
     */
    public void setTopDividerVisible(boolean visible) {
        if (topDivider != null) {
            ViewHelper.setViewToVisibility(topDivider, visible ? VISIBLE : GONE);
        }
    }

    /**
     * The error message replaces the prices, spread, low and high become "-", and performance is
     * hidden. buyPrice and sellPrice are kept, which is why setPriceInformation also checks
     * pricesNotCleared().
     */
    public void showError(String errorMessage) {
        priceControl.setDisplayErrorMessage(true);
        priceControl.setErrorMessage(errorMessage);
        setPriceRelatedViewsVisibility(INVISIBLE);
        clearPriceRelatedViews();
    }

    /**
     * Same end state as showError, but with an empty message. It is used when there is no product
     * or no price model.
     */
    public void showEmptyError() {
        clearPriceRelatedViews();
        priceControl.setDisplayErrorMessage(true);
        priceControl.setErrorMessage("");
        setPriceRelatedViewsVisibility(INVISIBLE);
    }

    public void setPriceIsStale(boolean priceIsStale) {
        priceControl.setPriceIsStale(priceIsStale);
    }

    private int getLayout() {
        return isTabularLayout() ? R.layout.price_information_view_tablet : R.layout.price_information_view;
    }

    private boolean isTabularLayout() {
        // The tablet layout is used only on tablet builds and only when it was not prevented at
        // construction.
        return BuildConfigProvider.instance.isTablet() && !preventTabularLayout;
    }

    private void clearPriceRelatedViews() {
        priceControl.clearPrices();
        ViewHelper.setTextValue(spread, "-");
        ViewHelper.setTextValue(lowLabel, "-");
        ViewHelper.setTextValue(highLabel, "-");
        hidePerformanceViews();
    }

    private View getSellLabel() {
        return priceControl.getSellLabel();
    }

    private View getBuyLabel() {
        return priceControl.getBuyLabel();
    }

    /**
     * Takes a View visibility constant and applies it only to spread, low and high. The price
     * labels themselves are left to priceControl.
     */
    private void setPriceRelatedViewsVisibility(int visible) {
        ViewHelper.setViewToVisibility(spread, visible);
        ViewHelper.setViewToVisibility(lowLabel, visible);
        ViewHelper.setViewToVisibility(highLabel, visible);

    }
}
