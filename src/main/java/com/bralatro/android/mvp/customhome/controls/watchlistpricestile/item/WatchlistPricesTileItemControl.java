/*
 * Renders one product row of the watchlist prices tile and is the view half of its presenter pair.
 * On construction it inflates the row layout, looks up each child view, wires the buy, sell and
 * error-text taps to the presenter, caches three colours and creates the presenter. The presenter
 * then pushes formatted values back through the setter methods. Flashes, stale dimming and
 * visibility changes go straight to the child views, while taps that lead elsewhere become events
 * on the shared EventDispatcher or an alert dialog.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistpricestile.item;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OpenOrderHelper;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

public class WatchlistPricesTileItemControl extends RelativeLayout implements IWatchlistPricesTileItemViewModel
{
    /**
     * Created at the end of init and never replaced; it holds this control as its view model, so
     * the two reference each other.
     */
    private WatchlistPricesTileItemPresenter presenter;

    TextView nameText;
    TextView sellText;
    TextView buyText;
    TextView errorText;
    TextView buyLabel;
    TextView sellLabel;
    TextView highText;
    TextView lowText;
    TextView spreadText;
    TextView perfPercentText;
    TextView perfPtsText;
    ImageView perfIcon;
    ImageView highImage;
    ImageView lowImage;

    /**
     * Colours read once in init from resources C0, C11 and C9; flashLabel uses green for a rise
     * and red for a fall, and passes whiteColor as the second flash colour.
     */
    int whiteColor;
    int greenColor;
    int redColor;

    public WatchlistPricesTileItemControl(Context context) {
        super(context);
        init(context);
    }

    public WatchlistPricesTileItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchlistPricesTileItemControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors, so every way the view is built ends with the same inflated
     * children and presenter.
     */
    private void init(Context context)
    {
        // Inflating into this attaches the layout's views as children, so the findViewById calls
        // below must come after it.
        inflate(context, R.layout.watchlist_prices_tile_item_layout, this);

        buyLabel = (TextView)findViewById(R.id.watchlist_prices_buy_label);
        sellLabel = (TextView)findViewById(R.id.watchlist_prices_sell_label);
        nameText = (TextView)findViewById(R.id.watchlist_prices_product_name);
        sellText = (TextView)findViewById(R.id.watchlist_prices_sell);
        lowImage = (ImageView)findViewById(R.id.watchlist_prices_low_image);
        lowText = (TextView)findViewById(R.id.watchlist_prices_low);
        buyText = (TextView)findViewById(R.id.watchlist_prices_buy);
        highImage = (ImageView)findViewById(R.id.watchlist_prices_high_image);
        highText = (TextView)findViewById(R.id.watchlist_prices_high);
        spreadText = (TextView)findViewById(R.id.watchlist_prices_spread);
        errorText = (TextView)findViewById(R.id.watchlist_prices_error_text);
        perfIcon = (ImageView)findViewById(R.id.watchlist_prices_perf_icon);
        perfPercentText = (TextView)findViewById(R.id.watchlist_prices_perf);
        perfPtsText = (TextView)findViewById(R.id.watchlist_prices_perf_pts);

        // The lambdas read the presenter field when tapped, not when registered, so creating the
        // presenter at the end of init still routes taps to it.
        errorText.setOnClickListener(view -> presenter.onErrorStateClick());
        sellText.setOnClickListener(view -> presenter.onSellButtonClick());
        buyText.setOnClickListener(view -> presenter.onBuyButtonClick());

        whiteColor = getResources().getColor(R.color.C0);
        greenColor = getResources().getColor(R.color.C11);
        redColor = getResources().getColor(R.color.C9);

        ViewHelper.setTextValue(buyLabel, StringLiterals.instance.DASHBOARD_TILE_WLPRICES_DIRECTION_BUY.toString());
        ViewHelper.setTextValue(sellLabel, StringLiterals.instance.DASHBOARD_TILE_WLPRICES_DIRECTION_SELL.toString());

        // Passes this control as the view model, with the build-config provider, an
        // OpenOrderHelper and NumberUtils; the same NumberUtils instance goes to both the helper
        // and the presenter.
        presenter = new WatchlistPricesTileItemPresenter(this, BuildConfigProvider.instance, new OpenOrderHelper(NumberUtils.instance), NumberUtils.instance);
    }

    @Override
    public WatchlistPricesTileItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setProductName(String string) {
        ViewHelper.setTextValue(nameText, string);
    }

    @Override
    public void setBuy(final CharSequence value) {

        ViewHelper.setTextValue(buyText, value);
    }

    @Override
    public void setSell(final CharSequence value) {

        ViewHelper.setTextValue(sellText, value);
    }

    @Override
    public void setHigh(CharSequence value) {
        ViewHelper.setTextValue(highText, value);
    }

    @Override
    public void setLow(CharSequence value) {
        ViewHelper.setTextValue(lowText, value);
    }

    @Override
    public void setSpread(CharSequence value) {
        ViewHelper.setTextValue(spreadText, value);
    }

    @Override
    public void setPerfPercent(CharSequence string) {
        ViewHelper.setTextValue(perfPercentText, string);
    }

    @Override
    public void setPerfPts(CharSequence string) {
        ViewHelper.setTextValue(perfPtsText, string);
    }

    @Override
    public void setPerfIcon(int id) {
        perfIcon.setImageResource(id);
    }

    /**
     * Dispatches two events in order for the product's code: one to open the order ticket for the
     * given direction and tablet flag, then a detail-info click event with a null second argument.
     */
    @Override
    public void navigateToProduct(DirectionProto direction, ProductModel product, boolean isTablet) {

        EventDispatcher.instance.dispatch(EnterOpenOrderTicketEvent.create(direction, product.getCode(), isTablet));
        EventDispatcher.instance.dispatch(SearchResponseListDetailInfoClickEvent.create(product.getCode(), null));
    }

    /**
     * A null direction skips the flash; otherwise flashLabel decides by sign.
     */
    @Override
    public void flashBuyPrice(Integer priceDirection) {
        if (priceDirection != null) {
            flashLabel(buyText, priceDirection);
        }
    }

    @Override
    public void flashSellPrice(Integer priceDirection) {
        if (priceDirection != null) {
            flashLabel(sellText, priceDirection);
        }
    }

    /**
     * Stale prices use the white_alpha50 colour and fresh ones use C0, the same colour cached as
     * whiteColor; only the buy and sell texts change, not high, low or spread.
     */
    @Override
    public void setPricesStale(boolean isStale) {

        int colorId;
        if (isStale)
            colorId = getResources().getColor(R.color.white_alpha50);
        else
            colorId = getResources().getColor(R.color.C0);

        ViewHelper.setTextViewToColour(buyText, colorId);
        ViewHelper.setTextViewToColour(sellText, colorId);
    }

    @Override
    public void setErrorTextVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the error text gives its space back to the row when
        // hidden.
        errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setErrorText(String string) {
        ViewHelper.setTextValue(errorText, string);
    }

    /**
     * Built from localised StringLiterals on each call; Settings dispatches a navigation event to
     * the subscription plan list and then dismisses, while Cancel only dismisses.
     */
    @Override
    public void showRequiresSubscriptionDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setMessage(StringLiterals.instance.ERROR_PRICE_RESTRICTED_FOR_SUBSCRIBERS_CLICKED.toString());
        dialogBuilder.setPositiveButton(StringLiterals.instance.DIALOG_SETTINGS.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_PLAN_LIST));
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void setHighLowVisible(boolean visible) {

        // One visibility value is applied to both the image and the text of the low and high
        // pairs, so they show or hide together.
        int value = visible ? View.VISIBLE : View.GONE;
        ViewHelper.setViewToVisibility(lowImage, value);
        ViewHelper.setViewToVisibility(lowText, value);

        ViewHelper.setViewToVisibility(highImage, value);
        ViewHelper.setViewToVisibility(highText, value);
    }

    @Override
    public void setPerformanceVisible(boolean visible) {

        // The icon, percentage and points texts always share one visibility.
        ViewHelper.setViewToVisibility(perfIcon, visible ? View.VISIBLE : View.GONE);
        ViewHelper.setViewToVisibility(perfPercentText, visible ? View.VISIBLE : View.GONE);
        ViewHelper.setViewToVisibility(perfPtsText, visible ? View.VISIBLE : View.GONE);
    }

    ////////////// Private Methods //////////////

    private void flashLabel(TextView label, int priceDirection) {

        if (priceDirection == 0) {
            return; // Unchanged, no flash
        }

        // Only the sign counts: 3 and 1 both flash greenColor, and -2 flashes redColor.
        final int backgroundColor = priceDirection > 0 ? greenColor : redColor;
        AnimationUtils.flashTextView(label, backgroundColor, whiteColor);
    }
}
