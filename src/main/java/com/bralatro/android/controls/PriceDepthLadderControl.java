/*
 * Shows a ladder of price levels as rows stacked in a container and highlights one level for a
 * chosen size on the buy or sell side. setPriceDepthLadder and setupPriceDepth each store their
 * input and call bindDataToView, which rebuilds every row from scratch, so the two can be called
 * in either order. Nothing is drawn until a ladder has been set. findLevelBasedOnUnits picks the
 * highlighted level. The inner binder fills each newly inflated row using colors resolved once in
 * init.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.ProductPriceLevelModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.List;

public class PriceDepthLadderControl extends RelativeLayout {

    /**
     * One binder is reused for every row. Its fields point at whichever row was last bound, so
     * bindFrom must run before setupCurrentView for each row.
     */
    RowViewBinder viewBinder = new RowViewBinder();
    TextView level2HeaderSellTitle;
    TextView level2HeaderBuyTitle;
    TextView level2HeaderBuyStakeTitle;
    TextView level2HeaderSellStakeTitle;
    LinearLayout contrainer;
    private List<ProductPriceLevelModel> priceDepthLadder = null;
    /**
     * While units is negative, findLevelBasedOnUnits returns -1.
     */
    private int units = -1;
    private boolean isBuySide = false;

    /**
     * The row colors are resolved once in init and read by RowViewBinder for every row.
     */
    int selectedTextSellColor;
    int selectedTextBuyColor;
    int deselectedBackgroundColor;
    int deselectedTextColor;

    int selectedBackgroundColor;

    int centerSelectedBackgroundSellColor;
    int centerSelectedBackgroundBuyColor;

    int centerSelectedTextColor;
    int centerDeselectedBackground;
    int centerDeselectedTextColor;

    public PriceDepthLadderControl(Context context) {
        super(context);
        init(context);
    }

    public PriceDepthLadderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceDepthLadderControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.price_depth_ladder_control_layout, this);

        // In the layout editor, init returns right after inflating, so the views stay null and
        // bindDataToView exits on its null container check.
        if (isInEditMode()) {
            return;
        }

        this.level2HeaderSellTitle = (TextView) findViewById(R.id.level2_header_sell_title);
        this.level2HeaderBuyTitle = (TextView) findViewById(R.id.level2_header_buy_title);
        this.level2HeaderSellStakeTitle = (TextView) findViewById(R.id.level2_header_sell_stake_title);
        this.level2HeaderBuyStakeTitle = (TextView) findViewById(R.id.level2_header_buy_stake_title);
        this.contrainer = (LinearLayout) findViewById(R.id.row_view_container);

        this.selectedBackgroundColor = getResources().getColor(R.color.C8);

        selectedTextBuyColor = getResources().getColor(R.color.C21);
        selectedTextSellColor = getResources().getColor(R.color.C16);

        deselectedBackgroundColor = getResources().getColor(R.color.transparent);
        deselectedTextColor = getResources().getColor(R.color.C0);

        centerSelectedBackgroundBuyColor = getResources().getColor(R.color.C21);
        centerSelectedBackgroundSellColor = getResources().getColor(R.color.C16);
        centerSelectedTextColor = getResources().getColor(R.color.C0);

        centerDeselectedBackground = getResources().getColor(R.color.transparent);
        centerDeselectedTextColor = getResources().getColor(R.color.C3);

        ViewHelper.setTextValue(this.level2HeaderSellTitle, StringLiterals.instance.LEVEL2_SELL_PRICE.toString());
        ViewHelper.setTextValue(this.level2HeaderBuyTitle, StringLiterals.instance.LEVEL2_BUY_PRICE.toString());

        // For CFD trading configurations both stake column headers read "units"; otherwise they
        // read "stake".
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            ViewHelper.setTextValue(this.level2HeaderSellStakeTitle, StringLiterals.instance.LEVEL2_UNITS.toString());
            ViewHelper.setTextValue(this.level2HeaderBuyStakeTitle, StringLiterals.instance.LEVEL2_UNITS.toString());
        } else {
            ViewHelper.setTextValue(this.level2HeaderSellStakeTitle, StringLiterals.instance.LEVEL2_STAKE.toString());
            ViewHelper.setTextValue(this.level2HeaderBuyStakeTitle, StringLiterals.instance.LEVEL2_STAKE.toString());
        }

        // The ladder is still null during construction, so this call returns without drawing.
        bindDataToView();
    }

    public void setPriceDepthLadder(List<ProductPriceLevelModel> priceDepthLadder) {
        this.priceDepthLadder = priceDepthLadder;
        bindDataToView();
    }

    public void setupPriceDepth(int units, final boolean isBuySide) {
        this.units = units;
        this.isBuySide = isBuySide;
        bindDataToView();
    }

    private void bindDataToView() {

        if (priceDepthLadder == null || contrainer == null) {
            return;
        }

        // Every call discards the old rows and inflates new ones.
        this.contrainer.removeAllViews();

        int displayUpTo = PriceDepthLadderControl.findLevelBasedOnUnits(units, isBuySide, priceDepthLadder);
        int rows = 0;
        for (ProductPriceLevelModel level: priceDepthLadder) {
            if (level.hasBuyLevel() || level.hasSellLevel()) {

                // Only the level whose number equals displayUpTo is highlighted. When displayUpTo
                // is -1, the result of negative units or an empty ladder, it can only match a
                // level numbered -1.
                boolean isSelected = displayUpTo == level.getLevel();

                View currentView = View.inflate(getContext(), R.layout.order_ticket_level2_list_row, null);

                this.viewBinder.bindFrom(currentView);
                this.viewBinder.setupCurrentView(level, isSelected, isBuySide);

                this.contrainer.addView(currentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                ++rows;
            } else {
                // Rows stop at the first level that has neither side, so any later levels are not
                // shown.
                break;
            }
        }

        ViewGroup.LayoutParams layoutParams = this.contrainer.getLayoutParams();
        // The container height is set explicitly to the row count times the row height dimension,
        // so zero rows give a height of 0.
        layoutParams.height = rows * getResources().getDimensionPixelSize(R.dimen.price_depth_ladder_row_height);
        this.contrainer.setLayoutParams(layoutParams);
    }

    /**
     * Returns -1 for negative units or a null or empty ladder. Otherwise it walks the levels in
     * order and stops at the first one where the chosen side exists with volume at least units,
     * where the index is the last one, or where the next level lacks that side. For buy volumes
     * 100, 300 and 500 with units 250 it returns the second level; with units 1000 it returns the
     * third because that is the last. Checking the last index first keeps get(i + 1) within range.
     */
    private static int findLevelBasedOnUnits(int units, boolean isBuySide, List<ProductPriceLevelModel> priceDepthLadder) {
        if (units < 0 || priceDepthLadder == null || priceDepthLadder.size() == 0) {
            return -1;
        }

        int level = -1;
        for (int i = 0; i < priceDepthLadder.size(); ++i) {
            ProductPriceLevelModel model = priceDepthLadder.get(i);
            if (isBuySide) {
                if ((model.hasBuyLevel() && model.getBuyVolume().compareTo(new BigDecimal(units)) >= 0) || i == priceDepthLadder.size() - 1 || !priceDepthLadder.get(i + 1).hasBuyLevel()) {
                    level = model.getLevel();
                    break;
                }
            } else {
                if ((model.hasSellLevel() && model.getSellVolume().compareTo(new BigDecimal(units)) >= 0) || i == priceDepthLadder.size() - 1 || !priceDepthLadder.get(i + 1).hasSellLevel()) {
                    level = model.getLevel();
                    break;
                }
            }
        }

        return level;
    }

    private class RowViewBinder {
        TextView sellPrice;
        TextView buyPrice;
        TextView sellStake;
        TextView buyStake;
        TextView levelLabel;
        View sellBackground;
        View buyBackground;

        public void bindFrom(View view) {
            this.sellBackground = view.findViewById(R.id.level2_row_sell_background);
            this.buyBackground = view.findViewById(R.id.level2_row_buy_background);

            this.levelLabel = (TextView) view.findViewById(R.id.level2_row_level_label);
            this.sellPrice = (TextView) view.findViewById(R.id.level2_row_sell_price);
            this.buyPrice = (TextView) view.findViewById(R.id.level2_row_buy_price);
            this.sellStake = (TextView) view.findViewById(R.id.level2_row_sell_stake);
            this.buyStake = (TextView) view.findViewById(R.id.level2_row_buy_stake);
        }

        public void setupCurrentView(ProductPriceLevelModel model, boolean isSelected, boolean isBuy) {

            // On the selected row only the chosen side's background and stake text are
            // highlighted, and the other side gets deselected colors. The centre label takes that
            // side's color.
            if (isSelected) {
                this.buyBackground.setBackgroundColor((isBuy ? selectedBackgroundColor:deselectedBackgroundColor));
                this.buyStake.setTextColor((isBuy ? selectedTextBuyColor: deselectedTextColor));

                this.sellBackground.setBackgroundColor((isBuy ? deselectedBackgroundColor:selectedBackgroundColor));
                this.sellStake.setTextColor((isBuy ? deselectedTextColor: selectedTextSellColor));

                this.levelLabel.setBackgroundColor(isBuy ? centerSelectedBackgroundBuyColor: centerSelectedBackgroundSellColor);
                this.levelLabel.setTextColor(centerSelectedTextColor);
            } else {
                this.buyBackground.setBackgroundColor(deselectedBackgroundColor);
                this.buyStake.setTextColor(deselectedTextColor);

                this.sellBackground.setBackgroundColor(deselectedBackgroundColor);
                this.sellStake.setTextColor(deselectedTextColor);

                this.levelLabel.setBackgroundColor(centerDeselectedBackground);
                this.levelLabel.setTextColor(centerDeselectedTextColor);
            }

            // The label shows the level number plus one, so level 0 reads "1".
            String level = String.valueOf(model.getLevel() + 1);
            ViewHelper.setTextValue(this.levelLabel, level);

            if (model.hasBuyLevel()) {
                // Each price is formatted using its own BigDecimal scale as the decimal count, so
                // a price carried as 1.2300 is formatted with four decimals.
                ViewHelper.setTextValue(this.buyPrice, NumberUtils.instance.stringFromNumber(model.getBuyPrice(),model.getBuyPrice().scale()));
                ViewHelper.setTextValue(this.buyStake, NumberUtils.instance.stringFromLargeNumber(model.getBuyVolume()));
            } else {
                // A level missing a side blanks that side's price and stake, so text from an
                // earlier binding cannot remain.
                ViewHelper.setTextValue(this.buyPrice, "");
                ViewHelper.setTextValue(this.buyStake, "");
            }

            if (model.hasSellLevel()) {
                ViewHelper.setTextValue(this.sellPrice, NumberUtils.instance.stringFromNumber(model.getSellPrice(),model.getSellPrice().scale()));
                ViewHelper.setTextValue(this.sellStake, NumberUtils.instance.stringFromLargeNumber(model.getSellVolume()));
            } else {
                ViewHelper.setTextValue(this.sellPrice, "");
                ViewHelper.setTextValue(this.sellStake, "");
            }
        }
    }
}
