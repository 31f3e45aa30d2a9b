/*
 * Shows one open order as a row on a custom-home orders tile. The row inflates its own layout,
 * looks up its child views and colors once, and then creates its own presenter. The presenter gets
 * this view through IOrdersTileItemViewModel and pushes text, icons, colors and visibility back
 * through the setters, and row clicks go back to the presenter. Units and order price are stored
 * apart and joined into one "units @ price" label whenever either one changes. Several interface
 * setters have empty bodies, so those values are dropped by this row.
 */
package com.bralatro.android.mvp.customhome.controls.orderstile.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.AutoResizeHorizontallyTextView;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.ResourceHelper;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

public class OrdersTileItemControl extends RelativeLayout implements IOrdersTileItemViewModel {
    AutoResizeHorizontallyTextView productNameLabel;
    ImageView triggerSideImage;
    TextView livePriceLabel;
    TextView unitsOrderPriceLabel;
    TextView orderTypeLabel;
    ImageView marketDirectionImage;
    TextView triggerDistanceLabel;
    TextView executedAtText;
    TextView ordersTileItemStopLossLabel;
    ImageView ordersTileItemSlArrow;
    TextView ordersTileItemStopLoss;
    TextView ordersTileItemTakeProfitLabel;
    TextView ordersTileItemTakeProfit;
    View ordersTileItemControlDivider;

    /**
     * Resolved once in init, so flashes and trigger-icon toggling read these values instead of
     * looking up resources each time.
     */
    int colorWhite;
    int colorGreen;
    int colorRed;
    int triggerSideImgWidth;
    private OrdersTileItemPresenter presenter;

    /**
     * Last units and price parts, kept so that either setter can rebuild the combined label
     * without being given the other part again.
     */
    private CharSequence unitsText = "";
    private CharSequence priceText = "";

    /**
     * Every constructor runs init, so the control works the same whether it is built in code or
     * inflated from XML.
     */
    public OrdersTileItemControl(Context context) {
        super(context);
        init(context);
    }

    public OrdersTileItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrdersTileItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout's children directly to this control, which
        // is what lets the findViewById calls below find them.
        inflate(context, R.layout.orders_tile_item_control_layout, this);

        productNameLabel = (AutoResizeHorizontallyTextView) findViewById(R.id.orders_item_product_name);
        triggerSideImage = (ImageView) findViewById(R.id.orders_item_trigger_side_image);
        livePriceLabel = (TextView) findViewById(R.id.orders_item_live_price);
        unitsOrderPriceLabel = (TextView) findViewById(R.id.orders_item_units_order_price);
        orderTypeLabel = (TextView) findViewById(R.id.orders_item_order_type_text);
        marketDirectionImage = (ImageView) findViewById(R.id.orders_item_market_direction_indicator);
        triggerDistanceLabel = (TextView) findViewById(R.id.orders_item_trigger_distance);
        executedAtText = (TextView) findViewById(R.id.orders_item_executed_at_text);
        ordersTileItemStopLossLabel = (TextView) findViewById(R.id.orders_tile_item_stop_loss_label);
        ordersTileItemSlArrow = (ImageView) findViewById(R.id.orders_tile_item_sl_arrow);
        ordersTileItemStopLoss = (TextView) findViewById(R.id.orders_tile_item_stop_loss);
        ordersTileItemTakeProfitLabel = (TextView) findViewById(R.id.orders_tile_item_take_profit_label);
        ordersTileItemTakeProfit = (TextView) findViewById(R.id.orders_tile_item_take_profit);
        ordersTileItemControlDivider = findViewById(R.id.orders_tile_item_control_divider);

        colorWhite = getResources().getColor(R.color.C0);
        colorGreen = getResources().getColor(R.color.C12);
        colorRed = getResources().getColor(R.color.C10);
        triggerSideImgWidth = getResources().getDimensionPixelSize(R.dimen.orders_item_trigger_side_image_width);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is assigned only after this listener is set, so the null check
                // covers a click that arrives before that assignment.
                if (presenter != null) {
                    presenter.onItemClicked();
                }
            }
        });

        // Created after every child view has been looked up, so any setter the presenter calls at
        // this point finds non-null views.
        presenter = new OrdersTileItemPresenter(this,
                BuildConfigProvider.instance,
                new OpenOrderHelper(NumberUtils.instance),
                new ResourceHelper(getContext()));

        // The SL and TP caption texts are set once here; only their colors change later, through
        // setStopLossLabelColor and setTakeProfitLabelColor.
        ViewHelper.setTextValue(ordersTileItemStopLossLabel, StringLiterals.instance.DASHBOARD_TILE_ORDERS_SL.toString());
        ViewHelper.setTextValue(ordersTileItemTakeProfitLabel, StringLiterals.instance.DASHBOARD_TILE_ORDERS_TP.toString());
    }

    @Override
    public OrdersTileItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setTypeTextColor(int colorId) {
        // The value goes straight to setTextColor, so despite its name it must be a resolved color
        // value, not a resource id.
        orderTypeLabel.setTextColor(colorId);
    }

    @Override
    public void setTypeText(String typeText) {
        ViewHelper.setTextValue(orderTypeLabel, typeText);
    }

    @Override
    public void setUnitsText(CharSequence unitStringText) {
        // A null value becomes empty, so for example a price of "1.2345" with no units shows " @
        // 1.2345".
        unitsText = unitStringText == null ? "" : unitStringText;
        updateUnitAtPriceText();
    }

    @Override
    public void setOrderPriceText(CharSequence priceStringText) {
        priceText = priceStringText == null ? "" : priceStringText;
        updateUnitAtPriceText();
    }

    /**
     * For units "1,000" and price "1.2345" the label reads "1,000 @ 1.2345". Any spans in either
     * part are kept, because both are appended to a SpannableStringBuilder.
     */
    private void updateUnitAtPriceText() {
        SpannableStringBuilder spannableTextBuilder = new SpannableStringBuilder("");
        spannableTextBuilder
                .append(unitsText)
                .append(" @ ")
                .append(priceText);

        ViewHelper.setTextValue(unitsOrderPriceLabel, spannableTextBuilder);
    }

    @Override
    public void setTriggerDistanceText(Spannable triggerDistanceText, boolean animate) {
        // The animated path fades the label out, swaps in the text and fades it back in, with 200
        // passed as the duration; the other path swaps the text at once.
        if (animate) {
            AnimationUtils.fadeOutSetTextAndFadeIn(triggerDistanceLabel, triggerDistanceText, 200);
        } else {
            ViewHelper.setTextValue(triggerDistanceLabel, triggerDistanceText);
        }
    }

    @Override
    public void setMarketDirectionImage(int imgRes) {
        // Any id above zero counts as an image. Zero or less sets GONE, so the icon also gives up
        // its layout space.
        if (imgRes > 0) {
            ViewHelper.setViewToVisibility(marketDirectionImage, View.VISIBLE);
            marketDirectionImage.setImageResource(imgRes);
        } else {
            ViewHelper.setViewToVisibility(marketDirectionImage, View.GONE);
        }
    }

    @Override
    public void setStopEntryTriggerIconRes(int iconRes) {
        // Unlike the other icons, this one is hidden by setting its layout width to zero rather
        // than by changing visibility, and it keeps its last drawable while hidden.
        if (iconRes > 0) {
            showTriggerSideImage();
            triggerSideImage.setImageResource(iconRes);
        } else {
            hideTriggerSideImage();
        }
    }

    private void showTriggerSideImage() {
        // requestLayout runs only when the width really changes, so repeated calls with the same
        // icon state cause no layout pass.
        if (triggerSideImage.getLayoutParams().width != triggerSideImgWidth) {
            triggerSideImage.getLayoutParams().width = triggerSideImgWidth;
            triggerSideImage.requestLayout();
        }
    }

    private void hideTriggerSideImage() {
        if (triggerSideImage.getLayoutParams().width != 0) {
            triggerSideImage.getLayoutParams().width = 0;
            triggerSideImage.requestLayout();
        }
    }

    @Override
    public void setStopLossTriggerIconRes(int iconRes) {
        if (iconRes > 0) {
            ViewHelper.setViewToVisibility(ordersTileItemSlArrow, VISIBLE);
            ordersTileItemSlArrow.setImageResource(iconRes);
        } else {
            ViewHelper.setViewToVisibility(ordersTileItemSlArrow, GONE);
        }
    }

    @Override
    public void setProductNameText(String productNameText) {
        ViewHelper.setTextValue(productNameLabel, productNameText);
    }

    /**
     * Empty body: this row has no product-number field, so the value is dropped.
     */
    @Override
    public void setProductNumberText(String productNumberText) {
        // No op.
    }

    @Override
    public void setExpiryText(String expiryText) {
        // No op.
    }

    @Override
    public void setStopLossText(String stopLossText) {
        ViewHelper.setTextValue(ordersTileItemStopLoss, stopLossText);
    }

    @Override
    public void setTakeProfitText(String takeProfitText) {
        ViewHelper.setTextValue(ordersTileItemTakeProfit, takeProfitText);
    }

    @Override
    public void setDisplayPriceErrorMessage(boolean value) {
        // true makes the four views INVISIBLE, so they keep their space and the row does not
        // reflow. false makes all four VISIBLE, which also shows marketDirectionImage even if
        // setMarketDirectionImage had set it to GONE.
        int visibility = value ? INVISIBLE:VISIBLE;
        ViewHelper.setViewToVisibility(executedAtText, visibility);
        ViewHelper.setViewToVisibility(orderTypeLabel, visibility);
        ViewHelper.setViewToVisibility(marketDirectionImage, visibility);
        ViewHelper.setViewToVisibility(triggerDistanceLabel, visibility);
    }

    @Override
    public void setPriceIsStale(boolean isStale) {
        // The stale price is drawn in white_alpha50 and the live price in C0; the color is
        // resolved again on every call.
        final int colorId = getResources().getColor(isStale ? R.color.white_alpha50 : R.color.C0);
        livePriceLabel.setTextColor(colorId);
    }

    @Override
    public void setPrice(CharSequence priceText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(priceText);
        ViewHelper.setTextValue(livePriceLabel, sb);
    }

    @Override
    public void flashMidPrice(int priceChange) {
        // Only a positive change flashes green. Zero or a negative change flashes red, so a
        // priceChange of 0 gives red.
        int backgroundColor = priceChange > 0 ? colorGreen : colorRed;
        AnimationUtils.flashTextView(livePriceLabel, backgroundColor, colorWhite);
    }

    @Override
    public void setExecutedAtText(Spannable executedAtText) {
        ViewHelper.setTextValue(this.executedAtText, executedAtText);
    }

    @Override
    public void setStopLossLabelColor(boolean enabled) {
        // An enabled caption uses C9 (C11 for take profit below); a disabled one is dimmed to
        // white_alpha50, the same shade used for stale prices.
        if (enabled) {
            ordersTileItemStopLossLabel.setTextColor(getResources().getColor(R.color.C9));
        } else {
            ordersTileItemStopLossLabel.setTextColor(getResources().getColor(R.color.white_alpha50));
        }
    }

    @Override
    public void setTakeProfitLabelColor(boolean enabled) {
        if (enabled) {
            ordersTileItemTakeProfitLabel.setTextColor(getResources().getColor(R.color.C11));
        } else {
            ordersTileItemTakeProfitLabel.setTextColor(getResources().getColor(R.color.white_alpha50));
        }
    }

    /**
     * Empty body, like the roll-visibility setter below: this row shows no roll icon.
     */
    @Override
    public void setRollIconRes(int iconRes) {
        // No op.
    }

    @Override
    public void setRollIconVisibile(boolean visible) {
        // No op.
    }
}
