/*
 * Builds a secondary tile showing a watchlist chart control with a captioned icon. Construction
 * reads theme colors and injects a presenter bound to this view and the tile data. The presenter
 * sets the caption at once and handles icon clicks. initialize() must run before any width change
 * or removal, because those delegate to the chart control created there. The configuration view
 * feeds a picked watchlist back to the presenter.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.customhome.controls.WatchlistSelectionConfigurationView;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart.DaggerWatchlistChartsTileComponent;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart.WatchlistChartsTileModule;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;
import com.bralatro.android.mvp.utils.Action1;

import javax.inject.Inject;

public class WatchlistChartsTileView extends SecondaryTileLayout implements IWatchlistChartsTileView{

    /**
     * Default data with a null id, replaced only when the data constructor gets a non-null
     * argument.
     */
    private WatchlistChartsTileData data = new WatchlistChartsTileData();

    @Inject
    WatchlistChartTilePresenter presenter;

    private ChartsTileControl chartsTileControl;
    private WatchlistSelectionConfigurationView configView;
    int backgroundTopColor;
    int backgroundBottomColor;
    int borderTopColor;
    int borderBottomColor;
    int iconTopColor;
    int iconBottomColor;
    int tilePaddingPx;

    public WatchlistChartsTileView(Context context) {
        super(context);
        init();
    }

    public WatchlistChartsTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatchlistChartsTileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WatchlistChartsTileView(Context context, WatchlistChartsTileData data) {
        super(context);

        if (data != null) {
            // Must be assigned before init(), because injection hands this data object to the
            // module that builds the presenter.
            this.data = data;
        }

        init();
    }

    private void init() {
        backgroundTopColor = getResources().getColor(R.color.tile_watchlist_prices_background_top);
        backgroundBottomColor = getResources().getColor(R.color.tile_watchlist_prices_backgroundr_bottom);
        borderTopColor = getResources().getColor(R.color.tile_watchlist_prices_border_top);
        borderBottomColor = getResources().getColor(R.color.tile_watchlist_prices_border_bottom);
        iconTopColor = getResources().getColor(R.color.tile_watchlist_prices_icon_top);
        iconBottomColor = getResources().getColor(R.color.tile_watchlist_prices_icon_bottom);
        tilePaddingPx = getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        // Injection comes before the styling calls. The presenter created here already pushes a
        // caption through setWatchlistName.
        injectDaggerComponent();

        setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        setBorderColors(borderTopColor, borderBottomColor);
        setIconHasBorder(true);
        setIconBorderColor(borderTopColor, borderBottomColor);
        setIconBackgroundColors(iconTopColor, iconBottomColor);
        setIcon(R.drawable.ic_cmc_watchlists_chart_white_48dp);
        setIconClickListener();
    }

    private void setIconClickListener() {
        setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is injected in init(), so clicks before construction finishes
                // cannot occur.
                presenter.onWatchlistIconClicked();
            }
        });
    }

    private void injectDaggerComponent() {
        InjectedApplication injectedApplication = (InjectedApplication) getContext().getApplicationContext();

        // The module receives this view and the current data, so presenter and view share one data
        // instance.
        DaggerWatchlistChartsTileComponent
                .builder()
                .applicationComponent(injectedApplication.getApplicationComponent())
                .watchlistChartsTileModule(new WatchlistChartsTileModule(this, data))
                .build()
                .inject(this);
    }

    public void initialize() {
        // Creates the chart control that setSingleColumnWidth and onRemoved dereference; calling
        // those first fails on a null control.
        chartsTileControl = new ChartsTileControl(getContext(), data.getTileControlData());
        addView(chartsTileControl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public WatchlistChartTilePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setSingleColumnWidth(int singleColumnWidth) {
        if (BuildConfigProvider.instance.isTablet()) {
            // Tablets give the chart one and a half columns minus padding (column 400, padding 16
            // gives 584). They do not call the superclass width.
            chartsTileControl.setPageWidth((int) (singleColumnWidth * 1.5f) - tilePaddingPx);
        }
        else {
            // Phones give the chart two columns minus padding (400 and 16 give 784). They pass the
            // superclass the column minus double padding (368).
            chartsTileControl.setPageWidth((int) (singleColumnWidth * 2.0f) - tilePaddingPx);
            super.setSingleColumnWidth(singleColumnWidth - (tilePaddingPx * 2));
        }
    }

    @Override
    public void setWatchlistName(String caption) {
        setIconCaption(caption);
    }

    /**
     * Intentionally does nothing.
     */
    public void showSettingsView() {
    }

    public ITileConfigView getConfigView() {
        // A new configuration view is created on each call and stored, so the click action below
        // dismisses the most recent one.
        configView = new WatchlistSelectionConfigurationView(getContext());
        // Preselects the watchlist currently held in the presenter's data.
        configView.setSelectedWatchlist(presenter.getData().getWatchlistIdValue());
        configView.setOnItemClickAction(onWatchlistClickAction);

        return configView;
    }

    /**
     * Only valid after getConfigView has set configView; it dismisses that view before forwarding
     * the choice.
     */
    Action1<WatchlistSettingsItemModel> onWatchlistClickAction = new Action1<WatchlistSettingsItemModel>() {
        @Override
        public void call(WatchlistSettingsItemModel watchlistSettingsItemModel) {
            configView.dismiss();
            presenter.onChangeWatchlistSettings(watchlistSettingsItemModel);
        }
    };

    public void onRemoved() {
        chartsTileControl.onRemoved();
    }

    public void onTileWidthChanged(int tileWidth) {
        // A tile width of 2 or less hides the content; 3 or more shows it.
        if (tileWidth <= 2) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
        }
    }
}
