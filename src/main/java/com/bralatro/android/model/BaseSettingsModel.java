/*
 * Bridges watchlist settings between the account's storage services and WatchlistSettingsItemModel
 * objects. Reads come from the account component's WatchlistProvider, with each transfer object
 * translated to a proto and loaded into a new item model. Writes run the translation in reverse
 * and go to the data sync service. It also keeps default product quantities and one value selector
 * view model.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.setting.DefaultQuantitySettingsItemModel;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;
import com.bralatro.persistence.service.IPersistentDataSyncService;
import com.bralatro.persistence.watchlists.usecase.WatchlistProvider;
import com.bralatro.settings.SettingsTranslatorsKt;
import com.bralatro.settings.data.WatchlistElementTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * Settings Base Model.
 */
public class BaseSettingsModel extends AModelObject
{
    /**
     * Milliseconds that getWatchlists waits for a first emission.
     */
    private static final int TIMEOUT = 200;

    private List<DefaultQuantitySettingsItemModel> defaultProductQuantities;
    /**
     * Created with the model and final, so all callers of this instance share one selector.
     */
    public final AccountDetailSettingsValueSelectorViewModel currentValueSelector = new AccountDetailSettingsValueSelectorViewModel();

    /**
     * Each emitted list is mapped to newly built item models, so results from separate emissions
     * never share item objects.
     */
    public Observable<List<WatchlistSettingsItemModel>> getWatchlistsSubject() {
        return getWatchlistProvider().getWatchlistsObservable()
                .map(list-> CollectionsKt.map(list, to -> {
                    WatchlistSettingsItemModel model = new WatchlistSettingsItemModel();
                    model.updateFrom(SettingsTranslatorsKt.translateToProto(to));
                    return model;
                }));
    }

    public BaseSettingsModel setId(String value) {
        this.id = value;
        return this;
    }

    /**
     * @return latest watchlists metadata synchronously, or null if none arrives within the timeout
     */
    public List<WatchlistSettingsItemModel> getWatchlists() {
        // Blocks the calling thread for at most TIMEOUT ms. On timeout the empty fallback
        // completes without an item, so blockingFirst returns its null default, as it also does if
        // the source completes before emitting.
        return getWatchlistsSubject()
                .timeout(TIMEOUT, TimeUnit.MILLISECONDS, Observable.empty())
                .blockingFirst(null);
    }

    /**
     * store watchlists metadata
     */
    public BaseSettingsModel setWatchlists(List<WatchlistSettingsItemModel> value){
        // Each item becomes a proto, then a WatchlistElementTO, and the whole list is posted in
        // one call.
        getPersistentDataSyncService().postWatchlists(CollectionsKt.map(value, v -> {
            WatchlistElementTO to = SettingsTranslatorsKt.translateToData(v.buildWatchlistElementProto().build());
            return to;
        }));
        return this;
    }

    public List<DefaultQuantitySettingsItemModel> getDefaultProductQuantities() {
        return defaultProductQuantities;
    }

    void setDefaultProductQuantities(List<DefaultQuantitySettingsItemModel> value){
        this.defaultProductQuantities = value;
    }

    /**
     * Both services are fetched from the account component on every call rather than cached in
     * fields.
     */
    private IPersistentDataSyncService getPersistentDataSyncService() {
        return InjectorProviderKt.getAccountComponent().getDataSyncService();
    }

    private WatchlistProvider getWatchlistProvider(){
        return InjectorProviderKt.getAccountComponent().getWatchlistProvider();
    }

}
