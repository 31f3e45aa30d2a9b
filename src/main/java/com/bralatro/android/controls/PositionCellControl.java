/*
 * Shows one trading position as a list row. init inflates the row layout and caches its child
 * views; update binds a Position, its product and its list index, then refreshes the close button,
 * row colour, direction label, expand indicator, quantity and prices. The bound position, product
 * and index stay in fields, so onPriceUpdate can redraw the prices and the price-information child
 * without a new update call. Price labels stay unchanged until update has bound a position,
 * because updatePrices returns early while none is set. Expansion state and icon visibility are
 * animated only when they change.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.mvp.priceinfo.PriceInformationControl;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;
import java.util.List;

/**
 * View that shows a single position in the positions list
 */
public class PositionCellControl extends LinearLayout implements IPositionCellControl, IStreamingPriceCellControl {


    private PriceInformationControl priceInformationControl;
    private TextView quantityLabel;
    private TextView directionLabel;
    private Button closeButton;
    private TextView priceLabel;
    private TextView profitLossLabel;
    private Position position;
    private ProductModel product;
    private int pos; // position within list, used to alternate colouring of cell and passed to the price information control
    /**
     * Compared with the argument of update, so the indicator rotates only on a change. setExpanded
     * writes this field without animating, so a later update with the same value leaves the icon
     * as it is.
     */
    private boolean expanded = false;
    private ImageView expandIndicator;
    /**
     * When false, update still records expansion changes but leaves the indicator's rotation
     * untouched.
     */
    private boolean showExpansionIcon = true;

    public PositionCellControl(Context context, AttributeSet atts) {
        super(context, atts);
        init(context);
    }

    public PositionCellControl(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this row as the root attaches the layout's children here, so every
        // findViewById below must come after it.
        LayoutInflater.from(context).inflate(R.layout.position_cell, this);

        priceInformationControl = (PriceInformationControl) findViewById(R.id.price_info_control);

        this.setOrientation(VERTICAL);
        // Default background only; update replaces it with the alternating colour for the row's
        // index.
        this.setBackgroundColor(getResources().getColor(R.color.C7));
        expandIndicator = (ImageView) findViewById(R.id.position_disclosure_image);
        directionLabel = (TextView) findViewById(R.id.position_direction);
        quantityLabel = (TextView) findViewById(R.id.position_summary_units);
        closeButton = (Button) findViewById(R.id.position_summary_overflow_button);
        priceLabel = (TextView) findViewById(R.id.position_summary_price);
        profitLossLabel = (TextView) findViewById(R.id.position_summary_pnl);

    }

    @Override
    public void update(Position position, int pos, boolean expanded) {
        // Stored first because onPriceUpdate, updatePrices and getProduct read these fields later.
        this.pos = pos;
        this.position = position;
        this.product = position.getProduct();
        // The product may be null, and each later use of it checks for that.
        if (product != null) {
            priceInformationControl.update(product, pos);
        }

        // The close button is shown only for positions with more than one open trade; with one or
        // no trades it is set invisible.
        if ( position.getOpenTrades().size() > 1 ) {
            // Rollable products and positions holding both long and short trades get the overflow
            // drawable; all others get the plain close drawable.
            if ( (product != null && product.isRollable()) || position.hasOpenLongAndShortTrades() ) {
                closeButton.setBackgroundResource(R.drawable.close_overflow_button_drawable);
            } else {
                closeButton.setBackgroundResource(R.drawable.old_close_button_drawable);
            }

            ViewHelper.setViewToVisibility(closeButton, View.VISIBLE);
            // Enabled only when the product has a price that is not stale and none of the three
            // product flags that block trading is set.
            if (product != null && product.getPrice() != null && !product.getPrice().isStale() &&
                    !product.getForwardsNoLongerTradable() && !product.getForwardsNotYetTradable() && !product.getTradingSuspended()) {
                closeButton.setEnabled(true);
            } else {
                closeButton.setEnabled(false); // Disable closing when the product cannot currently be traded
            }
        } else {
            ViewHelper.setViewToVisibility(closeButton, View.INVISIBLE);
        }

        // The bound position is kept on the button so it can be read back from the view.
        closeButton.setTag(position);

        // The lowest bit of the index alternates the colours: rows 0, 2 and 4 get C7, rows 1 and 3
        // get C4.
        if ( (pos & 1) == 0 ) {
            this.setBackgroundColor(getContext().getResources().getColor(R.color.C7));
        } else {
            this.setBackgroundColor(getContext().getResources().getColor(R.color.C4));
        }


        DirectionProto direction = position.getDirection();
        // For positions with both long and short trades, the label follows the net exposure: flat
        // shows "-" in C0, net long shows buy in C13, and net short shows sell in C16. The
        // direction value is used only in the other branch.
        if (position.hasOpenLongAndShortTrades()) {
            //this is a hedged position
            if (position.isPositionNetFlat()) {
                ViewHelper.setTextValue(directionLabel, "-");
                ViewHelper.setTextViewToColour(directionLabel, ContextCompat.getColor(getContext(), R.color.C0));
            } else if (position.isPositionNetLong()) {
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.BUY_B.toString());
                ViewHelper.setTextViewToColour(directionLabel, ContextCompat.getColor(getContext(), R.color.C13));
            } else {
                //net short
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.SELL_S.toString());
                ViewHelper.setTextViewToColour(directionLabel, ContextCompat.getColor(getContext(), R.color.C16));
            }
        } else {
            //not a hedged position
            if (direction == DirectionProto.BUY) {
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.BUY_B.toString());
                ViewHelper.setTextViewToColour(directionLabel, ContextCompat.getColor(getContext(), R.color.C13));
            } else {
                //assume it's a sell
                ViewHelper.setTextValue(directionLabel, StringLiterals.instance.SELL_S.toString());
                ViewHelper.setTextViewToColour(directionLabel, ContextCompat.getColor(getContext(), R.color.C16));
            }
        }

        //Set disclosure indicator
        if(this.expanded != expanded) {
            this.expanded = expanded;

            if(showExpansionIcon) {
                ObjectAnimator anim;
                if (this.expanded) {
                    anim = ObjectAnimator.ofFloat(expandIndicator, "rotation", 0, 180);
                } else {
                    anim = ObjectAnimator.ofFloat(expandIndicator, "rotation", 180, 0);
                }

                anim.setDuration(0);
                anim.start();
            }
        }

        // Quantity and prices are drawn last, after the position and product fields above have
        // been set.
        priceInformationControl.setTradeCount(position.getOpenTrades().size());
        updateQuantity(position);
        updatePrices();
    }

    @Override
    public void setTopDividerVisible(boolean visible) {
        if (priceInformationControl != null) {
            priceInformationControl.setTopDividerVisible(visible);
        }
    }

    private void updateQuantity(Position position) {
        // One open trade supplies the designator that decides the quantity format. If there is no
        // trade, or its product has no configuration, the label keeps its previous text.
        OpenTrade openTrade = position.anyOpenTrade();
        if ( openTrade == null || openTrade.getProduct().getConfiguration() == null ) {
            return;
        }
        // SBAmountPerPoint formats getQuantity with the stake decimal places, CFDAmount formats
        // getQuantityAmount as cash in the locale currency, and CFDUnits formats getQuantityUnits
        // with the units decimal places.
        if (openTrade.getDesignator() == Designator.SBAmountPerPoint) {
            ViewHelper.setTextValue(quantityLabel,
                    NumberUtils.instance.stringFromNumber(position.getQuantity(), openTrade.getProduct().getConfiguration().getStakeDecimalPoints(), true));
                
        } else if (openTrade.getDesignator() == Designator.CFDAmount) {
            ViewHelper.setTextValue(quantityLabel,
                    NumberUtils.instance.cashFromNumber(position.getQuantityAmount(), LocaleUtils.instance.getCurrency()));
        } else if (openTrade.getDesignator() == Designator.CFDUnits) {
            if (openTrade.getProduct() != null && openTrade.getProduct().getConfiguration() != null) {
                ViewHelper.setTextValue(quantityLabel,
                        NumberUtils.instance.stringFromNumber(position.getQuantityUnits(), openTrade.getProduct().getConfiguration()
                                                                                                    .getUnitsDecimalPoints(), true));
            } else {
                ViewHelper.setTextValue(quantityLabel, "-");
            }
        } else {
            // Any other designator shows a dash.
            ViewHelper.setTextValue(quantityLabel, "-");
        }
    }


    public void updatePrices() {
        // Returns early, leaving the labels as they were, when no position is bound or it has no
        // open trades.
        List<OpenTrade> trades = position == null ? null : position.getSortedOpenTrades();
        if ( trades == null || trades.size() == 0 ) {
            return;
        }
        // A single trade shows that trade's price and several trades show the position's price,
        // both at the product price's decimal places.
        if ( product != null && product.getPrice() != null && !position.hasOpenLongAndShortTrades()) { //not a hedged position
            if ( trades.size() == 1 ) { //not hedged
                OpenTrade openTrade = trades.get(0);
                setPrice(openTrade.getPrice(), product.getPrice().getDecimalPoints());
            } else { //could be net flat
                setPrice(position.getPrice(), product.getPrice().getDecimalPoints());
            }
        } else { //hedged position or no product price
            // Positions with both long and short trades, or a product without a price, show a dash
            // instead of a price.
            ViewHelper.setTextValue(priceLabel, "-");
        }

        BigDecimal profitLoss = position.getProfitLoss();
        Resources r = getContext().getResources();
        int profitColor = r.getColor(R.color.C11);
        int lossColor = r.getColor(R.color.C9);

        if ( profitLoss != null ) {
            ViewHelper.setTextValue(profitLossLabel, NumberUtils.instance.cashFromNumber(profitLoss));
            // Negative values use C9, while zero and positive values use C11. For example, -12.50
            // is shown in C9 and 0 in C11.
            int color = profitLoss.compareTo(BigDecimal.ZERO) < 0 ? lossColor : profitColor;
            ViewHelper.setTextViewToColour(profitLossLabel, color);
        } else {
            // A null profit or loss shows a dash in C0.
            ViewHelper.setTextValue(profitLossLabel, "-");
            ViewHelper.setTextViewToColour(profitLossLabel, getContext().getResources().getColor(R.color.C0));
        }
    }

    @Override
    public void onPriceUpdate() {
        // Redraws this row's prices first, then re-binds the price-information child with the
        // stored product and index. Until update has run, the product is null and only the
        // early-returning price refresh happens.
        updatePrices();
        if (product != null) {
            priceInformationControl.update(product, pos);
        }
    }

    private void setPrice(BigDecimal price, int decimalPoints) {
        ViewHelper.setTextValue(priceLabel, NumberUtils.instance.stringFromNumber(price, decimalPoints, false));
    }


    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Stores the state without animating, so the indicator can disagree with this value until an
     * update call changes it again.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void showExpansionIcon(boolean showExpansionIcon) {

        // Fades the indicator over 100 ms only when the setting changes; its rotation is not
        // touched.
        if(this.showExpansionIcon != showExpansionIcon) {
            this.showExpansionIcon = showExpansionIcon;
            ObjectAnimator anim;
            if (showExpansionIcon) {
                anim = ObjectAnimator.ofFloat(expandIndicator, "alpha", 0f, 1f);
            } else {
                anim = ObjectAnimator.ofFloat(expandIndicator, "alpha", 1f, 0f);
            }
            anim.setDuration(100);
            anim.start();
        }

    }

    @Override
    public ProductModel getProduct() {
        return product;
    }

}
