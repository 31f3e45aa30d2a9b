/*
 * Holds a tile's watchlist id as a BehaviorSubject that always carries a value, possibly a wrapped
 * null. Listeners get the current id on subscribe, and every later change. Setting a new id also
 * calls notifyDataChanged. The nested chart control data is built once from the id given to the
 * constructor.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.ChartsTileControlData;
import com.bralatro.types.Optional;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class WatchlistChartsTileData extends BaseData<WatchlistChartsTileData> {

    private final BehaviorSubject<Optional<String>> watchlistId;
    private final ChartsTileControlData tileControlData;

    public WatchlistChartsTileData() {
        this(null);
    }

    public WatchlistChartsTileData(String watchlistId) {
        this.watchlistId = BehaviorSubject.createDefault(new Optional<>(watchlistId));
        // The control data gets only this initial id, with a fresh subject of its own.
        this.tileControlData = new ChartsTileControlData(watchlistId, BehaviorSubject.create());
    }

    public ChartsTileControlData getTileControlData() {
        return tileControlData;
    }

    public Observable<Optional<String>> getWatchlistIdObservable() {
        return watchlistId;
    }

    public String getWatchlistId() {
        // createDefault guarantees getValue() is non-null here, so only the wrapped id can be
        // null.
        return watchlistId.getValue().getValue();
    }

    public void setWatchlistId(String watchlistId) {
        this.watchlistId.onNext(new Optional<>(watchlistId));
        notifyDataChanged(this);
    }

    public String getWatchlistIdValue() {
        return watchlistId.getValue().getValue();
    }
}
