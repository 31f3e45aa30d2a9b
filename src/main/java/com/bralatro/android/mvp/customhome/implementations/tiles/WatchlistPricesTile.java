/*
 * Builds a dashboard tile that shows watchlist prices through a control placed inside a
 * SecondaryTileLayout, styled with gradient colours, an icon and a caption. createView makes the
 * layout and must run before initializeView, which creates the control, wires its callbacks and
 * attaches it. Properties from the binding side are stored in a field and pushed to the control by
 * whichever of setSerailzedProperties or initializeView runs later. Choosing a watchlist in the
 * settings dialog switches the control, dismisses the dialog view and posts a dashboard save
 * event.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileSettingsDialogFragment;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.customhome.controls.WatchlistSelectionConfigurationView;
import com.bralatro.android.mvp.customhome.controls.watchlistpricestile.WatchlistPricesTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;
import com.bralatro.android.mvp.utils.Action1;

import java.util.Collections;
import java.util.Map;

/** This tile displays prices for the selected watchlist
 */
public class WatchlistPricesTile extends ITile {

    /**
     * Package-visible root layout; getView returns it and all styling, sizing and visibility calls
     * use it.
     */
    SecondaryTileLayout rootView;
    /**
     * Null until initializeView; only setPropertiesToControl and getSerializedProperties guard
     * against that.
     */
    private WatchlistPricesTileControl tileControl;

    /**
     * Last selection view built by getSettingsView, kept so the click action can dismiss it.
     */
    private WatchlistSelectionConfigurationView configView;

    int tilePaddingPx;

    /**
     * Waits here until the control exists; null means no properties have been received.
     */
    private Map<String, String> properties = null;

    /**
     * Loaded from resources in createView and consumed by initView for the background, border and
     * icon gradients.
     */
    int backgroundTopColor;
    int backgroundBottomColor;

    int borderTopColor;
    int borderBottomColor;

    int iconTopColor;
    int iconBottomColor;


    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(3, 0, true, TileHeightType.Short, true, 10);
    }

    @Override
    public void createView(Context context) {
        rootView = new SecondaryTileLayout(context);

        // These fields must be filled before initView, which reads them at once.
        this.backgroundTopColor = rootView.getResources().getColor(R.color.tile_watchlist_prices_background_top);
        this.backgroundBottomColor = rootView.getResources().getColor(R.color.tile_watchlist_prices_backgroundr_bottom);
        this.borderTopColor = rootView.getResources().getColor(R.color.tile_watchlist_prices_border_top);
        this.borderBottomColor = rootView.getResources().getColor(R.color.tile_watchlist_prices_border_bottom);
        this.iconTopColor = rootView.getResources().getColor(R.color.tile_watchlist_prices_icon_top);
        this.iconBottomColor = rootView.getResources().getColor(R.color.tile_watchlist_prices_icon_bottom);

        this.tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);
        initView();
    }

    @Override
    public void initializeView() {
        // Uses the layout's context, so createView must have been called first.
        tileControl = new WatchlistPricesTileControl(rootView.getContext());

        // Later titles from the control replace the default caption that initView set.
        tileControl.setTitleAction(new Action1<String>() {
            @Override
            public void call(String arg) {
                rootView.setIconCaption(arg);
            }
        });

        // Each pick builds a new dialog fragment and a new settings view.
        tileControl.setPickWatchlistAction(new Runnable() {
            @Override
            public void run() {

                TileSettingsDialogFragment sd = new TileSettingsDialogFragment();
                sd.setView(getSettingsView());

                // Without an AppCompatActivity context there is no support fragment manager and
                // nothing is shown, though getSettingsView has already replaced configView.
                if (rootView.getContext() instanceof AppCompatActivity) {
                    sd.show(((AppCompatActivity) rootView.getContext()).getSupportFragmentManager(), "SETTINGS_DIALOG_FRAG");
                }
            }
        });
        // Properties are pushed before the control is attached; both steps follow the callback
        // wiring, so the control has its title and pick actions when it first receives properties.
        setPropertiesToControl();
        // MATCH_PARENT in both directions makes the control fill the layout.
        rootView.addView(tileControl, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    /**
     * Chosen entry's id goes to the control, the stored view is dismissed, and a save event
     * flagged true is sent on the global bus. configView is non-null here because the action is
     * only attached inside getSettingsView.
     */
    Action1<WatchlistSettingsItemModel> onWatchlistClickAction = new Action1<WatchlistSettingsItemModel>() {
        @Override
        public void call(WatchlistSettingsItemModel arg) {
            tileControl.setWatchlist(arg.getWatchlistId());
            configView.dismiss();
            GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.TriggerDashboardSave, true));
        }
    };

    @Override
    public ITileConfigView getSettingsView() {
        // New view each call, preselected with the control's current id; no dialog title is set
        // here.
        configView = new WatchlistSelectionConfigurationView(rootView.getContext());

        configView.setSelectedWatchlist(tileControl.getSelectedWatchlistId());
        configView.setOnItemClickAction(onWatchlistClickAction);
        return configView;
    }

    private void initView() {

        rootView.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        rootView.setBorderColors(borderTopColor, borderBottomColor);

        rootView.setIconHasBorder(true);
        rootView.setIconBorderColor(borderTopColor, borderBottomColor);
        rootView.setIconBackgroundColors(iconTopColor, iconBottomColor);

        rootView.setIcon(R.drawable.ic_cmc_list_white_48dp);
        rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_WLPRICES.toString());

        // tileControl is read at click time, so the navigation uses the watchlist selected at that
        // moment.
        rootView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, tileControl.getSelectedWatchlist()));
            }
        });
    }

    @Override
    public void setSingleColumnWidth(int singleColumnAreaPx) {
        // Page width is one and a half columns on tablets and two on phones, less one padding: a
        // 300 px column with 12 px padding gives 450 - 12 = 438 or 600 - 12 = 588. Phones also
        // give the layout a column width of 300 - 24 = 276. The cast truncates, so 301 px on a
        // tablet gives 451 before the padding.
        if (BuildConfigProvider.instance.isTablet()) {
            tileControl.setPageWidth((int) (singleColumnAreaPx * 1.5f) - (tilePaddingPx * 1));
        } else {
            tileControl.setPageWidth((int) (singleColumnAreaPx * 2f) - (tilePaddingPx * 1));
            rootView.setSingleColumnWidth(singleColumnAreaPx - (tilePaddingPx * 2));
        }
    }

    @Override
    public void onTileWidthChanged(int newWidthColumns) {

        // Content is hidden at two columns or fewer and shown from three up.
        if (newWidthColumns <= 2) {
            rootView.setContentVisible(false);
        } else {
            rootView.setContentVisible(true);
        }
    }

    @Override
    public void onHeightTypeChanged(TileHeightType newHeightType) {
    }

    @Override
    public void onRefresh() {
        tileControl.refresh();
    }

    @Override
    public void onRemoved() {
        tileControl.onRemoved();
    }

    /**
     * Sets the properties from the binding controller.  Control will get this set later if it has not been created yet.
     *
     * @param properties The properties.
     */
    @Override
    public void setSerailzedProperties(Map<String, String> properties) {
        // Replaces any earlier map; a null argument leaves nothing for setPropertiesToControl to
        // push.
        this.properties = properties;
        setPropertiesToControl();
    }

    /**
     * Sets the properties into the actual control.  Note that this could be called more than once as
     * the properties could be available prior to the control itself.
     */
    private void setPropertiesToControl() {
        if (tileControl != null && this.properties != null) {
            tileControl.setSerializedProperties(this.properties);
        }
    }

    /*
     * @return Properties from the binding controller.
     */
    @Override
    public Map<String, String> getSerializedProperties() {

        // Reads live state from the control instead of the stored map, so a newly selected
        // watchlist is included.
        if (tileControl != null) {
            return tileControl.getSerializedProperties();
        }

        // The returned empty map is immutable, so callers cannot add to it.
        return Collections.emptyMap();  // no control, no properties!
    }
}
