/*
 * Holds the tile's state in two BehaviorSubjects: the selected watchlist id and the item list.
 * Each subscriber gets the current value at once and every later change. Each setter pushes its
 * new value and then calls notifyDataChanged.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.support.annotation.NonNull;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlData;
import com.bralatro.types.Optional;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class ChartsTileControlData extends BaseData<ChartsTileControlData> {

    /**
     * The id is wrapped in Optional because RxJava subjects cannot emit null. A null id becomes an
     * Optional holding null.
     */
    private final BehaviorSubject<Optional<String>> watchlistId;
    private final BehaviorSubject<List<ChartsTileItemControlData>> itemsData;

    /**
     * The default state has no id and an empty, mutable list.
     */
    public ChartsTileControlData() {
        this(null, BehaviorSubject.createDefault(new ArrayList<ChartsTileItemControlData>()));
    }

    public ChartsTileControlData(String watchlistId, @NonNull BehaviorSubject<List<ChartsTileItemControlData>> itemsData) {
        this.watchlistId = BehaviorSubject.createDefault(new Optional<>(watchlistId));
        this.itemsData = itemsData;
    }

    public Observable<Optional<String>> getWatchlistIdObservable() {
        return watchlistId;
    }

    /**
     * Reads the current id directly, without subscribing.
     */
    public String getWatchlistId() {
        return watchlistId.getValue().getValue();
    }

    public void setWatchlistId(String newIds) {
        watchlistId.onNext(new Optional<>(newIds));
        notifyDataChanged(this);
    }

    /**
     * Returns the subject itself, so callers can read getValue synchronously and can also
     * subscribe.
     */
    public BehaviorSubject<List<ChartsTileItemControlData>> getItemsData() {
        return itemsData;
    }

    public void setItemsData(List<ChartsTileItemControlData> data) {
        itemsData.onNext(data);
        notifyDataChanged(this);
    }

}
