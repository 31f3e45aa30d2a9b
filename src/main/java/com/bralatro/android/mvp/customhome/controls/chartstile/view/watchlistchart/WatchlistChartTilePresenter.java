/*
 * Keeps the tile's caption and navigation target in step with its watchlist id and saves the
 * user's selection. The constructor subscribes to the id stream in the shared tile data; since
 * that stream is a BehaviorSubject, the current id is delivered at once. Each id is then looked up
 * through the get interactor, and the result becomes the caption. The icon-click handler later
 * reuses the looked-up model. A new selection writes its id back into the same data object, which
 * re-enters the subscription and refreshes the caption, and then the save interactor runs.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor;
import com.bralatro.android.mvp.utils.navigation.WatchlistNavigationCommand;

import io.reactivex.disposables.CompositeDisposable;

public class WatchlistChartTilePresenter extends BasePresenter<IWatchlistChartsTileView> {

    private final WatchlistChartsTileData data;
    private final WatchlistNavigationCommand watchlistNavigationCommand;
    private final GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor;
    private final SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor;

    private final CompositeDisposable dataSub;
    private WatchlistSettingsItemModel watchlistSettingsItemModel;

    public WatchlistChartTilePresenter(IWatchlistChartsTileView viewModel,
                                       WatchlistChartsTileData data,
                                       GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor,
                                       WatchlistNavigationCommand watchlistNavigationCommand,
                                       SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor) {
        super(viewModel);

        this.dataSub = new CompositeDisposable();
        this.data = data;
        this.getWatchlistSettingModelInteractor = getWatchlistSettingModelInteractor;
        this.watchlistNavigationCommand = watchlistNavigationCommand;
        this.saveWatchlistSettingsInteractor = saveWatchlistSettingsInteractor;

        // Subscribing here fires immediately with the current id, so the view gets a caption
        // during construction.
        dataSub.add(data.getWatchlistIdObservable()
                .subscribe(optional -> onWatchlistIdChanged(optional.getValue())));
    }

    public WatchlistChartsTileData getData() {
        return data;
    }

    private void onWatchlistIdChanged(String watchlistId) {
        // The model is kept so that a later icon click navigates to whatever the last id resolved
        // to, including null.
        watchlistSettingsItemModel = getWatchlistSettingModelInteractor.call(watchlistId);
        // When the lookup returns null, the tile falls back to its generic title instead of a
        // watchlist name.
        String caption = watchlistSettingsItemModel != null ? watchlistSettingsItemModel.getName() : StringLiterals.instance.DASHBOARD_TILE_WLCHARTS.toString();

        viewModel.setWatchlistName(caption);
    }

    public void onWatchlistIconClicked() {
        // Navigates with the model stored by the most recent id change, which is null when no
        // model was found.
        watchlistNavigationCommand.watchlistSettingsItemModel(watchlistSettingsItemModel).navigate();
    }

    public void onChangeWatchlistSettings(WatchlistSettingsItemModel watchlistSettingsItemModel) {
        // A null selection leaves the current id untouched, but the save below still runs.
        if (watchlistSettingsItemModel != null) {
            // The BehaviorSubject pushes the new id synchronously into the presenter's subscriber,
            // so the caption updates before the save.
            data.setWatchlistId(watchlistSettingsItemModel.getWatchlistId());
        }

        saveWatchlistSettingsInteractor.call();
    }
}
