/*
 * Builds a dashboard tile that hosts a watchlist news control inside a SecondaryTileLayout with a
 * gradient-styled icon and caption. The tile host must call createView before initializeView,
 * because createView makes and styles the layout that initializeView then fills with the control.
 * Serialized properties may arrive before or after the control exists, so they are held in a field
 * and handed over by setPropertiesToControl from whichever of the two calls runs second. Picking a
 * watchlist opens a settings dialog, and the chosen entry updates the control, closes the dialog
 * view and asks the dashboard to save.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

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
import com.bralatro.android.mvp.customhome.controls.watchlistnewstile.WatchlistNewsTileControl;
import com.bralatro.android.mvp.customhome.implementations.common.SecondaryTileLayout;
import com.bralatro.android.mvp.utils.Action1;

import java.util.Collections;
import java.util.Map;

/** This tile displays the latest news for a given watchlist
 */
public class WatchlistNewsTile extends ITile {

    /**
     * Returned by getView; every styling, sizing and visibility call goes through this layout.
     */
    private SecondaryTileLayout rootView;
    /**
     * Null until initializeView runs; setPropertiesToControl and getSerializedProperties check for
     * that, while the other callbacks use it directly.
     */
    private WatchlistNewsTileControl tileControl;

    /**
     * Holds the most recently built selection view so the click action can dismiss it; each
     * getSettingsView call replaces it.
     */
    private WatchlistSelectionConfigurationView configView;

    int tilePaddingPx;

    /**
     * Kept from setSerailzedProperties until the control can take it; stays null if no properties
     * have been set.
     */
    private Map<String, String> properties = null;

    /**
     * Gradient colours are loaded in createView and applied in initView, so they must be read
     * before initView runs.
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

        // Colours and padding are read first because initView uses these fields straight away.
        this.backgroundTopColor = rootView.getResources().getColor(R.color.tile_watchlist_news_background_top);
        this.backgroundBottomColor = rootView.getResources().getColor(R.color.tile_watchlist_news_background_bottom);
        this.borderTopColor = rootView.getResources().getColor(R.color.tile_watchlist_news_border_top);
        this.borderBottomColor = rootView.getResources().getColor(R.color.tile_watchlist_news_border_bottom);
        this.iconTopColor = rootView.getResources().getColor(R.color.tile_watchlist_news_icon_top);
        this.iconBottomColor = rootView.getResources().getColor(R.color.tile_watchlist_news_icon_bottom);

        this.tilePaddingPx = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);
        initView();
    }

    @Override
    public void initializeView() {

        // The control uses the layout's context, so createView must already have run.
        tileControl = new WatchlistNewsTileControl(rootView.getContext());
        rootView.addView(tileControl);

        // Any title the control reports replaces the caption, overriding the default caption set
        // in initView.
        tileControl.setTitleAction(new Action1<String>() {
            @Override
            public void call(String arg) {
                rootView.setIconCaption(arg);
            }
        });

        // Delivers properties that arrived before the control existed; if none have arrived,
        // setSerailzedProperties delivers them later.
        setPropertiesToControl();

        tileControl.setPickWatchlistAction(new Runnable() {
            @Override
            public void run() {

                // A new dialog and a new settings view are built on each pick, so an earlier
                // selection view is never reused.
                TileSettingsDialogFragment sd = new TileSettingsDialogFragment();
                sd.setView(getSettingsView());

                // The fragment manager comes from the support activity, so with any other context
                // no dialog is shown, although configView has already been replaced.
                if (rootView.getContext() instanceof AppCompatActivity) {
                    sd.show(((AppCompatActivity) rootView.getContext()).getSupportFragmentManager(), "SETTINGS_DIALOG_FRAG");
                }
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * The control switches to the chosen id, the view stored in configView is dismissed, and a
     * save event flagged true goes out on the global bus. configView is set by then because this
     * action is only attached inside getSettingsView.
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
        // A fresh view on every call, preselected with the control's current watchlist id.
        configView = new WatchlistSelectionConfigurationView(rootView.getContext());

        configView.setSelectedWatchlist(tileControl.getSelectedWatchlistId());
        configView.setOnItemClickAction(onWatchlistClickAction);
        configView.updateTitle(StringLiterals.instance.DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL.toString());
        return configView;
    }

    private void initView() {

        rootView.setBackgroundColors(backgroundTopColor, backgroundBottomColor);
        rootView.setBorderColors(borderTopColor, borderBottomColor);

        rootView.setIconHasBorder(true);
        rootView.setIconBorderColor(borderTopColor, borderBottomColor);
        rootView.setIconBackgroundColors(iconTopColor, iconBottomColor);

        rootView.setIcon(R.drawable.ic_cmc_news_white_24dp);
        rootView.setIconCaption(StringLiterals.instance.DASHBOARD_TILE_WLNEWS.toString());

        // tileControl is read when the icon is clicked, so navigation carries whatever watchlist
        // is selected at that moment.
        rootView.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, tileControl.getSelectedWatchlist()));
            }
        });
    }

    @Override
    public void setSingleColumnWidth(int singleColumnAreaPx) {
        // Tablets size a page at one and a half columns and phones at two, each less one padding:
        // with a 400 px column and 16 px padding that is 600 - 16 = 584 on a tablet and 800 - 16 =
        // 784 on a phone. Only phones also set the layout's own column width, here 400 - 32 = 368.
        // The int cast truncates, so a 401 px column on a tablet gives 601, not 602, before the
        // padding.
        if (BuildConfigProvider.instance.isTablet()) {
            tileControl.setPageWidth((int) (singleColumnAreaPx * 1.5f) - (tilePaddingPx * 1));
        } else {
            tileControl.setPageWidth((int) (singleColumnAreaPx * 2f) - (tilePaddingPx * 1));
            rootView.setSingleColumnWidth(singleColumnAreaPx - (tilePaddingPx * 2));
        }
    }

    @Override
    public void onTileWidthChanged(int newWidthColumns) {

        // One or two columns hide the content; three or more show it again.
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
        // A later call replaces the earlier map; passing null leaves nothing for
        // setPropertiesToControl to push.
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

        // State comes from the control, not from the stored map, so a watchlist chosen through the
        // dialog is included.
        if (tileControl != null) {
            return tileControl.getSerializedProperties();
        }

        // Collections.emptyMap is immutable, so callers cannot add entries to it.
        return Collections.emptyMap();  // no control, no properties!
    }
}
