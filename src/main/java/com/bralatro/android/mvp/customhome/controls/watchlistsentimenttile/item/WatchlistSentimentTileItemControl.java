/*
 * Custom RelativeLayout that shows one product's client-sentiment tile: a donut graph, product
 * title and price, left and right data columns with icons, and an error text. On construction it
 * inflates its layout, looks up its child views, and then builds its own Dagger component, which
 * injects a presenter that was given this control as its view-model. After that, setData stores
 * the product data and passes it to the presenter. The click listener reads the stored data at
 * click time, so it reports whatever setData last stored.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

public class WatchlistSentimentTileItemControl extends RelativeLayout implements IWatchlistSentimentTileItemViewModel {

    /**
     * Integer constants 0 and 1 grouped under an annotation type with source retention, referenced
     * as SentimentGraphType.ALL_CLIENTS and SentimentGraphType.TOP_CLIENTS.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SentimentGraphType {
        int ALL_CLIENTS = 0;
        int TOP_CLIENTS = 1;
    }

    /**
     * Package-private so the generated members injector in this package can assign it directly; it
     * stays null until init finishes injection.
     */
    @Inject
    WatchlistSentimentTileItemPresenter tileItemPresenter;

    /**
     * Filled by findViewById in init. It must be set before injection, because the module reads it
     * through getCombinedDonutGraphControl to build the graph presenter.
     */
    ClientSentimentCombinedDonutGraphControl control;
    TextView itemTitle;
    TextView itemSubtitle;
    TextView errorText;

    LinearLayout leftDataContainer;
    TextView leftDataTitle;
    TextView leftDataSubtitle;
    AppCompatImageView leftDataIcon;

    LinearLayout rightDataContainer;
    TextView rightDataTitle;
    TextView rightDataSubtitle;
    AppCompatImageView rightDataIcon;

    LinearLayout centerOverlayContainer;

    /**
     * Last product passed to setData; null until then, and this is the value the click callback
     * receives.
     */
    private ClientSentimentMainProductData data;

    public WatchlistSentimentTileItemControl(Context context) {
        super(context);
        init(context);
    }

    public WatchlistSentimentTileItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchlistSentimentTileItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: inflate, then find the views, then inject. If the graph view lookup came
     * after injection, getCombinedDonutGraphControl would return null and the module factory's
     * null check would throw. A new component is built for every control, so each tile gets its
     * own presenter, graph presenter and utilities even though they are activity-scoped.
     */
    private void init(Context context) {
        inflate(context, R.layout.watchlist_sentiment_tile_control_item_layout, this);

        itemTitle = findViewById(R.id.watchlist_sentiment_item_title);
        itemSubtitle = findViewById(R.id.watchlist_sentiment_item_subtitle);
        errorText = findViewById(R.id.watchlist_sentiment_error_text);

        leftDataTitle = findViewById(R.id.watchlist_sentiment_left_data_title);
        leftDataSubtitle = findViewById(R.id.watchlist_sentiment_left_data_subtitle);
        leftDataIcon = findViewById(R.id.watchlist_sentiment_left_icon);

        rightDataTitle = findViewById(R.id.watchlist_sentiment_right_data_title);
        rightDataSubtitle = findViewById(R.id.watchlist_sentiment_right_data_subtitle);
        rightDataIcon = findViewById(R.id.watchlist_sentiment_right_icon);

        leftDataContainer = findViewById(R.id.watchlist_sentiment_left_data);
        rightDataContainer = findViewById(R.id.watchlist_sentiment_right_data);

        centerOverlayContainer = findViewById(R.id.watchlist_sentiment_center_overlay);

        control = findViewById(R.id.watchlist_sentiment_item_graph);

        DaggerWatchlistSentimentTileItemComponent.builder()
                .watchlistSentimentTileItemModule(new WatchlistSentimentTileItemModule(this))
                .build()
                .inject(this);
    }

    public ClientSentimentCombinedDonutGraphControl getCombinedDonutGraphControl() {
        return control;
    }

    /**
     * Stores the data before forwarding it, so the click listener and the presenter hold the same
     * object.
     */
    public void setData(ClientSentimentMainProductData data) {
        this.data = data;
        tileItemPresenter.setData(data);
    }

    @Override
    public void setProductTitle(@Nullable String productTitle) {
        ViewHelper.setTextValue(itemTitle, productTitle);
    }

    @Override
    public void setProductPrice(@Nullable String priceText) {
        ViewHelper.setTextValue(itemSubtitle, priceText);
    }

    @Override
    public void setItemOnClickListener(@NonNull final Action1<ClientSentimentMainProductData> onClick) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.call(data);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return tileItemPresenter;
    }

    @Override
    public void setLeftTitle(@Nullable String title, @ColorRes int textColor) {
        ViewHelper.setTextValue(leftDataTitle, title);
        ViewHelper.setTextViewToColourRes(leftDataTitle, textColor);
    }

    @Override
    public void setLeftSubtitle(@Nullable String subtitle, @ColorRes int textColor) {
        ViewHelper.setTextValue(leftDataSubtitle, subtitle);
        ViewHelper.setTextViewToColourRes(leftDataSubtitle, textColor);
    }

    @Override
    public void setLeftIcon(@DrawableRes int icon) {
        leftDataIcon.setImageResource(icon);
    }

    @Override
    public void setRightTitle(@Nullable String title, @ColorRes int textColor) {
        ViewHelper.setTextValue(rightDataTitle, title);
        ViewHelper.setTextViewToColourRes(rightDataTitle, textColor);
    }

    @Override
    public void setRightSubtitle(@Nullable String subtitle, @ColorRes int textColor) {
        ViewHelper.setTextValue(rightDataSubtitle, subtitle);
        ViewHelper.setTextViewToColourRes(rightDataSubtitle, textColor);
    }

    @Override
    public void setRightIcon(@DrawableRes int icon) {
        rightDataIcon.setImageResource(icon);
    }

    @Override
    public void showPrimaryErrorState(@Nullable String message) {
        control.showGraphInsufficientDataState();
        ViewHelper.setTextValue(errorText, message);
        setVisibility(
                false,
                itemSubtitle,
                leftDataTitle,
                leftDataSubtitle,
                leftDataIcon,
                rightDataTitle,
                rightDataSubtitle,
                rightDataIcon);
        setVisibility(true, errorText);
    }

    @Override
    public void showSecondaryErrorState(@Nullable String message) {
        setProductPrice(message);
        setVisibility(true, itemSubtitle, leftDataContainer, rightDataContainer, centerOverlayContainer);
        setVisibility(false, errorText);
    }

    @Override
    public void hideErrorState() {
        setVisibility(
                true,
                itemSubtitle,
                leftDataContainer,
                leftDataTitle,
                leftDataSubtitle,
                leftDataIcon,
                rightDataContainer,
                rightDataTitle,
                rightDataSubtitle,
                rightDataIcon,
                centerOverlayContainer);
        setVisibility(false, errorText);
    }

    /**
     * Applies the same visibility to each view through ViewHelper with the same third argument; an
     * empty view list does nothing.
     */
    private void setVisibility(boolean isVisible, final View... views) {
        for (View view : views) {
            ViewHelper.setViewToVisibility(view, isVisible, true);
        }
    }
}
